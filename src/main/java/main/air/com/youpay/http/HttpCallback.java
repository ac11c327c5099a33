/*
 * Result sink for MyAsyncHttpClient.get, which calls exactly one of these methods on the main
 * thread.
 */
package main.air.com.youpay.http;

public interface HttpCallback {
	void success(String message);

	/** 非2xx应答 */
	void fail();

	/** 网络异常 */
	void error();
}
