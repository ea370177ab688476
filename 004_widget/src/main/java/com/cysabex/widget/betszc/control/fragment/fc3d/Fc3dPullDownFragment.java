/*
 * Shows the recent draw results as a list under a title row. getDate queues a request on the
 * shared NetConnect, and the parsed BulletinListBean reaches currentTermHandler, which stores its
 * items in data and calls bindResult. bindResult copies up to dateInterval of those items into
 * dataShow in reverse order, and LastTenAdapter draws each dataShow entry as one row. The adapter
 * is attached in initViews while dataShow is still empty, so the list stays blank until the first
 * accepted response.
 */
package com.cysabex.widget.betszc.control.fragment.fc3d;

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
 * 最后开奖数据
 * 
 */
public class Fc3dPullDownFragment extends SzcBasePullDownFragment {
	/** 从网络接口返回的数据 */
	private BulletinListBean bulletinBean = null;
	/** 从网络解析出来的数据 */
	private Vector<BulletinListBean.BulletinBean> data = new Vector<BulletinListBean.BulletinBean>();
	/** 向UI展示的历史数据 */
	private Vector<BulletinListBean.BulletinBean> dataShow = new Vector<BulletinListBean.BulletinBean>();
	/** 最后10期的显示容器 */
	private ListView listView;
	/** 最后10期的数据Adapter */
	private LastTenAdapter lastTenAdapter = new LastTenAdapter();
	private NetConnect netConnect;

	/**
	 * Holds the five TextViews of a row, so findViewById runs only when a row is first inflated
	 * and not each time it is reused.
	 */
	private class ViewHolder {
		public TextView termNo;// 期号
		public TextView number;// 开奖号码
		public TextView style;// 形态
		public TextView sum;// 和数
		public TextView commissioning;// 试机号码
	}

	/**
	 * Builds the fragment with the default constructor and then sets the network queue and layout
	 * sizes as fields. Call it before the fragment is shown, so that getDate and the layout code
	 * find these values.
	 */
	public static Fc3dPullDownFragment getPullDownFragment(NetConnect netConnect, int cellWH, int mainHight, int halfHight, int buttonHight, View innerLayer,
			View outerLayout) {
		Fc3dPullDownFragment pullDownFragment = new Fc3dPullDownFragment();
		pullDownFragment.netConnect = netConnect;
		pullDownFragment.cellWH = cellWH;
		pullDownFragment.MAIN_HIGHT = mainHight;
		pullDownFragment.HALF_HIGHT = halfHight;
		pullDownFragment.buttonHight = buttonHight;
		return pullDownFragment;
	}

