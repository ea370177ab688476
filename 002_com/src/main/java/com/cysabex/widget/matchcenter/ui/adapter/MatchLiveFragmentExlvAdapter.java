/*
 * Feeds an ExpandableListView for a live match screen from pre-built holders in holderList: MVP
 * player rows, a team stat list, and a lineup section whose two children are the starter and
 * reserve halves. Callers build the holders and their views, pass in data through the setters and
 * raise update flags on the holders. Each child request returns the holder's own view and refills
 * it only when its flag is set. Group headers toggle their section between shown and hidden, two
 * nested BaseAdapters fill the inner stat and lineup lists, and an image callback puts player
 * logos into MVP rows.
 */
package com.cysabex.widget.matchcenter.ui.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.MatchMvpPlayerBean;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.ui.databank.detail.PlayerDetailUI;
import com.cysabex.widget.matchcenter.util.MatchCenterTextUtils;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.image.ImageUtil;
import com.velteren.matchcenter.domain.MatchItem;

import java.util.List;

public class MatchLiveFragmentExlvAdapter extends BaseExpandableListAdapter {
    private BaseUI baseUI;
    private MatchItem matchItem;
    /**
     * The code branches on values 1 and 2 here: they set how many trailing holders are hidden,
     * which stat rows show percentages, how the stat bars are drawn and which flag is passed when
     * cutting lineup names.
     */
    private int matchType;
    /**
     * Number of trailing holders left out of the group count, computed as 2 - matchType. With
     * matchType 2 all holders show; with matchType 1 the last one is dropped, so three holders
     * give only the MVP and stat groups.
     */
    private int childOffset;

    /**
     * Compared with matchItem.leagueId in setMvpContent; for this league the MVP player buttons
     * get no click listener.
     */
    private static final int WNBA_ID_CODE = 3;

    /**
     * Read by MvpPlayerImgCallBack when a logo load ends, not when it starts, so a bitmap set here
     * later still applies to loads that finish afterwards.
     */
    private Bitmap defaultPlayerImg;
    public void setDefaultPlayerImg(Bitmap defaultPlayerImg) {
        this.defaultPlayerImg = defaultPlayerImg;
    }

    /* cache data*/
    private List<LiveViewHolder> holderList;
    /**
     * Host and guest MVP lists are read by the same index, so entry i of each list forms MVP row
     * i.
     */
    private List<MatchMvpPlayerBean.MvpPlayerInfo> hostMvpList;
    private List<MatchMvpPlayerBean.MvpPlayerInfo> guestMvpList;
    /**
     * Stat and lineup lists reach the inner adapters only when the matching holder or lineup flag
     * is set, so replacing a list here changes nothing on screen until that flag is raised again.
     */
    private List<TeamStatItem> teamStatList;
    private List<LineupItem> starterLineupList;
    private List<LineupItem> reserveLineupList;

    /**
     * Order matters: index 0 must be a LiveMvpListViewHolder, 1 a LiveTeamStatViewHolder and 2 a
     * LiveTeamLineupListViewHolder, because getViewByPosition casts by position. The list is kept
     * as given, not copied.
     */
    public void setHolderList(List<LiveViewHolder> holderList) {
        this.holderList = holderList;
    }
    public void setHostMvpList(List<MatchMvpPlayerBean.MvpPlayerInfo> hostMvpList) {
        this.hostMvpList = hostMvpList;
    }
    public void setGuestMvpList(List<MatchMvpPlayerBean.MvpPlayerInfo> guestMvpList) {
        this.guestMvpList = guestMvpList;
    }
    public void setTeamStatList(List<TeamStatItem> teamStatList) {
        this.teamStatList = teamStatList;
    }
    public void setStarterLineupList(List<LineupItem> starterLineupList) {
        this.starterLineupList = starterLineupList;
    }
    public void setReserveLineupList(List<LineupItem> reserveLineupList) {
        this.reserveLineupList = reserveLineupList;
    }

