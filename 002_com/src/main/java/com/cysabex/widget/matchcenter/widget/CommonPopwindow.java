/*
 * Builds full-screen PopupWindow dialogs from layout resources: a one-button prompt, a two-button
 * prompt, a delayed loading overlay, a self-dismissing floating notice and a bottom sheet of up to
 * five choices. Each static factory inflates a layout, hands it to setPopWindowView, fills its
 * text from a PopwidnowBean, wires clicks to the bean's callbacks and shows the window at the
 * top-left corner. The loading and floating windows schedule work on the one static Handler, so
 * removeMessage and dismiss can cancel a show that has not happened yet. Callers keep the returned
 * window to dismiss it later.
 */
package com.cysabex.widget.matchcenter.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.velteren.common.util.StringTool;

/**
 * Subclassed so that dismiss can also cancel a deferred show; the constructors only record the
 * context and an inflater for the factories.
 */
public class CommonPopwindow extends PopupWindow {
	public TextView tvInfo;
	public int popType = 0;
	/**
	 * Used by setPopWindowView to build the background drawable from its resources.
	 */
	private Context context;
	/**
	 * Inflates layouts in the one- and two-button factories; the other factories use View.inflate
	 * instead.
	 */
	private LayoutInflater inflater;
	/**
	 * One Handler shared by every instance; removeMessage clears all its pending tasks, including
	 * those queued for other windows, while dismiss clears only this window's pending show.
	 */
	private static Handler mHandler = new Handler();
	/**
	 * Set only by showLoadingPopWindow and null for windows from the other factories.
	 */
	private Runnable pendingShow;

