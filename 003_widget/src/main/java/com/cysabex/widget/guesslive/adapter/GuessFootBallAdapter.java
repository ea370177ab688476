/*
 * Binds a list of guess subjects into list rows of two layouts: subjects whose subjectKind / 10 is
 * 3 get win, draw and lose grids, and all others get one options grid. getView reuses a holder per
 * view type, writes the title and online count, and then sets the pin icon, title color, watermark
 * and click listeners from the subject's status. Tapping a row's title area calls changeList,
 * which moves the subject to the top of the adapter's list and stores its id in shared data under
 * stickSubjectId; later binds read that key back to show the pinned icon. Tapping an option opens
 * a confirm dialog through OnGridViewItemClickListener. The six option-list fields and three
 * toggle flags belong to the adapter, so each whole-score bind must rebuild the lists before
 * anything reads them.
 */
package com.cysabex.widget.guesslive.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.guesslive.bean.JcSubject;
import com.cysabex.widget.guesslive.bean.JcSubjectOption;
import com.cysabex.widget.guesslive.control.GuessLiveDialog;
import com.cysabex.widget.guesslive.control.NoneScrollGridView;
import com.cysabex.widget.guesslive.ui.GuessLiveZcDetailUI;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.leverage.ui.LeverageGuessLiveZcDetailUI;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Android recycles row views per view type, so every bind first resets the listeners, title color
 * and visibility that an earlier subject may have changed, and then applies the current subject's
 * state.
 */
public class GuessFootBallAdapter extends BaseAdapter {
    /**
     * Holds the very list object passed to guessFootBallAdapterDateChange, not a copy, so
     * changeList reorders the caller's list in place.
     */
    private List<JcSubject> jcSubjecList = new ArrayList<JcSubject>();
    private LayoutInflater mInflater;
    private GuessLiveZcDetailUI guessLiveZcDetailUI;
    private Context context;
    /**
     * Added to subjectNum for the online count; at 0 the shown number is just subjectNum.
     */
    final int DEFAULT_ONLINE_USER = 0; // 默认在线用户值
    private int raceID;
    
    /**
     * Chosen when subjectKind / 10 is 3; integer division makes every kind from 30 to 39 a
     * whole-score row.
     */
    private final int TYPE_WHOLE_SCORE = 1; // 全场比分
    private final int TYPE_NORMAL = 2; // 其他类型
    /**
     * Adapter-wide and rewritten at the start of each getView, so it only holds the type of the
     * row currently being bound.
     */
    private int currentType; // 类型
    
    /**
     * Kept on the adapter instead of as a local, so every normal-row bind reassigns it and it
     * points at the last normal holder bound.
     */
    GridViewHolderNormal viewHolderNormal = null;
    
    /**
     * Toggle state of the win, draw and lose others buttons, shared by all whole-score rows; each
     * flip is mirrored in shared data as "1" or "0" under isWinClicked, isDrawClicked or
     * isLoseClicked, which wholeScoreGridViewDateShow reads.
     */
    private boolean isWinClicked = false;
    private boolean isDrawClicked = false;
    private boolean isLoseClicked = false;
    
    /**
     * These six lists belong to the adapter, not to a row. Every whole-score getView replaces
     * them with new lists, and the grid adapters and click listeners created there keep the list
     * objects of their own bind.
     */
    private List<JcSubjectOption> winList = new ArrayList<JcSubjectOption>();
    /**
     * Like winList, drawList and loseList hold at most the first three options of their outcome in
     * list order, while the three all lists hold every one, so each short list is a prefix of its
     * full list.
     */
    private List<JcSubjectOption> drawList = new ArrayList<JcSubjectOption>();
    private List<JcSubjectOption> loseList = new ArrayList<JcSubjectOption>();
    private List<JcSubjectOption> allWinList = new ArrayList<JcSubjectOption>();
    private List<JcSubjectOption> allDrawList = new ArrayList<JcSubjectOption>();
    private List<JcSubjectOption> allLoseList = new ArrayList<JcSubjectOption>();

