/*
 * Renders recommended clubs from interestBar, skipping the first four entries and showing at most
 * four more rows. Each row shows a NEW/HOT corner mark, the name, a logo loaded at 40dp, a join
 * button and an optional featured post with its reply count. Join checks login at click time: a
 * logged-in user triggers JoinBarTool, and on success the row animates out, is removed and
 * reported through RemoveItem. A logged-out user goes to the login screen instead. Callers set the
 * list and then call bindLinearLayout or notifyDataChange, which rebuild every row from scratch.
 */
package com.cysabex.widget.find.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.bar.SnsClubResponse;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.tool.EmotionUtil;
import com.cysabex.widget.find.tool.JoinBarTool;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;

public class BarLinearLayout extends LinearLayout {

	/**
	 * setInterestBar stores the caller's list itself and getInterestBar returns it, so both sides
	 * share one list.
	 */
	private ArrayList<SnsClubResponse> interestBar = new ArrayList<SnsClubResponse>();
	private ImageLoaderUtils imageLoaderUtils;
	private NetConnect netConnect;
	private Context context;
	/**
	 * Called without a null check when a join animation ends, so it must be set before any join
	 * succeeds.
	 */
	private RemoveItem removeItem;//移除item时回调
	/**
	 * A single Animation instance serves all rows; each successful join replaces its listener
	 * before starting it on that row.
	 */
	private Animation animation;//移除item时的动画

	public RemoveItem getRemoveItem() {
		return removeItem;
	}

	public void setRemoveItem(RemoveItem removeItem) {
		this.removeItem = removeItem;
	}

	public BarLinearLayout(Context context) {
		this(context, null);
	}

