/*
 * Lets the user pick one or more of four labelled options in each of two rows, tens and units, and
 * turns those picks into a bet. Each tap toggles the option's text in selectShiW or selectGeW and
 * restyles the option together with its miss-count label. countZhuShu then multiplies the two
 * selection sizes into a bet count and price and pushes them to the host's bottom bar. toBetDetail
 * turns the selections into a display string and a digit-coded content string, adds the item to
 * the host's bet list and opens the confirm screen. getBetPicked rebuilds the selections from an
 * item that was sent back, and updateyilou fills eight miss-count labels, tens first.
 */
package com.cysabex.widget.betgpc.ssc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.math.SscLogic;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.HashMap;
import java.util.Vector;

public class SSCDxdsUI extends SSCBaseLottmatFragment {

    /**
     * Options per row; this must equal the lengths of itemShiIds and itemGeIds and half the length
     * of louIds, because the loops index all three arrays with it.
     */
    public int itemLen = 4;

    /**
     * Holds the selected options as their displayed text, not as indices; a tap adds a label when
     * it is absent and removes it when it is present.
     */
    public Vector<String> selectShiW = new Vector();
    public Vector<String> selectGeW = new Vector();

    public TextView[] itemGeTxts;
    public TextView[] itemShiTxts;
    public TextView[] louTxts;

    private int[] itemShiIds = {
            R.id.shiDa,
            R.id.shiXiao,
            R.id.shiDan,
            R.id.shiShuang
    };

    private int[] itemGeIds = {
            R.id.geDa,
            R.id.geXiao,
            R.id.geDan,
            R.id.geShuang
    };
    /**
     * Miss-count label ids, the four tens-row ones first and then the four units-row ones, so
     * option j of the units row pairs with louTxts[j + 4].
     */
    private int[] louIds = {
            R.id.louShiDa,
            R.id.louShiXiao,
            R.id.louShiDan,
            R.id.louShiShuang,
            R.id.louGeDa,
            R.id.louGeXiao,
            R.id.louGeDan,
            R.id.louGeShuang
    };

