/*
 * Shows a drop-down grid popup for picking a round, and reports the tapped position to a Handler
 * as the message's what code. The full constructor stores the round data, the mode flag, the
 * handler and the starting selection, then binds the grids inside the view made by initPopview.
 * setParentView must run before showPopwindow. showPopwindow fills the five-column round grid with
 * league round numbers, or for cups with the distinct round aliases built by createMap, then drops
 * the popup down below the parent view. The round adapter reads the shared prevSelection field to
 * highlight one cell and writes it back on each tap.
 */
package com.cysabex.widget.matchcenter.ui.databank.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
@Deprecated
public class ScheduleRoundPopwindow extends PopupWindow {
	//Variables
	private Context superContext;
	private View parentView;
	private View contentView;

	private GridView roundGridView, cycleGridView;
	private View emptyArea;
	
	/**
	 * Distinct cup round aliases in first-seen order. In cup mode these are the round grid's
	 * cells, so a tapped position indexes this list.
	 */
	private List<String> roundAlias;
	/**
	 * Maps each cup round alias to the round values of every ComplexRoundInfo entry that shares
	 * it, in input order.
	 */
	private Map<String,List<String>> roundMap;
	
	private List<ComplexRoundInfo> cupRounds;
	private List<String> leagueRounds;
	
	/**
	 * Chooses the data source and the label format: true uses leagueRounds shown as 第N轮, false
	 * uses roundAlias built from cupRounds.
	 */
	private boolean isLeague;
	
	private RoundGridAdapter roundAdapter;
	private CycleGridAdapter cycleAdapter;
	
	/**
	 * Receives sendEmptyMessage(position) on each grid tap, so the message's what field carries
	 * the tapped index.
	 */
	private Handler roundSelectHandler;
	/**
	 * Index of the highlighted round cell; a negative value or one past the list end highlights
	 * nothing.
	 */
	private int prevSelection;
	
