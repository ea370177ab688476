/*
 * Routes network replies for team and match detail pages to the UI Handler, with the result code
 * picking the fastjson target. Code 1 is the team schedule, 2 history, 3 profile, 4 match
 * schedule, 5 league table, 6 cup table and 9 a plain BaseBean; any other code sends a null obj.
 * Unlike the player handler, a single try covers every parse, so a malformed body becomes the
 * empty message 999 and the result code is not passed on. handleFirst posts 9, the same value that
 * the BaseBean case uses as what.
 */
package com.cysabex.widget.matchcenter.module.databank.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankCupScoreBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankLeagueScoreBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankMatchScheduleBean;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamHisMatchBean;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamIntelBean;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamScheduleBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

/**
 * 描述: 数据大全处理球队Handler
 */

public class DatabankTeamDetailHandler extends BaseNetHandler {

	/**
	 * UI索引控制Handler
	 */
	private Handler teamDetailUIHandler;

	public DatabankTeamDetailHandler(Context context, Handler praHandler) {
		super(context);
		teamDetailUIHandler = praHandler;
	}

	@Override
	public void handleBean(int resultCode, BaseBean baseBean) {
		String msg = baseBean.respMesg;
		// Logs the whole raw body of every reply before parsing it.
		DebugLog.logInfo("Team Detail Msg", "----------" + msg + "----------");
		Message respMesg = new Message();

		try {
			switch (resultCode) {
			// 球队赛程
			case 1:
				DatabankTeamScheduleBean schBean = JSON.parseObject(msg, DatabankTeamScheduleBean.class);
				respMesg.obj = schBean;
				break;
			// 球队历史战绩
			case 2:
				DatabankTeamHisMatchBean hismatchBean = JSON.parseObject(msg, DatabankTeamHisMatchBean.class);
				respMesg.obj = hismatchBean;
				break;
			// 球队资料
			case 3:
				DatabankTeamIntelBean intelBean = JSON.parseObject(msg, DatabankTeamIntelBean.class);
				respMesg.obj = intelBean;
				break;
			// 近期赛程
			case 4:
				DatabankMatchScheduleBean mschBean = JSON.parseObject(msg, DatabankMatchScheduleBean.class);
				respMesg.obj = mschBean;
				break;
			// 联赛积分榜
			case 5:
				DatabankLeagueScoreBean leagueScoreBean = JSON.parseObject(msg, DatabankLeagueScoreBean.class);
				respMesg.obj = leagueScoreBean;
				break;
			// 杯赛积分榜
			case 6:
				DatabankCupScoreBean cupScoreBean = JSON.parseObject(msg, DatabankCupScoreBean.class);
				respMesg.obj = cupScoreBean;
				break;
			// Only the common BaseBean fields are parsed. The UI sees what 9 both here and from
			// handleFirst, and can tell the two apart only by obj, which handleFirst leaves null.
			case 9:
				BaseBean commonBean = JSON.parseObject(msg, BaseBean.class);
				respMesg.obj = commonBean;
				break;
			default:
				respMesg.obj = null;
				break;
			}
			respMesg.what = resultCode;
			teamDetailUIHandler.sendMessage(respMesg);

		} catch (Exception e) {
			DebugLog.logInfo("JSON Parse Exception", e.toString());
			// Every parse failure ends here: the exception text is logged and the UI gets 999 with
			// no obj, whatever the result code was.
			teamDetailUIHandler.sendEmptyMessage(999);
		}
	}

	@Override
	public void handleFirst() {
		teamDetailUIHandler.sendEmptyMessage(9);
	}

}
