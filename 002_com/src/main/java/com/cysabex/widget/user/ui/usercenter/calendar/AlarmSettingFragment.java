/*
 * Lets the user pick a reminder mode for each of three games inside CalendarActivity. Tapping a
 * tab slides a highlight over it, sets gameflag and loads that game's stored mode from
 * AlarmScheduler into the radio group. The save button stores the year and month when the
 * one-month option is checked, converts the checked radio to a mode code (0 for one month, 1 for
 * every draw, 2 for none) and passes it, with the parent's gameCalendarListBean, to
 * setAlarmSetting. gameflag is the state shared by these steps: a save always applies to the tab
 * picked last.
 */
package com.cysabex.widget.user.ui.usercenter.calendar;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.user.R;
import com.cysabex.widget.user.ui.usercenter.calendar.alarmhelp.AlarmScheduler;
import com.velteren.common.ui.BaseFragment;

public class AlarmSettingFragment extends BaseFragment {

    /**
     * Measured again on each click from the width of layout_title and used as the step between tab
     * offsets 0, w and 2w.
     */
    private int avg_width = 0;// tv_SSQ中TextView的宽度

    private RelativeLayout layout;
    private TextView tv_SSQ;
    private TextView tv_DLT;
    private TextView tv_SFC;
    private TextView tv_front;
    /**
     * The game id of the selected tab; it starts at "101" to match the highlight text and the
     * first setting loaded in initViews.
     */
    private String gameflag = "101";// 彩种标记

    private int settingNum = 0;
    private RadioGroup radioGroupSetting;
    private RadioButton radioMonth;
    private Button okButton;

