/*
 * Starts a payment request: YPServiceStart signs the order, builds a query URL and fetches it
 * through upload, which opens the returned pay page in WebActivity. The static listener and statu
 * flag are shared by the HTTP callback and MyReceiver. Together they deliver the result code for
 * one start to the listener once, either from a "9" HTTP reply or from the first
 * "main.air.com.youpay.code" broadcast. getLocalIpAddress and int2ip turn the Wi-Fi address into
 * dotted text.
 */
package main.air.com.youpay.util;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import main.air.com.youpay.activity.WebActivity;
import main.air.com.youpay.bean.OrderInfo;
import main.air.com.youpay.http.HttpCallback;
import main.air.com.youpay.http.MyAsyncHttpClient;
import main.air.com.youpay.http.OnYPayCodeListener;

import org.json.JSONObject;

public class YPServiceSDK {
	/**
	 * Shared with the callback and MyReceiver, and replaced on every start, so only the latest
	 * caller hears codes.
	 */
	private static OnYPayCodeListener listener;
	/**
	 * True while a result code is still awaited; it is cleared on first delivery so that later
	 * broadcasts are ignored.
	 */
	private static boolean statu=false;
	public static void YPServiceStart(Context context,OrderInfo info,OnYPayCodeListener mListener){
		if(info==null){
			return ;
		}
		String sign;
		// A caller-supplied sign is used as is; otherwise an MD5 is computed over appid, orderid,
		// fee, tongbu_url and appKey, concatenated in that order.
		if(info.getSign()==null||info.getSign().equals("")){
			sign=com.zenroro.qzone.util.HftUtils.md5(info.getAppid()+info.getOrderid()+info.getFee()+info.getTongbu_url()+info.getAppKey());
		}else{
			sign=info.getSign();
		}
		String pathUrl="http://pay.example/dealpay.php";
		// Values are appended without URL encoding, so they enter the query exactly as the getters
		// return them.
		String path=pathUrl+"?"+
				"appid="+info.getAppid()+
				"&orderid="+info.getOrderid()+
				"&subject="+info.getSubject()+
				"&body="+info.getBody()+
				"&fee="+info.getFee()+
				"&tongbu_url="+info.getTongbu_url()+
				"&cpparam="+info.getCpparam()+
				"&clientip="+info.getClientip()+
				"&back_url="+info.getBack_url()+
				"&sign="+sign+
				"&paytype="+info.getPaytype()+
				"&sfrom="+("app")+
				"&appname="+AppUtils.getAppName(context)+
				"&appbs="+context.getPackageName()+"&mode=AND";
		listener=mListener;
		upload(path,context,info);
		MyReceiver yBroadCastReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter("main.air.com.youpay.code");
		// From API 33 a dynamically registered receiver must declare its export flag; on older
		// versions senders are limited by a package-scoped permission instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(yBroadCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(yBroadCastReceiver, intentFilter, context.getPackageName() + ".permission.YPAY_CODE", null);
		}

		statu=true;
		}
	private static void  upload(String path, final Context mContext, final OrderInfo info) {
		final ProgressDialog progressDialog=ProgressDialog.show(mContext, null, "加载中...");
		MyAsyncHttpClient mHttp=new  MyAsyncHttpClient(mContext);
		mHttp.get(path, new HttpCallback() {

			@Override
			public void success(final String message) {
				int type=0;
				// type tells WebActivity whether the sign came from the caller (1) or was computed
				// here (0).
				if(info.getSign()!=null&&!info.getSign().equals("")){
					type=1;
				}
				progressDialog.dismiss();
				if(message.equals("9")&listener!=null){
					statu=false;
					listener.onYPayCode("9");
					return ;
				}
				// A JSON reply carries code "success" with the page URL in msg, or "fail" with a
				// message to show; any other code does nothing.
				if (message.startsWith("{")) {
					try {
						JSONObject jsonObject=new JSONObject(message);
						if(jsonObject.getString("code").equals("success")){
							Uri uri = Uri.parse(jsonObject.getString("msg"));
							WebActivity.startAction(mContext, uri.toString(), String.valueOf(info.getAppid()), info.getOrderid(),info.getAppKey(),type);
						}else if(jsonObject.getString("code").equals("fail")){
							ToastUtil.show(mContext, jsonObject.getString("msg"));
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtil.show(mContext, "请求错误");
						Log.e("TAG", "请求错误");
					}

				} else {
					try {
						System.out.println("");

						// the response carries a relative path between single quotes
						String url = message.substring(
								message.indexOf("'") + 1,
								message.lastIndexOf("'"));
						url = "http://pay.example/" + url;

						WebActivity.startAction(mContext, url, String.valueOf(info.getAppid()), info.getOrderid(),info.getAppKey(),type);
						} catch (Exception e) {
						ToastUtil.show(mContext, "请求错误");
					}
				}

			}

			@Override
			public void fail() {
				progressDialog.dismiss();
				ToastUtil.show(mContext, "请求错误");
			}

			@Override
			public void error() {
				progressDialog.dismiss();
				ToastUtil.show(mContext, "请求错误");
			}
		});

	}
    public static class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        	if(statu){
        	if(intent!=null&&listener!=null){
        	statu=false;
			String code=intent.getStringExtra("broadCode");
        	listener.onYPayCode(code);
			}
        	}
        }
    }
    public static String getLocalIpAddress(Context context) {
		try {
			// Any failure, such as a missing service or a null connection info, yields an empty
			// string.
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int i = wifiInfo.getIpAddress();
			return int2ip(i);
		} catch (Exception ex) {
			return "";
		}
	}
    public static String int2ip(int ipInt) {  
        StringBuilder sb = new StringBuilder();  
        sb.append(ipInt & 0xFF).append(".");  
        sb.append(ipInt >> 8 & 0xFF).append(".");  
        sb.append(ipInt >> 16 & 0xFF).append(".");  
        sb.append(ipInt >> 24 & 0xFF);  
        return sb.toString();  
      }  
}
