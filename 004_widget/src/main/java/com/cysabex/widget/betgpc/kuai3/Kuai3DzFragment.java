/*
 * Shows six grid views whose taps select the values "1" to "6" through setSelectValue and
 * countZhuShu. Once anything is picked, it reports the single fixed amount in yujijiangjins
 * through yujijiang.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.bet.R;

public class Kuai3DzFragment extends Kuai3BaseLottmatFragment {


    @Override
    public void getBetPicked() {

    }

    @Override
    public void getRandom() {

    }

    @Override
    protected void computYuJiJinag() {
        yujijiang[0] = 0;
        yujijiang[1] = 0;
        // Any non-empty selection gives {0, 15} from yujijiangjins[0], and an empty one gives {0,
        // 0}.
        if (selectBall.size() > 0) {
            yujijiang[1] = yujijiangjins[0];
        }
    }


    @Override
    protected void initViews() {
        fragmentView = inflater.inflate(R.layout.betgpc_k3_dz_fragment, null);
        View dz_grid = fragmentView.findViewById(R.id.ll_dz_grid);
        dz_grid.setBackgroundDrawable(new BitmapDrawable(ImageCompressTool.copressImage(getActivity(),
                R.drawable.betgpc_k3_centerui_rx_grid)));
        play_desc = (TextView) fragmentView.findViewById(R.id.play_desc);
        ballIds = new int[]{R.id.num_1, R.id.num_2,
                R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6};
        ballViews = new View[ballIds.length];
        setViewArray(ballIds, ballViews);
        yujijiangjins = new int[]{15};

        //事件
        for (int i = 0, len = ballViews.length; i < len; i++) {
            final int j = i;
            ((View) ballViews[i].getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // View j selects face j + 1, so the third view (j = 2) selects "3".
                    setSelectValue(String.valueOf(j + 1), ballViews[j]);
                    countZhuShu();
                }
            });
        }
    }
}
