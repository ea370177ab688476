/*
 * Groups match schedule entries into one group per calendar day, keyed by the first ten characters
 * of each matchTime, for display in an expandable list. groupMap holds each day's entries in input
 * order, and groupKey holds the day keys sorted ascending by dc. Both are built by initMap in the
 * constructor and rebuilt by resetMap on setMatchList. Group headers show the date, a weekday
 * label and a today marker. Child rows use a basketball or football holder chosen by mGameType,
 * and tapping one opens MatchDetailUI.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.match.MatchScheduleInfo;
import com.cysabex.widget.matchcenter.ui.MatchDetailUI;
import com.cysabex.widget.matchcenter.ui.databank.holder.BaseHolder;
import com.cysabex.widget.matchcenter.ui.databank.holder.DatabankMatchSchelBasketHolder;
import com.cysabex.widget.matchcenter.ui.databank.holder.DatabankMatchSchelFootHolder;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DateTimeTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.newimage.ImageLoaderUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabankMatchScheduleAdapter  extends BaseExpandableListAdapter {

    /**
     * 按日期(yyyy-MM-dd)升序比较分组键, 解析失败时返回-9.
     */
    static Comparator<String> dc = new Comparator<String>() {
        public int compare(String lhs, String rhs) {
            // A new formatter is made for each comparison, so the shared static comparator keeps
            // no formatter state between calls.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            int score = -9;
            try {
                Date ld = df.parse(lhs);
                Date rd = df.parse(rhs);
                // A later lhs gives 1, so sorting puts earlier dates first.
                score = ld.after(rd) ? 1 : ld.before(rd) ? -1 : 0;    // 这个表达式是升序条件
            } catch (Exception e) {
                // 忽略例外
            }
            return score;
        }
    };

    // 比赛类型: 2 篮球, 其他 足球
    private int mGameType;
    private BaseUI baseUI;

    /**
     * Keyed by the yyyy-MM-dd prefix of matchTime; each list keeps the order its entries have in
     * matchList.
     */
    private Map<String, List<MatchScheduleInfo>> groupMap;
    /**
     * Holds the same keys as groupMap, sorted by dc. Group positions index into this list.
     */
    private List<String> groupKey;
    private int todayGroupPosition = 0;
    private boolean notFindTodayGroupPosition = true;

    private List<MatchScheduleInfo> matchList;
    private Context context;

    private DateFormat format;
    /**
     * Reused for every header bind, holding the date of the header being drawn.
     */
    private Calendar cal;
    /**
     * Today is captured once in the constructor, so the today marker and getNearDateGroupPosition
     * both compare against that day.
     */
    private Calendar todayCal;
    private Bitmap defaultLeague;
    private ImageLoaderUtils imageLoaderUtils;

    public DatabankMatchScheduleAdapter(BaseUI baseUI, Context praContext, List<MatchScheduleInfo> praList, ImageLoaderUtils praUtils,int gameType) {
        context = praContext;
        matchList = praList;
        this.baseUI=baseUI;
        imageLoaderUtils = praUtils;

        format = new SimpleDateFormat("yyyy-MM-dd");
        cal = Calendar.getInstance();
        todayCal = Calendar.getInstance();
        todayCal.setTime(new Date());
        defaultLeague = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.matchcenter_databank_team_default_icon);
        initMap();
        mGameType=gameType;
    }

    public void setMatchList(List<MatchScheduleInfo> praList) {
        matchList = praList;
        resetMap();
    }

    /**
     * 追加数据, 暂未实现.
     * @param praList
     */
    public void addExtraList(List<MatchScheduleInfo> praList) {

    }



    @Override
    public Object getChild(int positionGrp, int positionChild) {
        return groupMap.get(groupKey.get(positionGrp)).get(positionChild);
    }

    @Override
    public long getChildId(int positionGrp, int positionChild) {
        return positionChild;
    }

    @Override
    public int getChildrenCount(int positionGrp) {
        return groupMap.get(groupKey.get(positionGrp)).size();
    }

    @Override
    public Object getGroup(int positionGrp) {
        return groupMap.get(groupKey.get(positionGrp));
    }

    @Override
    public int getGroupCount() {
        return groupKey.size();
    }

    @Override
    public long getGroupId(int positionGrp) {
        return positionGrp;
    }

    @Override
    public View getGroupView(int positionGrp, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        String cell = groupKey.get(positionGrp);
        GroupHolder holder = null;

        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.matchcenter_databank_frag_match_sch_group_title, null);
            holder.tvGroupDate = (TextView) convertView.findViewById(R.id.tvListGrpTitleMatchSchFrag);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        Date cDate = null;
        try {
            // If a key fails to parse, the stack trace is printed, cDate stays null and cal keeps
            // the date of the previously bound header.
            cDate = format.parse(cell);
            cal.setTime(cDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = DateTimeTool.getWeekDayChineseStr("周", cDate);
        cell += " ";
        cell += week;
        // Same day means the same year and the same day of the year.
        if (cal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR)) {
            cell += "（今天）";
        }
        holder.tvGroupDate.setText(cell);

        return convertView;
    }

    public int getTotalGroupCount() {
        return groupKey.size();
    }

    public int getNearDateGroupPosition() {
        int selectPosition = 0;

        // Returns the first key whose date is today or later. This relies
        // on groupKey being sorted ascending.
        for (String dateKey : groupKey) {
            // A fresh Calendar starts at the current time, so a key that fails to parse counts as
            // today and stops the loop.
            Calendar calen = Calendar.getInstance();
            try {
                Date date = format.parse(dateKey);
                calen.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Matches a later year, or the same year with an equal or later day of the year. Keys
            // for yesterday, today and tomorrow give 1.
            if (calen.get(Calendar.YEAR) > todayCal.get(Calendar.YEAR) || calen.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) && (calen.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR)
                    || calen.get(Calendar.DAY_OF_YEAR) > todayCal.get(Calendar.DAY_OF_YEAR))) {
                break;
            }
            selectPosition++;
        }

        // If every key is before today, the count reaches the list size and -1 is returned; an
        // empty list also gives -1.
        if (selectPosition >= groupKey.size()) {
            return -1;
        }
        return selectPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable in the list's sense; taps are handled by the listener set in
        // getChildView.
        return false;
    }

    private void initMap() {
        groupMap = new HashMap<String, List<MatchScheduleInfo>>();
        groupKey = new ArrayList<String>();

        if (matchList != null) {
            for (int i = 0; i < matchList.size(); i++) {
                // matchTime must have at least ten characters. Entries that share a prefix share
                // one list.
                String date = matchList.get(i).matchTime.substring(0, 10);
                List<MatchScheduleInfo> subList;
                if (groupMap.get(date) == null) {
                    subList = new ArrayList<MatchScheduleInfo>();
                    subList.add(matchList.get(i));
                    groupMap.put(date, subList);
                    // A key is added only the first time its date is seen, so groupKey has no
                    // duplicates.
                    groupKey.add(date);
                } else {
                    subList = groupMap.get(date);
                    subList.add(matchList.get(i));
                    groupMap.put(date, subList);
                }
            }
			// 按日期对分组键排序
            Collections.sort(groupKey, dc);
        }
    }

    /**
     * Unlike initMap, this clears and refills the existing collections. It reads matchList without
     * a null check, so setMatchList needs a non-null list.
     */
    private void resetMap() {
        groupMap.clear();
        groupKey.clear();

        for (int i = 0; i < matchList.size(); i++) {
            String date = matchList.get(i).matchTime.substring(0, 10);
            List<MatchScheduleInfo> subList;
            if (groupMap.get(date) == null) {
                subList = new ArrayList<MatchScheduleInfo>();
                subList.add(matchList.get(i));
                groupMap.put(date, subList);
                groupKey.add(date);
            } else {
                subList = groupMap.get(date);
                subList.add(matchList.get(i));
                groupMap.put(date, subList);
            }
        }

        Collections.sort(groupKey, dc);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        BaseHolder holder = null;

        if (convertView == null) {
            // The holder type is fixed at inflation from mGameType, matching getItemHolder.
            holder = getItemHolder();
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder =  (BaseHolder) convertView.getTag();
        }

        String key = groupKey.get(groupPosition);
        List<MatchScheduleInfo> list = groupMap.get(key);
        final MatchScheduleInfo cell = list.get(childPosition);

        holder.setData(cell);

        // The listener is replaced on every bind, so a recycled row opens the match it currently
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				// 点赛程跳转逻辑
                Intent intent = new Intent(baseUI, MatchDetailUI.class);
                long betId = cell.betId;
                // The match id goes in as the long extra "betId" and the game type as "matchType".
                intent.putExtra("betId", (betId));
                intent.putExtra("matchType", mGameType);
                DebugLog.logInfo("databankMatchScheIntentParams","betId"+betId+"  matchType"+mGameType);
                baseUI.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 自定义对应的ViewHolder
     */
    private class GroupHolder {

        TextView tvGroupDate;
    }

    /**
     * 篮球与足球使用不同的Holder
     */
    private BaseHolder getItemHolder(){
       // Game type 2 gets the basketball holder, and any other value gets the football holder.
       return  mGameType==2?
               new DatabankMatchSchelBasketHolder(context,imageLoaderUtils):
               new DatabankMatchSchelFootHolder(context,imageLoaderUtils);
    }
}
