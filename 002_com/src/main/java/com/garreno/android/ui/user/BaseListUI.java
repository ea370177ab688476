/*
 * Holds shared state for list screens: the host activity, an adapter, a list view, the loaded
 * items, a page number starting at 1 and a progress bar.
 */
package com.garreno.android.ui.user;

import android.app.Activity;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.garreno.android.ui.BaseTvUI;

import java.util.ArrayList;
import java.util.List;

public class BaseListUI extends BaseTvUI {
	public Activity context;
	public BaseListAdapter listAdapter;
	public ListView list;
	public List listItem=new ArrayList();    //数据
	public int PN=1;  //页号；
	public ProgressBar progressBarLayout;

}
