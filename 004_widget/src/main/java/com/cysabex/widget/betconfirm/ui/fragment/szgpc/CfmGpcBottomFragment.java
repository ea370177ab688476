/*
 * Bottom bar of a bet confirmation screen that keeps totals for the picked items in beanList and
 * handles the bet and follow-term actions. The two inputs write into the static bei and zhui
 * inherited from CfmBottomFragment, and the stop row toggles the static ting, so these values are
 * shared with every other instance. Totals are rebuilt by getCfmDetail whenever an item reports a
 * change through onChange. The bet button checks stop status, runs checkIsBet, then checks login.
 * The follow button builds a new ParamBean and opens ZhuihaoUI with request code 99.
 */
package com.cysabex.widget.betconfirm.ui.fragment.szgpc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.domain.bean.CfmDetailData;
import com.cysabex.widget.betconfirm.service.CfmSzgpcService;
import com.cysabex.widget.betconfirm.service.szgpc.OnSzgpcItemListener;
import com.cysabex.widget.betconfirm.tool.Base64;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betconfirm.ui.act.BaseBetUI;
import com.cysabex.widget.betconfirm.ui.act.ZhuihaoUI;
import com.cysabex.widget.betconfirm.ui.extra.TextWatcherImpl;
import com.cysabex.widget.betconfirm.ui.fragment.CfmBottomFragment;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;

/**
 * 时时彩、快三、十一选五底布局(自选部分玩法)
 */
public class CfmGpcBottomFragment extends CfmBottomFragment implements OnSzgpcItemListener {

    /** 金额 **/
    public TextView tvMoney;
    /** 注数 **/
    public TextView tvZhu;
    /** 余额 **/
    public TextView tvYue1;
    /** 停止追号 **/
    public ImageView ivTing;
    /** 追加的图标 **/
    public ImageView ivZhuijia;

    /**
     * Its digits are parsed into bei, capped at maxBei; editZhui does the same for zhui, capped at
     * maxZhui.
     */
    public EditText editBei;
    public EditText editZhui;
    
    /** 投注 ,追号 **/
    public View btnBet, btnZhui;
    /**
     * Clickable row that toggles ting; it is shown only while zhui is above 1.
     */
    public View viewTing;
    public View viewYue1;
    
    /**
     * Root inflated in onCreateView; every findViewById in initViews reads from it, so inflation
     * must come first.
     */
    public View view;
    
    public CfmSzgpcService szpgcService;
    /**
     * The same object as baseUI, cast in onCreateView; the cast throws if the host is not a
     * BaseBetUI.
     */
    public BaseBetUI baseBetUI;
    
    /**
     * 时时彩、快三、十一选五自选部分
     */
    public ArrayList<SzcBetItemBean> beanList;

    /**
     * 外部传入对象
     */
    public CfmGpcBottomFragment(ParamBean paramBean, ArrayList<SzcBetItemBean> beanList, CfmSzgpcService szpgcService) {
        // paramBean is an inherited field; beanList is kept by reference, so items changed
        // elsewhere show up on the next getCfmDetail call.
        this.paramBean = paramBean;
        this.beanList = beanList;
        this.szpgcService = szpgcService;
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	view = inflater.inflate(R.layout.betcfm_gpc_bottom, null);
    	baseBetUI = (BaseBetUI)baseUI;
    	init();
    	
    	UiTool.setViewFocusable(view);
    	// Only when fromType is 1 does the inherited getTermByLottery run.
    	if (paramBean.fromType == 1) {
            getTermByLottery();
        }
    	return view;
	}
    
