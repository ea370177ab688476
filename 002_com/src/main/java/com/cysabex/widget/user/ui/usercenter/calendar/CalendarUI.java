/*
 * Shows a three-month draw calendar with alarm reminders for three lottery types, keyed "101",
 * "201" and "401". onCreate wires up the calendar views and buttons, then sends two network
 * requests. The draw-date request is answered through newsTitleHandler into getdateResult. The
 * current-issue request is answered through allHandler, which fills the three issue and deadline
 * rows. Tapping a selectable day opens a dialog whose checkboxes read and rewrite the
 * AlarmScheduler alarms for that month and day. The loaded date list is also copied into the
 * hosting CalenderActivityGroup, which must be this activity's parent for the cast in onCreate to
 * hold.
 */
package com.cysabex.widget.user.ui.usercenter.calendar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.auth.AllCurrentTermHandler;
import com.cysabex.widget.user.domain.auth.GameCalendarHandler;
import com.cysabex.widget.user.domain.data.AllCurrentTermBean;
import com.cysabex.widget.user.domain.data.CurrentTermBean;
import com.cysabex.widget.user.domain.data.GameCalendarListBean;
import com.cysabex.widget.user.ui.usercenter.calendar.alarmhelp.AlarmScheduler;
import com.cysabex.widget.user.ui.usercenter.calendar.calendarctol.CalendarCell;
import com.cysabex.widget.user.ui.usercenter.calendar.calendarctol.CalendarLayout;
import com.cysabex.widget.user.ui.usercenter.calendar.calendarctol.CalendarView;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 日历提醒界面
 */

