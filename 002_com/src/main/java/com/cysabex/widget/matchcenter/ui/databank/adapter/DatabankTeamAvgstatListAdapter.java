/*
 * Shows a per-game player statistics table as one outer list row holding two inner lists: a left
 * column of player names and a right column of averaged figures, inside a horizontal scroll view.
 * The outer getView inflates that row once and wires the inner lists with their header views and
 * adapters. setContent then gives the same dataList to both inner adapters, so row N on each side
 * describes the same player. The row's horizontal scroll is copied onto a separate indicator
 * scroll view by one shared listener, and touches on the row are passed to the row's own scroll
 * view. setIndicator has to run before the first getView, because loadChildViews registers the
 * listener it creates.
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
import com.cysabex.widget.matchcenter.module.databank.detail.player.PlayerAvgstatBean;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.util.MatchCenterTextUtils;
import com.cysabex.widget.matchcenter.view.components.InnerHorizontalScrollView;

import java.util.List;

/**
 * 战报 ===》 球员 ===》 场均 列表adapter
 */
public class DatabankTeamAvgstatListAdapter extends BaseAdapter {
    // 上下文
    private Context parentContext;
    // 集合数据
    private List<PlayerAvgstatBean.PlayerAvgstatInfo> dataList;
    /**
     * A view supplied from outside that contains its own hsvDBPlayerStatContent scroll view; that
     * scroll view follows the row's horizontal scroll.
     */
    private View indicator;
    private InnerHorizontalScrollView indicatorIHSV;
    /**
     * Shared by every row scroll view registered in loadChildViews; stays null until setIndicator
     * is called.
     */
    private OnScrollChangedListenerImplement scrollChangedListenerImplement;

    public DatabankTeamAvgstatListAdapter(Context pContext) {
        this.parentContext = pContext;
    }

    /**
     * Stored by reference; the inner adapters only receive it in setContent, so a new list shows
     * only after getView runs again.
     */
    public void setDataList(List<PlayerAvgstatBean.PlayerAvgstatInfo> dataList) {
        this.dataList = dataList;
    }

    public void setIndicator(View indicator) {
        this.indicator = indicator;
        // Looks up the indicator's scroll view with the same id the row layout uses for its own
        // scroll view, so both views hold matching columns.
        this.indicatorIHSV = (InnerHorizontalScrollView)this.indicator.findViewById(R.id.hsvDBPlayerStatContent);
        this.scrollChangedListenerImplement = new OnScrollChangedListenerImplement(indicatorIHSV);
    }

    /**
     * Always one row: the whole table, with every player, lives inside this single view.
     */
    @Override
    public int getCount() {
        // view里嵌一个listiview
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data item, since there is only the one
        // container row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder keeps the inner lists, headers and adapters, so they are built once per
        // inflated row, while setContent runs on every call to refresh the data.
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(parentContext).inflate(R.layout.matchcenter_databank_player_avgstatistic_childitem, null);
            loadChildViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        convertView.setFocusable(true);
        convertView.setClickable(true);
        setContent(holder);
        // Set on every bind; the listener passes events to the row's scroll view and returns
        // false, so the row still handles them normally.
        convertView.setOnTouchListener(holder.listTouchListener);
        return convertView;
    }

    /**
     * 中间作为内部listview的容器
     */
    private class ChildHolder {
        // 左侧球员名称listView
        InnerListView childTitle;
        // 右侧数据listView
        InnerListView childContent;
        // 子找空间列表外层嵌套了一个水平滑动控件(控件中拥有左侧球员名称+右侧数据)
        InnerHorizontalScrollView ihsvChildContent;
        // 内部列表Title头
        View headerTitle;
        // 内部列表Content头
        View headerContent;
        // title的adapter
        TitleAdapter titleAdapter;
        // content的adapter
        ContentAdapter contentAdapter;
        /**
         * Passes touches on the row to ihsvChildContent so drags scroll the statistic columns
         * horizontally.
         */
        ListTouchListener listTouchListener;
    }

    /**
     * 子View载入
     * @param holder
     * @param convertView
     */
    private void loadChildViews(ChildHolder holder, View convertView) {
        // Both inner lists and the scroll view are found by id inside the row layout inflated in
        // getView.
        holder.childTitle = (InnerListView)convertView.findViewById(R.id.ilvDBPlayerStatTitle);
        holder.childContent = (InnerListView)convertView.findViewById(R.id.ilvDBPlayerStatContent);
        holder.ihsvChildContent = (InnerHorizontalScrollView)convertView.findViewById(R.id.hsvDBPlayerStatContent);
        // 左右内部listview头部设置
        // 左侧
        holder.headerTitle = LayoutInflater.from(parentContext).inflate(R.layout.matchcenter_databank_player_avgstatistic_inner_title, null);
        // The left header reuses the name-cell layout, with its vertical cut line made invisible
        // but still taking up space.
        holder.headerTitle.findViewById(R.id.vPlayerStatCutlineVer).setVisibility(View.INVISIBLE);
        // 右侧
        holder.headerContent = LayoutInflater.from(parentContext).inflate(R.layout.matchcenter_databank_player_avgstatistic_inner_content, null);
        // Headers are attached while the lists have no adapter; the null adapters set next are
        // replaced by the real ones in setContent.
        holder.childTitle.setHeaderView(holder.headerTitle);
        holder.childContent.setHeaderView(holder.headerContent);
        holder.childTitle.setAdapter(null);
        holder.childContent.setAdapter(null);
        holder.titleAdapter = new TitleAdapter();
        holder.contentAdapter = new ContentAdapter();
        holder.listTouchListener = new ListTouchListener(holder.ihsvChildContent);
        // 监听滚动事件
        holder.ihsvChildContent.addOnScrollChangedListener(scrollChangedListenerImplement);
    }

