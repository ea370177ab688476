/*
 * Renders one row of a follow list from either a fans bean or an SNS member bean. init inflates
 * the person-item layout into this view and adds a divider pinned to the bottom. setBean accepts
 * only those two bean types and ignores any other input. The follow button's clicks are passed to
 * a caller-supplied listener through setAttenButtnOnClickListener.
 */
package com.cysabex.widget.find.ui.control.content;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.detail.FindQueryFansBean;
import com.cysabex.widget.find.domain.detail.FindSnsMemberBean;
import com.cysabex.widget.find.tool.FindTool;

/**
 * 【关注】中的列表视图
 */
public class AttentionItemView extends RelativeLayout {
	public ImageView headImg;
	public TextView tv_name;
	public TextView tv_introduction;
	public TextView tv_atten_btn; //关注按钮
    private View iconV;
    private View line;

	public AttentionItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
    public AttentionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AttentionItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Every constructor ends here. The third inflate argument attaches the layout to this view, so
     * the returned view is this view and the lookups below find the inflated children.
     */
    private void init(Context context) {
    	//inflate样式
    	View view = View.inflate(context, R.layout.find_person_item, this);
    	headImg = (ImageView) view.findViewById(R.id.tv_headImg);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_introduction = (TextView) view.findViewById(R.id.tv_introduction);
        tv_atten_btn = (TextView) view.findViewById(R.id.tv_attention_btn);
        iconV = view.findViewById(R.id.icon_v);
        
        //底部灰色线的展示
        line = new TextView(context);
        line.setBackgroundColor(Color.parseColor("#e0e0e0"));
        // The height is 1 raw pixel, not dp, so the line stays as thin as possible on every screen
        // density.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        // The line is added after the inflated content and aligned to the parent bottom, so it
        // sits across the bottom edge of the row.
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(line, layoutParams);
    }
    
    /**
     * 设置分割线的可见性
     * @param visiable
     */
    public void setDividerVisiable(int visiable){
    	// Expects View.VISIBLE, INVISIBLE or GONE.
    	line.setVisibility(visiable);
    }
    
    /**
     * 设置列表项数据
     * @param bean
     */
	public <T> void setBean(T bean){
		// A null bean leaves every view as it was before.
		if (bean != null) {
			FindQueryFansBean.FindFansBean fansBean = null;
			FindSnsMemberBean.SnsMember snsMemer = null;
			if (bean instanceof FindQueryFansBean.FindFansBean) {
				fansBean = (FindQueryFansBean.FindFansBean) bean;
			} else if (bean instanceof FindSnsMemberBean.SnsMember) {
				snsMemer = (FindSnsMemberBean.SnsMember) bean;
			}
			
			// Reached when the bean is neither supported type, and then no view is changed.
			if (snsMemer == null && fansBean == null) {
				return;
			}
			
	        //设置v展示
	        if(fansBean == null){
	        	// famousFlag 1 shows the badge. Any other value hides it with GONE.
	        	iconV.setVisibility(snsMemer.famousFlag == 1 ? VISIBLE : GONE);
	        }else{
	        	iconV.setVisibility(fansBean.famousFlag == 1 ? VISIBLE : GONE);
	        }
	        
	        //设置数据
	        headImg.setImageDrawable(FindTool.S_defaultIconBitmap);
	        // Whichever bean was matched supplies the text. A fans bean gives its description
	        // through getDescription(), and a member gives its description field.
	        tv_name.setText(fansBean != null ? fansBean.account : snsMemer.account);
	        tv_introduction.setText(fansBean != null ? fansBean.getDescription() : snsMemer.description);
	        
	        //设置关注按钮(1:已关注)
	        tv_atten_btn.setText(fansBean != null ? (fansBean.isFocus == 1 ? "已关注" : "+ 关注") : (snsMemer.isFocus == 1 ? "已关注" : "+ 关注"));
	        // isFocus 1 means already followed, which gives the first color. Any other value gives
	        // the other color.
	        tv_atten_btn.setTextColor(fansBean != null ? (fansBean.isFocus == 1 ? Color.parseColor("#999999") : Color.parseColor("#ff9b26")) : (snsMemer.isFocus == 1 ? Color.parseColor("#999999") : Color.parseColor("#ff9b26")));
	        // The selected state follows the same isFocus == 1 test, so a selector background can
	        // tell followed and unfollowed buttons apart.
	        tv_atten_btn.setSelected(fansBean != null ? (fansBean.isFocus == 1) : (snsMemer.isFocus == 1));
		}
		
	}
	
	//关注按钮的事件
	public interface AttenBtnClickListener{
		void onClick(View view);
	}
	/**
	 * Stays null until setAttenButtnOnClickListener is called. The button has no click handler
	 * before that call.
	 */
	private AttenBtnClickListener attenBtnListener;
	public void setAttenButtnOnClickListener(AttenBtnClickListener listener){
		attenBtnListener = listener;
		tv_atten_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The field is read when the click happens, and the clicked button is passed on as
				// the view.
				attenBtnListener.onClick(view);
			}
		});
	}
}
