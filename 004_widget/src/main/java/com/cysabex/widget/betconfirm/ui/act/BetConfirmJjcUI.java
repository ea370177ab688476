/*
 * Activity screen that confirms a sports-lottery bet slip before purchase. It reads the lottery
 * parameters and the chosen matches from the launching intent, then builds a match list fragment
 * and a bottom fragment chosen by lottery id. The two fragments are linked so the bottom fragment
 * can call back into the list through its listener field. A detail popup summarises the selected
 * matches, multiple, bet count and money. On commit it checks the password and balance, builds a
 * bet URL with Base64-encoded content taken from the bottom fragment, and sends it; leaving
 * returns the parameters, and on one path the match list, to the caller.
 */
package com.cysabex.widget.betconfirm.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.bet.control.title.TitleBean;
import com.cysabex.widget.bet.control.title.TitleControl;
import com.cysabex.widget.betconfirm.service.CfmJjcService;
import com.cysabex.widget.betconfirm.service.CfmLotteryServiceFactory;
import com.cysabex.widget.betconfirm.tool.Base64;
import com.cysabex.widget.betconfirm.ui.fragment.CfmBottomFragment;
import com.cysabex.widget.betconfirm.ui.fragment.jc.CfmJczqBottomFragment;
import com.cysabex.widget.betconfirm.ui.fragment.jc.CfmJjcBottomFragment;
import com.cysabex.widget.betconfirm.ui.fragment.jc.CfmJjcListFragment;
import com.cysabex.widget.betconfirm.ui.fragment.jc.CfmSfcBottomFragment;
import com.velteren.bet.config.LotteryConfig;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 竞彩投注确认
 */
public class BetConfirmJjcUI extends BaseBetUI {
	/** 对阵列表Fragment */
	public CfmJjcListFragment jjcListFragment;
	
	/** 底部Fragment */
	public CfmJjcBottomFragment jjcBottomFragment;
	
	public FrameLayout viewCfmBody; // 投注栏Body
	
	public FrameLayout viewCfmBottom; // 底部布局

	/**
	 * One list instance is shared by this activity and both fragments; showBetDetail reads its
	 * selection and dan flags, and backToPre checks whether it is empty.
	 */
	public ArrayList<JcBetItemBean> jcBeanList; // 竞彩集合
	
	public View rightContent; // 标题右侧布局
	
