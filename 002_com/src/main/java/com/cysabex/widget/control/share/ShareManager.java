/*
 * Runs one share action. share() stores the bean and its activities in static fields, checks that
 * the bean is ready and the user is logged in, and then shows a popup of platform buttons. The
 * clicked button writes a platform code from 1 to 5 into UrlConfig2.status. shareReady then puts a
 * bitmap into the static shareBitmap, builds the texts and the link from the bean's share type,
 * and hands off to the WeChat, Weibo, QQ or Qzone helper. Because the helpers read these shared
 * statics, a new share() replaces whatever an earlier one left behind. The host must pass activity
 * results to authorizeCallBack, and doAfterShare reports finished shares to the server, with
 * ShareResultHandler showing the reply.
 */
package com.cysabex.widget.control.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.control.dialog.ButtonPopup;
import com.cysabex.widget.control.state.ImageSaver;
import com.cysabex.widget.control.state.UrlConfig2;
import com.cysabex.widget.user.AppResources.ArrayRes;
import com.cysabex.widget.user.AppResources.DrawableRes;
import com.cysabex.widget.user.AppResources.IdRes;
import com.cysabex.widget.user.AppResources.StringRes;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.image.ImageTool;
import com.velteren.common.util.image.ImageUtil;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;
import com.velteren.share.AcpShare;
import com.velteren.share.OnShareCallback;
import com.velteren.share.ShareBean;
import com.baidu.mobstat.StatService;
import com.sina.weibo.sdk.a.c;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.share.f;
import com.sina.weibo.sdk.api.share.h;
import com.sina.weibo.sdk.api.share.l;
import com.sina.weibo.sdk.d.d;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/** 分享 */
public final class ShareManager implements AcpShare {
	/** 微信的APPID */
	public static String wxAppId = "YOUR_WX_APP_ID_1";
	/** TENCENT 的APPID */
	public static String qqAppId = "YOUR_QQ_APP_ID";
	// 微信分享api
	public static IWXAPI wxApi;
	// 微博的分享API
	public static f weiboShareApi;
	/** 分享的bean */
	private static ShareBean shareBean;
	//分享内容
	public static Bitmap shareBitmap;
	/**
	 * The bean's share type (1 to 5) from the latest share() call; shareWeiboMessage reads it
	 * later to pick which text goes to Weibo.
	 */
	private static int shareType;
	private static boolean ready = true;
	/** activity, proxyActivity */
	public static Activity activity, proxyActivity;
	/**
	 * Application context of proxyActivity, used for every resource lookup and for the popup.
	 */
	public static Context proxyContext;
	/**
	 * Rebuilt on each platform pick as a prefix, a key and the current milliseconds; for example,
	 * plan number A1 gives "plan_A1_" followed by the time.
	 */
	public static String shareTag; // 分享标识

	//微博
	/** 微博认证对象 */
	protected static com.sina.weibo.sdk.a.a.a_2 weiboAuth;
	/** 微博的 令牌 */
	protected static com.sina.weibo.sdk.a.b weiboToken;
	/**
	 * Path of the image file saved for the current QQ or Qzone share. The listeners read this
	 * field when they fire, so they delete whichever path the latest share stored.
	 */
	public static String qqImagePath;
	/** qq分享api */
	public static Tencent tencent;

