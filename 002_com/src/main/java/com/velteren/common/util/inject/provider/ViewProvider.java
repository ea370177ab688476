/*
 * Provider for a View source: returns the view's Context and searches it and its descendants by
 * ID, casting the source to View.
 */
package com.velteren.common.util.inject.provider;

import android.content.Context;
import android.view.View;

public class ViewProvider implements Provider {

	@Override
	public Context getContext(Object source) {
		return ((View)source).getContext();
	}

	@Override
	public View findView(Object source, int id) {
		return ((View)source).findViewById(id);
	}

}