    @Override
    public void getBetPicked() {
        // With no host item, or with an empty showContent, the fragment starts with nothing
        // selected.
        if (centerUI != null && centerUI.szcBetItemBean != null) {
            final String selBall = centerUI.szcBetItemBean.showContent;
            if (!StringTool.isNotNull(selBall)) {
                clearAllData();
            } else {
                // restore the previous selection once the item views have been laid out
                final LinearLayout subBody = (LinearLayout) fragmentView.findViewById(R.id.subBody);
                subBody.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                try {
                                    if (StringTool.isNotNull(selBall)) {
                                        // showContent has the form built in toBetDetail, e.g. "大 单
                                        // | 小". Splitting on the bar and then on spaces gives the
                                        // tens tokens 大 and 单 and the units token 小, and each
                                        // token is matched against the option texts. Text with no
                                        // bar makes sels[1] throw, and the empty catch keeps any
                                        // tens picks already restored.
                                        String[] sels = selBall.split("\\|");
                                        String[] shi = sels[0].trim().split(" ");
                                        String[] ge = sels[1].trim().split(" ");

                                        for (int i = 0; i < shi.length; i++) {
                                            for (int j = 0; j < itemLen; j++) {
                                                if (StringTool.isNotNull(shi[i]) && shi[i].equals(itemShiTxts[j].getText().toString())) {
                                                    selectShiW.add(shi[i]);
                                                    setDxdsItemBg(true, itemShiTxts[j], louTxts[j]);
                                                }
                                            }
                                        }
                                        for (int i = 0; i < ge.length; i++) {
                                            for (int j = 0; j < itemLen; j++) {
                                                if (StringTool.isNotNull(ge[i]) && ge[i].equals(itemGeTxts[j].getText().toString())) {
                                                    selectGeW.add(ge[i]);
                                                    setDxdsItemBg(true, itemGeTxts[j], louTxts[j + 4]);
                                                }
                                            }
                                        }
                                        countZhuShu();
                                    }
                                } catch (Exception e) {

                                }
                                // Removing the listener and clearing showContent makes the restore
                                // run once, so a later getBetPicked call starts clean.
                                subBody.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                centerUI.szcBetItemBean.showContent = "";
                            }
                        }
                );
            }
        } else {
            clearAllData();
        }

    }

    @Override
    public void getRandom() {
        clearAllData();
        // Two values drawn from 0 to 3 are used as option indices, the first for the tens row and
        // the second for the units row, which gives exactly one bet.
        String[] sels = ranGen.randomNumInInterval(0, 3, 2, true, "0");

        int index = Integer.parseInt(sels[0]);
        selectShiW.add(itemShiTxts[index].getText().toString());
        setDxdsItemBg(true, itemShiTxts[index], louTxts[index]);

        index = Integer.parseInt(sels[1]);
        selectGeW.add(itemGeTxts[index].getText().toString());
        setDxdsItemBg(true, itemGeTxts[index], louTxts[index + 4]);

        countZhuShu();
    }

    @Override
    public void countZhuShu() {
        // Both rows need at least one pick; e.g. two tens picks and three units picks give 2 × 3 =
        // 6 bets costing 6 × 2 = 12. If either row is empty, the count and price drop to zero.
        if (selectShiW.size() > 0 && selectGeW.size() > 0) {
            zhushu = selectShiW.size() * selectGeW.size();
            money = zhushu * 2;
            centerUI.setTxtBottom(zhushu, money);
        } else {
            zhushu = 0;
            money = 0;
        }
        centerUI.setTxtBottom(zhushu, money);
        centerUI.checkIsSelected(new int[]{selectShiW.size(), selectGeW.size()});
    }

    @Override
    public String displayErrorInfo() {
        String info = null;

        // Checks run in order and only the first failure is reported: a bet count over
        // GpcUtil.G_ZS_MAX, then an empty tens row, then an empty units row. A null return means
        // no check failed.
        if (zhushu > GpcUtil.G_ZS_MAX)
            info = getString(R.string.betgpc_zhushu_zuiduo) + "10000" + getString(R.string.betgpc_zhu);
        else if (selectShiW.size() < 1)
            info = "十位" + getString(R.string.betgpc_xuanzhe_zuishao) + 1 + getString(R.string.betgpc_k3_tishi2);
        else if (selectGeW.size() < 1)
            info = "个位" + getString(R.string.betgpc_xuanzhe_zuishao) + 1 + getString(R.string.betgpc_k3_tishi2);

        if (info != null) {
            UiTool.DisplayToast(centerUI.context, info);
        }
        return info;
    }

    @Override
    public void toBetDetail() {
        // Without a current term no bet is built and the selections stay as they are.
        if (!StringTool.isNotNull(centerUI.termControlTool.term)) {
            UiTool.DisplayToast(centerUI.context, "彩期获取失败");
            return;
        }
        centerUI.paramBean.playType = gpcBetInfoBean.playType;
        centerUI.paramBean.term = centerUI.termControlTool.term;
        String space = " ";
        // The display string joins both rows with " | ", the same form that getBetPicked parses
        // back.
        String showString = SscLogic.getDisplayContent(selectShiW, space) + " | " + SscLogic.getDisplayContent(selectGeW, space);
        // bet code: 大=0, 小=1, 单=2, 双=3
        String content = logic.getDxdsContent(selectShiW, selectGeW).replace("大", "0")
                .replace("小", "1").replace("单", "2").replace("双", "3");
        SzcBetItemBean szcBetItemBean = new SzcBetItemBean(gpcBetInfoBean.lotteryId, gpcBetInfoBean.playType, gpcBetInfoBean.playTypeName, zhushu, money, showString, content);
        // The new item is inserted at paramBean.betItemListIndex rather than appended to the end.
        centerUI.betItemBeans.add(centerUI.paramBean.betItemListIndex, szcBetItemBean);

        Intent intent = new Intent();
        intent.putExtra("betitemlist_lottery", centerUI.betItemBeans);
        intent.putExtra("param_lottery", centerUI.paramBean);
        // Opens the confirm screen with request code 10, passing the whole bet list and the
        // parameters, then resets this fragment's picks.
        ActivityTool.forwardTarget((Activity) centerUI.getContext(), BetConfirmSzGpcUI.class, 10, intent);
        clearAllData();
    }

    @Override
    public void clearAllData() {
        selectShiW.clear();
        selectGeW.clear();
        for (int i = 0; i < itemLen; i++) {
            setDxdsItemBg(false, itemShiTxts[i], louTxts[i]);
            setDxdsItemBg(false, itemGeTxts[i], louTxts[i + 4]);
        }
        centerUI.setTxtBottom(0, 0);
    }

    @Override
    public void updateyilou(HashMap<String, String[]> map) {
        // A null map leaves the labels unchanged. Otherwise the "dx" entry must hold at least
        // eight values: the first four go to the tens labels and the rest to the units labels,
        // each shown as 漏N期.
        if (map != null) {
            String[] yilouString = map.get("dx");
            for (int i = 0; i < louTxts.length; i++) {
                louTxts[i].setText("漏" + yilouString[i] + "期");
            }
        }
    }

    @Override
    protected void initViews() {
        centerUI.setIsYao(true);
        fragmentView=inflater.inflate(R.layout.betgpc_ssc_dxds,null);
        // The view arrays are sized to match the id arrays handed to setViewArray: four options
        // per row and eight miss-count labels.
        itemShiTxts = new TextView[itemLen];
        itemGeTxts = new TextView[itemLen];
        louTxts = new TextView[itemLen * 2];

        setViewArray(itemShiIds, itemShiTxts);
        setViewArray(itemGeIds, itemGeTxts);
        setViewArray(louIds, louTxts);
        for (int i = 0; i < itemLen; i++) {
            // k indexes the option within its row and m indexes its units-row miss-count label.
            // The listener sits on the text view's parent, so tapping anywhere in the cell toggles
            // it.
            final int k = i;
            final int m = i + 4;
            ((View) itemShiTxts[i].getParent()).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String txt = itemShiTxts[k].getText().toString();
                    if (selectShiW.contains(txt)) {
                        selectShiW.remove(txt);
                        setDxdsItemBg(false, itemShiTxts[k], louTxts[k]);
                    } else {
                        selectShiW.add(txt);
                        setDxdsItemBg(true, itemShiTxts[k], louTxts[k]);
                    }
                    countZhuShu();
                }
            });
            ((View) itemGeTxts[i].getParent()).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String txt = itemGeTxts[k].getText().toString();
                    if (selectGeW.contains(txt)) {
                        selectGeW.remove(txt);
                        setDxdsItemBg(false, itemGeTxts[k], louTxts[m]);
                    } else {
                        selectGeW.add(txt);
                        setDxdsItemBg(true, itemGeTxts[k], louTxts[m]);
                    }
                    countZhuShu();
                }
            });
        }
    }

    /**
     * Restyles an option and its miss-count label together: selected uses the item3/item4
     * drawables with white text, and unselected uses the item1/item2 drawables with
     * betgpc_n_txtblack text.
     */
    public void setDxdsItemBg(boolean isSel, TextView upItem, TextView downItem) {
        if (isSel) {
            GpcUtil.changeBallColor(upItem, R.drawable.betgpc_ssc_dx_item3, R.color.betgpc_white, centerUI);
            GpcUtil.changeBG(downItem, R.drawable.betgpc_ssc_dx_item4, centerUI);
        } else {
            GpcUtil.changeBallColor(upItem, R.drawable.betgpc_ssc_dx_item1, R.color.betgpc_n_txtblack, centerUI);
            GpcUtil.changeBG(downItem, R.drawable.betgpc_ssc_dx_item2, centerUI);
        }
    }


    @Override
    public void initDataList(){

    }
}
