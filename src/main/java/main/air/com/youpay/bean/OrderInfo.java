/*
 * Plain holder for the payment request that YouPayUtils fills before handing it to YPServiceSDK;
 * every field is a String, including the fee in fen and the pay type code.
 */
package main.air.com.youpay.bean;

/**
 * 订单信息，fee 单位分
 */
public class OrderInfo {
	private String appid;
	private String appKey;
	private String orderid;
	private String subject;
	private String body;
	/**
	 * Amount as a decimal string of fen, as YouPayUtils.getFeeFen produces it, for example "1500"
	 * for 15 yuan.
	 */
	private String fee;
	private String tongbu_url;
	private String back_url;
	/**
	 * Starts as an empty string and has no setter, so it can only be read here.
	 */
	private String cpparam = "";
	private String clientip;
	/**
	 * Pay type number as text, for example "11" or "12" from YouPayUtils.youPay.
	 */
	private String paytype;
	private String sign;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getTongbu_url() {
		return tongbu_url;
	}

	public void setTongbu_url(String tongbu_url) {
		this.tongbu_url = tongbu_url;
	}

	public String getBack_url() {
		return back_url;
	}

	public void setBack_url(String back_url) {
		this.back_url = back_url;
	}

	public String getCpparam() {
		return cpparam;
	}

	public String getClientip() {
		return clientip;
	}

	public void setClientip(String clientip) {
		this.clientip = clientip;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getSign() {
		return sign;
	}
}
