/*
 * Shows a payment page in a WebView built in code and hands pay links off to the Alipay SDK or to
 * an external wallet app, then reports one result code back to this app. A page either finishes
 * through PayTask.h5Pay on a worker thread, or through parseScheme, which launches the wallet and
 * then polls the order endpoint through upload and getUpLoad. Every outcome goes through
 * sendStatu, and MyHandler acts on only the first message: it maps the code with disposeStatu,
 * broadcasts it and finishes. The statu, resumeStatu and secondStatu flags tie the polling to the
 * user coming back to this screen.
 */
package main.air.com.youpay.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

import main.air.com.youpay.http.HttpCallback;
import main.air.com.youpay.http.MyAsyncHttpClient;
import com.zenroro.qzone.util.HftUtils;
import main.air.com.youpay.util.ScreenUtils;
import main.air.com.youpay.util.ToastUtil;

/**
 * 描述: 付款网页 WebActivity</br>
 */
public class WebActivity extends Activity {

	private WebView zfWeb;
	private MyHandler mHandler;

	private String url = null;
	private String appid = null;
	private String orderid = null;
	private String appkey = null;

	/**
	 * True once an external wallet app has been launched and the order is being polled; every path
	 * that sends a final code clears it.
	 */
	private boolean statu = false;
	/**
	 * Gate for MyHandler: it starts true and the first handled message clears it, so only the
	 * first result is broadcast and later ones are dropped.
	 */
	private boolean sendStatu = true;
	/**
	 * Set by onResume while a hand-off is pending; after that, upload allows one more query on
	 * reply 0 before it reports code 0.
	 */
	private boolean resumeStatu = false;
	private boolean secondStatu = false;

	/**
	 * Comes from the launching intent. When it is 1, no order polling happens, the screen finishes
	 * right after a wallet hand-off, and H5 pay results are replaced by code 100.
	 */
	private int type = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 创建根容器
		LinearLayout linearLayout = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		linearLayout.setLayoutParams(params);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(Color.WHITE);

