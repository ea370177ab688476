/*
 * Binds a list of post comments to recycled rows and shows a per-row action menu. The owner must
 * call setCommentData and setTieZiDeailBean before the list draws, because getCount, getView and
 * the popup all read both. getView fills a ViewHolder and sizes any attached image. It then wires
 * avatar, like, quoted-reply and row clicks, which call network tools or open other screens. A row
 * click calls showCommentPW, which picks menu buttons from the post's userStatus and the comment's
 * owner.
 */
package com.cysabex.widget.find.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.domain.content.FindContentImgBean;
import com.cysabex.widget.find.domain.detail.FindQueryStatusBean;
import com.cysabex.widget.find.domain.detail.FindReplayBean;
import com.cysabex.widget.find.domain.detail.FindTieZiDetailBean;
import com.cysabex.widget.find.tool.EmotionUtil;
import com.cysabex.widget.find.tool.FindLaudMsgTool;
import com.cysabex.widget.find.tool.FindQueryStatusTool;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.tool.TieZiDetailTool;
import com.cysabex.widget.find.ui.activity.community.FindUserHomeUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.ImageViewDetailUI;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

	/**
	 * Host screen. It supplies resources, the image loader, the network connection and the context
	 * for every screen launch and popup.
	 */
	private BaseUI baseUI;
	
	/**
	 * Every row comes from this list, including the hot ones, which sit at its front.
	 */
	private ArrayList<FindReplayBean.ReplayItemBean> commentsLists;// 存放评论数据的集合
	/**
	 * Only this list's size is read. The first hotComments.size() rows of commentsLists are drawn
	 * as hot.
	 */
	private ArrayList<FindReplayBean.ReplayItemBean> hotComments;// 存放热门评论数据的集合

	/**
	 * Created on the first avatar click, then shared by all rows.
	 */
	private FindQueryStatusTool queryStatusTool;
	
	private int screenWidth;
	/**
	 * Screen width minus 70dp. Example: a 1080px screen at density 3 gives 1080 - 210 = 870px, the
	 * widest a comment image may be drawn.
	 */
	private int comment_img_max_width;

	/**
	 * Read in getView for the author label and in showCommentPW for userStatus and msgInfo. A null
	 * value fails at the first bind.
	 */
	private FindTieZiDetailBean mTieZiDetailBean;
	
    /**
     * Measures the image width limit once, since the screen width is fixed for the adapter's life.
     */
    public CommentAdapter(BaseUI baseUI) {
        this.baseUI = baseUI;
		screenWidth = baseUI.getResources().getDisplayMetrics().widthPixels;
		comment_img_max_width = (int) (screenWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,70,baseUI.getResources().getDisplayMetrics()));
        
    }
    /**
     * Stores the given lists without copying them, so later changes to them show after
     * notifyDataSetChanged.
     */
    public void setCommentData(ArrayList<FindReplayBean.ReplayItemBean> commentsLists,ArrayList<FindReplayBean.ReplayItemBean> hotComments) {
		this.commentsLists = commentsLists;
		this.hotComments = hotComments;
	}
	public void setTieZiDeailBean(FindTieZiDetailBean mTieZiDetailBean){
		this.mTieZiDetailBean = mTieZiDetailBean;
	}
	
    /**
     * Builds or reuses a row, then fills it from commentsLists.get(position).
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 1.复用convertView
        if (convertView == null) {
            // 2.创建holder对象
            holder = new ViewHolder();
            // 3.初始化布局
            convertView = View.inflate(baseUI, R.layout.find_tiezi_detail_comment_style, null);
            // 4.通过holder缓存ui控件引用 findViewById
            holder.tv_head_img = (TextView) convertView.findViewById(R.id.tv_head_img);
            holder.icon_v = convertView.findViewById(R.id.icon_v);
            holder.tv_person_name = (TextView) convertView.findViewById(R.id.tv_person_name);
            holder.tv_guanzhu_desc = (TextView) convertView.findViewById(R.id.tv_guanzhu_desc);
            holder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            holder.rl_comment_container = convertView.findViewById(R.id.rl_comment_container);
            holder.rl_comment_img = (ImageView) convertView.findViewById(R.id.rl_comment_img);
            holder.tv_time_comment = (TextView) convertView.findViewById(R.id.tv_time_comment);
            holder.tv_hot_tag = (TextView) convertView.findViewById(R.id.tv_hot_tag);
            holder.tv_herat_like = (TextView) convertView.findViewById(R.id.tv_herat_like);
            holder.tv_like_count = (TextView) convertView.findViewById(R.id.tv_like_count);
            holder.rl_be_replayed_container = convertView.findViewById(R.id.rl_be_replayed_container);
            holder.tv_be_replayed_comment_content = (TextView) convertView.findViewById(R.id.tv_be_replayed_comment_content);
            holder.rl_be_replayed_comment_img = (ImageView) convertView.findViewById(R.id.rl_be_replayed_comment_img);
            holder.tv_line_divider_normal = (TextView) convertView.findViewById(R.id.tv_line_divider_normal);
			holder.ll_line_divider_latest_comment = convertView.findViewById(R.id.ll_line_divider_latest_comment);
            //将holder绑定到convertView
            convertView.setTag(holder);
        } else {
            //从convertView中获取holder
            holder = (ViewHolder) convertView.getTag();
        }
		// Every field is set back to its empty state here because the later code only sets some of
		// them. Without this, a recycled row would keep the previous comment's image, reply box,
		// hot tag or divider.
		holder.tv_head_img.setBackgroundResource(R.drawable.find_user_head_img_default);
        holder.tv_person_name.setText("");
        holder.tv_time_comment.setText("");
        holder.tv_guanzhu_desc.setText("");
        holder.tv_comment_content.setText("");
        holder.tv_like_count.setText("");
        holder.rl_comment_img.setBackgroundDrawable(null);
        holder.rl_comment_img.setVisibility(View.GONE);
		// Sizes are reset to WRAP_CONTENT so a fixed size from an earlier image does not carry
		// over when this comment has none.
		final ViewGroup.LayoutParams commentImgParams = holder.rl_comment_img.getLayoutParams();
		commentImgParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		commentImgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.tv_herat_like.setSelected(false);
		// Clicks go to the heart's parent, so the whole like area responds.
		View tv_herat_like_parent = (View) holder.tv_herat_like.getParent();
        holder.tv_be_replayed_comment_content.setText("");
        holder.rl_be_replayed_comment_img.setBackgroundDrawable(null);
        holder.rl_be_replayed_comment_img.setVisibility(View.GONE);
		final ViewGroup.LayoutParams repliedImgParams = holder.rl_be_replayed_comment_img.getLayoutParams();
		repliedImgParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		repliedImgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.rl_be_replayed_container.setVisibility(View.GONE);
        holder.tv_line_divider_normal.setVisibility(View.VISIBLE);
        holder.ll_line_divider_latest_comment.setVisibility(View.GONE);
        // The item is declared final because the click listeners and network callbacks below
        // capture it.
        final 
		FindReplayBean.ReplayItemBean replayItemBean = commentsLists.get(position); 
		//加载头像
		if(StringTool.isNotNull(replayItemBean.headUrl)){
			// Loads the avatar as a 100dp square. With no headUrl, the default background set
			// above remains.
			ImageBean data = new ImageBean(replayItemBean.headUrl, UiTool.dpToPx(baseUI,100), UiTool.dpToPx(baseUI,100), 1);
			baseUI.getImageLoaderUtils().loadImage(data,holder.tv_head_img);
        }
        //加载大V
		holder.icon_v.setVisibility(replayItemBean.famousFlag == 1 ? View.VISIBLE : View.GONE);
        //昵称
        holder.tv_person_name.setText(replayItemBean.author);
        //认证内容
        final String authorStatus = replayItemBean.authorStatus;
		// Compares member ids to mark comments written by the post's own author.
		holder.tv_guanzhu_desc.setText(replayItemBean.memberId == mTieZiDetailBean.msgInfo.memberId ? "(作者 )" : "");
        //发布时间
        holder.tv_time_comment.setText(replayItemBean.publishTime);
        //评论内容
		SpannableStringBuilder contentSpan = EmotionUtil.getSpannableString(baseUI,replayItemBean.content);
		holder.tv_comment_content.setText(contentSpan);
		//回复点赞次数
		holder.tv_like_count.setText(""+replayItemBean.likeCount);
		// The tag links the view to the item it shows. The like callback reads it to tell whether
		// this row still shows the same comment.
		holder.tv_like_count.setTag(replayItemBean);
        //点赞
        boolean hasLike = replayItemBean.hasLike;
        // Both heart and hot tag get the like state because which one is visible is only decided
        // further down.
        holder.tv_herat_like.setSelected(hasLike);
        holder.tv_hot_tag.setSelected(hasLike);
        holder.tv_herat_like.setVisibility(View.VISIBLE);
        holder.tv_hot_tag.setVisibility(View.GONE);
        //评论图片
        if(replayItemBean.mediaOptionList != null && !replayItemBean.mediaOptionList.isEmpty()){
            holder.rl_comment_img.setVisibility(View.VISIBLE);
			// Only the first image is shown.
			final FindContentImgBean imgBean = replayItemBean.mediaOptionList.get(0);
			// Called before getHeight and getWidth are read.
			imgBean.setWidthAndHeight();
			int srcHeight = imgBean.getHeight();
			int srcWidth = imgBean.getWidth();
			int desHeight;
			int desWidth;
			// The ratio keeps the aspect when the width changes. Example: 1200x900 gives 1.333.
			float ratio = 1.0f * srcWidth / srcHeight;
			// There are three cases. A wider image shrinks to the limit. A width above 40% of the
			// limit but under it is set to exactly 40%. Anything else keeps its source size. With
			// a limit of 870: 1200 becomes 870, 500 becomes 348, and 300 stays 300. A width equal
			// to the limit falls to the last case.
			if(srcWidth > comment_img_max_width){
				desWidth = comment_img_max_width;
				desHeight = (int) (desWidth / ratio);
			}else if(srcWidth < comment_img_max_width && srcWidth > 0.4f * comment_img_max_width){
				desWidth = (int) (0.4f * comment_img_max_width);
				desHeight = (int) (desWidth / ratio);
			}else{
				desWidth = srcWidth;
				desHeight = srcHeight;
			}
			boolean needCrop = false;
			// Heights over 400px are capped. Example: 1200x900 scales to 870x652, so it is shown
			// 400 high with CENTER_CROP. 300x200 stays FIT_XY.
			if(desHeight > 400){
				needCrop = true;
			}
			ImageView comment_img = holder.rl_comment_img;
			commentImgParams.width = desWidth;
			commentImgParams.height = needCrop ? 400 : desHeight;
			holder.rl_comment_img.requestLayout();
			comment_img.setBackgroundColor(Color.parseColor("#f3f3f3"));
			comment_img.setScaleType(needCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
			// The load asks for the uncropped desHeight even when the view is capped at 400.
			ImageBean data = new ImageBean(imgBean.path, desWidth, desHeight, 0);
			baseUI.getImageLoaderUtils().loadImage(data, comment_img);
    		// Opens the full-screen viewer with just this image at index 0.
    		holder.rl_comment_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Activities are started from the Activity that ActivityTool.getDlActivity
					// returns, not from baseUI.
					Activity plugAct = ActivityTool.getDlActivity(baseUI, 1);
					Intent intent = new Intent(plugAct, ImageViewDetailUI.class);
					ArrayList<String> paths = new ArrayList<String>();
					paths.add(imgBean.path);
					intent.putExtra("img_urls", paths);
					intent.putExtra("currentIndex", 0);
					plugAct.startActivity(intent);
				}
			});
        }
        
        // msg is the earlier comment this one answers. Without it, the quoted box stays hidden.
        FindReplayBean.SecondRepalyItemBean msg = replayItemBean.msg;
        if(msg==null){
        	holder.rl_be_replayed_container.setVisibility(View.GONE);
        }else{
        	holder.rl_be_replayed_container.setVisibility(View.VISIBLE);
        	// When showFlag is 1, only the placeholder text shows, and the quoted image is
        	// skipped.
        	if(msg.showFlag == 1){
        		//已被删除
        		holder.tv_be_replayed_comment_content.setText("该评论已被删除");
        	}else{
        		//被回复者的内容
            	SpannableStringBuilder author = new SpannableStringBuilder(msg.author+": ");
            	// Only the "author: " prefix is grey. The content appended next keeps the default
            	// color.
            	author.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, author.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_be_replayed_comment_content.setText(author);
                SpannableStringBuilder spannableString = EmotionUtil.getSpannableString(baseUI,msg.content);
                holder.tv_be_replayed_comment_content.append(spannableString);
                
                //评论图片
                if(msg.mediaOptionList != null && !msg.mediaOptionList.isEmpty()){
                	holder.rl_be_replayed_comment_img.setVisibility(View.VISIBLE);
        			final FindContentImgBean imgBean = msg.mediaOptionList.get(0);
        			imgBean.setWidthAndHeight();
        			int srcHeight = imgBean.getHeight();
        			int srcWidth = imgBean.getWidth();
        			int desHeight;
        			int desWidth;
        			float ratio = 1.0f * srcWidth / srcHeight;
        			if(srcWidth > comment_img_max_width){
        				desWidth = comment_img_max_width;
        				desHeight = (int) (desWidth / ratio);
        			}else if(srcWidth < comment_img_max_width && srcWidth > 0.4f * comment_img_max_width){
        				desWidth = (int) (0.4f * comment_img_max_width);
        				desHeight = (int) (desWidth / ratio);
        			}else{
        				desWidth = srcWidth;
        				desHeight = srcHeight;
        			}
        			boolean needCrop = false;
        			if(desHeight > 400){
        				needCrop = true;
        			}
        			ImageView replayed_comment_img = holder.rl_be_replayed_comment_img;
					repliedImgParams.width = desWidth;
					repliedImgParams.height = needCrop ? 400 : desHeight;
					holder.rl_be_replayed_comment_img.requestLayout();
					replayed_comment_img.setBackgroundColor(Color.parseColor("#f3f3f3"));
					replayed_comment_img.setScaleType(needCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
					ImageBean data = new ImageBean(imgBean.path, desWidth, desHeight, 0, 2);
                    baseUI.getImageLoaderUtils().loadImage(data, replayed_comment_img);
					holder.rl_be_replayed_comment_img.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Activity plugAct = ActivityTool.getDlActivity(baseUI, 1);
							Intent intent = new Intent(plugAct, ImageViewDetailUI.class);
							ArrayList<String> paths = new ArrayList<String>();
							paths.add(imgBean.path);
							intent.putExtra("img_urls", paths);
							intent.putExtra("currentIndex", 0);
							plugAct.startActivity(intent);
						}
					});
                }
        	}
        }

        // A hot row swaps the heart for the hot tag. The last hot row, at index size-1, uses the
        // divider that separates hot comments from the rest.
        if(position < hotComments.size()){
        	holder.tv_herat_like.setVisibility(View.GONE);
            holder.tv_hot_tag.setVisibility(View.VISIBLE);
        	if(position == hotComments.size()-1){
        		holder.tv_line_divider_normal.setVisibility(View.GONE);
        		holder.ll_line_divider_latest_comment.setVisibility(View.VISIBLE);
        	}
        }
        // Asks the server about the comment's status before opening the author's home page.
        holder.tv_head_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
				if(queryStatusTool == null){
					queryStatusTool = new FindQueryStatusTool();
				}
				// Passes the comment id, not the member id.
				queryStatusTool.queryMsgStatus(baseUI, baseUI.netConnect, replayItemBean.id,new FindQueryStatusTool.QueryMsgStatusCallBack() {
					
					@Override
					public void queryMsgStatusSuccess(FindQueryStatusBean bean) {
		            	// A flag of 2 blocks the profile and shows a notice instead.
		            	if(bean.flag == 2){
		            		CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean("该用户暂无法查看", "", ""));
		            		return;
		            	}
		            	Activity plugAct = ActivityTool.getDlActivity(baseUI, 1);
                        Intent intent = new Intent(plugAct, FindUserHomeUI.class);
                        // hometype is 0 for the signed-in user's own page and 1 for anyone else's.
                        intent.putExtra("hometype", UserTool.isUserSelf(replayItemBean.memberId) ? 0 : 1);
                        intent.putExtra("watchId", replayItemBean.memberId);
                        plugAct.startActivity(intent);
					}
					
					@Override
					public void queryMsgStatusFail(String respMsg) {
		            	// Shows the server's message, or a default text when respMsg is empty.
		            	CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean(StringTool.isNull(respMsg) ? "获取状态失败" : respMsg));
					}
				});
			}
        });
        // Tapping the name acts as tapping the avatar.
        holder.tv_person_name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				holder.tv_head_img.performClick();
			}
		});
        // Toggles the like. Users who are not signed in are sent to login, and no request is made.
        tv_herat_like_parent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	     		if(!UserTool.isLogin()){
     				ActivityTool.toLoginUi(baseUI);
     				return ;
         		}
	     		// The target is the opposite of the item's current state. The item itself changes
	     		// only after the server succeeds, so a failure leaves it untouched.
	     		final boolean targetLike = !replayItemBean.hasLike;
	     		FindLaudMsgTool.laudMsg(baseUI, baseUI.netConnect, replayItemBean.id, targetLike, new FindLaudMsgTool.LaudMsgCallBack() {
					
					@Override
					public void laudMsgSuccess(FindQueryStatusBean bean) {
						// The data item is updated even when the row has been recycled, so the
						// next bind shows the new count.
						replayItemBean.hasLike = targetLike;
						replayItemBean.likeCount = bean.laudCount;
						// If the row now shows another comment, the views are left alone.
						if(holder.tv_like_count.getTag() != replayItemBean){
							return;
						}
						holder.tv_like_count.setText(""+bean.laudCount);
						// Updates whichever of heart or hot tag this row shows.
						if(holder.tv_herat_like.getVisibility() == View.VISIBLE){
							holder.tv_herat_like.setSelected(replayItemBean.hasLike); 
						}else{
							holder.tv_hot_tag.setSelected(replayItemBean.hasLike);  
						}
					}
					@Override
					public void laudMsgFail(String respMsg) {
				     	String s = StringTool.isNull(respMsg) ? "操作失败,请稍后再试" : respMsg;
                    	CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean(s, "", ""));
					}
            	});	       
			}
		});
        // Opens the reply screen for the quoted comment.
        holder.rl_be_replayed_container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
        		if(!UserTool.isLogin()){
        			ActivityTool.toLoginUi(baseUI);
        			return;
        		}
        		// Reads the list when the tap happens, not the captured item.
        		long id = commentsLists.get(position).msg.id;
        		TieZiDetailTool.goPinLunUI(baseUI, mTieZiDetailBean, id, 1);
			}
		});
        // A row tap opens the action popup at the row's position on screen.
        convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				//显示pop
		        int[] location = new int[2];
		        v.getLocationOnScreen(location);
                showCommentPW(position,holder,location);
			}
		});
        //5.将convertView返回给listview
        return convertView;
    }
    
    /**
     * Caches one row's child views so a recycled row skips findViewById.
     */
    public static class ViewHolder {
    	
        public TextView tv_head_img;
        public View icon_v;
        public TextView tv_person_name;
        public TextView tv_guanzhu_desc;
        public TextView tv_comment_content;
        public View rl_comment_container;
        public ImageView rl_comment_img;
        public TextView tv_time_comment;
        public TextView tv_herat_like;
        public TextView tv_hot_tag;
        public TextView tv_like_count;
        public View rl_be_replayed_container;
        public TextView tv_be_replayed_comment_content;
        public ImageView rl_be_replayed_comment_img;
        public TextView tv_line_divider_normal;
        public View ll_line_divider_latest_comment;
        
    }
    

    /**
     * Fills a popup menu for one comment from the post's userStatus. Status 0 or 1 gets copy,
     * reply and report, with report becoming delete on the user's own comment. Status 2 or 3 gets
     * copy, reply, delete, mute, recommend and blacklist. Other values change no text or
     * visibility.
     */
    private void showCommentPW(final int position,final ViewHolder holder,int[] location){
		/**布局文件**/
		final View popuview = View.inflate(baseUI, R.layout.find_comment_popup_admin, null);
		final TextView tv_btn1 = (TextView) popuview.findViewById(R.id.tv_btn1);
		final TextView tv_btn2 = (TextView) popuview.findViewById(R.id.tv_btn2);
		final TextView tv_btn3 = (TextView) popuview.findViewById(R.id.tv_btn3);
		final TextView tv_btn4 = (TextView) popuview.findViewById(R.id.tv_btn4);
		final TextView tv_btn5 = (TextView) popuview.findViewById(R.id.tv_btn5);
		final TextView tv_btn6 = (TextView) popuview.findViewById(R.id.tv_btn6);
		final View tv_line2 = popuview.findViewById(R.id.tv_line2);
		final View tv_line3 = popuview.findViewById(R.id.tv_line3);
		final View tv_line4 = popuview.findViewById(R.id.tv_line4);
		// Only cases 0 to 3 are handled, and other values fall through the switch unchanged.
		switch (mTieZiDetailBean.userStatus) {
		case 0:
		case 1://普通用户可见 拷贝、回复、举报
			tv_btn1.setText("复制");
			tv_btn2.setText("回复");
			tv_btn6.setText("举报");
			//普通用户不可见
			tv_line2.setVisibility(View.GONE);
			tv_btn3.setVisibility(View.GONE);
			tv_line3.setVisibility(View.GONE);
			tv_btn4.setVisibility(View.GONE);
			tv_line4.setVisibility(View.GONE);
			tv_btn5.setVisibility(View.GONE);
			// The last button becomes delete when the comment belongs to the signed-in user. Its
			// click handler below runs the same check again.
			if(UserTool.isUserSelf(commentsLists.get(position).memberId)){
				tv_btn6.setText("删除");
			}
			break;
		case 2:
		case 3://管理员/房主可见 拷贝、回复、删除、禁言、推荐、拉黑
			tv_btn1.setText("复制");
			tv_btn2.setText("回复");
			tv_btn3.setText("删除");
			tv_btn4.setText("禁言");
			tv_btn5.setText("推荐");
			// Recommend is hidden when clubId is not 1 or the comment's viewFlag is 1.
			if(mTieZiDetailBean.msgInfo.clubId!=1||commentsLists.get(position).viewFlag == 1){
			      tv_line4.setVisibility(View.GONE);
				tv_btn5.setVisibility(View.GONE);//俱乐部或者已推荐的 没有推荐按钮 
			}
			tv_btn6.setText("拉黑");
			break;
		}
		// The popup is 40dp high and focusable, so it takes key and touch input while shown.
		final PopupWindow commentPop = new PopupWindow(popuview, ViewGroup.LayoutParams.WRAP_CONTENT, 
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,baseUI.getResources().getDisplayMetrics()), true);
		// The background drawable is transparent.
		commentPop.setBackgroundDrawable(new ColorDrawable(0));
		// The popup is placed at the tapped row's top on screen, with x offset from horizontal
		// center by the row's left edge.
		commentPop.showAtLocation(popuview, Gravity.CENTER_HORIZONTAL|Gravity.TOP, location[0], location[1]);
		//拷贝
		tv_btn1.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {	
				commentPop.dismiss();
				// API 11 and later use the content ClipboardManager. Older versions fall back to
				// the text one.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) baseUI
							.getSystemService(Context.CLIPBOARD_SERVICE);
					// Copies the row's displayed text, after emoticon spans are applied, not the
					// raw content field.
					ClipData clip = ClipData.newPlainText(null, holder.tv_comment_content.getText().toString());
					clipboard.setPrimaryClip(clip);
					if (clipboard.hasPrimaryClip()) {
                    	CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean("复制成功"));
					}
				} else {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) baseUI.
							getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(holder.tv_comment_content.getText().toString());
					if (clipboard.hasText()) {
                    	CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean("复制成功"));
					}
				}
				
			}
		});
		//回复
		tv_btn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				commentPop.dismiss();
        		if(!UserTool.isLogin()){
        			ActivityTool.toLoginUi(baseUI);
        			return;
        		}
        		// Replies to this comment's own id, while the quoted box replies to msg.id.
        		long id = commentsLists.get(position).id;
        		TieZiDetailTool.goPinLunUI(baseUI, mTieZiDetailBean, id, 1);
			}
		});
		//删除
		if(tv_btn3.getVisibility() == View.VISIBLE){
			tv_btn3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					commentPop.dismiss();
	        		if(!UserTool.isLogin()){
	        			ActivityTool.toLoginUi(baseUI);
	        			return;
	        		}
					// Own comments get the delete prompt. Otherwise the position is stored on the
					// host before the admin screen opens, which requires baseUI to be a
					// FindTieziDetailUI.
					if(UserTool.isUserSelf(commentsLists.get(position).memberId)){
						TieZiDetailTool.showDeletePopup(baseUI, 1, commentsLists.get(position).id, position);
		        	}else{
		        		((FindTieziDetailUI)baseUI).deletePosition = position;
		        		FindTool.toAdminManageUI(baseUI, 4, commentsLists.get(position).id,2);
		        	}
				}
			});
		}
		//禁言
		if(tv_btn4.getVisibility() == View.VISIBLE){
			tv_btn4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
	        		commentPop.dismiss();
	        		if(!UserTool.isLogin()){
	        			ActivityTool.toLoginUi(baseUI);
	        			return;
	        		}
	        		FindTool.toAdminManageUI(baseUI, 2, commentsLists.get(position).id);
				}
			});
		}
		//推荐
		if(tv_btn5.getVisibility() == View.VISIBLE){
			tv_btn5.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
	        		commentPop.dismiss();
	        		if(!UserTool.isLogin()){
	        			ActivityTool.toLoginUi(baseUI);
	        			return;
	        		}
	        		// All match fields come from msgInfo.view. Any exception while building or
	        		// sending the intent shows a failure notice instead.
	        		try {
	        			//推荐评论
	        			Intent intent = new Intent();
						intent.putExtra("msgId", commentsLists.get(position).id);
						intent.putExtra("matchType", mTieZiDetailBean.msgInfo.view.matchType);
						intent.putExtra("leagueName", mTieZiDetailBean.msgInfo.view.leagueName);
						intent.putExtra("currRound", mTieZiDetailBean.msgInfo.view.currRound);
						intent.putExtra("matchDateTime", mTieZiDetailBean.msgInfo.view.matchDateTime);
						intent.putExtra("matchId", mTieZiDetailBean.msgInfo.view.matchId);
						intent.putExtra("hostTeamId", mTieZiDetailBean.msgInfo.view.hostTeamId);
						intent.putExtra("hostTeamName", mTieZiDetailBean.msgInfo.view.hostTeamName);
						intent.putExtra("hostTeamLogo", mTieZiDetailBean.msgInfo.view.hostTeamLogo);
						intent.putExtra("awayTeamId", mTieZiDetailBean.msgInfo.view.awayTeamId);
						intent.putExtra("awayTeamName", mTieZiDetailBean.msgInfo.view.awayTeamName);
						intent.putExtra("awayTeamLogo", mTieZiDetailBean.msgInfo.view.awayTeamLogo);
						intent.putExtra("msgContent", commentsLists.get(position).content);
						//进入赛果编辑创建UI
						ActivityTool.forwardTarget(baseUI.context, "uikey_match_view_create", intent);
					} catch (Exception e) {
						CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean("推荐失败"));
					}
				}
			});
		}
		//举报/删除/拉黑
		tv_btn6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
        		commentPop.dismiss();
        		if(!UserTool.isLogin()){
        			ActivityTool.toLoginUi(baseUI);
        			return;
        		}
        		// Below status 2, the button deletes the user's own comment or reports another's.
        		// At 2 and above it opens admin handling with mode 1.
        		if(mTieZiDetailBean.userStatus < 2){
        			if(UserTool.isUserSelf(commentsLists.get(position).memberId)){
        				TieZiDetailTool.showDeletePopup(baseUI, 1, commentsLists.get(position).id, position);
                	}else{
                		FindTool.toAdminManageUI(baseUI, 3, commentsLists.get(position).id);
                	}
        		}else{
        			FindTool.toAdminManageUI(baseUI, 1, commentsLists.get(position).id);
        		}
			}
		});
    }
    
    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable when the list changes.
        return position;
    }
    @Override
    public Object getItem(int position) {
        return commentsLists.get(position);
    }
    @Override
    public int getCount() {
        // Fails if setCommentData has not been called.
        return commentsLists.size();
    }

}
