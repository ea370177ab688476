/*
 * Renders the option grid of one guessing subject: each cell shows an option name and its SP odds,
 * styled by the subject status and sized by the subject kind and the option count. The owning
 * detail screen passes the options and subject state in through the constructor, or later through
 * setGuessScrollData, which replaces them and redraws. getView reuses cells through a holder and
 * first resets the cell size, then the status colors. For status 1 it then recolors the odds
 * against the previous odds kept in the screen's oldSubObjMap, and last it fills in the text.
 */
package com.cysabex.widget.guesslive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.guesslive.bean.JcSubject;
import com.cysabex.widget.guesslive.bean.JcSubjectOption;
import com.cysabex.widget.guesslive.ui.GuessLiveZcDetailUI;
import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.StringTool;

import java.util.List;

public class JcFootballAdapter extends BaseAdapter {
    private List<JcSubject> mJcSubject;
    private LayoutInflater mInflater;
    private GuessLiveZcDetailUI mContext;
    private List<JcSubjectOption> mOptionList;
    private int mSubjectStatus, mMatchStatus, mSubjectKind, mRaceId, subjectFlag;
    private int raceID;

    /**
     * The Integer subjectFlag is unboxed into an int field, so a null value throws
     * NullPointerException here; setGuessScrollData does the same.
     */
    public JcFootballAdapter(GuessLiveZcDetailUI mZcUI, List<JcSubjectOption> allDrawList,
                             int subjectStatus, int mMatchStatus, int subjectKind, int raceId, Integer subjectFlag) {
        mInflater = LayoutInflater.from(mZcUI);
        mContext = mZcUI;
        mOptionList = allDrawList;
        mSubjectStatus = subjectStatus;
        this.mMatchStatus = mMatchStatus;
        mSubjectKind = subjectKind;
        mRaceId = raceId;
        this.subjectFlag = subjectFlag;
    }

