/*
 * Manual pick of digits per position: seven NumberSelectionPanels, each offering 0 to 9, feed a
 * QxcBzBetContent whose position index is the panel's index in mNsps. Taps go through
 * onNumberSelect into the content. A shake or updateByBetContent goes the other way and rewrites
 * the panels from a content object. A shake also sets a flag that a local broadcast receiver,
 * registered for the fragment's lifetime, turns into a single analytics event when the bet is next
 * confirmed.
 */
package com.cysabex.widget.betszc.control.fragment.qxc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.qxc.QxcBzBetContent;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;
import com.velteren.common.util.DebugLog;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QxcZxFragment extends BaseQxcFragment {

    /**
     * Filled in position order by initNumSelPanel, so index i is digit position i; empty until the
     * view is created.
     */
    private List<NumberSelectionPanel> mNsps;
    /**
     * Replaced outright by a shake or updateByBetContent, so the panels must be redrawn whenever
     * this changes.
     */
    private QxcBzBetContent mBetContent;
    /**
     * Set by a shake and read when the bet-confirm broadcast arrives. It is set back to false
     * once that confirm is recorded, so one shake marks only the next confirm on this fragment.
     */
    private boolean mIsUseShake = false;  //是否点了摇一摇
    
    public QxcZxFragment() {
        this.mNsps = new ArrayList<NumberSelectionPanel>();
        this.mBetContent = new QxcBzBetContent();
    } 
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity() != null){  //点了摇一摇，且去确认了才记录
            // Paired with the unregister in onDestroy, so the receiver lives exactly as long as
            // the fragment.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, new IntentFilter("aciton.tobetconfirm"));
        }
    }
    
    @Override
    public void onDestroy() {
        if(getActivity() != null){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }
    
    private BroadcastReceiver mReceiver = new BroadcastReceiver(){
        
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("aciton.tobetconfirm".equals(action)){
                if(mIsUseShake){
                    StatService.onEvent(getActivity(), "QXC_SHAKE", "七星彩摇一摇选号");
                    mIsUseShake = false;
                }
            }
        }
        
    };

    @Override
    protected void onShakeRandomNumber() {
        mIsUseShake = true;
        // Panels and the old content are cleared before the random bet replaces mBetContent, so no
        // earlier selection survives. The loop reads getSelNumbers().get(i) for every panel, so
        // the random content must hold one set per position.
        clearBetContent();
        mBetContent = (QxcBzBetContent) QxcBzBetContent.getRandomOneZhu();
        for(int i=0; i<mNsps.size(); i++){
            addNumberToPanel(mNsps.get(i), mBetContent.getSelNumbers().get(i));
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.betszc_qxc_bz_fragment, null);
        DebugLog.logInfo("--QxcZxFragment---initView---");
        initNumSelPanel(myView);
        return myView;
    }

    private void initNumSelPanel(View myView) {
        Map<Integer, String> numMap = new HashMap<Integer, String>();
        numMap.put(1, "一");
        numMap.put(2, "二");
        numMap.put(3, "三");
        numMap.put(4, "四");
        numMap.put(5, "五");
        numMap.put(6, "六");
        numMap.put(7, "七");
        int[] bgWei = new int[] { R.drawable.betszc_wei_bg_red,
                R.drawable.betszc_wei_bg_blue, R.drawable.betszc_wei_bg_orange };
        int[] bgRightBottom = new int[] { R.drawable.betszc_right_left_red,
                R.drawable.betszc_right_left_blue,
                R.drawable.betszc_right_left_orange };
        // Seven panels are found by resource name, panel1 to panel7. Each gets a "第N位" label and
        // backgrounds that cycle through the three drawables by i % 3, so the fourth position
        // starts the cycle again.
        for (int i = 0; i < 7; i++) {
            View nspContainer = myView.findViewById(getResources()
                    .getIdentifier("panel" + (i + 1), "id",
                            baseUI.getPackageName()));
            TextView tvWei = (TextView) nspContainer.findViewById(R.id.tv_wei);
            tvWei.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvWei.setBackgroundResource(bgWei[i % bgWei.length]);
            tvWei.setText("第" + numMap.get(i + 1) + "位");
            nspContainer.findViewById(R.id.tv_right_bottom).setBackgroundResource(
                    bgRightBottom[i % bgRightBottom.length]);
            NumberSelectionPanel nsp = (NumberSelectionPanel) nspContainer.findViewById(R.id.num_sel_panel);
            initBallPanel(nsp, 0, 9);
            nsp.setOnNumberSelectListener(this);
            mNsps.add(nsp);
        }
    }
    
    @Override
    public BaseSzcBetContent getSzcBetContent() {
        return mBetContent;
    }

    @Override
    public String getPlayType() {
        return "232";
    }
    
    @Override
    public void clearBetContent() {
        for(NumberSelectionPanel nsp : mNsps){
            nsp.clearAllSelNumber();
        }
        mBetContent.clearBetContent();
    }
    
    @Override
    public boolean isNeedToUseShake() {
        return true;
    }
    
    @Override
    public void onNumberSelect(View v, String number, boolean isSel) {
        // The panel's index in mNsps is the digit position in the content, e.g. a tap on the third
        // panel adds to position 2.
        int index = mNsps.indexOf(v);
        if(isSel){
            mBetContent.addNumber(index, number);
        } else{
            mBetContent.removeNumber(index, number);
        }
        super.onNumberSelect(v, number, isSel);
    }

    @Override
    public String getPlayTypeName() {
        String playTypeName;
        // A getZhuCount above 1 gives the 复式 name; 1, or 0 for an empty selection, gives 单式.
        if(mBetContent.getZhuCount() > 1){
            playTypeName = "复式投注(直选)";
        } else{
            playTypeName = "单式投注(直选)";
        }
        return playTypeName;
    }
    
    @Override
    public void updateByBetContent(BaseSzcBetContent betContent) {
        // Takes the given content as its own and redraws panel i from set i; the content may hold
        // at most as many sets as there are panels.
        mBetContent = (QxcBzBetContent) betContent;
        for(int i=0; i<mBetContent.getSelNumbers().size(); i++){
            Set<String> numSet = mBetContent.getSelNumbers().get(i);
            updateNSPanelByNumSet(mNsps.get(i), numSet);
        }
    }

}
