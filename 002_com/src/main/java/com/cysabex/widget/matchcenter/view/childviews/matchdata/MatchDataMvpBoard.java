/*
 * Renders three rows of paired player leaders from an MvpData holder, each row with one away
 * player and one host player under a shared title. loadViews builds one MvpItem per row box and
 * binds the statistics button. updateViews shows or hides the section and, while the holder's
 * isUpdated flag is set, calls setMvpContent to write names, positions, values and images and to
 * wire each player to PlayerDetailUI. Player images arrive through MvpPlayerImgCallBack, which
 * falls back to defaultPlayerImg. For the league whose id equals WNBA_ID_CODE (3), the statistics
 * button is hidden and player taps are disabled.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchdata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.MatchMvpPlayerBean;
import com.cysabex.widget.matchcenter.ui.BasketMatchDetailStatisticUI;
import com.cysabex.widget.matchcenter.ui.databank.detail.PlayerDetailUI;
import com.cysabex.widget.matchcenter.util.MatchCenterTextUtils;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.image.ImageUtil;
import com.velteren.matchcenter.domain.MatchItem;

import java.util.ArrayList;
import java.util.List;

public class MatchDataMvpBoard extends ChildViewCollections {
    private MvpData mvpData;
    private MatchItem matchItem;

    private Bitmap defaultPlayerImg;

    /**
     * mvpViews and mvpItems are filled in the same order as boxMvpResId, so index i of each refers
     * to the same row.
     */
    private List<View> mvpViews;
    private List<MvpItem> mvpItems;

    private View btnToAllStat;

    public MatchDataMvpBoard(BaseUI baseUI) {
        super(baseUI);
    }

    public void setMatchItem(MatchItem matchItem) {
        this.matchItem = matchItem;
    }

    public void setMvpData(MvpData mvpData) {
        this.mvpData = mvpData;
    }

    public void setDefaultPlayerImg(Bitmap defaultPlayerImg) {
        this.defaultPlayerImg = defaultPlayerImg;
    }

    protected void loadViews() {
        mvpViews = new ArrayList<View>();
        mvpItems = new ArrayList<MvpItem>();
        int[] boxMvpResId = new int[] { R.id.boxMvp_0, R.id.boxMvp_1, R.id.boxMvp_2 };

        View v;
        MvpItem item;
        // Exactly three row boxes are bound here, and setMvpContent relies on this count when it
        // indexes mvpItems.
        for (int i = 0; i < 3; i++) {
            v = contentView.findViewById(boxMvpResId[i]);
            item = new MvpItem();
            loadMvpListItem(v, item);
            mvpViews.add(v);
            mvpItems.add(item);
        }

        btnToAllStat = contentView.findViewById(R.id.tvToStat);
        btnToAllStat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the full statistics screen. matchItem must have been set by then, because
                // its team names are read at tap time.
                Intent itToRank = new Intent(baseUI, BasketMatchDetailStatisticUI.class);
                itToRank.putExtra("matchItem", matchItem);
                itToRank.putExtra("hostName", matchItem.hostTeamName);
                itToRank.putExtra("awayName", matchItem.awayTeamName);
                baseUI.startActivity(itToRank);
            }
        });

    }

    public void updateViews() {
        // Shown only when defaultShowFlag is set and the holder has data. The no-data case hides
        // the whole view and shows no placeholder.
        if (defaultShowFlag && mvpData != null && mvpData.hasData) {
            contentView.setVisibility(View.VISIBLE);
            btnToAllStat.setVisibility(View.VISIBLE);
            final int WNBA_ID_CODE = 3;
            // matchItem must be non-null here whenever data is present, since its leagueId is read
            // before any rendering.
            if (matchItem.leagueId == WNBA_ID_CODE) {
                btnToAllStat.setVisibility(View.GONE);
            }
            // isUpdated limits the rebind, with its image loads and new listeners, to fresh data,
            // and it is cleared afterwards.
            if (mvpData.isUpdated) {
                setMvpContent();
                mvpData.isUpdated = false;
            }
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    private void loadMvpListItem(View view, MvpItem item) {
        item.btnAwayPlayer = view.findViewById(R.id.btnMvpPlayerAway);
        item.awayLogo = (ImageView) view.findViewById(R.id.ivMvpPlayerAway);
        // Each ImageView gets its own callback, created once here and reused on every later image
        // load for that slot.
        item.awayLogoCall = new MvpPlayerImgCallBack(item.awayLogo);
        item.awayName = (TextView) view.findViewById(R.id.tvMvpPlayerAway);
        item.awayPlayerPos = (TextView) view.findViewById(R.id.tvMvpPlayerPosAway);
        item.awayContent = (TextView) view.findViewById(R.id.tvMvpPlayerContentAway);

        item.title = (TextView) view.findViewById(R.id.tvMvpPlayerTitle);

        item.btnHostPlayer = view.findViewById(R.id.btnMvpPlayerHost);
        item.hostLogo = (ImageView) view.findViewById(R.id.ivMvpPlayerHost);
        item.hostLogoCall = new MvpPlayerImgCallBack(item.hostLogo);
        item.hostName = (TextView) view.findViewById(R.id.tvMvpPlayerHost);
        item.hostPlayerPos = (TextView) view.findViewById(R.id.tvMvpPlayerPosHost);
        item.hostContent = (TextView) view.findViewById(R.id.tvMvpPlayerContentHost);
    }

    /**
     * guestMvpList and hostMvpList must each hold at least three entries, because get(i) runs for
     * i = 0, 1 and 2 on both.
     */
    private void setMvpContent() {
        MvpItem item;
        for (int i = 0; i < 3; i++) {
            // These are final so that each row's click listeners capture that row's players; a tap
            // in row 1 opens the player at index 1 of the matching list.
            final MatchMvpPlayerBean.MvpPlayerInfo guestInfo = mvpData.guestMvpList.get(i);
            final MatchMvpPlayerBean.MvpPlayerInfo hostInfo = mvpData.hostMvpList.get(i);
            item = mvpItems.get(i);

            final int WNBA_ID_CODE = 3;
            if (matchItem.leagueId != WNBA_ID_CODE) {
                item.btnAwayPlayer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(baseUI, PlayerDetailUI.class);
                        it.putExtra("leagueId", (int) matchItem.leagueId);
                        it.putExtra("playerId", (int) guestInfo.id);
                        it.putExtra("teamId", (int) matchItem.awayTeamId);
                        baseUI.startActivity(it);
                    }
                });
                item.btnHostPlayer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(baseUI, PlayerDetailUI.class);
                        it.putExtra("leagueId", (int) matchItem.leagueId);
                        it.putExtra("playerId", (int) hostInfo.id);
                        it.putExtra("teamId", (int) matchItem.hostTeamId);
                        baseUI.startActivity(it);
                    }
                });
            } else {
                // The row views are reused across updates, so clearing the listeners stops a row
                // bound earlier for another league from still opening PlayerDetailUI.
                item.btnAwayPlayer.setOnClickListener(null);
                item.btnHostPlayer.setOnClickListener(null);
            }

            ImageUtil.loadSDBitmap(baseUI.context, guestInfo.playerLogo, 1, item.awayLogoCall);
            ImageUtil.loadSDBitmap(baseUI.context, hostInfo.playerLogo, 1, item.hostLogoCall);
            item.awayName.setText(MatchCenterTextUtils.playerNameCut(guestInfo.playerName, true));
            item.awayContent.setText(guestInfo.bestData + "");
            item.awayPlayerPos.setText(guestInfo.position);
            // The title comes only from the guest entry's bestType, and the host entry at the same
            // index is shown under that same title.
            item.title.setText(guestInfo.bestType);
            item.hostContent.setText(hostInfo.bestData + "");
            item.hostName.setText(MatchCenterTextUtils.playerNameCut(hostInfo.playerName, true));
            item.hostPlayerPos.setText(hostInfo.position);
        }
    }

    public static class MvpData {
        public boolean isUpdated;
        public boolean hasData;
        public List<MatchMvpPlayerBean.MvpPlayerInfo> guestMvpList;
        public List<MatchMvpPlayerBean.MvpPlayerInfo> hostMvpList;

        public MvpData() {

        }
    }

    private class MvpItem {
        public View btnAwayPlayer, btnHostPlayer;
        public ImageView awayLogo, hostLogo;
        public MvpPlayerImgCallBack awayLogoCall, hostLogoCall;
        public TextView awayName, awayPlayerPos, awayContent, hostName, hostPlayerPos,
                hostContent, title;
    }

    /**
     * Callback for one ImageView: a null or recycled bitmap is replaced with defaultPlayerImg.
     * That field is read when the callback fires, so its setter may run after loadViews, as long
     * as it runs before images arrive.
     */
    private class MvpPlayerImgCallBack implements ImageUtil.SDCImageCallback {
        private ImageView iv;

        public MvpPlayerImgCallBack(ImageView iv) {
            this.iv = iv;
        }

        @Override
        public void imageLoad(Bitmap img) {
            if (img == null || img.isRecycled()) {
                iv.setImageBitmap(defaultPlayerImg);
            } else {
                iv.setImageBitmap(img);
            }
        }

    }
}
