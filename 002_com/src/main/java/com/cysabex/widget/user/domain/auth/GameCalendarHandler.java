/*
 * SAX handler that fills a GameCalendarListBean from a reply whose calendar element holds JSON.
 * For each month in calendar.months it maps each id in calendar.gameIds to an int array of days.
 * When built with a Context, it also passes the raw text to AlarmScheduler.saveAlarmDate, and if
 * that returns true and the parse succeeds it schedules alarms from the filled bean. startDocument
 * creates the buffer, characters fills it and each end tag clears it; neither characters nor
 * startDocument calls the superclass.
 */
package com.cysabex.widget.user.domain.auth;

import android.content.Context;

import com.cysabex.widget.user.domain.data.GameCalendarListBean;
import com.cysabex.widget.user.ui.usercenter.calendar.alarmhelp.AlarmScheduler;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.xml.BaseHandler;

import java.util.HashMap;

import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * 游戏赛程
 */
public final class GameCalendarHandler extends BaseHandler {
	private Context					context			= null;
	private AlarmScheduler			alarmHelper		= null;
	/** 是否设置过提醒赛日赛程闹铃 */
	private boolean					hasAlarm		= false;
	private GameCalendarListBean	calendar		= new GameCalendarListBean();
	private StringBuilder			textBuffer;

	/**无参构造函数*/
	public GameCalendarHandler() {
	}
	/**如果要初始化闹铃，必须要有上下文类*/
	public GameCalendarHandler(Context context) {
		// Without this constructor, context and alarmHelper stay null and endElement skips saving
		// and scheduling alarms.
		this.context = context;
		alarmHelper = new AlarmScheduler(this.context);
	}
	/**
	 * 将读取到的字符追加到缓冲区
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		textBuffer.append(ch, start, length);
	}
	@Override
	public void endElement(String uri, String name, String qName)
			throws SAXException {
		super.endElement(uri, name, qName);
		if (calendar != null) {
			if (name.equalsIgnoreCase(GameCalendarListBean.RESPCODE)) {
				// 响应码
				calendar.setRespCode(textBuffer.toString());
			} else if (name.equalsIgnoreCase(GameCalendarListBean.RESPMESG)) {
				// 错误信息
				calendar.setRespMesg(textBuffer.toString());
			} else if (name.equalsIgnoreCase(calendar.GAMECALENDAR)) {
				// 赛程数据
				String game = textBuffer.toString().trim();
				if (this.context != null) {
					 // saveAlarmDate receives the whole trimmed text before parsing, so it runs
					 // even when the JSON turns out to be malformed.
					 hasAlarm = alarmHelper.saveAlarmDate(game);
				}
				try {
					JSONObject gameJson = new JSONObject(game);
					String data = null;
					// optJSONObject returns null when a month key is missing; that month is
					// then added without a game map.
					for (int i = 0; i < calendar.months.length; i++) {
						String[] dateArray;
						HashMap<String, int[]> gameIssueMap = null;
						JSONObject json = gameJson
								.optJSONObject(calendar.months[i]);
						if (json != null) {
							gameIssueMap = new HashMap<String, int[]>();
							for (int j = 0; j < calendar.gameIds.length; j++) {
								try {
									// getString throws when the game id is missing, which lands in
									// the catch below and records an empty array for that game.
									data = json.getString(calendar.gameIds[j]);
									// 空数据不记录该游戏
									if (!StringTool.isNotNull(data)) {
										continue;
									}
									// Days are comma-separated, and any entry that fails to parse
									// becomes 0, e.g. "3,15,x" gives [3, 15, 0] and " 4" gives 0
									// because the space is not trimmed.
									dateArray = data.split(",");
									int[] dates = new int[dateArray.length];
									for (int k = 0; k < dates.length; k++) {
										try {
											dates[k] = Integer
													.valueOf(dateArray[k]);
										} catch (Exception e) {
											dates[k] = 0;
										}
									}
									gameIssueMap
											.put(calendar.gameIds[j], dates);
									// Skips the empty-array put below, which is reached only after
									// an exception.
									continue;
								} catch (Exception e1) {
									// 读取失败时记为空数组
								}
								gameIssueMap.put(calendar.gameIds[j], new int[0]);
							}
						}

						calendar.addMonthMap(calendar.months[i], gameIssueMap);
					}
					// Runs only if the data parsed and saveAlarmDate returned true.
					if (hasAlarm && this.context != null) {
						alarmHelper.scheduleAllAlarms(calendar);
					}
				} catch (Exception e) {
					// 赛程数据格式错误时不做处理
				}
			}
			textBuffer.setLength(0);
		}
	}
	@Override
	public void startDocument() throws SAXException {
		textBuffer = new StringBuilder();
	}

	/**返回对应的数据bean*/
	@Override
	public BaseBean getDataBean() {
		return calendar;
	}
}
