/*
 * Application subclass that, at startup, stores itself in a static field, sets the logger tag,
 * fills the share library's singleton config with ids from string resources, and starts Bugly
 * crash reporting. getContext returns that stored instance, so it is null until onCreate has run.
 * Crash uploads are switched on only in the process whose name matches the package name, or when
 * that name cannot be read.
 */
package com.zenroro.qzone;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.share.ShareBlock;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class QApp extends Application {

    private static Context qApp;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that getContext works for anything the following init calls trigger.
        qApp = this;

        //初始化Logger
        Logger.init("OkHttp");

        //初始化Share分享
        initShareBlock();
        //腾讯bugly
        initBugly();
    }
    private void initBugly() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // The main process is named after the package, so processes named with a suffix do not
        // upload; a null name (read failed) still enables upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(getApplicationContext(), getString(R.string.bugly_app_id), true, strategy);
    }
    /**
     * 初始化share包初始化
     */
    private void initShareBlock() {

        // The chained calls fill the singleton config before ShareBlock.init consumes it;
        // picTempFile is explicitly passed null.
        ShareBlock.Config shareConfig = ShareBlock.Config.getInstance()
                .debug(BuildConfig.DEBUG)
                .appName(getResources().getString(R.string.app_name))
                .picTempFile(null)
                .qq(getResources().getString(R.string.qq_app_id), getString(R.string.qq_scope))
                .weiXin(getResources().getString(R.string.wx_app_id), getResources().getString(R.string.wx_app_secret));
        ShareBlock.init(this, shareConfig);
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process name ending in a NUL byte; trim removes it because trim
            // strips every char at or below a space.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)){
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static Context getContext() {
        return qApp;
    }
}
