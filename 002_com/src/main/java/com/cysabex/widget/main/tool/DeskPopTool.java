/*
 * Decides which pop-ups the home screen shows and fetches their content, mostly by queueing
 * requests on the shared DeskConnect poller. Replies reach Handlers created on the calling thread,
 * and tip JSON is parsed into NewPopBean with fastjson. Several pop-ups are gated by a 24-hour
 * interval check (86400000 ms) under their own key. The registration and exit pop-up data are
 * cached in regPopBean and exitPopBean, which getNewPopBean fills so that showRegSucDialog and
 * showExitDialog can use them later.
 */
package com.cysabex.widget.main.tool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.main.control.dialog.CustomDialog;
import com.cysabex.widget.main.control.dialog.DialogBean;
import com.cysabex.widget.main.control.newpop.ButtonBean;
import com.cysabex.widget.main.control.newpop.NewPopBean;
import com.cysabex.widget.main.control.newpop.TipstyleBean;
import com.cysabex.widget.main.control.tool.ControlConfig;
import com.cysabex.widget.main.control.tool.ExpandableTextTool;
import com.cysabex.widget.main.domain.DeskConnectBean;
import com.cysabex.widget.main.domain.GameCalendarListBean;
import com.cysabex.widget.main.domain.InfoTipBean;
import com.cysabex.widget.main.domain.parser.GameCalendarParser;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.AdImgListBean;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StatisticalTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.image.DownloadImage;
import com.velteren.common.util.image.ImageTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/***
 * 首页  弹窗管理
 */
