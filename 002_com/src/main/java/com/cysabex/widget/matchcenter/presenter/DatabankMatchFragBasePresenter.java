/*
 * Holds what every databank match-page presenter shares: the UI, the network handle, the league id
 * and type, the game type, and a URL builder. Subclasses must implement loadData and
 * loadSeasonChangedData. The round pop-window, rank-panel and previous/next callbacks are empty
 * here, so a subclass overrides only the ones its page uses and leaves the rest as no-ops.
 */
package com.cysabex.widget.matchcenter.presenter;

import com.cysabex.widget.matchcenter.module.databank.UrlAssembler;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.net.NetConnect;

public abstract class DatabankMatchFragBasePresenter {
    protected BaseUI baseUI;
    protected UrlAssembler mAssembler;
    protected int mLeagueId;
    protected int mLeagueType;
    protected int mGameType;
    protected NetConnect mNetConnect;

    public DatabankMatchFragBasePresenter(BaseUI baseUI, NetConnect netConnect, int leagueId, int leagueType, int gameType) {
        this.baseUI = baseUI;
        mLeagueId = leagueId;
        mNetConnect = netConnect;
        mLeagueType = leagueType;
        mGameType = gameType;
        // Each presenter instance builds its own UrlAssembler, and subclasses use it to build
        // every request URL.
        mAssembler = new UrlAssembler();
    }

    /**
     * 加载页面, 数据初始化
     */
    public abstract void loadData();


    /**
     * 加载赛季变换之后的数据<br>
     * 每个子类去维护自己对于赛季信息的变量
     */
    public abstract void loadSeasonChangedData(String selSeason);

    /**
     * 下拉框一级筛选点击回调
     *
     * @param rowIndex          点击的一级索引(若不是属于大类行,则索引值为-1)
     * @param firstSubClickIndex 点击的二级索引(即小类行)
     * @param popWinId          这是哪一级的Pop窗口(以防页面有2级Pop窗口(季节和轮次),则靠此值进行区分具体哪一级)
     */
    public void onPopRoundFirstSubClick(int rowIndex, int firstSubClickIndex, int popWinId) {

    }

    /**
     * 轮次下拉窗口的两级下拉
     */
    public void expanPopRoundSecSubItem(int baseRowIndex, int popWinId) {

    }

    /**
     * 点击轮次的下拉列表（杯赛情况下）
     */
    public void onPopRoundCupItemClicked(int cupRoundClickedIndex, int popWinId) {

    }

    /**
     * 设置轮次的两级Pop窗口中的二级Pop窗口
     */
    public void onPopRoundSecSubClicked(int leagueRoundSecSubSelIndex, int popWinId) {

    }

    /**
     * 下拉框消失回调
     */
    public void onPopWindDissmiss() {

    }


    /**
     * 积分排名左侧选择联赛
     */
    public void onClickFootLeagueRankSelPanel(int footRankSelIndex) {

    }

    /**
     * 积分排名右侧点击"上一轮"
     */
    public void onPrevBtnOnclick() {

    }

    /**
     * 积分排名右侧点击"下一轮"
     */
    public void onNextBtnOnclick() {

    }

}
