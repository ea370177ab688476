/*
 * Collects the followers of a group-buy plan and builds the URL for the follow-order query. Each
 * FolloerBean is created through an enclosing BuyTgPeopleListBean and appended with addFolloers.
 * getFolloers returns the records in insertion order. The uppercase fields hold literal key
 * strings only, and no method shown reads them.
 */
package com.cysabex.widget.bethm.data;

import com.cysabex.widget.bethm.config.HmConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

public class BuyTgPeopleListBean extends BaseBean{
    
    public String ITEM = "item";
    public String TIME = "time";  //认购时间
    public String PART = "part";  //认购份数
    public String AMOUNT = "amount";  //认购金额
    public String ORDERSTATUS = "orderStatus";  //1 成功 2撤单
    public String BUYTYPE = "buyType"; //购买类型 1认购 2保底 3追号
    public String ACCOUNT = "account"; //用户
    public String POSTAXPRIZE = "postaxprize"; //税后中奖金额
    public String FOLLOWTYPE = "followType";//合买说明
    /**
     * 跟买人员
     */
    private Vector<FolloerBean> peopleList = new Vector<FolloerBean>();
    
    /**
     * 添加跟买人员<item>
     */
    public void addFolloers(FolloerBean iFolloerBean){
        // Appends without checking for duplicates or null; each call grows the Vector by one
        // element.
        peopleList.add(iFolloerBean);
    }
    
    /**
     * 取跟买人员
     */
    public Vector<FolloerBean> getFolloers(){
        // Returns the backing Vector itself, so changes made through it are seen by this bean.
        return peopleList;
    }
    
    /**
     * 合买跟单查询url接口
     * 
     * @param iWinStatus
     * @param iPn
     * @param iPs
     * @param iSession
     * 
     */
    public  static String getHeMai_genDanURL(String iWinStatus, int iPn,int iPs,String iSession){
        // Here page number and size are ints, appended as decimal text, so pn 2 and ps 20 give "2"
        // and "20". The query type is fixed to the literal "-1". The date interval is the fourth
        // element of HmConfig.G_tranDate, so that array needs at least four entries or an
        // ArrayIndexOutOfBoundsException is thrown.
        StringBuffer getHeMai_genDanURL=new StringBuffer();
        getHeMai_genDanURL.append(AcpConfig.S_serverURL);
        getHeMai_genDanURL.append(HmConfig.G_hemai_gendan_chaxun);
        getHeMai_genDanURL.append(HmConfig.G_winStatus);
        getHeMai_genDanURL.append(iWinStatus);
        getHeMai_genDanURL.append(HmConfig.G_pn);
        getHeMai_genDanURL.append(iPn);
        getHeMai_genDanURL.append(HmConfig.G_ps);
        getHeMai_genDanURL.append(iPs);
        getHeMai_genDanURL.append(HmConfig.G_queryType);
        getHeMai_genDanURL.append("-1");
        getHeMai_genDanURL.append(HmConfig.G_dateInterval);
        getHeMai_genDanURL.append(HmConfig.G_tranDate[3]);
        return HttpParamTool.getResultUrl(getHeMai_genDanURL.toString(), 0);
    }
    
    /**
     * Non-static inner class, so instances need an enclosing BuyTgPeopleListBean; its fields are
     * public and the setters and getters below read and write those same fields.
     */
    public class FolloerBean{
        public String followType; //合买说明
        public String postaxprize;
        public String time; //认购时间
        public String part;  //认购份数
        public String amount;  //认购金额
        public String orderStatus;  //1 成功 2撤单
        public String buytype;//购买类型 1认购 2保底 3追号
        public String account; //用户

        public String getFollowType()
        {
            return followType;
        }

        public void setFollowType(String followType)
        {
            this.followType = followType;
        }

        public String getPostaxprize()
        {
            return postaxprize;
        }

        public void setPostaxprize(String postaxprize)
        {
            this.postaxprize = postaxprize;
        }

        public  void setTime(String iTime){
            time = iTime;
        }
        public  String getTime(){
            return time;
        }
        public  void setPart(String iPart){
            part = iPart;
        }
        public  String getPart(){
            return part;
        }
        public  void setAmount(String iAmount){
            amount = iAmount;
        }
        public  String getAmount(){
            return amount;
        }
        public  void setOrderStatus(String iOrderStatus){
            orderStatus = iOrderStatus;
        }
        public  String getOrderStatus(){
            return orderStatus;
        }
        /**
         * Writes the field buytype with a lowercase t, while the outer constant BUYTYPE holds the
         * text "buyType".
         */
        public  void setBuyType(String iBuyType){
            buytype = iBuyType;
        }
        public  String getBuyType(){
            return buytype;
        }
        public  void setAccount(String iAccount){
            account = iAccount;
        }
        public  String getAccount(){
            return account;
        }
    }
}
