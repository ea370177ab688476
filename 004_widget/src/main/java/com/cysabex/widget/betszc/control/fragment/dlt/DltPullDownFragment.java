/*
 * Shows the ten most recent draw results for this lottery in a list inside the pull-down draw
 * area. getDate asks NetConnect for the list and parses it with BulletinParser. The reply arrives
 * on currentTermHandler, which stores it in data and calls bindResult. bindResult copies up to
 * dateInterval entries into dataShow in reverse order, and LastTenAdapter draws one row per
 * dataShow entry. The helper textView hint is hidden when the area shrinks to half height and
 * shown when it fully opens.
 */
package com.cysabex.widget.betszc.control.fragment.dlt;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.cysabex.widget.betgpc.domain.entry.BulletinListBean.BulletinBean;
import com.cysabex.widget.betgpc.domain.parser.BulletinParser;
import com.cysabex.widget.betszc.control.fragment.SzcBasePullDownFragment;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

import java.util.Vector;

public class DltPullDownFragment extends SzcBasePullDownFragment{
	
	
	private ListView listView;
	/**
	 * data is the full list from the last good reply; dataShow is the slice actually displayed and
	 * the only list LastTenAdapter reads.
	 */
	private Vector<BulletinBean> data=new Vector<BulletinBean>();
	private Vector<BulletinBean> dataShow=new Vector<BulletinBean>();
	private NetConnect netConnect;
	
	private BulletinListBean bulletinBean;//最近开奖数据返回
	
	/**
	 * 获取 PullDownFragment
	 * @param netConnect 用于请求数据
	 * @param cellWH 单元格宽度和高度
	 * @param MAIN_HIGHT 主高度(上下滑动开奖区域展开的最高位置)
	 * @param halfHight 开奖区域收缩时的高度
	 * @param buttonHight 按钮和他上面的分割线的高度和
	 * @param innerLayer 开奖区域内层布局，用于设置高度
	 * @param outerLayer 开奖区域外层布局，用于整体移动
	 */
	public static DltPullDownFragment getPullDownFragment(NetConnect netConnect,int cellWH,int MAIN_HIGHT,
			int halfHight,int buttonHight,View innerLayer,View outerLayer) {
		// The factory fills the layout values into fields before the fragment is attached, so they
		// are ready when the base class calls initViews and the other hooks.
		DltPullDownFragment downFragment=new DltPullDownFragment();
		downFragment.netConnect=netConnect;
		downFragment.cellWH=cellWH;
		downFragment.MAIN_HIGHT=MAIN_HIGHT;
		downFragment.HALF_HIGHT=halfHight;
		downFragment.buttonHight=buttonHight;
		
		downFragment.innerLayer=innerLayer;
		downFragment.outerLayer=outerLayer;
		
		return downFragment;
	}
	
	@Override
	protected void initViews() {
		// The list is built in code and handed to the base class as contentView; it stays empty
		// until bindResult fills dataShow.
		listView=new ListView(centerUI);
		listView.setDividerHeight(0);
		listView.setAdapter(lastTenAdapter);
		listView.setSelector(R.color.betjc_touming);
		listView.setCacheColorHint(0);
		listView.setBackgroundResource(R.color.betjc_touming);
		contentView=listView;
	}

	@Override
	public void getDate() {
		//得到最近十期开奖列表
		String url=GpcUrlTool.getLastTermListURL("201", "10");
		// The reply is parsed by BulletinParser and posted to currentTermHandler with what = 0,
		// which is the only case the handler acts on.
		NetParam param=new NetParam(centerUI, url, new BulletinParser(), currentTermHandler, 0);
		netConnect.addNet(param);
	}
	private Handler currentTermHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0://最近开奖信息
				bulletinBean= (BulletinListBean) msg.obj;
				// Only a non-null reply whose response code equals "0000" (case ignored) replaces
				// data, and an empty item list leaves the display untouched.
				if (bulletinBean!=null&&bulletinBean.getRespCode().equalsIgnoreCase("0000")) {
					data=bulletinBean.getItemList();
					if (data!=null&&data.size()>0) {
						bindResult();
					}
				}
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * 填充数据
	 */
	@Override
	protected void bindResult() {
		// Clearing first keeps repeated calls from stacking rows on top of the previous result.
		dataShow.clear();//前清楚数据
		int count=0;
		
		if (data!=null&&!data.isEmpty()) {
			// While the area is half collapsed the hint stays hidden even though data exists.
			textView.setVisibility(isHalf?View.GONE:View.VISIBLE);
			textView.setText("点击以上开奖区域可查看更多");
			count=data.size();
		}else {
			textView.setVisibility(View.VISIBLE);
			textView.setText("加载中,请稍候");
		}
		if (count>0) {
			// Starts at the last usable index and walks down to 0, reversing the order; e.g. count
			// 15 with dateInterval 10 gives max 9, adding data[9] to data[0], and count 4 gives
			// max 3.
			int max=count>=dateInterval?dateInterval-1:count-1;//防止越界
					
			for (int i=max; i >=0 ; i--) {
				dataShow.add(data.get(i));
			}
		}
		lastTenAdapter.notifyDataSetChanged();
	}

