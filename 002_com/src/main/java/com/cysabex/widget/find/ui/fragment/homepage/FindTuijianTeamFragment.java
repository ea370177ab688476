/*
 * Shows recommended teams as a grid of logo, name and checkbox cells so the user can follow or
 * unfollow each one. getData loads hot data once and stores up to two team lists (football, then
 * basketball) in datas before signalling that loading has finished. setItemView builds or reuses
 * one cell for a given list index and position, attaches it to the parent row and wires its
 * clicks. Both the cell and its checkbox route into focus, which asks the server to flip the
 * follow state and only updates the model and checkbox after success.
 */
package com.cysabex.widget.find.ui.fragment.homepage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.community.TeamBean;
import com.cysabex.widget.find.domain.content.FindHotBean;
import com.cysabex.widget.find.tool.FindQueryHotTool;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.homepage.TuiJianAttentionUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;

import java.util.ArrayList;

public class FindTuijianTeamFragment extends BaseFindAttentionFragment<TeamBean> {

	public FindTuijianTeamFragment(TuiJianAttentionUI baseUI) {
	    super(baseUI);
    }
	
	public FindTuijianTeamFragment(){
		super();
	}

	@Override
    protected void getData() {
		FindQueryHotTool.queryHotData(baseUI, baseUI.getNetConnect(),
		        2, new FindQueryHotTool.QueryHotCallback() {
			        @Override
			        public void queryHotSuccess(FindHotBean queryHotBean) {
				        // datas is rebuilt on every success; a sport whose list is null or empty
				        // gets no entry, so index 0 holds basketball when the football list is
				        // missing.
				        datas=new ArrayList<>();
				        datas.clear();
				        if(queryHotBean.footballList!=null&&!queryHotBean.footballList.isEmpty())
				        datas.add(queryHotBean.footballList);
				        if(queryHotBean.basketBallList!=null&&!queryHotBean.basketBallList.isEmpty())
				        datas.add(queryHotBean.basketBallList);
				        notifyDataLoadCompletet();
			        }

			        @Override
			        public void queryHotFail(String respMsg) {
				        // A null or empty server message is replaced by a fixed default text
				        // before the toast.
				        respMsg = StringTool.isNull(respMsg) ? "获取数据失败,请稍后再试"
				                : respMsg;
				        UiTool.DisplayToast(baseUI.context, respMsg);
			        }
		        });
    }

	@Override
    protected int setPerRowSize() {
	    // setItemView also divides the screen width by this value, so every cell takes a third of
	    // the width.
	    return 3;
    }

	@Override
    protected int setPerPageLines() {
	    return 4;
    }

	/**
	 * Built once and then shared by every cell, with width equal to screen width / 3; for example,
	 * 1080 px gives 360 px cells.
	 */
	private LinearLayout.LayoutParams params;

	@Override
    protected View setItemView(View reUseView,int position, int type, LinearLayout parent) {
		if(params==null){
			int width =baseUI.getResources().getDisplayMetrics().widthPixels/setPerRowSize();
			params = new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		ViewHolder holder;
		View view;
		// A new cell is inflated and its views are cached in a ViewHolder tag; a reused cell gets
		// its holder back from that tag.
		if(reUseView==null){
			holder = new ViewHolder();
			view=View.inflate(baseUI, R.layout.find_tuijian_team_item,null);
			holder.iv_team_icon=(ImageView) view.findViewById(R.id.iv_team_icon);
			holder.tv_team_name=(TextView) view.findViewById(R.id.tv_team_name);
			holder.cb_sel=(CheckBox) view.findViewById(R.id.cb_select);
			view.setTag(holder);
		}else{
			view=reUseView;
			holder=(ViewHolder) view.getTag();
		}
		// type selects one sport list inside datas, and position selects the team within it.
		final TeamBean teamBean = datas.get(type)
		        .get(position);
		final int matchType=teamBean.matchType;
		holder.cb_sel.setChecked(teamBean.isFocus == 1);
		// The default logo is set first, so a reused cell does not show the previous team's logo
		// while the new one loads.
		holder.iv_team_icon
                .setImageDrawable(FindTool.S_defaultTeamBitmap);
		ImageBean logo=new ImageBean(teamBean.logoUrl, UiTool.dpToPx(baseUI, 100), UiTool.dpToPx(baseUI, 100), 0, 2);
		baseUI.getImageLoaderUtils().loadImage(logo, holder.iv_team_icon);
		holder.tv_team_name.setText(teamBean.name);
		// The cell attaches itself to the parent row here, using the shared width params.
		parent.addView(view, params);
        view.setOnClickListener(new View.OnClickListener() {
	        @Override
            public void onClick(View v) {
		        ViewHolder holder=(ViewHolder) v.getTag();
		        focus(holder, teamBean,matchType);
	        }
        });
		final View vi=view;
        // The checkbox toggles itself on click, so this resets it to the model's value and
        // forwards to the cell click; the checkmark only changes after the server confirms.
        holder.cb_sel.setOnClickListener(new View.OnClickListener() {
	        @Override
            public void onClick(View v) {
		       ((CheckBox) v).setChecked(teamBean.isFocus == 1);
		       vi.performClick();
	        }
        });
		return view;
	}
	
	/**
	 * If the team is currently followed (isFocus == 1), the request type is 0 (unfollow);
	 * otherwise it is 1 (follow). The member tool is created on first use.
	 */
	protected void focus(final ViewHolder holder, final TeamBean teamBean,final int matchType) {
    	if (mFindSnsMemberTool == null) {
    		mFindSnsMemberTool = new FindSnsMemberTool();
    	}
    	final int type = teamBean.isFocus == 1 ? 0 : 1;
    	mFindSnsMemberTool.memberFocus(baseUI,
    			baseUI.getNetConnect(), 1,
    			teamBean.teamId, type, matchType, new FindSnsMemberTool.MemberFocusCallBack() {
			@Override
			public void memberFocusSuccess(String respMsg) {
				// The model and checkbox change only here, so a failed request leaves the old
				// state showing.
				teamBean.isFocus = type == 1 ? 1 : 0;
				holder.cb_sel.setChecked(teamBean.isFocus == 1);
				UiTool.DisplayToast(baseUI.context, respMsg);
				if(callback!=null){
					callback.changeHasAttenStatus(true);
				}
			}
			@Override
			public void memberFocusFail(String respMsg) {
				respMsg = StringTool.isNull(respMsg) ? "操作失败"
						: respMsg;
				UiTool.DisplayToast(baseUI.context, respMsg);
			}
		});
    }
	
	/**
	 * Cached in each cell's tag so views are looked up once per inflated cell.
	 */
	private static class ViewHolder{
		public ImageView iv_team_icon;
		public TextView tv_team_name;
		public CheckBox cb_sel;
	}
	

}
