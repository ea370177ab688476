/*
 * Shows per-player basketball statistics for both teams of a match in an expandable list with
 * pinned team headers. onCreate reads the team names from the arguments and creates the lists.
 * onCreateView builds the list, its adapter and the two header views, then requests the
 * statistics. onDataLoaded hands the received players to the adapter and expands both groups, and
 * a group listener switches the header views as the list moves between groups. All setup is
 * skipped when matchItem is null.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.BasketPlayerStatBean;
import com.cysabex.widget.matchcenter.view.PlayerDetailStatAdapter;
import com.cysabex.widget.matchcenter.view.components.AdjustIndicatorExpandableListView;
import com.velteren.common.domain.BaseBean;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BasketMatchDetailStatisticFragment extends MatchAcceptFragment {
  private View contentView;

  private TextView        tvTitle;
  private Button          btnBack;

  private String hostName;
  private String awayName;

  private PlayerDetailStatAdapter statAdapter;
  private AdjustIndicatorExpandableListView adjExlv;

  /**
   * Request code for the player statistics call; onDataLoaded handles it as case 1.
   */
  private static final int RESULT_PLAYER_STAT = 1;

  @Override
  public void reset() {
  }

  @Override
  public void refresh() {
  }

  private List<BasketPlayerStatBean.PlayerStatInfo> playerList;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // init must run before initView, which uses the team names and indicatorList set up here; both
    // are guarded by the same check.
    if (null != matchItem) {
      init();
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.matchcenter_match_player_detail_statistic, null);

    initView(contentView);

    // Requested after initView so that statAdapter and the list exist when the reply reaches
    // onDataLoaded.
    if (null != matchItem) getMatchCenterServer().getBasketPlayerStat(matchItem.betId, RESULT_PLAYER_STAT);
    return contentView;
  }


  private List<View> indicatorList;

  private void init() {
    playerList = new ArrayList<>();
    indicatorList = new ArrayList<>();

    hostName = getArguments().getString("hostName");
    awayName = getArguments().getString("awayName");
  }

  private View hostIndicator;
  private View awayIndicator;

  private void initView(View view) {
    if (null != matchItem) {
      tvTitle = (TextView) view.findViewById(R.id.tv_title);
      tvTitle.setText("球员技术统计");

      btnBack = (Button) view.findViewById(R.id.btn_back);
      btnBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          baseUI.finish();
        }
      });

        adjExlv = (AdjustIndicatorExpandableListView) view.findViewById(R.id.exlv_player_stat_detail);
        // The default group indicator and dividers are removed, and the list relies on the custom
        // header views instead.
        adjExlv.setGroupIndicator(null);
        adjExlv.setDivider(null);
        adjExlv.setChildDivider(null);

        hostIndicator = view.findViewById(R.id.indicator_host_player_stat_detail);
        hostIndicator.setVisibility(View.VISIBLE);
        // Each header ends up hidden until the group listener shows it.
        hostIndicator.setVisibility(View.INVISIBLE);

        TextView tv = (TextView) hostIndicator.findViewById(R.id.tv_grp_player_stat_detail);
        tv.setText(hostName);

        awayIndicator = view.findViewById(R.id.indicator_away_player_stat_detail);
        awayIndicator.setVisibility(View.VISIBLE);
        awayIndicator.setVisibility(View.INVISIBLE);

        tv = (TextView) awayIndicator.findViewById(R.id.tv_grp_player_stat_detail);
        tv.setText(awayName);

        indicatorList.add(hostIndicator);
        indicatorList.add(awayIndicator);

        adjExlv.setOnGroupIndicatorShowListener(new StatIndicatorListener());
        statAdapter = new PlayerDetailStatAdapter(baseUI);

        statAdapter.setIndicatorList(indicatorList);
        statAdapter.setTeamNames(hostName, awayName);
        // Measuring with 0, an unspecified MeasureSpec, gives the header's natural height, which
        // the list needs before layout.
        hostIndicator.measure(0,0);
        adjExlv.setIndicatorHeight(hostIndicator.getMeasuredHeight());

        adjExlv.setAdapter(statAdapter);


    }
  }

  @Override
  protected void onDataLoaded(int returnCode, BaseBean bean) {
    super.onDataLoaded(returnCode, bean);
    try {
      switch (returnCode) {
        case 1:
          BasketPlayerStatBean receive = JSONObject.parseObject(bean.getRespMesg(), BasketPlayerStatBean.class);
          // A null reply only resets playerList, and the adapter keeps whatever it last showed.
          if (receive == null) {
            playerList = new ArrayList<>();
          } else {
            if(null == receive.teamStat) playerList = new ArrayList<>();
            else playerList =  receive.teamStat;

            statAdapter.setAllPlayerList(playerList);
            statAdapter.notifyDataSetChanged();

            // Both groups are opened once data is set, so rows are visible without a tap.
            adjExlv.expandGroup(0);
            adjExlv.expandGroup(1);
          }
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private class StatIndicatorListener implements AdjustIndicatorExpandableListView.OnGroupIndicatorShowListener{
    @Override
    public void OnGroupIndicatorShow(boolean isIndicator, int groupCode) {
      // With an active indicator in group 0 both headers show, and in group 1 only the away header
      // shows. In every other case both are hidden.
      if(isIndicator && 0 == groupCode) {
        hostIndicator.setVisibility(View.VISIBLE);
        awayIndicator.setVisibility(View.VISIBLE);

      } else if(isIndicator && 1 == groupCode) {
        hostIndicator.setVisibility(View.INVISIBLE);
        awayIndicator.setVisibility(View.VISIBLE);
      } else {
        hostIndicator.setVisibility(View.INVISIBLE);
        awayIndicator.setVisibility(View.INVISIBLE);
      }
    }
  }

}
