/*
 * Bank-card recharge screen that prefills an amount, offers coupon selection, checks the amount
 * and card number, then submits them and hands the server's confirmation to a RechargeFlow. On
 * creation it sends a coupon request without a progress dialog, which only marks the coupon text
 * when no coupons exist; tapping the coupon text repeats the request with a dialog and opens a
 * pick list. Charge_click reads the inputs into fields, and checkInput either passes or leaves a
 * message in strmessage. On success submittochargetype posts bankno and amountValue, and
 * checkchargeHandler parses the reply into chargegetsurebean before calling subtochargeinfo.
 * onActivityResult later reads amountValue and chargegetsurebean to choose the success or error
 * screen.
 */
package com.cysabex.widget.charge.chargetypeui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.charge.ChargeResources;
import com.cysabex.widget.charge.config.ChargeConstants;
import com.cysabex.widget.charge.control.dialog.CustomDialog;
import com.cysabex.widget.charge.control.dialog.SoftInputHider;
import com.cysabex.widget.charge.datebean.CardBean;
import com.cysabex.widget.charge.datebean.ChargegetSureBean;
import com.cysabex.widget.charge.datebean.CheckchargeBean;
import com.cysabex.widget.charge.datebean.GiftBean;
import com.cysabex.widget.charge.datebean.RechargeBean;
import com.cysabex.widget.charge.net.GiftHandler;
import com.cysabex.widget.charge.pay.PayTypeUtil;
import com.cysabex.widget.charge.recharge.RechargeFlow;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

import java.util.Vector;

public class BankCardallChargeUI extends BaseUI
{
	
    
    /**
     * 充值指引code值固定填110
     */
    public static final String G_code ="110";
    /**
     * log
     */
    private static final String TAG = "BankCardallChargeUI";
    /**
     * 充值-title_back
     */
    private ImageButton title_back;
    
    /**
     * 充值-Help
     */
    private ImageButton title_right;
    
    /**
     * 充值 银行卡添加页面  充值指引布局
     */
    private LinearLayout bank_card_InstructionLayout;

    /**
     * 充值 银行卡添加页面 充值指引内容
     */
    private TextView bank_card_Instruction;
    
    /**
     * 充值 优惠卷
     */
    private TextView bank_card_youHui;
    
    /**
     * 银行卡充值  充值金额
     */
    private EditText bank_card_amount;
    
    /**
     * 银行卡充值  银行卡号
     */
    private EditText bank_card_no;
    
    /**
     * 充值页面提示信息
     */
    private String strmessage;
    
    /**
     * 充值金额
     */
    private String amountValue;
    
    /**
     * 卡号
     */
    private String bankno;
    
    /**
     * 银行卡对象
     */
    private CardBean cardbean;
    
    /**
     * 保存要跳转银联的参数
     */
    private ChargegetSureBean chargegetsurebean;
    
    /**
     * 充值对象
     */
    private RechargeBean rechargeBean;
    
    /**
     * 进度条
     */
    private ProgressDialog mProgress = null;

    /**
     * 充值页面布局
     */
    private LinearLayout alipay_inner;

    /**
     * url地址
     */
    public String payurl;
    
    
    /**
     * 产品/业务类型编码
     */
    private String code;
    
    /**
     * 优惠卷
     */
    private String youHui;
    
    /**
     * 优惠卷选择列表
     */
    private String[] giftItemList;
    
    /**
     * 优惠卷details
     */
    private Vector<GiftBean.GiftItem> data;
    
    /**
     * gifitemBean对象
     */
    private GiftBean.GiftItem giftItemBean;
    
    /**
     * 优惠bean对象
     */
    private GiftBean giftBean;
    
    /**
     * 当前所选优惠券id 没有设置为空
     */
    private String giftId = "";
    /**
     * Coupon progress dialog; created only by giftInfoSubmit(true), so it can still be null when
     * giftHandler runs.
     */
    private Dialog giftInfoProgress;
    
