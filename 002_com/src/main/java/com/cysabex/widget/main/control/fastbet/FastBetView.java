/*
 * Abstract base for quick-bet cards. It holds the state shared by subclasses (inflater, paramBean,
 * multiple limits, the detail popup) and implements BetTool.BetCallBack to show full-screen result
 * popups. A subclass inflates mView and opens detailPop, and BetTool, created with the proxy
 * activity and this view as its callback, reports back through onBetSuccess or onBetFail. Every
 * popup here is anchored to mView, so mView must be set before a bet result arrives.
 */
package com.cysabex.widget.main.control.fastbet;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.main.domain.bet.BaseShoppingBean;
import com.cysabex.widget.main.tool.BetTool;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;

/**
 * <p>描述：快速投注布局</p>
 */
public abstract class FastBetView extends LinearLayout implements BetTool.BetCallBack{

	/** 上下文 */
	public Context context;
	/** 代理启动的Activity */
	public Activity proxyAct;
	/** 布局填充 */
	public LayoutInflater inflater;
	/** 当前view */
	public View mView;
	/** 参数 */
	public ParamBean paramBean;
	
	/** 默认倍数 */
	public int defalutBei=10;
	/** 弹窗倍数 */
	public int popBei=defalutBei;
	/**
	 * Upper bound for the multiple; subclasses may replace it, as FastBetSsqView does with the
	 * value from CfmTool.
	 */
	public int maxBei=10000;
	
	/** 详情弹窗 */
	public PopupWindow detailPop;
	/**
	 * Inflated by a subclass on first use and kept for reuse across openings, whereas detailPop is
	 * recreated each time.
	 */
	public View detailView;
	
	public BetTool betTool;
	
	public FastBetView(Context context) {
		super(context);
		this.context=context;
		// context must be an Activity; otherwise this cast throws ClassCastException.
		this.proxyAct= ActivityTool.getDlActivity((Activity)context,0);
		inflater=LayoutInflater.from(context);
		
		// BetTool receives this view as its callback, which is how onBetSuccess and onBetFail are
		// reached.
		betTool=new BetTool(proxyAct,this);
	}
	
	public FastBetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	
	/**
	 * 绑定快捷投注数据
	 */
	public void bindView(){}
	
	
	public void updateClickListener(){};
	/**
	 * 关闭投注确认
	 */
	public void closeBetConfrim(){
		// Clearing the field makes repeated calls harmless, which lets showBetDetail call this
		// unconditionally.
		if (detailPop!=null) {
			detailPop.dismiss();
			detailPop=null;
		}
	}
	

	/**
	 * 投注失败回调
	 */
	public void onBetFail(BaseShoppingBean shoppingBean){
		// A new popup is built for every result and is not stored in a field, so its own button
		// listener holds the reference used to dismiss it.
		final View resultView=inflater.inflate(R.layout.cydatix_lottery_fastbet_detail_result, null);
		final PopupWindow resultPop=new PopupWindow(resultView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// Hiding the left button and its divider leaves a single acknowledge button.
		resultView.findViewById(R.id.tvLeft).setVisibility(View.GONE);
		resultView.findViewById(R.id.tvLine).setVisibility(View.GONE);
		
		TextView tvTitle=(TextView)resultView.findViewById(R.id.tvTitle);
		tvTitle.setText("投注失败");
		
		TextView tvInfo=(TextView)resultView.findViewById(R.id.tvInfo);
		tvInfo.setText(StringTool.getNotNullStr(shoppingBean.respMesg));
		
		TextView tvRight=(TextView)resultView.findViewById(R.id.tvRight);
		tvRight.setText("知道了");
		
		tvRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resultPop.dismiss();
			}
		});
		
		resultPop.setFocusable(true);
		resultPop.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		resultPop.showAtLocation(mView, Gravity.TOP | Gravity.LEFT, 0, 0);
	}
	
	/**
	 * 投注成功回调
	 */
	public void onBetSuccess(BaseShoppingBean shoppingBean){
		final View resultView=inflater.inflate(R.layout.cydatix_lottery_fastbet_detail_result, null);
		final PopupWindow resultPop=new PopupWindow(resultView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// The order-number line is filled only when a plan number came back; otherwise the
		// layout's own text remains.
		if(StringTool.isNotNull(shoppingBean.getPlanNo())){
			TextView tvInfo=(TextView)resultView.findViewById(R.id.tvInfo);
			tvInfo.setText("订单号: "+shoppingBean.getPlanNo());
		}
		
		// The left button closes the popup and forwards to the order query screen by key.
		resultView.findViewById(R.id.tvLeft).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resultPop.dismiss();
				//查看订单
				ActivityTool.forwardTarget((Activity)context, "uikey_user_query");
			}
		});
		
		resultView.findViewById(R.id.tvRight).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resultPop.dismiss();
			}
		});
		
		
		resultPop.setFocusable(true);
		resultPop.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		resultPop.showAtLocation(mView, Gravity.TOP | Gravity.LEFT, 0, 0);
	}
	
	
	
	/**
	 * 购买弹窗
	 */
	public void shoppingDialog(int type){

		View resultView=LayoutInflater.from(context).inflate(R.layout.cydatix_lottery_fastbet_detail_result, null);
		final PopupWindow resultPop=new PopupWindow(resultView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Only type 1 sets the insufficient-balance text. Other types keep the layout's default
		// info text, while the title and both buttons are set the same way.
		if (type == 1) { //余额不足
			TextView tvInfo=(TextView)resultView.findViewById(R.id.tvInfo);
			tvInfo.setText("您的余额不足!");
		}
		
		TextView tvTitle=(TextView)resultView.findViewById(R.id.tvTitle);
		tvTitle.setText("投注提示");
		
		TextView tvLeft=(TextView)resultView.findViewById(R.id.tvLeft);
		tvLeft.setText("知道了");
		
		tvLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resultPop.dismiss();
			}
		});
		
		TextView tvRight=(TextView)resultView.findViewById(R.id.tvRight);
		tvRight.setText("马上充值");
		tvRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resultPop.dismiss();
				// The recharge screen is opened through the host by its key after the popup
				// closes.
				ActivityTool.toHostNativeByUikey((Activity)context, "uikey_user_charge");
			}
		});
		
		resultPop.setFocusable(true);
		resultPop.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		resultPop.showAtLocation(mView, Gravity.TOP | Gravity.LEFT, 0, 0);
	}
	
}
