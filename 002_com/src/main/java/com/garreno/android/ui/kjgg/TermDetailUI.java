/*
 * Shows the draw details for one lottery type and issue. onCreate reads the type and issue from
 * the Intent extras and builds the views. For X115, GDX115 and shiShicai it hands off through
 * Tool.forwardTarget to SingleBulletinUI and loads nothing. For every other type it starts a Net
 * request parsed by LotteryInfoParser and adds itself to the shared AppData.activityList. The
 * reply reaches bulletinHandler, which hides the progress bar and stores the bean. On an OK
 * response code it calls bindValues to fill the draw time, issue, ball views, sales, prize pool
 * and prize-level list; onDestroy takes the activity back out of the shared list.
 */
package com.garreno.android.ui.kjgg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.kjgg.LotteryInfoBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.BulletinDetailControl;
import com.garreno.android.xmlparser.kjgg.LotteryInfoParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

public class TermDetailUI extends Activity {

	/**
	 * Case-insensitive lottery code from the Intent. It picks the ball layout, the title text
	 * through Config.CaizhongList, and whether the prize-level section is shown.
	 */
	private String lotteryType;

	private ProgressBar bulletinInfogProgress;// 进度条
	private Context context;
	/**
	 * Issue number passed with lotteryType to LotteryInfoBean.getLotteryInfo to build the request
	 * URL.
	 */
	private String term;// 期次
	/**
	 * Set only by bulletinHandler when the response arrives, so bindValues and bindListView must
	 * not run before then.
	 */
	private LotteryInfoBean lotteryInfoBean;// 单个彩种信息对象
	private BulletinDetailControl bulletinControl;// 切换彩种菜单
	private TextView bulletdetail_titleTV;// 页面标题（彩种＋信息）

	private TextView kjsjTV;// 开奖时间
	private TextView kjqsTV;// 开奖期数
	private TextView bqxlTV;// 本期销量
	private TextView jqgcTV;// 奖池奖金
	private ListView djLV;// 等级奖金列表
	private LinearLayout detailLayout;

