/*
 * Shows the signed-in user's own opinion posts about matches as a list, with a no-data panel when
 * the user is not logged in or has none. onCreateView builds the adapter, registers a local
 * broadcast receiver and, when logged in, requests the posts; the reply arrives in onDataLoaded,
 * which refills the shared listItem list and notifies the adapter. Each row shows the backed side,
 * league and date, both team logos, review state and the post text with emotion spans. Tapping a
 * row opens its detail screen, and long-pressing offers a popup that deletes the post on the
 * server and, on success, from listItem. An "action_send_opinion" broadcast or a call to refresh
 * clears the list and repeats the request.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.bet.control.tool.network.CommonServerCallback;
import com.cysabex.widget.matchcenter.module.OpinionBean;
import com.cysabex.widget.matchcenter.module.OpinionBean.Match;
import com.cysabex.widget.matchcenter.module.OpinionBean.Post;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.cysabex.widget.matchcenter.util.EmotionUtil;
import com.cysabex.widget.matchcenter.util.Utils;
import com.cysabex.widget.matchcenter.widget.PopupDialog;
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

/**
 * 我的观点
 */
public class OpinionFragment extends BaseMatchCenterFragment {
    /**
     * Request tag passed to getMyOpinion; onDataLoaded only handles replies whose returnCode
     * equals it.
     */
    private static final int RESULT_OPINION = 84;
    /**
     * Backing list for the adapter, created in onCreate and rebuilt by onDataLoaded, refresh and
     * the delete callback.
     */
    private List<ListItem> listItem;
    private BaseAdapter adapterOpinion;
    private ListView lv_opinion;
    /**
     * Decoded once in onCreate and shared as the placeholder for every host and guest logo in
     * every row.
     */
    private Bitmap defaultIcon;
    private View container_no_data;

    /**
     * Pairs a post with an id that is its index in the loaded server list; getItemId returns that
     * id.
     */
    class ListItem {
        public ListItem(int id, Post post) {
            this.id = id;
            this.post = post;
        }

