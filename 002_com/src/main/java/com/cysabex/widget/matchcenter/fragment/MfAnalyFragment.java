/*
 * Shows one match's analysis as a list of two rows. A JSON response is fetched through
 * ZcDataGetter, the entry keyed by the match's bet id is copied into a ZQMFBean, and that bean
 * becomes the MfListItem rows drawn by an anonymous BaseAdapter. The match comes from the
 * constructor or setMatchBean, or from the "matchBean" argument restored in onCreate, and it must
 * be set before the JSON callback runs, because the callback reads its bet id and team names.
 * isZqmfBeanGetting marks a request in flight, so onCreateView starts another fetch only when no
 * bean is held and none is pending. Tapping a row flips its isBottomExpand flag and redraws the
 * list.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.ZQMFBean;
import com.cysabex.widget.matchcenter.util.Utils;
import com.cysabex.widget.matchcenter.util.datagetter.ZcDataGetter;
import com.cysabex.widget.matchcenter.view.FanSeekBar;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MfAnalyFragment extends BaseMatchCenterFragment {

    private ListView lvMfAnaly;
    private BaseAdapter adapterMfAnaly;

    /**
     * Holds the whole parsed response, keyed by bet id. getZQMFReason looks entries up here, so it
     * returns null until a response has parsed.
     */
    private JSONObject zqmfObj;
    /**
     * Holds the entry for the current match. It is null when nothing has been fetched yet or when
     * the response has no entry for this bet id.
     */
    private ZQMFBean zqmfBean;
    /**
     * Set to true at the start of initZqmfBean and cleared when its callback ends, whether it
     * succeeds or fails. onCreateView reads it to avoid a second request.
     */
    private boolean isZqmfBeanGetting = false;
    private ZcDataGetter zcDataGetter;

    private JjcAgainstBean.MatchBean matchBean;
    /**
     * Holds the rows the adapter shows. Each JSON result rebuilds it as either empty or exactly
     * two items: row 0 holds the result chances and row 1 a fixed split.
     */
    private List<MfListItem> listItemArray = new ArrayList<>();

    public MfAnalyFragment() {
    }

    /**
     * Stores the match in the field and in the arguments bundle, so a fragment recreated through
     * the no-argument constructor can get it back in onCreate. Because of putSerializable,
     * MatchBean must be Serializable.
     */
    public MfAnalyFragment(JjcAgainstBean.MatchBean matchBean) {
        this.matchBean = matchBean;
        Bundle arguments = new Bundle();
        arguments.putSerializable("matchBean", matchBean);
        setArguments(arguments);
    }

    public void setMatchBean(JjcAgainstBean.MatchBean matchBean) {
        this.matchBean = matchBean;
    }

    public JjcAgainstBean.MatchBean getMatchBean() {
        return matchBean;
    }

    /**
     * Created on first use from baseUI and then reused, so every request goes through one getter.
     */
    protected ZcDataGetter getZcDataGetter() {
        if (zcDataGetter == null) {
            zcDataGetter = new ZcDataGetter(baseUI);
        }
        return zcDataGetter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the bundle only when the field is empty, so a match given to the
        // constructor or to setMatchBean wins.
        if (matchBean == null && getArguments() != null) {
            matchBean = (JjcAgainstBean.MatchBean) getArguments().getSerializable("matchBean");
        }
        // Starts the data request at creation time rather than waiting for the view.
        initZqmfBean();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout params are not applied.
        View view = inflater.inflate(R.layout.matchcenter_mf_analy, null);

        lvMfAnaly = (ListView) view.findViewById(R.id.lv_mf);
        // The adapter is stored in adapterMfAnaly within the same expression, so update() and the
        // row 0 click handler can refresh it.
        lvMfAnaly.setAdapter(adapterMfAnaly = new BaseAdapter() {

            @Override
            public int getViewTypeCount() {
                // There are two layouts. Position 0 uses item1 with two FanSeekBars, and every
                // later position uses item2 with two ProgressBars.
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? 0 : 1;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return listItemArray.get(position);
            }

            @Override
            public int getCount() {
                return listItemArray.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int viewType = getItemViewType(position);
                final MfListItem listItem = (MfListItem) getItem(position);
                // Inflates only when no recycled view is passed in. ListView hands back only views
                // of the same type, so the binding switch below finds the child ids it expects.
                if (convertView == null) {
                    switch (viewType) {
                        case 0:
                            convertView = View.inflate(baseUI, R.layout.matchcenter_mf_analy_item1, null);
                            break;
                        case 1:
                            convertView = View.inflate(baseUI, R.layout.matchcenter_mf_analy_item2, null);
                            ProgressBar pb_host = (ProgressBar) convertView.findViewById(R.id.pb_host);
                            // Rotates the host bar by 180 degrees once, with zero duration so the
                            // change is immediate, which makes it fill from the opposite end. This
                            // is done at inflation because the rotation stays on the view when it
                            // is recycled.
                            ObjectAnimator.ofFloat(pb_host, "rotation", 0, 180).setDuration(0).start();
                            break;
                    }

                }

                switch (viewType) {
                    case 0:
                        TextView tv_host_result1 = (TextView) convertView.findViewById(R.id.tv_host_result);
                        tv_host_result1.setText(listItem.hostResult);

                        TextView tv_guest_result1 = (TextView) convertView.findViewById(R.id.tv_guest_result);
                        tv_guest_result1.setText(listItem.guestResult);

                        TextView tv_center_desc1 = (TextView) convertView.findViewById(R.id.tv_center_desc);
                        tv_center_desc1.setText(listItem.centerTitle);


                        // Converts the sizes from dp on each bind; both seek bars share them.
                        int outsideStrokeWidth = UiTool.dpToPx(1);
                        int textSize = UiTool.dpToPx(16);
                        int emptyStrokeWidth = UiTool.dpToPx(7);

                        // The host and guest bars get the same styling and differ only in their
                        // colour constants and progress value.
                        FanSeekBar fsb_host = (FanSeekBar) convertView.findViewById(R.id.fsb_host);
                        fsb_host.setProgressColor(0xFFFF5777);
                        fsb_host.setOutsideStrokeWidth(outsideStrokeWidth);
                        fsb_host.setEmptyStrokeWidth(emptyStrokeWidth);
                        fsb_host.setEmptyProgressColor(0xFFFFFFFF);
                        fsb_host.setTextColor(0xFFFF5777);
                        fsb_host.setTextSize(textSize);
                        fsb_host.setProgress(listItem.hostProgress);


                        FanSeekBar fsb_guest = (FanSeekBar) convertView.findViewById(R.id.fsb_guest);
                        fsb_guest.setProgressColor(0xFF2EB670);
                        fsb_guest.setOutsideStrokeWidth(outsideStrokeWidth);
                        fsb_guest.setEmptyStrokeWidth(emptyStrokeWidth);
                        fsb_guest.setEmptyProgressColor(0xFFFFFFFF);
                        fsb_guest.setTextColor(0xFF2EB670);
                        fsb_guest.setTextSize(textSize);
                        fsb_guest.setProgress(listItem.guestProgress);

                        TextView tv_bottom = (TextView) convertView.findViewById(R.id.tv_bottom);
                        // The leading spaces indent the first line of the reason text.
                        tv_bottom.setText("        " + listItem.bottomTxt);
                        // Row 0 starts out visible, because initZqmfBean sets isBottomExpand to
                        // true for it.
                        tv_bottom.setVisibility(listItem.isBottomExpand ? View.VISIBLE : View.GONE);

                        View item_container = convertView.findViewById(R.id.item_container);
                        // A new listener is set on every bind and captures this row's item, so a
                        // recycled view never toggles the row it showed before.
                        item_container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flag lives on the data item, not on the view. After the
                                // redraw, getView shows or hides the text from that flag.
                                listItem.isBottomExpand = !listItem.isBottomExpand;
                                adapterMfAnaly.notifyDataSetChanged();
                            }
                        });
                        break;
                    case 1:
                        ImageView iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                        // Sets the item's drawable resource id as the background. initZqmfBean
                        // sets it for row 1.
                        iv_icon.setBackgroundResource(listItem.centerIcon);

                        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                        tv_title.setText(listItem.centerTitle);

                        ProgressBar pb_host = (ProgressBar) convertView.findViewById(R.id.pb_host);
                        pb_host.setProgress(listItem.hostProgress);

                        TextView tv_progress_host = (TextView) convertView.findViewById(R.id.tv_progress_host);
                        // Shows the value as it is with a percent sign, so 40 shows "40%". Nothing
                        // here clamps the value.
                        tv_progress_host.setText(listItem.hostProgress + "%");

                        ProgressBar pb_guest = (ProgressBar) convertView.findViewById(R.id.pb_guest);
                        pb_guest.setProgress(listItem.guestProgress);

                        TextView tv_progress_guest = (TextView) convertView.findViewById(R.id.tv_progress_guest);
                        tv_progress_guest.setText(listItem.guestProgress + "%");


                        Drawable redProgress = getResources().getDrawable(R.drawable.matchcenter_progressbar_bg_red);
                        Drawable greenProgress = getResources().getDrawable(R.drawable.matchcenter_progressbar_bg_green);
                        int redColor = getResources().getColor(R.color.mf_progress_red);
                        int greenColor = getResources().getColor(R.color.mf_progress_green);

                        // Colouring rule: the larger side gets red and the smaller side green, and
                        // on a tie both are red. For row 1 as built in initZqmfBean, host 40
                        // against guest 60 gives a green host and a red guest.
                        if (listItem.hostProgress > listItem.guestProgress) {
                            pb_host.setProgressDrawable(redProgress);
                            tv_progress_host.setTextColor(redColor);

                            pb_guest.setProgressDrawable(greenProgress);
                            tv_progress_guest.setTextColor(greenColor);
                        } else if (listItem.hostProgress == listItem.guestProgress) {
                            pb_host.setProgressDrawable(redProgress);
                            tv_progress_host.setTextColor(redColor);

                            pb_guest.setProgressDrawable(redProgress);
                            tv_progress_guest.setTextColor(redColor);
                        } else {
                            pb_host.setProgressDrawable(greenProgress);
                            tv_progress_host.setTextColor(greenColor);

                            pb_guest.setProgressDrawable(redProgress);
                            tv_progress_guest.setTextColor(redColor);
                        }

                        View view_bottom = convertView.findViewById(R.id.view_bottom);
                        if (listItem.isBottomExpand) {
                            view_bottom.setVisibility(View.VISIBLE);

                            TextView tv_host_name = (TextView) view_bottom.findViewById(R.id.tv_host_name);
                            // The team names come from matchBean, not from the JSON entry, so
                            // matchBean must be set before a row is expanded.
                            tv_host_name.setText(Utils.insertStringBetween(matchBean.getHomeTeam(), "\n"));

                            TextView tv_guest_name = (TextView) view_bottom.findViewById(R.id.tv_guest_name);
                            tv_guest_name.setText(Utils.insertStringBetween(matchBean.getGuestTeam(), "\n"));

                            TextView tv_host_content = (TextView) view_bottom.findViewById(R.id.tv_host_content);
                            String hostResult = listItem.hostResult;
                            // Row 1 as built in initZqmfBean has no hostResult or guestResult.
                            // These content views therefore show the fixed fallback text whenever
                            // StringTool.isNotNull reports no value.
                            tv_host_content.setText(StringTool.isNotNull(hostResult) ? hostResult : "暂无数据");

                            TextView tv_guest_content = (TextView) view_bottom.findViewById(R.id.tv_guest_content);
                            String guestResult = listItem.guestResult;
                            tv_guest_content.setText(StringTool.isNotNull(guestResult) ? guestResult : "暂无数据");

                        } else {
                            view_bottom.setVisibility(View.GONE);
                        }

                        View item_container2 = convertView.findViewById(R.id.item_container);
                        item_container2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listItem.isBottomExpand = !listItem.isBottomExpand;
                                // Calls the adapter's own notifyDataSetChanged, which does the
                                // same as adapterMfAnaly.notifyDataSetChanged in row 0.
                                notifyDataSetChanged();
                            }
                        });
                        break;
                }

                return convertView;
            }
        });

        // Fetches again when the view is rebuilt and no entry is held, unless a request started in
        // onCreate is still pending.
        if (zqmfBean == null && !isZqmfBeanGetting) {
            initZqmfBean();
        }

        return view;
    }

    /**
     * Redraws the list from listItemArray; it is called after each JSON result.
     */
    public void update() {
        adapterMfAnaly.notifyDataSetChanged();
    }

    /**
     * Finds one match by its bet id in zqmfObj. It returns null if nothing has parsed yet or if
     * the id has no object. Otherwise each field is copied with optString, so a missing key does
     * not throw.
     */
    protected ZQMFBean getZQMFReason(String betId) {
        ZQMFBean bean = null;
        if (zqmfObj != null) {
            JSONObject zqmfMatch = zqmfObj.optJSONObject(betId);
            if (zqmfMatch != null) {
                bean = new ZQMFBean();
                bean.setReason(zqmfMatch.optString("reason"));

                bean.setMatchId(zqmfMatch.optString("match_id"));
                bean.setHomeRank(zqmfMatch.optString("home_rank"));
                bean.setAwayRank(zqmfMatch.optString("away_rank"));
                bean.setHomeName(zqmfMatch.optString("home_name"));
                bean.setHomeFavourite(zqmfMatch.optString("home_fav"));

                bean.setHomeTeamResult(zqmfMatch.optString("home_team_result"));
                bean.setAwayName(zqmfMatch.optString("away_name"));
                bean.setAwayFavourite(zqmfMatch.optString("away_fav"));
                bean.setAwayTeamResult(zqmfMatch.optString("away_team_result"));
            }
        }
        return bean;
    }

    /**
     * Sets the in-flight flag, then asks the data getter for the JSON. The callback parses the
     * text, looks up this match's entry and rebuilds the rows.
     */
    private void initZqmfBean() {
        isZqmfBeanGetting = true;
        this.getZcDataGetter().getZQMFReasonJson(new ZcDataGetter.OnJsonListener() {
            @Override
            public void onJsonResult(String jsonResult, int resultCode) {
                try {
                    // Any exception from here on, such as text that will not parse, skips the
                    // rebuild. The old rows then stay in place, because clear() runs only after
                    // the parse.
                    zqmfObj = new JSONObject(jsonResult);
                    zqmfBean = getZQMFReason(matchBean.getBetId());

                    // Clears before adding so that a repeated result replaces the rows instead of
                    // appending to them. If this match has no entry, the list ends up empty.
                    listItemArray.clear();
                    if (zqmfBean != null) {
                        MfListItem item1 = new MfListItem();
                        item1.hostResult = String.format("%s %s", matchBean.getHomeTeam(), zqmfBean.getHomeTeamResult());
                        item1.guestResult = String.format("%s %s", matchBean.getGuestTeam(), zqmfBean.getAwayTeamResult());

                        // The favourite values arrive as strings and pass through
                        // MathTool.parseIntSafely before they are used as progress.
                        item1.hostProgress = MathTool.parseIntSafely(zqmfBean.getHomeFavourite());
                        item1.guestProgress = MathTool.parseIntSafely(zqmfBean.getAwayFavourite());
                        item1.centerTitle = "赛果概率";
                        item1.bottomTxt = zqmfBean.getReason();
                        // Row 0 opens with its reason text shown.
                        item1.isBottomExpand = true;

                        listItemArray.add(item1);

                        MfListItem item2 = new MfListItem();
                        // Row 1's split is fixed at 40 and 60 and does not come from the response.
                        item2.hostProgress = 40;
                        item2.guestProgress = 60;
                        item2.centerTitle = "实力战意";
                        item2.centerIcon = R.drawable.matchcenter_slzy_icon;

                        listItemArray.add(item2);
                    }

                    update();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Cleared in finally, so that after a failed parse onCreateView can still
                    // request again.
                    isZqmfBeanGetting = false;
                }

            }
        }, 1);
    }

    @Override
    public Fragment newInstance(Object... params) {
        // Builds a fresh fragment for the same match; params are not used.
        return new MfAnalyFragment(this.matchBean);
    }

    @Override
    public void reset() {

    }

    @Override
    public void refresh() {

    }

    /**
     * Holds the data for one row. Row 0 reads the results, the progress values, centerTitle and
     * bottomTxt. Row 1 reads centerIcon, centerTitle and the progress values, and reads the
     * results only when expanded.
     */
    private class MfListItem {
        public String hostResult;
        public String guestResult;
        public int hostProgress;
        public int guestProgress;
        public String centerTitle;
        public int centerIcon;
        public String bottomTxt;
        public boolean isBottomExpand = false;
    }
}
