/*
 * Stand-in for the DL ("dynamic-load-apk") plugin framework, which no registry serves. Written from its
 * callers. A plugin screen: the activity itself, so its context is the host context.
 */
package com.ryg.dynamicload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface DLPlugin {

    Context getContext();

    void startActivityForResult(Intent intent, int requestCode, Bundle options);
}