	/**
	 * Replaces all static share state with this bean, so the helpers always work on the latest
	 * call. The share goes on only when isFetch holds: a logged-in user then gets the platform
	 * popup, a logged-out user is sent to login, and a bean that is not ready gets the loading
	 * toast.
	 */
	@Override
	public void share(ShareBean bean) {
		ShareManager.shareBean = bean; 
		activity = bean.getContext();
		proxyActivity = ActivityTool.getDlActivity(activity, 0);
		proxyContext = proxyActivity.getApplicationContext();
		DebugLog.logInfo("share ====== activity:" + activity + "  proxyContext:" + proxyActivity);
		
		ShareManager.shareType = bean.getShareType();//分享的类型
		// 百度统计名称
		String baiDuCountName = shareBean.getBaiDuCountName();
		String baiduCountKey = shareBean.getBaiduCountKey();

		// 微博注册及初始化
		if (weiboShareApi == null) {
			// The Weibo API is created only on the first share and reused after that.
			weiboShareApi = l.a(proxyActivity, "YOUR_WEIBO_APP_KEY");
			weiboShareApi.c();
		}
		// The num value must be 100 for every handled type. Types 2 and 4 also need a plan number,
		// and type 3 also needs a plan number and a non-empty win status. For example, type 2 with
		// num 100 and a null planNo gives false, and any type outside 1 to 5 is refused.
		boolean isFetch = false;
		switch (shareType) {
		case 1:
		case 5:
			isFetch = shareBean.getNum() == 100;
			break;
		case 2:
			isFetch = shareBean.getNum() == 100 & shareBean.getPlanNo() != null;
			break;
		case 3:
			isFetch = shareBean.getNum() == 100 & (shareBean.getPlanNo() != null && StringTool.isNotNull(shareBean.getWinStatus())
					&& StringTool.isNotNull(shareBean.getWinStatus()));
			break;
		case 4:
			isFetch = shareBean.getNum() == 100 & shareBean.getPlanNo() != null;
			break;
		default:
			isFetch = false;
			break;
		}
		if (isFetch) {
			// The Baidu event is logged before the login check, so shares started by logged-out
			// users are counted too.
			StatService.onEvent(proxyActivity, baiduCountKey, baiDuCountName);
			// 判断用户状态
			if (UserTool.isLogin()) {
				final ButtonPopup popup = new ButtonPopup(proxyContext);
				View.OnClickListener clickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popup.dismiss();
						if (v.getId() == IdRes.shareWxFriend) {
							registerWx(proxyActivity);
							if (!isWxInstalled()) {
								UiTool.DisplayToast(proxyActivity, "您还木有下载微信哦，请下载之后再来分享吧！");
								return;
							}
							UrlConfig2.status = 1;
						} else if (v.getId() == IdRes.shareWxTimeline) {
							registerWx(proxyActivity);
							if (!isWxInstalled()) {
								UiTool.DisplayToast(proxyActivity, "您还木有下载微信哦，请下载之后再来分享吧！");
								return;
							}
							if (!isTimelineSupported()) {
								UiTool.DisplayToast(proxyActivity, "您的微信版本太低，不支持朋友圈的分享，请安装4.2以上版本的微信吧！");
								return;
							}
							UrlConfig2.status = 2;
						} else if (v.getId() == IdRes.shareWeibo) {
							UrlConfig2.status = 3;
						} else if (v.getId() == IdRes.shareQq) {
							UrlConfig2.status = 4;
						} else if (v.getId() == IdRes.shareQzone) {
							UrlConfig2.status = 5;
						}
						// 分享准备
						shareReady();
					}
					// Picks the bitmap in this order: the bean's own bitmap if it is not recycled,
					// then a capture of the bean's view, then the default drawable. It then routes
					// by the bean's share type, while UrlConfig2.status selects the platform.
					private void shareReady(){
						ready = true;
						if(shareBean.bitmap != null && !shareBean.bitmap.isRecycled()){
							shareBitmap = shareBean.bitmap;
						}else{
							// The originator label is refreshed before the capture, so the
							// screenshot shows the current originator or the fallback text.
							if(shareBean.getOriginatorTv() != null){
								// 刷新发起人
								TextView tv = shareBean.getOriginatorTv();
								tv.setText("***");
								tv.setText(shareBean.getOriginator() != null ? shareBean.getOriginator().trim() : "无发起人");
							}
							if(shareBean.getView() != null){
								View view = shareBean.getView();
								if (view == null){
									shareBitmap = null;									
								}else {
									// 截图高度最多为屏幕高度的1.5倍
									int height = view.getHeight();	
									int px = 0;
									if(view.getHeight() > AcpConfig.S_scrHeight * 1.5){
										px = (int) (AcpConfig.S_scrHeight * 1.5);
										height = px;
									}
									// RGB_565 uses two bytes per pixel and has no alpha, so
									// transparent areas of the view are not kept.
									Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.RGB_565);
									final Canvas canvas = new Canvas(bitmap);
									view.draw(canvas);
									
									shareBitmap = bitmap;
								}							
							}
							// The default image makes sure the WeChat helpers, which send nothing
							// when shareBitmap is null, still have something to send.
							if (shareBitmap == null) {
								shareBitmap = BitmapFactory.decodeResource(proxyContext.getResources(), DrawableRes.defaultShareImage);
							}
						}
						// This switches on the static field, which holds the bean's share type;
						// the local variables below hold the platform code.
						switch (shareType) {
						case 1:
						case 5: // 链接分享
							// This local shadows the static shareType, so inside this case it is
							// the platform code, not the bean type.
							int shareType = UrlConfig2.status;
							String url = null;
							String title = shareBean.getTitle();
							String content = shareBean.getContent();
							url = shareBean.getUrl();
							
							// 新标题
							if (shareType == 2 && StringTool.isNotNull(shareBean.titlePyq)) {
								title = shareBean.titlePyq;
							}
							if (shareType == 3 && StringTool.isNotNull(shareBean.contentWeibo)) {
								title = shareBean.contentWeibo;
							}
							// link分享换标识
							shareTag = "link_" + Md5Util.md5(url.contains("?")?url.substring(0, url.indexOf("?")):url, null) + "_" + System.currentTimeMillis();
							
							// Stripping happens after the tag is built, so the tag comes from the
							// URL as the bean gave it.
							url = stripExcludedParams(url);
							if (shareType == 1) { // 分享到微信好友
								if (!shareWebpageToWx(url, title, content, false)) {
									UiTool.DisplayToast(proxyActivity, proxyContext.getResources().getString(StringRes.shareFailed));
								}
								// releaseShareBitmap checks for null and for recycled bitmaps, so
								// calling it again after the helper has already released the
								// bitmap does nothing.
								releaseShareBitmap();
							} else if (shareType == 2) { // 分享到微信朋友圈
								if (!shareWebpageToWx(url, title, content, true)) {
									UiTool.DisplayToast(proxyActivity, proxyContext.getResources().getString(StringRes.shareFailed));
								}
								releaseShareBitmap();
							} else if (shareType == 3) { // 分享到微博
								// The Weibo, QQ and Qzone helpers read shareBitmap later (after
								// authorization, or when saving the file), so it is not released
								// at this point.
								shareToWeibo(url, title, content);
							} else if (shareType == 4) { // 分享到qq好友
								shareToQq(url, title, content);
							} else if (shareType == 5) { // 分享到qq空间
								shareToQzone(url, title, content);
							}
							break;
						// Type 2 sends the image alone to WeChat and QQ friends. Weibo gets the
						// plan text, and Qzone gets a title and text but no link, so it uses its
						// fallback URL.
						case 2: //方案分享
							int status2 = UrlConfig2.status;
							shareTag = "plan_" + shareBean.getPlanNo() + "_" + System.currentTimeMillis();
							String sinaMsg1 = proxyContext.getResources().getString(StringRes.planShareText);
							String apilMsg1 = proxyContext.getResources().getString(StringRes.shareTitle);
							if (status2 == 1) { // 分享到微信好友
								if (!shareImageToWx(false)) {
									UiTool.DisplayToast(proxyActivity, proxyContext.getResources().getString(StringRes.shareFailed));
								}
								releaseShareBitmap();
							} else if (status2 == 2) { // 分享到微信朋友圈
								if (!shareImageToWx(true)) {
									UiTool.DisplayToast(proxyActivity, proxyContext.getResources().getString(StringRes.shareFailed));
								}
								releaseShareBitmap();
							} else if (status2 == 3) { // 分享到微博
								shareToWeibo(null, sinaMsg1, null);
							} else if (status2 == 4) { // 分享到qq好友
								// With no URL, shareToQq sends an image-only share.
								shareToQq(null, null, null);
							} else if (status2 == 5) { // 分享到qq空间
								shareToQzone(null, apilMsg1, sinaMsg1);
							}
							break;
						// Ticketed plans, and shares from the detail page, send the image with
						// texts chosen by prize state. Every other plan shares a link to the plan
						// page.
						case 3: //方案分享
							int share_type = UrlConfig2.status;
							String planNo = shareBean.getPlanNo();
							boolean queryPage = shareBean.isDgDetail();
							String url4 = null;
							shareTag = "plan_" + planNo + "_" + System.currentTimeMillis();
							if ("已出票".equals(shareBean.getWinStatus().trim()) || queryPage) {
								String appWeixinTitle2 = null;
								String appSinaTitle2 = null;
								// Three outcomes: "not won" texts; a random entry from wonMessages
								// for won or paid prizes; and awaiting texts for any other prize
								// value.
								if ("未中奖".equals(shareBean.getPrize().trim())) {
									appSinaTitle2 = proxyContext.getResources().getString(StringRes.notWonText);
									appWeixinTitle2 = proxyContext.getResources().getString(StringRes.shareTitle);
								} else if ("已中奖".equals(shareBean.getPrize().trim()) || "已派奖".equals(shareBean.getPrize().trim())) {
									appWeixinTitle2 = proxyContext.getResources().getString(StringRes.wonTitle);
									String[] sinaPrizedMsgs = proxyContext.getResources().getStringArray(ArrayRes.wonMessages);
									appSinaTitle2 = sinaPrizedMsgs[MathTool.getRandom(sinaPrizedMsgs.length)];
								} else {
									appSinaTitle2 = proxyContext.getResources().getString(StringRes.awaitingPrizeText);
									appWeixinTitle2 = proxyContext.getResources().getString(StringRes.shareTitle);
								}
								if (share_type == 1) { // 分享到微信好友
									boolean result = shareImageToWx(false);
									releaseShareBitmap();
									if (!result) { UiTool.DisplayToast(proxyActivity, "分享失败"); }
								} else if (share_type == 2) { // 分享到微信朋友圈
									boolean result = shareImageToWx(true);
									releaseShareBitmap();
									if (!result) { UiTool.DisplayToast(proxyActivity, "分享失败"); }
								} else if (share_type == 3) { // 分享到微博
									shareToWeibo(null, appSinaTitle2, null);
								} else if (share_type == 4) { // 分享到qq好友
									shareToQq(null, null, null);
								} else if (share_type == 5) { // 分享到qq空间
									shareToQzone(null, appWeixinTitle2, appSinaTitle2);
								}
							} else {
								// Needs both an originator and a plan URL; getPlanUrl returns null
								// for an empty plan number, which leads to the planUnavailable
								// toast.
								url4 = getPlanUrl(planNo);
								if(StringTool.isNotNull(shareBean.getOriginator()) && url4 != null){
									String appWeixinTitle;
									String appWeixinMsg;
									// The logged-in account is compared with the originator, both
									// trimmed, to choose the own-plan texts or the follow-plan
									// texts. Either way, one message is picked at random from the
									// matching array.
									if (AppData.userData.getAccount().trim().equals(shareBean.getOriginator().trim())) {
										appWeixinTitle = proxyContext.getResources().getString(StringRes.ownPlanTitle);
										String[] weixinPrizedMsgs = proxyContext.getResources().getStringArray(ArrayRes.ownPlanMessages);
										appWeixinMsg = weixinPrizedMsgs[MathTool.getRandom(weixinPrizedMsgs.length)];
									} else {
										appWeixinTitle = proxyContext.getResources().getString(StringRes.shareTitle);
										String[] weixinLooserMsgs = proxyContext.getResources().getStringArray(ArrayRes.followPlanMessages);
										appWeixinMsg = weixinLooserMsgs[MathTool.getRandom(weixinLooserMsgs.length)];
									}
									String appSinaTitle = proxyContext.getResources().getString(StringRes.planWeiboText);
									url4 = stripExcludedParams(url4);
									if (share_type == 1) { // 分享到微信好友
										boolean result = shareWebpageToWx(url4, appWeixinTitle, appWeixinMsg, false);
										releaseShareBitmap();
										if (!result) { UiTool.DisplayToast(proxyActivity, "分享失败"); }
									} else if (share_type == 2) { // 分享到微信朋友圈
										boolean result = shareWebpageToWx(url4, appWeixinTitle, appWeixinMsg, true);
										releaseShareBitmap();
										if (!result) { UiTool.DisplayToast(proxyActivity, "分享失败"); }
									} else if (share_type == 3) { // 分享到微博
										// Weibo receives both a title and the Weibo text, but
										// shareWeiboMessage uses the third argument only for bean
										// type 5, so the title is what gets posted here.
										shareToWeibo(url4, appWeixinTitle, appSinaTitle);
									} else if (share_type == 4) { // 分享到qq好友
										shareToQq(url4, appWeixinTitle, appWeixinMsg);
									} else if (share_type == 5) { // 分享到qq空间
										shareToQzone(url4, appWeixinTitle, appWeixinMsg);
									}
								}else{
									UiTool.DisplayToast(proxyActivity, proxyContext.getResources().getString(StringRes.planUnavailable));
								}
							}
							break;
						// Type 4 is the link path of type 3 without the ticket and detail-page
						// check.
						case 4: //方案分享
							int type = UrlConfig2.status;
							String planNo2 = shareBean.getPlanNo();
							shareTag = "plan_" + planNo2 + "_" + System.currentTimeMillis();
							String url5 = null;
							url5 = getPlanUrl(planNo2);
							if(StringTool.isNotNull(shareBean.getOriginator()) && url5 != null){
								String appWeixinTitle;
								String appWeixinMsg;
								if (AppData.userData.getAccount().trim().equals(shareBean.getOriginator().trim())) {
									appWeixinTitle = proxyContext.getResources().getString(StringRes.ownPlanTitle);
									String[] weixinPrizedMsgs = proxyContext.getResources().getStringArray(ArrayRes.ownPlanMessages);
									appWeixinMsg = weixinPrizedMsgs[MathTool.getRandom(weixinPrizedMsgs.length)];
								} else {
									appWeixinTitle = proxyContext.getResources().getString(StringRes.shareTitle);
									String[] weixinLooserMsgs = proxyContext.getResources().getStringArray(ArrayRes.followPlanMessages);
									appWeixinMsg = weixinLooserMsgs[MathTool.getRandom(weixinLooserMsgs.length)];
								}
								String appSinaTitle = proxyContext.getResources().getString(StringRes.planWeiboText);
								url5 = stripExcludedParams(url5);
								if (type == 1) { // 分享到微信好友
									boolean result = shareWebpageToWx(url5, appWeixinTitle, appWeixinMsg, false);
									releaseShareBitmap();
									if (!result) { UiTool.DisplayToast(proxyActivity, proxyContext.getResources().getString(StringRes.shareFailed)); }
								} else if (type == 2) { // 分享到微信朋友圈
									boolean result = shareWebpageToWx(url5, appWeixinTitle, appWeixinMsg, true);
									releaseShareBitmap();
									if (!result) { UiTool.DisplayToast(proxyActivity, proxyContext.getResources().getString(StringRes.shareFailed)); }
								} else if (type == 3) { // 分享到微博
									shareToWeibo(url5, appWeixinTitle, appSinaTitle);
								} else if (type == 4) { // 分享到qq好友
									shareToQq(url5, appWeixinTitle, appWeixinMsg);
								} else if (type == 5) { // 分享到qq空间
									shareToQzone(url5, appWeixinTitle, appWeixinMsg);
								}
							}else{
								UiTool.DisplayToast(proxyActivity, proxyContext.getResources().getString(StringRes.planUnavailable));
							}
							break;
						default:
							break;
						}
					}
				};
				
