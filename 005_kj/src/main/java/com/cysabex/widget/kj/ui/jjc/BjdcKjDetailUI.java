/*
 * Displays one issue's draw results as a list. The issue comes from the launching intent's
 * "bulletin_term" extra, and each request asks the open server for one page of ten items. bindData
 * appends the returned items to the inherited listData, which MyAdapter renders row by row. The
 * response's other-issue string, split on hyphens, fills allIssues and the popup labels in
 * strArray. Picking a different issue in the title-bar popup clears the list, updates the button
 * text and reloads. Shared state such as detailBean, listData, PN, the dialog flags and the popup
 * index lives in the BaseJjcUI fields.
 */
package com.cysabex.widget.kj.ui.jjc;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.bean.NewBulletinDetailJcBean;
import com.cysabex.widget.kj.title.TitleBean;
import com.cysabex.widget.kj.tool.KJTool;
import com.cysabex.widget.kj.tool.custom.CommonPopControl;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 *	类描述–北京单场开奖详情页面
 */
public class BjdcKjDetailUI extends BaseJjcUI {
	
	/**
	 * Built once in onCreate and notified whenever listData changes, so the same instance must be
	 * the one bound to the list.
	 */
	private MyAdapter adapter;
	private String currentIssue;
	/**
	 * Popup labels parallel to allIssues, each issue with the 期 suffix; null until the first
	 * response or the first popup opening fills it.
	 */
	private String[] strArray;
	/**
	 * Sent both to the bottom bar and as the second argument of every getDetailBjdc request.
	 */
	private String bjdcWanFa = "4051";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_bjdc_main);
		
		// setTopBar writes currentIssue into the right button, so it reads whatever value
		// currentIssue holds at this point.
		setTopBar();
		setBottomBar(bjdcWanFa, "北京单场");		
		adapter = new MyAdapter();
		bindAdapter(adapter);
		// The first load clears any previous data; later pages or issue switches go through the
		// same method.
		getLotteryDetails(true);	
	}

	
	@Override
	protected void getLotteryIssue() {
		Intent intent	=	this.getIntent();
		Bundle bundle = intent.getExtras();
		// An absent extra leaves currentIssue empty rather than null, so later string
		// concatenation shows "期" instead of "null期".
		currentIssue	=	bundle.getString("bulletin_term");
		
		if(currentIssue	==	null){
			currentIssue = "";
		}
	}	

	
	
	//期次选择
	@Override
	protected void rightBtnClick() {
		// Without a loaded response there is no issue list to offer, so the click does nothing.
		if(null==detailBean){
			return;
		}
		CommonPopControl control = new CommonPopControl(that);
		control.popType = 3;
		String otherIssue = detailBean.getOtherIssue();
		
		// The array is built at most once here; bindData rebuilds it on every response that
		// carries other issues.
		if (null == strArray) {
			if (!TextUtils.isEmpty(otherIssue)) {
				copyIssueArray(otherIssue);
			} else {
				// With no other issues known, the popup offers only the current one, for example
				// "A期".
				strArray = new String[] { currentIssue + "期" };
			}
		}

		if(null!=strArray){			
			control.bindLayout(strArray, 3, curPopWindowIndex);
			control.setOnItemClickLis(new CommonPopControl.OnItemClickLis() {
				@Override
				public void onItemClick(int position, String season) {
					//如果位置有变化得时候才去刷新数据
					if(curPopWindowIndex!=position && null!=allIssues){
						// A single-issue list cannot switch, and the bounds check keeps position
						// from indexing past allIssues.
						if(allIssues.length>1 && position<allIssues.length){
							curPopWindowIndex = position;
							
							currentIssue=allIssues[curPopWindowIndex];
							((Button)rightView).setText(currentIssue+"期");
														
							//要清除数据
							clearData();
							adapter.notifyDataSetChanged();
							// Any dialog still open from an earlier request is cancelled so only
							// the new request's dialog can appear.
							if(null!=netDialog && netDialog.isShowing()){
								netDialog.cancel();
							}
							getLotteryDetails(true);
						}
					}	
				}
			});
			((Button)rightView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kj_socre_cz_title_up, 0);
			control.showAsDropDown(titleControl);
			control.setOnDismissListener(new PopupWindow.OnDismissListener() {			
				@Override
				public void onDismiss() {
					((Button)rightView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kj_socre_cz_title_down, 0);
				}
			});
		}else{			
			getLotteryDetails(true);
		}
	}
	
	@Override
	protected void setTopBar() {
		super.setTopBar();
		//上面期次的更新
		String title = getString(R.string.kj_BJDC)+getString(R.string.kj_details);
		((Button)rightView).setText(currentIssue+"期");
			
		titleBean = new TitleBean(1,this, title, rightView, false);
		titleControl.bindView(titleBean);
		titleControl.viewRoot.setBackgroundColor(getResources().getColor(R.color.kj_jjc_title_bg));
		// The button click goes through the inherited issueClick listener rather than calling
		// rightBtnClick directly.
		rightView.setOnClickListener(issueClick);
	}

	
	//获取当前页数据
	@Override
	protected void getLotteryDetails(boolean flagClear) {
			super.getLotteryDetails(flagClear);
			// Requests page PN of currentIssue with a fixed page size of 10.
			getOpenServer().getDetailBjdc(1, bjdcWanFa,currentIssue, String.valueOf(PN), String.valueOf(10));
			// The progress dialog appears only when showDialog is set, and the flag is cleared so
			// later pages load without it.
			if(showDialog){
	    		netDialog = ProgressDialog.show(that, "",getString(R.string.kj_net_connecting), true,true);
	    		showDialog = false;
	    	}	
	}

    //绑定当前页数据
	@Override
	protected void bindData() {
		// flagClear here is the inherited field, not a parameter.
		if(flagClear){
			clearData();
		}
		
		List<NewBulletinDetailJcBean.BulletinDetailItem> vectorBean = detailBean.getTransItemDetail(1);
		
		if(null!=vectorBean){
			int len = vectorBean.size();
			if(null==listData){
				listData = new ArrayList<NewBulletinDetailJcBean.BulletinDetailItem>();
			}
			// Items are appended, so successive pages accumulate in listData.
			listData.addAll(vectorBean);
			// An empty page on the first page means the issue has no data; on a later page it
			// means paging has reached the end.
			if(len<=0){				
				if(PN<=1){
					KJTool.displayToast(context, context.getString(R.string.kj_net_no_data));
				}else{
					KJTool.displayToast(context, "无更多数据");
				}	
			}else{
				adapter.notifyDataSetChanged();
			}
			
			//期次拷贝
			if(!TextUtils.isEmpty(detailBean.getOtherIssue())){
				copyIssueArray(detailBean.getOtherIssue());
			}
		}		
	}
	
	private void copyIssueArray(String otherIssue){
		// For example "A-B" gives allIssues {"A","B"} and strArray {"A期","B期"}.
		String[] issueArray = otherIssue.split("-");
		try {
			if(issueArray.length>0){
				allIssues = issueArray;
				strArray = new String[allIssues.length];
				for (int i = 0; i < allIssues.length; i++) {
					strArray[i] = allIssues[i]+"期";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If building the labels throws, the popup falls back to offering only the current
			// issue.
			strArray = new String[] {currentIssue + "期" };
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {

		try {
			// Position 0 is skipped and the list index is position minus one.
			if(position>0 && null!=listData.get(position-1)){
				NewBulletinDetailJcBean.BulletinDetailItem detailItem = listData.get(position-1);

				Bundle bundle = new Bundle();
				// Each value the detail view needs is gathered into a Bundle, with rank fields
				// left empty and the state fixed to finished.
				bundle.putString("matchTime",KJTool.getNotNullStr(detailItem.getMatchTime()));
				//比赛ID
				bundle.putString("matchBetId",detailItem.getBetId());
				bundle.putString("leagueName",detailItem
						.getMatchName());
				//主排名
				bundle.putString("hostRank","");
				bundle.putString("hostTeamName", detailItem.getHomeTeam());
				bundle.putString("guestTeamName",detailItem.getGuestTeam());
				bundle.putString("guestRank","");
				
				//让球数
				bundle.putString("letPoint", detailItem.getConcede());
				bundle.putInt("matchStateIndex",-1);
				bundle.putString("matchStateDesc","已完场");
				
				//设置半场比分数
				try {
					// "1:0" gives host "1" and guest "0"; a missing colon or a null half score
					// lands in the catch and both become "-".
					String [] halfScore = detailItem.getHalfScore().split(":");
					bundle.putString("hostHalfScore", halfScore[0]);
					bundle.putString("guestHalfScore", halfScore[1]);	
				} catch (Exception e) {
					bundle.putString("hostHalfScore","-");
					bundle.putString("guestHalfScore","-");
				}
				
				//全场比分数进行截取和设置
				String hostScore = "-";
				String guestScore = "-";
				String score = detailItem.getScore();
				try{
					// All spaces are removed before splitting, so "2 : 1" gives host "2" and guest
					// "1".
					String[] scores = score.replaceAll(" ", "").split(":");
					hostScore = scores[0];
					guestScore = scores[1];
				}catch(Exception e){
					hostScore = "-";
					guestScore = "-";
					e.printStackTrace();
				}
				bundle.putString("hostScore", hostScore);
				bundle.putString("guestScore", guestScore);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	
	/**
	 * 填充数据用的适配器
	 */
	class MyAdapter extends BaseAdapter {
		/**
		 * Created from the activity in the constructor and reused for every row inflation.
		 */
		private LayoutInflater inflater = null;

		public MyAdapter() {
			inflater = LayoutInflater.from(BjdcKjDetailUI.this);
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the adapter can be bound before the first response
			// arrives.
			return null ==listData ? 0 : listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: the holder is created only for a new view and stored in its tag,
			// avoiding repeated findViewById calls.
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.kj_bjdc_list_item, null);
				holder.tvMatchNo   			 = (TextView) convertView.findViewById(R.id.matche_no); //赛事编号
				holder.tvMatchName 			 = (TextView) convertView.findViewById(R.id.match_name);//联赛名称
				holder.tvMatchDay		    = (TextView) convertView.findViewById(R.id.matche_day); //日期
				holder.tvMatchTime     	     = (TextView) convertView.findViewById(R.id.matche_time); //赛事时间
				holder.tvHostTeam			 = (TextView) convertView.findViewById(R.id.host_team);//主队
				holder.tvGuestTeam			 = (TextView) convertView.findViewById(R.id.guest_team_name);//客队
				holder.tvSpreadScore 		 = (TextView) convertView.findViewById(R.id.point_spread);//让分
				holder.tvHalfScore			 = (TextView) convertView.findViewById(R.id.half_match_score);//半场比分
				holder.tvHostFullScore	 	 = (TextView) convertView.findViewById(R.id.host_team_score);//主队全场比分
				holder.tvGuestFullScore	 	 = (TextView) convertView.findViewById(R.id.guest_team_score);//客队全场比分
				
				holder.tvResultWinLost           = (TextView) convertView.findViewById(R.id.tv_result_rq); //胜平负结果rq
				holder.tvSpWinLost               = (TextView) convertView.findViewById(R.id.tv_sp_rq);     //胜平负结果rq
				
				holder.tvResultSxds              = (TextView) convertView.findViewById(R.id.tv_result_sxds);//上下单双
				holder.tvSpSxds                  = (TextView) convertView.findViewById(R.id.tv_sp_sxds);  //上下单双
				
				holder.tvResultTotalScore        = (TextView) convertView.findViewById(R.id.tv_result_zjq);	//总进球
				holder.tvSpTotalScore            = (TextView) convertView.findViewById(R.id.tv_sp_zjq); 		//总进球
				
				holder.tvResultFullMatchScore    = (TextView) convertView.findViewById(R.id.tv_result_bf);
				holder.tvSpFullMatchScore        = (TextView) convertView.findViewById(R.id.tv_sp_bf);
				
				holder.tvResultHalfFullMatch     = (TextView) convertView.findViewById(R.id.tv_result_bqc);
				holder.tvSpHalfFullResult        = (TextView) convertView.findViewById(R.id.tv_sp_bqc);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			NewBulletinDetailJcBean.BulletinDetailItem detailItem = listData.get(position);
			if(null !=detailItem){
				holder.tvMatchName.setText(detailItem.getMatchName());
		
				//设置比赛时间
				String matchTime  =  checkStrData(detailItem.getMatchTime());
															
			    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
						
				try {
					// The "-" stays if parsing fails; a match number of "7" becomes "007". A
					// failure here also skips the date code, so day and time become "-".
					holder.tvMatchNo.setText("-");
					holder.tvMatchNo.setText(String.format("%03d", Integer.parseInt(detailItem.getMatchNo())));
					
					Date matchDate= null;
										
					matchDate = sdf.parse(matchTime);
					
					//日历对象  				
					Calendar c = Calendar.getInstance();		
						
					//获取月、日、小时、分钟
					c.setTime(matchDate);		
					DecimalFormat df = new DecimalFormat("00");
					// Calendar months start at zero, hence the +1; DecimalFormat("00") pads, so
					// hour 9 shows "09".
					holder.tvMatchDay.setText(df.format(c.get(Calendar.MONTH)+1)+"-"+df.format(c.get(Calendar.DAY_OF_MONTH))+"");
					holder.tvMatchTime.setText(df.format(c.get(Calendar.HOUR_OF_DAY))+":"+df.format(c.get(Calendar.MINUTE)));
						
					} catch (Exception e) {
						holder.tvMatchDay.setText("-");
						holder.tvMatchTime.setText("-");
						e.printStackTrace();
					}
				
				//设置主队
				holder.tvHostTeam.setText(detailItem.getHomeTeam());
				
				//设置客队
				holder.tvGuestTeam.setText(detailItem.getGuestTeam());
				
				//设置半场比分
				holder.tvHalfScore.setText("("+detailItem.getHalfScore()+")");
				
				//全场比分数进行截取和设置
				
				String src = "";
				// A null score becomes an empty string; splitting "" yields one empty element,
				// which the checks below turn into "-".
				if(null != detailItem.getScore()){
					src = detailItem.getScore().trim();						
				}
				
				String hostScore = "-";
				String guestScore = "-";
				try{
					String[] scores = src.split(":");
					hostScore = scores[0];
					// A score without a colon keeps its whole text as the host score and leaves
					// the guest score as "-".
					if(scores.length>1){
						guestScore = scores[1];
					}
				}catch(Exception e){
					hostScore = "-";
					guestScore = "-";
					e.printStackTrace();
				}
				
				if("".equals(hostScore)){
					hostScore = "-";
				}
				
				if("".equals(guestScore)){
					guestScore = "-";
				}
				
				holder.tvHostFullScore.setText(hostScore);
				holder.tvGuestFullScore.setText(guestScore);
				
				//让球数
				holder.tvSpreadScore.setText("("+detailItem.getConcede()+")");
				
				//设置胜平负结果	
				holder.tvResultWinLost.setText(checkStrData(detailItem.getResultSpf()));
				
				//设置上下单双
				holder.tvResultSxds.setText(checkStrData(detailItem.getResultSxds()));
				//总进球
				holder.tvResultTotalScore.setText(checkStrData(detailItem.getResultJqs()));			
				//全场比分		
				holder.tvResultFullMatchScore.setText(checkStrData(detailItem.getResultBf()));
				//半全场	
				String rBqc = checkStrData(detailItem.getResultBqcSpf());
				// Any result other than the placeholder "-" has its hyphens removed, so "3-1" is
				// shown as "31".
				if (!"-".equals(rBqc)){
					rBqc = rBqc.replace("-", "");			
				}
				holder.tvResultHalfFullMatch.setText(rBqc);			
				
				//赔率数据设置
				//胜平负
				holder.tvSpWinLost.setText(checkStrData(detailItem.getSpSpf()));
				//上下单双
				holder.tvSpSxds.setText(checkStrData(detailItem.getSpSxds()));
				//总进球
				holder.tvSpTotalScore.setText(checkStrData(detailItem.getSpJqs()));
				//全场比分
				holder.tvSpFullMatchScore.setText(checkStrData(detailItem.getSpBf()));
				//半全场
				holder.tvSpHalfFullResult.setText(checkStrData(detailItem.getSpBqcSpf()));
			}
			
			// The same recycled view is returned even when the item is null, so it keeps the
			// previous row's text.
			return convertView;
		
		}

	}

	/**
	 * Holds one row's TextViews: match info, the two full-time scores, and a result/odds pair for
	 * each of the five play types.
	 */
	private static final class ViewHolder {
		public TextView tvMatchNo;//编号
		public TextView tvMatchName;//联赛名称
		public TextView tvMatchDay;//比赛日期
		public TextView tvMatchTime; //比赛时间
		public TextView tvHostTeam;//主队
		public TextView tvGuestTeam;//客队
		public TextView tvSpreadScore;
		public TextView tvHalfScore;
		public TextView tvHostFullScore;
		public TextView tvGuestFullScore;
		public TextView tvResultWinLost;
		public TextView tvSpWinLost;
		public TextView tvResultSxds;
		public TextView tvSpSxds;
		public TextView tvResultTotalScore;
		public TextView tvSpTotalScore;
		public TextView tvResultFullMatchScore;
		public TextView tvSpFullMatchScore;
		public TextView tvResultHalfFullMatch;
		public TextView tvSpHalfFullResult;		
	}

}
