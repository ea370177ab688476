/*
 * Fetches advertising and pop-up image lists from the server and hands the result to a
 * DownloadImageCallback. Each request builds a URL, creates a Handler bound to the calling
 * thread's Looper, and queues a NetParam with what code 1 on the shared HttpParamTool connection;
 * that Handler then receives the response. getAdImagesList and getExitDialogImg pass no parser and
 * parse the raw respMesg JSON into an AdImgListBean themselves. Both getImagesList overloads pass
 * an AdImgListParser and forward the bean only when its respCode is "0000". Nothing is delivered
 * when the callback is null.
 */
package com.velteren.common.util.image;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AdImgListBean;
import com.velteren.common.domain.AdImgListParser;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

/**
 * 文件下载分析
 */
public class DownloadImage{

    /**
     * Used with AcpConfig.S_serverScoreURL in getJsonImageUrls, while G_ggURL and
     * G_queryclientTips are appended to AcpConfig.S_serverURL.
     */
    public static final String G_adImageURL = "/support/billUrl.do";
    public static final String G_ggURL="/push/billUrl.do";//广告图
    /**
     * Ends in "?", so the "&type=" that getExitDialogImg appends yields
     * "queryclientTips.do?&type=...".
     */
    public static final String G_queryclientTips = "/support/queryclientTips.do?"; //弹窗图
    	 
	 /**
	  * The place string given to each request comes back unchanged, so one callback can tell
	  * several requests apart.
	  */
	 public interface DownloadImageCallback{
		 public void onGetGgList(AdImgListBean imgBean,String place);
	 }

	public static void getAdImagesList(Context context,final String place,String id,final DownloadImageCallback callBack) {

		// The no-argument Handler uses the Looper of the thread calling this method, so that
		// thread needs one, and onGetGgList runs there.
		Handler han = new Handler() {

			@Override
			public void handleMessage(Message mess) {

				if (callBack != null) {

					switch (mess.what) {

					// 1 matches the what code given to NetParam below; other codes are ignored.
					case 1:

						try {

							// 如果不为空,那么说明加载成功

							BaseBean base = (BaseBean) mess.obj;

							// Delivered even when respMesg is empty or has no billList, so the
							// callback may receive a bean with no items.
							AdImgListBean imgBean = new AdImgListBean();

							if (StringTool.isNotNull(base.respMesg)) {

								JSONArray billList = JSONObject
										.parseObject(base.respMesg).getJSONArray(
												"billList");

								for (int i = 0; billList != null
										&& i < billList.size(); i++) {

									AdImgListBean.AdImgBean adImgBean = imgBean.new AdImgBean();

									JSONObject object = (JSONObject) billList
											.get(i);

									// getInteger yields null for a missing key, and String.valueOf
									// then stores the text "null".
									adImgBean.billId = String
											.valueOf(object
													.getInteger("billId"));

									adImgBean.pigUrl = object
											.getString("pigUrl");

									adImgBean.actionUrl = object
											.getString("actionUrl");

									adImgBean.title = object
											.getString("title");

									adImgBean.content = object
											.getString("content");

									adImgBean.pigSize = object
											.getString("pigSize");

									// Read from the key spelled "reponseType".
									adImgBean.actionType = object
											.getString("reponseType");

									imgBean.addBeanToList(adImgBean);

								}

							}

							callBack.onGetGgList(imgBean, place);

						} catch (Exception e) {
							e.printStackTrace();
						}

						break;

					}

				}

			}

		};
        
        String url = getJsonImageUrls(place, id);

        DebugLog.logInfo("广告图url: " + url);

        // No parser is given, so the message object is cast to BaseBean and its respMesg is parsed
        // above as raw JSON.
        NetParam netParam = new NetParam(context,url,null, han, 1);

        HttpParamTool.getNetConnet().addNet(netParam);         
	}
	
