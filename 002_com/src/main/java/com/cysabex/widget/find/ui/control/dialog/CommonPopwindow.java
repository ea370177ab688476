/*
 * Builds, shows and dismisses popup windows whose text and callbacks come from a PopwidnowBean:
 * one- and two-button prompts, a delayed loading popup, a floating message that closes itself, a
 * sliding list of titles, a small row of buttons, and an older menu with six fixed slots. Each
 * static show method inflates a layout and passes it through setPopWindowView, which makes the
 * window focusable and screen-sized. It then wires listeners that report taps to the bean's
 * callback, and shows the window with showAtLocation at offset 0,0. Delayed shows and retries go
 * through one static Handler shared by every instance, so dismiss and removeMessage decide which
 * pending shows still run.
 */
package com.cysabex.widget.find.ui.control.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

public class CommonPopwindow extends PopupWindow {

	/**
	 * Shared by every popup. removeMessage() clears all of its pending callbacks, including a
	 * loading popup's delayed show and a floating popup's retry; dismiss() clears only its own
	 * pending show.
	 */
	private static Handler mHandler = new Handler();
	/**
	 * Set only by showLoadingPopWindow and null for every other popup; dismiss passes it to the
	 * shared handler so a show that has not run yet is cancelled.
	 */
	private Runnable pendingShow;
	private LayoutInflater inflater;
	private Context context;
	public int popType = 0;
	public TextView tvInfo;

