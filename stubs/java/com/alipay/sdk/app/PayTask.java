// Stand-in for the Alipay SDK's pay task (billing): it recognises Alipay H5 pay urls and always
// answers unpaid, "6001" (the payer backed out), as no Alipay app is present.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.util.H5PayResultModel;

import java.net.URI;

public class PayTask {
    private static final String USER_CANCEL = "6001";

    public PayTask(Activity activity) {
    }

    /** The order info (the url's query) of an Alipay H5 pay url, else null. */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            if (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
                return null;
            }
            String query = uri.getRawQuery();
            return TextUtils.isEmpty(query) ? null : query;
        } catch (Exception e) {
            return null;
        }
    }

    public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        return new H5PayResultModel(USER_CANCEL);
    }
}
