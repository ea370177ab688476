package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the data library's index: the fragments handed in by fragListSetup, in order.
 */
public class DatabankPagerAdapter extends FragmentPagerAdapter {

	private List<? extends Fragment> fragList = new ArrayList<Fragment>();

	public DatabankPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void fragListSetup(List<? extends Fragment> fragList) {
		this.fragList = fragList;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragList.get(position);
	}

	@Override
	public int getCount() {
		return fragList.size();
	}
}
