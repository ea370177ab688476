/*
 * Bottom comment bar for a detail screen. It inflates one layout holding an input area, a like
 * area and a comment-count area, and forwards taps on those three areas to a CustomClick callback.
 * It also offers setters for the shown counts and the like icon's state. The callback is read at
 * tap time, so it may be set before or after the widget is shown; with none set, taps do nothing.
 */
package com.cysabex.widget.find.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;

/**
 * 详情页面底部的评论区域控件。
 */
public class SendCommentWidget extends RelativeLayout {

	private Context mContext;
	//宽度和高度
	private int mLayoutWidth,mLayoutHeight;
	
	private CustomClick mCustomClick;
	public void setCustomClick(CustomClick cutomClick){
		mCustomClick = cutomClick;
	}
	
	/**
	 * One method per clickable area, called from the listeners set in setClickListener; the host
	 * decides what each tap does.
	 */
	public interface CustomClick{
		/**
		 * 评论框被点击了。
		 */
		public void commentEditorClicked();
		/**
		 * 评论btn被点击了。
		 */
		public void commentCountClicked();
		/**
		 * 喜欢被点击了。
		 */
		public void commentLikeClicked();
	}
	
	private View view;
	
	//输入框
	private View tv_comment_editor;
	//喜欢
	private View ll_detail_like;
	private View tv_detail_like_icon;
	//评论
	private View ll_detail_comment;
	
	private View tv_add;
	private View tv_emotion;
	
	private TextView tv_comment_count;
	private TextView tv_like_count;
	
	public SendCommentWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public SendCommentWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SendCommentWidget(Context context) {
		super(context);
		init(context, null);
	}
	
	private void init(Context context, AttributeSet attrs){
		mContext = context;
		mLayoutWidth = LayoutParams.MATCH_PARENT;
		mLayoutHeight = LayoutParams.WRAP_CONTENT;
		// The layout is inflated with no parent, so its root carries no LayoutParams and the
		// fallback below is what gets used: full width, wrap-content height.
		view = View.inflate(context, R.layout.find_tiezi_send_comment, null);

		tv_comment_editor = view.findViewById(R.id.tv_comment_editor);
		ll_detail_like = view.findViewById(R.id.ll_detail_like);
		tv_detail_like_icon = view.findViewById(R.id.tv_detail_like_icon);
		tv_like_count = (TextView) view.findViewById(R.id.tv_like_count);
		ll_detail_comment = view.findViewById(R.id.ll_detail_comment);
		tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);

		// Listeners are wired before the view is added, and each checks mCustomClick on every tap
		// instead of capturing it now.
		setClickListener();


		LayoutParams layoutParams = (LayoutParams)view.getLayoutParams();
		if(layoutParams==null){
			layoutParams = new LayoutParams(mLayoutWidth, mLayoutHeight);
		}
		addView(view, layoutParams);
	}

	/**
	 * Shows the count as a plain decimal string, so 0 shows "0" and a negative value is shown as
	 * given.
	 */
	public void setCommentCounts(int count) {
		tv_comment_count.setText(""+count);
		tv_comment_count.invalidate();
	}

	public void setLikeCount(int count) {
		tv_like_count.setText(""+count);
		tv_like_count.invalidate();
	}

	/**
	 * true puts the like icon in its selected state and false clears it; the like count is set
	 * separately through setLikeCount.
	 */
	public void setLikeIcon(boolean like) {
		tv_detail_like_icon.setSelected(like);
	}

	/**
	 * 设置监听器。
	 */
	private void setClickListener(){
		tv_comment_editor.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mCustomClick!=null){
					mCustomClick.commentEditorClicked();
				}
			}
		});

		ll_detail_comment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mCustomClick!=null){
					mCustomClick.commentCountClicked();
				}
			}
		});

		ll_detail_like.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mCustomClick!=null){
					mCustomClick.commentLikeClicked();
				}
			}
		});
	}
	
	/**
	 * Converts dp to px, rounding to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
	 */
	private int dip2px(int dip) {
		float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}
	
}
