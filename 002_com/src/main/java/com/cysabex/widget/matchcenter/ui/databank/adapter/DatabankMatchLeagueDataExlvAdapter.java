/*
 * Shows a single-group expandable list of league player rankings for one statistic category chosen
 * by mSelBestStatIndex (0 to 4). setData supplies the bean, and getChildrenCount, getChildView and
 * getGroupView each switch on the same index to pick the matching list and title. The caller sets
 * the index and data, then has the list refresh so that the count, rows and header all follow the
 * new category. Rows open a player detail screen only when there is a player and mLeagueId is not
 * 3.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankMatchBasketLeagueDataBean;
import com.cysabex.widget.matchcenter.ui.databank.detail.PlayerDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

public class DatabankMatchLeagueDataExlvAdapter extends BaseExpandableListAdapter {

    private BaseUI baseUI;
    private ImageLoaderUtils mImageLoaderUtils;
    private int mLeagueId;
    /**
     * Decoded once here and handed to every ImageBean as its placeholder bitmap, so rows never
     * decode the resource themselves.
     */
    private Bitmap defaultTeam;
    private DatabankMatchBasketLeagueDataBean mBestStatDataBean;
    /**
     * Stat category index shared by getChildrenCount, getChildView and getGroupView: 0 to 4 select
     * score, assist, rebound, steal and block. Any other value leaves the count at 0 and the title
     * unset.
     */
    private int mSelBestStatIndex = 0;

    /**
     * Upper bound on how many rows getChildrenCount reports, whatever the list size.
     */
    private int mLoadDataCount;

    /**
     * The constructor reads resources and the context through praBaseUI, so it must not be null.
     */
    public DatabankMatchLeagueDataExlvAdapter(BaseUI praBaseUI, int praLeagueId, ImageLoaderUtils praImageLoaderUtils) {
        baseUI = praBaseUI;
        defaultTeam = BitmapFactory.decodeResource(baseUI.getResources(),
                R.drawable.matchcenter_databank_basket_defaule_palyer);
        mImageLoaderUtils = praImageLoaderUtils;
        mLeagueId = praLeagueId;
        //显示数据的个数
        mLoadDataCount = 20;
    }

    /**
     * Stores only the reference, so changes to the bean show up on the next list redraw.
     */
    public void setData(DatabankMatchBasketLeagueDataBean bestStatDataBean) {
        mBestStatDataBean = bestStatDataBean;
    }

    /**
     * Takes effect only when the list asks for counts again, for example after a data-changed
     * notification.
     */
    public void setLoadDataCount(int mLoadDataCount) {
        this.mLoadDataCount = mLoadDataCount;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The position itself serves as the child item and id, since rows are built straight from
        // the bean in getChildView.
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Builds one ranking row: rank is childPosition + 1, the player comes from the list chosen by
     * mSelBestStatIndex, and a suffix label for that category follows the value.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MatchDataHolder matchDataHolder;
        // Inflates and caches the view lookups only for new rows, and reuses the tagged holder for
        // recycled ones.
        if (convertView == null) {
            // 装载布局
            matchDataHolder = new MatchDataHolder();
            convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_frag_match_data_league_listitem, null);
            // 初始化组件
            matchDataHolder.tvPlayerRank = (TextView) convertView.findViewById(R.id.tvRankDatabankMatchData);
            matchDataHolder.ivPlayerLogo = (ImageView) convertView.findViewById(R.id.ivPlayerImgDatabankMatchData);
            matchDataHolder.tvPlayerName = (TextView) convertView.findViewById(R.id.tvPlayerNameDatabankMatchData);
            matchDataHolder.tvTeamName = (TextView) convertView.findViewById(R.id.tvTeamNameDatabankMatchData);
            matchDataHolder.tvScoreData = (TextView) convertView.findViewById(R.id.tvScoreDatabankMatchData);
            matchDataHolder.tvAfterScoreText = (TextView) convertView.findViewById(R.id.tvAfterScoreText);
            matchDataHolder.tvPlayerPositionDatabankMatchData = (TextView) convertView.findViewById(R.id.tvPlayerPositionDatabankMatchData);
            convertView.setTag(matchDataHolder);
        } else {
            matchDataHolder = (MatchDataHolder) convertView.getTag();
        }

        // 获取数据
        matchDataHolder.tvPlayerRank.setText("" + (childPosition + 1));

        // Stays null if the bean, bestStat or the chosen list is null, because the
        // NullPointerException is swallowed below. It also stays null when the index is outside 0
        // to 4.
        DatabankMatchBasketLeagueDataBean.BestStat.PlayInfo playInfo = null;
        try{
            switch (mSelBestStatIndex) {
                case 0:
                    playInfo = mBestStatDataBean.bestStat.score.get(childPosition);
                    matchDataHolder.tvAfterScoreText.setText("分");
                    break;
                case 1:
                    playInfo = mBestStatDataBean.bestStat.assist.get(childPosition);
                    matchDataHolder.tvAfterScoreText.setText("助");
                    break;
                case 2:
                    playInfo = mBestStatDataBean.bestStat.rebound.get(childPosition);
                    matchDataHolder.tvAfterScoreText.setText("板");
                    break;
                case 3:
                    playInfo = mBestStatDataBean.bestStat.steal.get(childPosition);
                    matchDataHolder.tvAfterScoreText.setText("断");
                    break;
                case 4:
                    playInfo = mBestStatDataBean.bestStat.block.get(childPosition);
                    matchDataHolder.tvAfterScoreText.setText("帽");
                    break;
            }
        }catch (NullPointerException e){

        }
        // A null playInfo throws here and falls into the catch, which fills placeholder text and a
        // zero-looking score instead.
        try {
            matchDataHolder.tvPlayerName.setText(playInfo.playerName);
            matchDataHolder.tvTeamName.setText(playInfo.teamName);
            matchDataHolder.tvScoreData.setText(playInfo.bestData);
            matchDataHolder.tvPlayerPositionDatabankMatchData.setText(playInfo.position);
        }catch (Exception e){
            matchDataHolder.tvPlayerName.setText("暂无数据");
            matchDataHolder.tvTeamName.setText("暂无数据");
            matchDataHolder.tvPlayerPositionDatabankMatchData.setText("");
            matchDataHolder.tvScoreData.setText("00.00");
        }

        // 加载图片
        matchDataHolder.ivPlayerLogo.setImageResource(R.drawable.matchcenter_databank_basket_defaule_palyer);
        // The default image is set first, so a row without a logo URL never keeps a picture left
        // over from a recycled row.
        if (playInfo != null&&playInfo.playerLogo != null) {
            ImageBean logoBean = new ImageBean(playInfo.playerLogo, defaultTeam, UiTool.dpToPx(baseUI.context, 28),
                    UiTool.dpToPx(baseUI.context, 28), 0, 1);
            mImageLoaderUtils.loadImage(logoBean, matchDataHolder.ivPlayerLogo);
        }
        // The -1 fallback is only a guard, because the listener below is attached only when
        // playInfo is non-null.
        final int playerId = playInfo != null ? playInfo.id : -1;
        // Rows get a click handler only when the league id is not 3 and a player exists. The
        // detail screen receives both ids as the "leagueId" and "playerId" extras.
        if (mLeagueId != 3 && playInfo != null) {
            convertView.setClickable(true);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseUI, PlayerDetailUI.class);
                    intent.putExtra("leagueId", mLeagueId);
                    intent.putExtra("playerId", playerId);
                    baseUI.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the row's view lookups so recycled rows skip findViewById.
     */
    private class MatchDataHolder {
        /**
         * @Fields tvPlayerRank : 球员排名标题
         */
        TextView tvPlayerRank;
        /**
         * @Fields ivPlayerLogo : 球员logo
         */
        ImageView ivPlayerLogo;
        /**
         * @Fields tvPlayerName : 球员姓名
         */
        TextView tvPlayerName;
        /**
         * @Fields tvTeamName : 球队姓名
         */
        TextView tvTeamName;
        /**
         * @Fields tvScoreData : 得分数据值
         */
        TextView tvScoreData;
        /**
         * 球员位置
         */
        TextView tvPlayerPositionDatabankMatchData;

        TextView tvAfterScoreText;
    }

    /**
     * Call before refreshing the list, since the count, rows and group title all read this index.
     */
    public void setSelBestStatIndex(int mSelQiudouIndex) {
        this.mSelBestStatIndex = mSelQiudouIndex;
    }

    /**
     * Returns the size of the chosen stat list, capped at mLoadDataCount. For example, 35 entries
     * with a limit of 20 give 20, and 12 entries give 12.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int itemSize = 0;
        try{
            switch (mSelBestStatIndex) {
                case 0:
                    itemSize = mBestStatDataBean.bestStat.score.size();
                    break;
                case 1:
                    itemSize = mBestStatDataBean.bestStat.assist.size();
                    break;
                case 2:
                    itemSize = mBestStatDataBean.bestStat.rebound.size();
                    break;
                case 3:
                    itemSize = mBestStatDataBean.bestStat.steal.size();
                    break;
                case 4:
                    itemSize = mBestStatDataBean.bestStat.block.size();
                    break;
            }
        }catch (Exception e){
            // A null bean, bestStat or list yields an empty group instead of a crash.
            return 0;
        }
        return itemSize<mLoadDataCount?itemSize:mLoadDataCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        // There is always exactly one group: the header of the selected category.
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Sets the header text from mSelBestStatIndex. An index outside 0 to 4 leaves whatever text
     * the view already had.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        StatisticsTitleHolder holder = new StatisticsTitleHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_frag_team_rank_group_title, null);
            holder.tvStatisticsTitle = (TextView) convertView.findViewById(R.id.tvGroupTitleTeamRankFrag);
            convertView.setTag(holder);
        } else {
            holder = (StatisticsTitleHolder) convertView.getTag();
        }
        switch (mSelBestStatIndex) {
            case 0:
                holder.tvStatisticsTitle.setText("联盟得分王");
                break;
            case 1:
                holder.tvStatisticsTitle.setText("联盟助攻王");
                break;
            case 2:
                holder.tvStatisticsTitle.setText("联盟篮板王");
                break;
            case 3:
                holder.tvStatisticsTitle.setText("联盟抢断王");
                break;
            case 4:
                holder.tvStatisticsTitle.setText("联盟盖帽王");
                break;

        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Child taps are handled by the row's own click listener, not by the list's child
        // selection.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private class StatisticsTitleHolder {
        /**
         * @Fields tvStatisticsTitle : 联盟数据的标题
         */
        TextView tvStatisticsTitle;
    }
}
