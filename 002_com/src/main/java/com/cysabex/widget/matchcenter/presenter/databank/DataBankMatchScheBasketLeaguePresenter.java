/*
 * Drives the basketball league schedule screen: it builds request URLs, loads schedule data
 * through network helpers, and pushes round lists, match lists and prev/next button states into
 * the schedule fragment. It keeps two sets of selection state. The "Sel" fields hold a pending
 * choice made while the round popup is open, and the "Cur" fields hold the committed choice that
 * loads use. A second-level click copies Sel into Cur, and dismissing the popup copies Cur back
 * into Sel. A season change sets mIsSeasonChanged, so the next response rebuilds the first-level
 * round list and picks default rounds. Regular-season child rounds are months, sent as a begin/end
 * date range, while playoff child rounds are sent as a round name.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataBankMatchScheBasketLeaguePresenter extends DatabankMatchFragBasePresenter
{
	private String mSelSeason;
	private List<String> mSelLeagueRounds;
	private String mSelRound;
	private int mSelBaseRoundIndex;

	/**
	 * Holds the season begin date from the response; its characters 2-3 give the year when a month
	 * list does not wrap past December.
	 */
	private String mCurData;
	private String mCurRound;
	private List<String> mCurLeagueRounds;
	private int mCurBaseRoundIndex;

	private List<MatchInnerTypeInfo> mRoundTypeList;
	private DatabankScheBasketLeagueNetConnect mDatabankScheBasketLeagueNetConnect;
	private MatchScheduleFragment mMatchScheduleFragment;
	private boolean mIsSeasonChanged;

	/**
	 * These three filters are sent by loadData; a playoff round clears the dates, and a month
	 * clears the round name.
	 */
	private String mPlayOffsRound;
	private String mBeginDate;
	private String mEndDate;
	/**
	 * Index into mCurLeagueRounds of the shown child round; it is shared by the popup, the
	 * prev/next buttons and the button-state checks.
	 */
	private int mChildRoundIndex;

	public DataBankMatchScheBasketLeaguePresenter(BaseUI baseUI, NetConnect netConnect, int leagueId, int leagueType, int gameType,
			MatchScheduleFragment matchScheduleFragment)
	{
		super(baseUI, netConnect, leagueId, leagueType, gameType);

		// Every loadData call reuses this connection, so each main schedule response goes through
		// DatabankScheBasketLeagueNetListener.
		mDatabankScheBasketLeagueNetConnect = new DatabankScheBasketLeagueNetConnect(baseUI.context, mNetConnect,
				new DatabankScheBasketLeagueNetListener());

		mMatchScheduleFragment = matchScheduleFragment;

		mRoundTypeList = new ArrayList<MatchInnerTypeInfo>();
	}

	class DatabankScheBasketLeagueNetConnect extends DataBankBaseNet<DatabankMatchScheduleBean>
	{
		public DatabankScheBasketLeagueNetConnect(Context contextData, NetConnect netConnect,
				DataBankBaseNet.OnNetConnectListener<DatabankMatchScheduleBean> onNetConnectListener)
		{
			super(contextData, netConnect, onNetConnectListener);
		}
	}

	class DatabankScheBasketLeagueNetListener implements DataBankBaseNet.OnNetConnectListener<DatabankMatchScheduleBean>
	{
		@Override
		public void onSuccessListener(DatabankMatchScheduleBean baseBeantent)
		{
			try
			{
				// This runs only on the first response after loadSeasonChangedData, and it resets
				// both Sel and Cur to defaults.
				if (mIsSeasonChanged)
				{
					mCurData = baseBeantent.beginDate; // 记录赛季开始日期，用于计算月份的年份

					// The last round type becomes the default; with three types, index 2 is
					// chosen.
					mSelBaseRoundIndex = baseBeantent.roundType.size() - 1;
					mCurBaseRoundIndex = mSelBaseRoundIndex;
					mSelRound = baseBeantent.roundType.get(mCurBaseRoundIndex);
					mCurRound = mSelRound;

					mRoundTypeList.clear();
					if (baseBeantent != null && baseBeantent.roundType != null)
					{
						for (int i = 0; i < baseBeantent.roundType.size(); i++)
						{
							MatchInnerTypeInfo twoLevelType = new MatchInnerTypeInfo();
							twoLevelType.matchName = baseBeantent.roundType.get(i);
							mRoundTypeList.add(twoLevelType);
						}
					}

					// For the regular season, the child list is months and the default is the
					// current month; for playoffs, it is the last round.
					if ("常规赛".equals(mCurRound))
					{
						mSelLeagueRounds = baseBeantent.mouth;
						mCurLeagueRounds = mSelLeagueRounds;
						mChildRoundIndex = findCurMouthIndex();
					}
					else if ("季后赛".equals(mCurRound))
					{
						mSelLeagueRounds = baseBeantent.leaugeRound;
						mCurLeagueRounds = mSelLeagueRounds;
						mChildRoundIndex = baseBeantent.leaugeRound.size() - 1;
					}
					else
					{
						mSelLeagueRounds = null;
						mCurLeagueRounds = null;
					}

					mIsSeasonChanged = false;
				}

				// 不管赛季有没有更该都要刷新赛程选择和比赛列表
				mMatchScheduleFragment.refreshRoundSelecPanelAndPop(mCurRound, null, mRoundTypeList, mCurLeagueRounds, mCurBaseRoundIndex,
						mChildRoundIndex);

				mMatchScheduleFragment.refreshExpListData(baseBeantent.matchList);

				mMatchScheduleFragment.disMissLoadingPopWin();

				setRoundPanelBtnClickable();

				// The first match's name becomes the title; an empty match list throws
				// IndexOutOfBoundsException, which the catch below handles.
				mMatchScheduleFragment.refreshAcitviNameAndLogo(baseBeantent.matchList.get(0).matchName, baseBeantent.league.logoUrl);
			}
			catch (NullPointerException e)
			{
				e.printStackTrace();
				mMatchScheduleFragment.disMissLoadingPopWin();
			}
			catch (IndexOutOfBoundsException e)
			{
				e.printStackTrace();
				mMatchScheduleFragment.disMissLoadingPopWin();
			}
		}
	}

	// 联赛判断前后是否能点击
	private boolean isFirstRound()
	{
		// A true result disables the previous button: the index is at or before the start, or
		// there is no usable child list.
		return (mChildRoundIndex <= 0 || mCurLeagueRounds == null || StringTool.isNull(mCurLeagueRounds.get(0)) || mCurLeagueRounds.size() == 0);
	}

	private boolean isLastRound()
	{
		// A true result disables the next button: there is no child list, or the index is on the
		// last entry.
		return (mCurLeagueRounds == null || mCurLeagueRounds.size() <= 0 || StringTool.isNull(mCurLeagueRounds.get(0)) || mChildRoundIndex == mCurLeagueRounds
				.size() - 1);
	}

	// 查询选中一级赛程下的二级轮次
	class DatabankQuerySecSubRoundScheBaskLeagNetConnect extends DataBankBaseNet<DatabankMatchScheduleBean>
	{
		public DatabankQuerySecSubRoundScheBaskLeagNetConnect(Context contextData, NetConnect netConnect,
				DataBankBaseNet.OnNetConnectListener<DatabankMatchScheduleBean> onNetConnectListener)
		{
			super(contextData, netConnect, onNetConnectListener);
		}
	}

	/**
	 * Queries the tapped first-level round with its own connection and changes only the Sel state,
	 * unless that round has no children.
	 */
	@Override
	public void onPopRoundFirstSubClick(final int rowIndex, int firstSubClickIndex, int popWinId)
	{
		mMatchScheduleFragment.showLoadingPopWin();

		mSelRound = mRoundTypeList.get(firstSubClickIndex).matchName;
		mSelBaseRoundIndex = firstSubClickIndex;
		String url = mAssembler.queryBasketSpecScheduleUrlAssembly(mLeagueId, mSelSeason, mSelRound);

		DatabankQuerySecSubRoundScheBaskLeagNetConnect databankQuerySecSubRoundScheBaskLeagNetConnect = new DatabankQuerySecSubRoundScheBaskLeagNetConnect(
				baseUI.context, mNetConnect, new DataBankBaseNet.OnNetConnectListener<DatabankMatchScheduleBean>()
				{
					@Override
					public void onSuccessListener(DatabankMatchScheduleBean baseBeantent)
					{
						try
						{
							if (("常规赛").equals(mSelRound))
							{
								mSelLeagueRounds = baseBeantent.mouth;
							}
							else if (("季后赛").equals(mSelRound))
							{
								mSelLeagueRounds = baseBeantent.leaugeRound;
							}
							else
							{
								mSelLeagueRounds = null;
							}

							// A round with no child list is committed at once, and its matches are
							// shown; -2 is passed in place of a child index.
							if (mSelLeagueRounds == null || mSelLeagueRounds.size() == 0)
							{
								mCurRound = mSelRound;
								mCurBaseRoundIndex = mSelBaseRoundIndex;
								mCurLeagueRounds = null;

								mMatchScheduleFragment.refreshExpListData(baseBeantent.matchList);

								mMatchScheduleFragment.refreshRoundSelecPanelAndPop(mCurRound, null, mRoundTypeList, mCurLeagueRounds, mCurBaseRoundIndex, -2);

								mMatchScheduleFragment.disMissLoadingPopWin();
							}
							else
							{
								// The child list is shown in the popup under rowIndex; the commit
								// waits for onPopRoundSecSubClicked.
								mMatchScheduleFragment.refreshRoundPopSecSubItem(mSelLeagueRounds, mSelBaseRoundIndex, rowIndex);
							}

						}
						catch (NullPointerException e)
						{
							e.printStackTrace();
							mMatchScheduleFragment.disMissLoadingPopWin();
						}

						setRoundPanelBtnClickable();
					}
				});

		databankQuerySecSubRoundScheBaskLeagNetConnect.loadData(url);
	}

	/**
	 * 设置前后按钮的可用性
	 */
	private void setRoundPanelBtnClickable()
	{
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
	}

	/**
	 * 联赛查询当前月份是第几轮
	 */
	public int findCurMouthIndex()
	{
		// Returns the position of the current calendar month (1-12) in mCurLeagueRounds. In July
		// with [10,11,12,1,2] there is no match, so the loop ends at 5 and the result is 4, the
		// last month. A parse error or null list gives 0.
		int MouthIndex = 0;
		try
		{
			Calendar todayCal = Calendar.getInstance();
			todayCal.setTime(new Date());

			int currMouth = todayCal.get(Calendar.MONTH) + 1;
			for (String mouth : mCurLeagueRounds)
			{
				if (currMouth == Integer.parseInt(mouth))
				{
					return MouthIndex;
				}
				MouthIndex++;
			}
			// 没有找到当前月份时取最后一个月份
			MouthIndex--;
			return MouthIndex;
		}
		catch (Exception e)
		{
			MouthIndex = 0;
		}

		return MouthIndex;
	}

	@Override
	public void onPopWindDissmiss()
	{
		// Closing the popup without a second-level pick throws away the pending first-level
		// choice.
		mSelRound = mCurRound;
		mSelBaseRoundIndex = mCurBaseRoundIndex;
		mSelLeagueRounds = mCurLeagueRounds;
	}

	@Override
	public void onPopRoundSecSubClicked(int leagueRoundSecSubSelIndex, int popWinId)
	{
		// A second-level pick commits the pending Sel choice before the request is built.
		mCurRound = mSelRound;
		mCurBaseRoundIndex = mSelBaseRoundIndex;
		mCurLeagueRounds = mSelLeagueRounds;

		mChildRoundIndex = leagueRoundSecSubSelIndex;

		try
		{
			if (("季后赛").equals(mCurRound))
			{
				mPlayOffsRound = mCurLeagueRounds.get(mChildRoundIndex);
				mBeginDate = "";
				mEndDate = "";
			}
			else if (("常规赛").equals(mCurRound))
			{
				boolean isNextYear = false;
				boolean hasNextYear = false;
				String year;
				String mouth = mCurLeagueRounds.get(mChildRoundIndex);

				// 判断选中的月份是不是在赛季的后一年
				for (int i = 0; i < leagueRoundSecSubSelIndex; i++)
				{
					if (Integer.parseInt(mCurLeagueRounds.get(i)) > Integer.parseInt(mouth))
					{
						isNextYear = true;
					}
				}

				if (isNextYear) // 截取赛季后一年的两位作为年份
				{
					// For a season string such as "18-19", characters 3-4 give "19", and
					// characters 0-1 give "18".
					year = mSelSeason.substring(3, 5);
				}
				else
				// 截取赛季前一年的两位作为年份
				{
					year = mSelSeason.substring(0, 2);
				}

				// 判断赛季的月份是否跨年
				int lastMouth = Integer.parseInt(mCurLeagueRounds.get(mCurLeagueRounds.size() - 1));
				for (int i = 0; i < mCurLeagueRounds.size(); i++)
				{
					if (Integer.parseInt(mCurLeagueRounds.get(i)) > lastMouth)
					{
						hasNextYear = true;
					}
				}
				// 月份没有跨年时，取赛季开始日期的年份
				if (!hasNextYear)
				{
					year = mCurData.substring(2, 4);
				}
				if (mouth.length() == 1)// 如果月份只有一位，就在前面补个0
				{
					mouth = "0" + mouth;
				}
				// In the example with "1" in season "18-19", the month becomes "01" and the begin
				// date is "20190101", with end date "20190131".
				mBeginDate = "20" + year + mouth + "01";

				int endDay = 0;
				switch (Integer.parseInt(mouth))// 月份1，3，5，7，8，10，12有31天
				{
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12:
					endDay = 31;
					break;
				case 4:
				case 6:
				case 9:
				case 11:
					endDay = 30;
					break;
				case 2:
					// The leap-year test runs on the two-digit year value, so "20" gives 29 days.
					if ((Integer.parseInt(year) % 4 == 0 && Integer.parseInt(year) % 100 != 0) || (Integer.parseInt(year) % 400 == 0))
					{
						endDay = 29;
					}
					else
					{
						endDay = 28;
					}
					break;
				}
				mPlayOffsRound = "";
				mEndDate = "20" + year + mouth + endDay;
			}

			// Any exception before this line, such as a bad index or an unparsable month, skips
			// the load.
			loadData();
		}
		catch (Exception e)
		{

		}
	}

	@Override
	public void expanPopRoundSecSubItem(int baseRowIndex, int popWinId)
	{
		mMatchScheduleFragment.expanPopRoundSecSubItem(baseRowIndex);
	}

	@Override
	public void loadSeasonChangedData(String selSeason)
	{
		// Clearing the round and filters sends an unfiltered query; the response then fills in the
		// rounds and defaults.
		mIsSeasonChanged = true;
		mSelSeason = selSeason;

		mCurRound = "";
		mBeginDate = "";
		mEndDate = "";
		mPlayOffsRound = "";
		loadData();
	}

	@Override
	public void loadData()
	{
		mMatchScheduleFragment.showLoadingPopWin();

		String url = mAssembler.queryBasketLeagueScheduleUrlAssembly(mLeagueId, mSelSeason, mCurRound, mBeginDate, mEndDate, mPlayOffsRound);
		DebugLog.logInfo("MatchBasketScheUrl", url);
		mDatabankScheBasketLeagueNetConnect.loadData(url);
	}

	@Override
	public void onPrevBtnOnclick()
	{
		// Steps back one child round and reloads through the same path as a popup pick; the catch
		// puts the index back.
		mChildRoundIndex--;
		try
		{
			onPopRoundSecSubClicked(mChildRoundIndex, 0);
		}
		catch (Exception e)
		{
			mChildRoundIndex += 1;
		}
	}

	@Override
	public void onNextBtnOnclick()
	{
		// Steps forward one child round through the same path; the next button is disabled on the
		// last entry by isLastRound.
		mChildRoundIndex++;
		try
		{
			onPopRoundSecSubClicked(mChildRoundIndex, 0);
		}
		catch (Exception e)
		{
			mChildRoundIndex -= 1;
		}
	}

}