    private AlarmScheduler alarmTool;
    private View view;
    private CalendarActivity parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initViews(inflater);
    }

    private View initViews(LayoutInflater inflater) {
        // getActivity has to be a CalendarActivity or this cast fails; the parent also supplies
        // gameCalendarListBean when saving.
        parent = (CalendarActivity) getActivity();
        // The scheduler is created once per fragment instance and reused if the view is rebuilt.
        if (alarmTool == null) {
            alarmTool = new AlarmScheduler(parent);
        }
        View v = inflater.inflate(R.layout.userui_calendar_alarm_set, null);

        layout = (RelativeLayout) v.findViewById(R.id.linespinner_rl);
        tv_SSQ = (TextView) v.findViewById(R.id.ssq_tv);
        tv_DLT = (TextView) v.findViewById(R.id.dlt_tv);
        tv_SFC = (TextView) v.findViewById(R.id.sfc_tv);

        tv_SSQ.setOnClickListener(onClickListener);
        tv_DLT.setOnClickListener(onClickListener);
        tv_SFC.setOnClickListener(onClickListener);

        // The highlight is built in code and added to the row, starting at offset 0 over the first
        // tab.
        tv_front = new TextView(parent);
        tv_front.setBackgroundResource(R.drawable.spinner_sel);
        tv_front.setTextColor(Color.WHITE);
        tv_front.setText("双色球");
        tv_front.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        para.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layout.addView(tv_front, para);

        radioGroupSetting = (RadioGroup) v.findViewById(R.id.radiogroup_setting);
        settingNum = alarmTool.getAlarmSetting("101");
        radioMonth = (RadioButton) v.findViewById(R.id.radio_select_month);

        // This must run after radioGroupSetting and radioMonth are found, because it checks the
        // first and writes the text of the second.
        setCheckedSetting(settingNum);

        okButton = (Button) v.findViewById(R.id.btn_saveSet);
        okButton.setOnClickListener(onClickListener);

        // Kept so that the click listener can look up layout_title when it runs.
        this.view = v;
        return v;
    }

    private String getMonthString(int mYear, int mMonth) {
        StringBuilder sb = new StringBuilder();
        // Appends the stored year and month, in brackets, on a second line after the plain label.
        sb.append("  一键设置当前月提醒事项").append("\n").append("\t").append("(").append(mYear).append("年").append(mMonth).append("月").append(")");
        return sb.toString();
    }

    private int getCheckedSetting(int id) {
        // Checked ids map to every_year 1, select_month 0 and no_alarm 2; any other id, including
        // -1 when nothing is checked, gives 0.
        int set = 0;
        if (id == R.id.radio_every_year) {
            // 每期都提醒
            set = 1;
        } else if (id == R.id.radio_select_month) {
            // 选择性提醒
            set = 0;
        } else if (id == R.id.radio_no_alarm) {
            // 不提醒
            set = 2;
        }
        return set;
    }

    private void setCheckedSetting(int set) {
        // The inverse of getCheckedSetting; any code outside 0 to 2 shows as no alarm.
        switch (set) {
            case 0:
                radioGroupSetting.check(R.id.radio_select_month);
                // 将所有本月选中的日子取出来
                try {
                    // The stored value is read as four year digits followed by the month digits; a
                    // null, short or non-numeric value throws and drops to the plain label.
                    String monthExt = alarmTool.getSetMonth(gameflag);

                    String s1 = monthExt.substring(0, 4);
                    String s2 = monthExt.substring(4);

                    int year = Integer.parseInt(s1);
                    int month = Integer.parseInt(s2);
                    radioMonth.setText(getMonthString(year, month));

                } catch (Exception e) {
                    // 说明没有设置选择性过的闹铃，要么重装了
                    radioMonth.setText("  一键设置当前月提醒事项");
                }

                break;
            case 1:
                radioGroupSetting.check(R.id.radio_every_year);
                radioMonth.setText("  一键设置当前月提醒事项");
                break;
            case 2:
                radioGroupSetting.check(R.id.radio_no_alarm);
                radioMonth.setText("  一键设置当前月提醒事项");
                break;
            default:
                radioGroupSetting.check(R.id.radio_no_alarm);
                radioMonth.setText("  一键设置当前月提醒事项");
                break;
        }

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        // The x offset the highlight last moved to, so the next slide starts where the previous
        // one ended; it starts at 0, over the first tab.
        int previousOffset;

        @Override
        public void onClick(View v) {
            // The width is read at click time, since it is only known once layout has run; each
            // tab's offset is taken as a multiple of it.
            avg_width = view.findViewById(R.id.layout_title).getWidth();

            if (v.getId() == R.id.ssq_tv) {
                // With a width of 300, going from the second tab back to the first slides the
                // highlight from 300 to 0.
                moveFrontBg(tv_front, previousOffset, 0, 0, 0);
                previousOffset = 0;
                tv_front.setText("双色球");
                gameflag = "101";
                setCheckedSetting(alarmTool.getAlarmSetting(gameflag));
            } else if (v.getId() == R.id.dlt_tv) {
                moveFrontBg(tv_front, previousOffset, avg_width, 0, 0);
                previousOffset = avg_width;
                tv_front.setText("大乐透");
                gameflag = "201";
                setCheckedSetting(alarmTool.getAlarmSetting(gameflag));
            } else if (v.getId() == R.id.sfc_tv) {
                moveFrontBg(tv_front, previousOffset, avg_width * 2, 0, 0);
                previousOffset = avg_width * 2;
                tv_front.setText("胜负彩");
                gameflag = "401";
                setCheckedSetting(alarmTool.getAlarmSetting(gameflag));
            } else if (v.getId() == R.id.btn_saveSet) {
                // 确定提醒设置
                // 首先判断是否选择了设置本月提醒事项

                // 1.一键设置
                if (radioGroupSetting.getCheckedRadioButtonId() == R.id.radio_select_month) {
                    // 如果选中一键设置本月赛事，保存一下当前的年月.
                    alarmTool.saveSetMonth(gameflag);
                    // Re-running the mode-0 branch reloads the month just saved, so the label
                    // shows it at once.
                    setCheckedSetting(0);
                } else {
                    radioMonth.setText("  一键设置当前月提醒事项");
                }
                // 2.保存设置结果
                settingNum = getCheckedSetting(radioGroupSetting.getCheckedRadioButtonId());
                // 更改闹铃状况
                alarmTool.setAlarmSetting(gameflag, settingNum, parent.gameCalendarListBean);
                Toast.makeText(parent, "设置成功", Toast.LENGTH_SHORT).show();
            }

        }
    };

    public void moveFrontBg(View front, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta) {
        // TranslateAnimation moves only the drawing and not the layout position; setFillAfter
        // keeps the view drawn at the end offset, which is why the listener tracks previousOffset
        // itself.
        final TranslateAnimation anim_front = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        anim_front.setDuration(200);
        anim_front.setFillAfter(true);
        front.startAnimation(anim_front);
    }

}