    /**
     * 内容装入
     * @param holder
     */
    private void setContent(ChildHolder holder) {
        // Both sides get the same list reference, so their row counts and order always match; a
        // null list gives zero rows on both sides.
        holder.titleAdapter.setChildList(dataList);
        holder.contentAdapter.setChildList(dataList);
        holder.childTitle.setAdapter(holder.titleAdapter);
        holder.childContent.setAdapter(holder.contentAdapter);
    }

    /**
     * 左侧球员名列
     */
    private class TitleAdapter extends BaseAdapter {
        /**
         * Shared with ContentAdapter through setContent; it is not copied.
         */
        private List<PlayerAvgstatBean.PlayerAvgstatInfo> childList;
        public void setChildList(List<PlayerAvgstatBean.PlayerAvgstatInfo> childList) {
            this.childList = childList;
        }

        @Override
        public int getCount() {
            // Zero rows when no list has been set yet.
            return childList == null ? 0 : childList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null when the list is null or the position is past the end instead of
            // throwing.
            return (this.childList != null && this.childList.size() > position) ? this.childList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Here the holder is the TextView itself, stored as the row's tag.
            TextView holder;
            if (null == convertView) {
                // Reuses the left header layout for each name cell, with the horizontal cut line
                // hidden.
                convertView = LayoutInflater.from(parentContext).inflate(R.layout.matchcenter_databank_player_avgstatistic_inner_title, null);
                holder = (TextView)convertView.findViewById(R.id.tvDBPlayerStatTitle);
                // 隐藏水平分割线
                convertView.findViewById(R.id.vPlayerStatCutlineHon).setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (TextView)convertView.getTag();
            }
            // Shows the player's name after MatchCenterTextUtils.playerNameCut, called with the
            // flag true.
            holder.setText(MatchCenterTextUtils.playerNameCut(this.childList.get(position).playerName,true));
            return convertView;
        }
    }

    /**
     * 右侧数据列
     */
    private class ContentAdapter extends BaseAdapter {
        private List<PlayerAvgstatBean.PlayerAvgstatInfo> childList;
        public void setChildList(List<PlayerAvgstatBean.PlayerAvgstatInfo> childList) {
            this.childList = childList;
        }

        @Override
        public int getCount() {
            return childList == null ? 0 : childList.size();
        }

        @Override
        public Object getItem(int position) {
            return ((this.childList != null && this.childList.size() > position)) ? this.childList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InnerHolder holder;
            if (null == convertView) {
                holder = new InnerHolder();
                convertView = LayoutInflater.from(parentContext).inflate(R.layout.matchcenter_databank_player_avgstatistic_inner_content, null);
                loadContentViews(holder, convertView);
                // 隐藏水平分割线
                convertView.findViewById(R.id.vPlayerStatCutlineHon).setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (InnerHolder)convertView.getTag();
            }
            // Reads the list directly; position stays within range because getCount bounds it by
            // the same list.
            PlayerAvgstatBean.PlayerAvgstatInfo info = childList.get(position);
            setContent(holder, info);
            return convertView;
        }

        private void loadContentViews(InnerHolder holder, View convertView) {
            holder.tvCount = (TextView)convertView.findViewById(R.id.tvDBPlayerStatCount);
            holder.tvStarter = (TextView)convertView.findViewById(R.id.tvDBPlayerStatStarter);
            holder.tvPeriod = (TextView)convertView.findViewById(R.id.tvDBPlayerStatPeriod);
            holder.tvScore = (TextView)convertView.findViewById(R.id.tvDBPlayerStatScore);
            holder.tvRebound = (TextView)convertView.findViewById(R.id.tvDBPlayerStatRebound);
            holder.tvAssist = (TextView)convertView.findViewById(R.id.tvDBPlayerStatAssist);
            holder.tvBlock = (TextView)convertView.findViewById(R.id.tvDBPlayerStatBlock);
            holder.tvSteal = (TextView)convertView.findViewById(R.id.tvDBPlayerStatSteal);
            holder.tvShoot = (TextView)convertView.findViewById(R.id.tvDBPlayerStatShoot);
            holder.tvTshoot = (TextView)convertView.findViewById(R.id.tvDBPlayerStatTShoot);
            holder.tvFoulshoot = (TextView)convertView.findViewById(R.id.tvDBPlayerStatFoulShoot);
            holder.tvAtkrebound = (TextView)convertView.findViewById(R.id.tvDBPlayerStatAtkRebound);
            holder.tvDefrebound = (TextView)convertView.findViewById(R.id.tvDBPlayerStatDefRebound);
            holder.tvFoul = (TextView)convertView.findViewById(R.id.tvDBPlayerStatFoul);
            holder.tvMisplay = (TextView)convertView.findViewById(R.id.tvDBPlayerStatMisplay);
        }