    /**
     * Resets stickSubjectId to 0, so no row shows the pinned icon (unless a subject has id 0)
     * until changeList stores a new id.
     */
    public GuessFootBallAdapter(GuessLiveZcDetailUI guessLiveActivity, Context context) {
        mInflater = LayoutInflater.from(context);
        this.guessLiveZcDetailUI = guessLiveActivity;
        this.context = context;
        GuessLiveUtils.setSharedData(context, "stickSubjectId", 0L);
    }

    /**
     * The list must not be null, because getCount calls size on it; notifyDataSetChanged makes the
     * list view rebind every visible row.
     */
    public void guessFootBallAdapterDateChange(List<JcSubject> subjectList) {
        this.jcSubjecList = subjectList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
    	// Example: subjectKind 35 gives 35 / 10 = 3, TYPE_WHOLE_SCORE; 72 gives 7, TYPE_NORMAL.
    	// The value 3 comes back only for an empty list, where getCount is 0.
    	return jcSubjecList.size()==0? 3:(jcSubjecList.get(position).subjectKind / 10 == 3 ? TYPE_WHOLE_SCORE : TYPE_NORMAL);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        return jcSubjecList.size();
    }

    @Override
    public Object getItem(int position) {
        return jcSubjecList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever changeList reorders rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolderWholeScore viewHolderWholeScore = null;
        final JcSubject jcSubject = jcSubjecList.get(position);
        if (jcSubjecList.size() != 0) {
        currentType = getItemViewType(position);

        // A new view gets its holder filled from the inflated layout and stored as the tag;
        // defaultSubjectColors is captured before any bind recolors the title, so later binds can
        // restore it.
        if (convertView == null) {
            switch (currentType) {
            case TYPE_WHOLE_SCORE:
                viewHolderWholeScore = new GridViewHolderWholeScore();
                convertView = mInflater.inflate(R.layout.guess_live_zc_list_item_subject_type_2, null, false);
                viewHolderWholeScore.subjectView = convertView.findViewById(R.id.view_subject);
                viewHolderWholeScore.mImgBumpToTop = (ImageView) convertView.findViewById(R.id.img_bump_to_top);
                viewHolderWholeScore.mTvOnLineUser = (TextView) convertView.findViewById(R.id.tv_online_user);
                viewHolderWholeScore.mTvSubject = (TextView) convertView.findViewById(R.id.tv_subject);
                viewHolderWholeScore.defaultSubjectColors = viewHolderWholeScore.mTvSubject.getTextColors();
                viewHolderWholeScore.mImgWatermark = (ImageView) convertView.findViewById(R.id.img_watermark);
                viewHolderWholeScore.tvMore = (TextView) convertView.findViewById(R.id.tv_more);
                viewHolderWholeScore.mGridView1 = (GridView) convertView.findViewById(R.id.mGridView1);
                viewHolderWholeScore.mGridView2 = (GridView) convertView.findViewById(R.id.mGridView2);
                viewHolderWholeScore.mGridView3 = (GridView) convertView.findViewById(R.id.mGridView3);
                viewHolderWholeScore.mTvWinOthers = (TextView) convertView.findViewById(R.id.tv_win_others);
                viewHolderWholeScore.mTvDrawOthers = (TextView) convertView.findViewById(R.id.tv_draw_others);
                viewHolderWholeScore.mTvLoseOthers = (TextView) convertView.findViewById(R.id.tv_lose_others);
                convertView.setTag(viewHolderWholeScore);
                break;
            case TYPE_NORMAL:
                viewHolderNormal = new GridViewHolderNormal();
                convertView = mInflater.inflate(R.layout.guess_live_zc_list_item_subject, null, false);
                viewHolderNormal.subjectView = convertView.findViewById(R.id.view_subject);
                viewHolderNormal.mImgBumpToTop = (ImageView) convertView.findViewById(R.id.img_bump_to_top);
                viewHolderNormal.mTvOnLineUser = (TextView) convertView.findViewById(R.id.tv_online_user);
                viewHolderNormal.mTvSubject = (TextView) convertView.findViewById(R.id.tv_subject);
                viewHolderNormal.defaultSubjectColors = viewHolderNormal.mTvSubject.getTextColors();
                viewHolderNormal.mImgWatermark = (ImageView) convertView.findViewById(R.id.img_watermark);
                viewHolderNormal.tvMore = (TextView) convertView.findViewById(R.id.tv_more);
                viewHolderNormal.mGridView = (NoneScrollGridView) convertView.findViewById(R.id.mGridView);
                convertView.setTag(viewHolderNormal);
                break;
            default:
                break;
            }
        } else {
            // The list view hands back only views made for the same view type, so the tag can be
            // cast by currentType.
            switch (currentType) {
            case TYPE_WHOLE_SCORE:
                viewHolderWholeScore = (GridViewHolderWholeScore) convertView.getTag();
                break;
            case TYPE_NORMAL:
                viewHolderNormal = (GridViewHolderNormal) convertView.getTag();
                break;
            default:
                break;
            }
        }
        
        String subjectName = jcSubject.subjectName;
        switch (currentType) {
        case TYPE_WHOLE_SCORE:
            // Order matters: getWholeScoreWinDrawLoseList replaces the six list fields, and the
            // next three calls read those fields, so running them first would show the previous
            // whole-score row's options.
            getWholeScoreWinDrawLoseList(jcSubject.optionList);
            setWholeScoreWinDrawLoseShow(viewHolderWholeScore);
            wholeScoreGridViewDateShow(viewHolderWholeScore, jcSubject);
            viewHolderWholeScore.mTvSubject.setText(jcSubject.subjectSn + "." + subjectName);
            viewHolderWholeScore.mTvOnLineUser.setText(String.valueOf(DEFAULT_ONLINE_USER + jcSubject.subjectNum));
            setWholeScoreSetAdapterOnclick(viewHolderWholeScore, jcSubject, convertView);
            
            // At status 0 or 1 a tap on the title area pins this subject; at other statuses the
            // listener a recycled view may still carry is cleared.
            if (jcSubject.status < 2) {
                viewHolderWholeScore.subjectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeList(position,jcSubject);
                    }
                });
            } else {
                viewHolderWholeScore.subjectView.setOnClickListener(null);
            }
            break;
        case TYPE_NORMAL:
            viewHolderNormal.mTvSubject.setText(jcSubject.subjectSn + "." + subjectName);
            viewHolderNormal.mTvOnLineUser.setText(String.valueOf(DEFAULT_ONLINE_USER + jcSubject.subjectNum));
            tvMoreShowOrNot(viewHolderNormal, jcSubject);
            tvMoreSetOnclickListener(viewHolderNormal, jcSubject);
            
