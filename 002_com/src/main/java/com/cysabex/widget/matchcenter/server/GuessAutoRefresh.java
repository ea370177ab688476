/*
 * Keeps one periodic timer per quiz id that calls onUpdata every REFRESH_TIME_INTERVAL
 * milliseconds, with the first call one interval after start. cachedItems remembers every id
 * added, even while paused, while listRefreshMatch holds only the running tasks. pause cancels and
 * drops the running tasks but keeps the cache, resume rebuilds timers from the cache, and release
 * clears both. onUpdata runs on each task's own timer thread.
 */
package com.cysabex.widget.matchcenter.server;

import java.util.ArrayList;
import java.util.List;

public abstract class GuessAutoRefresh {

	/**
	 * Static and mutable; read when a task is created, so a change affects only tasks made
	 * afterwards.
	 */
	public  static int  REFRESH_TIME_INTERVAL = 20 * 1000;
	private boolean paused = false;

	List<RunningRefreshTask> listRefreshMatch = new ArrayList<RunningRefreshTask>();
	private List<Integer> cachedItems = new ArrayList<Integer>();
	/**
	 * return whether add match successfully
	 * 
	 * @param quizzeId
	 * @return
	 */
	public boolean addMatch(final int quizzeId) {
		if (null == listRefreshMatch) {
			listRefreshMatch = new ArrayList<RunningRefreshTask>();
		}
		
		if(null == cachedItems){
			cachedItems = new ArrayList<Integer>();
		}
		
		// Cached even while paused, so resume will start it.
		if(! cachedItems.contains(quizzeId)){
			cachedItems.add(quizzeId);
		}
		
		boolean bAddSucess = true;
		// While paused nothing is scheduled and the result stays true.
		if(! paused){
			RunningRefreshTask  tarTask = new RunningRefreshTask(quizzeId);
			// contains matches by quiz id through RunningRefreshTask.equals; a duplicate returns
			// false and starts no second timer.
			if (listRefreshMatch.contains(tarTask)) {
				bAddSucess = false;
			} else {
				AutoTimeTask task = new AutoTimeTask(REFRESH_TIME_INTERVAL) {
					@Override
					public void doWhat() {
						onUpdata(quizzeId);
					}
				};
				tarTask.autoTimeTask = task;
				// The first update comes one interval after adding, not at once.
				tarTask.autoTimeTask.schedule(REFRESH_TIME_INTERVAL);
				bAddSucess = listRefreshMatch.add(tarTask);
			}
		}
		
		return bAddSucess;
	}

	/**
	 * return whether remove match successfully
	 * 
	 * @param quizzeId
	 * @return
	 */
	public boolean removeMatch(final Integer quizzeId) {
		boolean result = false;
		if (listRefreshMatch != null && cachedItems != null) {
			
			cachedItems.remove(quizzeId);
			// task is null when paused or when the id was never added; removing null from the list
			// then returns false, even though the id was dropped from the cache.
			RunningRefreshTask  task = searchForTask(quizzeId);
			if(task != null){
				task.autoTimeTask.cancel();
			}
			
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
		
		for(final int item : cachedItems){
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

	private RunningRefreshTask searchForTask(int quizzeId) {
		for (RunningRefreshTask task : listRefreshMatch) {
			if (task.quizId == quizzeId) {
				return task;
			}
		}
		
		return null;
	}

	public abstract void onUpdata(int quizzeId);

	class RunningRefreshTask {
		int quizId;
		AutoTimeTask autoTimeTask;

		public RunningRefreshTask(int quizzeId) {
			this.quizId = quizzeId;
		}

		@Override
		public boolean equals(Object o) {
			// Equality is by quiz id alone, which contains and remove on listRefreshMatch rely on.
			RunningRefreshTask other = (RunningRefreshTask) o;
			return quizId == other.quizId;
		}
	}
}
