/*
 * Pull-down trend list of recent Pl5 draws. getPullDownFragment builds the instance and stores the
 * network client and sizes. initViews makes a transparent ListView as the content view. getDate
 * queues a request whose parsed reply reaches currentTermHandler. On a good reply the handler
 * stores the list in data and calls bindResult. bindResult copies up to dateInterval entries, in
 * reverse order, into dataShow. LastTenAdapter then draws each entry of dataShow as a term suffix
 * and five result digits.
 */
package com.cysabex.widget.betszc.control.fragment.pl5;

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
import com.cysabex.widget.betgpc.domain.entry.BulletinListBean;
import com.cysabex.widget.betgpc.domain.parser.BulletinParser;
import com.cysabex.widget.betszc.control.fragment.SzcBasePullDownFragment;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

import java.util.Vector;

/**
 * 走势图下拉走势
 */
public class Pl5PullDownFragment extends SzcBasePullDownFragment
{
	private Vector<BulletinListBean.BulletinBean> data = new Vector<BulletinListBean.BulletinBean>();
	private Vector<BulletinListBean.BulletinBean> dataShow = new Vector<BulletinListBean.BulletinBean>();
	private BulletinListBean bulletinBean;
	private LastTenAdapter lastTenAdapter = new LastTenAdapter();
	private ListView listView;
	private NetConnect netConnect;

	/**
	 * 初始化数据
	 * 
	 * @param netConnect
	 * @param cellWH
	 * @param MAIN_HIGHT
	 * @param HALF_HIGHT
	 * @param pullDownButtonHight
	 * @param innerLayer
	 * @param outerLayout
	 * @return 新建的下拉走势Fragment
	 */
	public static Pl5PullDownFragment getPullDownFragment(NetConnect netConnect, int cellWH, int MAIN_HIGHT,
			int HALF_HIGHT, int pullDownButtonHight, View innerLayer, View outerLayout)
	{

		// Values are written straight onto the new instance's fields, so they are set before the
		// fragment is attached and used.
		Pl5PullDownFragment pdf = new Pl5PullDownFragment();
		pdf.netConnect = netConnect;
		pdf.cellWH = cellWH;
		pdf.MAIN_HIGHT = MAIN_HIGHT;
		pdf.HALF_HIGHT = HALF_HIGHT;
		pdf.buttonHight = pullDownButtonHight;

		return pdf;
	}

	@Override
	protected void initViews()
	{
		// centerUI serves as the Context; the list is handed over as contentView at the end of
		// this method.
		listView = new ListView(centerUI);
		listView.setDividerHeight(0);
		listView.setAdapter(lastTenAdapter);
		// The transparent selector, zero cache hint and transparent background keep the
		// alternating row colours from being covered on press or scroll.
		listView.setSelector(R.color.betjc_touming);
		listView.setCacheColorHint(0);
		listView.setBackgroundResource(R.color.betjc_touming);
		// 最近十期走势
		contentView = listView;
	}

	/**
	 * 获取数据
	 */
	@Override
	public void getDate()
	{
		// Asks for the latest "10" terms; BulletinParser turns the reply into a BulletinListBean
		// delivered to currentTermHandler.
		String url = GpcUrlTool.getLastTermListURL("203", "10");
		NetParam np = new NetParam(centerUI, url, new BulletinParser(), currentTermHandler, 0);
		netConnect.addNet(np);
	}

	/** 最近10期走势 */
	private Handler currentTermHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			// 最近十期
			case 0:
				// A null bean or any other response code leaves data unchanged; a "0000" reply
				// always replaces data, but the list is rebuilt only when the new list has items.
				bulletinBean = (BulletinListBean) msg.obj;
				if (bulletinBean != null && bulletinBean.getRespCode().equalsIgnoreCase("0000"))
				{
					data = bulletinBean.getItemList();
					if (data != null && data.size() > 0) bindResult();
				}
				break;

