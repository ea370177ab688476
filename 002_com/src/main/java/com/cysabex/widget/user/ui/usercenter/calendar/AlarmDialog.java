/*
 * Runs as the screen shown when a lottery purchase reminder fires. onCreate reads the game id from
 * the "GAMEID" extra, cancels today's alarm for that id through AlarmScheduler, lets the window
 * show over the lock screen and fills in the message for that id. onResume takes a five-second
 * wake lock and plays sound or vibration according to the ringer mode, and onPause releases both.
 * The close buttons and the back key log an event, release the same resources and finish, while
 * onDestroy re-enables any keyguard that setScreen disabled.
 */
package com.cysabex.widget.user.ui.usercenter.calendar;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cysabex.widget.user.R;
import com.cysabex.widget.user.ui.usercenter.calendar.alarmhelp.AlarmScheduler;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.SharedDataTool;
import com.baidu.mobstat.StatService;

import java.util.Date;

/**
 * 闹铃对话框
 */
public class AlarmDialog extends BaseUI implements View.OnClickListener {

    private Button button_exit;
    private Button button_ok;
    private Button exit_btn;// 右上角的返回按钮
    private String iLotteryString = "双色球";// 彩种名称
    private String iLotteryType; // 彩种标记
    private TextView tv_message;
    private Vibrator vib;
    private PowerManager.WakeLock mWakelock;
    private MediaPlayer mMediaPlayer;// 播放声音
    private AudioManager mAudioManager;
    private KeyguardManager.KeyguardLock mKeyguardLock;

