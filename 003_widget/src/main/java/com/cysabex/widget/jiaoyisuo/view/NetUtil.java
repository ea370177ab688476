/*
 * Runs one shared background thread that hands trade price data to a JiaoyisuoSparkLinesDraw
 * chart. getInstance returns the shared instance but never starts it, and addDate supplies the
 * data. run then pushes the data to the chart and closes itself. onThreadPause and onThreadResume
 * toggle a flag that parks run in wait(), and closeThread ends the loop.
 */
package com.cysabex.widget.jiaoyisuo.view;

import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoAvgPriceBean;

import java.util.ArrayList;

public class NetUtil extends Thread {
    private static NetUtil single = null;
    private volatile ArrayList<JiaoyisuoAvgPriceBean> avgPriceList;
	private volatile JiaoyisuoSparkLinesDraw lay;
    private volatile boolean isClose = false;
    private volatile boolean isPause = false;
    private volatile boolean isMatchStarted;
    private volatile String matchStartedTime;

    public static synchronized NetUtil getInstance() {
        // A terminated or closed thread cannot be started again, so a fresh instance replaces it,
        // and the instance returned may still be unstarted.
        if (single == null || single.isClose() || single.getState() == Thread.State.TERMINATED) {
            single = new NetUtil();
        }
        return single;
    }
	public synchronized void addDate(JiaoyisuoSparkLinesDraw lay, ArrayList<JiaoyisuoAvgPriceBean> avgPriceList,boolean isMatchStarted,String matchStartedTime) {
		this.lay = lay;
		this.avgPriceList = avgPriceList;
        this.isMatchStarted = isMatchStarted;
        this.matchStartedTime = matchStartedTime;
        isPause = false;
        isClose = false;
            // Wakes the thread if it is parked in onThreadWait, so the new data is picked up on
            // its next pass.
            notify();
	}
    public synchronized void onThreadPause(){
        isPause = true;
    }
    private void onThreadWait(){
        try {
            synchronized (this) {
                // The loop rechecks the flags after each wake-up, and the notify from closeThread
                // together with isClose lets a paused thread leave.
                while (isPause && !isClose) {
                    wait();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public synchronized void onThreadResume(){
        isPause = false;
        notify();
    }
	public synchronized void closeThread(){
        try {
            notify();
            setClose(true);
            // interrupt cuts short the 300 ms sleep in run, where the InterruptedException is
            // caught and the loop then exits on isClose.
            interrupt();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
	public boolean isClose() {
		return isClose;
	}
	public void setClose(boolean isClose) {
		this.isClose = isClose;
	}
	@Override
	public void run() {
		while (!isClose&&!isInterrupted()) {
            if(!isPause){
            // hand the data to the chart once, then stop the thread
            if(avgPriceList != null||matchStartedTime != null){
                lay.setDateBean(avgPriceList,isMatchStarted,matchStartedTime);
                lay.setOnPointAtIndexListener(new JiaoyisuoSparkLinesDraw.OnPointAtIndexListener() {
                    @Override
                    public void onPointAt(int index,int id) {
                        // no-op
                    }
                });
                closeThread();
            }
                try {
                    // Until addDate supplies data, the thread polls every 300 ms.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }else{
                onThreadWait();
            }
        }
	}
}
