/*
 * Shows the draw details for one lottery issue. It reads the lottery type and issue from the
 * launching intent, asks the server for that draw while a progress dialog is shown, and parses the
 * JSON reply into a NewLotteryInfoBean. bindValues fills the issue, date, sales and prize-pool
 * text, splits the result string into balls and lays them out with a layout method chosen by game
 * ID, then bindListView fills the prize-level list. The parsed bean is state shared by
 * onDataLoaded, bindValues and bindListView, so the binding methods run only after a successful
 * parse.
 */
package com.cysabex.widget.kj.ui.szc;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.bean.NewLotteryInfoBean;
import com.cysabex.widget.kj.title.TitleBean;
import com.cysabex.widget.kj.title.TitleControl;
import com.cysabex.widget.kj.tool.KJTool;
import com.cysabex.widget.kj.ui.BaseServerUI;
import com.velteren.bet.config.LotteryConfig;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.StringTool;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class SzcKjDetailUI extends BaseServerUI {

	/**
	 * Request code passed with the lottery-info request.
	 */
	private final int RESULT_SZC_LOTTERY_INFO = 1;
	
	private ProgressDialog netDialog;

	private TextView tvKJTerm;
	private LinearLayout linearKJNum;
	private TextView tvKJDate;
	
	private TextView tvSalesTotal;
	private TextView tvPrizePool;

	private ListView listview;

	/**
	 * Latest parsed server reply, read by bindValues and bindListView.
	 */
	private NewLotteryInfoBean lotteryInfoBean;

	private String lotteryType;
	private String issue;

	/**
	 * Splits on any run of commas or pipes, so "01,02,03,04,05,06|07" gives seven ball strings.
	 */
	private static final String G_PATTERN = "[,|]+";
	/**
	 * Gray text placed between the red ball group and the blue ball group.
	 */
	private static final String G_BALL_SEPARATOR = " |  ";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_szc_detail);
		// The extras are read first because setTopBar and the request both use lotteryType, and
		// the request also uses issue.
		getLotteryTypeAndTerm();
		initViews();
		setTopBar();
		getBulletinDetailInfo();
    }

	/**
	 * 获取传递过来的lotteryType和term
	 */
	private void getLotteryTypeAndTerm() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Keys must match the extras the launching screen puts in the intent.
		this.lotteryType = bundle.getString("bulletin_lottery");
		this.issue = bundle.getString("bulletin_term");
	}

	public void initViews() {
		tvKJTerm = (TextView) findViewById(R.id.tv_KJ_Term);
		linearKJNum = (LinearLayout) findViewById(R.id.linearKJNum);
		tvKJDate = (TextView) findViewById(R.id.tvKJDate);
		tvSalesTotal = (TextView) findViewById(R.id.tvSalesTotal);
		tvPrizePool = (TextView) findViewById(R.id.tvPrizePool);
		listview = (ListView) findViewById(R.id.lvSZCKJDetail);
	}

	private void setTopBar() {
		TitleControl titleControl =  (TitleControl) findViewById(R.id.top_bar_control);
		TextView rightView = new TextView(context);
		rightView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		rightView.setBackgroundResource(R.drawable.kj_top_bar_gc_bg);
		// Title is the display name looked up by lotteryType, with "-开奖详情" appended.
		String lotteryName = LotteryConfig.LotteryNameMap.get(lotteryType) + "-开奖详情";
		TitleBean titleBean = new TitleBean(0, this, lotteryName, rightView, false);
		titleControl.bindView(titleBean);
		rightView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps to the betting screen for this lottery only when a type is known.
				if (!TextUtils.isEmpty(lotteryType)) {
					LotteryTypeTool.toLotteryById(context, new ParamBean(lotteryType, null));
				}
			}
		});
	}
	
	/**
	 * 详情网络请求
	 */
	public void getBulletinDetailInfo() {
		// The request is sent before the dialog is shown; the dialog is created only if none is
		// already open, and it can be cancelled by the user.
		getOpenServer().getLotteryInfo(RESULT_SZC_LOTTERY_INFO , lotteryType, issue);
        if(netDialog==null){
            netDialog = ProgressDialog.show(that, "", getString(R.string.kj_net_connecting), true, true);
        }
	}

    @Override
    protected void onDataLoadFirst() {
        super.onDataLoadFirst();
        if(netDialog!=null){
            netDialog.dismiss();
            // Clearing the reference lets a later getBulletinDetailInfo call show a new dialog.
            netDialog = null;
        }
    }

    @Override
    protected void onDataLoaded(int returncode, BaseBean baseBean){
        super.onDataLoaded(returncode, baseBean);
        // The reply body is JSON text in respMesg.
        lotteryInfoBean = JSONObject.parseObject(
                baseBean.getRespMesg(), NewLotteryInfoBean.class);
		if (lotteryInfoBean != null) {
			String code = lotteryInfoBean.ro.respCode;
			// "0000" means success and binds the data; "9999" shows the server message as a toast,
			// or "暂无数据" when the message is empty; any other code leaves the screen unchanged.
			if ("0000".equalsIgnoreCase(code)) {
				bindValues();
			} else if ("9999".equalsIgnoreCase(code)) {
				String respMsg = lotteryInfoBean.getRespMesg();
				if (TextUtils.isEmpty(respMsg)) {
					respMsg = "暂无数据";
				}
				KJTool.displayToast(context, respMsg);
			}
		}
	}

	public void bindValues() {
		String qh = "";
		if (lotteryInfoBean.getIssueNo() != null) {
			qh = lotteryInfoBean.getIssueNo();
		}
		String rq = "";
		if (lotteryInfoBean.getOpenTime() != null) {
			rq = lotteryInfoBean.getOpenTime();
		}
		String xsze = "";
		if (lotteryInfoBean.getBetMoney() != null) {
			xsze = lotteryInfoBean.getBetMoney();
		}
		String jcjzje = "";
		if (lotteryInfoBean.getPrizePool() != null) {
			jcjzje = lotteryInfoBean.getPrizePool();
		}
		String kjhm = "";
		if (lotteryInfoBean.getResult() != null) {
			kjhm = lotteryInfoBean.getResult();
		}
		String lotteryID = "";
		if (lotteryInfoBean.getGameId() != null) {
			// The game ID is trimmed because exact string comparisons below select the ball
			// layout.
			lotteryID = lotteryInfoBean.getGameId().trim();
		}
		String luckyBlueBall = lotteryInfoBean.getLuckBlueBall();
		tvKJTerm.setText(KJTool.dealTerm(qh));
		tvKJDate.setText(rq);
		// Sales and pool values that are missing or placeholder values are shown as "未知" by
		// geCorrectData.
		tvSalesTotal.setText(geCorrectData(xsze));
		tvPrizePool.setText(geCorrectData(jcjzje));
		Pattern pattern = Pattern.compile(G_PATTERN);
		String[] str = pattern.split(kjhm);
		if (TextUtils.isEmpty(kjhm)) {
			// No winning numbers yet, so no balls are drawn.
		} else if ("101".equalsIgnoreCase(lotteryID)
				|| "201".equalsIgnoreCase(lotteryID) || "204".equalsIgnoreCase(lotteryID)) {
			// Games 101, 201 and 204 share one nine-slot layout; a game ID outside these branches
			// draws no balls but still fills the prize list.
			setKJNum_7(lotteryID, str, luckyBlueBall);
		} else if ("102".equalsIgnoreCase(lotteryID)
				|| "202".equalsIgnoreCase(lotteryID)) {
			setKJNum_3(str);
		} else if ("203".equalsIgnoreCase(lotteryID)) {
			setKJNum_5(str);
		} else if ("104".equalsIgnoreCase(lotteryID)) {
			setKJNum_8(str);
		}
		bindListView();
	}

	/**
	 * Builds nine slots, and the index shift after the separator depends on the game. For 201,
	 * slots 0–4 show num[0..4], slot 5 is the separator, slots 6–7 show num[5..6] in blue, and
	 * slot 8 is hidden. For 101, slots 0–5 show num[0..5], slot 6 is the separator, slot 7 shows
	 * num[6] in blue, and slot 8 shows luckyBlueBall when present, otherwise it is hidden. For
	 * 204, slots 0–6 show num[0..6] in red and slots 7–8 are hidden.
	 */
	private void setKJNum_7(String lotteryID, String[] num, String luckyBlueBall) {
		for (int i = 0; i < 9; i++) {
			TextView tv = getTextView();
			if (i == 5 && "201".equalsIgnoreCase(lotteryID)) {
				tv.setText(G_BALL_SEPARATOR);
				tv.setTextColor(getResources().getColor(R.color.kj_textColorGray));
			} else if (i == 6 && "101".equalsIgnoreCase(lotteryID)) {
				tv.setText(G_BALL_SEPARATOR);
				tv.setTextColor(getResources().getColor(R.color.kj_textColorGray));
			} else if (i == 6 && "201".equals(lotteryID)) {
				tv.setText(num[i - 1]);
				tv.setTextColor(getResources().getColor(R.color.kj_textColorBlue));
			} else if (i == 7 && ("101".equals(lotteryID) || "201".equals(lotteryID))) {
				tv.setText(num[i - 1]);
				tv.setTextColor(getResources().getColor(R.color.kj_textColorBlue));
			} else if (i == 8 && "101".equalsIgnoreCase(lotteryID)
					&& StringTool.isNotNull(luckyBlueBall)) {
				tv.setText(luckyBlueBall);
				tv.setTextColor(getResources().getColor(R.color.kj_textColorBlue));
			} else {
				if (i > 6) {
					tv.setVisibility(View.GONE);
				} else {    //如果为正常号码
					tv.setText(num[i]);
				}
			}
			// The " 幸运 " label goes into the row before the lucky ball, so it appears just left of
			// it.
			if (i == 8 && "101".equalsIgnoreCase(lotteryID)
					&& StringTool.isNotNull(luckyBlueBall)) {
				TextView text = new TextView(this);
				text.setText(" 幸运 ");
				text.setTextColor(Color.BLACK);
				linearKJNum.addView(text);
			}
			linearKJNum.addView(tv);
		}
	}

	/**
	 * Shows num[0..6] in red, the separator at slot 7, and num[7] in blue at slot 8, so eight
	 * numbers are expected.
	 */
	private void setKJNum_8(String[] num) {
		for (int i = 0; i < 9; i++) {
			TextView tv = getTextView();
			if (i == 7) {
				tv.setText(G_BALL_SEPARATOR);
				tv.setTextColor(getResources().getColor(R.color.kj_textColorGray));
			} else if (i == 8) {
				tv.setText(num[i - 1]);
				tv.setTextColor(getResources().getColor(R.color.kj_textColorBlue));
			} else {
				tv.setText(num[i]);
			}
			linearKJNum.addView(tv);
		}
	}

	private void setKJNum_5(String[] num) {
		for (int i = 0; i < 5; i++) {
			TextView tv = getTextView();
			tv.setText(num[i]);
			linearKJNum.addView(tv);
		}
	}

	private void setKJNum_3(String[] num) {
		for (int i = 0; i < 3; i++) {
			TextView tv = getTextView();
			tv.setText(num[i]);
			linearKJNum.addView(tv);
		}
	}

	/**
	 * Default ball view is red, 14sp, with 10px right padding to space the balls.
	 */
	private TextView getTextView() {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(14);
		tv.setTextColor(context.getResources().getColor(R.color.kj_textColorRed));
		tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tv.setPadding(0, 0, 10, 0);
		return tv;
	}

	private void bindListView() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		List<NewLotteryInfoBean.LotteryItem> data = lotteryInfoBean.getBonusLevel();
		if (data != null && data.size() > 0) {
			int len = data.size();
			String awardsName = "name";
			String winNum = "zhushu";
			String bonus = "jinge";
			for (int i = 0; i < len; i++) {
				NewLotteryInfoBean.LotteryItem item = data.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				// Items with no level, or with the literal text "null" as level, are skipped
				// rather than shown as blank rows.
				if(item == null || TextUtils.isEmpty(item.getLevel()) || "null".equalsIgnoreCase(item.getLevel())){
					continue;
				}
				map.put(awardsName, item.getLevel() == null ? "": item.getLevel());
				map.put(winNum, item.getWin() == null ? "" : item.getWin());
				map.put(bonus, item.getMoney() == null ? "" : item.getMoney());
				listItem.add(map);
			}
			// The keys "name", "zhushu" and "jinge" map, in order, to the prize, win-count and
			// bonus views of each row; the adapter is set only when the bonus list is non-empty.
			SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
					R.layout.kj_szc_detail_list_item, new String[] { awardsName, winNum, bonus },
					new int[] { R.id.JiangXiang, R.id.ZhuShu, R.id.JiangJin });
			listview.setAdapter(listItemAdapter);
		}
	}

	/**
	 * For example null, "", "-1" and "0.00" all return "未知", while "1234.00" is returned
	 * unchanged.
	 */
	public String geCorrectData(String money) {
		if (money == null || money.equalsIgnoreCase("-1")
				|| money.equalsIgnoreCase("0.00") || money.length() == 0) {
			money = "未知";
		}
		return money;
	}
}
