/*
 * Backs an expandable list of teams in which every team is a group with no children, so only group
 * rows are drawn. Each row shows a logo, the team name and a follow button; setFocusBtn styles
 * that button and writes isFocus back into the team item. Clicking the follow button sends the
 * opposite follow state to the presenter when the user is logged in, and opens the login screen
 * otherwise. Clicking the row opens the team page, passing the team id, follow flag and the game
 * and league settings from the constructor.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.match.MatchTeamInfo;
import com.cysabex.widget.matchcenter.presenter.databank.DataBankMatchTeamFragPresenter;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;

import java.util.List;

/**
 * 球队数据 - 当季关注/ 同意season内 球队列表适配器
 */
public class DatabankTeamExlvAdapter extends BaseExpandableListAdapter {
    // 球队展示集合
    private List<MatchTeamInfo> dataList;

    // baseUI类（比赛/联赛）
    private BaseUI baseUI;

    // 表演者（关注按钮点击事件回调使用）
    private DataBankMatchTeamFragPresenter mDataBankMatchTeamFragPresenter;

    // 图片加载
    private ImageLoaderUtils imageLoaderUtils;

    // img
    private Bitmap defaultTeam;

    // 当前是什么类型的球队列表
    private int mGameType;
    /**
     * Together with mGameType, decides whether mLeagueId is added to the team page intent.
     */
    private int mLeagueType;
    // 联赛id
    private int mLeagueId;

    public DatabankTeamExlvAdapter(
            BaseUI baseUI,
            DataBankMatchTeamFragPresenter dtaBankMatchTeamFragPresenter,
            ImageLoaderUtils praUtils,
            int gameType,
            int leagueType,
            int leagueId) {
        this.baseUI = baseUI;
        this.mDataBankMatchTeamFragPresenter = dtaBankMatchTeamFragPresenter;
        this.imageLoaderUtils = praUtils;
        this.defaultTeam = BitmapFactory.decodeResource(baseUI.getResources(), R.drawable.matchcenter_databank_team_default_icon);
        this.mGameType= gameType;
        this.mLeagueType = leagueType;
        this.mLeagueId = leagueId;
    }

    /**
     * Stored by reference; setFocusBtn writes isFocus into these same items.
     */
    public void setDataList(List<MatchTeamInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Always zero, so no child view is ever requested and the null or zero child methods above are
     * never used for display.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Throws for an out-of-range position when the list is set; returns null only when no list
        // is set.
        return dataList == null ? null : dataList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_frag_match_team_listitem, null);
            holder.ivLogo = (ImageView)convertView.findViewById(R.id.ivItemLogoMatchTeamFrag);
            holder.tvName = (TextView)convertView.findViewById(R.id.tvItemNameMatchTeamFrag);
            holder.btnFollow = (View)convertView.findViewById(R.id.btnItemFollowMatchTeamFrag);
            holder.shellBtn = convertView.findViewById(R.id.shellBtnItemFollowMatchTeamFrag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // No null check on the list is needed here because getGroupCount returns 0 without it, so
        // no group view is requested.
        final MatchTeamInfo info = dataList.get(groupPosition);
        final int pos = groupPosition;
        // Resets to the default icon first so a recycled row does not keep the previous team's
        // logo while loading or when logoUrl is empty.
        holder.ivLogo.setImageResource(R.drawable.matchcenter_databank_team_default_icon);
        if (StringTool.isNotNull(info.logoUrl)) {
            // The logo is requested at 28dp by 28dp, converted to pixels for this device.
            ImageBean logoBean = new ImageBean(info.logoUrl, UiTool.dpToPx(baseUI.context, 28), UiTool.dpToPx(baseUI.context, 28), 0);
            imageLoaderUtils.loadImage(logoBean, holder.ivLogo);
        }
        holder.tvName.setText(info.name);
        // isFocus 1 means followed; any other value is treated as not followed.
        if (info.isFocus == 1) {
            setFocusBtn(holder.btnFollow, true, pos);
            // The shell button's tag holds the state shown, which the click listener reads to pick
            // the new state.
            holder.shellBtn.setTag(true);
        } else {
            setFocusBtn(holder.btnFollow, false, pos);
            holder.shellBtn.setTag(false);
        }
        // A new listener is set on each bind so it captures this position's info.
        holder.shellBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (UserTool.isLogin()) {
	                if (null != info) {
	                    // The tag is always a Boolean set above; followed sends 0 to unfollow,
	                    // otherwise 1 to follow.
	                    Boolean focusFlag = (Boolean)v.getTag();
	                    if (focusFlag) {
	                        // 当前是关注状态
	                        mDataBankMatchTeamFragPresenter.onFocusStatChanged(info.teamId, 0);
	                    } else {
	                        // 当前是未关注状态
	                        mDataBankMatchTeamFragPresenter.onFocusStatChanged(info.teamId, 1);
	                    }
	                }
            	} else {
            		// Not logged in: opens the login screen and no change is sent to the
            		// presenter.
            		ActivityTool.toLoginUi(baseUI);
            	}
            }
        });
        // The row click reads info.isFocus when clicked, so it reflects the value setFocusBtn last
        // wrote.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("teamId", info.teamId);
                intent.putExtra("isFocus", (info.isFocus == 1));
                intent.putExtra("gameType", mGameType);
                intent.putExtra("leagueType", mLeagueType);
                // leagueId is sent only when game type is 2 and league type is 1.
                if (mGameType == 2 && mLeagueType == 1) {
                    intent.putExtra("leagueId", mLeagueId);
                }
                ActivityTool.forwardTarget(baseUI.context, "uikey_match_team_home", intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Restyles the button for the given state and writes the same state into the item at position,
     * which must be a valid index.
     */
    private void setFocusBtn(View btn, boolean flag, int position) {
        ImageView iv = (ImageView)btn.findViewById(R.id.ivItemFocusMatchTeamFrag);
        TextView tv = (TextView)btn.findViewById(R.id.tvItemFocusMatchTeamFrag);
        if (flag) {
            btn.setBackgroundResource(R.drawable.matchcenter_databank_followed_btn_stroke_bg_sel);
            iv.setImageDrawable(baseUI.getResources().getDrawable(R.drawable.matchcenter_databank_focused));
            tv.setText("已关注");
            tv.setTextColor(baseUI.getResources().getColor(R.color.followBtnSel));
            // The inner button's tag is also set, but the click listener reads the tag on
            // shellBtn.
            btn.setTag(true);
            // 联动数据发生改变
            dataList.get(position).isFocus = 1;
        } else {
            btn.setBackgroundResource(R.drawable.matchcenter_databank_followed_btn_stroke_bg_norm);
            iv.setImageDrawable(baseUI.getResources().getDrawable(R.drawable.matchcenter_databank_focus_entry));
            tv.setText("关注");
            tv.setTextColor(baseUI.getResources().getColor(R.color.followBtnNorm));
            btn.setTag(false);
            // 联动信息发生改变
            dataList.get(position).isFocus = 0;
        }
    }

    private class ViewHolder {
        ImageView ivLogo;
        TextView tvName;
        View btnFollow;
        View shellBtn;
    }
}
