/*
 * Keeps one periodic timer per match that calls onUpdata every REFRESH_TIME_INTERVAL milliseconds,
 * with the first call one interval after start. Matches are turned into MatchInfoPair snapshots,
 * identified by matchId alone. cachedItems keeps every pair added, even while paused, and
 * listRefreshMatch holds the running tasks. pause cancels them, resume rebuilds them from the
 * cache, and release clears everything. Each timer passes onUpdata the pair captured when it was
 * created.
 */
package com.cysabex.widget.matchcenter.server;

import com.velteren.matchcenter.domain.MatchItem;

import java.util.ArrayList;
import java.util.List;

public abstract class MatchAutoRefresh {
	
	/**
	 * Static and mutable; read when a task is created.
	 */
	public  static int  REFRESH_TIME_INTERVAL = 15 * 1000;

	private boolean paused = false;
	

	List<RunningRefreshTask> listRefreshMatch = new ArrayList<RunningRefreshTask>();
	private List<MatchInfoPair> cachedItems = new ArrayList<MatchInfoPair>();
	
	/**
	 * return whether add match successfully
	 * 
	 * @param mMatchItem
	 * @return
	 */
	public boolean addMatch(MatchItem mMatchItem) {
		
		// The snapshot copies the item's fields now; later changes to the MatchItem are not seen.
		MatchInfoPair info = new MatchInfoPair(mMatchItem);
		return addMatch(info);
	}

	/**
	 * return whether add match successfully
	 * 
	 * @param info
	 * @return
	 */
	public boolean addMatch(final MatchInfoPair info) {
		
		if (null == listRefreshMatch) {
			listRefreshMatch = new ArrayList<RunningRefreshTask>();
		}
		
		if(null == cachedItems){
			cachedItems = new ArrayList<MatchInfoPair>();
		}
		
		// Equality is by matchId, so re-adding a match with a new status or time keeps the first
		// pair in the cache.
		if(! cachedItems.contains(info)){
			cachedItems.add(info);
		}
		
		boolean bAddSucess = true;
		if(! paused){
			RunningRefreshTask  tarTask = new RunningRefreshTask(info);
			// An already running match returns false; its timer keeps the pair it was created
			// with.
			if (listRefreshMatch.contains(tarTask)) {
				bAddSucess = false;
			} else {
				AutoTimeTask task = new AutoTimeTask(REFRESH_TIME_INTERVAL) {
					@Override
					public void doWhat() {
						onUpdata(info);
					}
				};
				tarTask.autoTimeTask = task;
				// The first update comes one interval after adding.
				tarTask.autoTimeTask.schedule(REFRESH_TIME_INTERVAL);
				bAddSucess = listRefreshMatch.add(tarTask);
			}
		}
		
		return bAddSucess;
	}

	/**
	 * return whether remove match successfully
	 * 
	 * @param mMatchItem
	 * @return
	 */
	public boolean removeMatch(MatchItem mMatchItem) {
		
		// The pair only carries the matchId for lookup; its other fields do not affect removal.
		MatchInfoPair info = new MatchInfoPair(mMatchItem);
		return removeMatch(info);
	}
	
	/**
	 * return whether remove match successfully
	 * 
	 * @param info
	 * @return
	 */
	public boolean removeMatch(MatchInfoPair info) {
		boolean result = false;
		if (listRefreshMatch != null && cachedItems != null) {
			
			cachedItems.remove(info);
			// Looked up among running tasks by matchId; null when paused or when the match was
			// never added.
			RunningRefreshTask  task = searchForTask(info);
			if(task != null){
				task.autoTimeTask.cancel();
			}
			
			// Removing a null task returns false, even though the pair was dropped from the cache
			// above.
			result = listRefreshMatch.remove(task);
		}
		return result;
	}

	public void pause() {
		if (paused) {
			return;
		}
		
		paused = true;
		
		for (RunningRefreshTask task : listRefreshMatch) {
			task.autoTimeTask.cancel();
		}
		
		listRefreshMatch.clear();
	}

	public void resume() {
		if (!paused) {
			return;
		}
		
		paused = false;
		
		// Each restarted timer reports the pair cached at its first add.
		for(final MatchInfoPair item : cachedItems){
			RunningRefreshTask  tarTask = new RunningRefreshTask(item);
			if (! listRefreshMatch.contains(tarTask)) {
				AutoTimeTask task = new AutoTimeTask(REFRESH_TIME_INTERVAL) {
					@Override
					public void doWhat() {
						onUpdata(item);
					}
				};
				tarTask.autoTimeTask = task;
				tarTask.autoTimeTask.schedule(REFRESH_TIME_INTERVAL);
				listRefreshMatch.add(tarTask);
			} 
		}
	}

	public void release() {
		for (RunningRefreshTask task : listRefreshMatch) {
			task.autoTimeTask.cancel();
		}
		
		listRefreshMatch.clear();
		cachedItems.clear();
	}

	private RunningRefreshTask searchForTask(MatchInfoPair info) {
		for (RunningRefreshTask task : listRefreshMatch) {
			if (task.info.matchId == info.matchId) {
				return task;
			}
		}
		
		return null;
	}

	public abstract void onUpdata(MatchInfoPair info);

	public class MatchInfoPair {
		public long matchId;
		public int matchStatus;
		public int matchType;
		public String matchTime;
		
		public MatchInfoPair(MatchItem item) {
			// matchId is taken from betId and matchType from focusMatchType.
			matchId = item.betId;
			matchStatus = item.matchStatus;
			matchType = item.focusMatchType;
			matchTime = item.matchTime;
		}

		// 同一场比赛以matchId区分
		@Override
		public boolean equals(Object o) {
			if (!(o instanceof MatchInfoPair)) {
				return false;
			}
			return matchId == ((MatchInfoPair) o).matchId;
		}

		@Override
		public int hashCode() {
			// Folds the 64-bit id into 32 bits by XORing its high and low halves, matching equals:
			// for matchId = (1L << 32) | 5 the result is 5 ^ 1 = 4.
			return (int) (matchId ^ (matchId >>> 32));
		}
	}

	class RunningRefreshTask {
		AutoTimeTask autoTimeTask;
		MatchInfoPair info;

		public RunningRefreshTask(MatchInfoPair  mInfo) {
			this.info = mInfo;
		}

		@Override
		public boolean equals(Object o) {
			RunningRefreshTask other = (RunningRefreshTask) o;
			// Two tasks are equal when their pairs share a matchId.
			return info.equals(other.info);
		}
	}
}
