/*
 * A bottom-anchored dialog for entering a bet amount, plus a centred dialog that asks again when
 * the chosen option has changed. showConfirmGuessDialog stores the title and maximum, builds the
 * amount view, then sizes and shows the window. In that view, the quick-pick radio group and the
 * text field keep each other in sync. The typed value is clamped to the maximum, the estimated
 * winnings are recomputed, and the last amount is saved to shared data so the next opening
 * preselects it. mTvConfirmGuess is only assigned by a bind method, so setConfirmClickListener has
 * effect only after showConfirmGuessDialog or showConfirmGuessTipsDialog.
 */
package com.cysabex.widget.matchcenter.view.components;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.util.MatchGuessLiveUtils;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

/**
 * 竞猜确认和竞猜点数输入弹窗
 */
public class MatchGuessLiveDialog extends Dialog {
	/**
	 * Used for the dp-to-pixel conversion and for writing the default-guess preference.
	 */
	private Context mContext;

	/**
	 * optionTitle and beanAmount are set by showConfirmGuessDialog and read by
	 * bindGuessConfirmDialog for the header texts, so they must be assigned before binding.
	 */
	private String optionTitle;
	private String beanAmount;
	private RadioGroup rgAmountSelections;
	private View btnCloseDialog;
	private EditText mEdiTextConsumeBeans;
	private TextView mTvPossibleWinBeans;
	private RadioButton mTvBetAllBeans;
	private RadioButton mTvBetTenBeans;
	private RadioButton mTvBetHundredBeans;
	private RadioButton mTvBetThousandBeans;
	private TextView mTvConfirmGuess;
	private View mView;
	private LayoutInflater mInflater;
	private TextView tvBeanAmount;
	private TextView tvGuessTitle;
	//是否杠杆竞猜
	private boolean isLeverageGuess = false;
	//冻结的金额
	private String frozen = null;
	//当前杠杆竞猜的区域
	private int LeverageGuessArea = 0;

	/**
	 * 竞猜金额输入弹窗
	 * @param context
	 */
	public MatchGuessLiveDialog(Context context) {
		// Both the back key and a touch outside the dialog cancel it.
		super(context);
		setCancelable(true);// 这个是按键监听
		setCanceledOnTouchOutside(true); // 点击dialog以外的区域时,dialog是否消失 值为true则消失,false则不消失
		mContext=context;
		mInflater = LayoutInflater.from(context);

	}


	/**
	 * 竞猜金额输入弹窗
	 * @param context
	 * @param themeResId
	 */
	public MatchGuessLiveDialog(Context context , int themeResId ) {
		super(context, themeResId) ;
		setCancelable(true);// 这个是按键监听
		setCanceledOnTouchOutside(true); // 点击dialog以外的区域时,dialog是否消失 值为true则消失,false则不消失
		mContext=context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 竞猜金额输入弹窗
	 * @param context
	 * @param cancelable
	 * @param cancelListener
	 */
	public MatchGuessLiveDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		// Unlike the other constructors, this one keeps the touch-outside behaviour of Dialog and
		// takes cancelability from the caller.
		super(context, cancelable, cancelListener);
		mContext=context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 显示竞猜点数输入弹窗
	 * @param guessTitle 备注在弹窗头部的内容
	 * @param mostPayBeans  总的可以投注的点数
	 * @param profitMultiple 赔率
	 * @param isLeverageGuess 是否杠杆竞猜
	 * @param frozen 冻结的金额
	 */
	public   void showConfirmGuessDialog(
			String guessTitle ,
			String mostPayBeans ,
			String profitMultiple,
			boolean isLeverageGuess,
			String frozen ){
		// Assigned before binding because bindGuessConfirmDialog copies these fields into the
		// header views.
		this.optionTitle =  guessTitle ;
		this.beanAmount = mostPayBeans ;
		//判断是否杠杆竞猜
		if( isLeverageGuess ){
			// The flag must be set before setLeverageGuessArea, which checks it. It is only
			// assigned in this branch.
			this.isLeverageGuess = isLeverageGuess ;
			this.frozen = frozen ;
			//设置杠杆的金额范围
			setLeverageGuessArea( mostPayBeans ) ;
			//绑定相应的数据
			bindGuessConfirmDialog(mostPayBeans,profitMultiple);
		}else{
			//绑定相应的数据
			bindGuessConfirmDialog(mostPayBeans,profitMultiple);
		}

		// The window is configured after the content is bound and before show.
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM); // 设置靠下显示
		//  修改动画
		window.setWindowAnimations(R.style.dialogWindowAnim);
		WindowManager windowManager = window.getWindowManager();
		WindowManager.LayoutParams params = window.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		params.width = dm.widthPixels; // dialog的宽度为屏幕一致
		// With bottom gravity, y lifts the dialog 45dp above the bottom edge of the screen; the
		// width matches the full screen width.
		params.y = UiTool.dpToPx(mContext, 45);
		window.setAttributes(params);
		//最后才打开窗口显示
		show() ;

	}


