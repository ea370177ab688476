/*
 * Shows recent Pl3 draw results in a pull-down list. getDate queues a request for the last-term
 * list on the shared NetConnect, and the parsed BulletinListBean comes back to currentTermHandler.
 * That handler stores the item list in data and calls bindResult only when the response code is
 * "0000" and the list is not empty. bindResult copies up to dateInterval items from data into
 * dataShow in reverse order and notifies LastTenAdapter, which draws one row per dataShow item
 * with term, numbers, sum and pattern.
 */
package com.cysabex.widget.betszc.control.fragment.pl3;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUrlTool;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.domain.entry.BulletinListBean;
import com.cysabex.widget.betgpc.domain.parser.BulletinParser;
import com.cysabex.widget.betszc.control.fragment.SzcBasePullDownFragment;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排列三近期开奖下拉fragment
 */
public class Pl3PullDownFragment extends SzcBasePullDownFragment {
	
	private BulletinListBean bulletinBean;
	/**
	 * data holds the items as received, while dataShow is the list the adapter reads; only
	 * bindResult rebuilds dataShow, so the screen changes only when it runs.
	 */
	private Vector<BulletinListBean.BulletinBean> data = new Vector<BulletinListBean.BulletinBean>();
	private Vector<BulletinListBean.BulletinBean> dataShow = new Vector<BulletinListBean.BulletinBean>();
	
	private ListView listView;
	private LastTenAdapter lastTenAdapter = new LastTenAdapter();
	
