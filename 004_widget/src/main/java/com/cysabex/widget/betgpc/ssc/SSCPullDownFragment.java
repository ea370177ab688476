/*
 * Shows the latest draw results of the current lottery as a list inside a pull-down panel. getDate
 * queues a request for the last ten terms on centerUI's network queue. currentTermHandler gets the
 * parsed BulletinListBean as message 0, stores its item list in data and calls bindResult.
 * bindResult copies a reversed slice of data into dataShow and refreshes LastTenAdapter, which
 * reads only dataShow. The static factory copies four layout sizes into inherited fields on a new
 * instance.
 */
package com.cysabex.widget.betgpc.ssc;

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

public class SSCPullDownFragment extends BasePullDownFragment {

	/**
	 * Holds the most recently parsed response; it is replaced on each message 0, even when that
	 * response is then rejected.
	 */
	private BulletinListBean bulletinBean;
	/**历史展示数据源*/
	private Vector<BulletinListBean.BulletinBean> data = new Vector<BulletinListBean.BulletinBean>();
	/**展示显示源*/
	private Vector<BulletinListBean.BulletinBean> dataShow =new Vector<BulletinListBean.BulletinBean>();
	
	/**
	 * Created with the fragment so initViews can attach it at once; its row count follows
	 * dataShow, which starts empty.
	 */
	private LastTenAdapter lastTenAdapter =new LastTenAdapter();
	private ListView listView;
	
	
	/**
	 * Sets the cell size and the three heights on the new instance before it is returned; no other
	 * setup happens here.
	 */
	public static SSCPullDownFragment getSSCPullDownFragment(int cellWH, int mainHight, int halfHight, int buttonHight){
		SSCPullDownFragment fragment = new SSCPullDownFragment();
		fragment.cellWH = cellWH;
		fragment.MAIN_HIGHT  = mainHight;
		fragment.HALF_HIGHT = halfHight;
		fragment.buttonHight = buttonHight;
		return fragment;
	}
	
	@Override
	protected void initViews() {
		// Built in code rather than inflated; the transparent selector, background and cache hint
		// keep rows from showing a highlight or dark fill, and assigning contentView hands the
		// list to the base class.
		listView = new ListView(centerUI.context);
		listView.setDividerHeight(0);
		listView.setAdapter(lastTenAdapter);
		listView.setSelector(R.color.betjc_touming);
		listView.setCacheColorHint(0);
		listView.setBackgroundResource(R.color.betjc_touming);
		contentView = listView;
	}
	