    /**
     * 初始化UI及相关数据
     */
    public void initViews() {

        btnZhui = view.findViewById(R.id.btnZhui);
        btnBet = view.findViewById(R.id.btnBet);
        viewYue1 = view.findViewById(R.id.viewYue1);
        viewTing = view.findViewById(R.id.viewTing);

        tvMoney = (TextView) view.findViewById(R.id.tvMoney);
        tvZhu = (TextView) view.findViewById(R.id.tvZhu);
        tvYue1 = (TextView) view.findViewById(R.id.tvYue1);

        ivTing = (ImageView) view.findViewById(R.id.ivTing);

        editBei = (EditText) view.findViewById(R.id.editBei);
        editZhui = (EditText) view.findViewById(R.id.editZhui);
        // The inputs start from the static values, so a new instance shows what the last one left.
        editBei.setText(String.valueOf(CfmBottomFragment.bei));
        editZhui.setText(String.valueOf(CfmBottomFragment.zhui));

        // Uses the same "-9"-to-check2 mapping as the viewTing click handler below.
        if (CfmBottomFragment.ting.equals("-9")) {
            ivTing.setBackgroundResource(R.drawable.betgpc_n_cfm_check2);
        } else {
            ivTing.setBackgroundResource(R.drawable.betgpc_n_cfm_check1);
        }
        // A tap anywhere on the bar hides the soft keyboard.
        view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				UiTool.closeInput(baseUI.context,arg0);
			}
		});
        // Totals are computed once here and recomputed only in onChange.
        detailData = getCfmDetail();

    }


    /**
     * betMoneyShow already includes bei and zhui, while betZhushu is the plain item sum.
     */
    public void showZhuAndMoney() {
        tvMoney.setText(String.valueOf(detailData.betMoneyShow));
        tvZhu.setText(String.valueOf(detailData.betZhushu));
    }

    public void setListeners() {

    	/** 默认焦点在倍数输入框中 **/
        editBei.requestFocus();
        // Returning false lets the EditText still handle the touch, so it takes focus and the
        // caret normally.
        editBei.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                editBei.selectAll();
                editBei.setSelectAllOnFocus(true);
                editZhui.setSelectAllOnFocus(false);
                return false;
            }
        });
        editBei.addTextChangedListener(new TextWatcherImpl() {
            
            @Override
            public void afterTextChanged(Editable arg0) {
                try {
                    String inputNum = editBei.getText().toString().trim();

                    // An emptied field counts as 0. A non-number throws, and the exception is
                    // swallowed, leaving bei unchanged. If maxBei is 100 and 150 is typed, bei
                    // becomes 100 and the text is reset; that reset fires this watcher again with
                    // "100", which is within range, so it stops there.
                    inputNum = StringTool.isNotNull(inputNum) ? inputNum : "0";
                    bei = Integer.parseInt(inputNum);
                    if (bei > maxBei) {
                        bei = maxBei;
                        editBei.setText("" + maxBei);
                        UiTool.DisplayToast(baseUI.context, "最大倍数为" + maxBei + "倍");
                    }
                    calBetMoney();
                } catch (Exception e) {

                }
            }
        });

        /** 追号期数输入 **/
        editZhui.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                editZhui.selectAll();
                editZhui.setSelectAllOnFocus(true);
                editBei.setSelectAllOnFocus(false);
                if (zhui > 1) {
                    viewTing.setVisibility(View.VISIBLE);
                } else {
                    viewTing.setVisibility(View.GONE);
                }
                return false;
            }
        });
        editZhui.addTextChangedListener(new TextWatcherImpl() {


            @Override
            public void afterTextChanged(Editable arg0) {
                try {
                    String inputNum = editZhui.getText().toString().trim();

                    inputNum = StringTool.isNotNull(inputNum) ? inputNum : "0";
                    // The unqualified zhui and CfmBottomFragment.zhui are the same inherited
                    // static field.
                    zhui = Integer.parseInt(inputNum);
                    if (CfmBottomFragment.zhui > maxZhui) {
                    	CfmBottomFragment.zhui = maxZhui;
                        editZhui.setText("" + CfmBottomFragment.zhui);
                        UiTool.DisplayToast(baseUI.context, "最多追号" + maxZhui + "期");
                    }
                    
                    if (CfmBottomFragment.zhui > 1) {
                        viewTing.setVisibility(View.VISIBLE);
                    } else {
                        viewTing.setVisibility(View.GONE);
                    }
                    
                    calBetMoney();
                } catch (Exception e) {

                }
            }
        });


        /** 停止追号checkbox功能 **/
        viewTing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (CfmBottomFragment.ting.equals("-9")) {
                	CfmBottomFragment.ting = "0";
                    ivTing.setBackgroundResource(R.drawable.betgpc_n_cfm_check1);
                } else {
                	CfmBottomFragment.ting = "-9";
                    ivTing.setBackgroundResource(R.drawable.betgpc_n_cfm_check2);
                }
            }
        });

        /** 投注 **/
        btnBet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //彩种停售
                if (!CfmTool.isLotteryStop(getActivity(), paramBean.lotteryId)) {
                	if (checkIsBet()) {
                		if (UserTool.isLogin()) {
                			baseBetUI.showBetDetail();
                		} else {
                			baseBetUI.toLoginForResult();
                		}
                	}
                }
            }
        });
        /** 追号 **/
        btnZhui.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkIsBet()) {
                    // betContent is Base64-encoded from its bytes in the platform default charset.
                    ParamBean zhuiParamBean = new ParamBean(paramBean.lotteryId, paramBean.playType, null, false);
                    zhuiParamBean.money = detailData.betMoney;
                    zhuiParamBean.content = Base64.encode(detailData.betContent.getBytes());
                    setZhuiParamBean(zhuiParamBean);
                    Intent intent = new Intent();
                    intent.putExtra("param_lottery", zhuiParamBean);
                    intent.putExtra("betitemlist_lottery", beanList);
                    // Request code 99; the host activity receives the result.
                    ActivityTool.forwardTarget((Activity) baseBetUI.getContext(), ZhuihaoUI.class, 99, intent);
                }
            }
        });

    }

	/**
	 * gpcTermType and gpcType are chosen by first match, with the explicit ids checked before the
	 * type tests. If no gpcType branch matches, gpcType keeps its existing value.
	 */
	public void setZhuiParamBean(ParamBean zhuiParamBean) {
		if ("316".equals(paramBean.lotteryId) || "317".equals(paramBean.lotteryId)) {
			zhuiParamBean.gpcTermType = 2;
		} else if ("303".equals(paramBean.lotteryId) || "309".equals(paramBean.lotteryId)) {
			zhuiParamBean.gpcTermType = 3;
		} else if (LotteryTypeTool.isSsc(paramBean.lotteryId)) {
			zhuiParamBean.gpcTermType = 0;
		} else {
			zhuiParamBean.gpcTermType = 1;
		}
		if (LotteryTypeTool.isX115(paramBean.lotteryId)) {
			zhuiParamBean.gpcType = 0;
		} else if (LotteryTypeTool.isK3(paramBean.lotteryId)) {
			zhuiParamBean.gpcType = 1;
		} else if (LotteryTypeTool.isSsc(paramBean.lotteryId)) {
			zhuiParamBean.gpcType = 2;
		} else if ("313".equals(paramBean.lotteryId)) {
			zhuiParamBean.gpcType = 3;
		}
		// Lookup from lotteryId to gpcMaxTerm, for example "301" gives 120. An id missing from the
		// table leaves gpcMaxTerm unchanged.
		String[][] maxTerms = new String[][] {{"307","84"},{"301","120"},{"303","78"},{"305","84"},{"304","78"}
		,{"310","83"},{"312","81"},{"309","85"},{"308","79"},{"311","82"},{"315","80"}
		,{"316","78"},{"317","78"},{"313","84"}};
		for (int i = 0; i < maxTerms.length; i++) {
			if (maxTerms[i][0].equals(paramBean.lotteryId)) {
				zhuiParamBean.gpcMaxTerm = Integer.parseInt(maxTerms[i][1]);
			}
		}
	}

    /**
     * 投注前的校验 检查倍数、追号期数不小于1，注单不为空
     * 单期投注金额限制 20000
     */
    public boolean checkIsBet() {
        // Every check runs without an early return, so several toasts can appear at once. Any
        // exception, such as a non-numeric or overflowing input in parseInt, returns false.
        try {
            boolean isOk = true;

            String inputBei = editBei.getText().toString().trim();
            if (!StringTool.isNotNull(inputBei)) {
                UiTool.DisplayToast(baseUI.context, "倍数不能为空");
                isOk = false;
            } else if (Integer.parseInt(inputBei) <= 0) {
                UiTool.DisplayToast(baseUI.context, "倍数不能为小于1");
                isOk = false;
            }

            String inputZhui = editZhui.getText().toString().trim();
            if (!StringTool.isNotNull(inputZhui)) {
                UiTool.DisplayToast(baseUI.context, "追号期数不能为空");
                isOk = false;
            } else if (Integer.parseInt(inputZhui) <= 0) {
                UiTool.DisplayToast(baseUI.context, "追号期数不能为小于1");
                isOk = false;
            }

            if (beanList.isEmpty()) {
                UiTool.DisplayToast(baseUI.context, "请您先选号，再投注");
                isOk = false;
            }
            // The limit applies to one term, so zhui is left out. For example, betMoney 10 with
            // bei 2500 gives 25000, which is rejected.
            if (detailData.betMoney * bei > 20000) {
                UiTool.DisplayToast(baseUI.context, "您的单期投注金额不能大于20000元");
                isOk = false;
            }
            return isOk;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 余额显示刷新
     */
    public void showYue() {
        // tvYue1 is only set in initViews, so a call before that does nothing. When logged out the
        // bar shows ¥0.
        if (tvYue1 != null) {
            String yue = "0";
            if(UserTool.isLogin()){
                yue = AppData.userData.getFormatBalance();
            }
            tvYue1.setText("¥" + yue);
        }
    }

	/**
	 * The changed item is ignored; the totals are rebuilt from the whole of beanList.
	 */
	@Override
	public void onChange(SzcBetItemBean itemBean) {
		detailData = getCfmDetail();
		showZhuAndMoney();
	}

	public CfmDetailData getCfmDetail() {
		// Each call starts from a fresh object and sums all items, so repeated calls never
		// double-count. For example, items with money 2 and 4 and zhu 1 and 2, with bei 3 and zhui
		// 2, give betMoney 6, betZhushu 3 and betMoneyShow 36.
		CfmDetailData detailData = new CfmDetailData();
		SzcBetItemBean itemBean;
		int size = beanList.size();
		for (int i = 0; i < size; i++) {
			itemBean = beanList.get(i);
			detailData.betMoney += itemBean.money;
			detailData.betZhushu += itemBean.zhu;
			detailData.betContent += itemBean.betContent;
		}
		// Item contents are joined as they are, so one trailing ";" is removed from the combined
		// string.
		if (detailData.betContent != null && detailData.betContent.endsWith(";")) {
			detailData.betContent = detailData.betContent.substring(0, detailData.betContent.length() - 1);
		}
		detailData.betMoneyShow = detailData.betMoney * bei * zhui;
		
		DebugLog.logInfo("gpc---detailData.betContent: " + detailData.betContent);
		return detailData;
	}
	
}
