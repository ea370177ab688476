/*
 * Shows a two-outcome parlay betting screen: a pull-to-refresh expandable list whose groups are
 * end-date sections and whose rows are matches, each with a host-win and a guest-win button. The
 * parent fragment loads data page by page, files each match under the section key returned by
 * getSubsectionTime, and then calls afterDataLoaded, which expands the new groups and shows or
 * hides the load-more footer. Selections live as two flags on each child cell. Every change goes
 * through the adapter's notifyDataSetChanged, which first reports the selected-match count to the
 * listener. The flags are later turned into bet items, capped at 15 matches with a minimum of 3,
 * and restored from key lists by onSelectMatchAssigned. The fragment also provides a league filter
 * dialog, a queue of dismissible tip banners, and no-match and network-error overlay views.
 */
package com.cysabex.widget.betjc.control.fragment.sfgg;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.datagetter.jcagainst.SfggDataGetter;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.module.bean.JcTimeIntervalBean;
import com.cysabex.widget.betjc.module.datagetter.JcAgainstDataGetter;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.baidu.mobstat.StatService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**胜负过关的基Fragment
 */

public class BaseSfggFragment extends BaseJcFragment{

    /**
     * Per-match selection state: one flag for the host-win option (tag "3") and one for the
     * guest-win option (tag "0"). A match counts as selected when either flag is set.
     */
    protected class ListChildCell extends BaseJcFragment.ListChildCell{
        boolean isZhuShengSel=false;
        boolean isKeShengSel=false;
    }
    /**
     * Set from the issue number of each loaded JjcAgainstBean in afterDataLoaded and returned by
     * getTermNo, so it reflects the most recently loaded page.
     */
    private String termNo;//期号
    
    protected SwipeRefreshLayout swipeRefreshLayout;//下拉刷新
    protected LinearLayout llOdds;     //赔率的
    protected LinearLayout llFilters; //联赛筛选的
    
    
    protected ExpandableListView exLvDuiZhen;  
    protected BaseExpandableListAdapter exLvAdapter;
    protected View footerViewMoreData;  
    
