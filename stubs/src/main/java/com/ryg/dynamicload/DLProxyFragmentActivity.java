/*
 * Stand-in for the DL plugin framework's proxy activity (see DLPlugin). Here plugin screens run as real
 * activities, so nothing is a proxy: the type stays for the callers' instanceof checks.
 */
package com.ryg.dynamicload;

import android.support.v4.app.FragmentActivity;

import com.ryg.dynamicload.internal.DLProxyImpl;

public abstract class DLProxyFragmentActivity extends FragmentActivity implements DLProxyImpl.DLProxy {
}
