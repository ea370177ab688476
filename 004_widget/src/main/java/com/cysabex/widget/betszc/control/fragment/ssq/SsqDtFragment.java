/*
 * Runs the dan-tuo red/blue screen with three panels: red dan (fixed), red tuo (dragged) and blue,
 * each with its own listener that writes to the shared SsqDtBetContent. Red numbers may not be in
 * both dan and tuo, dan is limited by the panel count, and any pick that makes isOverMaxMoney true
 * is undone in both the bet content and the panel. Every listener call ends with
 * sendBetContentBroadCast, including calls whose pick was refused, so listeners always get the
 * current state. Shake is turned off for this play type.
 */
package com.cysabex.widget.betszc.control.fragment.ssq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.playtype.IDtPlayType;
import com.cysabex.widget.betszc.module.ssq.SsqDtBetContent;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;

/**
 * @描述: 双色球胆拖玩法界面动作逻辑控制
 */
public class SsqDtFragment extends BaseSsqFragment implements IDtPlayType {
    private NumberSelectionPanel mNspRedDan;
    private NumberSelectionPanel mNspRedTuo;
    private NumberSelectionPanel mNspBlue;

    /**
     * Created in the constructor and replaced only by updateByBetContent.
     */
    private SsqDtBetContent mBetContent;

    public SsqDtFragment() {
        super();
        mBetContent = new SsqDtBetContent();
    }

    @Override
    public String getPlayType() {
        return "104";
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.betszc_ssq_dt_fragment, null);
        initNumberSelectPanel(myView);
        return myView;
    }

    /**
     * 初始化各选号面板
     */
    private void initNumberSelectPanel(View contentView) {
        mNspRedDan = (NumberSelectionPanel) contentView.findViewById(R.id.nsp_red_dan);
        mNspRedTuo = (NumberSelectionPanel) contentView.findViewById(R.id.nsp_red_tuo);
        mNspBlue = (NumberSelectionPanel) contentView.findViewById(R.id.nsp_blue);

        // Both red panels cover 1–33 and blue covers 1–16; the dan/tuo exclusion is enforced in
        // the listeners, not by the panels.
        initBallPanel(mNspRedDan, 1, 33);
        initBallPanel(mNspRedTuo, 1, 33);
        initBallPanel(mNspBlue, 1, 16);

        mNspBlue.setPopupBgResId(R.drawable.betszc_n_zoomin_blue);
        mNspBlue.setSelectItemBackground(R.drawable.betszc_ball_bg, R.drawable.betszc_ball_bg_blue);


        mNspRedDan.setOnNumberSelectListener(new NumberSelectionPanel.OnNumberSelectListener() {
            @Override
            public void onNumberSelect(View v, String number, boolean isSel) {
                if (isSel) {
                    // The pick is refused when the dan panel reports more than five selected
                    // numbers; the panel selection is what is checked here, not the bet content.
                    if (mNspRedDan.getAllSelNumber().size() > 5) {
                        mNspRedDan.setNumberSelected(number, false);
                        Toast.makeText(getActivity(), "胆码不能超过5个", Toast.LENGTH_SHORT).show();
                    } else if (mBetContent.getRedBallTuo().contains(number)) {
                        mNspRedDan.setNumberSelected(number, false);
                        Toast.makeText(getActivity(), "拖码已选中该号码", Toast.LENGTH_SHORT).show();
                    } else {
                        mBetContent.addRedBallDan(number);
                        // Tried first and undone if over the cap; the panel tick is cleared so
                        // both stay in step.
                        if (isOverMaxMoney()) {
                            showToastOverMax();
                            mBetContent.removeRedBallDan(number);
                            mNspRedDan.setNumberSelected(number, false);
                        }
                    }
                } else {
                    // Deselecting always removes, with no checks.
                    mBetContent.removeRedBallDan(number);
                }
                sendBetContentBroadCast();
            }
        });

        mNspRedTuo.setOnNumberSelectListener(new NumberSelectionPanel.OnNumberSelectListener() {
            @Override
            public void onNumberSelect(View v, String number, boolean isSel) {
                if (isSel) {
                    // Mirror of the dan rule: a number already in the dan set is refused as tuo.
                    // There is no count limit on tuo.
                    if (mBetContent.getRedBallDan().contains(number)) {
                        mNspRedTuo.setNumberSelected(number, false);
                        Toast.makeText(getActivity(), "胆码已选中该号码", Toast.LENGTH_SHORT).show();
                    } else {
                        mBetContent.addRedBallTuo(number);
                        if (isOverMaxMoney()) {
                            showToastOverMax();
                            mBetContent.removeRedBallTuo(number);
                            mNspRedTuo.setNumberSelected(number, false);
                        }
                    }
                } else {
                    mBetContent.removeRedBallTuo(number);
                }
                sendBetContentBroadCast();
            }
        });
        mNspBlue.setOnNumberSelectListener(new NumberSelectionPanel.OnNumberSelectListener() {
            @Override
            public void onNumberSelect(View v, String number, boolean isSel) {
                if (isSel) {
                    // Blue picks are limited only by the money cap.
                    mBetContent.addBlueBall(number);
                    if (isOverMaxMoney()) {
                        showToastOverMax();
                        mBetContent.removeBlueBall(number);
                        mNspBlue.setNumberSelected(number, false);
                    }
                } else {
                    mBetContent.removeBlueBall(number);
                }
                sendBetContentBroadCast();
            }
        });
    }

    @Override
    public BaseSzcBetContent getSzcBetContent() {
        return mBetContent;
    }

    @Override
    public boolean isNeedToUseShake() {
        return false;
    }

    @Override
    public void clearBetContent() {
        mNspRedDan.clearAllSelNumber();
        mNspRedTuo.clearAllSelNumber();
        mNspBlue.clearAllSelNumber();
        mBetContent.clearBetContent();
    }

    /**
     * 获取当前的玩法名字
     */
    @Override
    public String getPlayTypeName() {
        return "胆拖投注";
    }

    @Override
    public void updateByBetContent(BaseSzcBetContent betContent) {
        // Anything other than SsqDtBetContent throws ClassCastException; all three panels are then
        // redrawn from the adopted object's sets.
        mBetContent = ((SsqDtBetContent) betContent);
        updateNSPanelByNumSet(mNspRedDan, mBetContent.getRedBallDan());
        updateNSPanelByNumSet(mNspRedTuo, mBetContent.getRedBallTuo());
        updateNSPanelByNumSet(mNspBlue, mBetContent.getBlueBall());
    }
}
