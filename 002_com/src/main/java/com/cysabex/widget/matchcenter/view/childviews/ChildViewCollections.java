package com.cysabex.widget.matchcenter.view.childviews;

import android.view.LayoutInflater;
import android.view.View;

import com.velteren.common.ui.BaseUI;

/**
 * Base of the match-centre view modules: a module owns one content view, either inflated from
 * a layout (initView(null, layoutId)) or taken from a parent view (initView(parent, viewId)),
 * binds its views in loadViews() and fills them in updateViews().
 */
public abstract class ChildViewCollections {

	protected BaseUI baseUI;
	protected View contentView;
	/** Whether the module may show at all; a module stays hidden while this is off. */
	protected boolean defaultShowFlag = true;

	public ChildViewCollections(BaseUI baseUI) {
		this.baseUI = baseUI;
	}

	public void initView(View parent, int resId) {
		if (parent == null) {
			contentView = LayoutInflater.from(baseUI.context).inflate(resId, null);
		} else {
			contentView = parent.findViewById(resId);
		}
		loadViews();
	}

	protected void loadViews() {
	}

	public void updateViews() {
	}

	public View getContentView() {
		return contentView;
	}

	public void setDefaultShowFlag(boolean defaultShowFlag) {
		this.defaultShowFlag = defaultShowFlag;
	}

	public void setVisibility(boolean visible) {
		if (contentView != null) {
			contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