        /**
         * Counts are shown raw, per-game values are totals divided by matchCount, and shooting
         * fields are hits divided by attempts, shown as percentages.
         */
        private void setContent(InnerHolder holder, PlayerAvgstatBean.PlayerAvgstatInfo info) {
            holder.tvCount.setText(info.matchCount + "");
            holder.tvStarter.setText(info.startCount + "");
            // Average minutes with a minute mark, e.g. playTime 300 over matchCount 10 gives
            // "30.0'", and matchCount 0 gives "-'".
            holder.tvPeriod.setText(getAverageResult(info.playTime, info.matchCount, false) + "'");
            holder.tvScore.setText(getAverageResult(info.playScore, info.matchCount, false));
            holder.tvRebound.setText(getAverageResult(info.rebound, info.matchCount, false));
            holder.tvAssist.setText(getAverageResult(info.assist, info.matchCount, false));
            holder.tvBlock.setText(getAverageResult(info.block, info.matchCount, false));
            holder.tvSteal.setText(getAverageResult(info.steal, info.matchCount, false));
            // Rate rather than average, e.g. shootHit 45 of shoot 100 gives 0.45 * 100, shown as
            // "45.0%"; zero attempts shows "-".
            holder.tvShoot.setText(getAverageResult(info.shootHit, info.shoot, true));
            holder.tvTshoot.setText(getAverageResult(info.shoot3Hit, info.shoot3, true));
            holder.tvFoulshoot.setText(getAverageResult(info.freeThrowHit, info.freeThrow, true));
            holder.tvAtkrebound.setText(getAverageResult(info.attRebound, info.matchCount, false));
            holder.tvDefrebound.setText(getAverageResult(info.defRebound, info.matchCount, false));
            holder.tvFoul.setText(getAverageResult(info.foul, info.matchCount, false));
            holder.tvMisplay.setText(getAverageResult(info.misplay, info.matchCount, false));
        }
        // 计算场均结果
        private String getAverageResult(int result, int count, boolean toParcent) {
            // Builds "-" when count is zero, otherwise the value with one decimal, plus "%" when
            // toParcent is true.
            StringBuffer sb = new StringBuffer();
            // Float division runs before the zero check; with count 0 it yields Infinity or NaN
            // instead of throwing, and the branch below discards it.
            float resultCalc = result * 1.0f/count;
            if (count == 0) {
                sb.append("-");
            } else {
                if (toParcent) {
                    resultCalc = resultCalc * 100;
                    // Formats with the default locale to one decimal, e.g. 7 of 3 games gives
                    // 2.333 shown as "2.3".
                    sb.append(String.format("%.1f", resultCalc));
                    sb.append("%");
                } else {
                    sb.append(String.format("%.1f", resultCalc));
                }
            }
            return sb.toString();
        }

        /**
         * Field refs for the fifteen statistic cells of one content row, filled once in
         * loadContentViews.
         */
        private class InnerHolder {
            TextView tvCount;
            TextView tvStarter;
            TextView tvPeriod;
            TextView tvScore;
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
     * listView的touch事件
     */
    private class ListTouchListener implements View.OnTouchListener {
        // innerScrollView -- hsv
        private InnerHorizontalScrollView _scrollView;
        /**
         * Each row holder gets its own listener bound to that row's scroll view.
         */
        public ListTouchListener(InnerHorizontalScrollView ihsv) {
            this._scrollView = ihsv;
        }

        /**
         * Changes the target scroll view; a null target turns forwarding off because onTouch
         * checks for it.
         */
        public void set_scrollView(InnerHorizontalScrollView _scrollView) {
            this._scrollView = _scrollView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (null != this._scrollView) {
                this._scrollView.onTouchEvent(event);
            }
            // Returning false leaves the event unconsumed, so the row view still processes it
            // after the scroll view has.
            return false;
        }
    }

    /**
     * 滚动时，监听
     */
    private class OnScrollChangedListenerImplement implements InnerHorizontalScrollView.OnScrollChangedListener {
        /**
         * The indicator's scroll view, taken from setIndicator.
         */
        InnerHorizontalScrollView _scrollView;
        public OnScrollChangedListenerImplement(InnerHorizontalScrollView ihsv) {
            this._scrollView = ihsv;
        }
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, int grp) {
            // Copies the row's new scroll offsets onto the indicator so both stay aligned; the old
            // offsets and grp are not used.
            this._scrollView.scrollTo(l, t);
        }
    }
}
