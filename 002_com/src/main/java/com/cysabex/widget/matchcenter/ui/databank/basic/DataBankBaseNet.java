/*
 * Fetches a URL through a NetConnect queue, parses the JSON reply into an instance of the
 * subclass's type argument, and hands that instance to a listener. loadData reads T from the
 * concrete subclass's generic superclass and queues a NetParam whose handler is the inner
 * NetHandler. When a response bean arrives, the handler parses respMesg with that type and calls
 * onSuccessListener. loadData needs a subclass that fixes T, because the ParameterizedType cast
 * fails on a raw superclass.
 */
package com.cysabex.widget.matchcenter.ui.databank.basic;

import android.content.Context;
import android.os.Handler;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class DataBankBaseNet<T> {
    private Context mContextData;
    private NetConnect mNetConnect;
    private OnNetConnectListener<T> mOnNetConnectListener;

    private Handler mNetHandler;
    private Type mType;

    public interface OnNetConnectListener<T> {
        public void onSuccessListener(T t);
    }

    public DataBankBaseNet(Context contextData, NetConnect netConnect, OnNetConnectListener<T> onNetConnectListener) {
        mContextData = contextData;
        mNetConnect = netConnect;
        mOnNetConnectListener = onNetConnectListener;
        mNetHandler = new NetHandler(mContextData);
    }

    /**
     * 加载数据
     *
     * @param ecnodeUrl
     */
    public void loadData(String ecnodeUrl) {
        //获取当前Class的类型分布
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        // With no NetConnect nothing is queued, so the listener is never called.
        if (mNetConnect != null) {
            NetParam param = new NetParam(mContextData, ecnodeUrl, null, mNetHandler, 0);
            mNetConnect.addNet(param);
        }
    }

    private class NetHandler extends BaseNetHandler {

        public NetHandler(Context context) {
            super(context);
        }

        @Override
        public void handleFirst() {

        }

        @Override
        public void handleBean(int returnCode, BaseBean baseBean) {
            // Parsing uses mType as set by loadData, so a response that arrives before loadData
            // has run would have no type to parse with.
            String resStr = baseBean.respMesg;
            //解析JSON并返回对应的泛型类型实例
            T mBaseData = JSON.parseObject(resStr, mType, new Feature[0]);
            mOnNetConnectListener.onSuccessListener(mBaseData);
        }
    }
}
