// Stand-in for the Bmob SDK entry point: keeps the application context and the app id that
// BmobQuery sends to the Bmob REST server.
package cn.bmob.v3;

import android.content.Context;

public class Bmob {
    private static Context appContext;
    private static String appId;

    public static void initialize(Context context, String applicationId) {
        appContext = context.getApplicationContext();
        appId = applicationId;
    }

    public static Context getApplicationContext() {
        return appContext;
    }

    static String getAppId() {
        return appId;
    }
}
