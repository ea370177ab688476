/*
 * Abstract base activity for a betting center screen. It builds a title bar with a play-type
 * drop-down popup, a bottom bar with clear and bet buttons, and a side menu that is revealed by
 * scrolling a horizontal container. Subclasses supply the group and child play-type names, handle
 * popup picks, and install the working BaseJcFragment through addFragment or replaceFragment,
 * which sets mCurFragment for most handlers here. onCreate runs onInit, which inflates the layout,
 * wires the listeners and fills allGroupCell before the popup reads it. The bet button sends the
 * selection to the confirm screen with a result request, and onActivityResult restores or clears
 * the selection when it returns.
 */
package com.cysabex.widget.betjc.control.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.tool.ControlTool;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmJjcUI;
import com.cysabex.widget.betconfirm.ui.fragment.CfmBottomFragment;
import com.cysabex.widget.bethm.ui.HMListUI;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.control.widget.SelectPopup;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivationTool;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseJcCenterUI extends BaseUI {

	public static final int REQUEST_CODE = 1365;
	/** 竞彩中心分类选择弹窗 */
	protected SelectPopup playTypeSelPopup;
	/** 竞彩中心内容区域View */
	protected View contentView;
	/**
	 * Holds the fragment container and the menu bar; scrolling it to x = width_menu_cotainer shows
	 * the menu, and scrolling back to 0 hides it.
	 */
	protected HorizontalScrollView  scroll_center_container;
	/** 竞彩中心内容区域 */
	protected FrameLayout fragmentContainer;
	/** 竞彩中心右侧菜单 */
	protected LinearLayout llMenuBar;
	protected LinearLayout btnBet;
	protected LinearLayout btnClear;
	protected TextView tvBottomMsg;
	protected TextView tvTitle;
	protected Button btnMenu;
	/** 竞彩中心左侧返回按钮 */
	protected Button btnBack;
	protected ImageView ivJianTou;
	/**
	 * Backing data for the popup: its group and child callbacks read this list on every call, so
	 * rebuilding it and calling updateView changes what the popup shows.
	 */
	protected ArrayList<GroupCell> allGroupCell = new ArrayList<GroupCell>();
	/**
	 * Built in onInit; it turns a selected-match count from a fragment into the bottom bar text.
	 */
	protected BaseJcFragment.OnSelCountListener onSelCountListener;
	/**
	 * Set by every add and replace call before the transaction commits; the bet button and the
	 * menu items call it without a null check, so a fragment must be installed before they can be
	 * clicked.
	 */
	protected BaseJcFragment mCurFragment;
	protected FragmentManager fragmentManager;
	/**
	 * Scroll offset in pixels (70dp) that exposes the menu bar.
	 */
	protected float width_menu_cotainer;
	/**
	 * Tinted while the play-type popup is open and reset to color 0 (transparent) when it closes.
	 */
	protected View v_except_title = null;
	/** 记录右侧菜单是否打开 */
	protected boolean isMenuShow = false;
	
	private Dialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locks the window to portrait before any content is built.
		getWindow().getAttributes().screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		ActivationTool activationTool = new ActivationTool(that);
		activationTool.activationToTxt();
		// onInit must run before the check below, because a subclass that installs a fragment
		// during onInit is the only way mCurFragment is non-null here; sell status is then shown
		// unless LotteryTypeTool marks the lottery as sfc.
		onInit();
		if (mCurFragment != null && !LotteryTypeTool.isSfc(mCurFragment.getLotteryId())) {
			ControlTool.displaySellStatus(that, new ParamBean(mCurFragment.getLotteryId(), null));
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 500 comes back from the confirm screen with the same two extras onBtnBet sent; a
		// bad cast or missing fragment throws inside the try and is only logged.
		if (resultCode == 500 && data != null) {
			try {
				onMatchDataAssigned((ParamBean) data.getSerializableExtra("param_lottery"), 
						(List<JcBetItemBean>)data.getSerializableExtra("jcBeanList"));
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else if (501 == resultCode) {
			if (UserTool.isLogin()) {
				toDgRecord();
			} else {
				return;
			}
		}
	}
	
	/**
	 * A null param leaves the selection unchanged; a non-empty list is pushed back into the
	 * fragment, while a null or empty list clears its selection.
	 */
	protected void onMatchDataAssigned(ParamBean param, List<JcBetItemBean> jcBeanList) {
		if (param != null) {
			if (jcBeanList != null && jcBeanList.size() > 0) {
				mCurFragment.assignSelectMatch(jcBeanList);
			} else {
				mCurFragment.clearSelData();
			}
		}
	}
	
	/**
	 * Returns null while no fragment has been installed.
	 */
	public String getCurrentPlayType() {
		String playType = null;
		if (mCurFragment == null) {
			playType = null;
		} else {
			playType = mCurFragment.getPlayType();
		}
		return playType;
	}
	
	protected void onInit() {
		// Must precede setContentView, since Android rejects window feature requests once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentView = LayoutInflater.from(this).inflate(R.layout.betjc_basejc_center, null);
		setContentView(contentView);
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets the static state of CfmBottomFragment before leaving; the back key does
				// the same in onKeyDown.
				CfmBottomFragment.initStaticValue();
				finish();
			}
		});
		
		v_except_title = contentView.findViewById(R.id.v_except_title);;
		tvTitle = (TextView) findViewById(R.id.tv_title);
		//玩法切换按钮中的箭头图标
		ivJianTou = (ImageView) findViewById(R.id.iv_jian_tou);
		//玩法切换按钮
		((View)tvTitle.getParent()).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("lkf", "玩法切换按钮点了");
				playTypeSelPopup.showAsDropDown((View)v.getParent());
				playTypeSelPopup.updateView();
				onPopupShow();
			}
		});
		btnMenu = (Button) findViewById(R.id.btn_menu);
		btnMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//切换右侧menu的打开/关闭状态
				onMenuClick();
			}
		});
		
		tvBottomMsg = (TextView) findViewById(R.id.tv_bottom_msg);
		btnClear = (LinearLayout) findViewById(R.id.btn_clear);
		btnClear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBtnClear();
			}
		});
		btnBet = (LinearLayout) findViewById(R.id.btn_bet);
		btnBet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirm screen receives the current fragment's lottery id, play type and
				// term number.
				ParamBean param = new ParamBean(getCurFragment().getLotteryId(), getCurFragment().getPlayType());
				param.term = getCurFragment().getTermNo();
				onBtnBet(param, getCurFragment().getAllBetItemBean());
			}
		});
		/* 竞彩中心要管理Fragment， 所以需要用到FragmentManager */
		fragmentManager = this.getSupportFragmentManager();
		// Calls the abstract name-list getters during onInit, so a subclass must be able to answer
		// them at this point of onCreate.
		initPlayTypeSelPopup();
		
		onSelCountListener = new BaseJcFragment.OnSelCountListener() {
			@Override
			public void onSelMatchCount(int selCount) {
				Log.d("lkf", "onSelMatchCount======   "+selCount);
				if (tvBottomMsg != null) {
					int minSelCount = getCurFragment().getMinSelMatchCount();
					String msg = "";
					// Example with minSelCount 2: selCount 1 shows one chosen and one still
					// needed, selCount 3 shows three chosen with a next-step hint, and selCount 0
					// asks for at least 2.
					if (selCount > 0) {
						if (selCount < minSelCount) {
							msg = "已选"+selCount+"场,还差"+(minSelCount - selCount)+"场";
						} else {
							msg = "已选"+selCount+"场,下一步";
						}
					} else {
						msg = "请至少选"+minSelCount+"场比赛结果";
					}
					tvBottomMsg.setText(msg);
				}
			}
		};
		
		scroll_center_container = (HorizontalScrollView) contentView.findViewById(R.id.scroll_center_container);
		fragmentContainer = (FrameLayout) contentView.findViewById(R.id.fragment_container);
		// Forcing the container to screen width fills the visible area of the scroll view, so the
		// menu bar stays off screen until the container is scrolled.
		fragmentContainer.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
		
		//初始化菜单容器
		llMenuBar = (LinearLayout) contentView.findViewById(R.id.ll_menu_bar);
		
		width_menu_cotainer = Util.dpToPx(this, 70);
		
	}
	/**
	 * <h3>点击投注按钮时调用此方法，校验场次数后进入投注确认页</h3>
	 * @param param
	 * @param allBetItemBean
	 */
	protected void onBtnBet(ParamBean param, List<JcBetItemBean> allBetItemBean) {
		BaseJcFragment jcFragment = getCurFragment();
		int selMatchCount = jcFragment.getSelMatchCount();
		int minSelMatchCount = jcFragment.getMinSelMatchCount();
		int maxSelMatchCount = jcFragment.getMaxSelMatchCount();
		// A count below the minimum or above the maximum only shows a toast; in range, the list is
		// cast to ArrayList, so the fragment must return an ArrayList or the cast throws.
		if (selMatchCount < minSelMatchCount) {
			Toast.makeText(that, "至少选择" + minSelMatchCount + "场比赛", Toast.LENGTH_SHORT).show();
		} else if (selMatchCount > maxSelMatchCount) {
			Toast.makeText(that, "最多选择" + maxSelMatchCount + "场比赛", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(this, BetConfirmJjcUI.class);
			intent.putExtra("param_lottery", param);
			intent.putExtra("jcBeanList", (ArrayList<JcBetItemBean>)allBetItemBean);
			// Launched with request code 500; onActivityResult checks the result code 500, not the
			// request code.
			startActivityForResult(intent, 500);
		}
	}
	/**
	 * Does nothing when no fragment is installed.
	 */
	protected void onBtnClear() {
		BaseJcFragment jcFragment = getCurFragment();
		if (jcFragment != null) {
			jcFragment.clearSelData();
		}
	}
	
	/**
	 * Rebuilds the popup data like initPlayTypeSelPopup but keeps the static selection, then
	 * refreshes the popup if it already exists.
	 */
	protected void updatePlayTypeSelPopup() {
		allGroupCell.clear();
		List<String> groupNameArr = getGroupNameList();
		for (int i = 0; i < groupNameArr.size(); i++) {
			GroupCell gCell = new GroupCell();
			gCell.groupName = groupNameArr.get(i);
			List<String> childNameArr = getChildNameList(i);
			for (int j = 0; j < childNameArr.size(); j++) {
				ChildCell cCell = new ChildCell();
				cCell.playTypeName = childNameArr.get(j);
				gCell.children.add(cCell);
			}
			allGroupCell.add(gCell);
		}
		if (playTypeSelPopup != null) {
			playTypeSelPopup.updateView();
			playTypeSelPopup.update();
		}
	}
	
	protected void initPlayTypeSelPopup() {
		
		allGroupCell.clear();
		List<String> groupNameArr = getGroupNameList();
		for (int i = 0; i < groupNameArr.size(); i++) {
			GroupCell gCell = new GroupCell();
			gCell.groupName = groupNameArr.get(i);
			// Resets the shared selection to the first child of the first group; this runs inside
			// the loop, so with no groups the old selection is kept.
			GroupCell.S_curSelGroup = 0;
			GroupCell.S_curSelChild = 0;
			List<String> childNameArr = getChildNameList(i);
			for (int j = 0; j < childNameArr.size(); j++) {
				ChildCell cCell = new ChildCell();
				cCell.playTypeName = childNameArr.get(j);
				gCell.children.add(cCell);
			}
			allGroupCell.add(gCell);
		}
		
		// The anonymous popup reads allGroupCell on each call instead of copying it, so group and
		// child counts always follow the list's current contents.
		playTypeSelPopup = new SelectPopup(getContext(),
				3, UiTool.dpToPx(10),
				UiTool.dpToPx(10), UiTool.dpToPx(10), UiTool.dpToPx(10)) {

			@Override
			public String getGroupName(int groupPos) {
				return allGroupCell.get(groupPos).groupName;
			}

			@Override
			public int getGroupCount() {
				return allGroupCell.size();
			}
			
			@Override
			public Object getGroup(int groupPos) {
				return allGroupCell.get(groupPos);
			}

			@Override
			public Object getChild(int groupPos, int childPos) {
				return allGroupCell.get(groupPos).children.get(childPos);
			}

			@Override
			public int getChildCount(int groupPos) {
				return allGroupCell.get(groupPos).children.size();
			}

			@Override
			public View getChildView(final int groupPos, final int childPos, View convertView,
					ViewGroup parent) {
				Button btn = (Button) LayoutInflater.from(BaseJcCenterUI.this.getContext()).inflate(R.layout.betjc_sel_btn, null);
				GroupCell gCell = allGroupCell.get(groupPos);
				btn.setText(""+gCell.children.get(childPos).playTypeName);
				// A button is highlighted only when both indexes match the static selection, e.g.
				// group 1, child 0 lights exactly one button.
				boolean isSel = groupPos == GroupCell.S_curSelGroup && childPos == GroupCell.S_curSelChild;
				if (isSel) {
					btn.setTextColor(Color.WHITE);
					btn.setBackgroundResource(R.drawable.betjc_jczq_spf_down2);
				} else {
					btn.setTextColor(Color.BLACK);
					btn.setBackgroundResource(R.drawable.betjc_spf_up_noarrow);
				}
				btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The subclass handles the pick first, so when the menu is open it is
						// rebuilt with the lottery id of whatever fragment that pick installed.
						onPopupItemClick(groupPos, childPos);
						//item被点击后，如果menu处于打开状态则刷新menu内容
						if( BaseJcCenterUI.this.isMenuShow() )
						{
							onMenuUpdate(llMenuBar);
						}
					}
				});
				btn.setHeight(dpToPx(35));
				return btn;
			}
		};

		// 监听弹出窗的消失事件，恢复标题栏样式
		playTypeSelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				onPopupDissmiss();
			}
		});
		
	}
	protected void showPlayTypeSelPopup() {
		
	}
	protected void onPopupShow() {
		ivJianTou.setBackgroundResource(R.drawable.betjc_title_up);
		v_except_title.setBackgroundColor(getResources().getColor(R.color.betjc_bantouming2));
	}
	/*
	 * 弹出窗消失时恢复标题箭头和背景
	 */
	protected void onPopupDissmiss() {
		ivJianTou.setBackgroundResource(R.drawable.betjc_title_down);
		v_except_title.setBackgroundColor(0);
	}
	
	@Override
	public Context getContext() {
		return super.getContext();
	}

	protected void setTitle(String title) {
		tvTitle.setText(title);
	}

	protected void addFragment(BaseJcFragment fragment, String tag) {
		addFragment(0, fragment, tag);
	}

	protected void replaceFragment(BaseJcFragment fragment, String tag) {
		replaceFragment(0, fragment, tag);
	}

	protected void addFragment(int viewId, BaseJcFragment fragment, String tag) {
		// A viewId of zero or less means the default fragment container.
		viewId = viewId <= 0 ? R.id.fragment_container : viewId;
		mCurFragment = fragment;
		// commit is asynchronous, so the fragment may not be attached when this returns; the Syn
		// variants run executePendingTransactions to finish it immediately.
		fragmentManager.beginTransaction().add(viewId, fragment, tag).commit();
	}
	protected void addFragmentSyn(BaseJcFragment fragment, String tag) {
		addFragment(fragment, tag);
		fragmentManager.executePendingTransactions();
	}
	protected void addFragmentSyn(int viewId, BaseJcFragment fragment, String tag) {
		addFragment(viewId, fragment, tag);
		fragmentManager.executePendingTransactions();
	}
	/**
	 * Same as addFragment, but replaces whatever fragment already occupies the container.
	 */
	protected void replaceFragment(int viewId, BaseJcFragment fragment, String tag) {
		viewId = viewId <= 0 ? R.id.fragment_container : viewId;
		mCurFragment = fragment;
		fragmentManager.beginTransaction().replace(viewId, fragment, tag).commit();
	}
	protected void replaceFragmentSyn(BaseJcFragment fragment, String tag) {
		replaceFragment(fragment, tag);
		fragmentManager.executePendingTransactions();
	}
	protected void replaceFragmentSyn(int viewId, BaseJcFragment fragment, String tag) {
		replaceFragment(viewId, fragment, tag);
		fragmentManager.executePendingTransactions();
	}
	
	protected BaseJcFragment getCurFragment() {
		return mCurFragment;
	}
	
	protected void saveSelPlayTypeIdx(int groupPos, int childPos) {
		// Stored per lottery id as "group,child", e.g. groupPos 1 and childPos 2 are saved as
		// "1,2".
		SharedDataTool.setSharedData(that, getCurrentLotteryId(), groupPos + "," + childPos);
	}
	
	/**
	 * Parses the saved "group,child" string; "1,2" yields {1, 2}, while a missing value, a
	 * non-number or a single part such as "3" throws and both indexes fall back to {0, 0}.
	 */
	protected int[] readSelPlayTypeIdx() {
		String posStr = SharedDataTool.getSharedData(that, getCurrentLotteryId());
		int[] idx = new int[2];
		try {
			String[] posStrArr = posStr.split(",");
			idx[0] = Integer.parseInt(posStrArr[0]);
			idx[1] = Integer.parseInt(posStrArr[1]);
		}catch (Exception e) {
			idx[0] = 0;
			idx[1] = 0;
		}
		return idx;
	}
	
	/**
	 * Group titles for the popup, one GroupCell each; getChildNameList gives the play-type names
	 * for one group index.
	 */
	public abstract List<String> getGroupNameList();
	public abstract List<String> getChildNameList(int groupPos);
	public abstract void onPopupItemClick(int groupPos, int childPos);
	/**
	 * Used as the preference key for the saved popup selection.
	 */
	public abstract String getCurrentLotteryId();
	
	public boolean isMenuShow()
	{
		return isMenuShow;
	}
	
	/**
	 * <pre>
	 * 关闭已经弹出的menu
	 * </pre>
	 */
	protected void dismissMenu() {
		// Clears the flag before scrolling back to x = 0, which hides the menu.
		isMenuShow = false;
		//滚回原位以隐藏menu
		scroll_center_container.scrollTo(0, 0);
	}

	/**
	 * <pre>
	 * 弹出已经准备好的menu
	 * </pre>
	 */
	protected void showMenu() {
		isMenuShow = true;
		// The menu is rebuilt on every show, so its actions always use the current fragment.
		scroll_center_container.scrollTo((int)width_menu_cotainer, 0);
		onMenuUpdate(llMenuBar);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
			// Back resets the confirm fragment's static state, then falls through to default
			// handling; the menu key acts as a tap on the menu button and consumes the event.
			case KeyEvent.KEYCODE_BACK:
				CfmBottomFragment.initStaticValue();
				result = super.onKeyDown(keyCode, event);
			break;
			case KeyEvent.KEYCODE_MENU:
				getButtonMenu().performClick();
				result = true;
			break;
			default:
				result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Toggles between showMenu and dismissMenu based on isMenuShow.
	 */
	protected void onMenuClick() 
	{
		if( isMenuShow() )
		{
			dismissMenu();
		}
		else
		{
			showMenu();
		}
	}
	
	/**
	 * <pre>
	 * 创建右侧菜单的数据内容
	 * </pre>
	 * 
	 * @param menuContainer
	 */
	protected void onMenuUpdate(LinearLayout menuContainer) {
		// Clears old items first so repeated shows don't stack duplicates; three items are then
		// added in order.
		menuContainer.removeAllViews();
		createRightMenuItem("参与\n合买", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the group-buy list with the current lottery id under the HMListUI.HM_FROM
				// key, closes the menu, then notifies the subclass.
				ActivityTool.forwardTarget(context, "uikey_bet_hm", new String[][]{{HMListUI.HM_FROM, getCurFragment().getLotteryId()}});
				dismissMenu();
				onMenuItemClick(MenuItem.TO_HM);
			}
		});
		createRightMenuItem("购彩\n记录", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// toDgRecord handles the login check and the subclass notification itself.
				toDgRecord();
				dismissMenu();
			}
		});
		createRightMenuItem("玩法\n介绍", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The play-info screen receives the lottery id under the "lotteryId" extra.
				Intent intent = new Intent();
				intent.putExtra("lotteryId", getCurFragment().getLotteryId());
				ActivityTool.toHostNativeByUikey(context, "uikey_playinfo", intent);
				dismissMenu();
				onMenuItemClick(MenuItem.PLAY_INFO);
			}
		});
	}
	/**
	 * <pre>
	 * 右侧菜单点击后调用该函数，可由参数得到点击的菜单项类型
	 * </pre>
	 * 
	 * @param menuItem
	 */
	protected void onMenuItemClick(MenuItem menuItem ) {
		
	}
	/**
	 * <pre>
	 * 创建一个item,需要给item加上相应的点击事件
	 * </pre>
	 * 
	 * @param itemName
	 *            字符串，item的名字
	 * @param l
	 *            OnClickListener监听事件
	 */
	protected void createRightMenuItem(String itemName,
			OnClickListener l) {
		// Each item is inflated without a parent and appended to llMenuBar with the given click
		// listener.
		View menuItem = LayoutInflater.from(this)
				.inflate(R.layout.betjc_right_menu_item, null);
		TextView tv_join_hm = (TextView) menuItem
				.findViewById(R.id.tv_menu_item_name);
		tv_join_hm.setText(itemName);
		menuItem.setOnClickListener(l);
		llMenuBar.addView(menuItem);
	}
	
	/**
	 * Returns the launching intent's "param_lottery" extra when it is a ParamBean, otherwise null.
	 */
	protected ParamBean getParam() {
		if (getIntent().getSerializableExtra("param_lottery") != null
				&& getIntent().getSerializableExtra("param_lottery") instanceof ParamBean) {
			return (ParamBean) getIntent().getSerializableExtra("param_lottery");
		}
		return null;
	}
	
	/**
	 * 获取右上角菜单
	 * 
	 * @return
	 */
	protected View getButtonMenu() {
		return btnMenu;
	}
	/**
	 * 获取当前页面筛选面板的数据（当页面没有筛选面板时可以返回null)
	 * 
	 * @return
	 */
	public List<BaseJcFragment.FilterCell> getCurrentFilterData() {
		// Returns null when no fragment is installed.
		BaseJcFragment curFragment = getCurFragment();
		if (curFragment != null) {
			return curFragment.getFilterData();
		}
		return null;
	}
	
	/**
	 * Passed to onMenuItemClick so subclasses can tell which menu action ran.
	 */
	public enum MenuItem {
		TO_HM, QUERY_DG, PLAY_INFO, SCORE_LIVE
	}
	//数据分类的数据结构定义
	protected static class GroupCell {
		/**
		 * Static, so the selection is shared by every GroupCell and every center screen in the
		 * process; the popup highlights from these values and initPlayTypeSelPopup resets them to
		 * 0.
		 */
		public static int S_curSelGroup = 0;
		public static int S_curSelChild = 0;

		public String groupName;
		public ArrayList<ChildCell> children = new ArrayList<ChildCell>();

		public GroupCell() {
		}
	}
	
	protected class ChildCell {
		public String playTypeName;

		public ChildCell() {
		}
	}
	
	/**
	 * Logged-in users go to the purchase query screen and the subclass is notified; others are
	 * sent to the login screen without notification.
	 */
	public void toDgRecord() {
		if (UserTool.isLogin()) {
			ActivityTool.forwardTarget(context, "uikey_user_query");
			onMenuItemClick(MenuItem.QUERY_DG);
		} else {
			ActivityTool.toLoginUi(context);
		}
	}
	
}
