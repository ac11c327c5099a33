/*
 * Receives WeChat share results. onCreate builds the SDK API with the app id from string resources
 * and passes the launching intent to it, naming this activity as the handler. onResp then shows a
 * toast for the outcome and closes the screen.
 */
package com.zenroro.qzone.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.zenroro.qzone.R;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		api = WXAPIFactory.createWXAPI(mContext,getResources().getString(R.string.wx_app_id) , false);
		api.handleIntent(this.getIntent(), this);
		super.onCreate(savedInstanceState);
	} 
	@Override
	public void onReq(
			com.tencent.mm.sdk.modelbase.BaseReq baseReq) {
	}
	@Override
	public void onResp(
			com.tencent.mm.sdk.modelbase.BaseResp baseResp) {
		// Every response code closes the screen through onBackPressed. Only denied, cancelled and
		// OK also show a toast, and denied and cancelled share one toast call that picks its text
		// from errCode.
		switch (baseResp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(mContext, baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED ? "分享拒绝": "分享取消", Toast.LENGTH_SHORT).show();
			super.onBackPressed();
			break;
		case BaseResp.ErrCode.ERR_OK:
			Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
			super.onBackPressed();
			break;
		default:
			super.onBackPressed();
			break;
		}
	}
}
