/*
 * Base activity for a lottery betting screen. onCreate runs initMain, which reads the launching
 * intent, lets the subclass fill the play-type data and parameters, then builds the views, title,
 * bottom bar and right-side menu, and shows the current play type. Network lookups for bonus text,
 * an expandable note and disabled play types or numbers reply through callbacks that write shared
 * fields and update views. Choosing a play type in the title popup swaps gpcBetInfoBean and
 * refreshes the title, term and bottom text. The bottom bar's clear and bet buttons delegate to
 * lottmatServer, which the hosted fragment registers. initDisPlays and initTitle dereference
 * gpcBetInfoBean, so the abstract init steps must have set it before they run.
 */
package com.cysabex.widget.betgpc.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.bet.control.title.TitleBean;
import com.cysabex.widget.bet.control.title.TitleControl;
import com.cysabex.widget.bet.control.tool.ControlTool;
import com.cysabex.widget.bet.control.tool.ExpandableTextTool;
import com.cysabex.widget.betconfirm.ui.fragment.CfmBottomFragment;
import com.cysabex.widget.betgpc.baseserver.LottmatServer;
import com.cysabex.widget.betgpc.common.DisableTool;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.common.JiajiangTool;
import com.cysabex.widget.betgpc.common.TermControlTool;
import com.cysabex.widget.betgpc.control.XianHaoUI;
import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;
import com.cysabex.widget.betgpc.domain.entry.DisableBean;
import com.cysabex.widget.betgpc.trend.PullDownScorllTouchLister;
import com.cysabex.widget.betgpc.view.BottomControl;
import com.cysabex.widget.betgpc.view.GpcSelectPopup;
import com.cysabex.widget.betgpc.view.PlayTypeInfoLinear;
import com.cysabex.widget.betjc.view.NonScrollHorScrollView;
import com.velteren.bet.config.LotteryConfig;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivationTool;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseGpcCenterUI extends BaseUI {
	public NonScrollHorScrollView nonScrollHorScrollView;
	public FrameLayout fr_container;
	public TitleControl titCtl;
	public FrameLayout pulldownView;
	protected LinearLayout playTypeLinear;
	protected FrameLayout timeCountDown;
	public BottomControl bottomCtl;
	public PlayTypeInfoLinear infoLinear;
	public LinearLayout rightMenuLayout;
	protected BasePullDownFragment basePullDownFragment;
	public String lotteryName;

	public DisableTool disableTool;
	public GpcBetInfoBean gpcBetInfoBean;
	/**
	 * Maps a play type name to its bet-info bean; changePlayType, parserJiajiangJson and
	 * getGpcBetInfoBean look beans up here by name.
	 */
	public HashMap<String, GpcBetInfoBean> playTypeNameMap;
	public ParamBean paramBean;
	/**
	 * Maps a play type code to a name key of playTypeNameMap; when null or empty,
	 * getGpcBetInfoBean falls back to a fixed default bean.
	 */
	public HashMap<String, String> playTypeMap;
	/**
	 * Names walked by parserJiajiangJson; each must be a key of playTypeNameMap.
	 */
	public String[] playTypeSort;

	@SuppressLint("ClickableViewAccessibility")
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (isMenuShow) {
				dismissMenu();
			}
			return true;
		}
	};

	/**
	 * True while the horizontal scroll view is shifted to reveal the right menu; changed only
	 * through showMenu and dismissMenu.
	 */
	private boolean isMenuShow = false;
	public SzcBetItemBean szcBetItemBean;
	public HashMap<String, String[]> yilouHashMap;

	/**
	 * Non-null only while the play-type popup is open; its dismiss override sets it back to null,
	 * which lets initExpandableText know whether an open popup needs late-arriving text.
	 */
	protected GpcSelectPopup gpcSelectPopup = null;
	/**
	 * True while no popup is open; it blocks a second popup from opening and drives the title
	 * arrow background.
	 */
	public boolean isClickTitleCenter = true;

	public ArrayList<SzcBetItemBean> betItemBeans;
	public LottmatServer lottmatServer;
	public DisableBean disableBean;
	public TermControlTool termControlTool;
	protected View disPlayIconView;

	/**
	 * Filled asynchronously by initExpandableText and empty until that request succeeds.
	 */
	public String expandString = "";
	public String expandUrl = "";
	public String expandGameSelect = "";

	public boolean isSelected = false;
	/**
	 * Set when DisableTool reports a disabled play type; hasDisablePlayType acts only when this is
	 * true and disablePlayBean is non-null.
	 */
	public boolean isDisablePlay = false;

	public DisableBean disablePlayBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView in initViews, because Android rejects window features
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		new ActivationTool(this).activationToTxt();
		initMain();
		ControlTool.displaySellStatus(that, paramBean);
	}

	protected void initMain() {
		GpcUtil.getScrParams(this);
		termControlTool = TermControlTool.getInstance(this);
		// Runs first so paramBean and lotteryName exist for every later step that reads
		// paramBean.lotteryId.
		getIntents(getIntent());
		initPlayTypeMap();
		initParam();
		initJiajiang();
		initExpandableText();
		// Views are found here, so the display, title and bottom setup must come after this call.
		initViews();
		initDisPlays();
		initTitle();
		initBottom();
		changFragment();
	}

	/**
	 * Resolves a code to a name through playTypeMap, fetches that name's bean, then calls
	 * readerPlayType with the code. For example, if "X" maps to "N", the result is
	 * playTypeNameMap.get("N").readerPlayType("X"). With no play type map, a new default bean is
	 * built on every call.
	 */
	public GpcBetInfoBean getGpcBetInfoBean(String playType) {
		GpcBetInfoBean gpcBetInfoBean;
		if (playTypeMap != null && !playTypeMap.isEmpty()) {
			gpcBetInfoBean = playTypeNameMap.get(playTypeMap.get(playType));
			gpcBetInfoBean = gpcBetInfoBean.readerPlayType(playType);
		} else
			gpcBetInfoBean = new GpcBetInfoBean("303", "202", "", "", "");
		return gpcBetInfoBean;
	}

	public String getLotteryName() {
		return LotteryConfig.LotteryNameMap.get(paramBean.lotteryId);
	}

	protected void initJiajiang() {
		// Requests the bonus text for this lottery; the callback hands the JSON string to
		// parserJiajiangJson.
		new JiajiangTool().getjiajiangicon(this, paramBean.lotteryId,
				netConnect, new JiajiangTool.JiajiangInterface() {

					@Override
					public void getJiajiangString(String desc) {
						parserJiajiangJson(desc);
					}
				});
	}

	protected void initExpandableText() {
		ExpandableTextTool textTool = new ExpandableTextTool();
		// On success, stores the note, link and game selection. If the note is non-empty and a
		// popup is already open, the text is pushed into it; otherwise initTitleCenter passes the
		// text to the popup when it is created.
		textTool.getExpandableText(this, netConnect, "29",
				paramBean.lotteryId, new ExpandableTextTool.IExpandGet() {

					@Override
					public void getSucceed(ExtendInfoBean infoBean) {
						expandString = infoBean.getNote();
						expandUrl = infoBean.getLink();
						expandGameSelect = infoBean.getGameSelect();
						if (StringTool.isNotNull(expandString)
								&& gpcSelectPopup != null) {
							gpcSelectPopup.setExpandText(expandString,
									expandUrl, expandGameSelect);
						}
					}
				});
	}

	/**
	 * desc is a JSON object keyed by play type code. For each name in playTypeSort, every code in
	 * that bean's playTypes found in the JSON marks the bean as having a bonus and stores the text
	 * at the same index of jiajiangStrings, so that array must be at least as long as playTypes.
	 * Example: playTypes {"a","b"} and JSON {"b":"x"} give isJiajiang true and
	 * jiajiangStrings[1]="x", with index 0 untouched.
	 */
	protected void parserJiajiangJson(String desc) {
		try {
			JSONObject jsonObject = new JSONObject(desc);
			for (String playTypeName : playTypeSort) {
				GpcBetInfoBean betduojiangBean = playTypeNameMap
						.get(playTypeName);
				String[] playTypes = betduojiangBean.playTypes;
				for (int i = 0; i < playTypes.length; i++) {
					if (jsonObject.has(playTypes[i])) {
						betduojiangBean.isJiajiang = true;
						betduojiangBean.jiajiangStrings[i] = jsonObject
								.optString(playTypes[i], "");
					}
				}
			}
		} catch (JSONException e) {
			GpcUtil.logInfo("解析加奖文字出错:" + e.getMessage());
		}
	}

	protected void setKjCountDown(BaseKjCountDown kjCountDown) {
		// Places the given countdown fragment in the timeCountDown container without adding it to
		// the back stack.
		this.replaceFragment(R.id.timeCountDown, kjCountDown, "", false);
	}

	protected void initPullDown(int mainHight, int halfHight,
			BasePullDownFragment basePullDownFragment) {
		// Installs the pull-down fragment and creates the touch listener sized by the two heights;
		// from then on, dispatchTouchEvent forwards every event to it.
		this.replaceFragment(R.id.pulldownView, basePullDownFragment,
				"pullDownTag", false);
		pullDownScorllTouchLister = new PullDownScorllTouchLister(
				playTypeLinear, pulldownView, halfHight, mainHight,
				basePullDownFragment);
	}

	public PullDownScorllTouchLister pullDownScorllTouchLister;

	@Override
	public void onResume() {
		super.onResume();
		GpcUtil.logInfo(".........BaseGpcCenterUI.....onResume");
		termControlTool = TermControlTool.getInstance(this);
		// Re-fetches the current term on every resume, not only on the first start.
		termControlTool.getCurrentTerm(netConnect, paramBean.lotteryId, paramBean.playType);
		// The scroll is reset only when the pull-down listener reports a non-zero showType.
		if (pullDownScorllTouchLister != null
				&& pullDownScorllTouchLister.showType != 0) {
			pullDownScorllTouchLister.reSetScroll();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The listener sees each event before normal dispatch, and its result is ignored, so child
		// views still receive the event.
		if (pullDownScorllTouchLister != null)
			pullDownScorllTouchLister.onTouch(playTypeLinear, ev);
		return super.dispatchTouchEvent(ev);
	}

	protected void initBottom() {
		bottomCtl.bindView(paramBean.lotteryId, true);
		bottomCtl.btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// lottmatServer is the sub fragment registered by BaseGpcFragment.setSubView.
				lottmatServer.clearAllData();
			}
		});
		bottomCtl.btnBet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null message means the selection passed its checks; any message stops the move
				// to the bet detail.
				String info = lottmatServer.displayErrorInfo();
				if (info == null) {
					lottmatServer.toBetDetail();
				}
			}
		});
		bottomCtl.setShaShakeSet(new BottomControl.ShaShakeSet() {
			@Override
			public void setYaoYiYao(boolean isYao) {
				lottmatServer.setNeedToUseShake(isYao);
			}
		});
	}

	public void setTxtBottom(int zhushu, int money) {
		bottomCtl.setTxtBottom(zhushu, money);
	}

	public void setBottomInfo() {
		// Reads the current gpcBetInfoBean, so after a play type change it shows that type's
		// bottom and bonus text.
		infoLinear.setJiangText(gpcBetInfoBean.getBottomString(),
				gpcBetInfoBean.getJiajiangString());
	}

	public void setIsYao(boolean yaoIsCan) {
		bottomCtl.setIsYao(yaoIsCan);
	}

	/**
	 * Also called from onActivityResult with the returned data, so a result replaces paramBean and
	 * both bet-item fields. A missing bet list becomes an empty list, while paramBean and
	 * szcBetItemBean stay null when their extras are absent.
	 */
	protected void getIntents(Intent intent) {
		Serializable lotParam = intent.getSerializableExtra("param_lottery");
		paramBean = (ParamBean) lotParam;
		lotteryName = getLotteryName();
		Serializable betitemobj = intent.getSerializableExtra("betitemlist_lottery");
		betItemBeans = (ArrayList<SzcBetItemBean>) betitemobj;
		Serializable objSer = intent.getSerializableExtra("szgpcBetItemBean");
		szcBetItemBean = (SzcBetItemBean) objSer;
		if (betItemBeans == null) {
			betItemBeans = new ArrayList<SzcBetItemBean>();
		}
	}

	protected void initViews() {
		setContentView(R.layout.betgpc_basecenter);
		titCtl = (TitleControl) findViewById(R.id.titleControl);
		pulldownView = (FrameLayout) findViewById(R.id.pulldownView);
		playTypeLinear = (LinearLayout) findViewById(R.id.playTypeLinear);
		timeCountDown = (FrameLayout) findViewById(R.id.timeCountDown);
		fr_container = (FrameLayout) findViewById(R.id.fr_container);
		nonScrollHorScrollView = (NonScrollHorScrollView) findViewById(R.id.scroll_center_container);
		rightMenuLayout = (LinearLayout) findViewById(R.id.rightLinear);
		bottomCtl = (BottomControl) findViewById(R.id.bottomCtl);
		infoLinear = (PlayTypeInfoLinear) findViewById(R.id.infoLiear);
		playTypeLinear.getLayoutParams().width = GpcUtil.getScrParams(this)[0];

		fr_container.setOnTouchListener(onTouchListener);
		timeCountDown.setOnTouchListener(onTouchListener);
		// Adds the play-introduction item at index 0, so a disabled-number item added later always
		// goes to index 1.
		initRightMenu();
	}

	private void initDisPlays() {
		// DisableTool callbacks: a disabled play type is stored and triggers a warning, disabled
		// numbers replace the right-menu item at index 1 and show the icon, no disabled numbers
		// hides the icon and removes that item, and no disabled play type clears the stored bean.
		disableTool = new DisableTool(this, netConnect,
				gpcBetInfoBean.lotteryId, new DisableTool.GetDisableInferface() {

					@Override
					public void getDisablePlayType(
							DisableBean getdisablePlayBean) {
						disablePlayBean = getdisablePlayBean;
						isDisablePlay = true;
						hasDisablePlayType();
					}

					@Override
					public void getDisableNumber(DisableBean disableBean) {
						// Removes any earlier index-1 item first, so repeated reports replace it
						// instead of stacking new items.
						if (rightMenuLayout.getChildCount() > 1) {
							rightMenuLayout.removeViewAt(1);
						}
						setRightMenuDisable(disableBean);
					}

					@Override
					public void getNoDIsableNumber() {
						setNoDisableNumber();
					}

					@Override
					public void getNoDisablePlayType() {
						disablePlayBean = null;
					}
				});
	}


	private void setDisableIconShow(boolean isShow) {
		if (disPlayIconView != null) {
			disPlayIconView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}
	/**
	 * Shows one dialog for each disabled entry whose play type appears in the current bean's
	 * disPlayMapTag. The play's display name comes from XianHaoUI.WAIFA_MAP, which initMap fills
	 * before each lookup.
	 */
	public void hasDisablePlayType(){
		if(isDisablePlay && disablePlayBean!=null){
			ArrayList<DisableBean.DisCon> disConList = disablePlayBean.disConList;
			for(DisableBean.DisCon disCon: disConList){
				if(gpcBetInfoBean.disPlayMapTag.contains(disCon.playType)){
					XianHaoUI.initMap();
					CustomDialog.Displaytitledialog(
							context,
							"提示",
							"您好，"
									+ XianHaoUI.WAIFA_MAP.get(disCon.playType)
									+ "玩法暂停销售，请您选择其他玩法进行投注。");
				}
			}
		}
		
	}

	protected void initTitle() {
		@SuppressLint("InflateParams")
		View rightContent = LayoutInflater.from(this).inflate(
				R.layout.betgpc_titleright_view, null);
		// The limit icon inside the title's right view; setDisableIconShow toggles it once the
		// disabled-number lookup answers.
		disPlayIconView = rightContent.findViewById(R.id.tvXianHao);
		TitleBean titBean = new TitleBean(0, this, lotteryName + "-"
				+ gpcBetInfoBean.playTypeName, rightContent, true);
		titCtl.bindView(titBean);
		titCtl.changeJiantouBg(isClickTitleCenter);
		titCtl.setLeftOnClicker(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// Tapping the title's right area toggles the side menu.
		titCtl.viewRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showOrHideRight();
			}
		});
	}

	/**
	 * The subclass supplies the popup labels and column count. A title tap opens the popup only
	 * when isClickTitleCenter is true. The dismiss override restores the flag, arrow and title and
	 * clears gpcSelectPopup, and a selection goes to changePlayType.
	 */
	public void initTitleCenter(final String[] firstStrings,
			final String[] secondStrings, final int colNum) {
		titCtl.setCenterOnClicker(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isClickTitleCenter) {
					isClickTitleCenter = false;
					titCtl.changeJiantouBg(isClickTitleCenter);
					gpcSelectPopup = new GpcSelectPopup(context,
							gpcBetInfoBean.playTypeName, firstStrings,
							secondStrings, playTypeNameMap, colNum,
							new GpcSelectPopup.SelectPopInterface() {
								@Override
								public void select(String playTypeName) {
									changePlayType(playTypeName);
								}
							}) {
						@Override
						public void dismiss() {
							super.dismiss();
							isClickTitleCenter = true;
							titCtl.changeJiantouBg(isClickTitleCenter);
							titCtl.setTitleTxt(lotteryName + "-"
									+ gpcBetInfoBean.playTypeName);
							gpcSelectPopup = null;
						}
					};
					if (StringTool.isNotNull(expandString)) {
						gpcSelectPopup.setExpandText(expandString, expandUrl,
								expandGameSelect);
					}
					gpcSelectPopup.showAsDropDown(titCtl);
				}
			}
		});
	}

	/**
	 * playTypeName must be a key of playTypeNameMap. The bean's state is reset before the screen
	 * refresh, so the new play type starts without earlier selections.
	 */
	public void changePlayType(String playTypeName) {
		GpcUtil.logInfo("切换到玩法" + playTypeName);
		gpcBetInfoBean = playTypeNameMap.get(playTypeName);
		gpcBetInfoBean.resetGpcBetInfoBean();
		changFragment();
	}

	/**
	 * Refreshes the title, requests the current term for paramBean's lottery and play type, and
	 * updates the bottom text from gpcBetInfoBean.
	 */
	public void changFragment() {
		GpcUtil.logInfo("切换Fragment" + gpcBetInfoBean.playTypeName);
		titCtl.setTitleTxt(lotteryName + "-" + gpcBetInfoBean.playTypeName);
		termControlTool.getCurrentTerm(netConnect, paramBean.lotteryId, paramBean.playType);
		setBottomInfo();
	}

	private void initRightMenu() {
		createRightMenuItem(0, "玩法\n介绍 ", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("lotteryId", gpcBetInfoBean.lotteryId);
				ActivityTool.toHostNativeByUikey(context, "uikey_playinfo",
						intent);
			}
		});
	}

	private void setNoDisableNumber() {
		setDisableIconShow(false);
		if (rightMenuLayout.getChildCount() > 1) {
			rightMenuLayout.removeViewAt(1);
		}
	}

	private void setRightMenuDisable(final DisableBean disableBean) {
		// Stamps the bean with the current term before XianHaoUI receives it.
		disableBean.term = termControlTool.term;
		setDisableIconShow(true);
		createRightMenuItem(1, "限号\n列表", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("disableBean", disableBean);
				ActivityTool.forwardTarget(context, XianHaoUI.class, intent);
			}
		});
	}

	/**
	 * Inflates a menu item with the given label and click handler and inserts it at index, which
	 * must not exceed the current child count.
	 */
	private void createRightMenuItem(int index, String itemName,
			View.OnClickListener listener) {
		View menuItem = LayoutInflater.from(this).inflate(
				R.layout.betjc_right_menu_item, null);
		TextView tv_join_hm = (TextView) menuItem
				.findViewById(R.id.tv_menu_item_name);
		tv_join_hm.setText(itemName);
		menuItem.setOnClickListener(listener);
		rightMenuLayout.addView(menuItem, index);
	}


	protected void dismissMenu() {
		isMenuShow = false;
		nonScrollHorScrollView.scrollTo(0, 0);
	}

	/**
	 * The menu is revealed by scrolling the container 75 dp to the right; dismissMenu scrolls it
	 * back to 0.
	 */
	protected void showMenu() {
		isMenuShow = true;
		nonScrollHorScrollView.scrollTo(GpcUtil.dpToPx(this, 75), 0);
	}


	public void showOrHideRight() {
		if (isMenuShow)
			dismissMenu();
		else
			showMenu();
	}

	/**
	 * isSelected becomes true as soon as any entry is above zero; null, empty or all-nonpositive
	 * input gives false. Example: {0, 2, 0} sets true at i = 1 and returns.
	 */
	public void checkIsSelected(int[] params) {
		if (params != null && params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				if (params[i] > 0) {
					isSelected = true;
					return;
				}
			}
		}
		isSelected = false;
	}


	/**
	 * Runs right after getIntents in initMain, so paramBean is already available.
	 */
	protected abstract void initPlayTypeMap();

	/**
	 * Runs once in initMain and again from onActivityResult after new intent data is read.
	 */
	protected abstract void initParam();

	protected abstract void setPullDownView();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 500 with non-null data re-reads the extras, reruns initParam and
		// refreshes the screen.
		if (resultCode == 500
				&& data != null) {
			getIntents(data);
			initParam();
			changFragment();
		}
	}

	@Override
	public void finish() {
		// Releases the term tool and resets the confirm fragment's static values before the
		// activity finishes.
		if (termControlTool != null) {
			termControlTool.destroy();
		}
		CfmBottomFragment.initStaticValue();
		System.gc();
		super.finish();
	}

}
