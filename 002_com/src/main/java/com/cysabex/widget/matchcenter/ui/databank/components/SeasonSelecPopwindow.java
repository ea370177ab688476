/*
 * Full-screen popup that lists seasons in a ListView, where a pick takes effect only once it is
 * confirmed. The constructor inflates the layout, makes the window focusable and closable from
 * outside, and wires the buttons. setSeasonList and setSelectedSeason fill the adapter before
 * showPopwin displays the window. Confirm reads the adapter's selected index, stores it and
 * reports it to the listener; cancel and the empty area only dismiss.
 */
package com.cysabex.widget.matchcenter.ui.databank.components;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankDetailSeasonAdapter;

import java.util.List;

public class SeasonSelecPopwindow extends PopupWindow{
	
	//Variables
	private View mConentView; 
	
	private ListView mPopSeasonList;
	private View mBtnCancel,mBtnConfirm,mEmptyArea;
	
	private DatabankDetailSeasonAdapter mSeasonListAdapter;
	
	private OnPopSeasonChangedListener mOnPopSeasonChangedListener;
	
	/**
	 * Last confirmed or externally set index, 0 until either happens; showPopwin restores the
	 * adapter to it.
	 */
	private int mSelecSeasonIndex;//已选赛季
	
	//外部可设置的简单callback
	public interface OnPopSeasonChangedListener{
		public void onPopSeasonChanged(int selectSeason);
	}
	
	/**
	 * The window fills its parent in both directions, so the empty area in the layout covers
	 * whatever the list and buttons leave free.
	 */
	public SeasonSelecPopwindow(Context context,OnPopSeasonChangedListener onPopSeasonChangedListener){

		mOnPopSeasonChangedListener=onPopSeasonChangedListener;
		
		mConentView = LayoutInflater.from(context).inflate(R.layout.matchcenter_databank_popwindow_season_list, null);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(mConentView);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.seasonPopBack)));
		update();
		
		mEmptyArea=mConentView.findViewById(R.id.emptyAreaPopSeason);
		mBtnCancel=mConentView.findViewById(R.id.btnCancelPopupSeason);
		mBtnConfirm=mConentView.findViewById(R.id.btnConfirmPopupSeason);
		
		mPopSeasonList = (ListView)mConentView.findViewById(R.id.lvPopupSeason);
		mSeasonListAdapter=new DatabankDetailSeasonAdapter(context);
		mPopSeasonList.setAdapter(mSeasonListAdapter);
		
		initClickListener();
	}
	
	/**
	 * Cancel and the empty area dismiss without calling the listener, so mSelecSeasonIndex keeps
	 * its earlier value.
	 */
	private void initClickListener(){
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		mEmptyArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		mBtnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taken from the adapter, so it reflects the row last tapped in the list during
				// this opening.
				mSelecSeasonIndex=mSeasonListAdapter.getSelectSeasonIndex();
				mOnPopSeasonChangedListener.onPopSeasonChanged(mSelecSeasonIndex);
				dismiss();
			}
		});
	}
	
	public void setSelectedSeason(int popSeasonSelection){
		mSelecSeasonIndex=popSeasonSelection;
		// Updates both the stored index and the adapter, so the list shown now and the next
		// showPopwin agree.
		mSeasonListAdapter.setSelectSeasonIndex(popSeasonSelection);
	}
	
	/**
	 * 更新当前赛季集合
	 * @param seasonList
	 */
	public void setSeasonList(List<String> seasonList){
		// Passed straight to the adapter; the list shows it after the notifyDataSetChanged in
		// showPopwin.
		mSeasonListAdapter.setSeasonList(seasonList);
	}
	
	/**
	 * 显示PopupWindow
	 * @param parView 相对的view
	 */
	public void showPopwin(View parView){
		// Resets the adapter to the stored index (last confirmed or set via setSelectedSeason,
		// 0 otherwise), dropping taps that were not confirmed in an earlier opening.
		mSeasonListAdapter.setSelectSeasonIndex(mSelecSeasonIndex);
		mSeasonListAdapter.notifyDataSetChanged();
		//必须设置，popwindow才会有销毁操作
		setOutsideTouchable(true);
		// NO_GRAVITY with zero offsets puts the window at the top-left of the anchor's window,
		// where its MATCH_PARENT size covers it.
		showAtLocation(parView, Gravity.NO_GRAVITY, 0, 0);
	}
}