    private String messageString = "购彩时间到，准时购买静候大奖!"; // 展示内容

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 设置无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alarm_dialog);
        // The id read here keys both the alarm cancellation and the message text, so it has to be
        // set before cancalAlarm and getMessage run below.
        iLotteryType = getIntent().getStringExtra("GAMEID"); // 取出是哪种彩种，在此根据彩种显示不同的信息
        initBase();
        tv_message = (TextView) findViewById(R.id.tv_message);
        button_exit = (Button) findViewById(R.id.button_exit);
        button_ok = (Button) findViewById(R.id.button_ok);
        exit_btn = (Button) findViewById(R.id.exit_btn);
        // 给关闭/确定按钮加事件
        button_exit.setOnClickListener(this);
        button_ok.setOnClickListener(this);
        exit_btn.setOnClickListener(this);
        // Cancelling happens on creation, so today's alarm for this game does not fire again after
        // the dialog has been shown once.
        cancalAlarm();

        // 第一步，设置让屏幕亮起来
        setScreen();
        getMessage();

    }

    private void cancalAlarm() {
        // 取消今日的闹铃
        AlarmScheduler alarmServer = new AlarmScheduler(context);
        Date date = new Date();
        date.getYear();
        // Date.getMonth is zero-based, so a reading of 2 (March) becomes 3 here; getDate is
        // already the 1-based day of the month.
        int theMonth = date.getMonth() + 1;
        int theDay = date.getDate();
        alarmServer.cancelAlarm(theMonth, theDay, iLotteryType);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 根据设定铃声，发出提示声音
     */
    private void setRing() {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Normal mode both plays the tone and vibrates, vibrate mode only vibrates, and silent
        // mode falls to default and does nothing.
        switch (mAudioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                ring();
                vibrate();
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                vibrate();
                break;
            default:
                break;
        }
    }

    /**
     * 第一步，实现屏幕唤醒
     */
    private void setScreen() {
        // 锁屏时显示并点亮屏幕
        getWindow().getAttributes().flags |= (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

        // The keyguard is disabled only while it is restricting input; the lock is kept in
        // mKeyguardLock so that onDestroy can re-enable it.
        if (km.inKeyguardRestrictedInputMode()) {
            KeyguardManager.KeyguardLock kl = km.newKeyguardLock(getLocalClassName());
            kl.disableKeyguard();
            mKeyguardLock = kl;
        }

    }

    /**
     * Activity调用onResume方法的时候执行的方法
     */
    @Override
    public void onResume() {
        super.onResume();

        // Because onResume runs each time the activity returns to the foreground, the wake lock
        // and the alert repeat on each return, and onPause undoes both.
        acquireWakeLock();
        setRing();

    }

    /**
     * 第二步，点亮屏幕
     */
    private void acquireWakeLock() {
        // The null check keeps a second lock from being created while one is stored;
        // releaseWakeLock clears the field, so the next resume builds a fresh lock.
        if (mWakelock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakelock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, context.getClass().getCanonicalName());

            // Only ever call acquire() on a wake lock if you have also set a timeout.
            mWakelock.acquire(5000);
        }
    }

    /**
     * Activity调用onPause方法的时候执行的方法
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseWakeLock();
        releaseRing();
    }

    @Override
    public void onDestroy() {
        // This is non-null only when setScreen disabled the keyguard, so the keyguard is
        // re-enabled only in that case.
        if (mKeyguardLock != null) {
            mKeyguardLock.reenableKeyguard();
            mKeyguardLock = null;
        }
        super.onDestroy();
    }

    private void releaseRing() {
        // The player and the vibrator are released in separate try blocks, so a failure on the
        // player still lets the vibration be cancelled.
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (vib != null) {
                vib.cancel();
                // Clearing vib lets vibrate() run again on the next resume, because it only acts
                // when vib is null.
                vib = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseWakeLock() {
        // Released only while held. A lock that has already timed out is only cleared.
        if (mWakelock != null) {
            if (mWakelock.isHeld()) {
                mWakelock.release();
            }
            mWakelock = null;
        }
    }

    /**
     * 取出相关信息 以控件进行展示
     */
    private void getMessage() {
        // Ids 101, 201 and 401 each put a lottery name in front of the fixed message; any other id
        // leaves the layout's text and the default iLotteryString.
        if (iLotteryType.equals("101")) {
            iLotteryString = "双色球";
            tv_message.setText(iLotteryString + messageString);
        } else if (iLotteryType.equals("201")) {
            iLotteryString = "大乐透";
            tv_message.setText(iLotteryString + messageString);
        } else if (iLotteryType.equals("401")) {
            iLotteryString = "胜负彩";
            tv_message.setText(iLotteryString + messageString);
        }
    }

    private void toBootUI() {
    }

    public void resetting() {
        // After a five-second sleep on a background thread, this clears the shared
        // "ALARM_TO_LOTTERY" entry to an empty string.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    // Returning from the catch still runs the finally block, so an interrupt
                    // clears the entry at once instead of after the delay.
                    return;
                } finally {
                    SharedDataTool.setSharedData(getApplicationContext(), "ALARM_TO_LOTTERY", "");
                }
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        // 切换新界面，取消声音以及闹铃
        if (v.getId() == R.id.button_exit || v.getId() == R.id.exit_btn) {
            // 关闭点击
            StatService.onEvent(context, "CLOCKALARM_CANCAL", iLotteryString);
            releaseRing();
            releaseWakeLock();
            releaseBase();
            finish();
        } else if (v.getId() == R.id.button_ok) {
            // 点击跳转购彩
            toBootUI();
            StatService.onEvent(context, "CLOCKALARM", iLotteryString);
        }
    }

    /**
     * 系统播放目前正在使用的通知铃声
     */
    private void ring() {
        try {
            // This plays the default notification sound once on the ring stream; prepare is
            // synchronous, and any failure is caught, so the result is no sound rather than a
            // crash.
            Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(context, notificationUri);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mMediaPlayer.setLooping(false);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 震动提示
     */
    private void vibrate() {
        if (vib == null) {
            try {

                vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // One vibration of 1000 ms; the null guard above keeps it to one per resume.
                vib.vibrate(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 切换新界面，取消声音以及闹铃
            StatService.onEvent(context, "CLOCKALARM_CANCAL", iLotteryString);
            releaseRing();
            releaseWakeLock();
            releaseBase();
            finish();
            // Returning true consumes the back key, so the default back handling does not run
            // after this teardown; every other key goes to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
