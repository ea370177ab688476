/*
 * Hosts a lottery chase-plan picker for two lottery types and switches between one fragment per
 * type from a dropdown under the title bar. initFragment fills mUIWidgets with a fragment, title
 * and lottery object for each type. onInitPlayTypeView builds the popup, the slide board and the
 * fragments, shows the first fragment and then requests term info. Each term-info reply is stored
 * on its own widget and copied into mTermInfo only while that widget's fragment is on screen;
 * replaceFragment copies the stored info on every switch. The slide board renders mTermInfo, and
 * bets from either fragment go to the bet detail when logged in, otherwise to login.
 */
package com.cysabex.widget.betszc.control.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.betconfirm.domain.bean.BaseShoppingBean;
import com.cysabex.widget.betconfirm.ui.act.ShoppingSucUI;
import com.cysabex.widget.betjc.control.widget.SelectPopup;
import com.cysabex.widget.betszc.control.fragment.BaseSzcFragment;
import com.cysabex.widget.betszc.control.fragment.BaseZhtcFragment;
import com.cysabex.widget.betszc.control.fragment.dlt.DltZhtcFragment;
import com.cysabex.widget.betszc.control.fragment.ssq.SsqZhtcFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.dlt.Dlt;
import com.cysabex.widget.betszc.module.ssq.Ssq;
import com.cysabex.widget.betszc.view.SlideBoard;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>说明[追号套餐选号界面]
 */
public class ZhtcCenterUI extends BaseSzcCenterUI {

  /** [彩种类型] */
  private View mPlayTypeView;
  
  /** [滚动版] */
  private SlideBoard mSbTermInfo;
  
  /** [彩种类型选择弹出框] */
  private SelectPopup mSelPopup;

  /** [彩种类型名称] */
  private String[] mPlayTypes = {"追号套餐-双色球", "追号套餐-大乐透"};

  /** [存放子彩种view集合] */
  private List<BaseSzcCenterUI.UIWidget> mUIWidgets = new ArrayList<BaseSzcCenterUI.UIWidget>();
  
  /*** [开奖/奖池滚动数据] */
  private List<View> mTermInfoViews = new ArrayList<View>();
  