    public View viewNoMatch;
    public View viewNetErr;
    
    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.betjc_base_bd_fragment, null);
        swipeRefreshLayout= (SwipeRefreshLayout) view.findViewById(R.id.swip_container);

        // The spinner is switched off as soon as reLoad returns, not when the new data arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//下拉刷新
              @Override
              public void onRefresh() {
                  reLoad();
                  swipeRefreshLayout.setRefreshing(false);
                  
              }
          });
          swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.control_blue_bright),
                 getResources().getColor(R.color.control_green_light),
                 getResources().getColor(R.color.control_orange_light),
                 getResources().getColor(R.color.control_red_light));
             
          exLvDuiZhen = (ExpandableListView) view.findViewById(R.id.exlv_duizhen_list);
          // Dividers are turned off because each row and header draws its own background.
          exLvDuiZhen.setDividerHeight(0);
          exLvDuiZhen.setFooterDividersEnabled(false);
          exLvDuiZhen.setChildDivider(null);
          // Groups are the ListGroupCell entries of allListData and children are their child
          // cells. IDs are plain positions, which is why hasStableIds returns false. Group and
          // child views come from getEndDataView and getMatchBeanView.
          exLvAdapter = new BaseExpandableListAdapter() {
            
              // Rows are not selectable as a whole, so taps reach only the inner option buttons
              // and the analysis area.
              @Override
              public boolean isChildSelectable(int groupPosition, int childPosition) {
                  return false;
              }
            
               @Override
               public boolean hasStableIds() {
                   return false;
               }
            
               @Override
               public View getGroupView(int g, boolean isExpanded, View convertView, ViewGroup parent) {
                   return getEndDataView(g, isExpanded, convertView, parent);
               }
            
               @Override
               public long getGroupId(int g) {
                   return g;
               }
            
               @Override
               public int getGroupCount() {
                   return allListData.size();
               }
            
               @Override
               public Object getGroup(int g) {
                   return allListData.get(g);
               }
            
               @Override
               public int getChildrenCount(int g) {
                   return allListData.get(g).children.size();
               }
            
               @Override
               public View getChildView(int g, int c, boolean isLastChild, View convertView, ViewGroup parent) {
                   return getMatchBeanView(g, c, isLastChild, convertView, parent);
               }
            
               @Override
               public long getChildId(int g, int c) {
                   return c;
               }
            
               @Override
               public Object getChild(int g, int c) {
                   return allListData.get(g).children.get(c);
               }

               // Every selection path ends here (option clicks, clearSelData,
               // onSelectMatchAssigned, afterDataLoaded), so the listener always gets the current
               // count from getSelMatchCount before the list redraws.
               @Override
               public void notifyDataSetChanged() {
                   if(onSelCountListener!=null) {
                       onSelCountListener.onSelMatchCount(getSelMatchCount());
                    }
                   super.notifyDataSetChanged();
               }
        };
              
        //加载更多按钮
        footerViewMoreData = inflater.inflate(R.layout.betjc_btn_more_data, null);   
        // The load-more footer starts hidden. afterDataLoaded shows it only while fewer matches
        // are loaded than the total.
        exLvDuiZhen.addFooterView(footerViewMoreData);
        footerViewMoreData.setVisibility(View.GONE);
        exLvDuiZhen.setAdapter(exLvAdapter);
          
        return view;
    }

     /**
      * Caches the views of one recycled match row so findViewById runs only when the row is first
      * inflated.
      */
     protected static class MatchBeanViewHolder {
             
         public TextView tv_matchNo; //场次
         public TextView tv_leaguename;  //联赛名
         public TextView tv_endTime; //过关截止时间
         public TextView tv_btnXi; //浮动的那个"析"
         public TextView tv_hostTeam;//主场球队
         public TextView tv_guestTeam;//客场球队
         public TextView tv_rq;//让球数
         
         public TextView tv_host_sheng_sp; //主场胜的赔率+pattern
         public TextView tv_guest_sheng_sp; //客场胜的赔率+pattern
         
         public LinearLayout ll_guest_sheng;
         public LinearLayout ll_host_sheng;
         
         
    }
    
     
     /** 胜负过关的比赛行视图
      */
    protected View getMatchBeanView(int g, final int c, boolean isLastChild, View convertView, ViewGroup parent) {
        // Binds one match row. The two option containers carry the tags "3" (host win) and "0"
        // (guest win). They reuse the same inner ids, so each team and odds text is looked up
        // inside its own container. changeBtnBySel relies on the same ids.
        MatchBeanViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MatchBeanViewHolder();
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_bd_sfgg, null);
            
            viewHolder.ll_host_sheng = (LinearLayout) convertView.findViewById(R.id.ll_home_sheng);
            viewHolder.ll_host_sheng.setTag("3");
            viewHolder.ll_guest_sheng= (LinearLayout) convertView.findViewById(R.id.ll_guest_sheng);
            viewHolder.ll_guest_sheng.setTag("0");
            
            viewHolder.tv_hostTeam= (TextView) viewHolder.ll_host_sheng.findViewById(R.id.tv_bet_item_content);
            viewHolder.tv_host_sheng_sp= (TextView) viewHolder.ll_host_sheng.findViewById(R.id.tv_bet_item_sp);
            viewHolder.tv_guestTeam= (TextView) viewHolder.ll_guest_sheng.findViewById(R.id.tv_bet_item_content);
            viewHolder.tv_guest_sheng_sp= (TextView) viewHolder.ll_guest_sheng.findViewById(R.id.tv_bet_item_sp);
            
            viewHolder.tv_rq= (TextView) convertView.findViewById(R.id.tv_rq);
            viewHolder.tv_endTime= (TextView) convertView.findViewById(R.id.tv_end_time);
            viewHolder.tv_btnXi= (TextView) convertView.findViewById(R.id.tv_xi);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MatchBeanViewHolder) convertView.getTag();
        }
         
        // The child cell is fetched anew on every bind. Because the click listeners below capture
        // it, a recycled row always acts on the match it currently shows.
        final ListChildCell cCell = (ListChildCell) exLvAdapter.getChild(g, c);
        final JjcAgainstBean.MatchBean bean=cCell.matchBean;
        String endTime= "";
        try {
            endTime= bean.getEndTimeVo().substring(11);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The header line joins match number, league name and the text getTimeFromDate gives for
        // characters 11 to 16 of the end time, followed by the deadline suffix.
        viewHolder.tv_endTime.setText(bean.getMatchNo()+" "+bean.getMatchName()+" "+getTimeFromDate(bean.getEndTimeVo(), 11, 16)+"截止");
        viewHolder.tv_hostTeam.setText(bean.getHomeTeam());
        viewHolder.tv_guestTeam.setText(bean.getGuestTeam());

        // The concede value is parsed as a float only to pick its sign and color. For example
        // "1.5" is shown as "+1.5" plus the score unit in orange, "-1.5" keeps its own minus sign
        // in green, and "0" is shown in gray.
        String S_rq=bean.getConcede();
        float rq=Float.valueOf(S_rq);
        if(rq>0){
            viewHolder.tv_rq.setTextColor(0xfffe5114);
            viewHolder.tv_rq.setText("+"+getNotNullStr(S_rq)+bean.getScoreUnit());
        }else if(rq<0){
            viewHolder.tv_rq.setText(getNotNullStr(S_rq)+bean.getScoreUnit());
            viewHolder.tv_rq.setTextColor(0xff08a122);
        }else {
            viewHolder.tv_rq.setText(getNotNullStr(bean.getConcede())+bean.getScoreUnit());
            viewHolder.tv_rq.setTextColor(0xff888888);
        }

        // Odds are read with the same keys used as view tags: "3" for the host side and "0" for
        // the guest side.
        viewHolder.tv_host_sheng_sp.setText("胜  "+bean.getSpValue("3"));
        viewHolder.tv_guest_sheng_sp.setText("胜 "+bean.getSpValue("0"));

          
        // One shared listener serves both options and tells them apart by the view tag. Toggling a
        // second option on a match that is already selected does not change the match count.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String spKey=(String) v.getTag();
                if("3".equals(spKey)){
                    cCell.isZhuShengSel=!cCell.isZhuShengSel;
                } else if("0".equals(spKey)){
                    cCell.isKeShengSel=!cCell.isKeShengSel;
                } 
                //判断是否超出最多选择的场次
                 if (getSelMatchCount() > getMaxSelMatchCount()) {
                     cCell.isKeShengSel=false;
                     cCell.isZhuShengSel=false;
                     Toast.makeText(getActivity(), "最多选择" + getMaxSelMatchCount() + "场比赛", Toast.LENGTH_SHORT).show();
                 }
            
                 // Redraws the list and, through the adapter override, reports the new count to
                 // the listener.
                 exLvAdapter.notifyDataSetChanged();
            }
        };
        
        viewHolder.ll_guest_sheng.setOnClickListener(listener);
        viewHolder.ll_host_sheng.setOnClickListener(listener);
        // Button styles are set from the cell flags on every bind, so a recycled row never keeps
        // the look of its previous match.
        changeBtnBySel(cCell.isZhuShengSel, viewHolder.ll_host_sheng);
        changeBtnBySel(cCell.isKeShengSel, viewHolder.ll_guest_sheng);
        
        // The analysis label is made non-clickable so taps fall through to its parent, which opens
        // the match analysis for this row's bean.
        viewHolder.tv_btnXi .setClickable(false);
        ((View) viewHolder.tv_btnXi.getParent()).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                toMatchAnalysis(bean);
            }
        });
        return convertView;
    }
    
     
     /**
      * Binds a date-section header. The date text is parsed as yyyy-MM-dd and the weekday from
      * Util.getweekEx is appended. If parsing fails the header shows "-". The fixed range text
      * matches the 10:00 boundary that getSfggDate uses to build the section keys.
      */
     protected View getEndDataView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
          EndDateViewHolder viewHolder;
          if (convertView == null) {
              convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_list_zc_item_enddate, null);
              viewHolder = new EndDateViewHolder();
              viewHolder.tv_item_date = (TextView) convertView.findViewById(R.id.item_date);
              viewHolder.tv_item_num = (TextView) convertView.findViewById(R.id.item_num);
              viewHolder.imgBtn = (ImageButton) convertView.findViewById(R.id.item_hide);
              convertView.setTag(viewHolder);
         } else {
              viewHolder = (EndDateViewHolder) convertView.getTag();
         }

         final ListGroupCell gCell = (ListGroupCell) exLvAdapter.getGroup(groupPosition);
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
         Calendar c = Calendar.getInstance(Locale.CHINA);
         
         String endTimeTxt = gCell.endDate;
         try {
             c.setTime(sdf.parse(gCell.endDate));
             String week = Util.getweekEx(gCell.endDate);
             endTimeTxt += " 周"+week;
         } catch (ParseException e) {
             e.printStackTrace();
               endTimeTxt = "-";
         }
         viewHolder.tv_item_date.setText(endTimeTxt);
         viewHolder.tv_item_num.setText("[10:00--次日10:00]");
        
         // Tapping the header toggles the group. The arrow drawable is chosen from the expanded
         // state each time the header is bound.
         convertView.setOnClickListener(new View.OnClickListener() {
        
             @Override
             public void onClick(View v) {
             if (exLvDuiZhen.isGroupExpanded(groupPosition)) {
                      exLvDuiZhen.collapseGroup(groupPosition);
                  } else {
                      exLvDuiZhen.expandGroup(groupPosition);
                 }
          }
      });
         if (exLvDuiZhen.isGroupExpanded(groupPosition)) {
             viewHolder.imgBtn.setBackgroundResource(R.drawable.betjc_jc_down2);
         } else {
             viewHolder.imgBtn.setBackgroundResource(R.drawable.betjc_jc_up2);
         }
          return convertView;
      }
    
     /**
      * Restyles one option container: when selected, white text on the corner9 background;
      * otherwise the default odds colors on the corner8 background. It expects the container to
      * hold the tv_bet_item_content and tv_bet_item_sp views.
      */
     protected void changeBtnBySel(boolean isSel,final View v){
         TextView tv_name = (TextView) v.findViewById(R.id.tv_bet_item_content);
         TextView tv_sp = (TextView) v.findViewById(R.id.tv_bet_item_sp);
         if (isSel) {

             tv_name.setTextColor(0xFFFFFFFF);
             tv_sp.setTextColor(0xFFFFFFFF);
             v.setBackgroundResource(R.drawable.betjc_corner9);
         } else {
             tv_name.setTextColor(getResources().getColor(R.color.betjc_rq_sp_def));
             tv_sp.setTextColor(getResources().getColor(R.color.betjc_rq_sp_gray));
             v.setBackgroundResource(R.drawable.betjc_corner8);
         }
     }
     
     
     /**
      * 筛选选择Dialog
      */
     @Override
     public void showFilterPopup() {
         // Any dialog still on screen is dismissed first, so only one filter dialog exists at a
         // time.
         if (dlgFilter != null && dlgFilter.isShowing()) {
             dlgFilter.dismiss();
         }
        
         View view = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_filter_bd_popup, null);
         GridView gvFilter = (GridView) view.findViewById(R.id.gv_filter);
         Button btn_back = (Button) view.findViewById(R.id.btn_back);
         TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
         
         gvFilter.setNumColumns(3);
        
         gvFilter.setHorizontalSpacing(dpToPx(15));  
         gvFilter.setVerticalSpacing(dpToPx(10));  
         
         gvFilter.setPadding(dpToPx(10), 0, dpToPx(10), 0); 
        
         
         // Each grid cell is a checkbox bound to a FilterCell in allFilterData. The change
         // listener writes the check state back into the cell, and the OK button reads those cells
         // through getFilters.
         final BaseAdapter adapter = new BaseAdapter() {
             @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_filter_grid_item, null);
                }
                final FilterCell fCell = (FilterCell) getItem(position);
                final CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_filter_name);
                cb.setChecked(fCell.isSel);
                if (cb.isChecked()) 
                 {
                    cb.setTextColor(Color.parseColor("#19b345"));
                 }else
                 {
                     cb.setTextColor(0xff888888);
                 }
                
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                     public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                          fCell.isSel = isChecked;
                          if (fCell.isSel) {
                              cb.setTextColor(Color.parseColor("#19b345"));
                          }else 
                          {
                              cb.setTextColor(0xff888888);
                          }
                      }
                 });
          
                cb.setText(fCell.leagueName);
                return convertView;
            } 
         
             @Override
             public long getItemId(int position) {
                 return position;
            }
         
             @Override
             public Object getItem(int position) {
                 return allFilterData.get(position);
             }
         
             @Override
             public int getCount() {
                 return allFilterData.size();
            }
        };
        gvFilter.setAdapter(adapter);
       
        final View llDlg = view.findViewById(R.id.ll_dlg);
        llDlg.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_right_left_in));
        
        // cancel is overridden to play the slide-out animation first. The dialog is dismissed only
        // when that animation ends, which is why the back and OK buttons call cancel rather than
        // dismiss.
        dlgFilter = new Dialog(getActivity(), R.style.betjc_Theme_Translucent_NoTitleBar) {
            @Override
            public void cancel() {
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_left_right_out);
                anim.setAnimationListener(new Animation.AnimationListener() {
                      @Override
                      public void onAnimationStart(Animation animation) {
                     }
                  
                      @Override
                      public void onAnimationRepeat(Animation animation) {
                          
                      }
                  
                      @Override
                      public void onAnimationEnd(Animation animation) {
                          dlgFilter.dismiss();
                      }
                  });
                  llDlg.startAnimation(anim);

            }
      };

      btn_back.setOnClickListener(new View.OnClickListener() {
        
        @Override
          public void onClick(View v) {
              dlgFilter.cancel();
         }
      });
      // A null result from getFilters means nothing was chosen, so the dialog stays open with a
      // toast. Otherwise the list is cleared and page 1 is requested with the chosen filters.
      tv_ok.setOnClickListener(new View.OnClickListener() {
        
           @Override
           public void onClick(View v) {
               String filters = getFilters();
               if (filters != null){
                    clearListData();
                    getDataByPage(1, filters);
                   dlgFilter.cancel();
               } else{
                    Toast.makeText(getActivity(), "请选择一个,再点确定", Toast.LENGTH_SHORT).show();
               }
           }
        });
        
        
        // Handles the select-all, invert and five-leagues buttons. Each button changes only the
        // isSel flags and then refreshes the grid. Nothing is reloaded until OK is pressed.
        View.OnClickListener btnL = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                if (allFilterData != null && allFilterData.size() > 0) {

                      if (v.getId() == R.id.btn_quan_xuan) {
                          for (FilterCell cell : allFilterData) {
                              cell.isSel = true;
                          }
                          adapter.notifyDataSetChanged();
                      } 
                     else if(v.getId() == R.id.btn_fan_xuan ){
                          for (FilterCell cell : allFilterData) {
                              cell.isSel = !cell.isSel;
                          }
                          adapter.notifyDataSetChanged();
                      }
                     else if (v.getId() == R.id.btn_que_ding) {

                         // A league ends up selected when its name equals one of the first five
                         // entries of G_FIVE_LEAGUES. The loop breaks on a match, so an earlier
                         // mismatch that cleared the flag is overridden.
                         for (FilterCell filter : allFilterData) {
                             

                             for (int i = 0; i < 5; i++) {

                                 if (G_FIVE_LEAGUES[i].equals(filter.leagueName.toString())) {

                                     filter.isSel = true;
                                     break;
                                 } else
                                     filter.isSel = false;
                             }

                         }
                         adapter.notifyDataSetChanged();


                     }
                }
            }
        };
        
        view.findViewById(R.id.btn_quan_xuan).setOnClickListener(btnL);
        view.findViewById(R.id.btn_fan_xuan).setOnClickListener(btnL);
        view.findViewById(R.id.btn_que_ding).setOnClickListener(btnL);
        dlgFilter.setContentView(view);
        dlgFilter.show();
    }

    /**
     * This screen uses the same value, "470", for both the lottery id and the play type.
     */
    @Override
    public String getLotteryId() {
        return "470";         //胜负过关的lotteryId
    }
    
    @Override
    public String getPlayType() {        //PlayType和lotteryId相同
        return "470";
    }
    
    @Override
    protected JcAgainstDataGetter getDataGetter() {
        return new SfggDataGetter(getActivity());
    }
    
    @Override
    public BaseJcFragment newInstance() {
        return new BaseSfggFragment();
    }
    
    /**
     * Counts matches, not options. A match with both sides selected adds 1.
     */
    @Override
    public int getSelMatchCount() {
        int count = 0;
        for (ListGroupCell gCell : allListData) {
            for (int j = 0; j < gCell.children.size(); j++) {
                ListChildCell cCell=(ListChildCell) gCell.children.get(j);
                if (cCell.isZhuShengSel || cCell.isKeShengSel) {
                    count++;
                }
            }
        }
        return count;
    }
    
    @Override
    public void clearSelData() {
        for (int i=0; i<allListData.size(); i++) {
            ListGroupCell gCell=allListData.get(i);
            for (int j = 0; j < gCell.children.size(); j++) {
                ListChildCell cCell=(ListChildCell) gCell.children.get(j);
                cCell.isKeShengSel=false;
                cCell.isZhuShengSel=false;
            }
        }
        exLvAdapter.notifyDataSetChanged();
    }
    
    /**
     * A bet needs 3 to 15 selected matches. The upper bound is enforced in the option click
     * listener.
     */
    @Override
    public int getMinSelMatchCount() {
        return 3;
    }
    
    @Override
    public int getMaxSelMatchCount() {
        return 15;
    }
    
    @Override
    public boolean isBetBlShow() {
        return false;
    }

    @Override
    protected ListChildCell createNewChildCell() {
        return new ListChildCell();
    }
    
    /**
     * Alternative styling for a single TextView button: white text on the pressed background when
     * selected, green text on the plain background otherwise.
     */
    protected void changeBtnStyleBySel(boolean isSel, TextView btn){
        if (isSel) {
            btn.setTextColor(0xFFFFFFFF);
            btn.setBackgroundResource(R.drawable.betjc_jczq_spf_down2);
        } else {
            btn.setTextColor(getResources().getColor(R.color.betjc_green));
            btn.setBackgroundResource(R.drawable.betjc_spf_up_noarrow);
        }
    }
    
    @Override
    protected void afterDataLoaded(String url, int result, BaseBean bean) {
        
        // The group count is taken before super adds the new page, so only the groups appended by
        // this load are expanded. Groups the user collapsed earlier stay collapsed.
        int curGroupCount = exLvAdapter.getGroupCount();
        super.afterDataLoaded(url, result, bean);
        exLvAdapter.notifyDataSetChanged();
         if (bean instanceof JjcAgainstBean) {
             JjcAgainstBean jinCaiBean = (JjcAgainstBean) bean;
             termNo = jinCaiBean.getISSueNo();
            for (int i = curGroupCount; i < exLvAdapter.getGroupCount(); i++) {
                //expand
                exLvDuiZhen.expandGroup(i);
             }
         }
        
         // The footer stays visible while getCurMatchCount is below getTotalMatchCount. Each tap
         // advances currentPage before requesting the next page with the current filters. If
         // getFilters returns null, no request is made and currentPage is left unchanged.
         if (getCurMatchCount() < getTotalMatchCount()) {
             footerViewMoreData.setVisibility(View.VISIBLE);
             footerViewMoreData.setOnClickListener(new View.OnClickListener() {
        
                 @Override
                  public void onClick(View v) {
                     String filters = getFilters();
                     if(filters!=null)
                         getDataByPage(++currentPage, filters);
                 }
             });
         } else {
               footerViewMoreData.setVisibility(View.GONE);
         }
    }
    

    /**
     * Builds one bet item per selected match. The selected keys are added host "3" first, then
     * guest "0", and mapped to bet keys through G_AllSfggKey. Matches with no option selected are
     * skipped, so an empty list means nothing is selected.
     */
    @Override
    public List<JcBetItemBean> getAllBetItemBean() {
        List<JcBetItemBean> betList = new ArrayList<JcBetItemBean>();
         for (ListGroupCell gBean : allListData) {
             for (int j = 0; j < gBean.children.size(); j++) {
                ListChildCell cCell=(ListChildCell) gBean.children.get(j);
                 List<String> selKeyArr =new ArrayList<String>();
                 if (cCell.isZhuShengSel) {
                     selKeyArr.add("3");
                } 
                 if (cCell.isKeShengSel) {
                     selKeyArr.add("0");
                }
                 if (selKeyArr.size()>0) {
                     List<String> betKeyArr = getBetKeyBySpKey(selKeyArr, BetJcConfig.BetItem.G_AllSfggKey, BetJcConfig.BetItem.G_AllSfggKey);
                     JcBetItemBean betItemBean = new JcBetItemBean(cCell.matchBean, betKeyArr, selKeyArr, false);
                     betList.add(betItemBean);
                 }
             }
          }
         return betList;
    }
    
    @Override
     public String getTermNo() {
         return termNo;
     }

    /**
     * Restores a match's selection from a key list: entry 0 of G_AllSfggKey sets the host flag and
     * entry 1 sets the guest flag. Keys not in the list clear the matching flag.
     */
    @Override
    protected void onSelectMatchAssigned(ListGroupCell gCell, BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
        ListChildCell myChildCell=(ListChildCell) cCell;
        myChildCell.isZhuShengSel=selKeyArr.contains(BetJcConfig.BetItem.G_AllSfggKey[0]);
        myChildCell.isKeShengSel=selKeyArr.contains(BetJcConfig.BetItem.G_AllSfggKey[1]);
        exLvAdapter.notifyDataSetChanged();
    }
    
    /**
     * Shows the tip at the head of mTimeIntervalInfoQueue. The tip text is tappable only when
     * txtUrl is a valid URL. The listener is cleared otherwise, because this same TextView is
     * reused for each later tip in the queue.
     */
    @Override
     protected void showTimeIntervalTips(final View container, final JcTimeIntervalBean.JcTimeIntervalInfo info) {
         container.setVisibility(View.VISIBLE);
         TextView tv_tips = (TextView) getView().findViewById(R.id.tv_tips);
         tv_tips.setMovementMethod(ScrollingMovementMethod.getInstance());
         tv_tips.setText(info.markTxt);
         if (URLUtil.isValidUrl(info.txtUrl)) {
               tv_tips.setOnClickListener(new View.OnClickListener() {
                 @Override
                   public void onClick(View v) {
                       ActivityTool.toWebviewUI(getActivity(), null, new String[][] { { "url", 
                              info.txtUrl } 
                       });
                   }
             });
         } else {
              tv_tips.setOnClickListener(null);
         }

         Button btn_tick = (Button) getView().findViewById(R.id.btn_close_tips);
         btn_tick.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View v) {
                 // Closing stores "id,current millis" under the game's shared key and drops the
                 // queue head. It then shows the next tip in the same container, or hides the
                 // container once the queue is empty. This assumes info is the current head of the
                 // queue.
                 SharedDataTool.setSharedData(getActivity(), getTimeIntervalSharedKey(info.gameId), 
                         info.id + "," + System.currentTimeMillis());
                 mTimeIntervalInfoQueue.remove(0);
                 if (mTimeIntervalInfoQueue.size() > 0) {
                     showTimeIntervalTips(container, mTimeIntervalInfoQueue.get(0));
                  } else {
                      container.setVisibility(View.GONE);
                  }
              }
         });
    }
    
    
    /**
     * The match type picks the analysis screen: the football string uses uikey_fx_zc and the
     * basketball string uses uikey_fx_lc. Any other type shows a toast and returns. The bundle
     * always marks the match as not started with state index 0.
     */
    @Override
    protected void toMatchAnalysis(JjcAgainstBean.MatchBean bean) {
        String uiKey = null;
        if ("足球".equals(bean.getMatchType())) {
            uiKey = "uikey_fx_zc";
        } else if ("篮球".equals(bean.getMatchType())) {
            uiKey = "uikey_fx_lc";
        } else {
            Toast.makeText(getActivity(), "暂无数据...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (uiKey != null) {
            // Records an analytics event for the analysis branch before navigating.
            StatService.onEvent(getActivity(), "ANALYZ_BRANCH", "单场胜负");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("lotteryId", getLotteryId());
            bundle.putBoolean("mofangFlag", false);
            bundle.putString("leagueName", bean.getMatchName());
            bundle.putString("matchBetId", bean.getBetId());
            bundle.putString("hostTeamName", bean.getHomeTeam());
            bundle.putString("guestTeamName", bean.getGuestTeam());
            bundle.putString("matchTime", bean.getEndTimeVo());
            bundle.putString("letPoint", bean.getConcede());
            bundle.putInt("matchStateIndex", 0);
            bundle.putString("matchStateDesc", "未开赛");
            intent.putExtra("bundleKey", bundle);
            ActivityTool.forwardTarget(getActivity(), uiKey, intent);
        }
    }
   
    //以10点为界划分日期分段，10点前截止的归入前一天
    public static String getSfggDate(String endTimeVo){
   
        // Expects "yyyy-MM-dd HH:mm" (16 characters) and compares only the time of day against
        // 10:00, since both calendars start from the current moment. An end time of 10:00 or later
        // keeps its own date. An end time of 09:30 is filed under the previous day, and ca1
        // handles month and year rollover. Any other length or a parse failure returns an empty
        // string.
        String sfggDate = "";
        if(StringTool.isNotNull(endTimeVo)&&endTimeVo.length()==16){
            try { 
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTimeVo.substring(11, 13)));
                calendar .set(Calendar.MINUTE,Integer.parseInt(endTimeVo.substring(14)));
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Calendar beginCalendar = Calendar.getInstance();
                beginCalendar.set(Calendar.HOUR_OF_DAY, 10);
                beginCalendar.set(Calendar.MINUTE,0);
                beginCalendar.set(Calendar.SECOND, 0);
                beginCalendar.set(Calendar.MILLISECOND, 0);
                int value=calendar.compareTo(beginCalendar);//判断结束时间和分段开始时间的前后关系(10点前，还是 后）
                if(value>=0){
                    sfggDate = endTimeVo.substring(0, 10);
                          }else{//10点以前的
                              Calendar ca1 = Calendar.getInstance();
                              ca1.set(Integer.parseInt(endTimeVo.substring(0, 4)), Integer.parseInt(endTimeVo.substring(5, 7))-1,
                                      Integer.parseInt(endTimeVo.substring(8, 10)));
                              ca1.add(Calendar.DATE, -1);
                              sfggDate = new SimpleDateFormat("yyyy-MM-dd").format(ca1.getTime());
                          }
            } catch (Exception e) {
            }
            
        }
        return sfggDate;
     }
     
     /**
      * Section keys for grouping matches come from the 10:00 boundary rule in getSfggDate.
      */
     @Override
     protected String getSubsectionTime(JjcAgainstBean.MatchBean matchBean) {
         return getSfggDate(matchBean.getEndTimeVo());
     }

    /**
     * Clears the loaded data and any overlay views, and redraws the now-empty list. It then
     * requests page 1 with an empty filter string, so league filters are not carried over.
     */
    public void reLoad() {
         clearAllData();
         clearTipsView();//每次重载前清除提示框
         exLvAdapter.notifyDataSetChanged();
         getDataByPage(1,"");
    }
    
    /**
     * The overlay is removed before it is added because addView throws when the child already has
     * a parent. This way a repeated no-match result shows a single overlay. The loading listener
     * is then told that loading finished.
     */
    @Override
    protected void onNoMatch() {
        clearTipsView();

        ViewGroup container = (ViewGroup) getView();
        View v = getViewNoMatch();
        container.removeView(v);
        container.addView(v);
        if (onDataLoadingListener != null) {
            onDataLoadingListener.onFinish();
        }
    }

    /**
     * Uses the same remove-then-add step as onNoMatch, so the error overlay is never attached
     * twice and always ends up on top.
     */
    @Override
    protected void onNetError(String url) {
        clearTipsView();
        
        ViewGroup container = (ViewGroup) getView();
        View v = getViewNetErr();
        container.removeView(v);
        container.addView(v);
        if (onDataLoadingListener != null) {
            onDataLoadingListener.onFinish();
        }
    }

    /**
     * Both overlay views are inflated on first use and then reused, so the removeView calls in
     * clearTipsView and the callbacks act on the same instances.
     */
    protected View getViewNoMatch() {
        
        if (viewNoMatch == null) {
            viewNoMatch = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_page_no_match, null);
        }
        return viewNoMatch;
    }

    protected View getViewNetErr() {
        if (viewNetErr == null) {
            viewNetErr = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_page_net_err, null);
        }
        return viewNetErr;
    }

    /**
     * The container is null when the fragment has no view yet. Each removal is wrapped in its own
     * try, so a failure on one overlay does not stop removal of the other.
     */
    protected void clearTipsView() {
        View noMatchV = getViewNoMatch();
        View netErrV = getViewNetErr();
        ViewGroup container = (ViewGroup) getView();
        if (container != null) {
            try {
                container.removeView(noMatchV);
            } catch (Exception e) {
            }
            try {
                 container.removeView(netErrV);
            } catch (Exception e) {
            }
        }
    }
}
