/*
 * Shows a two-sided team statistics table for a match, with one row per stat holding the host and
 * guest numbers and a bar for each side. The static extractTeamStatData fills a StatisticData list
 * from a MatchStatBean, taking either a basketball or a football path. It also records in static
 * fields which leading rows hold percentages. The owner passes that StatisticData in with
 * setStatisticData, sets matchType with setMatchType, and calls updateViews, which either hides
 * the section or binds the list to TeamStatListAdapter. The adapter's getView reads matchType and
 * the static fields to decide whether a row is a percentage, so matchType must agree with the
 * extraction path: type 1 with football, type 2 with basketball.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchdata;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.MatchStatBean;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.velteren.common.ui.BaseUI;
import com.velteren.matchcenter.domain.MatchItem;

import java.util.ArrayList;
import java.util.List;

public class MatchDataTeamStatistic extends ChildViewCollections {
    private InnerListView ilvStats;
    private StatisticData statisticData;
    private TeamStatListAdapter adapterStat;

    /**
     * Drawable resource ids for a bar that has a value and for a bar whose value is zero. Both are
     * set in loadViews, so no row can be bound before that method runs.
     */
    private int normalProgressBg;
    private int emptyProgressBg;
    /**
     * Type 1 pairs with the football extraction flags and type 2 with the basketball percentage
     * rows. setStatContent handles no other value, and any other value leaves the number texts and
     * bar progress unset.
     */
    private int matchType;

    /**
     * Written only by the static extraction methods and read by getView. ftHalfMatch and
     * hasPercentage come from the football path, and basketballPercentageRows, from 0 to 3, comes
     * from the basketball path.
     */
    private static boolean ftHalfMatch;
    private static boolean hasPercentage;
    private static int basketballPercentageRows;

    /**
     * One table row, holding a raw count for each side plus fractions in 0..1 that are used only
     * when the row is drawn as a percentage. The percentage fields stay 0 unless setItemPercentage
     * is called.
     */
    public static class TeamStatItem {
        public String statTitle;
        public int hostProgress;
        public float hostPercentage;
        public int guestProgress;
        public float awayPercentage;

        public TeamStatItem(String statTitle, int hostProgress, int guestProgress) {
            this.statTitle = statTitle;
            this.hostProgress = hostProgress;
            this.guestProgress = guestProgress;
        }

        public void setItemPercentage(float host, float away) {
            hostPercentage = host;
            awayPercentage = away;
        }
    }

    /**
     * Holds the extracted rows. Extraction rebuilds statData in place but never touches hasData or
     * isUpdated, so the caller must set those.
     */
    public static class StatisticData {
        public List<TeamStatItem> statData;
        //indicate that the statisticData has been updated, which means the view should be redrawn
        public boolean isUpdated;
        //indicate whether there is data to show
        public boolean hasData;
    }

    /**
     * Binds TeamStatItem rows to the list and reuses each row view through a StatInnerHolder
     * stored as its tag.
     */
    private class TeamStatListAdapter extends BaseAdapter {
        private List<TeamStatItem> statList;

        public void setStatList(List<TeamStatItem> statList) {
            this.statList = statList;
        }

        @Override
        public int getCount() {
            // A null list gives an empty list view instead of an exception.
            return statList == null ? 0 : statList.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions at or past the end of the list return null rather than throwing.
            return statList == null || statList.size() <= position ? null : statList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            StatInnerHolder holder;
            // Only a fresh view is inflated and wired. A recycled view already carries its holder
            // in the tag, so the widget lookups run once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_live_modified_child_team_stat_item, null);
                convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_live_modified_child_team_stat_item, null);
                convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_live_modified_child_team_stat_item, null);

                holder = new StatInnerHolder();
                loadViews(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (StatInnerHolder) convertView.getTag();
            }

            // Any exception while binding is printed, and the row is still returned, showing
            // whatever the recycled view last held.
            try {
                final TeamStatItem item = statList.get(position);
                // Row index of the percentage row depends on extraction order. For type 1 it is
                // the possession row, at 0, or at 1 when the half-time row came first, and only if
                // it was added. For type 2 it is the leading percentage rows that were added. The
                // flags are static, so they reflect the latest extraction for every instance.
                final boolean isPercentage = (matchType == 1 && position == (ftHalfMatch ? 1 : 0) && hasPercentage)
                        || (matchType == 2 && position >= 0 && position < basketballPercentageRows);
                setStatContent(holder, item, isPercentage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Caches the five row widgets in the holder so setStatContent can set them without looking
         * them up again.
         */
        private void loadViews(StatInnerHolder holder, View view) {
            holder.tvHostNum = (TextView) view.findViewById(R.id.tvHostNum);
            holder.pgHost = (ProgressBar) view.findViewById(R.id.progressHost);
            holder.tvStatTitle = (TextView) view.findViewById(R.id.tvItemTitle);
            holder.pgGuest = (ProgressBar) view.findViewById(R.id.progressGuest);
            holder.tvGuestNum = (TextView) view.findViewById(R.id.tvGuestNum);

            holder.tvHostNum = (TextView) view.findViewById(R.id.tvHostNum);
            holder.pgHost = (ProgressBar) view.findViewById(R.id.progressHost);
            holder.tvStatTitle = (TextView) view.findViewById(R.id.tvItemTitle);
            holder.pgGuest = (ProgressBar) view.findViewById(R.id.progressGuest);
            holder.tvGuestNum = (TextView) view.findViewById(R.id.tvGuestNum);

            holder.tvHostNum = (TextView) view.findViewById(R.id.tvHostNum);
            holder.pgHost = (ProgressBar) view.findViewById(R.id.progressHost);
            holder.tvStatTitle = (TextView) view.findViewById(R.id.tvItemTitle);
            holder.pgGuest = (ProgressBar) view.findViewById(R.id.progressGuest);
            holder.tvGuestNum = (TextView) view.findViewById(R.id.tvGuestNum);

        }

        /**
         * Fills the numbers, the title and both bars of one row. For type 2 the sides are swapped,
         * so the host-side text and bar show the guest values, and the guest side shows the host
         * values.
         */
        private void setStatContent(StatInnerHolder holder, TeamStatItem item, boolean isPercentage) {
            if (matchType == 1) {
                // A percentage is rounded to one decimal: a fraction of 0.4706 gives round(470.6)
                // = 471, then 47.1, shown as 47.1%. Rows that are not percentages show the raw
                // count.
                holder.tvHostNum.setText("" + (isPercentage ? String.format("%.1f", Math.round(item.hostPercentage * 1000) * 1f / 10f) : item.hostProgress) + (isPercentage ? "%" : ""));
                holder.tvGuestNum.setText("" + (isPercentage ? String.format("%.1f", Math.round(item.awayPercentage * 1000) * 1f / 10) : item.guestProgress) + (isPercentage ? "%" : ""));
            } else if (matchType == 2) {
                holder.tvHostNum.setText("" + (isPercentage ? String.format("%.1f", Math.round(item.awayPercentage * 1000) * 1f / 10f) : item.guestProgress) + (isPercentage ? "%" : ""));
                holder.tvGuestNum.setText("" + (isPercentage ? String.format("%.1f", Math.round(item.hostPercentage * 1000) * 1f / 10) : item.hostProgress) + (isPercentage ? "%" : ""));
            }
            holder.tvStatTitle.setText(item.statTitle);
            // Turning the host bar by 180 degrees makes it fill from the opposite end to the guest
            // bar.
            holder.pgHost.setRotation(180);

            //progress bar max
            int maxProgress = isPercentage ? 100 : item.hostProgress + item.guestProgress;
            //progress values of both sides
            final int hostProgress = isPercentage ? (int) Math.round(item.hostPercentage * 100) : item.hostProgress;
            // On a percentage row the bar value is the fraction times 100, rounded, so 0.4706
            // draws 47 of 100.
            final int guestProgress = isPercentage ? (int) Math.round(item.awayPercentage * 100) : item.guestProgress;

            Log.i("STAT_NUM", "nums: " + hostProgress + " , " + guestProgress);
            // A side whose value is 0 gets the empty-bar drawable instead of the normal one.
            holder.pgHost.setProgressDrawable(baseUI.getResources().getDrawable(hostProgress == 0 ? emptyProgressBg : normalProgressBg));
            holder.pgGuest.setProgressDrawable(baseUI.getResources().getDrawable(guestProgress == 0 ? emptyProgressBg : normalProgressBg));

            // Both bars share one scale, which is 100 for a percentage and otherwise the sum of
            // both counts, so 3 host and 5 guest corners draw 3 of 8 and 5 of 8. A side at 0
            // instead gets a max of 100 and a fixed value of 16 below, which draws a short stub
            // rather than an empty bar.
            holder.pgHost.setMax(hostProgress == 0 ? 100 : maxProgress);
            holder.pgGuest.setMax(guestProgress == 0 ? 100 : maxProgress);

            // Type 1 draws the host value as primary progress and the guest value as secondary
            // progress.
            if (matchType == 1) {
                holder.pgHost.setProgress(hostProgress == 0 ? 16 : hostProgress);
                holder.pgGuest.setSecondaryProgress(guestProgress == 0 ? 16 : guestProgress);
            } else if (matchType == 2) {
                // Type 2 clears the host bar's primary progress and draws the guest value as its
                // secondary progress. The guest bar gets the host value in both layers, which
                // matches the swapped texts.
                holder.pgHost.setProgress(0);
                holder.pgHost.setSecondaryProgress(guestProgress == 0 ? 16 : guestProgress);
                holder.pgGuest.setProgress(hostProgress == 0 ? 16 : hostProgress);
                holder.pgGuest.setSecondaryProgress(hostProgress == 0 ? 16 : hostProgress);
            }

        }

        private class StatInnerHolder {
            TextView tvHostNum;
            TextView tvStatTitle;
            TextView tvGuestNum;
            ProgressBar pgGuest;
            ProgressBar pgHost;

            public StatInnerHolder() {

            }

        }
    }

    public MatchDataTeamStatistic(BaseUI base) {
        super(base);
    }


    /**
     * Must match the path extractTeamStatData took for the data, because getView picks the
     * percentage rows from it.
     */
    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    /**
     * Stores the reference only; nothing is redrawn until updateViews runs.
     */
    public void setStatisticData(StatisticData statisticData) {
        this.statisticData = statisticData;
    }

    /**
     * Creates the adapter and resolves the bar drawables. updateViews and row binding depend on
     * these fields, so this method has to run first.
     */
    @Override
    protected void loadViews() {
        ilvStats = (InnerListView) contentView.findViewById(R.id.ilvTeamStat);
        adapterStat = new TeamStatListAdapter();

        normalProgressBg = com.cysabex.widget.matchcenter.R.drawable.matchcenter_data_progress_spf;
        emptyProgressBg = com.cysabex.widget.matchcenter.R.drawable.matchcenter_data_progress_spf_none;
    }

    /**
     * Hides the section when it is switched off or has no data. Otherwise it rebinds the list only
     * when isUpdated is set and then clears the flag, so repeated calls without new data keep the
     * current rows.
     */
    @Override
    public void updateViews() {
        if (!defaultShowFlag || statisticData == null || !statisticData.hasData) {
            contentView.setVisibility(View.GONE);
            return;
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        if (null == statisticData || !statisticData.isUpdated) {
            return;
        }

        // Setting the adapter again makes the list rebuild its rows from the new statData.
        adapterStat.setStatList(statisticData.statData);
        ilvStats.setAdapter(adapterStat);

        statisticData.isUpdated = false;
    }

    /**
     * Rebuilds statData in place from the bean, reusing the existing list when there is one. A
     * bean without teamStat takes the football path, and a bean with teamStat takes the basketball
     * path.
     */
    public static void extractTeamStatData(StatisticData statisticData, MatchItem match, MatchStatBean bean) {
        if (null == statisticData.statData) {
            statisticData.statData = new ArrayList<TeamStatItem>();
        } else {
            statisticData.statData.clear();
        }
        if (null == bean.teamStat) {
            MatchStatBean.FootballStat hstat = bean.hostStat;
            MatchStatBean.FootballStat gstat = bean.guestStat;

            inputFootballStatData(statisticData, match, hstat, gstat);
        } else {
            MatchStatBean.BasketballStat hstat = bean.teamStat.hostTeamStat;
            MatchStatBean.BasketballStat gstat = bean.teamStat.awayTeamStat;

            inputBasketballStatData(statisticData, hstat, gstat);
        }

    }

    /**
     * The percentage rows must come first, because getView treats the leading rows counted here as
     * percentages for type 2.
     */
    private static void inputBasketballStatData(StatisticData statisticData, MatchStatBean.BasketballStat hstat, MatchStatBean.BasketballStat gstat) {

        // Each rate is hits over attempts for its side, with 0 when attempts are 0 so there is no
        // division by zero; 40 hits from 85 attempts gives 0.4706. The three rates are field goal,
        // three-point and free throw. Each row is kept when either side's attempts are
        // non-negative.
        TeamStatItem item = new TeamStatItem("投篮命中率", hstat.shoot, gstat.shoot);
        item.setItemPercentage(hstat.shoot == 0 ? 0f : hstat.shootHit * 1f / hstat.shoot, gstat.shoot == 0 ? 0f : gstat.shootHit * 1f / gstat.shoot);
        if (gstat.shoot >= 0 || hstat.shoot >= 0)
            statisticData.statData.add(item);

        item = new TeamStatItem("三分命中率", hstat.shoot3, gstat.shoot3);
        item.setItemPercentage(hstat.shoot3 == 0 ? 0f : hstat.shoot3Hit * 1f / hstat.shoot3, gstat.shoot3 == 0 ? 0f : gstat.shoot3Hit * 1f / gstat.shoot3);
        if (gstat.shoot3 >= 0 || hstat.shoot3 >= 0)
            statisticData.statData.add(item);

        item = new TeamStatItem("罚球命中率", hstat.freeThrow, gstat.freeThrow);
        item.setItemPercentage(hstat.freeThrow == 0 ? 0f : hstat.freeThrowHit * 1f / hstat.freeThrow, gstat.freeThrow == 0 ? 0f : gstat.freeThrowHit * 1f / gstat.freeThrow);
        if (gstat.freeThrow >= 0 || hstat.freeThrow >= 0)
            statisticData.statData.add(item);
        // Counts the percentage rows just added, from 0 to 3, because every row after this point
        // is a count.
        basketballPercentageRows = statisticData.statData.size();

        // Rebounds are attRebound plus defRebound for each side. This row and the following count
        // rows are kept when either side is non-negative.
        if (gstat.attRebound + gstat.defRebound >= 0 || hstat.attRebound + hstat.defRebound >= 0)
            statisticData.statData.add(new TeamStatItem("篮板", hstat.attRebound + hstat.defRebound, gstat.attRebound + gstat.defRebound));

        // The remaining rows are assists, steals, blocks, fouls and turnovers, in that fixed
        // order.
        if (gstat.assist >= 0 || hstat.assist >= 0)
            statisticData.statData.add(new TeamStatItem("助攻", hstat.assist, gstat.assist));
        if (gstat.steal >= 0 || hstat.steal >= 0)
            statisticData.statData.add(new TeamStatItem("抢断", hstat.steal, gstat.steal));
        if (gstat.block >= 0 || hstat.block >= 0)
            statisticData.statData.add(new TeamStatItem("盖帽", hstat.block, gstat.block));
        if (gstat.foul >= 0 || hstat.foul >= 0)
            statisticData.statData.add(new TeamStatItem("犯规", hstat.foul, gstat.foul));
        if (gstat.misplay >= 0 || hstat.misplay >= 0)
            statisticData.statData.add(new TeamStatItem("失误", hstat.misplay, gstat.misplay));


    }

    /**
     * Builds the football rows in a fixed order. Unlike the basketball path, each row here needs
     * both sides to be non-negative. It also resets and then sets ftHalfMatch and hasPercentage,
     * which getView uses to find the possession row at position 0 or 1.
     */
    private static void inputFootballStatData(StatisticData statisticData, MatchItem match, MatchStatBean.FootballStat hstat, MatchStatBean.FootballStat gstat) {
        //是否赛半场
        TeamStatItem item = new TeamStatItem("半场进球", match.hostHalfScore, match.guestHalfScore);
        // The half-time score row leads only when MatchUtil.isFTHalfPast reports true, and that
        // shifts the possession row to position 1.
        ftHalfMatch = false;
        if (MatchUtil.isFTHalfPast(match)) {
            statisticData.statData.add(item);
            ftHalfMatch = true;
        }
        hasPercentage = false;
        // Possession arrives as a whole percent, so 58 becomes 0.58 and is drawn as 58.0% on a
        // scale of 100.
        if (hstat.ballPossession >= 0 && gstat.ballPossession >= 0) {
            hasPercentage = true;
            item = new TeamStatItem("控球率", hstat.ballPossession, gstat.ballPossession);
            item.setItemPercentage(hstat.ballPossession / 100f, gstat.ballPossession / 100f);
            statisticData.statData.add(item);


        }

        // Total shots is on target plus off target for each side, and the separate on-target and
        // off-target rows follow.
        if ((hstat.shotsOnGoal + hstat.shotsOffGoal) >= 0 && gstat.shotsOnGoal + gstat.shotsOffGoal >= 0)
            statisticData.statData.add(new TeamStatItem("射门", hstat.shotsOnGoal + hstat.shotsOffGoal, gstat.shotsOnGoal + gstat.shotsOffGoal));

        if (hstat.shotsOnGoal >= 0 && gstat.shotsOnGoal >= 0)
            statisticData.statData.add(new TeamStatItem("射正", hstat.shotsOnGoal, gstat.shotsOnGoal));
        if (hstat.shotsOffGoal >= 0 && gstat.shotsOffGoal >= 0)
            statisticData.statData.add(new TeamStatItem("射偏", hstat.shotsOffGoal, gstat.shotsOffGoal));

        // The rest are corners, free kicks, goal kicks, throw-ins, offsides, saves, fouls, yellow,
        // yellow-red and red cards, and missing players, in that order.
        if (hstat.cornerKicks >= 0 && gstat.cornerKicks >= 0)
            statisticData.statData.add(new TeamStatItem("角球", hstat.cornerKicks, gstat.cornerKicks));

        if (hstat.freeKicks >= 0 && gstat.freeKicks >= 0)
            statisticData.statData.add(new TeamStatItem("任意球", hstat.freeKicks, gstat.freeKicks));
        if (hstat.goalKicks >= 0 && gstat.goalKicks >= 0)
            statisticData.statData.add(new TeamStatItem("球门球", hstat.goalKicks, gstat.goalKicks));
        if (hstat.throwIns >= 0 && gstat.throwIns >= 0)
            statisticData.statData.add(new TeamStatItem("界外球", hstat.throwIns, gstat.throwIns));
        if (hstat.offSides >= 0 && gstat.offSides >= 0)
            statisticData.statData.add(new TeamStatItem("越位", hstat.offSides, gstat.offSides));
        if (hstat.goalKeeperSaves >= 0 && gstat.goalKeeperSaves >= 0)
            statisticData.statData.add(new TeamStatItem("扑救", hstat.goalKeeperSaves, gstat.goalKeeperSaves));
        if (hstat.fouls >= 0 && gstat.fouls >= 0)
            statisticData.statData.add(new TeamStatItem("犯规", hstat.fouls, gstat.fouls));
        if (hstat.yellowCard >= 0 && gstat.yellowCard >= 0)
            statisticData.statData.add(new TeamStatItem("黄牌", hstat.yellowCard, gstat.yellowCard));
        if (hstat.yellowRedCard >= 0 && gstat.yellowRedCard >= 0)
            statisticData.statData.add(new TeamStatItem("黄红牌", hstat.yellowRedCard, gstat.yellowRedCard));
        if (hstat.redCard >= 0 && gstat.redCard >= 0)
            statisticData.statData.add(new TeamStatItem("红牌", hstat.redCard, gstat.redCard));
        if (hstat.missingPlayerCount >= 0 && gstat.missingPlayerCount >= 0)
            statisticData.statData.add(new TeamStatItem("伤停", hstat.missingPlayerCount, gstat.missingPlayerCount));
    }
}