public class DeskPopTool {
	public Activity context;
	public NewPopBean regPopBean,exitPopBean;
	/**
	 * Shared poller that sends the tip and calendar requests; it must already be running when
	 * requests are queued.
	 */
	public DeskConnect deskConnect;
	public DeskPopTool(Activity context,DeskConnect deskConnect) {
		this.context = context;
		this.deskConnect = deskConnect;
		
	}
	/**
	 * 获取全部弹框
	 */
	public void getAllTips(){
		// An empty stored value marks the first run. The flag is written before any pop-up is
		// fetched, so the new-user path runs at most once per stored data.
		String isNewUserTipKey = "isNewUserTipKey";
		String isNewUserTip = SharedDataTool.getSharedData(context, isNewUserTipKey);
		if(!StringTool.isNotNull(isNewUserTip)){  			//首先判断是否为新用户
			SharedDataTool.setSharedData(context, isNewUserTipKey, "1");
			// On the first run, getNewUserTip calls getExtraTips itself only when no new-user ad
			// exists, so the two never show together.
			getNewUserTip(); 
		    }else{
			getExtraTips();
		}
		// Always requested, whichever path ran above, so regPopBean is ready before
		// showRegSucDialog is needed.
		getNewPopBean(19);
	}
	/**
	 * 获取其他弹框
	 */
	public void getExtraTips(){
		getZxTip();//资讯弹框
		getJxMatchPop();//专家推荐弹框
		getOperationImgPopup();//获取营销弹窗
		getDgPopup("407");//盯盘弹窗
		// Both lottery ids are requested; getDgPopup maps each one to its own flag and screen.
		getDgPopup("406");//盯盘弹窗

	}
	/**
	 * 获取新用户活动弹窗，无活动时获取其他弹框
	 */
	public void getNewUserTip() {
		DownloadImage.getImagesList(context, "1064", null, new DownloadImage.DownloadImageCallback() {
			@Override
			public void onGetGgList(AdImgListBean listBean, String place) {
				// The context check guards against the callback arriving after the context was set
				// to null.
				if(listBean.getGgBeanList().size() > 0 && context != null){
					AdImgListBean.AdImgBean ggBean = listBean.getGgBeanList().get(0);
					final DialogBean dialogBean = new DialogBean("参与活动", null, ggBean.actionUrl, null);
					dialogBean.type = "newUserHd";
					// The dialog is shown only after its image loads; if no bitmap arrives,
					// nothing is shown and getExtraTips is not called either.
					ImageTool.loadSDBitmap(context, ggBean.pigUrl, new ImageTool.SDCImageCallback() {
						@Override
						public void imageLoad(Bitmap bitmap) {
							if(context != null && bitmap != null){
								dialogBean.bitmap = bitmap;
								CustomDialog.DisplayImgDialog(context, dialogBean);
							}
						}});
				}else{
					getExtraTips();
				}
			}
		});
	}
	/**
	 * 获取营销弹窗
	 */
	public void getOperationImgPopup(){
		DownloadImage.getImagesList(context, "1066", null, new DownloadImage.DownloadImageCallback() {
			@Override
			public void onGetGgList(AdImgListBean listBean, String place) {
				// The interval check is evaluated first, before the list size and context are
				// looked at.
				if(Tool.checkIntervalIsYes(context, "operationImgPopupTime", 86400000) && listBean.getGgBeanList().size() > 0 && context != null){
					AdImgListBean.AdImgBean adImgBean = listBean.getGgBeanList().get(0);
					final DialogBean dialogBean = new DialogBean(adImgBean.title, null, adImgBean.actionUrl, null);
					dialogBean.type = "huodong";
					ImageTool.loadSDBitmap(context, adImgBean.pigUrl, new ImageTool.SDCImageCallback() {
						@Override
						public void imageLoad(Bitmap bitmap) {
							if(context != null && bitmap != null){
								dialogBean.bitmap = bitmap;
								CustomDialog.DisplayImgDialog(context, dialogBean);
							}
						}});
				}
			}});
	}
	/**
	 * 获取资讯弹窗dialog
	 */
	public void getZxTip(){
		// Tip type "0" is requested once at most; the callbacks below rely on getInfoTips having
		// already checked that button index 1 exists.
		getInfoTips("0", 1, new TipCallBack() {
			@Override
			public void oncancel(BaseBean tipsBean) {
				//取消时统计
				NewPopBean popBean = (NewPopBean) tipsBean;
				String title = popBean.clientTipsList.get(0).wtitle;
				StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001", "0", title, false);
			}
			
			@Override
			public void onClick(BaseBean tipsBean) {
				//设置弹窗执行方法
				NewPopBean popBean = (NewPopBean) tipsBean;
				// Button 1 is the right-hand button bound in showDialog, so its link and
				// isButtonLocal drive the navigation.
				String url = popBean.clientTipsList.get(0).wcontent.buttons.get(1).buttonLink; //获取按钮跳转连接
				String title = popBean.clientTipsList.get(0).wtitle;
				int isButtonLocal = popBean.clientTipsList.get(0).wcontent.buttons.get(1).isButtonLocal;//0跳H5 其他跳投注
				//跳转H5 或投注
				if (StringTool.isNotNull(url)) {
					if (isButtonLocal == 0) {
						ActivityTool.toWebviewUI(context, null, new String[][]{{"url", url}});
					}
					else{
						ParamBean bean = new ParamBean(url, null);
						LotteryTypeTool.toLotteryById(context, bean);
					}
				}
				//流量统计
				StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001", "0", title, true);
			}
			
			@Override
			public boolean checkIsShow(BaseBean tipsBean) {
				//判断间隔时间
				return Tool.checkIntervalIsYes(context, "bootZixunFlag", 86400000);
			}
		});
	}
	/**
	 * 判断盯盘弹框
	 */
	public void getDgPopup(String lotteryID){
		// Ids other than these two are ignored.
		if("407".equals(lotteryID)){
			getZcDgPopup();
		}else if ("406".equals(lotteryID)) {
			getLcDgPopup();
		}
	}
	/**
	 * 足彩盯盘弹框
	 */
	private void getZcDgPopup() {
		ExpandableTextTool tool = new ExpandableTextTool();
		// Each request gets its own NetConnect rather than the one held by DeskConnect. Expand key
		// "34" is passed through as it stands.
		tool.getExpandableText(context, new NetConnect() , "34",
				new ExpandableTextTool.IExpandGet() {
					@Override
					public void getSucceed(ExtendInfoBean infoBean) {
						// The screen opens only when the server flag is exactly "1" and the
						// interval check under this key passes.
						if (null != infoBean 
								&& "1".equals(infoBean.getIsShow()) 
								&& Tool.checkIntervalIsYes(context, "ZcDgPopupTime", 86400000)) {
							ActivityTool.forwardTarget(context, "uikey_bet_jczq_dg_popup");
						}
					}

				});
	}
	/**
	 * 篮彩盯盘弹框
	 */
	private void getLcDgPopup() {
		ExpandableTextTool tool = new ExpandableTextTool();
		tool.getExpandableText(context, new NetConnect() , "35",
				new ExpandableTextTool.IExpandGet() {
					@Override
					public void getSucceed(ExtendInfoBean infoBean) {
						if (null != infoBean
								&& "1".equals(infoBean.getIsShow())
								&& Tool.checkIntervalIsYes(context, "LcDgPopupTime", 86400000)) {
							ActivityTool.forwardTarget(context, "uikey_bet_jclq_dg_popup");
						}
					}
				});
	}
	/**
	 *获取足彩与篮彩专家推荐弹框（并发） 
	 */
	public void getJxMatchPop(){
		ExpandableTextTool tool = new ExpandableTextTool();
		// The two requests below run independently; each one opens its own screen when its flag is
		// "1" and its interval check passes.
		tool.getExpandableText(context, new NetConnect() , "25", 
				new ExpandableTextTool.IExpandGet() {
					@Override
					public void getSucceed(ExtendInfoBean infoBean) {
						if (null != infoBean
								&& "1".equals(infoBean.getIsShow())
								&& Tool.checkIntervalIsYes(context, "JczqPopTime", 86400000)) {
							ActivityTool.forwardTarget(context, "uikey_bet_jczq_jx");
						}
					}
				});
		// Reassigning tool does not cancel the first request, which keeps its own callback.
		tool = new ExpandableTextTool();
		tool.getExpandableText(context, new NetConnect() , "32", 
				new ExpandableTextTool.IExpandGet() {
					@Override
					public void getSucceed(ExtendInfoBean infoBean) {
						if (null != infoBean
								&& "1".equals(infoBean.getIsShow())
								&& Tool.checkIntervalIsYes(context, "JclqPopTime", 86400000)) {
							ActivityTool.forwardTarget(context, "uikey_bet_jclq_jx");
						}
					}
				});
	}
	/**
	 * 弹窗接口
	 * @param tipType 弹框类型
	 * @param maxConnectCount 最大请求数
	 * @param callBack 回调接口
	 */
	public void getInfoTips(final String tipType, int maxConnectCount, final TipCallBack callBack) {
		//接口回调handler
		Handler popHandler = new Handler(){
			// The no-argument Handler binds to the Looper of the thread that calls getInfoTips, so
			// that thread needs a Looper (the main thread), and replies are handled there.
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1: //成功返回
					final BaseBean baseBean = (BaseBean) msg.obj;
					NewPopBean popBean = JSON.parseObject(baseBean.respMesg, NewPopBean.class);
					//成功判断，是否存在实体
					if (popBean != null && popBean.clientTipsList!= null 
							&& popBean.clientTipsList.size() > 0 
							&& popBean.clientTipsList.get(0).wcontent != null 
							&& popBean.clientTipsList.get(0).wcontent.buttons.size() > 1
							&& popBean.clientTipsList.get(0).wcontent.tipsStyles.size() > 0) {
						ButtonBean rightButtonBean = popBean.clientTipsList.get(0).wcontent.buttons.get(1);
						ButtonBean leftButtonBean = popBean.clientTipsList.get(0).wcontent.buttons.get(0);
						//设置默认按钮文字
						if (StringTool.isNull(rightButtonBean.buttonName)) {
							rightButtonBean.buttonName = "取消";
						}
						if (StringTool.isNull(leftButtonBean.buttonName)) {
							leftButtonBean.buttonName = "确定";
						}
						//设置弹窗间隔，与是否含有跳转地址
						if (callBack.checkIsShow(popBean) && !"".equals(rightButtonBean.buttonLink)) {
							showDialog(popBean, callBack);
						}
					}
					break;
				default:
					break;
				}
			};
		};
		String Url = InfoTipBean.getTipsDialogURL(tipType);
		// The key "infoTip"+tipType means that a second call of the same type replaces a request
		// still pending in DeskConnect.
		deskConnect.addConnect("infoTip"+tipType, new DeskConnectBean(context, Url, null, popHandler, 1, maxConnectCount));
	}
	/**
	 * 弹窗
	 * @param popBean
	 * @param callBack
	 */
	public void showDialog(final NewPopBean popBean, final TipCallBack callBack) {
		final CustomDialog dialog = new CustomDialog(context);
		// Title and body come from tip 0 and its first style; the caller must already have checked
		// that these exist.
		dialog.bindLayout(popBean.clientTipsList.get(0).wtitle, popBean.clientTipsList.get(0).wcontent.tipsStyles.get(0).content);
		//左按钮
		dialog.setLeftButton(popBean.clientTipsList.get(0).wcontent.buttons.get(0).buttonName, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callBack.oncancel(popBean);
			}
		});
		//右按钮
		dialog.setRightButton(popBean.clientTipsList.get(0).wcontent.buttons.get(1).buttonName, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callBack.onClick(popBean);
			}
		});
		dialog.show();
	}
	/**
	 * 退出软件是否弹退出界面(今天是否需要显示退出提示框，需要显示，先显示图片，然后显示提示框；不需要显示，直接显示提示框)
	 * @param tipsBean
	 * @param callBack
	 */
	public void showExitDialog(final InfoTipBean tipsBean, final TipCallBack callBack){
		final CustomDialog dialog = new CustomDialog(context);
		// Formatting to a day string and parsing it back truncates both times to midnight, so the
		// gap counts whole calendar days. For example, last shown at 23:00 and now 01:00 on the
		// next day gives exactly 86400000, which is enough to show the picture.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		String nowTime = sdf.format(new Date());
		String lastTime = SharedDataTool.getSharedData(context, "exitImgShowTime");
		long curDate = 0;
		long lastDate = 0;
		try {
			curDate = sdf.parse(nowTime).getTime();
			if (StringTool.isNotNull(lastTime)) {
				lastDate = sdf.parse(lastTime).getTime();
			}
			else{
				// With no stored day, lastDate stays 0, so the picture is shown the first time its
				// data is present.
				lastDate = 0;
			}
		} catch (ParseException e) {
			// If parsing fails, curDate can stay 0, which makes the gap zero or negative, and the
			// plain dialog is used.
			e.printStackTrace();
		}
		final long oneDay = 86400000;
		long time = curDate - lastDate;
		// The picture needs the cached exit bean and its bitmap, a full day since it was last
		// shown, and a non-empty S_exitDlgUrl; all three are filled in getNewPopBean for type 21.
		if (exitPopBean != null && exitPopBean.bitmap != null && time >= oneDay && StringTool.isNotNull(ControlConfig.S_exitDlgUrl)) {  //判断今天是否需要显示退出图，如果与上次记录时间间隔大于一天则需要显示
			// The day is stored only when the picture is shown, so the plain dialog does not reset
			// the one-day gap.
			SharedDataTool.setSharedData(context, "exitImgShowTime", nowTime);
			dialog.bindLayout(tipsBean.getWtitle(), tipsBean.getWcontent(), exitPopBean.bitmap);
		}
		else{
			dialog.bindLayout(tipsBean.getWtitle(), tipsBean.getWcontent());
		}
		// The left button only closes the dialog. In this method only onClick from the callback is
		// used; oncancel and checkIsShow are not called.
		dialog.setLeftButton(tipsBean.getWleftMsg(),new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setRightButton(tipsBean.getWrightMsg(), new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callBack.onClick(tipsBean);
			}
		});   
		dialog.show();
	}
	/**
	 * 更新日历列表
	 */
	public void updateCalendar(){
		String url = GameCalendarListBean.getCalendarURL(90);
		// The response goes to GameCalendarParser, and the empty Handler just receives the reply
		// message. The fixed key means a repeated call replaces the pending request, and a budget
		// of 1 sends it at most once.
		deskConnect.addConnect("updateCalendar", new DeskConnectBean(context, url, new GameCalendarParser(context), new Handler(), 1, 1));
	}
	/**
	 * 重登录后弹窗以及操作 (新浪支付)
	 */
	public void getTipsAfterLogin(){
		// The same flow as getZxTip, for tip type "18", with its own statistics code and interval
		// key.
		getInfoTips("18", 1, new TipCallBack() {
			@Override
			public void oncancel(BaseBean tipsBean) {
				NewPopBean popBean = (NewPopBean) tipsBean;
				StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap005", "18", popBean.clientTipsList.get(0).wtitle, false);
			}
			@Override
			public void onClick(BaseBean tipsBean) {
				NewPopBean popBean = (NewPopBean) tipsBean; //强转
				String Url = popBean.clientTipsList.get(0).wcontent.buttons.get(1).buttonLink; //获取按钮跳转连接
				int isButtonLoacl = popBean.clientTipsList.get(0).wcontent.buttons.get(1).isButtonLocal;//0跳H5 其他跳投注
				//跳转H5 或投注
				if (StringTool.isNotNull(Url)) {
					if (isButtonLoacl == 0) {
						// Only the web target gets a trimmed link; the lottery jump uses the link
						// unchanged.
						ActivityTool.toWebviewUI(context, null, new String[][]{{"url", Url.toString().trim()}});
					}
					else{
						ParamBean bean = new ParamBean(Url, null);
						LotteryTypeTool.toLotteryById(context, bean);
					}
				}
				//流量统计
				StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap005", "18", popBean.clientTipsList.get(0).wtitle, true);
			}
			@Override
			public boolean checkIsShow(BaseBean tipsBean) {
				return Tool.checkIntervalIsYes(context, "updateSinaPayFlag", 86400000);
			}
		});
	}
	/**
	 * 注册成功弹窗
	 * @param parentView
	 */
	public void showRegSucDialog(View parentView){
		// All fields read below must be present: a loaded bitmap, tip 0 with content and at least
		// one style, two buttons, and a non-empty link on button 1. Otherwise nothing is shown.
		if (regPopBean != null && regPopBean.clientTipsList != null && regPopBean.bitmap != null && regPopBean.clientTipsList.size() >= 1
				&& regPopBean.clientTipsList.get(0).wcontent != null && regPopBean.clientTipsList.get(0).wcontent.tipsStyles.size() >= 1 && regPopBean.clientTipsList.get(0).wcontent.buttons.size() >= 2
				&& !StringTool.isNull(regPopBean.clientTipsList.get(0).wcontent.buttons.get(1).buttonLink)) {
			final String url = regPopBean.clientTipsList.get(0).wcontent.buttons.get(1).buttonLink;
			final int isButtonLocal = regPopBean.clientTipsList.get(0).wcontent.buttons.get(1).isButtonLocal;
			View regDialogView = LayoutInflater.from(context).inflate(R.layout.cydatix_lottery_regsuc, null);
			// A full-screen, focusable PopupWindow anchored to parentView; parentView must be
			// attached to a window for showAtLocation to work.
			final PopupWindow dialogPop = new PopupWindow(context);
			dialogPop.setContentView(regDialogView);
			dialogPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			dialogPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			dialogPop.setFocusable(true);
			dialogPop.setOutsideTouchable(true);
			// A transparent background drawable is set so that touches outside the popup and the
			// back key can dismiss it.
			dialogPop.setBackgroundDrawable(new ColorDrawable(0));
			dialogPop.showAtLocation(parentView, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0);
			TextView tvImg = (TextView) regDialogView.findViewById(R.id.tvRegSucImg);
			if (regPopBean.bitmap != null) {
				tvImg.setBackgroundDrawable(new BitmapDrawable(context.getResources(), regPopBean.bitmap));
			}
			else{
				tvImg.setBackgroundResource(R.drawable.cydatix_lottery_regdialog);
			}
			regDialogView.findViewById(R.id.diaBtnLeft).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closing with the left button stores "true" under regSuc_ plus the account,
					// but only while a user is logged in.
					if(UserTool.isLogin()){
						SharedDataTool.setSharedData(context, "regSuc_"+AppData.userData.getAccount(), "true");
					}
					dialogPop.dismiss();
				}
			});
			regDialogView.findViewById(R.id.diaBtnRight).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//跳转H5 或投注
					if (isButtonLocal == 0) {
						// The extra type value "regSuc" is passed to the web screen along with the
						// link.
						ActivityTool.toWebviewUI(context, null, new String[][]{{"url", url}, {"type", "regSuc"}});
					}
					else{
						ParamBean bean = new ParamBean(url, null);
						LotteryTypeTool.toLotteryById(context, bean);
					}
					dialogPop.dismiss();
				}
			});
		}
	}
	/**
	 * 获取推送弹窗
	 * @param type 弹框类型
	 */
	public void getNewPopBean(final int type){
		Handler mHandler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				// msg.obj is cast to BaseBean whatever msg.what is; a parse failure is swallowed
				// and leaves popBean null, so nothing happens.
				final BaseBean baseBean = (BaseBean) msg.obj;
				NewPopBean popBean = null;
				try {
					popBean = JSON.parseObject(baseBean.respMesg, NewPopBean.class);
				} catch (Exception e) {}
				if (popBean != null) {
					// The bean is cached by type before msg.what is checked, so a reply is stored
					// even when it is not code 1.
					switch (type) {
					case 19://注册成功
						regPopBean = popBean;
						break;
					case 21://退出提示
						exitPopBean = popBean;
						break;
					default:
						break;
					}
					switch (msg.what) {
					case 1:
						if (popBean != null && popBean.clientTipsList!= null 
								&& popBean.clientTipsList.size() > 0 
								&& popBean.clientTipsList.get(0).wcontent != null 
								&& popBean.clientTipsList.get(0).wcontent.tipsStyles.size() > 0) {
							// Only the first style's picture is loaded. When it arrives, it is
							// attached to whichever bean the field holds at that moment.
							final TipstyleBean  tipstyleBean = popBean.clientTipsList.get(0).wcontent.tipsStyles.get(0);
							ImageTool.loadSDBitmap(context, tipstyleBean.pic, new ImageTool.SDCImageCallback() {
								@Override
								public void imageLoad(Bitmap bitmap) {
									if(bitmap != null){
										switch (type) {
										case 19:
											if (regPopBean != null) {
												regPopBean.bitmap = bitmap;
											}
											break;
										case 21://退出提示
											if (exitPopBean != null) {
												exitPopBean.bitmap = bitmap;
												// For the exit tip, the picture link is stored
												// globally, and showExitDialog requires it to be
												// non-empty.
												ControlConfig.S_exitDlgUrl = tipstyleBean.picLink;
											}
											break;
										default:
											break;
										}
									}
								}
							});
						}
						break;
					}
				}
			};
		};
		String imgUrl = InfoTipBean.getTipsDialogURL(""+type);
		// The key is "infoTip" plus the type number, the same scheme as getInfoTips, so a matching
		// tip type would share the same table entry.
		deskConnect.addConnect("infoTip"+type, new DeskConnectBean(context, imgUrl, null, mHandler, 1, 1));
	}
	/**
	 * 显示弹框的回调接口
	 */
	public static interface TipCallBack{
		/**
		 * 点击功能区
		 * @param tipsBean
		 */
		public void onClick(BaseBean tipsBean);
		/**
		 * 点击取消
		 * @param tipsBean
		 */
		public void oncancel(BaseBean tipsBean);
		/**
		 * 判断是否显示
		 * @param tipsBean
		 * @return
		 */
		public boolean checkIsShow(BaseBean tipsBean);
	} 
}
