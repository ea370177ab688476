/*
 * Popup for picking outcomes of one match from a fixed grid of cells defined in the layout. Cells
 * are collected once in init in layout order and matched by index to sp_key_arr and sp_name_arr.
 * updateView writes the team names and three odds, then each cell's label, odds text and tag, and
 * restores check state from the selection list. isSetCheckedByApi is true while updateView sets
 * check states, so only user taps reach dataHandler as onItemSelected or onItemCanceled. OK calls
 * onSaved and dismisses; close goes through onBackPressed so onExit fires.
 */
package com.cysabex.widget.betjc.control.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.bet.domain.JjcAgainstBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 半全场PopupWin
 *
 */

public class BqcPopup extends BasePopupDlg {
    private String[] sp_key_arr;
    private String[] sp_name_arr;
    /**
     * When true, cells with no odds keep the normal text colour instead of the not-on-sale colour.
     */
    private boolean allowSpNull = false;
    private boolean isSetCheckedByApi = false;

    private BqcPopup(Context context){
        super(context);
    }

    public BqcPopup(Context context, String[] sp_key_arr,String[] sp_name_arr,boolean allowSpNull) {
        super(context);
        this.sp_key_arr = sp_key_arr;
        this.sp_name_arr = sp_name_arr;
        this.allowSpNull = allowSpNull;
        // init runs after the arrays are assigned, which the base constructor would be too early
        // for.
        init();
    }

    @Override
    protected void init() {
        super.init();

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.betjc_zc_bqc_popup_dlg,null);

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
                if(dataHandler != null)
                    dataHandler.onSaved(matchBean,userData);
                BqcPopup.this.dismiss();
            }
        });

//        ---------半全场
        TableLayout tlContainer = (TableLayout)contentView.findViewById(R.id.tl_bet_item_container);
        betCells = new ArrayList<BetItemHolder>();
        // Fills betCells in layout order; index i pairs with sp_key_arr[i] and sp_name_arr[i].
        initAllBetItem(tlContainer,betCells);

        setContentView(contentView);
    }

    @Override
    public void updateView(JjcAgainstBean.MatchBean matchBean, List<String> selSpKeyArr) {
        super.updateView(matchBean, selSpKeyArr);
        if(contentView != null) {
            // 主客队
            String homeTeam = matchBean.getHomeTeam();
            String gusetTeam = matchBean.getGuestTeam();
            // Home and away markers are added unless the home name already contains "(中)". For
            // example "A" and "B" become "A(主)" and "B(客)".
            if(!homeTeam.contains("(中)")){
                homeTeam += "(主)";
                gusetTeam += "(客)";
            }
            ((TextView) contentView.findViewById(R.id.tv_host_team)).setText(homeTeam);
            ((TextView) contentView.findViewById(R.id.tv_guest_team)).setText(gusetTeam);

            ((TextView) contentView.findViewById(R.id.odd_sheng)).setText(matchBean.getWin());
            ((TextView) contentView.findViewById(R.id.odd_ping)).setText(matchBean.getDraw());
            ((TextView) contentView.findViewById(R.id.odd_fu)).setText(matchBean.getLoss());
        }

        // A listener attached by an earlier updateView is still on each checkbox while setChecked
        // runs below. This flag is what stops those programmatic changes from being reported.
        isSetCheckedByApi = true;
        for (int i = 0; i < betCells.size(); i++) {
            BetItemHolder item = betCells.get(i);

            // Cells beyond the key array are left untouched.
            if(i >= sp_key_arr.length)
                continue;
            String spKey = sp_key_arr[i];
            String spValue = matchBean.getSpValue(spKey);
            // A null or empty odds value counts as no odds; it shows as "-" and, unless
            // allowSpNull, gets the not-on-sale colour.
            boolean spIsZero = spValue == null || "".equals(spValue);

            int color;
            if(allowSpNull || !spIsZero){
                color = context.getResources().getColor(R.color.betjc_mix_item_txt);
            }else{
                color = context.getResources().getColor(R.color.betjc_jczq_betitem_text_not_onsale);
            }
            item.tvBetItemName.setText(sp_name_arr[i]);
            item.tvBetItemName.setTextColor(color);
            item.tvBetItemSp.setText(spIsZero ? "-" : spValue);
            // The key is stored as the tag because the shared listener reads it back to tell the
            // handler which outcome changed.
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
                    if(!isSetCheckedByApi && dataHandler != null){
                        if(isChecked)
                            dataHandler.onItemSelected(BqcPopup.this.matchBean,(String)cb.getTag(),userData);
                        else
                            dataHandler.onItemCanceled(BqcPopup.this.matchBean,(String)cb.getTag(),userData);
                    }
                }
            });
        }
        isSetCheckedByApi = false;
    }

    /**
     * Finds the cell whose key equals the argument by linear search; an unknown key changes
     * nothing. The flag is false here, so a real state change is reported to dataHandler like a
     * tap.
     */
    public void setItemChecked(String index,boolean isChked){
        int curSelKey = -1;
        for (int i = 0; i < sp_key_arr.length; i++) {
            if(sp_key_arr[i].equals(index)){
                curSelKey = i;
                break;
            }
        }
        if(curSelKey >= 0){
            betCells.get(curSelKey).cbBetItem.setChecked(isChked);
        }
    }
}
