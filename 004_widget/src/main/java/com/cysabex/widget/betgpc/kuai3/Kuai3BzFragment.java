/*
 * Lets the user pick among seven grid views: the first six each select one face repeated three
 * times (value "n,n,n"), and the seventh selects "0". Each tap passes the value to setSelectValue
 * and then calls countZhuShu. computYuJiJinag turns the current selectBall into the two slots of
 * yujijiang, using the fixed amounts in yujijiangjins. toBetDetail checks the term and the
 * selection, splits the picks into up to two SzcBetItemBean entries with play codes "284" and
 * "285", forwards them to Kuai3BetConfirmUI, and then resets the selection.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.math.X115Logic;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.Vector;

/**
 * 快三豹子玩法界面
 */
public class Kuai3BzFragment extends Kuai3BaseLottmatFragment {

    @Override
    public void getBetPicked() {

    }

    @Override
    public void getRandom() {

    }

    @Override
    protected void computYuJiJinag() {
        // Both slots are reset first so that a smaller selection does not keep an amount from an
        // earlier call.
        yujijiang[0] = 0;
        yujijiang[1] = 0;
        if (selectBall.contains("0")) {
            // When "0" is the only pick, slot 1 becomes yujijiangjins[1], which is 40 with the
            // amounts set in initViews.
            if (selectBall.size() == 1) {
                yujijiang[1] = yujijiangjins[1];
            } else {
                // When "0" is picked with other picks, slot 0 is 40 and slot 1 is 240 + 40 = 280;
                // at size 7, slot 0 drops back to 0. So "0" plus "2,2,2" gives {40, 280}, and all
                // seven picks give {0, 280}.
                yujijiang[0] = yujijiangjins[1];
                yujijiang[1] = yujijiangjins[0] + yujijiangjins[1];
                if (selectBall.size() == 7) {
                    yujijiang[0] = 0;
                }
            }
        } else {
            // Without "0", any non-empty selection gives {0, 240}, and an empty one leaves {0, 0}.
            if (selectBall.size() > 0) {
                yujijiang[1] = yujijiangjins[0];
            }
        }
    }


    @Override
    protected void initViews() {
        fragmentView = inflater.inflate(R.layout.betgpc_k3_bz_fragment, null);
        View bz_grid = fragmentView.findViewById(R.id.ll_bz_grid);
        bz_grid.setBackgroundDrawable(new BitmapDrawable(ImageCompressTool.copressImage(getActivity(),
                R.drawable.betgpc_k3_centerui_rx_grid)));
        play_desc = (TextView) fragmentView.findViewById(R.id.play_desc);
        // There are seven views, and the click handler below treats index 6 as the "0" pick.
        ballIds = new int[]{R.id.num_1, R.id.num_2,
                R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7};
        ballViews = new View[ballIds.length];
        setViewArray(ballIds, ballViews);
        // computYuJiJinag uses index 0 (240) for the "n,n,n" picks and index 1 (40) for the "0"
        // pick.
        yujijiangjins = new int[]{240, 40};

        //事件
        for (int i = 0, len = ballViews.length; i < len; i++) {
            final int j = i;
            ((View) ballViews[i].getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last view sends "0", and the others send their face repeated three
                    // times, so j = 1 sends "2,2,2". countZhuShu runs after every tap so the count
                    // follows the new selection.
                    if (j == ballViews.length - 1) {
                        setSelectValue("0", ballViews[j]);
                    } else {
                        setSelectValue(getStrValue(j + 1), ballViews[j]);
                    }
                    countZhuShu();
                }
            });
        }
    }

    /**
     * Appends "n," three times and then deletes the trailing comma, so 5 yields "5,5,5".
     */
    private String getStrValue(int index) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 3; i++) {
            sb.append(index + ",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }


    @Override
    public void toBetDetail() {
        // A missing term, a stopped lottery or an empty selection each returns early, before
        // paramBean or betItemBeans is changed.
        if (!StringTool.isNotNull(centerUI.termControlTool.term)) {
            UiTool.DisplayToast(centerUI.context, "彩期获取失败");
            return;
        }
        if (CfmTool.isLotteryStop(centerUI, centerUI.paramBean.lotteryId)) {
            return;
        }
        if (!centerUI.isSelected) {
            UiTool.DisplayToast(centerUI.context, "请至少选择一注");
            return;
        }
        centerUI.paramBean.playType = centerUI.gpcBetInfoBean.playType;
        centerUI.paramBean.term = centerUI.termControlTool.term;

        // This separator goes between the picks in the display text built by getK3DisplayCon.
        String space = " | ";

        String showContent2 = "";
        String betContent2 = "";

        //豹子通选
        if (selectBall.contains("0")) {
            showContent2 = "豹子通选";
            // The "0" pick is encoded on its own under play code "285". It is then removed from
            // selectBall, so showContent and betContent below cover only the "n,n,n" picks.
            Vector<String> temp = new Vector<String>();
            temp.add("0");
            betContent2 = X115Logic.getK3Content(temp, selectBall2, "285");
            selectBall.remove("0");
        }

        String showContent = X115Logic.getK3DisplayCon(selectBall, centerUI.gpcBetInfoBean.playType, space);
        String betContent = X115Logic.getK3Content(selectBall, selectBall2, centerUI.gpcBetInfoBean.playType);

        //增加bean包括豹子通选
        if (StringTool.isNull(showContent2) && StringTool.isNull(betContent2)) {
            // With no "0" pick, a single "284" entry carries the full zhushu and money.
            SzcBetItemBean szcBetItemBean = new SzcBetItemBean(centerUI.gpcBetInfoBean.lotteryId, "284",
                    "豹子单选", zhushu, money, showContent, betContent);
            centerUI.betItemBeans.add(szcBetItemBean);
        }
        if (StringTool.isNotNull(showContent2) && StringTool.isNotNull(betContent2)) {
            // The "285" entry is fixed at 1 unit and 2 money, so those are subtracted from the
            // "284" entry. For example, zhushu 3 and money 6 with "0" give "284" at 2/4 and "285"
            // at 1/2. When "0" was the only pick, selectBall is now empty and the "284" entry is
            // skipped.
            if (selectBall.size() > 0) {
                SzcBetItemBean szcBetItemBean = new SzcBetItemBean(centerUI.gpcBetInfoBean.lotteryId, "284",
                        "豹子单选", (zhushu - 1), (money - 2), showContent, betContent);
                centerUI.betItemBeans.add(szcBetItemBean);
            }
            SzcBetItemBean szcBetItemBean2 = new SzcBetItemBean(centerUI.gpcBetInfoBean.lotteryId, "285",
                    "豹子通选", 1, 2, showContent2, betContent2);
            centerUI.betItemBeans.add(szcBetItemBean2);
        }

        // Forwards with request code 10. The "isWr" extra comes from currentChang on the host
        // activity, so the cast requires the host to be a Kuai3GpcCenterUI.
        Intent intent = new Intent();
        intent.putExtra("betitemlist_lottery", centerUI.betItemBeans);
        intent.putExtra("param_lottery", centerUI.paramBean);
        Kuai3GpcCenterUI activity = (Kuai3GpcCenterUI) getActivity();
        intent.putExtra("isWr", activity.currentChang);
        ActivityTool.forwardTarget(centerUI, Kuai3BetConfirmUI.class, 10, intent);

        // The list and the selection are cleared after forwarding, so the next toBetDetail builds
        // its entries from scratch.
        centerUI.betItemBeans.clear();
        clearAllData();
    }
}
