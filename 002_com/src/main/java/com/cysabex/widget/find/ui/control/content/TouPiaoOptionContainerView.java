/*
 * Builds a vertical list of poll options from a TouPiaoDetailBean, in one of two styles. List
 * style shows at most three options without selectors, masks results until the viewer may see
 * them, and appends a status notice. Detail style makes each option tappable for single or
 * multiple choice, tracks the selection count, and tells a HasSelectedListener when it changes
 * between none and some. setContent rebuilds all children and reuses item views from a pool by
 * position. setProgress is applied to each option before addOption draws it.
 */
package com.cysabex.widget.find.ui.control.content;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.detail.TouPiaoDetailBean;
import com.cysabex.widget.find.domain.detail.TouPiaoDetailBean.VoteOptionBean;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;

public class TouPiaoOptionContainerView extends LinearLayout {
    private Context mContext;
    /**
     * Item views shown for the current content, in option order. Position i matches voteOptionList
     * index i.
     */
    private ArrayList<View> optionViews;
    /**
     * Every item view ever inflated. The view at position i is reused for the i-th option on the
     * next rebuild.
     */
    private ArrayList<View> viewPool;
    private TouPiaoDetailBean detailBean;
    /**
     * Number of options currently selected. It decides what HasSelectedListener receives.
     */
    private int selectCount;
    private HasSelectedListener selectedChangedListener;