		//标题容器:返回、付款
		RelativeLayout titleBar = new RelativeLayout(this);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,ScreenUtils.dp2px(this,50.0f));
		titleBar.setPadding(ScreenUtils.dp2px(this,12f),0,0,0);
		titleBar.setLayoutParams(titleParams);
		titleBar.setBackgroundColor(0xFF3B3B3B);

		//返回
		TextView textView = new TextView(this);
		RelativeLayout.LayoutParams lptextView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		lptextView.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lptextView.addRule(RelativeLayout.CENTER_VERTICAL);
		textView.setText("返回");
		textView.setTypeface(Typeface.DEFAULT );
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextSize(16f);
		textView.setTextColor(Color.WHITE);

		//付款
		TextView textView2 = new TextView(this);
		RelativeLayout.LayoutParams lptextView2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		lptextView2.addRule(RelativeLayout.CENTER_IN_PARENT);
		textView2.setText("付款");
		textView2.setTypeface(Typeface.DEFAULT );
		textView2.setTextSize(18f);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView2.setTextColor(Color.WHITE);

		//添加到容器中
		titleBar.addView(textView,lptextView);
		titleBar.addView(textView2,lptextView2);


		//webView
		zfWeb = new WebView(this);
		zfWeb.setLayoutParams(params);

		linearLayout.addView(titleBar,titleParams);
		linearLayout.addView(zfWeb);

		setContentView(linearLayout);

		// 点击监听
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Does the same as the back key with nothing pending, but this click sends code 2
				// even while a hand-off is pending.
				sendStatu("2");
				statu = false;
			}
		});
		// Covers the first page load; onPageFinished dismisses it.
		progressDialog2 = ProgressDialog.show(this, null, "加载中...");

		mHandler = new MyHandler();

		Intent intent = getIntent();

		if (intent != null) {
			url = intent.getStringExtra("url");
			appid = intent.getStringExtra("appid");
			orderid = intent.getStringExtra("orderid");
			appkey = intent.getStringExtra("appkey");
			type = intent.getIntExtra("type", 0);
		}
		setWebData();
	}

	/**
	 * progressDialog covers the wait after handing off to a wallet app, while progressDialog2
	 * covers the initial page load.
	 */
	ProgressDialog progressDialog;
	ProgressDialog progressDialog2;
	/**
	 * 设置 web 模块
	 */
	private void setWebData() {

		// With no url extra nothing is loaded and the empty page stays open.
		if (url != null) {

			// 判断是否为为微信支付
			if (url.contains("weixin://")) {
				parseScheme(url);

			} else {

				// 获取 WebSettings
				WebSettings webSettings = zfWeb.getSettings();
				// 隐藏缩放控件
				webSettings.setBuiltInZoomControls(false);
				// 关闭缓存
				webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
				// 开启DOM storage API功能
				webSettings.setDomStorageEnabled(true);
				// 开启地理定位
				webSettings.setGeolocationEnabled(true);
				// 设置可以访问文件
				webSettings.setAllowFileAccess(true);
				// 设置可是否支持Javascript
				webSettings.setJavaScriptEnabled(true);
				// 支持 viewport
				webSettings.setUseWideViewPort(true);
				// 设置是否支持对javascript的windows.open方法
				webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
				// 设置加载进来的页面自适应手机屏幕
				webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
				// 不接受 cookie
				CookieManager.getInstance().setAcceptCookie(false);
				webSettings.setNeedInitialFocus(true);
				zfWeb.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
				zfWeb.loadUrl(url);
				Log.e("12356", url);
				zfWeb.setWebChromeClient(new WebChromeClient() {

					// 进度变化
					@Override
					public void onProgressChanged(WebView view, int newProgress) {
						super.onProgressChanged(view, newProgress);
					};

					@Override
					public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {

						// Alerts are confirmed at once without showing a dialog, so page scripts
						// never wait on one.
						result.confirm();
						return true;
					};

					// 弹出框显示
					@Override
					public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

						return super.onJsConfirm(view, url, message, result);
					}

				});
				zfWeb.setWebViewClient(new WebViewClient() {

					// 页面加载完成
					@Override
					public void onPageFinished(WebView view, String url) {
						if (progressDialog2 != null && progressDialog2.isShowing()) {

							progressDialog2.dismiss();
						}

						super.onPageFinished(view, url);
					}

					// 页面开始
					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {

						Log.e("12345678", url);
						super.onPageStarted(view, url, favicon);
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {

						// fetchOrderInfoFromH5PayUrl returns non-empty order info only for URLs
						// the Alipay SDK treats as H5 pay requests. Those URLs are paid through
						// the SDK instead of being loaded.
						final PayTask task = new PayTask(WebActivity.this);
						final String ex = task.fetchOrderInfoFromH5PayUrl(url);
						if (!TextUtils.isEmpty(ex)) {
							// h5Pay blocks until payment ends, so it runs on a new thread.
							// sendStatu then carries the result back through mHandler.
							new Thread(new Runnable() {
								@Override
								public void run() {
									final H5PayResultModel result = task.h5Pay(ex, true);
									// With type 1 the SDK result code is ignored and 100 is sent
									// instead, which MyHandler handles by finishing without a
									// broadcast.
									if (type != 1)
										sendStatu(result.getResultCode());
									else
										sendStatu("100");
								}
							}).start();
						}

						else if (!parseScheme(url)) {

							return super.shouldOverrideUrlLoading(zfWeb, url);
						}

						return true;
					}

					@Override
					public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

						super.onReceivedError(view, request, error);
					}

				});

			}

		}
	}
	/**
	 * Maps a raw code to the broadcast values 1, 0 or 2, with 2 as the fallback for anything not
	 * listed. For example 9000 becomes 1, 8000 becomes 0 and 6001 becomes 2, while 1, 2 and 0 pass
	 * through unchanged.
	 */
	private String disposeStatu(String code) {
		String statu = "2";
		if(code.equals("9000")){
			statu = "1";
		}else if(code.equals("8000")){
			statu = "0";
		}else if(code.equals("4000")){
			statu = "2";
		}else if(code.equals("5000")){
			statu = "2";
		}else if(code.equals("6001")){
			statu = "2";
		}else if(code.equals("1")){
			statu = "1";
		}else if(code.equals("2")){
			statu = "2";
		}
		else if(code.equals("0")){
			statu = "0";
		}else{
			statu = "2";
		}
		return statu;
	}

	public boolean parseScheme(String url) {
		Log.e("123", url);

		if (url.contains("platformapi/startapp")) { // 支付宝
			try {
				// URI_INTENT_SCHEME parses intent: URIs as well as plain schemes. Clearing the
				// component and adding BROWSABLE limits resolution to activities that accept
				// browser links.
				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				intent.addCategory("android.intent.category.BROWSABLE");
				intent.setComponent(null);
				startActivity(intent);
				// Marks the hand-off, so the back key is now ignored and onResume starts counting
				// toward the final poll.
				statu = true;
				show();
				// With type 1 the screen closes at once and no result is broadcast.
				if(type!=1)
					upload();
				else
					finish();
			} catch (Exception e) {
				ToastUtil.show(this, "无法跳转到支付宝，请检查您是否安装了支付宝！");
			}
		}else if(url.contains("weixin://")){		//微信
			try {
				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				intent.addCategory("android.intent.category.BROWSABLE");
				intent.setComponent(null);
				startActivity(intent);
				statu = true;
				show();
				if(type!=1)
					upload();
				else
					finish();
			} catch (Exception e) {
				ToastUtil.show(this, "无法跳转到微信，请检查您是否安装了微信！");
			}
		}else {
			return false;
		}
		return true;
	}

	/**
	 * Queries the order status endpoint, signing the request with md5 over appid, orderid and
	 * appkey joined in that order, and drives the polling loop from the reply.
	 */
	private void upload() {
		
		// Returns without querying, and without sending any code, when all three values are null.
		if(appid==null&&orderid==null&&appkey==null)
			return;
		String sign = HftUtils.md5(appid +orderid+ appkey);
		String path = "http://payment.example/dealpay_order.php?appid="+appid+"&orderid="+orderid+"&sign="+sign;
		MyAsyncHttpClient mHttp = new MyAsyncHttpClient(WebActivity.this);
		mHttp.get(path, new HttpCallback(){

			@Override
			public void success(String responseBody) {
				
				// Reply 0 starts another poll through getUpLoad. Once onResume has set
				// resumeStatu, the first 0 sets secondStatu and polls once more; a second 0 then
				// sends code 0 and resets all three flags.
				if(responseBody.equals("0")){
					if(resumeStatu){
						if(secondStatu){
							sendStatu("0");
							statu = false;
							resumeStatu = false;
							secondStatu = false;
						}else {
							secondStatu = true;
							getUpLoad();
						}
					}else {
						getUpLoad();
					}
				}else if (responseBody.equals("1")){
					sendStatu("1");
					statu = false;

				}else if (responseBody.equals("2")){
					sendStatu("2");
					statu = false;

				}else if(responseBody.equals("3")){
					sendStatu("2");
					statu = false;

				}else if(responseBody.equals("4")){
					sendStatu("2");
					statu = false;
				}else{
					sendStatu("2");
					statu = false;

				}
			}

			// A failed request or an error both end the flow with code 2.
			@Override
			public void fail() {
				
				sendStatu("2");
				statu = false;
			}

			@Override
			public void error() {
				sendStatu("2");
				statu = false;
			}
		});
	}
	
	/**
	 * Puts the code in a Bundle under the key code for MyHandler to read. Posting through the
	 * handler lets worker threads, such as the h5Pay thread, end the flow on the handler's thread.
	 */
	private void sendStatu(String code) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("code", code);
		msg.setData(bundle);
		mHandler.sendMessage(msg);

	}

	/**
	 * Created in onCreate, so it runs on the main thread's looper, and finish and sendBroadcast
	 * run there.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (sendStatu) {

				showDismiss();
				Log.e("web", "send");
				sendStatu = false;
				// Code 100 finishes without a broadcast. Any other code is normalised by
				// disposeStatu and broadcast under extra broadCode with action
				// main.air.com.youpay.code, limited to this app's package.
				String code = msg.getData().get("code").toString();
				if(code.equals("100")){
					finish();
				}else{
					code =disposeStatu(code);
					Intent intent = new Intent();
					intent.putExtra("broadCode", code);
					intent.setAction("main.air.com.youpay.code");
					intent.setPackage(getPackageName());
					sendBroadcast(intent);
					finish();
				}
			}

		}

	}

	/**
	 * Waits 3 seconds on the calling thread and then queries again, but only while statu is still
	 * true and type is not 1. Once a final code has cleared statu, the loop stops.
	 */
	private void getUpLoad() {

		if (statu) {
			try {
				// 等待后再次查询订单状态
				Thread.sleep(3000);
				if(type!=1){
					upload();
				}
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Launch helper; its extra keys must match the ones onCreate reads.
	 */
	public static void startAction(Context context,String url,String appid,String orderid,String appkey,int type) {		
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("appid", appid);
		intent.putExtra("orderid", orderid);
		intent.putExtra("appkey", appkey);
		intent.putExtra("type",type);
		context.startActivity(intent);
	}

	// 重写Back 按钮的处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is always consumed. With no hand-off pending it sends code 2, which
		// finishes the screen; while a hand-off is pending it is ignored so the polling can reach
		// its own result.
		boolean back = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!statu) {
				sendStatu("2");
				statu = false;
			}
		} else {
			back = super.onKeyDown(keyCode, event);
		}
		return back;
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Coming back from the wallet app while a hand-off is pending limits polling to one more
		// query, as handled in upload.
		if (statu) {
			resumeStatu = true;
		}
	}

	/**
	 * Reuses a dialog that is already showing, so repeated hand-offs do not stack dialogs.
	 */
	private void show() {

		if (progressDialog == null || !progressDialog.isShowing()) {

			progressDialog = ProgressDialog.show(this, null, "加载中...");
		}

	}

	/**
	 * Called before the result is handled, so the dialog does not outlive the screen when it
	 * finishes.
	 */
	private void showDismiss() {

		if (progressDialog != null && progressDialog.isShowing()) {

			progressDialog.dismiss();
		}

	}
}
