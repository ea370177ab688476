/*
 * Shows a paged list of basketball matches for the lottery type in lotteryId and records which win
 * or lose option the user picks for each match. getDuiZhenInfo requests page pn through Net, the
 * handler passes the parsed LcAgainstListBean to duiZhenInfoResult, and bindData appends the new
 * matches to againstList and to the static dateAgainstList that MyAdapter reads. Each option click
 * updates two stores: the static selectBall list of per-match option maps, and selectWinBtnVector
 * or selectLostBtnVector, which decide button colours on recycled rows. lotteryId must be set and
 * initView called before any request, because the progress bar, footer and adapter it creates are
 * used later.
 */
package com.garreno.android.ui.bet.jclq;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.bet.jclq.LcAgainstListBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.control.GCMenuControl;
import com.garreno.android.ui.control.GCTitleControl;
import com.garreno.android.ui.user.operator.LoginUI;
import com.garreno.android.ui.user.operator.UserResgUI;
import com.garreno.android.xmlparser.bet.jclq.LcAgainstListParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class JclqUI extends Activity {
	/**
	 * Both menu ids are compile-time constants, so onOptionsItemSelected can use them as switch
	 * case labels.
	 */
	protected final int menuRegId = 2;
	protected final int menuLoginId = 3;
	protected GCTitleControl gctitle;
	protected Activity context;
	protected GCMenuControl gcMenu;
	protected TextView spf_totals;
	protected TextView spf_selecteds;
	protected LcAgainstListBean lcAgainstList;
	/**
	 * Matches loaded by this instance, in load order; bindData compares its size before and after
	 * a page to find the new rows.
	 */
	protected Vector<LcAgainstListBean.MatchBean> againstList = new Vector<LcAgainstListBean.MatchBean>();
	/**
	 * Page number of the last requested page; it starts at 1 and is moved back when a request for
	 * a later page fails.
	 */
	protected int pn = 1;
	protected String lotteryId;
	protected View moreView;
	protected ListView matchLV;
	protected MyAdapter againstAdapter;
	/**
	 * Static, so the rows live beyond one instance and other classes can reach them; MyAdapter
	 * takes its rows from here, not from againstList.
	 */
	public static Vector<Object> dateAgainstList = new Vector<Object>();
	/**
	 * Each entry is a Vector holding the match publish time, the match number, a HashMap from
	 * option key ("1" or "2") to its SP value, and for every lottery type except LCSF the concede
	 * value.
	 */
	public static ArrayList<Vector<Object>> selectBall = new ArrayList<Vector<Object>>();
	public final class AgainstViewHolder {			//统一控件引用
		public TextView leagueNameTV;					//联赛名称
		public TextView zhuduiTV;						//主队
		public TextView rangQiuTV;						//让球
		public TextView keduiTV;						//客队
		public Button winBTN;							//主胜／让胜
		public Button lostBTN;							//主负／让负
		public TextView winPL;							//主队得分
		public TextView losePL;							//客队得分
		public TextView endTimeTV;						//结束时间
		public ImageView homeICon;						//主队标识
	    public ImageView guestICon;						//客队标识
	    public ImageView leagueICon;					//联赛标识
	    public TextView lc_xi;							//分析
	}
	protected ProgressBar DZInfogProgress;				//查询进度条
	/**
	 * Both vectors hold the MatchBean objects of the rows whose option is chosen, not the Button
	 * views, so the choice survives row recycling.
	 */
	protected Vector<Object> selectWinBtnVector = new Vector<Object>();	//定义主胜与让胜按钮的容器
	protected Vector<Object> selectLostBtnVector = new Vector<Object>();	//定义主负与让负按钮的容器
	protected int money = 0;
	protected int combCounts = 0;						//投注注数
	/**
	 * Needs lotteryId already set, since the title and menu bars are bound with it.
	 */
	protected void initView(){
		spf_totals=(TextView)findViewById(R.id.lc_totals);
		spf_selecteds=(TextView)findViewById(R.id.lc_selecteds);
		gctitle=(GCTitleControl)findViewById(R.id.lcrfsftitle);
		gctitle.bindLinearLayout(lotteryId, R.drawable.lc_title_bg,R.dimen.titleTxtSize);
		gcMenu=(GCMenuControl)findViewById(R.id.lcrfsf_gcmenu);
		gcMenu.bindLinearLayout(lotteryId, R.drawable.lc_menu_bg);
		DZInfogProgress=(ProgressBar)findViewById(R.id.progressBarLayout);
		matchLV=(ListView)findViewById(R.id.spfLV);
		// The footer is added before setAdapter; on older ListView versions a footer added after
		// the adapter is not shown.
		matchLV.addFooterView(buildFooter());
		againstAdapter=new MyAdapter(this);
		matchLV.setAdapter(againstAdapter);
	}
	
	//为添加投注选项额按钮组织单击事件
	protected void setClickListener(){
		gcMenu.bettingBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// A logged-out user is sent to LoginUI with the lottery type passed under the key
				// "lotterytype".
				if(AppData.userData!=null){
					checkSelected();
				}
				else{
					Tool.forwardTarget(context, lotteryId,"lotterytype", LoginUI.class);
				}
			}
		});
		//重置
		gcMenu.resetBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Clears every selection store so selectBall and the button vectors stay in step;
				// redrawing the list then paints all buttons unselected.
				selectBall.clear();
				selectWinBtnVector.clear();
				selectLostBtnVector.clear();
				againstAdapter.notifyDataSetChanged();	
				money = 0;
				combCounts = 0;
				spf_selecteds.setText("0");
				Tool.getBallIsNo(selectWinBtnVector.size(), selectLostBtnVector.size(), 0, 0, 0, 0, 0);
			}		
		});
	}
	//菜单注册
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		//判断用户是否已登录，已登录显示“注销”，否则显示“登录”
		if (AppData.userData!=null&&!AppData.userData.getRespCode().equalsIgnoreCase(Config.respCode_fail)) {
			// Login and logout share menuLoginId, so either label opens LoginUI in
			// onOptionsItemSelected.
			menu.add(0,menuLoginId,0,this.getResources().getString(R.string.zhuxiao)).setIcon(R.drawable.zhuxiao);
		}else{
			menu.add(0,menuLoginId,0,this.getResources().getString(R.string.denglu)).setIcon(R.drawable.login);
		}
		menu.add(0,menuRegId,0,this.getResources().getString(R.string.zhuce)).setIcon(R.drawable.zhuc);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
    	// Stays false for any other item, leaving it to the default handling.
    	boolean isSelected=false;
    	switch(item.getItemId()){
		case menuRegId:
			isSelected=true;
			Tool.forwardTarget(context, UserResgUI.class);
			break;
		case menuLoginId:
			isSelected=true;
			Tool.forwardTarget(context, lotteryId,"lotterytype",LoginUI.class);
			break;
		}
		return isSelected;
	}
	
	//清空缓存的对阵与选择数据
	protected void clearCacheData(){
		// The static lists are cleared too, so rows and selections from a previous instance do not
		// carry over.
		dateAgainstList.clear();
		selectBall.clear();
		againstList.clear();
		selectWinBtnVector.clear();
		selectLostBtnVector.clear();
		refreshSelectCounts();
		pn=1;                          		//下一次查询时，第一页开始显示
		Tool.getBallIsNo(selectWinBtnVector.size(), selectLostBtnVector.size(), 0, 0, 0, 0, 0);
	}
	protected void getDuiZhenInfo(){
		DZInfogProgress.setVisibility(View.VISIBLE);
		// The URL includes pn, so the "more" footer gets the next page by incrementing pn before
		// calling here.
		String url = LcAgainstListBean.getLCAgainstURL(lotteryId,pn);
		LcAgainstListParser lcAgainstListHandler = new LcAgainstListParser();
		// The code 52 given here is the returnCode that handleBean checks to recognise this
		// response.
		Net againstListNet = new Net(this, url, lcAgainstListHandler, LCDXFAgainstHandler, 52);
		againstListNet.start();
	}
	

	private Handler LCDXFAgainstHandler = new BaseNetHandler(this) {
		@Override
		public void handleFirst() {
			// Hides the progress bar that getDuiZhenInfo made visible.
			DZInfogProgress.setVisibility(View.INVISIBLE);
		}
		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			case 52:
				lcAgainstList = (LcAgainstListBean) baseBean;
				duiZhenInfoResult();
				break;
			}
		}
		@Override
		public void handleNetError() {
			// Steps pn back so that the next "more" click asks for the same page again; page 1 is
			// never passed below 1.
			if(pn>1){
				pn--;
			}
			super.handleNetError();
		}
	};
	//	对阵查询结果
	private void duiZhenInfoResult() {
		// A null bean is shown as a network error; a fail code shows the server message; any other
		// code is ignored. The first two paths roll back pn.
		if (lcAgainstList != null) {
			String respCode = lcAgainstList.getRespCode();
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				bindData();
			} else if(respCode.equalsIgnoreCase(Config.respCode_fail)){
				if(pn>1){
					pn--;
				}
				Tool.DisplayToast(this, lcAgainstList.getRespMesg());
			}
		} else {
			if(pn>1){
				pn--;
			}
			Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
		}
	}

	private void bindData(){
		// Only rows past the old size are copied to dateAgainstList, so earlier pages are not
		// added twice.
		int againstSize = againstList.size();		// 原长度
		againstList.addAll(lcAgainstList.getMatchList());// 赋值
		int updateAgainstSize = againstList.size();			// 更新后长度
		if (updateAgainstSize - againstSize > 0) {	// 有数据
			for(int i=againstSize;i<updateAgainstSize;i++){
				dateAgainstList.add(againstList.elementAt(i));
			}
			againstAdapter.notifyDataSetChanged();
			spf_totals.setText(lcAgainstList.getTotal());						//设置对阵场次总数
			// A page of fewer than 10 new rows is taken as the last one: 4 new rows hide the
			// footer, while 10 rows keep it; it is only made visible on page 1, so later full
			// pages leave it as it is.
			if(updateAgainstSize - againstSize<10){
				moreView.setVisibility(View.GONE);
			}else{
				if(pn==1){
					moreView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// An empty page also hides the footer and shows a no-data message.
			moreView.setVisibility(View.GONE);
			Tool.DisplayToast(this, getString(R.string.NO_DATA));
		}
	}
	
	// 判断点选的场次是否达到最少场次，是否符合点击规范
	private void checkSelected(){
		// Counts matches, not options: one match with both win and lose chosen is still one
		// selectBall entry.
		if(selectBall.size()>=Config.LC_MIN){
			confirmResult();
		}else{
			displayErrorInf();
		}
	}
	
	//显示出错信息
	private void displayErrorInf(){
		Tool.DisplayToast(context, getResources().getString(R.string.bd_two_select));
	}
	
	//显示已选对阵总数
	private void refreshSelectCounts(){
		spf_selecteds.setText(String.valueOf(selectBall.size()));
	}
	
	//跳转到确认页面
	private void confirmResult(){
		// A lotteryId matching none of the three types opens no page.
		if(lotteryId.equalsIgnoreCase(Config.LCSF)){
			Tool.forwardTarget(this, JclqShengFConfirmUI.class);
		}else if(lotteryId.equalsIgnoreCase(Config.LCDXF)){
			Tool.forwardTarget(this, JclqDaXfConfirmUI.class);
		}else if(lotteryId.equalsIgnoreCase(Config.LCRFSF)){
			Tool.forwardTarget(this, JclqRangFsfConfirmUI.class);
		}
	}
	
	/**
	 * Renders each row of dateAgainstList and reacts to its option and analysis buttons.
	 */
	public class MyAdapter extends BaseAdapter{
		private LayoutInflater mInflater;	

		public MyAdapter(Context context){
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return dateAgainstList.size();
		}

		@Override
		public Object getItem(int position) {
			return dateAgainstList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final AgainstViewHolder holder;
			// Views are reused through the AgainstViewHolder tag; every field is then reset below,
			// so no value from the row's earlier match is left showing.
			if (convertView == null) {
				holder = new AgainstViewHolder();
				convertView = mInflater.inflate(R.layout.lc_match_item, null);
				holder.leagueNameTV=(TextView)convertView.findViewById(R.id.lc_leagueName);
				holder.zhuduiTV=(TextView)convertView.findViewById(R.id.lc_matchItem_home);
				holder.rangQiuTV=(TextView)convertView.findViewById(R.id.lc_matchItem_concede);
				holder.keduiTV=(TextView)convertView.findViewById(R.id.lc_matchItem_guest);
				holder.winBTN=(Button)convertView.findViewById(R.id.lc_matchItem_win);
				holder.lostBTN=(Button)convertView.findViewById(R.id.lc_matchItem_lose);
				holder.winPL=(TextView)convertView.findViewById(R.id.lc_jp_win);
				holder.losePL=(TextView)convertView.findViewById(R.id.lc_jp_lose);
				holder.endTimeTV=(TextView)convertView.findViewById(R.id.lc_matchItem_endtime);
				holder.guestICon=(ImageView)convertView.findViewById(R.id.lc_matchItem_guestImg);
				holder.homeICon=(ImageView)convertView.findViewById(R.id.lc_matchItem_homeImg);
				holder.leagueICon=(ImageView)convertView.findViewById(R.id.lc_leagueImg);
				holder.lc_xi=(TextView)convertView.findViewById(R.id.lc_jp_xi);
				convertView.setTag(holder);
			}else{
				holder = (AgainstViewHolder) convertView.getTag();
			}
			final LcAgainstListBean.MatchBean duizheCon=(LcAgainstListBean.MatchBean)dateAgainstList.elementAt(position);
			holder.leagueNameTV.setText(duizheCon.getMatchName());
			holder.zhuduiTV.setText(duizheCon.getHomeTeam());
			holder.rangQiuTV.setText(duizheCon.getConcede());
			holder.keduiTV.setText(duizheCon.getGuestTeam());
			// For LCDXF the two buttons carry the big and small score labels; otherwise win and
			// loss. In both cases the SP values come from keys "1" and "2".
			if(lotteryId.equalsIgnoreCase(Config.LCDXF)){		//大小分
				holder.winBTN.setText(new StringBuilder(context.getResources().getString(R.string.lc_rfsf_df)).append(Config.SPSTR).append(duizheCon.getSpValue("1")).toString());
				holder.lostBTN.setText(new StringBuilder(context.getResources().getString(R.string.lc_rfsf_xf)).append(Config.SPSTR).append(duizheCon.getSpValue("2")).toString());
			}else{//胜负 和 让分胜负
				holder.winBTN.setText(new StringBuilder(context.getResources().getString(R.string.lc_match_win)).append(Config.SPSTR).append(duizheCon.getSpValue("1")).toString());
				holder.lostBTN.setText(new StringBuilder(context.getResources().getString(R.string.lc_match_loss)).append(Config.SPSTR).append(duizheCon.getSpValue("2")).toString());
			}
			//只有NBA联赛显示分析入口
			if(duizheCon.getMatchName().equalsIgnoreCase("NBA")||duizheCon.getMatchName().equalsIgnoreCase(context.getResources().getString(R.string.nba_jianc))){
				holder.lc_xi.setVisibility(View.VISIBLE);
			}else{
				holder.lc_xi.setVisibility(View.GONE);//设置为消失
			}
			holder.winPL.setText(duizheCon.getHostScore());
			holder.losePL.setText(duizheCon.getGuestScore());
			holder.endTimeTV.setText(duizheCon.getEndTime());
			// The NBA league icon is used only when the name equals "NBA", while the analysis
			// entry above also accepts the short name from resources.
			if(duizheCon.getMatchName().equalsIgnoreCase("NBA")){	//表示NBA
				holder.leagueICon.setImageDrawable(context.getResources().getDrawable(R.drawable.nba));
			}else{
				holder.leagueICon.setImageDrawable(context.getResources().getDrawable(R.drawable.lc_league));
			}
			//客队图标
			Integer guestImgId=Config.NBATeamImg.get(duizheCon.getGuestTeam().trim());
			// Team icons are looked up by the trimmed team name in Config.NBATeamImg; a team
			// missing from the map gets the generic home or guest image.
			if(guestImgId!=null){
				holder.guestICon.setImageDrawable(context.getResources().getDrawable(guestImgId));
			}else{
				holder.guestICon.setImageDrawable(context.getResources().getDrawable(R.drawable.lc_item_guest));
			}
			//主队图标
			Integer homeImgId=Config.NBATeamImg.get(duizheCon.getHomeTeam().trim());
			if(homeImgId!=null){
				holder.homeICon.setImageDrawable(context.getResources().getDrawable(homeImgId));
			}else{
				holder.homeICon.setImageDrawable(context.getResources().getDrawable(R.drawable.lc_item_home));
			}
			
			// Listeners are set again on each call because a recycled view's buttons must act on
			// the new position.
			holder.winBTN.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// recordSelect updates selectBall first, then recordSelectBtn toggles the
					// match in the vector and recolours the clicked button at once.
					recordSelect(position,"1");	
					recordSelectBtn(getItem(position),selectWinBtnVector,v);
					Tool.getBallIsNo(selectWinBtnVector.size(), selectLostBtnVector.size(), 0, 0, 0, 0, 0);
				}
			});
			holder.lostBTN.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					recordSelect(position,"2");
					recordSelectBtn(getItem(position),selectLostBtnVector,v);
					Tool.getBallIsNo(selectWinBtnVector.size(), selectLostBtnVector.size(), 0, 0, 0, 0, 0);
				}
			});
			//详情分析
			holder.lc_xi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ArrayList<String> inputValues=new ArrayList<String>();
					inputValues.add(Tool.getNonNullStr(duizheCon.getGuestTeam()));
					inputValues.add(Tool.getNonNullStr(duizheCon.getConcede()));
					inputValues.add(Tool.getNonNullStr(duizheCon.getHomeTeam()));
					inputValues.add(Tool.getNonNullStr(duizheCon.getMatchTime()));
					Tool.forwardTarget(JclqUI.this,JclqDataAnalysisUI.class,"transferValueFlag",inputValues);
				}
			});
			// Colours are restored from the vectors on every bind, because a recycled button still
			// shows its previous row's colour.
			final Object item=getItem(position);
			if(item!=null){
				if(selectWinBtnVector.contains(item)){
					Tool.changeBallColor(holder.winBTN, R.drawable.lc_item_selected, R.color.selectBallTxt,context);
				}else{
					Tool.changeBallColor(holder.winBTN, R.drawable.lc_item_select, R.color.black,context);
				}
				if(selectLostBtnVector.contains(item)){
					Tool.changeBallColor(holder.lostBTN, R.drawable.lc_item_selected, R.color.selectBallTxt,context);
				}else{
					Tool.changeBallColor(holder.lostBTN, R.drawable.lc_item_select, R.color.black,context);
				}
			}
			return convertView;
		}
		
		/**主负与主胜之间的变化**/
		private void recordSelectBtn(Object object,Vector<Object> objectVector,View v){
			// Toggle: a match already in the vector is removed and the button shown unselected;
			// otherwise it is added and shown selected.
			if(objectVector.contains(object)){
				objectVector.remove(object);
				Tool.changeBallColor(v, R.drawable.lc_item_select, R.color.black,context);
			}else{
				objectVector.add(object);
				Tool.changeBallColor(v, R.drawable.lc_item_selected, R.color.selectBallTxt,context);
			}
		}
		
		/**
		 * Toggles option value for the match at position in selectBall, matching entries by match
		 * number and publish time. Example: clicking win on a new match adds {"1": sp}; clicking
		 * lose adds "2"; clicking win again leaves {"2"}; clicking lose again empties the map and
		 * drops the entry.
		 */
		private void recordSelect(int position,String value){
			boolean selectedFlag=false;
			LcAgainstListBean.MatchBean duizheCon=(LcAgainstListBean.MatchBean)dateAgainstList.elementAt(position);
			String matchNo=duizheCon.getMatchNo();
			String spValue=duizheCon.getSpValue(value);
			String yymmdd=duizheCon.getPublishTime();
			int selectBallLen=selectBall.size();
			for(int i=0;i<selectBallLen;i++){
				Vector<Object> selectCon=selectBall.get(i);
				// Both match number and publish time must agree, so the same number on another
				// date is a separate entry.
				if(!String.valueOf(selectCon.elementAt(1)).equalsIgnoreCase(matchNo)||!String.valueOf(selectCon.elementAt(0)).equalsIgnoreCase(yymmdd)){
					continue;
				}
				@SuppressWarnings("unchecked")
				HashMap<String,String> result=(HashMap<String,String>)selectCon.elementAt(2);
				// A present key is removed and an absent key is added with the SP value of this
				// match.
				if(result.get(value)!=null){
					result.remove(value);
				}else{
					result.put(value, spValue);
				}
				selectCon.set(2, result);
				// An empty option map means the match is no longer selected, so its entry is
				// removed; the break right after keeps the loop from reading a shifted index.
				if(result.isEmpty()){
					selectBall.remove(i);
				}else{
					selectBall.set(i, selectCon);
				}
				selectedFlag=true;
				break;
			}
			// 新的选中
			if(!selectedFlag){
				// No entry matched, so this match gets a new entry with this one option.
				HashMap<String,String> result=new HashMap<String,String>();
				result.put(value, spValue);
				Vector<Object> selectCon=new Vector<Object>();
				selectCon.add(yymmdd);
				selectCon.add(matchNo);
				selectCon.add(result);
				// The concede value is stored as a fourth element for every type except LCSF.
				if(!lotteryId.equalsIgnoreCase( Config.LCSF)){
					selectCon.add(duizheCon.getConcede());
				}
				selectBall.add(selectCon);
			}
			// Updates the selected count shown from the number of selectBall entries.
			refreshSelectCounts();
		}
	}
	
	//初始化更多控件
    protected View buildFooter(){
		// Stores the footer in moreView, which bindData later shows or hides; it starts hidden
		// until a full first page arrives.
		moreView=LayoutInflater.from(this).inflate(R.layout.jclistmore, null);		//获取对阵“更多”控件
    	moreView.setVisibility(View.GONE);
		Button morebtn=(Button)moreView.findViewById(R.id.morelistbtn);
		morebtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// pn is raised before the request, and the handler lowers it again if the page
				// fails to load.
				pn++;			
				getDuiZhenInfo();		
			}
		});
		return moreView;
	}
	
	//定制退出按钮
	public boolean onKeyDown(int keyCode,KeyEvent event){
		boolean result=false;
		// Back is always consumed: it shows the exit dialog when Config.isExit is set, and
		// otherwise opens JclqCenterUI.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			result=true;
			if(Config.isExit){
				Tool.displayExitAlert(context);
			}else{
				Tool.forwardTarget(this, JclqCenterUI.class);
			}
		}else{
			result=super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
}
