package com.velteren.common.util.net;

import android.content.Context;
import android.os.Handler;

import com.velteren.common.util.xml.BaseHandler;

/**
 * 一次网络请求的参数：地址、请求方式、解析器、结果回调 Handler 与结果码
 */
public class NetParam {

	/** GET 请求 */
	public static final int CHANNEL_GET = 1;
	/** POST 请求 */
	public static final int CHANNEL_POST = 2;
	/** 图片请求 */
	public static final int CHANNEL_IMAGE = 3;

	private Context context;
	private String url;
	private String postCon;
	private BaseHandler beanHandler;
	private Handler netHandler;
	private int result;
	private int channeltype;
	private int netType;

	/** 图片请求：结果 BaseBean 的 obj 为 Bitmap */
	public NetParam(Context context, String url, Handler netHandler, int result) {
		this(context, url, null, null, netHandler, result);
		this.channeltype = CHANNEL_IMAGE;
	}

	/** GET 请求：beanHandler 为空时结果为 JSON 文本（BaseBean.respMesg），否则为 XML 解析结果 */
	public NetParam(Context context, String url, BaseHandler beanHandler, Handler netHandler, int result) {
		this(context, url, null, beanHandler, netHandler, result);
	}

	/** postCon 不为空时为 POST 请求，postCon 即请求体 */
	public NetParam(Context context, String url, String postCon, BaseHandler beanHandler, Handler netHandler,
			int result) {
		this.context = context;
		this.url = url;
		this.postCon = postCon;
		this.beanHandler = beanHandler;
		this.netHandler = netHandler;
		this.result = result;
		this.channeltype = postCon == null ? CHANNEL_GET : CHANNEL_POST;
	}

	public Context getContext() {
		return context;
	}

	public String getUrl() {
		return url;
	}

	public String getPostCon() {
		return postCon;
	}

	public BaseHandler getBeanHandler() {
		return beanHandler;
	}

	public Handler getNetHandler() {
		return netHandler;
	}

	public int getResult() {
		return result;
	}

	public int getChanneltype() {
		return channeltype;
	}

	public int getNetType() {
		return netType;
	}

	public void setNetType(int netType) {
		this.netType = netType;
	}
}