	private TextView bullet_item_1;// 中奖号码球1
	private TextView bullet_item_2;// 中奖号码球2
	private TextView bullet_item_3;// 中奖号码球3
	private TextView bullet_item_4;// 中奖号码球4
	private TextView bullet_item_5;// 中奖号码球5
	private TextView bullet_item_6;// 中奖号码球6
	private TextView bullet_item_7;// 中奖号码球7
	private TextView bullet_item_8;// 中奖号码球8
	private TextView bullet_item_9;// 中奖号码球9
	private TextView bullet_item_10;// 中奖号码球10
	private TextView bullet_item_11;// 中奖号码球11
	private TextView bullet_item_12;// 中奖号码球12
	private TextView bullet_item_13;// 中奖号码球13
	private TextView bullet_item_14;// 中奖号码球14

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bulletdetail);
		this.context = this;
		getLotteryTypeAndTerm();
		initView();
		// These three types are not loaded here. Because AppData.activityList.add is skipped on
		// this path, the removeAll in onDestroy finds nothing to remove for them.
		if (lotteryType.equalsIgnoreCase(Config.X115)
				|| lotteryType.equalsIgnoreCase(Config.GDX115)
				|| lotteryType.equalsIgnoreCase(Config.shiShicai)) {
			Tool
					.forwardTarget(this, lotteryType,
							BuyTgSingleUI.Intent_lottery,
							SingleBulletinUI.class);
		} else {
			// The request is asynchronous, so the screen shows only the progress bar until
			// bulletinHandler receives the bean.
			getDetailInfo();
			AppData.activityList.add(this);
		}

	};

	/** 获得上个页面传递过来的参数（彩种类型和期次〉 */
	private void getLotteryTypeAndTerm() {
		Intent intent = this.getIntent();
		// Both extras are read without a default. onCreate and initView call equalsIgnoreCase on
		// lotteryType, so the caller must supply the lottery extra.
		lotteryType = intent
				.getStringExtra(SingleBulletinUI.BulletinLottery); // 获取彩种类型
		term = intent.getStringExtra(SingleBulletinUI.BulletinTerm); // 获取期次
	}

	/** 初始化界面UI */
	private void initView() {
		// Binds the lottery-switch menu to the current type, so choosing another lottery goes on
		// to SingleBulletinUI.
		bulletinControl = (BulletinDetailControl) findViewById(R.id.bulletlottery);
		bulletinControl.bindLinearLayout(this, SingleBulletinUI.class,
				lotteryType, BuyTgSingleUI.Intent_lottery);

		bulletdetail_titleTV = (TextView) findViewById(R.id.bulletdetail_title);
		// The title is the type's display name from Config.CaizhongList followed by the "kaijiang"
		// string resource; a type missing from that map would put the text "null" in front.
		bulletdetail_titleTV.setText(Config.CaizhongList.get(lotteryType)
				+ getString(R.string.kaijiang));
		bulletinInfogProgress = (ProgressBar) findViewById(R.id.progressBarLayout);
		kjsjTV = (TextView) findViewById(R.id.kjsj); // 开奖相关的TextView
		kjqsTV = (TextView) findViewById(R.id.kjqs);
		bqxlTV = (TextView) findViewById(R.id.bqxl);
		jqgcTV = (TextView) findViewById(R.id.jcgc);
		djLV = (ListView) findViewById(R.id.dengjiLV); // 等级奖励列表
		detailLayout = (LinearLayout) findViewById(R.id.detailLayout); // 等级奖励的整个布局，包含灰底

		bullet_item_1 = (TextView) findViewById(R.id.bullet_item_1); // 开奖结果TextView
		bullet_item_2 = (TextView) findViewById(R.id.bullet_item_2);
		bullet_item_3 = (TextView) findViewById(R.id.bullet_item_3);
		bullet_item_4 = (TextView) findViewById(R.id.bullet_item_4);
		bullet_item_5 = (TextView) findViewById(R.id.bullet_item_5);
		bullet_item_6 = (TextView) findViewById(R.id.bullet_item_6);
		bullet_item_7 = (TextView) findViewById(R.id.bullet_item_7);
		bullet_item_8 = (TextView) findViewById(R.id.bullet_item_8);
		bullet_item_9 = (TextView) findViewById(R.id.bullet_item_9);
		bullet_item_10 = (TextView) findViewById(R.id.bullet_item_10);
		bullet_item_11 = (TextView) findViewById(R.id.bullet_item_11);
		bullet_item_12 = (TextView) findViewById(R.id.bullet_item_12);
		bullet_item_13 = (TextView) findViewById(R.id.bullet_item_13);
		bullet_item_14 = (TextView) findViewById(R.id.bullet_item_14);

	}

	/** 显示信息 */
	private void bindValues() {
		kjsjTV.setText(lotteryInfoBean.getOpenTime()); // 开奖时间
		// The issue number goes through Tool.dealTerm before display rather than being shown raw.
		kjqsTV.setText(Tool.dealTerm(lotteryInfoBean.getIssueNo())); // 开奖期数
		showKjResult(lotteryType, lotteryInfoBean.getResult()); // 显示开奖结果

		// Sales and pool pass through geShiData, so missing or placeholder amounts show the
		// "unknown" string instead.
		bqxlTV.setText(geShiData(lotteryInfoBean.getBetMoney())); // 本期销量
		jqgcTV.setText(geShiData(lotteryInfoBean.getPrizePool())); // 理论奖池奖金
		// Only X115 hides the whole prize-level block, grey background included; every other type
		// rebuilds the list from the bean.
		if (!lotteryType.equalsIgnoreCase(Config.X115)) {
			detailLayout.setVisibility(View.VISIBLE);
			bindListView(); // 绑定等级奖金列表
		} else {
			detailLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示开奖结果
	 * 
	 * @param lotterryyType
	 *            彩种类型
	 * @param result
	 *            结果
	 */
	public void showKjResult(String lotterryyType, String result) {
		// Any run of commas and/or pipes counts as one separator. For example "01,02|03" becomes
		// ["01","02","03"], and "01,|02" gives two parts, not three.
		Pattern p = Pattern.compile("[,|]+");
		String[] resultArrays = p.split(result); // 结果集合

		// Splitting an empty string yields one empty element, so this check passes for any
		// non-null result; a null result throws in split.
		if (resultArrays.length > 0) {
			HorizontalScrollView hs = (HorizontalScrollView) this
					.findViewById(R.id.lotterycenterHS);
			hs.setVisibility(View.VISIBLE);
			// Each branch reads fixed indexes, so the result must hold at least as many numbers as
			// that branch uses, or indexing throws. Here seven numbers are needed, and the seventh
			// gets the blue-ball background.
			if (lotterryyType.equalsIgnoreCase(Config.SSQ)) {
				bullet_item_1.setText(resultArrays[0]);
				bullet_item_2.setText(resultArrays[1]);
				bullet_item_3.setText(resultArrays[2]);
				bullet_item_4.setText(resultArrays[3]);
				bullet_item_5.setText(resultArrays[4]);
				bullet_item_6.setText(resultArrays[5]);
				bullet_item_7.setText(resultArrays[6]);
				Tool.setViewBGImag(bullet_item_7, R.drawable.smallblueball,
						this);
			} else if (lotterryyType.equalsIgnoreCase(Config.DLT)) {
				bullet_item_1.setText(resultArrays[0]);
				bullet_item_2.setText(resultArrays[1]);
				bullet_item_3.setText(resultArrays[2]);
				bullet_item_4.setText(resultArrays[3]);
				bullet_item_5.setText(resultArrays[4]);
				bullet_item_6.setText(resultArrays[5]);
				bullet_item_7.setText(resultArrays[6]);
				Tool.setViewBGImag(bullet_item_6, R.drawable.smallblueball,
						this);
				Tool.setViewBGImag(bullet_item_7, R.drawable.smallblueball,
						this);
			} else if (lotterryyType.equalsIgnoreCase(Config.QXC)) {
				bullet_item_1.setText(resultArrays[0]);
				bullet_item_2.setText(resultArrays[1]);
				bullet_item_3.setText(resultArrays[2]);
				bullet_item_4.setText(resultArrays[3]);
				bullet_item_5.setText(resultArrays[4]);
				bullet_item_6.setText(resultArrays[5]);
				bullet_item_7.setText(resultArrays[6]);
			} else if (lotterryyType.equalsIgnoreCase(Config.FC3D)
					|| lotterryyType.equalsIgnoreCase(Config.PL3)) {
				bullet_item_4.setVisibility(View.GONE);
				bullet_item_5.setVisibility(View.GONE);
				bullet_item_6.setVisibility(View.GONE);
				bullet_item_7.setVisibility(View.GONE);
				bullet_item_1.setText(resultArrays[0]);
				bullet_item_2.setText(resultArrays[1]);
				bullet_item_3.setText(resultArrays[2]);
			} else if (lotterryyType.equalsIgnoreCase(Config.QLC)) {
				bullet_item_8.setVisibility(View.VISIBLE);
				bullet_item_1.setText(resultArrays[0]);
				bullet_item_2.setText(resultArrays[1]);
				bullet_item_3.setText(resultArrays[2]);
				bullet_item_4.setText(resultArrays[3]);
				bullet_item_5.setText(resultArrays[4]);
				bullet_item_6.setText(resultArrays[5]);
				bullet_item_7.setText(resultArrays[6]);
				bullet_item_8.setText(resultArrays[7]);
				Tool.setViewBGImag(bullet_item_8, R.drawable.smallblueball,
						this);
			} else if (lotterryyType.equalsIgnoreCase(Config.X115)
					|| lotterryyType.equalsIgnoreCase(Config.GDX115)) {
				bullet_item_6.setVisibility(View.GONE);
				bullet_item_7.setVisibility(View.GONE);
				bullet_item_1.setText(resultArrays[0]);
				bullet_item_2.setText(resultArrays[1]);
				bullet_item_3.setText(resultArrays[2]);
				bullet_item_4.setText(resultArrays[3]);
				bullet_item_5.setText(resultArrays[4]);
			} else if (lotterryyType.equalsIgnoreCase(Config.R9)
					|| lotterryyType.equalsIgnoreCase(Config.SF14)) {
				bullet_item_8.setVisibility(View.VISIBLE);
				bullet_item_9.setVisibility(View.VISIBLE);
				bullet_item_10.setVisibility(View.VISIBLE);
				bullet_item_11.setVisibility(View.VISIBLE);
				bullet_item_12.setVisibility(View.VISIBLE);
				bullet_item_13.setVisibility(View.VISIBLE);
				bullet_item_14.setVisibility(View.VISIBLE);
				bullet_item_1.setText(resultArrays[0]);
				bullet_item_2.setText(resultArrays[1]);
				bullet_item_3.setText(resultArrays[2]);
				bullet_item_4.setText(resultArrays[3]);
				bullet_item_5.setText(resultArrays[4]);
				bullet_item_6.setText(resultArrays[5]);
				bullet_item_7.setText(resultArrays[6]);
				bullet_item_8.setText(resultArrays[7]);
				bullet_item_9.setText(resultArrays[8]);
				bullet_item_10.setText(resultArrays[9]);
				bullet_item_11.setText(resultArrays[10]);
				bullet_item_12.setText(resultArrays[11]);
				bullet_item_13.setText(resultArrays[12]);
				bullet_item_14.setText(resultArrays[13]);
			} else if (lotterryyType.equalsIgnoreCase(Config.X155)) {
				bullet_item_6.setVisibility(View.GONE);
				bullet_item_7.setVisibility(View.GONE);
				bullet_item_1.setText(resultArrays[0]);
				bullet_item_2.setText(resultArrays[1]);
				bullet_item_3.setText(resultArrays[2]);
				bullet_item_4.setText(resultArrays[3]);
				bullet_item_5.setText(resultArrays[4]);
			} else if (lotterryyType.equalsIgnoreCase(Config.shiShicai)) {
				if (resultArrays.length == 1) {
					bullet_item_2.setVisibility(View.GONE);
					bullet_item_3.setVisibility(View.GONE);
					bullet_item_4.setVisibility(View.GONE);
					bullet_item_5.setVisibility(View.GONE);
					bullet_item_6.setVisibility(View.GONE);
					bullet_item_7.setVisibility(View.GONE);
					bullet_item_1.setText(resultArrays[0]);
				} else if (resultArrays.length == 2) {
					bullet_item_3.setVisibility(View.GONE);
					bullet_item_4.setVisibility(View.GONE);
					bullet_item_5.setVisibility(View.GONE);
					bullet_item_6.setVisibility(View.GONE);
					bullet_item_7.setVisibility(View.GONE);
					bullet_item_1.setText(resultArrays[0]);
					bullet_item_2.setText(resultArrays[1]);
				} else if (resultArrays.length == 3) {
					bullet_item_4.setVisibility(View.GONE);
					bullet_item_5.setVisibility(View.GONE);
					bullet_item_6.setVisibility(View.GONE);
					bullet_item_7.setVisibility(View.GONE);
					bullet_item_1.setText(resultArrays[0]);
					bullet_item_2.setText(resultArrays[1]);
					bullet_item_3.setText(resultArrays[2]);
				} else if (resultArrays.length == 5) {
					bullet_item_6.setVisibility(View.GONE);
					bullet_item_7.setVisibility(View.GONE);
					bullet_item_1.setText(resultArrays[0]);
					bullet_item_2.setText(resultArrays[1]);
					bullet_item_3.setText(resultArrays[2]);
					bullet_item_4.setText(resultArrays[3]);
					bullet_item_5.setText(resultArrays[4]);
				}
			}
		}
	}

	/**
	 * 根据彩种类型和期次号码获得公告
	 */
	public void getDetailInfo() {
		bulletinInfogProgress.setVisibility(View.VISIBLE);
		// The URL comes from the type and issue. The 8 passed to Net is the type code that
		// bulletinHandler checks, so the two must match.
		String urlString = LotteryInfoBean.getLotteryInfo(lotteryType, term);
		LotteryInfoParser lotteryInfoXmlHandler = new LotteryInfoParser();
		Net lotteryInfoNet = new Net(this, urlString, lotteryInfoXmlHandler,
				bulletinHandler, 8);
		lotteryInfoNet.start();
	}

	/**
	 * 格式化数据,为空时候的数据显示为未知
	 */
	public String geShiData(String data) {
		// The null test comes first so the string calls never run on null. "-1", "0.00" and ""
		// also count as unknown; for example "0.00" shows the weizhi resource, while "0" or
		// "12.50" are returned unchanged.
		if (data == null || data.equalsIgnoreCase("-1") || data.equalsIgnoreCase("0.00") || data.length() == 0) 
			return this.getResources().getString(R.string.weizhi);
		else
			return data;
	}

	/**
	 * 用来处理《开奖公告》中的查看详情的线程返回结果
	 */
	private Handler bulletinHandler = new BaseNetHandler(this) {
		@Override
		public void handleFirst() {
			// Hides the progress bar that getDetailInfo showed.
			bulletinInfogProgress.setVisibility(View.INVISIBLE);
		}

		@Override
		public void handleBean(int type, BaseBean baseBean) {
			// Beans of any other type code are ignored.
			if (type == 8) {
				// 获取《开奖公告》中某一彩种信息
				lotteryInfoBean = (LotteryInfoBean) baseBean;
				if (lotteryInfoBean != null) {
					String hasData = lotteryInfoBean.getRespCode();
					// Only respCode_ok fills the screen, and respCode_fail shows the server
					// message as a toast. Any other code, or a null bean, leaves the screen empty
					// apart from the hidden progress bar.
					if (hasData.equalsIgnoreCase(Config.respCode_ok)) {
						// 请求成功
						bindValues();
					} else if (hasData.equalsIgnoreCase(Config.respCode_fail)) {
						Tool
								.DisplayToast(context, lotteryInfoBean
										.getRespMesg());
					}
				}
			}
		}
	};

	/**
	 * 填充等级奖金listView
	 */
	private void bindListView() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		Vector<LotteryInfoBean.ItemBean> dataList = lotteryInfoBean.getBonusLevel();
		int len = dataList.size();
		for (int j = 0; j < len; j++) {
			LotteryInfoBean.ItemBean item = dataList.elementAt(j);
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Rows whose level is null, the literal text "null", or empty are dropped, so the list
			// can be shorter than getBonusLevel.
			if (item.getLevel() != null && !item.getLevel().equalsIgnoreCase("null") && item.getLevel().length() != 0) {
				map.put("name", item.getLevel());
				map.put("zhushu", item.getWin());
				map.put("jinge", item.getMoney());
				listItem.add(map);
			}
		}
		// 生成适配器的Item和动态数组对应的元素
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.bulletdj, new String[] { "name", "zhushu", "jinge" },
				new int[] { R.id.djname, R.id.zjzhushu, R.id.dzjiangj });
		// 添加并且显示
		djLV.setAdapter(listItemAdapter);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown;
		// Back closes only this activity and reports the key as handled; all other keys go to the
		// default Activity handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			isKeyDown = true;
		} else {
			isKeyDown = super.onKeyDown(keyCode, event);
		}
		return isKeyDown;
	}

	/**
	 * Removing by equality with a singleton clears every copy of this activity in the shared list,
	 * where a single remove call would drop only the first.
	 */
	@Override
	protected void onDestroy() {
		// Every forward from this page adds it again, so each entry goes.
		AppData.activityList.removeAll(Collections.singleton(this));
		super.onDestroy();
	}

}
