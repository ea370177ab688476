/*
 * Lays out a player's recent game statistics in rows of up to eight games each, where a row has a
 * title column (date and teams) and a horizontally scrollable column of stats. setDataList splits
 * the full list into sublists through cutTheList, and getView binds one sublist per row to that
 * row's own TitleAdapter and ContentAdapter, which are kept in a ChildHolder. setIndicator must be
 * called before any row is built, because getView registers each row's scroll listener on the
 * header's scroll view and installs the touch listener that setIndicator creates. Touches on a row
 * are forwarded to the header scroll view, and each header scroll change is copied onto every
 * registered row, so all rows scroll horizontally together.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.player.PlayerRecentStatBean.PlayerRecentStatInfo;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.util.MatchCenterTextUtils;
import com.cysabex.widget.matchcenter.view.components.InnerHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class DatabankPlayerRecentStatListAdapter extends BaseAdapter{

    /**
     * Data list split into sublists of SUBLIST_LENGTH items.
     */
    private List<List<PlayerRecentStatInfo>> cuttedList;

    /**
     * Maximum number of items per sublist.
     */
    private static final int SUBLIST_LENGTH = 8;

    /**
     * Full data list.
     */
    private List<PlayerRecentStatInfo> dataList;

    /**
     * Used to inflate every row and handed to each row's inner adapters.
     */
    private Context parentContext;

    /**
     * Header view holding the horizontal scroll view the rows follow.
     */
    private View indicator;

    /**
     * Scroll view found inside the indicator. Every row's scroll listener is registered on it, so
     * setIndicator must run before getView.
     */
    private InnerHorizontalScrollView indicatorIHSV;

    /**
     * One instance is shared by all rows and is recreated on each setIndicator call, targeting the
     * header scroll view.
     */
    private ListTouchListener listTouchListener;

    /**
     * Only stores the context; the data and the header arrive later through setDataList and
     * setIndicator.
     */
    public DatabankPlayerRecentStatListAdapter(Context pContext) {
        this.parentContext = pContext;
    }

    /**
     * Sets the data and splits it into sublists.
     * @param dataList data list
     */
    public void setDataList(List<PlayerRecentStatInfo> dataList) {
        // The split happens once, here, into new sublists, so later changes to the passed list do
        // not show until setDataList is called again. This method does not call
        // notifyDataSetChanged, so the caller must do that to refresh the list.
        this.dataList = dataList;
        // A failure while splitting, for example a null list, is printed and swallowed, which
        // leaves cuttedList empty or only partly filled.
        try {
            cutTheList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the header view whose scroll view is kept in sync with the rows.
     * @param indicator header view
     */
    public void setIndicator(View indicator) {
        this.indicator = indicator;
        // The header layout must contain a view with this id; loadChildViews looks up the same id
        // in each row.
        this.indicatorIHSV = (InnerHorizontalScrollView) 
            this.indicator.findViewById(R.id.hsvDBPlayerRecentStatContent);
        // Rows that are already bound keep the previous listener until their next getView, which
        // sets the current one.
        this.listTouchListener = new ListTouchListener(indicatorIHSV);
    }

    @Override
    public int getCount() {

        // One row per sublist, e.g. 20 games give 3 rows.
        return (cuttedList == null) ? 0 : cuttedList.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns a whole sublist, not a single PlayerRecentStatInfo; a position at or beyond the
        // size gives null.
        return (cuttedList != null && cuttedList.size() > position) 
             ? cuttedList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChildHolder holder;

        // A new row gets its own holder with fresh inner adapters; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(parentContext)
                        .inflate(R.layout.matchcenter_databank_player_recentstatistic_childitem, null);
            loadChildViews(holder, convertView);
            convertView.setFocusable(true);
            convertView.setClickable(true);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Rebinds on every call, so a recycled row shows the sublist for its new position.
        setChildContent(holder, position);
        // Lets this row follow the header's horizontal offset. This needs indicatorIHSV, which
        // only setIndicator assigns.
        indicatorIHSV.addOnScrollChangedListener(holder.scrollImp);
        // Row touches drive the header scroll view, which then moves every registered row through
        // its scroll listener.
        convertView.setOnTouchListener(listTouchListener);
        return convertView;
    }

    /**
     * Finds the row's views and creates its adapters.
     * @param holder :Holder
     * @param convertView :view
     */
    private void loadChildViews(ChildHolder holder, View convertView) {

        // The title and content lists are inner lists inside the row; the scroll view found below
        // is the one this row's scroll listener moves.
        holder.childTitle = (InnerListView) convertView.findViewById(
                R.id.ilvDBPlayerRecentStatTitle);
        holder.childContent = (InnerListView) convertView.findViewById(
                R.id.ilvDBPlayerRecentStatContent);
        holder.ihsvChildContent = (InnerHorizontalScrollView) convertView.findViewById(
                R.id.hsvDBPlayerRecentStatContent);
        holder.titleAdapter = new TitleAdapter(parentContext);
        holder.contentAdapter = new ContentAdapter(parentContext);
        holder.scrollImp = new OnScrollChangedListenerImplement(holder.ihsvChildContent);
    }

    /**
     * Binds the sublist at the given position to the row.
     * @param holder row holder
     * @param pos position
     */
    private void setChildContent(ChildHolder holder, int pos) {

        // Both adapters receive the same sublist, so title and content entries line up one for
        // one. Setting the adapters again makes the inner lists read the new sublist.
        holder.titleAdapter.setTitleList(cuttedList.get(pos));
        holder.contentAdapter.setContentList(cuttedList.get(pos));
        holder.childTitle.setAdapter(holder.titleAdapter);
        holder.childContent.setAdapter(holder.contentAdapter);
    }

    /**
     * Splits dataList into sublists of SUBLIST_LENGTH items.
     */
    private void cutTheList() {

        // The same list object is kept across calls and only refilled.
        if (cuttedList == null) {
            this.cuttedList = new ArrayList<List<PlayerRecentStatInfo>>();
        } else {
            cuttedList.clear();
        }

        List<PlayerRecentStatInfo> subList;
        // Ceiling division: 20 items give 20 / 8 = 2, plus 1 for the remainder of 4, so 3
        // segments; 16 items give exactly 2; an empty list gives 0.
        int segmentCount = dataList.size() / SUBLIST_LENGTH
                + (dataList.size() % SUBLIST_LENGTH == 0 ? 0 : 1);

        for (int i = 0; i < segmentCount; i++) {
            subList = new ArrayList<PlayerRecentStatInfo>();
            for (int j = 0; j < SUBLIST_LENGTH; j++) {
                // Only the last, partial segment runs past the end: with 20 items and i = 2, j = 4
                // gives index 20, so the sublist holding items 16 to 19 is added and the inner
                // loop stops.
                if (i * SUBLIST_LENGTH + j >= dataList.size()) {
                    cuttedList.add(subList);
                    break;
                } else {
                    subList.add(dataList.get(i * SUBLIST_LENGTH + j));
                }
            }

            // Full segments never reach the break above, so they are added here; the contains
            // check keeps a partial segment that was already added from being added twice.
            if (subList != null && !cuttedList.contains(subList)) {
                cuttedList.add(subList);
            }
        }
    }

    /**
     * Forwards touch events of a row to the header scroll view.
     */
    private class ListTouchListener implements View.OnTouchListener {

        /**
         * Receives every touch event from the rows; when it is null the listener does nothing.
         */
        private InnerHorizontalScrollView _scrollView;

        public ListTouchListener(InnerHorizontalScrollView ihsv) {

            this._scrollView = ihsv;
        }

        @SuppressWarnings("unused")
        public void set_scrollView(InnerHorizontalScrollView _scrollView) {

            this._scrollView = _scrollView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (_scrollView != null) {
                _scrollView.onTouchEvent(event);
            }
            // Returning false leaves the event unconsumed, so the row's own touch handling still
            // runs after the header has been fed the event.
            return false;
        }
    }

    /**
     * Scrolls a row's scroll view to the position of the observed one.
     */
    private class OnScrollChangedListenerImplement implements InnerHorizontalScrollView.OnScrollChangedListener {

        /**
         * The row scroll view this listener moves; the header's scroll view is the one that calls
         * it.
         */
        InnerHorizontalScrollView _scrollView;

        public OnScrollChangedListenerImplement(InnerHorizontalScrollView ihsv) {

            this._scrollView = ihsv;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, int grp) {

            // Copies the header's new offsets, so a header at x = 120 puts this row at x = 120 as
            // well.
            _scrollView.scrollTo(l, t);
        }
    }

    /**
     * Adapter for the statistic columns of a sublist.
     */
    private class ContentAdapter extends BaseAdapter {

        /**
         * Sublist of at most eight entries, shared with the row's TitleAdapter.
         */
        private List<PlayerRecentStatInfo> contentList;

        private Context _context;

        public ContentAdapter(Context context) {

            this._context = context;
        }

        public void setContentList(List<PlayerRecentStatInfo> contentList) {

            this.contentList = contentList;
        }

        @Override
        public int getCount() {

            return (contentList == null) ? 0 : contentList.size();
        }

        @Override
        public Object getItem(int position) {

            return (contentList != null && contentList.size() > position) ? 
                    contentList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContentHolder holder;

            if (convertView == null) {
                holder = new ContentHolder();
                convertView = LayoutInflater.from(_context)
                        .inflate(R.layout.matchcenter_databank_player_recentstatistic_inner_content, null);
                loadContentViews(holder, convertView);
                // The cut line is hidden only at inflation; recycled cells keep it hidden because
                // nothing shows it again.
                convertView.findViewById(R.id.vPlayerRecentStatCutlineHor).setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ContentHolder) convertView.getTag();
            }

            // A failure while reading or formatting an entry is printed and skipped, so a recycled
            // cell keeps its earlier text.
            try {
                PlayerRecentStatInfo info = contentList.get(position);
                setContent(holder, info);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Finds the content views.
         * @param holder :holder
         * @param convertView :view
         */
        private void loadContentViews(ContentHolder holder, View convertView) {

            holder.tvScore = (TextView) convertView.findViewById(R.id.tvDBPlayerRecentStatScore);
            holder.tvPeriod = (TextView) convertView.findViewById(R.id.tvDBPlayerRecentStatPeriod);
            holder.tvPoints = (TextView) convertView.findViewById(R.id.tvDBPlayerRecentStatPoints);
            holder.tvRebound = (TextView) convertView.findViewById(R.id.tvDBPlayerRecentStatRebound);
            holder.tvAssist = (TextView) convertView.findViewById(R.id.tvDBPlayerRecentStatAssist);
            holder.tvBlock = (TextView) convertView.findViewById(R.id.tvDBPlayerRecentStatBlock);
            holder.tvSteal = (TextView) convertView.findViewById(R.id.tvDBPlayerRecentStatSteal);
            holder.tvShoot = (TextView) convertView.findViewById(R.id.tvDBPlayerRecentStatShoot);
            holder.tvTshoot = (TextView) convertView.findViewById(R.id.tvDBPlayerRecentStatTShoot);
            holder.tvFoulshoot = (TextView) convertView
                    .findViewById(R.id.tvDBPlayerRecentStatFoulShoot);
            holder.tvAtkrebound = (TextView) convertView
                    .findViewById(R.id.tvDBPlayerRecentStatAtkRebound);
            holder.tvDefrebound = (TextView) convertView
                    .findViewById(R.id.tvDBPlayerRecentStatDefRebound);
            holder.tvFoul = (TextView) convertView.findViewById(R.id.tvDBPlayerRecentStatFoul);
            holder.tvMisplay = (TextView) convertView.findViewById(R.id.tvDBPlayerRecentStatMisplay);
        }

        /**
         * Fills the content views from the given statistic.
         * @param holder content holder
         * @param info statistic
         */
        private void setContent(ContentHolder holder, PlayerRecentStatInfo info) {

            // Away score comes first, then host, e.g. awayScore 98 and hostScore 102 give
            // "98:102".
            holder.tvScore.setText(info.awayScore + ":" + info.hostScore);
            holder.tvPeriod.setText("" + info.playTime);
            holder.tvPoints.setText("" + info.playScore);
            // Total rebounds are derived as attacking plus defensive, e.g. 3 + 7 shows 10; both
            // parts also get their own columns below.
            holder.tvRebound.setText("" + (info.attRebound + info.defRebound));
            holder.tvAssist.setText("" + info.assist);
            holder.tvBlock.setText("" + info.block);
            holder.tvSteal.setText("" + info.steal);
            // Shooting reads made-attempted, e.g. shootHit 6 and shoot 14 give "6-14";
            // three-pointers and free throws use the same form.
            holder.tvShoot.setText(info.shootHit + "-" + info.shoot);
            holder.tvTshoot.setText(info.shoot3Hit + "-" + info.shoot3);
            holder.tvFoulshoot.setText(info.freeThrowHit + "-" + info.freeThrow);
            holder.tvAtkrebound.setText("" + info.attRebound);
            holder.tvDefrebound.setText("" + info.defRebound);
            holder.tvFoul.setText("" + info.foul);
            holder.tvMisplay.setText("" + info.misplay);
        }

        private class ContentHolder {

            TextView tvScore;

            TextView tvPeriod;

            TextView tvPoints;

            TextView tvRebound;

            TextView tvAssist;

            TextView tvBlock;

            TextView tvSteal;

            TextView tvShoot;

            TextView tvTshoot;

            TextView tvFoulshoot;

            TextView tvAtkrebound;

            TextView tvDefrebound;

            TextView tvFoul;

            TextView tvMisplay;
        }
    }

    /**
     * Adapter for the date and teams column of a sublist.
     */
    private class TitleAdapter extends BaseAdapter {

        /**
         * The same sublist as the row's ContentAdapter, so each date lines up with its stat
         * column.
         */
        private List<PlayerRecentStatInfo> titleList;

        private Context _context;

        public TitleAdapter(Context context) {

            this._context = context;
        }

        public void setTitleList(List<PlayerRecentStatInfo> titleList) {

            this.titleList = titleList;
        }

        @Override
        public int getCount() {

            return (titleList == null) ? 0 : titleList.size();
        }

        @Override
        public Object getItem(int position) {

            return (titleList != null && titleList.size() > position) ? 
                    titleList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TitleHolder holder;

            if (convertView == null) {
                holder = new TitleHolder();
                convertView = LayoutInflater.from(_context)
                        .inflate(R.layout.matchcenter_databank_player_recentstatistic_inner_title, null);
                holder.tvDate = (TextView) convertView.findViewById(R.id.tvDBPlayerRecentStatDate);
                holder.tvTeams = (TextView) convertView
                        .findViewById(R.id.tvDBPlayerRecentStatTeams);
                convertView.findViewById(R.id.vPlayerRecentStatCutlineHor).setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (TitleHolder) convertView.getTag();
            }

            try {
                PlayerRecentStatInfo info = titleList.get(position);
                // The away team comes first, matching the away:host order of the score column;
                // each name is passed through teamNameCut.
                holder.tvDate.setText(dateStringCut(info.matchTime));
                holder.tvTeams
                        .setText(MatchCenterTextUtils.teamNameCut(info.awayTeamName) + " vs "
                                + MatchCenterTextUtils.teamNameCut(info.hostTeamName));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Shortens a yyyy-MM-dd date to yy-MM-dd; shorter strings are returned unchanged.
         * @param date date string
         * @return string
         */
        private String dateStringCut(String date) {

            // The reference string supplies only a length of ten characters. Any date at least
            // that long keeps characters 2 to 9, e.g. a "yyyy-MM-dd HH:mm" string becomes its
            // "yy-MM-dd" part; shorter strings are returned unchanged.
            String test = "2015-05-28";
            return (test.length() <= date.length()) ? date.substring(2, 10) : date;
        }

        private class TitleHolder {

            TextView tvDate;

            TextView tvTeams;
        }
    }

    /**
     * Holder of a row showing one sublist.
     */
    private class ChildHolder {

        InnerListView childTitle;

        InnerListView childContent;

        /**
         * This row's scroll view, which scrollImp moves whenever the header scrolls.
         */
        InnerHorizontalScrollView ihsvChildContent;

        TitleAdapter titleAdapter;

        ContentAdapter contentAdapter;

        /**
         * Created once per inflated row and registered on the header scroll view in every getView.
         */
        OnScrollChangedListenerImplement scrollImp;
    }
}
