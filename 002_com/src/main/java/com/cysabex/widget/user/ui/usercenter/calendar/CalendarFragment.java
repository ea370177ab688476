/*
 * Shows a month calendar of lottery draws with three-month paging, the current issue and deadline
 * for lottery types 101, 201 and 401, and a dialog for setting draw-day reminders.
 * onActivityCreated either redisplays beans already loaded, so a reused fragment with a fresh view
 * shows them again, or queues two requests on the parent's network queue. The calendar list goes
 * through getCalendar's callback into getdateResult and the calendar view. The issue data goes to
 * allHandler, which fills the three text rows. Tapping a selectable day opens showMyLayoutDialog,
 * which reads and rewrites reminders through AlarmScheduler by month and day.
 */
package com.cysabex.widget.user.ui.usercenter.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.Calendar;
import java.util.HashMap;

public class CalendarFragment extends BaseFragment implements View.OnClickListener, CalendarLayout.DayClickListener, CalendarView.MonthChangeListener {
    /**
     * Host activity, set in onAttach. Its context, network queue and shared bean field are used
     * throughout, and onCreateView passes it to AlarmScheduler.
     */
    private CalendarActivity parent;
    private CalendarLayout mCalendarLayout;
    private CalendarView mView;
    private AlarmScheduler alarmTool;
    private TextView month;
    private ImageView button_pre;
    private ImageView button_next;
    protected AllCurrentTermBean allCurrentTermBean;
    protected HashMap<String, CurrentTermBean> listTerm;
    private GameCalendarListBean gameCalendarListBean;
    /**
     * Index i of bean, qiText/qiTextView and stopText/stopTextView all refer to the same lottery
     * type: 0 is 101, 1 is 201 and 2 is 401.
     */
    private CurrentTermBean[] bean = new CurrentTermBean[3];
    private int[] qiText = new int[] { AppResources.IdRes.tv_qi_101, AppResources.IdRes.tv_qi_201, AppResources.IdRes.tv_qi_401 }; // 期号
    private int[] stopText = new int[] { AppResources.IdRes.tv_stop_101, AppResources.IdRes.tv_stop_201, AppResources.IdRes.tv_stop_401 };// 截止时间
    private TextView[] qiTextView = new TextView[3];
    private TextView[] stopTextView = new TextView[3];

    /**
     * Passed to the calendar list URL builder in getCalendar.
     */
    private int dateCount = 90;
    /**
     * True when no loading dialog is up. getCalendar clears it when it shows one and handleFirst
     * sets it again, so overlapping requests do not stack dialogs.
     */
    private boolean flagDialog = true;
    
    private ProgressDialog netDialog;
    
