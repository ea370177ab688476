package com.cysabex.widget.find.ui.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cysabex.widget.find.service.community.TuiJianAttentionCallBack;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.velteren.common.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of recommendations to follow. datas holds one list per kind (e.g. football and
 * basketball teams); each kind shows setPerPageLines() rows of setPerRowSize() items, and
 * changeData() ("换一批") shows the next batch of each list, starting over at its end. The
 * subclass loads datas in getData(), calls notifyDataLoadCompletet(), and builds each item in
 * setItemView, which adds it to the row it is given.
 */
public abstract class BaseFindAttentionFragment<T> extends BaseFragment {

	protected List<List<T>> datas = new ArrayList<List<T>>();
	protected FindSnsMemberTool mFindSnsMemberTool;
	/** Told when the member follows someone here. */
	protected TuiJianAttentionCallBack callback;
	private LinearLayout container;
	private int page;

	public BaseFindAttentionFragment() {
	}

	public BaseFindAttentionFragment(TuiJianAttentionCallBack callback) {
		this.callback = callback;
	}

	protected abstract void getData();

	protected abstract int setPerRowSize();

	protected abstract int setPerPageLines();

	protected abstract View setItemView(View reUseView, int position, int type, LinearLayout parent);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
		ScrollView scrollView = new ScrollView(baseUI);
		container = new LinearLayout(baseUI);
		container.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(container);
		return scrollView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getData();
	}

	/** Shows the first batch of the loaded data. */
	protected void notifyDataLoadCompletet() {
		page = 0;
		showPage();
	}

	/** Shows the next batch. */
	public void changeData() {
		page++;
		showPage();
	}

	private void showPage() {
		if (container == null || datas == null) {
			return;
		}
		container.removeAllViews();
		int perRow = setPerRowSize();
		int perPage = perRow * setPerPageLines();
		for (int type = 0; type < datas.size(); type++) {
			List<T> list = datas.get(type);
			if (list == null || list.isEmpty()) {
				continue;
			}
			int count = Math.min(perPage, list.size());
			int start = (page * perPage) % list.size();
			LinearLayout row = null;
			for (int i = 0; i < count; i++) {
				if (i % perRow == 0) {
					row = new LinearLayout(baseUI);
					container.addView(row);
				}
				setItemView(null, (start + i) % list.size(), type, row);
			}
		}
	}
}
