/*
 * Drives the football cup schedule screen. At a season change, it takes the round list and current
 * round from the fragment. It then fetches the schedule for the selected round and pushes the
 * matches, the round panel and the prev/next button states back to the fragment. mSelRoundIndex
 * tracks the shown round. mLastRoundIndex is fixed at the round that was current when the season
 * loaded, and it caps how far the next button can go.
 */
package com.cysabex.widget.matchcenter.presenter.databank;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.databank.detail.MatchScheduleFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankMatchScheduleBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.MatchScheduleInfo;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.net.NetConnect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataBankMatchScheFootCupPresenter extends DatabankMatchFragBasePresenter
{
	private MatchScheduleFragment mMatchScheduleFragment;
	private int mSelRoundIndex;
	private int mLastRoundIndex;
	private List<ComplexRoundInfo> mCupRounds;
	private String mSelRound;
	private String mSelSeason;
	private DatabankScheFootCupNetConnect mDatabankScheFootCupNetConnect;

	public DataBankMatchScheFootCupPresenter(BaseUI baseUI, NetConnect netConnect, int leagueId, int leagueType, int gameType,
			MatchScheduleFragment matchScheduleFragment)
	{
		super(baseUI, netConnect, leagueId, leagueType, gameType);

		mDatabankScheFootCupNetConnect = new DatabankScheFootCupNetConnect(baseUI.context, mNetConnect, new DatabankScheFootCupNetListener());

		mMatchScheduleFragment = matchScheduleFragment;
	}

	@Override
	public void loadSeasonChangedData(String selSeason)
	{
		mSelSeason = selSeason;
		mCupRounds = mMatchScheduleFragment.getFootCupRounds();
		mSelRound = mMatchScheduleFragment.getFootCurRound();
		// The index is -1 when the fragment's current round is not in the list.
		mSelRoundIndex = findCurRoundIndex();
		mLastRoundIndex = mSelRoundIndex;
		// The fragment is told the cap as well, so its popup and this presenter share the same
		// limit.
		mMatchScheduleFragment.setLastCupRoundIndex(mLastRoundIndex);

		loadData();
	}

	class DatabankScheFootCupNetConnect extends DataBankBaseNet<DatabankMatchScheduleBean>
	{
		public DatabankScheFootCupNetConnect(Context contextData, NetConnect netConnect,
				DataBankBaseNet.OnNetConnectListener<DatabankMatchScheduleBean> onNetConnectListener)
		{
			super(contextData, netConnect, onNetConnectListener);
		}
	}

	class DatabankScheFootCupNetListener implements DataBankBaseNet.OnNetConnectListener<DatabankMatchScheduleBean>
	{
		@Override
		public void onSuccessListener(DatabankMatchScheduleBean baseBeantent)
		{
			if (baseBeantent != null)
			{
				List<MatchScheduleInfo> matchList = new ArrayList<MatchScheduleInfo>();
				// The group stage arrives as several lists in matchInfo, which are merged; other
				// rounds read the list under the "matchs" key.
				if (mSelRound != null && "分组赛".equals(mSelRound.trim()))
				{
					matchList = resetFootCupCompetiMatchList(baseBeantent.matchInfo);
				}
				else
				{
					matchList = baseBeantent.matchInfo.get("matchs");
				}

				mMatchScheduleFragment.refreshRoundSelecPanelAndPop(mSelRound, mCupRounds, null, null, mSelRoundIndex, -2);
				mMatchScheduleFragment.refreshExpListData(matchList);
			}

			// Button states are updated even when the response is null, using the index and cap
			// already stored.
			if (isFirstRound())
			{
				mMatchScheduleFragment.setPreBtnClickable(false);
			}
			else
			{
				mMatchScheduleFragment.setPreBtnClickable(true);
			}

			if (isLastRound())
			{
				mMatchScheduleFragment.setNextBtnClickable(false);
			}
			else
			{
				mMatchScheduleFragment.setNextBtnClickable(true);
			}

			mMatchScheduleFragment.disMissLoadingPopWin();
		}
	}

	/**
	 * 重新组成赛事列表。
	 */
	public List<MatchScheduleInfo> resetFootCupCompetiMatchList(Map<String, List<MatchScheduleInfo>> matchMap)
	{
		List<MatchScheduleInfo> matchList = new ArrayList<MatchScheduleInfo>();
		if (matchMap != null)
		{
			Set<String> keySet = matchMap.keySet();
			for (String key : keySet)
			{
				matchList.addAll(matchMap.get(key));
			}
		}
		return matchList;
	}

	/**
	 * 查找当前轮次的索引。
	 */
	private int findCurRoundIndex()
	{
		// Counts entries until the round name matches; if none matches, the count reaches the list
		// size and the result becomes -1.
		int index = 0;
		for (ComplexRoundInfo roundInfo : mCupRounds)
		{
			if (mSelRound != null && mSelRound.equals(roundInfo.round))
			{
				break;
			}

			index++;
		}

		if (index >= mCupRounds.size())
		{
			index = -1;
		}

		return index;
	}

	private boolean isFirstRound()
	{
		return (mCupRounds == null || mCupRounds.size() == 0 || mSelRoundIndex <= 0);
	}

	private boolean isLastRound()
	{
		// Next is blocked at the cap from the season load as well as at the end of the list; with
		// a cap of 3 and 6 rounds, index 3 stops it.
		return (mCupRounds == null || mCupRounds.size() == 0 || mSelRoundIndex >= mLastRoundIndex || mSelRoundIndex == mCupRounds.size() - 1);
	}

	@Override
	public void onNextBtnOnclick()
	{
		// The index is changed first, and then the same path as a popup pick reloads that round.
		onPopRoundCupItemClicked(++mSelRoundIndex, 0);
	}

	@Override
	public void onPrevBtnOnclick()
	{
		onPopRoundCupItemClicked(--mSelRoundIndex, 0);
	}

	@Override
	public void onPopRoundCupItemClicked(int cupRoundClickedIndex, int popWinId)
	{
		// Both the index and the round name are updated here, so the request and the panel use the
		// tapped round.
		mSelRoundIndex = cupRoundClickedIndex;
		mSelRound = mCupRounds.get(mSelRoundIndex).round;

		loadData();
	}

	@Override
	public void loadData()
	{
		mMatchScheduleFragment.showLoadingPopWin();

		String url = mAssembler.queryFootCupScheduleUrlAssembly(mLeagueId, mSelSeason, mSelRound);
		DebugLog.logInfo("databankMatchFootCupScheUrl", url);
		mDatabankScheFootCupNetConnect.loadData(url);
	}

}
