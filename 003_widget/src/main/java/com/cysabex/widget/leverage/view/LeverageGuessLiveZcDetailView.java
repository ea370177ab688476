/*
 * Feeds lever quiz race data into an XListView. bindDetails resets its collections, passes the
 * races through dateSorting, and displays only the subjects collected there. It creates a
 * LeverageDetailAdapter on the first non-null bind and reuses it afterwards. dateSorting keeps
 * subjects with status IsCorrect or IsWrong, strips unmatched options from correct ones, and fills
 * the subject-id to race-id map that getLeverageRaceId returns.
 */
package com.cysabex.widget.leverage.view;

import android.view.LayoutInflater;

import com.cysabex.widget.leverage.adapter.LeverageDetailAdapter;
import com.cysabex.widget.leverage.bean.LeverageGuessRace;
import com.cysabex.widget.leverage.bean.LeverageGuessSubject;
import com.cysabex.widget.leverage.ui.LeverageGuessLiveZcDetailUI;
import com.cysabex.widget.leverage.utils.LeverageGuessLiveConfig;
import com.cysabex.widget.lotterycontrol.refresh.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeverageGuessLiveZcDetailView {
	private LeverageGuessLiveZcDetailUI mUI;
	private XListView mListView;
	private LayoutInflater inflater;

	private List<LeverageGuessSubject> savedJcSubjectList_foot = new ArrayList<LeverageGuessSubject>();
	private List<LeverageGuessSubject> savedJcSubjectList_head = new ArrayList<LeverageGuessSubject>();

	private LeverageDetailAdapter leverageDetailAdapter;
	private ArrayList<LeverageGuessRace> raceDetails;//详情列表

	/**
	 * This stays false until the first adapter is created, so true means leverageDetailAdapter is
	 * non-null.
	 */
	private boolean isAutoRefresh=false;
	private ArrayList<LeverageGuessSubject> allSubjectLists=new ArrayList<LeverageGuessSubject>();
	private Map<Integer, Integer> leverageRaceId = new HashMap<Integer, Integer>();
	private ArrayList<Integer> leverageSubjectId = new ArrayList<Integer>();

	public LeverageGuessLiveZcDetailView(LeverageGuessLiveZcDetailUI Ui, XListView listView) {
		this.mUI = Ui;
		mListView=listView;
		inflater = LayoutInflater.from(Ui);
	}
	
	public void bindDetails(ArrayList<LeverageGuessRace> race,String frozenTime){

		// These are cleared even for null input, so a null bind leaves the subject list and the
		// race-id map empty.
		allSubjectLists.clear();
		leverageRaceId.clear();
		leverageSubjectId.clear();

		// Only a null list shows the no-data view; an empty list goes on to bind zero subjects.
		if (race == null) {
			mUI.noDataViewVisbleOrGone(true);
		} else {

			savedJcSubjectList_head.clear();
			savedJcSubjectList_foot.clear();

			// The caller's list is kept by reference, and dateSorting trims options inside its
			// subjects, so getRaceDetails returns the trimmed data.
			raceDetails = race;
			dateSorting(race);
			allSubjectLists.addAll(savedJcSubjectList_head);

			// On the first bind, the adapter is created, pull refresh is disabled and the footer
			// is hidden. Later binds only push the new list and frozenTime.
			if (isAutoRefresh) {
				leverageDetailAdapter.notifyDataChanged(allSubjectLists,frozenTime);
				leverageDetailAdapter.notifyDataSetChanged();
			}else{
				leverageDetailAdapter =new LeverageDetailAdapter(inflater, mUI,allSubjectLists,this,frozenTime);
				isAutoRefresh=true;
				mListView.setAdapter(leverageDetailAdapter);
				mListView.setPullRefreshEnable(false);
				mListView.setFooterViewGone();
			}
		}
	}

	/**
	 *  筛选用
	 * @param race
	 */
	private void dateSorting(ArrayList<LeverageGuessRace> race){

		for (int i = 0; i < race.size(); i++) {

			ArrayList<LeverageGuessSubject> satus = race.get(i).subjectList;
			if (satus==null||satus.size()==0) {
				continue;
			}

			for (int j = 0; j < satus.size(); j++) {

				LeverageGuessSubject lgSubject =satus.get(j);
				// A null status is skipped before the unboxing on the next line, which would
				// otherwise throw.
				if (lgSubject.status==null) {
					continue;
				}
				int status = lgSubject.status;
				
				if (status == LeverageGuessLiveConfig.IsCorrect || status == LeverageGuessLiveConfig.IsWrong) {
					savedJcSubjectList_head.add(lgSubject);

						if (status == LeverageGuessLiveConfig.IsCorrect){
							// 去掉未猜中的选项
							int tempSize = lgSubject.optionList.size();
							// Iterating backwards keeps unvisited indices valid while removing.
							// Example: isright values [1,0,0] remove k=2, then k=1, leaving [1].
							// IsWrong subjects keep all their options.
							for (int k = tempSize-1; k >= 0; k--) {
								if (lgSubject.optionList.get(k).isright==0) {
									lgSubject.optionList.remove(k);
								}
							}
						} 
				} 

				// This runs for every subject with a non-null status, including ones not shown. A
				// duplicate subject id keeps the last race id.
				leverageRaceId.put(lgSubject.id, race.get(i).id);
				
			}
			
		}

	}
	
	public ArrayList<LeverageGuessRace> getRaceDetails() {
		return raceDetails;
	}
	public Map<Integer, Integer> getLeverageRaceId() {
		return leverageRaceId;
	}
	
}
