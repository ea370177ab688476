/*
 * Popup for score outcomes whose cells are built in code rather than taken from the layout. init
 * inflates one betjc_item per key and places it into one of three TableLayouts (sheng, ping, fu)
 * by the inclusive index ranges in spf_idx_order. Each table is filled in rows of mColNum cells,
 * and the last cell of a group is widened to fill its row. updateView binds names, odds, tags and
 * check states, with the same isSetCheckedByApi guard so only user taps reach dataHandler. Layout
 * happens once in the constructor, so mColNum must be set before then to have any effect.
 */
package com.cysabex.widget.betjc.control.widget;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.bet.domain.JjcAgainstBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全场比分
 *
 */

public class QcbfPopup extends BasePopupDlg {
    /**
     * Default number of cells per table row.
     */
    public static final int G_DEFAULT_COL_NUM = 7;
    private int mColNum = G_DEFAULT_COL_NUM;
    private String[] qcbf_sp_key;
    private String[] qcbf_sp_Name;
    /**
     * Six indices: inclusive start and end for the sheng, ping and fu groups in that order, e.g.
     * {0,12,13,17,18,30}.
     */
    private int[] spf_idx_order;

    private boolean isSetCheckedByApi = false;

    public QcbfPopup(Context context, String[] sp_key_arr, String[] sp_name_arr, int[] spf_idx_order) {
        super(context);
        qcbf_sp_key = sp_key_arr;
        qcbf_sp_Name = sp_name_arr;
        this.spf_idx_order = spf_idx_order;
        init();
    }

    @Override
    protected void init() {
        super.init();

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.betjc_zc_qcbf_popup_dlg,null);

        Button btnClose = (Button)contentView.findViewById(R.id.btn_bet_click);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Button btnOK = (Button)contentView.findViewById(R.id.btn_bet_ok);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataHandler != null){
                    dataHandler.onSaved(matchBean,userData);
                }
                QcbfPopup.this.dismiss();
            }
        });