  @Override
  protected void onTitleBarInit(View titleBar) {
    super.onTitleBarInit(titleBar);
    
    // 头部标题单击事件
    titleBar.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Builds the popup here only if it does not exist yet; onInitPlayTypeView normally creates
        // it first.
        if (mSelPopup == null) {
          initPlayTypePopup();
        }
        mSelPopup.showAsDropDown(titleBar);
      }
    });
    
    // 设置头部右侧帮助按钮
    View tv_help = titleBar.findViewById(R.id.tv_menu);
    // Makes the help button a 25dp square with a 15dp right margin by editing its existing layout
    // params in place.
    int size = UiTool.dpToPx(this, 25);
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_help.getLayoutParams();
    lp.width = size;
    lp.height = size;
    lp.rightMargin = UiTool.dpToPx(this, 15);
    tv_help.setBackgroundResource(R.drawable.betszc_zhtc_help);
    tv_help.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final CustomDialog dlg = new CustomDialog(getContext());
        // Uses a dialog without buttons that only shows the purchase rules text.
        dlg.bindnobtnLayout("彩票套餐购买说明", 
                "1、会员享受本次购买的彩票套餐双倍财富值优惠；\n" +
                "2、购买彩票套餐后不可撤销；\n" + 
                "3、每用户可购买多个或多份套餐；\n" + 
                "4、彩票套餐发起成功后，将会获得双倍财富值,其返还方式为：发起成功立返总方案金额1倍财富值，剩余财富值按期返还。(注:彩金部分不赠送财富值)");
        dlg.show();
      }
    });
  }
  
  /**
   * <p>说明[初始化彩种弹出框]
   */
  private void initPlayTypePopup() {
    // A popup with a single unnamed group holding one button per entry of mPlayTypes.
    mSelPopup = new SelectPopup(this, 2, dpToPx(
            getContext(), 10), dpToPx(getContext(), 5), dpToPx(getContext(), 15), dpToPx(getContext(), 15)) {

      @Override
      public String getGroupName(int groupPos) {
        return "";
      }

      @Override
      public int getGroupCount() {
        return 1;
      }

      @Override
      public Object getGroup(int groupPos) {
        return null;
      }

      @Override
      public View getChildView(int groupPos, final int childPos, View convertView, ViewGroup parent) {
        Button btn = (Button) LayoutInflater.from(ZhtcCenterUI.this.getContext()).inflate(R.layout.betjc_sel_btn, null);
        // Highlights the button whose index matches the current fragment's position in mUIWidgets;
        // when no match is found, -1 falls back to the first button.
        int selPos = getCurrentPlayTypeIndex();
        if (selPos < 0) selPos = 0;

        btn.setText((String) getChild(groupPos, childPos));

        if (childPos == selPos) {
          btn.setTextColor(Color.WHITE);
          btn.setBackgroundResource(R.drawable.control_pop_grid_item_red_preessed);
        } else {
          btn.setTextColor(Color.BLACK);
          btn.setBackgroundResource(R.drawable.control_pop_grid_item_unpressed);
        }

        btn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The same childPos indexes both mPlayTypes and mUIWidgets, so the two must keep the
            // same length and order or the wrong fragment opens.
            replaceFragment(mUIWidgets.get(childPos).szcFragment);
            mSelPopup.dismiss();
          }
        });

        btn.setHeight(dpToPx(35));
        return btn;
      }

      @Override
      public int getChildCount(int groupPos) {
        return mPlayTypes.length;
      }

      @Override
      public Object getChild(int groupPos, int childPos) {
        return mPlayTypes[childPos];
      }
    };

    // Sizes the popup to the full display so the tinted background covers the screen below the
    // buttons.
    DisplayMetrics dm = getResources().getDisplayMetrics();
    mSelPopup.setWidth(dm.widthPixels);
    mSelPopup.setHeight(dm.heightPixels);
    mSelPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.betjc_bantouming2)));
    mSelPopup.getContentView().setClickable(true);
    mSelPopup.getContentView().setFocusable(true);
    mSelPopup.setTouchable(true);

    mSelPopup.setTouchInterceptor(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {

        // A press below the content view's height counts as a tap on the tinted area and dismisses
        // the popup; returning false still passes the event on to the popup.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          View cView = mSelPopup.getContentView();
          if (event.getY() > cView.getHeight()) {
            mSelPopup.dismiss();
          }
        }

        return false;
      }
    });

    mSelPopup.setAnimationStyle(0);
  }

  /**
   * <p>说明[获取当前彩种类型索引]
   * @return 彩种类型索引
   */
  public int getCurrentPlayTypeIndex() {
    // Wraps the current fragment in a new UIWidget and relies on UIWidget.equals for indexOf;
    // returns -1 when nothing matches.
    return mUIWidgets.indexOf(new UIWidget(getCurrentFragment()));
  }

  @Override
  protected View onInitPlayTypeView(LayoutInflater inflater) {
    // 加载子彩种layout
    View container = inflater.inflate(R.layout.betszc_ssq_center_ui, null);
    // Order matters: the slide board must exist before replaceFragment and getTermInfo redraw it,
    // and initFragment must fill mUIWidgets before get(0) is called.
    mPlayTypeView = container;

    // 初始化彩种弹出框
    initPlayTypePopup();
    
    // 初始化滚动版
    initSlideBoard(container);

    // 初始化子彩种Fragment
    initFragment();

    // 加载默认Fragment用于显示
    replaceFragment(mUIWidgets.get(0).szcFragment);
    
    // 获取彩种期次信息
    getTermInfo();

    return container;
  }

  @Override
  protected void onBottomBarInit(View bottomBar) {
    // 去除底部栏
    bottomBar.setVisibility(View.GONE);
  }

  @Override
  protected int getFragmentContainerId() {
    return R.id.fr_container;
  }

  @Override
  protected void getTermInfo() {
    // Requests term info for every lottery type and keeps each reply on its widget so a later
    // switch can show it without a new request.
    for (int i = 0; i < mUIWidgets.size(); i++) {
      final UIWidget uiw = (UIWidget) mUIWidgets.get(i);
      uiw.szc.getTermInfo(new BaseSzc.OnTermInfoListener() {
        @Override
        public void onTermInfo(BaseSzc.SzcTermInfo termInfo, String errMsg) {
          uiw.szcTermInfo = termInfo;
          // Only the reply for the fragment currently shown updates mTermInfo; other replies just
          // wait on their widget.
          if (getCurrentFragment() == uiw.szcFragment) {
            mTermInfo = termInfo;
            
            // 更新开奖信息
            mSbTermInfo.setAdapter(mSbTermInfo.getAdapter());
          }
        }
      });
    }
  }

  @Override
  protected List<BaseSzcCenterUI.UIWidget> getUiWidgets() {
    return mUIWidgets;
  }

  @Override
  public void afterSucceedFlush() {
    
  }

  /**
   * <p>说明[初始化Fragment]
   */
  private void initFragment() {
    // One listener is shared by both fragments; it gets the bet content, term, count, multiplier,
    // chase count, amount and holdOnId.
    BaseZhtcFragment.OnZhtcBetListener betListener = new BaseZhtcFragment.OnZhtcBetListener() {
      @Override
      public void onZhtcBet(BaseSzcBetContent betContent, String term, int zhu, 
              int bei, int zhui, int betMoney, String holdOnId) {
        // Without a login the bet is dropped and the login screen opens instead.
        if (UserTool.isLogin()) {
          showBetDetail(betContent, term, zhu, bei, zhui, betMoney, holdOnId);
        } else {
          ActivityTool.toLoginUi(context);
        }
      }
    };

    // 双色球
    mUIWidgets.add(new UIWidget(new SsqZhtcFragment(betListener), "追号套餐-双色球", new Ssq(this), null));
    
    // 大乐透
    mUIWidgets.add(new UIWidget(new DltZhtcFragment(betListener), "追号套餐-大乐透", new Dlt(this), null));
  }

  /**
   * <p>说明[初始化滚动版]
   * @param container
   */
  private void initSlideBoard(View container) {
    mSbTermInfo = (SlideBoard) container.findViewById(R.id.sb_term_info);
    mSbTermInfo.setInterval(3000);
    
    // Creates two rows: row 0 shows the last draw result and row 1 the prize pool; getCount
    // returns this list's size.
    for (int i = 0; i < 2; i++) {
      TextView tv = new TextView(getContext());
      tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      tv.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
              30, getResources().getDisplayMetrics()));
      tv.setTextColor(Color.BLACK);
      tv.setPadding(dpToPx(this, 10), 0, 0, 0);
      mTermInfoViews.add(tv);
    }
    
    mSbTermInfo.setAdapter(new SlideBoard.SlideBoardAdapter() {
      
      @Override
      public View getView(int position) {
        SpannableString ss = null;
        TextView tv = (TextView) mTermInfoViews.get(position);
        
        // Null term info shows "loading" text for the row.
        if (mTermInfo != null) {
          // 0 开奖; 1 奖池
          if (position == 0) {
            try {
              String termNoStr = mTermInfo.lastTermNo + "期: ";
              // Splits at the last '|' and keeps the '|' in the red part, so "01 02|03" gives red
              // "01 02|" and blue "03"; with no '|' the red part is empty and everything is blue.
              int deviderIdx = mTermInfo.lastTermKjDisplayResult.lastIndexOf("|");
              String redBallKjStr = mTermInfo.lastTermKjDisplayResult.substring(0, deviderIdx + 1);
              String blueBallKjStr = mTermInfo.lastTermKjDisplayResult.substring(deviderIdx + 1);
              
              String content = termNoStr + redBallKjStr + blueBallKjStr;
              ss = SpannableString.valueOf(content);
              
              // 显示红球字符串
              int redKjIdx = content.indexOf(redBallKjStr);
              ss.setSpan(new ForegroundColorSpan(Color.RED), 
                      redKjIdx, redKjIdx + redBallKjStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
              
              // 显示蓝球字符串
              int blueKjIdx = content.lastIndexOf(blueBallKjStr);
              ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.betszc_ssq_blue)), 
                      blueKjIdx, blueKjIdx + blueBallKjStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
              ss = SpannableString.valueOf("开奖数据获取失败");
            }
          } else {
            try {
              String headStr = "目前奖池:        ";

              // An unparseable or null prize pool is caught here and stays 0, so the row shows a
              // formatted zero rather than the failure text; "1234.9" is truncated to 1234.
              long prizePoolL = 0;
              try {
                double prizePoolD = Double.parseDouble(mTermInfo.prizePool);
                prizePoolL = (long) prizePoolD;
              } catch (Exception e) {
              }
              String prizePool = MathTool.parseNumToChinese(prizePoolL);
              ss = SpannableString.valueOf(headStr + prizePool);

              // The span starts after the padded header, so only the formatted amount is red.
              int start = headStr.length();
              ss.setSpan(
                      new ForegroundColorSpan(Color.RED), start, start + prizePool.length(),
                      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
              ss = SpannableString.valueOf("奖池数据获取失败");
            }
          }
          
          tv.setText(ss);
        } else {
          if (position == 0) {
            tv.setText("开奖数据获取中...");
          } else {
            tv.setText("奖池数据获取中...");
          }
        }

        return tv;
      }
      
      @Override
      public int getCount() {
        return mTermInfoViews.size();
      }
    });
    
    mSbTermInfo.display();
  }
  
  @Override
  protected void replaceFragment(BaseSzcFragment szcFragment) {
    // Finds the widget for the fragment by equality; a fragment not in mUIWidgets gives -1 and get
    // throws. Title, term info and board are refreshed before the base class swaps the fragment.
    int index = mUIWidgets.indexOf(new UIWidget(szcFragment));
    UIWidget uiw = (UIWidget) mUIWidgets.get(index);
    updateTitle(uiw.title);
    mTermInfo = uiw.szcTermInfo;
    mSbTermInfo.setAdapter(mSbTermInfo.getAdapter());
    super.replaceFragment(szcFragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The menu key is consumed by returning true without any action; all other keys go to the base
    // class.
    boolean ret = true;
    
    switch (keyCode) {
    case KeyEvent.KEYCODE_MENU:
      break;
    default:
      ret = super.onKeyDown(keyCode, event);
    }
    
    return ret;
  }
  
  /* 
   * 描述 [选号主界面里子彩种WIDGET集合]
   */
  protected static class UIWidget extends BaseSzcCenterUI.UIWidget {
    /** [相应的彩种] */
    public BaseSzc szc;

    /** [相应的彩种期次信息] */
    public BaseSzc.SzcTermInfo szcTermInfo;
    
    /**
     * A fragment-only widget that replaceFragment and getCurrentPlayTypeIndex use as a lookup key
     * with indexOf.
     */
    public UIWidget(BaseSzcFragment szcFragment) {
      super(szcFragment);
      this.szcFragment = szcFragment;
    }
    
    public UIWidget(BaseSzcFragment szcFragment, String title) {
      super(szcFragment, title);
      this.szcFragment = szcFragment;
      this.title = title;
    }
    
    /**
     * The full constructor used by initFragment, carrying the lottery object that getTermInfo
     * queries.
     */
    public UIWidget(BaseSzcFragment szcFragment, String title, BaseSzc szc, BaseSzc.SzcTermInfo szcTermInfo) {
      super(szcFragment, title);
      this.szc = szc;
      this.szcTermInfo = szcTermInfo;
    }
  }

  /**
   * 购买成功弹框
   */
  @Override
  public void shoppingSucDialog(BaseShoppingBean shoppingBean){
    // The lottery id comes from the fragment now on screen; when shoppingBean is null, every extra
    // passed to ShoppingSucUI is an empty string.
    String lotteryId=getCurrentFragment().getLotteryId();
    Log.d("ZhtcCenterUI",lotteryId+"........."+(shoppingBean==null?"":shoppingBean.getPlanNo()));
    ActivityTool.forwardTarget(this,ShoppingSucUI.class,new String[]{"gameid",lotteryId},new String[]{"openTime",shoppingBean==null?"":shoppingBean.openTime},new String[]{"planNo",shoppingBean==null?"":shoppingBean.getPlanNo()},new String[]{"orderNo",shoppingBean==null?"":shoppingBean.orderNo},new String[]{"amount",shoppingBean==null?"":shoppingBean.amount});
    finishReturn(1, 503);
  }
}