	// 开奖信息
	private Handler currentTermHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 0 is handled. When the code matches but the list is null or empty, data is
			// still overwritten, yet dataShow keeps the previous rows because bindResult is
			// skipped.
			switch (msg.what) {
			case 0:
				bulletinBean = (BulletinListBean) msg.obj;
				if (bulletinBean != null && bulletinBean.getRespCode().equalsIgnoreCase("0000")) {
					data = bulletinBean.getItemList();
					if (data != null && data.size() > 0) {
						bindResult();
					}
				}
				break;
			default:
				break;
			}
		}
		
	};
	
	private NetConnect netConnect;

	/**
	 * Use this factory rather than the constructor, because getDate dereferences netConnect and
	 * nothing else sets it.
	 */
	public static Pl3PullDownFragment getPullDownFragment(NetConnect netConnect, int cellWH, int MAIN_HIGHT, 
			int HALF_HIGHT, int buttonHight, View innerLayer, View outerLayout) {
		Pl3PullDownFragment pdf = new Pl3PullDownFragment();
		pdf.netConnect = netConnect;
		pdf.cellWH = cellWH;
		pdf.MAIN_HIGHT = MAIN_HIGHT;
		pdf.HALF_HIGHT = HALF_HIGHT;
		pdf.buttonHight = buttonHight;
		return pdf;
	}

	@Override
	protected void initViews() {
		// 标题
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.betszc_trend_lastten_fc3d_item_title, null);
		// The commissioning column is hidden here and in every row built by getView, so the header
		// and the rows line up.
		view.findViewById(R.id.commissioning).setVisibility(View.GONE);
		((LinearLayout) fragmentView).addView(view, new LinearLayout.LayoutParams(scrWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		listView = new ListView(centerUI);
		listView.setDividerHeight(0);
		listView.setAdapter(lastTenAdapter);
		listView.setSelector(R.color.betjc_touming);
		listView.setCacheColorHint(0);
		listView.setBackgroundResource(R.color.betjc_touming);
		// The list is only stored in the inherited contentView field; it is not added to
		// fragmentView here.
		contentView = listView;
	}

	/**
	 * 获取开奖信息
	 */
	@Override
	public void getDate() {
		String url = GpcUrlTool.getLastTermListURL("202", "10");
		NetParam netParam = new NetParam(centerUI, url, new BulletinParser(),
				currentTermHandler, 0);
		netConnect.addNet(netParam);
	}
	
	/**
	 * 清空列表，按期数倒序填充显示数据
	 */
	@Override
	protected void bindResult() {
		dataShow.clear();
		if (null == data || data.isEmpty()) {
			textView.setText("加载中,请稍候");
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setText("");
			textView.setVisibility(View.GONE);
		}
		int size = 0;
		// 1.添加数据
		if (data != null) {
			size = data.size();
		}
		
		if (size > 0) {
			int startIndex = 0;
			// At most dateInterval items are shown, in reverse index order. With size 10 and
			// dateInterval 5, startIndex is 4 and the rows come from indices 4, 3, 2, 1, 0. With
			// size 3, startIndex is 2, giving 2, 1, 0.
			if (size >= dateInterval) {
				startIndex = dateInterval - 1;
			} else {
				startIndex = size - 1;
			}
			for (int i = startIndex; i >= 0; i--) {
				dataShow.add(data.get(i));
			}
		}
		lastTenAdapter.notifyDataSetChanged();
	}

	@Override
	protected void setClickListener() {
		super.setClickListener();
	}

	@Override
	public void onClick(View v) {
	}
	
	class LastTenAdapter extends BaseAdapter {
		
		public LastTenAdapter() {
		}

		@Override
		public int getCount() {
			return dataShow.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the bean, so code that needs the item must read dataShow.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			// New rows inflate the item layout and cache their TextViews in a ViewHolder tag;
			// recycled rows reuse that holder and skip the lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				
				convertView = (LinearLayout) LayoutInflater.from(centerUI).inflate(
						R.layout.betszc_trend_lastten_fc3d_item, null);
				holder.termNo = (TextView) convertView.findViewById(R.id.termNo);
				holder.number = (TextView) convertView.findViewById(R.id.number);
				holder.style = (TextView) convertView.findViewById(R.id.style);
				holder.sum = (TextView) convertView.findViewById(R.id.sum);
				holder.commissioning = (TextView) convertView.findViewById(R.id.commissioning);
				holder.commissioning.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			BulletinListBean.BulletinBean itemBean = dataShow.elementAt(position);
			if (itemBean != null) {
				// 期号
				String termString = itemBean.getIssuse();
				String term = "";
				if (StringTool.isNotNull(termString)) {
					int termLen = termString.length();
					// Only the last three characters are kept, so "1234567" becomes "567" and is
					// shown as "567期"; values of three characters or fewer are shown whole.
					if (termLen > 3) {
						term = termString.substring(termLen - 3, termLen);
					} else {
						term = termString;
					}
				}
				holder.termNo.setText(StringTool.isNotNull(term) ? term + "期"
						: "");
				// 开奖号码
				String kj = itemBean.getResult();
				if (StringTool.isNotNull(kj)) {
					// Each "|" becomes two spaces, so "1|2|3" is shown as "1  2  3".
					String allNumsString = kj.trim().replaceAll("\\|", "  ");
					holder.number.setText(allNumsString);
					GpcUtil.logInfo("getResult....." + allNumsString);
				} else {
					holder.number.setText("");
				}

				// 和值、形态
				String openTypeString = itemBean.getOpentype();
				if (StringTool.isNotNull(openTypeString)) {
					try {
						// The opentype text holds key-value pairs without braces, so braces are
						// added before parsing; a missing key yields empty text.
						JSONObject jsonObject = new JSONObject("{" + openTypeString + "}");
						holder.sum.setText(jsonObject.optString("和值", ""));
						holder.style.setText(jsonObject.optString("形态", ""));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					holder.sum.setText("");
					holder.style.setText("");
				}
				
				// 背景变色龙
				if (position % 2 == 0) {
					convertView.setBackgroundColor(0xfffafafa);// 偶数行
				} else {
					convertView.setBackgroundColor(0xfff2f2f2);// 奇数行
				}
			}
			return convertView;
		}

	}
	
	final class ViewHolder {
		public TextView termNo;
		public TextView number;
		public TextView sum;
		public TextView style;
		public TextView commissioning;
	}
}
