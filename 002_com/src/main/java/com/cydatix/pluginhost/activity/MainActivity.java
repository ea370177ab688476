/*
 * Splash screen that sets up global host services, loads the index plugin in the background and
 * may show a boot image before leaving for the first real screen. onCreate starts three concurrent
 * paths: an AsyncTask that loads plugins and then sets isLoadMain, an image query that may deliver
 * a bitmap, and a daemon thread that polls isLoadMain. All three report to bootHandler on the main
 * thread, where isLoadMain, bootGgImg and isBootEnd decide when to leave. Navigation goes either
 * to the lock pattern screen or to the index plugin, followed by finish.
 */
package com.cydatix.pluginhost.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.cysabex.main.R;
import com.cysabex.widget.control.share.ShareManager;
import com.cysabex.widget.download.UpdateManager;
import com.cysabex.widget.security.DetectLockPatternUI;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AcpExpHandler;
import com.velteren.common.domain.AdImgListBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.HostTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.image.DownloadImage;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.cydatix.pluginhost.callback.WebInvokeCallback;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.event.HostLoadEvent;
import com.cydatix.pluginhost.service.TimerReceiver;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.ryg.dynamicload.internal.DLIntent;
import com.ryg.dynamicload.internal.DLPluginManager;

import de.greenrobot.event.EventBus;

public class MainActivity extends Activity {

    /**
     * Set true by the loading task only after every loading step, including the alarm, has run.
     * BootWaitThread polls it and message 3 checks it.
     */
    private boolean isLoadMain = false;
    /**
     * First boot image, or null when none arrived. While it is non-null, message 1 leaves
     * navigation to message 3, and onDestroy recycles it.
     */
    private Bitmap bootGgImg = null;
    private static String TAG = MainActivity.class.getSimpleName();
    /**
     * The loading task registers the web callback on this manager, and goToMain starts the index
     * plugin through it.
     */
    private DLPluginManager mPlugManager;
    /**
     * Found in queryBootImg, which onCreate calls before any image can arrive, so showBootImg and
     * onDestroy can use it.
     */
    private View loading_bg;
    /**
     * Set in onDestroy so that an image which finishes loading later is neither kept nor shown.
     */
    private boolean isFinish;
    /**
     * Message 3 sets this when the boot image's animation is over.
     */
    private boolean isBootEnd;
    private ImageLoaderUtils imageLoaderUtils;

