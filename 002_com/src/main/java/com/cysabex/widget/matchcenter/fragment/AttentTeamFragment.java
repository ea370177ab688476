/*
 * Shows the user's followed teams as a four-column grid whose first cell is always an "add" entry.
 * onCreate, and later refresh, request the team list when the user is logged in. onDataLoaded
 * rebuilds listGridItem with the add placeholder followed by one cell per team, and updateGrid
 * lays the adapter's views into container_grid. Tapping the add cell opens ToAttentTeamUI; tapping
 * a team opens TeamDetailUI. Both use request codes that onActivityResult answers with refresh.
 * setIsHasData switches between the grid and the no-data view.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.AttentTeamBean;
import com.cysabex.widget.matchcenter.ui.ToAttentTeamUI;
import com.cysabex.widget.matchcenter.ui.databank.detail.TeamDetailUI;
import com.cysabex.widget.matchcenter.util.Utils;
import com.cysabex.widget.matchcenter.util.ViewUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.Ro;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AttentTeamFragment extends BaseMatchCenterFragment{
	/**
	 * onActivityResult matches this code and REQUEST_CODE_TEAM_DETAIL_FINISH to decide when to
	 * reload.
	 */
	private static final int REQUEST_CODE_ADD_GROUP_FINISH = 72;
	public static final int REQUEST_CODE_TEAM_DETAIL_FINISH = 73;
	
	private View scrollview;
	private ViewGroup container_grid;
	private View container_no_data;
	private View btn_add_team;
	
	private List<GridItem> listGridItem;
	private Bitmap defaultTeamLogo;
	private BaseAdapter adapter;
	private Bitmap addIcon;
	public static final int RESULT_ATTENT_MATCH = 1;//已添加关注
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listGridItem = new ArrayList<AttentTeamFragment.GridItem>();

		//网络请求数据
		if(UserTool.isLogin())
			getMatchCenterServer().getAttentTeam(1);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.matchcenter_mine_att_team, null);
		scrollview = view.findViewById(R.id.scrollview);
		container_grid = (ViewGroup) view.findViewById(R.id.container_grid);
		container_no_data = view.findViewById(R.id.container_no_data);
		btn_add_team = view.findViewById(R.id.btn_add_team);
		// Both bitmaps are decoded again each time the view is created.
		defaultTeamLogo = BitmapFactory.decodeResource(getResources(), R.drawable.matchcenter_default_team_icon_host);
		addIcon = BitmapFactory.decodeResource(getResources(), R.drawable.matchcenter_icon_add);
		
		//-------------------数据适配器---------------------------------------------------------------
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return listGridItem.size();
			}

			@Override
			public Object getItem(int position) {
				return listGridItem.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled views keep their previous text colour, icon size and click listener, so
				// both branches below reset all three.
				if(convertView == null){
					convertView = View.inflate(baseUI.context, R.layout.matchcenter_mine_att_team_grid_item, null);
				}
				
				final GridItem gridItem = (GridItem) getItem(position);
				
				TextView tv = (TextView) convertView.findViewById(R.id.tv);
				tv.setText(gridItem.team.name);
				
				/**加载球队logo**/
				ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
				iv.setImageBitmap(defaultTeamLogo);
				
				//加载Logo图
				ImageBean bean = new ImageBean(gridItem.team.logoUrl, defaultTeamLogo, UiTool.dpToPx(baseUI.context, 30), UiTool.dpToPx(baseUI.context, 30), 0, 1);
				bean.config = Bitmap.Config.ARGB_8888;
				if(imageLoaderUtils != null)
					imageLoaderUtils.loadImage(bean, iv);//异步加载图片资源
				
				/**第一项为添加**/
				if(position == 0){
					tv.setTextColor(0xff2eb570);//添加按钮的title颜色为2eb570
					
					ViewGroup.LayoutParams lp = iv.getLayoutParams();
					// The add icon is sized to 20dp, while team logos are reset to 30dp in the
					// other branch.
					lp.width = UiTool.dpToPx(20);
					lp.height = UiTool.dpToPx(20);
					iv.setImageBitmap(addIcon);
					
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							toAttentTeam();
						}
					});
				} else {
					tv.setTextColor(0xff333333);//已关注球队title颜色
					
					ViewGroup.LayoutParams lp = iv.getLayoutParams();
					lp.width = UiTool.dpToPx(30);
					lp.height = UiTool.dpToPx(30);
					
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(baseUI, TeamDetailUI.class);
							intent.putExtra("teamId", gridItem.team.teamId);
							intent.putExtra("gameType", gridItem.team.matchType);
							// isFocus is always true because every team in this grid is followed.
							intent.putExtra("isFocus", true);
							baseUI.startActivityForResult(intent,REQUEST_CODE_TEAM_DETAIL_FINISH);
						}
					});
				}
				
				return convertView;
			}
		};
		updateGrid();
		
		btn_add_team.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The add button on the no-data view sends logged-out users to login instead.
				if(UserTool.isLogin()){
					toAttentTeam();
				} else {
					ActivityTool.toLoginUi(baseUI);
				}
			}
		});
		
		// Logged-out users go straight to the placeholder, since onCreate sends no request for
		// them.
		if(!UserTool.isLogin())
			setIsHasData(false);
		return view;
	}
	
	private void toAttentTeam(){
		Intent intent = new Intent(baseUI, ToAttentTeamUI.class);
		baseUI.startActivityForResult(intent, REQUEST_CODE_ADD_GROUP_FINISH);
	}
	
	@Override
	protected void onDataLoaded(int returnCode, BaseBean bean) {
		super.onDataLoaded(returnCode, bean);
		// A missing bean or message leaves the current grid and visibility untouched.
		if(bean == null || bean.getRespMesg() == null)
			return;
		
		AttentTeamBean attentTeamBean = JSONObject.parseObject(bean.getRespMesg(), AttentTeamBean.class);
		Log.i("attent teams", bean.getRespMesg());
		// An unparsable response, or one without Ro, counts as having no teams.
		if(attentTeamBean == null || attentTeamBean.getRo() == null){
			setIsHasData(false);
			return;
		}
		Ro ro = attentTeamBean.getRo();
		
		// Only "0000" counts as success. Any other code shows the server message, or a default
		// text when it is empty, and leaves the grid as it was.
		if("0000".equals(ro.respCode)){
			if(attentTeamBean != null && attentTeamBean.teamDataPage != null){
				// A null team list becomes empty so the loop below runs safely; the result is then
				// only the add cell, which counts as no data.
				if(attentTeamBean.teamDataPage.list == null){
					attentTeamBean.teamDataPage.list = new ArrayList<AttentTeamBean.Team>();
				}
				listGridItem.clear();
				
				//添加
				GridItem gridItemAdd = new GridItem();
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.outWidth = UiTool.dpToPx(baseUI.context, 20);
				opts.outHeight = UiTool.dpToPx(baseUI.context, 20);
				gridItemAdd.icon = BitmapFactory.decodeResource(getResources(), R.drawable.matchcenter_icon_add, opts);
				// The placeholder gets a Team holding only a name so the adapter can read
				// team.name and team.logoUrl without a null check.
				gridItemAdd.team = new AttentTeamBean.Team();
				gridItemAdd.team.name = "添加";
				listGridItem.add(gridItemAdd);
				
				List<AttentTeamBean.Team> listTeam = attentTeamBean.teamDataPage.list;
				
				for (AttentTeamBean.Team team : listTeam) {
					GridItem gridItem = new GridItem();
					gridItem.team = team;
					listGridItem.add(gridItem);
				}
				
				// The threshold is above 1 because index 0 is the add cell; for example, 0 teams
				// gives size 1, which means no data. updateGrid is not called in that case, and
				// the old grid stays hidden behind the placeholder.
				if(listGridItem != null && listGridItem.size() > 1){
					setIsHasData(true);
					updateGrid();
				} else {
					setIsHasData(false);
				}
				
			} else {
				setIsHasData(false);
			}
		} else {
			UiTool.DisplayToast(context, StringTool.getDefultNotNullStr(ro.respMesg, "服务器响应错误"));
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		logD(String.format("requestCode=%d, resultCode=%d", requestCode, resultCode));
		// Reloads whenever either screen returns, whatever resultCode is.
		if(requestCode == REQUEST_CODE_ADD_GROUP_FINISH || requestCode == REQUEST_CODE_TEAM_DETAIL_FINISH){
			refresh();
		}
	}
	
	@Override
	public void refresh() {
		// Clears the items and the grid views first, so a failed or skipped request leaves an
		// empty grid.
		reset();
		showProgressDlg();
		if(UserTool.isLogin())
			getMatchCenterServer().getAttentTeam(1);
	}
	
	public void updateGrid(){
		if(container_grid != null && adapter != null){
			// Each cell is a square a quarter of the window wide, matching the four columns given
			// to setupViewByAdapter.
			int size = Utils.getWindowWidth(baseUI.context)/4;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			ViewUtil.setupViewByAdapter(container_grid, adapter, 4, lp);
		}
	}

	class GridItem{
		/**
		 * Set only on the add placeholder.
		 */
		Bitmap icon;
		AttentTeamBean.Team team;
	}

	@Override
	public Fragment newInstance(Object... params) {
		// Ignores params and always returns a fresh instance.
		return new AttentTeamFragment();
	}
	
	private void setIsHasData(boolean hasData){
		// Does nothing before onCreateView has found the views.
		if(scrollview == null || container_no_data == null)
			return;
		if(hasData){
			scrollview.setVisibility(View.VISIBLE);
			container_no_data.setVisibility(View.GONE);
		} else {
			scrollview.setVisibility(View.GONE);
			container_no_data.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void reset(){
		if(listGridItem != null)
			listGridItem.clear();
		// Removing the child views clears what updateGrid laid out, since the container is not
		// bound to the adapter.
		if(container_grid != null)
			container_grid.removeAllViews();
	}
}