            // 设置数据
            if(jcSubject.optionList.size()==3){
            	viewHolderNormal.mGridView.setNumColumns(3);
            }else if(jcSubject.optionList.size()==2){
            	viewHolderNormal.mGridView.setNumColumns(2);
            }else if(jcSubject.optionList.size()==1){
            	viewHolderNormal.mGridView.setNumColumns(1);
            }else{
            	viewHolderNormal.mGridView.setNumColumns(4);
            }
            // A new item adapter is made on every bind, because the recycled grid may still show
            // the previous subject's options.
            viewHolderNormal.mGridView.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, jcSubject.optionList, jcSubject));
            // 添加事件
            viewHolderNormal.subjectView.setOnClickListener(null);
            // This and the nearby resets clear what a recycled row kept from the subject it last
            // showed; the branches below then set only what this subject needs.
            viewHolderNormal.mGridView.setOnItemClickListener(null);
            viewHolderNormal.mTvSubject.setTextColor(viewHolderNormal.defaultSubjectColors);
            viewHolderNormal.mImgWatermark.setVisibility(View.GONE);
            // subjectFlag 16 or 32 always shows the leverage pin icon, offers no pinning by tap,
            // and accepts option taps only at status 1, with the listener in leverage mode.
            if (jcSubject.subjectFlag == 16 || jcSubject.subjectFlag == 32) {
                viewHolderNormal.mImgBumpToTop.setBackgroundResource(R.drawable.leverage_live_bump_to_top);
                if (jcSubject.status == 1) {
                    viewHolderNormal.mGridView.setOnItemClickListener(new OnGridViewItemClickListener(context, jcSubject.optionList, guessLiveZcDetailUI.frozen, true));
                    
                }
            } else {
                // All other subjects take pin icon, title color, watermark and option listener
                // from their status, and at status 0 or 1 a tap on the title area also pins the
                // subject.
                setItemStatusBg(viewHolderNormal, convertView, jcSubject, false);
                if (jcSubject.status < 2) {
                    viewHolderNormal.subjectView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {    
                        	changeList(position,jcSubject);
                        }
                    });
                }
            }
            break;
        }
        }
        return convertView;
    }
    
    /**
     * Moves the tapped subject to index 0. If savedJcSubjectList_second is not empty, the subject
     * pushed to index 1 is moved to index size + 1. Example: [A,B,C,D] with C tapped at 2 and size
     * 1 becomes [C,A,B,D], then [C,B,D], then [C,B,A,D].
     */
    private void changeList(int position, JcSubject jcSubject){
    	jcSubjecList.remove(position);
        jcSubjecList.add(0, jcSubject);
        if(guessLiveZcDetailUI.savedJcSubjectList_second.size() > 0){ // 将原先置顶的一项移回原来的位置
        		JcSubject jcSubjectAdd=jcSubjecList.get(1);
        		jcSubjecList.remove(1);
        		jcSubjecList.add(guessLiveZcDetailUI.savedJcSubjectList_second.size()+1, jcSubjectAdd);
        }
        // Stored so that, on the rebind notifyDataSetChanged triggers, the status helpers show the
        // pinned icon for this id.
        GuessLiveUtils.setSharedData(context, "stickSubjectId", jcSubject.id.longValue());
        notifyDataSetChanged();
    }
    
    // 设置条目状态背景
    private void setItemStatusBg(GridViewHolderNormal viewHolderNormal, final View subjectView, final JcSubject jcSubject, boolean isLeverageGuess) {
        int subjectStatus = jcSubject.status;
        long id = GuessLiveUtils.getSharedData(context, "stickSubjectId", 0L);
        if (0 == subjectStatus || 2 == subjectStatus) {
            imgBumpToTopBg(viewHolderNormal, true);
            subjectView.setOnClickListener(null);
        } else if (3 == subjectStatus) {
            imgBumpToTopBg(viewHolderNormal, false);
            viewHolderNormal.mTvSubject.setTextColor(context.getResources().getColor(R.color.guess_live_stop_gray));
            subjectView.setOnClickListener(null);
        } else if (4 == subjectStatus || 5 == subjectStatus) {
            if (5 == subjectStatus) { // 状态为5时显示水印
                viewHolderNormal.mImgWatermark.setVisibility(View.VISIBLE);
            } else {
                viewHolderNormal.mImgWatermark.setVisibility(View.GONE);
            }
            imgBumpToTopBg(viewHolderNormal, false);
            viewHolderNormal.mTvSubject.setTextColor(context.getResources().getColor(R.color.guess_live_stop_gray));
            subjectView.setOnClickListener(null);
        } else {
            // The subject id is compared numerically with the stored id; a match shows the pinned
            // icon instead of the active one.
            if (jcSubject.id == id) {
                viewHolderNormal.mImgBumpToTop.setBackgroundResource(R.drawable.guess_live_have_bump_to_top);
            } else {
                imgBumpToTopBg(viewHolderNormal, true);
            }
            
            // Option taps are enabled only in this branch, so subjects at statuses 0, 2, 3, 4 or 5
            // keep the null listener that getView set.
            viewHolderNormal.mGridView.setOnItemClickListener(new OnGridViewItemClickListener(context, jcSubject.optionList, guessLiveZcDetailUI.frozen, isLeverageGuess));
        }
    }

    // 置顶图标背景，可用为true，灰色为false
    @SuppressWarnings("deprecation")
    private void imgBumpToTopBg(GridViewHolderNormal viewHolder, boolean isEffective) {
        try {
            if (isEffective) {
                viewHolder.mImgBumpToTop.setBackgroundResource(R.drawable.guess_live_bump_to_top);
            } else {
                viewHolder.mImgBumpToTop.setBackgroundResource(R.drawable.guess_live_bump_to_top_gray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 显示或隐藏更多的按钮
     */
    private void tvMoreShowOrNot(GridViewHolderNormal viewHolder, JcSubject jcSubject){
    	// Integer division, e.g. 74 / 10 = 7: kinds 70 to 89 show the more button, and only at
    	// status 1; any other kind or status hides it.
    	int tag = jcSubject.subjectKind/10;
    	if(tag == 7 || tag == 8){
    		if(jcSubject.status == 1){
                // 显示更多
        		viewHolder.tvMore.setVisibility(View.VISIBLE);
    		}else{
                // 不显示更多
                viewHolder.tvMore.setVisibility(View.GONE);
    		}
    	}else{
    		viewHolder.tvMore.setVisibility(View.GONE);
    	}
    }
    
    /**
     * 为tvMore设置监听事件
     */
    private void tvMoreSetOnclickListener(GridViewHolderNormal viewHolder, JcSubject jcSubject){
    	// Uses the same status-1 check as tvMoreShowOrNot and opens LeverageGuessLiveZcDetailUI
    	// with the subject's raceId as the string extra leverageRaceId. The cast inside onClick
    	// runs at tap time, outside this try, and needs context to be an Activity.
    	try {
	    	if(jcSubject.status == 1){
	            // 显示更多
	    		viewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityTool.forwardTarget((Activity) context,
                        		LeverageGuessLiveZcDetailUI.class, new String[][] { { "leverageRaceId", jcSubject.raceId+"" } });
                    }
                });
	    	}else{
	    		// 不显示更多
	    		viewHolder.tvMore.setOnClickListener(null);
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    // 全场比分
    @SuppressWarnings("deprecation")
    private void setWholeScoreSetAdapterOnclick(final GridViewHolderWholeScore viewHolder, final JcSubject jcSubject, final View subjectView) {
        int subjectStatus = jcSubject.status;
        final List<JcSubjectOption> rowWinList = winList;
        final List<JcSubjectOption> rowDrawList = drawList;
        final List<JcSubjectOption> rowLoseList = loseList;
        final List<JcSubjectOption> rowAllWinList = allWinList;
        final List<JcSubjectOption> rowAllDrawList = allDrawList;
        final List<JcSubjectOption> rowAllLoseList = allLoseList;
        viewHolder.mGridView1.setOnItemClickListener(null);
        viewHolder.mGridView2.setOnItemClickListener(null);
        viewHolder.mGridView3.setOnItemClickListener(null);
        viewHolder.mTvSubject.setTextColor(viewHolder.defaultSubjectColors);
        viewHolder.mImgWatermark.setVisibility(View.GONE);
        
        if (0 == subjectStatus || 2 == subjectStatus) {
            viewHolder.mImgBumpToTop.setBackgroundResource(R.drawable.guess_live_bump_to_top);
            subjectView.setOnClickListener(null);
        } else if (3 == subjectStatus) {
            viewHolder.mImgBumpToTop.setBackgroundResource(R.drawable.guess_live_bump_to_top_gray);
            viewHolder.mTvSubject.setTextColor(context.getResources().getColor(R.color.guess_live_stop_gray));
            subjectView.setOnClickListener(null);
        } else if (4 == subjectStatus || 5 == subjectStatus) {
            viewHolder.mTvWinOthers.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.guess_live_more_down), null);
            viewHolder.mTvDrawOthers.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.guess_live_more_down), null);
            viewHolder.mTvLoseOthers.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.guess_live_more_down), null);
            viewHolder.mGridView1.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, allWinList, jcSubject));
            viewHolder.mGridView2.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, allDrawList, jcSubject));
            viewHolder.mGridView3.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, allLoseList, jcSubject));
            if (5 == subjectStatus) { // 状态为5时显示水印
                viewHolder.mImgWatermark.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mImgWatermark.setVisibility(View.GONE);
            }
            viewHolder.mImgBumpToTop.setBackgroundResource(R.drawable.guess_live_bump_to_top_gray);
            viewHolder.mTvSubject.setTextColor(context.getResources().getColor(R.color.guess_live_stop_gray));
            subjectView.setOnClickListener(null);
        } else {
            // Remaining statuses, including 1: the pinned icon shows if the stored id matches, and
            // option taps and the others toggles are enabled.
            long id = GuessLiveUtils.getSharedData(context, "stickSubjectId", 0L);
            if (jcSubject.id == id) {
                viewHolder.mImgBumpToTop.setBackgroundResource(R.drawable.guess_live_have_bump_to_top);
            } else {
                viewHolder.mImgBumpToTop.setBackgroundResource(R.drawable.guess_live_bump_to_top);
            }
            // These listeners index the full lists even while a grid shows its short list; since
            // each short list is a prefix of its full list, positions 0 to 2 name the same option
            // in both.
            viewHolder.mGridView1.setOnItemClickListener(new OnGridViewItemClickListener(context, allWinList, guessLiveZcDetailUI.frozen, false));
            viewHolder.mGridView2.setOnItemClickListener(new OnGridViewItemClickListener(context, allDrawList, guessLiveZcDetailUI.frozen, false));
            viewHolder.mGridView3.setOnItemClickListener(new OnGridViewItemClickListener(context, allLoseList, guessLiveZcDetailUI.frozen, false));
            
            // Flips the adapter-wide win flag and its shared-data copy: from the full list to the
            // short list with the up arrow, or back with the down arrow. Because the flag is
            // shared, a tap in one row changes what every whole-score row shows on its next bind,
            // but other rows keep their grids until they are rebound.
            viewHolder.mTvWinOthers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isWinClicked) {
                        isWinClicked = false;
                        GuessLiveUtils.setSharedData(context, "isWinClicked", "0");
                        
                        viewHolder.mTvWinOthers.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.guess_live_more_up), null);
                        viewHolder.mGridView1.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, rowWinList, jcSubject));
                    } else {
                        isWinClicked = true;
                        GuessLiveUtils.setSharedData(context, "isWinClicked", "1");
                        
                        viewHolder.mTvWinOthers.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.guess_live_more_down), null);
                        viewHolder.mGridView1.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, rowAllWinList, jcSubject));
                    }
                }
            });
            // The same toggle for draws, driven by isDrawClicked and this row's draw lists.
            viewHolder.mTvDrawOthers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDrawClicked) {
                        isDrawClicked = false;
                        GuessLiveUtils.setSharedData(context, "isDrawClicked", "0");
                        
                        viewHolder.mTvDrawOthers.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.guess_live_more_up), null);
                        viewHolder.mGridView2.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, rowDrawList, jcSubject));
                    } else {
                        isDrawClicked = true;
                        GuessLiveUtils.setSharedData(context, "isDrawClicked", "1");
                        
                        viewHolder.mTvDrawOthers.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.guess_live_more_down), null);
                        viewHolder.mGridView2.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, rowAllDrawList, jcSubject));
                    }
                }
            });
            // The same toggle for losses, driven by isLoseClicked and this row's lose lists.
            viewHolder.mTvLoseOthers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLoseClicked) {
                        isLoseClicked = false;
                        GuessLiveUtils.setSharedData(context, "isLoseClicked", "0");
                        
                        viewHolder.mTvLoseOthers.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.guess_live_more_up), null);
                        viewHolder.mGridView3.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, rowLoseList, jcSubject));
                    } else {
                        isLoseClicked = true;
                        GuessLiveUtils.setSharedData(context, "isLoseClicked", "1");
                        
                        viewHolder.mTvLoseOthers.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.guess_live_more_down), null);
                        viewHolder.mGridView3.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, rowAllLoseList, jcSubject));
                    }
                }
            });
        }
    }

    // 全场比分赛事中根据按钮点击事件 判断是显示3项还是显示全部grid数据
    private void wholeScoreGridViewDateShow(GridViewHolderWholeScore viewHolder, JcSubject jcSubject) {
        if ("1".equals(GuessLiveUtils.getSharedData(context, "isWinClicked"))) {
            viewHolder.mGridView1.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, allWinList, jcSubject));
        } else {
            viewHolder.mGridView1.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, winList, jcSubject));
        }

        if ("1".equals(GuessLiveUtils.getSharedData(context, "isDrawClicked"))) {
            viewHolder.mGridView2.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, allDrawList, jcSubject));
        } else {
            viewHolder.mGridView2.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, drawList, jcSubject));
        }

        if ("1".equals(GuessLiveUtils.getSharedData(context, "isLoseClicked"))) {
            viewHolder.mGridView3.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, allLoseList, jcSubject));
        } else {
            viewHolder.mGridView3.setAdapter(new GuessFootballListItemAdapter(guessLiveZcDetailUI, loseList, jcSubject));
        }
    }

    // 全场比分 获取所有胜，平，负期数赔率List
    private void getWholeScoreWinDrawLoseList(List<JcSubjectOption> optionsList) {
        winList = new ArrayList<JcSubjectOption>();
        drawList = new ArrayList<JcSubjectOption>();
        loseList = new ArrayList<JcSubjectOption>();
        allWinList = new ArrayList<JcSubjectOption>();
        allDrawList = new ArrayList<JcSubjectOption>();
        allLoseList = new ArrayList<JcSubjectOption>();
        
        for (int i = 0; i < optionsList.size(); i++) {
            JcSubjectOption options = optionsList.get(i);
            String optName = options.optName;
            // The first option with a null or empty name ends the scan, so that option and every
            // later one land in no list.
            if (optName == null || optName.equals("")) {
                break;
            }
            
            if (optName.substring(0, 1).equals("3")) { // win
                String optNameWin = optName.substring(3);
                allWinList.add(options);
                if (winList.size() < 3) {
                    winList.add(options);
                }
            } else if (optName.substring(0, 1).equals("1")) { // draw
                String optNameDraw = optName.substring(3);
                allDrawList.add(options);
                if (drawList.size() < 3) {
                    drawList.add(options);
                }
            } else { // lose
                String optNameLose = optName.substring(3);
                allLoseList.add(options);
                if (loseList.size() < 3) {
                    loseList.add(options);
                }
            }
        }
    }

    // 全场比分 根据胜，平，负选项数量隐藏“其他”按钮和空的grid
    private void setWholeScoreWinDrawLoseShow(GridViewHolderWholeScore viewHolder) {
        viewHolder.mTvWinOthers.setVisibility(View.VISIBLE);
        viewHolder.mGridView1.setVisibility(View.VISIBLE);
        if (allWinList.size() < 4) {
            viewHolder.mTvWinOthers.setVisibility(View.INVISIBLE);
            if (allWinList.size() == 0) {
                viewHolder.mTvWinOthers.setVisibility(View.GONE);
                viewHolder.mGridView1.setVisibility(View.GONE);
            }
        }
        viewHolder.mTvDrawOthers.setVisibility(View.VISIBLE);
        viewHolder.mGridView2.setVisibility(View.VISIBLE);
        if (allDrawList.size() < 4) {
            viewHolder.mTvDrawOthers.setVisibility(View.INVISIBLE);
            if (allDrawList.size() == 0) {
                viewHolder.mTvDrawOthers.setVisibility(View.GONE);
                viewHolder.mGridView2.setVisibility(View.GONE);
            }
        }
        viewHolder.mTvLoseOthers.setVisibility(View.VISIBLE);
        viewHolder.mGridView3.setVisibility(View.VISIBLE);
        if (allLoseList.size() < 4) {
            viewHolder.mTvLoseOthers.setVisibility(View.INVISIBLE);
            if (allLoseList.size() == 0) {
                viewHolder.mTvLoseOthers.setVisibility(View.GONE);
                viewHolder.mGridView3.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Stored as the whole-score row view's tag and reused whenever that view is recycled.
     */
    class GridViewHolderWholeScore {
        View subjectView; // 整个子项
        TextView mTvOnLineUser; // 在线用户
        ImageView mImgBumpToTop; // 置顶图标
        TextView mTvSubject; // 子项文字
        ImageView mImgWatermark; //水印 
        TextView tvMore; //更多
        GridView mGridView1; // 胜
        GridView mGridView2; // 平
        GridView mGridView3; // 负
        TextView mTvWinOthers; // 胜其他
        TextView mTvDrawOthers; // 平其他
        TextView mTvLoseOthers; // 负其他
        ColorStateList defaultSubjectColors; // 默认文字颜色
    }
    
    /**
     * Stored as the normal row view's tag and reused whenever that view is recycled.
     */
    class GridViewHolderNormal {
        View subjectView; // 整个子项
        TextView mTvOnLineUser; // 在线用户
        ImageView mImgBumpToTop; // 置顶图标
        TextView mTvSubject; // 子项文字
        ImageView mImgWatermark; //水印 
        TextView tvMore; //更多
        NoneScrollGridView mGridView; // 期数赔率
        ColorStateList defaultSubjectColors; // 默认文字颜色
    }
    
    /**
     * 内部类控制GridView item点击事件
     */
    class OnGridViewItemClickListener implements AdapterView.OnItemClickListener {
        private Context mContext;
        private List<JcSubjectOption> mOptionList;
        /**
         * Set when a dialog opens; it is cleared only by the cancel listener below or by the toast
         * path for missing odds.
         */
        private boolean isShowing = false;
        private boolean isLeverageGuess = false;
        /**
         * Passed unchanged to showConfirmGuessDialog.
         */
        private String frozen = null;
        
        public OnGridViewItemClickListener(Context context, List<JcSubjectOption> optionList, String frozen, boolean isLeverageGuess) {
            mContext = context;
            mOptionList = optionList;
            this.frozen = frozen;
            this.isLeverageGuess = isLeverageGuess;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        	GuessLiveDialog dialog = new GuessLiveDialog(mContext, R.style.guess_live_custom_dialog);
            if (!isShowing) {
                isShowing = true;
                // The balance shown is winningCurrency plus receiveCurrency, e.g. 120 + 30 gives
                // "150"; it stays 0 when no money record is loaded.
                int AllBeans = 0;
                if (GuessAppDate.moneyrcordbean != null)
                    AllBeans = GuessAppDate.moneyrcordbean.winningCurrency + GuessAppDate.moneyrcordbean.receiveCurrency;
                // Leverage mode passes odds as is. Otherwise odds is preferred, then initOdds;
                // with neither, a toast shows and isShowing is reset so a later tap can try again.
                if (isLeverageGuess) {
                    view.setBackgroundResource(R.drawable.guess_live_subject_options_selected);
                    dialog.showConfirmGuessDialog(String.valueOf(AllBeans), mOptionList.get(position).odds, isLeverageGuess, frozen);
                } else {
                    if (isShowing) {
                        if (StringTool.isNotNull(mOptionList.get(position).odds)) {
                        	view.setBackgroundResource(R.drawable.guess_live_subject_options_selected);
                            dialog.showConfirmGuessDialog(String.valueOf(AllBeans), mOptionList.get(position).odds, isLeverageGuess, frozen);
                        } else {
                            if (StringTool.isNotNull(mOptionList.get(position).initOdds)) {
                            	view.setBackgroundResource(R.drawable.guess_live_subject_options_selected);
                                dialog.showConfirmGuessDialog(String.valueOf(AllBeans), mOptionList.get(position).initOdds, isLeverageGuess, frozen);
                            } else {
                                UiTool.DisplayToast(mContext, "赔率不能为空");
                                isShowing = false;
                                return;
                            }
                        }
                    } else {
                    	view.setBackgroundResource(R.drawable.guess_live_subject_options_selected);
                        dialog.showConfirmGuessDialog(String.valueOf(AllBeans), mOptionList.get(position).odds, isLeverageGuess, frozen);
                    }
                }
                // The tapped option, the dialog and the leverage mode go to JcItemClickListener,
                // with null as the fourth argument.
                dialog.setConfirmClickListener(new JcItemClickListener(mContext, dialog, mOptionList.get(position), null, isLeverageGuess));
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A cancel re-arms the listener and gives the tapped cell back its
                        // unselected background.
                        isShowing = false;
                        view.setBackgroundResource(R.drawable.guess_live_subject_options_unselected);
                    }
                });
            }
        }
    }

}
