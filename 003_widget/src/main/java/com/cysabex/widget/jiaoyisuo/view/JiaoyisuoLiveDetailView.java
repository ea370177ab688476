/*
 * Binds the exchange detail screen of one match. It looks up the views of the host
 * JiaoyisuoLiveDetailUI once, then offers update methods that fill the top bar, the three option
 * tabs, a five-level buy and sell tape, the member holding row and the average-price chart. Tab
 * taps store a selection of 1, 2 or 3 on mUI and ask jiaoyisuoLiveDetailTool for that option's
 * trade data by its id. Chart point taps ask the tool for one price point by id. The option list
 * and the selected tab live on mUI and are shared through its getters and setters. The constructor
 * must run initViews before setClickListener, and every update method relies on the fields
 * initViews assigns.
 */
package com.cysabex.widget.jiaoyisuo.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.guesslive.ui.GuessLiveQuizRecord;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoAvgPriceBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoMemberInventoryBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoQuizRaceBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoTradeTapeBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisyoTradeOptBean;
import com.cysabex.widget.jiaoyisuo.tool.JiaoyisuoLiveDetailTool;
import com.cysabex.widget.jiaoyisuo.ui.JiaoyisuoLiveChiCangUI;
import com.cysabex.widget.jiaoyisuo.ui.JiaoyisuoLiveDetailUI;
import com.cysabex.widget.jiaoyisuo.ui.JiaoyisuoLiveGuaDanUI;
import com.cysabex.widget.jiaoyisuo.widget.JiaoyisuoHelpPopwindow;
import com.cysabex.widget.scorelive.R;
import com.cysabex.widget.view.FooterView;
import com.cysabex.widget.view.MatchTopView;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Acts as the click listener for its own rows and tabs, the point listener for the spark-line
 * chart and the callback for the top bar, so user input on this screen comes back into this one
 * object.
 */
