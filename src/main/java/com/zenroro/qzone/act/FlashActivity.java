/*
 * Splash screen that, when the device is online, reads the first row of the Bmob Dynamic table,
 * stores its baseUrl and lqqUrl in preferences, requests remote config and opens MainActivity 200
 * ms later. The update check and the statistics call at the end of onCreate run whatever the
 * network or query result. Config results come back through loadConfigResult, which copies every
 * key/value pair into the "_Config" store and posts a notification when a "push" value is present.
 * No network, a query error, an empty table or an empty baseUrl each only show a toast, and the
 * screen stays open.
 */
package com.zenroro.qzone.act;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.statistics.AppStat;
import cn.bmob.v3.update.BmobUpdateAgent;

import com.zenroro.qzone.Dynamic;
import com.zenroro.qzone.QApp;
import com.zenroro.qzone.R;
import com.zenroro.qzone.base.BaseActivity;
import com.zenroro.qzone.mvp.bean.Config;
import com.zenroro.qzone.mvp.data.ConfigData;
import com.zenroro.qzone.mvp.presenter.ConfigPresenter;
import com.zenroro.qzone.mvp.presenter.impl.ConfigPresenterImpl;
import com.zenroro.qzone.mvp.view.ConfigView;
import com.zenroro.qzone.util.LogicUtils;
import com.zenroro.qzone.util.NetworkUtils;
import com.zenroro.qzone.util.SPUtils;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FlashActivity extends BaseActivity implements ConfigView {
    ConfigPresenter configPresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);
        configPresenter = new ConfigPresenterImpl(this);
        // Runs before the query and before the update and statistics calls below, which all go
        // through the Bmob SDK with this app id.
        Bmob.initialize(context, getString(R.string.bmob_app_id));
        //判断是否联网
        if (NetworkUtils.isNetworkReachable(context)) {
            //动态获取主机地址
            BmobQuery<Dynamic> dynamicBmobQuery = new BmobQuery<Dynamic>();
            
            dynamicBmobQuery.findObjects(new FindListener<Dynamic>() {
                @Override
                public void done(List<Dynamic> list, BmobException e) {
                    if (e == null) {
                        // Only the first row is used; extra rows are ignored, and an empty table
                        // falls through to the toast below.
                        if (list.size() > 0) {
                            //动态获取base_url
                            String base_url = list.get(0).getBaseUrl();
                            //判断base_url是否合法
                            if (base_url == null || TextUtils.isEmpty(base_url)) {
                                //illegal
                                toast("请检查Dynamic表baseUrl字段是否有数据");
                            } else {
                                //eligible
                                SPUtils.put(context, "_Dynamic", "base_url", base_url);
                                // Reads the value straight back into the static BASE_URL so code
                                // elsewhere can use the new host without another preferences read.
                                SPUtils.BASE_URL = (String) SPUtils.get(QApp.getContext(), "_Dynamic", "base_url", "");
                                //动态获取lqq_url
                                String lqq_url = list.get(0).getLqqUrl();
                                //存储lqq_url
                                SPUtils.put(context, "_Dynamic", "lqq_url", lqq_url);
                                //获取配置，启动Main页面，finish
                                configPresenter.config();
                                // The 200 ms delay is fixed: MainActivity opens whether or not
                                // loadConfigResult has arrived yet, and the timer cancels itself
                                // after its single run.
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(FlashActivity.this, MainActivity.class));
                                        finish();
                                        timer.cancel();
                                    }
                                }, 200);
                                
                            }
                        } else {
                            toast("请检查Dynamic表是否有数据");
                        }
                    } else {
                        // A query error leaves the user on this screen with the SDK message;
                        // nothing retries.
                        toast("获取主机地址异常：" + e.getMessage());
                    }
                    
                }
            });
            
        } else {
            //提示用户“请检测网络”
            toast("请检测您的网络是否可用");
        }
        
        //检查更新
        BmobUpdateAgent.update(context);
        //统计
        AppStat.i(context.getString(R.string.bmob_app_id), LogicUtils.getChannel(context));
        
    }
    
    @Override
    public void loadConfigResult(ConfigData result) {
        // Each pair is written under its own key, so for a duplicate key the later entry wins.
        for (Config config : result.getResult()) {
            Logger.e(config.getValue());
            SPUtils.put(context, "_Config", config.getKey(), config.getValue());
        }
        // Read back from the "_Config" store rather than from the list; an empty or missing value
        // skips the notification.
        String push = (String) SPUtils.get(context, "_Config", "push", "");
        if (!TextUtils.isEmpty(push)) {
            //显示一个通知，点击时启动MainActivity
            NotificationManager manager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setAutoCancel(true);//点击后自动取消通知
            builder.setSmallIcon(R.mipmap.ic_launcher);
            //设置默认的声音
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setContentTitle(push);
            // Ongoing keeps the notification from being swiped away, while auto-cancel still
            // removes it once it is tapped.
            builder.setOngoing(true);
            
            
            Intent intent = new Intent(context, MainActivity.class);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            //FLAG_ACTIVITY_SINGLE_TOP：MainActivity已位于栈顶时不再新建实例
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent,
            // and notify id 0 replaces an earlier notification with the same id.
            PendingIntent intentPend = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(intentPend);
            manager.notify(0, builder.build());
        }
    }
}
