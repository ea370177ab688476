/*
 * Runs four status lookups and routes each reply to its own callback: user status by message, like
 * status of a message, club membership, and member follow status. Each request method stores its
 * callback in a public field, keeps the first Context, and queues a request on queryStatusHandler
 * with its own code. The codes are 0 for user status, 1 for message status, 2 for the club check
 * and 3 for member status. The handler parses the reply with parseStatus and calls the callback
 * that matches the code, and 999 shows a network error toast. Each callback is a single field, so
 * only the latest callback of each kind receives replies.
 */
package com.cysabex.widget.find.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.find.domain.detail.FindQueryStatusBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

/**
 * 查询关注、点赞状态
 */
public class FindQueryStatusTool {
    /**
     * Each callback field is overwritten by its request method and read by the handler case with
     * the matching code.
     */
    public QueryUserStatusCallBack queryUserStatusCallBack;//用户、俱乐部、关注、状态回调
    public QueryMsgStatusCallBack queryMsgStatusCallBack;//留言、点赞回调
    public QuerySnsMemberStatusCallBack querySnsMemberStatusCallBack;//会员状态回调
    public CheckUserClubCallBack mUserClubCallBack;

    /**
     * Set only once, by whichever request runs first, and used for the network error toast.
     */
    public Context mContext;


    /**
     * 检查用户是否加入俱乐部
     *
     * @param context
     * @param netConnect
     * @param clubId
     * @param checkUserClubCallBack
     */
    public void checkUserClub(Context context, NetConnect netConnect, long clubId, CheckUserClubCallBack checkUserClubCallBack) {
        // Overwrites any earlier club callback, so a club check still pending will report to this
        // newer one.
        mUserClubCallBack = checkUserClubCallBack;
        if (mContext == null) {
            mContext = context;
        }
        //请求地址
        String url = FindUrlTool.getCheckUserClubURL(clubId);
        // Code 2 selects the club membership case, which passes only the response's status flag to
        // checkSuccess.
        NetParam netParam = new NetParam(context, url, null, queryStatusHandler, 2);
        //添加到队列
        netConnect.addNet(netParam);
    }


    /**
     * 根据msgID查询用户状态
     *
     * @param context
     * @param netConnect
     * @param clubId
     * @param msgId
     * @param queryStatusCallBack
     */
    public void queryUserStatusByMsg(Context context, NetConnect netConnect, long clubId, long msgId, QueryUserStatusCallBack queryStatusCallBack) {
        //回调
        queryUserStatusCallBack = queryStatusCallBack;

        if (mContext == null) {
            mContext = context;
        }

        //请求地址
        String url = FindUrlTool.getQueryUserStatusByMsgURL(clubId, msgId);
        // Code 0 selects the user status case, which passes the whole parsed bean on success.
        NetParam netParam = new NetParam(context, url, null, queryStatusHandler, 0);
        //添加到新建的队列
        NetConnect netConnect1 = new NetConnect();
        netConnect1.addNet(netParam);
    }

    /**
     * 根据msgID查询留言点赞状态
     */
    public void queryMsgStatus(Context context, NetConnect netConnect, long msgId, QueryMsgStatusCallBack queryMsgStatusCallBack) {
        this.queryMsgStatusCallBack = queryMsgStatusCallBack;

        if (mContext == null) {
            mContext = context;
        }

        //请求地址
        String url = FindUrlTool.getQueryMsgStatusURL(msgId);
        // Code 1 selects the message status case.
        NetParam netParam = new NetParam(context, url, null, queryStatusHandler, 1);
        //添加到队列
        netConnect.addNet(netParam);
    }

    /**
     * 根据watchId查询会员关注状态
     *
     * @param context
     * @param netConnect
     * @param watchId
     */
    public void querySnsMemberStatus(Context context, NetConnect netConnect, long watchId, QuerySnsMemberStatusCallBack querySnsMemberStatusCallBack) {
        this.querySnsMemberStatusCallBack = querySnsMemberStatusCallBack;
        if (mContext == null) {
            mContext = context;
        }
        String url = FindUrlTool.getQuerySnsMemberStatusURL(watchId);
        // Code 3 selects the member status case, which passes only the nested memberStatus on
        // success.
        NetParam netParam = new NetParam(context, url, null, queryStatusHandler, 3);
        //添加到队列
        netConnect.addNet(netParam);
    }

