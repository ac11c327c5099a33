// Stand-in for the Bmob SDK's update check; there is no update service, so it does nothing.
package cn.bmob.v3.update;

import android.content.Context;

public class BmobUpdateAgent {
    public static void update(Context context) {
    }
}
