/*
 * Drives the bottom bar of a bet-confirm screen for a list of JcBetItemBean matches: it reads the
 * multiplier from editBei, builds the guoguan option groups in ggTypeList from how many items are
 * selected and marked dan, and derives bet count, money and a min~max bonus range from the ticked
 * options. The first onResume, list edits (onDelete, onChange) and popup picks (onGuoguanSeleted)
 * all rebuild or re-read ggTypeList and then call getCfmDetail. getCfmDetail restarts a
 * BonusThread, whose result comes back through bonusHandler into showMaxBonusTxt. The buttons
 * first pass checkIsBet, then open the bet detail, login, HmStartUI or BonusAdvanceUI, each with
 * request code 99. Shared state lives in ggTypeList, detailData, bei, maxBonus and bonusThread.
 */
package com.cysabex.widget.betconfirm.ui.fragment.jc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.domain.bean.CfmDetailData;
import com.cysabex.widget.betconfirm.service.CfmJjcService;
import com.cysabex.widget.betconfirm.service.jc.OnJjcGuoguanListener;
import com.cysabex.widget.betconfirm.service.money.BonusThread;
import com.cysabex.widget.betconfirm.tool.Base64;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betconfirm.ui.act.BaseBetUI;
import com.cysabex.widget.betconfirm.ui.act.BonusAdvanceUI;
import com.cysabex.widget.betconfirm.ui.act.HmStartUI;
import com.cysabex.widget.betconfirm.ui.extra.JjcGuoguanPop;
import com.cysabex.widget.betconfirm.ui.extra.TextWatcherImpl;
import com.cysabex.widget.betconfirm.ui.fragment.CfmBottomFragment;
import com.velteren.bet.domain.GuoGuanBean;
import com.velteren.bet.domain.GuoGuanTypeBean;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.util.BetJjcGuoGuan;
import com.velteren.bet.util.JjcLogic;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

/**
 * Relies on fields inherited from CfmBottomFragment (paramBean, bei, maxBei, detailData, context,
 * baseUI), which must be set before the views are built.
 */
public class CfmJjcBottomFragment extends CfmBottomFragment implements JjcGuoguanPop.OnGuoguanCallBack, CfmJjcListFragment.OnJjcItemListener {

	public BaseBetUI baseBetUI;
	public CfmJjcService jjcService;
	
	public View view;
	public View btnHm, btnBet,viewGg,viewYue1,viewYue2;
	public TextView tvGg, tvBonus, tvMoney, tvDgjj, tvJjyh, tvZhu, tvYue1, tvYue2, tvJjcInfo;
	public EditText editBei;

	public BetJjcGuoGuan jjcGuoguan;
	/**
	 * Grouped options, each group holding a ggList whose isSel flags are the user's choice; it
	 * stays null until the first initGuoGuanData.
	 */
	public ArrayList<GuoGuanTypeBean> ggTypeList;
	public ArrayList<JcBetItemBean> jcBeanList;
	
	public BonusThread bonusThread;
	/**
	 * Cached per-unit bonus, with index 0 as the minimum and index 1 as the maximum, scaled by bei
	 * each time it is shown.
	 */
	public Vector<Float> maxBonus;
	
	/** 过关方式切换监听 */
	public OnJjcGuoguanListener onJjcGuoguanListener;
	
	public CfmJjcBottomFragment(ParamBean paramBean,ArrayList<JcBetItemBean> jcBeanList){
		this.paramBean = paramBean;
		// The same list object is kept, so getSelCounts always sees the current isSelected and
		// isDan flags of these items.
		this.jcBeanList = jcBeanList;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.betcfm_jjc_bottom, null);
		baseBetUI = (BaseBetUI) baseUI;
		// Both casts throw ClassCastException if the host is not a BaseBetUI with a CfmJjcService,
		// and they run before init() so that anything it triggers can use them.
		jjcService = (CfmJjcService) baseBetUI.cfmService;
		init();
		return view;
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		btnHm = view.findViewById(R.id.btnHm);
		btnBet = view.findViewById(R.id.btnBet);
		viewGg = view.findViewById(R.id.viewGg);
		viewYue1 = view.findViewById(R.id.viewYue1);
		viewYue2 = view.findViewById(R.id.viewYue2);
		tvGg = (TextView) view.findViewById(R.id.tvGg);
		tvBonus = (TextView) view.findViewById(R.id.tvBonus);
		tvMoney = (TextView) view.findViewById(R.id.tvMoney);
		tvZhu = (TextView) view.findViewById(R.id.tvZhu);
		tvJjyh = (TextView) view.findViewById(R.id.tvJjyh);
		tvDgjj = (TextView) view.findViewById(R.id.tvDgjj);
		tvYue1 = (TextView) view.findViewById(R.id.tvYue1);
		tvYue2 = (TextView) view.findViewById(R.id.tvYue2);
		tvJjcInfo = (TextView) view.findViewById(R.id.tvJjcInfo);
		editBei = (EditText) view.findViewById(R.id.editBei);
		editBei.setText(String.valueOf(bei));
       
