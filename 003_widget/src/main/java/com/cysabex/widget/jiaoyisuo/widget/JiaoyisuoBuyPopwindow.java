/*
 * Shows a full-screen order dialog for buying or selling one outcome of a match, and hands the
 * validated order to a callback that the caller supplies. showBuyPopwindow resets the per-show
 * state, then initView inflates and wires the layout, and only after that is a separate
 * PopupWindow built around the layout and shown centred. This instance serves as the listener for
 * those views, not as the visible window. The price box runs in limit mode (quoteMode 1, editable,
 * with ±0.1 steppers) or in market mode (quoteMode 2, locked to the last average price), and the
 * odds follow the price as 100 / price. The quantity box and the seek bar keep each other in step
 * through two flags and a one-shot timer task, which pushes quantities toward multiples of 10.
 */
package com.cysabex.widget.jiaoyisuo.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoQuizRaceBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisyoTradeOptBean;
import com.cysabex.widget.lotterycontrol.dialog.CustomProgress;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.UiTool;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class JiaoyisuoBuyPopwindow extends PopupWindow implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,SeekBar.OnSeekBarChangeListener{

	/**
	 * The activity passed to this instance's constructor.
	 */
	private Activity context;
	/**
	 * The window that setPopWindowView builds fresh on each show and dimisPopWindow clears; the
	 * view is shown through this window, not through this object's own PopupWindow state.
	 */
	private PopupWindow popWindow;
	private View contentView;
	private LayoutInflater inflater;
	
	private TextView textLimitModel;
	private TextView textPriceModel;
	private RelativeLayout relativeLayoutPrice;
	private LinearLayout linearPriceSubrtact;
	private LinearLayout linearPriceAdd;
	private EditText editextPrice;
	private EditText editNumber;
	private SeekBar seekBar;
	private Button btnOk;
	private Button btnCancel;
	private TextView textName;
	private LinearLayout linearLayout_bg;
	private TextView textOdds;
	
	private CheckBox checkBox;
	
	/**
	 * Quantity parsed on OK; only a positive multiple of 10 reaches the callback.
	 */
	private int totalAmount = 0;
	
	/**
	 * 1 is shown as buy and 2 as sell by setName; the value is passed unchanged to the callback.
	 */
	private int orderType;		// 订单类型
	/**
	 * 0 or 1, copied from the checkbox in onCheckedChanged and read only when OK fires.
	 */
	private int orderMode = 0;	// 委托方式
	
	/**
	 * 1 is limit (price editable and sent as quotePrice), 2 is market (price locked and quotePrice
	 * sent as null).
	 */
	private int quoteMode = 1;	// 报价方式		
	
	/**
	 * Made visible when an order is submitted; the owner hides it again through progressGone.
	 */
	private CustomProgress mCustomProgress;
	
	private JiaoyisuoQuizRaceBean quizRaceBean;
	private JiaoyisyoTradeOptBean tradeOptBean;
	
	/**
	 * Shared with the timer thread; created and cleared only inside the synchronized start and
	 * stop methods.
	 */
	private Timer timer;
	private TimerTask timerTask;
	
	/**
	 * What-code posted from the timer thread when a typed quantity is not a multiple of 10.
	 */
	private final int MSG_RESIZE = 11;
	
	/**
	 * Must be set through setBuyPopwindowCallBack before OK is pressed; a null callback throws
	 * inside onClick, and the outer catch only prints it.
	 */
	private buyPopwindowCallBack callBack;
	
	public JiaoyisuoBuyPopwindow(Activity mContext) {
		super(mContext);
		context = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * The window is focusable and uses INPUT_METHOD_NEEDED so the price and quantity boxes can
	 * take keyboard input; ADJUST_PAN shifts the window rather than resizing it when the keyboard
	 * opens.
	 */
	private void setPopWindowView(View view){
		popWindow = new PopupWindow(view);
		popWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		popWindow.setFocusable(true);
		popWindow.setWidth(LayoutParams.MATCH_PARENT);
		popWindow.setHeight(LayoutParams.MATCH_PARENT);
		popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		popWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0 );
		
	}
	/**
	 * 初始化PopupWindow显示
	 * 
	 */
	public PopupWindow showBuyPopwindow(View view,JiaoyisuoQuizRaceBean mQuizRaceBean,int status,JiaoyisyoTradeOptBean bean,int orderType,int ableAmount) {
		// Clears the seek-bar/text sync state and returns to limit mode, so a reopened dialog does
		// not carry over the previous session's state.
		if(context ==null)return null;
		isFromSeekbar = false;
		isFromEditext = false;
		dates = 0;
		quoteMode = 1;
		this.orderType = orderType;
		quizRaceBean = mQuizRaceBean;
		tradeOptBean = bean;
		// initView must come first, because it creates the contentView that setPopWindowView
		// wraps.
		initView(popWindow,status,ableAmount);
		setPopWindowView(contentView);
		return popWindow;
	}

	private void initView(PopupWindow popWindow,int status,int ableAmount) {
		contentView = inflater.inflate(R.layout.jiaoyisuo_live_zc_buy_pop, null);
		linearLayout_bg = (LinearLayout)contentView.findViewById(R.id.linearLayout_bg);
		textName = (TextView)contentView.findViewById(R.id.text_zc_buy_name);
		textPriceModel = (TextView)contentView.findViewById(R.id.text_zc_buy_price_model);
		textLimitModel = (TextView)contentView.findViewById(R.id.text_zc_buy_limit_model);
		relativeLayoutPrice = (RelativeLayout)contentView.findViewById(R.id.relativeLayout_buy_price);
		linearPriceSubrtact = (LinearLayout)contentView.findViewById(R.id.linear_zc_buy_price_subrtact);
		linearPriceAdd = (LinearLayout)contentView.findViewById(R.id.linear_zc_buy_price_add);
		editextPrice = (EditText)contentView.findViewById(R.id.editext_zc_buy_price);
		textOdds = (TextView)contentView.findViewById(R.id.text_zc_buy_odds);
		editNumber = (EditText)contentView.findViewById(R.id.edit_zc_buy_number);
		seekBar = (SeekBar)contentView.findViewById(R.id.seekBar);
		checkBox = (CheckBox)contentView.findViewById(R.id.checkBox);
		btnOk = (Button)contentView.findViewById(R.id.btn_zc_buy_ok);
		btnCancel = (Button)contentView.findViewById(R.id.btn_zc_buy_cancel);
		
		Editable ea = editextPrice.getText();
		editextPrice.setSelection(ea.length());
		
		mCustomProgress = (CustomProgress)contentView.findViewById(R.id.mCustomProgress);
		
		//设置最多可买
		if(ableAmount != 0){
			// An ableAmount of 0 falls back to a cap of 500; for example, 120 sets the hint to
			// 最多120份 and the seek bar max to 120.
			editNumber.setHint("最多"+ableAmount+"份");
			seekBar.setMax(ableAmount);
		}else{
			editNumber.setHint("最多500份");
			seekBar.setMax(500);
		}
		
		// lastAvgPrice is a string; it prefills the price and, through setOpt, the odds. A null
		// bean leaves both blank.
		if(tradeOptBean == null){
			 editextPrice.setText("");
		}else{
			 editextPrice.setText(""+tradeOptBean.lastAvgPrice);
		}
		
		// 设置赔率
		setOpt(tradeOptBean == null ? null : tradeOptBean.lastAvgPrice);
		
		// 设置买or卖
		setName(orderType,status);
		
		// 设置限价
		setPriceStatus();
		
		// 设置数量输入框监听
		editBugNumberOnclick();
		
		// 设置监听
		setOnClickListener();
	}
	
	/**
	 * 设置 买or卖 名称  
	 * 
	 */
	private void setName(int orderType,int status){
		
		// Reads quizRaceBean.homeTeam, so the bean must not be null. A status outside 1 to 3, or
		// an orderType other than 1 or 2, leaves the title as the layout set it.
		if (orderType == 1) { // 买入
			if (status == 1) {  // 胜
				textName.setText("买入" + quizRaceBean.homeTeam + " 胜");
				
		    } else if (status == 2) {  // 平
		    	textName.setText("买入" + quizRaceBean.homeTeam + " 平");
		    	
		    } else if (status == 3) {  // 负   
		    	textName.setText("买入" + quizRaceBean.homeTeam + " 负");
		    }
			
		} else if (orderType == 2) {  // 卖出
			if (status == 1) {  // 胜
				textName.setText("卖出" + quizRaceBean.homeTeam + " 胜");
				
			} else if (status == 2) { //平
				textName.setText("卖出" + quizRaceBean.homeTeam + " 平");
				
			} else if (status == 3) { //负
				textName.setText("卖出" + quizRaceBean.homeTeam + " 负");
			}
		}
	}
	/**
	 * 将事件添加到按钮上
	 * 
	 */
	private void setOnClickListener(){
		// The +/- price steppers are not wired here; limitPriceBtn attaches them and
		// marketPriceBtn detaches them, according to quoteMode.
		textPriceModel.setOnClickListener(this);
		textLimitModel.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		checkBox.setOnCheckedChangeListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		
	}
	
	/**
	 * 按钮点击事件
	 */
	public void onClick(View v) {
		// Every branch runs inside this one try, so a parse error or a null callback is printed
		// and the dialog stays open.
		try{
		if(v.getId() == R.id.text_zc_buy_price_model){ //市价
			
			textPriceModel.setBackgroundResource(R.drawable.jiaoyisuo_live_zc_buy_pop_tab_select);
			textLimitModel.setBackgroundResource(R.drawable.jiaoyisuo_live_zc_buy_pop_tab);
			quoteMode = 2;
			editextPrice.setText(tradeOptBean == null ? "" : ""+tradeOptBean.lastAvgPrice);
			
			//编辑框不设为可点击，默认光标会在开始位置，需重新设置
			Editable ea = editextPrice.getText();
			editextPrice.setSelection(ea.length());
			
			// 设置限价
			setPriceStatus();
			
		}else if(v.getId() == R.id.text_zc_buy_limit_model){
			textPriceModel.setBackgroundResource(R.drawable.jiaoyisuo_live_zc_buy_pop_tab);
			textLimitModel.setBackgroundResource(R.drawable.jiaoyisuo_live_zc_buy_pop_tab_select);
			quoteMode = 1;
			//编辑框不设为可点击，默认光标会在开始位置，需重新设置
			Editable ea = editextPrice.getText();
			editextPrice.setSelection(ea.length());
			
			// 设置限价
			setPriceStatus();
			
		}else if(v.getId() == R.id.btn_zc_buy_ok){  //OK 按钮
			// Checks run in order and stop at the first failure, each with its own toast. Price
			// 0.05 with count 30 stops at the 0.1 minimum; price 2.5 with count 25 stops at the
			// multiple-of-10 rule; price 2.5 with count 30 reaches the callback with totalAmount
			// 30.
			String textNumber = editNumber.getText().toString();
			String textPrice = editextPrice.getText().toString();
			// checkEditPrice rejects empty text, so an empty price gets the not-a-number toast.
			// checkEditNumber accepts empty text, which is caught below by the empty-count check.
			if(!checkEditPrice(textPrice)){
				UiTool.DisplayToast(context, "价格请输入数字...");
			}
			else if(!checkEditNumber(textNumber)){
				UiTool.DisplayToast(context, "数量请输入数字...");
			}
			else if( textPrice !=null && !textPrice.equals("")){
				if(Float.parseFloat(textPrice)<0.1){
					UiTool.DisplayToast(context, "价格不能小于0.1...");
				}else if(textNumber == null || textNumber.equals("")){
					UiTool.DisplayToast(context, "请增加份数...");
				}else if(Integer.parseInt(textNumber)%10 !=0){
					UiTool.DisplayToast(context, "份数必須是10的整數倍...");
				}else{
					totalAmount = Integer.parseInt(textNumber);
					// Zero passes the multiple-of-10 test, so it is rejected separately here.
					if(totalAmount>0){
						if (mCustomProgress != null) {
							mCustomProgress.setVisibility(View.VISIBLE);
						}
						
						String quotePrice = null;
						// Only limit mode sends the typed price; market mode passes null.
						if(quoteMode==1){
							quotePrice = editextPrice.getText().toString();  // 报价
						}
						
						callBack.jiaoyisuoBugOrSell(quotePrice,orderType,quoteMode,orderMode,totalAmount,tradeOptBean);
					}else{
						UiTool.DisplayToast(context, "请增加份数...");
					}
				}
			}else{
				UiTool.DisplayToast(context, "价格不能是0...");
			}
		}else if(v.getId() == R.id.btn_zc_buy_cancel){
			
			dimisPopWindow();
			
		}else if(v.getId() == R.id.linear_zc_buy_price_add){  // 添加
			
			String priceText = editextPrice.getText().toString();
			if(!checkEditPrice(priceText)){
				UiTool.DisplayToast(context, "价格请输入数字...");
				return;
			}
			// The +0.1 step is skipped only when the price is exactly 100. BigDecimal keeps the
			// step exact, so 2.3 becomes 2.4 rather than a long binary fraction.
			if(Float.parseFloat(priceText) != (float)100){
				Double price = addPrice( Double.parseDouble(priceText) ,0.1);
				editextPrice.setText(""+price);
				//编辑框不设为可点击，默认光标会在开始位置，需重新设置
				Editable ea = editextPrice.getText();
				editextPrice.setSelection(ea.length());
			}
			
		}else if(v.getId() == R.id.linear_zc_buy_price_subrtact){  // 相减
			
			String priceText = editextPrice.getText().toString();
			if(!checkEditPrice(priceText)){
				UiTool.DisplayToast(context, "价格请输入数字...");
				return;
			}
			
			// A price below 0.1 blocks the -0.1 step.
			if(Float.parseFloat(priceText) >= 0.1f){
				// For example, 0.1 steps to 0.0, and from there the guard above blocks any further
				// step.
				Double price = subPrice( Double.parseDouble(priceText) ,0.1);
				editextPrice.setText(""+price);
				//编辑框不设为可点击，默认光标会在开始位置，需重新设置
				Editable ea = editextPrice.getText();
				editextPrice.setSelection(ea.length());
			}
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/**
	 * 设置进度条隐藏
	 * 
	 */
	public void progressGone(){
		// Hides the indicator that OK makes visible when it submits an order.
		if (mCustomProgress != null) {
			mCustomProgress.setVisibility(View.GONE);
		}
	}
	/**
	 * Latest trimmed quantity text, captured in onTextChanged and read in afterTextChanged during
	 * the same edit.
	 */
	private String number = "";
	/**
	 * 设置数量输入框变化监听
	 * 
	 */
	private void editBugNumberOnclick(){
		// Typed input (both flags false) schedules a check that either toasts or moves the seek
		// bar. Text written by the seek bar (isFromSeekbar true) schedules a check only if it
		// differs from dates, and onProgressChanged has just set dates to that same value, so the
		// seek bar's own writes do not loop back.
		editNumber.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				number = s.toString().trim();
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			public void afterTextChanged(Editable s) {
				try{
					
					if(isFromEditext==false && isFromSeekbar == false ){
						String text = number.replace(" ", "");
						if(!text.equals("")){
							// Text that is not a number, or that is out of int range, throws here
							// and is swallowed by the catch below.
							int date = Integer.parseInt(text);
							if(date>=0){
								startAutoRefreshTask(4,date);
							}
						}
					}else if(isFromEditext==false && isFromSeekbar == true ){
						String text = number.replace(" ", "");
						if(!text.equals("")){
							int date = Integer.parseInt(text);
							if(date>=0){
								if(dates>date || date>dates){
									startAutoRefreshTask(4,date);
								}
							}
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 移除PopWindow
	 */
	public void dimisPopWindow() {
		// Clearing popWindow makes a second call harmless. Stopping the timer and removing queued
		// messages keeps a late toast or seek-bar move from arriving after the dialog closes.
		if (popWindow != null) {
			popWindow.dismiss();
			popWindow = null;
		}
		stopAutoRefreshingTask();
		handler.removeCallbacksAndMessages(null);
	}
	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates this object; the timer thread posts MSG_RESIZE here so the toast is shown on that
	 * thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == MSG_RESIZE){
				UiTool.DisplayToast(context, "价格请输入10的整数倍...");
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * 10 的整数倍
	 * 
	 * @param second 间隔秒数
	 * @param date 数量
	 * 
	 */
	private synchronized void startAutoRefreshTask(int second,final int date) {
		// If a task from an earlier call has not run yet, it is reused with the date it captured,
		// and the existing timer is not scheduled again.
		if (timerTask == null) {
			timerTask = new TimerTask() {
				@Override
				public void run() {
					// The task cancels itself when its first run starts. With a delay of 0 it
					// fires at once, and the period is never reached.
					stopAutoRefreshingTask();
					// A multiple of 10 moves the seek bar with both flags cleared, so
					// onProgressChanged takes its else-branch and does not write the text back.
					// For example, 40 sets progress 40, while 45 posts MSG_RESIZE.
					if(date % 10 != 0){
						Message mes = new Message();
						mes.what = MSG_RESIZE;
						handler.sendMessage(mes);
					}else{
						isFromEditext = false;
						isFromSeekbar = false;
						seekBar.setProgress(date);
					}
				}
			};
		}
		if (timer == null) {
			timer = new Timer(true);
			timer.scheduleAtFixedRate(timerTask, 0, second*1000);
		}
	}
	/**
	 * 取消定时任务
	 * 
	 */
	private synchronized void stopAutoRefreshingTask() {
		// Both are nulled so the next start builds a fresh timer and task; a cancelled Timer
		// cannot be scheduled again.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}
	
	
	
	
	
	///////////// EditText 处理
	
	/**
	 * 设置选择限价后状态
	 * 
	 */
	private void setPriceStatus(){
		
		// A quoteMode other than 1 or 2 changes nothing.
		if(quoteMode ==1){ // 限价
			
			limitPriceBtn();
			
		}else if(quoteMode ==2){ //市价
			
			marketPriceBtn();
			
		}
	}
	/**
	 * 市价
	 * 
	 */
	private void marketPriceBtn(){
		// Removing the stepper listeners and focus keeps the price fixed at the last average price
		// while quoteMode is 2.
		linearPriceSubrtact.setOnClickListener(null);
		linearPriceAdd.setOnClickListener(null);
		
		editextPrice.setFocusable(false);
		editextPrice.setFocusableInTouchMode(false);
		relativeLayoutPrice.setBackgroundColor(context.getResources().getColor(R.color.help_pop_text_color));
		
		String lastAvgPrice = tradeOptBean==null? null:tradeOptBean.lastAvgPrice;
		
		if(lastAvgPrice==null || lastAvgPrice.equals("")){
			editextPrice.setText("");
		} else{	
			editextPrice.setText(""+lastAvgPrice);
		}
		
		// 设置赔率
		setOpt(lastAvgPrice);
	}
	/**
	 * 限价
	 * 
	 */
	private void limitPriceBtn(){
		// Makes the price editable, restores the steppers, and attaches a text watcher that keeps
		// the odds in step with typing.
		editextPrice.setFocusableInTouchMode(true);
		editextPrice.setFocusable(true);
		relativeLayoutPrice.setBackgroundColor(context.getResources().getColor(R.color.buy_pop_text_zc_red_color));
		linearPriceAdd.setOnClickListener(this);
		linearPriceSubrtact.setOnClickListener(this);
		
		// 限价按钮点击处理上层
		editextBuyPrice();
	}
	
	/**
	 * 限价点击处理
	 * 
	 */
	private void editextBuyPrice(){
		
	  // Each call attaches another watcher, and earlier ones stay on the box, including in market
	  // mode; they all compute the same odds from the current text.
	  editextPrice.addTextChangedListener(new TextWatcher(){
		@Override
		public void afterTextChanged(Editable s) {
			// 设置赔率
			String text = s.toString().trim().replace(" ", "");
			// Text that fails the number pattern leaves the odds unchanged.
			if(checkEditPrice(text)){
				if(text.equals("")){
					setOpt("0");
				}else{
					setOpt(text);
				}
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {	
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		  
		  }});
	}
	/**
	 * 设置 赔率 odds
	 * 
	 * @param price 当前价格
	 * 
	 */
	private void setOpt(String price){
		try{
			// Null or empty input keeps the current odds.
			if(price == null || price.equals(""))return;
			float lastDealPrice = Float.parseFloat(price);
			// A zero price shows 0 instead of dividing by zero.
			if(lastDealPrice == 0){
				textOdds.setText("0");
			}else{
				// Odds are 100 / price rounded to two decimals: price 3 gives 33.333…, times 100
				// is 3333.33, Math.round gives 3333, and dividing by 100 gives 33.33.
				float text = Math.round((float)100/lastDealPrice*100)/100f;
				textOdds.setText(""+text);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	 /**
	  * 提供（相对）精确的加法运算。
	  * @param v1 被加数
	  * @param v2 加数
	  * @return 两个参数的和
	  */
	 private Double addPrice(Double v1,Double v2){
	   // Going through toString and BigDecimal avoids binary rounding: 0.2 + 0.1 gives 0.3 here,
	   // while plain double addition gives 0.30000000000000004.
	   BigDecimal b1 = new BigDecimal(v1.toString());
	   BigDecimal b2 = new BigDecimal(v2.toString());
	   return b1.add(b2).doubleValue();
	  }
	  
	 /**
	  * 提供（相对）精确的减法运算
	  * @param v1 被减数
	  * @param v2 减数
	  * @return 两个参数的差
	  */
	 private Double subPrice(Double v1,Double v2){
	   // Uses the same string-based BigDecimal route, so 0.3 − 0.1 yields 0.2 rather than
	   // 0.19999999999999998.
	   BigDecimal b1 = new BigDecimal(v1.toString());
	   BigDecimal b2 = new BigDecimal(v2.toString());
	   return b1.subtract(b2).doubleValue();
	  }
	 
	 /**
   	 * 判断 是否是数字
   	 * 
   	 */
	private boolean checkEditPrice(String text){
		boolean isNumber = false;
		// Accepts digit strings with at most one inner dot and digits on both sides: 5, 12 and
		// 2.35 match; empty text, .5, 5. and -1 do not.
		Pattern pattern = Pattern.compile("^\\d+\\.?\\d+$|^\\d+$");
		Matcher m = pattern.matcher(text);
		if(m.matches()){
			isNumber= true ;
		}
		return isNumber;
	}
	 private boolean checkEditNumber(String text){
		 boolean isNumber = false;
		 // [0-9]* accepts digit-only strings, including the empty string. The later patterns use
		 // matches() against a one-character class, so they apply only to single-character input.
		 Pattern p = Pattern.compile("[0-9]*"); 
		 Matcher m = p.matcher(text); 
		 if(m.matches() ){
			 isNumber= true ;
		 }
		 Pattern pe = Pattern.compile("[a-zA-Z]"); 
		 Matcher mt = pe.matcher(text); 
		 
		 if(mt.matches()){
			 isNumber = false;
		 }
		 Pattern pe1 = Pattern.compile("[\u4e00-\u9fa5]"); 
		 Matcher mt1 = pe1.matcher(text); 
		 if(mt1.matches()){
			 isNumber = false;
		 }
		 String   regEx   =  "[/\\:*?<>|\"\n\t]";  
		 Pattern pe2 = Pattern.compile(regEx); 
		 Matcher mt2 = pe2.matcher(text); 
		 if(mt2.matches()){
			 isNumber = false;
		 }
		 
		 return isNumber;
	 }
	
	/////////////////////// CheckBox 监听
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		try{
			// Checked gives orderMode 1 and unchecked gives 0.
			if (isChecked) {
				orderMode = 1;
			} else {
				orderMode = 0;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/////////////////////// SeekBar 监听
	private boolean isFromEditext = false;	
	/**
	 * Together with isFromEditext, tells the quantity watcher and onProgressChanged whether a
	 * change came from a user drag or from code.
	 */
	private boolean isFromSeekbar = false;	
	/**
	 * Last quantity the seek bar wrote into the text box.
	 */
	private int dates = 0;
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		try{
			// Only drags the user starts (onStartTrackingTouch sets isFromSeekbar) are copied into
			// the text box, rounded up to the next multiple of 10 and capped at the max. For
			// example, 23 becomes 30; with a max of 25 it becomes 25.
			if(isFromEditext==false && isFromSeekbar == true ){
				int progressDate = progress;
				int date = progress % 10;
				if(date >0 && date<10){
					progressDate = progressDate + (10-date);
					if(progressDate > seekBar.getMax())progressDate=seekBar.getMax();
				}
				// Recording the written value lets the quantity watcher recognise this write and
				// skip scheduling a check.
				dates = progressDate;
				editNumber.setText(""+progressDate);
				Editable ea = editNumber.getText();
				editNumber.setSelection(ea.length());
			}else{
				// A change made by code, such as the timer task's setProgress, clears both flags.
				isFromEditext = false;
				isFromSeekbar = false;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		// Marks the progress changes that follow as coming from a drag.
		isFromSeekbar = true;
		isFromEditext = false;
	}
	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}
	
	/**
	 * Receives the validated order: quotePrice is null in market mode, totalAmount is a positive
	 * multiple of 10, and bean is the trade data the dialog opened with, which may be null.
	 */
	public interface buyPopwindowCallBack{
		public void jiaoyisuoBugOrSell(String quotePrice,int orderType,int quoteMode,int orderMode,int totalAmount,JiaoyisyoTradeOptBean bean);
	}
	public void setBuyPopwindowCallBack(buyPopwindowCallBack callBack){
		this.callBack = callBack;
	}
	
	
}
