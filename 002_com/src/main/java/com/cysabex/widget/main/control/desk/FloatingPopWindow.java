/*
 * Shows a full-screen popup with a two-page pager of three-column icon grids; the pages are
 * switched from code, the grids are filled from a server request, and open and close are animated.
 * bindView inflates the layout, wires the buttons and builds both grid pages; initSubItems must
 * come after it to clear the lists and fetch data. The handler takes the reply, and setDate splits
 * its modules into firstList and secondList, which the adapters render with staggered slide-ins. A
 * "more" tile opens page two, and other tiles open their target and post a dismiss request. index,
 * isStopAnimate and both lists are shared across these paths.
 */
package com.cysabex.widget.main.control.desk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.guesslive.control.NoneScrollGridView;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.tool.Tool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloatingPopWindow extends PopupWindow {
	private Context context;
	private LayoutInflater inflater;
	public NoneScrollGridView firstGrid;
	public NoneScrollGridView secondGrid;
	private DesktopViewPager viewPager;
	private View mView;
	/**
	 * Holds the two page containers added by initGridViewAndPager; the pager adapter reads pages
	 * from it by position, so its order is the page order.
	 */
	private ArrayList<View> pagerList = new ArrayList<View>();
	private OnItemClick onItemClick;
	private ImageLoaderUtils imageLoaderUtils;
	private PopGridAdapter mGridAdapterFirst;
	private PopGridAdapter mGridAdapterSecond;
	private ImageView view_floating_back;
	private TextView tv_point;
	private LinearLayout noDate;
	private LinearLayout linear_date_show;
	// 页面标志，0为首页，1为第二页
	private int index = 0;
	/**
	 * timer and timerTask are created together by startAutoRefreshTask and nulled together by
	 * stopAutoRefreshingTask; while timer is non-null, a new schedule request is ignored.
	 */
	private Timer timer;
	private TimerTask timerTask;

	private final String G_MORE_ENTRY_0 = "20040"; // 更多游戏1id号20040(游戏号)
	private final String G_MORE_ENTRY_1 = "20041";
	private final String G_MORE_ENTRY_2 = "20042";
	private final String G_LOGIN_AWARD_COMMENT = "10016"; // 登录领赏即可评论
	/**
	 * Both lists are shared by reference with the adapters and click listeners built in
	 * initGridViewAndPager, so they are cleared and refilled in place; assigning new lists here
	 * would leave the grids and listeners on the old ones.
	 */
	private List<DeskModuleBean.DeskCellBean> firstList = new ArrayList<DeskModuleBean.DeskCellBean>();
	private List<DeskModuleBean.DeskCellBean> secondList = new ArrayList<DeskModuleBean.DeskCellBean>();

	/**
	 * Only stores the context and loader; no views exist yet, so initSubItems and both button
	 * animations depend on bindView having run first.
	 */
	public FloatingPopWindow(Context context, ImageLoaderUtils imageLoaderUtils) {
		super(context);
		this.context = context;
		this.imageLoaderUtils = imageLoaderUtils;
		inflater = LayoutInflater.from(context);
	}

	private void setPopWindowView(View view) {
		setContentView(view);
		setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
	}

	/**
	 * Clears isStopAnimate so the tiles slide in again, then inflates a fresh layout and builds
	 * both grid pages on it.
	 */
	public void bindView() {
		isStopAnimate = false;
		mView = inflater.inflate(
				R.layout.cydatix_lottery_floating_btn_container, null, false);
		this.setOutsideTouchable(true);
		setPopWindowView(mView);
		view_floating_back = (ImageView) mView
				.findViewById(R.id.view_floating_back);
		tv_point = (TextView) mView.findViewById(R.id.tv_point);
		noDate = (LinearLayout) mView.findViewById(R.id.noDate);
		linear_date_show = (LinearLayout) mView
				.findViewById(R.id.linear_date_show);
		// The close button and the divider follow the same path: play the exit animation on API 11
		// and up, where property animators exist, or dismiss at once on older versions, then reset
		// index to 0.
		mView.findViewById(R.id.view_floating_button).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// Drops a tap within 1000 ms of the previous one, so the exit animation
						// cannot be started twice from this button.
						if (UiTool.isFastClick(1000)) {
							return;
						}

						// With no listener set, nothing is animated or dismissed; only index is
						// reset.
						if (onItemClick != null) {
							if (Build.VERSION.SDK_INT >= 11) {
								setBtnOutAnimate(mView
										.findViewById(R.id.view_floating_button));
							} else {
								onItemClick.onDismiss();
							}
						}
						index = 0;
					}
				});

		mView.findViewById(R.id.view_divider).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onItemClick != null) {
							if (Build.VERSION.SDK_INT >= 11) {
								setBtnOutAnimate(mView
										.findViewById(R.id.view_divider));
							} else {
								onItemClick.onDismiss();
							}
						}
						index = 0;
					}
				});

		// Forwards any dismissal of the window, such as a touch outside it, to the same listener.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				if (onItemClick != null) {
					onItemClick.onDismiss();
				}
			}
		});

		viewPager = (DesktopViewPager) mView.findViewById(R.id.mViewPager);
		// Paging is turned off so pages change only from code; each page switch below enables
		// scrolling, calls setCurrentItem and disables it again.
		viewPager.setCanScroll(false);
		initGridViewAndPager();

	}

	/**
	 * Asks for desk modules with pageType 4; the reply is handled by handler, where the lists are
	 * filled.
	 */
	private void request() {
		String baseUrl = AcpConfig.S_serverScoreURL + "/support/clientHomePage.do";

		HashMap<String, Object> buzzParamMap = new HashMap<String, Object>();
		buzzParamMap.put("pageType", 4);
		String url = HttpParamTool.getResultUrl(baseUrl, buzzParamMap);
		NetParam netParam = new NetParam(context, url, null, handler, 1);
		NetConnect connect = new NetConnect();
		connect.addNet(netParam);
	}

	/**
	 * grid和pager进行绑定
	 */
	private void initGridViewAndPager() {
		// 第一个GridView页面
		LinearLayout pageLeftView = constructorLinearLayout();
		// Each page is a vertical container wrapping one grid: page 0 holds firstGrid and page 1
		// holds secondGrid.
		firstGrid = constructorNonScrollGridView();
		pageLeftView.addView(firstGrid,
				new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		pagerList.add(pageLeftView);

		// 第二个GridView页面
		LinearLayout pageRightView = constructorLinearLayout();
		secondGrid = constructorNonScrollGridView();
		pageRightView.addView(secondGrid, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		pagerList.add(pageRightView);

		// Each adapter and its click listener get the same list instance, so a clicked position
		// maps to the cell drawn at that position.
		mGridAdapterFirst = new PopGridAdapter(firstList);
		firstGrid.setAdapter(mGridAdapterFirst);
		firstGrid.setOnItemClickListener(new SubItemClickListener(firstList));

		mGridAdapterSecond = new PopGridAdapter(secondList);
		secondGrid.setAdapter(mGridAdapterSecond);
		secondGrid.setOnItemClickListener(new SubItemClickListener(secondList));

		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		index = 0;
		// 返回按钮
		view_floating_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns to page 0; isStopAnimate is set so the first page redraws without
				// replaying the slide-in.
				viewPager.setCanScroll(true);
				viewPager.setCurrentItem(0);
				viewPager.setCanScroll(false);
				index = 0;
				isStopAnimate = true;
				setFloatBackVisibility();
			}
		});
	}

	/**
	 * Renders a list of desk cells as icon-and-name tiles; PopGridAdapterNotify swaps in a list
	 * and redraws, and it is used both for fresh data and for page switches.
	 */
	class PopGridAdapter extends BaseAdapter {
		private List<DeskModuleBean.DeskCellBean> mList;

		public PopGridAdapter(List<DeskModuleBean.DeskCellBean> list) {
			mList = list;
		}

		public void PopGridAdapterNotify(List<DeskModuleBean.DeskCellBean> list) {
			mList = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Inflates and caches the child views only for a new tile; recycled tiles reuse the
			// holder kept in their tag.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.cydatix_lottery_floating_pop_grid_item, null,
						false);
				viewHolder = new ViewHolder();
				viewHolder.img_desk_menu = (ImageView) convertView
						.findViewById(R.id.img_desk_menu);
				viewHolder.tv_desk_menu = (TextView) convertView
						.findViewById(R.id.tv_desk_menu);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			DeskModuleBean.DeskCellBean bean = mList.get(position);
			viewHolder.tv_desk_menu.setText(StringTool
					.getNotNullStr(bean.gameName));
			// A picUrl of "1" marks the "more" tile built by newDeskCellBean, which gets a bundled
			// drawable instead of a loaded image.
			if (bean.picUrl.equals("1")) {
				viewHolder.img_desk_menu
						.setBackgroundResource(R.drawable.cydatix_lottery_n_czlist_more);
			} else
				setImg(viewHolder.img_desk_menu, bean.picUrl, position);
			// Each tile starts 50 ms after the one before it: position 0 at 0 ms, position 4 at
			// 200 ms. This is skipped after a page switch.
			if (!isStopAnimate) {
				setDelayAnimationIn(convertView, position * 50);
			}
			return convertView;
		}
	}

	class ViewHolder {
		ImageView img_desk_menu;
		TextView tv_desk_menu;
	}

	/**
	 * Serves the two fixed page views from pagerList; each position always maps to the same view,
	 * which is added to or removed from the container rather than recreated.
	 */
	PagerAdapter pagerAdapter = new PagerAdapter() {
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return pagerList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pagerList.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pagerList.get(position));
			return pagerList.get(position);
		}
	};

	/**
	 * Each grid gets its own listener bound to its own list.
	 */
	class SubItemClickListener implements AdapterView.OnItemClickListener {
		private List<DeskModuleBean.DeskCellBean> itemList;
		public SubItemClickListener(List<DeskModuleBean.DeskCellBean> list) {
			itemList = list;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			DeskModuleBean.DeskCellBean bean = itemList.get(position);
			if (bean == null) {
				return;
			}
			if (onItemClick != null) {
				// The "more" tile moves to page two and shows the back arrow; any other tile opens
				// its destination and starts the timer that posts a dismiss request.
				if (bean.picUrl.equals("1")) {
					viewPager.setCanScroll(true);
					viewPager.setCurrentItem(1);
					viewPager.setCanScroll(false);
					index = 1;
					isStopAnimate = true;
					setFloatBackVisibility();
				} else {
					// The context is cast to Activity, so a tile click needs the popup to be built
					// with an Activity context.
					Tool.toPageByParam((Activity) context, bean);
					startAutoRefreshTask(3);
				}
			}
		}
	}

	/**
	 * When true, getView skips the slide-in; page switches set it, and bindView and initSubItems
	 * clear it.
	 */
	private boolean isStopAnimate = false;

	/***
	 * 设置图标页面显示
	 */
	private void setFloatBackVisibility() {
		// Refreshes the adapter of the page that index selects, sets that page's prompt text, and
		// shows the back arrow only on page two.
		if (index == 0) {
			mGridAdapterFirst.PopGridAdapterNotify(firstList);
			tv_point.setText("专业信息，及时掌握");
			view_floating_back.setVisibility(View.GONE);
		} else {
			mGridAdapterSecond.PopGridAdapterNotify(secondList);
			tv_point.setText("要看头，更有玩头");
			view_floating_back.setVisibility(View.VISIBLE);
		}
	}

	private void setImg(View mBgView, String picUrl, int pos) {
		// Clears the background first so that a recycled tile loses its previous picture before a
		// new load starts.
		mBgView.setBackgroundColor(Color.TRANSPARENT);

		// Skips loading when the url is empty or is the literal text "null". The requested size is
		// the view's current width and height, which are zero before it has been laid out.
		if (StringTool.isNotNull(picUrl) && !picUrl.equalsIgnoreCase("null")) {
			ImageBean iBean = new ImageBean(picUrl.toString(),
					mBgView.getWidth(), mBgView.getHeight(), 0, 0);
			imageLoaderUtils.loadImage(iBean, mBgView);
		}
	}

	/**
	 * what 1 carries the network reply, and what 2 is the dismiss request posted by the timer
	 * task.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				BaseBean baseBean = (BaseBean) msg.obj;
				try {
					// Only the reply code "0000" is acted on; other codes leave the views as they
					// were. Any exception while parsing is printed and swallowed, so a bad reply
					// also leaves the views unchanged.
					if ("0000".equals(baseBean.ro.respCode)) {
						String json = baseBean.getRespMesg();
						DeskModuleBean mDeskBean = DeskModuleBean
								.parseDeskModuleJson(json);
						// At least one module fills the lists and shows the grid area; a null or
						// empty result clears the prompt and shows the no-data view.
						if (mDeskBean != null && mDeskBean.modules.size() > 0) {
							setDate(mDeskBean);
							noDate.setVisibility(View.GONE);
							linear_date_show.setVisibility(View.VISIBLE);
						} else {
							tv_point.setText("");
							noDate.setVisibility(View.VISIBLE);
							linear_date_show.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				onItemClick.onDismiss();
				break;
			}
		};
	};

	private void startAutoRefreshTask(int second) {

		if (timerTask == null) {
			// The task runs on the timer's thread, so it posts what 2 to the handler instead of
			// touching views itself, then cancels the timer.
			timerTask = new TimerTask() {

				@Override
				public void run() {
					Message mes = new Message();
					mes.what = 2;
					handler.sendMessage(mes);
					stopAutoRefreshingTask();
				}

			};
		}
		if (timer == null) {
			timer = new Timer(true);
			// The first run has no delay. Because the task cancels the timer during that run, it
			// runs once, and the period from second never takes effect.
			timer.scheduleAtFixedRate(timerTask, 0, second * 1000);

		}
	}

	/**
	 * Cancels and nulls both so that the next startAutoRefreshTask builds fresh ones; a cancelled
	 * Timer or TimerTask cannot be scheduled again.
	 */
	private void stopAutoRefreshingTask() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	/**
	 * 设置弹窗关闭回调
	 * 
	 * @param mOnItemClick
	 */
	public void setPopItemClickListener(OnItemClick mOnItemClick) {
		onItemClick = mOnItemClick;
	}

	public interface OnItemClick {
		void onDismiss();
	}

	/**
	 * True only for the three listed ids; a null id gives false because equals is called on the
	 * constants.
	 */
	public boolean isMoreEntry(String id) {
		return G_MORE_ENTRY_0.equals(id) || G_MORE_ENTRY_1.equals(id)
				|| G_MORE_ENTRY_2.equals(id);
	}

	/**
	 * Clears both lists in place, returns to page 0 with animations on, and requests fresh data
	 * that will refill the lists.
	 */
	public void initSubItems() {
		firstList.clear();
		secondList.clear();
		mGridAdapterFirst.PopGridAdapterNotify(firstList);
		tv_point.setText("专业信息，及时掌握");
		view_floating_back.setVisibility(View.GONE);
		viewPager.setCurrentItem(0);
		index = 0;
		isStopAnimate = false;
		request();
	}

	/***
	 * 构造更多游戏对象，
	 * 
	 * @return
	 */
	private DeskModuleBean.DeskCellBean newDeskCellBean(DeskModuleBean mDeskBean) {
		// The cell is an inner-class instance created from mDeskBean. Its picUrl of "1" is what
		// getView and the click listener test to recognise it, and the other fields are empty or
		// zero.
		DeskModuleBean.DeskCellBean bean = mDeskBean.new DeskCellBean();
		/** 跳转类型：1（平台）2（彩种），3（方案）4（链接）*/
		bean.locationType = "0";
		/** 跳转链接彩种名 */
		bean.locationGame = "";
		/** 跳转上链接 */
		bean.locationUrl = "";
		/** 游戏名称 */
		bean.gameName = "更多";
		/** 游戏名字颜色（値为空时默认4D4D4D） **/
		bean.gameNameColor = "";
		/** 小标题 **/
		bean.title = "";
		/** 小标题颜色 **/
		bean.titleColor = "";
		/** 图片地址 */
		bean.picUrl = "1";
		/** 是否显示档案标志 1:显示标志 0:不显示标志 */
		bean.isDanguan = 0;
		/** 投注渲染内容 ,不显示时为空*/
		bean.tips = "";
		/** 投注渲染文字风格（0:正常，1:中奖，2:同花，3:胯网）如果不显示，值没意义 */
		bean.tipsStyle = 0;
		/** 模块状态（0:正常，1:开赛，2:封盘）**/
		bean.status = 0;
		/** 此格子在屏幕中的位置 **/
		bean.modulePostion = 0;
		/** 扩展字段：备用，如彩种代码 **/
		bean.expand = "";
		/** 对阵相关信息 **/
		bean.matchBean = null;
		return bean;
	}

	/**
	 * 设置首页和更多游戏的数据
	 */
	private void setDate(DeskModuleBean mDeskBean) {
		// With one module, up to six of its cells fill page one and no "more" tile is added. With
		// two or more, page one takes up to five cells plus the "more" tile, page two takes up to
		// six cells from the second module, and later modules are ignored. Example: modules of 8
		// and 3 cells give page one 5 cells plus "more", and page two 3 cells.
		int modulesSize = mDeskBean.modules.size();
		tv_point.setText("专业信息，及时掌握");
		if (modulesSize == 1) {
			DeskModuleBean.Module moduleFirst = mDeskBean.modules.valueAt(0);
			SparseArray<DeskModuleBean.DeskCellBean> deskCellsFirst = moduleFirst.deskCells;
			int size = deskCellsFirst.size();
			// If the only module has no cells, this returns before notifying, so the lists stay
			// empty.
			if (size >= 6)
				size = 6;
			else if (size <= 0)
				return;
			for (int i = 0; i < size; i++)
				firstList.add(deskCellsFirst.valueAt(i));
		} else {

			DeskModuleBean.Module moduleFirst = mDeskBean.modules.valueAt(0);
			SparseArray<DeskModuleBean.DeskCellBean> deskCellsFirst = moduleFirst.deskCells;
			int sizeFirst = deskCellsFirst.size();
			// An empty first module returns before the second module is read, so both pages stay
			// empty even when the second module has cells.
			if (sizeFirst >= 6)
				sizeFirst = 5;
			else if (sizeFirst <= 0)
				return;
			for (int i = 0; i < sizeFirst; i++)
				firstList.add(deskCellsFirst.valueAt(i));
			// The "more" tile is always placed last on page one.
			firstList.add(newDeskCellBean(mDeskBean));

			DeskModuleBean.Module moduleSecond = mDeskBean.modules.valueAt(1);
			SparseArray<DeskModuleBean.DeskCellBean> deskCellsSecond = moduleSecond.deskCells;
			int sizeSecond = deskCellsSecond.size();
			// The second page takes up to six cells from the second module. If that module is
			// empty the second page stays empty, and the first list is still shown.
			if (sizeSecond >= 6)
				sizeSecond = 6;
			else if (sizeSecond <= 0)
				sizeSecond = 0;
			for (int i = 0; i < sizeSecond; i++)
				secondList.add(deskCellsSecond.valueAt(i));
		}
		// Only the first grid is refreshed here; setFloatBackVisibility refreshes the second grid
		// when page two is opened.
		mGridAdapterFirst.PopGridAdapterNotify(firstList);
		pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * 构造页面使用的布局容器
	 * 
	 * @return
	 */
	private LinearLayout constructorLinearLayout() {
		LinearLayout linear = new LinearLayout(context);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.TOP);
		// Children may draw outside the container, so tiles stay visible while they are translated
		// during the animations.
		linear.setClipChildren(false);
		return linear;
	}

	/**
	 * 实例化不滑动的GridView
	 * 
	 * @return
	 */
	private NoneScrollGridView constructorNonScrollGridView() {
		NoneScrollGridView gridView = new NoneScrollGridView(context);
		gridView.setNumColumns(3);
		// Three columns with 30 dp between rows; the transparent selector hides the press
		// highlight.
		gridView.setVerticalSpacing(UiTool.dpToPx(context, 30));
		gridView.setBackgroundColor(Color.TRANSPARENT);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setClipChildren(false);
		return gridView;
	}

	/***
	 * 图标从底部划入的动画
	 * 
	 * @param view
	 * @param delayMill
	 */
	@SuppressWarnings("deprecation")
	private void setDelayAnimationIn(View view, int delayMill) {
		// Moves the tile from one of its own heights below its place up to its place. The move
		// takes 300 ms after the offset, overshoots a little, and fillAfter keeps the end
		// position.
		TranslateAnimation aniIn = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0);
		aniIn.setStartOffset(delayMill);
		aniIn.setDuration(300);
		aniIn.setFillAfter(true);
		aniIn.setInterpolator(new OvershootInterpolator());
		view.startAnimation(aniIn);
		// The loop acts only on its last pass, so the invalidate listener is attached whenever
		// firstGrid has any children, whichever grid the view is in.
		int size = firstGrid.getChildCount();
		for (int i = 0; i < size; i++) {
			if (i == size - 1) {
				aniIn.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						mView.invalidate();
					}
				});
			}
		}
	}

	/****
	 * 点击按钮时图框开钮旋转的动画
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setBtnRotateAnimate() {
		final View v = mView.findViewById(R.id.view_floating_button);
		// Snaps the button to -135 degrees, then animates it back to 0 with the default duration;
		// View.ROTATION needs API 11.
		v.setRotation(-135);
		PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 0);
		ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
				v, pvhR);
		objectAnimator.start();
	}

	/***
	 * 点击关闭按钮，执行按钮旋转及图标退出动画
	 * 
	 * @param v
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setBtnOutAnimate(View v) {
		// Turns the button from -180 to -45 degrees over 500 ms, while the tiles of the current
		// page fly up.
		v.setRotation(-180);
		PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION,
				-45);
		ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
				v, pvhR);
		objectAnimator.setDuration(500);
		objectAnimator.start();
		// An empty first list leaves no tiles to animate, so the listener is called at once;
		// callers check that onItemClick is set before calling this method.
		if (firstList.size() == 0) {
			noDate.setVisibility(View.GONE);
			onItemClick.onDismiss();
		} else {
			// Only the grid's current child views are animated, so the count is the number of
			// tiles on the page that index selects.
			int size = 0;
			if (index == 0) {
				size = firstGrid.getChildCount();
			} else if (index == 1)
				size = secondGrid.getChildCount();
			for (int i = 0; i < size; i++) {
				View view = null;
				if (index == 0) {
					view = firstGrid.getChildAt(i);
				} else if (index == 1) {
					view = secondGrid.getChildAt(i);
				}
				// Each tile moves up by the screen height minus its own height: with a 1920 px
				// screen and a 200 px tile, it moves by -1720 px, which takes it off the top.
				PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(
						View.TRANSLATION_Y,
						-(AcpConfig.S_scrHeight - view.getHeight()));
				ObjectAnimator animation = ObjectAnimator
						.ofPropertyValuesHolder(view, pvhY);
				animation.setInterpolator(new AccelerateDecelerateInterpolator());
				// Tiles start 50 ms apart, so tile 3 starts at 150 ms.
				animation.setStartDelay(i * 50);
				if (i == size - 1)
					animation.setDuration(200);
				else
					animation.setDuration(300);
				// onDismiss runs when the last tile ends. With six tiles it starts at 250 ms and,
				// at 200 ms long, ends at 450 ms.
				if (i == size - 1) {
					animation.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							if (null != onItemClick)
								onItemClick.onDismiss();
							mView.invalidate();
						}
					});
				}
				animation.start();
			}
		}
	}

}
