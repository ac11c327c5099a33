/*
 * Returns the application's label, as the package manager resolves it, converted to text.
 */
package main.air.com.youpay.util;

import android.content.Context;

public class AppUtils {
	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
