/*
 * Reads from a source object: its Context, and a view found by ID.
 */
package com.velteren.common.util.inject.provider;

import android.content.Context;
import android.view.View;

public interface Provider {
    Context getContext(Object source);

    View findView(Object source, int id);
}
