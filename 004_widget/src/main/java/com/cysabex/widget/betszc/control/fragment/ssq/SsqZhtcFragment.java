/*
 * Edits a single bet as a row of number balls, each of which opens a popup number picker. mNumbers
 * is the working copy, red numbers first and then blue, filled from mBetContent by initNumbers,
 * either from a random bet or from one passed to updateByBetContent. Picks in a popup change only
 * mNumbers. getCurrentBetContent copies slots 0 to 5 back as red and slot 6 as blue.
 * initNumSelAdapter randomises before it builds the adapter, so both fields are filled before the
 * first row is drawn.
 */
package com.cysabex.widget.betszc.control.fragment.ssq;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.control.fragment.BaseZhtcFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.ssq.Ssq;
import com.cysabex.widget.betszc.module.ssq.SsqBzBetContent;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SsqZhtcFragment extends BaseZhtcFragment {

    /**
     * The bet being edited; null until initNumbers(true) or updateByBetContent sets it.
     * getCurrentBetContent overwrites its balls.
     */
    private SsqBzBetContent mBetContent;

    /**
     * Red numbers first, then blue, each in its set's iteration order; adapter positions index
     * straight into this list.
     */
    private List<String> mNumbers = new ArrayList<String>();

    public SsqZhtcFragment(OnZhtcBetListener onZhtcBetListener) {
        super(onZhtcBetListener);
    }

    @Override
    public BaseSzc getSzc() {
        return new Ssq(getActivity());
    }

    /**
     * With isRandom true a fresh random bet replaces mBetContent; with false the current one is
     * reused. mNumbers is cleared and refilled only when a bet exists, so with none it keeps its
     * old contents.
     */
    private void initNumbers(boolean isRandom) {
        if (isRandom) {
            mBetContent = (SsqBzBetContent) SsqBzBetContent.getRandomOneZhu();
        }
        if (mBetContent != null) {
            mNumbers.clear();
            Set<String> redSet = mBetContent.getRedBall();
            Set<String> blueSet = mBetContent.getBlueBall();
            for (String red : redSet) {
                mNumbers.add(red);
            }
            for (String blue : blueSet) {
                mNumbers.add(blue);
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.initView(inflater, container, savedInstanceState);
    }

    @Override
    public String getPlayType() {
        return "105";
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
    public String getPlayTypeName() {
        return "追号";
    }

    @Override
    public void updateByBetContent(BaseSzcBetContent betContent) {
        // Only an SsqBzBetContent is taken; null or any other type leaves the current bet and
        // numbers unchanged. The numbers are then reloaded without randomising.
        if (betContent != null && betContent instanceof SsqBzBetContent) {
            mBetContent = (SsqBzBetContent) betContent;
            initNumbers(false);
        }
    }

    @Override
    protected BaseAdapter initNumSelAdapter() {
        initNumbers(true);
        return new BaseAdapter() {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Text colour and size are set only when a row is inflated; recycled rows keep
                // them.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betszc_num_sel_item, null);
                    TextView tv_num = (TextView) convertView.findViewById(R.id.tv_number);
                    tv_num.setTextColor(Color.WHITE);
                    tv_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }

                TextView tv_num = (TextView) convertView.findViewById(R.id.tv_number);

                // Positions 0 to 5 get a red ball and later ones a blue ball; the same test picks
                // the picker range below.
                if (position <= 5) {
                    tv_num.setBackgroundResource(R.drawable.betszc_ball_bg_red);
                } else {
                    tv_num.setBackgroundResource(R.drawable.betszc_ball_bg_blue);
                }

                tv_num.setText(mNumbers.get(position));
                tv_num.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Each ball view caches its popup in its tag, so the panel and its
                        // listener are built once per view and reused on later taps.
                        PopupWindow popupWindow = (PopupWindow) v.getTag();
                        if (popupWindow == null) {
                            int endNum;
                            int selBg;
                            // Red slots pick from 1 to 33, blue slots from 1 to 16.
                            if (position <= 5) {
                                endNum = 33;
                                selBg = R.drawable.betszc_ball_bg_red;
                            } else {
                                endNum = 16;
                                selBg = R.drawable.betszc_ball_bg_blue;
                            }
                            final NumberSelectionPanel panel = initNumChangePanel(1, endNum, selBg);
                            popupWindow = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                            popupWindow.setOutsideTouchable(true);
                            final PopupWindow _popupWindow = popupWindow;
                            panel.setOnNumberSelectListener(new NumberSelectionPanel.OnNumberSelectListener() {
                                @Override
                                public void onNumberSelect(View v, String number, boolean isSel) {
                                    // A picked number replaces this slot, closes the popup and
                                    // redraws the enclosing adapter's rows.
                                    if (isSel) {
                                        mNumbers.set(position, number);
                                        _popupWindow.dismiss();
                                        notifyDataSetChanged();
                                    } else {
                                        // keep the current number selected when it is tapped again
                                        if (number.equals(mNumbers.get(position))) {
                                            panel.setNumberSelected(number, true);
                                        }
                                    }
                                }
                            });

                            v.setTag(popupWindow);
                        }

                        NumberSelectionPanel panel = (NumberSelectionPanel) popupWindow.getContentView();
                        // Each opening clears the panel, then disables for a red slot every number
                        // held by any of slots 0 to 5. This keeps two red balls from repeating:
                        // with 08 in slot 1, opening slot 0 disables 08.
                        panel.clearAllSelNumber();
                        for (int i = 0; i < panel.getAllNumbers().size(); i++) {
                            String num = panel.getAllNumbers().get(i);
                            if (position <= 5) {
                                panel.setItemEnabled(num, !mNumbers.subList(0, 6).contains(num));
                            } else {
                                panel.setItemEnabled(num, !mNumbers.subList(6, 6).contains(num));
                            }
                        }
                        // The slot's own number was disabled by the check above, so it is enabled
                        // again and marked as selected.
                        panel.setItemEnabled(mNumbers.get(position), true);
                        panel.setNumberSelected(mNumbers.get(position), true);

                        // Shown 3 dp below the tapped ball.
                        popupWindow.showAsDropDown(v, 0, UiTool.dpToPx(getActivity(), 3));
                        popupWindow.update();
                    }
                });

                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return mNumbers.get(position);
            }

            @Override
            public int getCount() {
                return mNumbers.size();
            }
        };
    }

    @Override
    protected void onRandomOneZhu() {
        // Refills mNumbers from a new random bet.
        initNumbers(true);
    }

    @Override
    public BaseSzcBetContent getCurrentBetContent() {
        // The bet is rebuilt from mNumbers, so mBetContent must already be set and mNumbers needs
        // at least seven entries.
        mBetContent.clearBetContent();
        for (int i = 0; i < 6; i++) {
            mBetContent.addRedBall(mNumbers.get(i));
        }
        mBetContent.addBlueBall(mNumbers.get(6));
        return mBetContent;
    }

}