    /**
     * Order matters here: the window feature must be requested before content is set, and the
     * layout must exist before queryBootImg looks up linear_first. mPlugManager must also be
     * assigned before loadPluginInfo's background task uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		/*
         * 去掉标题栏
		 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_splash_screen);
        /*
         * 初始化全局config
		 */
        HostConfig.init(getApplicationContext());
        /*
		 * 获取图片加载实例
		 */
        imageLoaderUtils = ImageLoaderUtils.getInstance(this);
		/*
		 * app内分享接口
		 */
        AcpConfig.S_acpShare = new ShareManager();
		/*
		 * app升级接口
		 */
        AcpConfig.S_acpUpdate = new UpdateManager(this);
        /*
		 * 选择微信appId代码
		 */
        ShareManager.selectWxAppId(getPackageName());
		/*
		 * 初始化app信息
		 */
        HostTool.setAppInfo(this, AcpConfig.S_serverType);
        /*
		 * 初始化获取服务器时间
		 */
        HttpParamTool.getSystemTimestamp(this);
        /*
		 * 初始化屏幕实际宽高
		 */
        UiTool.initScreenParams(this);
        /*
         * 初始化代理
		 */
        mPlugManager = DLPluginManager.getInstance(this);
        /*
		 * 查询启动页图
		 */
        queryBootImg();
        /*
         * 设置百度统计
		 */
        setBaiduStat();
        /*
         * 加载插件
		 */
        loadPluginInfo();
        /*
         * 获取百度推送消息
		 */
        setBaiduPush();
        /*
         * 启动等待线程
		 */
        new BootWaitThread().start();
        /*
         * 初始化异常捕获
		 */
        initExpSet();
    }

    /**
     * 启动页消息处理
     */
    private Handler bootHandler = new Handler() {
        // Runs on the main thread because the handler is created while the activity is constructed
        // there, so the view work in showBootImg and the navigation happen on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            DebugLog.logInfo("bootHandler----msg.what: " + msg.what);
            // 1 means plugin loading is done, 2 means the boot image is ready, 3 means the boot
            // animation ended or failed. Whichever of 1 and 3 comes last navigates, once.
            switch (msg.what) {
                case 1:// 插件加载完成
                    // While a boot image is still showing, message 3 at its end does the navigation.
                    if ((bootGgImg == null || isBootEnd) && !isFinishing()) {
                        goToMain();
                        finish();
                    }
                    break;
                case 2:
                    // Message 2 is sent only by the image callback, after bootGgImg has been set.
                    showBootImg();
                    break;
                case 3:
                    // Set before the check so that a message 1 arriving later passes its isBootEnd
                    // test.
                    isBootEnd = true;
                    // Before the plugins are loaded, message 1 navigates when they are.
                    if (isLoadMain && !isFinishing()) {
                        goToMain();
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * Marked daemon so it never keeps the process alive; its only job is to turn the isLoadMain
     * flag into message 1.
     */
    public final class BootWaitThread extends Thread {
        public BootWaitThread() {
            setDaemon(true);
        }

        @Override
        public final void run() {
            // 等待插件加载完成
            try {
                // The first sleep sets a floor, so message 1 comes about one second after start
                // even if loading is instant. After that the flag is rechecked once a second:
                // loading that ends at 1.5 s yields message 1 at about 2 s.
                sleep(1000);
                while (!isLoadMain) {
                    sleep(1000);
                }
            } catch (InterruptedException e) {
            }
            // 跳转到主页
            bootHandler.sendEmptyMessage(1);

        }
    }

    /**
     * 展示启动页图片
     */
    public void showBootImg() {
        try {
            // Puts the bitmap behind loading_bg's content before the zoom starts.
            loading_bg.setBackgroundDrawable(new BitmapDrawable(getResources(),bootGgImg));
            // Scales from 100% to 110% on both axes around the view's center, since both pivots
            // are 0.5 of its own size.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f,
                    1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // The zoom lasts 1200 ms, and setFillAfter keeps the 110% frame at the end instead of
            // snapping back.
            scaleAnimation.setDuration(1200);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The end of the zoom releases message 3 and so, if loading is done,
                    // navigation.
                    bootHandler.sendEmptyMessage(3);
                }
            });
            loading_bg.startAnimation(scaleAnimation);
        } catch (Exception e) {
            // A failure still sends message 3. Otherwise, with bootGgImg set, message 1 would
            // never navigate and the splash would stay.
            bootHandler.sendEmptyMessage(3);
            e.printStackTrace();
        }
    }

    /**
     * 跳转主页
     */
    public void goToMain() {
        // 判断手势密码，锁定展示锁定页面
        if (StringTool.isNotNull(SharedDataTool.getSharedData(this, "lock_pwd"))) {
            // A non-empty stored "lock_pwd" routes to the lock pattern screen instead of the
            // plugin.
            Intent intent = new Intent(this, DetectLockPatternUI.class);
            startActivity(intent);
        } else {
            // 启动首页插件
            Intent pluginIntent = new DLIntent();
            // a clicked push (PushMessageReceiver) hands its action on to the index plugin's first screen
            pluginIntent.setAction(getIntent().getAction());
            // The plugin key comes from the "indexPlugin" property, the same key under which
            // loadPluginInfo prepared and loaded the file.
            mPlugManager.startPlugActivityByPluginKey(this, HostConfig
                    .getProperty("indexPlugin"), pluginIntent);
        }

    }

    /**
     * 查询启动图
     */
    public void queryBootImg() {
        // Assigned here, which must happen before showBootImg or onDestroy use it.
        loading_bg = findViewById(R.id.linear_first);
        DownloadImage.getImagesList(this, "1027", null,
                new DownloadImage.DownloadImageCallback() {
                    @Override
                    public void onGetGgList(final AdImgListBean imgList, String response) {
                        DebugLog.logInfo("getBootImg----imgist.size:" + imgList.getGgBeanList().size());
                        // Only the first entry is used. An empty list leaves bootGgImg null, so
                        // message 1 navigates without waiting for an animation.
                        if (imgList.getGgBeanList().size() >= 1) {
                            AdImgListBean.AdImgBean adImgBean = imgList.getGgBeanList().get(0);
                            try {
                                // Requested at 720 by 1280. An exception here is swallowed and
                                // ends the same way as having no image.
                                ImageBean imageBean = new ImageBean(adImgBean.pigUrl, 720, 1280);
                                imageLoaderUtils.loadImageWithCallBack(imageBean, new ImageBean.OnLoadBitmapCallBack() {
                                    @Override
                                    public void loadComplete(Bitmap bitmap) {
                                        // A null or recycled bitmap, or one arriving after
                                        // onDestroy, is dropped and no message 2 is sent.
                                        if (bitmap != null && !bitmap.isRecycled() && !isFinish) {
                                            DebugLog.logInfo("getBootImg------bitmap:" + bitmap);
                                            bootGgImg = bitmap;
                                            bootHandler.sendEmptyMessage(2);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }
                    }
                }, 1);
    }


    /**
     * 装载插件信息
     */
    private void loadPluginInfo() {
        // The background steps run in a fixed order: URL config, web callback, file preparation,
        // plugin load, HostLoadEvent, then the alarm. isLoadMain comes last, so navigation never
        // starts before the event is posted and the alarm is set.
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... objects) {
                // 初始化UrlConfig
                PluginUrls.init();
                // 设置h5回调
                WebInvokeCallback invokeCallback = new WebInvokeCallback();
                // Registered before the plugin is loaded, so the manager already holds
                // WebInvokeCallback when the index plugin starts.
                mPlugManager.setInvokeCallback(invokeCallback);
                // 加载首页插件
                long start = System.currentTimeMillis();
                // Returns the path of the index plugin file, which loadPlugin then loads under the
                // same key.
                String path = PluginFileUtil.preparePluginFile(
                        MainActivity.this, HostConfig.getProperty("indexPlugin"));
                DebugLog.logInfo("开始加载--apk加载地址：" + path);
                // 加载需要插件
                PluginUrls.loadPlugin(MainActivity.this, path, HostConfig.getProperty("indexPlugin"));
                // Posted from this task's background thread, not the main thread.
                HostLoadEvent event = new HostLoadEvent(MainActivity.this);
                EventBus.getDefault().post(event);
                long end = System.currentTimeMillis();
                DebugLog.logInfo("加载插件--结束,共耗时:" + (end - start));
                // 启动定时广播,间隔两小时
                Context context = getApplicationContext();
                Intent alarmIntent = new Intent(context, TimerReceiver.class);
                int requestCode = 0;
                int flag = 0;
                // Request code 0 and flags 0 give a matching PendingIntent on every launch, so
                // setRepeating replaces the earlier alarm instead of adding another.
                PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, alarmIntent, flag);
                // 1000 * 60 * 60 * 2 = 7,200,000 ms, which is two hours. It serves as both the
                // first delay and the repeat interval.
                long firstIn = 1000 * 60 * 60 * 2; // 这是时间间隔
                long triggerAtTime = SystemClock.elapsedRealtime() + firstIn;
                AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Counts elapsed time since boot, including sleep, and wakes the device to deliver
                // the TimerReceiver broadcast.
                int type = AlarmManager.ELAPSED_REALTIME_WAKEUP; // 加锁
                alarm.setRepeating(type, triggerAtTime, firstIn, sender);
                // 更改isLoadMain
                isLoadMain = true;
                return null;
            }
        }.execute();
    }

    /**
     * 管理内存
     */
    @Override
    public void onDestroy() {
        // isFinish stops late image callbacks, and the animation is cleared before the bitmap it
        // draws is recycled.
        super.onDestroy();
        DebugLog.logInfo("getBootImg----onDestroy--" + bootGgImg);
        isFinish = true;
        loading_bg.clearAnimation();
        if (bootGgImg != null && !bootGgImg.isRecycled()) {
            bootGgImg.recycle();
            bootGgImg = null;
        }
    }


    /**
     * 设置百度统计
     */
    private void setBaiduStat() {
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.setAppChannel(this, AcpConfig.S_agentIdValue, true);
    }

    /**
     * 百度PUSH
     */
    private void setBaiduPush() {
        // Push is started unless the stored "aicaicreatbaidupush" value is "2". This method writes
        // only "1", so it runs again on every launch.
        if (!SharedDataTool.getSharedData(this, "aicaicreatbaidupush").equals("2")) {
            try {
                PushManager.startWork(getApplicationContext(), 0,
                        "YOUR_BAIDU_PUSH_API_KEY");
                // Written only if startWork did not throw.
                SharedDataTool.setSharedData(this, "aicaicreatbaidupush", "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化异常捕获
     */
    private void initExpSet() {
        try {
            // A failure to install the handler is only logged, and the splash carries on.
            AcpExpHandler.getInstance().init(getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
