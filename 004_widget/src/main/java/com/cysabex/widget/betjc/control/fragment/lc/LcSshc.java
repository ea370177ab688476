/*
 * Lists finished basketball match results for one date range, and offers no betting. The play
 * type, start date, end date and date-filter position go in through the constructor and are stored
 * both in fields and in the arguments Bundle. onCreate reads them back from the Bundle, so they
 * also hold after the fragment is re-created. loadData sends the range to LcDataGetter, and
 * getMatchBeanView shows the result, score and play-type-specific fields of each row. The
 * selection methods do nothing or return empty values, because there are no bet items to pick.
 */
package com.cysabex.widget.betjc.control.fragment.lc;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.control.datagetter.jcagainst.LcDataGetter;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 篮彩赛果列表，按日期区间加载，不能投注
 */
public class LcSshc extends BaseLcFragment {
    /**
     * These values are filled from the arguments in onCreate, so a fragment re-created with the
     * no-argument constructor still has them.
     */
    private String playType;
    private Date startMatchTime;
    private Date endMatchTime;
    /** The framework re-creates the fragment with this; onCreate reads the values back from the arguments. */
    public LcSshc() {
    }

    /**
     * curSelPos is stored as the base date filter position. newInstance passes it on, so copies
     * keep the same selected date. The values also go into the arguments, which outlive a re-creation.
     */
    public LcSshc(String playType, Date startMatchTime, Date endMatchTime, int curSelPos) {
        this.playType=playType;
        this.startMatchTime = startMatchTime;
        this.endMatchTime = endMatchTime;
        mCurDateFilterSelPos = curSelPos;
        Bundle args = new Bundle();
        args.putString("playType", playType);
        args.putSerializable("startMatchTime", startMatchTime);
        args.putSerializable("endMatchTime", endMatchTime);
        args.putInt("curSelPos", curSelPos);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments must have been set by the four-argument constructor. getSerializable is
        // cast to Date, so a missing key gives null dates.
        Bundle args = getArguments();
        playType = args.getString("playType");
        startMatchTime = (Date) args.getSerializable("startMatchTime");
        endMatchTime = (Date) args.getSerializable("endMatchTime");
        mCurDateFilterSelPos = args.getInt("curSelPos");
        // The fields are set before super.onCreate runs, so any overridden getter such as
        // getPlayType already returns the stored value if the base class calls it there.
        super.onCreate(savedInstanceState);
    }

    /**
     * Adds the result and score views to the base holder for this row layout.
     */
    protected class MatchBeanViewHolder extends BaseLcFragment.MatchBeanViewHolder
    {
        public TextView tv_result;
        public TextView tv_score;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Hides the filter bar and labels the date filter with the start date as two-digit month
        // and day. For example, March 5 shows "03-05", since Calendar.MONTH counts from 0 and
        // needs the +1.
        llFilters.setVisibility(View.GONE);
        Calendar c=Calendar.getInstance();
        c.setTime(startMatchTime);
        DecimalFormat df = new DecimalFormat("00");
        ((TextView) llDateFilter.findViewById(R.id.tvTxt)).setText(df.format(c.get(Calendar.MONTH) + 1) + "-" + df.format(c.get(Calendar.DAY_OF_MONTH)));
        // The label is set before the base method runs.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public String getPlayType() {
        return playType;
    }

    @Override
    public BaseJcFragment newInstance() {
        // The copy keeps the same range, play type and selected filter position.
        return new LcSshc(playType, startMatchTime, endMatchTime, mCurDateFilterSelPos);
    }

    @Override
    public int getSelMatchCount() {
        // Always zero, because this list has no selectable items.
        return 0;
    }

    @Override
    public void clearSelData() {

    }

    @Override
    protected View getMatchBeanView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MatchBeanViewHolder holder;
        // Same view-holder reuse as in the betting lists: views are looked up once, when a row is
        // first inflated.
        if(convertView==null){
            holder=new MatchBeanViewHolder();
            convertView=LayoutInflater.from(getActivity()).inflate(R.layout.betjc_lc_ssfc_item, null);
            holder.tv_matchNo=(TextView) convertView.findViewById(R.id.item_matchNo);
            holder.tv_leagueName=(TextView) convertView.findViewById(R.id.item_leaguename);
            holder.tv_home=(TextView) convertView.findViewById(R.id.item_home);
            holder.tv_guest=(TextView) convertView.findViewById(R.id.item_guest);
            holder.tv_rq=(TextView) convertView.findViewById(R.id.item_rq);
            holder.tv_endTime=(TextView) convertView.findViewById(R.id.item_endTime);
            holder.tv_zhufu=(TextView) convertView.findViewById(R.id.tv_zhufu);
            holder.tv_zhufu_sp=(TextView) convertView.findViewById(R.id.tv_zhufu_sp);
            holder.tv_zhusheng=(TextView) convertView.findViewById(R.id.tv_zhusheng);
            holder.tv_zhusheng_sp=(TextView) convertView.findViewById(R.id.tv_zhusheng_sp);

            holder.tv_btnXi=(TextView) convertView.findViewById(R.id.item_xi);
            holder.tv_homeImg=(TextView) convertView.findViewById(R.id.item_homeImg);
            holder.tv_guestImg=(TextView) convertView.findViewById(R.id.item_guestImg);
            holder.tv_ozlost=(TextView) convertView.findViewById(R.id.item_ozlost);
            holder.tv_ozwin=(TextView) convertView.findViewById(R.id.item_ozwin);
            holder.tv_result=(TextView) convertView.findViewById(R.id.item_result);
            holder.tv_score=(TextView) convertView.findViewById(R.id.item_score);
            convertView.setTag(holder);
        }else{
            holder = (MatchBeanViewHolder) convertView.getTag();
        }