		UiTool.setViewFocusable(view);
		// 点击空白处关闭输入法
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UiTool.closeInput(baseUI, v);
			}
		});
        
		showJjcInfo();

		// buildGgTypeList calls jjcGuoguan, so initViews must run before any initGuoGuanData call.
		jjcGuoguan = new BetJjcGuoGuan();
	}
	/**
	 * Only displays detailData, so getCfmDetail has to refresh it first.
	 */
	public void showZhuAndMoney() {
		tvMoney.setText(String.valueOf(detailData.betMoneyShow));
		tvZhu.setText(String.valueOf(detailData.betZhushu));
	}
	
	@Override
	public void setListeners() {
		editBei.addTextChangedListener(new TextWatcherImpl() {
			@Override
			public void afterTextChanged(Editable s) {
				// Empty input counts as 0, and a value above maxBei is clamped: with maxBei 50,
				// typing 80 sets bei to 50 and rewrites the text, which fires the watcher again
				// with 50. Parse failures such as letters or int overflow are swallowed and bei
				// keeps its last value.
				try {
					String inputNum = editBei.getText().toString().trim();
					if( !StringTool.isNotNull(inputNum) ) {
						inputNum = "0";
					}
					bei = Integer.parseInt(inputNum);
					
					if( bei > maxBei ){
						bei = maxBei;
						editBei.setText("" + maxBei);
						UiTool.DisplayToast(context, "最大倍数为"+maxBei+"倍");
					}
					
					calBetMoney();
					
					// 刷新奖金
					if( isNeedGg() ){
						// Passing null reuses the cached maxBonus, so only the multiplier changes
						// and no new bonus thread is started.
						showMaxBonusTxt(null);
					}
				} catch (Exception e) {
				}
			}
		});
		
		// 立即投注
		btnBet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if( CfmTool.isLotteryStop(getActivity(), paramBean.lotteryId) ){
				}else{
					// Only a logged-in user reaches showBetDetail; everyone else is sent to
					// toLoginForResult.
					if (checkIsBet()) {
						if (UserTool.isLogin()) {
							baseBetUI.showBetDetail();
						}else{
							baseBetUI.toLoginForResult();
						}
					}
				}
			}
		});
		
		// 合买
		btnHm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if( CfmTool.isLotteryStop(getActivity(), paramBean.lotteryId) ){
				}else{
					if (checkIsBet()) {
						ParamBean hmParamBean = new ParamBean( paramBean.lotteryId, paramBean.playType, paramBean.term, false);
						hmParamBean.bei = bei;
						hmParamBean.zhu = detailData.betZhushu;
						hmParamBean.money = detailData.betMoneyShow;
						// The bet content travels as Base64 of its bytes in the platform default
						// charset.
						hmParamBean.content = Base64.encode(detailData.betContent.getBytes());
						// 不能合买标识-false
						if( LotteryTypeTool.isSfc(paramBean.lotteryId) ){
							hmParamBean.hmType = 0;
						}else{
							// 能合买标识-true
							hmParamBean.hmType = 1;
							hmParamBean.passType = getGuoguanTypes();
						}
						
						Activity act = ActivityTool.getDlActivity(baseUI, 1);
						Intent intent = new Intent(act, HmStartUI.class);
						intent.putExtra("param_lottery", hmParamBean);
						act.startActivityForResult(intent, 99);
					}
				}
			}
		});
		
		// 奖金优化
		if( CfmTool.isJjyhByPlayType(paramBean) ) {
			tvJjyh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (checkIsBet()) {
						String passType = getGuoguanTypes();
						// checkIsBet has already required a non-empty passType here, because
						// isNeedGg is true in this class; ggChuan is the value mapped for that
						// passType and becomes matchCount.
						Integer ggChuan = BetJjcGuoGuan.bonusPassTypeList.get( passType );
						if( passType.contains(",") || ggChuan==null ) {
							UiTool.DisplayToast(context, "奖金优化只支持单个n串1，且最大支持8串1");
						}else {
							// More than 1000 bets are refused before BonusAdvanceUI is opened.
							if( detailData.betZhushu > 1000 ) {
								UiTool.DisplayToast(context, "请选择1000注以下方案进行优化");
							}else {
								ParamBean jjyhParamBean = new ParamBean( paramBean.lotteryId, paramBean.playType, paramBean.term, false);
								jjyhParamBean.money = detailData.betMoneyShow;
								jjyhParamBean.passType = passType;
								jjyhParamBean.matchCount = ggChuan;
								jjyhParamBean.danCount = getSelCounts().danCount;
								
								Activity act = ActivityTool.getDlActivity(baseUI, 1);
								Intent intent = new Intent();
								intent.setClass(act, BonusAdvanceUI.class);
								intent.putExtra("param_lottery", jjyhParamBean);
								intent.putExtra("jcBeanList", jcBeanList);
								act.startActivityForResult(intent, 99);
							}
						}
					}
				}
			});
		}
		
		// 过关方式切换
		if( !paramBean.isDanGuan ){
			viewGg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks before the first initGuoGuanData are ignored. The list may be rebuilt
					// before the popup shows, and the popup reports back through onGuoguanSeleted.
					if( ggTypeList != null ){
						checkIsUpdateateGuoguanTypes();
						JjcGuoguanPop guoguanPop = new JjcGuoguanPop( baseUI.context );
						guoguanPop.bindLayout(ggTypeList, 4, CfmJjcBottomFragment.this);
						guoguanPop.showAtLocation(view, Gravity.TOP|Gravity.LEFT, 0, 0);
					}
				}
			});
		}
	}
	
	/**
	 * 检测是否能投注
	 */
	public boolean checkIsBet() {
		// Checks run in order: empty multiplier, multiplier below 1, too few matches, no guoguan
		// ticked. The first failure shows its toast; an exception such as NumberFormatException
		// returns false with no toast.
		boolean isOk = true;
		try {
			String inputBei = editBei.getText().toString().trim();
			if( !StringTool.isNotNull(inputBei) ) {
				UiTool.DisplayToast(context, "倍数不能为空");
				isOk = false;
			}else if( Integer.parseInt(inputBei) <= 0 ){
				UiTool.DisplayToast(context, "倍数不能为小于1");
				isOk = false;
			}else if( !checkSelCount() ){
				isOk = false;
			}else if( isNeedGg() && !StringTool.isNotNull(getGuoguanTypes()) ){
				UiTool.DisplayToast(context, "请先选择过关方式");
				isOk = false;
			}
		} catch (Exception e) {
			isOk = false;
		}
		return isOk;
	}
	
	/**
	 * 显示余额
	 */
	public void showYue(){
		if( tvYue1 != null ){
			String yue = "0";
			// A logged-out user sees a balance of 0; tvYue2 mirrors tvYue1 when it exists.
			if( UserTool.isLogin() ){
				yue = AppData.userData.getFormatBalance();
			}
			tvYue1.setText("¥" + yue);
			if( tvYue2 != null ){
				tvYue2.setText("¥" + yue);
			}
		}
	}
	
	/**
	 * 清空过关奖金文本框
	 */
	public void clearGuoguanTxt(){
		if( tvGg != null ){
			tvGg.setText( "过关方式" );
			tvBonus.setText("");
		}
	}
	
	/**
	 * 显示最大最小奖金文本框
	 */
	public void showMaxBonusTxt( Vector<Float> bonus ){
		// Needs either a new result or a cached one, and a new result replaces the cache. Example:
		// maxBonus [3.5, 120.0] with bei 10 shows ¥35.00~1200.00. With fewer than two entries the
		// missing bound shows as 0.00.
		if( tvBonus != null && (bonus != null || maxBonus != null) ){
			if( bonus != null ){
				maxBonus = bonus;
			}
			DecimalFormat df = new DecimalFormat("0.00");
			float min = 0, max = 0;
			if( maxBonus.size() > 0 ){
				min = maxBonus.get(0);
			}
			if( maxBonus.size() > 1 ){
				max = maxBonus.get(1);
			}
			tvBonus.setText("¥" + df.format( MathTool.mulFloatToDouble(min, bei)) + "~"+ df.format( MathTool.mulFloatToDouble(max, bei) ));
		}
	}
	
	/**
	 * 显示竞彩提示信息
	 */
	public void showJjcInfo(){
		if( paramBean != null ){
			// 指定彩种不显示提示信息
			if( "406".equals(paramBean.lotteryId) || "470".equals(paramBean.lotteryId) ){
				view.findViewById(R.id.viewJjcInfo).setVisibility(View.GONE);
			}
			
			// Uses the same check as the tvJjyh listener in setListeners, so the option is shown
			// only where a click handler exists.
			if( CfmTool.isJjyhByPlayType(paramBean) ) {
				tvJjyh.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 过关切换回调方法
	 */
	public void onGuoguanSeleted( ArrayList<GuoGuanTypeBean> tempGgTypeList ){
		// The list must be stored before getCfmDetail, which reads it. The listener hears of the
		// change before the recount, while initGuoGuanData notifies it after.
		ggTypeList = tempGgTypeList;
		
		if( onJjcGuoguanListener != null ){
			onJjcGuoguanListener.onChangeGuoguan( ggTypeList );
		}
		
		detailData = getCfmDetail();
		tvGg.setText( getGuoguanNames() );
		showZhuAndMoney();
	}
	
	/**
	 * 初始化过关方式
	 */
	public void initGuoGuanData(boolean isInit) {
		DebugLog.logInfo("--initGuoGuanData--isInit:"+isInit);
		
		// Signals any running bonus thread to stop, so a result for the old selection is not kept
		// as current.
		closeBonusThread();
		
		if( isInit ){
			// 1 重置清空
			ggTypeList = null;
			// 2 清空界面
			clearGuoguanTxt();
			
			// 3 重建过关数据
			int ggSize;
			ggTypeList = buildGgTypeList();
			ggSize = ggTypeList.size();
			if( ggSize > 0 ){
				// The default choice is the first entry of the last group; if three groups come
				// back, group 2 entry 0 is ticked. With no groups nothing is ticked and tvGg keeps
				// its reset label.
				GuoGuanTypeBean guoGuanTypeBean = ggTypeList.get(ggSize - 1);
				guoGuanTypeBean.ggList.get(0).isSel = true;
				tvGg.setText(guoGuanTypeBean.ggList.get(0).ggTypeName);
			}
		}else{
			// 1 记录已选过关方式
			HashSet<String> selGgSet = new HashSet<String>();
			int ggSize,subSize;
			if( ggTypeList != null && !ggTypeList.isEmpty() ){
				ggSize = ggTypeList.size();
				GuoGuanTypeBean guoGuanTypeBean;
				for( int i=0; i<ggSize; i++ ){
					guoGuanTypeBean = ggTypeList.get(i);
					subSize = guoGuanTypeBean.ggList.size();
					for( int j=0; j<subSize; j++){
						if( guoGuanTypeBean.ggList.get(j).isSel ){
							selGgSet.add(guoGuanTypeBean.ggList.get(j).ggTypeName);
						}
					}
				}
			}
			
			// 2 重建过关数据
			ggTypeList = buildGgTypeList();
			
			// 3 选中最后选择的数据
			ggSize = ggTypeList.size();
			GuoGuanTypeBean guoGuanTypeBean;
			for( int i=0; i<ggSize; i++ ){
				guoGuanTypeBean = ggTypeList.get(i);
				subSize = guoGuanTypeBean.ggList.size();
				for( int j=0; j<subSize; j++){
					if( selGgSet.contains(guoGuanTypeBean.ggList.get(j).ggTypeName) ){
						guoGuanTypeBean.ggList.get(j).isSel = true;
					}
				}
			}
		}
		// Both paths end by recomputing, which also restarts the bonus thread.
		detailData = getCfmDetail();
		showZhuAndMoney();
		
		if( onJjcGuoguanListener != null ){
			onJjcGuoguanListener.onChangeGuoguan( ggTypeList );
		}
	}
	
	/**
	 * 构建过关数据
	 */
	public ArrayList<GuoGuanTypeBean> buildGgTypeList(){
		ArrayList<GuoGuanTypeBean> ggTypeList = null;
		if( jcBeanList != null && jcBeanList.size()!=0 ){
			String betCon = null;
			// 混合投注-投注内容
			if(LotteryTypeTool.isHhtz(paramBean.playType)){
				betCon = JjcLogic.getJjcBetContent(paramBean, jcBeanList);
			}
			CfmDetailData tempDetailData = getSelCounts();
			ggTypeList =jjcGuoguan.initGuoGuanList(paramBean, tempDetailData.selCount, tempDetailData.danCount, betCon);
		}else{
			ggTypeList = new ArrayList<GuoGuanTypeBean>();
		}
		return ggTypeList;
	}
	
	/**
	 * 获取选中的过关方式
	 */
	public String getGuoguanTypes(){
		// A single-match setup (isDanGuan) always maps the fixed entry. With no list the result is
		// null; otherwise the ticked passTypes are joined with "-", so "a" and "b" give "a-b", and
		// none ticked gives an empty string.
		String result = null;
		if( paramBean.isDanGuan ){
			result = BetJjcGuoGuan.PassTypeList.get("固定单关");
		}else{
			if( ggTypeList == null ){
				result = null;
			}else{
				StringBuffer sb = new StringBuffer("");
				int ggSize,subSize;
				ggSize = ggTypeList.size();
				GuoGuanTypeBean guoGuanTypeBean;
				for( int i=0; i<ggSize; i++ ){
					guoGuanTypeBean = ggTypeList.get(i);
					subSize = guoGuanTypeBean.ggList.size();
					for( int j=0; j<subSize; j++){
						if( guoGuanTypeBean.ggList.get(j).isSel ){
							sb.append(guoGuanTypeBean.ggList.get(j).passType + "-");
						}
					}
				}
				if( sb.toString().endsWith("-") ){
					sb.deleteCharAt(sb.length()-1);
				}
				result = sb.toString();
			}
		}
		return result;
	}
	
	/**
	 * 获取选择的过关方式名称，以","隔开
	 */
	public String getGuoguanNames() {
		String result = null;
		if( ggTypeList == null ){
			result = "";
		}else{
			StringBuffer sb = new StringBuffer("");
			int ggSize,subSize;
			ggSize = ggTypeList.size();
			GuoGuanTypeBean guoGuanTypeBean;
			for( int i=0; i<ggSize; i++ ){
				guoGuanTypeBean = ggTypeList.get(i);
				subSize = guoGuanTypeBean.ggList.size();

				for( int j=0; j<subSize; j++){
					if( guoGuanTypeBean.ggList.get(j).isSel ){
						sb.append(guoGuanTypeBean.ggList.get(j).ggTypeName + ",");
					}
				}
			}
			if( sb.toString().endsWith(",") ){
				sb.deleteCharAt(sb.length()-1);
			}
			result = sb.toString();
		}
		return result;
	}

	/**
	 * 检测是否更新过关方式
	 */
	public void checkIsUpdateateGuoguanTypes(){
		int ggSize,subSize,ggCount=0;
		ggSize = ggTypeList.size();
		GuoGuanTypeBean guoGuanTypeBean;
		for( int i=0; i<ggSize; i++ ){
			guoGuanTypeBean = ggTypeList.get(i);
			subSize = guoGuanTypeBean.ggList.size();
			for( int j=0; j<subSize; j++){
				if( guoGuanTypeBean.ggList.get(j).isSel ){
					ggCount++;
				}
			}
		}

		// With exactly the default ticked, the list is rebuilt from the current match counts
		// before the popup shows. An empty list leaves ggCount at 0, so the get is never reached.
		if( ggCount == 1 && ggTypeList.get(ggSize-1).ggList.get(0).isSel ){
			initGuoGuanData(true);
		}
	}
	
	/**
	 * 获取选择的数据
	 */
	public CfmDetailData getSelCounts(){
		// A fresh object in which only selCount and danCount are filled; danCount counts only
		// items that are also selected.
		CfmDetailData detailData = new CfmDetailData();
		JcBetItemBean itemBean;
		int size = jcBeanList.size();
		for( int i=0; i<size; i++ ){
			itemBean = jcBeanList.get(i);
			if( itemBean.isSelected() ){
				detailData.selCount++;
				if( itemBean.isDan() ){
					detailData.danCount++;
				}
			}
		}
		return detailData;
	}
	
	/**
	 * 检测最少选择的方案
	 */
	public boolean checkSelCount(){
		boolean isSel = true;
		CfmDetailData detailData = getSelCounts();
		// The minimum comes from the service per paramBean and is echoed in the toast.
		int minCount = jjcService.getMinBetCount(paramBean);
		if( detailData.selCount < minCount ){
			UiTool.DisplayToast(context, "请至少选择"+ minCount +"场比赛");
			isSel = false;
		}
		return isSel;
	}
	
	/**
	 * 获取投注倍数、注数、金额
	 */
	public CfmDetailData getCfmDetail() {
		DebugLog.logInfo(" ggTypeList.size: "+ggTypeList.size() + " jcBeanList.size: "+jcBeanList.size());
		
		CfmDetailData detailData;
		// No guoguan groups or no match items yield an empty detail with default values, and no
		// bonus thread is started.
		if( ggTypeList == null || ggTypeList.size()==0 || jcBeanList.size() == 0){
			detailData = new CfmDetailData();
		}else{
			detailData = getSelCounts();
			String countCon = JjcLogic.getJjcZhuString(jcBeanList);
			int ggSize,subSize;
			ArrayList<String> selGgList = new ArrayList<String>();
			ggSize = ggTypeList.size();
			GuoGuanTypeBean guoGuanTypeBean;
			GuoGuanBean guoGuanBean;
			for( int i=0; i<ggSize; i++ ){
				guoGuanTypeBean = ggTypeList.get(i);
				subSize = guoGuanTypeBean.ggList.size();
				for( int j=0; j<subSize; j++){
					guoGuanBean = guoGuanTypeBean.ggList.get(j);
					if( guoGuanBean.isSel ){
						// ggAllChuan is a comma-separated list of integers, each adding
						// getJjcZhu(countCon, n): "2,3" adds the counts for 2 and for 3.
						String selGg = guoGuanBean.ggAllChuan;
						DebugLog.logInfo( "ggTypeName:"+guoGuanBean.ggTypeName+"  selGg:"+selGg );
						selGgList.add( selGg );
						String[] oneData = selGg.split(",");
						int ggLen = oneData.length;
						for( int k=0; k<ggLen; k++){
							int min = Integer.parseInt(oneData[k]);
							detailData.betZhushu += JjcLogic.getJjcZhu(countCon, min);
						}
					}
				}
			}
			// Each bet costs 2 per unit before the multiplier: 12 bets give betMoney 24, and with
			// bei 5 betMoneyShow is 120.
			detailData.betMoney = detailData.betZhushu * 2;
			detailData.betMoneyShow =  detailData.betMoney * bei;
			detailData.betContent = getJjcBetContent();
			DebugLog.logInfo( "detailData.betContent: "+ detailData.betContent );
			
			// Every recount starts a new bonus calculation with the raw ggAllChuan strings, so
			// calling getCfmDetail has this side effect.
			startBonusThread(selGgList);
		}
		return detailData;
	}
	
	/**
	 * 获取竞彩投注内容
	 */
	public String getJjcBetContent() {
		return JjcLogic.getJjcBetContent(paramBean, jcBeanList);
	}
	
	/**
	 * 是否需要过关
	 */
	public boolean isNeedGg(){
		// Always true in this class, so the guoguan check in checkIsBet and the bonus refresh in
		// the watcher always run.
		return true;
	}
	
	/**
	 * 开启奖金计算线程
	 */
	public void startBonusThread( ArrayList<String> selGgList ){
		// Only one thread reference is kept, so the old one is told to stop before it is replaced.
		closeBonusThread();
		bonusThread = new BonusThread(paramBean, jcBeanList, selGgList , bonusHandler);
		bonusThread.start();
	}
	
	/**
	 * 关闭奖金计算线程
	 */
	public void closeBonusThread(){
		if( bonusThread != null ){
			// The stop is cooperative through isRun; dropping the reference makes later calls do
			// nothing.
			bonusThread.isRun = false;
			bonusThread = null;
		}
	}
	
	public void onDestroyView() {
    	super.onDestroyView();
    	// Tells the bonus thread to stop once the views it would update are gone.
    	closeBonusThread();
    }

	/**
	 * Only message 10 is handled; its obj is cast unchecked to the [min, max] Vector.
	 */
	public Handler bonusHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 10:
					showMaxBonusTxt( (Vector<Float>)msg.obj );
					break;
			}
		}
	};

	/** 删除 */
	public void onDelete(JcBetItemBean itemBean) {
		// A deletion rebuilds with the default choice, discarding the user's ticks.
		initGuoGuanData(true);
	}

	/** 编辑 */
	public void onChange(JcBetItemBean itemBean) {
		// An edit rebuilds but keeps ticks whose names are still offered.
		initGuoGuanData(false);
	}
	
	/**
	 * Makes the first full build happen once, on the first resume after the views exist; later
	 * resumes keep the current selection.
	 */
	public boolean isFirst = true;
	public void onResume() {
		super.onResume();
		if( isFirst ){
			isFirst = false;
			initGuoGuanData(true);
		}
	}
}