	@Override
	protected void setClickListener() {
		super.setClickListener();
		// Any finger lift on the list sends "action.betszc.trend" through LocalLocalReceiverTool.
		listView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction()==MotionEvent.ACTION_UP) {
					GpcUtil.logInfo("点了走势图");
					LocalLocalReceiverTool.notifyegisMsg(centerUI, "action.betszc.trend");
				}
				// Returning false leaves the event unconsumed, so the list still scrolls and
				// handles its own touches.
				return false;
			}
		});
	}
	
	@Override
	public void onClick(View v) {//点击
		// Only logs; the trend action is sent from the list's touch listener instead.
		GpcUtil.logInfo("点了走势图");
	}
	
	/**
	 * 收缩到一半
	 */
	@Override
	public void showHalfDate() {
		// The hint visibility is set before the base class runs its collapse logic.
		textView.setVisibility(View.GONE);
		super.showHalfDate();
	}
	
	/**
	 * 完全展开
	 */
	@Override
	public void showAllDate() {
		textView.setVisibility(View.VISIBLE);
		super.showAllDate();
	}
	
	/**
	 * Created with the fragment so it already exists when initViews attaches it.
	 */
	private LastTenAdapter lastTenAdapter=new LastTenAdapter();
	
	class LastTenAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return dataShow.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the row index, not the bean; rows read dataShow directly.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position,View convertView,ViewGroup parent) {
			ViewHolder hold=null;
			if (convertView==null) {
				hold=new ViewHolder();
				// Views are inflated and looked up once per new row, then cached in the tag and
				// reused through ViewHolder.
				convertView=(LinearLayout) LayoutInflater.from(centerUI).inflate(R.layout.betszc_trend_lastten_ssq_item, null);
				hold.termNo=(TextView) convertView.findViewById(R.id.termNo);
				
				hold.no1=(TextView) convertView.findViewById(R.id.number_first);
				hold.no2=(TextView) convertView.findViewById(R.id.number_second);
				hold.no3=(TextView) convertView.findViewById(R.id.number_three);
				hold.no4=(TextView) convertView.findViewById(R.id.number_four);
				hold.no5=(TextView) convertView.findViewById(R.id.number_five);
				hold.no6=(TextView) convertView.findViewById(R.id.number_six);
				
				hold.noBlue=(TextView) convertView.findViewById(R.id.number_blue);
				
				hold.noLuckText=(TextView) convertView.findViewById(R.id.text_lucky);//这里不用显示
				hold.noLuck=(TextView) convertView.findViewById(R.id.number_lucky);
				
				// numbers holds six cells, but no6 is hidden here, so only the first five are
				// visible.
				hold.numbers=new TextView[]{hold.no1,hold.no2,hold.no3,hold.no4,hold.no5,hold.no6};
				hold.no6.setVisibility(View.GONE);//大乐透不显示
				hold.noLuckText.setVisibility(View.GONE);
				
				convertView.setTag(hold);
			}else {
				hold=(ViewHolder) convertView.getTag();
			}
			BulletinBean	bean=dataShow.elementAt(position);
			if (bean!=null) {
				// 期数，只显示后三位
				String termString = bean.getIssuse();
				// Keeps only the last three characters of the issue, e.g. "12345" becomes "345期";
				// shorter issues are shown whole, and an empty one leaves the cell blank.
				String term = "";
				if (StringTool.isNotNull(termString)) {
					int termLen = termString.length();
					if (termLen > 3) {
						term = termString.substring(termLen - 3, termLen);
					} else {
						term = termString;
					}
				}
				hold.termNo.setText(StringTool.isNotNull(term)?term+"期":"");
				
				String kj = bean.getResult();
				if (StringTool.isNotNull(kj)) {
					
					// The result is split on "|": the first part holds the comma-separated main
					// numbers and the second part the two extra numbers.
					String[] allNums = kj.trim().split("\\|");
					if (allNums != null) {

						// 开奖号码
						String nums[] = allNums[0].trim().split(",");
						if (nums != null) {
							for (int i = 0; i < nums.length; i++) {
								hold.numbers[i].setText(nums[i]);
							}
						}
						// The second part is used only when it has at least two values; e.g.
						// "01,02,03,04,05|06,07" shows 01 to 05, then 06 in noBlue and 07 in
						// noLuck.
						if (allNums.length >1&&allNums[1] != null ) {
							String numsBlue[] = allNums[1].trim().split(",");
							if (numsBlue != null && numsBlue.length > 1) {
								hold.noBlue.setText(numsBlue[0]);
								hold.noLuck.setText(numsBlue[1]);
							}
						}
					}

				} else {
					// Reused rows would otherwise keep the numbers of another draw, so every cell
					// is blanked when there is no result.
					for (TextView number : hold.numbers) {
						number.setText("");
					}
					hold.noBlue.setText("");
					hold.noLuck.setText("");
				}
				// Even and odd positions get alternating background shades.
				if (position%2==0) {
					convertView.setBackgroundColor(0xFFf2f2f2);
				}else {
					convertView.setBackgroundColor(0xFFfafafa);
				}
			}
			return convertView;
		}
	}
	
	final class ViewHolder {
		
		public TextView[] numbers;
		
		public TextView termNo;
		
		public TextView no1;
		public TextView no2;
		public TextView no3;
		public TextView no4;
		public TextView no5;
		public TextView no6;

		public TextView noBlue;
		public TextView noLuckText;
		public TextView noLuck;
	}                                                             
}