	@Override
	public void getDate(){
		// Asks for the last "10" terms of the current lotteryId; the handler and the "0" passed to
		// NetParam pair the reply with case 0 below.
		String url =GpcUrlTool.getLastTermListURL(centerUI.gpcBetInfoBean.lotteryId, "10");
		NetParam netParam = new NetParam(centerUI.context,
				url,
				new BulletinParser(),
				currentTermHandler, 0);
		// initNet runs before addNet, so the connection object exists when the request is queued.
		centerUI.initNet();
		centerUI.netConnect.addNet(netParam);	
	}
	
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * handleMessage runs there.
	 */
	private Handler currentTermHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// 绑定数据
					bulletinBean =(BulletinListBean)msg.obj;
					// Only the response code "0000" is accepted, compared without case; any other
					// code leaves data and the shown rows as they were.
					if (bulletinBean != null && bulletinBean.getRespCode().equalsIgnoreCase("0000")) {
						// 获取全部的数据
						data = bulletinBean.getItemList();
						// A null or empty item list does not call bindResult, so earlier rows stay
						// on screen.
						if(data!=null && data.size()>0){
							bindResult();
						}
					}	
					break;
				default:
					break;
			}
		};
	};
	
	@Override
	protected void bindResult(){ 
		// Copies at most dateInterval entries in reverse order. For example, with 15 entries and
		// dateInterval 10, the rows are data[9] down to data[0]. A list of exactly one entry
		// shows that single row.
		dataShow.clear();
		// The handler here never calls this with empty data, so the loading text appears only when
		// bindResult is reached from elsewhere.
		if(data!=null&&!data.isEmpty()){
			textView.setText("");
			int size =data.size();
			if(size>0){
				int maxIndex;
				if(size >= dateInterval ){
					maxIndex = dateInterval -1;
				}else{
					maxIndex = size -1;
				}
				for(int i=maxIndex;i>=0;i--){
					dataShow.add(data.get(i));
				}
			}
		}else{
			textView.setText("加载中,请稍候");
		}
		
		// Runs on both branches, so an empty data clears the list as well as filling it.
		lastTenAdapter.notifyDataSetChanged();
	}


	@Override
	public void onClick(View arg0) {
		GpcUtil.logInfo("点了走势图");
	}
	
	class LastTenAdapter extends BaseAdapter {
		public LastTenAdapter() {
		}
		@Override
		public int getCount() {
			//有几条数据
			return SSCPullDownFragment.this.dataShow.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the bean; code that needs the entry must read
			// dataShow itself.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder ;
			View item= null;
			// The ViewHolder is stored as the row's tag, so a reused row gets its six text views
			// back without further lookups.
			if (convertView == null) {
				// 获得容器
				holder = new ViewHolder();
				item = (LinearLayout) LayoutInflater.from(centerUI).inflate(
						R.layout.betgpc_bet_term_lastten_item, null);	
				// 期号
		        holder.termNo = (TextView) item.findViewById(R.id.termNo);
		        holder.no1 = (TextView) item.findViewById(R.id.number_first);
		        holder.no2 = (TextView) item.findViewById(R.id.number_second);
		        holder.no3 = (TextView) item.findViewById(R.id.number_three);
		        holder.no4 = (TextView) item.findViewById(R.id.number_four);
		        holder.no5 = (TextView) item.findViewById(R.id.number_five);
				item.setTag(holder);
			} else {
				item = convertView;
				holder = (ViewHolder) item.getTag();			
			}
			
			//处理数据
			BulletinListBean.BulletinBean itemBean =SSCPullDownFragment.this.dataShow.elementAt(position);
			// A null issue gives empty text; otherwise the dealTerm result is shown with the "期"
			// suffix.
			holder.termNo.setText(itemBean.getIssuse()==null?"":SSCPullDownFragment.this.dealTerm(itemBean.getIssuse())+"期");
			String lotteryResult = itemBean.getResult();
			if (StringTool.isNotNull(lotteryResult)){
				 lotteryResult.split("\\|");
				 String[] lotNums;
				 // Lottery ids "307" and "301" separate numbers with "|", the rest with ","; for
				 // example "1|3|5|7|9" under "301" gives five numbers.
				 if(SSCPullDownFragment.this.centerUI.gpcBetInfoBean.lotteryId.equals("307")
							||SSCPullDownFragment.this.centerUI.gpcBetInfoBean.lotteryId.equals("301")){
					 lotNums =lotteryResult.split("\\|");
				}else{
					 lotNums =lotteryResult.split(",");
				}
				 // Results that split into neither five nor three parts leave the row's number
				 // fields unchanged.
				 if (lotNums.length == 5) {
						holder.no1.setText(lotNums[0]);
						holder.no2.setText(lotNums[1]);
						holder.no3.setText(lotNums[2]);
						holder.no4.setText(lotNums[3]);
						holder.no5.setText(lotNums[4]);
				} else if(lotNums.length ==3){
						holder.no1.setText(lotNums[0]);
						holder.no2.setText(lotNums[1]);
						holder.no3.setText(lotNums[2]);
						// Three-number results hide the last two number fields.
						holder.no4.setVisibility(View.GONE);
						holder.no5.setVisibility(View.GONE);
				}
			}
			return item;
		}
	}


	/**
	 * Holds the term field and five number fields of one row.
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
