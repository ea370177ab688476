/*
 * Base class for match-betting popup dialogs. Subclasses inflate contentView in init, fill
 * betCells, and override updateView to bind a MatchBean's odds and previous selection. The
 * optional PopupBetDataHandler is told when the dialog opens (onEntered) and on back press
 * (onExit); subclasses also notify it of item changes and saves. The plain show() is overridden to
 * do nothing, so the dialog appears only through the overloads that take a MatchBean. These run
 * onEntered, then updateView, then Dialog.show, in that order.
 */
package com.cysabex.widget.betjc.control.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betjc.module.widget.PopupBetDataHandler;
import com.velteren.bet.domain.JjcAgainstBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出下拉框Dialog基类<br>
 * 自定义的下拉框都应该继承此类
 *
 */

public class BasePopupDlg extends Dialog {
    protected Context context;

    protected View contentView;

    protected JjcAgainstBean.MatchBean matchBean;
    protected ArrayList<String> selKeyArr;

    protected ArrayList<BetItemHolder> betCells;

    // 暂存数据到自定义的ui中
    protected Object userData;

    protected PopupBetDataHandler dataHandler;

    /**
     * The theme is passed to Dialog first, then a null context is rejected with
     * IllegalArgumentException.
     */
    public BasePopupDlg(Context context) {
        super(context, R.style.betjc_Theme_Translucent_NoTitleBar);

        if(context == null) {
            throw new IllegalArgumentException("context == null");
        } else {
            this.context = context;
        }
    }

    /**
     * Empty hook. Subclasses call it at the end of their constructors, after their own fields are
     * set.
     */
    protected void init(){

    }

    protected View getContentView(){
        return contentView;
    }

    @Override
    public void show() {
    }

    /**
     * userData is stored before onEntered so that the handler and every later item, save and exit
     * callback get this value.
     */
    public void show(Context context, JjcAgainstBean.MatchBean matchBean, List<String> selSpKeyArr,Object userData){
        this.userData = userData;
        if(dataHandler != null){
            dataHandler.onEntered(matchBean,userData);
        }
        updateView(matchBean,selSpKeyArr);
        super.show();
    }

    /**
     * This overload leaves userData unchanged, so callbacks receive whatever value the field held
     * before.
     */
    public void show(Context context, JjcAgainstBean.MatchBean matchBean, ArrayList<String> selSpKeyArr) {
        if(dataHandler != null){
            dataHandler.onEntered(matchBean,userData);
        }
        updateView(matchBean, selSpKeyArr);
        super.show();
    }

    // ------------------------------------------
    /**
     * 更新界面数据<br>
     * 数据由子类解析
     *  @param matchBean
     * @param selSpKeyArr
     */
    public void updateView(JjcAgainstBean.MatchBean matchBean, List<String> selSpKeyArr) {
        // A null bean throws before anything is stored, so the dialog never shows without a match.
        if(matchBean == null) {
            throw new IllegalArgumentException("bean == null");
        }
        setMatchBean(matchBean);
    }

    public JjcAgainstBean.MatchBean getMatchBean(){
        return matchBean;
    }

    public void setMatchBean(JjcAgainstBean.MatchBean matchBean){
        this.matchBean = matchBean;
    }

    public void setSelectCallback(PopupBetDataHandler selectCallback){
        dataHandler = selectCallback;
    }

    /**
     * Final so that no subclass can skip onExit. The subclasses' close buttons route through this
     * method too.
     */
    @Override
    public final void onBackPressed() {
        if(dataHandler != null){
            dataHandler.onExit(matchBean,userData);
        }
        super.onBackPressed();
    }

    // ------------------------------------------
    protected static class BetItemHolder {
        CheckBox cbBetItem;
        TextView tvBetItemName;
        TextView tvBetItemSp;
    }


    public static class PopWinViewHolder{
        public TextView tvHostTeam;
        public TextView tvGuestTeam;
        public Button btnOk;
        public Button btnTick;
    }

    /**
     * Walks the view tree depth first. Each FrameLayout is taken as one cell: child 0 is the
     * CheckBox, and child 1 is a ViewGroup holding the name TextView and then the odds TextView.
     * Other ViewGroups are descended and other views are ignored. FrameLayout is tested first
     * because it is also a ViewGroup. Cells are appended in layout order, which subclasses match
     * by index to their key arrays; a layout of any other shape fails on the casts.
     */
    protected void initAllBetItem(ViewGroup parent, ArrayList<BetItemHolder> BetItems){
        if(parent == null || BetItems == null)
            return;

        int curItemCount;
        int total = parent.getChildCount();

        for( curItemCount = 0; curItemCount<total;curItemCount++){
            View itemView =  parent.getChildAt(curItemCount);
            if(itemView instanceof FrameLayout){
                FrameLayout binItemLayout = (FrameLayout)itemView;
                BetItemHolder betItem = new BetItemHolder();
                // FrameLayout --> CheckBox
                betItem.cbBetItem = (CheckBox) binItemLayout.getChildAt(0);
                // FrameLayout --> ViewGroup --> 两项文字
                ViewGroup FL_itemDate = (ViewGroup) binItemLayout.getChildAt(1);
                betItem.tvBetItemName = (TextView) FL_itemDate.getChildAt(0);
                betItem.tvBetItemSp = (TextView) FL_itemDate.getChildAt(1);

                BetItems.add(betItem);
            }else if(itemView instanceof ViewGroup){
                initAllBetItem((ViewGroup)itemView,BetItems);
            }
        }
    }
}
