/*
 * Shows one ranking entry in detail. onCreate reads seven string extras from the launching intent
 * into fields, then binds the title bar and fills the text views from those fields. The
 * return-rate value is reformatted to three decimals, and the other values are shown exactly as
 * received.
 */
package com.cysabex.widget.kj.ui.rank;

import android.os.Bundle;
import android.widget.TextView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.title.TitleBean;
import com.cysabex.widget.kj.title.TitleControl;
import com.cysabex.widget.kj.ui.BaseServerUI;

public class RankingDetailUI extends BaseServerUI {
	private TextView tvNo;
	private TextView tvAccount;
	private TextView tvAmount;
	// 奖池
	private TextView tvPrizeplancnt;
	// 竞猜奖金：
	private TextView tvPretaxprize;
	// 奖励:
	private TextView tvWinprize;
	// 回报率:
	private TextView tvHbl;

	// 编号
	private String no = "";
	// 账号
	private String account = "";
	// 竞猜场次
	private String amount = "";
	// 竞猜奖金
	private String pretaxprize = "";
	// 奖池
	private String prizeplancnt = "";
	// 奖励
	private String winprize = "";
	// 回报率
	private String hbl = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_rangking_listitem_detail);
		// Extras must be read before initViews, because initViews copies the fields into the
		// views; in the other order every view would show the empty initial strings.
		getIntentDate();
		initViews();
	}

	private void initViews() {
		TitleControl titleControl = (TitleControl) findViewById(R.id.top_bar_control);
		TitleBean titleBean = new TitleBean(1, this, "详情", null, false);
		titleControl.bindView(titleBean);
		titleControl.viewRoot.setBackgroundColor(getResources().getColor(R.color.kj_jjc_title_bg));
		tvNo = (TextView) findViewById(R.id.tvNo);
		tvAccount = (TextView) findViewById(R.id.tvAccount);
		tvAmount = (TextView) findViewById(R.id.tvAmount);
		tvPrizeplancnt = (TextView) findViewById(R.id.tvPrizeplancnt);
		tvPretaxprize = (TextView) findViewById(R.id.tvPretaxprize);
		tvWinprize = (TextView) findViewById(R.id.tvWinprize);
		tvHbl = (TextView) findViewById(R.id.tvHbl);
		tvNo.setText(no);
		tvAccount.setText(account);
		tvAmount.setText(amount);
		tvPrizeplancnt.setText(prizeplancnt);
		tvPretaxprize.setText(pretaxprize);
		tvWinprize.setText(winprize);

		// Both ASCII and full-width commas are stripped before parsing, so "1,234.5678" becomes
		// 1234.5678 and is displayed as "1234.568".
		double hblD = Double.parseDouble(hbl.replace(",", "").replace("，", ""));
		tvHbl.setText(String.format("%1$.3f", hblD));
	}

	/**
	 * The keys match those put by RankingListUI.onItemClick; Bundle.getString returns null for any
	 * key that is absent.
	 */
	private void getIntentDate() {
		Bundle bundle = getIntent().getExtras();
		no = bundle.getString("no");
		account = bundle.getString("account");
		amount = bundle.getString("amount");
		pretaxprize = bundle.getString("pretaxprize");
		prizeplancnt = bundle.getString("prizeplancnt");
		winprize = bundle.getString("winprize");
		hbl = bundle.getString("hbl");
	}
}
