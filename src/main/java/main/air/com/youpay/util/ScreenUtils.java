/*
 * Converts dp to whole pixels by screen density, rounding to nearest: 3dp at density 1.5 gives 4.5
 * + 0.5 = 5.
 */
package main.air.com.youpay.util;

import android.content.Context;

public class ScreenUtils {
	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
