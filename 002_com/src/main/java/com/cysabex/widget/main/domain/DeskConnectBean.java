package com.cysabex.widget.main.domain;

import android.content.Context;
import android.os.Handler;

import com.velteren.common.util.xml.BaseHandler;

/**
 * The Class DeskConnectBean.
 */
public class DeskConnectBean
{
   
   /** The url. */
   public String url;
   
   /** The xml parser. */
   public BaseHandler xmlParser;
   
   /** The msg handler. */
   public Handler msgHandler;
   
   /** The msg code. */
   public int msgCode;
   
   /** The connect count. */
   public int connectCount = 0;
   
   /**
    * Starts false, and nothing in this class sets it.
    */
   public boolean isGetData = false;
   
   public Context context;
   
   /**
    * Instantiates a new desk connect bean.
    *
    * @param context the context
    * @param url the url
    * @param xmlParser the xml parser
    * @param msgHandler the msg handler
    * @param msgCode the msg code
    * @param connectCount the connect count
    */
   public DeskConnectBean(Context context, String url, BaseHandler xmlParser, Handler msgHandler, int msgCode, int connectCount)
   {
      // Stores every argument as given. Context, parser and handler are shared references, not
      // copies.
      this.context = context;
      this.url = url;
      this.xmlParser = xmlParser;
      this.msgHandler = msgHandler;
      this.msgCode = msgCode;
      // The only constructor always sets connectCount, so the field's initial 0 is always replaced
      // by the caller's value.
      this.connectCount = connectCount;
   }

}