	/**
	 * Each constructor keeps the inflater and context: setPopWindowView needs the context for the
	 * background, and the static show methods use the inflater.
	 */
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
	 * Gives the window a non-null, empty BitmapDrawable background and match-parent size, so the
	 * content covers the screen; a caller that wants another size must set it after this call, as
	 * showCopyStylePopWindow does.
	 */
	private void setPopWindowView(View layout) {
		setContentView(layout);
		setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Returns null and shows nothing when context or bean is null; null content or button name is
	 * shown as an empty string. The tap dismisses first and then calls onFirstClick, so the
	 * callback runs with the window already closing.
	 */
	public static CommonPopwindow showOneBtnPopWindow(Context context, final PopwidnowBean popwindowBean) {
		CommonPopwindow cpw = null;
		if (context != null && popwindowBean != null) {
			cpw = new CommonPopwindow(context);
			View viewPop = cpw.inflater.inflate(R.layout.find_one_btn_popup, null);
			cpw.setPopWindowView(viewPop);
			TextView tvContent = (TextView) viewPop.findViewById(R.id.tv_content);
			TextView tvRight = (TextView) viewPop.findViewById(R.id.tv_right);
			tvContent.setText(StringTool.getDefultNotNullStr(popwindowBean.content, ""));
			tvRight.setText(StringTool.getDefultNotNullStr(popwindowBean.firstBtnName, ""));
			// cpw is reassigned above, so the anonymous listener needs this final copy.
			final CommonPopwindow popwindow = cpw;
			tvRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popwindow.dismiss();
					if(popwindowBean.onBtnClick != null){
						popwindowBean.onBtnClick.onFirstClick();
					}
				}
			});
			cpw.showAtLocation(viewPop, Gravity.TOP | Gravity.LEFT, 0, 0);
		}
		return cpw;
	}
	
		/**
		 * Same contract as the one-button popup: the left button maps to onFirstClick and the
		 * right to onSecondClick, each after dismissing.
		 */
		public static CommonPopwindow showTwoBtnPopWindow(Context context, final PopwidnowBean popwindowBean) {
		CommonPopwindow cpw = null;
		if (context != null && popwindowBean != null) {
			cpw = new CommonPopwindow(context);
			View viewPop = cpw.inflater.inflate(R.layout.find_two_btn_popup, null);
			cpw.setPopWindowView(viewPop);
			TextView tvContent = (TextView) viewPop.findViewById(R.id.tv_content);
			TextView tvLeft = (TextView) viewPop.findViewById(R.id.tv_left);
			TextView tvRight = (TextView) viewPop.findViewById(R.id.tv_right);
			tvContent.setText(StringTool.getDefultNotNullStr(popwindowBean.content, ""));
			tvLeft.setText(StringTool.getDefultNotNullStr(popwindowBean.firstBtnName, ""));
			final CommonPopwindow popwindow = cpw;
			tvLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popwindow.dismiss();
					if(popwindowBean.onBtnClick != null){
						popwindowBean.onBtnClick.onFirstClick();
					}
				}
			});
			tvRight.setText(StringTool.getDefultNotNullStr(popwindowBean.secondBtnName, ""));
			tvRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popwindow.dismiss();
					if(popwindowBean.onBtnClick != null){
						popwindowBean.onBtnClick.onSecondClick();
					}
				}
			});
			cpw.showAtLocation(viewPop, Gravity.TOP | Gravity.LEFT, 0, 0);
		}
		return cpw;
	}

	/**
	 * Returns the window before it is visible; the show runs 120 ms later on the shared handler.
	 * Calling dismiss within those 120 ms removes the pending show, so the popup never appears. An
	 * exception during the delayed show is swallowed and leaves it unshown.
	 */
	public static CommonPopwindow showLoadingPopWindow(Context context) {
		CommonPopwindow cpw = null;
		if (context != null) {
			final View popuview = View.inflate(context, R.layout.find_loading_popwindow, null);
			cpw = new CommonPopwindow(context);
			cpw.setPopWindowView(popuview);
			final CommonPopwindow popwindow = cpw;
			// Shown with a short delay so the anchor window is ready
			popwindow.pendingShow = new Runnable() {
				@Override
				public void run() {
					try {
						popwindow.showAtLocation(popuview, Gravity.TOP | Gravity.LEFT, 0, 0);
					} catch (Exception e) {
					}
				}
			};
			mHandler.postDelayed(popwindow.pendingShow, 120);
		}
		return cpw;
	}

	/**
	 * A null token makes the handler drop every queued callback and message, whichever popup
	 * posted them.
	 */
	public static void removeMessage() {
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * The pending show is removed before super.dismiss, so a loading popup dismissed during its
	 * delay stays closed. Exceptions from either call are swallowed, so dismissing a window that
	 * is not showing does not throw.
	 */
	@Override
	public void dismiss() {
		try {
			mHandler.removeCallbacks(pendingShow);
			super.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * Tries to show at once and, if that throws, retries once 120 ms later on the shared handler.
	 * A separate timer on the content view closes it 1500 ms after this call. With a retry, the
	 * window is therefore visible for about 1380 ms. Content is set without the empty-string
	 * fallback the button popups use.
	 */
	public static void showFloatingPopWindow(Context context, final PopwidnowBean popwindowBean) {
		if (context != null && popwindowBean != null) {
			final View popuview = View.inflate(context, R.layout.find_floating_popup, null);
			TextView tv_content = (TextView) popuview.findViewById(R.id.tv_content);
			tv_content.setText(popwindowBean.content);
			final CommonPopwindow cpw = new CommonPopwindow(context);
			cpw.setPopWindowView(popuview);
			try {
				cpw.showAtLocation(popuview, Gravity.TOP | Gravity.LEFT, 0, 0);
			} catch (Exception e1) {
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
			popuview.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						// The dismiss callback fires only when this timer closes a window that is
						// still showing; a window closed earlier, or never shown, reports nothing.
						if (cpw.isShowing()) {
							cpw.dismiss();
							if(popwindowBean.onFloatPopDismiss != null){
								popwindowBean.onFloatPopDismiss.onPopDismiss();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 1500);
		}

	}

	/**
	 * Called after the floating popup's timed dismissal.
	 */
	public interface OnFloatPopDismiss {
		void onPopDismiss();
	}

	/**
	 * Nothing here checks for null, so a null context, bean or titles array throws. Only titles
	 * that pass isNotNull become rows, and the callback gets the title string, not its index. For
	 * example, titles {"A", null, "B"} produce two rows, and tapping the second reports "B".
	 */
	public static CommonPopwindow showNewSelectPopWindow(Context context, final PopwidnowBean popwindowBean) {
		final View popuview = View.inflate(context, R.layout.find_more_btn_new_pop, null);
		final View tv_cancle = popuview.findViewById(R.id.tv_cancle);
		final View ll_contianer = popuview.findViewById(R.id.ll_container);
		LinearLayout ll_title_container = (LinearLayout) popuview.findViewById(R.id.ll_title_container);
		String titles[] = popwindowBean.titles;
		int length = titles.length;
		final CommonPopwindow cpw = new CommonPopwindow(context);
		cpw.setPopWindowView(popuview);
		for (int i = 0; i < length; i++) {
			if (StringTool.isNotNull(titles[i])) {
				View view = View.inflate(context, R.layout.find_more_btn_new_item, null);
				TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
				ll_title_container.addView(view);
				tv_title.setText(titles[i]);
				// The title is stored as the row's tag so the shared listener can recover which
				// row was tapped.
				tv_title.setTag(titles[i]);
				tv_title.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cpw.dismiss();
						if(popwindowBean.onNewItemClick != null){
							String title = (String) v.getTag();
							popwindowBean.onNewItemClick.onOtherItemClick(v, title);
						}
					}
				});
			}
		}
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops the slide-in if it is still running before the window closes.
				ll_contianer.clearAnimation();
				cpw.dismiss();
				if (popwindowBean.onNewItemClick != null) {
					// Cancel reports a fixed literal instead of a title, so listeners tell cancel
					// apart only by comparing with this string; a title with the same text reports
					// the same value.
					popwindowBean.onNewItemClick.onOtherItemClick(v, "取消");
				}
			}
		});

		// The Y start of 1 relative to self puts the container one full height below its place,
		// and it slides up over 150 ms, slowing toward the end.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(150);
		animation.setInterpolator(new DecelerateInterpolator());
		ll_contianer.startAnimation(animation);
		cpw.showAtLocation(popuview, Gravity.TOP | Gravity.LEFT, 0, 0);
		return cpw;
	}

	/**
	 * Shared by the title list and the copy-style row; title is the text of the tapped item.
	 */
	public interface OnNewItemClick {
		void onOtherItemClick(View view, String title);

	}

	/**
	 * Titles must be non-null, and an empty array builds an empty row. The window is resized after
	 * setPopWindowView to wrap its width and be 40 dp high, then shown centred. Each button is 60
	 * dp wide, with a 1-pixel white divider between neighbours only. For example, three titles
	 * give five children: button, divider, button, divider, button.
	 */
	public static void showCopyStylePopWindow(Context context, final PopwidnowBean popwindowBean) {
		if(context != null && popwindowBean != null && popwindowBean.titles != null){
			final int size = popwindowBean.titles.length;
			LinearLayout popuview = (LinearLayout) View.inflate(context, R.layout.find_comment_style_pw, null);
			popuview.setGravity(Gravity.CENTER_VERTICAL);
			final CommonPopwindow cpw = new CommonPopwindow(context);
			cpw.setPopWindowView(popuview);
			cpw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			cpw.setHeight(UiTool.dpToPx(context, 40));
			for (int i = 0; i < size; i++) {
				// Captures the index so each listener reports its own title from the bean's array
				// when tapped.
				final int j = i;
				TextView tv_btn = new TextView(context);
				tv_btn.setGravity(Gravity.CENTER);
				tv_btn.setTextColor(Color.WHITE);
				tv_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tv_btn.setText(popwindowBean.titles[i]);
				tv_btn.setBackgroundResource(R.drawable.find_comment_popup_item_bg);
				popuview.addView(tv_btn, UiTool.dpToPx(context, 60), ViewGroup.LayoutParams.MATCH_PARENT);
				if(i != size-1){
					TextView divider = new TextView(context);
					divider.setBackgroundColor(Color.WHITE);
					popuview.addView(divider, 1, ViewGroup.LayoutParams.MATCH_PARENT);
				}
				tv_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cpw.dismiss();
						if(popwindowBean.onNewItemClick != null){
							popwindowBean.onNewItemClick.onOtherItemClick(v, popwindowBean.titles[j]);
						}
					}
				});
			}
			cpw.showAtLocation(popuview, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Shows six fixed slots, each visible only when its text passes isNotNull. Tapping the
	 * background or the cancel view calls onCancleClick before dismissing. Slot taps do not
	 * dismiss, so the window stays open until dismiss is called on the returned window.
	 */
	@Deprecated
	public static CommonPopwindow showSelectPopWindow(Context context, final PopwidnowBean popwindowBean) {
		final View popuview = View.inflate(context, R.layout.find_more_btn_popup, null);
		final View ll_contianer = popuview.findViewById(R.id.ll_contianer);
		final View tv_cancle = popuview.findViewById(R.id.tv_cancle);
		TextView tv_top0 = (TextView) popuview.findViewById(R.id.tv_top0);
		TextView tv_top1 = (TextView) popuview.findViewById(R.id.tv_top1);
		TextView tv_top2 = (TextView) popuview.findViewById(R.id.tv_top2);
		TextView tv_top3 = (TextView) popuview.findViewById(R.id.tv_top3);
		TextView tv_top4 = (TextView) popuview.findViewById(R.id.tv_top4);
		TextView tv_top5 = (TextView) popuview.findViewById(R.id.tv_top5);
		tv_top0.setText(popwindowBean.top0);
		tv_top1.setText(popwindowBean.top1);
		tv_top2.setText(popwindowBean.top2);
		tv_top3.setText(popwindowBean.top3);
		tv_top4.setText(popwindowBean.top4);
		tv_top5.setText(popwindowBean.top5);

		tv_top0.setVisibility(StringTool.isNotNull(popwindowBean.top0) ? View.VISIBLE : View.GONE);
		tv_top1.setVisibility(StringTool.isNotNull(popwindowBean.top1) ? View.VISIBLE : View.GONE);
		tv_top2.setVisibility(StringTool.isNotNull(popwindowBean.top2) ? View.VISIBLE : View.GONE);
		tv_top3.setVisibility(StringTool.isNotNull(popwindowBean.top3) ? View.VISIBLE : View.GONE);
		tv_top4.setVisibility(StringTool.isNotNull(popwindowBean.top4) ? View.VISIBLE : View.GONE);
		tv_top5.setVisibility(StringTool.isNotNull(popwindowBean.top5) ? View.VISIBLE : View.GONE);
		final CommonPopwindow cpw = new CommonPopwindow(context);
		cpw.setPopWindowView(popuview);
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
		tv_top5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popwindowBean.onItemClick != null) {
					popwindowBean.onItemClick.onTop5Click();
				}
			}
		});
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(150);
		animation.setInterpolator(new DecelerateInterpolator());
		ll_contianer.startAnimation(animation);
		cpw.showAtLocation(popuview, Gravity.TOP | Gravity.LEFT, 0, 0);
		return cpw;
	}

	/**
	 * All callbacks are empty defaults, so a subclass overrides only the slots it uses. Because it
	 * is an inner, non-static class, creating one needs an enclosing CommonPopwindow instance.
	 */
	@Deprecated
	public abstract class OnItemClick {
		public void onTop0Click() {
		};

		public void onTop1Click() {
		};

		public void onTop2Click() {
		};

		public void onTop3Click() {
		};

		public void onTop4Click() {
		};

		public void onTop5Click() {
		};

		public void onCancleClick() {
		};
	}

	/**
	 * onFirstClick serves the one-button popup and the left button of the two-button popup;
	 * onSecondClick serves only the right button.
	 */
	public interface  OnBtnClick{
		void onFirstClick();
		void onSecondClick();
	}
}
