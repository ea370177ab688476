/*
 * Runs a popup where the user picks outcomes for football matches fetched from the server and
 * places a two-match combination bet. onCreate finds the views and builds the shared state,
 * handlers and adapter in init, then sends the match request. A successful reply fills againstList
 * and the parallel allListData cells, which rows read by position, and then requests per-match
 * percentage data. Each outcome tap toggles a cell; calBetZhu then rebuilds jcBeanList, the bet
 * count and the cost, and starts a BonusThread whose min/max result reaches bonusHandler. The
 * confirm tap recalculates and checks the selection, the multiple and login before opening the
 * detail view, and commit sends the bet URL.
 */
package com.cysabex.widget.betconfirm.ui.act;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.common.TeamLogoUtils;
import com.cysabex.widget.bet.control.tool.ExpandableTextTool;
import com.cysabex.widget.betconfirm.domain.bean.CfmDetailData;
import com.cysabex.widget.betconfirm.service.money.BonusThread;
import com.cysabex.widget.betconfirm.tool.Base64;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betconfirm.ui.extra.TextWatcherImpl;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.module.bean.BlDataBean;
import com.cysabex.widget.betjc.module.xmlparser.BlDataParser;
import com.cysabex.widget.betjc.module.xmlparser.JjcAgainstParser;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.bet.util.JjcLogic;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StatisticalTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.member.util.UserTool;
import com.baidu.mobstat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 竞足二串一投注弹窗
 */
public class JxJczqUI extends BaseBetUI {
    public TextView tvHdInfo,tv2x1Title,tvBonus1,tvBonus2,tvBonus3,tvJian,tvJia,tvBet;
    public EditText editBei;
    public View viewBet,viewBonus1,viewBonus2,viewHasData,viewNoData,viewZhudui;
    public JjcAgainstBean againstBean;
    public ListView matchLV;
    public ListAdapter adapter;
    /**
     * Matches from the last successful list reply; the adapter's row count comes from here, while
     * the selections for the same position live in allListData.
     */
    public Vector<JjcAgainstBean.MatchBean> againstList;
    public BonusThread bonusThread;
    /**
     * Bonus range from the current BonusThread: index 0 is read as the minimum and index 1 as the
     * maximum; null clears the bonus text.
     */
    public Vector<Float> maxMinBonus;
    public ProgressDialog progressDialog;
    /**
     * Rebuilt by every calBetZhu call with one entry per match that has at least one outcome
     * selected; showBonusInfos and getSelSpStr read it.
     */
    public ArrayList<JcBetItemBean> jcBeanList;
    public CfmDetailData detailData;
    public BlDataBean blDataBean;
    /**
     * One selection cell per match, in the same order as againstList; againstHandler fills it, and
     * getView, recordSelect and calBetZhu read it by index.
     */
    protected Vector<ListChildCell> allListData;
    public  LayoutInflater inflater;
    public Handler handler,againstHandler;
    /**
     * betBei is the bet multiple and follows editBei; maxBei starts at 100, but init replaces it
     * with the first value from CfmTool.getMaxBeiAndZhui.
     */
    public int betBei=1,maxBei=100;
    public int matchSize=2;

