/*
 * Builds a football list fragment in which each match row has one button that opens a popup for
 * picking several bet options at once, and the picks live in each child cell's selKeyArr. The
 * popup edits that list directly while it is open: a copy taken on entry is restored on exit, and
 * saving discards the copy so the edits stay. Row rendering reads selKeyArr to label the button,
 * and the selection count, clearing and bet-item export all walk the same cells in allListData.
 * The list adapter is refreshed after any change so the rows show the current picks.
 */
package com.cysabex.widget.betjc.control.fragment.zc;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.common.TeamLogoUtils;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.control.widget.ZcHtPopup;
import com.cysabex.widget.betjc.module.widget.PopupBetDataHandler;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZcHt extends BaseZcFragment {

    public ZcHt(boolean isDanGuan) {
        super(isDanGuan);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The popup must exist before any row's button is clicked, because the click handler in
        // getMatchBeanView calls popup.show with no null check.
        popup = new ZcHtPopup(getActivity());
        popup.setSelectCallback(new PopupBetDataHandler() {
            // Holds the cell's keys as they were when the popup opened, so that onExit can undo
            // the edits made in the popup; it is shared by every match, which works only while one
            // popup session runs at a time.
            private ArrayList<String> selItemCpy = new ArrayList<>();

            @Override
            public void onEntered(JjcAgainstBean.MatchBean matchBean, Object userData) {
                // Clears any leftover copy first, so keys from an earlier session never leak into
                // this one; a null cell or list leaves the copy empty.
                selItemCpy.clear();
                ListChildCell cCell = (ListChildCell) userData;
                if (cCell != null && cCell.selKeyArr != null) {
                    selItemCpy.addAll(cCell.selKeyArr);
                }
            }

            @Override
            public void onItemSelected(JjcAgainstBean.MatchBean matchBean, String key, Object userData) {
                String sp = matchBean.getSpValue(key);
                ListChildCell cCell = (ListChildCell) userData;
                // An option can be picked only when its sp value is non-empty; otherwise the
                // checkbox is turned back off and the key removed, so no option without a price is
                // ever stored.
                if (sp != null && !"".equals(sp)) {
                    // Skips keys already present, so selecting the same option twice keeps a
                    // single entry.
                    if (!cCell.selKeyArr.contains(key)) {
                        cCell.selKeyArr.add(key);
                    }
                } else {
                    ((ZcHtPopup) popup).setItemChecked(key, false);
                    cCell.selKeyArr.remove(key);
                    Toast.makeText(ZcHt.this.getActivity(), "当前选项无sp值,请投其他选项", Toast.LENGTH_SHORT).show();
                }
                // Redraws the popup from the updated list, so the popup shows what is stored after
                // both the accept and the reject branch.
                popup.updateView(matchBean, cCell.selKeyArr);
            }

            @Override
            public void onItemCanceled(JjcAgainstBean.MatchBean matchBean, String key, Object userData) {
                ListChildCell cCell = (ListChildCell) userData;
                cCell.selKeyArr.remove(key);
            }

            @Override
            public void onSaved(JjcAgainstBean.MatchBean matchBean, Object userData) {
                // Dropping the copy makes the popup's edits permanent; a later onExit in the same
                // session would restore this now-empty copy.
                selItemCpy.clear();
                exLvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onExit(JjcAgainstBean.MatchBean matchBean, Object userData) {
                ListChildCell cCell = (ListChildCell) userData;
                // Replaces the edited list in place with the snapshot, so the cell keeps the same
                // list object the popup was given.
                cCell.selKeyArr.clear();
                cCell.selKeyArr.addAll(selItemCpy);
                selItemCpy.clear();
                exLvAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onInitView(inflater, container, savedInstanceState);
    }

    @Override
    public String getPlayType() {
        // Returns a fixed play-type code that the base fragment uses for this list.
        return "4075";
    }

    @Override
    protected View getMatchBeanView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final MatchBeanViewHolder holder;
        if (convertView == null) {
            holder = new MatchBeanViewHolder();
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_zc_ht_listitem, null);
            holder.tv_endTime = (TextView) convertView.findViewById(R.id.tv_end_time);
            // Uses the end-time text's parent view as the click target, so the whole block around
            // the deadline opens match analysis, not just the text itself.
            holder.tv_btnXi = (View) holder.tv_endTime.getParent();
            holder.iv_host_icon = (ImageView) convertView.findViewById(R.id.iv_host_icon);
            holder.iv_guest_icon = (ImageView) convertView.findViewById(R.id.iv_guest_icon);
            holder.tv_hostTeam = (TextView) convertView.findViewById(R.id.tv_host_team);
            holder.tv_guestTeam = (TextView) convertView.findViewById(R.id.tv_guest_team);
            holder.btn_bet = (Button) convertView.findViewById(R.id.btn_bet);
            convertView.setTag(holder);
        } else {
            holder = (MatchBeanViewHolder) convertView.getTag();
        }
        final ListChildCell cCell = (ListChildCell) exLvAdapter.getChild(groupPosition, childPosition);
        final JjcAgainstBean.MatchBean bean = cCell.matchBean;
        holder.tv_endTime.setText((String.format("%s %s %s截止", bean.getMatchNo(), bean.getMatchName(), getTimeFromDate(bean.getEndTime(), 11, 16))));

        int hostIconId = TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam());
        // The logo lookup returns 0 or less when it finds no team logo; then a default host or
        // guest image is shown.
        holder.iv_host_icon.setImageResource(hostIconId > 0 ? hostIconId : R.drawable.betjc_zc_item_host_small);
        int guestIconId = TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam());
        holder.iv_guest_icon.setImageResource(guestIconId > 0 ? guestIconId : R.drawable.betjc_zc_item_guest_small);
        int txtColor = getTextColorMatchTeam(bean.isHot());
        holder.tv_hostTeam.setTextColor(txtColor);
        holder.tv_guestTeam.setTextColor(txtColor);
        holder.tv_hostTeam.setText(bean.getHomeTeam());
        holder.tv_guestTeam.setText(bean.getGuestTeam());

        holder.tv_btnXi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMatchAnalysis(bean);
            }
        });

        // A non-empty selKeyArr draws the button in the selected style with the chosen option
        // names; an empty or null list shows the grey prompt text instead.
        if (cCell.selKeyArr != null && cCell.selKeyArr.size() != 0) {
            holder.btn_bet.setBackgroundResource(R.drawable.betjc_corner9);
            holder.btn_bet.setTextColor(Color.WHITE);
            StringBuffer sb = new StringBuffer();
            // The name map is rebuilt for every row because the next loop writes this match's own
            // prefix into entries 3 to 5, and a shared map would carry one match's prefix onto
            // another.
            Map<String, String> betItemMap = Util.getMapByArray(BetJcConfig.BetItem.G_AllZcHtKey, BetJcConfig.BetItem.G_AllZcHtName);
            //让球选项的名称前加上让球数
            for (int i = 3; i < 6; i++) {
                String rqKey = BetJcConfig.BetItem.G_AllZcHtKey[i];
                betItemMap.put(rqKey, Util.getRqStr(bean) + betItemMap.get(rqKey));
            }
            for (String selKey : cCell.selKeyArr) {
                String betName = betItemMap.get(selKey);
                // Names that begin with "-" are kept as they are; any other name has all its "-"
                // removed, so "1-X" becomes "1X" while "-1X" is left unchanged.
                if (!betName.startsWith("-")) {
                    betName = betName.replace("-", "");
                }
                sb.append(betName + "|");
            }
            // Removes the trailing "|". The list is known to be non-empty at this point, so there
            // is always at least one character to delete; two picks "A" and "B" end as "A|B".
            sb.deleteCharAt(sb.length() - 1);
            holder.btn_bet.setText(sb.toString());
        } else {
            holder.btn_bet.setBackgroundResource(R.drawable.betjc_corner10);
            holder.btn_bet.setTextColor(0xff939393);
            holder.btn_bet.setText("选择混合过关");
        }

        holder.btn_bet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int max = getMaxSelMatchCount();
                // The match limit only blocks matches with no picks yet. With max 8 and 8 matches
                // already chosen, a ninth match shows the toast, but any of the 8 chosen matches
                // can still be reopened to edit its picks.
                if (ZcHt.this.getSelMatchCount() >= max && cCell.selKeyArr.size() <= 0) {
                    Toast.makeText(getActivity(), "最多选择" + max + "场比赛", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes the cell itself as userData, which every popup callback casts back to
                // ListChildCell to reach its selKeyArr.
                popup.show(getActivity(), bean, cCell.selKeyArr, cCell);
            }
        });
        return convertView;
    }

    protected static class MatchBeanViewHolder extends BaseZcFragment.MatchBeanViewHolder {
        public ImageView iv_host_icon;
        public ImageView iv_guest_icon;
        public Button btn_bet;
    }

    protected static class ListChildCell extends BaseJcFragment.ListChildCell {
        /**
         * Holds the keys picked for this match; a non-empty list is what counts the match as
         * selected in every method below.
         */
        List<String> selKeyArr = new ArrayList<>();
    }

    @Override
    protected BaseJcFragment.ListChildCell createNewChildCell() {
        // Lets the base fragment build cells of this subclass, so the casts to ListChildCell
        // elsewhere in the file hold.
        return new ListChildCell();
    }

    @Override
    public BaseJcFragment newInstance(boolean isDanGuan) {
        return new ZcHt(isDanGuan);
    }

    @Override
    public void clearSelData() {
        ListChildCell cCell = null;
        for (int i = 0; i < allListData.size(); i++) {
            ListGroupCell gCell = allListData.get(i);
            for (int j = 0; j < gCell.children.size(); j++) {
                cCell = (ListChildCell) gCell.children.get(j);
                // Empties each list in place rather than replacing it, so any list the popup
                // currently holds stays the same object.
                cCell.selKeyArr.clear();
            }
        }
        exLvAdapter.notifyDataSetChanged();
    }

    @Override
    public int getSelMatchCount() {
        int count = 0;
        for (ListGroupCell gCell : allListData) {
            for (int j = 0; j < gCell.children.size(); j++) {
                ListChildCell cCell = (ListChildCell) gCell.children.get(j);
                // Counts matches, not options: a match with three picks adds 1, the same as a
                // match with one pick.
                if (cCell.selKeyArr.size() > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public List<JcBetItemBean> getAllBetItemBean() {
        List<JcBetItemBean> betList = new ArrayList<>();
        for (ListGroupCell gCell : allListData) {
            for (int j = 0; j < gCell.children.size(); j++) {
                ListChildCell cCell = (ListChildCell) gCell.children.get(j);
                if (cCell.selKeyArr != null && cCell.selKeyArr.size() > 0) {
                    // Converts the picked keys using the HT bet-key and key arrays; both the
                    // converted keys and the raw picked keys go into the bet item.
                    List<String> betKeyArr = getBetKeyBySpKey(cCell.selKeyArr, BetJcConfig.BetItem.G_AllZcHtBetKey, BetJcConfig.BetItem.G_AllZcHtKey);
                    betList.add(new JcBetItemBean(cCell.matchBean, betKeyArr, cCell.selKeyArr, false));
                }
            }
        }
        return betList;
    }

    @Override
    protected void onSelectMatchAssigned(ListGroupCell gCell, BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
        ListChildCell myChildCell = (ListChildCell) cCell;
        // The cell now holds the very list passed in rather than a copy, so later edits through
        // the popup change that caller's list as well.
        myChildCell.selKeyArr = selKeyArr;
        exLvAdapter.notifyDataSetChanged();
    }
}
