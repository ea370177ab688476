/*
 * Provider for an Activity source: the Activity itself is the Context and views are found with its
 * findViewById; any other source fails with ClassCastException.
 */
package com.velteren.common.util.inject.provider;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ActivityProvider implements Provider {

    @Override
    public Context getContext(Object source) {
        return (Activity) source;
    }

    @Override
    public View findView(Object source, int id) {
        return ((Activity) source).findViewById(id);
    }
}
