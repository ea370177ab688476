/*
 * Shows the bet-confirmation list for jingcai-style lotteries, one row per match with match
 * number, teams, handicap, chosen options, a delete control and a dan (banker) toggle.
 * onCreateView finds the header views and the list, then initData fills the header and attaches
 * the inner adapter. The adapter reads and changes the shared jcBeanList directly, and reports
 * deletes and dan toggles through OnJjcItemListener. When the selected pass types change,
 * onChangeGuoguan works out which matches may still be set as dan, and getSelCounts supplies the
 * dan tally it needs.
 */
package com.cysabex.widget.betconfirm.ui.fragment.jc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.domain.bean.CfmDetailData;
import com.cysabex.widget.betconfirm.service.CfmJjcService;
import com.cysabex.widget.betconfirm.service.jc.OnJjcGuoguanListener;
import com.cysabex.widget.betconfirm.ui.fragment.CfmListFragment;
import com.velteren.bet.domain.GuoGuanBean;
import com.velteren.bet.domain.GuoGuanTypeBean;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩-投注确认页面下，列表视图. <br>
 * 以"主队vs客队"形式显示，并标明"让球"信息.<br>
 * 右侧为"胆""删除"的控制按钮
 */
public class CfmJjcListFragment extends CfmListFragment implements OnJjcGuoguanListener {
    /**
     * Its lotteryId, playType and isDanGuan decide which columns and controls each row shows.
     */
    public ParamBean paramBean;
    /**
     * This list is shared with the adapter: deleting a row removes the item here, and the dan and
     * enable flags set on its items drive the row drawables.
     */
    public List<JcBetItemBean> jcBeanList; // 竞彩投注数据
    public TextView tvBetType, tvBetCount; // 显示投注类型、所选场次数
    public OnJjcItemListener itemListener;
    public CfmJjcService jjcService;

    /**
     * Leaves every field null; initData needs the values the four-argument constructor supplies.
     */
    public CfmJjcListFragment() {
    }

