package com.garreno.android.ui.buytg;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.bugtg.BugTgListInfoBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.xmlparser.bugtg.BugTgListInfoParser;

import java.util.Vector;

/**
 * 合买列表公用父类：按进度、人气、金额排序分页取合买方案，点击方案转到 BuyTgDetailUI。
 * 子类设置布局、lotteryType 和表头控件后调用 initListView、setClickListener、startNet、setImageColor。
 */
public class BuyTgUI extends Activity {

	/** 方案编号的 Intent 键（BuyTgDetailUI 读取） */
	public static final String FABIANHAO = "planNo";

	/** 排序方式（列表接口的 sortType）：金额、进度、人气 */
	protected static final String SORT_MONEY = "1";
	protected static final String SORT_PROGRESS = "8";
	protected static final String SORT_POPULARITY = "9";

	/** 每页条数 */
	private static final int PAGE_SIZE = 10;
	private static final int LIST_CODE = 40;

	protected ListView list;
	protected Vector<BugTgListInfoBean.BuyTgBean> data = new Vector<BugTgListInfoBean.BuyTgBean>();
	protected MyAdapter myAdapter;
	/** 列表底部的“更多” */
	protected View moreView;
	/** 下一次请求的页号 */
	protected int pn = Config.PN;
	protected String currentType = SORT_MONEY;
	protected String lotteryType;
	/** true：合买大厅（全部彩种）；false：单彩种合买 */
	protected boolean comeFromBuyTgHall;

	protected Button jdBtn, rjBtn, jeBtn;
	protected TextView jdleftTv, jdrightTv, zjleftTv, zjrightTv, jeleftTv, jerightTv;
	protected ProgressBar buyTgCenterProgress;
	/** 最近一次列表请求的序号，只处理它的返回 */
	private int requestSeq;

	/**
	 * 列表底部的“更多”，点击取下一页
	 */
	protected View buildFooter() {
		Button more = new Button(this);
		more.setText(R.string.more);
		more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startNet(lotteryType);
			}
		});
		more.setVisibility(View.GONE);
		moreView = more;
		return more;
	}

	protected void initListView() {
		myAdapter = new MyAdapter(this);
		list.setAdapter(myAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position < data.size()) {
					BugTgListInfoBean.BuyTgBean bean = data.get(position);
					Tool.forwardTarget(BuyTgUI.this, bean.getPlanNo(), FABIANHAO, bean.getGameId(),
							BuyTgSingleUI.Intent_lottery, BuyTgDetailUI.class);
				}
			}
		});
	}

	/**
	 * 表头三个排序按钮：换排序后从第一页重新取
	 */
	protected void setClickListener() {
		bindSort(jdBtn, SORT_PROGRESS);
		bindSort(rjBtn, SORT_POPULARITY);
		bindSort(jeBtn, SORT_MONEY);
	}

	private void bindSort(Button btn, final String sortType) {
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentType = sortType;
				data.clear();
				pn = Config.PN;
				myAdapter.notifyDataSetChanged();
				moreView.setVisibility(View.GONE);
				setImageColor();
				startNet(lotteryType);
			}
		});
	}

	/**
	 * 突出当前的排序按钮和它两边的标记
	 */
	protected void setImageColor() {
		markSort(jdBtn, jdleftTv, jdrightTv, SORT_PROGRESS.equals(currentType));
		markSort(rjBtn, zjleftTv, zjrightTv, SORT_POPULARITY.equals(currentType));
		markSort(jeBtn, jeleftTv, jerightTv, SORT_MONEY.equals(currentType));
	}

	private void markSort(Button btn, TextView left, TextView right, boolean current) {
		Tool.changeTxtlColor(btn, current ? R.color.redTxt : R.color.labelTxt, this);
		left.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
		right.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 取 lotteryType 的下一页合买方案
	 */
	protected void startNet(String lotteryType) {
		buyTgCenterProgress.setVisibility(View.VISIBLE);
		String url = BugTgListInfoBean.getBugTgListURL(lotteryType, currentType, String.valueOf(pn),
				String.valueOf(PAGE_SIZE));
		final int seq = ++requestSeq;
		new Net(this, url, new BugTgListInfoParser(), new Handler() {
			public void handleMessage(Message msg) {
				if (seq == requestSeq) {
					listHandler.handleMessage(msg);
				}
			}
		}, LIST_CODE).start();
	}

	private Handler listHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what != LIST_CODE) {
				return;
			}
			buyTgCenterProgress.setVisibility(View.GONE);
			BugTgListInfoBean bean = (BugTgListInfoBean) msg.obj;
			if (bean != null && Config.respCode_ok.equalsIgnoreCase(bean.getRespCode())) {
				Vector<BugTgListInfoBean.BuyTgBean> items = bean.getItemList();
				data.addAll(items);
				pn++;
				myAdapter.notifyDataSetChanged();
				moreView.setVisibility(items.size() < PAGE_SIZE ? View.GONE : View.VISIBLE);
			} else if (bean != null) {
				Tool.DisplayToast(BuyTgUI.this, bean.getRespMesg());
			}
		}
	};

	/**
	 * 电视版的方向键处理，由子类实现
	 */
	public void doKeyDown(Button btn[], View view, int keyCode, KeyEvent event) {
	}

	/**
	 * 合买方案列表
	 */
	protected class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		MyAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.garreno_buytg_item, null);
			}
			BugTgListInfoBean.BuyTgBean bean = data.get(position);
			String game = Config.CaizhongList.get(bean.getGameId());
			((TextView) convertView.findViewById(R.id.buytg_item_account)).setText(getString(R.string.pick_buytg_row,
					bean.getAccount(), game != null ? game : bean.getGameId(), bean.getIssueNo()));
			((TextView) convertView.findViewById(R.id.buytg_item_amount)).setText(getString(R.string.pick_buytg_amount,
					bean.getAmount(), bean.getProgress(), bean.getSurplusPart()));
			return convertView;
		}
	}
}
