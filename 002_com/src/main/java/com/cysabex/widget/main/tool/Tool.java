/*
 * Static helpers for the home screen. They record screen metrics into AcpConfig and
 * SharedDataTool, show and hide a transparent popup laid over a view, throttle actions by a saved
 * timestamp, and route ad-image clicks and desk cells to native screens, lottery screens or web
 * pages. The two metric setters must run in order, since the second derives the status-bar height
 * from the screen height stored by the first. Routing reads string codes from the beans and shows
 * an upgrade-prompt dialog for top-level type codes it cannot handle. Some branches instead do
 * nothing when an id is not numeric.
 */
package com.cysabex.widget.main.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cysabex.main.R;
import com.cysabex.widget.find.ui.activity.bar.AllBarUI;
import com.cysabex.widget.find.ui.activity.bar.BarHomeUI;
import com.cysabex.widget.find.ui.activity.bar.MemberUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.cysabex.widget.main.control.dialog.CustomDialog;
import com.cysabex.widget.main.control.tool.ControlConfig;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.ui.desk.MoreLotteryUI;
import com.cysabex.widget.mainuser.server.viewservers.UserCenterServer;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AdImgListBean;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.FileTool;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.image.DownloadImage;
import com.velteren.member.util.UserTool;

public class Tool {

	/**
	 * Reads the display's pixel size and density into AcpConfig statics and persists each one as a
	 * decimal string, so getScrParam can read them back later from any Context.
	 */
	public static void initScrParams(Activity context) {
		// 获得屏幕参数
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);

		AcpConfig.S_scrWidth = dm.widthPixels;
		AcpConfig.S_scrHeight = dm.heightPixels;

		AcpConfig.S_scrDensity = dm.densityDpi;