    public TouPiaoOptionContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TouPiaoOptionContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouPiaoOptionContainerView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context conext) {
        mContext = conext;
        setOrientation(LinearLayout.VERTICAL);
        optionViews = new ArrayList<>();
        viewPool = new ArrayList<>();
    }

    public void setHasSelectedChangedListener(HasSelectedListener listener) {
        selectedChangedListener = listener;
    }

    /**
     * Appends one option row, preceded by a 16dp spacer unless it is the first. It relies on
     * detailBean already being set by setContent.
     */
    private void addOption(final VoteOptionBean bean) {
        if(optionViews==null){
            optionViews = new ArrayList<>();
        }
        if(!optionViews.isEmpty()){
            Space space = new Space(mContext);
            addView(space,LayoutParams.MATCH_PARENT,UiTool.dpToPx(mContext, 16));
        }

        View itemView;
        // The next position equals the number of views shown so far. A pooled view there is
        // reused; otherwise a new one is inflated and pooled.
        int poolSize = optionViews.size();
        if (poolSize < viewPool.size()) {
            itemView = viewPool.get(poolSize);
        } else {
            itemView = View.inflate(mContext, R.layout.find_toupiao_detail_item, null);
            viewPool.add(itemView);
        }
        optionViews.add(itemView);
        addView(itemView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        TextView tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        // Option numbers start at 1, so the first option shows "1.".
        tv_num.setText(optionViews.size()+".");
        TextView tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        tv_content.setText(bean.description.trim());
        View pbContainer = itemView.findViewById(R.id.ll_pb_container);
        ProgressBar pb_tp = (ProgressBar) itemView.findViewById(R.id.pb_tp);
        TextView tv_tp_value = (TextView) itemView.findViewById(R.id.tv_tp_value);
        pb_tp.setProgress(bean.progress);
        tv_tp_value.setText(bean.percentage);

        final RelativeLayout selectorContainer = (RelativeLayout) itemView.findViewById(R.id.rl_selector);

        // The selector view is tagged on the row and the option bean on the selector container.
        // The click handler reads both tags back.
        if(detailBean.style==TouPiaoDetailBean.DetailStyle){
            final View selector = itemView.findViewById(R.id.selector);
            selector.setSelected(false);
            selectorContainer.setTag(bean);
            itemView.setTag(selector);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps count only while the selector is visible. Rows without a visible
                    // selector ignore clicks.
                    if(selectorContainer.getVisibility()==VISIBLE){
                        View sel = (View) v.getTag();
                        VoteOptionBean opBean = (VoteOptionBean) selectorContainer.getTag();
                        if(detailBean.isMultipleVote==1){//可多选
                            if(opBean.isSelected){
                                sel.setSelected(false);
                                opBean.isSelected = false;
                                selectCount--;
                            } else {
                                sel.setSelected(true);
                                opBean.isSelected = true;
                                selectCount++;
                            }
                        } else {//单选
                            // Tapping the selected option clears it. Tapping another option first
                            // clears all others through resetSelectState, so at most one stays
                            // selected.
                            if(opBean.isSelected){
                                sel.setSelected(false);
                                opBean.isSelected = false;
                                selectCount--;
                            } else {
                                resetSelectState();
                                sel.setSelected(true);
                                opBean.isSelected = true;
                                selectCount++;
                            }
                        }
                        // The listener gets true for any non-zero count. For example, selecting
                        // two options and clearing one still reports true.
                        if(selectedChangedListener!=null){
                            selectedChangedListener.hasSelected(selectCount==0?false:true);
                        }
                    }
                }
            });
        }
        // Results show when the viewer is the author, the poll has ended, or the viewer has voted.
        // Otherwise the bar is zeroed and "?%" is shown.
        if(detailBean.style==TouPiaoDetailBean.ListStyle){//投票列表，只显示前三项，且不可点击
            selectorContainer.setVisibility(GONE);
            if(detailBean.isAuthor||detailBean.isEnd==1||detailBean.isMemberVoted==1){
            } else {
                pb_tp.setProgress(0);
                tv_tp_value.setText("?%");
            }
        }else if(detailBean.style==TouPiaoDetailBean.DetailStyle){
            // Authors always see the result bars. Selectors appear only while the poll is open and
            // the author has not voted.
            if(detailBean.isAuthor){//作为投票发起者
                pbContainer.setVisibility(VISIBLE);
                if(detailBean.isEnd==1){//投票结束
                    selectorContainer.setVisibility(GONE);
                }else{//投票未结束
                    if(detailBean.isMemberVoted==1){//已经投过了
                        selectorContainer.setVisibility(GONE);
                    } else {//尚未投票
                        selectorContainer.setVisibility(VISIBLE);
                    }
                }
            }else {//不是投票发起者
                if(detailBean.isEnd==1){//投票结束
                    selectorContainer.setVisibility(GONE);
                    pbContainer.setVisibility(VISIBLE);
                }else{//投票未结束
                    if(detailBean.isMemberVoted==1){//已经投过了
                        selectorContainer.setVisibility(GONE);
                        pbContainer.setVisibility(VISIBLE);
                    } else {//尚未投票
                        selectorContainer.setVisibility(VISIBLE);
                        pbContainer.setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * A null bean or an empty option list returns before clearing, so the options already shown
     * stay.
     */
    public void setContent(TouPiaoDetailBean detail) {
        if (detail != null) {
            if (detail.voteOptionList == null || detail.voteOptionList.isEmpty()) {
                return;
            }
            // Clearing both lists of children also drops spacers and any earlier notice, since
            // setShowStyle adds a fresh one.
            optionViews.clear();
            removeAllViews();

            detailBean = detail;

            int size = detail.voteOptionList.size();
            for (int i = 0; i < size; i++) {
                // In list style the loop stops after indices 0, 1 and 2. For example, five options
                // show three.
                if(detailBean.style==TouPiaoDetailBean.ListStyle&&i>2){
                    break;
                }
                // Each option's progress is derived from the poll's total vote count before its
                // row is drawn.
                detail.voteOptionList.get(i).setProgress(detail.totalVoteCount);
                addOption(detail.voteOptionList.get(i));
            }

            setShowStyle();
        }
    }

    /**
     * Only list style adds anything: a right-aligned 12sp notice with a 12dp top margin, below the
     * options.
     */
    private void setShowStyle(){
        if(detailBean.style==TouPiaoDetailBean.ListStyle){
            RelativeLayout noticeBoard = new RelativeLayout(mContext);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = UiTool.dpToPx(mContext,12);
            TextView notice = new TextView(mContext);
            notice.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            notice.setTextColor(Color.parseColor("#fb0007"));
            RelativeLayout.LayoutParams rLParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            rLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            noticeBoard.addView(notice,rLParams);
            // An ended poll reads "ended" for everyone. Otherwise authors see "in progress",
            // voters see "already voted", and others are told to vote to see results. For example,
            // 5 members and an open poll gives "5人参与,投票进行中" for the author.
            if(detailBean.isAuthor){//若自己是投票的发起者
                if(detailBean.isEnd==1){//投票已结束
                    notice.setText(detailBean.totalMember+"人参与,投票已结束");
                }else{
                    notice.setText(detailBean.totalMember+"人参与,投票进行中");
                }
            }else {
                if(detailBean.isEnd==1){//投票已结束
                    notice.setText(detailBean.totalMember+"人参与,投票已结束");
                }else{//投票未结束
                    if(detailBean.isMemberVoted==1){//已经投过了
                        notice.setText(detailBean.totalMember+"人参与,您已投过票");
                    } else {//尚未投票
                        notice.setText(detailBean.totalMember+"人参与,投票后查看结果");
                    }
                }
            }
            addView(noticeBoard,params);
        }else if(detailBean.style==TouPiaoDetailBean.DetailStyle){

        }
    }

    /**
     * This indexes optionViews by each option's position, so every option must have a row. That
     * holds in detail style, where all options are added.
     */
    private void resetSelectState() {
        ArrayList<VoteOptionBean> options = detailBean.voteOptionList;
        selectCount = 0;
        int size =options.size();
        for(int i=0;i<size;i++){
            options.get(i).isSelected = false;
            // The row's tag is the selector view stored by addOption.
            View selView = (View)optionViews.get(i).getTag();
            selView.setSelected(false);
        }
    }

    /**
     * Returns the options flagged isSelected, in list order, or an empty list when none are.
     * setContent must have set detailBean first.
     */
    public ArrayList<VoteOptionBean> getSelectedOptions() {
        ArrayList<VoteOptionBean> options = detailBean.voteOptionList;
        ArrayList<VoteOptionBean> selectedOptions = new ArrayList<>();
        int size =options.size();
        for(int i=0;i<size;i++){
            if(options.get(i).isSelected){
                selectedOptions.add(options.get(i));
            }
        }
        return selectedOptions;
    }

    public interface HasSelectedListener {
        void hasSelected(boolean hasSelected);
    }
}