public class JiaoyisuoLiveDetailView implements
		View.OnClickListener,
		JiaoyisuoSparkLinesDraw.OnPointAtIndexListener,
		MatchTopView.MatchTopViewCallBack {
	/**
	 * Placeholder shown for each team's score when the whole score does not split into at least
	 * two parts.
	 */
	final String DEFAULT_STRING = "-";

	/**
	 * Matches either an ASCII colon or a full-width colon, so "2:1" and "2：1" both split into a
	 * home part and a guest part.
	 */
	final String REGEX_SCORE = ":|：";

	final String REGEX_TABLE_SCORE = ":|：|\\^";

	/**
	 * Chart that draws the average price list. updateAvgPriceList feeds it and registers this
	 * object as its point listener.
	 */
	private JiaoyisuoSparkLinesDraw lay;

	private MatchTopView matchTopView;

	/**
	 * Chart header texts for date, price and odds. updateAvgPriceList sets or clears them together
	 * with the label and unit texts below.
	 */
	private TextView textTradeChartTitleDate;
	private TextView textTradeChartTitlePrice;
	private TextView textTradeChartTitleOdds;

	private TextView textTradeChartTitlePriceTitle;
	private TextView textTradeChartTitlePriceUnit;
	private TextView textTradeChartTitleOddsTitle;

	/**
	 * Holding row, filled by updateMemberInventory.
	 */
	private TextView textMemberName;
	private TextView textMemberCostprice;
	private TextView textMemberAmount;
	private TextView textMemberMarketvalue;
	private TextView textMemberProfitrate;

	/**
	 * Five sell rows and five buy rows. The numbered price and number texts below belong to the
	 * row with the same number.
	 */
	private RelativeLayout relativeSold5;
	private RelativeLayout relativeSold4;
	private RelativeLayout relativeSold3;
	private RelativeLayout relativeSold2;
	private RelativeLayout relativeSold1;
	private RelativeLayout relativeBuy1;
	private RelativeLayout relativeBuy2;
	private RelativeLayout relativeBuy3;
	private RelativeLayout relativeBuy4;
	private RelativeLayout relativeBuy5;

	private RelativeLayout relativeJilu;
	private RelativeLayout relativeChicang;
	private RelativeLayout relativeGuadan;

	private TextView textSoldPrice5;
	private TextView textSoldPrice4;
	private TextView textSoldPrice3;
	private TextView textSoldPrice2;
	private TextView textSoldPrice1;
	private TextView textSoldNumber5;
	private TextView textSoldNumber4;
	private TextView textSoldNumber3;
	private TextView textSoldNumber2;
	private TextView textSoldNumber1;
	private TextView textBuyPrice5;
	private TextView textBuyPrice4;
	private TextView textBuyPrice3;
	private TextView textBuyPrice2;
	private TextView textBuyPrice1;
	private TextView textBuyNumber5;
	private TextView textBuyNumber4;
	private TextView textBuyNumber3;
	private TextView textBuyNumber2;
	private TextView textBuyNumber1;
	private TextView textSold5;
	private TextView textSold4;
	private TextView textSold3;
	private TextView textSold2;
	private TextView textSold1;
	private TextView textBuy5;
	private TextView textBuy4;
	private TextView textBuy3;
	private TextView textBuy2;
	private TextView textBuy1;

	/**
	 * The three option tabs. After setWinSelect, setLevelSelect or setLossSelect runs, exactly one
	 * of them carries the selected background.
	 */
	private LinearLayout linearTopWin;
	private LinearLayout linearTopLevel;
	private LinearLayout linearTopLoss;
	/**
	 * Price text, last average price text and rise/fall arrow for each tab, filled by
	 * updateTradeOpt in list order.
	 */
	private TextView textTopZhushengPrice;
	private TextView textTopZhushengLastAvgPrice;
	private TextView textTopPingjuPrice;
	private TextView textTopPingjuLastAvgPrice;
	private TextView textTopZhufuPrice;
	private TextView textTopZhufuLastAvgPrice;
	private ImageView imageTopZhushengStutas;
	private ImageView imageTopPingjuStutas;
	private ImageView imageTopZhufuStutas;
	private LinearLayout linearlayoutMemberTitle;
	private LinearLayout linearLayoutMember;

	/**
	 * Host screen that supplies views, resources and assets, and holds the option list and the
	 * selected-tab state.
	 */
	private JiaoyisuoLiveDetailUI mUI;
	private Context context;
	private JiaoyisuoLiveDetailTool jiaoyisuoLiveDetailTool;
	/**
	 * Created on the first help tap and reused after that.
	 */
	private JiaoyisuoHelpPopwindow helpPopwindow;
	/**
	 * Footer passed in by the host. bindRaceDetails writes the account and bean totals into it.
	 */
	private FooterView footer;
	/**
	 * Collaborators are stored before initViews because initViews reads mUI. Listeners are
	 * attached last because setClickListener dereferences fields that only initViews assigns.
	 */
	public JiaoyisuoLiveDetailView(JiaoyisuoLiveDetailUI mUI,
			Context context, JiaoyisuoLiveDetailTool jiaoyisuoLiveDetailTool
			,FooterView footer) {
		super();
		this.mUI = mUI;
		this.context = context;
		this.jiaoyisuoLiveDetailTool = jiaoyisuoLiveDetailTool;
		this.footer = footer;
		initViews();
		setClickListener();
	}

	/**
	 * Resolves every view by id from mUI once. All later updates write into these cached
	 * references and never look the views up again.
	 */
	protected void initViews() {
		matchTopView = (MatchTopView) mUI
				.findViewById(R.id.matchTopView);
		// Sets up the shared top bar for this screen: both table options off, help button shown,
		// semicircle hidden, and this object registered for back and help callbacks.
		matchTopView.setTopTitle("竞猜交易所");
		matchTopView.setIncludeDetailUiZcTopTable(false);
		matchTopView.setIncludeDetailUiLcTopTable(false);
		matchTopView.setMatchTopViewCallBack(this);
		matchTopView.setHelpVisblieOrGone(true);
		matchTopView.setFrameDetailUiTopSemiCircleVisblieOrGone(false);
		
		relativeSold5 = (RelativeLayout) mUI
				.findViewById(R.id.relative_sold_5);
		relativeSold4 = (RelativeLayout) mUI
				.findViewById(R.id.relative_sold_4);
		relativeSold3 = (RelativeLayout) mUI
				.findViewById(R.id.relative_sold_3);
		relativeSold2 = (RelativeLayout) mUI
				.findViewById(R.id.relative_sold_2);
		relativeSold1 = (RelativeLayout) mUI
				.findViewById(R.id.relative_sold_1);

		textSoldPrice5 = (TextView) mUI
				.findViewById(R.id.text_sold_5_price);
		textSoldPrice4 = (TextView) mUI
				.findViewById(R.id.text_sold_4_price);
		textSoldPrice3 = (TextView) mUI
				.findViewById(R.id.text_sold_3_price);
		textSoldPrice2 = (TextView) mUI
				.findViewById(R.id.text_sold_2_price);
		textSoldPrice1 = (TextView) mUI
				.findViewById(R.id.text_sold_1_price);

		textSoldNumber5 = (TextView) mUI
				.findViewById(R.id.text_sold_5_number);
		textSoldNumber4 = (TextView) mUI
				.findViewById(R.id.text_sold_4_number);
		textSoldNumber3 = (TextView) mUI
				.findViewById(R.id.text_sold_3_number);
		textSoldNumber2 = (TextView) mUI
				.findViewById(R.id.text_sold_2_number);
		textSoldNumber1 = (TextView) mUI
				.findViewById(R.id.text_sold_1_number);

		relativeBuy1 = (RelativeLayout) mUI
				.findViewById(R.id.relative_buy_1);
		relativeBuy2 = (RelativeLayout) mUI
				.findViewById(R.id.relative_buy_2);
		relativeBuy3 = (RelativeLayout) mUI
				.findViewById(R.id.relative_buy_3);
		relativeBuy4 = (RelativeLayout) mUI
				.findViewById(R.id.relative_buy_4);
		relativeBuy5 = (RelativeLayout) mUI
				.findViewById(R.id.relative_buy_5);

		textBuyPrice1 = (TextView) mUI
				.findViewById(R.id.text_buy_1_price);
		textBuyPrice2 = (TextView) mUI
				.findViewById(R.id.text_buy_2_price);
		textBuyPrice3 = (TextView) mUI
				.findViewById(R.id.text_buy_3_price);
		textBuyPrice4 = (TextView) mUI
				.findViewById(R.id.text_buy_4_price);
		textBuyPrice5 = (TextView) mUI
				.findViewById(R.id.text_buy_5_price);

		textBuyNumber1 = (TextView) mUI
				.findViewById(R.id.text_buy_1_number);
		textBuyNumber2 = (TextView) mUI
				.findViewById(R.id.text_buy_2_number);
		textBuyNumber3 = (TextView) mUI
				.findViewById(R.id.text_buy_3_number);
		textBuyNumber4 = (TextView) mUI
				.findViewById(R.id.text_buy_4_number);
		textBuyNumber5 = (TextView) mUI
				.findViewById(R.id.text_buy_5_number);
		
		textSold5 = (TextView) mUI
				.findViewById(R.id.text_sold_5);
		textSold4 = (TextView) mUI
				.findViewById(R.id.text_sold_4);
		textSold3 = (TextView) mUI
				.findViewById(R.id.text_sold_3);
		textSold2 = (TextView) mUI
				.findViewById(R.id.text_sold_2);
		textSold1 = (TextView) mUI
				.findViewById(R.id.text_sold_1);
		
		textBuy1 = (TextView) mUI
				.findViewById(R.id.text_buy_1);
		textBuy2 = (TextView) mUI
				.findViewById(R.id.text_buy_2);
		textBuy3 = (TextView) mUI
				.findViewById(R.id.text_buy_3);
		textBuy4 = (TextView) mUI
				.findViewById(R.id.text_buy_4);
		textBuy5 = (TextView) mUI
				.findViewById(R.id.text_buy_5);

		linearTopWin = (LinearLayout) mUI
				.findViewById(R.id.linear_jiaoyisuo_zc_top_win);
		linearTopLevel = (LinearLayout) mUI
				.findViewById(R.id.linear_jiaoyisuo_zc_top_level);
		linearTopLoss = (LinearLayout) mUI
				.findViewById(R.id.linear_jiaoyisuo_zc_top_loss);

		textTopZhushengPrice = (TextView) mUI
				.findViewById(R.id.text_zc_detail_top_zhusheng_price);
		textTopZhushengLastAvgPrice = (TextView) mUI
				.findViewById(R.id.text_zc_detail_top_zhusheng_lastDealPrice);
		textTopPingjuPrice = (TextView) mUI
				.findViewById(R.id.text_zc_detail_top_pingju_price);
		textTopPingjuLastAvgPrice = (TextView) mUI
				.findViewById(R.id.text_zc_detail_top_pingju_lastDealPrice);
		textTopZhufuPrice = (TextView) mUI
				.findViewById(R.id.text_zc_detail_top_zhufu_price);
		textTopZhufuLastAvgPrice = (TextView) mUI
				.findViewById(R.id.text_zc_detail_top_zhufu_lastDealPrice);
		imageTopZhushengStutas = (ImageView) mUI
				.findViewById(R.id.image_zc_detail_top_zhusheng_stutas);
		imageTopPingjuStutas = (ImageView) mUI
				.findViewById(R.id.image_zc_detail_top_pingju_stutas);
		imageTopZhufuStutas = (ImageView) mUI
				.findViewById(R.id.image_zc_detail_top_zhufu_stutas);

		linearlayoutMemberTitle = (LinearLayout) mUI
				.findViewById(R.id.linearlayout);

		linearLayoutMember = (LinearLayout) mUI
				.findViewById(R.id.linearLayout_1);

		relativeJilu = (RelativeLayout) mUI
				.findViewById(R.id.relative_jilu);

		relativeChicang = (RelativeLayout) mUI
				.findViewById(R.id.relative_chicang);

		relativeGuadan = (RelativeLayout) mUI
				.findViewById(R.id.relative_guadan);

		textMemberName = (TextView) mUI
				.findViewById(R.id.text_member_name);
		textMemberCostprice = (TextView) mUI
				.findViewById(R.id.text_member_costprice);
		textMemberAmount = (TextView) mUI
				.findViewById(R.id.text_member_amount);
		textMemberMarketvalue = (TextView) mUI
				.findViewById(R.id.text_member_marketvalue);
		textMemberProfitrate = (TextView) mUI
				.findViewById(R.id.text_member_profitrate);
		textTradeChartTitleDate = (TextView) mUI
				.findViewById(R.id.text_jiaoyisuo_live_zc_detail_ui_middle_date);
		textTradeChartTitlePrice = (TextView) mUI
				.findViewById(R.id.text_jiaoyisuo_live_zc_detail_ui_middle_price);
		textTradeChartTitleOdds = (TextView) mUI
				.findViewById(R.id.text_jiaoyisuo_live_zc_detail_ui_middle_odds);
		
		textTradeChartTitlePriceTitle = (TextView) mUI
				.findViewById(R.id.text_jiaoyisuo_live_zc_detail_ui_middle_price_title);
		textTradeChartTitlePriceUnit = (TextView) mUI
				.findViewById(R.id.text_jiaoyisuo_live_zc_detail_ui_middle_price_unit);
		textTradeChartTitleOddsTitle = (TextView) mUI
				.findViewById(R.id.text_jiaoyisuo_live_zc_detail_ui_middle_odds_title);
		
		
		lay = (JiaoyisuoSparkLinesDraw) mUI
				.findViewById(R.id.lay);

		// Loads the number font from the app assets each time the views are initialised. Only the
		// top bar receives it.
		Typeface typeface = Typeface.createFromAsset(mUI.getAssets(),
				"fonts/font_impact_num.ttf");

		matchTopView.setTypeface(typeface);

	}

	/**
	 * Only the three navigation rows and the three tabs react to taps. The tape rows and member
	 * texts get no listener.
	 */
	private void setClickListener() {
		relativeJilu.setOnClickListener(this);
		relativeChicang.setOnClickListener(this);
		relativeGuadan.setOnClickListener(this);
		linearTopWin.setOnClickListener(this);
		linearTopLevel.setOnClickListener(this);
		linearTopLoss.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			// Taps for which UiTool.isFastClick(1000L) is true are dropped before any dispatch.
			if (UiTool.isFastClick(1000L)) {
				return;
			}
			// The three navigation rows share one rule: without a login they open the login
			// screen, otherwise they open their own target screen.
			if (v.getId() == R.id.relative_jilu) {
				if (!UserTool.isLogin()) {
					ActivityTool.toLoginUi(mUI);
				} else {
					// The record screen is opened with a single string extra whose value is "2".
					ActivityTool.forwardTarget(mUI, GuessLiveQuizRecord.class,
							new String[][] { { "guess_jiaoyisuo_leverage_status", 2 + "" } });
				}
			} else if (v.getId() == R.id.relative_chicang) {
				if (!UserTool.isLogin()) {
					ActivityTool.toLoginUi(mUI);
				} else {
					ActivityTool.forwardTarget(mUI, JiaoyisuoLiveChiCangUI.class);
				}
			} else if (v.getId() == R.id.relative_guadan) {
				if (!UserTool.isLogin()) {
					ActivityTool.toLoginUi(mUI);
				} else {
					ActivityTool.forwardTarget(mUI, JiaoyisuoLiveGuaDanUI.class);
				}
			} else if (v.getId() == R.id.linear_jiaoyisuo_zc_top_win) {
				setWinSelect();
			} else if (v.getId() == R.id.linear_jiaoyisuo_zc_top_level) {
				setLevelSelect();
			} else if (v.getId() == R.id.linear_jiaoyisuo_zc_top_loss) {
				setLossSelect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 设置主胜
	 */
	public void setWinSelect() {
		try {
			// Highlights the first tab and resets the other two.
			linearTopWin.setBackgroundResource(R.drawable.jiaoyisuo_live_zc_detail_top_select_bg);
			linearTopLevel.setBackgroundResource(R.drawable.jiaoyisuo_live_zc_detail_top_normal_bg);
			linearTopLoss.setBackgroundResource(R.drawable.jiaoyisuo_live_zc_detail_top_normal_bg);
			// Selection 1 is recorded before the list check, so it stays stored even when no
			// options have arrived yet.
			mUI.setTradeOptSelectStutas(1);
			if (mUI.getTradeOptBeanList().size() == 0) {
				return;
			}
			// Option index 0 pairs with selection 1. Its id, converted to a string, is the key the
			// tool uses to load that option's trade data.
			JiaoyisyoTradeOptBean tradeOptBean = mUI.getTradeOptBeanList().get(0);
			int avgPriceId = tradeOptBean.id;
			jiaoyisuoLiveDetailTool.getLiveChangeTradeData(avgPriceId + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 设置主平
	 */
	public void setLevelSelect() {
		try {
			// Highlights the second tab and resets the other two.
			linearTopWin.setBackgroundResource(R.drawable.jiaoyisuo_live_zc_detail_top_normal_bg);
			linearTopLevel.setBackgroundResource(R.drawable.jiaoyisuo_live_zc_detail_top_select_bg);
			linearTopLoss.setBackgroundResource(R.drawable.jiaoyisuo_live_zc_detail_top_normal_bg);
			// Selection 2 pairs with option index 1 in the list. As with the other tabs, it is
			// stored before the list check.
			mUI.setTradeOptSelectStutas(2);
			if (mUI.getTradeOptBeanList().size() == 0) {
				return;
			}
			JiaoyisyoTradeOptBean tradeOptBean = mUI.getTradeOptBeanList().get(1);
			int avgPriceId = tradeOptBean.id;
			jiaoyisuoLiveDetailTool.getLiveChangeTradeData(avgPriceId + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 设置主负
	 */
	public void setLossSelect() {
		try {
			// Highlights the third tab and resets the other two.
			linearTopWin.setBackgroundResource(R.drawable.jiaoyisuo_live_zc_detail_top_normal_bg);
			linearTopLevel.setBackgroundResource(R.drawable.jiaoyisuo_live_zc_detail_top_normal_bg);
			linearTopLoss.setBackgroundResource(R.drawable.jiaoyisuo_live_zc_detail_top_select_bg);
			// Selection 3 pairs with option index 2 in the list. As with the other tabs, it is
			// stored before the list check.
			mUI.setTradeOptSelectStutas(3);
			if (mUI.getTradeOptBeanList().size() == 0) {
				return;
			}
			JiaoyisyoTradeOptBean tradeOptBean = mUI.getTradeOptBeanList().get(2);
			int avgPriceId = tradeOptBean.id;
			jiaoyisuoLiveDetailTool.getLiveChangeTradeData(avgPriceId + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新持仓数据
	 * 
	 * @param memberInventory
	 * @param tradeOptSelectStutas
	 *            选择了主胜,主平还是主负,1代表主胜,2代表主平,3代表主负
	 */
	public void updateMemberInventory(
			JiaoyisuoMemberInventoryBean memberInventory,
			int tradeOptSelectStutas) {
		// A null holding shows placeholders in every text, with the amount shown as "0" rather
		// than "--".
		if (memberInventory == null) {
			textMemberName.setText("--");
			textMemberCostprice.setText("--");
			textMemberAmount.setText("0");
			textMemberMarketvalue.setText("--");
			textMemberProfitrate.setText("--");
		} else {
			// A selection outside 1 to 3 leaves the name text as it was.
			if (tradeOptSelectStutas == 1) {
				textMemberName.setText("主胜");
			} else if(tradeOptSelectStutas == 2) {
				textMemberName.setText("主平");
			} else if(tradeOptSelectStutas == 3) {
				textMemberName.setText("主负");
			}

			textMemberCostprice.setText(memberInventory.totalCostPrice);

			textMemberAmount.setText(memberInventory.totalAmount);

			textMemberMarketvalue.setText(memberInventory.totalMarketValue + "");

			// 收益率
			String profitRate = memberInventory.profitRate;
			// A null or empty rate is treated as "0" and displays as "0%".
			if (profitRate == null || profitRate.equals("")) {
				profitRate = "0";
			}
			// The rate is a fraction. It is multiplied by 100 and rounded half-up to a whole
			// number: "0.125" gives 12.5, then 13, shown as "13%". Half-up rounds away from zero,
			// so "-0.125" gives "-13%".
			BigDecimal b = new BigDecimal(profitRate);
			BigDecimal multiply = b.multiply(new BigDecimal(100));
			System.out.println(multiply.setScale(0, BigDecimal.ROUND_HALF_UP)
					+ "%");
			multiply = multiply.setScale(0, BigDecimal.ROUND_HALF_UP);
			if (Float.parseFloat(profitRate) > 0) {
				textMemberProfitrate.setText(multiply + "%");
			} else {
				textMemberProfitrate.setText(multiply + "%");
			}
		}
	}

	/***
	 * 更新最新牌价
	 * 
	 */
	public void updateTradeOpt(ArrayList<JiaoyisyoTradeOptBean> tradeOptList) {
		// A null or empty list changes nothing. Otherwise the first three entries fill the three
		// tabs in order.
		if (tradeOptList == null || tradeOptList.size() == 0) {
			return;
		}

		JiaoyisyoTradeOptBean tradeOptBean1 = tradeOptList.get(0);
		JiaoyisyoTradeOptBean tradeOptBean2 = tradeOptList.get(1);
		JiaoyisyoTradeOptBean tradeOptBean3 = tradeOptList.get(2);
		// 主胜匹配牌价
		textTopZhushengPrice.setText("(参考价" + tradeOptBean1.price + ")");
		textTopZhushengLastAvgPrice.setText(tradeOptBean1.lastAvgPrice);
		// 主平匹配牌价
		textTopPingjuPrice.setText("(参考价" + tradeOptBean2.price + ")");
		textTopPingjuLastAvgPrice.setText(tradeOptBean2.lastAvgPrice);
		// 主负匹配牌价
		textTopZhufuPrice.setText("(参考价" + tradeOptBean3.price + ")");
		textTopZhufuLastAvgPrice.setText(tradeOptBean3.lastAvgPrice);
		// 主胜涨跌
		if (tradeOptBean1.avgPriceChange == 1) {
			imageTopZhushengStutas.setVisibility(View.VISIBLE);
			imageTopZhushengStutas
					.setBackgroundResource(R.drawable.jiaoyisuo_live_up);
			textTopZhushengLastAvgPrice.setTextColor(mUI.getResources()
					.getColor(R.color.chicang_text_red_color));
		} else if (tradeOptBean1.avgPriceChange == -1) {
			imageTopZhushengStutas.setVisibility(View.VISIBLE);
			imageTopZhushengStutas
					.setBackgroundResource(R.drawable.jiaoyisuo_live_drop);
			textTopZhushengLastAvgPrice.setTextColor(mUI.getResources()
					.getColor(R.color.chicang_text_green_color));
		} else if (tradeOptBean1.avgPriceChange == 0) {
			imageTopZhushengStutas.setVisibility(View.GONE);
			textTopZhushengLastAvgPrice.setTextColor(mUI.getResources()
					.getColor(R.color.help_pop_text_color));
		}
		// 主平涨跌
		if (tradeOptBean2.avgPriceChange == 1) {
			imageTopPingjuStutas.setVisibility(View.VISIBLE);
			imageTopPingjuStutas
					.setBackgroundResource(R.drawable.jiaoyisuo_live_up);
			textTopPingjuLastAvgPrice.setTextColor(mUI.getResources()
					.getColor(R.color.chicang_text_red_color));
		} else if (tradeOptBean2.avgPriceChange == -1) {
			imageTopPingjuStutas.setVisibility(View.VISIBLE);
			imageTopPingjuStutas
					.setBackgroundResource(R.drawable.jiaoyisuo_live_drop);
			textTopPingjuLastAvgPrice.setTextColor(mUI.getResources()
					.getColor(R.color.chicang_text_green_color));
		} else if (tradeOptBean2.avgPriceChange == 0) {
			imageTopPingjuStutas.setVisibility(View.GONE);
			textTopPingjuLastAvgPrice.setTextColor(mUI.getResources()
					.getColor(R.color.help_pop_text_color));
		}
		// 主负涨跌
		if (tradeOptBean3.avgPriceChange == 1) {
			imageTopZhufuStutas.setVisibility(View.VISIBLE);
			imageTopZhufuStutas
					.setBackgroundResource(R.drawable.jiaoyisuo_live_up);
			textTopZhufuLastAvgPrice.setTextColor(mUI.getResources()
					.getColor(R.color.chicang_text_red_color));
		} else if (tradeOptBean3.avgPriceChange == -1) {
			imageTopZhufuStutas.setVisibility(View.VISIBLE);
			imageTopZhufuStutas
					.setBackgroundResource(R.drawable.jiaoyisuo_live_drop);
			textTopZhufuLastAvgPrice.setTextColor(mUI.getResources()
					.getColor(R.color.chicang_text_green_color));
		} else if (tradeOptBean3.avgPriceChange == 0) {
			imageTopZhufuStutas.setVisibility(View.GONE);
			textTopZhufuLastAvgPrice.setTextColor(mUI.getResources()
					.getColor(R.color.help_pop_text_color));
		}
	}

	/***
	 * 更新实时行情
	 * 
	 */
	public void updateHandicap(ArrayList<JiaoyisuoTradeTapeBean> buyTradeTape,
			ArrayList<JiaoyisuoTradeTapeBean> sellTradeTape,
			JiaoyisyoTradeOptBean tradeOptBean) {
		// 卖出
		if (sellTradeTape == null || sellTradeTape.size() == 0
				|| tradeOptBean == null) {
			// A null or empty sell list, or a null option, blanks all five sell rows. The buy side
			// below is judged separately, but a null option blanks it as well.
			textSoldPrice1.setText("--");
			textSoldPrice1.setTextColor(mUI.getResources().getColor(
					R.color.help_pop_text_color));
			textSoldNumber1.setText("0");

			textSoldPrice2.setText("--");
			textSoldPrice2.setTextColor(mUI.getResources().getColor(
					R.color.help_pop_text_color));
			textSoldNumber2.setText("0");

			textSoldPrice3.setText("--");
			textSoldPrice3.setTextColor(mUI.getResources().getColor(
					R.color.help_pop_text_color));
			textSoldNumber3.setText("0");

			textSoldPrice4.setText("--");
			textSoldPrice4.setTextColor(mUI.getResources().getColor(
					R.color.help_pop_text_color));
			textSoldNumber4.setText("0");

			textSoldPrice5.setText("--");
			textSoldPrice5.setTextColor(mUI.getResources().getColor(
					R.color.help_pop_text_color));
			textSoldNumber5.setText("0");
		} else {
			// Reached only with a non-empty list and a non-null option, which setSellTradeTapeText
			// relies on when it reads lastAvgPrice.
			this.setSellTradeTapeText(sellTradeTape, tradeOptBean);
		}
		// 买入
		if (buyTradeTape == null || buyTradeTape.size() == 0
				|| tradeOptBean == null) {
			// Same blanking as the sell side, applied to the five buy rows.
			textBuyPrice1.setText("--");
			textBuyPrice1.setTextColor(mUI.getResources().getColor(
					R.color.help_pop_text_color));
			textBuyNumber1.setText("0");

			textBuyPrice2.setText("--");
			textBuyPrice2.setTextColor(mUI.getResources().getColor(
					R.color.help_pop_text_color));
			textBuyNumber2.setText("0");

			textBuyPrice3.setText("--");
			textBuyPrice3.setTextColor(mUI.getResources().getColor(
					R.color.help_pop_text_color));
			textBuyNumber3.setText("0");

			textBuyPrice4.setText("--");
			textBuyPrice4.setTextColor(mUI.getResources().getColor(
					R.color.help_pop_text_color));
			textBuyNumber4.setText("0");

			textBuyPrice5.setText("--");
			textBuyPrice5.setTextColor(mUI.getResources().getColor(
					R.color.help_pop_text_color));
			textBuyNumber5.setText("0");
		} else {
			// Same guarantee on the buy side: the list is non-empty and the option is non-null
			// here.
			this.setBuyTradeTapeText(buyTradeTape, tradeOptBean);
		}
	}

	/**
	 * Splits on spaces and keeps the last token, so "first second" gives "second". Text without
	 * spaces is returned whole. Empty or all-space text yields null, because no token is ever
	 * read.
	 */
	private String getCutOutText(String text){
		String trueText = null;
		try {
			String split = " ";
			StringTokenizer token = new StringTokenizer(text, split);
			while(token.hasMoreTokens()){
				trueText = token.nextToken();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return trueText;
	}
	/**
	 * 更新所有价格列表
	 * @param avgPriceList
	 * @param isMatchStarted
	 * @param matchStartedTime
	 */
	public void updateAvgPriceList(ArrayList<JiaoyisuoAvgPriceBean> avgPriceList, boolean isMatchStarted, String matchStartedTime) {
		// The list must not be null. An empty list clears the six chart header texts and leaves
		// the chart itself untouched.
		if (avgPriceList.size() == 0) {
			this.textTradeChartTitlePriceTitle.setText("");
			this.textTradeChartTitlePriceUnit.setText("");
			this.textTradeChartTitleOddsTitle.setText("");
			this.textTradeChartTitleDate.setText("");
			this.textTradeChartTitlePrice.setText("");
			this.textTradeChartTitleOdds.setText("");
		} else {
			// The header shows the newest entry, taken as the last in the list. Its startedTime is
			// cut down to the part after its last space.
			JiaoyisuoAvgPriceBean bean = avgPriceList.get(avgPriceList.size() - 1);
			this.textTradeChartTitleDate.setText(getCutOutText(bean.startedTime));
			this.textTradeChartTitlePriceTitle.setText("价格:");
			this.textTradeChartTitlePrice.setText(bean.avgPrice+"");
			this.textTradeChartTitlePriceUnit.setText("猜豆/份");
			this.textTradeChartTitleOddsTitle.setText("赔率:");
			this.textTradeChartTitleOdds.setText(bean.avgOdds+"");
			// The whole list goes to the chart, and the point listener is registered again on
			// every non-empty update.
			lay.setDateBean(avgPriceList, isMatchStarted, matchStartedTime);
			lay.setOnPointAtIndexListener(this);
		}
	}
	
	/**
	 * The chart reports a tapped point's index and id. Only a positive id requests that point's
	 * data from the tool, and the index is not used here.
	 */
	@Override
	public void onPointAt(int index, int id) {
		if (id > 0 ) {
			jiaoyisuoLiveDetailTool.getLiveAvgPriceData(id);
		}
	}
	
	/**
	 * Rewrites the chart header for a single point. Unlike updateAvgPriceList, it shows
	 * startedTime whole. A null bean changes nothing.
	 */
	public void updateAvgPrice (JiaoyisuoAvgPriceBean avgBean) {
		if (avgBean != null) {
			
			textTradeChartTitleDate.setText(avgBean.startedTime);
			textTradeChartTitlePrice.setText(avgBean.avgPrice+"");
			textTradeChartTitleOdds.setText(avgBean.avgOdds+"");
		}
	}

	/***
	 * 绑定基础信息
	 * 
	 */
	public void bindRaceDetails(JiaoyisuoQuizRaceBean quizRaceBean) {
		// A null race bean changes nothing, the footer included.
		if (quizRaceBean != null) {

			String guestTeam = StringTool.getNotNullStr(quizRaceBean.guestTeam);
			String homeTeam = StringTool.getNotNullStr(quizRaceBean.homeTeam);
			String wholescore = StringTool
					.getNotNullStr(quizRaceBean.wholescore);

			String homeScore = "";
			String guestScore = "";
			// For "2:1" the split gives {"2","1"}. An empty or colon-free score gives one part,
			// and both teams then show "-". Only the first two parts are ever used.
			String[] score = wholescore.split(REGEX_SCORE);
			if (score.length > 1) {
				homeScore = score[0];
				guestScore = score[1];
			} else {
				homeScore = DEFAULT_STRING;
				guestScore = DEFAULT_STRING;
			}
			// Team names are passed home first, then guest. The same order is used for the scores
			// on the next call.
			matchTopView.setTeamIconBg(homeTeam, guestTeam);
			matchTopView.setTeamNameScore(false, homeTeam, guestTeam,
					homeScore, guestScore);

			// The footer is filled only when both the user data and the money record exist. Its
			// beans text is String.valueOf of winningCurrency + receiveCurrency.
			if (AppData.userData != null
					&& GuessAppDate.moneyrcordbean != null) {
				String footeraccount = StringTool
						.getNotNullStr(GuessAppDate.moneyrcordbean.account);
				footer.setFooterUserText(footeraccount);
				footer.setFooterBeansText(String
						.valueOf(GuessAppDate.moneyrcordbean.winningCurrency
								+ GuessAppDate.moneyrcordbean.receiveCurrency));
			}
		}

	}

	/**
	 * 设置买入的手数
	 * @param buyTradeTape
	 * @param tradeOptBean
	 */
	private void setBuyTradeTapeText(ArrayList<JiaoyisuoTradeTapeBean> buyTradeTape, JiaoyisyoTradeOptBean tradeOptBean) {
		// Colour rule for each row, with lastAvgPrice "1.5": a quote of 1.6 is red, 1.4 is green,
		// and an equal quote or a quote of 0 keeps the default colour. A null or empty
		// lastAvgPrice keeps every row in the default colour.
		String lastAvgPrice = tradeOptBean.lastAvgPrice;
		// Row i takes list entry i. Entries past the fifth are ignored. With fewer than five
		// entries, the remaining rows show "--" and "0".
		resetTapeRow(textBuyPrice1, textBuyNumber1);
		resetTapeRow(textBuyPrice2, textBuyNumber2);
		resetTapeRow(textBuyPrice3, textBuyNumber3);
		resetTapeRow(textBuyPrice4, textBuyNumber4);
		resetTapeRow(textBuyPrice5, textBuyNumber5);
		// The index checks pick the row by position. Indices 5 and above match no branch, so those
		// entries are skipped.
		for (int i = 0; i < buyTradeTape.size(); i++) {
			if (i == 0) {
				// 买入
				if (buyTradeTape.get(i).quotePrice == 0) {
					textBuyPrice1.setText("--");
				} else {
					textBuyPrice1.setText(buyTradeTape.get(i).quotePrice + "");
				}
				textBuyNumber1.setText(buyTradeTape.get(i).amount + "");
				if (lastAvgPrice == null || lastAvgPrice.equals("")) {
					textBuyPrice1.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
				} else {
					// The comparison is done in float, parsing lastAvgPrice again on each check.
					if (buyTradeTape.get(i).quotePrice > Float.parseFloat(lastAvgPrice)) {
						textBuyPrice1.setTextColor(mUI.getResources().getColor(R.color.chicang_text_red_color));
					} else if (buyTradeTape.get(i).quotePrice < Float.parseFloat(lastAvgPrice) && buyTradeTape.get(i).quotePrice>0 ) {
						textBuyPrice1.setTextColor(mUI.getResources().getColor(R.color.chicang_text_green_color));
					} else  {
						textBuyPrice1.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
					}
				} 
			}
			if (i == 1) {
				if (buyTradeTape.get(i).quotePrice == 0) {
					textBuyPrice2.setText("--");
				} else {
					textBuyPrice2.setText(buyTradeTape.get(i).quotePrice + "");
				}
				textBuyNumber2.setText(buyTradeTape.get(i).amount + "");
				if (lastAvgPrice == null || lastAvgPrice.equals("")) {
					textBuyPrice2.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
				} else {
					if (buyTradeTape.get(i).quotePrice > Float.parseFloat(lastAvgPrice)) {
						textBuyPrice2.setTextColor(mUI.getResources().getColor(R.color.chicang_text_red_color));
					} else if (buyTradeTape.get(i).quotePrice < Float.parseFloat(lastAvgPrice) && buyTradeTape.get(i).quotePrice>0 ) {
						textBuyPrice2.setTextColor(mUI.getResources().getColor(R.color.chicang_text_green_color));
					} else {
						textBuyPrice2.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
					}
				}
			}
			if (i == 2) {
				if (buyTradeTape.get(i).quotePrice == 0) {
					textBuyPrice3.setText("--");
				} else {
					textBuyPrice3.setText(buyTradeTape.get(i).quotePrice + "");
				}
				textBuyNumber3.setText(buyTradeTape.get(i).amount + "");
				if (lastAvgPrice == null || lastAvgPrice.equals("")) {
					textBuyPrice3.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
				} else {
					if (buyTradeTape.get(i).quotePrice > Float.parseFloat(lastAvgPrice)) {
						textBuyPrice3.setTextColor(mUI.getResources().getColor(R.color.chicang_text_red_color));
					} else if (buyTradeTape.get(i).quotePrice < Float.parseFloat(lastAvgPrice) && buyTradeTape.get(i).quotePrice>0 ) {
						textBuyPrice3.setTextColor(mUI.getResources().getColor(R.color.chicang_text_green_color));
					} else {
						textBuyPrice3.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
					}
				}
			}
			if (i == 3) {
				if (buyTradeTape.get(i).quotePrice == 0) {
					textBuyPrice4.setText("--");
				} else {
					textBuyPrice4.setText(buyTradeTape.get(i).quotePrice + "");
				}
				textBuyNumber4.setText(buyTradeTape.get(i).amount + "");
				if (lastAvgPrice == null || lastAvgPrice.equals("")) {
					textBuyPrice4.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
				} else {
					if (buyTradeTape.get(i).quotePrice > Float.parseFloat(lastAvgPrice)) {
						textBuyPrice4.setTextColor(mUI.getResources().getColor(R.color.chicang_text_red_color));
					} else if (buyTradeTape.get(i).quotePrice < Float.parseFloat(lastAvgPrice) && buyTradeTape.get(i).quotePrice>0 ) {
						textBuyPrice4.setTextColor(mUI.getResources().getColor(R.color.chicang_text_green_color));
					}else {
						textBuyPrice4.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
					}
				}
			}
			if (i == 4) {
				if (buyTradeTape.get(i).quotePrice == 0) {
					textBuyPrice5.setText("--");
				} else {
					textBuyPrice5.setText(buyTradeTape.get(i).quotePrice + "");
				}
				textBuyNumber5.setText(buyTradeTape.get(i).amount + "");
				if (lastAvgPrice == null || lastAvgPrice.equals("")) {
					textBuyPrice5.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
				} else {
					if (buyTradeTape.get(i).quotePrice > Float.parseFloat(lastAvgPrice)) {
						textBuyPrice5.setTextColor(mUI.getResources().getColor(R.color.chicang_text_red_color));
					} else if (buyTradeTape.get(i).quotePrice < Float.parseFloat(lastAvgPrice) && buyTradeTape.get(i).quotePrice>0 ) {
						textBuyPrice5.setTextColor(mUI.getResources().getColor(R.color.chicang_text_green_color));
					}else {
						textBuyPrice5.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
					}
				}
			}
		}
	}

	/***
	 * 卖出剩余手数
	 * 
	 * @param sellTradeTape
	 * @param tradeOptBean
	 */
	private void setSellTradeTapeText(ArrayList<JiaoyisuoTradeTapeBean> sellTradeTape, JiaoyisyoTradeOptBean tradeOptBean) {
		// Same rows, placeholders and colour rule as setBuyTradeTapeText, applied to the five sell
		// rows.
		String lastAvgPrice = tradeOptBean.lastAvgPrice;
		resetTapeRow(textSoldPrice1, textSoldNumber1);
		resetTapeRow(textSoldPrice2, textSoldNumber2);
		resetTapeRow(textSoldPrice3, textSoldNumber3);
		resetTapeRow(textSoldPrice4, textSoldNumber4);
		resetTapeRow(textSoldPrice5, textSoldNumber5);
		// Sell row n holds entry n-1. Entries past the fifth are skipped here too.
		for (int i = 0; i < sellTradeTape.size(); i++) {
			if (i == 0) {
				// 卖出
				if (sellTradeTape.get(i).quotePrice == 0) {
					textSoldPrice1.setText("--");
				} else {
					textSoldPrice1.setText(sellTradeTape.get(i).quotePrice + "");
				}
				textSoldNumber1.setText(sellTradeTape.get(i).amount + "");
				if (lastAvgPrice == null || lastAvgPrice.equals("")) {
					textSoldPrice1.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
				} else {
					if (sellTradeTape.get(i).quotePrice > Float.parseFloat(lastAvgPrice)) {
						textSoldPrice1.setTextColor(mUI.getResources().getColor(R.color.chicang_text_red_color));
					} else if (sellTradeTape.get(i).quotePrice < Float.parseFloat(tradeOptBean.lastAvgPrice) && sellTradeTape.get(i).quotePrice>0) {
						textSoldPrice1.setTextColor(mUI.getResources().getColor(R.color.chicang_text_green_color));
					}else {
						textSoldPrice1.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
					}
				}
			}
			if (i == 1) {
				if (sellTradeTape.get(i).quotePrice == 0) {
					textSoldPrice2.setText("--");
				} else {
					textSoldPrice2.setText(sellTradeTape.get(i).quotePrice + "");
				}
				textSoldNumber2.setText(sellTradeTape.get(i).amount + "");
				if (lastAvgPrice == null || lastAvgPrice.equals("")) {
					textSoldPrice2.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
				} else {
					if (sellTradeTape.get(i).quotePrice > Float.parseFloat(lastAvgPrice)) {
						textSoldPrice2.setTextColor(mUI.getResources().getColor(R.color.chicang_text_red_color));
					} else if (sellTradeTape.get(i).quotePrice < Float.parseFloat(tradeOptBean.lastAvgPrice) && sellTradeTape.get(i).quotePrice>0) {
						textSoldPrice2.setTextColor(mUI.getResources().getColor(R.color.chicang_text_green_color));
					}else {
						textSoldPrice2.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
					}
				}
			}
			if (i == 2) {
				if (sellTradeTape.get(i).quotePrice == 0) {
					textSoldPrice3.setText("--");
				} else {
					textSoldPrice3.setText(sellTradeTape.get(i).quotePrice + "");
				}
				textSoldNumber3.setText(sellTradeTape.get(i).amount + "");
				if (lastAvgPrice == null || lastAvgPrice.equals("")) {
					textSoldPrice3.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
				} else {
					if (sellTradeTape.get(i).quotePrice > Float.parseFloat(lastAvgPrice)) {
						textSoldPrice3.setTextColor(mUI.getResources().getColor(R.color.chicang_text_red_color));
					} else if (sellTradeTape.get(i).quotePrice < Float.parseFloat(tradeOptBean.lastAvgPrice) && sellTradeTape.get(i).quotePrice>0) {
						textSoldPrice3.setTextColor(mUI.getResources().getColor(R.color.chicang_text_green_color));
					}else {
						textSoldPrice3.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
					}
				}
			}
			if (i == 3) {
				if (sellTradeTape.get(i).quotePrice == 0) {
					textSoldPrice4.setText("--");
				} else {
					textSoldPrice4.setText(sellTradeTape.get(i).quotePrice + "");
				}
				textSoldNumber4.setText(sellTradeTape.get(i).amount + "");
				if (lastAvgPrice == null || lastAvgPrice.equals("")) {
					textSoldPrice4.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
				} else {
					if (sellTradeTape.get(i).quotePrice > Float.parseFloat(lastAvgPrice)) {
						textSoldPrice4.setTextColor(mUI.getResources().getColor(R.color.chicang_text_red_color));
					} else if (sellTradeTape.get(i).quotePrice < Float.parseFloat(tradeOptBean.lastAvgPrice) && sellTradeTape.get(i).quotePrice>0) {
						textSoldPrice4.setTextColor(mUI.getResources().getColor(R.color.chicang_text_green_color));
					} else {
						textSoldPrice4.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
					}
				}
			}
			if (i == 4) {
				if (sellTradeTape.get(i).quotePrice == 0) {
					textSoldPrice5.setText("--");
				} else {
					textSoldPrice5.setText(sellTradeTape.get(i).quotePrice + "");
				}
				textSoldNumber5.setText(sellTradeTape.get(i).amount + "");
				if (lastAvgPrice == null || lastAvgPrice.equals("")) {
					textSoldPrice5.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
				} else {
					if (sellTradeTape.get(i).quotePrice > Float.parseFloat(lastAvgPrice)) {
						textSoldPrice5.setTextColor(mUI.getResources().getColor(R.color.chicang_text_red_color));
					} else if (sellTradeTape.get(i).quotePrice < Float.parseFloat(tradeOptBean.lastAvgPrice) && sellTradeTape.get(i).quotePrice>0) {
						textSoldPrice5.setTextColor(mUI.getResources().getColor(R.color.chicang_text_green_color));
					} else {
						textSoldPrice5.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
					}
				}
			}
		}
	}

	/**
	 * Restores one row to its empty state: a "--" price in the default colour and a "0" amount.
	 * Both tape setters call it on all five rows before filling, so rows left over from a longer
	 * earlier list do not linger.
	 */
	private void resetTapeRow(TextView priceText, TextView numberText) {
		priceText.setText("--");
		priceText.setTextColor(mUI.getResources().getColor(R.color.help_pop_text_color));
		numberText.setText("0");
	}

	/**
	 * The section callback from the top bar has no effect on this screen.
	 */
	@Override
	public void sectionCallBack() {
	}

	/**
	 * The exchange-entry callback from the top bar has no effect on this screen.
	 */
	@Override
	public void jiaoyisuoEnterCallBack() {
	}

	@Override
	public void backCallBack() {
		// Back in the top bar closes the host screen through mUI.exit.
		mUI.exit();
	}

	@Override
	public void helpCallBack() {
		// The help window is built lazily with the stored context and then reused. It is dismissed
		// before each show, so a tap while it is open re-shows the same instance instead of
		// stacking a second window.
		if (helpPopwindow == null) {
			helpPopwindow = new JiaoyisuoHelpPopwindow(context);
		}
		helpPopwindow.dismiss();
		helpPopwindow.showHelpPopwindow();
	}


}