    /**
     * 网络请求进度条
     */
    private ProgressDialog netDialog = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this line has to stay ahead
        // of it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ChargeResources.LayoutIds.bank_card_charge);
        // Views are looked up in initView before setonclick attaches listeners to title_back and
        // title_right; swapping these calls would leave those fields null.
        initView();
        setonclick();
        UiTool.setViewFocusable(title_back);
        // Silent coupon prefetch: with no dialog, the response only updates the coupon text when
        // the list is empty.
        giftInfoSubmit(false);
    }
    
    /**
     * 银行卡view初始化
     */
    private void initView(){
        
        //返回键back 
        title_back = (ImageButton) this.findViewById(ChargeResources.ViewIds.title_back);
        
        //右上角系统按钮 充值帮助
        title_right = (ImageButton) this.findViewById(ChargeResources.ViewIds.title_right);
        
        //充值布局 充值指引
        bank_card_InstructionLayout = (LinearLayout) this.findViewById(ChargeResources.ViewIds.bank_card_InstructionLayout);
        
        //输入充值金额
        bank_card_amount = (EditText) this.findViewById(ChargeResources.ViewIds.bank_card_amount);
        // -1 marks "no usable amount passed in", so the default below applies.
        int amount = -1;
        try{
            // A missing extra (null) or non-numeric text throws here and leaves amount at -1.
            amount = Integer.parseInt(getIntent().getStringExtra("extra_charge_amount"));
        }catch(Exception e){
            e.printStackTrace();
        }
        // Only a positive passed amount is used: an extra of "50" shows 50, while "0", "-5" or a
        // missing extra shows 100.
        bank_card_amount.setText(amount > 0 ? amount+"":"100");
        //输入银行卡号
        bank_card_no = (EditText) this.findViewById(ChargeResources.ViewIds.bank_card_no);
        
        //充值指引内容
        bank_card_Instruction = (TextView) this.findViewById(ChargeResources.ViewIds.bank_card_Instruction);
        
        //优惠信息TextView
        bank_card_youHui = (TextView) this.findViewById(ChargeResources.ViewIds.bank_card_youHui);
        // Tapping the coupon text always requests with a progress dialog, which leads to the
        // selectable list.
        bank_card_youHui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftInfoSubmit();//进行网络请求
            }
        });
        alipay_inner = (LinearLayout) this.findViewById(ChargeResources.ViewIds.alipay_inner);
        alipay_inner.setOnTouchListener(new SoftInputHider(context,alipay_inner,true));
        
        TextView textView = (TextView) this.findViewById(ChargeResources.ViewIds.online_service_tip);
        String str = textView.getText().toString();
        SpannableString span = SpannableString.valueOf(textView.getText());
        // Only the last occurrence of the phrase becomes clickable; end is position plus the
        // phrase's four characters.
        int position = str.lastIndexOf("在线客服");
        int end = position + "在线客服".length();
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                PayTypeUtil.openOnlineService(v.getContext());
            }
        }, position, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    
    /**
     * bindInstruction
     * 充值指引赋值
     * 
     */
   private void bindInstruction()
   {
       // The instruction text is replaced only when the param map has a non-blank value for key
       // G_code; otherwise the layout's own text stays.
       if(ChargeConstants.paramMap != null && ChargeConstants.paramMap.get(G_code) != null && ChargeConstants.paramMap.get(G_code).trim().length() > 0)
       {
           bank_card_Instruction.setText(ChargeConstants.paramMap.get(G_code));
       }
   }
    
    /**
     * setonclick
     * 设置按钮监听状态
     */
    private void setonclick()
    {
        
        //title 返回键监听
        title_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes this screen and returns to the previous one.
                context.finish();
            }
        });
        
        
        title_right.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The help page is opened in the host by ui key, with "chargeinfo" passed under
                // lotteryId.
                Intent i = new Intent();
                i.putExtra("lotteryId", "chargeinfo");
                ActivityTool.toHostNativeByUikey(context, "uikey_playinfo",i);
            }
        });
    }
    
    /**
     * 优惠卷
     * @param v
     */
    public void YouHui_click(View v){
        // Same action as the coupon text's click listener: a coupon request with a progress
        // dialog.
        giftInfoSubmit();//进行网络请求
    }
    
    /**
     * giftInfoSubmit 优惠信息提交(带进度条)
     * 优惠卷
     * 
     */
    private void giftInfoSubmit(){
        giftInfoSubmit(true);
    }
    
    /**
     * giftInfoSubmit 优惠信息提交(可设置是否带进度条)
     * 优惠卷
     * 
     * @param isProgress 是否带进度条
     */
    private void giftInfoSubmit(boolean isProgress){
        // The dialog is stored so giftHandler.handleFirst can dismiss it.
        if (isProgress) {
            giftInfoProgress = ProgressDialog.show(getContext(),"", "");
        }
        // The URL carries the user's session id from AppData, so it depends on userData being set.
        String strurl = GiftBean.getGiftConfigURL("0", "1",
                ChargeConstants.defaultFlag, 10,
                AppData.userData.getSessionId());
        // The last argument tags the request 0 with a dialog and 1 without; giftHandler.handleBean
        // branches on the same two values.
        GiftHandler giftReceiver = new GiftHandler();
        NetParam netparam = new NetParam(context, strurl, giftReceiver,
                giftHandler, isProgress ? 0 : 1);
        netConnect.addNet(netparam);
    }
    
    /**
     * 优惠信息数据返回
     */
    private Handler giftHandler = new BaseNetHandler(context) {

        @Override
        public void handleFirst() {
            // The check covers the silent request, which never creates a dialog, and a dialog
            // already dismissed.
            if (giftInfoProgress != null && giftInfoProgress.isShowing()) {
                giftInfoProgress.dismiss();
            }
        }

        @Override
        public void handleBean(int type, BaseBean baseBean) {
            switch (type) {
            // Silent path: data is stored, and only an empty list changes the coupon text; a
            // non-empty list opens nothing.
            case 1:
                giftBean = (GiftBean) baseBean;
                if (null != giftBean) {
                    data = giftBean.getGiftItemDetail();
                    if (null != data && data.size() <= 0) {
                        bank_card_youHui.setText("暂无充值优惠券");
                    }
                }

                break;
            // User path: a non-empty list opens the picker, an empty one shows a toast, and a null
            // list does nothing.
            case 0:
                giftBean = (GiftBean) baseBean;
                if (null != giftBean) {
                    data = giftBean.getGiftItemDetail();
                    if (null != data) {
                        if (data.size() > 0) {
                            createYouHuiListData();//显示优惠信息list
                        } else {
                            UiTool.DisplayToast(BankCardallChargeUI.this.getContext(), getString(ChargeResources.StringIds.no_gift_tip));
                        }
                    }
                }
                break;
            }
        }
    };
    
    /***
     * 根据获取的数据创建Listitem。
     */
    private void createYouHuiListData() {

        // 构建显示列表
        int size = data.size();
        // 可选优惠券展示列表
        giftItemList = new String[size];
        // Labels keep the same index order as data, so the picker's which index maps straight back
        // to a GiftItem.
        for (int i = 0; i < size; i++) {
            giftItemList[i] = data.elementAt(i).getInfo();
        }
        // Only an empty list can reach this return, since the array was just created.
        if (giftItemList == null || giftItemList.length == 0)
            return;
        new AlertDialog.Builder(context)
                .setTitle(ChargeResources.StringIds.gift_select_title)
                .setItems(giftItemList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen item is kept in giftItemBean, which both checkInput and
                        // subtochargeinfo read later.
                        giftItemBean = data.elementAt(which);
                        bank_card_youHui.setText(giftItemBean.getInfo());
                    }
                }).show();
    }
    
    /**
     * Charge_click
     * 提交按钮
     * 
     * @param v 
     */
    public void Charge_click(View v)
    {
        // Inputs are copied into amountValue and bankno first, because checkInput and the submit
        // URL read those fields.
        getInput();
        if(checkInput(amountValue, bankno))
        {
          //提交要跳转到银联的参数
            submittochargetype();
        }else
        {
            // Shows the message checkInput left in strmessage.
            CustomDialog.showMessage(context, strmessage);
        }
    }
    
    /**
     * getInput 
     * 取值
     */
    private void getInput()
    {
        //充值页面    银行充值金额
        amountValue= this.bank_card_amount.getText().toString();
        //充值页面    银行卡号
        bankno = this.bank_card_no.getText().toString();
        
    }
    
    /**
     * 校验充值表单
     */
    private boolean checkInput(String cashamount,String cradNo)
    {
        // The checks run in order and the first failing branch decides the message; the card
        // number is checked only after the amount passes.
        boolean flag = true;
        // Fails on null, empty or blank amount text.
        if(!(cashamount != null && !"".equals(cashamount.trim())))
        {
            flag = false;
            strmessage = getString(ChargeResources.StringIds.amount_empty);
            bank_card_amount.requestFocus();
        }else if(!StringTool.matchingText("^\\d{1,}$", cashamount.trim()))
        {
            flag = false;
            strmessage = getString(ChargeResources.StringIds.amount_format_error);
            bank_card_amount.requestFocus();
        }else if(cashamount.trim().length() > 9)
        {
            flag = false;
            strmessage = getString(ChargeResources.StringIds.amount_too_long);
            bank_card_amount.requestFocus();
        }else if(!StringTool.matchingText("^\\d{16,19}", cradNo))
        {
            flag = false;
            strmessage = getString(ChargeResources.StringIds.card_no_error);
        }else if(null != giftItemBean && StringTool.isNotNull(giftItemBean.getName())){//验证优惠卷
            // This coupon check runs only when a coupon with a non-empty name has been picked.
            int baseCharge;
            try {
                // The untrimmed text is parsed here, so " 50" passes the trimmed regex above but
                // fails at this point with the format message; the earlier 9-digit limit keeps
                // digit-only input within int range.
                baseCharge= Integer.parseInt(cashamount);
            } catch (Exception e) {
                flag =false;
                strmessage = getString(ChargeResources.StringIds.amount_format_error);
                return flag;
            }
            // The first entry is read as {minimum charge, bonus}.
            String[]pair = giftItemBean.getEntries().get(0);
            flag = true;
            try {
                int baseExpect = Integer.parseInt(pair[0]);
                // Example: pair {"100","10"} with amount "50" gives 50 < 100, so the check fails;
                // amount "200" passes.
                flag = (baseCharge >= baseExpect);
                if (!flag) {
                    strmessage = null;
                    // The coupon failure shows its own dialog and clears strmessage.
                    CustomDialog.showMessage(context, String.format("您选择了充%s送%s的优惠券，最少需充值%s元",pair[0],pair[1],pair[0]));
                    flag = false;
                }
            } catch (Exception e) {
                // If the coupon's threshold cannot be parsed as a number, the coupon check is
                // skipped and the input is accepted.
                flag = true;
            }
            
        }
        return flag;
    }
    
    /**
     * 提交充值信息
     */
    private void subtochargeinfo(ChargegetSureBean chargeSureBean)
    {
        if(chargeSureBean != null){
            // Without a chosen coupon, both giftid and giftinfo are sent as empty strings.
            giftId = null != giftItemBean ? giftItemBean.getName() : "";
            String giftinfo = null != giftItemBean ? giftItemBean.getInfo() : "";
            chargeSureBean.giftid = giftId;
            chargeSureBean.giftinfo = giftinfo;
            chargeSureBean.amountValue = amountValue;
            // The flow reuses this screen's netConnect and the filled bean, so the amount and
            // coupon set just above travel with it.
            RechargeFlow flow = new RechargeFlow(context,netConnect,chargeSureBean);
            flow.chargeWithCallback(new RechargeFlow.ChargeCallback() {

                @Override
                public void onComplete() {
                    // After the flow completes, a chargeWayType of "102" or "113" leads to a toast
                    // naming chargeWayDesc.
                    boolean  verify = "102".equals(chargeSureBean.checkOut.chargeWayType)||"113".equals(chargeSureBean.checkOut.chargeWayType);
                    if(verify){
                        UiTool.DisplayToast(getContext(), String.format("充值方式匹配不成功,请使用%s",chargeSureBean.checkOut.chargeWayDesc));
                    }        
                    
                }
            });
        }
    }
    
    /**
     * 判断充值类型，跳转相应充值
     */
    private void submittochargetype()
    {
        // The progress dialog is indeterminate and cancelable, and checkchargeHandler.handleFirst
        // dismisses it.
        netDialog = ProgressDialog.show(context, "", getString(ChargeResources.StringIds.submitting), true, true);
        // The card number and amount checked by checkInput are the only inputs put into this URL.
        String strurl = CheckchargeBean.getsubmittochargetypeURL(bankno, amountValue);
        System.out.println("url submitted");
        // No receiver is given, so the handler parses the raw response text itself; tag 0 matches
        // the handled case.
        NetParam netparam = new NetParam(context, strurl, null, checkchargeHandler, 0);
        netConnect.addNet(netparam);
    }
    
    /**
     * 判断充值类型结果
     */
    private Handler checkchargeHandler = new BaseNetHandler(getContext())
    {


        @Override
        public void handleBean(int type, BaseBean baseBean)
        {
            switch (type)
            {
                case 0:
                    // Stored in a field as well as passed on, because onActivityResult forwards it
                    // to the error screen.
                    chargegetsurebean = JSON.parseObject(baseBean.getRespMesg(), ChargegetSureBean.class);
                    // Only the success response code continues to the recharge flow; any other
                    // code shows the server's respMesg as a toast.
                    if(chargegetsurebean.getRo().respCode.equals(ChargeConstants.code0000))
                    {
                        subtochargeinfo(chargegetsurebean);
                    }else
                    {
                        UiTool.DisplayToast(BankCardallChargeUI.this.getContext(),chargegetsurebean.getRo().respMesg);                  
                    }
                    break;
                // Tag 1 is never sent by submittochargetype, so nothing is done here.
                case 1:
                    break;
            }
        }
        
        @Override
        public void handleFirst()
        {
            // Dismissed when the response arrives, before handleBean processes it.
            netDialog.dismiss();
        }
        
    };
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("data.getStringExtra(umpResultCode)=="+(data != null ? data.getStringExtra("umpResultCode") : null));
        System.out.println("resultCode"+resultCode);
        // Both the request code and the result code must match; any other pair, including results
        // from other requests, shows the failure toast below.
        if ( requestCode == 10104 && resultCode == 88888) {
             // The payment result code and message come back as intent extras.
             String resultString = data.getStringExtra("umpResultCode");  
             String resultMessage = data.getStringExtra("umpResultMessage");  
             Log.d(TAG,String.format("onActivityResult -> umpResult=%s ,umpMsg:%s", resultString,resultMessage));
             
             //返回交易结果 resultString = 0000 时跳转成功页面
             if("0000".equals(resultString)){
                 // The success screen gets the amount read at submit time through amountValue.
                 ActivityTool.forwardTarget(context, ChargeresultOkUI.class, new String[][]{
                         {"extra_amount",amountValue},
                 });
             }else{
                 System.out.println("失败——跳失败页面");
                 // The error screen receives the confirmation bean saved by checkchargeHandler
                 // under "cardbean".
                 Intent i     = new Intent(context, ChargeresultErrorUI.class);
                 i.putExtra("cardbean", chargegetsurebean);
                 startActivity(i);
             }
          } else {
               // Reached for every result outside the matched request and result codes.
               Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
          }
     }
    
}