        int id;
        Post post;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listItem = new ArrayList<ListItem>();
        defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.matchcenter_default_team_icon_host);
    }

    /**
     * Reloads the list when an "action_send_opinion" broadcast arrives, but only while the user is
     * logged in.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_send_opinion".equals(action) && UserTool.isLogin()) {
                refresh();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Registered each time the view is created and unregistered in onDestroyView, so
        // broadcasts are only handled while the view exists.
        LocalBroadcastManager.getInstance(baseUI.context).registerReceiver(receiver, new IntentFilter("action_send_opinion"));
        View view = inflater.inflate(R.layout.matchcenter_mine_opinion, null);
        lv_opinion = (ListView) view.findViewById(R.id.lv_opinion);
        lv_opinion.setAdapter(adapterOpinion = new BaseAdapter() {

            @Override
            public int getCount() {
                return listItem.size();
            }

            @Override
            public Object getItem(int position) {
                return listItem.get(position);
            }

            @Override
            public long getItemId(int position) {
                return listItem.get(position).id;
            }

            // Loads a logo as a 28dp by 28dp image, showing the default bitmap until the load
            // completes or when it fails.
            public void setIcon(String url, ImageView iv, Bitmap defaultIcon) {
                ImageBean imageBean = new ImageBean(url, defaultIcon, UiTool.dpToPx(baseUI.context, 28), UiTool.dpToPx(baseUI.context, 28), 0, 1);
                imageLoaderUtils.loadImage(imageBean, iv);
            }

            @Override
            public View getView(final int position, View convertView, final ViewGroup parent) {
                final ViewHolder holder;
                // Rows are recycled: a new row is inflated and its views cached in a ViewHolder
                // tag only when no convertView is offered.
                if (convertView == null) {
                    convertView = View.inflate(baseUI.context, R.layout.matchcenter_mine_opinion_item, null);
                    holder = new ViewHolder();
                    holder.tv_publish_time = (TextView) convertView.findViewById(R.id.tv_publish_time);
                    holder.tv_support_team = (TextView) convertView.findViewById(R.id.tv_support_team);
                    holder.tv_support_result = (TextView) convertView.findViewById(R.id.tv_support_result);
                    holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                    holder.iv_host_icon = (ImageView) convertView.findViewById(R.id.iv_host_icon);
                    holder.iv_guest_icon = (ImageView) convertView.findViewById(R.id.iv_guest_icon);
                    holder.tv_match_name = (TextView) convertView.findViewById(R.id.tv_match_name);
                    holder.tv_opinion_content = (TextView) convertView.findViewById(R.id.tv_opinion_content);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                final ListItem li = (ListItem) getItem(position);
                final Post post = li.post;
                final Match match = li.post.view;
                // A null publishTime becomes an empty string, so the text then starts with a space
                // before the fixed label.
                holder.tv_publish_time.setText(String.format("%s %s", StringTool.getDefultNotNullStr(post.publishTime, ""), "发表了观点:"));
                String team = null;
                String result = null;
                int color = Color.BLACK;
                // fcst picks the backed side: 0 shows the away team with "胜" in the away-win
                // colour, 1 shows "平局" with no team, 3 shows the host team with "胜" in the
                // host-win colour. Any other value leaves team and result null and the colour
                // black.
                switch (match.fcst) {
                case 0:
                    team = match.awayTeamName;
                    result = "胜";
                    color = getResources().getColor(R.color.matchcenter_data_ke_sheng);
                    break;
                case 1:
                    team = "";
                    result = "平局";
                    color = getResources().getColor(R.color.matchcenter_data_ping);
                    break;
                case 3:
                    team = match.hostTeamName;
                    result = "胜";
                    color = getResources().getColor(R.color.matchcenter_data_sheng);
                    break;
                }
                holder.tv_support_team.setText(team);
                holder.tv_support_result.setText(result);
                holder.tv_support_result.setTextColor(color);
                // Takes characters 5 through 9 of matchDateTime, so the string must have at least
                // 10 characters or substring throws.
                holder.tv_match_name.setText(String.format("%s %s", match.leagueName, match.matchDateTime.substring(5, 10)));
                // When matchType is 2 the logos are placed the other way round: the away logo goes
                // in the host slot and the host logo in the guest slot.
                if (match.matchType == 2) {
                    setIcon(match.awayTeamLogo, holder.iv_host_icon, defaultIcon);
                    setIcon(match.hostTeamLogo, holder.iv_guest_icon, defaultIcon);
                } else {
                    setIcon(match.hostTeamLogo, holder.iv_host_icon, defaultIcon);
                    setIcon(match.awayTeamLogo, holder.iv_guest_icon, defaultIcon);
                }
                String state = "";
                // Only status 0 ("审核中") and status 2 ("审核未通过") show a label; any other status
                // clears the label left over from a recycled row.
                switch (post.auditStatus) {
                case 0:
                    state = "审核中";
                    break;
                case 2:
                    state = "审核未通过";
                    break;
                }
                holder.tv_state.setText(state);
                holder.tv_opinion_content.setText(EmotionUtil.getSpannableString(baseUI.context, post.content));
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 观点详情
                        ActivityTool.forwardTarget(baseUI.context, "uikey_find_tiezi_detail", new String[][] { { "msgId", String.valueOf(post.id) } });
                    }
                });
                // Long-press builds a fresh popup with delete and cancel buttons, and returns true
                // so no click follows the long press.
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        final PopupDialog dialog = new PopupDialog(baseUI.context);
                        final View dialog_view = View.inflate(baseUI.context, R.layout.matchcenter_mine_opinion_op, null);
                        View btn_delete = dialog_view.findViewById(R.id.btn_delete);
                        btn_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MatchCenterServer ms = new MatchCenterServer(baseUI.context);
                                // Runs when the server answers the delete: the progress dialog is
                                // closed and only a respCode of "0000" removes the row.
                                ms.setServerCallback(new CommonServerCallback(baseUI.context) {
                                    @Override
                                    public void handleBean(int returnCode, BaseBean bean) {
                                        super.handleBean(returnCode, bean);
                                        cancelProgressDlg();
                                        Ro ro = bean.getRo();
                                        if ("0000".equals(ro.respCode)) {
                                            // Finds the row by post id. The loop breaks straight
                                            // after remove, because continuing a for-each over a
                                            // list changed inside it would throw
                                            // ConcurrentModificationException.
                                            for (ListItem li : listItem) {
                                                if (post.id == li.post.id) {
                                                    listItem.remove(li);
                                                    if (adapterOpinion != null) {
                                                        adapterOpinion.notifyDataSetChanged();
                                                    }
                                                    break;
                                                }
                                            }
                                            UiTool.DisplayToast(baseUI.context, "删除成功");
                                            // The popup closes only on success; on failure it
                                            // stays open and a toast shows the server message or
                                            // "删除失败".
                                            dialog.cancel();
                                        } else {
                                            UiTool.DisplayToast(baseUI.context, StringTool.getDefultNotNullStr(ro.respMesg, "删除失败"));
                                        }
                                    }
                                });
                                // The progress dialog opens before the request and is closed in
                                // handleBean.
                                showProgressDlg();
                                ms.deleteOpinion(post.id, 1);
                            }
                        });
                        View btn_cancel = dialog_view.findViewById(R.id.btn_cancel);
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        // Sizes the popup to the window's full width and to its height minus the
                        // status bar height, placed at offset 0, 0.
                        View view_decorview = baseUI.context.getWindow().getDecorView();
                        int offset = Utils.getStatusBarHeight(baseUI.context);
                        dialog.setPopupContentView(dialog_view, view_decorview.getWidth(), view_decorview.getHeight() - offset, 0, 0);
                        dialog.show();
                        return true;
                    }
                });
                return convertView;
            }
        });

        container_no_data = view.findViewById(R.id.container_no_data);
        // The no-data panel stays hidden while the first load runs and is shown at once when no
        // user is logged in, since no request is then made.
        container_no_data.setVisibility(View.GONE);
        if (!UserTool.isLogin()) {
            container_no_data.setVisibility(View.VISIBLE);
        } else {
            MatchCenterServer ms = getMatchCenterServer();
            // The reply reaches onDataLoaded tagged with RESULT_OPINION; the progress dialog is
            // shown here and closed there.
            ms.getMyOpinion(1, Integer.MAX_VALUE - 1, RESULT_OPINION);
            showProgressDlg(true);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(baseUI.context).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * 回调方法，服务请求返回后，在这里显示界面
     */
    @Override
    protected void onDataLoaded(int returnCode, BaseBean bean) {
        super.onDataLoaded(returnCode, bean);
        cancelProgressDlg();
        if (returnCode == RESULT_OPINION) {
            // The response message is parsed as JSON into an OpinionBean, and the old rows are
            // cleared before any branch runs.
            OpinionBean data = JSONObject.parseObject(bean.getRespMesg(), OpinionBean.class);
            listItem.clear();
            // A null parse result, or a respCode of "0000", counts as a normal reply. The rows are
            // filled only when the post list is non-empty; otherwise the no-data panel is shown.
            if (data == null || "0000".equals(data.getRo().respCode)) {
                if (data != null && data.snsMsgData != null && data.snsMsgData.list != null && data.snsMsgData.list.size() > 0) {
                    container_no_data.setVisibility(View.GONE);
                    for (int i = 0; i < data.snsMsgData.list.size(); i++) {
                        Post post = data.snsMsgData.list.get(i);
                        // Each post's index becomes its ListItem id, so the first post gets id 0,
                        // the next 1, and so on.
                        listItem.add(new ListItem(i, post));
                    }
                    if (adapterOpinion != null) {
                        adapterOpinion.notifyDataSetChanged();
                    }
                } else {
                    container_no_data.setVisibility(View.VISIBLE);
                }
            } else {
                // On an error reply the panel stays hidden, the list stays empty, and a toast
                // shows respMesg or "服务器响应失败".
                container_no_data.setVisibility(View.GONE);
                UiTool.DisplayToast(baseUI.context, StringTool.getDefultNotNullStr(data.getRo().respMesg, "服务器响应失败"));
            }
            if (adapterOpinion != null) {
                adapterOpinion.notifyDataSetChanged();
            }
        }
    }

    @Override
    public Fragment newInstance(Object... params) {
        // Always returns a new, empty fragment; params are not read.
        return new OpinionFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void reset() {
    }

    /**
     * Caches a row's child views so that getView looks each one up only once per inflated row.
     */
    class ViewHolder extends BaseBean {
        TextView tv_publish_time;
        TextView tv_support_team;
        TextView tv_support_result;
        TextView tv_state;
        ImageView iv_host_icon;
        ImageView iv_guest_icon;
        TextView tv_match_name;
        TextView tv_opinion_content;
    }

    @Override
    public void refresh() {
        // Empties the list and redraws it before the same request onCreateView makes, so old rows
        // vanish until onDataLoaded fills it again. No progress dialog is shown here.
        if (listItem != null) {
            listItem.clear();
        }
        if (adapterOpinion != null) {
            adapterOpinion.notifyDataSetChanged();
        }
        MatchCenterServer ms = getMatchCenterServer();
        ms.getMyOpinion(1, Integer.MAX_VALUE - 1, RESULT_OPINION);
    }
}
