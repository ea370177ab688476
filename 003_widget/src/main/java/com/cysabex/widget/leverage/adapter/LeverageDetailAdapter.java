/*
 * Binds guess subjects to list rows that show the linked match's time and name, the participant
 * count, two option buttons and a pin icon. getView fills each row through setRowTitle, setRowBg,
 * setText and setOptionsStatus in turn. Match details come from the detail view: the subject id is
 * mapped to a race id via getLeverageRaceId, then matched against getRaceDetails. Status 0 or 2
 * marks a closed subject; only open ones get option click listeners, which carry the current
 * frozen value.
 */
package com.cysabex.widget.leverage.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.leverage.bean.LeverageGuessRace;
import com.cysabex.widget.leverage.bean.LeverageGuessSubject;
import com.cysabex.widget.leverage.bean.LeverageGuessSubjectOption;
import com.cysabex.widget.leverage.ui.LeverageGuessLiveZcDetailUI;
import com.cysabex.widget.leverage.view.LeverageGuessLiveZcDetailView;
import com.cysabex.widget.lotterycontrol.refresh.XListView;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.Map;

public class LeverageDetailAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, and swapped by notifyDataChanged; it must be non-null because
     * getCount calls size() on it.
     */
    private ArrayList<LeverageGuessSubject> subjectLists;
    private ArrayList<LeverageGuessRace> raceDetails;
    private LeverageGuessLiveZcDetailView view;
    private LeverageGuessLiveZcDetailUI mUI;
    private LayoutInflater inflater;
    private XListView mListView;
    /**
     * Added to each subject's participant count before display; with 0, a subjectNum of 37 shows
     * as "37".
     */
    private static final int DEFAULT_ONLINE_USER = 0;
    /**
     * Handed unchanged to each OnViewItemClickListener built in setRowBg, which passes it to the
     * confirm dialog; listeners already built keep the value they were given until their row is
     * bound again.
     */
    private String frozen;

    public LeverageDetailAdapter(LayoutInflater inflater, LeverageGuessLiveZcDetailUI mUI, ArrayList<LeverageGuessSubject> subjectLists, LeverageGuessLiveZcDetailView view, String frozen) {
        this.inflater = inflater;
        this.mUI = mUI;
        this.subjectLists = subjectLists;
        this.view = view;
        this.frozen = frozen;
    }

    /**
     * The argument is cast to XListView, so passing a ListView that is not an XListView throws
     * ClassCastException.
     */
    public void setListView(ListView listView) {
        this.mListView = (XListView) listView;
    }

    public void notifyDataChanged(ArrayList<LeverageGuessSubject> subjectLists, String frozen) {
        this.subjectLists = subjectLists;
        this.frozen = frozen;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subjectLists.size();
    }

    @Override
    public Object getItem(int position) {
        return subjectLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder viewHolder;
        // A fresh row is inflated and its child views are looked up once, then stored as the row's
        // tag; recycled rows get their holder back from that tag.
        if (convertView == null) {
            viewHolder = new GridViewHolder();
            convertView = inflater.inflate(R.layout.leverage_guess_live_zc_detail_list_item, null,
                    false);
            viewHolder.tvMore = (TextView) convertView.findViewById(R.id.tv_more);
            viewHolder.linearLayoutLitle = (LinearLayout) convertView.findViewById(R.id.linearLayout_title);
            viewHolder.tvTitleDescribe = (TextView) convertView.findViewById(R.id.tv_title_describe);
            viewHolder.tvTitleTime = (TextView) convertView.findViewById(R.id.tv_title_time);
            viewHolder.tvTitleMatchname = (TextView) convertView.findViewById(R.id.tv_title_matchname);

            viewHolder.mImgBumpToTop = (ImageView) convertView.findViewById(R.id.img_bump_to_top);
            viewHolder.mTvOnLineUser = (TextView) convertView.findViewById(R.id.tv_online_user);
            viewHolder.mTvSubject = (TextView) convertView.findViewById(R.id.tv_subject);
            viewHolder.tv_leverage_options_zc_view_left = (TextView) convertView.findViewById(R.id.tv_leverage_options_zc_view_left);
            viewHolder.tv_leverage_options_zc_view_right = (TextView) convertView.findViewById(R.id.tv_leverage_options_zc_view_right);
            viewHolder.linear_leverage_options_zc_view_left = (LinearLayout) convertView.findViewById(R.id.linear_leverage_options_zc_view_left);
            viewHolder.linear_leverage_options_zc_view_right = (LinearLayout) convertView.findViewById(R.id.linear_leverage_options_zc_view_right);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }
        if (subjectLists.size() != 0) {
            // setRowBg installs or clears the option listeners and the pin icon, then
            // setOptionsStatus repaints the option backgrounds, which also replaces a "selected"
            // background left by an earlier click.
            LeverageGuessSubject sub = subjectLists.get(position);
            // 标题
            setRowTitle(viewHolder, sub);
            // 背景色
            setRowBg(viewHolder, sub, sub.status, convertView);

            // 设置选项显示
            setText(viewHolder, sub.optionList);
            // 设置选项状态背景色
            setOptionsStatus(viewHolder, sub.status);
        }
        return convertView;
    }

    @SuppressLint("NewApi")
    private void setText(GridViewHolder viewHolder, ArrayList<LeverageGuessSubjectOption> optionList) {
        // A null or empty option list returns early and leaves the option labels untouched, so a
        // recycled row keeps its earlier text.
        if (optionList == null || optionList.size() == 0)
            return;
        final LeverageGuessSubjectOption opt1 = optionList.get(0);
        // Options form a left/right pair, so the list is expected to hold at least two entries; a
        // null first entry skips both labels, and a null second skips the right one.
        final LeverageGuessSubjectOption opt2 = optionList.get(1);

        if (opt1 != null) {

            viewHolder.tv_leverage_options_zc_view_left.setText(opt1.optName);
            if (opt2 != null) {
                viewHolder.tv_leverage_options_zc_view_right.setText(opt2.optName);
            }
        }
    }

    /**
     * 设置标题
     */
    private void setRowTitle(GridViewHolder viewHolder, LeverageGuessSubject sub) {
        // The "more" link is hidden and the title block is shown on every bind, because a recycled
        // row may come from any earlier state.
        viewHolder.tvMore.setVisibility(View.GONE);
        viewHolder.linearLayoutLitle.setVisibility(View.VISIBLE);
        viewHolder.mTvSubject.setText(sub.subjectName);
        viewHolder.mTvOnLineUser.setText(String.valueOf(sub.subjectNum + DEFAULT_ONLINE_USER));

        // Empty defaults make an unmatched subject clear the time, name and description a recycled
        // row showed before.
        String matchTime = "";
        String matchName = "";
        String titleDescribe = "";
        raceDetails = view.getRaceDetails();
        // Linear scan of the races; the first race whose id maps from this subject wins, and later
        // races are not checked.
        for (int i = 0; i < raceDetails.size(); i++) {
            boolean leverageRaceId = getLeverageRaceId(sub.id, raceDetails.get(i).id);
            if (leverageRaceId) {
                matchTime = raceDetails.get(i).raceMatchTime;
                matchName = raceDetails.get(i).matchName;
                // A race whose topChannel passes StringTool.isNotNull gets the fixed highlight
                // label; every other matched race gets an empty description.
                if (StringTool.isNotNull(raceDetails.get(i).topChannel)) {
                    titleDescribe = "焦点赛事";
                } else {
                    titleDescribe = "";
                }
                break;
            }
        }
        viewHolder.tvTitleTime.setText(matchTime);
        viewHolder.tvTitleMatchname.setText(matchName);
        viewHolder.tvTitleDescribe.setText(titleDescribe);
    }

    /**
     * 查找题目ID leverageRaceId 对应的赛事ID，判断是否与 raceId 相同
     */
    private boolean getLeverageRaceId(int leverageRaceId, int raceId) {
        // Finds the race id mapped to the subject id in the view's map, unboxing each key so it is
        // compared by value, and tests it against raceId; a subject with no entry compares as 0.
        // Example: with the map {12=5}, subject 12 against race 5 gives true and against race 6
        // gives false.
        int id = 0;
        Map<Integer, Integer> leverageIdResult = view.getLeverageRaceId();
        for (Map.Entry<Integer, Integer> entry : leverageIdResult.entrySet()) {
            if (entry.getKey() == leverageRaceId) {
                id = entry.getValue();
            }
        }
        if (id == raceId) {
            return true;
        }
        return false;
    }

    /**
     * 设置置顶背景色
     */
    private void setRowBg(GridViewHolder viewHolder, final LeverageGuessSubject sub,
                          final int status, View convertView) {
        // Status 0 and 2 are the closed states; any other value, for example 1, is open and gets
        // the coloured pin and one listener per option.
        if (status != 0 && 2 != status) {
            imgBumpToTopBg(viewHolder, true);
            // 游戏中
            ArrayList<LeverageGuessSubjectOption> mOption = sub.optionList;
            if (mOption != null) {
                // Each side gets its own listener, with its own isShowing flag, built from options
                // 0 and 1 and the current frozen value.
                viewHolder.linear_leverage_options_zc_view_left
                        .setOnClickListener(new OnViewItemClickListener(mUI, mOption.get(0), frozen));
                viewHolder.linear_leverage_options_zc_view_right
                        .setOnClickListener(new OnViewItemClickListener(mUI, mOption.get(1), frozen));
            }
        } else {
            // 竞猜结束
            imgBumpToTopBg(viewHolder, false);
            viewHolder.linear_leverage_options_zc_view_left.setOnClickListener(null);
            viewHolder.linear_leverage_options_zc_view_right.setOnClickListener(null);
        }
    }

    /**
     * Picks the coloured pin drawable for open subjects and the gray one for closed subjects; any
     * exception while setting it is printed and the icon stays as it was.
     */
    private void imgBumpToTopBg(GridViewHolder viewHolder, boolean effective) {
        try {
            if (effective) {
                imgBumpToTopBg(viewHolder, R.drawable.leverage_live_bump_to_top);

            } else {
                imgBumpToTopBg(viewHolder, R.drawable.leverage_live_bump_to_top_gray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void imgBumpToTopBg(GridViewHolder viewHolder, int rid) {
        // 设置置顶背景
        viewHolder.mImgBumpToTop.setBackgroundResource(rid);
    }

    @SuppressWarnings("unused")
    private void subjectStick(int position) {
        if (this.mListView != null) {
            LeverageGuessSubject lgs = subjectLists.get(position);
            subjectLists.remove(position);
            subjectLists.add(0, lgs);
            notifyDataSetChanged();
            mListView.setSelection(0);

            GuessLiveUtils.setSharedData(mUI, "stickToTopId", (long) lgs.id);
        }
    }

    @SuppressLint("NewApi")
    private void setOptionsStatus(GridViewHolder viewHolder, int status) {
        // Uses the same open test as setRowBg: open rows get the unselected option background,
        // closed rows get the gray one, and both keep the same text colour.
        if (status != 0 && 2 != status) {
            viewHolder.linear_leverage_options_zc_view_left
                    .setBackgroundResource(R.drawable.guess_live_subject_options_unselected);
            viewHolder.tv_leverage_options_zc_view_left.setTextColor(mUI.getResources().getColor(
                    R.color.guess_live_subject_color));

            viewHolder.linear_leverage_options_zc_view_right
                    .setBackgroundResource(R.drawable.guess_live_subject_options_unselected);
            viewHolder.tv_leverage_options_zc_view_right.setTextColor(mUI.getResources().getColor(
                    R.color.guess_live_subject_color));
        } else {
            viewHolder.linear_leverage_options_zc_view_left
                    .setBackgroundResource(R.drawable.guess_live_subject_options_gray);
            viewHolder.tv_leverage_options_zc_view_left.setTextColor(mUI.getResources().getColor(
                    R.color.guess_live_subject_color));

            viewHolder.linear_leverage_options_zc_view_right
                    .setBackgroundResource(R.drawable.guess_live_subject_options_gray);
            viewHolder.tv_leverage_options_zc_view_right.setTextColor(mUI.getResources().getColor(
                    R.color.guess_live_subject_color));

        }

    }
}
