/*
 * Fetches the most recent term results for the current lottery and shows them as rows in a
 * transparent ListView used as the pull-down content. getDate queues a request through centerUI's
 * shared network connection. currentTermHandler receives the parsed BulletinListBean, keeps its
 * item list in data and calls bindResult. bindResult rebuilds dataShow from data and notifies
 * LastTenAdapter, which reads only dataShow and draws each row as a term label plus three or five
 * result numbers. The layout sizes come in through the static factory, and dateInterval, textView
 * and dealTerm belong to the base fragment.
 */
package com.cysabex.widget.betgpc.k3;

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
import com.cysabex.widget.betgpc.base.BasePullDownFragment;
import com.cysabex.widget.betgpc.common.GpcUrlTool;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.domain.entry.BulletinListBean;
import com.cysabex.widget.betgpc.domain.parser.BulletinParser;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetParam;

import java.util.Vector;

/**
 * k3 走势图下拉显示界面
 *
 */
public class K3PullDownFragment extends BasePullDownFragment{
	
	/**
	 * data holds the whole parsed list and is replaced each time a response arrives; dataShow is
	 * the trimmed, reordered copy that the adapter reads.
	 */
	private Vector<BulletinListBean.BulletinBean> data = new Vector<BulletinListBean.BulletinBean>();
	private Vector<BulletinListBean.BulletinBean> dataShow = new Vector<BulletinListBean.BulletinBean>();
	private BulletinListBean bulletinBean;
	private ListView listView;
	private LastTenAdapter lastTenAdapter = new LastTenAdapter();
	
	/**
	 * 写下构造方法,以免参数丢失
	 */
	public static K3PullDownFragment getK3PullDownFragment(int cellWH,int MAIN_HIGHT,int HALF_HIGHT,int buttonHight){
		// Writes the four sizes straight into the inherited fields of a new instance before it is
		// returned.
		K3PullDownFragment k3PullDownFragment=new K3PullDownFragment();
	     k3PullDownFragment.cellWH=cellWH;
		 k3PullDownFragment.MAIN_HIGHT=MAIN_HIGHT;
		 k3PullDownFragment.HALF_HIGHT=HALF_HIGHT;
		 k3PullDownFragment.buttonHight=buttonHight;
	     return k3PullDownFragment;
	}
	
	@Override
	protected void initViews() {
		listView=new ListView(centerUI.context);
		listView.setDividerHeight(0);
		listView.setAdapter(lastTenAdapter);
		listView.setSelector(R.color.betjc_touming);
		listView.setCacheColorHint(0);
		listView.setBackgroundResource(R.color.betjc_touming);
		// Handing the ListView to contentView makes it the pull-down body that the base fragment
		// shows.
		contentView=listView;
	}
	@Override
	protected void bindResult() {
		int qi;
		int size;
		// Clearing first means that when data is empty the list is emptied along with the loading
		// text being shown.
		dataShow.clear();
		if (data == null || data.isEmpty()) {
			textView.setText("加载中,请稍候");
			size=0;
		} else {
			textView.setText("");
			size=data.size();
		}

		// Copies the first min(size, dateInterval) entries in reverse order, e.g. size 10 and
		// dateInterval 5 add indices 4..0. A single entry is copied as well.
		if (size > 0) {
			if(size>=dateInterval){
				qi = dateInterval - 1;
			}else{
				qi=size - 1;
			}
			for (int i = qi; i >= 0; i--) {
				dataShow.add(data.get(i));
			}
		}
		lastTenAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void getDate() {
		// Asks for "10" past terms for the lottery currently being bet on.
		String url=GpcUrlTool.getLastTermListURL(centerUI.gpcBetInfoBean.lotteryId,"10");
		// currentTermHandler gets the result that BulletinParser builds, under what value 0, which
		// is the case the handler reads.
		NetParam netParam=new NetParam(centerUI.context,url,new BulletinParser(),currentTermHandler,0);
		centerUI.initNet();
		centerUI.netConnect.addNet(netParam);
	}

	@Override
	public void onClick(View arg0) {
		GpcUtil.logInfo("点了走势图");
	}

	private Handler currentTermHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				bulletinBean = (BulletinListBean) msg.obj;
				// A null bean, a response code other than "0000" (ignoring case), or an empty list
				// all skip bindResult. In the first two cases data is left unchanged.
				if (bulletinBean != null&&bulletinBean.getRespCode().equalsIgnoreCase("0000")) {
					data = bulletinBean.getItemList();
					if (data != null && data.size() > 0) {
						bindResult();
					}
				}
			}
			default:
				break;
			}
		}
	};
	
	
	class LastTenAdapter extends BaseAdapter{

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
			View view = null;
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				view = (LinearLayout) LayoutInflater.from(K3PullDownFragment.this.centerUI).inflate(
						R.layout.betgpc_bet_term_lastten_item, null);
				holder.termNo = (TextView) view.findViewById(R.id.termNo);
				holder.no1=(TextView) view.findViewById(R.id.number_first);
				holder.no2=(TextView) view.findViewById(R.id.number_second);
				holder.no3=(TextView) view.findViewById(R.id.number_three);
				holder.no4=(TextView) view.findViewById(R.id.number_four);
				holder.no5=(TextView) view.findViewById(R.id.number_five);
				view.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
				view = convertView;
			}
			// Rows are drawn from dataShow, so position follows the reversed order that bindResult
			// builds.
			BulletinListBean.BulletinBean itemBean = dataShow.elementAt(position);
			// A null issue gives an empty label; otherwise dealTerm's output gets "期" appended.
			holder.termNo.setText(itemBean.getIssuse() != null ? dealTerm(itemBean
					.getIssuse())
					+ "期"
					: "");
			String kj=itemBean.getResult();
			if(StringTool.isNotNull(kj)){
				//开奖结果展示.各彩种展示形式不一样
				String nums[]=null;
				kj.split("\\|");
				// Lottery ids "307" and "301" split results on "|", and every other id splits on
				// ",", so "1,2,3" yields three numbers.
				if(centerUI.gpcBetInfoBean.lotteryId.equals("307")||centerUI.gpcBetInfoBean.lotteryId.equals("301")){
					nums=kj.split("\\|");
				}else{
					nums=kj.split(",");
				}

				// Five parts fill all five views and three parts hide the last two. Any other
				// count leaves the row's number views as they were.
				if(nums.length==5){
					holder.no1.setText(nums[0]);
					holder.no2.setText(nums[1]);
					holder.no3.setText(nums[2]);
					holder.no4.setText(nums[3]);
					holder.no5.setText(nums[4]);
				}else if(nums.length==3){
					holder.no1.setText(nums[0]);
					holder.no2.setText(nums[1]);
					holder.no3.setText(nums[2]);
					holder.no4.setVisibility(View.GONE);
					holder.no5.setVisibility(View.GONE);
				}
			}
			return view;
		}	
	}
	/**
	 * The holder is kept in the row's tag, so recycled rows skip the findViewById calls.
	 */
	final class ViewHolder {
		public TextView termNo;
		public TextView no1;
		public TextView no2;
		public TextView no3;
		public TextView no4;
		public TextView no5;
	}

	
	
}
