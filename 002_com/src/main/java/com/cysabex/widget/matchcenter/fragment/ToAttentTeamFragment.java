/*
 * Shows a team picker for following teams, with a football/basketball switch, a list of team
 * groups, a grid of teams and a strip of followed-team icons. Loading starts with getFootBallTeams
 * or getBasketBallTeams, whose two responses arrive in onDataLoaded: the group response fills
 * listGroup and then fetches the teams of the group at selectGroup, and the followed-team response
 * replaces listAttentTeam. Tapping a group or a team calls the server through its own callback,
 * then calls update(), which redraws all three areas from listGroup, selectGroup and
 * listAttentTeam. update() relies on both adapters, which are created in onCreateView.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.AttentTeamBean;
import com.cysabex.widget.bet.control.tool.network.CommonServerCallback;
import com.cysabex.widget.matchcenter.module.TeamGroupBean;
import com.cysabex.widget.matchcenter.module.TeamsInGroupBean;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.util.ViewUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.Ro;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.ImageUtil;
import com.velteren.common.util.newimage.ImageBean;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on any team sets clicked, and onDestroy uses that flag to send a home refresh
 * notification.
 */
public class ToAttentTeamFragment extends BaseMatchCenterFragment {

    private RadioButton rb_type_foot;
    private RadioButton rb_type_basket;
    private ViewGroup container_icon;
    protected ListView lv_kinds;
    protected ViewGroup container_children;

