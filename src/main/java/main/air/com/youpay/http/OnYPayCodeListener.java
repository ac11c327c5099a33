/*
 * Callback interface that hands one code string to whoever implements onYPayCode.
 */
package main.air.com.youpay.http;

public interface OnYPayCodeListener {
	void onYPayCode(String code);
}
