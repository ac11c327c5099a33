// Stand-in for the share library's set-up: keeps the QQ/WeChat app ids the sign-in and share
// stand-ins need.
package com.liulishuo.share;

import android.content.Context;

public class ShareBlock {
    private static Config config;

    public static void init(Context context, Config config) {
        ShareBlock.config = config;
    }

    /** The app id registered for a login or share type, null when none is. */
    static String appId(String type) {
        if (config == null || type == null) {
            return null;
        }
        if (type.startsWith("QQ")) {
            return config.qqAppId;
        }
        return type.startsWith("WEIXIN") ? config.wxAppId : null;
    }

    public static class Config {
        private static Config instance;
        boolean debug;
        String appName;
        String picTempFile;
        String qqAppId;
        String qqScope;
        String wxAppId;
        String wxSecret;

        public static Config getInstance() {
            if (instance == null) {
                instance = new Config();
            }
            return instance;
        }

        public Config debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Config appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Config picTempFile(String picTempFile) {
            this.picTempFile = picTempFile;
            return this;
        }

        public Config qq(String appId, String scope) {
            qqAppId = appId;
            qqScope = scope;
            return this;
        }

        public Config weiXin(String appId, String secret) {
            wxAppId = appId;
            wxSecret = secret;
            return this;
        }
    }
}
