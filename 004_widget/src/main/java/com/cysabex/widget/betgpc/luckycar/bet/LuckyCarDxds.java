/*
 * Runs the size/parity bet page of the racing lottery: four fixed options, each tied to three car
 * numbers, which the user toggles on and off. Every toggle, reset, random pick or restored
 * selection goes through updateBetItems, which repaints each option's border and then recounts
 * bets, cost and the expected-prize text shown in the bottom bar. Prizes per option arrive through
 * onPeiodicalPrizeResult and miss counts through updateyilou, and both are matched to options by
 * list position. toBetDetail encodes the selected positions into a bet bean, adds it to the shared
 * list on the center screen and opens the confirm screen.
 */
package com.cysabex.widget.betgpc.luckycar.bet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 赛 车 的  大小单双
 *
 *
 */
public class LuckyCarDxds extends LuckBaseLottmatFragment {

    /**
     * Options in display order. List position is the key shared by the prize and miss arrays and
     * by the 1-based codes written in toBetDetail, so the order set in initViews must not change.
     */
    private ArrayList<DxdsBetItem> betItems = new ArrayList<>();
    private TextView tv_prize_msg;
    /**
     * Fills one option row and wires its click. The first child of ll is taken as the clickable
     * row, so the layout must keep that child first.
     */
    private void initBetItemLayout(LinearLayout ll, final DxdsBetItem dxdsBetItem) {
        TextView tv_item_name = (TextView) ll.findViewById(R.id.tv_item_name);
        tv_item_name.setText(dxdsBetItem.name);
        LinearLayout ll_item = (LinearLayout) ll.getChildAt(0);
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only flips the flag. updateBetItems then redraws every row and recounts, so the
                // views never hold their own selection state.
                dxdsBetItem.isSel = !dxdsBetItem.isSel;
                updateBetItems();
            }
        });
        // Joins the numbers with single spaces, e.g. 01, 03, 05 becomes "01 03 05" once trim
        // removes the trailing space.
        String numbers = "";
        for(int i =0 ; i< dxdsBetItem.numbers.length;i++){
        	numbers += dxdsBetItem.numbers[i] + " "; 
        }
        numbers = numbers.trim();
        
        TextView tv_item_number = (TextView) ll.findViewById(R.id.tv_item_number);
        Typeface typeface = Typeface.createFromAsset(centerUI.getAssets(), "fonts/font_reinforced.ttf");
        tv_item_number.setTypeface(typeface);
        SpannableString spanText = SpannableString.valueOf(numbers);
        // The italic span covers the whole joined string, from 0 to its length.
        spanText.setSpan(new StyleSpan(Typeface.ITALIC), 0, numbers.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_item_number.setText(spanText);
        
        TextView tv_yilou = (TextView) ll.findViewById(R.id.tv_yilou);
        // Starts from the miss value given at construction, which initViews sets to 0, until
        // updateyilou overwrites the text.
        tv_yilou.setText(dxdsBetItem.yilou + "");
    }
    
    /**
     * 更新遗漏
     */
    @SuppressWarnings("unused")
	@Override
    public void updateyilou(HashMap<String, String[]> map) {
        // The headers hidden in initViews become visible once miss data arrives.
        super.updateyilou(map);
        try {
			fragmentView.findViewById(R.id.tv_yolou_txt1).setVisibility(View.VISIBLE);
			fragmentView.findViewById(R.id.tv_yolou_txt2).setVisibility(View.VISIBLE);
        	
        	 // Entries are matched to options by index. A missing key gives null and the outer
        	 // catch ends the whole update, while a failure for one index is caught inside the
        	 // loop so later options still update.
        	 String[] allYiLouArr = map.get(gpcBetInfoBean.playType);
             for(int i=0; i<allYiLouArr.length; i++){
             	try {
             		((TextView) betItems.get(i).betItemContainer.findViewById(R.id.tv_yilou)).setText(allYiLouArr[i]);
 				} catch (Exception e) {
 					e.printStackTrace();
 				}
             }
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public void clearAllData() {
        // The parent clears first, then every option is deselected and the page redrawn, which
        // also resets the bottom bar to zero bets.
        super.clearAllData();
        for (DxdsBetItem betItem : betItems) {
            betItem.isSel = false;
        }
        updateBetItems();
    }

    /**
     * Single repaint path: a border per selection flag, then countZhuShu, so the totals always
     * match what is drawn.
     */
    private void updateBetItems() {
        for (DxdsBetItem betItem : betItems) {
            View v = betItem.betItemContainer.findViewById(R.id.ll_betitem_container);
            boolean isSel = betItem.isSel;
            v.setBackgroundResource(isSel ? R.drawable.betgpc_bet_luckycar_dxds_border_sel : R.drawable.betgpc_bet_luckycar_dxds_border);
        }
        countZhuShu();//计算注数
    }

    @Override
    public void onPeiodicalPrizeResult(HashMap<String, String> rewardMap) {
        this.rewardMap = rewardMap;
        // Takes the prize text for the current term and strips the brackets, e.g. "[3,3,4,4]"
        // gives four strings in option order.
        String[] prizes = rewardMap.get(centerUI.termControlTool.term).replace("[", "").replace("]", "").split(",");

        hasPrize = true;
        // Prizes are applied only when there is exactly one per option; otherwise the old prizes
        // stay. A value that fails to parse keeps its previous prize. The bottom-bar text is not
        // recomputed here, only on the next countZhuShu.
        if(prizes!=null&&prizes.length==betItems.size()){
            for (int i = 0; i < prizes.length; i++) {
                try {
                    betItems.get(i).prize = Integer.parseInt(prizes[i]);
                } catch (Exception e) {
                    //if parse fail skip
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPeiodicalPrizeFail() {
        hasPrize = false;
    }

    @Override
    public void getBetPicked() {
        // Without a stored bean the page is simply cleared.
        if (centerUI == null || centerUI.szcBetItemBean == null) {
            clearAllData();

        } else {
            String selBall = centerUI.szcBetItemBean.showContent;
            if (StringTool.isNotNull(selBall)) {
                try {
                    // Restores the selection from the names saved in showContent. indexOf relies
                    // on DxdsBetItem.equals comparing names, and an unknown name gives -1, so get
                    // throws and the catch clears everything.
                    String[] betItemNameArr = selBall.split(" ");
                    for (int i = 0; i < betItemNameArr.length; i++) {
                        int idx = betItems.indexOf(new DxdsBetItem(betItemNameArr[i].trim()));
                        betItems.get(idx).isSel = true;
                    }
                } catch (Exception e) {
                    clearAllData();
                }
            }
            // Emptied after use so the same saved selection is not applied again on a later call.
            centerUI.szcBetItemBean.showContent = "";
            updateBetItems();
        }
    }

    @Override
    public void toBetDetail() {
        // Stops before anything is built when no term is known.
        if(!StringTool.isNotNull(centerUI.termControlTool.term)){
            UiTool.DisplayToast(centerUI.context, "彩期获取失败");
            return;
        }
        super.toBetDetail();

        List<DxdsBetItem> selBetItems = new ArrayList<>();
        for (DxdsBetItem betItem : betItems) {
            if (betItem.isSel) {
                selBetItems.add(betItem);
            }
        }
        if (selBetItems.size() <= 0) {
            UiTool.DisplayToast(luckyCarCenterUI.context, "请至少选择一注");
            return;
        }

        String space = " ";
        String showContent = "";
        // Encoding example: play type P with 小单 and 大双 selected gives "P%1," then "P%1,4,". The
        // last comma is cut and a semicolon added, giving "P%1,4;", while showContent is "小单 大双 ".
        String betContent = gpcBetInfoBean.playType + "%";
        for (DxdsBetItem selBetItem : selBetItems) {
            showContent += selBetItem.name + space;
            betContent += (betItems.indexOf(selBetItem) + 1) + ",";
        }
        betContent = betContent.substring(0, betContent.length() - 1);
        betContent += ";";
        
        SzcBetItemBean szcBetItemBean = new SzcBetItemBean(gpcBetInfoBean.lotteryId, gpcBetInfoBean.playType, gpcBetInfoBean.playTypeName, zhushu, money, showContent, betContent);

        // Inserted at the index held in paramBean, so the list keeps its other entries. The whole
        // list and the params then go to the confirm screen, started with request code 10.
        centerUI.betItemBeans.add(centerUI.paramBean.betItemListIndex, szcBetItemBean);

        Intent intent = new Intent();
        intent.putExtra("betitemlist_lottery", centerUI.betItemBeans);
        intent.putExtra("param_lottery", centerUI.paramBean);
        ActivityTool.forwardTarget((Activity) centerUI.getContext(), BetConfirmSzGpcUI.class, 10, intent);
    }

    @Override
    public void getRandom() {
        clearAllData();
        // Exactly one option ends up selected, so the result is 1 bet costing 2.
        int randomPos = mRandom.nextInt(betItems.size());
        betItems.get(randomPos).isSel = true;
        updateBetItems();
    }

    @Override
    public void countZhuShu() {
        List<DxdsBetItem> selBetItem = new ArrayList<>();
        for (int i = 0; i < betItems.size(); i++) {
            DxdsBetItem betItem = betItems.get(i);
            if (betItem.isSel) {
                selBetItem.add(betItem);
            }
        }
        // One bet per selected option at 2 each, e.g. three options give 3 bets costing 6.
        zhushu = selBetItem.size();
        money = zhushu * 2;
        String msg = "";
        // One option shows its prize alone; several show the lowest and highest, e.g. prizes 3 and
        // 4 give a 3~4 range. Any prize of 0 or less, as before prizes load, leaves the text
        // empty.
        if (selBetItem.size() == 1) {
            int prize = selBetItem.get(0).prize;
            if (prize > 0) {
                msg += "预计奖金" + (prize) + "元";
            }
        } else if (selBetItem.size() > 1) {
            int min = selBetItem.get(0).prize;
            int max = selBetItem.get(0).prize;
            for (DxdsBetItem item : selBetItem) {
                if (item.prize < min) {
                    min = item.prize;
                } else if (item.prize > max) {
                    max = item.prize;
                }
            }
            if (min > 0 && max > 0) {
                msg += "预计奖金" + (min) + "~" + (max) + "元";
            }else{
                msg = "";
            }
        }
        luckyCarCenterUI.setTxtBottom(zhushu, money, msg);
    }

    @Override
    protected void initViews() {
        // Each option keeps its row container, which is used later to find its background and miss
        // views.
        View myView = inflater.inflate(R.layout.betgpc_bet_luckycar_dxds, null);
        LinearLayout ll_xiao_dan = (LinearLayout) myView.findViewById(R.id.ll_xiao_dan);
        LinearLayout ll_xiao_shuang = (LinearLayout) myView.findViewById(R.id.ll_xiao_shuang);
        LinearLayout ll_da_dan = (LinearLayout) myView.findViewById(R.id.ll_da_dan);
        LinearLayout ll_da_shuang = (LinearLayout) myView.findViewById(R.id.ll_da_shuang);
        betItems.add(new DxdsBetItem(ll_xiao_dan, "小单", new String[]{"01", "03", "05"}, 0,false));
        betItems.add(new DxdsBetItem(ll_xiao_shuang, "小双", new String[]{"02", "04", "06"}, 0,false));
        betItems.add(new DxdsBetItem(ll_da_dan, "大单", new String[]{"07", "09", "11"}, 0,false));
        betItems.add(new DxdsBetItem(ll_da_shuang, "大双", new String[]{"08", "10", "12"}, 0,false));

        initBetItemLayout(ll_xiao_dan, betItems.get(0));
        initBetItemLayout(ll_xiao_shuang, betItems.get(1));
        initBetItemLayout(ll_da_dan, betItems.get(2));
        initBetItemLayout(ll_da_shuang, betItems.get(3));


        tv_prize_msg = (TextView) myView.findViewById(R.id.tv_prize_msg);
		// The miss headers stay hidden until updateyilou shows them.
		myView.findViewById(R.id.tv_yolou_txt1).setVisibility(View.INVISIBLE);
		myView.findViewById(R.id.tv_yolou_txt2).setVisibility(View.INVISIBLE);
        fragmentView = myView;
    }


    /**
     * Per-option state: container view, label, covered numbers, miss count, selection flag and
     * prize.
     */
    private static class DxdsBetItem {
        public View betItemContainer;
        public String name;
        public String numbers[];
        public int yilou;
        public boolean isSel;
        public int prize;
        /**
         * The name-only constructor builds lookup keys for indexOf in getBetPicked.
         */
        public DxdsBetItem(String name) {
            this.name = name;
        }
        public DxdsBetItem(View betItemContainer, String name, String []numbers, int yilou, boolean isSel) {
            this.betItemContainer = betItemContainer;
            this.name = name;
            this.numbers = numbers;
            this.yilou = yilou;
            this.isSel = isSel;
        }

        @Override
        public boolean equals(Object o) {
            return this.name.equals(((DxdsBetItem)o).name);
        }
    }
}