public class CalendarUI extends BaseUI implements OnClickListener,
		CalendarLayout.DayClickListener, CalendarView.MonthChangeListener{
	private CalendarLayout mCalendarLayout;
	private CalendarView mView;
	private ImageView button_pre;
	private ImageView button_next;
	/**
	 * 当前彩种
	 */
	private CurrentTermBean[] bean = new CurrentTermBean[3];
	/**
	 * Ids of the issue-number labels. Index i here pairs with stopText[i], bean[i], qiTextView[i]
	 * and stopTextView[i], so all of them must keep the order "101", "201", "401".
	 */
	private int[] qiText = { AppResources.IdRes.term_text_101, AppResources.IdRes.term_text_201,
			AppResources.IdRes.term_text_401 };
	private int[] stopText = { AppResources.IdRes.deadline_text_101, AppResources.IdRes.deadline_text_201,
			AppResources.IdRes.deadline_text_401 };

	private TextView[] qiTextView = new TextView[3];
	private TextView[] stopTextView = new TextView[3];
	private TextView month;
	private CalenderActivityGroup parent;
	/**
	 * 查询开奖期数列表
	 */
	private GameCalendarListBean gameCalendarListBean;// 日历时间
	/** 查询日历天数 **/
	private int dateCount = 90;
	private ProgressDialog netDialog;
	/**
	 * True when no loading dialog is up. getCalendar clears it when it shows one and handleFirst
	 * sets it back, so repeated requests never stack dialogs.
	 */
	private boolean flagDialog = true; // 记录弹框的标记
	/**
	 * 当前所有彩种
	 */
	protected AllCurrentTermBean allCurrentTermBean;
	/**
	 * 当前所有彩种信息
	 */
	protected HashMap<String, CurrentTermBean> listTerm;
	private ImageView[] imageViews = new ImageView[3];
	/**
	 * Position of the visible month among three, from 0 to 2. Starting at 1 lets the user move at
	 * most one month back and one month forward from the opening month.
	 */
	private int index = 1;

	private AlarmScheduler alarmTool;// 闹钟设置工具对象
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutRes.calendar_ui);
		this.initBase();

		// The cast requires this activity to be hosted by CalenderActivityGroup, and getdateResult
		// later writes the loaded list into that parent.
		parent = (CalenderActivityGroup) getParent();
		alarmTool = new AlarmScheduler(context);
		mCalendarLayout = (CalendarLayout) findViewById(AppResources.IdRes.calendar_layout);
		mView = mCalendarLayout.getMainView();
		mView.setMonthChangeListener(this);
		mCalendarLayout.setDayClickListener(this);

		button_pre = (ImageView) findViewById(AppResources.IdRes.button_pre);
		button_next = (ImageView) findViewById(AppResources.IdRes.button_next);

		button_pre.setOnClickListener(this);
		button_next.setOnClickListener(this);

		((LinearLayout) findViewById(AppResources.IdRes.lottery_layout_101))
				.setOnClickListener(this);
		((LinearLayout) findViewById(AppResources.IdRes.lottery_layout_201))
				.setOnClickListener(this);
		((LinearLayout) findViewById(AppResources.IdRes.lottery_layout_401))
				.setOnClickListener(this);
		imageViews[0] = ((ImageView) findViewById(AppResources.IdRes.point_image_0));
		imageViews[1] = ((ImageView) findViewById(AppResources.IdRes.point_image_1));
		imageViews[2] = ((ImageView) findViewById(AppResources.IdRes.point_image_2));
		setImgPoint(index);
		month = (TextView) findViewById(AppResources.IdRes.month_text);

		month.setText(mView.getYear() + "年"
				+ mView.getMonth() + "月");

		getCalendar();

		for (int i = 0; i < qiText.length; i++) {
			qiTextView[i] = (TextView) findViewById(qiText[i]);
			stopTextView[i] = (TextView) findViewById(stopText[i]);
		}

		// Sent only after the label arrays are filled, so allHandler can write into them. It still
		// skips any slot whose view or bean is null.
		getAllTermData();
	}

	/**
	 * 查询日历开奖日期
	 */
	private void getCalendar() {
		// dateCount (90) sets how many days of draw dates the server returns. Tag 0 routes the
		// parsed bean to case 0 of handleBean.
		String url = UrlBuilder.getServiceDemandListUrl(dateCount);
		GameCalendarHandler gameCalendarHandler = new GameCalendarHandler(
				context);
		NetParam netParam = new NetParam(context, url, gameCalendarHandler,
				newsTitleHandler, 0);
		netConnect.addNet(netParam);

		// The dialog is cancelable, so the user can dismiss it with back; otherwise handleFirst
		// dismisses it when the response arrives.
		if (flagDialog) {
			netDialog = ProgressDialog.show(context, "",
					context.getString(AppResources.StringRes.loading_message), true, true);
			flagDialog = false;
		}
	}

	/**
	 * 处理回调结果
	 * 
	 */
	protected void getdateResult() {
		// Only "0000" updates the calendar. "9999" and a null bean both show the request-failed
		// toast, and any other code leaves the view unchanged with no message.
		if (gameCalendarListBean != null) {
			String respCode = gameCalendarListBean.getRespCode();
			//返回码判断
			if (respCode.equalsIgnoreCase("0000")) {
				
				// The view takes the new list and invalidate forces a redraw with it; the same
				// bean is then stored on the parent group.
				mView.setGameCalendarListBean(gameCalendarListBean);
				mView.invalidate();
				parent.gameCalendarListBean = gameCalendarListBean;
				
			}
			//9999统一提示
			else if (respCode.equalsIgnoreCase("9999")) {
				UiTool.DisplayToast(context, context
						.getString(AppResources.StringRes.request_failed));
			}
		}
		//回调为空
		else {
			UiTool.DisplayToast(context, context
					.getString(AppResources.StringRes.request_failed));
		}
	}

	/**
	 * 查询所有几个彩期的相关信息
	 */
	private void getAllTermData() {
		// Builds the server address plus the issue-list path. The reply reaches allHandler as a
		// message whose what is 0.
		String mUrl = HttpParamTool.getResultUrl(
				AcpConfig.S_serverURL + UrlBuilder.listGameIssueUrl, 0);

		AllCurrentTermHandler handler = new AllCurrentTermHandler();
		NetParam netParam = new NetParam(context, mUrl, handler, allHandler, 0);

		netConnect.addNet(netParam);
	}

	private Handler allHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 获取期信息返回
				// The map is keyed by type code. A code missing from it leaves that slot null, and
				// its row keeps its old text.
				allCurrentTermBean = (AllCurrentTermBean) msg.obj;
				listTerm = allCurrentTermBean.getAllTermInfo();

				bean[0] = listTerm.get("101");
				bean[1] = listTerm.get("201");
				bean[2] = listTerm.get("401");

				for (int i = 0; i < bean.length; i++) {
					if (qiTextView[i] != null && stopTextView[i] != null
							&& bean[i] != null) {
						// For issue number 58 this shows 第58期截止, with the deadline in the second
						// label.
						qiTextView[i].setText("第"
								+ bean[i].getPeriodicalNum()
								+ "期截止");
						stopTextView[i].setText(bean[i].getDeadLine());
					}
				}

				break;
			}
		}
	};

	private Handler newsTitleHandler = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
			// Runs before handleBean for each response. Resetting flagDialog lets the next
			// getCalendar show a fresh dialog.
			flagDialog = true;
			if (netDialog != null) {
				netDialog.dismiss();
				netDialog = null;
			}
		}

		@Override
		public void handleBean(int tag, BaseBean baseBean) {
			switch (tag) {
			case 0:
				/** 查询系统当前彩种日历开奖日期列表 */
				gameCalendarListBean = (GameCalendarListBean) baseBean;
				getdateResult();
				break;

			default:
				break;
			}
		}

	};

	@Override
	public void onMonthChanged() {
		// Keeps the year and month header in step after the calendar view moves to another month.
		month.setText(mView.getYear() + "年"
				+ mView.getMonth() + "月");
	}

	@Override
	public void onDayClick() {
		// 点击时间处理
		CalendarCell cell = mView.getmTouchedCell();

		// getmTouchedCell can return null when the touch hit no cell, so a null cell is ignored.
		if (cell != null) {
			// 仅可设置提醒的日期弹出对话框
			if (cell.isSelectable()) {
				showMyLayoutDialog(cell);
			}
		}
	}

	/**
	 * 设置可提醒的彩期 弹出框
	 * 
	 * @param cell
	 */
	private void showMyLayoutDialog(final CalendarCell cell) {
		// The cutoff is 16:00 on the tapped day in the device time zone. Cell months start at 1,
		// so month 5 becomes Calendar.MONTH 4.
		Calendar a = Calendar.getInstance();
		a.set(Calendar.YEAR, cell.getYear());
		a.set(Calendar.MONTH, cell.getMonth() - 1);
		a.set(Calendar.DATE, cell.getDay());
		a.set(Calendar.HOUR_OF_DAY, 16);
		a.set(Calendar.MINUTE, 0);
		a.set(Calendar.MILLISECOND, 0);

		// 如果该日16点已过 提示不能设置提醒
		if (System.currentTimeMillis() >= a.getTimeInMillis()) {
			// The toast shows today's month and day, not those of the tapped cell.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());

			String mo = String.valueOf(cal.get(Calendar.MONTH) + 1);
			String da = String.valueOf(cal.get(Calendar.DATE));

			Toast.makeText(
					context,
					"今天是" + mo + "月" + da + "号," + "该彩期已不能设置提醒!",
					Toast.LENGTH_SHORT).show();

			return;
		}

		// 初始化弹出层
		View view = View.inflate(context, AppResources.LayoutRes.alarm_dialog, null);
		final Dialog dialog = new Dialog(context, AppResources.StyleResources.alarm_dialog);
		dialog.setContentView(view);

		Button button = (Button) view
				.findViewById(AppResources.IdRes.dialog_confirm);
		Button buttonExit = (Button) view
				.findViewById(AppResources.IdRes.dialog_exit);
		TextView title = (TextView) view
				.findViewById(AppResources.IdRes.dialog_title);
		final CheckBox checkBox1 = (CheckBox) view
				.findViewById(AppResources.IdRes.check_101);
		final CheckBox checkBox2 = (CheckBox) view
				.findViewById(AppResources.IdRes.check_201);
		final CheckBox checkBox3 = (CheckBox) view
				.findViewById(AppResources.IdRes.check_401);

		// 如果该日期是该彩种支持的模式 才显示相关彩种
		checkBox1.setVisibility(cell.supportsLottery101() ? View.VISIBLE : View.GONE);
		checkBox2.setVisibility(cell.supportsLottery201() ? View.VISIBLE : View.GONE);
		checkBox3.setVisibility(cell.supportsLottery401() ? View.VISIBLE : View.GONE);

		// 设置勾选
		List<String> list = alarmTool.getTypesSetForMonth(cell.getMonth(), cell.getDay());

		for (String type : list) {
			if (type.equals("101")) {
				checkBox1.setChecked(true);
			}
			if (type.equals("201")) {
				checkBox2.setChecked(true);
			}
			if (type.equals("401")) {
				checkBox3.setChecked(true);
			}

		}

		title.setText("  " + cell.getYear() + "年" + cell.getMonth() + "月" + cell.getDay() + "日");

		buttonExit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clears every alarm for this month and day first. An unticked box thus removes
				// its old alarm, and only the ticked types are scheduled again.
				alarmTool.cancelAlarmsForMonth(cell.getMonth(), cell.getDay());

				if (checkBox3.isChecked()) {
					alarmTool.scheduleAlarm(cell.getYear(), cell.getMonth(), cell.getDay(),
							"401");
				}
				if (checkBox2.isChecked()) {
					alarmTool.scheduleAlarm(cell.getYear(), cell.getMonth(), cell.getDay(),
							"201");
				}

				if (checkBox1.isChecked()) {
					alarmTool.scheduleAlarm(cell.getYear(), cell.getMonth(), cell.getDay(),
							"101");
				}

				// The toast appears even when no box is ticked, in which case the day ends up with
				// no alarms.
				Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Marks dot number point as selected and every other dot as normal; point is expected to be 0,
	 * 1 or 2.
	 */
	private void setImgPoint(int point) {
		for (int i = 0; i < imageViews.length; i++) {
			if (i == point) {
				imageViews[i].setImageResource(AppResources.DrawableRes.point_selected);
			} else {
				imageViews[i].setImageResource(AppResources.DrawableRes.point_normal);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Trace: at index 0, pressing previous gives -1, which is clamped back to 0 with no month
		// change. Only a move that stays within 0 to 2 updates the dots and the calendar.
		if (v.getId() == AppResources.IdRes.button_pre) {
			index--;
			if (index < 0) {
				index = 0;
			} else {
				setImgPoint(index);
				mCalendarLayout.gotoPreMonth();
			}
		} else if (v.getId() == AppResources.IdRes.button_next) {
			index++;
			if (index > 2) {
				index = 2;
			} else {
				setImgPoint(index);
				mCalendarLayout.gotoNextMonth();
			}
		} else if (v.getId() == AppResources.IdRes.lottery_layout_101) {
			// Each lottery row opens that type's screen through LotteryTypeTool, with the type
			// code and an empty second value.
			ParamBean bean = new ParamBean("101", "");
			LotteryTypeTool.toLotteryById(context, bean);
		} else if (v.getId() == AppResources.IdRes.lottery_layout_201) {
			ParamBean bean = new ParamBean("201", "");
			LotteryTypeTool.toLotteryById(context, bean);
		} else if (v.getId() == AppResources.IdRes.lottery_layout_401) {
			ParamBean bean = new ParamBean("401", "");
			LotteryTypeTool.toLotteryById(context, bean);
		}
	}
}
