/*
 * Runs a popup for betting on one match: onCreate shows a loading view and asks LcDgjhDataGetter
 * for the match list. On a successful reply it swaps in the match view, builds the two bet
 * options, fills in teams, odds and handicap, and fetches support percentages through
 * LcBlDataGetter. Each option touch or multiple change reruns updatePrizeInfo, which recomputes
 * the expected payout and the buy button state. The buy button opens showBetDetail's confirmation
 * popup, whose commit button goes through commit, startShopping and getShopUrl to send a request
 * URL carrying Base64-encoded bet content. mCurMatchBean and the inherited betItems list are the
 * state all of these read, and both are set in the match-list callback before any option or prize
 * logic runs.
 */
package com.cysabex.widget.betconfirm.ui.act;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.tool.Base64;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.datagetter.jcbetbl.LcBlDataGetter;
import com.cysabex.widget.betjc.module.OnReqListener;
import com.cysabex.widget.betjc.module.bean.JcBetItem;
import com.cysabex.widget.betjc.module.datagetter.BlDataGetter;
import com.cysabex.widget.betjc.module.datagetter.JcAgainstDataGetter;
import com.cysabex.widget.betjc.module.datagetter.LcDgjhDataGetter;
import com.cysabex.widget.betjc.module.xmlparser.LotteryListitemBean;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.bet.util.JjcLogic;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StatisticalTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONObject;

public class LcDgPopupUI extends BaseDgPopupUI {

    JSONObject blDataRfSf;
    private Button btnBet;
    private EditText etBei;
    private LinearLayout llFu;
    private LinearLayout llPrizeInfo;
    private LinearLayout llSheng;
    /**
     * Entry list filled by getOtherDanGuanList; it stays null until that callback fires, and the
     * more-match button checks for null to decide whether to fetch it again.
     */
    private LotteryListitemBean mOtherDanGuanListBean;
    private TextView tvAdd;
    private TextView tvGuestTeam;
    private TextView tvHostTeam;
    private TextView tvMinues;
    private TextView tvPrizeFormula;
    private TextView tvPrizeMoney;
    private TextView tvSpFu;
    private TextView tvSpSheng;
    private TextView tvSupportFu;
    private TextView tvSupportSheng;
    private TextView tvTextYjjj;
    /**
     * Play type code sent with the first match-list request, then reassigned from getPriorPlayType
     * once a match arrives; it is also the gameId of the submitted order.
     */
    private String mCurPlayType = "4062";

    private LcDgjhDataGetter dateGetter;
    /**
     * Root container: showViewLoading and showViewMatch swap the loading or match view in as its
     * single child, and the confirmation popup is anchored to it.
     */
    private ViewGroup mContentView;
    private View mViewLoading;


    private View mViewMatch;
    /**
     * First match of a successful list reply; null until then. The touch handler, prize update and
     * bet detail read it without a null check, which holds because the match view is only shown
     * after this is assigned.
     */
    private JjcAgainstBean.MatchBean mCurMatchBean;