//        ---------答案列表
        TableLayout tabl_sheng = (TableLayout) contentView.findViewById(R.id.tabl_sheng);
        TableLayout tabl_ping = (TableLayout) contentView.findViewById(R.id.tabl_ping);
        TableLayout tabl_fu = (TableLayout) contentView.findViewById(R.id.tabl_fu);

        // Each table is cleared and given one empty row, so getChildAt(0) finds a row for the
        // first cell of each group.
        tabl_sheng.removeAllViews();
        tabl_ping.removeAllViews();
        tabl_fu.removeAllViews();

        tabl_sheng.addView(createNewHorizontalTableRow());
        tabl_ping.addView(createNewHorizontalTableRow());
        tabl_fu.addView(createNewHorizontalTableRow());

        // One holder is added per key even if the key falls outside every range, so betCells
        // indices always equal key indices.
        betCells = new ArrayList<BetItemHolder>();

        int spf_sheng_item_total = 0;
        int spf_ping_item_total = 0;
        int spf_fu_item_total = 0;

        for (int i = 0; i < qcbf_sp_key.length; i++) {
            BetItemHolder item = null;
            //创建template
            View v_betItem = LayoutInflater.from(context).inflate(R.layout.betjc_item,null);
            item = new BetItemHolder();
            item.cbBetItem = (CheckBox) v_betItem.findViewById(R.id.cb_bet_item);
            item.tvBetItemName = (TextView) v_betItem.findViewById(R.id.tv_bet_item_name);
            item.tvBetItemSp = (TextView) v_betItem.findViewById(R.id.tv_bet_item_sp);
            betCells.add(item);

            View v_crtItemContainer = null;
            // If i lies in no range, the container stays null and the cell is kept in betCells but
            // never attached.
            int spf_item_total = 0;
            int curItemCount = 0;
            // With ranges {0,12,...}, i = 5 goes to sheng with a group size of 13; curItemCount
            // takes the group's count before the post-increment, so it is 0-based within the
            // group.
            if(i >= spf_idx_order[0] && i<= spf_idx_order[1]) {
                v_crtItemContainer = tabl_sheng;
                spf_item_total = spf_idx_order[1] - spf_idx_order[0] + 1;
                curItemCount = spf_sheng_item_total++;
            }else if(i >= spf_idx_order[2] && i<= spf_idx_order[3]){
                v_crtItemContainer = tabl_ping;
                spf_item_total = spf_idx_order[3] - spf_idx_order[2] + 1;
                curItemCount = spf_ping_item_total++;
            }else if(i >= spf_idx_order[4] && i<= spf_idx_order[5]){
                v_crtItemContainer = tabl_fu;
                spf_item_total = spf_idx_order[5] - spf_idx_order[4] + 1;
                curItemCount = spf_fu_item_total++;
            }

            if(v_crtItemContainer != null){
                // Row index is curItemCount / mColNum; for example item 8 with 7 columns goes to
                // row 1. A missing or full row causes a new row to be appended.
                TableRow tr_curLine =
                        (TableRow)((TableLayout)v_crtItemContainer).getChildAt(curItemCount / mColNum);
                if(tr_curLine == null || tr_curLine.getChildCount() >= mColNum) {
                    tr_curLine = createNewHorizontalTableRow();
                    ((TableLayout) v_crtItemContainer).addView(tr_curLine);
                }

                // Zero width plus weights makes cells share the row width by weight rather than by
                // content.
                TableRow.LayoutParams lp = new TableRow.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // The last cell takes the remaining columns as weight. With 13 items and 7
                // columns, row 1 holds 5 cells when item 12 arrives, so its weight is 2.
                if(curItemCount == spf_item_total -1)   // 最后一个
                {
                    lp.weight = mColNum - tr_curLine.getChildCount();   // 剩余的那列
                    Log.d("lkf","最后一个: total = "
                            +mColNum+"    curItemCount = " + curItemCount);
                }else{
                    lp.weight = 1;
                }
                tr_curLine.addView(v_betItem,lp);
            }
        }

        // Set only after all cells are placed, so the dialog gets the finished tables.
        setContentView(contentView);
    }

    @Override
    public void updateView(JjcAgainstBean.MatchBean matchBean, List<String> selSpKeyArr) {
        super.updateView(matchBean, selSpKeyArr);
        if(contentView != null) {
            // 主客队
            String homeTeam = matchBean.getHomeTeam();
            String gusetTeam = matchBean.getGuestTeam();
            if(!homeTeam.contains("(中)")){
                homeTeam += "(主)";
                gusetTeam += "(客)";
            }
            ((TextView) contentView.findViewById(R.id.tv_host_team)).setText(homeTeam);
            ((TextView) contentView.findViewById(R.id.tv_guest_team)).setText(gusetTeam);

        }

        // Guards the setChecked calls below, including from listeners left by an earlier
        // updateView.
        isSetCheckedByApi = true;
        for (int i = 0; i < betCells.size(); i++) {
            BetItemHolder item = betCells.get(i);

            // Holders beyond the key array are skipped.
            if(i >= qcbf_sp_key.length)
                continue;
            String spKey = qcbf_sp_key[i];
            item.tvBetItemName.setText(qcbf_sp_Name[i]);
            String spValue = matchBean.getSpValue(spKey);
            // A null or empty odds value shows as "-"; unlike BqcPopup, the text colour is not
            // changed.
            item.tvBetItemSp.setText(spValue == null || "".equals(spValue) ? "-" : spValue);
            item.cbBetItem.setTag(spKey);

            if(selSpKeyArr == null || selSpKeyArr.size() == 0){
                item.cbBetItem.setChecked(false);
            }else{
                if(selSpKeyArr.contains(spKey))
                    item.cbBetItem.setChecked(true);
                else
                    item.cbBetItem.setChecked(false);
            }

            item.cbBetItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
                    if(!isSetCheckedByApi) {
                        if(dataHandler != null) {
                            if (isChecked)
                                dataHandler.onItemSelected(QcbfPopup.this.matchBean, (String) cb.getTag(), userData);
                            else
                                dataHandler.onItemCanceled(QcbfPopup.this.matchBean, (String) cb.getTag(), userData);
                        }
                    }
                }
            });
        }
        isSetCheckedByApi = false;
    }


    public int getmColNum() {
        return mColNum;
    }

    /**
     * init has already run in the constructor, so a new value does not re-lay out existing cells.
     */
    public void setmColNum(int mColNum) {
        this.mColNum = mColNum;
    }

    private TableRow createNewHorizontalTableRow(){
        TableRow line = new TableRow(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        return line;
    }

    /**
     * Linear search by key, then setChecked; the flag is false here, so a real change is reported
     * to dataHandler. An unknown key is ignored.
     */
    public void setItemChecked(String index,boolean isChked){
        int curSelKey = -1;
        for (int i = 0; i < qcbf_sp_key.length; i++) {
            if(qcbf_sp_key[i].equals(index)){
                curSelKey = i;
                break;
            }
        }
        if(curSelKey >= 0){
            betCells.get(curSelKey).cbBetItem.setChecked(isChked);
        }
    }
}