	/**
	 * @param sureTitleTips ： 重新确认的标题文字
	 * @param type ：竞猜类型: 让分值=0 ，大小分 = 1   赔率 = 2
	 */
	public void showConfirmGuessTipsDialog(String sureTitleTips , int type ){
		//绑定相应的数据
		bindGuessConfirmTipsDialog(sureTitleTips , type );
		//点击其他区域不关闭弹窗
		setCanceledOnTouchOutside(false) ;

		// The window is resized after show: on a 1080-pixel-wide screen it becomes 972 pixels wide
		// and centred.
		show() ;

		setDialogWindowSize();

	}

	public void setDialogWindowSize(){
		Window window = getWindow();
		window.setGravity(Gravity.CENTER ); // 设置居中显示
		WindowManager windowManager = window.getWindowManager();
		WindowManager.LayoutParams params = window.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		params.width = (int) ( dm.widthPixels * 0.9 );
		window.setAttributes(params);
	}



	
	/**
	 * setText places the cursor at the start, so callers move it to the end after replacing the
	 * text.
	 */
	private void makeEditextCursorInLast(){
		Editable ea = mEdiTextConsumeBeans.getText();
		mEdiTextConsumeBeans.setSelection(ea.length());
	}

	/**
	 * 绑定重新确认竞猜的弹窗
	 * @param sureTitleTips ： 重新确认的标题文字
	 * @param type ：竞猜类型: 让分值=0 ，大小分 = 1   赔率 = 2
	 */
	public void bindGuessConfirmTipsDialog(String sureTitleTips , int type){
		// Inflated without a parent, so the layout params come from the addContentView call below.
		mView = mInflater.inflate(R.layout.matchcenter_guess_live_confirm_guess_tips, null, false);
		ImageView mImgCloseGuess = (ImageView) mView.findViewById(R.id.img_close_guess );
		TextView mTvGuessTips = (TextView) mView.findViewById(R.id.tv_guess_tips);
		TextView mTvCancelGuess = (TextView) mView.findViewById(R.id.tv_cancel_guess);
		CheckBox mCheckBox = (CheckBox) mView.findViewById(R.id.check_box);
		TextView mTvDefaultGuess = (TextView) mView.findViewById(R.id.tv_default_guess);
		mTvConfirmGuess = (TextView) mView.findViewById(R.id.tv_confirm_guess);
		// Inserts a line break after the leading phrase and drops the trailing question. If either
		// phrase is absent, that part of the text is left unchanged.
		String mesg = sureTitleTips.replace("您选择的已变为", "您选择的已变为\n").replace(",是否继续竞猜","");
		mTvGuessTips.setText(mesg);

		// Any type other than 0 or 1 falls through to the odds label, matching the preference key
		// chosen below.
		if( type == 0 ){
			mTvDefaultGuess.setText("默认竞猜所有让分值");
		}else if( type == 1 ){
			mTvDefaultGuess.setText("默认竞猜所有大小分");
		}else{
			mTvDefaultGuess.setText("默认竞猜所有赔率");
		}

		// 取消竞猜
		mImgCloseGuess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});

		mTvCancelGuess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});

		// The preference is written on every toggle, not on confirm, so cancelling the dialog
		// afterwards keeps the choice.
		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if( type == 0 ){
					// The default is stored as 1 when the box is checked and as 0 when it is
					// unchecked. Any type other than 0 or 1 writes the odds key.
					SharedDataTool.setSharedData(mContext ,
							"default_guess_all_concede" , isChecked ? 1L : 0L);

				}else if( type == 1 ){
					SharedDataTool.setSharedData(mContext ,
							"default_guess_all_size" , isChecked ? 1L : 0L);
				}else{
					SharedDataTool.setSharedData(mContext ,
							"default_guess_all_odds" , isChecked ? 1L : 0L);
				}
			}
		});


		// This replaces mTvConfirmGuess, so a listener set earlier stays on the old button and
		// must be set again after this call.
		addContentView( mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT));



	}


	/**
	 * 绑定竞猜确认数据到内容区域
	 * @param allBeans
	 * @param sp
	 */
	public void bindGuessConfirmDialog(final String allBeans, final String sp) {
		mView = mInflater.inflate(R.layout.matchcenter_guess_live_confirm_guess_modified, null, false);
		// 标题上的选择文字
		tvGuessTitle = (TextView) mView.findViewById(R.id.tvSelectOptionDialog);

		//可投注底数文字。
		tvBeanAmount = (TextView) mView.findViewById(R.id.tvBeansCountDialog);

		// 输入框.
		mEdiTextConsumeBeans = (EditText) mView.findViewById(R.id.editPayBeansDialog);

		// 投后盈利.
		mTvPossibleWinBeans = (TextView) mView.findViewById(R.id.tvBeansGainDialog);

		// 快捷键组
		rgAmountSelections = (RadioGroup) mView.findViewById(R.id.rgAmountSelectDialog);
		mTvBetAllBeans = (RadioButton) mView.findViewById(R.id.rbAmountAll);
		mTvBetTenBeans = (RadioButton) mView.findViewById(R.id.rbAmount10);
		mTvBetHundredBeans = (RadioButton) mView.findViewById(R.id.rbAmount100);
		mTvBetThousandBeans = (RadioButton) mView.findViewById(R.id.rbAmount1000);

		//底部按钮
		mTvConfirmGuess = (TextView) mView.findViewById(R.id.btnConfirmAmountDialog);
		//关闭
		btnCloseDialog = mView.findViewById(R.id.btnCloseDialog);

		// 快捷键选择.
		rgAmountSelections.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Picking a preset writes into the text field. "All" uses allBeans rather than the
				// button label.
				if (checkedId == mTvBetAllBeans.getId()) {
					mEdiTextConsumeBeans.setText(allBeans);
				}
				if (checkedId == mTvBetTenBeans.getId()) {
					mEdiTextConsumeBeans.setText(mTvBetTenBeans.getText());
				}
				if (checkedId == mTvBetHundredBeans.getId()) {
					mEdiTextConsumeBeans.setText(mTvBetHundredBeans.getText());
				}
				if(checkedId == mTvBetThousandBeans.getId()){
					mEdiTextConsumeBeans.setText(mTvBetThousandBeans.getText());
				}
				makeEditextCursorInLast();
				// Whatever text results is saved as the last bet and read back the next time this
				// view is bound.
				MatchGuessLiveUtils.setSharedData( getContext(), "last_bet_bean", mEdiTextConsumeBeans.getText().toString());
			}
		});
		// Restores the last amount. With all=500, a saved 1000 satisfies last>=all, so "All" is
		// checked and the field becomes 500. A saved 250 falls to setConsumedBeans. A non-integer
		// value throws and leaves nothing selected. These checks run before the text watcher is
		// attached, so no clamping happens here, but each check still fires the radio listener
		// above.
		String lastBetBeans = MatchGuessLiveUtils.getSharedData( getContext(), "last_bet_bean" );
		if( StringTool.isNotNull( lastBetBeans )){
			try{
				int last = Integer.parseInt( lastBetBeans );
				int all = Integer.parseInt( allBeans );
				if( last >= all ){		//all
					rgAmountSelections.check( mTvBetAllBeans.getId());
				}else if( last == 1000 ){
					rgAmountSelections.check( mTvBetThousandBeans.getId());
				} else if( last == 100 ){
					rgAmountSelections.check( mTvBetHundredBeans.getId());
				} else if( last == 10 ){
					rgAmountSelections.check( mTvBetTenBeans.getId());
				}else{
					setConsumedBeans( lastBetBeans );
				}
			}catch( Exception e ){}
		}

		// Reads the fields stored by showConfirmGuessDialog; when binding is called directly they
		// may still be null.
		tvGuessTitle.setText(optionTitle);
		tvBeanAmount.setText( beanAmount );

		// 取消竞猜
		btnCloseDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		// Gives an initial estimate for the restored amount before the watcher starts recomputing
		// it.
		setPossibleWinningBeans(sp);

		mEdiTextConsumeBeans.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Clamping inside this callback calls setText, which re-enters the watcher once
				// more with the clamped value.
				String consumeBeans = mEdiTextConsumeBeans.getText().toString();
				setGuessEdiTextConsumeBeans(consumeBeans, allBeans, sp) ;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String consumeBeans = mEdiTextConsumeBeans.getText().toString();
				// The checks run in this order, so if allBeans equals a preset label such as
				// "100", "All" is the button checked. Text matching no preset unchecks all four
				// buttons one by one; an empty field leaves the selection as it is.
				if( null != consumeBeans && !consumeBeans.equals("")){
					if(consumeBeans.equals(allBeans)){
						rgAmountSelections.check( mTvBetAllBeans.getId());
					}else if(consumeBeans.equals( mTvBetTenBeans.getText().toString() )){
						rgAmountSelections.check( mTvBetTenBeans.getId() );
					}else if(consumeBeans.equals( mTvBetHundredBeans.getText().toString() ) ){
						rgAmountSelections.check( mTvBetHundredBeans.getId() );
					}else if(consumeBeans.equals( mTvBetThousandBeans.getText().toString()  )  ){
						rgAmountSelections.check( mTvBetThousandBeans.getId() );
					}else{
						mTvBetAllBeans.setChecked(false);
						mTvBetTenBeans.setChecked(false);
						mTvBetHundredBeans.setChecked(false);
						mTvBetThousandBeans.setChecked(false);
					}
					makeEditextCursorInLast();
				}
			}
		});

		setContentView(mView);
	}



	/**
	 * 竞猜界面 修改投注点数输入框的文字
	 * @param consumeBeans:
	 */
	private void setGuessEdiTextConsumeBeans(String consumeBeans, String allBeans, String sp) {
		try {
			// Tries an integer comparison first and falls back to doubles for decimal input. With
			// allBeans=500, typing 800 resets the field to 500. If either value is not a number,
			// or the field is empty, both parses fail and the text is left as typed.
			if(Integer.parseInt(consumeBeans) > Integer.parseInt( allBeans )){
				mEdiTextConsumeBeans.setText( allBeans );
			}
		}catch( Exception e ){
			try {
				if (Double.parseDouble(consumeBeans) > Double.parseDouble(allBeans)) {
					mEdiTextConsumeBeans.setText(allBeans);
				}
			}catch (Exception e1){
				e1.printStackTrace();
			}
			e.printStackTrace();

		}

		// 普通竞猜才显示可能盈利
		if ( !isLeverageGuess ) {
			setPossibleWinningBeans(sp);
		}
	}


	/**
	 * Multiplies odds by the entered amount and rounds any fraction up. With odds 1.5 and amount
	 * 15, 22.5 becomes 23; with amount 10, 15.0 stays 15. If either value fails to parse, 0 is
	 * shown.
	 */
	private void setPossibleWinningBeans(String sp) {
		double winBeans = 0;
		try{
			winBeans = Double.parseDouble(sp) * Double.parseDouble( mEdiTextConsumeBeans.getText().toString() );
		}catch (Exception e){
			e.printStackTrace();
		}
		// The cast truncates toward zero, and the comparison below adds one only when a positive
		// fraction remains.
		int intWin = (int)(winBeans);
		if(winBeans - intWin > 0){
			mTvPossibleWinBeans.setText( String.valueOf(intWin + 1));
		}else{
			mTvPossibleWinBeans.setText( String.valueOf(intWin ));
		}
	}

	/**
	 * 通过具体金额范围,设置竞猜的区域
	 * @param allCouldUseBeans
	 */
	private void setLeverageGuessArea( String allCouldUseBeans ){
		// The area becomes 2 only for a whole positive amount in leverage mode. Empty, zero,
		// negative or decimal input leaves the previous value, which is 0 on a fresh instance;
		// decimal input throws and is only printed.
		try {
			if (null != allCouldUseBeans && !allCouldUseBeans.equals("") ) {
				//是否杠杆竞猜
				if (isLeverageGuess) {
					long bean = Long.parseLong(allCouldUseBeans);
					if (bean > 0) {
						//两倍区域
						LeverageGuessArea = 2;
					}
				}
			}

		}catch( Exception e ){
			e.printStackTrace();
		}
	}


	/**
	 * Does nothing if no bind method has run yet, because the button reference is still null.
	 */
	public   void setConfirmClickListener(View.OnClickListener onClickListener){
		if( null != mTvConfirmGuess ){
			mTvConfirmGuess.setOnClickListener( onClickListener );
		}
	}

	/**
	 * 获取输入框内的竞猜点数
	 * @return
	 */
	public String getConsumedBeans(){
		// Returns an empty string before the amount view is bound; otherwise returns the raw text,
		// which may be empty or non-numeric.
		return  null != mEdiTextConsumeBeans? mEdiTextConsumeBeans.getText().toString() :"";
	}

	/**
	 * 设置输入框内的竞猜点数
	 */
	public void setConsumedBeans( String beans ){
		// When called after binding finishes, the text watcher clamps the value and resyncs the
		// radio buttons. During the restore step inside binding, no watcher is attached yet.
		if( null != mEdiTextConsumeBeans ){
			mEdiTextConsumeBeans.setText( beans );
			makeEditextCursorInLast();
		}
	}
}
