/*
 * Shows football lottery results for a date range in a paged list. onCreate builds the views and
 * fixes the dates, taken from the intent or defaulting to the last three days. querySubmit then
 * sends page PN, a page size of 10, the play type and both dates to Net, with a parser and
 * detailHandler. On an OK response, action 4 calls bindData, which appends items to listItem, the
 * list MyAdapter reads. Picking new dates clears the list and resets PN, while the footer button
 * increments PN. The activity joins AppData.activityList in onCreate and leaves it in onDestroy.
 */
package com.garreno.android.ui.kjgg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.kjgg.BulletinDetailJcBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.BulletinDetailJJControl;
import com.garreno.android.ui.user.query.BetQueryUI;
import com.garreno.android.xmlparser.kjgg.BulletinDetailJcParser;

import java.util.Calendar;
import java.util.Collections;
import java.util.Vector;

/**
 * 竞彩足球开奖结果详细界面
 */
public class TermDetailJczqUI extends Activity {

	// 上下文
	private Context context;
	// 竞彩足球开奖信息对象
	private BulletinDetailJcBean detailBean = new BulletinDetailJcBean();
	// 竞彩足球的开奖信息
	private Vector<BulletinDetailJcBean.DetailJcItem> listItem = new Vector<BulletinDetailJcBean.DetailJcItem>();
	// 赛事列表
	protected ListView list;
	// 填充器对象
	private MyAdapter myAdapter;
	// 当前彩类的类型
	private String[] jczqType = new String[] { Config.JCZQSPF, Config.JCZQZJQ,
			Config.JCZQQC, Config.JCZQBQC };
	// 竞彩足球开始时间的原始值 格式20120101
	private String jczqTimeValue1;
	// 竞彩足球开始时间的截取值 格式 0101
	private String jczqTime1;
	// 竞彩足球结束时间的原始值 格式20120101
	private String jczqTimeValue2;
	// 竞彩足球结束时间的截取值 格式 0101
	private String jczqTime2;
	// 竞彩彩类值
	private String jczqTypeValue = jczqType[0];
	// 竞彩比赛开始时间文本
	private TextView jczqTimeTV;
	// 对话框视图、更多按钮视图
	private View dialogTimeView, moreView;
	/**
	 * These pickers are created each time the date dialog opens, and are read only when its
	 * confirm button is pressed.
	 */
	private DatePicker time1, time2;
	/**
	 * Months here are 1 to 12, while DatePicker and Calendar use 0 to 11, hence the -1 and +1
	 * wherever they meet.
	 */
	private int year1, month1, day1;
	private int year2, month2, day2;
	// 传递的页数
	private int PN = 1;
	// 进度条
	private ProgressBar progressBarLayout;
	private BulletinDetailJJControl jjControl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title must be removed before setContentView, or the window feature request fails.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bulletindetail_jczq);
		context = this;
		// initView must run first because querySubmit reads the date strings and the progress bar
		// it sets up.
		initView();
		querySubmit();
		// This entry stays in the shared list until onDestroy removes it.
		AppData.activityList.add(this);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		list = (ListView) findViewById(R.id.jczqLV);
		// The footer is added before setAdapter, the order older ListView versions require.
		list.addFooterView(buildFooter());
		myAdapter = new MyAdapter(context);
		list.setAdapter(myAdapter);
		jjControl = (BulletinDetailJJControl) findViewById(R.id.bulletlottery);
		jjControl.bindLinearLayout(TermDetailJczqUI.this, BetQueryUI.class, Config.JCZQSPF, BuyTgSingleUI.Intent_lottery);
	
		
		jczqTimeTV = (TextView) findViewById(R.id.jczqTime);
		progressBarLayout =  (ProgressBar) findViewById(R.id.progressBarLayout);
		Intent intent = getIntent();
		// Both extras are expected as eight digits, yyyyMMdd, for example "20120315".
		jczqTimeValue1 = intent.getStringExtra(TermDetailJclqUI.START_TIME);
		jczqTimeValue2 = intent.getStringExtra(TermDetailJclqUI.END_TIME);
		// If either date is missing, both are replaced by the default range.
		if (jczqTimeValue1 == null || jczqTimeValue2 == null) {
			// 默认查询最近三天
			Calendar cal = Calendar.getInstance();
			year2 = cal.get(Calendar.YEAR);
			month2 = cal.get(Calendar.MONTH) + 1;
			day2 = cal.get(Calendar.DATE);
			// Calendar is lenient, so going two days back crosses month ends, for example from 1
			// March 2023 to 27 February; the range is three days including today.
			cal.set(Calendar.DATE, day2 - 2);
			year1 = cal.get(Calendar.YEAR);
			month1 = cal.get(Calendar.MONTH) + 1;
			day1 = cal.get(Calendar.DATE);
			buildTimeStr();
		} else {
			// substring(4) keeps MMdd, so "20120315" gives "0315", and then month 3 and day 15;
			// the string length is not checked.
			jczqTime1 = jczqTimeValue1.substring(4);
			jczqTime2 = jczqTimeValue2.substring(4);
			year1 = Integer.parseInt(jczqTimeValue1.substring(0, 4));
			month1 = Integer.parseInt(jczqTimeValue1.substring(4, 6));
			day1 = Integer.parseInt(jczqTimeValue1.substring(6));
			year2 = Integer.parseInt(jczqTimeValue2.substring(0, 4));
			month2 = Integer.parseInt(jczqTimeValue2.substring(4, 6));
			day2 = Integer.parseInt(jczqTimeValue2.substring(6));
		}
		// The label reads like "0313-0315".
		jczqTimeTV.setText(new StringBuilder(jczqTime1).append("-").append(
				jczqTime2));
	}
	/**
	 * 选择时间范围
	 */
	public void jczqTime_click(View v) {
		displayTime();
	}

	/**
	 * 显示时间控件
	 */
	private void displayTime() {
		dialogTimeView = LayoutInflater.from(this).inflate(
				R.layout.bulletindetailjj_time, null);
		time1 = (DatePicker) dialogTimeView.findViewById(R.id.jczqTime1);
		time2 = (DatePicker) dialogTimeView.findViewById(R.id.jczqTime2);
		// The change listeners do nothing; values are taken only when the dialog is confirmed.
		time1.init(year1, month1 - 1, day1, new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {
				
			}
		});
		time2.init(year2, month2 - 1, day2, new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {
				
			}
		});

		new AlertDialog.Builder(this).setTitle(R.string.chooseMatchTime).setView(
				dialogTimeView).setPositiveButton(R.string.delete_sure,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						year1 = time1.getYear();
						month1 = time1.getMonth() + 1;
						day1 = time1.getDayOfMonth();
						year2 = time2.getYear();
						month2 = time2.getMonth() + 1;
						day2 = time2.getDayOfMonth();
						// 组装日期
						buildTimeStr();
						// 布置到视图上
						jczqTimeTV.setText(new StringBuilder(jczqTime1).append(
								"-").append(jczqTime2));
						// Old rows are cleared and paging reset so the new range does not append
						// to the previous one; the footer stays hidden until a full page arrives.
						listItem.clear();
						myAdapter.notifyDataSetChanged();
						PN = 1;
						moreView.setVisibility(View.GONE);
						// 发起请求
						querySubmit();
					}
				}).setNegativeButton(R.string.delete_cncel,
		// 设置取消按钮
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// 点击"取消"按钮之后关闭对话框
						dialog.dismiss();
					}
				}).show();// 显示弹出框
	}

	/**
	 * 组装日期
	 */
	public void buildTimeStr() {
		// Pads month and day to two digits, so month 3 and day 5 give "0305" and the value
		// "20120305"; nothing checks that start precedes end.
		jczqTime1 = new StringBuilder().append(
				(month1 < 10) ? ("0" + month1) : month1).append(
				(day1 < 10) ? ("0" + day1) : day1).toString();
		jczqTime2 = new StringBuilder().append(
				(month2 < 10) ? ("0" + month2) : month2).append(
				(day2 < 10) ? ("0" + day2) : day2).toString();
		jczqTimeValue1 = new StringBuilder(String.valueOf(year1)).append(
				jczqTime1).toString();
		jczqTimeValue2 = new StringBuilder(String.valueOf(year2)).append(
				jczqTime2).toString();
	}

	// 列表填充器
	class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * These labels are looked up once per adapter, not once per row.
		 */
		private String caiguo = getString(R.string.detail_caigua);
		private String weikai = getString(R.string.detail_weikai);
		private String fudong = getString(R.string.detail_fudong);

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listItem.size();
		}

		@Override
		public Object getItem(int position) {
			return listItem.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View mView = convertView;
			ViewHolder holder = null;
			// A row layout is inflated only when no view is recycled; its holder travels in the
			// view tag so later calls skip the findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				mView = mInflater.inflate(R.layout.bulletindetail_jczq_item,
						null);
				holder.homeTeam = (TextView) mView
						.findViewById(R.id.bjdcitem_homeTeam);
				holder.vs = (TextView) mView.findViewById(R.id.bjdcitem_vs);
				holder.guestTeam = (TextView) mView
						.findViewById(R.id.bjdcitem_guestTeam);
				holder.caiguo = (TextView) mView
						.findViewById(R.id.bjdcitem_caiguo);
				holder.result = (TextView) mView
						.findViewById(R.id.bjdcitem_result);
				holder.score = (TextView) mView
						.findViewById(R.id.bjdcitem_score);
				holder.odds = (TextView) mView
						.findViewById(R.id.bjdcitem_spValue);
				mView.setTag(holder);
			} else {
				holder = (ViewHolder) mView.getTag();
			}

			if (listItem != null) {
				BulletinDetailJcBean.DetailJcItem di = listItem
						.elementAt(position);

				// For the first play type the middle column shows the item's concede value instead
				// of "VS".
				if (jczqType[0].equalsIgnoreCase(jczqTypeValue)) {
					String vs = di.getConcede();
					holder.vs.setText(vs);
				} else {
					holder.vs.setText("VS");
				}
				holder.homeTeam.setText(di.getHomeTeam());
				holder.guestTeam.setText(di.getGuestTeam());

				String score = di.getScore();
				// An empty score marks a match without a result. That branch shows the not-drawn
				// label and clears the other fields, because a recycled row may still hold another
				// match's text.
				if (!"".equals(score)) {
					holder.score.setTextColor(getResources().getColor(
							R.color.redTxt));
					holder.caiguo.setText(caiguo);
					holder.result.setText(di.getResult());
					// The fourth type shows "(half,full)" scores, the second shows no score, and
					// every other type shows "(score)".
					if (jczqType[3].equalsIgnoreCase(jczqTypeValue)) {
						holder.score.setText("(" + di.getHalfScore() + ","
								+ score + ")");
					} else if (jczqType[1].equalsIgnoreCase(jczqTypeValue)) {
						holder.score.setText("");
					} else {
						holder.score.setText("(" + score + ")");
					}

					// Odds are prefixed with the floating-prize label.
					holder.odds.setText(new StringBuilder(fudong).append(
							di.getOdds()).toString());
				} else {
					holder.caiguo.setText(null);
					holder.result.setText(null);
					holder.score.setText(weikai);
					holder.score.setTextColor(getResources().getColor(
							R.color.jc_confirm_listview_match));
					holder.odds.setText(null);
				}
			}
			return mView;
		}
	}

	/**
	 * 定义组件集合
	 */
	public final class ViewHolder {
		// 主场队名
		public TextView homeTeam;
		// 分割符
		public TextView vs;
		// 客场队名
		public TextView guestTeam;
		// 彩果
		public TextView caiguo;
		// 赛果
		public TextView result;
		// 比分
		public TextView score;
		// 浮动奖金
		public TextView odds;
	}
	/**
	 * 更多按钮的创建
	 */
	protected View buildFooter() {
		moreView = LayoutInflater.from(this).inflate(R.layout.jclistmore, null);
		Button morebtn = (Button) moreView.findViewById(R.id.morelistbtn);
		morebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The next page is requested, and bindData appends its rows below those already
				// shown.
				PN++;
				// 发起请求
				querySubmit();
			}
		});
		// The footer starts hidden; bindData shows it only after a full page.
		moreView.setVisibility(View.GONE);
		return moreView;
	}
	
	
	/**
	 * 请求提交
	 */
	private void querySubmit() {
		// Without both dates there is nothing to query.
		if(jczqTimeValue1==null || jczqTimeValue2==null)
			return ;
		// 显示进度条
		progressBarLayout.setVisibility(View.VISIBLE);
		// The parameters are page, page size "10", play type, start date and end date; the size of
		// 10 matches the full-page test in bindData.
		String url = BulletinDetailJcBean.getDetailURL(1,
				new String[] { String.valueOf(PN), "10", jczqTypeValue,
						jczqTimeValue1, jczqTimeValue2 });
		BulletinDetailJcParser detailJcHandler = new BulletinDetailJcParser();
		// Action id 4 must match the case in handleBean or the response is ignored.
		Net net = new Net(this, url, detailJcHandler, detailHandler,
				4);
		net.start();
	}
	/**
	 * 赛果查询HANDLER
	 */
	private Handler detailHandler = new BaseNetHandler(this) {

		@Override
		public void handleFirst() {
			// 隐藏进度条
			progressBarLayout.setVisibility(View.GONE);
		}

		@Override
		public void handleBean(int actionId, BaseBean baseBean) {
			switch (actionId) {
			case 4:
				// The response replaces detailBean; any code other than Config.respCode_ok shows
				// the server message as a toast and leaves the list unchanged.
				detailBean = (BulletinDetailJcBean) baseBean;
				String respCode = detailBean.getRespCode();
				if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
					bindData();
				} else {
					Tool.DisplayToast(context, detailBean.getRespMesg());
				}
				break;
			}
		}
	};
	
	/**
	 * 绑定数据
	 */
	private void bindData() {
		// Items are appended, not replaced, so pages accumulate. Exactly 10 or more items suggests
		// another page and shows the footer, fewer hides it, and zero shows a no-data toast.
		if (detailBean.getTransItemDetail() != null) {
			int len = detailBean.getTransItemDetail().size();
			listItem.addAll(detailBean.getTransItemDetail());
			if (len > 0) {
				// 满一页时显示更多按钮
				if (len >= 10) {
					moreView.setVisibility(View.VISIBLE);
				} else {
					moreView.setVisibility(View.GONE);
				}
				myAdapter.notifyDataSetChanged();
			} else {
				Tool.DisplayToast(context, context.getString(R.string.NO_DATA));
				moreView.setVisibility(View.GONE);
			}
		}else{
			moreView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// Back finishes the activity and consumes the event; other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	protected void onDestroy() {
		// removeAll with a singleton removes every occurrence of this activity from the shared
		// list.
		AppData.activityList.removeAll(Collections.singleton(this));
		super.onDestroy();
	}
}
