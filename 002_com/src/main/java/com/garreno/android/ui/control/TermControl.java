/*
 * Shows the current lottery period, its closing time and the drawn numbers for one lottery type.
 * bindLinearLayout inflates the term layout into this view and looks up the term, deadline and
 * fourteen ball views. getCurrentTerm or getsscCurrentTerm then starts a network request, and its
 * CurrentTermBean is handled as message 18 by currentTermHandler. The handler stores the bean, and
 * currentTermResult fills the views only when the response code matches Config.respCode_ok.
 * bindLinearLayout must therefore run before a result arrives, and lotteryType, set by the request
 * methods, decides which balls get the blue background.
 */
package com.garreno.android.ui.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.bet.CurrentTermBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.xmlparser.bet.CurrentTermParser;

import java.util.Vector;
import java.util.regex.Pattern;

/**
 * 获取当前期号
 */
public class TermControl extends LinearLayout{
    /**
     * Root of the inflated term layout; the term and deadline views are looked up inside it.
     */
    private View TermView;
    public TextView termTV;
    public TextView deadTimeTV;

    public TextView ball1TV;
    public TextView ball2TV;
    public TextView ball3TV;
    public TextView ball4TV;
    public TextView ball5TV;
    public TextView ball6TV;
    public TextView ball7TV;
    public TextView ball8TV;
    public TextView ball9TV;
    public TextView ball10TV;
    public TextView ball11TV;
    public TextView ball12TV;
    public TextView ball13TV;
    public TextView ball14TV;

    /**
     * Last bean handed over by the handler; each response replaces it, and bindValues and
     * displayKJNum read it.
     */
    private CurrentTermBean currentTermBean;

    private Context context;
    /**
     * Lottery code from the latest request, compared against Config.DLT and Config.SSQ when the
     * balls are coloured.
     */
    private String lotteryType;


    public TermControl(Context context) {
        super(context);
        this.context = context;
    }

