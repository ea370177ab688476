/*
 * Shows the odds-change history of a match with two lists: a left list of companies taken from the
 * arguments, and a right column of odds rows for the selected company. Clicking a company fetches
 * its rows once through requestChangeDetail and parseListOddsDetail. Each record becomes a
 * ChildItem with a pre-match time label and up/down states, cached in that company's GroupItem.
 * update() refreshes the company list and rebuilds the rows from adapterItems, which reads the
 * group at selectGroup. On the first draw the preselected company is clicked in code to start the
 * initial load.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.bet.control.tool.network.CommonServerCallback;
import com.cysabex.widget.matchcenter.module.OddsChangeDetailBean;
import com.cysabex.widget.matchcenter.module.OddsChangeDetailBean.BasketOdds;
import com.cysabex.widget.matchcenter.module.OddsChangeItem;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.cysabex.widget.matchcenter.util.TimeUtil;
import com.cysabex.widget.matchcenter.util.ViewUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.matchcenter.domain.OddsCompany;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BasketEuropeOddsChangeDetailFragment extends BaseMatchCenterFragment {
    /**
     * Index into listGroup of the shown company; both adapters read it, so it must stay within
     * listGroup's range.
     */
    private int selectGroup = 0;
    private List<GroupItem> listGroup = new ArrayList<GroupItem>();
    private View btn_back;
    private TextView tv_title;
    private ListView lv_kinds;
    private BaseAdapter adapterKinds, adapterItems;
    private ViewGroup container_children;
    private View devider_group_child;
    protected long betId;
    private String matchTime;

    /**
     * Hook that sends the detail request for one company; the reply goes to the callback set on
     * mcServer, a new server created for each click. Subclasses can override it to use another
     * request.
     */
    protected void requestChangeDetail(MatchCenterServer mcServer, long companyId, int resultCode) {
        mcServer.getBKEuropeOddsChangeDetail(betId, companyId, resultCode);
    }

    /**
     * Returns null when the message doesn't parse; the caller treats null as zero rows.
     */
    protected List<BasketOdds> parseListOddsDetail(String respMesg) {
        List<BasketOdds> listDetail;
        try {
            OddsChangeDetailBean bean = JSONObject.parseObject(respMesg, OddsChangeDetailBean.class);
            listDetail = bean.detailList;
        } catch (Exception e) {
            listDetail = null;
            e.printStackTrace();
        }
        return listDetail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        // The id may be stored as a long or an int, and Bundle returns 0 for the type that doesn't
        // match, so the max picks the stored value. For example, an int 123 gives getLong 0 and
        // getInt 123, so betId is 123.
        betId = Math.max(b.getLong("betId"), b.getInt("betId"));
        matchTime = b.getString("matchTime");

        List<OddsCompany> listAllCompany = (List<OddsCompany>) b.getSerializable("list_odds_company");
        if (listAllCompany != null && listAllCompany.size() > 0) {
            int selCompanyId = b.getInt("selectCompanyId", 0);
            if (selCompanyId > 0) {
                // There is no break, so if several companies share the id the last one is
                // selected; with no match selectGroup stays 0.
                for (int i = 0; i < listAllCompany.size(); i++) {
                    OddsCompany company = listAllCompany.get(i);
                    if (company.companyId == selCompanyId) {
                        selectGroup = i;
                    }
                }
            }

            if (listGroup == null) {
                listGroup = new ArrayList<GroupItem>();
            }
            listGroup.clear();
            // Creates one group per company in argument order, each with an empty child list,
            // which marks it as not yet loaded.
            for (OddsCompany company : listAllCompany) {
                GroupItem gi = new GroupItem();
                gi.company = company;
                gi.listChild = new ArrayList<ChildItem>();

                listGroup.add(gi);
            }
        }
    }

    protected String[] getListHeadText() {
        return new String[]{"公司", "客胜", "Ex", "主胜", "更新时间"};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.matchcenter_odds_change_detail, null);

        if (devider_group_child != null) {
            devider_group_child.setVisibility(View.GONE);
        }

        String[] textHead = getListHeadText();

        TextView tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
        tv_company_name.setText(textHead[0]);

        ViewGroup container_col = (ViewGroup) view.findViewById(R.id.container_col);
        // Column child 1 is hidden and each other child i takes header i+1: child 0 gets header 1,
        // child 2 header 3, child 3 header 4, so header 2 is never shown.
        for (int i = 0; i < container_col.getChildCount(); i++) {
            TextView child = (TextView) container_col.getChildAt(i);
            if (i == 1) {
                child.setVisibility(View.GONE);
            } else {
                child.setText(textHead[i + 1]);
            }
        }

        btn_back = view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                baseUI.finish();
            }
        });

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(getTitle());

        lv_kinds = (ListView) view.findViewById(R.id.lv_kinds);
        lv_kinds.setAdapter(adapterKinds = new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final GroupItem gi = listGroup.get(position);

                if (convertView == null) {
                    convertView = View.inflate(baseUI.context, R.layout.matchcenter_select_group, null);
                }

                TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                tv_name.setText(gi.company.companyName);
                if (position == selectGroup) {
                    tv_name.setBackgroundColor(0xffffffff);
                    tv_name.setTextColor(0xff2eb570);
                } else {
                    tv_name.setBackgroundColor(0xfff2f2f2);
                    tv_name.setTextColor(0xff666666);
                }

                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return listGroup.get(position);
            }

            @Override
            public int getCount() {
                return listGroup.size();
            }
        });
        lv_kinds.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectGroup = position;
                final GroupItem gi = (GroupItem) adapterKinds.getItem(position);
                // A group is fetched only while its child list is empty, so loaded companies come
                // from the cache and a failed or empty load is tried again on the next click.
                if (gi.listChild == null || gi.listChild.size() <= 0) {
                    MatchCenterServer mcServer = new MatchCenterServer(baseUI.context);
                    mcServer.setServerCallback(new CommonServerCallback(baseUI.context) {

                        @Override
                        public void handleNetError() {
                            super.handleNetError();

                            cancelProgressDlg();
                        }

                        @Override
                        public void handleBeanNull() {
                            super.handleBeanNull();

                            cancelProgressDlg();
                        }

                        // gi is captured, so rows land in the company that was clicked even if
                        // another is selected before the reply arrives; update() then redraws
                        // whichever is selected.
                        @Override
                        public void handleBean(int cmdId, BaseBean bean) {
                            super.handleBean(cmdId, bean);

                            cancelProgressDlg();

                            if ("0000".equals(bean.getRo().respCode)) {
                                List<BasketOdds> listOddsDetail = parseListOddsDetail(bean.getRespMesg());

                                gi.listChild = new ArrayList<ChildItem>();
                                // A null parse result gives zero iterations, which leaves an empty
                                // list and shows the no-data toast.
                                for (int i = 0, size = listOddsDetail == null ? 0 : listOddsDetail.size(); i < size; i++) {
                                    BasketOdds odds = listOddsDetail.get(i);

                                    long matchTimeMillis = TimeUtil.parseDateToMillis(matchTime, "yyyy-MM-dd HH:mm");
                                    long createTimeMillis = TimeUtil.parseDateToMillis(odds.createTime, "yyyy-MM-dd HH:mm");
                                    String createTime;
                                    if (matchTimeMillis > 0 && createTimeMillis > 0) {
                                        // The label gives the gap between match time and record
                                        // time in at most two units. Days and hours are added
                                        // whenever non-zero; minutes only when fewer than two
                                        // units are present. So 1 day 3 h 20 min shows day and
                                        // hour, and 0 days 2 h 15 min shows hour and minute. If
                                        // either time fails to parse to a positive value, the raw
                                        // createTime is shown.
                                        int[] timeInterval = TimeUtil.getDayHourMinute(Math.abs(matchTimeMillis - createTimeMillis));
                                        int day = timeInterval[0];
                                        int hour = timeInterval[1];
                                        int minute = timeInterval[2];

                                        StringBuffer sb_createTime = new StringBuffer();
                                        sb_createTime.append("赛前");
                                        int count = 0;
                                        if (day > 0) {
                                            sb_createTime.append(day + "天");
                                            count++;
                                        }
                                        if (hour > 0) {
                                            sb_createTime.append(hour + "时");
                                            count++;
                                        }
                                        if (minute > 0 && count < 2) {
                                            sb_createTime.append(minute + "分");

                                        }
                                        createTime = sb_createTime.toString();
                                    } else {
                                        createTime = odds.createTime;
                                    }
                                    // The first record in server order always gets the fixed
                                    // opening label instead of a time.
                                    if (i == 0) {
                                        createTime = "初赔";
                                    }

                                    // Lose-side odds go into item0, shown in the win column, and
                                    // win-side odds into item2. The states are swapped the same
                                    // way, so each value keeps its own arrow.
                                    ChildItem item = new ChildItem(new OddsChangeItem(odds.loseOdds, "", odds.winOdds, createTime));
                                    item.winState = odds.loseState;
                                    item.loseState = odds.winState;

                                    gi.listChild.add(item);
                                }

                                // Reversed, so the record given the opening label ends up at the
                                // bottom of the list.
                                Collections.reverse(gi.listChild);

                                update();

                                if (gi.listChild == null || gi.listChild.size() <= 0) {
                                    UiTool.DisplayToast(context, "暂无数据");
                                }
                            } else {
                                UiTool.DisplayToast(context, StringTool.getDefultNotNullStr(bean.getRo().respMesg, "数据解析错误"));
                            }
                        }
                    });

                    showProgressDlg();
                    requestChangeDetail(mcServer, gi.company.companyId, 1);
                }

                // Runs at once, before any reply, so the new selection is highlighted and its
                // cached rows, or none, show straight away.
                update();
            }
        });

        adapterItems = new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(baseUI.context, R.layout.matchcenter_odds_change_detail_list_childitem, null);
                }

                // Rows always come from the group at selectGroup, so changing the selection and
                // calling update switches the whole column.
                ChildItem childItem = listGroup.get(selectGroup).listChild.get(position);
                OddsChangeItem odds = childItem.oddsChangeItem;
                TextView tv_odds_win = (TextView) convertView.findViewById(R.id.tv_odds_win);
                TextView tv_odds_draw = (TextView) convertView.findViewById(R.id.tv_odds_draw);
                TextView tv_odds_lose = (TextView) convertView.findViewById(R.id.tv_odds_lose);

                tv_odds_draw.setVisibility(View.GONE);

                // A 0 at index 0 or 2 forces state 0 for that column, so the value shows without
                // an arrow; index 1 is not read here.
                int[] handleGradientFlag = getHandleGradientFlag();

                tv_odds_win.setText(handleGradient(handleGradientFlag[0] == 0 ? 0 : childItem.winState, odds.item0));
                tv_odds_lose.setText(handleGradient(handleGradientFlag[2] == 0 ? 0 : childItem.loseState, odds.item2));

                TextView tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
                tv_create_time.setText(odds.time);

                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return listGroup.get(selectGroup).listChild.get(position);
            }

            @Override
            public int getCount() {
                return listGroup.get(selectGroup).listChild.size();
            }

            // state:0,均不变化；1，向上；2，向下
            protected CharSequence handleGradient(int state, String txt) {
                SpannableString ss;
                // A placeholder character is appended so the ImageSpan can draw the arrow in its
                // place. State 1 gives the up arrow with red text and state 2 the down arrow with
                // green; any other state gives grey text and cuts the placeholder off again.
                ss = new SpannableString(txt + "a");
                if (state == 1) {
                    ss.setSpan(new ImageSpan(getJianTouDrawable(R.drawable.matchcenter_icon_up)), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(0xffff2b55), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (state == 2) {
                    ss.setSpan(new ImageSpan(getJianTouDrawable(R.drawable.matchcenter_icon_down)), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(0xff2eb670), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ss.setSpan(new ForegroundColorSpan(0xff666666), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss = (SpannableString) ss.subSequence(0, ss.length() - 1);
                }
                return ss;
            }

            protected Drawable getJianTouDrawable(int drawableResource) {
                Drawable drawable = getResources().getDrawable(drawableResource);
                // ImageSpan draws the drawable within its bounds, so they are set to a 12dp square
                // here.
                drawable.setBounds(0, 0, UiTool.dpToPx(baseUI.context, 12), UiTool.dpToPx(baseUI.context, 12));
                return drawable;
            }
        };
        container_children = (ViewGroup) view.findViewById(R.id.container_children);

        // onPreDraw runs before every frame; firstFlag limits the work to the first one, which
        // clicks the preselected company once the layout exists. Returning true lets each draw go
        // ahead.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            private boolean firstFlag = true;

            @Override
            public boolean onPreDraw() {
                if (firstFlag) {
                    firstFlag = false;

                    if (!listGroup.isEmpty()) {
                        lv_kinds.performItemClick(null, selectGroup, 0);
                        lv_kinds.setSelection(selectGroup);
                    }
                }
                return true;
            }
        });

        return view;
    }

    @Override
    public Fragment newInstance(Object... params) {
        return null;
    }

    public String getTitle() {
        return "赔率变化详情";
    }

    public void update() {
        adapterKinds.notifyDataSetChanged();

        updateChildren();
    }

    public void updateChildren() {
        if (container_children != null) {
            // Old rows are removed first, then the container and the row adapter are passed to
            // ViewUtil.setupViewByAdapter.
            container_children.removeAllViews();
        }
        ViewUtil.setupViewByAdapter(container_children, adapterItems);
    }

    @Override
    public void reset() {
    }

    @Override
    public void refresh() {
    }

    /**
     * Per-column arrow switches, index 0 for the win column and 2 for the lose column; a subclass
     * can return 0 there to show plain values.
     */
    protected int[] getHandleGradientFlag() {
        return new int[]{1, 1, 1};
    }

    /**
     * Per-company cache of rows; an empty listChild means the company has not been loaded yet.
     */
    public class GroupItem {
        OddsCompany company;
        public List<ChildItem> listChild = new ArrayList<ChildItem>();
    }

    /**
     * winState belongs to the value in the win column, which comes from the record's loseState,
     * and loseState the other way round.
     */
    public class ChildItem {
        public int winState, loseState;// 0,均不变化；1，向上；2，向下
        OddsChangeItem oddsChangeItem;

        public ChildItem(OddsChangeItem oddsChangeItem) {
            this.oddsChangeItem = oddsChangeItem;
        }
    }
}