        // The cell comes from the adapter, not straight from allListData.
        ListChildCell cCell = (ListChildCell) exLvAdapter.getChild(groupPosition, childPosition);

        final JjcAgainstBean.MatchBean bean = cCell.matchBean;
        // Joining with "" means a null end time becomes the text "null" instead of causing an
        // exception.
        String endTime =""+ bean.getEndTime();
        String matchName =(bean.getMatchName()!=null)? bean.getMatchName().trim():"";
        // A league name equal to the string resource is rewritten to "NBA", both in the bean and
        // locally, so the NBA check below catches it.
        if(matchName.equals(getString(R.string.betjc_nba_jianc))){
            bean.setMatchName("NBA");
            matchName="NBA";
        }
        if(matchName.equalsIgnoreCase("NBA")){
            holder.tv_leagueName.setVisibility(View.GONE);
            ((LinearLayout)holder.tv_leagueName.getParent()).setBackgroundResource(R.drawable.betjc_jclq_nba);
        }else{
            holder.tv_leagueName.setVisibility(View.VISIBLE);
            holder.tv_leagueName.setText(" "+matchName);
            ((LinearLayout)holder.tv_leagueName.getParent()).setBackgroundResource(R.color.betjc_touming);
        }
        holder.tv_home.setText(bean.getHomeTeam());

        // The extra line is hidden for 4061 and 4063. It shows the concede value for 4062 and the
        // advanced score for 4064.
        if("4061".equals(playType)||"4063".equals(playType)){
            holder.tv_rq.setVisibility(View.GONE);
        }else{
            holder.tv_rq.setVisibility(View.VISIBLE);
            if("4062".equals(playType)){
                holder.tv_rq.setText(bean.getConcede());
            }else if("4064".equals(playType)){
                holder.tv_rq.setText(bean.getAdvancedscore());
            }
        }
        holder.tv_ozwin.setText("胜 "+ getNotNullStr(bean.getWin()).trim());
        holder.tv_ozlost.setText("负 "+ getNotNullStr(bean.getLoss()).trim());
        holder.tv_result.setText(bean.getResult()+" "+bean.getResultSp());
        holder.tv_score.setText(bean.getScore());
        holder.tv_guest.setText(bean.getGuestTeam());

        // A null publish time, or one shorter than 10 characters, throws here. The catch then
        // hides the match number instead of failing the bind.
        try{
            String publishTime=bean.getPublishTime();
            holder.tv_matchNo.setVisibility(View.VISIBLE);
            holder.tv_matchNo.setText(Util.getWeek(publishTime.substring(0, 10))+bean.getMatchNo());
        }catch(Exception e)
        {
            holder.tv_matchNo.setVisibility(View.GONE);
            Log.w("lkf",""+e.getMessage());
        }

        // getNotNullStr guards the shown text against a null result from subDataStr.
        holder.tv_endTime.setText(getNotNullStr(Util.subDataStr(endTime, 11, 16)));
        convertView.findViewById(R.id.imgArrow).setVisibility(View.VISIBLE);
        holder.tv_homeImg.setBackgroundResource(R.drawable.betjc_lc_item_home);
        holder.tv_guestImg.setBackgroundResource(R.drawable.betjc_lc_item_guest);
        holder.tv_btnXi.setClickable(false);
        ((View)holder.tv_btnXi.getParent()).setOnClickListener(new View.OnClickListener() {

            // 数据分析
            @Override
            public void onClick(View v) {
                toMatchAnalysis(bean);
            }
        });
        return convertView;
    }

    @Override
    public boolean isBetBlShow() {
        return false;
    }

    @Override
    protected boolean isDateFilterShow() {
        return true;
    }

    //重写父类的方法，这里是历史赛果，不能投注
    @Override
    public List<JcBetItemBean> getAllBetItemBean() {
        // Returns null rather than an empty list, because results cannot be bet on.
        return null;
    }

    @Override
    protected void loadData(Map<String, String> params) {
        // Ignores params and builds a new request from the data getter. It sends the start and end
        // dates as year-MM-dd, each one day after the stored date, plus the play type as gameId.
        Map map=dataGetter.createReqParam();
        Calendar c    = Calendar.getInstance();
        DecimalFormat df = new DecimalFormat("00");
        c.setTime(startMatchTime);
        // Calendar.add carries into the next month or year. For example, day 31 of a 31-day month
        // becomes day 1 of the next month, formatted as "01".
        c.add(Calendar.DAY_OF_MONTH, 1);
        int year  = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH)+1;
        int day   = c.get(Calendar.DAY_OF_MONTH);
        map.put("startMatchTime", year+"-"+df.format(month)+"-"+df.format(day));

        c.setTime(endMatchTime);
        c.add(Calendar.DAY_OF_MONTH, 1);
        year  = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH)+1;
        day   = c.get(Calendar.DAY_OF_MONTH);
        map.put("endMatchTime", year+"-"+df.format(month)+"-"+df.format(day));
        // The request goes to getLcOpenData, not to the base class's load path.
        map.put("gameId", getPlayType());
        ((LcDataGetter)dataGetter).getLcOpenData(map);
    }

    @Override
    protected void onSelectMatchAssigned(ListGroupCell gCell, BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
        //nothing to assign，因为没有投注项
    }
}
