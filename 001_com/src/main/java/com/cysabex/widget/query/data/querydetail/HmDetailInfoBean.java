/*
 * Holds the detail of one joint-buy plan: string fields for shares, progress and status, an int
 * play flag compared against the SEL_ constants, a single Detail and a list of Detail entries. It
 * also builds the URL that requests the plan's group detail from AcpConfig.S_serverURL and the
 * plan number, passing it with QueryConfig.S_reserveParams to HttpParamTool.getResultUrl. The
 * constructor creates noDetail and contentList, so both start non-null and callers can add to the
 * list at once.
 */
package com.cysabex.widget.query.data.querydetail;

import com.cysabex.widget.query.tool.QueryConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.ArrayList;

/**
 * 查询合买详情
 *
 *
 */
public class HmDetailInfoBean extends BaseBean {

    /**
     * selectType is an int, so these are compared to it directly; its default of 0 matches none of
     * them, not even SEL_TYPE_UNKNOWN (-1).
     */
    public static final int SEL_TPYE_SFC = 3; // 胜负彩
    public static final int SEL_TYPE_JJC = 16; // 玩法标志:竞彩投注
    public static final int SEL_TYPE_UNKNOWN = -1;

    /**
     * These string values equal the field name selectType and the word upload.
     */
    public static final String SELECT_TYPE = "selectType";
    public static final String UPLOAD = "upload";

    public boolean isUpload = false;
    public String  playType;

    public String  privateType; // 方案密度(参见阅读权限)  1;情自定义秘密权限...
    public int     selectType = 0; // 玩法标志
    public String  selectTypeDesc;
    public String  account; // 创建者
    public String  accountFull;
    public String  time; // 创建时间
    public String  game; // 方案所在期
    public String  amount; // 方案金额
    public String  totalPart; // 总份数
    public String  perAmount; // 每份金额
    public String  surplusPart; // 剩余份数
    public String  soldPart; // 已销售份数
    public String  reservePart; // 保底份数
    public String  reserverScore; // 委托分数
    public String  autoCount; // 自动购买份数
    public String  process; // 总进度
    public String  processReserve; // 保底进度
    public String  profit; // 提成
    public String  desc; // 方案宣言
    public String  follower; // 跟单用户
    public String  planStatus; // 方案状态
    public String  hotStatus; // hot

    public String  betType; // 标准投注
    public String  orgAmount; // 原始金额

    public String  joinedPerson; // 参与人总数
    public String  joinEndTime;

    public String  orderNo;
    public String  winStatus;
    public String  planNo; // 方案号码信息
    public String  buyPart; // 购买份数
    public String  multiple; // 倍数
    public String  totalAmount; // 总认购金额

    public String  homeTeam;
    public String  gameId;
    public String  gplanCount;
    public String  issueNo;
    public String  prizeDeduct;
    public String  floatAmount;
    public String  encodeAccount;
    public String  publicType;
    public String  publicTypeId;

    public String  title;
    public String  content;
    public String  betContent;

    public Detail  noDetail;
    public ArrayList<Detail> contentList;

    public HmDetailInfoBean() {
        this.noDetail = new Detail();
        this.contentList = new ArrayList<>();
    }

    /**
     * 获取合买投注方案内详情投注票Bug
     *
     * @param planNo
     *            方案编号
     * @return
     */
    public static String getBugTgItemInfoURL(String planNo) {

        // Example: planNo "P1" gives S_serverURL + "/group/groupdetail.do&planNo=P1" before
        // getResultUrl; a null planNo is appended as the text "null".
        StringBuffer bugTgItemInfoURL = new StringBuffer();
        bugTgItemInfoURL.append(AcpConfig.S_serverURL);
        bugTgItemInfoURL.append("/group/groupdetail.do");
        bugTgItemInfoURL.append("&planNo=");
        bugTgItemInfoURL.append(planNo);

        return HttpParamTool.getResultUrl(bugTgItemInfoURL
                .toString(), QueryConfig.S_reserveParams);
    }
}