	public BarLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		netConnect = new NetConnect();
		imageLoaderUtils = ImageLoaderUtils.getInstance(context);
		animation = AnimationUtils.loadAnimation(context, R.anim.find_bar_listview_remove);
	}

	public ArrayList<SnsClubResponse> getInterestBar() {
		return interestBar;
	}

	public void setInterestBar(ArrayList<SnsClubResponse> interestBar) {
		this.interestBar = interestBar;
	}

	public void bindLinearLayout() {
		// All rows are discarded and re-inflated on each bind, so no row state carries over.
		removeAllViews();
		int length;
		// 除去已显示的4条后,剩余多于4条时显示4条,否则显示剩余条数
		if ((interestBar.size() - 4) > 4) {
			length = 4;
		} else {
			// Math.max keeps length at zero for four or fewer items. For example, size 3 gives 0
			// rows, size 6 gives 2 (indices 4 and 5), and size 10 gives the capped 4 (indices
			// 4–7).
			length = Math.max(0, interestBar.size() - 4);
		}

		for (int i = 4; i < length + 4; i++) {
			// The loop index is the real list index, so listeners capture it as tem.
			final int tem = i;
			View view = LayoutInflater.from(context).inflate(R.layout.find_bar_linearlayout_interest_item,null);
			ImageView iv_icon = (ImageView) view.findViewById(R.id.find_myclub_img);
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			TextView tv_review = (TextView) view.findViewById(R.id.tv_review);
			TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
			TextView tv_join = (TextView) view.findViewById(R.id.tv_join);
			LinearLayout ll_tiezi = (LinearLayout) view.findViewById(R.id.ll_tiezi);
			View view_fenge = view.findViewById(R.id.view_fenge);
			// 圈子右上角标记
			TextView tv_corner = (TextView) view.findViewById(R.id.find_myclub_cornermark);

			// corner 2 shows NEW, 1 shows HOT, and any other value hides the mark.
			if (interestBar.get(i).corner == 2) {
				tv_corner.setVisibility(View.VISIBLE);
				tv_corner.setTextColor(0xffff0000);
				tv_corner.setText("NEW");
				tv_corner.setBackgroundResource(R.drawable.find_bar_corner_mark_bg_frame);
			} else if (interestBar.get(i).corner == 1) {
				tv_corner.setVisibility(View.VISIBLE);
				tv_corner.setTextColor(0xffff0000);
				tv_corner.setText("HOT");
				tv_corner.setBackgroundResource(R.drawable.find_bar_corner_mark_bg_frame);
			} else {
				tv_corner.setVisibility(View.GONE);
			}
			// Every row starts in the not-joined style with the default logo background.
			tv_join.setText("+ 加入");
			tv_join.setBackgroundResource(R.drawable.find_bar_interest_join);
			tv_join.setTextColor(0xffff9b26);
			iv_icon.setBackgroundResource(R.drawable.find_bar_logo_default);

			tv_join.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (UserTool.isLogin()) {
						// 加入吧社
						JoinBarTool.joinBar(context, netConnect,interestBar.get(tem).id, new JoinBarTool.JoinCallBack() {
									@Override
									public void joinSuc() {
										CommonPopwindow.showFloatingPopWindow(context, new PopwidnowBean("加入成功"));
										// When the fade finishes, the row leaves the layout and
										// tem, the index within the full list (always 4 or more),
										// goes to the callback.
										animation.setAnimationListener(new Animation.AnimationListener() {
											
											@Override
											public void onAnimationStart(Animation animation) {
												
											}
											
											@Override
											public void onAnimationRepeat(Animation animation) {
												
											}
											
											@Override
											public void onAnimationEnd(Animation animation) {
												animation.cancel();
												view.clearAnimation();
												removeView(view);
												removeItem.onItemRemove(tem);
											}
										});
										view.startAnimation(animation);
									}
									@Override
									public void joinFail(String result) {
										CommonPopwindow.showFloatingPopWindow(context, new PopwidnowBean(result));
									}
								});

					} else {//用户未登录时跳转登录
						Intent intent = new Intent();
						intent.putExtra("LOGIN_BET", "2");
						// The login screen is opened by UI key with request code 1 and the
						// LOGIN_BET extra set to "2".
						ActivityTool.toHostNativeByUikeyForResult(context,"uikey_user_login", intent, 1);
					}
				}
			});
			
			
			// Without a featured post, the content and review texts are emptied and the divider is
			// hidden.
			if (interestBar.get(i).prime != null) {
				SpannableStringBuilder conString = EmotionUtil.getSpannableString(context, interestBar.get(i).prime.title);
				tv_content.setText(conString);
				tv_review.setText(interestBar.get(i).prime.replyCount + "评");
				view_fenge.setVisibility(View.VISIBLE);
			} else {
				view_fenge.setVisibility(View.GONE);
				tv_content.setText("");
				tv_review.setText("");
			}

			tv_name.setText(interestBar.get(i).name);
			OnClickListener toBarOnclick=new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.putExtra("clubId", interestBar.get(tem).id);
				}
			};
			//进入帖子回复
			OnClickListener toReviewOnclick=new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the post detail with clubId and msgId only when a featured post
					// exists.
					if (interestBar.get(tem).prime != null) {
						Intent intent=new Intent(context,FindTieziDetailUI.class);
						intent.putExtra("clubId", interestBar.get(tem).id);
						intent.putExtra("msgId",interestBar.get(tem).prime.id);
						context.startActivity(intent);
					}
				}
			};
			
			iv_icon.setOnClickListener(toBarOnclick);
			tv_name.setOnClickListener(toBarOnclick);
			ll_tiezi.setOnClickListener(toReviewOnclick);
			
			ImageBean temBean=new ImageBean(interestBar.get(tem).logoPath, UiTool.dpToPx(40), UiTool.dpToPx(40), 1, 2);
			// The default logo bitmap is shown while the remote logo loads.
			temBean.defaultLoadingBitmap = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.find_bar_logo_default);
			imageLoaderUtils.loadImage(temBean,iv_icon);
			addView(view);
		}
	}

	/**
	 * 刷新数据
	 */
	public void notifyDataChange() {
		bindLinearLayout();
	}

	/**
	 * position is the index in interestBar, not the child index in this layout.
	 */
	public interface RemoveItem {
		public void onItemRemove(int position);
	}
}
