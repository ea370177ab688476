/*
 * Provides the shared base for a fragment that lists matches, with paging, a league filter and
 * ranked time-interval tips. onCreate calls onInit, which builds the network helper, takes the
 * lottery id and data getter from subclass methods, routes the getter's callbacks, and asks for
 * time-interval tips. onActivityCreated then requests the first page. A JcTimeIntervalBean result
 * goes to onTimeIntervalTips, which ranks the tips, drops those already closed today and hands the
 * queue to a listener. Every other result goes to afterDataLoaded, which groups matches by a
 * subclass-defined end date into allListData and merges league names into allFilterData; the
 * filter popup edits those selections and requests page 1 again.
 */
package com.cysabex.widget.betjc.control.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betjc.control.widget.BasePopupDlg;
import com.cysabex.widget.betjc.module.OnReqListener;
import com.cysabex.widget.betjc.module.bean.JcTimeIntervalBean;
import com.cysabex.widget.betjc.module.bean.JcTimeIntervalBean.JcTimeIntervalInfo;
import com.cysabex.widget.betjc.module.datagetter.JcAgainstDataGetter;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.bet.domain.JjcAgainstBean.MatchBean;
import com.velteren.bet.math.CommonLogic;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.net.NetConnect;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public abstract class BaseJcFragment extends BaseFragment {
	
	/**
	 * Passed as the request code to getTimeIntervalTips in onInit.
	 */
	public final static int RET_CODE_TIME_INTERVAL_TIPS = 4483772;
	
	/** 五大联赛 */
	protected final static String[] G_FIVE_LEAGUES = new String[]{"法甲", "西甲", "意甲", "德甲", "英超"};
	
	/**
	 * 下注窗口
	 */
    protected Dialog betBlDlg;
	
    protected BasePopupDlg popup;
    protected View myView = null;
    /**
     * Only stored and read back through getBottomPadding and setBottomPadding here.
     */
    private int bottomPadding;//布局底部distance
	protected JcAgainstDataGetter dataGetter;
	protected NetConnect netConnect;
    protected String lotteryId; // 彩种标识
    
    protected Fragment mySuper; // 父Fragment对象
    protected OnSelCountListener onSelCountListener;
    /**
     * Package-private and null until set; showTimeIntervalTips does nothing while it is null.
     */
    OnTimeIntervalTipsListener onTimeIntervalTipsListener;
    
    /**
     * afterDataLoaded reads this: at 1 or below, an empty response means there is no data at all
     * rather than no more data. clearListData resets it to 1.
     */
    protected int currentPage = 1; // 当前第几页
    protected int totalMatchesCount = 0; // 集合里的总数据条数
    /**
     * Groups stay in the order their end dates are first seen. They accumulate across loads until
     * clearListData empties them.
     */
    protected List<ListGroupCell> allListData = new Vector<ListGroupCell>(); // 当前显示的比赛列表
    /**
     * Entries are unique by league name. Each entry's isSel flag is changed in place by the filter
     * popup.
     */
    protected List<FilterCell> allFilterData = new Vector<FilterCell>(); // 当前的联赛过滤列表
    protected boolean isHotOnly = false; // 是否只获取热门推荐过滤项列表
    protected Dialog dlgFilter;  // 过滤弹出框
    private Dialog dlg;//进度条对话框
  	/**
  	 * Rebuilt and then replaced by a new list in onTimeIntervalTips, highest priority first.
  	 * Callers of getTimeIntervalInfoQueue should fetch it again rather than keep an old reference.
  	 */
  	protected List<JcTimeIntervalInfo> mTimeIntervalInfoQueue = new Vector<JcTimeIntervalInfo>(); // 要展示的时间时常提示队列，注意：有优先级
  	/**
  	 * The default listener keeps at most one progress dialog open during a request. onBefore
  	 * cancels any old dialog before showing a new one, and onFinish closes it.
  	 */
  	protected OnDataLoadingListener onDataLoadingListener = new OnDataLoadingListener() {
    	@Override
    	public void onBefore() {
    		cancelProgressDlg();
    		showProgressDlg();
    	}
    	@Override
    	public void onLoading() {
    	}
    	@Override
    	public void onFinish() {
    		cancelProgressDlg();
    	}
    };
    
    /**
     * Neither v nor info is used; the listener always receives the whole current queue, and
     * nothing happens without a listener.
     */
    protected void showTimeIntervalTips(View v, JcTimeIntervalInfo info){
    	if (this.onTimeIntervalTipsListener != null){
    		onTimeIntervalTipsListener.onTipList(mTimeIntervalInfoQueue);
    	}
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Must run before onActivityCreated, because loadData there relies on the dataGetter
    	// assigned in onInit.
    	onInit(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	// The view is built once and reused. A View can have only one parent, so myView is
    	// detached from its old parent before the view is returned again; the parent's other
    	// children stay.
    	if (myView == null) {
    		myView = onInitView(inflater, container, savedInstanceState);
        } else {
            ViewGroup vg = (ViewGroup) myView.getParent();
            if (vg != null) {
                vg.removeView(myView);
            }
        }
    	return myView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	// The first page is requested with the getter's default parameters before the superclass
    	// call.
    	loadData(dataGetter.createReqParam());
    	super.onActivityCreated(savedInstanceState);
    }
    
    /**
     * 初始化数据
     */
    protected void onInit(Bundle savedInstanceState) {
    	netConnect = new NetConnect();
    	lotteryId = getLotteryId();
    	dataGetter = getDataGetter();
    	// The listener is attached before getTimeIntervalTips is called, so the tips response is
    	// routed through it.
    	dataGetter.setDataGetListener(new OnReqListener() {
			@Override
			public void onReqStart(String strTAG){
				beforeLoadData(strTAG);
			}
			public void onReqResult(String strTAG, int arg1, BaseBean data){
				// Routing is by result type only. Any result that is not a JcTimeIntervalBean is
				// cast to JjcAgainstBean in afterDataLoaded.
				if(data instanceof JcTimeIntervalBean){
					BaseJcFragment.this.onTimeIntervalTips((JcTimeIntervalBean)data);
				}else{
					afterDataLoaded(strTAG, arg1, data);
				}
			}			
			@Override
			public void onNetError(String strTAG) {
				BaseJcFragment.this.onNetError(strTAG);
			}
    	});
    	dataGetter.getTimeIntervalTips(RET_CODE_TIME_INTERVAL_TIPS);
    }
    
    /**
     * 初始化视图
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    protected View onInitView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	// Returns null unless a subclass overrides it, and onCreateView caches whatever it returns
    	// in myView.
    	return null;
    }
    /**
     * 在加载数据之前动作
     * @param strTAG
     */
    protected void beforeLoadData(String strTAG) {
    	// Called from the getter's onReqStart, so the progress dialog appears when the request
    	// really starts, not when loadData is called.
    	if(onDataLoadingListener != null){
    		onDataLoadingListener.onBefore();
    	}
    }
	protected void loadData(Map<String, String> param){
		// onLoading fires right after the request is handed over, not when the response arrives.
		dataGetter.sendReq(param);
    	if(onDataLoadingListener != null){
    		onDataLoadingListener.onLoading();
    	}
	}
	
	/**
	 * 加载完数据后
	 * @param strTAG
	 * @param arg1
	 * @param data
	 */
	protected void afterDataLoaded(String strTAG, int arg1, BaseBean data) {
		// Any response code other than "0000" only shows the response message. In that case
		// neither matches nor league names are merged, but onFinish still runs below.
		JjcAgainstBean againstBean = (JjcAgainstBean) data;
		/** 响应码为失败，则提示错误信息 */
		if(!"0000".equals(againstBean.getRespCode())){
			Toast.makeText(getActivity(), againstBean.getRespMesg(), Toast.LENGTH_SHORT).show();
		}else{
			Vector<JjcAgainstBean.MatchBean> allDuiZhenMatches = againstBean.getMatchList();
			// A null or empty match list still lets the league names below be merged.
			if(allDuiZhenMatches == null || allDuiZhenMatches.size() <= 0){
				if(currentPage <= 1){
					onNoMatch();
				}else{
					onNoMoreMatch();
				}
			}else{
				Log.d("lkf", "afterDataLoaded");
				MatchBean matchBean;
				ListGroupCell gCellTmp;
				ListChildCell cCell;
				int size = allDuiZhenMatches.size();
				// Each match joins the group whose endDate equals getSubsectionTime(match), and a
				// new group is appended when none matches. For example, end dates D1, D1, D2 give
				// two groups, with D1 holding two children.
				for(int n = 0; n < size; n ++){
					matchBean = allDuiZhenMatches.get(n);
					String endDate = getSubsectionTime(matchBean);
					gCellTmp = createNewGroupCell();
					gCellTmp.endDate = endDate;
					// contains and indexOf rely on ListGroupCell.equals, which compares only
					// endDate. The throwaway cell is added only when no existing group has that
					// date.
					if (!allListData.contains(gCellTmp)) {
						allListData.add(gCellTmp);
					}
					cCell = createNewChildCell();
					cCell.matchBean = matchBean;
					allListData.get(allListData.indexOf(gCellTmp))
							.children.add(cCell);
				}
				String t = againstBean.getTotal();
				// A missing or non-numeric total is caught and printed, and the previous
				// totalMatchesCount is kept.
				try {
					totalMatchesCount = Integer.parseInt(t.trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Vector<String> leagueNameList = againstBean.getLeagueNameList();
			FilterCell fCell;
			// Names are trimmed and deduplicated by FilterCell.equals. New leagues start selected,
			// and existing cells keep their current isSel.
			for (String leagueName : leagueNameList) {
				fCell = new FilterCell();
				fCell.leagueName = leagueName.trim();
				if(!allFilterData.contains(fCell)){
					allFilterData.add(fCell);
				}
			}
		}
    	// When a subclass returns false from handleAfterDataLoadedCallBackBySuper, onFinish is not
    	// called here and the progress dialog stays open.
    	if(onDataLoadingListener != null && handleAfterDataLoadedCallBackBySuper()){
    		onDataLoadingListener.onFinish();
    	}
	}
    protected void showProgressDlg() {
    	// Cancelling first keeps only one tracked dialog; otherwise the earlier one would lose its
    	// reference and never be cancelled.
    	cancelProgressDlg();
    	dlg = ProgressDialog.show(getActivity(), null, "连接中");
    	dlg.setCancelable(true);
    }

    protected void cancelProgressDlg() {
    	if(dlg != null){
    		dlg.cancel();
    	}
    }
	/**
	 * 当返回网络错误时
	 * @param strTAG 标识
	 */
	protected void onNetError(String strTAG){
    	// Cancels the dialog directly instead of going through onDataLoadingListener.onFinish.
    	cancelProgressDlg();
    	Log.d("lkf", "网络连接错误");
    	Log.d("lkf", strTAG);
    	Toast.makeText(getActivity(), "网络连接错误", Toast.LENGTH_SHORT).show();
	}
    
    /**
     * 当前页时，集合为空数据
     */
    protected void onNoMatch(){
    	Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
    }
    /**
     * 当没有更多数据时提示
     */
    protected void onNoMoreMatch(){
    	Toast.makeText(getActivity(), "无更多数据", Toast.LENGTH_SHORT).show();
    }
    /**
     * 按指定字符长度从截取原字符串以获得最终字符串
     * 例如：原字符串为“2014-10-10 10:10:10”
     * 	则该方法能获得如下结果：“2014-10-10 10:10"等
     * @param text
     * @param from 截取时候的开头位置
     * @param to 截取时候的结束位置
     * @return
     */
    protected String getTimeFromDate(String text, int from, int to){
    	// The text is returned unchanged if it is null or shorter than to. For example, "abcdef"
    	// with from 1 and to 4 gives "bcd", while to 10 returns "abcdef".
    	String timeStr = text;
    	if (timeStr != null && timeStr.length() >= to) {
	    	timeStr = text.substring(from, to);
		}
    	return timeStr;
    }
    public String getNotNullStr(String text) {
    	// Null or blank text becomes "-". Any other text is returned untrimmed.
    	return text == null || "".equals(text.trim()) ? "-" : text;
    }
	
	/**
	 * 获取当前界面数据已加载的比赛场数
	 * @return
	 */
	public int getCurMatchCount() {
		// Counts children across all groups, so it reflects matches loaded so far, not the server
		// total.
		int sum = 0;
		for (int i = 0; i < allListData.size(); i++) {
			if (allListData.get(i).children != null) {
				sum += allListData.get(i).children.size();
			}
		}
		return sum;
	}
    /**
     * 获取总共的比赛数
     * @return
     */
    protected int getTotalMatchCount() {
        return totalMatchesCount;
    }
    /**
     * 根据页码获取数据
     * @param pn
     * @param filters
     */
	protected void getDataByPage(int pn, String filters){
		getDataByPage(pn, filters, false);
	}
    /**
     * 根据页码获取数据
     * @param pn
     * @param filters
     * @param onlyHot 是否只获取热门数据，false不是
     */
	protected void getDataByPage(int pn, String filters, boolean onlyHot){
		// This local getter only builds the parameter map. The request itself is sent through the
		// field dataGetter inside loadData.
		JcAgainstDataGetter dataGetter = getDataGetter();
    	Map<String, String> param = dataGetter.createReqParam();
    	// A page number of zero or below is sent as "1". Note that currentPage is not changed
    	// here.
    	String pageNum = "" + (pn <=0 ? 1 : pn);
    	param.put("pn", pageNum);
    	String matchType = null;
    	// A null, empty or "all" filter is sent as an empty filter with matchType "0". Any other
    	// filter string uses "1".
    	if(filters == null || "".equals(filters) || "all".equals(filters)){
    		matchType = "0";
    		filters = "";
    	}else{
    		matchType = "1";
    	}
    	// onlyHot overrides the filter-based type with "3" but still sends the filter string.
    	if(onlyHot){
    		matchType = "3";
    	}
    	param.put("matchType", matchType);
    	param.put("filters", filters);
    	loadData(param);
	}
    /**
     * 获取子项Bean实体
     * @return
     */
    protected ListGroupCell createNewGroupCell(){
    	return new ListGroupCell();
    }
    /**
     * 获取子项实体
     * @return
     */
    protected ListChildCell createNewChildCell(){
    	return new ListChildCell();
    }
    /**
     * 获取指定位置的比赛Bean实体
     * @param pos
     * @return
     */
    protected MatchBean getMatch(Point pos){
    	MatchBean bean = null;
    	// pos.x is the group index and pos.y is the child index. Either index out of range returns
    	// null.
    	if(pos.x >= 0 && pos.x < allListData.size()){
    		if(pos.y >= 0 && pos.y < allListData.get(pos.x).children.size()){
    			bean = allListData.get(pos.x).children.get(pos.y).matchBean;
    		}
    	}
    	return bean;
    }
    /**
     * 移除指定位置的比赛Bean实体
     * @param pos
     * @return
     */
    protected boolean removeMatch(Point pos){
    	boolean result = false;
    	if(pos.x >= 0 && pos.x < allListData.size()){
    		ListGroupCell gCell = allListData.get(pos.x);
    		if(pos.y >= 0 && pos.y < gCell.children.size()){
    			// The group is kept even when its last child is removed, and totalMatchesCount is
    			// not changed.
    			if(gCell.children.remove(pos.y) != null){
    				result = true;
    			}
    		}
    	}
    	return result;
    }
    /**
     * 清除列表数据实体
     */
    public void clearListData() {
    	// totalMatchesCount is not reset here, so it holds the last server total until the next
    	// successful response.
    	currentPage = 1;
		allListData.clear();
    }
    /**
     * 清除过滤数据器
     */
    public void clearFilterData() {
    	// The popup later shows whatever allFilterData holds, so this empties the filter grid
    	// until the next response.
    	isHotOnly = false;
    	allFilterData.clear();
    }
    /**
     * 清除列表数据实体、清除过滤数据器
     */
    public void clearAllData() {
    	clearListData();
    	clearFilterData();
    }
    
    /**
     * 根据手机的分辨率从dp转换成px
     * 
     * @param dp
     * @return
     */
    public int dpToPx(int dp) {
        // The result is truncated toward zero by the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
    protected String getFilters(){
    	return getFilters(allFilterData);
    }
    /**
     * 获取以设置联赛名称过滤联赛数据
     * @return
     */
    protected String getFilters(List<FilterCell> filterList){
    	// Builds a "|"-joined string of the selected league names. With A, B and C where A and C
    	// are selected, the result is "A|C". All three selected gives "", which getDataByPage
    	// treats as no filter. None selected, or an empty list, gives null.
    	String filters = null;
    	if(filterList == null){
    		filters = null;
    	}else{
    		filters = "";
        	int filterCount = 0;
        	FilterCell fCell;
        	for(int i = 0; i < filterList.size(); i ++){
        		fCell = filterList.get(i);
        		if(fCell.isSel){
        			filters += "|" + fCell.leagueName;
        			filterCount ++;
        		}
        	}
        	if(filterCount > 0){
        		if(filterCount >= filterList.size()){
        			filters = "";
        		}else{
        			// Drops the leading "|" that the loop adds before every name.
        			filters = filters.substring("|".length());
        		}
        	}else{
        		filters = null;
        	}
        	Log.d("lkf", "过滤字段: ");
        	Log.d("lkf", "" + filters);
    	}
    	return filters;
    }
    public OnSelCountListener getOnSelCountListener() {
		return onSelCountListener;
	}
	public void setOnSelCountListener(OnSelCountListener onSelCountListener) {
		this.onSelCountListener = onSelCountListener;
	}
	/**
	 * 获取选中的比赛场数
	 * @return
	 */
	public abstract int getSelMatchCount();
	/**
	 * 获取最小选中的比赛场数
	 * @return
	 */
	public abstract int getMinSelMatchCount();
	/**
	 * 获取最大选中的比赛场数
	 * @return
	 */
	public abstract int getMaxSelMatchCount();
	/**
	 * 清除选择投注数据
	 */
	public abstract void clearSelData();
	/**
	 * 获取所有的投注信息实体
	 * @return
	 */
	public abstract List<JcBetItemBean> getAllBetItemBean();
	
	/**
	 * 获取和玩法种类id
	 * @return
	 */
	public abstract String getPlayType();
	/**
	 * 判断当前计算窗口是否显示
	 * @return
	 */
	public boolean isBetBlShow() {
		return false;
	}
	
	/**
	 * 初始化投注计算窗口
	 */
	protected void initBetBlPopup() {
    }
	
	/**
	 * 显示投注计算窗口
	 */
	protected void showBetBlPopup() {
		// Does nothing while the dialog is null, which is the case unless a subclass creates
		// betBlDlg (for example in initBetBlPopup).
		if (betBlDlg != null && !betBlDlg.isShowing()) {
			betBlDlg.show();
		}
	}
    protected void toMatchAnalysis(JjcAgainstBean.MatchBean bean){
    	// The match details go in a nested bundle under "bundleKey". The stage fields are fixed to
    	// index 0 and a not-started description, whatever the match's real state.
    	Intent intent = new Intent();
    	Bundle bundle = new Bundle();
    	bundle.putString("lotteryId", getLotteryId());
    	bundle.putBoolean("mofangFlag", false);
    	bundle.putString("leagueName", bean.getMatchName());//联赛名称
		bundle.putString("matchBetId", bean.getBetId());//赛事id
    	bundle.putString("hostTeamName", bean.getHomeTeam());//主队名
    	bundle.putString("guestTeamName", bean.getGuestTeam());//客队名
    	bundle.putString("matchTime", bean.getMatchTime());
    	bundle.putString("letPoint", bean.getConcede());//让球
    	bundle.putInt("matchStateIndex", 0);//比赛阶段角标
    	bundle.putString("matchStateDesc", "未开赛");//比赛阶段
    	intent.putExtra("bundleKey", bundle);
    	ActivityTool.forwardTarget(getActivity(), "uikey_fx_zc", intent);
    }
    
    /**
     * 将已选的投注项赋值到对应的比赛
     * 
     * @param gCell
     * @param cCell
     * @param selSpKeyArr
     */
	protected abstract void onSelectMatchAssigned(ListGroupCell gCell, ListChildCell cCell,
			List<String> selSpKeyArr);
	
	public void assignSelectMatch(List<JcBetItemBean> betItemBeans) {
		// Current selections are cleared only when there is something to assign. A null or empty
		// list leaves them untouched.
		if(betItemBeans != null && betItemBeans.size() > 0){
			clearSelData();
			for(JcBetItemBean bean : betItemBeans){
				// Every loaded child that matches a bet item is assigned, so duplicate matches
				// across groups each receive the selection.
				for(ListGroupCell gCell : allListData){
					for(ListChildCell cCell : gCell.children){
						if(isTheSameMatch(bean.getMatchBean(), cCell.matchBean)){
							onSelectMatchAssigned(gCell, cCell, bean.getSpKeyArr());
						}
					}
				}
			}
		}
	}
	
	/**
	 * 重写此方法来判断是否是同一场赛事
	 * @param matchBean1
	 * @param matchBean2
	 * @return
	 */
	protected boolean isTheSameMatch(MatchBean matchBean1, MatchBean matchBean2) {
		// Two matches are equal when matchNo and matchTime, joined with "_", give the same string.
		// A null field takes part as the text "null".
		return (matchBean1.getMatchNo() + "_" + matchBean1.getMatchTime()).equals(matchBean2.getMatchNo() + "_" + matchBean2.getMatchTime());
	}
    
	/**
	 * 处理是否显示时间时常情况
	 * @param intervalBean
	 */
	protected void onTimeIntervalTips(JcTimeIntervalBean intervalBean){
		// A null bean or an empty info list leaves the existing queue and the display unchanged.
		if(intervalBean == null || intervalBean.infoList == null || intervalBean.infoList.size() <= 0){
			return;
		}
		// 先只选择属于我的代理场次
		List<JcTimeIntervalInfo> myInfos = new ArrayList<JcTimeIntervalInfo>();
		// 判断该消息是否属于此次信息
		
		JcTimeIntervalInfo info;
		Iterator<JcTimeIntervalInfo> iter = intervalBean.infoList.iterator();
		while(iter.hasNext()){
			info = iter.next();
			String agentId = info.agentId;
			// An info is kept only when all three checks pass: agentId is "0" or the configured
			// agent id, markLocation trims to "4", and gameId equals either the lottery id or the
			// play type.
			boolean isMyAgent = "0".equals(agentId) || AcpConfig.S_agentIdValue.equals(agentId);
			/**
			 * 是否来自app产生的提示
			 */
			boolean isMyLocation = info.markLocation != null && "4".equals(info.markLocation.trim());
			/** 是否为当前彩种或玩法的提示 */
			boolean isMySubType = getLotteryId().equals(info.gameId) || getPlayType().equals(info.gameId);
			if(isMyAgent && isMyLocation && isMySubType){
				// 通过验证，加入待选队列
				myInfos.add(info);
			}
		}
		/** 清除已有数据 */
		mTimeIntervalInfoQueue.clear();
		/** 如果集合不为空 */
		int len = myInfos.size();
		if(len > 0){
			// 选择将要展示的内容
			View tipsContainer = getView().findViewById(R.id.ll_tips_container);
			// This is a selection sort. Each pass picks the highest-scoring remaining info,
			// appends it to the queue, and removes it from myInfos, until every kept info is
			// queued.
			if(len > 1){
				// 效率好低的选择方法
				while (mTimeIntervalInfoQueue.size() != len) {
					// 挑选优先级最大的将要展示的info
					JcTimeIntervalInfo witchInfoToShow = myInfos.get(0);
					iter = myInfos.iterator();
					while(iter.hasNext()){
						info = iter.next();
						// 判断规则：周期投注优先，其次为当前玩法的提示
						boolean isCurZhouQi = "1".equals(witchInfoToShow.timeType);// 当前为周期投注时
						boolean isCurSubType = getPlayType().equals(witchInfoToShow.gameId);

						boolean isZhouQi = "1".equals(info.timeType);// 周期投注
						boolean isSubType =  getPlayType().equals(info.gameId);
						
						// The score is 4 for timeType "1" with the current play type, 2 for
						// timeType "1" with another game, and 0 otherwise, whatever the game.
						int x = ((isZhouQi ? 1 : 0) << ((isSubType ? 1 : 0) + 1));
						int y = ((isCurZhouQi ? 1 : 0) << ((isCurSubType ? 1 : 0) + 1));
						
						// Only a strictly higher score replaces the current pick, so tied infos
						// keep their original order. For example, scores A=0, B=2 and C=4 queue as
						// C, B, A.
						if(y < x){
							witchInfoToShow = info;
						}
					}
					mTimeIntervalInfoQueue.add(witchInfoToShow);
					myInfos.remove(witchInfoToShow);
				}
			}else{
				mTimeIntervalInfoQueue.add(myInfos.get(0));
			}
			// If anything in this block throws, such as a non-numeric stored time, the assignment
			// below is skipped. The catch then shows the head of the full, unfiltered sorted
			// queue.
			try {
				// 从队列中去掉今天读取过的数据
				List<JcTimeIntervalInfo> infoToShow = new Vector<JcTimeIntervalInfo>(mTimeIntervalInfoQueue);
				
				iter = mTimeIntervalInfoQueue.iterator();
				while(iter.hasNext()){
					info = iter.next();
					// 读取本地数据
					String lastInfoData = SharedDataTool.getSharedData(getActivity(), getTimeIntervalSharedKey(info.gameId));
					// The stored value is split on commas, and its second field is read as epoch
					// milliseconds. A value with fewer than two fields leaves the info in the
					// queue.
					String[] infoParam = lastInfoData.split(",");
					if(infoParam == null || infoParam.length < 2){
						continue;
					}else{
						// 如果时间为今天
						Date curDate =new Date(System.currentTimeMillis());
						Date lastClosedDate = new Date(Long.parseLong(infoParam[1]));
						// Same day means the same year, month and day of month in the default time
						// zone. Such infos are dropped from the list to show.
						if(curDate.getYear() == lastClosedDate.getYear()
								&& curDate.getMonth() == lastClosedDate.getMonth()
								&& curDate.getDate() == lastClosedDate.getDate()){
							infoToShow.remove(info);
						}else{
							// 要删除本地中不是今天的内容了！！
							SharedDataTool.removeSharedData(getActivity(), getTimeIntervalSharedKey(info.gameId));
						}
					}
				}
				// The queue is replaced by the filtered copy. The loop above iterated the old
				// queue, so the removals could not disturb that iteration.
				mTimeIntervalInfoQueue = infoToShow;
				// 展示结果在队列首元素
				if(mTimeIntervalInfoQueue.size() > 0){
					showTimeIntervalTips(tipsContainer, mTimeIntervalInfoQueue.get(0));
				}
			} catch (Exception e) {
				// 出现异常时，仍然展示队列首元素
				if(mTimeIntervalInfoQueue != null && mTimeIntervalInfoQueue.size() > 0){
					showTimeIntervalTips(tipsContainer, mTimeIntervalInfoQueue.get(0));
				}
				e.printStackTrace();
			}
		}
	}
	
    /**
     * 获取存储时间时常的key
     * @param gameId
     * @return
     */
    public String getTimeIntervalSharedKey(String gameId) {
    	// Keys are per gameId, so every tip for the same game shares one stored entry.
    	return "timeInval" + "_" + gameId;
    }
    
	public interface OnTimeIntervalTipsListener {
		/**
		 * 当持有时间时常消息的监听方法
		 * 
		 * @param msgQueue 要展示的消息队列
		 */
		public void onTipList(List<JcTimeIntervalBean.JcTimeIntervalInfo> msgQueue);
	}
	
	public OnTimeIntervalTipsListener getOnTimeIntervalTipsListener() {
		return onTimeIntervalTipsListener;
	}

	public void setOnTimeIntervalTipsListener(OnTimeIntervalTipsListener onTimeIntervalTipsListener) {
		this.onTimeIntervalTipsListener = onTimeIntervalTipsListener;
	}
	
	/**
	 * 当加载数据前后的监听
	 */
	public void setOnDataLoadingListener(OnDataLoadingListener onDataLoadingListener) {
		// Passing null turns off all loading callbacks, including the progress dialog handling.
		this.onDataLoadingListener = onDataLoadingListener;
	}
	public interface OnDataLoadingListener{
		/** 加载前一步时的监听 */
		public void onBefore();
		/** 加载中的监听 */
		public void onLoading();
		/** 加载完后的监听 */
		public void onFinish();
	}
	/**
	 * 数据加载完成后回调方法是否交给父类来完成
	 * @return
	 */
	protected boolean handleAfterDataLoadedCallBackBySuper(){
		// Subclasses return false to take over the onFinish call after data loads.
		return true;
	}
	
	public List<JcTimeIntervalInfo> getTimeIntervalInfoQueue(){
		return mTimeIntervalInfoQueue;
	}
	
	/**
	 * 初始化BaseFragment对象
	 * 
	 * @return
	 */
	public abstract BaseJcFragment newInstance();
	
	/**
	 * 列表子视图实体
	 */
	protected static class ListChildCell {
		public MatchBean matchBean; // 当前比赛数据
	}
	
	/**
	 * 列表组视图实体
	 */
	public static class ListGroupCell {
		public String endDate; // 截止时间
		/**
		 * Filled by afterDataLoaded. removeMatch can leave it empty without removing the group.
		 */
		public Vector<ListChildCell> children = new Vector<ListChildCell>();
		
		@Override
		public boolean equals(Object o) {
			// Equality depends only on endDate, and a cell with a null endDate equals nothing. The
			// argument is cast without a type check.
			if (endDate != null)
				return endDate.equals(((ListGroupCell) o).endDate);
			return false;
		}
	}
	
	public static class FilterCell {
		public String leagueName; // 联赛名
		public boolean isSel = true; // 默认为选中状态
		
		public FilterCell(){}
		/**
		 * A null source leaves the defaults: no league name and selected.
		 */
		public FilterCell(FilterCell filterCell){
			if(filterCell != null){
				this.leagueName = filterCell.leagueName;
				this.isSel = filterCell.isSel;
			}
		}
		
		@Override
		public boolean equals(Object o) {
			// Equality is by league name only, which is what allFilterData uses to deduplicate.
			if (leagueName != null)
				return leagueName.equals(((FilterCell) o).leagueName);
			return false;
		}
	}
	
	/**
	 * 选中场数监听事件类
	 *
	 */
	public interface OnSelCountListener{
		public void onSelMatchCount(int selMatchCount);
	}
	
	/**
	 * 子项的缓存对象
	 *
	 */
	protected final static class EndDateViewHolder{
		public ImageButton imgBtn; // 隐藏按钮
		public TextView tv_item_date; // 赛程日期文本框
		public TextView tv_item_num;

		public EndDateViewHolder(){}
	}
	/**
	 * 获取比赛所属分组的截止时间
	 * 
	 * @param matchBean
	 * @return
	 */
	protected abstract String getSubsectionTime(MatchBean matchBean);
	/**
	 * 根据选中的sp key获取对应的bet key
	 */
	public static List<String> getBetKeyBySpKey(List<String> selSpKeyArr,
			String[] allBetKeyArr, String[] allSpKeyArr) {
		List<String> betKeyArr = new ArrayList<String>();
		for (int idx = 0; idx < selSpKeyArr.size(); ++idx) {
			// allSpKeyArr and allBetKeyArr are read as parallel arrays. For example, sp
			// {"s1","s2"} with bet {"b1","b2"} maps the selection ["s2"] to ["b2"].
			int betKeyIdx = CommonLogic.indexOfArray(allSpKeyArr, selSpKeyArr.get(idx));
			betKeyArr.add(allBetKeyArr[betKeyIdx]);
		}
		return betKeyArr;
	}
	
	/**
	 * 获取当前彩种标识
	 * @return
	 */
	public abstract String getLotteryId();
	
	/**
	 * 获取网络请求数据类
	 * @return
	 */
	protected abstract JcAgainstDataGetter getDataGetter();
	
	public String getTermNo() {
		return null;
	}
	public void setFilterData(List<FilterCell> filters){
		// The given list is kept as is, so later changes to it by either side are shared. Null
		// becomes a new empty list.
		allFilterData = filters == null ? new Vector<FilterCell>() : filters;
	}
	public List<FilterCell> getFilterData(){
		return allFilterData;
    }
	
	/**
	 * 获取比赛队名文本的字体颜色
	 * @param isHot 是否热门推荐比赛
	 * @return
	 */
	protected int getTextColorMatchTeam(boolean isHot) {
		int resId = isHot ? R.color.betjc_jczq_hot_match_team_txt : R.color.betjc_jczq_normal_match_team_txt;
		return getResources().getColor(resId);
	}
	
	public int getBottomPadding() {
		return bottomPadding;
	}

	public void setBottomPadding(int bottomPadding) {
		this.bottomPadding = bottomPadding;
	}
	
	protected void saveBetBlPosToUserData(int selPos) {
		SharedDataTool.setSharedData(this.getActivity(), this.getLotteryId()+"_"+this.getPlayType(), "" + selPos);
	}
	
	protected int readBetBlSelPosFromUserData() {
		int selPos = -1;
		try {
			// The key is lotteryId_playType, the same one saveBetBlPosToUserData writes. A missing
			// or non-numeric value leaves selPos at -1.
			selPos = Integer.parseInt(SharedDataTool.getSharedData(this.getActivity(), this.getLotteryId()+"_"+this.getPlayType()));
		} catch (Exception e) {
			Log.d(this.getActivity().getPackageName(), e.getMessage());
		}
		// Any position that fails isVaildBetBlPos (negative by default) falls back to
		// getDefaultBetBlPos, which is 0 unless overridden.
		if (!this.isVaildBetBlPos(selPos)) {
			selPos = this.getDefaultBetBlPos();
		}
		return selPos;
	}
	
	protected int getDefaultBetBlPos() {
		return 0;
	}
	
	protected boolean isVaildBetBlPos(int selPos) {
		return selPos >= 0;
	}
	
	public void showFilterPopup(){
		// A popup that is still showing is closed before a new one is built, so only one filter
		// dialog is tracked.
		if(dlgFilter != null && dlgFilter.isShowing()){
			dlgFilter.dismiss();
		}
		
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_filter_popup,null);
		
		GridView gvFilter = (GridView) view.findViewById(R.id.gv_filter);
		gvFilter.setNumColumns(3);
		gvFilter.setHorizontalSpacing(dpToPx(15));
		gvFilter.setVerticalSpacing(dpToPx(10));
		gvFilter.setPadding(dpToPx(10), 0, dpToPx(10), 0);
		final BaseAdapter adapter = new BaseAdapter(){
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if(convertView == null){
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_filter_grid_item, null);
				}
				final FilterCell fCell = (FilterCell) getItem(position);
				CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_filter_name);
				cb.setText(fCell.leagueName);
				// The listener is attached before setChecked. A recycled CheckBox would otherwise
				// fire its old listener and overwrite the previous row's FilterCell.
				cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						fCell.isSel = isChecked;
					}
				});
				cb.setChecked(fCell.isSel);
				return convertView;
			}
			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return allFilterData.get(position);
			}

			@Override
			public int getCount() {
				return allFilterData.size();
			}
		};
		gvFilter.setAdapter(adapter);
		final View llDlg = view.findViewById(R.id.ll_dlg);
		llDlg.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_in2));
		// cancel is overridden to play the exit animation first and dismiss only when it ends.
		// Both the outside tap and the framework's cancel path animate this way.
		dlgFilter = new Dialog(getActivity(), R.style.betjc_Theme_Translucent_NoTitleBar){
			@Override
			public void cancel() {
				Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_out2);
				anim.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						dlgFilter.dismiss();
					}
				});
				llDlg.startAnimation(anim);
			}
		};
		// A tap on the popup's root view cancels the dialog with the exit animation.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlgFilter.cancel();
			}
		});
		
		OnClickListener btnL = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Select-all and invert change the FilterCell objects in allFilterData in place.
				// The changes persist even if the popup closes without confirming.
				if(allFilterData != null && allFilterData.size() > 0){
					if(v.getId() == R.id.btn_quan_xuan){
						for(FilterCell cell : allFilterData){
							cell.isSel = true;
						}
						adapter.notifyDataSetChanged();
					}else if(v.getId() == R.id.btn_fan_xuan){
						for(FilterCell cell : allFilterData){
							cell.isSel = !cell.isSel;
						}
						adapter.notifyDataSetChanged();
					}else if(v.getId() == R.id.btn_que_ding){
						/** 只有选中才能继续 */
						String filters = getFilters();
						// A null result means nothing is selected, so the request is refused.
						// Otherwise the old list is cleared and page 1 is requested with the new
						// filter.
						if(filters != null){
							// 删除原来保存的旧数据
							clearListData();
							getDataByPage(1, filters);
							dlgFilter.cancel();
						}else{
							Toast.makeText(getActivity(), "请选择一个,再点确定", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		};
		view.findViewById(R.id.btn_quan_xuan).setOnClickListener(btnL);
		view.findViewById(R.id.btn_fan_xuan).setOnClickListener(btnL);
		view.findViewById(R.id.btn_que_ding).setOnClickListener(btnL);
		dlgFilter.setContentView(view);
		dlgFilter.show();
	}
}
