/*
 * Inflates a footer bar into itself and exposes setters for its user text, bean count, two buttons
 * and share icon. Clicks go through this view's onClick, which drops rapid repeats and forwards
 * taps on the user text, either button or the share icon to one OnFooterClickListener; the bean
 * text gets no click listener. Until a listener is set taps are ignored, and a null listener is
 * refused, so once set it cannot be cleared.
 */
package com.cysabex.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.guesslive.utils.CustomToast;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.UiTool;

public class FooterView extends LinearLayout implements View.OnClickListener {
	private LinearLayout linearGuessFooter;//整个foot的view
	private TextView tvUser;
	private TextView tvBeans;
	private Button btn1;
	private Button btn2;
	private ImageView imgShare;
	private OnFooterClickListener listener;

	public FooterView(Context context) {
		super(context);
		intView(context);
	}

	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		intView(context);
	}

	private void intView(Context context) {
		// attachToRoot is true, so the layout's children become children of this LinearLayout and
		// findViewById below can reach them.
		LayoutInflater.from(context).inflate(R.layout.guess_footer_view, this, true);
		linearGuessFooter = (LinearLayout) findViewById(R.id.linear_guess_footer);
		tvUser = (TextView) findViewById(R.id.tv_guess_footer_user);
		tvBeans = (TextView) findViewById(R.id.tv_guess_footer_beans);
		btn1 = (Button) findViewById(R.id.btn_guess_footer_1);
		btn2 = (Button) findViewById(R.id.btn_guess_footer_2);
		imgShare = (ImageView) findViewById(R.id.img_guess_footer_share);
		setOnClicklistener();
	}

	private void setOnClicklistener() {
		tvUser.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		imgShare.setOnClickListener(this);
	}
	//设置footer背景色
	public void setTotalFooterBg(int colorString){
		// The argument is a color resource id, resolved to a color value here, not a packed color
		// itself.
		linearGuessFooter.setBackgroundColor(getResources().getColor(colorString));
	}

	// user 信息
	public void setFooterUserText(String s){
		tvUser.setText(s);
	}

	//Bean信息
	public void setFooterBeansText(String s){
		tvBeans.setText(s);
	}

	// btn1
	public void setFooterBtn1Bg(int drawableString){
		btn1.setBackgroundResource(drawableString);
	}

	public void setFooterBtn1Text(String s){
		btn1.setText(s);
	}

	public void setFooterBtn1TextColor(int colorString){
		btn1.setTextColor(getResources().getColor(colorString));
	}

	public void setFooterBtn1Padding(int left,int top,int right,int bottom){
		btn1.setPadding(left,top,right,bottom);
	}

	public void setFooterBtn1Gravity(int centergravity){
		btn1.setGravity(centergravity);
	}

	/**
	 * 显示奖励beans数量
	 * @param context
	 * @param coordinate ：控件的位置
	 * @param beans ： beans的数量
	 */
	public void setFooterBtn1ClickShow(Context context,int[] coordinate,int beans){
		// coordinate must hold at least two ints; it receives btn1's x and y in the window and
		// tells the toast where to appear.
		btn1.getLocationInWindow(coordinate);
		// A zero or negative count still shows +1, so beans 0 gives "+1" and beans 5 gives "+5".
		String rewardContent="+"+((beans<=0)?1:beans);
		CustomToast.makeText(context,rewardContent , 1000)
				.setToastAnimation(R.style.toastWindowAnim).show(coordinate);
	}

	public void setFooterBtn1Visble(boolean bool){
		// GONE rather than INVISIBLE, so a hidden button frees its space in the row.
		if (bool)
			btn1.setVisibility(View.VISIBLE);
		else
			btn1.setVisibility(View.GONE);
	}

	//btn2
	public void setFooterBtn2Bg(int drawableString){
		btn2.setBackgroundResource(drawableString);
	}

	public void setFooterBtn2Text(String s){
		btn2.setText(s);
	}

	public void setFooterBtn2TextColor(int colorString){
		btn2.setTextColor(getResources().getColor(colorString));
	}

	public void setFooterBtn2Visble(boolean bool){
		if (bool)
			btn2.setVisibility(View.VISIBLE);
		else
			btn2.setVisibility(View.GONE);
	}

	public void setFooterShareBg(int drawableString){
		imgShare.setBackgroundResource(drawableString);
	}

	public void setOnFooterClickListener(OnFooterClickListener listener){
		if(listener!=null){
			this.listener=listener;
		}
	}
	@Override
	public void onClick(View v) {
		// Clicks that UiTool.isFastClick(1000L) reports as fast are dropped before any callback.
		if(UiTool.isFastClick(1000L))return;
		if (listener==null) return;
		if( v.getId()==R.id.tv_guess_footer_user){
			 this.listener.onFooterUserClick(v);
		}else if( v.getId()==R.id.btn_guess_footer_1){
			this.listener.onFooterBtn1Click(v);
		}else if( v.getId()==R.id.btn_guess_footer_2){
			this.listener.onFooterBtn2Click(v);
		}else if( v.getId()==R.id.img_guess_footer_share){
			this.listener.onFooterShareClick(v);
		}
	}
	/**
	 * Implemented by the host to receive the four footer taps; each method gets the tapped view.
	 */
	public interface OnFooterClickListener {
		void onFooterUserClick(View v);
		void onFooterBtn1Click(View v);
		void onFooterBtn2Click(View v);
		void onFooterShareClick(View v);
	}
}