	/**
	 * Makes the window fill its parent with MATCH_PARENT in both directions and take focus, so key
	 * events go to it. The background drawable is built from context's resources, so context must
	 * already be set, as every constructor does before a factory calls this.
	 */
	private void setPopWindowView(View viewPop) {
		this.setContentView(viewPop);
		setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public CommonPopwindow(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public CommonPopwindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public CommonPopwindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * 显示一个btn的popwindow
	 *
	 * @param context
	 * @param popwindowBean
	 * @return
	 */
	public static CommonPopwindow showOneBtnPopWindow(Context context, final PopwidnowBean popwindowBean) {
		// Returns null without showing anything when either argument is missing, so callers must
		// check the result.
		if (context == null || popwindowBean == null) {
			return null;
		}
		final CommonPopwindow popwindow = new CommonPopwindow(context);
		final View viewPop = popwindow.inflater.inflate(R.layout.find_one_btn_popup, null);
		popwindow.setPopWindowView(viewPop);
		TextView tv_content = (TextView) viewPop.findViewById(R.id.tv_content);
		TextView tv_right = (TextView) viewPop.findViewById(R.id.tv_right);
		// 显示内容
		tv_content.setText(StringTool.getDefultNotNullStr(popwindowBean.content, ""));
		// popwindow的按钮的名称
		tv_right.setText(StringTool.getDefultNotNullStr(popwindowBean.firstBtnName, ""));
		// The window is dismissed before onFirstClick runs, so the callback sees it already
		// closed; a bean without onBtnClick just closes it.
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popwindow.dismiss();
				if (popwindowBean.onBtnClick != null) {
					popwindowBean.onBtnClick.onFirstClick();
				}
			}
		});
		// Anchored at the top-left with zero offsets; with full-screen size it covers the whole
		// window.
		popwindow.showAtLocation(viewPop, Gravity.TOP | Gravity.LEFT, 0, 0);
		return popwindow;
	}

	/**
	 * 显示两个btn的popwindow
	 *
	 * @param context
	 * @param popwindowBean
	 * @return
	 */
	public static CommonPopwindow showTwoBtnPopWindow(Context context, final PopwidnowBean popwindowBean) {
		// Same null rule as the one-button factory: nothing is shown and null is returned.
		if (context == null || popwindowBean == null) {
			return null;
		}
		final CommonPopwindow popwindow = new CommonPopwindow(context);
		final View viewPop = popwindow.inflater.inflate(R.layout.find_two_btn_popup, null);
		popwindow.setPopWindowView(viewPop);

		TextView tv_content = (TextView) viewPop.findViewById(R.id.tv_content);
		TextView tv_left = (TextView) viewPop.findViewById(R.id.tv_left);
		TextView tv_right = (TextView) viewPop.findViewById(R.id.tv_right);
		// 显示内容
		tv_content.setText(StringTool.getDefultNotNullStr(popwindowBean.content, ""));
		// popwindow的按钮的名称
		tv_left.setText(StringTool.getDefultNotNullStr(popwindowBean.firstBtnName, ""));
		// 左按钮的点击事件
		tv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons dismiss first; the left maps to onFirstClick and the right to
				// onSecondClick, matching the order in OnBtnClick.
				popwindow.dismiss();
				if (popwindowBean.onBtnClick != null) {
					popwindowBean.onBtnClick.onFirstClick();
				}
			}
		});
		// popwindow的按钮的名称
		tv_right.setText(StringTool.getDefultNotNullStr(popwindowBean.secondBtnName, ""));
		// 点击事件
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popwindow.dismiss();
				if (popwindowBean.onBtnClick != null) {
					popwindowBean.onBtnClick.onSecondClick();
				}
			}
		});
		popwindow.showAtLocation(viewPop, Gravity.TOP | Gravity.LEFT, 0, 0);
		return popwindow;
	}

	/**
	 * 显示loading的popwindow
	 *
	 * @param context
	 * @return
	 */
	public static CommonPopwindow showLoadingPopWindow(Context context) {
		// Returns null for a null context; otherwise the window is returned at once, before it is
		// shown.
		if (context == null) {
			return null;
		}
		final View popuview = View.inflate(context, R.layout.find_loading_popwindow, null);
		final CommonPopwindow popwindow = new CommonPopwindow(context);
		popwindow.setPopWindowView(popuview);
		// The show is deferred by 120 ms; its own dismiss or removeMessage before then cancels it and
		// the window never appears.
		popwindow.pendingShow = new Runnable() {
			@Override
			public void run() {
				// A failure to show is ignored, so the loading overlay may never appear and
				// nothing reports it.
				try {
					popwindow.showAtLocation(popuview, Gravity.TOP | Gravity.LEFT, 0, 0);
				} catch (Exception e) {

				}
			}
		};
		// Example: a request that finishes and dismisses the window within 120 ms removes the
		// pending show first, so no overlay flickers on screen.
		mHandler.postDelayed(popwindow.pendingShow, 120);
		return popwindow;
	}

	/**
	 * 清除handler的任务
	 */
	public static void removeMessage() {
		// Passing null as the token matches every callback and message on the handler, including
		// the floating notice's retry.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void dismiss() {
		// Removing this window's pending show is skipped if super.dismiss throws; exceptions from
		// either are swallowed.
		try {
			super.dismiss();
			mHandler.removeCallbacks(pendingShow);
		} catch (Exception e) {

		}
	}

	/**
	 * Callback pair for the button prompts: first is the only button of the one-button prompt or
	 * the left button of the two-button prompt, second is the right button.
	 */
	public interface OnBtnClick {
		void onFirstClick();// 左按钮的点击事件

		void onSecondClick(); // 右按钮的点击事件
	}

	/**
	 * Plain holder passed to the factories; each constructor fills only the fields its dialog type
	 * reads and leaves the rest null.
	 */
	public static class PopwidnowBean {
		public String content; //  内容
		public String firstBtnName;// 左按钮
		public String secondBtnName;// 右按钮

		/**
		 * top0 to top4 fill tv_top0 to tv_top4 of the selection sheet; an item is hidden with GONE
		 * when its field fails StringTool.isNotNull.
		 */
		public String top0;// 头
		public String top1;
		public String top2;
		public String top3;
		public String top4;

		public OnBtnClick onBtnClick;
		/**
		 * Read only by showSelectPopWindow.
		 */
		public OnItemClick onItemClick;
		public OnFloatPopDismiss onFloatPopDismiss;// 浮窗提示的监听dismiss 的事件

		/**
		 * 展示一个按钮的popwindow
		 *
		 * @param content
		 */
		public PopwidnowBean(String content) {
			this.content = content;
		}

		/**
		 * 带5个item的Popwindow
		 *
		 * @param top0
		 * @param top1
		 * @param top2
		 * @param top3
		 * @param top4
		 */
		public PopwidnowBean(String top0, String top1, String top2, String top3, String top4) {
			this.top0 = top0;
			this.top1 = top1;
			this.top2 = top2;
			this.top3 = top3;
			this.top4 = top4;
		}

		/**
		 * 创建popwindow
		 *
		 * @param content
		 * @param firstBtnName
		 * @param secondBtnName
		 */
		public PopwidnowBean(String content, String firstBtnName, String secondBtnName) {
			this.content = content;
			this.firstBtnName = firstBtnName;
			this.secondBtnName = secondBtnName;
		}

	}

	/**
	 * Fired by the floating notice only when it is still showing at its 1500 ms timeout.
	 */
	public static interface OnFloatPopDismiss {
		void onPopDismiss();
	}

	/**
	 * Inner (non-static) class, so an instance needs an enclosing CommonPopwindow; every hook
	 * defaults to doing nothing, so callers override only the ones they need.
	 */
	public abstract class OnItemClick {
		public void onTop0Click() {
		}// top0点击事件

		public void onTop1Click() {
		}// top1点击事件

		public void onTop2Click() {
		}// top2 点击事件

		public void onTop3Click() {
		}// top3点击事件

		public void onTop4Click() {
		}// top4点击事件

		public void onCancleClick() {
		}// 点击取消事件
	}

	/**
	 * 一个浮窗
	 *
	 * @param context
	 * @param popwindowBean
	 */
	public static void showFloatingPopWindow(Context context, final PopwidnowBean popwindowBean) {
		// Shows the notice at once; if showAtLocation throws, one retry is posted to the shared
		// handler after 120 ms, which removeMessage can cancel.
		final View popuview = View.inflate(context, R.layout.find_floating_popup, null);
		TextView tv_content = (TextView) popuview.findViewById(R.id.tv_content);
		tv_content.setText(popwindowBean.content);
		final CommonPopwindow cpw = new CommonPopwindow(context);
		cpw.setPopWindowView(popuview);
		try {
			cpw.showAtLocation(popuview, Gravity.TOP | Gravity.LEFT, 0, 0);
		} catch (Exception e) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						cpw.showAtLocation(popuview, Gravity.TOP | Gravity.LEFT, 0, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 120);
		}
		// After 1500 ms the notice closes itself and calls onPopDismiss, but only if it is still
		// showing; a notice already dismissed or never shown produces no callback.
		popuview.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (cpw.isShowing()) {
					cpw.dismiss();
					if (popwindowBean.onFloatPopDismiss != null) {
						popwindowBean.onFloatPopDismiss.onPopDismiss();
					}
				}
			}
		}, 1500);
	}

	/**
	 * 带5个item的popwindow
	 *
	 * @param context
	 * @param popwindowBean
	 * @return
	 */
	public static PopupWindow showSelectPopWindow(Context context, final PopwidnowBean popwindowBean) {
		// Returns the window so the caller can dismiss it after handling a choice.
		final View popuview = View.inflate(context, R.layout.find_more_btn_popup, null);
		final View ll_contianer = popuview.findViewById(R.id.ll_contianer);
		final View tv_cancle = popuview.findViewById(R.id.tv_cancle);
		final TextView tv_top0 = (TextView) popuview.findViewById(R.id.tv_top0);
		TextView tv_top1 = (TextView) popuview.findViewById(R.id.tv_top1);
		TextView tv_top2 = (TextView) popuview.findViewById(R.id.tv_top2);
		TextView tv_top3 = (TextView) popuview.findViewById(R.id.tv_top3);
		TextView tv_top4 = (TextView) popuview.findViewById(R.id.tv_top4);
		tv_top0.setText(popwindowBean.top0);
		tv_top1.setText(popwindowBean.top1);
		tv_top2.setText(popwindowBean.top2);
		tv_top3.setText(popwindowBean.top3);
		tv_top4.setText(popwindowBean.top4);
		// Example: a bean built with top0 set to a label and the other four null shows just one
		// item above the cancel view.
		tv_top0.setVisibility(StringTool.isNotNull(popwindowBean.top0) ? View.VISIBLE : View.GONE);
		tv_top1.setVisibility(StringTool.isNotNull(popwindowBean.top1) ? View.VISIBLE : View.GONE);
		tv_top2.setVisibility(StringTool.isNotNull(popwindowBean.top2) ? View.VISIBLE : View.GONE);
		tv_top3.setVisibility(StringTool.isNotNull(popwindowBean.top3) ? View.VISIBLE : View.GONE);
		tv_top4.setVisibility(StringTool.isNotNull(popwindowBean.top4) ? View.VISIBLE : View.GONE);

		final CommonPopwindow cpw = new CommonPopwindow(context);
		cpw.setPopWindowView(popuview);
		// Tapping the root view counts as cancel, the same as tv_cancle: stop the slide-in, notify
		// onCancleClick, then dismiss.
		popuview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_contianer.clearAnimation();
				if (popwindowBean.onItemClick != null) {
					popwindowBean.onItemClick.onCancleClick();
				}
				cpw.dismiss();
			}
		});
		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_contianer.clearAnimation();
				if (popwindowBean.onItemClick != null) {
					popwindowBean.onItemClick.onCancleClick();
				}
				cpw.dismiss();

			}
		});
		// Item taps only report the choice; the window stays open until the callback or the caller
		// dismisses it.
		tv_top0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popwindowBean.onItemClick != null) {
					popwindowBean.onItemClick.onTop0Click();
				}
			}
		});
		tv_top1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popwindowBean.onItemClick != null) {
					popwindowBean.onItemClick.onTop1Click();
				}

			}
		});
		tv_top2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popwindowBean.onItemClick != null) {
					popwindowBean.onItemClick.onTop2Click();
				}

			}
		});
		tv_top3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popwindowBean.onItemClick != null) {
					popwindowBean.onItemClick.onTop3Click();
				}

			}
		});
		tv_top4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popwindowBean.onItemClick != null) {
					popwindowBean.onItemClick.onTop4Click();
				}
			}
		});
		// Slides ll_contianer up from one full height of itself below its place (Y from 1 to 0,
		// relative to self) to rest over 150 ms, slowing as it arrives.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(150);
		animation.setInterpolator(new DecelerateInterpolator());
		ll_contianer.startAnimation(animation);
		cpw.showAtLocation(popuview, Gravity.TOP | Gravity.LEFT, 0, 0);
		return cpw;
	}

}
