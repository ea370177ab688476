/*
 * Builds a quick-bet card for two lottery ids. It shows one random pick of red and blue numbers in
 * a seven-column grid and fetches the current term in the background. Tapping the bet button opens
 * a full-screen popup where the user sets a multiple before submitting. randomNumbers fills both
 * szcBetContent and mNumbers: NumAdapter draws mNumbers, and getShopUrl later encodes
 * szcBetContent, so the grid and the submitted order describe the same pick. paramBean.term is
 * filled asynchronously by getTermByLottery, and commit checks it before any bet URL is built.
 */
package com.cysabex.widget.main.control.fastbet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.betszc.lottery.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.lottery.dlt.DltBzBetContent;
import com.cysabex.widget.betszc.lottery.ssq.SsqBzBetContent;
import com.cysabex.widget.main.control.tool.Base64;
import com.cysabex.widget.main.control.tool.GpcUrlTool;
import com.cysabex.widget.main.domain.CurrentTermBean;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.domain.parser.CurrentTermParser;
import com.cysabex.widget.main.tool.CfmTool;
import com.cysabex.widget.main.tool.TextWatcherImpl;
import com.velteren.bet.config.LotteryConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * <p>描述：双色球/大乐透快速投注布局</p>
 */
public class FastBetSsqView extends FastBetView {

	/**
	 * Holds the current random pick. It is replaced on each reroll and read by getShopUrl on
	 * submit, so it must be non-null before commit reaches getShopUrl.
	 */
	private BaseSzcBetContent szcBetContent;

	/**
	 * Red numbers come first, then blue, each in its set's iteration order. NumAdapter relies on
	 * this order to colour positions.
	 */
	private List<String> mNumbers=new ArrayList<String>();
	public NumAdapter mAdapter;
	public GridView gvNumSel;
	
	
	/**
	 * String flag values sent to the server. G_ting_yes is passed as stopPrizeLevel in getShopUrl.
	 */
	public static class CfmStaticValues{
		public static final String G_ting_no="0";
		public static final String G_ting_yes="-9";
		
		/** 追加 */
		public static final String G_zhuijia_no="0";
		public static final String G_zhuijia_yes="1";
		
	
	}
	
	

	/**
	 * Filled by the term request, whose lotteryopentime is shown as the expected draw time in the
	 * detail popup. It stays null until the request returns.
	 */
	public CurrentTermBean termBean;
	
	public FastBetSsqView(Context context) {
		super(context);
	}
	