    /**
     * Replaces the list and all subject state in one step, then calls notifyDataSetChanged so
     * every visible cell runs through getView again with the new status, kind and flag.
     */
    public void setGuessScrollData(List<JcSubjectOption> optionList,
                                   int subjectStatus, int mMatchStatus, int subjectKind, int raceId, Integer subjectFlag) {
        mOptionList = optionList;
        mSubjectStatus = subjectStatus;
        this.mMatchStatus = mMatchStatus;
        mSubjectKind = subjectKind;
        mRaceId = raceId;
        this.subjectFlag = subjectFlag;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count also drives adjustGridItemsSize: 1, 2 or 3 options give that many columns, and
        // more options give four.
        return mOptionList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOptionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GridViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GridViewHolder();
            // The cell is inflated without a parent, so its root keeps no layout params from XML;
            // adjustGridItemsSize supplies AbsListView.LayoutParams on every call.
            convertView = mInflater.inflate(R.layout.guess_live_zc__grid_item, null, false);
            viewHolder.tv_option_name = (TextView) convertView
                    .findViewById(R.id.tv_options_name);

            viewHolder.tv_option_sp = (TextView) convertView
                    .findViewById(R.id.tv_options_sp);
            viewHolder.linear_grid_item = (RelativeLayout) convertView.findViewById(R.id.linear_grid_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }

        // Size and status styling are applied on every call, recycled or not, because a reused
        // cell still carries the size and colors of the option it showed before. The order
        // matters: setOptionsStatus sets the base colors, and the odds comparison below may then
        // override the SP color.
        adjustGridItemsSize(convertView);
        setOptionsStatus(position, viewHolder);

        JcSubjectOption newOption = mOptionList.get(position);
        // Only status 1 compares odds. The key is the race id, subject id and option id joined
        // with no separator, so race 12, subject 3 and option 45 give "12345".
        if (mSubjectStatus == 1) {
            String key = String.valueOf(mRaceId) +  newOption.subjectId + newOption.id;
            JcSubjectOption oldOption = mContext.oldSubObjMap.get(key);
            // 没有老赔率的时候，使用默认SP颜色
            if (oldOption == null) {
                // With no previous option stored, the SP text gets the default SP color.
                viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_sp));
            } else if (StringTool.isNotNull(oldOption.odds)) {
                try {
                    // 有老赔率的时候，和新赔率比较，设置字体颜色
                    if (StringTool.isNotNull(newOption.odds)) {
                        // A rise, such as old "1.85" to new "2.10", gives red, and a fall gives
                        // green. Equal odds keep the color from setOptionsStatus. A value that
                        // does not parse as a double throws NumberFormatException, which is caught
                        // below, and the color stays as it was.
                        if (Double.parseDouble(oldOption.odds.trim()) < Double.parseDouble(newOption.odds.trim())) {
                            viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_red));
                        } else if (Double.parseDouble(oldOption.odds.trim()) > Double.parseDouble(newOption.odds.trim())) {
                            viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_green));
                        }
                    } else {
                        viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_sp));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        setOptionNameAndSp(viewHolder, position, newOption);
        return convertView;
    }

    private void setOptionNameAndSp(GridViewHolder viewHolder, int position, JcSubjectOption newOption) {
        // Integer division by ten picks the kind group. Kind 35 gives 3 and kind 72 gives 7, and
        // both show the full optName. Any other group, such as kind 12 giving 1, drops the first
        // two characters, so those names need at least two characters or substring throws.
        switch (mSubjectKind / 10) {
            case 7:
            case 8:
                viewHolder.tv_option_name.setText(mOptionList.get(position).optName);
                break;
            case 3:
                viewHolder.tv_option_name.setText(mOptionList.get(position).optName);
                break;
            default:
                viewHolder.tv_option_name.setText(mOptionList.get(position).optName.substring(2));
                break;
        }

        // subjectFlag 为 16 或 32 时不显示SP值
        if (subjectFlag == 16 || subjectFlag == 32) {
            // Visibility is set in both branches because a recycled cell may have been hidden for
            // an earlier subject.
            viewHolder.tv_option_sp.setVisibility(View.GONE);
        } else {
            viewHolder.tv_option_sp.setVisibility(View.VISIBLE);
            // Live odds are shown when present; otherwise the SP falls back to initOdds.
            if (StringTool.isNotNull(newOption.odds)) {
                viewHolder.tv_option_sp.setText(newOption.odds);
            } else {
                viewHolder.tv_option_sp.setText(newOption.initOdds);
            }
        }
    }

    private void setOptionsStatus(int position, GridViewHolder viewHolder) {
        // Status 0 or 2: gray background with the normal name and SP colors.
        if (mSubjectStatus == 0 || 2 == mSubjectStatus) {
            viewHolder.linear_grid_item.setBackgroundResource(R.drawable.guess_live_subject_options_gray);
            viewHolder.tv_option_name.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_color));
            viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_sp));
        } else {
            if (3 == mSubjectStatus) {
                // Status 3: gray background and both texts in the stop gray color.
                viewHolder.linear_grid_item.setBackgroundResource(R.drawable.guess_live_subject_options_gray);
                viewHolder.tv_option_name.setTextColor(mContext.getResources().getColor(R.color.guess_live_stop_gray));
                viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_stop_gray));
            } else if (4 == mSubjectStatus || 5 == mSubjectStatus) {
                // 状态为4或5时，isright为2的选项标红，其余置灰
                viewHolder.linear_grid_item.setBackgroundResource(R.drawable.guess_live_subject_options_gray);
                if (2 == mOptionList.get(position).isright) {
                    viewHolder.tv_option_name.setTextColor(mContext.getResources().getColor(R.color.guess_live_red));
                    viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_red));
                } else {
                    viewHolder.tv_option_name.setTextColor(mContext.getResources().getColor(R.color.guess_live_stop_gray));
                    viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_stop_gray));
                }
            } else {
                // Any other status, including 1, gets the unselected background and normal colors,
                // which the status 1 odds comparison in getView may then change.
                viewHolder.linear_grid_item.setBackgroundResource(R.drawable.guess_live_subject_options_unselected);
                viewHolder.tv_option_name.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_color));
                viewHolder.tv_option_sp.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_sp));
            }
        }
    }

    /**
     * Each cell width is the available width divided by the column count, after fixed pixel
     * spacing is subtracted. Kind group 3 takes the width from the display metrics, while the
     * other branches use AcpConfig.S_scrWidth less 30dp.
     */
    private void adjustGridItemsSize(View convertView) {
        int column;
        if (mSubjectKind / 10 == 3) {
            column = 4;
            // On a 1080px-wide display: (1080 - 40) / 4 = 260 wide, and 260 / 1.8 truncated = 144
            // high.
            int itemWidth = (mContext.getResources().getDisplayMetrics().widthPixels - 40) / column;
            android.widget.AbsListView.LayoutParams param = new android.widget.AbsListView.LayoutParams(itemWidth,
                    (int) (itemWidth / 1.8));
            convertView.setLayoutParams(param);
        } else if (getCount() == 1) {
            column = 1;
            // A single option spans the whole width at a fixed 50dp height.
            int itemWidth = (AcpConfig.S_scrWidth - GuessLiveUtils.dip2px(mContext, 30)) / column;
            android.widget.AbsListView.LayoutParams param = new android.widget.AbsListView.LayoutParams(itemWidth,
                    GuessLiveUtils.dip2px(mContext, 50));
            convertView.setLayoutParams(param);
        } else if (getCount() == 2) {
            column = 2;
            // Two options share the width in two columns with 20px of spacing, at a fixed 50dp
            // height.
            int itemWidth = (AcpConfig.S_scrWidth - GuessLiveUtils.dip2px(mContext, 30) - 20) / column;
            android.widget.AbsListView.LayoutParams param = new android.widget.AbsListView.LayoutParams(itemWidth,
                    GuessLiveUtils.dip2px(mContext, 50));
            convertView.setLayoutParams(param);
        } else if (getCount() == 3) {
            column = 3;
            // Three columns, each twice as wide as it is high.
            int itemWidth = (AcpConfig.S_scrWidth - GuessLiveUtils.dip2px(mContext, 30) - 30) / column;
            android.widget.AbsListView.LayoutParams param = new android.widget.AbsListView.LayoutParams(itemWidth,
                    (int) (itemWidth / 2.0));
            convertView.setLayoutParams(param);
        } else {
            column = 4;
            // If S_scrWidth is 1080 and 30dp is 90px: (1080 - 90 - 40) / 4 = 237 wide, and 237 /
            // 1.5 truncated = 158 high.
            int itemWidth = (AcpConfig.S_scrWidth - GuessLiveUtils.dip2px(mContext, 30) - 40) / column;
            int itemHeight = (int) (itemWidth / 1.5);
            // On screens 480px wide or narrower, the height equals the width, so the cells come
            // out square.
            if (AcpConfig.S_scrWidth <= 480) {
                itemHeight = (int) (itemWidth * 1.5 / 1.5);
            }
            android.widget.AbsListView.LayoutParams param = new android.widget.AbsListView.LayoutParams(itemWidth,
                    itemHeight);
            convertView.setLayoutParams(param);
        }
    }

    /**
     * Stored as the cell's tag so that recycled cells skip findViewById.
     */
    private static class GridViewHolder {
        TextView tv_option_name;
        TextView tv_option_sp;
        RelativeLayout linear_grid_item;
    }
}