	/**
	 * @param popView contentView需要预先inflate
	 * @param praContext
	 */
	public ScheduleRoundPopwindow(View popView,Context praContext){
		// Only the context and the two collections are set here; contentView, the grids and the
		// empty area stay unset because preLoadPop is not called.
		super(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		superContext=praContext;
		
		roundAlias=new ArrayList<String>();
		roundMap=new HashMap<String, List<String>>();
	}
	
	public ScheduleRoundPopwindow(View popView,Context praContext,List<ComplexRoundInfo> praRounds,List<String> praList,
			Handler praHandler,boolean leagueFlag,int prevSel){
		super(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);	
		contentView=popView;
		superContext=praContext;
		cupRounds=praRounds;
		leagueRounds=praList;
		isLeague=leagueFlag;
		roundSelectHandler=praHandler;
		prevSelection=prevSel;
		
		roundAlias=new ArrayList<String>();
		roundMap=new HashMap<String, List<String>>();
		
		// Must come after contentView is assigned, since preLoadPop looks up the grids and the
		// empty area inside it.
		preLoadPop();
	}
	
	/**
	 * show要在parentView一切都准备好之后调用
	 * @param praView
	 */
	public void setParentView(View praView){
		// Anchor for showAsDropDown in showPopwindow; the popup opens directly below it with zero
		// offsets.
		parentView=praView;
	}
	
	/**
	 * 重置已选轮次
	 * @param round
	 */
	public void resetSelectRound(int round){
		// Only changes which cell getView highlights; the grid shows it on its next redraw, such
		// as the notifyDataSetChanged done by the next showPopwindow.
		prevSelection=round;
	}
	
	/**
	 * 弹出Popwindow
	 */
	public void showPopwindow(){
		final PopupWindow popwindow=this;
		
		// Taps outside the grid close the popup; the listener is set again on every show.
		emptyArea.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popwindow.dismiss();
			}
		});
		
		//如果是联赛的，直接弹出圈次大小gridview
		if(isLeague){
			// The adapter is created once and keeps a reference to the list, so later shows only
			// refresh it.
			if(roundAdapter==null){
				roundAdapter=new RoundGridAdapter(superContext,leagueRounds);
				roundGridView.setAdapter(roundAdapter);
			}else{
				roundAdapter.notifyDataSetChanged();
			}
			
			//周期选择gridView不显示
			if(cycleGridView.getVisibility()==View.VISIBLE){
				cycleGridView.setVisibility(View.GONE);
			}
			
			// With more than 25 rounds the grid gets a fixed 240dp height; for example, 30 rounds
			// in 5 columns make 6 rows. With 25 or fewer, the layout height is left as it is.
			if(leagueRounds.size()>25){//30个轮次，5*6的数量适合显示
				ViewGroup.LayoutParams param = roundGridView.getLayoutParams();
				param.height=UiTool.dpToPx(superContext, 240);
				roundGridView.setLayoutParams(param);
			}
			
		//如果是杯赛的，先初始化最外层的round（round——alias）
		}else{
			// Runs on every show from cupRounds; an alias already in roundMap is not added to
			// roundAlias again, so the grid lists each alias once.
			createMap();
			
			if(roundAdapter==null){
				roundAdapter=new RoundGridAdapter(superContext,roundAlias);
				roundGridView.setAdapter(roundAdapter);
			}else{
				roundAdapter.notifyDataSetChanged();
			}
			
			//周期选择gridView不显示
			if(cycleGridView.getVisibility()==View.VISIBLE){
				cycleGridView.setVisibility(View.GONE);
			}
			
			if(roundAlias.size()>25){//30个轮次，5*6的数量适合显示
				ViewGroup.LayoutParams param = roundGridView.getLayoutParams();
				param.height=UiTool.dpToPx(superContext, 240);
				roundGridView.setLayoutParams(param);
			}	
		}
		
		//设置灰色阴影背景
		this.setBackgroundDrawable(new ColorDrawable(superContext.getResources().getColor(R.color.seasonPopBack)));
		
		// parentView must already be set through setParentView; the popup takes full width and
		// content height, as passed to the super constructor.
		showAsDropDown(parentView,0,0);
	}
	
	/**
	 * 初始化内容视图中的控件
	 */
	private void preLoadPop(){
		// Round cells are laid out five per row and cycle cells three per row.
		roundGridView=(GridView) contentView.findViewById(R.id.gvPopupRotationRound);
		roundGridView.setNumColumns(5);
		cycleGridView=(GridView) contentView.findViewById(R.id.gvPopupRotationCycle);
		cycleGridView.setNumColumns(3);
		emptyArea=contentView.findViewById(R.id.emptyAreaPopupRotation);
	}
	
	/**
	 * Inflates the layout without a parent so the result can be passed to the constructor, which
	 * looks up the grids and the empty area in it.
	 */
	public static View initPopview(Context context){//加入view
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(R.layout.matchcenter_databank_popwindow_rotation_grid, null);
	}
	
	/**
	 * 生成轮次对应map结构
	 */
	private void createMap(){
		// Walks cupRounds in order. The first entry with a given alias creates its list and
		// appends the alias to roundAlias; later entries only extend that list. For aliases A, A,
		// B the result is roundAlias [A, B], with two rounds under A.
		for(ComplexRoundInfo i:cupRounds){//这里不需要排序
			String key=i.roundAlias;	
			
			//如果还没有初始化这个key -> value
			if(roundMap.get(key)==null){
				List<String> value=new ArrayList<String>();
				value.add(i.round);
				roundMap.put(key, value);
				
				//只给第一次出现的key数组添加
				roundAlias.add(key);
				
			//已经存在，直接在原来value上设置
			}else{
				List<String> value=roundMap.get(key);
				value.add(i.round);
				roundMap.put(key, value);
			}	
		}
	}
	
	/**
	 * Backs the round grid with a list of strings that it holds by reference; labels and the
	 * highlight depend on the outer isLeague and prevSelection.
	 */
	class RoundGridAdapter extends BaseAdapter{

		private Context parentContext;
		private List<String> dataList;
		
		public RoundGridAdapter(Context praContext,List<String> praList){
			parentContext=praContext;
			dataList=praList;
		}
		
		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			
			// Views are recycled through the ViewHolder tag, so the text, colors and listener are
			// all set again below for the current position.
			if (convertView == null) {
				holder=new ViewHolder();
				LayoutInflater inflater = LayoutInflater.from(parentContext);
				convertView = inflater.inflate(R.layout.matchcenter_databank_popwindow_rotation_griditems, null);
				holder.tvRound = (TextView) convertView.findViewById(R.id.tvPopupGriditemRotates);
				holder.btnRound = convertView.findViewById(R.id.btnPopupGriditemRotates);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			//联赛显示为“第N轮”，杯赛直接显示轮次名称
			final int pos=position;
			if(isLeague){
				// A league value of "3" shows as 第3轮.
				holder.tvRound.setText("第"+dataList.get(position)+"轮");
			}else{
				holder.tvRound.setText(dataList.get(position));
			}
			
			//已选中的轮次背景
			if(position==prevSelection){
				holder.btnRound.setBackground(superContext.getResources().getDrawable(R.drawable.matchcenter_databank_stroke_btn_sel_popwindow));
				holder.tvRound.setTextColor(superContext.getResources().getColor(R.color.popSelText));
			//未点选的轮次
			}else{
				holder.btnRound.setBackground(superContext.getResources().getDrawable(R.drawable.matchcenter_databank_stroke_btn_norm_popwindow));
				holder.tvRound.setTextColor(superContext.getResources().getColor(R.color.popNormText));
			}
			
			// The listener is replaced on every bind so that a recycled cell reports its current
			// position. A tap records it as the selection and posts it to the handler, but does
			// not redraw the highlight by itself.
			holder.btnRound.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {	
					prevSelection=pos;
					roundSelectHandler.sendEmptyMessage(pos);
				}
			});
			
			return convertView;
		}

		private class ViewHolder{
			View btnRound;
			TextView tvRound;
		}
	}
	
	/**
	 * Backs the three-column cycle grid with a list swapped in by setList; unlike the round
	 * adapter, a tap posts the position without changing prevSelection.
	 */
	class CycleGridAdapter extends BaseAdapter{

		private Context parentContext;
		private List<String> dataList;
		
		public CycleGridAdapter(Context praContext){
			parentContext=praContext;
			dataList=new ArrayList<String>();
		}
		
		public void setList(List<String> praList){
			// Replaces only the reference; the grid shows the new list after the adapter is
			// notified.
			dataList=praList;
		}
		
		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			
			if (convertView == null) {
				holder=new ViewHolder();
				LayoutInflater inflater=LayoutInflater.from(parentContext);
				convertView =inflater.inflate(R.layout.matchcenter_databank_popwindow_rotation_griditeml, null);
				holder.tvCycle=(TextView) convertView.findViewById(R.id.tvPopupGriditemRotatel);
				holder.btnCycle=convertView.findViewById(R.id.btnPopupGriditemRotatel);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			final int pos=position;
			holder.tvCycle.setText(dataList.get(position));
			
			holder.btnCycle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//点击具体轮次
					roundSelectHandler.sendEmptyMessage(pos);
				}
			});
			
			return convertView;
		}
		
		private class ViewHolder{
			View btnCycle;
			TextView tvCycle;
		}
	}
}
