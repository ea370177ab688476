/*
 * Shows a full-screen, focusable popup with a list of titled rows and a cancel button. The static
 * showNewSelectPopWindow builds the whole popup: it inflates the layout and adds one row per
 * accepted title from PopwidnowBean.titles. It then wires each row and the cancel button to
 * dismiss and report through the bean's onNewItemClick, slides the container up and shows the
 * window. All instances share one static Handler, and dismiss clears everything queued on it.
 */
package com.cysabex.widget.mainuser.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.mainuser.domain.data.PopwidnowBean;
import com.velteren.common.util.StringTool;

public class CommonPopwindow extends PopupWindow{
	
	private LayoutInflater mInflater;
	public TextView tvInfo ;
	private Context context;
	public int popType = 0 ;  //普通的

	/**
	 * The Handler is created when the class initializes and shared by every instance, so the
	 * no-argument constructor binds it to the looper of the thread that initializes the class.
	 */
	private static Handler mHandler = new Handler();
	
	public CommonPopwindow(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public CommonPopwindow(Context context,AttributeSet attrs) {
		super(context, attrs);
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	public CommonPopwindow(Context context) {
		super(context);
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * Must run before the window is shown. It installs the content and a non-null background, and
	 * focus lets the window take key events such as back. Both dimensions fill the parent.
	 */
	private void setPopWindowView(View layout){
		setContentView(layout);
		setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		setFocusable(true);
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
	}
	
	public interface OnBtnClick{		public void onFirstClick();		public void onSecondClick();	}
	/**
	 * Receives the clicked view and its title. The cancel button reports the literal "取消" instead,
	 * so a row whose title is exactly that text cannot be told apart from cancel.
	 */
	public interface OnNewItemClick{		public void onOtherItemClick(View view, String itemString);	}
	public interface OnFloatPopDismiss{		public void onPopDismiss();	}

	/**
	 * Being a non-static inner class, any subclass instance needs an enclosing CommonPopwindow
	 * instance. Every hook does nothing by default.
	 */
	public abstract class OnItemClick {
		public void onCancleClick() {}

		public void onTop0Click() {}

		public void onTop1Click() {}

		public void onTop2Click() {}

		public void onTop3Click() {}

		public void onTop4Click() {}

		public void onTop5Click() {}
	}

	/**
	 * Passing null removes every pending callback and message on the shared handler, including
	 * ones queued for other popups.
	 */
	public static void removeMessage(){
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void dismiss() {
		removeMessage();
		super.dismiss();
	}

	public static CommonPopwindow showNewSelectPopWindow(final Context context, final PopwidnowBean popwindowBean) {
		View popuview = View.inflate(context, R.layout.find_more_btn_new_pop,null);
		final View tv_cancle = popuview.findViewById(R.id.tv_cancle);
		final View ll_contianer = popuview.findViewById(R.id.ll_container);

		LinearLayout ll_title_container = (LinearLayout) popuview.findViewById(R.id.ll_title_container);
		
		final String[] titles = popwindowBean.titles;
		// Both popwindowBean and its titles array must be non-null; reading length on a null array
		// throws NullPointerException.
		final int length = titles.length;

		final CommonPopwindow cpw = new CommonPopwindow(context);
		cpw.setPopWindowView(popuview);

		for (int i = 0; i < length; i++) {
			// Entries that StringTool.isNotNull rejects get no row. For example, three titles with
			// the middle one rejected give two rows with no gap.
			if(!StringTool.isNotNull(titles[i])){
				continue;
			}
			View view = View.inflate(context,R.layout.find_more_btn_new_item, null);
			final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			ll_title_container.addView(view);
			tv_title.setText(titles[i]);
			tv_title.setTag(titles[i]);

			tv_title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissal comes first, so the callback runs with the popup already closed
					// and the shared handler queue already cleared.
					cpw.dismiss();
					if (popwindowBean.onNewItemClick != null) {
						String title =(String) v.getTag();
						popwindowBean.onNewItemClick.onOtherItemClick(v,title);
					}
				}
			});
		}

		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_contianer.clearAnimation();
				cpw.dismiss();
				if (popwindowBean.onNewItemClick != null) {
					popwindowBean.onNewItemClick.onOtherItemClick(v, "取消");
				}
			}
		});


		//底端弹出的动画
		TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
				0, TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF,
				0);
		// Slides the container from one full height below its rest position (fromY 1, relative to
		// itself) up to 0 over 150 ms, slowing as it lands.
		animation.setDuration(150);
		animation.setInterpolator(new DecelerateInterpolator());
		ll_contianer.startAnimation(animation);

		cpw.showAtLocation(popuview, Gravity.TOP | Gravity.LEFT, 0, 0);
		return cpw;
	}
	

}