				// Only share type 5 passes true as showButtons' third argument.
				if (shareBean.getShareType()==5){
					popup.showButtons("快速分享", clickListener, true);
				}else{
					popup.showButtons("快速分享", clickListener, false);
				}

				// The popup is anchored at the bean's view, or at the window's decor view when
				// there is none, at the top-left with no offset.
				popup.showAtLocation(shareBean.getView() != null ? shareBean.getView() : proxyActivity.getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
			} else {
				// 跳转登录
				ActivityTool.toLoginUi(activity);
			}
		} else {
			UiTool.DisplayToast(proxyActivity, "页面加载中，请稍等");
		}
	}
	
	/**
	 * Builds S_urlCydatix plus hmShareUrl plus "planNo=<no>&vt=5" and passes it through
	 * getResultUrl with mode 1. For example, P9 becomes the base URL followed by planNo=P9&vt=5. A
	 * null or empty plan number returns null.
	 */
	private static String getPlanUrl(String planNo){
		if(!StringTool.isNotNull(planNo)){
			return null;
		}
		return HttpParamTool.getResultUrl(AcpConfig.S_urlCydatix +
				UrlConfig2.hmShareUrl + "planNo=" + planNo +
				"&vt=5", 1);
	}
	/**
	 * A null or empty URL is returned as it is, without the added shareType parameter. Otherwise,
	 * for each entry in G_excludeParamsSet, the first character is dropped and the rest is used as
	 * a regex, which removes that name and its value up to the next &. The last two replacements
	 * then merge runs of & and remove an & that follows ?. Example: with entry "&sid=",
	 * h?sid=9&x=1 becomes h?&x=1 and then h?x=1. A match is removed only when an & follows it.
	 */
	private static String stripExcludedParams(String url){
		if(!StringTool.isNotNull(url)){
			return url;
		}
		url = HttpParamTool.addParamToUrl(url, "shareType", "2333290");
		for (String tmp : AcpConfig.G_excludeParamsSet) {
			tmp = tmp.substring(1);
			if (url.contains(tmp)) {
				url = url.replaceAll(tmp + "[^&]*&", "&");
				url = url.replaceAll("&{2,}", "&");
				url = url.replaceAll("\\?&{1,}", "?");
			}
		}
		return url;
	}
	/** * 注册到微信 * @param ctx * @return */
	public static boolean registerWx(Context ctx) {
		// Creates a new wxApi on every call, replacing the static one, even if registerApp then
		// returns false. Any exception gives false.
		boolean rtn = false;
		try {
			wxApi = WXAPIFactory.createWXAPI(ctx, wxAppId, true);
			if (wxApi != null) {
				rtn = wxApi.registerApp(wxAppId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}
	/** * 判断微信版本是否支持朋友圈分享 * @return */
	public static boolean isTimelineSupported() {
		// Compares the WeChat app's supported API level with a fixed minimum. A null wxApi or any
		// other exception gives false, so registerWx has to run first.
		boolean rtn = false;
		try {
			int wxSdkVersion = wxApi.getWXAppSupportAPI();
			if (wxSdkVersion >= 0x21020001) {
				rtn = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}
	/** * 分享图片到微信 * @param timeline 是否分享到朋友圈 * @return */
	private static boolean shareImageToWx(boolean timeline) {
		// Sends shareBitmap as a WeChat image with a 130 by 130 thumbnail. The result is false
		// when shareBitmap is null or when sending throws or is rejected.
		boolean rtn = false;
		try {
			if (shareBitmap != null) {
				WXImageObject imgObj = new WXImageObject(shareBitmap);
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				Bitmap thumb = Bitmap.createScaledBitmap(shareBitmap, 130, 130, true);
				releaseShareBitmap();
				msg.thumbData = ImageTool.bmpToByteArray(thumb, true);
				if (thumb != null) {
					thumb.recycle();
				}
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The transaction id is the type plus the current milliseconds, so two calls of
				// the same type in the same millisecond get the same id.
				req.transaction = makeTransactionId("img");
				req.message = msg;
				// Moments gets the timeline scene; everything else goes to a chat session.
				req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
				rtn = wxApi.sendReq(req);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}
	/** * 分享链接到微信 * @param url * @param title * @param desc * @param timeline * @return */
	private static boolean shareWebpageToWx(String url, String title, String desc, boolean timeline) {
		// Sends a link card with a title, a description and a 130 by 130 thumbnail taken from
		// shareBitmap. The result is false when there is no bitmap or the send fails. The finally
		// block releases shareBitmap and the thumbnail on every outcome, so callers find the
		// bitmap already released.
		boolean rtn = false;
		Bitmap thumb = null;
		try {
			if (shareBitmap != null) {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = url;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;
				msg.description = desc;
				thumb = Bitmap.createScaledBitmap(shareBitmap, 130, 130, true);
				msg.thumbData = ImageUtil.bmpToByteArray(thumb, true, 50);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = makeTransactionId("webpage");
				req.message = msg;
				req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
				rtn = wxApi.sendReq(req);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			releaseShareBitmap();
			if (thumb != null) {
				thumb.recycle();
			}
		}
		return rtn;
	}
	/** * 释放分享图片 */
	public static void releaseShareBitmap() {
		// The field is cleared only when this method recycles the bitmap; a bitmap that was
		// recycled elsewhere stays referenced.
		if (shareBitmap != null && !shareBitmap.isRecycled()) {
			shareBitmap.recycle();
			shareBitmap = null;
		}
	}
	private static String makeTransactionId(String type) {
		return (type + System.currentTimeMillis());
	}
	/** * 判断是否安装了微信客户端 * @return 如果安装了微信，则返回true，否则false */
	public static boolean isWxInstalled() {
		// Returns false if wxApi is still null, because the NullPointerException is caught, so
		// registerWx has to be called first.
		boolean rtn = false;
		try {
			rtn = wxApi.isWXAppInstalled();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}
	/** * 获得微信版本的AppId * @return */
	public static String getWxAppId() {
		 return wxAppId;
	}
	
	@Override
	public String getShareWXAppId() {
		return wxAppId;
	}
	
	/** * 根据包名选择微信的AppId */
	public static void selectWxAppId(String pkg) {
	    if ("com.cysabex.main".equals(pkg)) {
	        wxAppId = "YOUR_WX_APP_ID_1";
	    } else if ("com.cysabex.aicaianzhi".equals(pkg)) {
	        wxAppId = "YOUR_WX_APP_ID_2";
	    } else if ("com.sinacp.ggaicai".equals(pkg)) {
	        wxAppId = "YOUR_WX_APP_ID_3";
	    } else if ("com.sinacp.ggaicaiq".equals(pkg)) {
	        wxAppId = "YOUR_WX_APP_ID_4";
	    } else if ("com.sinacp.ggaicaiqq".equals(pkg)) {
	        wxAppId = "YOUR_WX_APP_ID_5";
	    } else if ("com.sinacp.ggaicaiqqq".equals(pkg)) {
	        wxAppId = "YOUR_WX_APP_ID_6";
	    } else if ("com.sinacp.ggaicaiqqqq".equals(pkg)) {
	        wxAppId = "YOUR_WX_APP_ID_7";
	    } else if ("com.cysabex.aicaitencent".equals(pkg)) {
	        wxAppId = "YOUR_WX_APP_ID_8";
	    } else if ("com.cysabex.aicaianzhiguan".equals(pkg)) {
		      wxAppId = "YOUR_WX_APP_ID_9";
	    } else if ("com.cysabex.aicaianzhiguantwo".equals(pkg)) {
	      wxAppId = "YOUR_WX_APP_ID_10";
	    } else if ("com.cysabex.aicaizhangshangguan".equals(pkg)) {
	      wxAppId = "YOUR_WX_APP_ID_11";
	    } else if ("com.cysabex.cydatix360guan".equals(pkg)) {
	      wxAppId = "YOUR_WX_APP_ID_12";
	    } else if ("com.sinacp.wanpu".equals(pkg)) {
	      wxAppId = "YOUR_WX_APP_ID_13";
	    } else if ("com.sinacp.com".equals(pkg)) {
	        wxAppId = "YOUR_WX_APP_ID_14";
	    } 
	}
	//微博

	private static void shareToWeibo(String url, String title, String sinaTitle) {
		try {
			// 1. 检查微博客户端是否安装
			if ((ShareManager.weiboShareApi.a())) {
				int version = weiboShareApi.b();
				if (version < 10351) {
					Toast.makeText(proxyActivity, proxyContext.getResources().getString(StringRes.weiboVersionLow), Toast.LENGTH_LONG).show();
					ShareManager.releaseShareBitmap();
				} else {
					// 从 SharedPreferences 读取 Token 信息
					Context context = proxyActivity;
					com.sina.weibo.sdk.a.b token;
					if (context == null) {
						token = null;
					} else {
						token = new com.sina.weibo.sdk.a.b();
						SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
						token.a(pref.getString("uid", ""));
						token.b(pref.getString("access_token", ""));
						token.a(pref.getLong("expires_in", 0L));
					}
					weiboToken = token;
					if (token.a()) {
						//有授权 ，分享到微博
						shareWeiboMessage(url, title, sinaTitle);
					} else {
						//no accessToken, 重新授权

						com.sina.weibo.sdk.a.a_2 weiboAuthInfo = new com.sina.weibo.sdk.a.a_2(proxyActivity, "YOUR_WEIBO_APP_KEY", "http://www.app.example",
								"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

						// Kept in a static field so that authorizeCallBack can pass the activity
						// result on to it.
						weiboAuth = new com.sina.weibo.sdk.a.a.a_2(proxyActivity, weiboAuthInfo);

						weiboAuth.a(new c() {
                            @Override
                            public void a(Bundle bundle) {
                                String accessToken = bundle.getString("access_token");
                                String expires_in = bundle.getString("expires_in");
                                weiboToken = new com.sina.weibo.sdk.a.b(accessToken, expires_in);
                                // If the new token fails this check, nothing is saved, nothing is
                                // shared and no toast appears.
                                if (weiboToken.a()) {
                                    // 保存 Token 到 SharedPreferences
                                    Context ctx = proxyActivity;
                                    com.sina.weibo.sdk.a.b newToken = weiboToken;
                                    if (ctx != null && newToken != null) {
                                        SharedPreferences.Editor editor = ctx.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();
                                        editor.putString("uid", newToken.b());
                                        editor.putString("access_token", newToken.c());
                                        editor.putLong("expires_in", newToken.d());
                                        editor.commit();
                                    }
                                    shareWeiboMessage(url, title, sinaTitle);
                                }
                            }

                            @Override
                            public void a(com.sina.weibo.sdk.c.c exception) {
                                Toast.makeText(proxyActivity, "Auth Exception:" + exception.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void a() {
                                Toast.makeText(proxyActivity, "授权取消", Toast.LENGTH_SHORT).show();
                            }
                        });
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The host must call this from onActivityResult. The result goes to the Weibo auth object and
	 * the Tencent instance from the latest QQ or Qzone share, when each exists, so their callbacks
	 * can run.
	 */
	@Override
	public  void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		try {
			// 授权
			if (weiboAuth != null) {
				weiboAuth.a(requestCode, resultCode, data);
			}
			// QQ
			if (tencent != null) {
				tencent.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens WBEntryActivity before building the message. The image is shareBitmap compressed to
	 * JPEG at quality 85, if present. The text is then sent with a request id taken from the
	 * current milliseconds. shareBitmap stays set afterwards, and doAfterShare releases it.
	 */
	public static void shareWeiboMessage(String url, String title, String sinaTitle) {
		try {
			proxyActivity.startActivity(new Intent().setClassName(proxyActivity, "com.cysabex.main.wxapi.WBEntryActivity"));

			ImageObject imgObj = new ImageObject();
			if (shareBitmap != null) {
				Bitmap bitmap = shareBitmap;
				ByteArrayOutputStream baos = null;
				try {
					baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
					byte[] imagedata = baos.toByteArray();
					imgObj.g = imagedata;
				} catch (Exception e) {
					e.printStackTrace();
					d.c("Weibo.ImageObject", "put thumb failed");
				} finally {
					if (baos != null) {
						try {
							baos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// 1.1 初始化为文本对象
			TextObject textObject = new TextObject();
			String Sincontent = null;
			if(StringTool.isNotNull(url)){
				if(shareType==5){
					Sincontent = sinaTitle + url;
				}else{
					Sincontent = title + url;
				}
			}else{
				if(shareType==5){
					Sincontent = sinaTitle;
				}else{
					Sincontent = title;
				}
			}
			textObject.g = Sincontent;
			com.sina.weibo.sdk.api.a_2 message = new com.sina.weibo.sdk.api.a_2();
			message.b = imgObj;
			message.a = textObject;

			h request = new h();
			request.b = message;
			request.a = String.valueOf(System.currentTimeMillis());

			weiboShareApi.a(proxyActivity, request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分享到qq好友
	 * @param url 处理好之后的url
	 * @param title 当前的标题
	 * @param summary 当前的摘要
	 */
	private static void shareToQq(String url, String title, String summary) {
		// A new Tencent instance replaces the static one on each call, so authorizeCallBack
		// reaches this share's listener. With a URL it sends req_type 1 with title, summary and
		// target link; without one it sends req_type 5 with only the local image.
		try {
			tencent = Tencent.createInstance(qqAppId, proxyActivity);
			qqImagePath = ImageSaver.saveBitmap(shareBitmap);
			Bundle param = new Bundle();

			param.putString("appName", "示例应用");
			param.putString("imageLocalUrl", qqImagePath);
			if (StringTool.isNotNull(url)) {
				param.putString("title", title);
				param.putString("targetUrl", url);
				param.putString("summary", summary);
				param.putInt("req_type", 1);
			} else {
				param.putInt("req_type", 5);
			}

			// Every outcome deletes the saved image and releases the bitmap. On completion,
			// enabled is set to true and, if the bean has a callback, true is passed to it and
			// enabled is reset; with no callback, enabled stays true for doAfterShare to use.
			IUiListener listener = new IUiListener() {

				@Override
				public void onError(UiError error) {
					ShareManager.releaseShareBitmap();
					ImageSaver.deleteFile(ShareManager.qqImagePath);
				}

				@Override
				public void onComplete(Object response) {
					DebugLog.logInfo("qqShare onComplete ");
					ImageSaver.deleteFile(ShareManager.qqImagePath);
					ShareManager.releaseShareBitmap();
					
					// 分享回调
					UrlConfig2.enabled = true;
					if(shareBean.onShareCallback!=null){
						shareBean.onShareCallback.OnShareResultCallback(UrlConfig2.enabled);
						UrlConfig2.enabled=false;
					}
				}
				
				@Override
				public void onCancel() {
					ShareManager.releaseShareBitmap();
					ImageSaver.deleteFile(ShareManager.qqImagePath);
				}
			};
			tencent.shareToQQ(ActivityTool.getDlActivity(activity, 0), param, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分享到qq空间
	 * @param url 处理好之后的url
	 * @param title 当前的标题
	 * @param summary 当前的摘要
	 */
	private static void shareToQzone(String url, String title, String summary) {
		try {
			tencent = Tencent.createInstance(qqAppId, proxyActivity);
			Bundle params = new Bundle();
			qqImagePath = ImageSaver.saveBitmap(shareBitmap);
			// With no url the link falls back to S_urlCydatix. Qzone always sends req_type 1, with
			// the image as a one-item list.
			String url2 = AcpConfig.S_urlCydatix;
			if (StringTool.isNotNull(url)) {
				url2 = url;
			}
			params.putInt("req_type", 1);
			params.putString("title", title);
			params.putString("summary", summary);
			params.putString("targetUrl", url2);
			ArrayList<String> arrayList = new ArrayList<String>();
			arrayList.add(qqImagePath);
			params.putStringArrayList("imageUrl", arrayList);
			// Same listener contract as in shareToQq: the file is cleaned up on every outcome, and
			// the enabled flag and bean callback are handled only on completion.
			IUiListener listener = new IUiListener() {

				@Override
				public void onError(UiError error) {
					ShareManager.releaseShareBitmap();
					ImageSaver.deleteFile(ShareManager.qqImagePath);
				}

				@Override
				public void onComplete(Object response) {
					DebugLog.logInfo("qzoneShare onComplete ");
					ImageSaver.deleteFile(ShareManager.qqImagePath);
					ShareManager.releaseShareBitmap();
					
					UrlConfig2.enabled = true;
					if(shareBean.onShareCallback!=null){
						shareBean.onShareCallback.OnShareResultCallback(UrlConfig2.enabled);
						UrlConfig2.enabled=false;
					}
				}
				
				@Override
				public void onCancel() {
					ShareManager.releaseShareBitmap();
					ImageSaver.deleteFile(ShareManager.qqImagePath);
				}
			};
			tencent.shareToQzone(ActivityTool.getDlActivity(activity, 0), params, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * @return 返回分享ShareCallback
	 */
	public static OnShareCallback getShareCallback(){
		// Returns null before any share() call; otherwise the callback of the latest bean.
		if (null==shareBean){
			return null;
		}
		return shareBean.onShareCallback;
	} 
	/**
	 * 向后台报告活动通知
	 * @param act 上下文
	 * @param actId 活动id
	 * @param notifyStr 通知内容
	 * @param notifyType 通知类型
	 */
	public static void reportShareEvent(Context act,String actId,String notifyStr,String notifyType){
		// Adds actId, notifyStr and notifyType to the activity-notify URL, passes it through
		// getResultUrl with mode 3, and queues it with a plain BaseHandler. new Handler() needs a
		// Looper on the calling thread.
		String url = AcpConfig.S_serverURL + UrlConfig2.activityNotifyUrl;
		url = HttpParamTool.addParamToUrl(url, "actId", actId);
		url = HttpParamTool.addParamToUrl(url, "notifyStr", notifyStr);
		url = HttpParamTool.addParamToUrl(url, "notifyType", notifyType);
		url = HttpParamTool.getResultUrl(url, 3);
		 
		NetConnect netConnect = new NetConnect();
		netConnect.addNet(new NetParam(act, url, new BaseHandler(), new Handler(), 100));
	}
	/**
	 * Always releases the bitmap first. Type 1 reports the message id from gameid. Type 2 reports
	 * only while enabled is true and clears it first, so one completion is reported once, and it
	 * sends the platform code as shareType. Any other type only releases the bitmap.
	 */
	@Override
	public void doAfterShare(ShareBean shareBean) {
		releaseShareBitmap();
		if(shareBean.getShareType() == 1){
			String url = AcpConfig.S_serverScoreURL + "/sns/core/shareSnsMsg.do";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("msgId", shareBean.gameid);
			url = HttpParamTool.getResultUrl(url, map);
			NetConnect netConnect = new NetConnect();
			netConnect.addNet(new NetParam(shareBean.context, url, new BaseHandler(), new Handler(), 100));
		}else if(shareBean.getShareType() == 2){
			Activity atv = ActivityTool.getDlActivity(shareBean.context, 0);
			if(UrlConfig2.enabled){
				UrlConfig2.enabled = false;
				String url = AcpConfig.S_serverScoreURL + "/quiz/core/contentShare.do";
				HashMap<String, Object> map = new HashMap<String, Object>();
				//看朋友圈还是其它
				map.put("shareType", UrlConfig2.status);
				url = HttpParamTool.getResultUrl(url, map);
				final BaseNetHandler handler = new ShareResultHandler(this, atv);   //分享结果handler
				NetConnect netConnect = new NetConnect();
				netConnect.addNet(new NetParam(atv, url, null, handler, 1));
			}
		}
	}
}
