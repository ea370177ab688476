/*
 * Shows a lottery name, the current period and its closing time in a header that also holds a
 * button. bindLinearLayout inflates the layout and finds the views. getCurrentTerm or
 * getsscCurrentTerm then starts a Net request, and its CurrentTermBean is handled as message 18 by
 * currentTermHandler. currentTermResult writes the period and deadline only when the response code
 * is ok. Because getCurrentTerm writes lotteryName straight away, bindLinearLayout must be called
 * first.
 */
package com.garreno.android.ui.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.bet.CurrentTermBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.xmlparser.bet.CurrentTermParser;

/**
 * 业务投注
 */
public class TermTvControl extends LinearLayout{
    private View termView;
    public TextView lotteryName;
    public TextView termTV;
    public TextView timeTV;
    /**
     * Only looked up here; this class sets no listener on it.
     */
    public Button btnWaifa;

    private CurrentTermBean currentTermBean;

    private String lotteryId;
    private Context context;

    public TermTvControl(Context context) {
        super(context);
        this.context = context;
    }
    
    public TermTvControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bindLinearLayout(Context context){
        this.context = context;
        
        // Inflated without a parent, so the full-width, wrap-height LayoutParams passed to addView
        // decide its size.
        termView = LayoutInflater.from(context).inflate(R.layout.digitalterm_tv, null);
        TermTvControl.this.addView(termView, new LinearLayout.LayoutParams(
                     ViewGroup.LayoutParams.FILL_PARENT,
                     ViewGroup.LayoutParams.WRAP_CONTENT));

        lotteryName = (TextView)termView.findViewById(R.id.lottery_name);
        termTV = (TextView)termView.findViewById(R.id.lottery_term);
        timeTV = (TextView)termView.findViewById(R.id.lottery_time);
        btnWaifa = (Button) termView.findViewById(R.id.btnWaifa);
    }

    /**
     * Bound at construction to the constructing thread's looper, so view updates in
     * currentTermResult run on that thread. Only what 18 is acted on.
     */
    private Handler currentTermHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 18:
                    currentTermBean = (CurrentTermBean)msg.obj;
                    currentTermResult();
                    break;
            }
        }
    };
    
    /**
     * 查询当前期号
     */
    public void getCurrentTerm(String iCaiZhong) {
    	// The label is the name that Config.CaizhongList gives for the code, followed by " --> ".
    	// Only this method sets it, so getsscCurrentTerm leaves the label unchanged.
    	lotteryName.setText(Config.CaizhongList.get(iCaiZhong) + " --> ");
        String crtTermURL = CurrentTermBean.getCurrentTermURL(iCaiZhong, "0");
        CurrentTermParser XmlHandler = new CurrentTermParser();
        Net  crtTermNet = new Net(context,
                crtTermURL, XmlHandler, currentTermHandler, 18);
        crtTermNet.start();
    }
    
    public void getsscCurrentTerm(String iCaiZhong, String type) {
    	lotteryId = iCaiZhong;
        // Identical request to getCurrentTerm except for the extra type argument in the URL, and
        // it shares the same handler and code 18.
        String crtTermURL = CurrentTermBean.getCurrentTermURL(iCaiZhong, "0",type);
        CurrentTermParser XmlHandler = new CurrentTermParser();
        Net  crtTermNet = new Net(context,
                crtTermURL, XmlHandler, currentTermHandler, 18);
        crtTermNet.start();
    }


    /**
     * A null bean or a response code other than ok leaves the term and time views unchanged.
     */
    private void currentTermResult() {
        if(currentTermBean != null) {
            String respCode = currentTermBean.getRespCode();
            if(respCode.equalsIgnoreCase(Config.respCode_ok)) {
                String nowTerm = Tool.dealTerm(currentTermBean.getPeriodicalNum());
                String deadTime = dealDateTime(currentTermBean.getDeadLine());
                // The period is wrapped in the detail_di and detail_qi strings: period P is shown
                // as detail_di, then P, then detail_qi, with no spaces added.
                termTV.setText(context.getString(R.string.detail_di)+nowTerm+context.getString(R.string.detail_qi));
                timeTV.setText(deadTime);
            }
        }
    }

    /**
     * 把日期2010-12-18_13:55转换成12-18_13:55
     */
    private String dealDateTime(String iDateTime) {
        String dateTime = iDateTime;
        if(dateTime != null) {
            // Strips the year only when the string starts with a four-digit year and a dash, so
            // 2010-12-18_13:55 becomes 12-18_13:55; null is returned as is.
            if(dateTime.matches("\\d{4}-.*")) {
                int start = dateTime.indexOf("-") + 1;
                dateTime = dateTime.substring(start);
            }
        }
        return dateTime;
    }
}
