/*
 * Holds one pay request's bank list, order and result in plain mutable fields.
 * PayServiceBinder.pay polls getResult, so setting a non-null result is what ends its waiting
 * loop.
 */
package com.zenbevio.pay.sdk.model;

/**
 * <code>PaySession</code> is used to save active pay session representation
 */
public final class PaySession {

	private BankListInfo bankList = null; // 银行列表
	private OrderInfo order = null;
	private PayResult result = null;

	public PaySession() {

	}

	// set or get
	public final BankListInfo getBankList() {
		return bankList;
	}

	public final void setResult(PayResult result) {
		this.result = result;
	}

	public final void setBankList(BankListInfo bankList) {
		this.bankList = bankList;
	}

	public final void setOrder(OrderInfo order) {
		this.order = order;
	}

	public final PayResult getResult() {
		return result;
	}

	public final OrderInfo getOrder() {
		return order;
	}

	/**
	 * Resets only the order and the result; the bank list is kept on this object.
	 */
	public final void clear() {
		order = null;
		result = null;
	}

}
