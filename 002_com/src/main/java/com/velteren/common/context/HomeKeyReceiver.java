/*
 * Listens for the system-dialog-close broadcast and, when its reason is the home key, starts a
 * daemon CountTimer that counts seconds while the app is in the background. Each second the timer
 * checks whether the app's process is in the foreground again and stops if so. Past 900000 ms it
 * sends the local exit broadcast instead. flagCount is shared by the receiver and the timer, and
 * it keeps a home press from starting a second timer while one is running.
 */
package com.velteren.common.context;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;

import java.util.List;

public class HomeKeyReceiver extends BroadcastReceiver {

    /**
     * Local action sent when background time runs out; ExitCountThread sends the same one.
     */
    public static final String BROADCAST_ACTION_EXIT = "brodcast_action_exit";

    private final String SYSTEM_REASON = "reason";
    private final String SYSTEM_HOME_KEY = "homekey";
    private final String SYSTEM_RECENT_APPS = "recentapps";
    /**
     * Given at construction; the timer uses this context, not the one passed to onReceive, for the
     * broadcast and the process lookup.
     */
    private Context context;

    /**
     * True when no timer runs: cleared when one starts, and set back by the timer when it ends.
     */
    private boolean flagCount = true;


    public HomeKeyReceiver(Context context) {
        this.context = context;
    }



    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean flag = action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        try {
            if (flag) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (reason != null) {
                    if (reason.equals(SYSTEM_HOME_KEY)) {
                        if (flagCount) {
                            CountTimer ct = new CountTimer();
                            ct.setDaemon(true);// 设置为守护线程，防止计时影响进行后续操作。
                            ct.start();
                            flagCount = false;
                        }
                    } else if (reason.equals(SYSTEM_RECENT_APPS)) {
                        //recentApps,多任务切换键
                    }
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * 计时器类
     */
    class CountTimer extends Thread {
        boolean flag = true;
        int i = 0;

        public CountTimer() {
        }

        @Override
        public void run() {
            super.run();
            while (flag) {
                try {
                    Thread.sleep(1000);
                    // An interrupted sleep skips the increment, but the foreground check below
                    // still runs.
                    i += 1000;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                DebugLog.logInfo("home 后台计时 i: " + i / 1000 + " 秒");
                // Past 900000 ms (901 s) the broadcast is sent once, the timer ends and flagCount
                // is reset so a later home-key press can start a new timer.
                if (i > 900000) { // 超时后发送退出广播
                    LocalLocalReceiverTool.notifyegisMsg(context, BROADCAST_ACTION_EXIT);
                    flag = false;
                    flagCount = true;
                    continue;
                }

                // 判断应用是否回到前台，如果处于前台运行则停止计时器
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                String packageName = context.getPackageName();
                List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
                if (appProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                        if (appProcess.processName.equals(packageName)) {
                            // Only foreground importance ends the timer; other states, such as
                            // visible, keep it counting.
                            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                flag = false;
                                flagCount = true;
                            }
                        }
                    }
                }
            }
        }
    }

}
