/*
 * Shows the draw just before the current one as three dice faces, the issue suffix and their
 * total, beside a grid of sixteen total cells from 3 to 18 in which the drawn total is
 * highlighted. onCreate parses the intent extras before building views, because setKjHaoMa and
 * notifyUpdateDataChanged read hz_value, kj_result and bet_planes. onStart then starts two network
 * requests. One fills the ratio of every cell, but only once the response list matches the grid in
 * length. The other loads a picture into hg_img or falls back to a bundled drawable.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GetHgPicTool;
import com.cysabex.widget.betgpc.common.GetKjListNumTool;
import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;
import com.cysabex.widget.betgpc.domain.entry.CurrentTermBean;
import com.cysabex.widget.betgpc.kuai3.bean.BetItemBean;
import com.cysabex.widget.betgpc.kuai3.bean.Kuai3BiliBean;
import com.cysabex.widget.betgpc.kuai3.bean.Kuai3HgBean;
import com.cysabex.widget.betgpc.kuai3.view.ItemWidget;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.image.ImageTool;

import java.util.ArrayList;
import java.util.List;

public class LastIssueReviewUI extends BaseUI {

    private LinearLayout last_kj;
    private TextView last_kj_qihao;
    private TextView last_kj_dianshu;
    private ImageView last_kj_num_1;
    private ImageView last_kj_num_2;
    private ImageView last_kj_num_3;
    private ImageView hg_img;
    private View tv_close;
    /**
     * Sum of the three drawn numbers; stays 0 when the result does not split into exactly three
     * parts, which setKjHaoMa treats as nothing to show.
     */
    private int hz_value;
    private int[] dices;
    private String kj_issueNo;
    private String[] kj_result;
    /**
     * Full issue number sent with the ratio request, while kj_issueNo keeps only its last two
     * characters for display.
     */
    private String long_issueNo;
    private CurrentTermBean mCurrentTermBean;
    private GetHgPicTool getHgPicTool;
    private GpcBetInfoBean gpcBetInfoBean;
    private ArrayList<BetItemBean> bet_planes;
    /**
     * ballIds, ballViews and bet_planes are parallel: index i stands for total i + 3, so index 0
     * is total 3 and index 15 is total 18.
     */
    private int[] ballIds;
    private View[] ballViews;
    private GetKjListNumTool getKjListNumTool;
    /**
     * Ratios in server order; updateData copies entry i onto bet_planes entry i without checking
     * codes.
     */
    protected List<Kuai3BiliBean.BiliBean> mBiliList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getKjInfo must run before initView, which draws the result and grid from the fields it
        // fills.
        getKjInfo();
        initView();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen refetches both the ratios and the
        // picture.
        getBetBili();
        getHgImage();
    }

    private void getKjInfo() {
        mCurrentTermBean = (CurrentTermBean) getIntent().getSerializableExtra("currentTermBean");
        gpcBetInfoBean = (GpcBetInfoBean) getIntent().getSerializableExtra("gpcBetInfoBean");
        if (mCurrentTermBean != null) {
            String lastIssueNo = mCurrentTermBean.getLastIssueNo();
            String result = mCurrentTermBean.getResult();
            long_issueNo = lastIssueNo;
            // Keeps the last two characters, so "12345" displays as "45".
            kj_issueNo = lastIssueNo.substring(lastIssueNo.length() - 2);
            // When the last issue has no result yet, the second issue and its lastTimeString value
            // are used instead.
            if (StringTool.isNull(result)) {
                String secondissueno = mCurrentTermBean.getSecondissueno();
                long_issueNo = secondissueno;
                result = mCurrentTermBean.getLastTimeString();
                kj_issueNo = secondissueno.substring(secondissueno.length() - 2);
            }
            // For "2,5,6" this gives three parts and hz_value 13; any other part count leaves
            // hz_value at 0.
            kj_result = result.trim().split(",");
            if (kj_result.length == 3) {
                int no1 = Integer.parseInt(kj_result[0]);
                int no2 = Integer.parseInt(kj_result[1]);
                int no3 = Integer.parseInt(kj_result[2]);
                hz_value = no1 + no2 + no3;
            }
        }
    }

    public void getHgImage() {
        if (getHgPicTool == null) {
            getHgPicTool = new GetHgPicTool();
        }
        getHgPicTool.getHgPic(this, netConnect, gpcBetInfoBean.lotteryId, "1", "2", new GetHgPicTool.GetK3HgImgCallback() {
            @Override
            public void getK3HgData(Kuai3HgBean k3HgData) {
                List<Kuai3HgBean.HgBean> hgData = k3HgData.resp;
                // Only the first entry of the response is used; an empty or null list leaves
                // hg_img unchanged, while a null bitmap or a failed request shows the bundled
                // betgpc_k3_hg_img drawable.
                if (hgData != null && hgData.size() != 0) {
                    Kuai3HgBean.HgBean hgBean = hgData.get(0);
                    String picUrl = hgBean.getPicUrl();
                    ImageTool.loadSDBitmap(LastIssueReviewUI.this, picUrl, new ImageTool.SDCImageCallback() {
                        @Override
                        public void imageLoad(Bitmap bitmap) {
                            Log.d("yy", "上期回顾界面获取到荷官图片是否为null:" + (bitmap == null));
                            if (bitmap != null) {
                                hg_img.setImageBitmap(bitmap);
                            } else {
                                hg_img.setImageResource(R.drawable.betgpc_k3_hg_img);
                            }
                        }
                    });
                }
            }

            @Override
            public void getK3HgDataFail() {
                Log.d("yy", "上期回顾界面获取荷官bean失败");
                hg_img.setImageResource(R.drawable.betgpc_k3_hg_img);
            }
        });

    }

    private void getBetBili() {
        if (getKjListNumTool == null) {
            getKjListNumTool = new GetKjListNumTool();
        }
        getKjListNumTool.getK3BetBili(this, netConnect, gpcBetInfoBean.lotteryId, long_issueNo, new GetKjListNumTool.GetK3BetBiliCallback() {
            @Override
            public void getBiliData(Kuai3BiliBean bilidata) {
                // Only response code "0000" updates the grid; any other code is dropped without a
                // retry.
                if (bilidata.ro.respCode.equals("0000")) {
                    mBiliList = bilidata.resp;
                    updateData();
                }
            }

            @Override
            public void getBiliDataFail() {
                // Failure leads straight back to getBetBili, which sends the same request for
                // long_issueNo again.
                notifyGetBiliFail();
            }
        });

    }

    private void notifyGetBiliFail() {
        getBetBili();
    }

    private void updateData() {
        if (mBiliList != null) {
            // Ratios are applied only when the list has exactly one entry per cell, 16, because
            // they are matched purely by position.
            if (mBiliList.size() == bet_planes.size()) {
                for (int i = 0; i < bet_planes.size(); i++) {
                    Kuai3BiliBean.BiliBean biliBean = mBiliList.get(i);
                    bet_planes.get(i).setBlValue(biliBean.ratio);
                }
                notifyUpdateDataChanged();
            }
        }
    }

    private void initView() {
        this.setContentView(R.layout.betgpc_k3_last_issue_review_ui);
        tv_close = this.findViewById(R.id.tv_close);
        last_kj = (LinearLayout) this.findViewById(R.id.last_kj);
        last_kj_qihao = (TextView) this.findViewById(R.id.last_kj_qihao);
        last_kj_dianshu = (TextView) this.findViewById(R.id.last_kj_dianshu);
        last_kj_num_1 = (ImageView) this.findViewById(R.id.last_kj_num_1);
        last_kj_num_2 = (ImageView) this.findViewById(R.id.last_kj_num_2);
        last_kj_num_3 = (ImageView) this.findViewById(R.id.last_kj_num_3);
        hg_img = (ImageView) this.findViewById(R.id.hg_img);
        // Sixteen ids for totals 3 through 18, in the same order as initData's entries.
        ballIds = new int[]{R.id.wr_hz_3, R.id.wr_hz_4, R.id.wr_hz_5, R.id.wr_hz_6, R.id.wr_hz_7, R.id.wr_hz_8, R.id.wr_hz_9, R.id.wr_hz_10, R.id.wr_hz_11, R.id.wr_hz_12, R.id.wr_hz_13, R.id.wr_hz_14, R.id.wr_hz_15,
                R.id.wr_hz_16, R.id.wr_hz_17, R.id.wr_hz_18};
        ballViews = new View[ballIds.length];
        setViewArray(ballIds, ballViews);
        // Faces 1 to 6 map to indices 0 to 5, read as dices[n - 1].
        dices = new int[]{R.drawable.betgpc_k3_dice_1, R.drawable.betgpc_k3_dice_2, R.drawable.betgpc_k3_dice_3, R.drawable.betgpc_k3_dice_4,
                R.drawable.betgpc_k3_dice_5, R.drawable.betgpc_k3_dice_6};
        // setKjHaoMa needs dices, and notifyUpdateDataChanged needs ballViews and the list built
        // by initData, so this order must hold.
        setKjHaoMa();
        initData();
        notifyUpdateDataChanged();
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Walks views.length rather than ids.length, so ids must be at least as long as views; either
     * array being null does nothing.
     */
    public void setViewArray(int[] ids, View[] views) {
        if (ids != null && views != null) {
            for (int i = 0; i < views.length; i++) {
                views[i] = this.findViewById(ids[i]);
            }
        }
    }

    private void setKjHaoMa() {
        // Three dice always sum to at least 3, so 0 means no usable result; INVISIBLE hides the
        // row but keeps its layout space.
        if (hz_value == 0) {
            last_kj.setVisibility(View.INVISIBLE);
        } else {
            last_kj_qihao.setText(kj_issueNo);
            last_kj_dianshu.setText(hz_value + "");
            if (kj_result.length == 3) {
                int no1 = Integer.parseInt(kj_result[0]);
                int no2 = Integer.parseInt(kj_result[1]);
                int no3 = Integer.parseInt(kj_result[2]);
                // For "2,5,6" the views get dices[1], dices[4] and dices[5].
                last_kj_num_1.setBackgroundResource(dices[no1 - 1]);
                last_kj_num_2.setBackgroundResource(dices[no2 - 1]);
                last_kj_num_3.setBackgroundResource(dices[no3 - 1]);
            }
        }
    }

    private void notifyUpdateDataChanged() {

        for (int i = 0; i < ballViews.length; i++) {
            // Every view in ballViews must be an ItemWidget, or this cast throws
            // ClassCastException.
            ItemWidget item = (ItemWidget) ballViews[i];
            item.setUnShowAnim(true);
            // Total 13 highlights index 10 in white; when hz_value is 0 the index is -3, so every
            // cell keeps the fixed color.
            if (i != hz_value - 3) {
                item.setHzTextColor(Color.parseColor("#5d8b41"));
            } else {
                item.setHzTextColor(Color.WHITE);
            }
            // Called again after ratios arrive, so each cell is re-initialised from its
            // BetItemBean, now with blValue set.
            item.setInitValue(bet_planes.get(i));
        }
    }

    private void initData() {
        // Builds one entry per total from 3 to 18 with an empty ratio field, which updateData
        // fills later; the third field is a fixed value per total, symmetric around 10 and 11.
        bet_planes = new ArrayList<>();
        bet_planes.add(new BetItemBean("3", "", "240"));
        bet_planes.add(new BetItemBean("4", "", "80"));
        bet_planes.add(new BetItemBean("5", "", "40"));
        bet_planes.add(new BetItemBean("6", "", "25"));
        bet_planes.add(new BetItemBean("7", "", "16"));
        bet_planes.add(new BetItemBean("8", "", "12"));
        bet_planes.add(new BetItemBean("9", "", "10"));
        bet_planes.add(new BetItemBean("10", "", "9"));
        bet_planes.add(new BetItemBean("11", "", "9"));
        bet_planes.add(new BetItemBean("12", "", "10"));
        bet_planes.add(new BetItemBean("13", "", "12"));
        bet_planes.add(new BetItemBean("14", "", "16"));
        bet_planes.add(new BetItemBean("15", "", "25"));
        bet_planes.add(new BetItemBean("16", "", "40"));
        bet_planes.add(new BetItemBean("17", "", "80"));
        bet_planes.add(new BetItemBean("18", "", "240"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseBase();
    }
}
