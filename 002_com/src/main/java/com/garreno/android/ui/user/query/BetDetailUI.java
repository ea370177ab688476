/*
 * Shows the details of one betting plan and order. getInputValues takes the plan number, order
 * number and a type string from the intent's "paramsListName" list. planInfoSubmit then requests
 * the plan with the current session id while the progress bar shows. bettingHandler accepts the
 * reply under code 39, and bettingDetailResult either fills the text views, returns to the login
 * tab on logout, or shows a failure dialog. A separate follower dialog binds a SimpleAdapter to
 * userlistItem; getData appends rows from the follower bean, and closing the dialog resets paging.
 */
package com.garreno.android.ui.user.query;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.bet.BettingPlanInfoBean;
import com.garreno.android.data.bugtg.BugTgItemInfoBean;
import com.garreno.android.data.bugtg.BuyTgPeopleListBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;
import com.garreno.android.ui.user.LoginTVUI;
import com.garreno.android.xmlparser.user.query.BettingPlanInfoParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class BetDetailUI extends BaseTvUI {

    public static final String TZHM = "content";

    private BettingPlanInfoBean bettingPlanInfoBean;

    private BuyTgPeopleListBean buyTgItemUserInfoBean;

    private BugTgItemInfoBean buyTgItemInfoBean;

    private ProgressBar progressBarLayout;

    private String orderNo;

    private String planNo;

    private TextView czqhTV;

    private TextView sfzjTV;

    private TextView shjjTV;

    private TextView timeTV;

    private TextView gmjeTV;

    private TextView gmztTV;

    private TextView fahmTV;

    private TextView kjhmTV;

    private TextView conTV;

    private TextView beishuTV;

    private TextView fazeTV;
    
    /**
     * Set to this in onCreate; displayChargeResult builds its dialog from it, so it must be set
     * before any reply arrives.
     */
    private Activity context;
    
    private String isGroupTypeORBetType;
    private View userInfView;
    
    private TextView gdrsTV;
    
    private TextView query_userbet;
    
    private ListView userLV;
    
    private TextView userCounts;
    public SimpleAdapter userlistItemAdapter;
    /**
     * data holds the follower beans received so far, and userlistItem holds one row map per
     * follower at the same index. getData grows both together, and closing the dialog clears both.
     */
    private Vector<BuyTgPeopleListBean.FolloerBean> data = new Vector<BuyTgPeopleListBean.FolloerBean>();
    public ArrayList<HashMap<String, Object>> userlistItem = new ArrayList<HashMap<String, Object>>();
    /**
     * Current page of the follower list, starting at 1. getData shows the no-data toast only while
     * it is still 1.
     */
    private int pn = 1;
    private int ps = 15;
    private TextView morebtn;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.userbettingdetail);
        context = this;
        initView();
        getInputValues();
        planInfoSubmit();
        Tool.setViewFocusable(czqhTV);
    }
    
    /**
     * Keeps the new intent, then reloads the plan the same way onCreate does, taking the
     * parameters from getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) {
    	setIntent(intent);
    	getInputValues();
        planInfoSubmit(); 
    }
    
    private void initView() {
        czqhTV = (TextView) findViewById(R.id.userbet_dg_detail_czqh);
        sfzjTV = (TextView) findViewById(R.id.userbet_dg_detail_sfzj);
        shjjTV = (TextView) findViewById(R.id.userbet_dg_detail_shjj);
        timeTV = (TextView) findViewById(R.id.userbet_dg_detail_time);
        gmjeTV = (TextView) findViewById(R.id.userbet_dg_detail_gmje);
        gmztTV = (TextView) findViewById(R.id.userbet_dg_detail_gmzt);
        fahmTV = (TextView) findViewById(R.id.userbet_dg_detail_fahm);
        kjhmTV = (TextView) findViewById(R.id.userbet_dg_detail_kjhm);
        conTV = (TextView) findViewById(R.id.userbet_dg_detail_con);
        beishuTV = (TextView) findViewById(R.id.userbet_dg_detail_beishu);
        fazeTV = (TextView) findViewById(R.id.userbet_dg_detail_faze);
        
        progressBarLayout = (ProgressBar) findViewById(R.id.progressBarLayout);
    }

    private void getInputValues() {
        // Expects at least three entries in the order plan number, order number, type. Without the
        // extra, the previous values are kept, which are null on first creation.
        ArrayList<String> parameters = getIntent().getStringArrayListExtra("paramsListName");
        if (parameters != null) {
            planNo = parameters.get(0);
            orderNo = parameters.get(1);
            isGroupTypeORBetType = parameters.get(2);
        }
    }

    private void bindValue() {
        czqhTV.setText(Tool.dealTerm(bettingPlanInfoBean.getTerm()));
        sfzjTV.setText(bettingPlanInfoBean.getPrize());
        shjjTV.setText(bettingPlanInfoBean.getPostaxPrize());
        // Only the amount is guarded: null shows "0". The other getters are used as returned.
        fazeTV.setText(bettingPlanInfoBean.getAmount() != null ? bettingPlanInfoBean.getAmount().trim() : "0" );
        timeTV.setText(bettingPlanInfoBean.getTime());
        gmjeTV.setText(bettingPlanInfoBean.getOrderAmount().trim());
        gmztTV.setText(bettingPlanInfoBean.getWinStatus());
        // Both the plan number and the content go through getFaNanNeiRong, which puts a
        // placeholder in place of file references or empty values.
        fahmTV.setText(getFaNanNeiRong(bettingPlanInfoBean.getPlayNo()));
        kjhmTV.setText(insKJHM(bettingPlanInfoBean.getOpenNo()));
        beishuTV.setText(bettingPlanInfoBean.getBeishu());
        conTV.setText(getFaNanNeiRong(bettingPlanInfoBean.getContent()));
    }

    private String insKJHM(String onpenNo) {
    	// A null or blank open number is shown as the hmQuery_kjhm string instead.
    	return (onpenNo == null || onpenNo.trim().length() <= 0) ? getResources().getString(R.string.hmQuery_kjhm) : onpenNo;
	}
    
    /**
     * Returns the dantuo label when the lottery type is one of the four listed Config.CaizhongList
     * entries and the content contains the dan or tuo marker; otherwise playType is returned
     * unchanged.
     */
    private  String getDT_play(String touzhuContent,String playType){
    	if (  (bettingPlanInfoBean.getType().equals(Config.CaizhongList.get(Config.SSQ)) || bettingPlanInfoBean.getType().equals(Config.CaizhongList.get(Config.DLT))
    			|| bettingPlanInfoBean.getType().equals(Config.CaizhongList.get(Config.X155))|| bettingPlanInfoBean.getType().equals(Config.CaizhongList.get(Config.QLC)))
    			&& (touzhuContent.contains(getString(R.string.dan))||touzhuContent.contains(getString(R.string.tuo)))){
    		return getString(R.string.dantuo) ;
    	}
    	return playType;    	
    }
    /**
     * A null bean is ignored. "ok" binds the values, logout goes back to the login tab, and any
     * other code shows the server message under the query-failure title.
     */
    private void bettingDetailResult() {
        if (bettingPlanInfoBean != null){
            String respCode = bettingPlanInfoBean.getRespCode();
            if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
                bindValue();
            }else if (respCode.equalsIgnoreCase(Config.respCode_logout)) {
                main.initTabView(LoginTVUI.class);
            }else {
                displayChargeResult(getString(R.string.query_faliure),bettingPlanInfoBean.getRespMesg());
            }
        }
    }

    
    /**
     * Same three-way handling as bettingDetailResult, except that "ok" appends the follower page
     * through getData instead of binding plan fields.
     */
    private void genDanPeopleNumResult() {
        if (buyTgItemUserInfoBean != null) {
            String respCode = buyTgItemUserInfoBean.getRespCode();
            if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
            	getData();
            }else if (respCode.equalsIgnoreCase(Config.respCode_logout)) {
                main.initTabView(LoginTVUI.class);
            }else {
                displayChargeResult(getString(R.string.query_faliure), buyTgItemUserInfoBean.getRespMesg());
            }
        }
    }
    
    private String dealFQRName(String iFQRName){
    	String dealName =iFQRName;
    	if (Tool.matchingText("^1\\d{10}$", iFQRName.trim())) {
    		// Masks values shaped like an 11-digit mobile number, keeping the first three and last
    		// four digits: "13812345678" becomes "138****5678".
    		dealName = iFQRName.substring(0, 3) + "****" + iFQRName.substring(7);
		}
    	return dealName;
    }
    
    /**
     * Appends only the rows for beans added in this call, indexes lastLen to addLen-1. With 15
     * rows already and 10 new, rows 15–24 are added and the more button shows; 9 new would hide
     * it. If nothing was added, the adapter is not notified. morebtn and userlistItemAdapter must
     * already exist, so the dialog must have been built first.
     */
    private void getData() {
    	int lastLen = data.size();
    	data.addAll(buyTgItemUserInfoBean.getFolloers());
    	int addLen = data.size();
    	if (addLen - lastLen > 0) {
    		for (int i = lastLen; i < addLen; i++) {
    			BuyTgPeopleListBean.FolloerBean item = data.elementAt(i);
    			HashMap<String, Object> map = new HashMap<String, Object>();
    			map.put("ItemName", dealFQRName(item.getAccount()));
    			map.put("ItemCount", item.getPart());
    			map.put("ItemAmout", item.getAmount());
    			userlistItem.add(map);
    		}
    		if (addLen-lastLen>=10) {
    			morebtn.setVisibility(View.VISIBLE);
    		}else {
    			morebtn.setVisibility(View.GONE);
    		}
    	} else {
    		if (pn == 1) {
    			Tool.DisplayToast(this, getString(R.string.NO_DATA));
    		}
    		morebtn.setVisibility(View.GONE);
    		return;
    	}
    	userlistItemAdapter.notifyDataSetChanged();
    }
    
    /**
     * Must run after initUserInfoDialog, which creates userCounts and userLV. The three map keys
     * fill the name, count and money views of each row in that order.
     */
    private void bindUserInfoDialog() {
		userCounts.setText(bettingPlanInfoBean.getJoinedPerson());
		userlistItemAdapter = new SimpleAdapter(this,userlistItem,
        R.layout.buytguseritem,
        new String[] {"ItemName","ItemCount" ,"ItemAmout"},  
        new int[] {R.id.buytgUserItemName,R.id.buytgUserItemRGCounts,R.id.buytgUserItemMoney}  
    );
	userLV.setAdapter(userlistItemAdapter);
	}
    
    /**
     * Clicking only increments pn. The label starts hidden and is shown by getData when a page
     * brings 10 or more followers.
     */
    protected View buildFooter() {
        morebtn=new TextView(this);
        morebtn.setText(R.string.more);
        morebtn.setGravity(Gravity.CENTER);
        morebtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                pn++;
            }
        });
        morebtn.setVisibility(View.GONE);
        return morebtn;
    }
    
    /**
     * Each opening inflates a fresh view and adapter over the shared lists. Closing resets pn to 1
     * and empties both lists, so the next opening starts from the first page.
     */
    private void displayUserDialog() {
    	initUserInfoDialog();
		bindUserInfoDialog();
		new AlertDialog.Builder(this)
				.setTitle(R.string.gendanUser)
				.setView(userInfView)
				.setPositiveButton(R.string.close,
						new DialogInterface.OnClickListener() {

							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								pn = 1;
								data.clear();
								userlistItem.clear();
							}
						}).create().show();

	}
    
    private void initUserInfoDialog() {
    	userInfView = LayoutInflater.from(this).inflate(
				R.layout.buytg_userinfo, null);
    	userCounts = (TextView) userInfView
				.findViewById(R.id.buytg_userinfo_hmrsCounts);
    	userLV = (ListView) userInfView
				.findViewById(R.id.buytg_userInfoLV);
    	// The footer is added before bindUserInfoDialog calls setAdapter; older Android versions
    	// accept addFooterView only before an adapter is set.
    	userLV.addFooterView(buildFooter());
		
	}

    private void displayChargeResult(String title,String content) {
        new AlertDialog.Builder(context).setTitle(title)
                .setMessage(content)
                .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                            }
                        }).create().show();
    }
    
    
    private void planInfoSubmit() {
        progressBarLayout.setVisibility(View.VISIBLE);
        // Needs AppData.userData to be non-null, since its session id goes into the request URL.
        String url = BettingPlanInfoBean.getBettingPlanInfonewURL(planNo, orderNo, AppData.userData.getSessionId()); 
        BettingPlanInfoParser bettingPlanXmlHandler = new BettingPlanInfoParser();
        Net bettingNet = new Net(this, url, bettingPlanXmlHandler,
                bettingHandler, 39);
        bettingNet.start();
    }
    
	private Handler bettingHandler = new BaseNetHandler(this) {
        @Override
        public void handleBean(int returnCode, BaseBean baseBean) {
            switch (returnCode) {
	            case 39:
	            	bettingPlanInfoBean = (BettingPlanInfoBean) baseBean;
	                bettingDetailResult();
                break;
	
	        }
        }
        
        @Override
        public void handleFirst() {
            progressBarLayout.setVisibility(View.GONE);
        }
    };
    
    
    
    /**
     * Returns the noPlanCon text when the value contains ".txt" after its first character, equals
     * "null" in any case, or is empty; otherwise it returns the value trimmed. "plan.txt" gives
     * the placeholder, while ".txt" alone (index 0) is kept.
     */
    private String getFaNanNeiRong(String srcCon){
    	return (((srcCon.indexOf(".txt")>0) || srcCon.equalsIgnoreCase("null") || (srcCon.length()==0)) ? getString(R.string.noPlanCon) : srcCon).trim();
    }
    /**
     * Back returns to the bet query tab and is reported as handled; other keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isReturn = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            main.initTabView(BetQueryUI.class);
            isReturn = true;
        }else{
            isReturn = super.onKeyDown(keyCode, event);
        }
        return isReturn;
    }

    /**
     * D-pad left moves focus to the fourth left-column button (index 3), so leftBtns must hold at
     * least four entries.
     */
    @Override
    public void doKeyDown(Button[] leftBtns, View curView, int keyCode,
            KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                leftBtns[3].requestFocus();
                break;

            default:
                break;
        }
    }
}