    /**
     * Formats bonus amounts with two decimals, so 7 becomes 7.00.
     */
    public DecimalFormat df=new DecimalFormat("0.00");
    public String yuan="元";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.betcfm_jx_jczq);
		initBase();
        // Created before init, because the handlers set up there add cells to it when the match
        // list arrives.
        allListData=new Vector<JxJczqUI.ListChildCell>();
        initView();
        init();
        getJczqPopInfoSet();
        setClick();
        // Runs after init, because the request is paired with againstHandler and the reply feeds
        // the adapter created there.
        getJczqMatchs();
        // The first render sees an empty jcBeanList, so the prompt to pick results and the dimmed
        // bet button show until selections exist.
        showBonusInfos();
	}

    private void initView(){
        inflater=LayoutInflater.from(context);
        viewBet=findViewById(R.id.viewBet);
        viewBonus1=findViewById(R.id.viewBonus1);
        viewBonus2=findViewById(R.id.viewBonus2);
        viewHasData=findViewById(R.id.viewHasData);
        viewNoData=findViewById(R.id.viewNoData);
        viewZhudui=findViewById(R.id.viewZhudui);
        editBei=(EditText)findViewById(R.id.editBei);
        tvHdInfo=(TextView)findViewById(R.id.tvHdInfo);
        tv2x1Title=(TextView)findViewById(R.id.tv2x1Title);
        tvBonus1=(TextView)findViewById(R.id.tvBonus1);
        tvBonus2=(TextView)findViewById(R.id.tvBonus2);
        tvBonus3=(TextView)findViewById(R.id.tvBonus3);
        tvJian=(TextView)findViewById(R.id.tvJian);
        tvJia=(TextView)findViewById(R.id.tvJia);
        tvBet=(TextView)findViewById(R.id.tvBet);
        matchLV=(ListView)findViewById(R.id.listView);
    }

    /**
     * Creates the bet state, handlers and adapter; getJczqMatchs, setClick and showBonusInfos use
     * them, so this has to run before those calls.
     */
    public void init(){
        detailData=new CfmDetailData();
        againstList=new Vector<JjcAgainstBean.MatchBean>(matchSize);
        jcBeanList=new ArrayList<JcBetItemBean>(matchSize);
        // Fixed game parameters for this popup; the same paramBean goes to BonusThread and to bet
        // content building, and getShoppingUrl sends its playType and term as gameId and issueNo.
        paramBean = new ParamBean("407", "4076");
        paramBean.term = "20000";

        maxBei=CfmTool.getMaxBeiAndZhui(paramBean)[0];

        // Receives the percentage data requested by getBlData under what 6 and redraws the rows so
        // that showBlData can fill them in.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 6:
                        blDataBean=(BlDataBean)msg.obj;
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        };

        againstHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Any reply, successful or not, ends the loading dialog opened by getJczqMatchs.
                if (progressDialog!=null&&progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog=null;
                }
                switch (msg.what) {
                    case 5:
                        againstBean=(JjcAgainstBean)msg.obj;
                        // A null bean changes nothing apart from dismissing the dialog.
                        if (againstBean!=null) {
                            String respCode=againstBean.getRespCode();
                            // Only code 0000 fills the list; 9999 shows the empty state, and any
                            // other code leaves the views as they are.
                            if (respCode.equalsIgnoreCase("0000")) {
                                againstList.clear();
                                againstList.addAll(againstBean.getMatchList());
                                // Fewer than two matches cannot form the two-match bet, so the
                                // empty state shows and no cells or percentage request are
                                // created.
                                if (againstList.size()<2) {
                                    viewHasData.setVisibility(View.GONE);
                                    viewNoData.setVisibility(View.VISIBLE);
                                    break;
                                }

                                adapter.notifyDataSetChanged(); //赔率刷新
                                // Gives every listed match a selection cell at the same index,
                                // because getView reads the cell by position.
                                for (JjcAgainstBean.MatchBean item : againstList) {
                                    ListChildCell cCell=new ListChildCell();
                                    cCell.matchBean=item;
                                    allListData.add(cCell);
                                }

                                getBlData();
                            }else if (respCode.equalsIgnoreCase("9999")) {
                                viewHasData.setVisibility(View.GONE);
                                viewNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    // Any other what value is handled like a failed request.
                    default:
                        viewHasData.setVisibility(View.GONE);
                        viewNoData.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };

        adapter=new ListAdapter();
        matchLV.setAdapter(adapter);
    }

	//竞足赛事相关的属性
	public void getJczqMatchs(){
        // A cancelable dialog that againstHandler dismisses when a reply arrives.
        progressDialog = ProgressDialog.show(that, "", "正在为您努力获取数据中...", true, true);

        StringBuffer againstListURL = new StringBuffer();
        againstListURL.append(AcpConfig.S_serverURL+"/support/zcmatchlist.do");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("gameId", "4076");
        paramMap.put("playType", "0");
        paramMap.put("matchType", "1");
        paramMap.put("pn", "1");
        // Asks for page 1 with ps 2; againstHandler later rejects any list with fewer than two
        // entries.
        paramMap.put("ps", "2");

        String paramUrl = HttpParamTool.getUrlParam(paramMap);
        againstListURL.append("?" + paramUrl);

        String url=HttpParamTool.getResultUrl(againstListURL.toString(), 0);
        // The what value 5 here matches the case that againstHandler handles.
        NetParam netParam = new NetParam(that, url, new JjcAgainstParser("407"),againstHandler, 5);
        netConnect.addNet(netParam);
	}

    /**
     * 获取大数据
     */
    public void getBlData(){
        // Called only after a successful match list; it is paired with handler and what 6, the one
        // case that handler reads.
        String url=HttpParamTool.getResultUrl(AcpConfig.S_serverURL+"/score/queryZcDataAnalysis.do?queryString=radio", 0);
        NetParam netParam = new NetParam(that, url, new BlDataParser(), handler,6);
        netConnect.addNet(netParam);
    }

    /**
     * 获取加期活动、浮层信息
     */
    public void getJczqPopInfoSet(){
        // Fills the promotion note and the title from the extended info; each one changes only
        // when the returned text is not empty, so the layout defaults stay otherwise.
        new ExpandableTextTool().getExpandableText(that, netConnect, "24",new ExpandableTextTool.IExpandGet() {
            @Override
            public void getSucceed(ExtendInfoBean infoBean) {
                if (infoBean!=null&&tvHdInfo!=null) {
                    if (StringTool.isNotNull(infoBean.getHdInfo())) {
                        tvHdInfo.setVisibility(View.VISIBLE);
                        tvHdInfo.setText(infoBean.getHdInfo());
                    }

                    if (StringTool.isNotNull(infoBean.getTitle())) {
                        tv2x1Title.setText(infoBean.getTitle());
                    }
                }
            }
        });
    }

    public void setClick(){
        tvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input counts as 0, which is not above 1, so nothing changes; this button
                // never takes the multiple below 1.
                String inputNum=editBei.getText().toString();
                if(!StringTool.isNotNull(inputNum))
                    inputNum="0";
                Integer bei=Integer.parseInt(inputNum);
                if(bei>1){
                    bei=bei-1;
                    betBei=bei;
                    // Setting the text also fires the watcher below, which sets betBei again and
                    // renders a second time.
                    editBei.setText(String.valueOf(betBei));
                    showBonusInfos();
                }
            }
        });

        tvJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputNum=editBei.getText().toString();
                if(!StringTool.isNotNull(inputNum))
                    inputNum="0";
                Integer bei=Integer.parseInt(inputNum);
                // At or above maxBei only a toast shows; otherwise the multiple goes up by one,
                // for example from 4 to 5.
                if(bei>=maxBei){
                    UiTool.DisplayToast(context, "最大倍数为" + maxBei + "倍");
                }else{
                    bei=bei+1;
                    betBei=bei;
                    editBei.setText(String.valueOf(betBei));
                    showBonusInfos();
                }
            }
        });

        editBei.setSelectAllOnFocus(true);
        editBei.addTextChangedListener(new TextWatcherImpl(){
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String inputNum=s.toString().trim();
                    if(!StringTool.isNotNull(inputNum))
                        inputNum="0";
                    // Text that is not a number throws here, and the empty catch leaves betBei
                    // unchanged.
                    Integer numZh=Integer.parseInt(inputNum);
                    // Values above maxBei are clamped: setting the text re-enters this watcher
                    // with maxBei, which then takes the else branch. Empty input sets betBei to 0,
                    // which the bet button refuses.
                    if(numZh>maxBei){
                        betBei=maxBei;
                        editBei.setText(String.valueOf(betBei));
                        UiTool.DisplayToast(context, "最大倍数为" + betBei + "倍");
                    }else{
                        betBei=numZh;
                    }
                    // This only redraws the text for the new multiple; the bet count and
                    // betMoneyShow are not recalculated until calBetZhu runs.
                    showBonusInfos();
                } catch (Exception e) {
                }
            }
        });

        findViewById(R.id.tvDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this close path reports the statistics event, with false as the last
                // argument; the bet path sends the same event with true.
                StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001", "25","竞足二串一弹窗投注",false);
                finish();
                releaseBase();
            }
        });
        // viewCfm and viewBody close the popup the same way, but without reporting.
        findViewById(R.id.viewCfm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                releaseBase();
            }
        });

        findViewById(R.id.viewBody).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                releaseBase();
            }
        });

        // A listener that does nothing makes the panel clickable, so it takes its own taps and
        // they have no effect.
        viewHasData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { }
        });

        viewNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { }
        });

        viewBet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recalculated here because changing the multiple does not update betMoneyShow.
                // The checks then run in order: a two-match selection, a multiple of at least 1,
                // then login.
                calBetZhu(); //根据选择计算注数
                if (detailData.betZhushu<=0) {
                    UiTool.DisplayToast(context, "请您先选择两场比赛");
                }else if (betBei<=0) {
                    UiTool.DisplayToast(context, "倍数不能小于1");
                }else if (UserTool.isLogin()) {
                    showBetDetail();
                    StatService.onEvent(context,"JCZQ2X1002", "竞足二串一弹窗投注");
                    StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001", "25","竞足二串一弹窗投注",true);
                }else {
                    // When not logged in, this opens the login screen with LOGIN_BET set, and the
                    // bet detail is not shown.
                    ActivityTool.forwardTarget(context, "uikey_user_login", 1, new String[][]{{"LOGIN_BET","0"}});
                }
            }
        });

        editBei.clearFocus();
        UiTool.setViewFocusable(viewHasData);
    }

    /**
     * Builds the bet request from the last calBetZhu result: amount is betMoneyShow, content is
     * betContent Base64-encoded from its default-charset bytes, and multiple is betBei. betContent
     * is set only when more than one match has selections, which the bet button checks before the
     * detail view opens.
     */
    public String getShoppingUrl(){
        StringBuffer betUrlBuffer = new StringBuffer();
        betUrlBuffer.append(AcpConfig.S_serverURL + "/bet/bd.do?");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("gameId", paramBean.playType);
        paramMap.put("issueNo", paramBean.term);
        paramMap.put("amount", String.valueOf(detailData.betMoneyShow));
        paramMap.put("content", Base64.encode(detailData.betContent.getBytes()));
        paramMap.put("passType", "402");
        paramMap.put("multiple", String.valueOf(betBei));
        paramMap.put("extendInfo", "0");
        paramMap.put("spfHt", "2");

        String paramUrl = HttpParamTool.getUrlParam(paramMap);
        betUrlBuffer.append(paramUrl);
        return HttpParamTool.getResultUrl(betUrlBuffer.toString(), 0);
    }

    @Override
    public void showBetDetail() {
        // Removes any earlier detail view before inflating a new one, then shows the amount from
        // detailData.
        closeBetDetail();
        doBetDetail(R.layout.betcfm_detail_jx);
        ((TextView)detailView.findViewById(R.id.tvDetailMoney)).setText(String.valueOf(detailData.betMoneyShow));
        setXieyiClick(detailView.findViewById(R.id.ivXieyiCheck),detailView.findViewById(R.id.tvXieyi));
    }

    @Override
    public void commit() {
        // Nothing happens unless the user is logged in and checkUserPwd passes; if the balance
        // does not cover betMoneyShow, a top-up prompt shows instead of the request.
        if (UserTool.isLogin()&&checkUserPwd()) {
            if (getUserMoney() >= detailData.betMoneyShow) {
                sendBetUrl(getShoppingUrl());
            } else {
                shoppingFailDialog(1, "马上充值", "您的余额不足,请及时充值!");
            }
        }
    }

    /**
     * 启动获取奖金线程
     */
    public void startBonusThread(ArrayList<String> selGgList){
        // A one-slot array, so that the relay, created before the thread exists, can still refer
        // to the thread it belongs to.
        final BonusThread[] current=new BonusThread[1];
        Handler relay=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Forwards results only while this thread is still the current bonusThread; once a
                // newer thread starts, or calBetZhu clears bonusThread, results from older threads
                // are dropped.
                if (current[0]==bonusThread) {
                    bonusHandler.handleMessage(msg);
                }
            }
        };
        bonusThread=new BonusThread(paramBean,jcBeanList,selGgList,relay);
        // Set before start, so the relay's check already matches when the first result arrives.
        current[0]=bonusThread;
        bonusThread.start();
    }

    /**
     * 获取注数等相关信息
     */
    public void calBetZhu(){
        // The bet is rebuilt from scratch on every call, using only the flags in allListData.
        jcBeanList.clear();
        int size = allListData.size();
        for(int j=0; j < size; j++) {
            ListChildCell cCell = allListData.get(j);
            // Keys are added in the order 3, 1, 0 for home win, draw and home loss; a match with
            // nothing selected stays out of the bet.
            List<String> selKeyArr = new ArrayList<String>();
            if (cCell.isShengSel) {
                selKeyArr.add("3");
            }
            if (cCell.isPingSel) {
                selKeyArr.add("1");
            }
            if (cCell.isFuSel) {
                selKeyArr.add("0");
            }
            if (selKeyArr.size() > 0) {
                List<String> betKeyArr = BaseJcFragment.getBetKeyBySpKey(selKeyArr, BetJcConfig.BetItem.G_AllZcSpfKey, BetJcConfig.BetItem.G_AllZcSpfKey);
                JcBetItemBean betItemBean = new JcBetItemBean(cCell.matchBean, betKeyArr, selKeyArr, false);
                jcBeanList.add(betItemBean);
            }
        }

        // At least two matches need selections. JjcLogic counts the bets for a two-match pass; one
        // match or none gives zero bets and clears both the bonus thread and the range.
        if (jcBeanList.size()>1) {
            detailData.betZhushu= JjcLogic.getJjcZhu(JjcLogic.getJjcZhuString(jcBeanList), 2);

            ArrayList<String> selGgList = new ArrayList<String>();
            // The only pass type offered is 2.
            selGgList.add("2");

            startBonusThread(selGgList);
            detailData.betContent=JjcLogic.getJjcBetContent(paramBean, jcBeanList);
        }else {
            detailData.betZhushu=0;
            bonusThread=null;
            maxMinBonus=null;
        }

        // Cost is multiple × bets × 2; for example, multiple 3 with 4 bets gives 24, and zero bets
        // gives 0.
        detailData.betMoneyShow=betBei*detailData.betZhushu*2;
    }

    public void showBonusInfos(){
        // Reads the state left by the last calBetZhu call.
        if (jcBeanList.size()>1){
            viewZhudui.setVisibility(View.GONE);
            viewBonus1.setVisibility(View.VISIBLE);
            tvBet.getBackground().setAlpha(255);
            // A single bet shows the odds product line and a stake of betBei*2; for example,
            // multiple 5 shows 10.
            if (detailData.betZhushu == 1) {
                viewBonus2.setVisibility(View.VISIBLE);
                tvBonus2.setText(getSelSpStr());
                tvBonus3.setText(betBei * 2 + yuan);
                // Multiples below 2 show the try-one-bet text; otherwise the stake shows, for
                // example 6 for multiple 3 with one bet.
                if (betBei<2) {
                    tvBet.setText("投一注2元试试");
                }else {
                    tvBet.setText("投" + betBei * 2 * detailData.betZhushu + "元赢大奖");
                }
            }else if (detailData.betZhushu>1) {
                viewBonus2.setVisibility(View.GONE);
                // With several bets the odds line is hidden; multiple 0 shows the trial text, and
                // otherwise the stake is betBei*2*bets, for example 16 for multiple 2 with 4 bets.
                if (betBei==0){
                    tvBet.setText("投一注2元试试");
                }else {
                    tvBet.setText("投" + betBei*2*detailData.betZhushu+"元赢大奖");
                }
            }
        }else {
            viewZhudui.setVisibility(View.VISIBLE);
            viewBonus1.setVisibility(View.GONE);
            viewBonus2.setVisibility(View.GONE);
            tvBet.setText("选出你认为的比赛结果");
            // The partial alpha dims the button while there is no valid selection.
            tvBet.getBackground().setAlpha(150);
        }

        // what 11 has no case in bonusHandler, so it only redraws the bonus text from the stored
        // range for the current multiple and bet count.
        bonusHandler.sendEmptyMessage(11);
    }

    public Handler bonusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    // Stores the range a BonusThread sends through the relay in startBonusThread;
                    // the cast expects a Vector of Float.
                    maxMinBonus = (Vector<Float>) msg.obj;
                    break;
            }
            if (maxMinBonus != null) {
                float minBonus=0f,maxBonus=0f;
                // Missing entries default to 0.
                if(maxMinBonus.size()>0){
                    minBonus=maxMinBonus.get(0);
                }
                if(maxMinBonus.size()>1){
                    maxBonus=maxMinBonus.get(1);
                }
                // One bet shows only the maximum; more bets show min~max. Each value is combined
                // with betBei through MathTool.mulFloatToDouble and given two decimals.
                if (detailData.betZhushu == 1) {
                    tvBonus1.setText(df.format(MathTool.mulFloatToDouble(maxBonus, betBei))+yuan);
                }else if (detailData.betZhushu > 1) {
                    tvBonus1.setText(df.format(MathTool.mulFloatToDouble(minBonus, betBei))+"~"
                            + df.format(MathTool.mulFloatToDouble(maxBonus, betBei))+yuan);
                }
            } else {
                // With no range, for example after calBetZhu found fewer than two matches, the
                // bonus text is cleared.
                tvBonus1.setText("");
            }
        }
    };

    @Override
    public void afterSucceedFlush() { }

    /**获取选择的赔率*/
    public String getSelSpStr(){
        // Appends the odds for the first bet key of each selected item followed by x, so two items
        // give a string such as 1.85x2.10x, with a trailing x.
        StringBuffer sel=new StringBuffer("");
        for (int i = 0; i < jcBeanList.size(); i++) {
            JcBetItemBean betItemBean=jcBeanList.get(i);
            if (betItemBean.isSelected()) {
                String key=betItemBean.getBetKeyArr().get(0);
                sel.append(betItemBean.getMatchBean().getSpValue(key)+"x");
            }
        }
        return sel.toString();
    }
	
    //移除队名中的(中)
    public static String trimZhong(String teamName){
        // Removes every occurrence of (中); null or empty names come back unchanged.
        String str=teamName;
        if (StringTool.isNotNull(teamName)) {
            if (teamName.contains("(中)")) {
                str=teamName.replace("(中)", "");
            }
        }
        return str;
    }

    /**
     * Selection state for one match row; recordSelect toggles each flag, and calBetZhu and
     * showItemBg read them.
     */
    protected static class ListChildCell{
        public JjcAgainstBean.MatchBean matchBean;
        boolean isShengSel = false;
        boolean isPingSel = false;
        boolean isFuSel = false;
    }

    public class ListAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // The row count follows againstList while getView looks up allListData at the same
            // position, so both lists have to stay the same length.
            return againstList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return againstList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position,View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so the holder
            // only groups this row's views.
            View view=inflater.inflate(R.layout.betcfm_jx_jczq_item, null);
            final JjcAgainstBean.MatchBean matchBean=againstList.get(position);
            AgainstViewHolder holder=new AgainstViewHolder();
            holder.tvHome=(TextView)view.findViewById(R.id.tvHome);
            holder.tvGuest=(TextView)view.findViewById(R.id.tvGuest);
            holder.tvHomeImg=(TextView)view.findViewById(R.id.tvHomeImg);
            holder.tvGuestImg=(TextView)view.findViewById(R.id.tvGuestImg);
            holder.tvMatchName=(TextView)view.findViewById(R.id.tvMatchName); //赛事
            holder.tvMatchNo=(TextView)view.findViewById(R.id.tvMatchNo);
            holder.tvEndTime=(TextView)view.findViewById(R.id.tvEndTime);

            holder.tvShengSp=(TextView)view.findViewById(R.id.tvShengSp);
            holder.tvPingSp=(TextView)view.findViewById(R.id.tvPingSp);
            holder.tvFuSp=(TextView)view.findViewById(R.id.tvFuSp);

            holder.tvWin=(TextView)view.findViewById(R.id.tvWin);
            holder.tvDraw=(TextView)view.findViewById(R.id.tvDraw);
            holder.tvloss=(TextView)view.findViewById(R.id.tvloss);

            holder.viewSheng=view.findViewById(R.id.viewSheng);
            holder.viewPing=view.findViewById(R.id.viewPing);
            holder.viewFu=view.findViewById(R.id.viewFu);

            holder.tvMatchName.setText(matchBean.getMatchName());
            holder.tvHome.setText(trimZhong(matchBean.getHomeTeam()));
            holder.tvGuest.setText(trimZhong(matchBean.getGuestTeam()));
            holder.tvMatchNo.setText(matchBean.getMatchNo());
            // Shows the match time cut down by subDataStr to characters 5 through 15.
            holder.tvEndTime.setText("开赛时间"+subDataStr(matchBean.getMatchTime(),5,16));

            holder.tvShengSp.setText("主胜"+matchBean.getSpValue("3"));
            holder.tvPingSp.setText("平"+matchBean.getSpValue("1"));
            holder.tvFuSp.setText("主负"+matchBean.getSpValue("0"));

            showBlData(matchBean,holder);

            /** 队徽 */
            int id = TeamLogoUtils.getZqTeamLogoId(matchBean.getHomeTeam().trim());
            // A positive id means a logo resource exists for the trimmed team name; otherwise the
            // default home or guest image is used.
            if (id > 0) {
                holder.tvHomeImg.setBackgroundResource(id);
            }else {
                holder.tvHomeImg.setBackgroundResource(R.drawable.betcfm_zq_home);
            }

            id = TeamLogoUtils.getZqTeamLogoId(matchBean.getGuestTeam().trim());
            if (id > 0) {
                holder.tvGuestImg.setBackgroundResource(id);
            }else {
                holder.tvGuestImg.setBackgroundResource(R.drawable.betcfm_zq_guest);
            }

            // Each outcome area toggles its key for this row's position; the keys 3, 1 and 0 match
            // the odds labels set above.
            holder.viewSheng.setOnClickListener(new View.OnClickListener() { //选中主胜
                @Override
                public void onClick(View v) {
                    DebugLog.logInfo("viewSheng--");
                    recordSelect(v, position, "3", matchBean);
                }
            });

            holder.viewPing.setOnClickListener(new View.OnClickListener() { //选中平局
                @Override
                public void onClick(View v) {
                    recordSelect(v, position, "1", matchBean);
                }
            });

            holder.viewFu.setOnClickListener(new View.OnClickListener() { //选中客胜
                @Override
                public void onClick(View v) {
                    recordSelect(v, position, "0", matchBean);
                }
            });

            // Colours the three outcome areas from this row's selection cell.
            ListChildCell cCell=allListData.get(position);
            showItemBg(holder.viewSheng, cCell.isShengSel);
            showItemBg(holder.viewPing, cCell.isPingSel);
            showItemBg(holder.viewFu, cCell.isFuSel);
            return view;
        }

        public void showBlData(JjcAgainstBean.MatchBean matchBean,AgainstViewHolder holder){
            String wu="-",baifen="%";
            // Until the percentage data arrives, every value shows a dash; after that, each value
            // gets a percent sign, or a dash if it is empty.
            if (blDataBean==null) {
                holder.tvWin.setText(wu);
                holder.tvDraw.setText(wu);
                holder.tvloss.setText(wu);
            } else{
                BlDataBean.MatchBl matchBl=blDataBean.parseMatchData(matchBean.getBetId());
                // If no entry exists for the match's bet id, the texts keep whatever the newly
                // inflated layout holds.
                if (matchBl!=null) {
                    holder.tvWin.setText(StringTool.isNotNull(matchBl.win)?matchBl.win+baifen:wu);
                    holder.tvDraw.setText(StringTool.isNotNull(matchBl.draw)?matchBl.draw+baifen:wu);
                    holder.tvloss.setText(StringTool.isNotNull(matchBl.loss)?matchBl.loss+baifen:wu);
                }
            }
        }

        protected void recordSelect(View view, int pos, String key, JjcAgainstBean.MatchBean item) {
            String sp = item.getSpValue(key);
            // Outcomes without odds cannot be selected, and the tap is ignored.
            if (StringTool.isNotNull(sp)){ //有赔率才可选
                ListChildCell cCell = allListData.get(pos);
                if("3".equals(key)){ //胜
                    // Because this toggles, a second tap on the same outcome deselects it, and one
                    // match can have several outcomes selected at once.
                    cCell.isShengSel = !cCell.isShengSel;
                } else if("1".equals(key)){ //平
                    cCell.isPingSel = !cCell.isPingSel;
                } else if("0".equals(key)){ //负
                    cCell.isFuSel = !cCell.isFuSel;
                }

                // Rows are redrawn, then the bet is rebuilt, then the bonus text is refreshed;
                // this order lets showBonusInfos read the new bet count.
                adapter.notifyDataSetChanged();

                calBetZhu(); //计算注数
                showBonusInfos(); //展示奖金数据
            }
        }

        public void showItemBg(View viewItem,boolean isSel){
            if (isSel) {
                UiTool.changeBG(viewItem, R.color.betjc_jclq_choosed, context);
            }else {
                UiTool.changeBG(viewItem, R.color.betjc_bantouming4, context);
            }

            // Expects viewItem to be a ViewGroup whose first two children are ViewGroups holding
            // only TextViews. Selected text turns white; otherwise the first group is red and the
            // second black.
            for (int i = 0; i < 2; i++) {
                ViewGroup vg=(ViewGroup)((ViewGroup)viewItem).getChildAt(i);
                int len=vg.getChildCount();
                for (int j = 0; j < len; j++) {
                    if (isSel) {
                        UiTool.changeTxtColor((TextView)vg.getChildAt(j), R.color.betjc_white, context);
                    }else {
                        UiTool.changeTxtColor((TextView)vg.getChildAt(j), i==0?R.color.betjc_n_txtred:R.color.betjc_n_txtblack, context);
                    }
                }
            }
        }

        public String subDataStr(String str,int a,int b) {
            String s = "";
            try {
                // Returns characters a to b-1 only when the string has at least b characters; for
                // example, a 19-character string with 5 and 16 gives 11 characters. Shorter or
                // null input gives an empty string.
                s = (str != null && str.length() >= b) ? str.substring(a, b)  : "";
            } catch (final Exception e) {
            }
            return s;
        }
    }

    /**
     * Groups one row's views; getView builds a new one on every call.
     */
    public class AgainstViewHolder{
        public TextView tvHome, tvGuest,tvHomeImg,tvGuestImg,tvMatchName,tvMatchNo,tvEndTime,
                tvShengSp,tvPingSp,tvFuSp,tvWin,tvDraw,tvloss;
        public View viewSheng,viewPing,viewFu;
    }
}
