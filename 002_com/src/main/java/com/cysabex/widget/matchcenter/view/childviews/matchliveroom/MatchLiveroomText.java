/*
 * Shows a match's live text commentary in a pull-to-refresh list with an optional event filter,
 * and asks a host Handler for more data. The host supplies the items, match type and Handler
 * through the setters. loadViews wires the radio group, refresh layout and scroll listener.
 * updateViews pushes either the whole list or the filtered copy into the adapter. A pull-down
 * sends an update request, and reaching the bottom sends a load-more request throttled by loadFlag
 * and a one-second timer thread. Event type codes 1, 3 and 4 are shared by the filter, the radio
 * buttons and the row icons.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchliveroom;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.util.Utils;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.cysabex.widget.matchcenter.ui.databank.components.PullableListView;
import com.cysabex.widget.matchcenter.view.pullrefresh.PullToRefreshLayout;
import com.velteren.common.ui.BaseUI;

import java.util.ArrayList;
import java.util.List;

public class MatchLiveroomText extends ChildViewCollections {
  private View containerText;
  private RadioGroup rgLiveTextSwitch;
  private RadioButton rbTextAll, rbTextGoal, rbTextChange, rbTextCard;
  private PullToRefreshLayout refreshLayout;
  private PullableListView lvLiveText;
  private LiveTextListAdapter adapterLiveText;
  private View noDataView;

  private List<LiveTextItem> liveTextItems;
  private int matchType;
  /**
   * -1 means no filter. The radio listener sets 1, 3 or 4, and 0 for an unmatched button id, which
   * filterTheList turns into an empty list. The value is also sent to the Handler in arg2.
   */
  private int liveTextEventType = -1;
  /**
   * Next page handed out by getNextPageNumber; it starts at 1 and is never reset in this class.
   */
  private int pageNumber = 1;
  /**
   * True when a load-more request may be sent; it is cleared on each request and set again by
   * LoadTimerThread after LOAD_TIME_INTERVAL milliseconds.
   */
  private boolean loadFlag = true;
  private final int LOAD_TIME_INTERVAL = 1000;
  /**
   * One instance is reused and held by the adapter, so each refill changes the adapter's data in
   * place before notifyDataSetChanged.
   */
  private List<LiveTextItem> filterList;// 过滤之后的list

  public final static int MSG_UPDATE = 0;
  public final static int MSG_LOADMORE = 1;
  private Handler pHandler;

  public static class LiveTextItem {
    public String textId;
    public String textTitle, textContent;
    public int textEventType;// 事件类型：1进球；3红黄牌；4换人
  }

  public MatchLiveroomText(BaseUI baseUI) {
    super(baseUI);
  }

  @Override
  protected void loadViews() {
    containerText = contentView.findViewById(R.id.containerLiveText);
    rgLiveTextSwitch = (RadioGroup) contentView.findViewById(R.id.rgLiveText);
    rbTextAll = (RadioButton) rgLiveTextSwitch.findViewById(R.id.rbLiveText_all);
    rbTextGoal = (RadioButton) rgLiveTextSwitch.findViewById(R.id.rbLiveText_goal);
    rbTextChange = (RadioButton) rgLiveTextSwitch.findViewById(R.id.rbLiveText_change);
    rbTextCard = (RadioButton) rgLiveTextSwitch.findViewById(R.id.rbLiveText_card);
    noDataView = contentView.findViewById(R.id.noDataLiveText);
    // Made before the check below, whose listener calls updateViews, which fills this adapter.
    adapterLiveText = new LiveTextListAdapter();

    // matchType must already be set when this runs, because it decides whether the filter listener
    // is installed or the radio group is hidden.
    if (matchType == 1) {// 仅在该赛事类型下可按事件类型筛选
      rgLiveTextSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
          // Starts at 0 so an unknown button id yields no rows. For example, checking the goal
          // button sets 1, and the list then keeps only items whose textEventType is 1.
          liveTextEventType = 0;
          if (checkedId == rbTextAll.getId()) {
            liveTextEventType = -1;
          } else if (checkedId == rbTextGoal.getId()) {
            liveTextEventType = 1;
          } else if (checkedId == rbTextChange.getId()) {
            liveTextEventType = 4;
          } else if (checkedId == rbTextCard.getId()) {
            liveTextEventType = 3;
          }
          updateViews();
        }
      });
      // Selects the all button; if this changes the checked id, the listener runs and updateViews
      // fills the list unfiltered.
      rgLiveTextSwitch.check(rbTextAll.getId());
    } else {
      rgLiveTextSwitch.setVisibility(View.GONE);
    }
    refreshLayout = (PullToRefreshLayout) contentView.findViewById(R.id.refreshLiveText);
    refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

      @Override
      public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (pHandler != null) {
          // The request kind travels in arg1 of the message built by sendMessage.
          sendMessage(MSG_UPDATE);
        }
        // Ends the pull state at once rather than waiting for the host to answer the request.
        pullToRefreshLayout.refreshFinish(0);
      }

      @Override
      public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
      }
    });
    lvLiveText = (PullableListView) contentView.findViewById(R.id.lvLiveText);
    lvLiveText.setCanPullDown(true);
    lvLiveText.setCanPullUp(false);
    lvLiveText.setOnScrollListener(new AbsListView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {

      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Also true with no rows (-1 >= -1) or whenever every row fits on screen, so any scroll
        // callback at the bottom can request more.
        if (view.getLastVisiblePosition() >= totalItemCount - 1) {// 滑动到底
          // Allows at most one request per LOAD_TIME_INTERVAL; repeated onScroll calls within that
          // second send nothing until the timer thread re-arms loadFlag.
          if (pHandler != null && loadFlag) {
            sendMessage(MSG_LOADMORE);
            loadFlag = false;
            loadTimer = new LoadTimerThread();
            loadTimer.start();
          }
        }
      }
    });
    lvLiveText.setAdapter(adapterLiveText);

    // Hidden here even if the initial check above showed it; setHasData or the next updateViews
    // sets it again.
    noDataView.setVisibility(View.GONE);
  }

  @Override
  public void updateViews() {
    // On empty data the adapter keeps its previous rows; they are only hidden along with the
    // container.
    if (Utils.isEmpty(liveTextItems)) {
      noDataView.setVisibility(View.VISIBLE);
      containerText.setVisibility(View.GONE);
    } else {
      noDataView.setVisibility(View.GONE);
      containerText.setVisibility(View.VISIBLE);
      if (matchType == 1) {// 按事件类型过滤
        filterTheList();
        adapterLiveText.setLiveData(filterList);
      } else {
        adapterLiveText.setLiveData(liveTextItems);
      }
      adapterLiveText.notifyDataSetChanged();
    }
  }

  public void setpHandler(Handler pHandler) {
    this.pHandler = pHandler;
  }

  /**
   * The list is kept by reference; updateViews is what pushes it into the adapter.
   */
  public void setLiveTextItems(List<LiveTextItem> liveTextItems) {
    this.liveTextItems = liveTextItems;
  }

  public void setMatchType(int matchType) {
    this.matchType = matchType;
  }

  public void setVisibility(boolean visible) {
    contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Unlike updateViews, this toggles the refresh layout rather than the container, and shows the
   * filter group only when matchType is 1 and there is data.
   */
  public void setHasData(boolean hasData) {
    noDataView.setVisibility(hasData ? View.GONE : View.VISIBLE);
    rgLiveTextSwitch.setVisibility(matchType == 1 ? (hasData ? View.VISIBLE : View.GONE) : View.GONE);
    refreshLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
  }

  /**
   * Post-increment returns the current page and then advances it: the first call returns 1, the
   * next returns 2.
   */
  public int getNextPageNumber() {
    return pageNumber++;
  }

  /**
   * Rebuilds filterList from liveTextItems in order. -1 keeps every item, 1, 3 or 4 keep items
   * with that textEventType, and any other value keeps none. It is called only from updateViews
   * after its emptiness check.
   */
  private void filterTheList() {
    if (filterList == null)
      filterList = new ArrayList<LiveTextItem>();
    else
      filterList.clear();

    int size = liveTextItems.size();
    for (int i = 0; i < size; i++) {
      LiveTextItem item = liveTextItems.get(i);
      if (liveTextEventType == -1) {
        filterList.add(item);
      } else if (liveTextEventType == 4 && item.textEventType == liveTextEventType) {
        filterList.add(item);
      } else if (liveTextEventType == 1 && item.textEventType == liveTextEventType) {
        filterList.add(item);
      } else if (liveTextEventType == 3 && item.textEventType == liveTextEventType) {
        filterList.add(item);
      }
    }
  }

  /**
   * arg1 holds which (MSG_UPDATE or MSG_LOADMORE) and arg2 holds the current filter. For example,
   * a refresh under the goal filter arrives with arg1 0 and arg2 1.
   */
  private void sendMessage(int which) {
    Message msg = new Message();
    msg.what = MSG_LOADMORE;
    msg.arg1 = which;
    msg.arg2 = liveTextEventType;
    pHandler.sendMessage(msg);
  }

  private Thread loadTimer;

  /**
   * Sleeps LOAD_TIME_INTERVAL milliseconds on a background thread and then re-enables load-more;
   * one is started per request.
   */
  private class LoadTimerThread extends Thread {

    @Override
    public void run() {
      try {
        Thread.sleep(LOAD_TIME_INTERVAL);
        loadFlag = true;
      } catch (Exception e) {
      }
    }

  }

  private class LiveTextListAdapter extends BaseAdapter {
    private List<LiveTextItem> liveData;

    public void setLiveData(List<LiveTextItem> data) {
      liveData = data;
    }

    @Override
    public int getCount() {
      return liveData == null ? 0 : liveData.size();
    }

    @Override
    public Object getItem(int position) {
      // A null list or an out-of-range position gives null instead of throwing.
      return (liveData == null || liveData.size() <= position) ? null : liveData.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      LiveTxtInnerHolder holder = null;
      // Rows are recycled: a view is inflated and its holder stored as the tag only once, and
      // later calls reuse both.
      if (convertView == null) {
        convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_live_modified_child_txt_live_item, null);
        holder = new LiveTxtInnerHolder();
        loadViews(holder, convertView);
        convertView.setTag(holder);
      } else {
        holder = (LiveTxtInnerHolder) convertView.getTag();
      }
      // A binding failure is logged, and the row keeps whatever a recycled view last showed.
      try {
        LiveTextItem textItem = liveData.get(position);
        setTextContent(holder, textItem);
      } catch (Exception e) {
        e.printStackTrace();
      }

      convertView.setOnClickListener(null);
      return convertView;
    }

    private class LiveTxtInnerHolder {
      TextView tvLiveTitle, tvLiveContent;
      ImageView ivLiveEvent, ivNormalEvent;// 事件类型的图片
    }

    private void loadViews(LiveTxtInnerHolder holder, View convertView) {
      holder.tvLiveTitle = (TextView) convertView.findViewById(R.id.tvTimeLiveTxt);
      holder.tvLiveContent = (TextView) convertView.findViewById(R.id.tvContentLiveTxt);
      holder.ivLiveEvent = (ImageView) convertView.findViewById(R.id.ivEventIconLiveTxt);
      holder.ivNormalEvent = (ImageView) convertView.findViewById(R.id.ivNormalIconLiveTxt);
    }

    private void setTextContent(LiveTxtInnerHolder holder, LiveTextItem item) {
      holder.tvLiveTitle.setText(item.textTitle);
      holder.tvLiveContent.setText(item.textContent);
      // Both icons get a visibility on every bind because recycled rows keep the previous row's
      // state. Types 1, 3 and 4 show their event icon; any other type shows the plain one.
      boolean bgVisble = false;
      int resId = 0;
      switch (item.textEventType) {
        case 1:
          resId = R.drawable.matchcenter_live_ball_sel;
          bgVisble = true;
          break;
        case 3:
          resId = R.drawable.matchcenter_live_card_sel;
          bgVisble = true;
          break;
        case 4:
          resId = R.drawable.matchcenter_live_change_sel;
          bgVisble = true;
          break;
      }
      if (bgVisble) {
        holder.ivNormalEvent.setVisibility(View.GONE);
        holder.ivLiveEvent.setVisibility(View.VISIBLE);
        holder.ivLiveEvent.setImageResource(resId);
      } else {
        holder.ivLiveEvent.setVisibility(View.GONE);
        holder.ivNormalEvent.setVisibility(View.VISIBLE);
      }
    }

  }
}
