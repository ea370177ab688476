/*
 * Decides whether to send a periodic client report to the server, using a remotely fetched config
 * and a private SharedPreferences file named "activation". activationToTxt sets up the preferences
 * and, unless this process has already fetched the config, requests it; handler case 0 stores the
 * returned interval, server time and on/off flag in static fields and calls judgeActivation.
 * judgeActivation records the first server date it sees and, once enough days have passed, sends
 * the report, whose success is counted in handler case 1. sp is only assigned in activationToTxt,
 * so that method must run on an instance before judgeActivation uses sp.
 */
package com.velteren.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivationTool {

	private SharedPreferences sp;

	private Context context;

	/**
	 * Query path appended to AcpConfig.S_serverURL when the report URL is built in
	 * judgeActivation.
	 */
	private static final String G_activationUrl = "/support/clientBrush.do?";

	/**
	 * These three fields are static, so the last config response is shared by all instances and
	 * reused by activationToTxt once AcpConfig.S_isJudgeActivation is set.
	 */
	private static String day;

	private static String time;

	private static String isClientBr;

	public Handler activationHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {

				// what 0 matches the tag passed to NetParam for the config request in
				// activationToTxt.
				case 0:
					ActivationBean bean = (ActivationBean) msg.obj;
					if (bean != null && "0000".equals(bean.getRespCode())) {
						day = bean.getClientBrTime();
						time = bean.getTime();
						isClientBr = bean.getIsClientBr();
						if (StringTool.isNotNull(isClientBr)) {
							AcpConfig.S_isJudgeActivation = true;
							judgeActivation(day, time, isClientBr);
						}
					}
					break;

				// what 1 matches the tag passed for the report request in judgeActivation; each
				// "0000" response adds one to activationCount.
				case 1:
					BaseBean baseBean = (BaseBean) msg.obj;
					if (baseBean != null && "0000".equals(baseBean.getRespCode())) {
						int activationCount = sp.getInt("activationCount", 0);
						activationCount++;
						SharedPreferences.Editor editor = sp.edit();
						// The count reaches 4 on the fourth successful report, which sets the done
						// flag and stops further attempts.
						if (activationCount > 3) {
							editor.putBoolean("isActivation", true);
						}
						editor.putInt("activationCount", activationCount);
						editor.commit();
					}

					break;
			}
		}
	};

	public ActivationTool(Context context) {
		this.context = context;
	}

	public void activationToTxt() {
		String url = ActivationBean.getActivationURL(AcpConfig.S_softVersion, AcpConfig.S_android);
		sp = context.getSharedPreferences("activation", Context.MODE_PRIVATE);
		if (!AcpConfig.S_isJudgeActivation) {
			boolean isActivation = false;
			// Reporting counts as finished only when both a first date and the done flag are
			// stored.
			if (sp.getString("time", null) != null && true == sp.getBoolean("isActivation", false)) {
				isActivation = true;
			}
			if (!isActivation) {
				int activationCount = sp.getInt("activationCount", 0);
				if (activationCount <= 3) {
					ActivationParser parser = new ActivationParser();
					NetParam param = new NetParam(context, url, parser, activationHandler, 0);
					NetConnect connect = new NetConnect();
					connect.addNet(param);
				}
			}
		}
		if (AcpConfig.S_isJudgeActivation) {
			judgeActivation(day, time, isClientBr);
		}
	}

	/**
	 *
	 * @param day
	 *            每次鲨报上传文件的间隔天数
	 * @param time
	 *            服务器返回的当前时间
	 * @param isClientBr
	 *            是否开启鲨报功能
	 */
	public void judgeActivation(String day, String time, String isClientBr) {
		// Defaults to 1, so a missing flag disables reporting; only a value of "0" enables it.
		int is_ClientBr = 1;
		if (StringTool.isNotNull(isClientBr)) {
			is_ClientBr = Integer.valueOf(isClientBr);
		}
		if (StringTool.isNotNull(time) && is_ClientBr == 0) {
			// 判断间隔天数和连接次数，满足条件则提交数据。
			int intday = Integer.MAX_VALUE;
			if (StringTool.isNotNull(day)) {
				intday = Integer.valueOf(day);
			}

			// Keeps the first ten characters, the length of a yyyy/MM/dd string, so stringToDate
			// can parse it.
			time = time.substring(0, 10);
			// The first server date is stored once and becomes the fixed start point for the day
			// count.
			if (sp.getString("time", null) == null) {
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("time", time);
				editor.putBoolean("isActivation", false);
				editor.putInt("activationCount", 0);
				editor.commit();
			}
			boolean isActivation = false;
			isActivation = sp.getBoolean("isActivation", false);
			if (!isActivation) {
				String time1 = sp.getString("time", null);
				Date date1 = stringToDate(time1);
				Date date2 = stringToDate(time);
				int activationCount = sp.getInt("activationCount", 0);// 计算连接数
				// 距首次记录的天数达到间隔天数时上传数据
				int c_day = (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
				// Example: dates three days apart give 259,200,000 ms / 86,400,000 = 3, so an
				// interval of "3" sends the report while the count is 3 or less; with no interval
				// the limit stays at Integer.MAX_VALUE.
				if (c_day >= intday && activationCount <= 3) {
					String url = HttpParamTool.getResultUrl(
							AcpConfig.S_serverURL + G_activationUrl + "contentDesc=" + time1 + "-" + intday, 0);
					ActivationParser parser = new ActivationParser();
					NetParam param = new NetParam(context, url, parser, activationHandler, 1);
					NetConnect connect = new NetConnect();
					connect.addNet(param);
				}
			}
		}
	}

	public static Date stringToDate(String strTime) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		Date date = null;
		try {
			// On a parse failure the trace is printed and null is returned.
			date = formatter.parse(strTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
}
