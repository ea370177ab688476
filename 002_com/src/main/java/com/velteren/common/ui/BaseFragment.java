/*
 * Base support fragment for screens hosted by BaseUI activities. onAttach resolves the host
 * BaseUI, which is either the activity itself or, when a DLProxyFragmentActivity hosts the
 * fragment, its remote activity. It then takes that BaseUI's context and prepares the child
 * fragment manager and a local broadcast tool. The child-fragment helpers commit through that
 * manager, and broadcasts registered here are forwarded to onFragmentReceiveLocalBroadcast.
 */
package com.velteren.common.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.ryg.dynamicload.DLProxyFragmentActivity;

import java.lang.reflect.Field;

public class BaseFragment extends Fragment {

    /**
     * Copied from the host BaseUI's context in onAttach; registerFragmentBroadcast registers
     * receivers against it.
     */
    public Context context;
    protected BaseUI baseUI;
    protected FragmentManager fragmentManager;
    protected FragmentTransaction fragmentTransaction;
    private LocalLocalReceiverTool localLocalReceiverTool;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initBaseUI(activity);
        localLocalReceiverTool = new LocalLocalReceiverTool();
        fragmentManager = getChildFragmentManager();
    }

    /**
     * The host must be a BaseUI or a proxy whose remote activity is one; otherwise baseUI stays
     * null and reading its context throws.
     */
    private void initBaseUI(Activity activity) {
        if (activity instanceof BaseUI) {
            baseUI = (BaseUI) activity;
        } else if (activity instanceof DLProxyFragmentActivity) {
            baseUI = (BaseUI) ((DLProxyFragmentActivity) activity).getRemoteActivity();
        }
        context = baseUI.context;
    }


    protected void addChildFragment(int containerViewId, Fragment fragment,
                                    String tag, boolean addToBackStack) {
        // Uses a plain commit, unlike BaseUI's helpers, so calling this after the host has saved
        // its state throws IllegalStateException. A tag that StringTool.isNotNull rejects adds the
        // fragment without a tag.
        fragmentTransaction = fragmentManager.beginTransaction();
        if (StringTool.isNotNull(tag)) {
            fragmentTransaction.add(containerViewId, fragment, tag);
        } else {
            fragmentTransaction.add(containerViewId, fragment);
        }
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }


    protected void replaceChildFragment(int containerViewId, Fragment fragment,
                                        String tag, boolean addToBackStack) {
        // Same rules as addChildFragment, but the fragments already in the container are removed
        // first.
        fragmentTransaction = fragmentManager.beginTransaction();
        if (StringTool.isNotNull(tag)) {
            fragmentTransaction.replace(containerViewId, fragment, tag);
        } else {
            fragmentTransaction.replace(containerViewId, fragment);
        }
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }


    protected void removeChildFragment(Fragment fragment, String tag) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        //通过反射清除子FragmentManager的引用
        try {
            // Sets the support Fragment's private child-manager field to null after detach. If
            // that field is absent in the library in use, the lookup error is rethrown unchecked.
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * The default only logs the action; subclasses override it to react to the actions passed to
     * registerFragmentBroadcast.
     */
    public void onFragmentReceiveLocalBroadcast(Intent intent) {
        DebugLog.logInfo("broadcast", intent.getAction());
    }

    /**
     * None of this class's lifecycle methods call this, so subclasses unregister themselves.
     */
    public void unRegisterFragmentReceiver() {
        if (localLocalReceiverTool != null) {
            localLocalReceiverTool.unRegisterReceiver();
        }
    }

    /**
     * Each call wraps a new receiver for the given actions. It registers against context, so call
     * it only after onAttach.
     */
    public void registerFragmentBroadcast(String... actions) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onFragmentReceiveLocalBroadcast(intent);
            }
        };
        if (localLocalReceiverTool == null) {
            localLocalReceiverTool = new LocalLocalReceiverTool();
        }
        localLocalReceiverTool.registerReceiver(context, receiver, actions);
    }


}
