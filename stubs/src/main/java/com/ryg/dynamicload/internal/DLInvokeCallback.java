/*
 * Stand-in for the DL plugin framework (see com.ryg.dynamicload.DLPlugin): called when a uiKey has no
 * native screen.
 */
package com.ryg.dynamicload.internal;

import android.content.Context;
import android.content.Intent;

public interface DLInvokeCallback {

    void callback(Context context, String pluginKey, String uiKey, Intent intent);
}
