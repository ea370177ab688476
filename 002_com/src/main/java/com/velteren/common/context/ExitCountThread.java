/*
 * Background timer that counts time until the app should exit. run sleeps one second per pass and
 * adds 1000 ms, and once the count passes 900000 ms (15 minutes) it sends
 * HomeKeyReceiver.BROADCAST_ACTION_EXIT and stops itself. stopThread ends the loop from another
 * thread through the volatile flag and drops the context.
 */
package com.velteren.common.context;

import android.content.Context;

import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;

public class ExitCountThread extends Thread {
    private volatile boolean flag = true;
    private int elapsedMillis = 0;
    private Context context;

    public ExitCountThread(Context context) {
        this.context = context;
    }

    public void stopThread() {
        flag = false;
        this.context = null;
        elapsedMillis = 0;
    }


    @Override
    public void run() {

        while (flag) {
            try {
                // An interrupted sleep adds no time, so interrupts only delay the exit.
                Thread.sleep(1000);
                elapsedMillis += 1000;
            } catch (InterruptedException e) {

            }

            DebugLog.logInfo("ExitCount 后台计时  " + elapsedMillis / 1000 + " 秒");

            // flag is checked again here, so a stopThread call made during the sleep sends
            // nothing.
            if(flag && elapsedMillis > 900000){
                // stopThread() clears the context, so keep it for the broadcast
                Context exitContext = context;
                stopThread();
                LocalLocalReceiverTool.notifyegisMsg(exitContext, HomeKeyReceiver.BROADCAST_ACTION_EXIT);
            }
        }
    }
}