    public CfmJjcListFragment(ParamBean paramBean, List<JcBetItemBean> jcBeanList, OnJjcItemListener itemListener, CfmJjcService jjcService) {
        this.paramBean = paramBean;
        this.jjcService = jjcService;
        this.jcBeanList = jcBeanList;
        this.itemListener = itemListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.betcfm_list_jjc, null);
        tvBetType = (TextView) view.findViewById(R.id.tvBetType);
        tvBetCount = (TextView) view.findViewById(R.id.tvBetCount);
        lvBet = (ListView) view.findViewById(R.id.lvBet);
        // Must run after the views are found, because initData writes to tvBetType and tvBetCount
        // and sets the adapter on lvBet.
        initData();
        return view;
    }

    public void initData() {
        tvBetType.setText(jjcService.getPlayTypeName(paramBean));
        showListCount();
        // The context passed here is used for inflating rows, swapping drawables and showing
        // toasts.
        adapter = new CfmJjcItemAdapter(baseUI);
        lvBet.setAdapter(adapter);
    }

    public void showListCount() {
        // A null list is shown as 0, matching the adapter's getCount.
        tvBetCount.setText(String.valueOf(jcBeanList != null ? jcBeanList.size() : 0));
    }

    /**
     * Binds each JcBetItemBean to a recycled row and installs the delete and dan click handlers on
     * every bind.
     */
    public class CfmJjcItemAdapter extends BaseAdapter {
        public Context context;
        public LayoutInflater inflater;

        public CfmJjcItemAdapter() {
        }

        public CfmJjcItemAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return jcBeanList != null ? jcBeanList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return jcBeanList != null ? jcBeanList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row caches its child views in a ViewHolder tag, so recycled rows skip the
            // findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.betcfm_jjc_item, null);
                holder = new ViewHolder();
                holder.danBtn = (ImageView) convertView.findViewById(R.id.ivDan);
                holder.tvMatchNo = (TextView) convertView.findViewById(R.id.tvMatchNo);
                holder.tvHome = (TextView) convertView.findViewById(R.id.item_home);
                holder.tvGuest = (TextView) convertView.findViewById(R.id.item_guest);
                holder.tvRq = (TextView) convertView.findViewById(R.id.item_rq);
                holder.tvSel = (TextView) convertView.findViewById(R.id.item_sel);
                holder.viewDel = convertView.findViewById(R.id.viewDel);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final JcBetItemBean itemBean = jcBeanList.get(position);
            JjcAgainstBean.MatchBean matchBean = itemBean.getMatchBean();
            holder.tvSel.setText(jjcService.getSelItemNames(paramBean, itemBean, 1));
            // Sfc lotteries show the match id instead of the match number.
            holder.tvMatchNo.setText(LotteryTypeTool.isSfc(paramBean.lotteryId) ? matchBean.getId() : matchBean.getMatchNo());
            // 主客队对调显示
            if ("406".equals(paramBean.lotteryId)) {
                holder.tvHome.setText(matchBean.getGuestTeam());
                holder.tvGuest.setText(matchBean.getHomeTeam());
            } else {
                holder.tvHome.setText(matchBean.getHomeTeam());
                holder.tvGuest.setText(matchBean.getGuestTeam());
            }
            holder.tvRq.setText(matchBean.getConcede());
            showViewByLottery(holder);
            // A single-pass bet hides the dan button even if showViewByLottery just made it
            // visible. Otherwise one of three drawables is used: dan3 for a disabled item, dan2
            // for a set dan, dan1 for an unset dan.
            if (paramBean.isDanGuan) {
                holder.danBtn.setVisibility(View.GONE);
            } else {
                if (!itemBean.isEnable()) {
                    UiTool.changeBG(holder.danBtn, R.drawable.betcfm_n_cfm_dan3,context);
                } else {
                    UiTool.changeBG(holder.danBtn, itemBean.isDan() ? R.drawable.betcfm_n_cfm_dan2 : R.drawable.betcfm_n_cfm_dan1,context);
                }
            }

            final int pos = position;
            convertView.findViewById(R.id.viewDel).setOnClickListener(new View.OnClickListener() { // 删除这一场次

                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, and notifyDataSetChanged rebinds the
                    // remaining rows so their captured positions stay correct after the shift. The
                    // count label is refreshed only inside the listener check.
                    jcBeanList.remove(pos);
                    CfmJjcItemAdapter.this.notifyDataSetChanged();
                    if (itemListener != null) {
                        itemListener.onDelete(itemBean);
                        showListCount();
                    }
                }
            });
            ((View) holder.danBtn.getParent()).setOnClickListener(new View.OnClickListener() { //设置胆

                @Override
                public void onClick(View v) {
                    // The click is set on the dan button's parent, so v is that parent and the
                    // ImageView is found again inside it.
                    recordDan(v.findViewById(R.id.ivDan), itemBean);
                }
            });
            return convertView;
        }

        /**
         * Does nothing for a disabled item. With no bet keys chosen it shows a toast and leaves
         * the dan flag unchanged; otherwise it flips the flag and redraws. In both enabled cases
         * onChange fires, so the owner can recompute enable states.
         */
        public void recordDan(View v, JcBetItemBean itemBean) {
            if (itemBean.isEnable()) {
                if (itemBean.getBetKeyArr()==null||itemBean.getBetKeyArr().isEmpty()){
                    UiTool.DisplayToast(context,"请先选择比赛结果,再设胆");
                }else {
                    itemBean.setDan(!itemBean.isDan());
                    UiTool.changeBG(v, itemBean.isDan() ? R.drawable.betcfm_n_cfm_dan2 : R.drawable.betcfm_n_cfm_dan1,context);
                }

                if (itemListener != null) {
                    itemListener.onChange(itemBean);
                }
            }

        }

        /**
         * 根据彩种，显示view
         */
        public void showViewByLottery(ViewHolder holder) {
            // The handicap column is visible only for play types 4062 and 4064.
            if ("4062".equals(paramBean.playType) || "4064".equals(paramBean.playType)) {
                holder.tvRq.setVisibility(View.VISIBLE);
            } else {
                holder.tvRq.setVisibility(View.GONE);
            }
            // Lottery 401 hides both delete and dan. Lottery 4065 hides only dan and leaves the
            // delete view's visibility as it was.
            if ("401".equals(paramBean.lotteryId)) {// 不显示删除和胆
                holder.viewDel.setVisibility(View.GONE);
                holder.danBtn.setVisibility(View.GONE);
            } else if ("4065".equals(paramBean.lotteryId)) {
                holder.danBtn.setVisibility(View.GONE);
            } else {
                holder.viewDel.setVisibility(View.VISIBLE);
                holder.danBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    public class ViewHolder {
        // 胆
        public ImageView danBtn;
        // 赛事编号，主队，客队，让球，选项
        public TextView tvMatchNo, tvHome, tvGuest, tvRq, tvSel;
        // 删除这一场次
        public View viewDel;
    }

    /**
     * Counts only items marked selected, and counts dans among those only. For example, three
     * items with two selected, one of them a dan, give selCount 2 and danCount 1.
     */
    public CfmDetailData getSelCounts() {
        CfmDetailData detailData = new CfmDetailData();
        int size = jcBeanList.size();
        for (int i = 0; i < size; i++) {
            JcBetItemBean itemBean = jcBeanList.get(i);
            if (itemBean.isSelected()) {
                detailData.selCount++;
                if (itemBean.isDan()) {
                    detailData.danCount++;
                }
            }
        }
        return detailData;
    }

    /**
     * 联动保存已经选择过的胆
     */
    @Override
    public void onChangeGuoguan(ArrayList<GuoGuanTypeBean> ggTypeList) {
        // Lottery 402: with fewer than 10 matches, every item is disabled and its dan cleared.
        // With 10 or more, items that are not dans are enabled only while fewer than 8 dans are
        // set; existing dans keep their state. For example, 10 matches with 8 dans disable the
        // other 2.
        if ("402".equals(paramBean.lotteryId)) { // 任选9
            int matchSize = jcBeanList.size();
            if (matchSize < 10) { // 场次小于10时，胆不可选
                for (int i = 0; i < matchSize; i++) {
                    JcBetItemBean itemBean = jcBeanList.get(i);
                    itemBean.setEnable(false);
                    itemBean.setDan(false); // 不可选胆时，删除已选胆
                }
            } else {
                int selDanCount = getSelCounts().danCount;
                boolean canSelDan = 8 > selDanCount; // 最多可设8个胆
                for (int i = 0; i < matchSize; i++) {
                    JcBetItemBean itemBean = jcBeanList.get(i);
                    if (!itemBean.isDan()) {
                        itemBean.setEnable(canSelDan);
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // Scans every selected pass option. Any name not ending in "串1" marks a multi-leg
            // pass. Among the "串1" options it keeps the smallest ggNum, where 0 means none has
            // been seen yet.
            int ggSize = ggTypeList.size();
            boolean allDanIsEnable = true;
            boolean hasDuoChuan = false, minChuanIsEqualNum = false;
            String chuanYi = "串1";
            int minSelGuoguan = 0; // 最小的串N
            for (int i = 0; i < ggSize; i++) {
                GuoGuanTypeBean guoGuanTypeBean = ggTypeList.get(i);
                int subSize = guoGuanTypeBean.ggList.size();
                for (int j = 0; j < subSize; j++) {
                    GuoGuanBean guoGuanBean = guoGuanTypeBean.ggList.get(j);
                    if (guoGuanBean.isSel) { // 找到选中项
                        if (!guoGuanBean.ggTypeName.endsWith(chuanYi)) { // 除"串一"以外的串关
                            hasDuoChuan = true;
                        } else { // 选中的串一，取其值
                            if (minSelGuoguan == 0) {
                                minSelGuoguan = guoGuanBean.ggNum;
                            } else {
                                if (guoGuanBean.ggNum < minSelGuoguan) {
                                    minSelGuoguan = guoGuanBean.ggNum;
                                }
                            }
                        }
                    }
                }
            }

            // If the smallest selected N equals the number of matches, every match must win, so no
            // dan is allowed.
            if (minSelGuoguan == jcBeanList.size()) {
                minChuanIsEqualNum = true;
            }

            // 有除"串一"以外的串关选项，或最小串N等于场次数时，不能胆
            if (hasDuoChuan || minChuanIsEqualNum) {
                allDanIsEnable = false;
            }

            int matchSize = jcBeanList.size(), danMax = 0, selDanCount = 0;

            // danMax becomes N-1 only when there are more matches than N; otherwise it stays 0.
            // With no "串1" option selected, N is 0 and danMax is -1, so no new dan can be enabled.
            if (matchSize > minSelGuoguan) { // 胆最多为所选到的最小的串N的N-1
                danMax = minSelGuoguan - 1;
            }

            // When dans are not allowed, every item is disabled and cleared. Otherwise existing
            // dans are counted here over all items, whether selected or not.
            for (int i = 0; i < matchSize; i++) {
                JcBetItemBean itemBean = jcBeanList.get(i);
                if (!allDanIsEnable) {
                    itemBean.setEnable(false);
                    itemBean.setDan(false); // 不可选胆时，删除已选胆

                } else {
                    if (itemBean.isDan()) {
                        selDanCount++;
                    }
                }
            }
            if (allDanIsEnable) {
                // For example, 5 matches with 2串1 and 3串1 selected give N=2 and danMax 1. With one
                // dan already set, canDan is false and the other four items are disabled.
                boolean canDan = danMax > selDanCount;
                for (int i = 0; i < matchSize; i++) {
                    JcBetItemBean itemBean = jcBeanList.get(i);
                    if (!itemBean.isDan()) {
                        itemBean.setEnable(canDan);
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * onDelete fires after the item has been removed from jcBeanList; onChange fires after an
     * enabled item's dan toggle attempt.
     */
    public interface OnJjcItemListener {
        void onDelete(JcBetItemBean itemBean);

        void onChange(JcBetItemBean itemBean);
    }
}
