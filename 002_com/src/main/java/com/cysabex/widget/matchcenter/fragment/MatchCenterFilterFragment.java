/*
 * One page of a league filter: a grid of leagues loaded by MatchCenterLeagueFilterFragPresenter,
 * where each league's itemNoSeleted flag marks it as excluded. onActivityCreated starts the load
 * with a loading popup on the host, which must be a MatchCenterLeagueFilterUI. refreshData
 * receives the list, deselects leagues missing from an earlier filter string, and redraws. The
 * host uses the select-all and invert methods, then reads the result through getGameId and
 * getLeagueId.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.MatchCenterLeagueFilterBean;
import com.cysabex.widget.matchcenter.presenter.MatchCenterLeagueFilterFragPresenter;
import com.cysabex.widget.matchcenter.ui.MatchCenterLeagueFilterUI;
import com.cysabex.widget.matchcenter.ui.adapter.MatchCenterLeagueFilterAdapter;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;

import java.util.ArrayList;
import java.util.List;

public class MatchCenterFilterFragment extends BaseFragment {

    private View view;
    private GridView mGridView;

    private int mGameType;
    private int mCurrGameIdPage;
    private int mStatusType;
    private List<MatchCenterLeagueFilterBean.MatchLeague> mDatas;
    private MatchCenterLeagueFilterAdapter mLeagueItemAdapter;
    private MatchCenterLeagueFilterFragPresenter mLeagueFilterPresenter;
    private NetConnect netConnect;

    //用于控制之前选中的联赛
    private String mFilterInfoLeagues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing keys give 0 from getInt, which getGameId treats as the first page.
        mCurrGameIdPage = bundle.getInt("curr_game_id");
        mStatusType = bundle.getInt("curr_statusType");
        mGameType = bundle.getInt("game_type");
        netConnect = new NetConnect();
        mDatas = new ArrayList<MatchCenterLeagueFilterBean.MatchLeague>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(baseUI.context, R.layout.matchcenter_league_filter_viewpage_item, null);
        mGridView = (GridView) view.findViewById(R.id.matchcenter_league_filter_gridveiw);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The presenter gets the page, status and game type this fragment filters by, together
        // with the fragment itself.
        mLeagueFilterPresenter = new MatchCenterLeagueFilterFragPresenter(baseUI.context,
                netConnect,
                mStatusType,
                mCurrGameIdPage,
                mGameType,
                this);
        mLeagueItemAdapter = new MatchCenterLeagueFilterAdapter(baseUI.context,
                new MatchCenterLeagueFilterAdapter.OnLeagueItemClickListener() {
                    // The adapter reports taps by position; the flag is changed in mDatas and the
                    // whole list is set on the adapter again.
                    @Override
                    public void leagueItemSelected(int position) {
                        mDatas.get(position).itemNoSeleted = false;
                        mLeagueItemAdapter.setDatas(mDatas);
                        mLeagueItemAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void leagueItemNoSelected(int position) {
                        mDatas.get(position).itemNoSeleted = true;
                        mLeagueItemAdapter.setDatas(mDatas);
                        mLeagueItemAdapter.notifyDataSetChanged();
                    }
                });
        mGridView.setAdapter(mLeagueItemAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        ((MatchCenterLeagueFilterUI)baseUI).showLoadingPopWindow();
        mLeagueFilterPresenter.loadData();
    }

    /**
     * 网络请求后，刷新数据
     *
     * @param matchLeagueList 联赛的List
     */
    public void refreshData(List<MatchCenterLeagueFilterBean.MatchLeague> matchLeagueList) {
        ((MatchCenterLeagueFilterUI)baseUI).dismissLoadingPopWindow();
        // The loaded list replaces mDatas, so the toggles and getLeagueId work on the same objects
        // the adapter shows.
        this.mDatas = matchLeagueList;
        checkHasFilterLeagueInfo();
        mLeagueItemAdapter.setDatas(mDatas);
        mLeagueItemAdapter.notifyDataSetChanged();
    }

    /**
     * 判断 选中的联赛列表
     */
    private void checkHasFilterLeagueInfo() {
        if (StringTool.isNotNull(mFilterInfoLeagues)) {
            // Example: with filter "12-34" and leagues 12, 34 and 56 loaded, only 56 is marked not
            // selected; ids are compared as strings.
            String[] leagues = mFilterInfoLeagues.split("-");
            for (int i = 0; i < mDatas.size(); i++) {

                boolean find = false;
                for (String league : leagues) {
                    if (league.equals("" + mDatas.get(i).leagueId)) {
                        find = true;
                    }
                }
                if (!find) {
                    mDatas.get(i).itemNoSeleted = true;
                }
            }
        }
    }

    /**
     * Left empty, so the hasData value passed in is ignored.
     */
    public void setHasData(boolean hasData) {
    }

    /**
     * 全选按钮点击事件监听
     */
    public void onSelAllBtnClicked() {
        // Select all clears the exclusion flag on every league.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).itemNoSeleted = false;
        }
        mLeagueItemAdapter.setDatas(mDatas);
        mLeagueItemAdapter.notifyDataSetChanged();
    }

    /**
     * 反选按钮点击事件监听
     */
    public void onSelReverBtnClicked() {
        // Invert flips every league, so selected leagues become excluded and excluded ones become
        // selected.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).itemNoSeleted) {
                mDatas.get(i).itemNoSeleted = false;
            } else {
                mDatas.get(i).itemNoSeleted = true;
            }
        }
        mLeagueItemAdapter.setDatas(mDatas);
        mLeagueItemAdapter.notifyDataSetChanged();
    }

    /**
     * 获取需要过滤的赛事id
     */
    public int getGameId() {
        // Maps game type and page to a fixed id. Type 1 maps pages 0 to 3 to 100, 407, 401 and
        // 405, and any other page to 407. Type 2 maps pages 0 and 1 to 100 and 406, and any other
        // page to 100. Any other type gives 0. Example: type 1, page 2 returns 401.
        int gameId = 0;
        if (mGameType == 1) {
            gameId = 407;//默认关联参数
            switch (mCurrGameIdPage) {
                case 0:
                    gameId = 100;
                    break;
                case 1:
                    gameId = 407;
                    break;
                case 2:
                    gameId = 401;
                    break;
                case 3:
                    gameId = 405;
                    break;
            }
        } else if (mGameType == 2) {
            gameId = 100;//默认关联参数
            switch (mCurrGameIdPage) {
                case 0:
                    gameId = 100;
                    break;
                case 1:
                    gameId = 406;
                    break;
            }
        }
        return gameId;
    }

    /**
     * 受关注的赛事列表
     */
    public String getLeagueId() {
        // Joins the selected league ids with a trailing hyphen, so selected 12 and 34 give
        // "12-34-", and no selection gives the empty string. The format matches what
        // checkHasFilterLeagueInfo splits, because split drops the trailing empty piece.
        String LeagueIdForResult = "";
        for (MatchCenterLeagueFilterBean.MatchLeague data : mDatas) {
            if (!data.itemNoSeleted) {
                LeagueIdForResult += data.leagueId + "-";
            }
        }
        return LeagueIdForResult;
    }

    /**
     * Read only in checkHasFilterLeagueInfo during refreshData, so it must be set before the
     * presenter's result arrives.
     */
    public void setFilterInfoLeagues(String filterInfoLeagues) {
        this.mFilterInfoLeagues = filterInfoLeagues;
    }
}
