/*
 * Runs a lottery play screen whose play modes can be switched. Each mode is a UIWidget entry that
 * pairs a fragment with a title, and the active entry is shown in a container. A grid popup,
 * opened from the title, switches between the modes. Term info is fetched asynchronously and
 * pushed into every fragment and into a two-page sliding board that shows the last draw and the
 * prize pool. onInitPlayTypeView must fill mUIWidgets and mPlayTypes before the popup or
 * replaceFragment read them. replaceFragment dereferences mBottomBar, so onBottomBarInit must run
 * before any mode switch.
 */
package com.cysabex.widget.betszc.control.ui.dlt;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betjc.control.widget.SelectPopup;
import com.cysabex.widget.betszc.control.fragment.BaseSzcFragment;
import com.cysabex.widget.betszc.control.fragment.BaseZhtcFragment;
import com.cysabex.widget.betszc.control.fragment.SzcBasePullDownFragment;
import com.cysabex.widget.betszc.control.fragment.dlt.DltBzFragment;
import com.cysabex.widget.betszc.control.fragment.dlt.DltDtFragment;
import com.cysabex.widget.betszc.control.fragment.dlt.DltPullDownFragment;
import com.cysabex.widget.betszc.control.fragment.dlt.DltZhtcFragment;
import com.cysabex.widget.betszc.control.ui.BaseSzcCenterUI;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.dlt.Dlt;
import com.cysabex.widget.betszc.module.dlt.DltBzBetContent;
import com.cysabex.widget.betszc.view.SlideBoard;
import com.cysabex.widget.bettrend.dlt.DltTrendUI2;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class DltCenterUI extends BaseSzcCenterUI
{
	/**
	 * Ordered list of play modes, kept parallel to mPlayTypes. Popup child positions index
	 * straight into it, and entry 0 is the default mode.
	 */
	private List<UIWidget> mUIWidgets;
	private SelectPopup mSelPopup;
	private SlideBoard mSbTermInfo;
	private List<View> mTermInfoViews;
	/**
	 * Popup labels with the same order and length as mUIWidgets; initFragment sets either two or
	 * three of them.
	 */
	private String[] mPlayTypes;
	/**
	 * Captured in onBottomBarInit and hidden or shown by replaceFragment depending on the mode.
	 */
	private View mBottomBar;
	
	
	public DltCenterUI()
	{
		mUIWidgets = new ArrayList<UIWidget>();
		mTermInfoViews = new ArrayList<View>();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setPullDownView();
	}
	
	@Override
	public void setPullDownView()
	{
		super.setPullDownView();
		// Cells are 30dp and the button is 25dp. The main height is ten cells plus one pixel plus
		// the button, and the half height is five cells plus one pixel. For example, if cellWH is
		// 60 and buttonHight is 50, then main is 651 and half is 301.
		int cellWH = GpcUtil.dpToPx(getContext(), 30);
		int buttonHight = GpcUtil.dpToPx(getContext(), 25);
		int main = cellWH * 10 + 1 + buttonHight;
		int half = cellWH * 5 + 1;
		//创建网络连接
		initNet();
		SzcBasePullDownFragment pullDownFragment = DltPullDownFragment
				.getPullDownFragment(
				netConnect, 
				cellWH, 
				main, 
				half, 
				buttonHight,
				pulldownView,
				playTypeViewGroup);
		//添加投注按钮跟号码布局
		initPullDown(main, half, pullDownFragment);
	}
	
	@Override
	protected int getFragmentContainerId()
	{
		return R.id.fr_container;
	}
	
	@Override
	protected void onTitleBarInit(final View titleBar)
	{
		super.onTitleBarInit(titleBar);
		View titleHolder = titleBar.findViewById(R.id.tv_title);
		titleHolder.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// Builds the popup lazily in case the title is tapped before onInitPlayTypeView
				// has created it.
				if(mSelPopup == null)
					initPlayTypePopup();
				mSelPopup.showAsDropDown(titleBar);
			}
		});
	}
	
	@Override
	protected void gotoTrend()
	{
		// The trend screen needs a current term number. Without one, the user gets a toast and
		// term info is requested again, so a later tap can succeed.
		if(mTermInfo != null && StringTool.isNotNull(mTermInfo.currentTermNo))
		{
			Intent intent = new Intent(getContext(),DltTrendUI2.class);
			intent.putExtra("issueNo", mTermInfo.currentTermNo);
			intent.putParcelableArrayListExtra("betitemlist_lottery", (ArrayList) mBetItemList);
			startActivityForResult(intent, 0);
		}
		else
		{
			Toast.makeText(getContext(), "当前彩期未获取,请稍后", Toast.LENGTH_SHORT).show();
			getTermInfo();
		}
	}
	
	@Override
	protected View onInitPlayTypeView(LayoutInflater inflater)
	{
		// The call order matters: the fragment list and labels must exist before the popup reads
		// mPlayTypes and before the default fragment is looked up in mUIWidgets.
		View v = inflater.inflate(R.layout.betszc_ssq_center_ui,null);
		//初始化fragment跟fragment列表
		initFragment();
		//初始化下拉弹出框
		initPlayTypePopup();
		//初始化轮播板
		initSlideBoard(v);
		//默认第一个fragmeng显示 标准玩法
		replaceFragment(mUIWidgets.get(0).szcFragment);
		return v;
	}
	
	@Override
	protected void onBottomBarInit(View bottomBar)
	{
		super.onBottomBarInit(bottomBar);
		this.mBottomBar = bottomBar;
	}
	
	private void initPlayTypePopup()
	{
		// The popup has a single unnamed group whose children are the mPlayTypes labels, rendered
		// as buttons.
		mSelPopup  = new SelectPopup(getContext(), 3, dpToPx(getContext(),10), dpToPx(getContext(),5),dpToPx(getContext(),15),dpToPx(getContext(),15)){
			@Override
			public String getGroupName(int groupPos)
			{
				return "";
			}
			
			@Override
			public int getGroupCount()
			{
				return 1;
			}
			
			@Override
			public Object getGroup(int groupPos)
			{
				return null;
			}
			
			@Override
			public View getChildView(final int groupPos, final int childPos,
					View convertView, ViewGroup parent)
			{
				Button btn = (Button) LayoutInflater.from(DltCenterUI.this.getContext()).inflate(R.layout.betjc_sel_btn,null);
				// indexOf yields -1 when the current fragment is not in the list, so the first
				// button is highlighted in that case.
				int selPos = DltCenterUI.this.getCurrentPlayTypeIndex();
				if(selPos <0)
					selPos =0;
				btn.setText((String)getChild(groupPos, childPos));
				if(childPos == selPos)
				{
					btn.setTextColor(Color.WHITE);
					btn.setBackgroundResource(R.drawable.control_pop_grid_item_red_preessed);
				}
				else
				{
					btn.setTextColor(Color.BLACK);
					btn.setBackgroundResource(R.drawable.control_pop_grid_item_unpressed);
				}
				btn.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// childPos is used directly as an index into mUIWidgets, which relies on
						// mPlayTypes having the same order and length.
						DltCenterUI.this.replaceFragment(mUIWidgets.get(childPos).szcFragment);
						mSelPopup.dismiss();
					}
				});
				btn.setHeight(dpToPx(35));
				return btn;
			}
			
			@Override
			public int getChildCount(int groupPos)
			{
				return mPlayTypes.length;
			}
			
			@Override
			public Object getChild(int groupPos, int childPos)
			{
				return mPlayTypes[childPos];
			}
		};
		
		// The popup fills the whole screen over a translucent background, so a tap anywhere
		// outside the grid still reaches the interceptor below.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mSelPopup.setWidth(dm.widthPixels);
		mSelPopup.setHeight(dm.heightPixels);
		mSelPopup.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.betjc_bantouming2)));
		mSelPopup.getContentView().setClickable(true);
		mSelPopup.getContentView().setFocusable(true);
		mSelPopup.setTouchable(true);
		mSelPopup.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					View cView = mSelPopup.getContentView();
					// A press below the content view's height closes the popup. Returning false
					// lets the touch continue to normal handling, so grid buttons still get their
					// clicks.
					if(event.getY()>cView.getHeight())
					{
						mSelPopup.dismiss();
					}
				}
				return false;
			}
		});
		mSelPopup.setAnimationStyle(0);
	}
	
	private void initSlideBoard(View v)
	{
		mSbTermInfo = (SlideBoard) v.findViewById(R.id.sb_term_info);
		mSbTermInfo.setInterval(3000);
		// Two pages: position 0 shows the last draw result and position 1 shows the prize pool.
		for(int i=0;i<2;i++)
		{
			TextView tv = new TextView(getContext());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			tv.setHeight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, this.getResources().getDisplayMetrics()));
			tv.setTextColor(Color.BLACK);
			tv.setPadding(dpToPx(getContext(),10), 0, 0, 0);
			mTermInfoViews.add(tv);
		}
		mSbTermInfo.setAdapter(new SlideBoard.SlideBoardAdapter()
		{
			@Override
			public View getView(int position)
			{
				TextView tv = (TextView) mTermInfoViews.get(position);
				if(mTermInfo != null)
				{
					SpannableString ss;
					if(position == 0)
					{
						String termNoStr = mTermInfo.lastTermNo+"期: ";
						// Splits the result at "|", and the red part keeps the divider. For
						// example, "01 02 03 04 05|06 07" gives red "01 02 03 04 05|" and blue "06
						// 07". With no "|", indexOf returns -1, so red is empty and blue is the
						// whole string.
						int deviderIdx = mTermInfo.lastTermKjDisplayResult.indexOf("|");
						String redBallKjStr=  mTermInfo.lastTermKjDisplayResult.substring(0,deviderIdx + 1);
						String blueBallKjStr=  mTermInfo.lastTermKjDisplayResult.substring(deviderIdx + 1);
						String content = termNoStr+redBallKjStr+blueBallKjStr; 
						ss = SpannableString.valueOf(content);
						int redKjIdx = content.indexOf(redBallKjStr);
						ss.setSpan(new ForegroundColorSpan(Color.RED), redKjIdx, redKjIdx+redBallKjStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						// lastIndexOf places the blue span at the end of the text even if the same
						// characters also appear earlier in the line.
						int blueKjIdx = content.lastIndexOf(blueBallKjStr);
						ss.setSpan(new ForegroundColorSpan(DltCenterUI.this.getResources().getColor(R.color.betszc_ssq_blue)), blueKjIdx, blueKjIdx+blueBallKjStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					else
					{
						String headStr = "目前奖池:        ";
						// Stays 0 when parsing fails. The fraction is truncated by the long cast,
						// so "12345.67" becomes 12345 before conversion to Chinese numerals.
						long prizePoolL =0;
						try
						{
							double prizePoolD = Double.parseDouble(mTermInfo.prizePool);
							prizePoolL = (long) prizePoolD;
						}
						catch (Exception e)
						{
						}
						String prizePool = MathTool.parseNumToChinese(prizePoolL);
						ss = SpannableString.valueOf(headStr+prizePool); 
						int start = headStr.length();
						ss.setSpan(new ForegroundColorSpan(Color.RED), start, start+prizePool.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					tv.setText(ss);
				}
				else 
				{
					// Placeholder text is shown until the first term info arrives.
					if(position == 0)
						tv.setText("开奖数据获取中...");
					else
						tv.setText("奖池数据获取中...");
				}
				return tv;
			}
			
			@Override
			public int getCount()
			{
				return mTermInfoViews.size();
			}
		});
		mSbTermInfo.display();
	}
	
	private void initFragment()
	{
		mUIWidgets.add(new UIWidget(new DltBzFragment(),"大乐透-标准"));
		mUIWidgets.add(new UIWidget(new DltDtFragment(),"大乐透-胆拖"));
		// The third mode is added only when the sell-status map has no entry under key "10011".
		// The label set below is then chosen from the resulting count, so both lists stay aligned.
		if(AcpConfig.S_sellStatusMap.get("10011")==null)//查询未停售的彩种
			mUIWidgets.add(new UIWidget(new DltZhtcFragment(
					new BaseZhtcFragment.OnZhtcBetListener() 
					{
						@Override
						public void onZhtcBet(BaseSzcBetContent betContent,String term, int zhu,int bei,int zhui, int betMoney, String holdOnId)
						{
							showBetDetail(betContent, term, zhu, bei, zhui, betMoney, holdOnId);
						}
					}),"大乐透-追号套餐"));
		if(mUIWidgets.size() == 2)
			this.mPlayTypes = new String[]{"标准","胆拖"};
		else
			this.mPlayTypes = new String[]{"标准","胆拖","追号套餐"};
	}
	
	@Override
	protected void getTermInfo()
	{
		Dlt dlt = new Dlt(getContext());
		dlt.getTermInfo(new BaseSzc.OnTermInfoListener()
		{
			@Override
			public void onTermInfo(BaseSzc.SzcTermInfo termInfo,String errMsg)
			{
				// Stores the result and passes the same termInfo to every mode's fragment,
				// regardless of errMsg.
				mTermInfo = termInfo;
				// Setting the board's own adapter again makes it rebuild its pages, which now read
				// the new mTermInfo.
				mSbTermInfo.setAdapter(mSbTermInfo.getAdapter());
				for (UIWidget uiw:mUIWidgets)
				{
					uiw.szcFragment.setTermInfo(termInfo);
				}
			}
		});
	}
	
	public int getCurrentPlayTypeIndex()
	{
		// Looks up the current fragment by wrapping it in a UIWidget. Returns -1 when no entry
		// matches.
		return mUIWidgets.indexOf(new UIWidget(getCurrentFragment()));
	}
	
	@Override
	protected void replaceFragment(BaseSzcFragment szcFragment)
	{
		// The fragment must be one already in mUIWidgets; otherwise index is -1 and get throws.
		int index = mUIWidgets.indexOf(new UIWidget(szcFragment));
		this.updateTitle(mUIWidgets.get(index).title);
		// Plan-style modes reset the pull-down scroll, freeze it and hide the bottom bar. Every
		// other mode re-enables scrolling and shows the bar again.
		if(szcFragment instanceof BaseZhtcFragment)
		{
			if(pullDownScorllTouchLister!=null)
			{
				pullDownScorllTouchLister.reSetScroll();
				pullDownScorllTouchLister.canMove = false;
			}
			mBottomBar.setVisibility(View.GONE);
		}
		else
		{
			if(pullDownScorllTouchLister!=null)
			{
				pullDownScorllTouchLister.canMove =true;
			}
			mBottomBar.setVisibility(View.VISIBLE);
		}
		super.replaceFragment(szcFragment);
	}
	
	@Override
	public void onMenuOpen(ViewGroup menuContainer)
	{
		super.onMenuOpen(menuContainer);
		// Builds five independent random single bets, each from getRandomOneZhu, and sends them
		// together to bet confirmation.
		createRightMenuItem(menuContainer,"机选\n5注",new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				DltBzBetContent[] allBetContent = new DltBzBetContent[5]; 
				for(int i=0;i<allBetContent.length;i++)
				{
					allBetContent[i] = (DltBzBetContent) DltBzBetContent.getRandomOneZhu();
				}
				toBetConfirm("201", "111", "单式投注(机选)", allBetContent);
				closeMenu();
				StatService.onEvent(getContext(), "DLT_RIGHT_JX5","大乐透右侧导航“机选5注”按钮");
			}
		});
		createRightMenuItem(menuContainer,"参与\n合买",new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens the joint-purchase hall for this lottery and closes the side menu.
				toHmHall("201");
				closeMenu();
				StatService.onEvent(getContext(), "DLT_RIGHT_TO_HM","大乐透右侧导航“参与合买”按钮");
			}
		});
		createRightMenuItem(menuContainer,"玩法\n介绍",new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens the rules page for this lottery and closes the side menu.
				toPlayInfo("201");
				closeMenu();
				StatService.onEvent(getContext(), "DLT_RIGHT_PLAY_INFO","大乐透右侧导航“玩法介绍”按钮");
			}
		});
	}
	
	@Override
	protected List<UIWidget> getUiWidgets()
	{
		// Returns the live list rather than a copy, so callers see the same entries and order that
		// the popup uses.
		return mUIWidgets;
	}
}