		SharedDataTool.setSharedData(context, "scrWidth", String.valueOf(AcpConfig.S_scrWidth));
		SharedDataTool.setSharedData(context, "scrHeight", String.valueOf(AcpConfig.S_scrHeight));
		SharedDataTool.setSharedData(context, "scrDensity", String.valueOf(AcpConfig.S_scrDensity));
	}

	/**
	 * Must follow initScrParams, which sets S_scrHeight, and must run after bodyView has been laid
	 * out, since getHeight returns 0 before layout. The status-bar value is the gap between screen
	 * and body height: a 1920-pixel screen with a 1845-pixel body gives 75.
	 */
	public static void initScrParams2(Activity context, View bodyView) {
		AcpConfig.S_scrDeskHeight = bodyView.getHeight();

		AcpConfig.S_scrStatusBar = AcpConfig.S_scrHeight - AcpConfig.S_scrDeskHeight;

		SharedDataTool.setSharedData(context, "scrDeskHeight", String.valueOf(AcpConfig.S_scrDeskHeight));
		SharedDataTool.setSharedData(context, "scrStatusBar",  String.valueOf(AcpConfig.S_scrStatusBar));
	}

	/**
	 * Returns defaultValue when nothing is stored under scrKey. A stored value must parse as an
	 * int, which holds for the strings written by the two setters above; any other non-empty text
	 * makes parseInt throw NumberFormatException.
	 */
	public static int getScrParam(Context act, String scrKey, int defaultValue) {
		String value = SharedDataTool.getSharedData(act, scrKey);

		return StringTool.isNotNull(value) ? Integer.parseInt(value) : defaultValue;
	}

	/**
	 * Lays a transparent popup exactly over view, at its window coordinates and with its width. It
	 * returns the popup so the caller can later pass it to hideItemYy.
	 */
	public static PopupWindow showItemYy(Context context, View view) {

		int[] pos =  new int[2];
		view.getLocationInWindow(pos); // 获取在当前窗口内的绝对坐标
		PopupWindow itemYyPop = new PopupWindow(context);
		// 设置背景, 为了有时点击外面取消窗口
		itemYyPop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000") ));
		// When the view's bottom edge passes the screen height, the popup is shortened to end two
		// pixels above the screen bottom. A view at y 1800 with height 200 on a 1920 screen gives
		// popY 2000 and popH 200 - 80 - 2 = 118.
		int popH = view.getHeight();
		int popY = pos[1] + view.getHeight();

		if (popY > AcpConfig.S_scrHeight) {
			popH = popH - (popY - AcpConfig.S_scrHeight) - 2;
		}

		itemYyPop.setWidth(view.getWidth());
		itemYyPop.setHeight(popH);

		View itemYyView = LayoutInflater.from(context).inflate(R.layout.cydatix_lottery_touming_bg, null);
		itemYyPop.setContentView(itemYyView);

		// LEFT|TOP gravity makes pos[0] and pos[1] offsets from the window's top-left corner,
		// matching the coordinates from getLocationInWindow.
		itemYyPop.showAtLocation(view, Gravity.LEFT | Gravity.TOP, pos[0], pos[1]);

		return itemYyPop;
	}

	/**
	 * A null popup, or one already dismissed, is left alone, so repeated calls are harmless.
	 */
	public static void hideItemYy(PopupWindow itemYyPop) {
		if (itemYyPop != null && itemYyPop.isShowing()) {
			itemYyPop.dismiss();
		}
	}

	/**
	 * 是否满足时间要求判断
	 * @param context
	 * @param saveKey        保存Key
	 * @param interval       时间间隔(单位毫秒)
	 * @return
	 */
	public static boolean checkIntervalIsYes(Context context, String saveKey, long interval) {
		// The first call finds the default 0 and returns true. The current time is stored only on
		// a true result, so each window counts from the last success. With interval 3600000 and
		// the last success 600000 ms ago, 600000 / 3600000 is 0 and the result is false.
		boolean result = false;

		// A zero interval is rejected here because the division below would fail. A null context
		// or key also gives false without touching storage.
		if (context == null || saveKey == null || interval == 0) {
			return result;
		}

		long saveLong = SharedDataTool.getSharedData(context, saveKey, 0L);

		long nowTime = System.currentTimeMillis();
		if ((nowTime - saveLong)/interval >= 1) {
			SharedDataTool.setSharedData(context, saveKey, nowTime);
			result = true;
		}

		return result;
	}

	/**
	 * Handles a tap on an ad image. Type and target must both be non-empty; a non-empty billId is
	 * reported first. actionType then picks the destination, with actionUrl carrying a url,
	 * lottery id, message id, composite code or member id.
	 */
	public static void setGgImgClick(Activity act, AdImgListBean.AdImgBean ggBean) {
		String urltype = ggBean.actionType;
		String actionurl = ggBean.actionUrl != null ? ggBean.actionUrl.trim() : "";

		if (!(StringTool.isNotNull(urltype) && StringTool.isNotNull(actionurl))) {
			return;
		}

		if (StringTool.isNotNull(ggBean.billId)) {
			sendGgImgStatics(act, ggBean.billId.trim());
		}

		if (urltype.equals("0")) {

			ActivityTool.toWebviewUI(act, null,
					new String[][]{{"url", actionurl}, {"type", "deskTopImg"}});

		} else if(urltype.equals("1")) {

			if ("502".equals(actionurl)) {
				ActivityTool.forwardTarget(act, "uikey_bet_hm");
			} else {
				LotteryTypeTool.toLotteryById(act, new ParamBean(actionurl, null));
			}

		} else if(urltype.equals("2")) {

			ActivityTool.forwardTarget(act, "uikey_find_zixun_detail",
					new String[][] {{"msgId", actionurl}});

		} else if(urltype.equals("3") || urltype.equals("4")) {

			ActivityTool.forwardTarget(act, "uikey_find_tiezi_detail",
					new String[][] {{"msgId", actionurl}});
			
		} else if("5".equals(urltype)) {
			// Type 5 packs a page code and an optional id as code_id, so 10018_25 gives findType
			// 10018 and findId 25. A code without an underscore leaves findId null, and an unknown
			// code opens nothing.
			String findId = null;
			// Any exception thrown while parsing or forwarding is swallowed, so a malformed code
			// leaves the user on the current screen.
			try {
				String[] ids = actionurl.split("_");
				String findType = ids[0];
				if (ids.length > 1) {
					findId = ids[1];
				}

				//动态App
				if ("10015".equals(findType)) {

					ActivityTool.forwardTarget(act, "uikey_main",
							new String[][] {{"myPageType", "2"}});

				//所有版块
				} else if("10016".equals(findType)) {

					ActivityTool.forwardTarget(act, "uikey_find_bar_all");

				//资讯App
				} else if("10017".equals(findType)) {

					ActivityTool.forwardTarget(act, "uikey_main",
							new String[][] {{"myPageType", "1"}});

				//版块主页
				} else if("10018".equals(findType)) {

					// Club pages need a numeric id, parsed to a long for the clubId extra;
					// otherwise nothing opens.
					if (StringTool.isNumeric(findId)) {
						Intent intent = new Intent();
						intent.putExtra("clubId", Long.parseLong(findId));

						ActivityTool.forwardTarget(act, "uikey_find_bar_home", intent);
					}

				//版块成员管理
				} else if("10019".equals(findType)) {
					if (StringTool.isNumeric(findId)) {
						Intent intent = new Intent();
						intent.putExtra("clubId",   Long.parseLong(findId));

						ActivityTool.forwardTarget(act, "uikey_find_bar_member", intent);
					}
				}

			} catch (Exception e) {
			}

		} else if("6".equals(urltype)) {
			// Type 6 opens a member's home page. hometype is 0 only when a user is logged in and
			// the id equals their own member id; otherwise it is 1.
			if (StringTool.isNumeric(actionurl)) {

				long memberId = Long.parseLong(actionurl);

				Intent intent = new Intent();
				intent.putExtra("watchId", memberId);
				if (UserTool.isLogin() && AppData.userData.getMemberId() == memberId) {
					intent.putExtra("hometype", 0);
				} else {
					intent.putExtra("hometype", 1);
				}

				ActivityTool.forwardTarget(act, "uikey_find_user_home", intent);
			}
		} else {
            displayNoPage(act);
		}
	}

	/**
	 * Requests the image list for billId and ignores the reply, so only the request itself has an
	 * effect; setGgImgClick calls it before navigating.
	 */
	public static void  sendGgImgStatics(Activity act, String billId) {
		DownloadImage.getImagesList(act, null, billId, new DownloadImage.DownloadImageCallback() {

			@Override
			public void onGetGgList(AdImgListBean listBean, String place) {

			}
		});
	}

	/**
	 * Exact match on the release string, so 4.4 or 4.4.4 give false. toNativePageByParam uses this
	 * check to open the forum outside the app on that release.
	 */
	public static boolean systemIs442(){
		return "4.4.2".equals(Build.VERSION.RELEASE);
	}
	
	/**
	 * 桌面使用，主要打开彩种界面
	 * @param activity
	 * @param deskCellBean
	 */
	public static void  toPageByParam(Activity activity, DeskModuleBean.DeskCellBean deskCellBean) {

		// Routes a desk cell by locationType. 0 opens native pages only, 1 opens web pages only,
		// and 2 prefers native with web as the fallback. 5 and 7 open post and member screens by
		// numeric id, and any other type shows the upgrade prompt. A null cell returns silently.
		if (deskCellBean == null) return ;

		// Two activities come from getDlActivity, index 0 and 1. Dialogs and web pages use the
		// first; screens started directly by class use the second.
		Activity proxyAct = ActivityTool.getDlActivity(activity, 0);
		Activity baseUI   = ActivityTool.getDlActivity(activity, 1);
		String urlValue = deskCellBean.locationUrl != null ? deskCellBean.locationUrl.trim() : "";

		// A game counts as native when it is in Config.S_NATIVE_SET or has an entry in the lottery
		// UI config map.
		if ("0".equals(deskCellBean.locationType)) {
			// 原生页面
			if (Config.S_NATIVE_SET.contains(deskCellBean.locationGame)
					|| LotteryTypeTool.S_LotteryUiConfigMap.containsKey(deskCellBean.locationGame) ) {
				toNativePageByParam(activity, deskCellBean);
			} else {
				displayNoPage(proxyAct);
			}

		} else if ("1".equals(deskCellBean.locationType)) {
			// wap页面
			if (StringTool.isNotNull(deskCellBean.locationUrl)) {
				toWapPageByParam(proxyAct, deskCellBean);

			} else {
                displayNoPage(proxyAct);
			}

		} else if ("2".equals(deskCellBean.locationType)) {

			// 支持原生的走原生页，否则有地址时打开WAP页
			if (Config.S_NATIVE_SET.contains(deskCellBean.locationGame)
					|| LotteryTypeTool.S_LotteryUiConfigMap.containsKey(deskCellBean.locationGame) ) {
				toNativePageByParam(activity, deskCellBean);
			} else {
				if (StringTool.isNotNull(urlValue)) {
					toWapPageByParam(proxyAct, deskCellBean);
				} else {
	                displayNoPage(proxyAct);
				}
			}

		} else if ("5".equals(deskCellBean.locationType)) {
			// For types 5 and 7, an empty or non-numeric url does nothing, without the upgrade
			// prompt.
			if (StringTool.isNotNull(urlValue) && StringTool.isNumeric(urlValue) ) {

                Intent intent = new Intent(baseUI, FindTieziDetailUI.class);
                intent.putExtra("msgId", urlValue);
                baseUI.startActivity(intent);
			}

		} else if ("7".equals(deskCellBean.locationType)) {

            if (StringTool.isNotNull(urlValue) && StringTool.isNumeric(urlValue) ) {

            	Intent intent = new Intent(baseUI, MemberUI.class);
                intent.putExtra("clubId", Long.parseLong(urlValue));
                baseUI.startActivity(intent);
            }
		} else {

            displayNoPage(proxyAct);
		}

	}

	/**
	 * A url containing memberTree.do opens the member level tree natively instead of a web view.
	 * An empty locationUrl does nothing.
	 */
	public static void toWapPageByParam(Activity activity, DeskModuleBean.DeskCellBean deskCellBean) {
		if (StringTool.isNotNull(deskCellBean.locationUrl)) {

			// memberTree.do 地址改为打开会员等级树
			DebugLog.logInfo("deskCellBean.locationUrl: " + deskCellBean.locationUrl);
			if(deskCellBean.locationUrl.contains("memberTree.do"))
			{
				UserCenterServer.vipTree(activity);
			}else {
				ActivityTool.toWebviewUI(activity, null, 
						new String[][]{{"url", deskCellBean.locationUrl}, {"type", "ylwap"}});
			}
		}
	}

	/**
	 * Maps locationGame to a destination. The fixed 100xx codes are tested first, then the isJczq,
	 * isJclq and isBjdc families. Any remaining code goes to LotteryTypeTool as a lottery id, and
	 * an empty locationGame does nothing.
	 */
	public static void toNativePageByParam(Activity activity, DeskModuleBean.DeskCellBean deskCellBean) {
		if (StringTool.isNotNull(deskCellBean.locationGame)) {
			
			Activity proxyAct = ActivityTool.getDlActivity(activity, 0);
			Activity baseUI   = ActivityTool.getDlActivity(activity, 1);
			
			String urlValue = deskCellBean.locationUrl != null ? deskCellBean.locationUrl.trim() : "";
			
			//明细
			if ("10011".equals(deskCellBean.locationGame)) {
				ActivityTool.toHostNativeByUikey(proxyAct, "uikey_user_lottery_calendar");
            //充值
			} else if ("10007".equals(deskCellBean.locationGame)) {
				// Recharge and forum both need a login; without one, the user is sent to the login
				// screen instead.
				if (UserTool.isLogin()) {
					ActivityTool.toHostNativeByUikey(proxyAct, "uikey_user_charge");
					
				} else {
					ActivityTool.toLoginUi(activity);
				}
			
			// 论坛
			} else if ("10006".equals(deskCellBean.locationGame)) {
				if (UserTool.isLogin()) {
					
					//如果是4.4.2则走外跳WAP
					if (systemIs442()) {
						// On that release the forum opens outside the app. The session id is
						// joined with & because the forum url already carries a query.
						ActivityTool.toOutUrl(proxyAct, HttpParamTool.getResultUrl(UrlConfig.G_bbsUrl, 1)
								+ "&sid=" + AppData.userData.getSessionId());
					} else {
						ActivityTool.toWebviewUI(activity, null, 
								new String[][]{{"url", UrlConfig.G_bbsUrl}, {"uiName", "论坛"}, {"type", "lt"}});
					}
					
				} else {
					ActivityTool.toLoginUi(activity);
				}
			
			// 号码
			} else if ("10005".equals(deskCellBean.locationGame)) {
				ActivityTool.forwardTarget(activity, "uikey_bet_hm");
			
			// 活动
			} else if ("10002".equals(deskCellBean.locationGame)) {
				ActivityTool.toWebviewUI(activity, null, 
						new String[][]{{"uiName", "活动专区"}, {"url", AcpConfig.S_serverURL + ControlConfig.S_huodongUrl}, 
						{"type", "huodong"}});

			// 竞彩大厅
			} else if ("10004".equals(deskCellBean.locationGame)) {
				ActivityTool.toWebviewUI(activity, null, 
						new String[][]{{"url", AcpConfig.S_urlCydatix + "/jc/jcindex.do?vt=5"}, {"uiName", "竞彩大厅"}});

			// 会员等级树
			} else if ("10021".equals(deskCellBean.locationGame)) {
				UserCenterServer.vipTree(proxyAct);
				
			//开奖
			} else if("10010".equals(deskCellBean.locationGame)) {
				ActivityTool.forwardTarget(proxyAct, "uikey_kj_list");
			// 更多彩种
			} else if ("10012".equals(deskCellBean.locationGame)) {
				Activity act = ActivityTool.getDlActivity(activity, 1);
				act.startActivity(new Intent(act, MoreLotteryUI.class) );
				
			//双色球
			} else if ("10008".equals(deskCellBean.locationGame)) {
				ActivityTool.forwardTarget(proxyAct, "uikey_bet_ssq_tc");
			
			//代购竞彩
			} else if ("10013".equals(deskCellBean.locationGame)) {
				ActivityTool.forwardTarget(proxyAct, "uikey_bet_jczq_dgjh");
			
			//单关竞彩足球
			} else if ("10014".equals(deskCellBean.locationGame)) {
				LotteryTypeTool.toLotteryById(proxyAct, new ParamBean("407", "JCZQ2X1"));
				
			// 动态App
			} else if("10015".equals(deskCellBean.locationGame)) {
				
				// 10015 and 10017 start no activity. They broadcast a desk_forward intent carrying
				// myPageType, for a local receiver to handle.
				Intent msgIntent = new Intent("desk_forward");
				msgIntent.putExtra("myPageType", "2");
				LocalLocalReceiverTool.notifyegisMsg(proxyAct, msgIntent);

			// 所有版块
			} else if("10016".equals(deskCellBean.locationGame)) {
				baseUI.startActivity(new Intent(baseUI, AllBarUI.class));

			// 资讯App
			} else if("10017".equals(deskCellBean.locationGame)) {
				
				Intent msgIntent = new Intent("desk_forward");
				msgIntent.putExtra("myPageType", "1");
				LocalLocalReceiverTool.notifyegisMsg(proxyAct, msgIntent);	

			// 版块主页
			} else if("10018".equals(deskCellBean.locationGame)) {
				
				// Club ids must be numeric; otherwise nothing opens.
				if (StringTool.isNotNull(urlValue) && StringTool.isNumeric(urlValue) ) {

	                Intent intent = new Intent(baseUI, BarHomeUI.class);
	                intent.putExtra("clubId", Long.parseLong(urlValue));
	                baseUI.startActivity(intent);
				}
				
			// 成员管理
			} else if("10019".equals(deskCellBean.locationGame)) {
				
				if (StringTool.isNotNull(urlValue) && StringTool.isNumeric(urlValue) ) {

	                Intent intent = new Intent(baseUI, MemberUI.class);
	                intent.putExtra("clubId", Long.parseLong(urlValue));
	                baseUI.startActivity(intent);
				}
			// 玩法数据走势图
			} else if("10020".equals(deskCellBean.locationGame)) {
				
				ActivityTool.forwardTarget(proxyAct, "uikey_trend_chart");
				
			} else if (LotteryTypeTool.isJczq(deskCellBean.locationGame)) {
				// In each family, the base code itself opens that family's main betting screen;
				// for example, 407 goes to uikey_bet_jczq. Any other member code is sent with its
				// base id, and isDanguan becomes true only when it equals 1.
				if("407".equals(deskCellBean.locationGame)){
					ActivityTool.forwardTarget(activity, "uikey_bet_jczq");
				}
				else{
					LotteryTypeTool.toLotteryById(activity, new ParamBean("407",deskCellBean.locationGame, null, deskCellBean.isDanguan == 1 ? true : false));
				}
			} else if (LotteryTypeTool.isJclq(deskCellBean.locationGame)) {				
				if("406".equals(deskCellBean.locationGame)){
					ActivityTool.forwardTarget(activity, "uikey_bet_jclq");
				}
				else{
					LotteryTypeTool.toLotteryById(activity, new ParamBean("406",deskCellBean.locationGame, null, deskCellBean.isDanguan == 1 ? true : false));
				}
			} else if (LotteryTypeTool.isBjdc(deskCellBean.locationGame)) {
				if("405".equals(deskCellBean.locationGame)){
					ActivityTool.forwardTarget(activity, "uikey_bet_bjdc");
				}
				else{
					LotteryTypeTool.toLotteryById(activity, new ParamBean("405",deskCellBean.locationGame));
				}
			} else {	
				// Fallback: locationGame is treated as a lottery id with no play type.
				LotteryTypeTool.toLotteryById(activity, new ParamBean(deskCellBean.locationGame, null));
			}
		}
	}
	
	/**
	 * 处理找不到分配的彩种
	 * @param activity
	 */
	
	public static void displayNoPage(final Context activity) {
        // Shows a dialog telling the user this version does not support the feature and suggesting
        // an upgrade. It is used where a type code cannot be routed.
        CustomDialog.Displaydialog(activity, "当前版本暂不支持此功能，建议您升级到最新版本！");
	}
	
	//判断数值>0即是合法
	public static boolean isSpVaild(final String  sp){
		// Any parse failure, including null or non-numeric text, yields false, as do zero,
		// negatives and NaN. For example, "1.85" gives true, while "0" and "abc" give false.
		boolean result= false;
		try {
			if(Float.parseFloat(sp)>0){
				result= true;
			}
		}
		catch (Exception e) {}
		return result;
    }
	
	/**
	 * Does nothing when no root path is available. Otherwise it deletes three image folders under
	 * that path on a new thread, so the caller is not held up by disk work.
	 */
	public static void deleteOldFiles(final Context context) {
		// 删除旧版文件
		if (StringTool.isNotNull(DebugLog.getRootPath(context))) {
			
			new Thread(new Runnable() {

				@Override
				public void run() {
					String[] imageName = new String[] {"matchimage", "findimage", "findimagelist"};
					
					for (int i = 0; i < imageName.length; i++) {

						FileTool.deleteDir(DebugLog.getRootPath(context) + "/" + imageName[i]);
					}
				}
			}).start();
		}
	}
	
}
