/*
 * Runs the guess-color bet page of the racing lottery: six fixed colors, each covering two car
 * numbers, toggled by tapping. Every selection change goes through updateBetItems, which repaints
 * each color's border and then recounts bets, cost and the expected-prize text in the bottom bar.
 * Prizes from onPeiodicalPrizeResult and miss counts from updateyilou are matched to colors by
 * list position. toBetDetail writes the selected positions into a bet bean, adds it to the center
 * screen's list and opens the confirm screen, and onResume recounts so the bottom bar matches the
 * selection when the page returns.
 */
package com.cysabex.widget.betgpc.luckycar.bet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 赛 车 猜  颜 色
 *
 *
 */
public class LuckyCarGuessColor extends LuckBaseLottmatFragment {

    /**
     * Colors in display order. Position links the prize and miss arrays and the 1-based codes sent
     * in toBetDetail, so the order set in initViews must hold.
     */
    private ArrayList<GuessColorBetItem> betItems = new ArrayList<>();
    private TextView tv_prize_msg;

    @Override
    public void onResume() {
        super.onResume();
        countZhuShu();
    }

    /**
     * Builds one color row from the container stored on the item, so initViews must set that
     * container first.
     */
    private void initBetItemLayout(final GuessColorBetItem colorBetItem) {
        final View itemLayout = colorBetItem.betItemContainer;
        TextView tv_color_name = (TextView) itemLayout.findViewById(R.id.tv_color_name);
        tv_color_name.setText(colorBetItem.name);
        ImageView ivCarImg = (ImageView) itemLayout.findViewById(R.id.iv_car_img);
        // The car image is looked up by name from the first number parsed as an int, e.g. "03"
        // gives betgpc_lucky_car_no3, so leading zeros are dropped.
        ivCarImg.setBackgroundResource(getResources().
                getIdentifier("betgpc_lucky_car_no"
                        + (Integer.parseInt(colorBetItem.numbers[0]))
                        , "drawable"
                        , centerUI.getPackageName()));

        Typeface typeface = Typeface.createFromAsset(centerUI.getAssets(), "fonts/font_reinforced.ttf");
        TextView tv_car_no_first = (TextView) itemLayout.findViewById(R.id.tv_car_no_first);
        TextView tv_car_no_second = (TextView) itemLayout.findViewById(R.id.tv_car_no_second);
        tv_car_no_first.setTypeface(typeface);
        tv_car_no_second.setTypeface(typeface);
        // Both number labels use the same asset font and an italic span over their full text.
        SpannableString spanText1 = SpannableString.valueOf(colorBetItem.numbers[0]);
        spanText1.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_car_no_first.setText(spanText1);

        SpannableString spanText2 = SpannableString.valueOf(colorBetItem.numbers[1]);
        spanText2.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanText2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_car_no_second.setText(spanText2);

        View ll_item = itemLayout.findViewById(R.id.ll_item);
        ll_item.setTag(false);
        // The click only flips the flag; updateBetItems then redraws and recounts.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorBetItem.isSel = !colorBetItem.isSel;
                updateBetItems();
            }
        });

        TextView tv_yilou = (TextView) itemLayout.findViewById(R.id.tv_yilou);
        // Shows the starting miss value, 0 from initViews, until updateyilou replaces it.
        tv_yilou.setText(colorBetItem.yilou + "");
    }

    /**
     * Deselects every color and recounts without calling the parent's clearAllData.
     */
    public void resetBetItem(){
        for (GuessColorBetItem betItem : betItems) {
            betItem.isSel = false;
        }
        updateBetItems();
    }

    /**
     * Each row's ll_item background reflects its flag, then countZhuShu keeps the totals matched
     * to the view.
     */
    private void updateBetItems() {
        for (GuessColorBetItem betItem : betItems) {
            View v = betItem.betItemContainer.findViewById(R.id.ll_item);
            boolean isSel = betItem.isSel;
            v.setBackgroundResource(isSel ? R.drawable.betgpc_bet_luckycar_guess_color_border_sel : R.drawable.betgpc_bet_luckycar_guess_color_border);
        }
        countZhuShu();//计算注数
    }

    @Override
    public void onPeiodicalPrizeResult(HashMap<String, String> rewardMap) {
        this.rewardMap = rewardMap;
        // The prize text for the current term, with brackets removed and split on commas in color
        // order.
        String[] prizes = rewardMap.get(centerUI.termControlTool.term).replace("[", "").replace("]", "").split(",");

        hasPrize = true;
        // When the count matches the number of colors, each prize is set. A value that throws
        // while parsing becomes 0, which blanks the prize text whenever that color is selected.
        // The bottom bar is recounted right away.
        if(prizes==null||prizes.length==betItems.size()){
            for (int i = 0; i < betItems.size(); i++) {
                try {
                    betItems.get(i).prize = MathTool.parseInt(prizes[i]);
                } catch (Exception e) {
                    //if parse fail skip
                    betItems.get(i).prize = 0;
                }
            }
            countZhuShu();
        }
    }

    @Override
    public void onPeiodicalPrizeFail() {
        hasPrize = false;
    }

    @Override
    public void getBetPicked() {
        if (centerUI == null || centerUI.szcBetItemBean == null) {
            clearAllData();

        } else {
            // Reselects colors from the names saved in showContent, found through name-based
            // equals. An unknown name makes indexOf return -1, get then throws, and the catch
            // clears everything.
            String selBall = centerUI.szcBetItemBean.showContent;
            if (StringTool.isNotNull(selBall)) {
                try {
                    String[] betItemNameArr = selBall.split(" ");
                    for (int i = 0; i < betItemNameArr.length; i++) {
                        int idx = betItems.indexOf(new GuessColorBetItem(betItemNameArr[i].trim()));
                        betItems.get(idx).isSel = true;
                    }
                } catch (Exception e) {
                    clearAllData();
                }
            }
            // Cleared after use so the saved selection is applied only once.
            centerUI.szcBetItemBean.showContent = "";
            updateBetItems();
        }
    }
    
    /**
     * 更新遗漏
     */
    @SuppressWarnings("unused")
	@Override
    public void updateyilou(HashMap<String, String[]> map) {
        super.updateyilou(map);
        try {
			fragmentView.findViewById(R.id.tv_yolou_txt1).setVisibility(View.VISIBLE);
			fragmentView.findViewById(R.id.tv_yolou_txt2).setVisibility(View.VISIBLE);
        	
        	 // Values are matched to colors by index, with quotes and opening brackets stripped,
        	 // so an entry written as "[7" in quotes is shown as 7. A failure on one entry is
        	 // printed and skipped, while a failure outside the loop, such as no entry for the
        	 // play type, is dropped silently.
        	 String[] allYiLouArr = map.get(gpcBetInfoBean.playType);
             for(int i=0; i<allYiLouArr.length; i++){
             	try {
             		((TextView) betItems.get(i).betItemContainer.findViewById(R.id.tv_yilou)).setText(allYiLouArr[i].replaceAll("\"", "").replace("[", ""));
 				} catch (Exception e) {
 					e.printStackTrace();
 				}
             }
		} catch (Exception e) {
		}
    }

    @Override
    public void toBetDetail() {
        // When no term is known, only a toast is shown and nothing is built.
        if(!StringTool.isNotNull(centerUI.termControlTool.term)){
            UiTool.DisplayToast(centerUI.context, "彩期获取失败");
            return;
        }
        super.toBetDetail();

        List<GuessColorBetItem> selBetItems = new ArrayList<>();
        for (GuessColorBetItem betItem : betItems) {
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
        // Example: play type P with 红 and 银 selected gives "P%1,5,", which is trimmed to "P%1,5"
        // and closed with a semicolon. showContent becomes "红 银 " with a trailing space.
        String betContent = gpcBetInfoBean.playType + "%";
        for (GuessColorBetItem selBetItem : selBetItems) {
            showContent += selBetItem.name + space;
            betContent += (betItems.indexOf(selBetItem) + 1) + ",";
        }
        betContent = betContent.substring(0, betContent.length() - 1);
        betContent += ";";

        SzcBetItemBean szcBetItemBean = new SzcBetItemBean(gpcBetInfoBean.lotteryId, gpcBetInfoBean.playType, gpcBetInfoBean.playTypeName, zhushu, money, showContent, betContent);

        // Inserted at paramBean's index into the shared list, which is then sent with the params
        // to the confirm screen using request code 10.
        centerUI.betItemBeans.add(centerUI.paramBean.betItemListIndex, szcBetItemBean);

        Intent intent = new Intent();
        intent.putExtra("betitemlist_lottery", centerUI.betItemBeans);
        intent.putExtra("param_lottery", centerUI.paramBean);
        ActivityTool.forwardTarget((Activity) centerUI.getContext(), BetConfirmSzGpcUI.class, 10, intent);
    }

    @Override
    public void getRandom() {
        clearAllData();
        // Leaves exactly one color selected, giving 1 bet costing 2.
        int randomPos = mRandom.nextInt(betItems.size());
        betItems.get(randomPos).isSel = true;
        updateBetItems();
    }

    @Override
    public void clearAllData() {
        // Items are cleared and redrawn before the parent's clear runs.
        for (GuessColorBetItem betItem : betItems) {
            betItem.isSel = false;
        }
        updateBetItems();
        super.clearAllData();
    }

    @Override
    public void countZhuShu() {
        List<GuessColorBetItem> selBetItem = new ArrayList<>();
        for (int i = 0; i < betItems.size(); i++) {
            GuessColorBetItem betItem = betItems.get(i);
            if (betItem.isSel) {
                selBetItem.add(betItem);
            }
        }
        // Bets equal the selected count at 2 each, e.g. two colors give 2 bets costing 4.
        zhushu = selBetItem.size();
        money = zhushu * 2;
        String msg = "";
        // A single pick shows its prize if it is above 0. Several picks show a lowest-to-highest
        // range, e.g. prizes 9 and 9 give 9~9. Any prize of 0 or less blanks the text.
        if (selBetItem.size() == 1) {
            int prize = selBetItem.get(0).prize;
            if (prize > 0) {
                msg += "预计奖金" + (prize) + "元";
            }
        } else if (selBetItem.size() > 1) {
            int min = selBetItem.get(0).prize;
            int max = selBetItem.get(0).prize;
            for (GuessColorBetItem item : selBetItem) {
                if (item.prize < min) {
                    min = item.prize;
                } else if (item.prize > max) {
                    max = item.prize;
                }
            }
            if (min > 0 && max > 0) {
                msg += "预计奖金" + (min ) + "~" + (max ) + "元";
            }else{
                msg = "";
            }
        }
        luckyCarCenterUI.setTxtBottom(zhushu, money, msg);
    }

    @Override
    protected void initViews() {
        View myView = inflater.inflate(R.layout.betgpc_bet_luckycar_guess_color, null);
        // The six color rows are taken from the inflated layout, and the order in which they are
        // added below fixes each color's position.
        View ll_red = myView.findViewById(R.id.ll_red);
        View ll_blue = myView.findViewById(R.id.ll_blue);
        View ll_green = myView.findViewById(R.id.ll_green);
        View ll_yellow = myView.findViewById(R.id.ll_yellow);
        View ll_silver = myView.findViewById(R.id.ll_silver);
        View ll_purple = myView.findViewById(R.id.ll_purple);
        betItems.add(new GuessColorBetItem(ll_red, "红", new String[]{"01", "02"}, 0,false));
        betItems.add(new GuessColorBetItem(ll_blue, "蓝", new String[]{"03", "04"}, 0,false));
        betItems.add(new GuessColorBetItem(ll_green, "绿", new String[]{"05", "06"}, 0,false));
        betItems.add(new GuessColorBetItem(ll_yellow, "黄", new String[]{"07", "08"}, 0,false));
        betItems.add(new GuessColorBetItem(ll_silver, "银", new String[]{"09", "10"}, 0,false));
        betItems.add(new GuessColorBetItem(ll_purple, "紫", new String[]{"11", "12"}, 0,false));

        for(int i=0;i<betItems.size();i++){
            initBetItemLayout(betItems.get(i));
        }

        tv_prize_msg = (TextView) myView.findViewById(R.id.tv_prize_msg);
		// The miss headers stay hidden until miss data arrives.
		myView.findViewById(R.id.tv_yolou_txt1).setVisibility(View.INVISIBLE);
		myView.findViewById(R.id.tv_yolou_txt2).setVisibility(View.INVISIBLE);
        fragmentView = myView;
    }


    /**
     * Per-color state; numbers holds two car numbers, and the first also picks the car image.
     */
    private static class GuessColorBetItem {
        public View betItemContainer;
        public String name;
        public String numbers[];
        public int yilou;
        public boolean isSel;
        public int prize;
        /**
         * Name-only instances serve as lookup keys for indexOf in getBetPicked.
         */
        public GuessColorBetItem(String name) {
            this.name = name;
        }
        public GuessColorBetItem(View betItemContainer, String name, String []numbers, int yilou, boolean isSel) {
            this.betItemContainer = betItemContainer;
            this.name = name;
            this.numbers = numbers;
            this.yilou = yilou;
            this.isSel = isSel;
        }

        @Override
        public boolean equals(Object o) {
            // Equality compares names only, and the argument is cast without checking its type.
            return this.name.equals(((GuessColorBetItem)o).name);
        }
    }
}