    /*
    *
    * ExpandableListAdapter
    *
    * groupPosition：groupPosition 标题位置
    * childPosition：childPosition 子显示内容位置
    *
    * */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A group with one child returns its holder itself. With more children, only the lineup
        // holder yields an entry, the LiveTeamLineup at that index. Anything else, including a
        // group past the end of the list, gives null.
        LiveViewHolder holder = (LiveViewHolder) getGroup(groupPosition);
        if (holder != null) {
            if (holder.childCount == 1)
                return holder;

            if (holder instanceof LiveTeamLineupListViewHolder)
                return ((LiveTeamLineupListViewHolder)holder).liveTeamLineups.get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions; hasStableIds reports false, so the list does not treat them as
        // lasting across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View baseView;

        // convertView is ignored: each child is the holder's own pre-built view from
        // getViewByPosition, so the same View object comes back every time for that position.
        LiveViewHolder holder = (LiveViewHolder) getGroup(groupPosition);
        baseView = getViewByPosition(groupPosition, childPosition);
        if (holder.hasData) {
            baseView.setVisibility(View.VISIBLE);
            // childPosition 0 selects the starter half of the lineup. The MVP and stat groups have
            // a single child at position 0 as well, so they pass true, which their branches
            // ignore.
            setContentByType(baseView, childPosition == 0 ? true : false);
        } else {
            // A section without data is hidden rather than removed, since the child count still
            // comes from holder.childCount.
            baseView.setVisibility(View.GONE);
        }

        return baseView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is whatever childCount the caller stored on the holder; a missing holder gives
        // 0.
        LiveViewHolder holder = (LiveViewHolder) getGroup(groupPosition);
        return (null == holder) ? 0 : holder.childCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null when no holders are set or the position is at or past the list size;
        // callers here treat null as no group.
        return (null == holderList || holderList.size() <= groupPosition) ? null : holderList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Subtracts childOffset so trailing holders stay hidden. For example, 3 holders with
        // matchType 1 give 3 - 1 = 2 groups. A null list gives 0.
        return (null == holderList) ? 0 : holderList.size() - childOffset;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView titleTV;
        if (null == convertView) {
            // The header is inflated once and its title TextView is stored in the tag, so recycled
            // headers skip findViewById.
            convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_live_modified_group_title, null);
            titleTV = (TextView) convertView.findViewById(R.id.tvTitleMatchLiveGrp);
            convertView.setTag(titleTV);
        } else {
            titleTV = (TextView) convertView.getTag();
        }

