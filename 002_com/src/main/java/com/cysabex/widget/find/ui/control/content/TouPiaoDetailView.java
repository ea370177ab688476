/*
 * Shows the detail panel of a poll: the single- or multi-choice label, the end time, the
 * selectable option list, the voter count and a vote button. setData marks the bean as detail
 * style so the embedded TouPiaoOptionContainerView makes options tappable, then colours the button
 * by state (ended, already voted, or open). The option container reports whether anything is
 * selected, which darkens the button. A button tap while the poll is open checks login and
 * selection, then hands the bean and the chosen options to the registered TouPiaoListener.
 */
package com.cysabex.widget.find.ui.control.content;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.detail.TouPiaoDetailBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;

public class TouPiaoDetailView extends LinearLayout {
    private Context mContext;
    private TouPiaoOptionContainerView mOptionsContainer;
    private TextView tv_multiSel;
    private TextView tv_endTime;
    private TextView tv_tp_btn;
    private TextView tv_tp_count;
    /**
     * This is the bean last passed to setData. The button handler reads it, so setData must run
     * before any tap.
     */
    private TouPiaoDetailBean detailBean;
    private TouPiaoListener mTouPiaoListener;

    public TouPiaoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TouPiaoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouPiaoDetailView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        // The layout must contain a TouPiaoOptionContainerView with id ll_tp_content_container,
        // since the cast below relies on it.
        View.inflate(mContext, R.layout.find_toupiao_detail_view, this);
        tv_multiSel = (TextView) findViewById(R.id.tv_multiSel);
        tv_endTime = (TextView) findViewById(R.id.tv_endTime);
        mOptionsContainer = (TouPiaoOptionContainerView) findViewById(R.id.ll_tp_content_container);
        tv_tp_btn = (TextView) findViewById(R.id.tv_tp_btn);
        tv_tp_count = (TextView) findViewById(R.id.tv_tp_count);
        setClickListener();
    }

    /**
     * A null detail is ignored and leaves the previous state shown.
     */
    public void setData(TouPiaoDetailBean detail) {
        if (detail != null) {
            detailBean = detail;
            tv_multiSel.setText(detail.isMultipleVote==1?"(多选)":"(单选)");
            tv_endTime.setText(detail.endTime);

            // This changes the caller's bean so that the container shows selectors and wires
            // option taps.
            detailBean.style = TouPiaoDetailBean.DetailStyle;
            mOptionsContainer.setContent(detailBean);
            tv_tp_count.setText(detail.totalMember + "人投票");

            // An ended poll takes precedence over the voted state. Open and unvoted polls start
            // with the pale button colour until an option is picked.
            if(detailBean.isEnd==1){
                tv_tp_btn.setTextColor(Color.parseColor("#dddddd"));
                tv_tp_count.setTextColor(Color.parseColor("#999999"));
                tv_tp_btn.setText("已截止");
            } else {
                if(detailBean.isMemberVoted==1){
                    tv_tp_btn.setText("已投票");
                    tv_tp_btn.setTextColor(Color.parseColor("#ee562e"));
                    tv_tp_count.setTextColor(Color.parseColor("#ee562e"));
                } else {
                    tv_tp_btn.setTextColor(Color.parseColor("#b3d7fc"));
                    tv_tp_count.setTextColor(Color.parseColor("#999999"));
                    tv_tp_btn.setText("投票");
                }
            }
        }
    }

    public void updateData(TouPiaoDetailBean detail) {
        setData(detail);
    }

    /**
     * The button acts only when both flags are exactly 0. With isMemberVoted or isEnd at 1, or any
     * other value, a tap does nothing.
     */
    private void setClickListener() {
        tv_tp_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(detailBean.isMemberVoted==1){//已投票
                }else{//未投票
                    if(detailBean.isEnd==1){//投票已结束

                    }else{
                        if(detailBean.isMemberVoted==0){
                            if(detailBean.isEnd==0){
                                // When not logged in, mContext is cast to Activity, so this view
                                // must be created with an Activity context.
                                if(UserTool.isLogin()){
                                    ArrayList<TouPiaoDetailBean.VoteOptionBean> beans = mOptionsContainer.getSelectedOptions();
                                    if(beans==null||beans.isEmpty()){
                                        UiTool.DisplayToast(mContext, "请选择选项");
                                    } else {
                                        // With no listener registered, a valid vote tap has no
                                        // effect.
                                        if (mTouPiaoListener != null) {
                                            mTouPiaoListener.onClick(detailBean, beans);
                                        }
                                    }
                                }else {
                                    ActivityTool.toLoginUi((Activity) mContext);
                                }
                            }
                        }
                    }
                }
            }
        });

        // Switches the button between the active blue and the pale blue as the selection becomes
        // non-empty or empty.
        mOptionsContainer.setHasSelectedChangedListener(new TouPiaoOptionContainerView.HasSelectedListener() {
            @Override
            public void hasSelected(boolean isHasSelected) {
                tv_tp_btn.setTextColor(isHasSelected ? Color.parseColor("#157dfb") : Color.parseColor("#b3d7fc"));
            }
        });
    }

    /**
     * The listener receives the bean and the options chosen when the button is tapped.
     */
    public void setTouPiaoListener(TouPiaoListener listener) {
        mTouPiaoListener = listener;
    }

    public interface TouPiaoListener {
        void onClick(TouPiaoDetailBean detail, ArrayList<TouPiaoDetailBean.VoteOptionBean> beans);
    }
}