			default:
				break;
			}
		}
	};

	/** 开奖公告列表界面 */
	@Override
	protected void bindResult()
	{
		// dataShow is rebuilt from scratch on each call, so repeated replies never append
		// duplicate rows.
		dataShow.clear();
		int size = 0;
		// With no data the loading hint stays visible and the list ends up empty.
		if (data == null || data.isEmpty())
		{
			textView.setText("加载中,请稍候");
			textView.setVisibility(View.VISIBLE);
		}
		else
		{
			textView.setText("");
			textView.setVisibility(View.GONE);
			size = data.size();
		}
		if (size > 0)
		{
			int qi;
			// Example: 12 items with dateInterval 10 gives qi 9, so rows are data[9] down to
			// data[0]; 4 items gives qi 3 and all four are shown reversed.
			if (size >= dateInterval) qi = dateInterval - 1;
			else qi = size - 1;
			for (int i = qi; i >= 0; i--)
			{
				dataShow.add(data.get(i));
			}
		}
		// Notified even when dataShow is empty, so rows from an earlier load disappear.
		lastTenAdapter.notifyDataSetChanged();
	}

	@Override
	protected void setClickListener()
	{
		super.setClickListener();

	}

	@Override
	public void onClick(View v)
	{
	}

	class LastTenAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			// The row count follows dataShow, not the raw data list.
			return dataShow.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}
		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// Rows are inflated once, and their holder is tagged on the view and reused when the
			// list recycles it.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = (LinearLayout) LayoutInflater.from(centerUI).inflate(
						R.layout.betszc_trend_lastten_qlc_item, null);
				holder.termNo = (TextView) convertView.findViewById(R.id.termNo);
				holder.no1 = (TextView) convertView.findViewById(R.id.number_first);
				holder.no2 = (TextView) convertView.findViewById(R.id.number_second);
				holder.no3 = (TextView) convertView.findViewById(R.id.number_three);
				holder.no4 = (TextView) convertView.findViewById(R.id.number_four);
				holder.no5 = (TextView) convertView.findViewById(R.id.number_five);
				// Collecting the five views in an array lets the result digits be filled by index.
				holder.numbers = new TextView[] { holder.no1, holder.no2, holder.no3, holder.no4, holder.no5 };

				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			BulletinListBean.BulletinBean itemBean = dataShow.elementAt(position);
			if (itemBean != null)
			{
				// 期数
				String termString = itemBean.getIssuse();
				String term = "";
				if (StringTool.isNotNull(termString))
				{
					int termLen = termString.length();
					// Only the last three characters are shown, e.g. "1234567" becomes "567期";
					// issues of three characters or fewer are shown whole.
					if (termLen > 3) term = termString.substring(termLen - 3, termLen);
					else term = termString;
				}
				holder.termNo.setText(StringTool.isNotNull(term) ? term + "期" : "");

				// 开奖结果
				String kj = itemBean.getResult();
				if (StringTool.isNotNull(kj))
				{
					// The result is split on "|", so "3|0|8|1|6" fills the five number views in
					// order after surrounding spaces are trimmed.
					String[] allNums = kj.trim().split("\\|");
					if (allNums != null)
					{
						for (int i = 0; i < allNums.length; i++)
						{
							holder.numbers[i].setText(allNums[i]);
						}
					}
				}
				else
				{
					// An empty result blanks all five views so a recycled row does not keep older
					// digits.
					for (TextView number : holder.numbers)
					{
						number.setText("");
					}
				}
				// Even and odd positions get two different light shades to stripe the list.
				if (position % 2 == 0) convertView.setBackgroundColor(0xfffafafa);
				else convertView.setBackgroundColor(0xfff2f2f2);
			}

			return convertView;
		}
	}

	final class ViewHolder
	{
		public TextView termNo;
		public TextView no1;
		public TextView no2;
		public TextView no3;
		public TextView no4;
		public TextView no5;
		public TextView[] numbers;

	}

}
