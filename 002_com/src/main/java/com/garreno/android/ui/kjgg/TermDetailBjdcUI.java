/*
 * Shows the match results of one issue for a paged list, and lets the user pick another issue from
 * a dialog whose issue list is also paged. Both kinds of request go through Net and report to the
 * shared detailHandler, which dispatches on return code 4 (result details) or 7 (issue list).
 * Result rows pile up in listItem page by page, with PN as the page counter. Issue rows pile up in
 * issueList, with dialogPN as the page counter and issueNoParam as the issue the next page starts
 * from. Picking an issue resets the result state and queries page 1 again.
 */
package com.garreno.android.ui.kjgg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.kjgg.BulletinDetailJcBean;
import com.garreno.android.data.kjgg.BulletinListBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.BulletinDetailJJControl;
import com.garreno.android.ui.user.query.BetQueryUI;
import com.garreno.android.xmlparser.kjgg.BulletinDetailJcParser;
import com.garreno.android.xmlparser.kjgg.BulletinParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class TermDetailBjdcUI extends Activity {

	private Context context;

	private BulletinListBean bulletinBean;

	/**
	 * Index 0 is the default type. getView checks index 0, 3 and 4 to choose how the vs and score
	 * columns are filled.
	 */
	private String[] bjdcType = { Config.DCSFP, Config.DCSXDS, Config.DCZJQ,
			Config.DCBF, Config.BCSFP };

	private TextView bjdcIssueTV;

	private BulletinDetailJJControl jjControl;

	// 当前选中期次
	private String bjdcIssueValue;

	/**
	 * Issue passed in by the Intent. It is the first row of every issue dialog and the starting
	 * point of its first page.
	 */
	private String issueInit;

	// 开奖查询参数
	private String issueNoParam;

	private BulletinDetailJcBean detailBean = new BulletinDetailJcBean();

	/**
	 * data
	 */
	private Vector<BulletinListBean.BulletinBean> issueData;

	/**
	 * Holds the rows of every loaded result page. It is emptied only when a new issue is picked
	 * from the dialog.
	 */
	private Vector<BulletinDetailJcBean.DetailJcItem> listItem = new Vector<BulletinDetailJcBean.DetailJcItem>();;

	private ArrayList<HashMap<String, Object>> issueList = new ArrayList<HashMap<String, Object>>();

	private String issueName = "issue";

	/**
	 * 控件
	 */
	private ProgressBar progressBarLayout;

	private View moreView;

	private View dialogIssueView;

	private TextView morebtn;

	private MyAdapter myAdapter;

	protected ListView list;

	protected ListView dialogIssueLV;

	private SimpleAdapter dialogIssueAdapter;

	private String bjdcTypeValue = bjdcType[0];

	// 详情查询页数
	private int PN = 1;

	// 期次查询页数
	private int dialogPN = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bulletindetail_bjdc);
		context = this;
		// initView must run before querySubmit, because querySubmit shows progressBarLayout and
		// the reply's bindData uses moreView.
		initView();
		querySubmit();
	}

	private void initView() {

		// listview
		list = (ListView) findViewById(R.id.bjdcLV);
		// The footer is added before setAdapter, which older ListView versions require.
		list.addFooterView(buildFooter());

		myAdapter = new MyAdapter(context);
		list.setAdapter(myAdapter);

		dialogIssueAdapter = new SimpleAdapter(this, this.issueList,
				R.layout.bulletindetail_bjdc_issuerow,
				new String[] { issueName }, new int[] { R.id.issuerow });

		// jjController
		jjControl = (BulletinDetailJJControl) findViewById(R.id.bulletlottery);
		jjControl.bindLinearLayout(this, BetQueryUI.class,
				Config.DCSFP, BuyTgSingleUI.Intent_lottery);

		// textView:term select
		bjdcIssueTV = (TextView) findViewById(R.id.bjdcIssue);

		// 初始期次
		Intent intent = getIntent();
		String term = intent
				.getStringExtra(SingleBulletinUI.BulletinTerm);
		// When the check fails, bjdcIssueValue and issueInit keep their earlier values.
		if (Tool.isNotNull(term)) {
			bjdcIssueValue = term;
			issueInit = term;
		}
		bjdcIssueTV.setText(bjdcIssueValue);

		// progress
		progressBarLayout = (ProgressBar) findViewById(R.id.progressBarLayout);
	}

	/**
	 * Resets issue paging, sends the request for page 1, then opens the dialog right away; rows
	 * appear when the reply is bound.
	 */
	public void bjdcIssue_click(View v) {

		issueNoParam = issueInit;
		clearIssueData();
		getIssueList();
		displayIssue();
	}

	private void displayIssue() {

		dialogIssueView = LayoutInflater.from(this).inflate(
				R.layout.bulletindetail_bjdc_issue, null);
		dialogIssueLV = (ListView) dialogIssueView.findViewById(R.id.issueLV);
		// Each opening inflates a new dialog view, and buildFooterForIssue reassigns morebtn.
		// bindIssueData therefore toggles the footer of the dialog that is currently open.
		dialogIssueLV.addFooterView(buildFooterForIssue());
		dialogIssueLV.setAdapter(dialogIssueAdapter);

		final AlertDialog dialogIssue = new AlertDialog.Builder(this).setTitle(
				R.string.chooseIssue).setView(dialogIssueView)
				.setNegativeButton(R.string.delete_cncel,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {

								clearIssueData();
								dialog.dismiss();
							}
						}).show();

		dialogIssueLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				HashMap<String, Object> map = issueList
						.get(position);
				String tmp = (String) map.get(issueName);
				// Rows are built as di + issue + qi. The substring cuts one character from each
				// end. For example, a 10-character row gives its 8 middle characters. Rows of 2
				// characters or fewer are ignored and the dialog stays open.
				if (tmp.length() > 2) {
					bjdcIssueValue = tmp.substring(1, tmp.length() - 1);
					bjdcIssueTV.setText(bjdcIssueValue);
					clearIssueData();
					listItem.clear();
					myAdapter.notifyDataSetChanged();
					// PN must be back to 1 before querySubmit, because the URL is built from it.
					PN = 1;
					dialogIssue.dismiss();
					querySubmit();
				}
			}
		});
	}

	private void clearIssueData() {

		dialogPN = 1;
		// Clearing issueList lets the next bindIssueData add the issueInit row at the top again.
		if (issueData != null) {
			issueData = null;
		}
		issueList.clear();
	}

	/**
	 * 绑定查询详情
	 */
	private void bindData() {

		// Appends the returned page to the rows already shown. The footer appears only when the
		// page is full, matching the page size "10" in querySubmit. For example, 10 rows show
		// More, and 7 rows hide it because no further page is expected.
		if (detailBean.getTransItemDetail() != null) {
			int len = detailBean.getTransItemDetail().size();
			listItem.addAll(detailBean.getTransItemDetail());
			if (len > 0) {
				if (len >= 10)
					moreView.setVisibility(View.VISIBLE);
				else
					moreView.setVisibility(View.GONE);

				myAdapter.notifyDataSetChanged();
			} else {
				Tool.DisplayToast(context, context.getString(R.string.NO_DATA));
				moreView.setVisibility(View.GONE);
			}
		} else {
			moreView.setVisibility(View.GONE);
		}
	}

	/**
	 * 绑定查询期次
	 */
	private void bindIssueData() {

		this.issueData = bulletinBean.getItemList();
		String di = this.getResources().getString(R.string.detail_di);
		String qi = this.getResources().getString(R.string.detail_qi);

		// The list is empty only on the first page after clearIssueData, so the issueInit row is
		// added once per dialog.
		if (issueList.size() == 0) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put(issueName, di + issueInit + qi);
			issueList.add(map);
		}

		if (issueData != null) {

			int len = issueData.size();
			if (len > 0) {

				for (int i = 0; i < len; i++) {
					BulletinListBean.BulletinBean item = issueData.elementAt(i);
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put(issueName, di + item.getIssuse() + qi);
					issueList.add(map);
					// The last issue of this page becomes the paging point. The next More click
					// sends it together with the incremented dialogPN.
					if (i == (len - 1))
						issueNoParam = item.getIssuse();
				}
				if (len >= 10)
					morebtn.setVisibility(View.VISIBLE);
				else
					morebtn.setVisibility(View.GONE);

				dialogIssueAdapter.notifyDataSetChanged();
			} else {
				Tool.DisplayToast(context, context.getString(R.string.NO_DATA));
				morebtn.setVisibility(View.GONE);
			}
		} else {
			morebtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载更多
	 */
	protected View buildFooter() {

		moreView = LayoutInflater.from(this).inflate(R.layout.listmore, null);
		// This local morebtn hides the field of the same name. It is the button of the result list
		// footer, not the dialog's.
		Button morebtn = (Button) moreView.findViewById(R.id.morelistbtn);
		morebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PN++;
				querySubmit();
			}
		});
		// Stays hidden until bindData receives a full page.
		moreView.setVisibility(View.GONE);
		return moreView;
	}

	protected View buildFooterForIssue() {

		morebtn = new TextView(this);
		morebtn.setText(R.string.more);
		morebtn.setGravity(Gravity.CENTER);
		morebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialogPN++;
				getIssueList();
			}
		});
		morebtn.setVisibility(View.GONE);
		return morebtn;
	}

	/**
	 * 提交查询开奖详情
	 */
	private void querySubmit() {

		progressBarLayout.setVisibility(View.VISIBLE);
		String qryURL = BulletinDetailJcBean.getDetailURL(0,
				new String[] { PN + "", "10", bjdcTypeValue, bjdcIssueValue });
		BulletinDetailJcParser detailJcHandler = new BulletinDetailJcParser();
		// 4: 开奖详情返回码
		Net loginNet = new Net(this, qryURL, detailJcHandler, detailHandler,
				4);
		loginNet.start();
	}

	/**
	 * 查询期次列表
	 */
	private void getIssueList() {

		String lottery = Config.BJDC;
		String URL = BulletinListBean.getBulletinBjdcListURL(lottery,
				issueNoParam, dialogPN, 10);
		BulletinParser BulletinXmlHandler = new BulletinParser();
		// 7: 期次列表返回码
		Net bulletinNet = new Net(this, URL, BulletinXmlHandler, detailHandler,
				7);
		bulletinNet.start();
	}

	private Handler detailHandler = new BaseNetHandler(this) {

		// Hides the spinner for every reply. Only querySubmit shows it, so an issue list reply
		// just hides it again.
		public void handleFirst() {

			progressBarLayout.setVisibility(View.GONE);
		}

		// If the response code is not Config.respCode_ok (compared ignoring case), the server
		// message is shown as a toast and nothing is bound.
		public void handleBean(int returnCode, BaseBean baseBean) {

			String display;
			String respCode = baseBean.getRespCode();
			switch (returnCode) {

			case 4:
				detailBean = (BulletinDetailJcBean) baseBean;
				if (respCode.equalsIgnoreCase(Config.respCode_ok))
					bindData();
				else {
					display = detailBean.getRespMesg();
					Tool.DisplayToast(context, display);
				}
				break;

			case 7:
				bulletinBean = (BulletinListBean) baseBean;
				if (respCode.equalsIgnoreCase(Config.respCode_ok))
					bindIssueData();
				else {
					display = bulletinBean.getRespMesg();
					Tool.DisplayToast(context, display);
				}
				break;
			}
		}
	};

	class MyAdapter extends BaseAdapter {

		private String vs = "VS";
		private String sp = "SP: ";
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {

			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return listItem.size();
		}

		public Object getItem(int position) {
			return listItem.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Row views are recycled. The ViewHolder kept in the tag avoids calling findViewById again
		 * for a reused row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.bulletindetail_bjdc_item,
						null);
				holder.homeTeam = (TextView) convertView
						.findViewById(R.id.bjdcitem_homeTeam);
				holder.vs = (TextView) convertView.findViewById(R.id.bjdcitem_vs);
				holder.guestTeam = (TextView) convertView
						.findViewById(R.id.bjdcitem_guestTeam);
				holder.result = (TextView) convertView
						.findViewById(R.id.bjdcitem_result);
				holder.score = (TextView) convertView
						.findViewById(R.id.bjdcitem_score);
				holder.spValue = (TextView) convertView
						.findViewById(R.id.bjdcitem_spValue);
				
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}
			if (listItem != null) {
				BulletinDetailJcBean.DetailJcItem detailItem = listItem
						.elementAt(position);
				holder.homeTeam.setText(detailItem.getMatchNo() + "."
						+ detailItem.getHomeTeam());
				// For the type at index 0, the middle column shows the concede value instead of
				// the "VS" text.
				if (bjdcType[0].equalsIgnoreCase(bjdcTypeValue))
					holder.vs.setText(detailItem.getConcede());
				else
					holder.vs.setText(vs);
				holder.guestTeam.setText(detailItem.getGuestTeam());

				String score = detailItem.getScore();
				// An empty score marks a match with no result yet. Every other branch fills
				// result, score and SP.
				if (!"".equals(score)) {
					String caiguo = TermDetailBjdcUI.this.getResources().getString(
							R.string.detail_caigua);
					holder.result.setText(caiguo + detailItem.getResult());

					// The type at index 4 shows the half score before the score, for example
					// "(1:0,2:1)". Index 3 shows no score. All other types show "(score)".
					if (bjdcType[4].equalsIgnoreCase(bjdcTypeValue))
						holder.score.setText("(" + detailItem.getHalfScore()
								+ "," + score + ")");
					else if (bjdcType[3].equalsIgnoreCase(bjdcTypeValue))
						holder.score.setText("");
					else
						holder.score.setText("(" + score + ")");
					
					holder.spValue.setText(sp + detailItem.getSpValue());
				} else {
					// A recycled row still holds texts from its previous match, so they must be
					// cleared here.
					holder.result.setText(null);
					holder.score.setText(R.string.detail_weikai);
					holder.spValue.setText(null);
				}
			}

			return convertView;
		}

	}

	/**
	 * Caches the six TextViews of one result row. It is stored with setTag on the row view.
	 */
	public final class ViewHolder {
		
		public TextView homeTeam;
		public TextView vs;
		public TextView guestTeam;
		public TextView result;
		public TextView score;
		public TextView spValue;
	}

	/**
	 * Back closes the activity and returns true to consume the event; other keys go to the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean isOK = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			isOK = true;
		} else {
			isOK = super.onKeyDown(keyCode, event);
		}
		return isOK;
	}
}
