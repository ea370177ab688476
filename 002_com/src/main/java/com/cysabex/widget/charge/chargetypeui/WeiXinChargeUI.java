/*
 * Runs a recharge screen where the user enters an amount, can pick a coupon, and hands payment to
 * a WeiXinPayer. onCreate builds the views, creates the payer with the shared app id and a server
 * charge URL, and sends a silent coupon request tagged 1. Tapping the coupon label requests the
 * list again with tag 0, and giftHandler then opens a picker that sets giftItemBean.
 * alipayCharge_click reads the amount, validates it against the chosen coupon's threshold and
 * checks the user's identity fields. ChargeSubmit then shows a progress dialog and calls pay, and
 * mOnWeiXinPayListener reports the outcome and closes that dialog.
 */
package com.cysabex.widget.charge.chargetypeui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.charge.ChargeResources;
import com.cysabex.widget.charge.config.ChargeConstants;
import com.cysabex.widget.charge.control.dialog.CustomDialog;
import com.cysabex.widget.charge.control.dialog.SoftInputHider;
import com.cysabex.widget.charge.datebean.GiftBean;
import com.cysabex.widget.charge.datebean.RechargeBean;
import com.cysabex.widget.charge.net.GiftHandler;
import com.cysabex.widget.charge.pay.PayTypeUtil;
import com.cysabex.widget.charge.weixin.WeiXinPayer;
import com.cysabex.widget.charge.weixin.PayCallback;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.HashMap;
import java.util.Vector;

public class WeiXinChargeUI extends BaseUI {
    private static final String TAG = "weixinTest";
    private static final int RQF_PAY = 1;
    static String G_TAG = "AppDemo4";
    public static final String AlipayChargeInfo = "AlipayChargeInfo";
    public final static String G_code = "102";
    public String payurl;
    private EditText amount;
    private ImageButton title_back;
    private LinearLayout alipay_inner;
    private TextView chargeYouHuiTV;
    private String amountValue;
    private String strmessage;
    private String giftId;
    private String youHui;
    private String code;
    private String accountname;
    private GiftBean giftBean;
    private String[] giftItemList;
    private Vector<GiftBean.GiftItem> data;
    private GiftBean.GiftItem giftItemBean;
    private RechargeBean rechargeBean;// not used
 
	private ProgressBar giftInfoProgress;
    private CustomDialog dialog;
    
