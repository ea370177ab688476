/*
 * Base class for the confirm screen's list fragments, holding the bet ListView and its adapter for
 * subclasses to fill.
 */
package com.cysabex.widget.betconfirm.ui.fragment;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velteren.common.ui.BaseFragment;

/***
 * ListFragment父类
 */
public abstract class CfmListFragment extends BaseFragment{

	public ListView lvBet;//投注列表
	public BaseAdapter adapter;



}
