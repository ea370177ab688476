/*
 * Drives a football league schedule screen with a two-level round picker: the outer level is a
 * stage from mFootLeagueMatchTypes and the inner level is a round within that stage. Every
 * schedule request is built from league, season, round and match type, and its result is pushed to
 * the fragment. State comes in two sets: "Cur" fields hold the applied selection used by loadData,
 * and "Sel" fields hold what the pop-up is browsing. A click on a round commits Sel into Cur, and
 * closing the pop-up resets Sel back to Cur. After a season change, the first response that
 * carries a match list rebuilds round state from the fragment.
 */
package com.cysabex.widget.matchcenter.presenter.databank;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.databank.detail.MatchScheduleFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankMatchScheduleBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.MatchInnerTypeInfo;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;

import java.util.List;

public class DataBankMatchScheFootLeaguePresenter extends
        DatabankMatchFragBasePresenter {

    /**
     * Set by loadSeasonChangedData. The listener clears it only on a response with a non-null
     * match list, so later responses retry the rebuild until one succeeds.
     */
    private boolean isSeasonChanged;

    private MatchScheduleFragment mMatchScheduleFragment;
    private List<MatchInnerTypeInfo> mFootLeagueMatchTypes;
    private DatabankScheFootLeagueNetConnect mDatabankScheFootLeagueNetConnect;
    /**
     * Rounds of the applied stage; set to null when that stage has no child rounds.
     */
    private List<String> mCurLeagueRounds;
    /**
     * Rounds of the stage being browsed in the pop-up; isFirstRound and isLastRound read this list
     * rather than mCurLeagueRounds.
     */
    private List<String> mSelLeagueRounds;
    private String mCurMatchType;
    private String mSelMatchType;
    private int mCurBaseRoundIndex;//基本的轮（联赛阶段，季军赛阶段等）
    private int mSelBaseRoundIndex;
    /**
     * Index into mCurLeagueRounds, or -2 when the stage has no child rounds.
     */
    private int mChildRoundIndex;//子轮

    private String mCurRound;//当前轮/阶段
    private String mShowRound;//显示轮/阶段

    private String mSelSeason;

    public DataBankMatchScheFootLeaguePresenter(BaseUI baseUI, NetConnect netConnect,
                                                int leagueId, int leagueType, int gameType, MatchScheduleFragment matchScheduleFragment) {
        super(baseUI, netConnect, leagueId, leagueType, gameType);
        mDatabankScheFootLeagueNetConnect = new DatabankScheFootLeagueNetConnect(baseUI.context,
                mNetConnect, new DatabankScheFootLeagueNetListener());
        this.mMatchScheduleFragment = matchScheduleFragment;
    }

    @Override
    public void loadSeasonChangedData(String selSeason) {
        isSeasonChanged = true;
        mSelSeason = selSeason;

        // The next request carries no round or type from the previous season; the listener then
        // rebuilds both from the fragment.
        mCurRound = "";
        mCurMatchType = "";
        loadData();

    }

    @Override
    public void onPopRoundFirstSubClick(final int rowIndex, int firstSubClickIndex, int popWinId) {
        mMatchScheduleFragment.showLoadingPopWin();
        // Only Sel fields change here, so the applied schedule stays as it was if the user backs
        // out of the pop-up.
        mSelBaseRoundIndex = firstSubClickIndex;
        mSelMatchType = mFootLeagueMatchTypes.get(mSelBaseRoundIndex).matchType;
        // A null round asks for the chosen stage as a whole, and the response's roundInfo supplies
        // that stage's child rounds.
        String url = mAssembler.queryFootLeagueScheduleUrlAssembly(mLeagueId, mSelSeason, null, mSelMatchType);
        DebugLog.logInfo("databankMatchFootLeagueScheduleSecRoundUrl", url);
        new DatabankQuerySecSubRoundFootLeagNetConnect(baseUI.context, mNetConnect,
                new DataBankBaseNet.OnNetConnectListener<DatabankMatchScheduleBean>() {
                    @Override
                    public void onSuccessListener(DatabankMatchScheduleBean bean) {
                        mSelLeagueRounds = bean.resp.roundInfo;
                        // A stage without child rounds is committed at once: its matches are
                        // shown, its name is the label, child index is -2, and both arrows are
                        // disabled.
                        if (mSelLeagueRounds == null || mSelLeagueRounds.size() == 0) {
                            mCurMatchType = mSelMatchType;
                            mCurBaseRoundIndex = mSelBaseRoundIndex;
                            mCurLeagueRounds = null;
                            mCurRound = "";
                            mShowRound = mFootLeagueMatchTypes.get(mSelBaseRoundIndex).matchName;
                            mMatchScheduleFragment.refreshExpListData(bean.resp.matchList);
                            mMatchScheduleFragment.refreshRoundSelecPanelAndPop(mShowRound, null,
                                    mFootLeagueMatchTypes, mCurLeagueRounds, mCurBaseRoundIndex, -2);
                            mMatchScheduleFragment.setPreBtnClickable(false);
                            mMatchScheduleFragment.setNextBtnClickable(false);
                            mMatchScheduleFragment.disMissLoadingPopWin();
                        } else
                            mMatchScheduleFragment.refreshRoundPopSecSubItem(mSelLeagueRounds, mSelBaseRoundIndex, rowIndex);
                    }
                }).loadData(url);

    }

    @Override
    public void onPopRoundSecSubClicked(int leagueRoundSecSubSelIndex, int popWinId) {
        // Commits the browsed stage and round. This relies on mSelLeagueRounds having been filled
        // by onPopRoundFirstSubClick; for example, index 2 of ["1","2","3"] gives mCurRound "3".
        mCurBaseRoundIndex = mSelBaseRoundIndex;
        mChildRoundIndex = leagueRoundSecSubSelIndex;
        mCurLeagueRounds = mSelLeagueRounds;
        mCurMatchType = mSelMatchType;
        mCurRound = mCurLeagueRounds.get(mChildRoundIndex);
        mShowRound = mCurRound;
        loadData();
    }

    /**
     * 定位当前轮
     * 先找 第几轮
     */
    private void findCurrentRoundIndex() {
        // Calls equals on mCurRound, so mCurRound must be non-null here. If mCurRound appears more
        // than once, the last match wins; if it is absent, mChildRoundIndex keeps its old value.
        // With rounds present, the base index is set to the last stage, or 0 when there are no
        // stages.
        if (mCurLeagueRounds != null && mCurLeagueRounds.size() != 0 && StringTool.isNotNull(mCurLeagueRounds.get(0))) {
            for (int i = 0; i < mCurLeagueRounds.size(); i++) {
                if (mCurRound.equals(mCurLeagueRounds.get(i)))
                    mChildRoundIndex = i;
            }
            mCurBaseRoundIndex = mFootLeagueMatchTypes != null && mFootLeagueMatchTypes.size() > 0 ? mFootLeagueMatchTypes.size() - 1 : 0;

        } else {
            // With no usable rounds, the last stage's name becomes the current round and -2 marks
            // that there is no child index. If there are no stages either, only the rounds are
            // cleared.
            mCurLeagueRounds = null;
            if (mFootLeagueMatchTypes != null && mFootLeagueMatchTypes.size() != 0) {
                mCurRound = mFootLeagueMatchTypes.get(mFootLeagueMatchTypes.size() - 1).matchName;
                mCurBaseRoundIndex = mFootLeagueMatchTypes.size() - 1;
                mChildRoundIndex = -2;
            }
        }
    }

    /**
     * 找到显示用的轮，有赛程从赛程中找，没有找最新的
     */
    private String findShowRound() {
        // Prefers the fragment's current round and falls back to the last stage's name; the result
        // can still be null or empty when both are missing.
        String curRound = mMatchScheduleFragment.getFootCurRound();
        if (StringTool.isNull(curRound)
                && mFootLeagueMatchTypes != null && mFootLeagueMatchTypes.size() != 0) {
            curRound = mFootLeagueMatchTypes.get(mFootLeagueMatchTypes.size() - 1).matchName;
        }
        return curRound;
    }

    @Override
    public void onPopWindDissmiss() {
        // Throws away an uncommitted pop-up choice, so the next pop-up opens on the applied stage.
        mSelMatchType = mCurMatchType;
        mSelBaseRoundIndex = mCurBaseRoundIndex;
        mSelLeagueRounds = mCurLeagueRounds;
    }

    @Override
    public void expanPopRoundSecSubItem(int baseRowIndex, int popWinId) {
        mMatchScheduleFragment.expanPopRoundSecSubItem(baseRowIndex);
    }

    @Override
    public void loadData() {
        mMatchScheduleFragment.showLoadingPopWin();
        // Built from Cur fields, so a stage only browsed in the pop-up never affects this request.
        String url = mAssembler.queryFootLeagueScheduleUrlAssembly(mLeagueId,
                mSelSeason, mCurRound, mCurMatchType);
        DebugLog.logInfo("databankMatchFootLeagueScheduleUrl", url);
        mDatabankScheFootLeagueNetConnect.loadData(url);
    }

    /**
     * 判断是否是第一轮
     * 没有子轮，或者子轮是第一个
     */
    private boolean isFirstRound() {
        // Index 0 or -2 counts as first, as does a missing or blank round list.
        return mChildRoundIndex <= 0 || mSelLeagueRounds == null
                || mSelLeagueRounds.size() == 0
                || StringTool.isNull(mSelLeagueRounds.get(0));
    }

    /**
     * 如果 没有子轮
     * 或者是 点击 最后一个子轮
     */
    private boolean isLastRound() {
        // For example, with five rounds, index 4 is last; a missing or blank list also counts as
        // last, which disables the next button.
        return mSelLeagueRounds == null || mSelLeagueRounds.size() <= 0
                || StringTool.isNull(mSelLeagueRounds.get(0))
                || mChildRoundIndex == mSelLeagueRounds.size() - 1;
    }

    @Override
    public void onPrevBtnOnclick() {
        // Moving before index 0 throws and the index is restored. Catching RuntimeException also
        // covers a null mCurLeagueRounds. The reload then runs with the unchanged round.
        mChildRoundIndex -= 1;
        try {
            mCurRound = mCurLeagueRounds.get(mChildRoundIndex);
            mShowRound = mCurRound;
        } catch (RuntimeException e) {
            mChildRoundIndex++;
        }
        loadData();
    }

    @Override
    public void onNextBtnOnclick() {
        // Moving past the end restores the index; the reload still happens with the same round.
        mChildRoundIndex += 1;
        try {
            mCurRound = mCurLeagueRounds.get(mChildRoundIndex);
            mShowRound = mCurRound;
        } catch (IndexOutOfBoundsException e) {
            mChildRoundIndex--;
        }
        loadData();
    }

    /**
     * Created once in the constructor and reused by loadData, with the shared listener below.
     */
    class DatabankScheFootLeagueNetConnect extends
            DataBankBaseNet<DatabankMatchScheduleBean> {

        public DatabankScheFootLeagueNetConnect(Context contextData,
                                                NetConnect netConnect,
                                                DataBankBaseNet.OnNetConnectListener<DatabankMatchScheduleBean> onNetConnectListener) {
            super(contextData, netConnect, onNetConnectListener);
        }

    }

    /**
     * A new instance is made for each stage click, each with its own anonymous listener.
     */
    class DatabankQuerySecSubRoundFootLeagNetConnect extends
            DataBankBaseNet<DatabankMatchScheduleBean> {

        public DatabankQuerySecSubRoundFootLeagNetConnect(Context contextData,
                                                          NetConnect netConnect,
                                                          DataBankBaseNet.OnNetConnectListener<DatabankMatchScheduleBean> onNetConnectListener) {
            super(contextData, netConnect, onNetConnectListener);
        }
    }

    class DatabankScheFootLeagueNetListener implements
            DataBankBaseNet.OnNetConnectListener<DatabankMatchScheduleBean> {
        @Override
        public void onSuccessListener(DatabankMatchScheduleBean bean) {
            // Season-change rebuild: both round lists, the current round and the stage list are
            // read from the fragment, then the indices and the label are derived from them.
            if (bean != null && bean.resp != null && bean.resp.matchList != null && isSeasonChanged) {
                isSeasonChanged = false;

                mCurLeagueRounds = mMatchScheduleFragment.getFootLeagueRounds();
                mSelLeagueRounds = mCurLeagueRounds;

                mCurRound = mMatchScheduleFragment.getFootCurRound();
                mFootLeagueMatchTypes = mMatchScheduleFragment.getFootLeagueMatchTypes();

                findCurrentRoundIndex();
                mShowRound = findShowRound();

            }
            // A null bean or resp only closes the loading pop-up, leaving the list and picker
            // unchanged.
            if (bean == null || bean.resp == null) {
                mMatchScheduleFragment.disMissLoadingPopWin();
                return;
            }
            mMatchScheduleFragment.refreshExpListData(bean.resp.matchList);

            // A numeric label is wrapped as a round number, for example "5" becomes "第5轮"; stage
            // names pass through unchanged.
            mMatchScheduleFragment.refreshRoundSelecPanelAndPop(StringTool.isNumeric(mShowRound) ? "第" + mShowRound + "轮" : mShowRound, null,
                    mFootLeagueMatchTypes, mCurLeagueRounds, mCurBaseRoundIndex, mChildRoundIndex);
            // The arrow states are recomputed after every load from the child index and the
            // browsed round list.
            if (isFirstRound())
                mMatchScheduleFragment.setPreBtnClickable(false);
            else
                mMatchScheduleFragment.setPreBtnClickable(true);
            if (isLastRound())
                mMatchScheduleFragment.setNextBtnClickable(false);
            else
                mMatchScheduleFragment.setNextBtnClickable(true);

            mMatchScheduleFragment.disMissLoadingPopWin();
        }

    }

}