    private ImageView[] imageViews=new ImageView[3];
    /**
     * Position among the three paging dots. It starts at 1, the middle dot, and onClick keeps it
     * within 0..2, so paging reaches one month before and one month after the first month shown.
     */
    private int index=1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        parent = (CalendarActivity) ActivityTool.getDlActivity(getActivity(), 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(AppResources.LayoutRes.fragment_calendar, null);// 加载日历界面
        alarmTool = new AlarmScheduler(parent);
        mCalendarLayout = (CalendarLayout) view.findViewById(AppResources.IdRes.calendar_layout);
        // Month changes reported by the view update the title through onMonthChanged, and day taps
        // reach onDayClick.
        mView = mCalendarLayout.getMainView();// 获得日历布局
        mView.setMonthChangeListener(this);
        mCalendarLayout.setDayClickListener(this);
        button_pre = (ImageView) view.findViewById(AppResources.IdRes.button_pre);
        button_next = (ImageView) view.findViewById(AppResources.IdRes.button_next);
        button_pre.setOnClickListener(this);
        button_next.setOnClickListener(this);
        // The ll_101, ll_201 and ll_401 rows open the matching lottery in onClick.
        LinearLayout ll_3 = (LinearLayout) view.findViewById(AppResources.IdRes.ll_101);
        LinearLayout ll_1 = (LinearLayout) view.findViewById(AppResources.IdRes.ll_201);
        LinearLayout ll_2 = (LinearLayout) view.findViewById(AppResources.IdRes.ll_401);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        imageViews[0]=(ImageView) view.findViewById(AppResources.IdRes.img_point_0);
        imageViews[1]=(ImageView) view.findViewById(AppResources.IdRes.img_point_1);
        imageViews[2]=(ImageView) view.findViewById(AppResources.IdRes.img_point_2);
        // Highlights the middle dot to match the starting index of 1.
        setImgPoint(index);
        month = (TextView) view.findViewById(AppResources.IdRes.tv_month);
        month.setText(mView.getYear() + "年" + mView.getMonth() + "月");
        // Looks up the three issue and deadline TextViews in the same order as bean.
        for (int i = 0; i < qiText.length; i++) {
            qiTextView[i] = (TextView) view.findViewById(qiText[i]);
            stopTextView[i] = (TextView) view.findViewById(stopText[i]);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle onActivityCreated) {
        super.onActivityCreated(onActivityCreated);
        // Cached beans stay in the fields when the activity reuses this fragment instance. A
        // successful one is redisplayed instead of fetched again.
        if (gameCalendarListBean != null && "0000".equalsIgnoreCase(gameCalendarListBean.getRespCode())) {
            getdateResult();
        } else {
            getCalendar();
        }
        if (allCurrentTermBean != null && "0000".equalsIgnoreCase(allCurrentTermBean.getRespCode())) {
            // Sends the cached bean through allHandler as message 0, so it takes the same display
            // path as a network result.
            Message message = Message.obtain();
            message.obj = allCurrentTermBean;
            message.what = 0;
            allHandler.sendMessage(message);
        } else {
            getAllTermData();
        }
    }


    private void getCalendar() {
        // Callback for the calendar request. Result 0 stores the list and shows it; handleFirst
        // closes the loading dialog and sets flagDialog again.
        BaseNetHandler baseHandler = new BaseNetHandler(parent.context) {

            @Override
            public void handleBean(int what, BaseBean bean) {
                switch (what) {
                case 0:
                    gameCalendarListBean = (GameCalendarListBean) bean;
                    getdateResult();
                    break;
                }
            }

            @Override
            public void handleFirst() {
                flagDialog = true;
                if (netDialog != null) {
                    netDialog.dismiss();
                    netDialog = null;
                }
            }
        };
        String url = UrlBuilder.getServiceDemandListUrl(dateCount);
        GameCalendarHandler handler = new GameCalendarHandler(parent);
        // The 0 passed here is the what that case 0 in handleBean matches.
        NetParam param = new NetParam(parent.context, url, handler, baseHandler, 0);
        parent.netConnect.addNet(param);

        // The loading dialog is shown after the request is queued, and only if none is already up.
        // It is cancelable, so the user can dismiss it.
        if (flagDialog) {
            netDialog = ProgressDialog.show(parent.context, "", parent.getString(AppResources.StringRes.loading), true, true);
            flagDialog = false;
        }
    }

    protected void getdateResult() {
        // Only code "0000" pushes the list into the calendar view, forces a redraw and copies the
        // list to the parent. "9999" or a null bean shows the load-failed toast, and any other
        // code shows nothing.
        if (gameCalendarListBean != null) {
            String code = gameCalendarListBean.getRespCode();
            if (code.equalsIgnoreCase("0000")) {
                mView.setGameCalendarListBean(gameCalendarListBean);
                mView.invalidate();
                parent.gameCalendarListBean = gameCalendarListBean;
            } else if (code.equalsIgnoreCase("9999")) {
                UiTool.DisplayToast(parent, parent.getString(AppResources.StringRes.calendar_load_failed));
            }
        } else {
            UiTool.DisplayToast(parent, parent.getString(AppResources.StringRes.calendar_load_failed));
        }
    }

    private void getAllTermData() {
        // Builds the issue-list URL from the configured server address, passes it through
        // HttpParamTool.getResultUrl, and queues it with allHandler as receiver under id 0.
        String url_all = AcpConfig.S_serverURL + UrlBuilder.listGameIssueUrl;
        url_all = HttpParamTool.getResultUrl(url_all, 0);
        AllCurrentTermHandler currentTermHandler = new AllCurrentTermHandler();
        NetParam netParam = new NetParam(parent, url_all, currentTermHandler, allHandler, 0);
        parent.netConnect.addNet(netParam);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Message 0 caches the bean
     * and copies the issue number and deadline for types 101, 201 and 401 into their rows. A type
     * missing from the map, or a row whose views are not created yet, is skipped and keeps its old
     * text.
     */
    private Handler allHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                allCurrentTermBean = (AllCurrentTermBean) msg.obj;
                listTerm = allCurrentTermBean.getAllTermInfo();
                bean[0] = listTerm.get("101");
                bean[1] = listTerm.get("201");
                bean[2] = listTerm.get("401");
                for (int i = 0; i < bean.length; i++) {
                    if (qiTextView[i] != null && stopTextView[i] != null && bean[i] != null) {
                        qiTextView[i].setText("第" + bean[i].getPeriodicalNum() + "期截止");
                        stopTextView[i].setText(bean[i].getDeadLine());
                    }
                }
                break;
            }
        };
    };

    @Override
    public void onMonthChanged() {
        // Keeps the title in step with the view after any month change, including changes made by
        // paging.
        month.setText(mView.getYear() + "年" + mView.getMonth() + "月");
    }

    @Override
    public void onDayClick() {
        // Only a selectable touched cell opens the reminder dialog; other taps are ignored.
        CalendarCell cell = mView.getmTouchedCell();
        if (cell != null && cell.isSelectable()) {
            showMyLayoutDialog(cell);
        }
    }

    // 设置提醒的弹出层
    private void showMyLayoutDialog(final CalendarCell cell) {
        // The reminder cut-off for the tapped day is 16:00 local time. The cell month is 1-based
        // and Calendar.MONTH is 0-based, hence the minus one.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, cell.getYear());
        calendar.set(Calendar.MONTH, cell.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, cell.getDay());
        calendar.set(Calendar.HOUR_OF_DAY, 16);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long oldTime = System.currentTimeMillis();

        // Days whose 16:00 has passed are refused with a toast naming today's month and day. For
        // example, tapping today at 15:30 opens the dialog, while tapping at 16:05 shows the
        // toast.
        if (oldTime >= calendar.getTimeInMillis()) {
            final Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(System.currentTimeMillis());
            String month = String.valueOf(calendar1.get(Calendar.MONTH) + 1);
            String day = String.valueOf(calendar1.get(Calendar.DAY_OF_MONTH));
            Toast.makeText(parent, "今天是" + month + "月" + day + "号,该彩期已不能设置提醒!", Toast.LENGTH_SHORT).show();
        } else {
            View mview = View.inflate(parent, AppResources.LayoutRes.dialog_alarm_setting, null);
            final Dialog dialog = new Dialog(parent, AppResources.StyleResources.alarm_dialog);
            dialog.setContentView(mview);
            // bt_cancle (btn_dialog_ok) is the save button, and bt_determine (btn_dialog_close)
            // only closes the dialog.
            Button bt_cancle = (Button) mview.findViewById(AppResources.IdRes.btn_dialog_ok);
            Button bt_determine = (Button) mview.findViewById(AppResources.IdRes.btn_dialog_close);
            TextView tx_dialog_title = (TextView) mview.findViewById(AppResources.IdRes.tx_dialog_title);
            final CheckBox ck_101 = (CheckBox) mview.findViewById(AppResources.IdRes.ck_101);
            final CheckBox ck_201 = (CheckBox) mview.findViewById(AppResources.IdRes.ck_201);
            final CheckBox ck_401 = (CheckBox) mview.findViewById(AppResources.IdRes.ck_401);
            // A checkbox appears only for the lottery types the cell reports as drawing that day.
            ck_101.setVisibility(cell.hasLottery101() ? View.VISIBLE : View.GONE);
            ck_201.setVisibility(cell.hasLottery201() ? View.VISIBLE : View.GONE);
            ck_401.setVisibility(cell.hasLottery401() ? View.VISIBLE : View.GONE);

            // Pre-checks the boxes for types AlarmScheduler already holds for this month and day;
            // the year is not part of this lookup.
            for (String s : alarmTool.getTypesSetForMonth(cell.getMonth(), cell.getDay())) {
                if (s.equals("101")) {
                    ck_101.setChecked(true);
                }
                if (s.equals("201")) {
                    ck_201.setChecked(true);
                }
                if (s.equals("401")) {
                    ck_401.setChecked(true);
                }
            }

            tx_dialog_title.setText("  " + cell.getYear() + "年" + cell.getMonth() + "月" + cell.getDay() + "日");
            bt_determine.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            bt_cancle.setVisibility(View.VISIBLE);
            bt_cancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clears every reminder for the day before scheduling the checked types, so
                    // unchecking a box removes its existing reminder.
                    alarmTool.cancelAlarmsForMonth(cell.getMonth(), cell.getDay());
                    if (ck_401.isChecked()) {
                        alarmTool.scheduleAlarm(cell.getYear(), cell.getMonth(), cell.getDay(), "401");
                    }
                    if (ck_201.isChecked()) {
                        alarmTool.scheduleAlarm(cell.getYear(), cell.getMonth(), cell.getDay(), "201");
                    }
                    if (ck_101.isChecked()) {
                        alarmTool.scheduleAlarm(cell.getYear(), cell.getMonth(), cell.getDay(), "101");
                    }
                    // The success toast is shown even with no box checked; in that case the save
                    // just clears the day's reminders.
                    Toast.makeText(parent, "设置成功", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Paging moves index first, then clamps it. For example, from 0 a further tap gives -1,
        // which is reset to 0 with no month change and no dot change. Only moves that stay in
        // range update the dots and the calendar.
        if(v.getId() == AppResources.IdRes.button_pre){
            this.index--;
            if(index<0){
                index=0;
            }else{
                setImgPoint(index);
                mCalendarLayout.gotoPreMonth();
            }
            
        }else if(v.getId() == AppResources.IdRes.button_next){
            this.index++;
            if(index>2){
                index=2;
            }else{
                setImgPoint(index);
                mCalendarLayout.gotoNextMonth();
            }
        }else if (v.getId() == AppResources.IdRes.ll_101) {
            // The three issue rows open the matching lottery page through LotteryTypeTool, with
            // the type id and an empty second value.
            LotteryTypeTool.toLotteryById(parent.context, new ParamBean("101", ""));
        } else if (v.getId() == AppResources.IdRes.ll_201) {
            LotteryTypeTool.toLotteryById(parent.context, new ParamBean("201", ""));
        } else if (v.getId() == AppResources.IdRes.ll_401) {
            LotteryTypeTool.toLotteryById(parent.context, new ParamBean("401", ""));
        }
    }
 
    /**
     * Highlights the dot at index and resets the other two; an index outside 0..2 would leave none
     * highlighted.
     */
    private void setImgPoint(int index){
        for (int i = 0; i < imageViews.length; i++) {
            if (i==index) {
                imageViews[i].setImageResource(AppResources.DrawableRes.point_selected);
            }else {
                imageViews[i].setImageResource(AppResources.DrawableRes.point_normal);
            }
        }
    }
}