    /**
     * 获取json请求url
     *
     * @return
     * @param idString
     * @param place
     */
    public static String getJsonImageUrls(String place, String idString) {
        // place wins over idString: place "home" with id "5" sends only place=home. If both are
        // empty, null is returned and the caller queues it as is.
        HashMap<String, String> vars = new HashMap<>();
        if (StringTool.isNotNull(place)) {
            vars.put("place", place);
        } else if (StringTool.isNotNull(idString)) {
            vars.put("billId", idString);
        } else {
            return null;
        }
        return HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL + G_adImageURL,
                vars);
    }	
	 
	 /**
	  * Same as the five-argument overload with method 0, so the URL carries scrSize.
	  */
	 public static void getImagesList(Context context,final String place,String id, 
			 final DownloadImageCallback callBack) {

		 Handler han = new Handler() {

			 @Override 	
			 public void handleMessage(Message mess) {	

				 if (callBack != null) {	

					 switch (mess.what) {

					 case 1:

						 // 如果不为空,那么说明加载成功
						 
						 AdImgListBean ltBean = (AdImgListBean) mess.obj;

						 // A null bean or any other respCode is dropped without a callback; the
						 // comparison ignores case.
						 if ((ltBean != null)
								 && ( "0000".equalsIgnoreCase(ltBean.respCode) )) {
							 callBack.onGetGgList(ltBean, place);
						 }

						 break;
					 }
				 }
			 }
		 };

		 String url = getImageUrls(place, id, 0);   //广告图

		 NetParam netParam = new NetParam(context, url,new AdImgListParser(),han, 1);

		 HttpParamTool.getNetConnet().addNet(netParam);

	 }
	 
	 public static void getImagesList(Context context,final String place,String id, 
			 final DownloadImageCallback callBack, int method) {

		 Handler han = new Handler() {

			 @Override 	
			 public void handleMessage(Message mess) {	

				 if (callBack != null) {	

					 switch (mess.what) {

					 case 1:

						 // 如果不为空,那么说明加载成功
						 
						 AdImgListBean ltBean = (AdImgListBean) mess.obj;

						 if ((ltBean != null)
								 && ( "0000".equalsIgnoreCase(ltBean.respCode) )) {
							 callBack.onGetGgList(ltBean, place);
						 }

						 break;
					 }
				 }
			 }
		 };

		 // method 1 sends only place; any other value also adds scrSize.
		 String url = getImageUrls(place, id, method);   //广告图

		 NetParam netParam = new NetParam(context, url,new AdImgListParser(),han, 1);

		 HttpParamTool.getNetConnet().addNet(netParam);

	 }

	 public static void getExitDialogImg(Context context,final String place,String id, 
			 final DownloadImageCallback callBack) {

		 Handler han = new Handler() {

			 @Override 	
			 public void handleMessage(Message mess) {	

				 if (callBack != null) {	

					 switch (mess.what) {

					 case 1:

						 // Any exception here is only printed, so a malformed
						 // response means the callback is never called.
						 try {

							 // 如果不为空,那么说明加载成功

							 BaseBean base = (BaseBean) mess.obj;

							 AdImgListBean imgBean = new AdImgListBean();

							 if (StringTool.isNotNull(base.respMesg)) {

								 JSONArray clientTipsList = JSONObject
										 .parseObject(base.respMesg).getJSONArray(
												 "clientTipsList");

								 // Each entry overwrites the same two fields, so with several
								 // entries only the last entry's first style reaches the callback.
								 for (int i = 0; clientTipsList != null && i < clientTipsList.size(); i++) {

									 JSONObject object = (JSONObject) clientTipsList
											 .get(i);

									 JSONObject wcontent=object.getJSONObject("wcontent");

									 JSONArray tipsStyles = wcontent.getJSONArray("tipsStyles");

									 JSONObject style = (JSONObject) tipsStyles.get(0);

									 imgBean.pigUrl = style
											 .getString("pic");

									 imgBean.actionUrl = style
											 .getString("picLink");

								 }

							 }

							 callBack.onGetGgList(imgBean, place);

						 } catch (Exception e) {
							 e.printStackTrace();
						 }

						 break;
					 }
				 }
			 }
		 };

		 String url = AcpConfig.S_serverURL + G_queryclientTips+ "&type="+place;   //广告图

		 NetParam netParam = new NetParam(context, 
				 HttpParamTool.getResultUrl(url, 3),
				 null,han, 1);

		 HttpParamTool.getNetConnet().addNet(netParam);


	 }
	 
	 public static String getImageUrls(String place,String idString, int method) {
		 
		 StringBuilder url = new StringBuilder();

		 url.append(AcpConfig.S_serverURL + G_ggURL);

		 // Tested only for null, so an empty place still takes this branch and sends "place=".
		 if (null != place) {
			 if ((method == 1) ) {
				 		url.append("&place=" + place);

			 } else {

				 // Defaults to 480x800 and switches to 720x1280 only when the screen is at least
				 // 600 wide and 800 tall.
				 int width = 480, height = 800;

				 if (AcpConfig.S_scrWidth >= 600 && AcpConfig.S_scrHeight >= 800) {
					 width = 720;
					 height = 1280;
				 } 

				 // width and height are joined as text after a String, giving for instance
				 // "&scrSize=7201280", with neither a sum nor a separator.
				 url.append("&place=" + place + "&scrSize=" + width + height);

			 }

		 } else {
			 // With place null, idString is appended as is, so a null id produces "billId=null".
			 url.append("&billId=" + idString);
		 }

		 return HttpParamTool.getResultUrl(url.toString(), 0);


	 }

}
