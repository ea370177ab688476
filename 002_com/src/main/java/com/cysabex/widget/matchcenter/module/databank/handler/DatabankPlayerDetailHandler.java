/*
 * Routes network replies for a player's detail page to the UI Handler, choosing the bean type by
 * result code. Code 0 parses a SeasonAndRoundBean, 1 a PlayerBasicInfoAndRadarDataBean and 2 a
 * PlayerRecentStatBean; any other code sends a null obj. The result code goes into Message.what so
 * the UI side can tell the replies apart, and handleFirst posts the empty message 9.
 */
package com.cysabex.widget.matchcenter.module.databank.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.matchcenter.module.databank.detail.SeasonAndRoundBean;
import com.cysabex.widget.matchcenter.module.databank.detail.player.PlayerBasicInfoAndRadarDataBean;
import com.cysabex.widget.matchcenter.module.databank.detail.player.PlayerRecentStatBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

/**
 * 描述: 数据大全处理球员Handler
 */

public class DatabankPlayerDetailHandler extends BaseNetHandler {

	/**
	 * UI索引控制Handler
	 */
	private Handler playerDetailUIHandler;

	public DatabankPlayerDetailHandler(Context context, Handler praHandler) {
		super(context);
		playerDetailUIHandler = praHandler;
	}

	@Override
	public void handleBean(int resultCode, BaseBean baseBean) {
		String msg = baseBean.respMesg;
		Message respMesg = new Message();

		try {
			switch (resultCode) {
			/** 赛季数 */
			case 0:
				SeasonAndRoundBean seasonRoundBean = null;
				try {
					// Each parse has its own try, so a malformed body still reaches the UI as a
					// message with this code and a null obj, not as 999.
					seasonRoundBean = JSON.parseObject(msg,SeasonAndRoundBean.class);
				} catch (Exception e) {
					e.printStackTrace();

				}
				respMesg.obj = seasonRoundBean;
				break;
			/** 球员基本信息雷达图 */
			case 1:
				PlayerBasicInfoAndRadarDataBean playerBasicRadarBean = null;
				try {
					playerBasicRadarBean = JSON.parseObject(msg,PlayerBasicInfoAndRadarDataBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				respMesg.obj = playerBasicRadarBean;
				break;
			/** 球员近期战绩 */
			case 2:
				PlayerRecentStatBean recentStatBean = null;
				try {
					recentStatBean = JSON.parseObject(msg,PlayerRecentStatBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				respMesg.obj = recentStatBean;
				break;
			default:
				respMesg.obj = null;
				break;
			}
			// what is set after the switch, so every branch, default included, reports the
			// original result code.
			respMesg.what = resultCode;
			playerDetailUIHandler.sendMessage(respMesg);
		} catch (Exception e) {
			// Parse errors never lead here. Only exceptions raised outside the inner parse blocks
			// do.
			playerDetailUIHandler.sendEmptyMessage(999);
		}

	}

	@Override
	public void handleFirst() {
		playerDetailUIHandler.sendEmptyMessage(9);
	}
}