    protected BaseAdapter adapterKinds;
    protected BaseAdapter adapterItems;
    /**
     * Number of team cells per row that updateChildren builds in the grid.
     */
    protected int numColums = 3;
    /**
     * Index into listGroup of the highlighted group; adapterItems reads its teams through this
     * index.
     */
    protected int selectGroup = 0;
    /**
     * Groups of the current sport, rebuilt only when a group response has at least one group.
     */
    List<GroupItem> listGroup = new ArrayList<>();
    /**
     * Followed teams shown as icons; the reference is replaced by each followed-team response.
     */
    List<AttentTeamBean.Team> listAttentTeam = new ArrayList<>();
    /**
     * Placeholder bitmap passed to each team's ImageBean, decoded once in onCreateView.
     */
    private Bitmap defaultIcon;
    /**
     * Request codes that send the group and followed-team responses to matching branches of
     * onDataLoaded.
     */
    private static final int RESULT_TEAM_GROUP = 1;
    private static final int RESULT_ATTENT_TEAM = 2;
    /**
     * Passed to attentTeam; that response is handled by its own callback.
     */
    private static final int RESULT_ATTENT = 94;
    private Button btn_back;
    private TextView tv_title;
    private RadioGroup rg_type_switch;
    /**
     * Selects the sport code sent with group-team requests, 2 for basketball and 1 otherwise, and
     * is passed to attentTeam.
     */
    private boolean isBasket;
    private TextView tv_attent_txt;
    private boolean clicked=false;
    /**
     * Defaults to 1; a GAME_TYPE argument of 2 makes the screen start on basketball.
     */
    private int mGameType = 1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read first. The football load starts here only for a football start.
        // A basketball start is handled later, when its radio button gets checked.
        Bundle data = getArguments();
        if(data!=null) {
           mGameType= data.getInt("GAME_TYPE");
        }
        if (mGameType != 2) {
            getFootBallTeams();
        }
        isBasket = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.matchcenter_to_attent_team, null);
        btn_back = (Button) view.findViewById(R.id.btn_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        rg_type_switch = (RadioGroup) view.findViewById(R.id.rg_type_switch);
        rb_type_foot = (RadioButton) view.findViewById(R.id.rb_type_foot);
        rb_type_basket = (RadioButton) view.findViewById(R.id.rb_type_basket);
        container_icon = (ViewGroup) view.findViewById(R.id.container_icon);
        tv_attent_txt = (TextView) view.findViewById(R.id.tv_attent_txt);
        lv_kinds = (ListView) view.findViewById(R.id.lv_kinds);
        container_children = (ViewGroup) view.findViewById(R.id.container_children);
        // Decoded here, before any team cell is built, because the team adapter passes it as the
        // placeholder.
        defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.matchcenter_default_team_icon_host);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseUI.finish();
            }
        });
        tv_title.setText("选择球队");
        rg_type_switch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A new sport brings a new group list, so the highlight goes back to the first
                // group.
                selectGroup = 0;
                if (rb_type_foot.getId() == checkedId) {
                    rb_type_foot.setTextColor(Color.parseColor("#FFFFFFFF"));
                    rb_type_basket.setTextColor(Color.parseColor("#FF666666"));
                    getFootBallTeams();
                    isBasket = false;
                } else if (rb_type_basket.getId() == checkedId) {
                    rb_type_foot.setTextColor(Color.parseColor("#FF666666"));
                    rb_type_basket.setTextColor(Color.parseColor("#FFFFFFFF"));
                    getBasketBallTeams();
                    isBasket = true;
                }
            }
        });
        // Left-hand group list: each row shows "title(count)" and is highlighted when its position
        // equals selectGroup.
        lv_kinds.setAdapter(adapterKinds = new BaseAdapter() {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                final GroupItem gi = listGroup.get(position);
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.matchcenter_select_group, null);
                }
                View line_top = convertView.findViewById(R.id.line_top);
                // The first row hides its top divider, so the list has no line above it.
                line_top.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                tv_name.setText(String.format("%s(%d)", gi.group.titleDesc, gi.group.count));
                if (position == selectGroup) {
                    tv_name.setBackgroundColor(0xFFFFFFFF);
                    tv_name.setTextColor(0xFF2EB570);
                } else {
                    tv_name.setBackgroundColor(0xFFF2F2F2);
                    tv_name.setTextColor(0xFF666666);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped group becomes the source of the team grid before anything is
                        // reloaded.
                        selectGroup = position;
                        if (gi.listChild != null) {
                            // Clearing first makes the size check below always true, so every tap
                            // refetches the group's teams.
                            gi.listChild.clear();
                        }
                        if (gi.listChild == null || gi.listChild.size() <= 0) {
                            MatchCenterServer matchCenterServer = new MatchCenterServer(context);
                            matchCenterServer.setServerCallback(new CommonServerCallback(context) {
                                @Override
                                public void handleBean(int returnCode, BaseBean bean) {
                                    super.handleBean(returnCode, bean);
                                    logD("handleBean:" + bean.getRespMesg());
                                    TeamsInGroupBean teamsInGroupBean = JSONObject.parseObject(bean.getRespMesg(), TeamsInGroupBean.class);
                                    // A new list replaces the old one, so each response shows only
                                    // the teams it returns.
                                    gi.listChild = new ArrayList<ChildItem>();
                                    for (TeamsInGroupBean.Team team : teamsInGroupBean.teamList) {
                                        gi.listChild.add(new ChildItem(team, team.isFocus != 0));
                                    }
                                    update();
                                    cancelProgressDlg();
                                }
                            });
                            showProgressDlg();
                            matchCenterServer.getTeamsByGroupId(gi.group.id, 1, isBasket?2:1);
                        }
                        // Runs before the response arrives: the new highlight and an empty grid
                        // show at once, and the callback redraws when the teams arrive.
                        update();
                    }
                });
                return convertView;
            }

            @Override
            public Object getItem(int position) {
                return listGroup.get(position);
            }

            @Override
            public int getCount() {
                return listGroup.size();
            }

            @Override
            public long getItemId(int position) {
                return position;
            }
        });
        // Source of the team grid, always reading the children of listGroup at selectGroup;
        // getCount needs that group to exist and its listChild to be non-null.
        adapterItems = new BaseAdapter() {
            @Override
            public int getCount() {
                return listGroup.get(selectGroup).listChild.size();
            }

            @Override
            public Object getItem(int position) {
                return listGroup.get(selectGroup).listChild.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.matchcenter_select_child, null);
                }
                final ChildItem childItem = listGroup.get(selectGroup).listChild.get(position);
                TextView tv_team_name = (TextView) convertView.findViewById(R.id.tv_team_name);
                tv_team_name.setText(childItem.team.name);
                final ImageView iv_team_icon = (ImageView) convertView.findViewById(R.id.iv_team_icon);
                // The placeholder shows until the remote logo loads into the view.
                iv_team_icon.setImageResource(R.drawable.matchcenter_default_team_icon_host);
                ImageBean bean = new ImageBean(childItem.team.logoPath, defaultIcon, UiTool.dpToPx(context, 30), UiTool.dpToPx(context, 30), 0, 1);
                imageLoaderUtils.loadImage(bean, iv_team_icon);
                CheckBox cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
                cb_select.setChecked(childItem.select);
                // The checkbox only shows childItem.select; the row click below does the following
                // or unfollowing.
                cb_select.setClickable(false);
                cb_select.setEnabled(false);
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(clicked==false){
                            clicked=true;
                        }
                        // Flips the current state: isFocus 0 gives op 1 (follow), any other value
                        // gives op 0 (unfollow).
                        final int op = childItem.team.isFocus == 0 ? 1 : 0;
                        MatchCenterServer matchCenterServer = new MatchCenterServer(context);
                        matchCenterServer.setServerCallback(new CommonServerCallback(context) {
                            @Override
                            public void handleBean(int returnCode, BaseBean bean) {
                                super.handleBean(returnCode, bean);
                                cancelProgressDlg();
                                BaseBean respBean = JSONObject.parseObject(bean.getRespMesg(), BaseBean.class);
                                Ro ro = respBean.getRo();
                                String opDesc = op == 0 ? "取消关注" : "关注";
                                // Only respCode "0000" counts as success; any other code shows the
                                // server message, or a default failure text when that is empty.
                                if ("0000".equals(ro.respCode)) {
                                    UiTool.DisplayToast(context, opDesc + "成功");
                                    // Local state is flipped as well, so the next tap on the same
                                    // team sends the opposite operation.
                                    childItem.select = MatchUtil.isAttent(op);
                                    childItem.team.isFocus = op;
                                    update();
                                    // Tells local listeners that a follow state changed, with the
                                    // new state in the isFocus extra.
                                    Intent intent = new Intent("action_team_attention");
                                    intent.putExtra("isFocus", MatchUtil.isAttent(op));
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                    // After a successful change the followed-team list is fetched
                                    // again, and its callback redraws the icon strip.
                                    MatchCenterServer ms = new MatchCenterServer(context);
                                    ms.setServerCallback(new CommonServerCallback(context) {
                                        @Override
                                        public void handleBean(int returnCode, BaseBean bean) {
                                            super.handleBean(returnCode, bean);
                                            // A response that fails to parse leaves listAttentTeam
                                            // and the icon strip as they were.
                                            try {
                                                Log.i("attent_team", bean.getRespMesg());
                                                AttentTeamBean attentTeamBean = JSONObject.parseObject(bean.getRespMesg(), AttentTeamBean.class);
                                                updateAttentTeamList(attentTeamBean);
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                    ms.getAttentTeam(1);
                                } else {
                                    UiTool.DisplayToast(context, StringTool.getDefultNotNullStr(ro.respMesg, opDesc + "失败"));
                                }
                            }
                        });
                        Log.i("attent_team_send", "teamId:" + childItem.team.teamId + " isAttent:" + MatchUtil.isAttent(op) + " isBasket:" + isBasket);
                        matchCenterServer.attentTeam(childItem.team.teamId, MatchUtil.isAttent(op), RESULT_ATTENT, isBasket);
                        // The dialog opens after the request is sent and is closed in the first
                        // line of the callback.
                        showProgressDlg(true);
                        // Redraws the icon strip from the current listAttentTeam; the new count
                        // appears only once the refetch above returns.
                        updateIconContainer();
                    }


                });
                return convertView;
            }
        };
        // Checked only after the listener and both adapters exist, so the listener loads
        // basketball; onCreate skipped the football load for this case.
        if(mGameType == 2) {
            rb_type_basket.setChecked(true);
        }
        return view;
    }
    private void updateAttentTeamList(){

    }

    @SuppressWarnings("unchecked")
	@Override
    protected void onDataLoaded(int returnCode, BaseBean bean) {
        super.onDataLoaded(returnCode, bean);
        // Runs for either response code, so whichever response arrives first closes the dialog.
        cancelProgressDlg();
        if (returnCode == RESULT_TEAM_GROUP) {
            TeamGroupBean teamGroupBean = JSONObject.parseObject(bean.getRespMesg(), TeamGroupBean.class);
            if (teamGroupBean != null) {
                if ("0000".equals(teamGroupBean.getRo().respCode)) {
                    if (teamGroupBean.titleList != null && teamGroupBean.titleList.size() > 0) {
                        // Groups are replaced only when the response has at least one; an empty
                        // list leaves the old groups and shows a toast.
                        listGroup.clear();
                        for (TeamGroupBean.Group group : teamGroupBean.titleList) {
                            final GroupItem groupItem = new GroupItem(group);
                            listGroup.add(groupItem);
                            if (adapterKinds != null)
                                adapterKinds.notifyDataSetChanged();
                        }
                        // selectGroup is 0 after a sport switch and on the first load, so this
                        // fetches the first group's teams.
                        final GroupItem firstGroupItem = listGroup.get(selectGroup);
                        MatchCenterServer matchCenterServer = new MatchCenterServer(context);
                        matchCenterServer.setServerCallback(new CommonServerCallback(context) {
                            @Override
                            public void handleBean(int returnCode, BaseBean bean) {
                                super.handleBean(returnCode, bean);
                                logD("handleBean:" + bean.getRespMesg());
                                TeamsInGroupBean teamsInGroupBean = JSONObject.parseObject(bean.getRespMesg(), TeamsInGroupBean.class);
                                firstGroupItem.listChild = new ArrayList<ChildItem>();
                                for (TeamsInGroupBean.Team team : teamsInGroupBean.teamList) {
                                    firstGroupItem.listChild.add(new ChildItem(team, team.isFocus != 0));
                                }
                                update();
                            }
                        });
                        // No progress dialog is shown for this request; update() in the callback
                        // draws the grid.
                        matchCenterServer.getTeamsByGroupId(firstGroupItem.group.id, 1,isBasket?2:1);
                    } else {
                        UiTool.DisplayToast(context, "暂无球队数据");
                    }
                } else {
                    // Any response code other than "0000" shows the server's own message.
                    UiTool.DisplayToast(context, teamGroupBean.getRo().respMesg);
                }
            } else {
                UiTool.DisplayToast(context, "服务器响应失败");
            }
        } else if (RESULT_ATTENT_TEAM == returnCode) {
            Log.i("attent_team", bean.getRespMesg());
            AttentTeamBean attentTeamBean = JSONObject.parseObject(bean.getRespMesg(), AttentTeamBean.class);
            updateAttentTeamList(attentTeamBean);
        }
    }

    private void updateAttentTeamList(AttentTeamBean attentTeamBean) {
        // Reads teamDataPage.list straight from the response; a null list is drawn as zero icons
        // below.
        listAttentTeam = attentTeamBean.teamDataPage.list;
        updateIconContainer();
    }

    private void updateIconContainer() {
        // Before the icon container exists, only the count label is set to zero.
        if (container_icon == null) {
            tv_attent_txt.setText("已关注(0)");
            return;
        }
        final List<String> listIconPath = new ArrayList<String>();
        // A null or empty list gives no icons and a count of 0.
        if (listAttentTeam != null && listAttentTeam.size() > 0) {
            for (AttentTeamBean.Team team : listAttentTeam) {
                listIconPath.add(team.logoUrl);
            }
        }
        tv_attent_txt.setText(String.format("已关注(%d)", listIconPath.size()));
        // The adapter serves a snapshot of logo URLs made on this call, so later changes to
        // listAttentTeam need another call here.
        ViewUtil.setupViewByAdapter(container_icon, new BaseAdapter() {
            @Override
            public int getCount() {
                return listIconPath.size();
            }

            @Override
            public Object getItem(int position) {
                return listIconPath.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.matchcenter_mine_attent_match_small_icon, null);
                }
                String url = (String) getItem(position);
                final ImageView iv = (ImageView) convertView.findViewById(R.id.iv_icon);
                iv.setImageResource(R.drawable.matchcenter_default_team_icon_host);
                ImageUtil.loadSDBitmap(context, url, 1, new ImageUtil.SDCImageCallback() {

                    @Override
                    public void imageLoad(Bitmap bitmap) {
                        // A null or recycled bitmap falls back to the placeholder icon.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            iv.setImageBitmap(bitmap);
                        } else {
                            iv.setImageResource(R.drawable.matchcenter_default_team_icon_host);
                        }
                    }
                });
                return convertView;
            }
        });

    }

    /**
     * Full redraw: group highlight, team grid, then the followed-icon strip.
     */
    public void update() {
        adapterKinds.notifyDataSetChanged();
        updateChildren();
        updateIconContainer();
    }

    /**
     * Rebuilds the team grid from scratch, starting a new horizontal row every numColums teams;
     * with 7 teams and 3 columns, rows start at i = 0, 3 and 6 and hold 3, 3 and 1 teams.
     */
    public void updateChildren() {
        if (container_children != null) {
            container_children.removeAllViews();
        }
        for (int i = 0; i < adapterItems.getCount(); i++) {
            if (i % numColums == 0) {
                LinearLayout line = new LinearLayout(context);
                // Divider settings are applied only on API 11 and above; earlier versions get rows
                // without dividers.
                if (Build.VERSION.SDK_INT >= 11) {
                    line.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
                    line.setDividerDrawable(getResources().getDrawable(R.drawable.matchcenter_common_divider_ver));
                }
                container_children.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // The team goes into the last row added, which is the row opened at the latest
            // multiple of numColums.
            ViewGroup lineContainer = (ViewGroup) container_children.getChildAt(container_children.getChildCount() - 1);
            // A null convertView makes the adapter inflate a new cell for every team.
            View childView = adapterItems.getView(i, null, null);
            lineContainer.addView(childView);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) childView.getLayoutParams();
            // Each cell gets an equal share of the container width less 2dp; with 302px wide and
            // 2dp equal to 2px, each of 3 cells is 100px.
            lp.width = (container_children.getWidth() - UiTool.dpToPx(context, 2)) / numColums;
        }
    }

    /**
     * Holds one group and its team list; listChild starts empty and is replaced when that group's
     * teams load.
     */
    public class GroupItem {

        public List<ToAttentTeamFragment.ChildItem> listChild = new ArrayList<ToAttentTeamFragment.ChildItem>();
        public TeamGroupBean.Group group;

        public GroupItem(TeamGroupBean.Group group) {
            this.group = group;
        }

        @Override
        public boolean equals(Object o) {
            // Two group items are equal when their group ids match.
            GroupItem other = (GroupItem) o;
            return group.id == other.group.id;
        }
    }

    /**
     * One team cell; select starts as isFocus != 0 from the server and is updated after a
     * successful follow or unfollow.
     */
    public class ChildItem {

        public TeamsInGroupBean.Team team;
        public boolean select;

        public ChildItem(TeamsInGroupBean.Team team) {
            this.team = team;
        }

        public ChildItem(TeamsInGroupBean.Team team, boolean select) {
            this.team = team;
            this.select = select;
        }
    }

    /**
     * Asks for football groups (sport code 1) and for the followed teams; both responses reach
     * onDataLoaded by request code.
     */
    private void getFootBallTeams() {
        showProgressDlg();
        getMatchCenterServer().getAllTeamGroup(RESULT_TEAM_GROUP, 1);
        getMatchCenterServer().getAttentTeam(RESULT_ATTENT_TEAM);
    }

    /**
     * Same as the football load with sport code 2; the followed-team request is identical.
     */
    private void getBasketBallTeams() {
        showProgressDlg();
        getMatchCenterServer().getAllTeamGroup(RESULT_TEAM_GROUP, 2);
        getMatchCenterServer().getAttentTeam(RESULT_ATTENT_TEAM);
    }

    @Override
    public void onDestroy() {
        // The notification is sent only if a team was tapped on this screen, whether or not the
        // request succeeded.
        if(clicked==true){
            LocalLocalReceiverTool.notifyegisMsg(context.getApplicationContext(), "com.find.home_refresh");
        }
        super.onDestroy();
    }

    @Override
    public Fragment newInstance(Object... params) {
        // Ignores params and returns a new instance with no arguments, so it starts as football.
        return new ToAttentTeamFragment();
    }

    @Override
    public void reset() {

    }

    @Override
    public void refresh() {

    }

}