    @Override
    public String getLotteryId() {
        return "406";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three layouts are inflated up front without a parent; only the container becomes the
        // content view, and the other two are later added to it.
        mContentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.betcfm_dg_popup_ui,
                null);
        mViewLoading = (ViewGroup) LayoutInflater.from(this).inflate(
                R.layout.betcfm_dg_popup_loading, null);
        mViewMatch = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.betcfm_dg_popup_lc,
                null);

        // Widgets are bound before the loading view is shown, so every field is populated by the
        // time any request callback runs.
        initViewLoading(mViewLoading);
        initViewMatch(mViewMatch);
        setContentView(mContentView);
        showViewLoading();

        dateGetter = new LcDgjhDataGetter(this);
        dateGetter.setDataGetListener(new OnReqListener() {

            @Override
            public void onReqStart(String url) {
                showProgressDlg();
            }

            @Override
            public void onReqResult(String url, int result, BaseBean bean) {

                try {
                    JjcAgainstBean jjcAgainstBean = (JjcAgainstBean) bean;
                    String rltCode = jjcAgainstBean.getRespCode();
                    // Only the response code "0000" counts as success; any other code shows the
                    // server's own message as a toast.
                    if ("0000".equals(rltCode)) {

                        List<JjcAgainstBean.MatchBean> matchList = jjcAgainstBean.getMatchList();
                        if (matchList != null && matchList.size() > 0) {
                            // Only the first match of the list is used; any others are ignored.
                            mCurMatchBean = matchList.get(0);
                            mCurPlayType = getPriorPlayType(mCurMatchBean);

                            // Order matters: initBetItems must fill betItems before
                            // updateViewMatch reads betItems.get(0) and get(1), and
                            // updatePrizeInfo needs both the preselection and etBei's text.
                            showViewMatch();
                            initBetItems();
                            updateViewMatch();

                            updatePrizeInfo();
                            getBetBl(mCurMatchBean,mCurPlayType);

                        } else {
                            Toast.makeText(that, "暂无比赛", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(that, jjcAgainstBean.getRespMesg(), Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(that, "服务器数据异常", Toast.LENGTH_SHORT).show();
                } finally {
                    cancelProgressDlg();
                }
            }

            @Override
            public void onNetError(String url) {
                cancelProgressDlg();
                Toast.makeText(that, "网络连接错误", Toast.LENGTH_SHORT).show();
            }
        });
        // Starts the asynchronous match-list request; the result arrives through the listener set
        // above.
        dateGetter.getDgjhMatchList(mCurPlayType);

        // Prefetches the other-entry list alongside the match list, so the more-match button
        // usually needs no request of its own; this callback only stores the bean.
        dateGetter.getOtherDanGuanList(new JcAgainstDataGetter.OnOtherDgDataListener() {

            @Override
            public void onOtherDgData(LotteryListitemBean bean) {
                mOtherDanGuanListBean = bean;

            }
        }, "406");

        // Sets the inherited paramBean with the same lottery id that getLotteryId returns.
        paramBean = new ParamBean("406", "");

    }



    /**
     * The loading view's OK button closes the activity, which lets the user leave while the
     * request is pending or after it failed.
     */
    private void initViewLoading(View loadingView) {
        loadingView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private ImageView ivTitleIcon;
    private TextView tvTitle;
    private ImageView ivTick;
    private TextView tvEndTime;
    private Button btnMoreMatch;
    private ImageView ivHostTeamLogo;
    private ImageView ivGuestTeamLogo;
    private TextView tvHd;



    /**
     * Binds every match-view widget, sets placeholder text and installs the click and touch
     * handlers; real values are filled in later by updateViewMatch, getBetBl and updatePrizeInfo.
     */
    private void initViewMatch(View matchView) {

        ivTitleIcon = (ImageView) matchView
                .findViewById(R.id.iv_title_icon);
        ivTitleIcon.setBackgroundResource(R.drawable.betcfm_dg_popup_mini_basketball);
        tvTitle = (TextView) matchView.findViewById(R.id.tv_title_text);
        tvTitle.setText("竞篮单关");
        tvHd = (TextView) matchView.findViewById(R.id.tv_hd);
        tvHd.setText("今日热门");
        ivTick = (ImageView) matchView.findViewById(R.id.iv_tick);
        // The close tick sends a statistics event with the last flag false before finishing, while
        // the buy button sends the same event with true.
        ivTick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001",
                        "35", "竞篮单关弹窗投注",
                        false);

                finish();
            }
        });

        tvEndTime = (TextView) matchView.findViewById(R.id.tv_endtime_text);
        tvEndTime.setText("");

        btnMoreMatch = (Button) matchView.findViewById(R.id.btn_more_match);
        btnMoreMatch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // If the prefetch has not delivered yet, a new request runs under a progress
                // dialog and navigation happens in its callback; otherwise navigation is
                // immediate.
                if (mOtherDanGuanListBean == null) {
                    showProgressDlg();
                    dateGetter.getOtherDanGuanList(new JcAgainstDataGetter.OnOtherDgDataListener() {

                        @Override
                        public void onOtherDgData(LotteryListitemBean bean) {
                            mOtherDanGuanListBean = bean;
                            cancelProgressDlg();
                            fowardLcDg();

                        }
                    }, "406");
                } else {
                    fowardLcDg();
                }
            }
        });
        ivHostTeamLogo = (ImageView) matchView.findViewById(R.id.iv_host_team_logo);
        ivHostTeamLogo.setImageResource(R.drawable.betjc_lc_item_home_small);
        ivGuestTeamLogo = (ImageView) matchView.findViewById(R.id.iv_guest_team_logo);
        ivGuestTeamLogo.setImageResource(R.drawable.betjc_lc_item_guest_small);

        llSheng = (LinearLayout) matchView.findViewById(R.id.ll_sheng);
        llFu = (LinearLayout) matchView.findViewById(R.id.ll_fu);

        llSheng.setFocusable(true);
        llFu.setFocusable(true);
        // Tags hold the index into betItems: llFu maps to 0 and llSheng to 1, the same order
        // initBetItems uses when it builds from G_AllLcRfsfKey.
        llFu.setTag(0);
        llSheng.setTag(1);
        View.OnTouchListener betItemTouch = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP is handled, but true is returned for every event, so the two
                // layouts consume the whole gesture.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    v.requestFocus();
                    // The tag is an Integer; joining it with an empty string and parsing gives
                    // back the index.
                    int betItemIdx = Integer.valueOf(v.getTag() + "");

                    // With valid odds the touched option toggles and every other option is
                    // cleared, so at most one option is selected. For example, with index 1
                    // selected, touching index 0 selects 0 and clears 1, and touching 0 again
                    // leaves nothing selected.
                    if (Util.isSpVaild(mCurMatchBean.getSpValue(betItems.get(betItemIdx).spKey))) {
                        for (int i = 0; i < betItems.size(); i++) {
                            if (i != betItemIdx) {
                                betItems.get(i).isSel = false;
                            } else {
                                betItems.get(betItemIdx).isSel = !betItems.get(betItemIdx).isSel;
                            }
                        }
                    } else {
                        // Without valid odds the touched option is forced off and a toast asks for
                        // another choice; the other options keep their state.
                        betItems.get(betItemIdx).isSel = false;
                        Toast.makeText(LcDgPopupUI.this, "当前选项无sp值,请投其他选项", Toast.LENGTH_SHORT).show();
                    }

                    // Both refreshes run after every touch, whether or not the selection changed.
                    updateBetItems();
                    updatePrizeInfo();


                }
                return true;
            }
        };
        llFu.setOnTouchListener(betItemTouch);
        llSheng.setOnTouchListener(betItemTouch);

        tvHostTeam = (TextView) matchView.findViewById(R.id.tv_host_team);
        tvHostTeam.setText("主队");
        tvGuestTeam = (TextView) matchView.findViewById(R.id.tv_guest_team);
        tvGuestTeam.setText("客队");
        tvSpSheng = (TextView) matchView.findViewById(R.id.tv_sp_sheng);
        tvSpSheng.setText("-");
        tvSpFu = (TextView) matchView.findViewById(R.id.tv_sp_fu);
        tvSpFu.setText("-");
        tvSupportSheng = (TextView) matchView.findViewById(R.id.tv_support_sheng);
        tvSupportFu = (TextView) matchView.findViewById(R.id.tv_support_fu);
        tvSupportSheng.setText("-");
        tvSupportFu.setText("-");
        tvMinues = (TextView) matchView.findViewById(R.id.tv_minues);
        tvAdd = (TextView) matchView.findViewById(R.id.tv_add);

        etBei = (EditText) matchView.findViewById(R.id.et_bei);
        // The multiple defaults to 10 with the cursor after it; select-all-on-focus lets the first
        // keystroke replace the whole value.
        etBei.setText("10");
        etBei.setSelection(etBei.length(), etBei.length());
        etBei.setSelectAllOnFocus(true);

        llPrizeInfo = (LinearLayout) matchView.findViewById(R.id.ll_prize_info);
        tvTextYjjj = (TextView) matchView.findViewById(R.id.tv_yjjj_text);
        tvPrizeMoney = (TextView) matchView.findViewById(R.id.tv_prize_money);
        tvPrizeFormula = (TextView) matchView.findViewById(R.id.tv_prize_formula);

        btnBet = (Button) matchView.findViewById(R.id.btn_bet);
        btnBet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getBetMoney returns 0 when nothing is selected or the text does not parse, so
                // the smallest accepted bet is one option at multiple 1, which is 2. Logged-out
                // users are sent to login instead of the confirmation popup.
                if (getBetMoney() >= 2) {
                    if (UserTool.isLogin()) {
                        showBetDetail();
                        StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001",
                                "35",
                                "竞篮单关弹窗投注", true);
                    } else {
                        toLoginUI();
                    }
                }
            }
        });
    }

    /**
     * Fills the match view from mCurMatchBean and installs the multiple listeners; with a null
     * match the placeholders stay.
     */
    private void updateViewMatch() {
        if (mCurMatchBean != null) {
            String endTime = mCurMatchBean.getEndTime();
            try {
                // Drops the first five characters of the end time; a null or shorter value throws
                // inside the try and is used unchanged.
                endTime = endTime.substring(5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvEndTime.setText(String.format("%s %s 截止时间:%s", mCurMatchBean.getMatchName(),
                    mCurMatchBean.getMatchNo(), StringTool.getDefultNotNullStr(endTime, "-")));

            String guestTeam = mCurMatchBean.getGuestTeam();
            tvGuestTeam.setText(guestTeam + " 胜");
            ivGuestTeamLogo.setImageResource(R.drawable.betjc_lc_item_guest_small);

            String hostTeam = mCurMatchBean.getHomeTeam();
            String concede = mCurMatchBean.getConcede();
            // The handicap gets an explicit sign when it has none: "3.5" becomes "+3.5", "-3.5"
            // stays as it is, and the host label then reads like "Team(+3.5) 胜".
            if (!concede.contains("+") && !concede.contains("-")) {
                concede = "+" + concede;
            }

            String rqStr = "(" + concede + ")";
            String hostTeamText = hostTeam + rqStr + " 胜";
            SpannableString ss = SpannableString.valueOf(hostTeamText);
            // The colour starts green. A parsed negative handicap keeps it green, zero or positive
            // switches it to red, and a value that does not parse stays green. Parsing uses the
            // raw handicap, and "+3.5" would also parse as 3.5.
            int rqColor = 0xff5d9a05;
            try {
                float rqNum = Float.parseFloat(mCurMatchBean.getConcede());
                if (rqNum < 0) {
                    rqColor = 0xff5d9a05;
                } else {
                    rqColor = 0xffff0000;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The span covers only the bracketed handicap, found by the first indexOf of that text
            // within the label.
            ss.setSpan(new ForegroundColorSpan(rqColor), hostTeamText.indexOf(rqStr),
                    hostTeamText.indexOf(rqStr) + rqStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHostTeam.setText(ss);

            ivHostTeamLogo.setImageResource(R.drawable.betjc_lc_item_home_small);

            rqStr = mCurMatchBean.getConcede();
            if (StringTool.isNotNull(rqStr)) {
                if (!rqStr.contains("-") && !rqStr.contains("+")) {
                    rqStr = "+" + rqStr;
                }
            }

            // Index 0 of G_AllLcRfsfKey feeds the fu odds and index 1 the sheng odds, the same
            // order as the bet items and the layout tags.
            tvSpFu.setText("赔率:"
                    + StringTool.getDefultNotNullStr(
                    mCurMatchBean.getSpValue(BetJcConfig.BetItem.G_AllLcRfsfKey[0]), "-"));
            tvSpSheng.setText("赔率:"
                    + StringTool.getDefultNotNullStr(
                    mCurMatchBean.getSpValue(BetJcConfig.BetItem.G_AllLcRfsfKey[1]), "-"));



            // betItems must already hold two items here, otherwise get(0) or get(1) throws.
            setBetItemBg(llFu, betItems.get(0));
            setBetItemBg(llSheng, betItems.get(1));

            // Every edit of the multiple, whether typed or made by the buttons, reruns
            // updatePrizeInfo.
            etBei.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updatePrizeInfo();
                }
            });
            View.OnClickListener beiAdjustClick = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Text that does not parse counts as 0, so minus does nothing and plus sets
                    // the value to 1.
                    int bei = 0;
                    try {
                        bei = Integer.parseInt(etBei.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    int id = v.getId();
                    int selStart = etBei.getSelectionStart();
                    int selEnd = etBei.getSelectionEnd();
                    if (id == R.id.tv_minues) {
                        // The buttons keep the multiple between 1 and 999999; typed values are not
                        // limited here.
                        if (bei > 1) {
                            etBei.setText("" + (bei - 1));
                        }
                    } else if (id == R.id.tv_add) {
                        if (bei < 999999) {
                            etBei.setText("" + (bei + 1));
                        }
                    }
                    // Restores the old selection. If the new text is shorter than the old
                    // selection end, this throws and is only logged; for example, "10" fully
                    // selected (0 to 2) and then minus gives "9", of length 1.
                    try {
                        etBei.setSelection(selStart, selEnd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            tvMinues.setOnClickListener(beiAdjustClick);
            tvAdd.setOnClickListener(beiAdjustClick);
        }
    }

    /**
     * Adds the loading view only when it is not already the first child, so repeated calls change
     * nothing.
     */
    private void showViewLoading() {
        if (mContentView.getChildAt(0) != mViewLoading) {
            mContentView.removeAllViews();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContentView.addView(mViewLoading, lp);
        }
    }

    /**
     * Unlike showViewLoading, this always clears and re-adds, even when the match view is already
     * showing.
     */
    private void showViewMatch() {
        mContentView.removeAllViews();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView.addView(mViewMatch, lp);
    }

    /**
     * Returns the same fixed play type for any match; the argument is not read.
     */
    public String getPriorPlayType(JjcAgainstBean.MatchBean curMatchBean) {
        return "4062";
    }

    private void setBetItemBg(View betItemContainer, JcBetItem betItem) {
        if (betItem.isSel) {
            betItemContainer.setBackgroundResource(R.drawable.betjc_corner6);
        } else {
            betItemContainer.setBackgroundResource(R.drawable.betjc_corner1);
        }
    }

    /**
     * Requests support data for the play type on the match's publish date, then writes this
     * match's win and loss values into the sheng and fu labels. A null result, or no entry for the
     * match number, leaves the "-" placeholders. The parameter shadows the field, so the callback
     * uses the match passed in even if the field changes later.
     */
    private void getBetBl(final JjcAgainstBean.MatchBean mCurMatchBean,
                                    final String playType) {
        LcBlDataGetter lcBlDataGetter = new LcBlDataGetter(that);
        lcBlDataGetter.setOnBlDataListener(new BlDataGetter.OnBlDataListener() {

            @Override
            public void onResult(JSONObject blDataObj, Object userData) {
                if (blDataObj != null) {
                        JSONObject matchBetBl = blDataObj.optJSONObject(mCurMatchBean
                                .getMatchNo());
                        if (matchBetBl != null) {
                                    // Each value gets a percent suffix; optString returns an empty
                                    // string for a missing key.
                                    String tailStr = "%支持";
                                    tvSupportSheng.setText(StringTool.getDefultNotNullStr(
                                            matchBetBl.optString("win"), "-")
                                            + tailStr);
                                    tvSupportFu.setText(StringTool.getDefultNotNullStr(
                                            matchBetBl.optString("loss"), "-")
                                            + tailStr);
                        }

                }
            }

            @Override
            public void onReqStart(String url, Object userData) {
            }
        });
        lcBlDataGetter.getBlData(playType, Util.timeToDataStr(mCurMatchBean.getPublishTime()),
                null);
    }

    /**
     * Only the option backgrounds change here; the payout text and button state belong to
     * updatePrizeInfo.
     */
    private void updateBetItems() {

        setBetItemBg(llFu, betItems.get(0));
        setBetItemBg(llSheng, betItems.get(1));

    }

    /**
     * Recomputes the expected payout, the formula line and the buy button from the selection and
     * the multiple. Any exception, such as a multiple that does not parse, drops into the catch
     * block's disabled state.
     */
    private void updatePrizeInfo() {

        if (getSelBetItemCount() > 0) {
            try {

                // The sorted set gives the lowest and highest odds among the selected options, and
                // invalid odds are skipped. If none remain, first() throws NoSuchElementException
                // and the catch block disables buying.
                TreeSet<Float> spValueSet = new TreeSet<Float>();
                String spStr = null;
                for (JcBetItem item : getSelBetItems()) {
                    spStr = mCurMatchBean.getSpValue(item.spKey);
                    if (Util.isSpVaild(spStr)) {
                        spValueSet.add(Float.parseFloat(spStr));
                    }
                }

                int bei = Integer.parseInt(etBei.getText().toString());
                // Each option costs 2 per multiple, so the payout is bei*2*odds; for example, bei
                // 10 with odds 1.85 gives 20*1.85 = 37.00.
                float minPrize = (bei * 2)
                        * spValueSet.first();
                float maxPrize = (bei * 2)
                        * spValueSet.last();
                tvPrizeMoney.setTextColor(0xffd20808);
                // A range is shown only when the selected odds differ; equal lowest and highest
                // values show a single amount.
                if (minPrize != maxPrize) {
                    tvPrizeMoney.setText(String.format("%.2f元~%.2f元", minPrize, maxPrize));
                } else {
                    tvPrizeMoney.setText(String.format("%.2f元", minPrize));
                }

                if (getSelBetItemCount() == 1) {
                    tvPrizeFormula.setText(String.format("奖金=%.2fx购买%d元", spValueSet.first(),
                            bei * 2));
                    tvPrizeFormula.setVisibility(View.VISIBLE);
                } else {
                    tvPrizeFormula.setText("");
                    tvPrizeFormula.setVisibility(View.GONE);
                }

                tvTextYjjj.setVisibility(View.VISIBLE);
                tvPrizeMoney.setVisibility(View.VISIBLE);

                int selBetItemCount = getSelBetItemCount();
                // At multiple 1 with one option the button shows the trial label. A larger
                // multiple, or multiple 1 with several options, shows the total, for example 1
                // option × 10 × 2 = 20. A multiple of 0 or less disables the button at alpha 77.
                if (bei == 1 && selBetItemCount == 1) {
                    btnBet.setEnabled(true);
                    btnBet.setText("投一注2元试试");
                    btnBet.getBackground().setAlpha(255);
                } else if ((bei > 1 && selBetItemCount > 0) || (bei == 1 && selBetItemCount > 1)) {
                    btnBet.setEnabled(true);
                    btnBet.setText(String.format("立刻购买%d元", selBetItemCount * 2 * bei));
                    btnBet.getBackground().setAlpha(255);
                } else {
                    btnBet.setEnabled(false);
                    btnBet.setText("选择你认为的比赛结果");
                    btnBet.getBackground().setAlpha(77);
                }
            } catch (Exception e) {

                tvTextYjjj.setVisibility(View.INVISIBLE);
                tvPrizeMoney.setVisibility(View.INVISIBLE);
                tvPrizeFormula.setVisibility(View.GONE);
                btnBet.setEnabled(false);
                btnBet.setText("选择你认为的比赛结果");
                btnBet.getBackground().setAlpha(77);

                e.printStackTrace();
            }
        } else {
            btnBet.setText("选择你认为的比赛结果");
            btnBet.getBackground().setAlpha(77);
            btnBet.setEnabled(false);
            tvPrizeMoney.setTextColor(0xff999999);
            tvPrizeMoney.setText("注：主队在右,客队在左");
            tvPrizeMoney.setVisibility(View.VISIBLE);
            tvTextYjjj.setVisibility(View.GONE);
            tvPrizeFormula.setVisibility(View.GONE);
        }


    }

    /**
     * Selected option count times multiple times 2, or 0 when the multiple text does not parse;
     * for example, one option at multiple 10 gives 20.
     */
    private int getBetMoney() {
        int betMoney = 0;
        try {
            betMoney = getSelBetItemCount() * Integer.parseInt(etBei.getText().toString()) * 2;
        } catch (Exception e) {

        }

        return betMoney;
    }

    /**
     * Rebuilds the two options from the fixed name and key tables, using each key as both the odds
     * key and the bet key, then preselects the option with the lower odds.
     */
    private void initBetItems() {

        betItems.clear();
        for (int i = 0; i < 2; i++) {
            JcBetItem betItem = new JcBetItem();
            betItem.name = BetJcConfig.BetItem.G_AllLcRfsfName[i];
            betItem.spKey = BetJcConfig.BetItem.G_AllLcRfsfKey[i];
            betItem.betKey = BetJcConfig.BetItem.G_AllLcRfsfKey[i];
            betItem.isSel = false;
            addBetItem(betItem);
        }

        try {

            float spZhuFu = Float.parseFloat(mCurMatchBean.getSpValue(betItems.get(0).spKey));
            float spZhuSheng = Float.parseFloat(mCurMatchBean.getSpValue(betItems.get(1).spKey));


            // Math.min equals spZhuSheng when sheng's odds are lower or equal, so a tie selects
            // index 1; fu 1.70 against sheng 2.05 selects index 0. If either odds value fails to
            // parse, nothing is preselected and the prize area shows the hint.
            if (Math.min(spZhuFu, spZhuSheng) == spZhuSheng) {
               betItems.get(1).isSel = true;
            } else {
                betItems.get(0).isSel = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void toLoginUI() {
        ActivityTool.toLoginUi(context);
    }


    /**
     * Builds and shows the full-screen confirmation popup. The detail view is inflated on the
     * first call and reused afterwards, while a new PopupWindow is created on every call after
     * closeBetDetail runs.
     */
    @Override
    public void showBetDetail() {
        closeBetDetail();
        if (detailView == null) {
            detailView = LayoutInflater.from(this).inflate(R.layout.betcfm_detail_jjc, null);
            tvDkq = (TextView) detailView.findViewById(R.id.tvDkq);
            tvDkq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dkqTool.isHasGift()) {
                        dkqTool.showDikouSingleDialog();
                    }
                }
            });
        }

        // Parsed without a guard; the buy button only leads here when getBetMoney was at least 2,
        // which means the text parsed.
        int bei = Integer.parseInt(etBei.getText().toString());
        List<JcBetItem> selBetItems = new ArrayList<JcBetItem>();
        List<String> spKeyArr = new ArrayList<String>();
        List<String> betKeyArr = new ArrayList<String>();
        StringBuffer betShowContent = new StringBuffer();
        for (JcBetItem betItem : betItems) {
            if (betItem.isSel) {
                selBetItems.add(betItem);
                spKeyArr.add(betItem.spKey);
                betKeyArr.add(betItem.betKey);
                betShowContent.append(betItem.name + "("
                        + StringTool.getDefultNotNullStr(mCurMatchBean.getSpValue(betItem.spKey), "-")
                        + "),");
            }
        }

        // Removes the trailing comma the loop leaves; this is skipped when nothing was appended.
        if (betShowContent.length() > 0) {
            betShowContent.deleteCharAt(betShowContent.length() - 1);
        }

        // Same formula as getBetMoney: selected options × multiple × 2. The value is final because
        // the commit listener captures it.
        final int amount = selBetItems.size() * bei * 2;


        // Passes the amount to getDkqData with the same id later given to the submitted ParamBean.
        getDkqData("407", amount);

        detailPop = new PopupWindow(detailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        detailView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBetDetail();
            }
        });
        detailPop.setFocusable(true);
        // An empty background drawable together with setFocusable lets the PopupWindow close on an
        // outside touch or the back key.
        detailPop.setBackgroundDrawable(new BitmapDrawable());
        detailPop.showAtLocation(mContentView, Gravity.TOP | Gravity.LEFT, 0, 0);

        TextView detailTxt = (TextView) detailView.findViewById(R.id.detailTxt);
        detailTxt.setMovementMethod(ScrollingMovementMethod.getInstance());

        String maohao = ": ";
        String guo1 = "[";
        String guo2 = "]";

        String dan = "胆";
        String vs = " VS ";
        String space = " ";
        StringBuffer selTxt = new StringBuffer("");

        // Built once from the local key lists and captured by the commit listener, so later
        // changes to betItems do not alter what gets submitted.
        final JcBetItemBean itemBean = new JcBetItemBean(mCurMatchBean, betKeyArr, spKeyArr, false);


        selTxt.append(mCurMatchBean.getGuestTeam());
        selTxt.append(vs + mCurMatchBean.getHomeTeam() + maohao);
        String concede = mCurMatchBean.getConcede();
        if (!concede.contains("+") && !concede.contains("-")) {
            concede = "+" + concede;
        }
        // The line reads guest VS host, then the signed handicap and each selected option with its
        // odds inside brackets; a handicap of 3.5 starts the bracket as "[+3.5".
        selTxt.append(guo1 + concede + betShowContent.toString() + guo2);
        if (itemBean.isDan()) {
            selTxt.append(space + dan);// 有胆才添加
        }
        selTxt.append("\n");

        // Pads with newlines when fewer than five options are selected, then drops the last
        // character. With one selection that leaves the line break plus four padding newlines,
        // minus one, so four trailing newlines.
        if (selBetItems.size() < 5) {
            for (int i = 0; i < 5 - selBetItems.size(); i++) {
                selTxt.append("\n");
            }
        }

        selTxt.deleteCharAt(selTxt.length() - 1);

        detailTxt.setText(selTxt.toString());
        ((TextView) detailView.findViewById(R.id.detailBeiTxt)).setText("" + bei);
        ((TextView) detailView.findViewById(R.id.detailGgTxt)).setText("单关");
        ((TextView) detailView.findViewById(R.id.detailMoneyTxt)).setText("¥" + amount);

        ((TextView) detailView.findViewById(R.id.detailZhuTxt)).setText(selBetItems.size() + "");

        setXieyiClick(detailView.findViewById(R.id.ivXieyiCheck),
                detailView.findViewById(R.id.tvXieyi));
        ((TextView) detailView.findViewById(R.id.btnCommit)).setText("确 认 付 款");
        detailView.findViewById(R.id.btnCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The submitted ParamBean uses a different id from the one set in onCreate,
                // together with the current play type; JjcLogic turns it and the captured item
                // into the bet content string.
                ParamBean paramBean = new ParamBean("407",
                        mCurPlayType, "", true);
                List<JcBetItemBean> jcList = new ArrayList<JcBetItemBean>();
                jcList.add(itemBean);

                String betContent = JjcLogic.getJjcBetContent(paramBean, jcList);

                Log.d("dgjh", "单关聚合投注内容:" + betContent);

                commit(mCurPlayType, amount, betContent, bei);

            }
        });

        TextView tvXieyi = ((TextView) detailView.findViewById(R.id.tvXieyi));
        if (tvXieyi != null) {
            if (UserTool.isMigrate()) {
                tvXieyi.setText("《用户委托协议》");
            } else {
                tvXieyi.setText("《合买代购协议》");
            }
        }
    }

    /**
     * Login is checked again at submit time. checkUserPwd must pass, and the balance from
     * getUserMoney must cover the amount, otherwise a recharge dialog appears; when checkUserPwd
     * fails, nothing further happens here.
     */
    public void commit(String playType, int amountMoney,
                       String betContent, int bei) {
        if (UserTool.isLogin()) {// 已经登录
            if (checkUserPwd()) {

                double userMoney = getUserMoney();
                if (userMoney >= amountMoney) {
                    startShopping(playType, amountMoney, betContent, bei);
                } else {
                    shoppingFailDialog(1, "马上充值", "您的余额不足,请及时充值!");
                }
            }
        } else {// 未登录
            toLoginUI();
        }
    }

    /**
     * Builds the order URL, passes it through HttpParamTool.getResultUrl with argument 0, and
     * hands the result to sendBetUrl.
     */
    public void startShopping(String playType, int amountMoney,
                              String betContent, int bei) {
        String betUrl = HttpParamTool
                .getResultUrl(getShopUrl(playType, amountMoney, betContent, bei), 0);// 生成投注路径
        sendBetUrl(betUrl);
    }

    /**
     * playType is sent as gameId, and issueNo, passType and extendInfo are fixed values. The
     * content is Base64 of the platform default charset bytes, and giftId is added only when
     * isSeleteDkq reports a selection.
     */
    public String getShopUrl(String playType, int amountMoney,
                             String betContent, int bei) {
        StringBuffer betUrlBuffer = new StringBuffer();
        betUrlBuffer.append(AcpConfig.S_serverURL + "/bet/bd.do?");

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("gameId", playType);
        paramMap.put("issueNo", "20000");
        paramMap.put("passType", "466");
        paramMap.put("amount", String.valueOf(amountMoney));
        paramMap.put("content", Base64.encode(betContent.getBytes()));
        paramMap.put("multiple", String.valueOf(bei));
        paramMap.put("extendInfo", "0");
        if (isSeleteDkq()) {
            paramMap.put("giftId", dkqBean.getGiftId());
        }

        // HashMap iteration order is unspecified, so the order of parameters in the URL can vary.
        String paramUrl = HttpParamTool.getUrlParam(paramMap);
        betUrlBuffer.append(paramUrl);
        return betUrlBuffer.toString();
    }


    /**
     * Shows a toast when toLcDg finds no entries to open.
     */
    private void fowardLcDg() {

        if (!toLcDg()) {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Picks the first entry that has a valid URL and the fixed play type code; if none matches, it
     * falls back to the first entry whatever its URL. Returns false only for a null or empty list.
     */
    private boolean toLcDg() {
        if (mOtherDanGuanListBean != null && mOtherDanGuanListBean.list != null
                && mOtherDanGuanListBean.list.size() > 0) {
            String dgUrl = null;
            String uiName = null;
            for (LotteryListitemBean.listitem item : mOtherDanGuanListBean.list) {
                if (URLUtil.isValidUrl(item.url)) {
                    if ("4062".equals(item.gameId)) {
                        dgUrl = item.url;
                        uiName = item.playName;
                        break;
                    }
                }
            }
            if (dgUrl == null) {
                dgUrl = mOtherDanGuanListBean.list.get(0).url;
                uiName = mOtherDanGuanListBean.list.get(0).playName;
            }

            ActivityTool.toWebviewUI(getContext(),
                    null, new String[][]{{"url", dgUrl}, {"uiName", uiName}});
            return true;
        }
        return false;
    }

    /**
     * Only the one play type id has a name; any other id yields an empty string.
     */
    private String getPlayTypeName(String playTypeId) {
        String playTypeName = "";
        if ("4062".equals(playTypeId)) {
            playTypeName = "让分胜负";
        }


        return playTypeName;

    }

    @Override
    public String getExpandableConfigId() {
        return "35";
    }

    /**
     * Replaces the title and tag line with the supplied values, falling back to the same defaults
     * initViewMatch sets; a null bean changes nothing.
     */
    @Override
    protected void onExpandInfo(ExtendInfoBean infoBean) {
        if (infoBean != null) {
            tvTitle.setText(StringTool.getDefultNotNullStr(infoBean.getTitle(), "竞篮单关"));
            tvHd.setText(StringTool.getDefultNotNullStr(infoBean.getHdInfo(), "今日热门"));
        }
    }
}
