/*
 * Lets the user start a group purchase of a bet plan whose amounts arrive in a ParamBean intent
 * extra. initView derives the minimum subscription (10%) and guarantee (5%) from the plan money,
 * and text watchers keep rg, bd and tc clamped as the user types. The submit button leads through
 * login and checkInput to a detail popup from the base class. commit checks the balance against rg
 * + bd and sends either an upload (hmType 2) or a single URL from getHmUrl.
 */
package com.cysabex.widget.betconfirm.ui.act;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.title.TitleBean;
import com.cysabex.widget.bet.control.title.TitleControl;
import com.cysabex.widget.betconfirm.ui.extra.TextWatcherImpl;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.member.util.UserTool;

/**
 * 合买设置
 */
public class HmStartUI extends BaseBetUI {
	
	public LayoutInflater inflater;
	/** 方案公开类型 */
	public int hmGkType = 0;
	/** 认购、保底、提成，预设为0 */
	public int rg = 0, bd = 0, tc = 0;
	/** 预设的最大提成为9 */
	public int maxTc = 9;
	/** 最低认购、最低保底金额 */
	
	public int minRg,minBd;
	/** 发起合买公开类型选择 */
	public TextView btnHmTypes[];
	/** 提交按钮 */
	public Button btnSubmit;
	/** 认购输入框是否曾获得焦点 */
	public boolean rgHasFocus = false;
	/**
	 * rg, bd and tc mirror these inputs through the watchers in setClickListener; the request
	 * builders read those fields, and only editDesc is read directly.
	 */
	public EditText editRg,editBd,editTc,editDesc;
	public TextView tvHmZhu,tvHmBei,tvHmMoney;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android requires window features to be requested
		// before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.betcfm_hm_start);
		//初始化基础变量
		initBase();
		//初始化参数变量
		initParams();
		//初始化UI
		initView();
		//设置所有点击事件
		setClickListener();
	}

	/** 初始化参数变量 */
	public void initParams() {
		// Read before initView, which uses paramBean for hmType, the amounts and the minimums.
		paramBean = (ParamBean) getIntent().getSerializableExtra("param_lottery");
		if(paramBean == null){
			UiTool.DisplayToast(context,"没有传入彩种参数对象");
		}
	}
	
	private void initView() {
		inflater = LayoutInflater.from(context);
		titleCtl = (TitleControl) findViewById(R.id.ctlTitle);
		titleCtl.bindView(new TitleBean(0,this,"发起合买",null,false));
		
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		
		editRg = (EditText) findViewById(R.id.editRg);
		editBd = (EditText) findViewById(R.id.editBd);
		editTc = (EditText) findViewById(R.id.editTc);
		editDesc = (EditText) findViewById(R.id.editDesc);
		
		tvHmZhu = (TextView) findViewById(R.id.tvHmZhu);
		tvHmBei = (TextView) findViewById(R.id.tvHmBei);
		tvHmMoney = (TextView) findViewById(R.id.tvHmMoney);
		
		btnHmTypes = new TextView[3];
		btnHmTypes[0] =  (TextView) findViewById(R.id.btnHmType0);
		btnHmTypes[1] =  (TextView) findViewById(R.id.btnHmType1);
		btnHmTypes[2] =  (TextView) findViewById(R.id.btnHmType2);
		
		// hmType 2 has no zhu row; hmType also picks the request path in commit.
		if (paramBean.hmType == 2) {
			findViewById(R.id.viewHmZhu).setVisibility(View.GONE);
		}
		tvHmMoney.setText(String.valueOf(paramBean.money));
		tvHmZhu.setText(String.valueOf(paramBean.zhu));
		tvHmBei.setText(String.valueOf(paramBean.bei));
		
		//预设默认最低认购金额、最低保底
		minRg = (int) Math.ceil(paramBean.money * 0.1);
		// minRg above is 10% and minBd 5% of the plan money, rounded up: money 25 gives minRg 3
		// (from 2.5) and minBd 2 (from 1.25).
		minBd = (int) Math.ceil(paramBean.money * 0.05);
		editRg.setHint("最低认购" + minRg + "元");
		editBd.setHint("最低" + minBd + "元");
		
		//焦点让TitleCtl控件得到
		UiTool.setViewFocusable(titleCtl);
	}
	
	/** 查看订单细节 */
	@Override
	public void showBetDetail(){
		//检查输入参数是否正确
		if(checkInput()){
			// Dismisses any detail popup already open, so a repeat tap replaces it instead of
			// stacking a second one.
			closeBetDetail();
			doBetDetail(R.layout.betcfm_detail_hm);
			
			((TextView) detailView.findViewById(R.id.tvDetailMoney)).setText(String.valueOf(paramBean.money));
			((TextView) detailView.findViewById(R.id.tvDetailBei)).setText(String.valueOf(paramBean.bei));
			((TextView) detailView.findViewById(R.id.tvDetailRg)).setText(String.valueOf(rg));
			((TextView) detailView.findViewById(R.id.tvDetailBd)).setText(String.valueOf(bd));
			((TextView) detailView.findViewById(R.id.tvDetailTc)).setText(String.valueOf(tc));
			if(paramBean.hmType == 2){
				// INVISIBLE rather than GONE keeps the row's space in the layout.
				detailView.findViewById(R.id.viewDetailBei).setVisibility(View.INVISIBLE);
			}
			//设置协议变量
			setXieyiClick(detailView.findViewById(R.id.ivXieyiCheck), detailView.findViewById(R.id.tvXieyi));
		}
	}
	
	/** 提交上送 */
	@Override
	public void commit() {
		//再次检查用户名密码是是否一致
		if(checkUserPwd()){
			//用户余额是否足够
			if(getUserMoney() >= (rg + bd)){
				// Reached only when the balance covers rg + bd, e.g. rg 10 and bd 5 need 15.
				// hmType 2 goes to the upload endpoint with parameters from getPostUrl; other
				// types send the whole getHmUrl string.
				if (paramBean.hmType == 2) {
					String shoppingURL = AcpConfig.S_serverURL
							+ "/bet/betUpload.do?";
					String postUrl = getPostUrl();
					sendBetPostUrl(shoppingURL, postUrl);
				} else {
					sendBetUrl(getHmUrl());
				}
			}else{
				//直接弹出提醒充值
				shoppingFailDialog(1,"马上充值","您的余额不足,请及时充值!");
			}
		}
	}

	@Override
	public void closeBetDetail() {
		if(detailPop != null){
			detailPop.dismiss();
			detailPop = null;
		}
	}
	
	/** 后续刷新数据 */
	@Override
	public void afterSucceedFlush(){
		
	}

	
	
	/** 设置所有监听事件 */
	public void setClickListener(){
		//设置合买方案自身类型
		for (int i = 0; i < 3; i++) {
			final int j = i;
			((LinearLayout) btnHmTypes[i].getParent()).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Taps on the parent row select option j: it gets the betcfm_radio2 background
					// and the other two are reset, so one option looks selected; tapping the
					// selected one changes nothing.
					if (hmGkType != j) {
						hmGkType = j;
						btnHmTypes[j].setBackgroundResource(R.drawable.betcfm_radio2);
						for (int k = 0; k < 3; k++) {
							if (k != j)
								btnHmTypes[k].setBackgroundResource(R.drawable.betcfm_radio1);
						}
					}
				}
			});
		}
		//发起
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserTool.isLogin()) {
					showBetDetail();
				} else {
					toLoginForResult();
				}
			}
		});
		
		//提成点监听
		editTc.addTextChangedListener(new TextWatcherImpl(){
			@Override
			public void afterTextChanged(Editable s){
				// Empty input counts as 0; text parseInt rejects, such as an overlong number,
				// falls into the catch and leaves tc at its last value.
				try{
					String inputNum = editTc.getText().toString().trim();
					if(StringTool.isNotNull(inputNum)){
						tc = Integer.parseInt(inputNum);
					}else{
						tc = 0;
					}
					//输入值校验
					if(tc > maxTc){
						// Rewriting the text runs this watcher again with 9, which passes: typing
						// 12 leaves tc 9.
						tc = maxTc;
						editTc.setText(maxTc+"");
					}
					// Selects the first character; on empty text this throws and the catch ignores
					// it.
					editTc.setSelection(0, 1);
				}catch(Exception e){
					
				}
			}
		}		
		);
		
		//认购金额监听
		editRg.addTextChangedListener(new TextWatcherImpl(){
			@Override
			public void afterTextChanged(Editable s){
				try{
					String inputNum = editRg.getText().toString().trim();
					if(StringTool.isNotNull(inputNum)){
						rg = Integer.parseInt(inputNum);
					}else{
						rg = 0;
					}
					//输入值校验
					if(rg > paramBean.money){
						// rg equal to the money leaves no room for a guarantee, so bd is cleared;
						// clearing editBd also runs its watcher, which sets bd to 0.
						rg = paramBean.money;
						editRg.setText(rg+"");
						bd = 0;
						editBd.setText("");
						UiTool.DisplayToast(context,"认购金额不能大于方案金额");
					}					
				}catch(Exception e){
					
				}
			}
		}		
		);
		
		//认购文本框焦点监听事件
		editRg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				//认购金额输入框获得焦点
				if (hasFocus) {
					// Set on first focus and never reset, so every later focus loss runs the
					// minimum check.
					rgHasFocus = true;
					//认购金额输入框失去焦点，并且之前一直处于焦点区域
				}else if(!hasFocus && rgHasFocus){
					try {
						String inputNum = editRg.getText().toString().trim();
						if (!StringTool.isNotNull(inputNum))
							inputNum = "0";
						// Empty counts as 0, so leaving the box empty also raises rg to minRg;
						// setText then runs the text watcher with that value.
						if (Integer.parseInt(inputNum) < minRg){
							rg = minRg;
							editRg.setText(String.valueOf(rg));
							UiTool.DisplayToast(context,"认购金额不能低于"+minRg+"元");
						}
					} catch (Exception e) {
					}
				}
			}
		});

		//保底监听
		editBd.setSelection(0);
		editBd.addTextChangedListener(new TextWatcherImpl(){
			@Override
			public void afterTextChanged(Editable s){
				try{
					String inputNum = editBd.getText().toString().trim();
					if(StringTool.isNotNull(inputNum)){
						bd = Integer.parseInt(inputNum);
					}else{
						bd = 0;
					}
					//输入值校验
					if(bd > paramBean.money - minRg){
						// bd may not exceed what remains after the minimum subscription: money 100
						// with minRg 10 caps bd at 90.
						bd = paramBean.money - minRg;
						editBd.setText(bd+"");
					}	
				}catch(Exception e){
					
				}
			}
		}		
		);
	}
	
	/** 检查参数正确性 */
	public boolean checkInput(){
		// Rules are checked in order and only the first broken one is shown: rg at least minRg, bd
		// 0 or at least minBd, rg + bd at most the money. Money 100, rg 10, bd 3 fails the second,
		// as minBd is 5.
		boolean canCommit = false;
		if(rg < minRg){
			UiTool.DisplayToast(context,"最低认购金额不能少于"+minRg+"元");
		}else if(bd > 0 && bd < minBd){
			UiTool.DisplayToast(context,"最低保金额不能少于"+minBd+"元");
		}else if(rg + bd > paramBean.money){
			UiTool.DisplayToast(context,"认购+保底金额不能大于方案金额");
		}else{
			canCommit = true;
		}
		return canCommit;
	}

	/** 获取参与合买的详细url */
	public String getHmUrl(){
		// hmType 0 uses szcGroupPlan with lotteryId; hmType 1 uses jcGroupPlan with pass type,
		// issue and multiple; any other type gets no path, only the shared parameters.
		StringBuffer url = new StringBuffer(AcpConfig.S_serverURL);
		if(paramBean.hmType == 0){
			url.append("/group/szcGroupPlan.do?&gameId="+paramBean.lotteryId);
		}else if(paramBean.hmType == 1){
			url.append("/group/jcGroupPlan.do?");
			url.append("&passType="+paramBean.passType+"&issueNo="+paramBean.term+"&multiple="+paramBean.bei);
			String gameId = paramBean.playType;
			//混合投注参与合买添加 "spfHt" 参数
			if ("4077".equals(paramBean.playType)||"JCZQ2X1".equals(paramBean.playType)) {
				// Only playTypes 4077 and JCZQ2X1 get spfHt: 0 for 4077, 1 for JCZQ2X1, which is
				// also sent as gameId 4077.
				String spfHt = "0" ;
				if ("JCZQ2X1".equals(paramBean.playType)) {
					spfHt = "1" ; //混合投注
					gameId = "4077" ;
				}
				url.append("&spfHt="+spfHt) ;
			}
			url.append("&gameId="+gameId);
		}
		
		//公共投注参数
		url.append("&amount="+paramBean.money+"&content="+paramBean.content+"&multiples="+paramBean.term+"-"+paramBean.bei);
		// Shared with getPostUrl: multiples is term, a dash and bei (bei 3 ends it in -3), and
		// issueCount is fixed at 1.
		url.append("&issueCount=1&extendInfo="+paramBean.zhuijia+"&stopPrizeLevel=-9");
		//方案发起、合买设置 (getResultUrl puts & and + back, so the description sends them as %26 and %2B)
		url.append("&type="+hmGkType+"&soldPart="+rg+"&reservePart="+bd+"&prizeDeduct="+tc+"&title=hm&introduce="+editDesc.getText().toString().trim().replace("&", "%26").replace("+", "%2B"));
		return HttpParamTool.getResultUrl(url.toString(),0);
	}
	/** 混購上送 */
	public String getPostUrl() {
		// Builds a parameter string, not a full URL; commit sends it with the betUpload.do
		// address. upload, group and multiple are fixed at 1, while the real multiple travels in
		// multiples.
		StringBuffer sb = new StringBuffer("agentId="+ AcpConfig.S_agentIdValue);
		String gameId = paramBean.playType;
		if ("4077".equals(paramBean.playType)) {
			sb.append("&spfHt=0"); 
		}else if ("JCZQ2X1".equals(paramBean.playType)) {
			sb.append("&spfHt=1");
			// Same rewrite as in getHmUrl: the request sends gameId 4077, paramBean.playType is
			// left as it was.
			gameId = "4077";
		}
		sb.append("&upload=1&group=1&multiple=1&passType="+ paramBean.passType +"&issueNo="+ paramBean.term);
		// + multiple 下单倍数
		// + issueCount 一般为1 期数
		sb.append("&gameId="+gameId+"&amount="
				+paramBean.money+"&content="+paramBean.content
				+"&multiples="+paramBean.term+"-"+paramBean.bei);
		sb.append("&issueCount=1&extendInfo="+ paramBean.zhuijia +"&stopPrizeLevel=-9");
		//方案发起、合买设置
		sb.append("&type="+hmGkType+"&soldPart="+rg
				+"&reservePart="+bd+"&prizeDeduct="+tc
				+"&title=hm&introduce="+editDesc.getText().toString().trim().replace("&", "%26").replace("+", "%2B"));
		return HttpParamTool.getResultUrl(sb.toString(),0);
	}
	
}
