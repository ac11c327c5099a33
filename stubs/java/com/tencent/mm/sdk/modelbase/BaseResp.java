// Stand-in for the WeChat SDK's reply type; WeChat's reply reaches the app's WXEntryActivity as
// an intent extra named EXTRA_ERR_CODE.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    public int errCode;

    /**
     * The WeChat SDK also defines ERR_COMM, ERR_SENT_FAILED and ERR_UNSUPPORT, which are absent
     * here.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
