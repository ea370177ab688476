/*
 * Shows a full-screen, paged list of recent draw results; each row holds an issue suffix, three
 * cards, a description and five omission badges. getData shows the spinner and asks
 * GetKjListNumTool for page pn of size ps, with this activity as the callback. getKjNumData
 * appends the returned rows to data and refreshes the adapter, while getKjNumDataFail steps the
 * page back. A header pull resets to page 1 and clears data, and a footer pull advances pn.
 * MyAdapter renders each TreeMap row, using the suit and rank tables from KjCardView.
 */
package com.cysabex.widget.betgpc.klpoker.kj;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.refresh.PullToRefreshView;
import com.cysabex.widget.betgpc.common.GetKjListNumTool;
import com.cysabex.widget.betgpc.domain.entry.KlpkKjTrendListBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class PokerKjNumListUI extends BaseUI 
implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener,GetKjListNumTool.GetKjNumListCallback{
	
	public PullToRefreshView pullToRefreshView;
	private LinearLayout linearLayout;
	public ListView listView;
	private ProgressBar progressBarLayout;
	public MyAdapter adapter;
	/**
	 * Rows loaded so far, one TreeMap per draw read by the keys issueNo, winNumber, winNumberDesc
	 * and rxOmission; the adapter reads this list directly.
	 */
	public ArrayList<TreeMap<String, String >> data = new ArrayList<TreeMap<String,String>>();
	/**
	 * pn is the 1-based page to request and ps the page size; both are sent as strings.
	 */
	public int pn = 1 ,ps = 20;
	private TextView close;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.betgpc_pocker_recentkjlist);
		init();
		getData();
	}

	private void init() {
		initBase();
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		listView = (ListView) findViewById(R.id.listView);
		progressBarLayout = (ProgressBar) findViewById(R.id.progressBarLayout);
		close = (TextView)findViewById(R.id.close);
		adapter = new MyAdapter();
		listView.setAdapter(adapter);
		setlistener();
	}

	private void setlistener() {
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void getData() {
		progressBarLayout.setVisibility(ProgressBar.VISIBLE);
		// The result comes back through getKjNumData or getKjNumDataFail on this activity.
		new GetKjListNumTool().getLastTenTerm(context, netConnect , "314", "1", "0", pn+"", ps+"", this);
	}
	
	@Override
	public void getKjNumData(KlpkKjTrendListBean data) {
		// Both indicators are completed because one callback serves the first load, header pulls
		// and footer pulls.
		pullToRefreshView.onFooterRefreshComplete();
		pullToRefreshView.onHeaderRefreshComplete();
		// An empty page only shows a toast; the addAll below then adds nothing.
		if(data.klpkNumChartResponse.size() == 0){
			showNoData();
		}
		this.data.addAll(data.klpkNumChartResponse);
		adapter.notifyDataSetChanged();
		progressBarLayout.setVisibility(ProgressBar.GONE);
	}

	@Override
	public void getKjNumDataFail() {
		pullToRefreshView.onFooterRefreshComplete();
		pullToRefreshView.onHeaderRefreshComplete();
		showNoData();
		// Stepping pn back makes the next footer pull request the same page again; page 1 is never
		// decremented.
		if(pn > 1)
			pn --;
		progressBarLayout.setVisibility(ProgressBar.GONE);
	}
	
	private void showNoData(){
		// On page 1 an empty result means nothing to show; on later pages it means the end of the
		// list.
		if(pn == 1)
			UiTool.DisplayToast(that,"暂无数据");
		else
			UiTool.DisplayToast(that,"数据已加载完毕");
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Posting runs the page change on the UI thread as a separate message on the view's queue,
		// outside the pull callback.
		pullToRefreshView.post(new Runnable() {
			@Override
			public void run() {
				pn ++;
				getData();
			}
		});
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pullToRefreshView.post(new Runnable() {
			@Override
			public void run() {
				pn = 1;
				// Clearing and notifying before the request keeps old rows from showing while page
				// 1 reloads.
				data.clear();
				adapter.notifyDataSetChanged();
				getData();
			}
		});
	}
	
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the row map; row data is read from data directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row inflates the item layout and caches its child views in the tag, while a
			// recycled row reuses them, so each view below must be set again to avoid showing a
			// previous row's values.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context)
						.inflate(R.layout.betgpc_pocker_recentkjlistitem, null);
				holder.issueNo = (TextView) convertView
						.findViewById(R.id.issueNo);
				holder.winNum1 = (RelativeLayout) convertView
						.findViewById(R.id.winNum1);
				holder.winNum2 = (RelativeLayout) convertView
						.findViewById(R.id.winNum2);
				holder.winNum3 = (RelativeLayout) convertView
						.findViewById(R.id.winNum3);
				holder.winNumberDesc = (TextView) convertView
						.findViewById(R.id.winNumberDesc);
				holder.yilouDuizi = (TextView) convertView
						.findViewById(R.id.yilouDuizi);
				holder.yilouTonghua = (TextView) convertView
						.findViewById(R.id.yilouTonghua);
				holder.yilouShunzi = (TextView) convertView
						.findViewById(R.id.yilouShunzi);
				holder.yilouBaozi = (TextView) convertView
						.findViewById(R.id.yilouBaozi);
				holder.yilouTonghuashun = (TextView) convertView
						.findViewById(R.id.yilouTonghuashun);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if(position%2==0){
				convertView.setBackgroundResource(R.color.betgpc_white);
			}else {
				convertView.setBackgroundResource(R.color.betgpc_pocker_kjlist_bg);
			}
			
			if(data.size() > 0){
				TreeMap<String, String> map = data.get(position);
				String issueNo = map.get("issueNo");
				if(StringTool.isNotNull(issueNo)){
					// Keeps only the last two characters, e.g. "12345" becomes "45"; an issue
					// shorter than two characters would throw.
					issueNo = issueNo.substring(issueNo.length() - 2, issueNo.length());
				}
				holder.issueNo.setText(issueNo);
				String winNumber = map.get("winNumber");
				if(StringTool.isNotNull(winNumber)){
					// Expects at least three comma-separated card codes, one per card view, e.g.
					// "101,213,309".
					String[] winNumbers = winNumber.split(",");
					changeKjPockerContent(holder.winNum1, winNumbers[0]);
					changeKjPockerContent(holder.winNum2, winNumbers[1]);
					changeKjPockerContent(holder.winNum3, winNumbers[2]);
				}
				holder.winNumberDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				String winNumberDesc = map.get("winNumberDesc");
				String winNumberDescStr  = "";
				if(StringTool.isNotNull(winNumberDesc)){
					// Each comma-separated part goes on its own line; three parts shrink the text
					// from the 14dip set above to 9dip.
					String[] winNumberDescs = winNumberDesc.split(",");
					for(int i=0;i<winNumberDescs.length;i++){
						winNumberDescStr += winNumberDescs[i];
						if(i<winNumberDescs.length-1){
							winNumberDescStr += "\n";
						}
					}
					if(winNumberDescs.length == 3){
						holder.winNumberDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
					}
				}
				holder.winNumberDesc.setText(winNumberDescStr);
				String rxOmission =  map.get("rxOmission");
				HashMap<String, String> omission = new HashMap<String, String>();
				if(StringTool.isNotNull(rxOmission)){
					// Values are keyed by their position as a string, so "0" is the first value;
					// the badges below read keys 14 to 18.
					String[] omissionStrings = rxOmission.split(",");
					for(int i=0;i<omissionStrings.length;i++){
						omission.put(""+i,omissionStrings[i]);
					}
				}
				// Each badge reads one fixed index of rxOmission: 17, 15, 14, 18 and 16 for these
				// five patterns.
				changeYilouView("对子","17",R.color.betgpc_pocker_kjlist_duizi,holder.yilouDuizi,omission);
				changeYilouView("同花","15",R.color.betgpc_pocker_kjlist_tonghua,holder.yilouTonghua,omission);
				changeYilouView("顺子","14",R.color.betgpc_pocker_kjlist_shunzi,holder.yilouShunzi,omission);
				changeYilouView("豹子","18",R.color.betgpc_pocker_kjlist_baozi,holder.yilouBaozi,omission);
				changeYilouView("同花顺","16",R.color.betgpc_pocker_kjlist_tonghuashun,holder.yilouTonghuashun,omission);
			}
			
			return convertView;
		}
		
		@SuppressWarnings("deprecation")
		private void changeYilouView(String yilouName,String kj,int typeColor,TextView view,HashMap<String, String> omission){
			// mutate() so the stroke color is not shared between all views using this drawable
			GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.betgpc_poker_kjlist_typebg).mutate();
			// A value of "0" shows the pattern name inside a stroke of the pattern's color; any
			// other value is shown as the badge text on a transparent background.
			if("0".equals(omission.get(kj))){
				view.setText(yilouName);
				drawable.setStroke(3, getResources().getColor(typeColor));
				view.setBackgroundDrawable(drawable);
			}else {
				view.setText(omission.get(kj));
				view.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		
		/**
		 * 处理奖期扑克牌号码显示问题
		 * @param view -- 这里的view为一个相对布局
		 * @param content
		 */
		public void changeKjPockerContent(RelativeLayout view,String content){
			// The background, the 13dip text size, the 12dp suit icon size and the hidden
			// pokerType are set on every call, since row views are recycled.
			view.setBackgroundResource(R.drawable.betgpc_pocker_kjlist_bg);
			TextView kjNumTv = (TextView) view.findViewById(R.id.kjNumTv);
			kjNumTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			TextView pokerTypeTv = (TextView) view.findViewById(R.id.pokerType);
			pokerTypeTv.setVisibility(View.GONE);
			TextView pokerType2Tv = (TextView) view.findViewById(R.id.pokerType2);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)pokerType2Tv.getLayoutParams();
			lp.height = UiTool.dpToPx(12);
			lp.width = UiTool.dpToPx(12);
			pokerType2Tv.setLayoutParams(lp);
			try {
				// The hundreds part is the suit plus one and the rest is the rank plus one: 213
				// gives suit 1, shown with the red icon and color, and rank index 12, shown as K.
				int c = Integer.parseInt(content);
				int type = c/100 - 1; //获取类型(0-3)：黑桃，红心，梅花，方块
				int kjNum = c%100 - 1; //获取扑克数字：0(A),1(2),2(3)...
				// A code whose suit or rank part is 0 returns here; a non-numeric code, a hundreds
				// digit above 4 or a rank part above 13 throws and is caught below.
				if(kjNum<0 || type <0){
					return;
				}
				kjNumTv.setVisibility(View.VISIBLE);
				pokerType2Tv.setVisibility(View.VISIBLE);
				pokerType2Tv.setBackgroundResource(KjCardView.G_kjTypeResIds[0][type]);
				kjNumTv.setTextColor(KjCardView.G_kjTypeResIds[1][type]);
				kjNumTv.setText(KjCardView.G_rxPockerNames[kjNum]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Child views of one list row, stored in the row's tag by getView.
	 */
	public final class ViewHolder {
		public TextView issueNo;
		public RelativeLayout winNum1;
		public RelativeLayout winNum2;
		public RelativeLayout winNum3;
		public TextView winNumberDesc;
		public TextView yilouDuizi;
		public TextView yilouTonghua;
		public TextView yilouShunzi;
		public TextView yilouBaozi;
		public TextView yilouTonghuashun;
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		// Drops the drawing cache of the root layout; the null check covers an activity destroyed
		// before init assigned it.
		if(linearLayout!=null)
		linearLayout.destroyDrawingCache();
		super.onDestroy();
	}
}
