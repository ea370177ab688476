/*
 * Handles a grid of sixteen sums from 3 to 18: tapping view j selects sum j + 3, and yujijiangjins
 * holds each sum's fixed amount at index sum - 3. computYuJiJinag turns the selected sums into a
 * low/high pair in yujijiang. showHzJiajiang writes each sum's amount, plus any extra from
 * centerUI.gpcBetInfoBean.jiajiangStrings, into the matching jiangjinIds label.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.common.util.StringTool;

import java.util.TreeSet;

/**
 * 快三和值玩法界面
 */
public class Kuai3HzFragment extends Kuai3BaseLottmatFragment {

    @Override
    protected void initViews() {
        fragmentView = inflater.inflate(R.layout.betgpc_k3_hz_fragment, null);
        View hz_grid = fragmentView.findViewById(R.id.ll_hz_grid);
        hz_grid.setBackgroundDrawable(new BitmapDrawable(ImageCompressTool.copressImage(getActivity(),
                R.drawable.betgpc_k3_centerui_hz_grid)));
        play_desc = (TextView) fragmentView.findViewById(R.id.play_desc);
        ballIds = new int[]{R.id.k3_hz_3, R.id.k3_hz_4, R.id.k3_hz_5,
                R.id.k3_hz_6, R.id.k3_hz_7, R.id.k3_hz_8, R.id.k3_hz_9,
                R.id.k3_hz_10, R.id.k3_hz_11, R.id.k3_hz_12,
                R.id.k3_hz_13, R.id.k3_hz_14, R.id.k3_hz_15,
                R.id.k3_hz_16, R.id.k3_hz_17, R.id.k3_hz_18};
        // jiangjinIds, ballIds and yujijiangjins are parallel arrays: index i is sum i + 3 in all
        // three.
        jiangjinIds = new int[]{R.id.k3_hz_3_jj, R.id.k3_hz_4_jj, R.id.k3_hz_5_jj,
                R.id.k3_hz_6_jj, R.id.k3_hz_7_jj, R.id.k3_hz_8_jj, R.id.k3_hz_9_jj,
                R.id.k3_hz_10_jj, R.id.k3_hz_11_jj, R.id.k3_hz_12_jj,
                R.id.k3_hz_13_jj, R.id.k3_hz_14_jj, R.id.k3_hz_15_jj,
                R.id.k3_hz_16_jj, R.id.k3_hz_17_jj, R.id.k3_hz_18_jj};
        // The amounts are symmetric around the middle sums: 3 and 18 both map to 240, and 10 and
        // 11 both map to 9.
        yujijiangjins = new int[]{240, 80, 40, 25, 16,
                12, 10, 9, 9, 10, 12, 16, 25, 40, 80, 240};
        ballViews = new View[ballIds.length];
        setViewArray(ballIds, ballViews);
        // 事件
        for (int i = 0, len = ballViews.length; i < len; i++) {
            final int j = i;
            ((View) ballViews[i].getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectValue(String.valueOf(j + 3), ballViews[j]);
                    countZhuShu();
                }
            });
        }
    }

    @Override
    protected void computYuJiJinag() {
        yujijiang[0] = 0;
        yujijiang[1] = 0;
        if (selectBall.size() > 0) {
            // A TreeSet keeps the distinct amounts in ascending order, so first() is the lowest
            // and last() the highest.
            TreeSet<Integer> tempJiangjin = new TreeSet<>();
            for (int i = 0; i < selectBall.size(); i++) {
                // Each selectBall entry must be a numeric sum from 3 to 18; "10" reads
                // yujijiangjins[7] = 9. Any other string makes parseInt or the array index throw.
                int selnum = Integer.parseInt(selectBall.get(i));
                Log.d("k3debug", "选择的号码:" + selnum + ",对应奖金为:" + yujijiangjins[selnum - 3]);
                tempJiangjin.add(yujijiangjins[selnum - 3]);
            }
            if (tempJiangjin.size() > 0) {
                int min = 0, max;
                // One distinct amount gives {0, amount}, so picking 3 and 18 (both 240) gives {0,
                // 240}. Several distinct amounts give {lowest, highest}, so 3 and 10 give {9,
                // 240}.
                if (tempJiangjin.size() == 1) {
                    max = tempJiangjin.first();
                } else {
                    max = tempJiangjin.last();
                    min = tempJiangjin.first();
                }
                yujijiang[0] = min;
                yujijiang[1] = max;
            }
        }
    }

    @Override
    public void getBetPicked() {

    }

    @Override
    public void getRandom() {

    }

    @Override
    protected void showHzJiajiang() {
        super.showHzJiajiang();
        Log.d("k3debug", "showHzJiajiang()");
        String[] jiajiangs = centerUI.gpcBetInfoBean.jiajiangStrings;
        // jiajiangStrings is read at the same index i, so it needs at least sixteen entries in sum
        // order. An entry that StringTool.isNotNull rejects shows just "¥" and the amount;
        // otherwise the label is "¥" and the amount, then "+", then the extra.
        for (int i = 0; i < jiangjinIds.length; i++) {
            TextView tv = (TextView) fragmentView.findViewById(jiangjinIds[i]);
            if (StringTool.isNotNull(jiajiangs[i])) {
                tv.setText("¥" + yujijiangjins[i] + "+" + jiajiangs[i]);
            } else {
                tv.setText("¥" + yujijiangjins[i]);
            }
        }
    }
}
