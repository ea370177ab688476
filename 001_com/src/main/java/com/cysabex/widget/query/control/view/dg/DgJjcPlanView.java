/*
 * Renders the bet content of a 竞彩 single-match plan as one row per match. bindData picks which
 * container to show and passes the lottery id to bonusThread when one is set. showContent then
 * turns each detail entry into a Vector<String> of fields and hands it to three binders: teams and
 * match number, the grid of chosen options with odds, and the result line. gameId and dxf are
 * fields shared between these steps: showContent sets gameId, and bindBetContent sets dxf for
 * bindCaiguoValue to read, so that order per row matters.
 */
package com.cysabex.widget.query.control.view.dg;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.Detail;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.cysabex.widget.query.tool.DetailBonusThread;
import com.cysabex.widget.query.tool.DetailJjcTool;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.Vector;

/**
 *
 *描述:展示竞彩单关投注内容的类
 *
 */
public class DgJjcPlanView extends BaseView {

    private DgDetailInfoBean detailBean;
    public LinearLayout jjcContent, jjyhContent;
    /**
     * Line value placed in front of 大分 and 小分 for game 4065; "--" when it is not known.
     */
    private String dxf = "";
    private String gameId;
    /**
     * Optional and set from outside; when present it receives the lottery id on each bind and
     * every row vector that is rendered.
     */
    public DetailBonusThread bonusThread;
    public LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    public DgJjcPlanView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        view = (LinearLayout) inflater.inflate(R.layout.query_detail_plan_jjc,
                null);
        jjcContent = (LinearLayout) view.findViewById(R.id.jjcContent);
        jjyhContent = (LinearLayout) view.findViewById(R.id.jjyhContent);
    }

    @Override
    public void bindData(BaseBean... baseBeans) {
        detailBean = (DgDetailInfoBean) baseBeans[0];
        // Select type "10" shows jjyhContent and the extra divider line instead of the per-match
        // rows.
        if ("10".equals(detailBean.selectType)) {
            jjcContent.setVisibility(View.GONE);
            jjyhContent.setVisibility(View.VISIBLE);
            view.findViewById(R.id.jjcCkxqLine).setVisibility(View.VISIBLE);
        } else {
            jjcContent.setVisibility(View.VISIBLE);
            jjyhContent.setVisibility(View.GONE);
        }
        if (bonusThread != null) {
            // The lottery id is passed before showContent so the thread has it when addMatch is
            // called for each row.
            bonusThread.initLotteryId(detailBean.gameId);
        }
        showContent();
        // The detail link is re-attached on every bind; each new listener replaces the previous
        // one.
        setListener();

    }

    public void showContent() {
        gameId = detailBean.gameId;
        // Only jjcContent is cleared and rebuilt here; jjyhContent is left as it is.
        jjcContent.removeAllViews();
        if (!detailBean.contentList.isEmpty()) {
            Vector<String> v;
            int size = detailBean.contentList.size();
            Detail detail = null;
            for (int i = 0; i < size; i++) {// 遍历所有的场次进行拼接展示容器层
                try {
                    View view = inflater.inflate(R.layout.query_betcon_jjc_item,
                            null);
                    try {
                        if (detailBean != null)
                            detail = detailBean.contentList.get(i);
                    } catch (Exception e) {
                    }
                    // A row is built only when content is null or contains "|"; any other content
                    // string is passed to showNoCon instead.
                    if (detail.content == null
                            || detail.content.contains("|")) {
                        // Bjdc, Jczq and 470 ids take their fields from the structured
                        // jjcDetailBean; other ids parse the content string.
                        if (LotteryTypeTool.isBjdc(gameId)
                                || LotteryTypeTool.isJczq(gameId)
                                || "470".equals(gameId))
                            v = DetailJjcTool.getNewJjcRowVector(detail.jjcDetailBean);
                        else
                            v = DetailJjcTool.getJjcRowVector(detail.content);
                        // bindBetContent must run before bindCaiguoValue, because it sets the dxf
                        // value that the result line reuses.
                        bindOtherContent(v, view);// 绑定数据源
                        bindBetContent(v, view);// 绑定投注内容
                        bindCaiguoValue(v, view);
                        jjcContent.addView(view, lp);
                        if (bonusThread != null)
                            bonusThread.addMatch(v);
                    } else
                        showNoCon(jjcContent, detail.content);
                } catch (Exception e) {
                    // An exception stops the loop: rows already added stay, and later matches are
                    // not shown.
                    e.printStackTrace();
                    break;
                }
            }
        } else {
            showNoCon(jjcContent, null);
        }

    }

    /**
     * 主客队伍，场次，比分
     * 
     */
    private void bindOtherContent(Vector<String> v, View view) {
        // Fields are read by position: 0 toggles the 胆 mark, 1 and 2 form the match number, 3 and
        // 5 are the two teams, 4 is the score, 10 is an extra match-number line and 11 is a time
        // string.
        int vectorSize = v.size();
        // A judgeType result of 3 adds (客) after the first team and (主) after the second.
        int type = judgeType(gameId);
        ((TextView) view.findViewById(R.id.txtTeam1)).setText(v.get(3)
                + (type == 3 ? "(客)" : ""));
        ((TextView) view.findViewById(R.id.txtTeam2)).setText(v.get(5)
                + (type == 3 ? "(主)" : ""));

        String matchNo = v.get(1) + v.get(2);
        if (vectorSize > 10)
            matchNo += "\n" + v.get(10);
        ((TextView) view.findViewById(R.id.txtMatchNo)).setText(matchNo);
        // The score is used when present; otherwise a time string containing "-" and ":" is cut
        // from after the first "-" to before the last ":", so "YYYY-MM-DD hh:mm:ss" shows as
        // "MM-DD hh:mm".
        if (vectorSize > 4 && StringTool.isNotNull(v.get(4))) {
            String bifen = v.get(4);
            ((TextView) view.findViewById(R.id.txtRq)).setText(bifen);

        } else if (vectorSize > 11) {
            String date = v.get(11);
            if (StringTool.isNotNull(date) && date.contains("-")
                    && date.contains(":")) {
                date = date.substring(date.indexOf('-') + 1,
                        date.lastIndexOf(':'));
                ((TextView) view.findViewById(R.id.txtRq)).setText(date);
            }
        }

        if (StringTool.isNotNull(v.get(0)))
            view.findViewById(R.id.txtDan).setVisibility(View.VISIBLE);
        else
            view.findViewById(R.id.txtDan).setVisibility(View.GONE);
    }

    /**
     * 绑定投注内容
     * 
     */
    private void bindBetContent(Vector<String> v, View view) {
        LinearLayout betView = (LinearLayout) view.findViewById(R.id.betView);
        int vectorSize = v.size();
        // Positions used here: 6 holds values prefixed to options or used for dxf, 7 the odds
        // aligned by index with the choices, 8 the result list, and 9 the comma-separated choices.
        String[] shuju = null, betszu = null;
        String betsz = "";
        String myResult = "";
        String[] jcgrks = null;
        if (vectorSize > 7) {
            shuju = v.get(7).trim().split(
                    ",");
        }
        if (vectorSize > 8)
            myResult = (v.get(8)).trim();
        if (vectorSize > 9) {
            betsz = (v.get(9));
            // The 胆 marker is removed so each choice can be compared with the result entries.
            if (betsz.contains("胆")) {
                betsz = betsz.replace("胆", "");
            }
            // For 4065, the brackets in the pattern form a character class, so any text holding 大,
            // 分, 小 or a comma enters this branch.
            if (gameId.equals("4065"))
                if (betsz.matches(".*[大分,小分].*")) {
                    // The line is computed only when win status is "3" and position 6 has values;
                    // otherwise it is "--".
                    if ("3".equals(detailBean.winStatusId)
                            && StringTool.isNotNull(v.get(6))) {
                        jcgrks = v.get(6).trim().split(
                                ",");
                        // Starting at 0 means only positive values can win. For example,
                        // "215.5,216.5" sets dxf to "216.5". If none parses above 0, dxf is "--".
                        dxf = "--";
                        float maxrq = 0;
                        for (int i = 0; i < jcgrks.length; i++) {
                            try {
                                if (StringTool.isNotNull(jcgrks[i])
                                        && !"null".equals(jcgrks[i])) {
                                    if (Float.valueOf(jcgrks[i]) > maxrq) {
                                        maxrq = Float.valueOf(jcgrks[i]);
                                        dxf = maxrq + "";
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    } else
                        dxf = "--";

                    // Both the choices and the result get the same prefix, so the equality test in
                    // the grid still matches, for example "216.5大分" against "216.5大分".
                    betsz = betsz.replace("大分", dxf + "大分");
                    betsz = betsz.replace("小分", dxf + "小分");
                    myResult = myResult.replace("大分", dxf + "大分");
                    myResult = myResult.replace("小分", dxf + "小分");
                }
            // An empty choice string splits into one empty item, which the grid shows as "--".
            betszu = ((betsz).trim().split(","));
        }
        String[] wr = myResult.split(",");// 获取彩果值
        String rqk = "";
        // For 4064 and 4062 every option is prefixed with position 6, or with "--" when that is
        // empty.
        if (vectorSize > 6
                && (gameId.equals("4064") || gameId.equals("4062")))
            if (StringTool.isNotNull(v.get(6)))
                rqk = v.get(6);
            else
                rqk = "--";

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = UiTool.dpToPx(5);
        lp.topMargin = UiTool.dpToPx(8);
        lp.bottomMargin = UiTool.dpToPx(8);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Equal weights split each grid row into three equal cells.
        lp2.weight = 1;

        int count = betszu == null ? 0 : betszu.length;

        // Rows are ceil(count / 3); for example 7 choices give 3 rows, the last holding one choice
        // and two invisible placeholders that keep the cells the same width.
        int lines = count % 3 == 0 ? count / 3 : count / 3 + 1;

        for (int j = 0; j < lines; j++) {
            LinearLayout temp = (LinearLayout) inflater.inflate(
                    R.layout.query_bet_jjc_temp_linear, null);
            temp.setOrientation(LinearLayout.HORIZONTAL);
            for (int k = j * 3; k < (j + 1) * 3; k++) {
                View item = null;
                if (k < count) {
                    item = inflater.inflate(
                            R.layout.query_bet_jjc_betcontent_gridview_item,
                            null);
                    TextView content = (TextView) item.findViewById(R.id.content);
                    if (!StringTool.isNotNull(betszu[k]))
                        betszu[k] = "--";
                    // For 4072 the choice "7" is shown as "7+球"; the changed text is also what the
                    // result entries are compared with below.
                    if ("4072".equals(gameId)
                            && "7".equals(betszu[k])) {
                        betszu[k] = "7+球";
                    }
                    content.setText(rqk + betszu[k]);
                    TextView contentSp = (TextView) item
                            .findViewById(R.id.contentSp);// 赔率
                    // Without isFuDong, odds show under each choice; a canceled match shows odds 1
                    // and marks the choice as a hit.
                    if (!isFuDong(detailBean.playTypeId, gameId)) {
                        contentSp.setVisibility(View.VISIBLE);
                        if (shuju != null && shuju.length > k
                                && StringTool.isNotNull(shuju[k])
                                && !"null".equals(shuju[k].trim())) {
                            if (isCancleGame(v.get(4))) {
                                contentSp.setText("1");
                                UiTool.changeTxtColor(content,
                                        R.color.query_detail_jjc_red, context);
                                UiTool.changeTxtColor(contentSp,
                                        R.color.query_detail_jjc_red, context);
                                item.findViewById(R.id.ivZj).setVisibility(
                                        View.VISIBLE);
                            } else {
                                contentSp.setText(shuju[k]);
                            }
                        }
                    } else if (isCancleGame(v.get(4))) {
                        // With isFuDong no odds are written, but a canceled match still marks
                        // every choice as a hit.
                        UiTool.changeTxtColor(content,
                                R.color.query_detail_jjc_red, context);
                        UiTool.changeTxtColor(contentSp,
                                R.color.query_detail_jjc_red, context);
                        item.findViewById(R.id.ivZj).setVisibility(View.VISIBLE);
                    }
                    // A choice is marked as a hit when it equals any result entry after trimming;
                    // the first match ends the scan.
                    if (wr != null) {
                        for (int l = 0; l < wr.length; l++) {
                            if (wr[l].trim().equals(betszu[k].trim())) {
                                UiTool.changeTxtColor(content,
                                        R.color.query_detail_jjc_red, context);
                                UiTool.changeTxtColor(contentSp,
                                        R.color.query_detail_jjc_red, context);
                                item.findViewById(R.id.ivZj).setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                    // Only the first cell of each grid row shows the left divider.
                    if (k == j * 3) {
                        item.findViewById(R.id.leftLine).setVisibility(View.VISIBLE);
                    }
                } else {
                    item = new View(context);
                    item.setVisibility(View.INVISIBLE);
                }
                temp.addView(item, lp2);

            }
            betView.addView(temp, lp);
        }
    }

    private void bindCaiguoValue(Vector<String> v, View view) {
        TextView txtCaiguo = (TextView) view.findViewById(R.id.txtCaiguo);
        String rqk = "";
        // Unlike the grid, the result line gets no "--" prefix when position 6 is empty.
        if (v.size() > 6
                && StringTool.isNotNull(v.get(6))
                && (gameId.equals("4064") || gameId.equals("4062")))
            rqk = v.get(6);
        String caiguo = "";
        String caiguoValue = "";
        // Non-empty result entries are joined with commas, so "3,,1" becomes "3,1".
        if (StringTool.isNotNull(v.get(8))) {
            String[] wrs = v.get(8).split(",");
            for (int m = 0; m < wrs.length; m++) {
                if (StringTool.isNotNull(wrs[m]))
                    if (m == 0)
                        caiguoValue += wrs[m];
                    else
                        caiguoValue += "," + wrs[m];
            }

        }
        // With isFuDong the line is always made visible: a canceled match shows "*" plus position
        // 12 when present, a known result shows its odds or a waiting note, and no result shows a
        // waiting-for-bonus text.
        if (isFuDong(detailBean.playTypeId, gameId)) {
            txtCaiguo.setVisibility(View.VISIBLE);
            if (isCancleGame(v.get(4))) {
                if (v.size() > 12)
                    caiguo = "彩果：*"
                            + "(" + v.get(12)
                            + ")";
            } else if (StringTool.isNotNull(caiguoValue)
                    && !"null".equals(caiguoValue)) {
                // Bjdc and 470 results omit the position 6 prefix.
                caiguo = "彩果："
                        + ((LotteryTypeTool.isBjdc(gameId) || "470".equals(gameId)) ? ""
                                : rqk)
                        + caiguoValue;
                if (v.size() > 12 && StringTool.isNotNull(v.get(12))) {
                    caiguo += "(" + v.get(12)
                            + ")";
                } else {
                    caiguo += "(赔率等待官方公告)";
                }

            } else{
                caiguo="奖金：等待官方公告";
                txtCaiguo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else if (isCancleGame(v.get(4))) {
            // Without isFuDong a canceled match shows "*"; a match with neither a cancel nor a
            // result keeps an empty text and its visibility unchanged.
            txtCaiguo.setVisibility(View.VISIBLE);
            caiguo = "彩果：*";
        } else if (StringTool.isNotNull(caiguoValue)
                && !"null".equals(caiguoValue)) {
            txtCaiguo.setVisibility(View.VISIBLE);
            caiguo = "彩果：" + rqk + caiguoValue;
        }
        // Uses the same character-class test as bindBetContent; dxf holds the value that method
        // last set.
        if (gameId.equals("4065"))
            if (caiguo.matches(".*[大分,小分].*")) {
                caiguo = caiguo.replace("大分", dxf + "大分");
                caiguo = caiguo.replace("小分", dxf + "小分");
            }
        txtCaiguo.setText(caiguo);
    }

    public void setListener() {
        view.findViewById(R.id.showDetail).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (detailBean == null || detailBean == null)
                            return;
                        String[][] values = new String[3][2];
                        values[0][0] = "planNo";
                        values[0][1] = detailBean.planNo;
                        values[1][0] = "orderNo";
                        values[1][1] = detailBean.orderNo;
                        values[2][0] = "type";
                        values[2][1] = "hhtz";
                        // The detail page is opened in the web view screen, with the order and
                        // plan numbers as query parameters.
                        String url = AcpConfig.S_serverURL
                                + "/transfer/wapPlanContent.do?orderNo="
                                + detailBean.orderNo + "&planNo="
                                + detailBean.planNo;
                        // context is cast to Activity, so this view must be created with an
                        // Activity context.
                        ActivityTool.toWebviewUI((Activity) context, null,
                                new String[][] {
                                        { "uiName", "方案详情"},
                                        { "url", url } });
                    }
                });
    }
}