    public TermControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bindLinearLayout(Context context){
        this.context = context;

        // Inflated without a parent, so its size comes from the LayoutParams given to addView:
        // full width, height wrapping the content.
        TermView = LayoutInflater
        .from(context).inflate(R.layout.ssq_term, null);
        addView(TermView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

        termTV = (TextView)TermView.findViewById(R.id.ssq_nowterm);
        deadTimeTV = (TextView)TermView.findViewById(R.id.ssq_deadtime);

        // The balls are looked up through this control, which now contains TermView, rather than
        // through TermView itself as the two views above are.
        ball1TV = (TextView)findViewById(R.id.bullet_ball_1);
        ball2TV = (TextView)findViewById(R.id.bullet_ball_2);
        ball3TV = (TextView)findViewById(R.id.bullet_ball_3);
        ball4TV = (TextView)findViewById(R.id.bullet_ball_4);
        ball5TV = (TextView)findViewById(R.id.bullet_ball_5);
        ball6TV = (TextView)findViewById(R.id.bullet_ball_6);
        ball7TV = (TextView)findViewById(R.id.bullet_ball_7);
        ball8TV = (TextView)findViewById(R.id.bullet_ball_8);
        ball9TV = (TextView)findViewById(R.id.bullet_ball_9);
        ball10TV= (TextView)findViewById(R.id.bullet_ball_10);
        ball11TV= (TextView)findViewById(R.id.bullet_ball_11);
        ball12TV= (TextView)findViewById(R.id.bullet_ball_12);
        ball13TV= (TextView)findViewById(R.id.bullet_ball_13);
        ball14TV= (TextView)findViewById(R.id.bullet_ball_14);
    }

    /**
     * Created with the control, so the default constructor binds it to the looper of the
     * constructing thread, normally the UI thread, and handleMessage may touch views. Only what 18
     * is handled; other codes are ignored.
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
        lotteryType = iCaiZhong;
        // A new parser and Net are made per call, and both request methods use the same handler
        // and code 18. If requests overlap, the response handled last fills the views.
        String crtTermURL = CurrentTermBean.getCurrentTermURL(iCaiZhong, "0");
        CurrentTermParser XmlHandler = new CurrentTermParser();
        Net  crtTermNet = new Net(context,
                crtTermURL, XmlHandler, currentTermHandler, 18);
        crtTermNet.start();
    }
    
    /**
     * 查询当前期号
     */
    public void getsscCurrentTerm(String iCaiZhong, String type) {
        lotteryType = iCaiZhong;
        // Same flow as getCurrentTerm, with type passed as an extra argument when the URL is
        // built.
        String crtTermURL = CurrentTermBean.getCurrentTermURL(iCaiZhong, "0",type);
        CurrentTermParser XmlHandler = new CurrentTermParser();
        Net  crtTermNet = new Net(context,
                crtTermURL, XmlHandler, currentTermHandler, 18);
        crtTermNet.start();
    }

    /**
     * A null bean or a response code other than ok leaves every view as it was.
     */
    private void currentTermResult() {
        if(currentTermBean != null) {
            String respCode = currentTermBean.getRespCode();
            if(respCode.equalsIgnoreCase(Config.respCode_ok)) {
            	bindValues();
            }
        }
    }
    
    private void bindValues() {
        // The period number goes through Tool.dealTerm before display, and the deadline goes
        // through dealDateTime, which only strips a leading four-digit year.
        String nowTerm = Tool.dealTerm(currentTermBean.getPeriodicalNum());
        String deadTime = dealDateTime(currentTermBean.getDeadLine());
        termTV.setText(nowTerm);
        deadTimeTV.setText(deadTime);
        
        displayKJNum();
    }

    /**
     * 把日期2010-12-18_13:55转换成12-18_13:55
     */
    private String dealDateTime(String iDateTime) {
        String dateTime = iDateTime;
        if(dateTime != null) {
            // Only strings starting with a four-digit year and a dash lose their year:
            // 2010-12-18_13:55 has its first dash at 4, so the substring from 5 is 12-18_13:55.
            // Other strings and null come back unchanged.
            if(dateTime.matches("\\d{4}-.*")) {
                int start = dateTime.indexOf("-") + 1;
                dateTime = dateTime.substring(start);
            }
        }
        return dateTime;
    }
    
    /**
     * 显示开奖号码
     */
    private void displayKJNum() {
        Vector<TextView> tvVector=new Vector<TextView>();
        tvVector.add(ball1TV);
        tvVector.add(ball2TV);
        tvVector.add(ball3TV);
        tvVector.add(ball4TV);
        tvVector.add(ball5TV);
        tvVector.add(ball6TV);
        tvVector.add(ball7TV);
        tvVector.add(ball8TV);
        tvVector.add(ball9TV);
        tvVector.add(ball10TV);
        tvVector.add(ball11TV);
        tvVector.add(ball12TV);
        tvVector.add(ball13TV);
        tvVector.add(ball14TV);
            
        // One or more commas or pipes count as a single separator. For example, "01,02,03|04||05"
        // splits into 01, 02, 03, 04, 05.
        Pattern pattern = Pattern.compile("[,|]+");
        String[] ballValues = pattern.split(currentTermBean.getResult());
        
        int len = ballValues.length;
        int ViewCounts=tvVector.size();
        // Walks all fourteen views. If there are fewer values, for example seven, ball1 to ball7
        // are filled and ball8 to ball14 keep their earlier text and visibility. Values beyond the
        // fourteenth are dropped.
        for(int i=0; i<ViewCounts; i++) {
            if(i<len) {
                tvVector.elementAt(i).setText(ballValues[i]);
                tvVector.elementAt(i).setVisibility(View.VISIBLE);

                // 大乐透第6、7个和双色球第7个号码用蓝球背景
                if(lotteryType.equalsIgnoreCase(Config.DLT) && (i == 5 || i == 6)) {
                    tvVector.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.kjsmallblueball));
                } else if(lotteryType.equalsIgnoreCase(Config.SSQ) && i == 6) {
                    tvVector.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.kjsmallblueball));
                }

            }
        }
    }
}