    //消息回调
    private Handler queryStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: //用户查询状态回调
                    if (msg.obj != null) {
                        BaseBean baseBean = (BaseBean) msg.obj;
                        String jsonStr = baseBean.getRespMesg();
                        // parseStatus returns null for unparsable JSON or a missing ro, so this
                        // one null check covers empty, bad and incomplete replies before ro is
                        // read.
                        FindQueryStatusBean findQueryStatusBean = StringTool.isNotNull(jsonStr) ? parseStatus(jsonStr) : null;
                        if (findQueryStatusBean != null) {
                            if ("0000".equals(findQueryStatusBean.ro.respCode)) {
                                queryUserStatusCallBack.queryUserStatusSuccess(findQueryStatusBean);
                            } else {
                                queryUserStatusCallBack.queryUserStatusFail(findQueryStatusBean.ro.respMesg);
                            }
                        } else {
                            queryUserStatusCallBack.queryUserStatusFail("");
                        }
                    } else {
                        queryUserStatusCallBack.queryUserStatusFail("");
                    }
                    break;
                case 1://查询留言点赞状态
                    if (msg.obj != null) {
                        BaseBean baseBean = (BaseBean) msg.obj;
                        String jsonStr = baseBean.getRespMesg();
                        FindQueryStatusBean findQueryStatusBean = StringTool.isNotNull(jsonStr) ? parseStatus(jsonStr) : null;
                        if (findQueryStatusBean != null) {
                            if ("0000".equals(findQueryStatusBean.ro.respCode)) {
                                queryMsgStatusCallBack.queryMsgStatusSuccess(findQueryStatusBean);
                            } else if ("9999".equals(findQueryStatusBean.ro.respCode)) {
                                queryMsgStatusCallBack.queryMsgStatusFail(findQueryStatusBean.ro.respMesg);
                            }
                        } else {
                            queryMsgStatusCallBack.queryMsgStatusFail("");
                        }
                    } else {
                        queryMsgStatusCallBack.queryMsgStatusFail("");
                    }
                    break;
                case 2: //检查用户是否为俱乐部会员
                    if (msg.obj != null) {
                        BaseBean baseBean = (BaseBean) msg.obj;
                        String jsonStr = baseBean.getRespMesg();
                        FindQueryStatusBean findQueryStatusBean = StringTool.isNotNull(jsonStr) ? parseStatus(jsonStr) : null;
                        if (findQueryStatusBean != null) {
                            if ("0000".equals(findQueryStatusBean.ro.respCode)) {
                                // checkSuccess gets only the boolean status, not the full
                                // response.
                                mUserClubCallBack.checkSuccess(findQueryStatusBean.status);
                            } else if ("9999".equals(findQueryStatusBean.ro.respCode)) {
                                mUserClubCallBack.checkFail(findQueryStatusBean.ro.respMesg);
                            }
                        } else {
                            mUserClubCallBack.checkFail("");
                        }
                    } else {
                        mUserClubCallBack.checkFail("");
                    }
                    break;
                case 3: //会员状态查询
                    if (msg.obj != null) {
                        BaseBean baseBean = (BaseBean) msg.obj;
                        String jsonStr = baseBean.getRespMesg();
                        FindQueryStatusBean findQueryStatusBean = StringTool.isNotNull(jsonStr) ? parseStatus(jsonStr) : null;
                        if (findQueryStatusBean != null) {
                            if ("0000".equals(findQueryStatusBean.ro.respCode)) {
                                querySnsMemberStatusCallBack.querySnsMemberStatusSuccess(findQueryStatusBean.memberStatus);
                            } else if ("9999".equals(findQueryStatusBean.ro.respCode)) {
                                querySnsMemberStatusCallBack.querySnsMemberStatusFail(findQueryStatusBean.ro.respMesg);
                            }
                        } else {
                            querySnsMemberStatusCallBack.querySnsMemberStatusFail("");
                        }
                    } else {
                        querySnsMemberStatusCallBack.querySnsMemberStatusFail("");
                    }
                    break;
                // A network error shows a toast with the stored Context and calls no callback.
                case 999:
                    UiTool.DisplayToast(mContext, "网络连接错误");
                    break;
            }
        }
    };

    /**
     * Turns a thrown parse error, a null result or a missing ro into null, so callers can read ro
     * without checking it again. fastjson parse errors are runtime exceptions, so they are caught
     * here.
     */
    private static FindQueryStatusBean parseStatus(String jsonStr) {
        try {
            FindQueryStatusBean bean = JSON.parseObject(jsonStr, FindQueryStatusBean.class);
            return bean != null && bean.ro != null ? bean : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 检查用户是否是俱乐部会员
     */
    public interface CheckUserClubCallBack {
        /**
         * Called only when the response code is "0000", with the status value from the response.
         */
        void checkSuccess(boolean mesg);

        void checkFail(String mesg);
    }

    /**
     * 根据msgID查询用户、俱乐部、关注
     */
    public interface QueryUserStatusCallBack {
        void queryUserStatusSuccess(FindQueryStatusBean findQueryStatusBean);

        void queryUserStatusFail(String mesg);
    }

    /**
     * 根据msgID查询留言状态回调
     */
    public interface QueryMsgStatusCallBack {
        void queryMsgStatusSuccess(FindQueryStatusBean findQueryStatusBean);

        void queryMsgStatusFail(String mesg);
    }

    /**
     * 会员状态查询
     */
    public interface QuerySnsMemberStatusCallBack {
        /**
         * Receives only the nested MemberStatusBean, not the full response.
         */
        void querySnsMemberStatusSuccess(FindQueryStatusBean.MemberStatusBean memberStatusBean);

        void querySnsMemberStatusFail(String mesg);
    }
}