        try {
            LiveViewHolder holder = (LiveViewHolder) getGroup(groupPosition);
            titleTV.setText(holder.groupTitle);

            if (holder.hasData) {
                convertView.setVisibility(View.VISIBLE);
                // A new listener is set on each bind. It looks the holder up again by position at
                // click time and flips the section's own view between VISIBLE and GONE; the
                // listener itself does not call expand or collapse on the list.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveViewHolder holder = (LiveViewHolder) getGroup(groupPosition);

                        if (holder instanceof LiveMvpListViewHolder) {
                            LiveMvpListViewHolder mvpHolder = (LiveMvpListViewHolder) holder;
                            // Only VISIBLE and GONE are toggled; a view left INVISIBLE by other
                            // code stays as it is.
                            if (mvpHolder.vLiveMvpList.getVisibility() == View.VISIBLE)
                                mvpHolder.vLiveMvpList.setVisibility(View.GONE);
                            else if (mvpHolder.vLiveMvpList.getVisibility() == View.GONE)
                                mvpHolder.vLiveMvpList.setVisibility(View.VISIBLE);
                        }
                        if (holder instanceof LiveTeamStatViewHolder) {
                            LiveTeamStatViewHolder statHolder = (LiveTeamStatViewHolder) holder;
                            if (statHolder.vLiveTeamStat.getVisibility() == View.VISIBLE)
                                statHolder.vLiveTeamStat.setVisibility(View.GONE);
                            else if (statHolder.vLiveTeamStat.getVisibility() == View.GONE)
                                statHolder.vLiveTeamStat.setVisibility(View.VISIBLE);
                        }
                        if (holder instanceof LiveTeamLineupListViewHolder) {
                            LiveTeamLineupListViewHolder lineupHolder = (LiveTeamLineupListViewHolder) holder;
                            // Both lineup halves follow the state of the first one, so they are
                            // shown or hidden together. This needs liveTeamLineups to hold at
                            // least two entries.
                            if (lineupHolder.liveTeamLineups.get(0).vLiveTeamLineup.getVisibility() == View.VISIBLE) {
                                lineupHolder.liveTeamLineups.get(0).vLiveTeamLineup.setVisibility(View.GONE);
                                lineupHolder.liveTeamLineups.get(1).vLiveTeamLineup.setVisibility(View.GONE);
                            } else if (lineupHolder.liveTeamLineups.get(0).vLiveTeamLineup.getVisibility() == View.GONE) {
                                lineupHolder.liveTeamLineups.get(0).vLiveTeamLineup.setVisibility(View.VISIBLE);
                                lineupHolder.liveTeamLineups.get(1).vLiveTeamLineup.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            } else {
                convertView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any failure while binding is printed, and the header is returned as it stands.
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list treats no child as selectable; clicks inside sections go to listeners on their
        // own views, such as the MVP player buttons.
        return false;
    }

    /*
    * construct parameters
    * */
    public MatchLiveFragmentExlvAdapter(BaseUI baseUI, MatchItem item, int mType) {
        this.baseUI = baseUI;
        this.matchItem = item;
        this.matchType = mType;

        // Example: mType 2 gives an offset of 0 and mType 1 gives an offset of 1; see
        // getGroupCount for how it is used.
        this.childOffset = 2 - this.matchType;
    }

    /*
    * find out view and put it in tag
    * */
    private View getViewByPosition(int groupPosition, int childPosition) {
        // Maps a group straight to the view owned by its holder; any position other than 0, 1 or 2
        // returns null. Each view is tagged with its holder the first time it is seen, so
        // setContentByType can find the holder from the view alone.
        View vChild = null;
        switch (groupPosition) {
            case 0:
                LiveMvpListViewHolder mvpHolder = (LiveMvpListViewHolder) holderList.get(groupPosition);
                vChild = mvpHolder.vLiveMvpList;
                if (null == vChild.getTag()) {
                    vChild.setTag(mvpHolder);
                }
                break;
            case 1:
                LiveTeamStatViewHolder statHolder = (LiveTeamStatViewHolder) holderList.get(groupPosition);
                vChild = statHolder.vLiveTeamStat;
                if (null == vChild.getTag()) {
                    vChild.setTag(statHolder);
                }
                break;
            case 2:
                LiveTeamLineupListViewHolder lineupHolder = (LiveTeamLineupListViewHolder) holderList.get(groupPosition);
                // Both lineup views get the same lineup holder as their tag; which half to fill is
                // passed separately as isStarter.
                vChild = lineupHolder.liveTeamLineups.get(childPosition).vLiveTeamLineup;
                if (null == vChild.getTag()) {
                    vChild.setTag(lineupHolder);
                }
                break;
        }
        return vChild;
    }

    /*
    * put content in tag into view
    *
    * isStarter: 0 -> starter lineup
    * */
    private void setContentByType(View convertView, boolean isStarter) {
        // Dispatches on the holder type found in the tag. The MVP branch checks isUpdated here,
        // and setMvpContent never clears it, so MVP rows are refilled on every child bind while
        // the flag stays set. The stat and lineup branches check and clear their own flags.
        LiveViewHolder holder = (LiveViewHolder) convertView.getTag();

        if (null != holder) {
            if (holder instanceof LiveMvpListViewHolder) {
                LiveMvpListViewHolder mvpHolder = (LiveMvpListViewHolder) holder;
                if (mvpHolder.isUpdated)
                    setMvpContent(mvpHolder);
            }
            if (holder instanceof LiveTeamStatViewHolder) {
                LiveTeamStatViewHolder statHolder = (LiveTeamStatViewHolder) holder;
                setTeamStatContent(statHolder);
            }
            if (holder instanceof LiveTeamLineupListViewHolder) {
                LiveTeamLineupListViewHolder lineupHolder = (LiveTeamLineupListViewHolder) holder;
                setLineupContentByPosition(lineupHolder, isStarter);
            }
        }
    }

    /**
     * LIST ITEM TYPE : MVP PLAYER LIST
     */
    private void setMvpContent(LiveMvpListViewHolder holder) {
        // Exactly three rows are filled, so both MVP lists and holder.mvpItems need at least three
        // entries whenever this runs.
        for (int i = 0; i < 3; i++) {
            // These are final so each click listener below keeps the player of its own row.
            final MatchMvpPlayerBean.MvpPlayerInfo guestInfo = guestMvpList.get(i);
            final MatchMvpPlayerBean.MvpPlayerInfo hostInfo = hostMvpList.get(i);
            MatchLiveFragmentExlvAdapter.MvpItem item = holder.mvpItems.get(i);

            // For the league matching WNBA_ID_CODE the listeners are cleared rather than left
            // alone, so a listener set on these reused views in an earlier bind does not stay on.
            if (matchItem.leagueId != WNBA_ID_CODE) {
                item.btnAwayPlayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every extra is put as an int. The away button pairs the guest player
                        // with awayTeamId, and the host button pairs the host player with
                        // hostTeamId.
                        Intent intent = new Intent(baseUI, PlayerDetailUI.class);
                        intent.putExtra("leagueId", (int) matchItem.leagueId);
                        intent.putExtra("playerId", (int) guestInfo.id);
                        intent.putExtra("teamId", (int) matchItem.awayTeamId);
                        baseUI.startActivity(intent);
                    }
                });

                item.btnHostPlayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(baseUI, PlayerDetailUI.class);
                        intent.putExtra("leagueId", (int) matchItem.leagueId);
                        intent.putExtra("playerId", (int) hostInfo.id);
                        intent.putExtra("teamId", (int) matchItem.hostTeamId);
                        baseUI.startActivity(intent);
                    }
                });
            } else {
                item.btnAwayPlayer.setOnClickListener(null);
                item.btnHostPlayer.setOnClickListener(null);
            }

            // The row's callback receives the loaded bitmap and sets it, or defaultPlayerImg on
            // failure, into the ImageView it was built with.
            ImageUtil.loadSDBitmap(baseUI.context, guestInfo.playerLogo, 1, item.awayLogoCall);
            ImageUtil.loadSDBitmap(baseUI.context, hostInfo.playerLogo, 1, item.hostLogoCall);
            item.awayName.setText(MatchCenterTextUtils.playerNameCut(guestInfo.playerName, true));
            // Appending an empty string turns bestData into text before setText.
            item.awayContent.setText(guestInfo.bestData + "");
            item.awayPlayerPos.setText(guestInfo.position);
            // The row title comes from the guest entry's bestType; the host entry's bestType is
            // not shown.
            item.title.setText(guestInfo.bestType);
            item.hostContent.setText(hostInfo.bestData + "");
            item.hostName.setText(MatchCenterTextUtils.playerNameCut(hostInfo.playerName, true));
            item.hostPlayerPos.setText(hostInfo.position);
        }
    }

    private void setTeamStatContent(LiveTeamStatViewHolder holder) {
        // The inner adapter is created once per holder and kept. The list is pushed and the
        // adapter set again only when isUpdated is set, which makes the InnerListView rebuild its
        // rows. The flag is then cleared, so later binds leave the list as it is.
        if (null == holder.adapterStat)
            holder.adapterStat = new TeamStatListAdapter();
        if (holder.isUpdated) {
            holder.adapterStat.setStatList(teamStatList);
            holder.ilvStats.setAdapter(holder.adapterStat);
            holder.isUpdated = false;
        }
    }

    private void setLineupContentByPosition(LiveTeamLineupListViewHolder holder, boolean isStarter) {
        // Index 0 is the starter half and 1 the reserve half. The title label is set on every
        // bind, but the rows are bound only after the caller sets isLineupUpdated, since it starts
        // false.
        LiveTeamLineup lineup = holder.liveTeamLineups.get(isStarter ? 0 : 1);
        lineup.tvLineupTitle.setText(isStarter ? "首发" : "替补");

        if (null == lineup.adapterLineup) {
            lineup.adapterLineup = new LineupListAdapter();
        }
        if (lineup.isLineupUpdated) {
            // The starter half takes starterLineupList and the reserve half takes
            // reserveLineupList.
            lineup.adapterLineup.setLineupList(isStarter ? starterLineupList : reserveLineupList);
            lineup.ilvLineup.setAdapter(lineup.adapterLineup);
            lineup.isLineupUpdated = false;
        }
    }

    /*
    * BeanHolder
    * */
    /* ITEM : LINEUP BEAN */
    public static class LineupItem {
        // false -> reserve position
        public boolean isStarter;
        /**
         * Either side may be null, which hides that side's name box and number in
         * setLineupContent; isStarter decides whether shirt numbers show.
         */
        public LineupPlayer hostPlayer;
        public LineupPlayer guestPlayer;
    }
    public static class LineupPlayer {
        public String playerNumber;
        public String playerName;
        public String playerPosition;
    }

    /* ITEM : TEAM STAT BEAN */
    public static class TeamStatItem {
        public String statTitle;
        /**
         * Raw counts, drawn when the row is not a percentage row; the bars then use host plus
         * guest as their maximum.
         */
        public int hostProgress, guestProgress;
        /**
         * Fractions between 0 and 1 for percentage rows: 0.4567 is shown as 45.7% and draws 46 of
         * 100 on the bar. They stay 0 until setItemPercentage is called.
         */
        public float hostPercentage, awayPercentage;

        public TeamStatItem(String statTitle, int hostProgress, int awayProgress) {
            this.statTitle = statTitle;
            this.hostProgress = hostProgress;
            // The third constructor argument fills guestProgress.
            this.guestProgress = awayProgress;
        }

        public void setItemPercentage(float hostP, float awayP) {
            this.hostPercentage = hostP;
            this.awayPercentage = awayP;
        }
    }

    /* ITEM : MVP PLAYER BEAN */
    public static class MvpItem {
        public ImageView awayLogo;
        /**
         * awayLogoCall and hostLogoCall are the callbacks passed to ImageUtil; the bitmap lands in
         * whatever ImageView each callback was built with.
         */
        public MvpPlayerImgCallBack awayLogoCall;
        public TextView awayName;
        public TextView awayContent;
        public TextView title;
        public TextView hostContent;
        public ImageView hostLogo;
        public MvpPlayerImgCallBack hostLogoCall;
        public TextView hostName;
        public TextView awayPlayerPos;
        public TextView hostPlayerPos;
        /**
         * Clickable areas that open the player detail screen; they are cleared for the
         * WNBA_ID_CODE league.
         */
        public View btnAwayPlayer, btnHostPlayer;
    }

    /*
    * ViewHolder list
    * */
    public static abstract class LiveViewHolder {
        /**
         * groupTitle is the header text, isUpdated marks new data to bind, hasData hides both
         * header and child when false, and childCount is what getChildrenCount reports.
         */
        public String groupTitle;
        public boolean isUpdated;
        public boolean hasData;
        public int childCount;
    }
    public static class LiveMvpListViewHolder extends LiveViewHolder {
        /**
         * Pre-built view returned as the MVP group's only child; the header click also shows or
         * hides it.
         */
        public View vLiveMvpList;
        public View btnToAllStat;
        public List<MvpItem> mvpItems;
        public List<View> mvpViews;
    }
    public static class LiveTeamStatViewHolder extends LiveViewHolder {
        /**
         * Pre-built view returned as the stat group's child; ilvStats inside it shows the rows of
         * adapterStat.
         */
        public View vLiveTeamStat;
        public InnerListView ilvStats;
        public TeamStatListAdapter adapterStat;
    }
    public static class LiveTeamLineupListViewHolder extends LiveViewHolder {
        /**
         * Index 0 is the starter half and 1 the reserve half, each returned as a separate child
         * view; the header click reads both entries.
         */
        public List<LiveTeamLineup> liveTeamLineups;
    }
    public static class LiveTeamLineup {
        public View vLiveTeamLineup;
        public TextView tvLineupTitle;
        public InnerListView ilvLineup;
        public LineupListAdapter adapterLineup;
        /**
         * Starts false, so the lineup rows are bound only after the caller sets it;
         * setLineupContentByPosition resets it after binding.
         */
        public boolean isLineupUpdated = false;
    }

    /*
    * Adapter list
    * */
    /* Adapter : LINEUP LIST */
    public class LineupListAdapter extends BaseAdapter {
        private List<LineupItem> lineupList;

        public void setLineupList(List<LineupItem> lineupList) {
            this.lineupList = lineupList;
        }

        @Override
        public int getCount() {
            return (null == lineupList) ? 0 : lineupList.size();
        }

        @Override
        public Object getItem(int position) {
            return (null == lineupList || lineupList.size() <= position) ? null : lineupList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LineupInnerHolder innerHolder;

            if (null == convertView) {
                // Rows are inflated with no parent, and their looked-up views are kept in a
                // LineupInnerHolder tag, so recycled rows skip findViewById.
                convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_live_modified_child_lineup_item, null);
                innerHolder = new LineupInnerHolder();
                loadViews(innerHolder, convertView);
                convertView.setTag(innerHolder);
            } else {
                innerHolder = (LineupInnerHolder)convertView.getTag();
            }

            try {
                // Binding errors are printed, and the row keeps whatever the recycled view showed
                // before.
                LineupItem item = lineupList.get(position);
                setLineupContent(innerHolder, item);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        private void loadViews(LineupInnerHolder holder, View v){
            holder.tvHostPlayerNum = (TextView) v.findViewById(R.id.tvHostLineupNum);
            holder.boxHostPlayerName = v.findViewById(R.id.boxHostLineupName);
            holder.tvHostPlayerName = (TextView) v.findViewById(R.id.tvHostLineupName);
            holder.tvHostPlayerPos = (TextView) v.findViewById(R.id.tvHostLineupPos);
            holder.tvGuestPlayerPos = (TextView) v.findViewById(R.id.tvGuestLineupPos);
            holder.tvGuestPlayerName = (TextView) v.findViewById(R.id.tvGuestLineupName);
            holder.boxGuestPlayerName = v.findViewById(R.id.boxGuestLineupName);
            holder.tvGuestPlayerNum = (TextView) v.findViewById(R.id.tvGuestLineupNum);
        }
        /**
         * Each side is filled or hidden on its own, which also clears a previous player from a
         * recycled row when a side is missing. Shirt numbers show only for starter rows. Names are
         * cut with the true flag unless matchType is 1, which passes false.
         */
        private void setLineupContent(LineupInnerHolder holder, LineupItem item) {
            if (item.hostPlayer != null) {
                holder.tvHostPlayerNum.setText(item.hostPlayer.playerNumber);
                holder.boxHostPlayerName.setVisibility(View.VISIBLE);
                holder.tvHostPlayerNum.setVisibility(item.isStarter ? View.VISIBLE : View.GONE);
                holder.tvHostPlayerName.setText(MatchCenterTextUtils.playerNameCut(item.hostPlayer.playerName, matchType != 1 ? true : false));
                holder.tvHostPlayerPos.setText(item.hostPlayer.playerPosition);
            } else {
                holder.boxHostPlayerName.setVisibility(View.GONE);
                holder.tvHostPlayerNum.setVisibility(View.GONE);
            }
            if (item.guestPlayer != null) {
                holder.tvGuestPlayerNum.setText(item.guestPlayer.playerNumber);
                holder.boxGuestPlayerName.setVisibility(View.VISIBLE);
                holder.tvGuestPlayerNum.setVisibility(item.isStarter ? View.VISIBLE : View.GONE);
                holder.tvGuestPlayerName.setText(MatchCenterTextUtils.playerNameCut(item.guestPlayer.playerName, matchType != 1 ? true : false));
                holder.tvGuestPlayerPos.setText(item.guestPlayer.playerPosition);
            } else {
                holder.boxGuestPlayerName.setVisibility(View.GONE);
                holder.tvGuestPlayerNum.setVisibility(View.GONE);
            }
        }

        private class LineupInnerHolder {
            TextView tvHostPlayerNum;
            View boxHostPlayerName;
            TextView tvHostPlayerName;
            TextView tvHostPlayerPos;
            TextView tvGuestPlayerPos;
            TextView tvGuestPlayerName;
            View boxGuestPlayerName;
            TextView tvGuestPlayerNum;
        }
    }

    /* Adapter : TEAM STAT LIST */
    public class TeamStatListAdapter extends BaseAdapter {
        private List<TeamStatItem> statList;

        public void setStatList(List<TeamStatItem> statList) {
            this.statList = statList;
        }

        @Override
        public int getCount() {
            return (null == statList) ? 0 : statList.size();
        }

        @Override
        public Object getItem(int position) {
            return (null == statList || statList.size() <= position) ? null : statList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StatInnerHolder innerHolder;

            if (null == convertView) {
                // Same holder pattern as the lineup rows: inflate once, keep the views in a
                // StatInnerHolder tag.
                convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_live_modified_child_team_stat_item, null);
                innerHolder = new StatInnerHolder();
                loadViews(innerHolder, convertView);
                convertView.setTag(innerHolder);
            } else {
                innerHolder = (StatInnerHolder)convertView.getTag();
            }

            try {
                TeamStatItem item = statList.get(position);
                boolean useHeader;
                // Rows shown as percentages are only row 0 for matchType 1 and rows 0 to 2 for
                // matchType 2; other types show none. The position >= 0 check always holds for
                // list rows.
                useHeader = (matchType == 1 && position == 0)
                        || (matchType == 2 && position >= 0 && position < 3);
                setStatContent(innerHolder, item, useHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        private void loadViews(StatInnerHolder holder, View v){
            holder.tvHostNum = (TextView) v.findViewById(R.id.tvHostNum);
            holder.pgHost = (ProgressBar) v.findViewById(R.id.progressHost);
            holder.tvStatTitle = (TextView) v.findViewById(R.id.tvItemTitle);
            holder.pgGuest = (ProgressBar) v.findViewById(R.id.progressGuest);
            holder.tvGuestNum = (TextView) v.findViewById(R.id.tvGuestNum);
        }
        private void setStatContent(StatInnerHolder holder, TeamStatItem item, boolean isPercentage) {
            // Percentage rows turn the fraction into a percent rounded to one decimal: 0.4567
            // gives round(456.7) = 457, then 45.7, shown as 45.7%. Count rows show the raw number
            // with no sign.
            holder.tvHostNum.setText("" + (isPercentage ? String.format("%.1f", Math.round(item.hostPercentage * 1000) * 1.0f / 10.0f) : item.hostProgress) + (isPercentage ? "%" : ""));
            holder.tvGuestNum.setText("" + (isPercentage ? String.format("%.1f", Math.round(item.awayPercentage * 1000) * 1.0f / 10.0f) : item.guestProgress) + (isPercentage ? "%" : ""));
            holder.tvStatTitle.setText(item.statTitle);
            // The host bar is turned 180 degrees so it fills from the opposite end to the guest
            // bar.
            holder.pgHost.setRotation(180);
            // Both bars share one maximum so their lengths compare. It is 100 for percentage rows
            // and host plus guest otherwise; for example, 30 and 20 give a maximum of 50 with bars
            // at 30 and 20.
            int progressAllData = isPercentage ? 100 : item.hostProgress + item.guestProgress;
            int progressHostData = isPercentage ? Math.round(item.hostPercentage * 100) : item.hostProgress;
            int progressGuestData = isPercentage ? Math.round(item.awayPercentage * 100) : item.guestProgress;

            holder.pgHost.setMax(progressAllData);
            holder.pgGuest.setMax(progressAllData);

            // matchType 1 draws the host value as primary progress and the guest value as
            // secondary progress. matchType 2 keeps the host primary at 0, draws the host value as
            // secondary progress, and sets both layers of the guest bar to the guest value. Other
            // types leave the progress untouched.
            if (matchType == 1) {
                holder.pgHost.setProgress(progressHostData);
                holder.pgGuest.setSecondaryProgress(progressGuestData);
            } else if (matchType == 2) {
                holder.pgHost.setProgress(0);
                holder.pgHost.setSecondaryProgress(progressHostData);
                holder.pgGuest.setProgress(progressGuestData);
                holder.pgGuest.setSecondaryProgress(progressGuestData);
            }
        }

        private class StatInnerHolder {
            TextView tvHostNum;
            ProgressBar pgHost;
            TextView tvStatTitle;
            ProgressBar pgGuest;
            TextView tvGuestNum;
        }
    }

    /**
     * An inner class so it can read the adapter's defaultPlayerImg; each instance is tied to one
     * logo ImageView and passed to ImageUtil.loadSDBitmap.
     */
    public class MvpPlayerImgCallBack implements ImageUtil.SDCImageCallback {
        private ImageView iv;

        public MvpPlayerImgCallBack (ImageView imageView) {
            this.iv = imageView;
        }

        @Override
        public void imageLoad(Bitmap bitmap) {
            // A null or recycled bitmap is replaced by defaultPlayerImg, since drawing a recycled
            // bitmap throws.
            if (null == bitmap || bitmap.isRecycled()) {
                iv.setImageBitmap(defaultPlayerImg);
            } else {
                iv.setImageBitmap(bitmap);
            }
        }
    }
}