	@Override
	protected void initViews() {
		// 顶部标题
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.betszc_trend_lastten_fc3d_item_title, null);
		((LinearLayout) fragmentView).addView(view, new LinearLayout.LayoutParams(scrWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

		// fragmentView must be a LinearLayout for the cast above; the title row sits above this
		// list, which becomes contentView.
		listView = new ListView(centerUI);
		listView.setDividerHeight(0);
		listView.setAdapter(lastTenAdapter);// 开始加载填充数据
		listView.setSelector(R.color.betjc_touming);
		listView.setCacheColorHint(0);
		listView.setBackgroundResource(R.color.betjc_touming);
		contentView = listView;

	}

	@Override
	public void getDate() {
		final String url = GpcUrlTool.getLastTermListURL("102", "10");// 102表示福彩3D，后面参数表示期数
		// currentTermHandler acts only on message code 0, which is the value passed last here.
		final NetParam netParam = new NetParam(centerUI, url, new BulletinParser(), currentTermHandler, 0);
		netConnect.addNet(netParam);
	}

	@Override
	protected void bindResult() {
		// dataShow is rebuilt from empty on each call, so repeated responses do not duplicate
		// rows.
		dataShow.clear();
		int size = 0;
		if (data != null && !data.isEmpty()) {
			textView.setText("");
			textView.setVisibility(View.GONE);
			size = data.size();
		} else {
			textView.setText("加载中,请稍候");
			textView.setVisibility(View.VISIBLE);
		}

		if (size > 0) {
			int qi;
			// Shows at most dateInterval items, reversed. For example, size 15 with dateInterval
			// 10 gives qi 9, so dataShow holds data[9] down to data[0]; size 4 gives data[3] down
			// to data[0].
			if (size >= dateInterval) {
				qi = dateInterval - 1;
			} else {
				qi = size - 1;
			}
			for (int i = qi; i >= 0; i--) {
				dataShow.add(data.get(i));
			}
		}

		lastTenAdapter.notifyDataSetChanged();
	}

	private Handler currentTermHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				bulletinBean = (BulletinListBean) msg.obj;
				if (bulletinBean != null) {
					// Only a "0000" code with a non-empty item list replaces data; any other
					// response leaves the earlier rows on screen.
					if (bulletinBean.getRespCode().equalsIgnoreCase("0000")) {
						data = bulletinBean.getItemList();
						if ((data != null) && (data.size() > 0)) {
							bindResult();
						}
					}
				}
				break;

			default:
				break;
			}
		}

	};

	@Override
	protected void setClickListener() {
		super.setClickListener();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 最后10期的数据Adapter
	 * 
	 */
	class LastTenAdapter extends BaseAdapter {

		public LastTenAdapter() {

		}

		@Override
		public int getCount() {

			return dataShow.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = (LinearLayout) LayoutInflater.from(centerUI).inflate(R.layout.betszc_trend_lastten_fc3d_item, null);
				holder.termNo = (TextView) convertView.findViewById(R.id.termNo);// 开奖号码期号
				holder.number = (TextView) convertView.findViewById(R.id.number);// 中奖号码
				holder.style = (TextView) convertView.findViewById(R.id.style);// 形态
				holder.sum = (TextView) convertView.findViewById(R.id.sum);// 和数
				holder.commissioning = (TextView) convertView.findViewById(R.id.commissioning);// 试机号码

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			BulletinListBean.BulletinBean itemBean = dataShow.elementAt(position);

			if (itemBean != null) {

				// 开奖号码 期号
				String termString = itemBean.getIssuse();// 期号
				// Only the last three characters of the term are shown: "4567123" becomes "123期".
				// Shorter values are shown whole, and an empty value leaves the cell blank.
				String term = "";
				if (StringTool.isNotNull(termString)) {
					int termLen = termString.length();
					if (termLen > 3) {
						term = termString.substring(termLen - 3, termLen);
					} else {
						term = termString;
					}
				}
				holder.termNo.setText(StringTool.isNotNull(term) ? term + "期" : "");

				// 中奖号码
				String kj = itemBean.getResult();
				if (StringTool.isNotNull(kj)) {
					// The "|" separators become two spaces, so "1|2|3" shows as "1  2  3".
					String allNumsString = kj.trim().replaceAll("\\|", "  ");
					holder.number.setText(allNumsString);
					GpcUtil.logInfo("getResult....." + allNumsString);

				} else {
					holder.number.setText("");
				}

				// 试机号码
				String testresult = itemBean.getTestresult();
				if (StringTool.isNotNull(testresult)) {
					holder.commissioning.setText(testresult);
				}

				// 形态 和数
				String openTypeString = itemBean.getOpentype();
				if (StringTool.isNotNull(openTypeString)) {
					try {
						// The open-type text is wrapped in braces and parsed as a JSON object, and
						// the sum and shape are read from its keys. A missing key gives an empty
						// string; a parse failure leaves both cells unchanged.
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

				// Rows alternate between two light greys by position, and even rows get the
				// lighter one.
				if (position % 2 == 0) {
					convertView.setBackgroundColor(0xfffafafa);
				} else {
					convertView.setBackgroundColor(0xfff2f2f2);
				}
			}
			return convertView;
		}
	}
}