	public LayoutInflater inflater;  
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initViews builds the fragments afresh from the intent. The old ones are not restored: they get
		// their data and listeners only through their constructors, so the system can't re-create them.
		super.onCreate(null);
		// Must run before setContentView, since window features can't be requested once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.betcfm_main);
		// initParams must run before initViews, which reads paramBean and jcBeanList, and
		// initViews before setClickListener, which uses titleCtl and rightContent.
		initBase();
		initParams();
		initViews();
		setClickListener();
	}
	
	public void initParams() {
		paramBean = (ParamBean) getIntent().getSerializableExtra("param_lottery");
		if (paramBean == null) {
			UiTool.DisplayToast(that, "没有传入彩种参数对象");
		} else {
			jcBeanList = (ArrayList<JcBetItemBean>) getIntent().getSerializableExtra("jcBeanList");
			// Defaults to an empty list so later size and isEmpty calls have a list to work on; an
			// empty list also lets backToPre leave without a prompt.
			if (jcBeanList == null) {
				jcBeanList = new ArrayList<JcBetItemBean>();
			}
			// Lotteries 407 and 406 get a fixed term in place of the one passed in; getShopUrl
			// sends it as issueNo and getSfcShopUrl as the first part of multiples.
			if ("407".equals(paramBean.lotteryId)) {
				paramBean.term = "20000";
			} else if ("406".equals(paramBean.lotteryId)) {
				paramBean.term = "10000";
			}
			// Later code casts this service to CfmJjcService, both for the list fragment and for
			// the selection names in the detail text.
			cfmService = CfmLotteryServiceFactory.CreateService(paramBean);
			if (cfmService == null) {
				UiTool.DisplayToast(that, "无法识别彩种参数");
			}
		}
	}
	
	public void initViews() {
		inflater = LayoutInflater.from(this); 
		titleCtl = (TitleControl) findViewById(R.id.ctlTitle);
		// Inflated with no parent and handed to the title bar as its right-side view;
		// setClickListener makes it return to the caller with the list.
		rightContent = inflater.inflate(R.layout.betcfm_title_jjc, null); 
		titleCtl.bindView(new TitleBean(1, that, LotteryConfig.LotteryNameMap.get(paramBean.lotteryId) + "-投注列表", rightContent, false));
		
		viewCfmBody = (FrameLayout) findViewById(R.id.viewCfmBody);
		viewCfmBottom = (FrameLayout) findViewById(R.id.viewCfmBottom);
		
		// 底部
		if ("407".equals(paramBean.lotteryId)) {
			jjcBottomFragment = new CfmJczqBottomFragment(paramBean, jcBeanList);
		} else if (LotteryTypeTool.isSfc(paramBean.lotteryId)) {
			jjcBottomFragment = new CfmSfcBottomFragment(paramBean, jcBeanList);
		} else {
			jjcBottomFragment = new CfmJjcBottomFragment(paramBean, jcBeanList);
		}
		
		// body
		jjcListFragment = new CfmJjcListFragment(paramBean, jcBeanList, jjcBottomFragment, (CfmJjcService)cfmService);
		
		// Two-way link: the list fragment gets the bottom fragment through its constructor, and
		// the bottom fragment gets the list fragment as its listener here, before either is
		// placed.
		jjcBottomFragment.onJjcGuoguanListener = jjcListFragment;
		
		replaceFragment(R.id.viewCfmBody, jjcListFragment, null, false);
		replaceFragment(R.id.viewCfmBottom, jjcBottomFragment, null, false);
	}

	public void setClickListener() {
		titleCtl.setLeftOnClicker(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				backToPre();
			}
		});
		
		rightContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Return type 2 puts the current jcBeanList into the result intent.
				finishReturn(2, 500);
			}
		});
	}
	
	@Override
	public void showBetDetail() {
		// Money and bet count come from the bottom fragment's detailData, the multiple from the
		// static bei field.
		showBetDetail(titleCtl, jjcBottomFragment.detailData.betMoneyShow, CfmJjcBottomFragment.bei, jjcBottomFragment.detailData.betZhushu, jjcBottomFragment.getGuoguanNames());
	}
	
	/**
	 * 显示投注详情
	 */
	public void showBetDetail(View parent, int money, int beishu, int zhushu, String guoguanNames) {
		// Any open detail popup is closed before a new one is inflated from betcfm_detail_jjc,
		// which sets the detailView used below.
		closeBetDetail();
		doBetDetail(R.layout.betcfm_detail_jjc);
		
		getDkqData(paramBean.lotteryId, money);
		
		TextView detailTxt = (TextView) detailView.findViewById(R.id.detailTxt); 
		detailTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
		StringBuffer selTxt = new StringBuffer("");
		String maohao = ": ";
		String vs = " VS ";
		String guo1 = "[";
		String guo2 = "]";
		String space = " ";
		String dan = "胆";
		int size = jcBeanList.size();
		int selCount = 0;
		for (int i = 0; i < size; i++) {
			JcBetItemBean itemBean = jcBeanList.get(i);
			if (itemBean.isSelected()) {
				JjcAgainstBean.MatchBean match = itemBean.getMatchBean();
				selCount++;
				// For 406 the guest team comes first; for other ids the home team comes first,
				// followed by the concede value when playType is 470. A line then reads like Home
				// -1 VS Guest: [names], with 胆 appended for a dan match.
				if ("406".equals(paramBean.lotteryId)) {
					selTxt.append(match.getGuestTeam()).append(vs).append(match.getHomeTeam()).append(maohao);
				} else {
					selTxt.append(match.getHomeTeam());
					if ("470".equals(paramBean.playType)) {
						String concede = match.getConcede();
						selTxt.append(space).append(concede);
					}
					selTxt.append(vs).append(match.getGuestTeam()).append(maohao);
				}
				
				selTxt.append(guo1).append(((CfmJjcService)cfmService).getSelItemNames(paramBean, itemBean, 0)).append(guo2);
				if (itemBean.isDan()) {
					selTxt.append(space).append(dan);
				}
				selTxt.append("\n");
			}
		}
		
		// 不足5行时补空行
		if (selCount < 5) {
			for (int i = 0; i < 5 - selCount; i++) {
				selTxt.append("\n");
			}
		}
		// Every selected line and every padding line ends in a newline, so the buffer is never
		// empty here and this drops the final one. With 2 selections, 3 newlines are padded;
		// removing the last leaves 2 text lines and 3 empty ones, five in all. With none selected,
		// five empty lines remain.
		selTxt.deleteCharAt(selTxt.length() - 1);
		
		detailTxt.setText(selTxt.toString());
		TextView detailBeiTxt = (TextView) detailView.findViewById(R.id.detailBeiTxt); 
		detailBeiTxt.setText("" + beishu);
		TextView detailMoneyTxt = (TextView) detailView.findViewById(R.id.detailMoneyTxt); 
		detailMoneyTxt.setText("¥" + money);
		TextView detailZhuTxt = (TextView) detailView.findViewById(R.id.detailZhuTxt); 
		detailZhuTxt.setText(zhushu + "");
		TextView detailGgTxt = (TextView) detailView.findViewById(R.id.detailGgTxt); 
		setXieyiClick(detailView.findViewById(R.id.ivXieyiCheck), detailView.findViewById(R.id.tvXieyi));
		
		// INVISIBLE rather than GONE keeps the pass-type row's space in the layout for isSfc
		// lotteries.
		if (LotteryTypeTool.isSfc(paramBean.lotteryId)) {
			detailView.findViewById(R.id.detailGgView).setVisibility(View.INVISIBLE);
		} else {
			detailGgTxt.setText(guoguanNames);
		}
	}
	
	@Override
	public void commit() {
		// Nothing happens unless checkUserPwd passes; the balance must be at least
		// detailData.betMoneyShow, otherwise a top-up dialog is shown.
		if (checkUserPwd()) { 
			if(getUserMoney() >= jjcBottomFragment.detailData.betMoneyShow) { // 足够余额
				startShopping();
			} else { // 不足余额
		   		shoppingFailDialog(context, 1, "马上充值", "您的余额不足,请及时充值!");
			}
		}
	}
	
	public void startShopping() {
		String url;
		if (LotteryTypeTool.isSfc(paramBean.lotteryId)) {
			url = getSfcShopUrl();
		} else {
			url = getShopUrl();
		}
		// isSfc lotteries use the betPlan endpoint, all others the bd endpoint; the chosen URL
		// goes through HttpParamTool.getResultUrl with 0 before sendBetUrl.
		String betUrl = HttpParamTool.getResultUrl(url, 0); 
		sendBetUrl(betUrl);
	}
	
	/**
	 * 获取投注URL
	 */
    public String getShopUrl() {
        StringBuffer betUrlBuffer = new StringBuffer(); 
        betUrlBuffer.append(AcpConfig.S_serverURL + "/bet/bd.do?");
        HashMap<String, String> paramMap = new HashMap<String, String>(); 
        // Play type JCZQ2X1 is sent as game 4077 and differs from play type 4077 only by spfHt,
        // which is 0 for 4077 and 1 for JCZQ2X1. Other play types are sent as given.
        if ("JCZQ2X1".equals(paramBean.playType)) {
            paramMap.put("gameId", "4077"); 
        } else {
            paramMap.put("gameId", paramBean.playType); 
        }
        paramMap.put("issueNo", paramBean.term); // 期号
        paramMap.put("amount", String.valueOf(jjcBottomFragment.detailData.betMoneyShow)); // 金额
        // The bet content string is turned into bytes with the platform default charset and then
        // Base64-encoded.
        paramMap.put("content", Base64.encode(jjcBottomFragment.detailData.betContent.getBytes())); // 投注内容
        paramMap.put("passType", jjcBottomFragment.getGuoguanTypes()); // 过关方式
        paramMap.put("multiple", String.valueOf(CfmBottomFragment.bei)); // 投注倍数
        if ("407".equals(paramBean.lotteryId) || "406".equals(paramBean.lotteryId)) {
            paramMap.put("extendInfo", "0");
        }
        if ("4077".equals(paramBean.playType)) {
            paramMap.put("spfHt", "0");
        } else if ("JCZQ2X1".equals(paramBean.playType)) {
            paramMap.put("spfHt", "1");
        }
        // giftId is added only when isSeleteDkq reports a selection, taken from dkqBean.
        if (isSeleteDkq()) {
            paramMap.put("giftId", dkqBean.getGiftId());
        }
        String paramUrl = HttpParamTool.getUrlParam(paramMap); 
        betUrlBuffer.append(paramUrl);
        return betUrlBuffer.toString();
    }
	
	public String getSfcShopUrl() {
		StringBuffer betUrlBuffer = new StringBuffer(); 
		betUrlBuffer.append(AcpConfig.S_serverURL + "/bet/betPlan.do?");
		HashMap<String, String> paramMap = new HashMap<String, String>(); 
		// Unlike getShopUrl, gameId is the lottery id and no passType or issueNo is sent; the
		// issue travels inside multiples, e.g. term 12345 with bei 3 gives 12345-3.
		paramMap.put("gameId", paramBean.lotteryId); 
		paramMap.put("amount", String.valueOf(jjcBottomFragment.detailData.betMoneyShow)); // 金额
		paramMap.put("content", Base64.encode(jjcBottomFragment.detailData.betContent.getBytes())); // 投注内容
		paramMap.put("multiples", paramBean.term + "-" + CfmBottomFragment.bei); // 期号-倍数
		paramMap.put("extendInfo", "0");
		paramMap.put("issueCount", "1");
		paramMap.put("stopPrizeLevel", "-9");
		if (isSeleteDkq()) {
			paramMap.put("giftId", dkqBean.getGiftId());
		}
		String paramUrl = HttpParamTool.getUrlParam(paramMap); 
		betUrlBuffer.append(paramUrl);
		return betUrlBuffer.toString();
    }
	
	/**
	 * 返回前一页
	 */
	public void backToPre() {
		// With matches still in the list, the user must confirm because leaving clears the bet; an
		// empty list exits at once.
		if (!jcBeanList.isEmpty()) {
			exitWithAlert();
		} else {
			finishReturn(1, 500);
		}
	}
	
	/**
	 * 拦截返回提示
	 */
	public void exitWithAlert() {
		final CustomDialog dialog = new CustomDialog(getContext());
		dialog.bindLayout("提示", "退出后当前投注将清空，确定退出并返回主界面？");
		// Cancel only closes the dialog; confirm closes it and then finishes with return type 1,
		// which resets the bet.
		dialog.setLeftButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setRightButton("确认", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finishReturn(1, 500);
			}
		});
		dialog.show();
	}

	@Override
	public void finishReturn(int returnType, int resultCode) {
		Intent intent = new Intent();
		// Type 1 clears the static bottom-fragment values and the bottom fragment's parameters;
		// type 2 returns jcBeanList instead. paramBean is returned for every type, the result code
		// sent is 500 in every case, and releaseBase runs after finish.
		if (returnType == 1) {
			CfmBottomFragment.initStaticValue();
			jjcBottomFragment.initParams(); // 初始化相关参数
		} else if (returnType == 2) {
			intent.putExtra("jcBeanList", jcBeanList);
		}
		intent.putExtra("param_lottery", paramBean);
		context.setResult(500, intent);
		finish();
		releaseBase();
	}
	
	@Override
	public void afterSucceedFlush() {
		// After a successful refresh only the balance shown in the bottom fragment is redrawn.
		jjcBottomFragment.showYue();
	}

	@Override
	public void afterExtraBetSucceed() {
		// A finished extra bet leaves with return type 1, so the static values and bottom-fragment
		// parameters are reset.
		finishReturn(1, 500);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back is consumed, returning true, and routed to backToPre so it behaves like the title's
		// left button; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToPre();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