    private WeiXinPayer mWeiXinPayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ChargeResources.LayoutIds.weixin_charge);
        initView();
        

        // The payer gets its callback here in onCreate, before any click handler can reach
        // ChargeSubmit, so every pay result is routed to mOnWeiXinPayListener; the endpoint is the
        // configured server URL plus a fixed path.
        mWeiXinPayer = new WeiXinPayer(context, AcpConfig.S_acpShare.getShareWXAppId(),AcpConfig.S_serverURL+"/member/weiXinSdkCharge.do");
        mWeiXinPayer.setCallback(mOnWeiXinPayListener);
        
        // Passing false keeps the spinner hidden and tags the request 1, so the reply only changes
        // the label when no coupons exist instead of opening the picker.
        giftInfoSubmit(false);//初始优惠券

    }

    private void initView() {
        title_back = (ImageButton) findViewById(ChargeResources.ResourceIds.title_back);
        amount = (EditText) findViewById(ChargeResources.ResourceIds.amount);
        // -1 marks "no usable extra": a missing or non-numeric extra makes parseInt throw and
        // leaves -1. For example "250" shows 250, while "0" or absent shows the default 100.
        int extra_amount = -1;
        try {
            extra_amount = Integer.parseInt(getIntent().getStringExtra("extra_charge_amount"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
        amount.setText(extra_amount > 0 ? (extra_amount + "") : "100");
        chargeYouHuiTV = (TextView) findViewById(ChargeResources.ResourceIds.charge_youhui);
        chargeYouHuiTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                giftInfoSubmit();
            }
        });
        
        giftInfoProgress = (ProgressBar) findViewById(ChargeResources.ResourceIds.gift_info_progress);
        giftInfoProgress.setVisibility(View.GONE);
        alipay_inner = (LinearLayout) findViewById(ChargeResources.ResourceIds.alipay_inner);
        alipay_inner.setOnTouchListener(new SoftInputHider(context, alipay_inner, true));
        title_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        
        findViewById(ChargeResources.ResourceIds.charge_info).setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	PayTypeUtil.openChargeInfo(v.getContext());
	        }
        });
        
        // 在线客服
        TextView zixunTV = (TextView) findViewById(ChargeResources.ResourceIds.online_service_tip);
        String tipStr = zixunTV.getText().toString();
        SpannableString weixinHaoText = SpannableString.valueOf(zixunTV.getText());
        
        // The layout text must contain this phrase; lastIndexOf picks its final occurrence, so
        // only that copy becomes the clickable span.
        int start = tipStr.lastIndexOf("在线客服");
        int end = start + "在线客服".length();
        weixinHaoText.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
            	PayTypeUtil.openOnlineService(widget.getContext());
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        zixunTV.setText(weixinHaoText);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        zixunTV.setMovementMethod(LinkMovementMethod.getInstance());
        
    }

    private void getInput() {
        amountValue = amount.getText().toString();
    }

    /**
     * Returns false with the reason left in strmessage for the caller to toast. The checks run in
     * order: empty, non-digits, then more than 9 digits, which keeps the value below
     * Integer.MAX_VALUE (2147483647) so the later parseInt cannot overflow.
     */
    private boolean checkInput(String amountValue) {

        if (amountValue == null || "".equals(amountValue.trim())) {
            strmessage = getString(ChargeResources.StringIds.amount_empty);
            amount.requestFocus();
    		return false;
        } else if (!StringTool.matchingText("^\\d{1,}$", amountValue.trim())) {
            strmessage = getString(ChargeResources.StringIds.amount_invalid);
            amount.requestFocus();
    		return false;
        } else {
	        int length = amountValue.trim().length();
	        if (length > 9) {
	            strmessage = getString(ChargeResources.StringIds.amount_too_long);
	            amount.requestFocus();
	    		return false;
	        }
        }
        
        
        // Only the coupon's first entry is checked. For entry {"100","10"} and amount 50 the
        // dialog demands at least 100 and strmessage is cleared. parseInt uses the untrimmed text,
        // so " 50" passes the regex but lands in amount_invalid here.
        if (giftItemBean != null && StringTool.isNotNull(giftItemBean.getName())) {
        	int v = 0;
        	try {
				v = Integer.parseInt(amountValue);
			} catch (Exception e) {
	            strmessage = getString(ChargeResources.StringIds.amount_invalid);
				return false;
			}
			String[] giftEntry = giftItemBean.getEntries().get(0);
			try {
				boolean isok = (v >= Integer.parseInt(giftEntry[0]));
				if (!isok) {
					strmessage = null;
					CustomDialog.showMessage(context, String.format("您选择了充%s送%s的优惠券，最少需充值%s元", giftEntry[0], giftEntry[1], giftEntry[0]));
					return false;
				}
			} catch (Exception e) {
			}
		}
        
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly rather than deferring to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    String getSignType() {
        return "sign_type=\"RSA\"";
    }


    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        return false;
    }

    void closeProgress() {
        try {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing after super.onDestroy keeps a progress dialog from staying attached to the
        // destroyed window.
        try {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ProgressDialog mProgress = null;
    private ProgressDialog chargeDialog = null;
    

    /**
     * show(..., false) creates the dialog non-cancelable, and setCancelable(true) then lets the
     * back key dismiss it while payment runs. The dialog is closed by the pay callback.
     */
    private void ChargeSubmit() {
    	chargeDialog = ProgressDialog.show(context, "", getString(ChargeResources.StringIds.charging), true, false);
    	chargeDialog.setCancelable(true);
    	
        HashMap<String, String> map = new HashMap<String, String>();
		// giftId is sent only when non-empty, so a charge without a coupon carries an empty
		// parameter map.
		if (StringTool.isNotNull(giftId)) {
			map.put("giftId", giftId);
		}

    	mWeiXinPayer.pay(amountValue, map);
    	
    	
    }
    
    /**
     * Result codes: 1 success, 0 cancelled, -4 unsupported client version, -3 client not
     * installed, -2 order fetch failed, -1 payment failed. Whatever the code, the charge dialog is
     * cancelled after the switch.
     */
    private PayCallback mOnWeiXinPayListener = new PayCallback() {
		
		@Override
		public final void onResult(int resultCode, String message) {
			switch (resultCode) {
			case 1:
                Toast.makeText(getContext(), "支付成功!", Toast.LENGTH_SHORT).show();
                chargeYouHuiTV.setText("点击选择优惠券");
				// Clearing the coupon after success stops the same coupon from being applied to
				// the next charge.
				giftId = "";
				giftItemBean = null;
				break;
	        case 0:
	        	Toast.makeText(getContext(), "取消支付", Toast.LENGTH_SHORT).show();
	        	break;
	        case -4: 
	        	Toast.makeText(getContext(), "您的微信版本不支持充值,请尝试其他充值方式,或升级最新版微信。", Toast.LENGTH_SHORT).show();
	        	break;
			case -3:
				Toast.makeText(getContext(), "请安装微信", Toast.LENGTH_SHORT).show();
				break;
			case -2:
				Toast.makeText(getContext(), "订单获取失败：" + message, Toast.LENGTH_SHORT).show();
				break;
			case -1: {
				
				// With a null or empty message the code is shown instead, for example resultCode
				// -1 gives ",错误码:-1".
				String emsg = StringTool.isNotNull(message) ? (":" + message) : (",错误码:" + resultCode);
				
				Toast.makeText(getContext(), "支付失败" + emsg,
			            Toast.LENGTH_SHORT).show();
			}
			default:
				break;
			}
			
			if (chargeDialog != null) {
				chargeDialog.cancel();
			}
		}
	};
    
    /**
     * Confirm dismisses the dialog and closes the screen, while cancel only dismisses, leaving the
     * user on the charge form.
     */
    private void displayChargeResult(final String tipText, final String type) {
        dialog = new CustomDialog(context, ChargeResources.StyleIds.custom_dialog);
        dialog.setContent(tipText, type, false);
        dialog.setNegativeButton(getString(ChargeResources.StringIds.cancel), new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(getString(ChargeResources.StringIds.confirm), new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                context.finish();
            }
        });
        dialog.show();
    }

    /**
     * The int passed to handleBean is the tag given to NetParam in giftInfoSubmit: 0 for a user
     * tap, 1 for the silent load.
     */
    private Handler giftHandler = new BaseNetHandler(context) {

        @Override
        public void handleFirst() {
        	// handleFirst hides the spinner before the bean is handled, covering the tag-0 request
        	// that showed it.
        	if (giftInfoProgress != null) {
        		giftInfoProgress.setVisibility(View.GONE);
        	}
        }

        @Override
        public void handleBean(int paramInt, BaseBean paramBaseBean) {
            switch (paramInt) {
                // A user request opens the picker when coupons exist and toasts no_gift when the
                // list is empty; a null bean or list does nothing.
                case 0:
                    giftBean = (GiftBean) paramBaseBean;
                    if (giftBean != null) {
                        data = giftBean.getGiftItemDetail();
                        if (data != null) {
                            if (data.size() > 0) {
                                createYouHuiListData();
                            } else {
                                UiTool.DisplayToast(WeiXinChargeUI.this.getContext(), WeiXinChargeUI.this.getString(ChargeResources.StringIds.no_gift));
                            }
                        }
                    }
                    
                    break;
                case 1:
                	// The silent load only relabels the coupon field when the list is empty,
                	// leaving any current selection alone.
                	giftBean = (GiftBean) paramBaseBean;
                    if (giftBean != null) {
                        data = giftBean.getGiftItemDetail();
                        if (data != null) {
                            if (data.size() <= 0) {
                            	chargeYouHuiTV.setText("暂无充值优惠券");
                            }
                        }
                    }
                    break;
            }
        }
    };

    public void alipayYouHui_click(View v) {
        giftInfoSubmit();
    }

    private void giftInfoSubmit() {
    	giftInfoSubmit(true);
    }
    
    /**
     * Each call queues a fresh request on netConnect, and the reply replaces giftBean and data.
     */
    private void giftInfoSubmit(boolean isShowProgress) {
        if (isShowProgress) {
        	giftInfoProgress.setVisibility(View.VISIBLE);
        }
        String netUrl = GiftBean.getGiftConfigURL("0", "1", ChargeConstants.defaultFlag, 10, AppData.userData.getSessionId());
        GiftHandler handler = new GiftHandler();
        // 0: requested by the user, 1: initial load (see giftHandler.handleBean)
        NetParam param = new NetParam(context, netUrl, handler, giftHandler, isShowProgress ? 0 : 1);
        netConnect.addNet(param);
    }

    /**
     * Labels are built in data order, so the picker's which index maps straight back through
     * data.elementAt. Picking sets giftItemBean only; giftId is derived from it later, in
     * alipayCharge_click.
     */
    private void createYouHuiListData() {
        int len = data.size();
        giftItemList = new String[len];
        for (int i = 0; i < len; i++) {
            giftItemList[i] = data.elementAt(i).getInfo();
        }
        if (giftItemList == null || giftItemList.length == 0) {
            return;
        }
        new AlertDialog.Builder(context).setTitle(ChargeResources.StringIds.gift_list_title)
            .setItems(giftItemList, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    giftItemBean = data.elementAt(which);
                    chargeYouHuiTV.setText(giftItemBean.getInfo());
                }
            })
            .show();
    }

    /**
     * Scans every entry with at least two fields and keeps the largest bonus whose threshold the
     * amount reaches. For example, with entries {100,10} and {500,80}, amount 300 gives "10" and
     * 600 gives "80". Without a coupon it returns "0".
     */
    private String getYouHuiValue(String Amount) {
        String youHuiValue = "0";
        
        //根据 Amount 计算返回一个优惠值
        if (giftItemBean != null) {
        	
        	Vector<String[]> entries = giftItemBean.getEntries();
        	for (int i = 0; i < entries.size(); i++) {
			    String[] rec = entries.elementAt(i);
			    if (rec.length > 1) {
			    	String rechargeMoneyStr = rec[0];  // 充值
			    	String youhuiMoneyStr = rec[1];    // 送
			    	
			    	
			    	if (Integer.parseInt(Amount) >= Integer.parseInt(rechargeMoneyStr)
			    			&& Integer.parseInt(youhuiMoneyStr) > Integer.parseInt(youHuiValue)
			    			) {
			            youHuiValue = youhuiMoneyStr; 
			    	}
			    }
			}
		}
        
        return youHuiValue;
    }
    
    /**
     * Runs getInput, then checkInput, then the identity check, and only then calls ChargeSubmit.
     * giftId takes the selected coupon's name, or empty when none is chosen.
     */
    public void alipayCharge_click(View v) {
        getInput();
        if (checkInput(amountValue)) {
            String name = AppData.userData.getName();
            String certNo = AppData.userData.getCertNo();
            String mobile = AppData.userData.getMobile();
            accountname = AppData.userData.getAccount();
            youHui = getYouHuiValue(amountValue);
            giftId = (giftItemBean != null) ? giftItemBean.getName() : "";
            // Name, cert number and mobile must all be non-empty; otherwise a toast says the user
            // is not verified and no charge starts.
            if (name != null && !name.equals("") && certNo != null && !certNo.equals("") && mobile != null && !mobile.equals("")) {
                ChargeSubmit();
            } else {
                UiTool.DisplayToast(context, "未实名认证");
            }
        } else {
            UiTool.DisplayToast(context, strmessage);
        }
    }

}
