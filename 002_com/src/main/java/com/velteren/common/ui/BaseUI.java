/*
 * Abstract base for the app's plugin activities. onCreate hides the title bar and calls initBase,
 * which stores the context, network and broadcast helpers, application, fragment manager and image
 * loader, and adds the activity to AppData.activityList. releaseBase undoes this from both finish
 * and onDestroy. onResume and onPause report page start and end to StatService, and the fragment
 * helpers commit allowing state loss.
 */
package com.velteren.common.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;

import com.velteren.common.context.AcpApplication;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.baidu.mobstat.StatService;
import com.ryg.dynamicload.DLBasePluginFragmentActivity;

public abstract class BaseUI extends DLBasePluginFragmentActivity {

    /**
     * Set to that in initBase; getContext falls back to this activity while it is still null.
     */
    public Activity context;
    public NetConnect netConnect;
    public AcpApplication acpApp;
    protected ImageLoaderUtils imageLoaderUtils;
    protected FragmentManager fragmentManager;
    protected FragmentTransaction fragmentTransaction;
    private LocalLocalReceiverTool localLocalReceiverTool;

    public void initBase() {
        context = that;
        netConnect = new NetConnect();
        localLocalReceiverTool = new LocalLocalReceiverTool();
        // The application must be an AcpApplication, or this cast throws.
        acpApp = (AcpApplication) getApplication();
        fragmentManager = getSupportFragmentManager();
        imageLoaderUtils = ImageLoaderUtils.getInstance(this);
        // Added here and removed by releaseBase, so the list holds activities from onCreate until
        // finish or onDestroy.
        AppData.activityList.add(that);
    }

    /**
     * Undoes initBase: it cancels connections, resumes image work, unregisters receivers and
     * removes the activity from the list. finish and onDestroy call it.
     */
    public void releaseBase() {
        if (netConnect != null) {
            netConnect.cancelAllConnect();
            // Nulled so that initNet in onResume, or getNetConnect, builds a fresh one.
            netConnect = null;
        }

        if (imageLoaderUtils != null) {
            imageLoaderUtils.setPauseWork(false);
        }

        unRegisterReceiver();
        localLocalReceiverTool = null;

        AppData.activityList.remove(that);
    }


    public void initNet() {
        if (netConnect == null) {
            netConnect = new NetConnect();
        }
    }


    public NetConnect getNetConnect() {
        if (netConnect == null) {
            netConnect = new NetConnect();
        }
        return netConnect;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before content is set, so subclasses call
        // setContentView after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        initBase();
    }


    protected void replaceFragment(int containerViewId, Fragment fragment,
                                   String tag, boolean addToBackStack) {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (StringTool.isNotNull(tag)) {
            fragmentTransaction.replace(containerViewId, fragment, tag);
        } else {
            fragmentTransaction.replace(containerViewId, fragment);
        }
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        // Commits even after onSaveInstanceState, at the cost of the change being dropped if the
        // activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    protected void addFragment(int containerViewId, Fragment fragment,
                               String tag, boolean addToBackStack) {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (StringTool.isNotNull(tag)) {
            fragmentTransaction.add(containerViewId, fragment, tag);
        } else {
            fragmentTransaction.add(containerViewId, fragment);
        }
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }


    protected void removeFragment(Fragment fragment, String tag) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back finishes the activity directly and consumes the key, so back-stack entries added by
        // the fragment helpers are not popped by it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageLoaderUtils != null) {
            imageLoaderUtils.setPauseWork(false);
        }

        // Paired with onPageEnd in onPause under the same simple class name, so start and end
        // match for each visible period.
        StatService.onPageStart(that, getClass().getSimpleName());

        // Rebuilds netConnect if an earlier releaseBase nulled it.
        initNet();


    }

    @Override
    public void onPause() {
        super.onPause();

        StatService.onPageEnd(that, getClass().getSimpleName());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public Context getContext() {
        if (context == null) {
            context = this;
        }
        return context;
    }

    /**
     * The fallback instance is returned without being stored, so the field stays null.
     */
    public ImageLoaderUtils getImageLoaderUtils() {
        if (imageLoaderUtils == null) {
            return ImageLoaderUtils.getInstance(context);
        } else {
            return imageLoaderUtils;
        }

    }

    public void onReceiveLocalBroadcast(Intent intent) {
        DebugLog.logInfo("broadcast", intent.getAction());
    }

    public void unRegisterReceiver() {
        if (localLocalReceiverTool != null) {
            localLocalReceiverTool.unRegisterReceiver();
        }
    }

    public void registerBroadcast(String... actions) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveLocalBroadcast(intent);
            }
        };
        if (localLocalReceiverTool == null) {
            localLocalReceiverTool = new LocalLocalReceiverTool();
        }
        // Registers against context, so initBase must have run first; after releaseBase, a new
        // tool is created here.
        localLocalReceiverTool.registerReceiver(context, receiver, actions);
    }

    @Override
    public void finish() {
        // Releasing here and again in onDestroy is harmless for the connection and the receivers,
        // because their null checks skip the second pass; the list removal is simply repeated.
        releaseBase();
        super.finish();
    }

    @Override
    public void onDestroy() {
        releaseBase();
        super.onDestroy();
    }
}