	public FastBetSsqView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	public void bindView(ParamBean paramBean, DeskModuleBean.DeskCellBean cellBean) {
		this.paramBean=paramBean;
		// Index 0 of CfmTool's result becomes the upper bound for the multiple in the popup,
		// replacing the base default of 10000.
		this.maxBei=CfmTool.getMaxBeiAndZhui(paramBean)[0];
		
		mView=inflater.inflate(R.layout.cydatix_lottery_fastbet_ssq, null);
		TextView tvLotteryName=(TextView)mView.findViewById(R.id.tvLotteryName);
		TextView tvUpdateOneImg=(TextView)mView.findViewById(R.id.tvUpdateOneImg);
		TextView tvUpdateOne=(TextView)mView.findViewById(R.id.tvUpdateOne);
		TextView tvBetInfo=(TextView)mView.findViewById(R.id.tvBetInfo);
		
		tvLotteryName.setText(LotteryConfig.LotteryNameMap.get(paramBean.lotteryId));
		
		if(cellBean!=null&&StringTool.isNotNull(cellBean.title)){
			tvBetInfo.setText(cellBean.title);
		}
		
		// The icon and the text both reroll: a new random pick replaces mNumbers, and
		// notifyDataSetChanged redraws the grid.
		OnClickListener onClick = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				randomNumbers();
				mAdapter.notifyDataSetChanged();
			}
		};
		tvUpdateOneImg.setOnClickListener(onClick);
		tvUpdateOne.setOnClickListener(onClick);
		// Called after mView is inflated, since updateClickListener does nothing while mView is
		// null.
		updateClickListener();
		
		// Filled before the adapter is created, so the grid's first layout already has numbers.
		randomNumbers();
		
		gvNumSel=(GridView)mView.findViewById(R.id.gvNumSel);
		gvNumSel.setNumColumns(7);
		mAdapter=new NumAdapter();
		gvNumSel.setAdapter(mAdapter);
		//根据彩期查询 
		getTermByLottery();
		
		addView(mView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	@Override
	public void updateClickListener() {
		if(mView!=null){
			TextView tvBet=(TextView)mView.findViewById(R.id.tvBet);
			tvBet.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DebugLog.logInfo("数字彩快捷投注--点击");
					showBetDetail();
				}
			});
		}
	}
	/**
	 * 获取当前期号
	 */
	public void getTermByLottery() {
		
		// Handles the reply on the thread that created it; what 9 matches the code given to
		// NetParam below. A null bean or an empty period number leaves paramBean.term as it was,
		// so commit will request it again.
		Handler termHandler=new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 9:
					termBean=(CurrentTermBean)msg.obj;
					if (termBean != null && StringTool.isNotNull(termBean.getPeriodicalNum())) {
						paramBean.term=termBean.getPeriodicalNum();
						DebugLog.logInfo("快捷投注-获取彩期 -- term: " + paramBean.term);
					} 
					break;
				}
			};
		};
		
		// The request is queued and this method returns at once. The term arrives later through
		// termHandler, so paramBean.term is not yet set when the method returns.
		String crtTermURL = GpcUrlTool.getCurrentTermURL(paramBean.lotteryId, "0", null);		
		NetParam crtTermNet = new NetParam(context, crtTermURL, new CurrentTermParser(), termHandler, 9);
		NetConnect netConnect = new NetConnect();
		netConnect.addNet(crtTermNet);
	}
	
	
	/**
	 * 随机选号
	 */
	private void randomNumbers(){
		// Id 101 draws through SsqBzBetContent and id 201 through DltBzBetContent. Any other id
		// leaves szcBetContent and mNumbers untouched.
		if("101".equals(paramBean.lotteryId)){
			szcBetContent=SsqBzBetContent.getRandomOneZhu();
		}else if("201".equals(paramBean.lotteryId)){
			szcBetContent=DltBzBetContent.getRandomOneZhu();
		}
		
		if(szcBetContent!=null){
			mNumbers.clear();
			
			Set<String> redSet =null;
			Set<String> blueSet =null;
			
			// The id test is repeated so szcBetContent can be cast to the class that created it,
			// which is the type that provides getRedBall and getBlueBall.
			if("101".equals(paramBean.lotteryId)){
				redSet =((SsqBzBetContent)szcBetContent).getRedBall();
				blueSet =((SsqBzBetContent)szcBetContent).getBlueBall();
			}else if("201".equals(paramBean.lotteryId)){
				redSet =((DltBzBetContent)szcBetContent).getRedBall();
				blueSet =((DltBzBetContent)szcBetContent).getBlueBall();
			}
			
			// Reds are appended before blues, matching NumAdapter, which colours the first 6
			// positions red (5 for id 201).
			for(String red:redSet){
				mNumbers.add(red);
			}
			for(String blue:blueSet){
				mNumbers.add(blue);
			}
		}
	}
	
	
	public void showBetDetail(){
		// Dismisses any open popup first, so repeated taps never stack two detail popups.
		closeBetConfrim();
		
		// The detail view is inflated once and reused; each opening rebinds its texts and
		// listeners.
		if(detailView==null){
			detailView=inflater.inflate(R.layout.cydatix_lottery_fastbet_detail_jc, null);
		}
		String name=LotteryConfig.LotteryNameMap.get(paramBean.lotteryId);
		TextView tvLotteryName=(TextView)detailView.findViewById(R.id.tvLotteryName);
		tvLotteryName.setText(name);
		
		final EditText editBei=(EditText)detailView.findViewById(R.id.editBei);
		final TextView tvJianBei=(TextView)detailView.findViewById(R.id.tvJianBei);
		final TextView tvJiaBei=(TextView)detailView.findViewById(R.id.tvJiaBei);
		
		TextView tvMoney=(TextView)detailView.findViewById(R.id.tvMoney);
		final TextView tvYj=(TextView)detailView.findViewById(R.id.tvYj);
		TextView tvYuan=(TextView)detailView.findViewById(R.id.tvYuan);
	
		tvYuan.setVisibility(View.GONE);
		
		String info="预计开奖时间: ";
		info+=(termBean!=null? StringTool.getNotNullStr(termBean.lotteryopentime):"");
		tvYj.setText(info);
		
		// Each opening restarts at the default multiple, e.g. 10, not at the last value entered.
		popBei=defalutBei;
		// The previous opening's watcher is stored as a tag on the reused EditText. Removing it
		// first stops watchers piling up, and resetting the text before adding the new watcher
		// keeps the reset from firing either watcher.
		if(editBei.getTag(R.id.editBei) instanceof TextWatcher){
			editBei.removeTextChangedListener((TextWatcher)editBei.getTag(R.id.editBei));
		}
		editBei.setText(popBei+"");
		TextWatcher beiWatcher=new TextWatcherImpl(){
			@Override
			public void afterTextChanged(Editable s) {
				try {
					String inputNum=s.toString().trim();
					// Empty or zero input counts as 1, so the amount never drops to 0. For
					// example, clearing the field gives popBei 1 and amount 2 while the field
					// itself stays empty.
					if(!StringTool.isNotNull(inputNum)){
						inputNum="1";
					}
					if(Integer.valueOf(inputNum)==0){
						inputNum="1";
					}
					popBei=Integer.parseInt(inputNum);
					
					// Clamping writes maxBei back into the field, which runs this watcher again;
					// the second pass finds popBei equal to maxBei and stops. For example, with
					// maxBei 10000, input 12000 shows 10000 and amount 20000.
					if(popBei>maxBei){
						popBei=maxBei;
						editBei.setText(popBei+"");
						UiTool.DisplayToast(context, "最大倍数为"+maxBei+"倍");
					}
					updatePopMoney(tvMoney, popBei);
				} catch (Exception e) {
					// Reached when the digits are too long for an int, e.g. eleven nines. Such
					// input is treated as over the limit and clamped to maxBei, while other
					// failing input leaves popBei unchanged.
					if(s.toString().trim().matches("\\d+")){
						popBei=maxBei;
						editBei.setText(popBei+"");
						UiTool.DisplayToast(context, "最大倍数为"+maxBei+"倍");
						updatePopMoney(tvMoney, popBei);
					}
				}
			}
		};
		editBei.addTextChangedListener(beiWatcher);
		editBei.setTag(R.id.editBei, beiWatcher);
		
		tvJianBei.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String inputNum=editBei.getText().toString();
				// An empty field counts as 0, which the <=1 branch lifts to 1, so the minus button
				// never takes the multiple below 1.
				if(!StringTool.isNotNull(inputNum)){
					inputNum="0";
				}
				popBei=Integer.parseInt(inputNum);
				if(popBei<=1){
					popBei=1;
					editBei.setText(popBei+"");
				}else{
					popBei=--popBei;
					editBei.setText(popBei+"");
				}
				updatePopMoney(tvMoney, popBei);
			}
		});
		
		tvJiaBei.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String inputNum=editBei.getText().toString();
				// An empty field counts as 0, so one tap gives 1. At or above maxBei, the value is
				// held at maxBei and a toast is shown.
				if(!StringTool.isNotNull(inputNum)){
					inputNum="0";
				}
				popBei=Integer.parseInt(inputNum);
				if(popBei>=maxBei){
					popBei=maxBei;
					editBei.setText(popBei+"");
					UiTool.DisplayToast(context, "最大倍数为"+maxBei+"倍");
				}else{
					popBei=++popBei;
					editBei.setText(popBei+"");
				}
				updatePopMoney(tvMoney, popBei);
			}
		});
		
		// Full-screen popup. It is made focusable so editBei can take key input, and it is given a
		// background drawable.
		detailPop=new PopupWindow(detailView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		detailPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		detailPop.setFocusable(true);
		detailPop.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		detailPop.showAtLocation(mView, Gravity.TOP | Gravity.LEFT, 0, 0);
		// Shows the amount for the starting multiple before any edit.
		updatePopMoney(tvMoney, popBei);
		
		betTool.setXieyiClick(detailView.findViewById(R.id.ivXieyiCheck), 
				detailView.findViewById(R.id.tvXieyi), R.drawable.cydatix_lottery_fastbet_check1,
				R.drawable.cydatix_lottery_fastbet_check2);
		
		detailView.findViewById(R.id.tvConfirm).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads popBei at tap time, so the value last set by the watcher or the plus/minus
				// buttons is submitted.
				commit(popBei);
			}
		});
		
		detailView.findViewById(R.id.tvCancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeBetConfrim();
			}
		});
		
		
		// The agreement label depends on whether the user is a migrated account.
		TextView tvXieyi = (TextView) detailView.findViewById(R.id.tvXieyi);
		if (tvXieyi!=null) {
			if (UserTool.isMigrate()) {
				tvXieyi.setText("《用户委托协议》");
			} else {
				tvXieyi.setText("《合买代购协议》");
			}
		}
	}
	
	/**
	 * 更改金额
	 * @param tvMoney 金额控件
	 * @param bei 倍数
	 */
	public void updatePopMoney(TextView tvMoney, int bei){
		// Each multiple costs 2, e.g. bei 10 shows 20; commit computes the amount by the same
		// rule.
		tvMoney.setText(String.valueOf(bei * 2));
	}
	
	/**
	 * 提交
	 * @param bei
	 */
	public void commit(int bei){
		int money=bei * 2;
		
		// Checks run in order: login, BetTool's password check, balance against the amount, then
		// the term. Only when all pass is the bet URL sent, and a failed password check ends this
		// method with no further action.
		if(UserTool.isLogin()){
			if(betTool.checkUserPwd(paramBean)){
				if(betTool.getUserMoney(null)>=money){
					// If the term request has not returned yet, it is started again and the user
					// must tap confirm once more.
					if(!StringTool.isNotNull(paramBean.term)){
				        //彩期为空 进行提示
				        UiTool.DisplayToast(context, "彩期尚未获取，请您稍候");
				        //重新获取彩期
				        getTermByLottery();
				      }else{
				    	  String betUrl=HttpParamTool.getResultUrl(getShopUrl(paramBean.term,bei,money), 0);
							betTool.sendBetUrl(betUrl);
				      }
				}else{
					shoppingDialog(1);
				}
			}
		}else{
			ActivityTool.toLoginUi((Activity)context);
		}
	}
	                                                                     
	/**
	 * 获取投注地址拼装
	 * @param term
	 * @param bei
	 * @param betMoney
	 * @return
	 */
	public String getShopUrl(String term, int bei, int betMoney){
		//投注内容
		String betContent = paramBean.playType + "%" + szcBetContent.parseToBetContent();
		
		DebugLog.logInfo("---数字彩-快速投注内容:" + betContent );
				
		StringBuffer betUrlBuffer = new StringBuffer();
		betUrlBuffer.append(AcpConfig.S_serverURL+"/bet/betPlan.do?");
		
		// content is playType, a % sign and the pick from szcBetContent, Base64-encoded. multiples
		// joins the term and the multiple with a hyphen, e.g. term 123 and bei 10 give 123-10.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("gameId", paramBean.lotteryId);
		paramMap.put("amount", String.valueOf(betMoney));
		// getBytes uses the platform default charset before encoding.
		paramMap.put("content", Base64.encode(betContent.getBytes()));
		paramMap.put("multiples", term+"-"+bei);
		paramMap.put("extendInfo", 0+""); 
		paramMap.put("issueCount", "1");
    	paramMap.put("stopPrizeLevel", CfmStaticValues.G_ting_yes);
		String paramUrl = HttpParamTool.getUrlParam(paramMap);
		
		betUrlBuffer.append(paramUrl);
		return HttpParamTool.getResultUrl(betUrlBuffer.toString(), 0);
	}
	
	
	
	/**
	 * Draws mNumbers into grid cells. Positions below redCount get the red frame and text colour;
	 * the rest get the blue ones.
	 */
	public class NumAdapter extends BaseAdapter{
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tvNumber;
			// New cells get their 14sp text size once; recycled cells reuse the TextView found
			// inside them.
			if(convertView==null){
				convertView=inflater.inflate(R.layout.cydatix_lottery_fastbet_num_item, null);
				tvNumber=(TextView)convertView.findViewById(R.id.tvNumber);
				tvNumber.setTextColor(Color.WHITE);
				tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			}else{
				tvNumber=(TextView)convertView.findViewById(R.id.tvNumber);
			}
			
			// Id 201 has 5 red positions and every other id has 6. For 201, positions 0–4 are red
			// and positions 5 onward are blue.
			int redCount=6;
			if("201".equals(paramBean.lotteryId)){
				redCount=5;
			}
			
			if(position<redCount){
				tvNumber.setBackgroundResource(R.drawable.cydatix_lottery_fastbet_frame3);
				UiTool.changeTxtColor(tvNumber, R.color.cydatix_lottery_txtred2, context);
			}else{
				tvNumber.setBackgroundResource(R.drawable.cydatix_lottery_fastbet_frame4);
				UiTool.changeTxtColor(tvNumber, R.color.cydatix_lottery_txtblue2, context);
			}
			tvNumber.setText(mNumbers.get(position));
			return convertView;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public Object getItem(int position) {
			return mNumbers.get(position);
		}
		@Override
		public int getCount() {
			return mNumbers.size();
		}
	}
}
