/*
 * Each get starts a new thread, re-encodes the URL, reads the whole response into memory and posts
 * exactly one callback through a Handler bound to the main looper.
 */
package main.air.com.youpay.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * 后台线程GET，结果回到主线程
 */
public class MyAsyncHttpClient {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public MyAsyncHttpClient(Context context) {
	}

	public void get(final String url, final HttpCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// A malformed url throws here, and the request ends in error().
					URL u = new URL(url);
					// 中文等参数按UTF-8转义
					String ascii = new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(),
							u.getPath(), u.getQuery(), u.getRef()).toASCIIString();
					// The multi-argument URI constructor quotes characters that are illegal in
					// each part, and toASCIIString percent-escapes non-ASCII ones, so a space in
					// the query becomes %20.
					HttpURLConnection conn = (HttpURLConnection) new URL(ascii).openConnection();
					// Allows 15 s each for connecting and reading; a timeout throws and is
					// reported through error().
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					final int code = conn.getResponseCode();
					// Any status outside 200 to 299, including redirects that were not followed,
					// goes to fail() without reading the body.
					if (code < 200 || code >= 300) {
						conn.disconnect();
						handler.post(new Runnable() {
							@Override
							public void run() {
								callback.fail();
							}
						});
						return;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
					in.close();
					conn.disconnect();
					// The body is always decoded as UTF-8, whatever charset the server declares.
					final String body = out.toString("UTF-8");
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.success(body);
						}
					});
				} catch (Exception e) {
					// Any exception along the way, from URL parsing to reading the body, ends in
					// error().
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.error();
						}
					});
				}
			}
		}).start();
	}
}
