/*
 * Shows a desk module's quick-bet cells as swipeable pages with a row of dot indicators.
 * setContent hides the view and clears the pages when a new module arrives.
 * updateDateForScrollStateIdle then builds one view per recognised cell. Ball views are added at
 * once. Match views first load their data and come back through onMatchDataGet. addFastBetView
 * drops views tagged with a different module position, stores each view under its cell index,
 * rebuilds the adapter and dots, and shows the view once there is a page.
 */
package com.cysabex.widget.main.control.fastbet;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.main.control.desk.BaseDeskView;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

public class DeskFastBetView extends BaseDeskView implements FastBetJcView.FastBetMatchDataCallBack {

	public View mView;

	/**
	 * The module shown now. It is null until setContent first gets a module.
	 */
	public DeskModuleBean.Module module;// 数据模型

	public LinearLayout.LayoutParams layoutParams;
	
	public PageChangeListener pageChangeListener;

	/**
	 * Pages keyed by cell index. The pager shows them in ascending key order.
	 */
	public SparseArray<FastBetView> pagesList;

	public ViewPager viewPager;

	public LinearLayout viewZsq;

	public LayoutInflater inflater;
	
	/**
	 * Tag keys that stamp each page with the module position and the cell index it was made for.
	 */
	private int _view_tag_position;
	private int _view_tag_index;

	public DeskFastBetView(Context context) {

		super(context);
		
	}
	
	public void initViews() {

		mView = LayoutInflater.from(context).inflate(R.layout.cydatix_lottery_fastbet_desk, null);
		viewPager = (ViewPager) mView.findViewById(R.id.fastbetViewPager);
		viewZsq = (LinearLayout) mView.findViewById(R.id.viewZsq);

		_view_tag_position = R.id.text1;
		_view_tag_index = R.id.text2;
		
		pageChangeListener = new PageChangeListener();

		pagesList = new SparseArray<FastBetView>();

		viewPager.setOnPageChangeListener(pageChangeListener);

		// A height of 0 keeps the view hidden until the first page is added.
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);

		addView(mView, layoutParams);
		
	}

	@Override
	public void setContent(DeskModuleBean.Module module) {

		if (null == module) {
			return;
		}
		
		// Passing the same module again keeps the pages already built and does not reload them.
		if (module.equals(this.module)) {
			return;
		}

		// 隐藏布局
		layoutParams.height = 0;
		mView.setLayoutParams(layoutParams);
		pagesList.clear();
		// An adapter over the now empty list removes the old pages from the pager.
		viewPager.setAdapter(new FaskBetPagerAdapter());
		viewZsq.removeAllViews();
		initLocalRecerverToolForScrollStateIdle();

		this.module = module;

	}

	@Override
	public void updateDateForScrollStateIdle() {

		if (module == null) {
			return;
		}
		
		// Loops by storage order of deskCells, so i is a position in that array, not a key. It
		// becomes the page's index.
		int size = module.deskCells.size();

		for (int i = 0; i < size; i++) {

			DeskModuleBean.DeskCellBean deskCellBean = module.deskCells.valueAt(i);

			if (deskCellBean == null) {
				continue;
			}

			if (!StringTool.isNotNull(deskCellBean.locationGame)) {
				continue;
			}

			// Each recognised locationGame code gets its own view type. Cells with any other code
			// get no page.
			if ("101".equals(deskCellBean.locationGame)) {

				FastBetSsqView fastBetSsqView = new FastBetSsqView(context);
				fastBetSsqView.bindView(new ParamBean("101", "101"), deskCellBean);
				// The module position tag lets addFastBetView drop a view if another module has
				// replaced this one in the meantime.
				fastBetSsqView.setTag(_view_tag_position, module.position);
				fastBetSsqView.setTag(_view_tag_index, i);
				addFastBetView(i, fastBetSsqView);

			} else if ("201".equals(deskCellBean.locationGame)) {
				
				FastBetSsqView fastBetDltView = new FastBetSsqView(context);
				fastBetDltView.bindView(new ParamBean("201", "111"), deskCellBean);
				fastBetDltView.setTag(_view_tag_position, module.position);
				fastBetDltView.setTag(_view_tag_index, i);
				addFastBetView(i, fastBetDltView);
				
			} else if ("4076".equals(deskCellBean.locationGame)) {
				
				FastBetJcView fastBetJczqView = new FastBetJczqView(context);
				fastBetJczqView.callBack = this;
				fastBetJczqView.setTag(_view_tag_position, module.position);
				fastBetJczqView.setTag(_view_tag_index, i);
				// The match view adds no page here. It is added once its data arrives through
				// onMatchDataGet.
				fastBetJczqView.getMatchDatas(new ParamBean("407", deskCellBean.locationGame), deskCellBean);
				
			} else if ("4062".equals(deskCellBean.locationGame)) {

				FastBetJcView fastBetJclqView = new FastBetJclqView(context);
				fastBetJclqView.setTag(_view_tag_position, module.position);
				fastBetJclqView.setTag(_view_tag_index, i);
				fastBetJclqView.callBack = this;
				fastBetJclqView.getMatchDatas(new ParamBean("406", deskCellBean.locationGame), deskCellBean);

			}

		}

		unbindLocalReceiverTool();

	}
	
	private synchronized void addFastBetView(int index, FastBetView fastBetView) {

		// Ignores late results for a module that is no longer shown, for example a match load that
		// finishes after setContent switched modules.
		int position = (Integer) fastBetView.getTag(_view_tag_position);
		if (position != module.position) {
			return;
		}

		// Shows the view once its first page exists.
		if (getHeight() == 0) {
			layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			mView.setLayoutParams(layoutParams);
		}

		// Putting a view at an index that is already used replaces that page instead of adding a
		// second one.
		pagesList.put(index, fastBetView);

		// A fresh adapter, together with POSITION_NONE, makes the pager build its pages again from
		// pagesList.
		viewPager.setAdapter(new FaskBetPagerAdapter());
		
		viewZsq.removeAllViews();

		// Rebuilds one 7 dp dot with 5 dp side margins for each page, all drawn unselected first.
		for (int i = 0; i < pagesList.size(); i++) {

			TextView tvZhishi = new TextView(context);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiTool.dpToPx(7),
					UiTool.dpToPx(7));

			params.setMargins(UiTool.dpToPx(5), 0, UiTool.dpToPx(5), 0);

			tvZhishi.setLayoutParams(params);

			UiTool.changeBG(tvZhishi, R.drawable.cydatix_lottery_fastbet_frame6, context);

			viewZsq.addView(tvZhishi);

		}

		// Each added page sends the pager back to the first page, and the dots are updated to
		// match.
		viewPager.setCurrentItem(0);

		changeViewPageZhishi(0);

	}

	@Override
	protected void updateClickListener() {

		if (null != pagesList && pagesList.size() > 0) {

			int size = pagesList.size();

			for (int i = 0; i < size; i++) {

				pagesList.valueAt(i).updateClickListener();

			}

		}

	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int pageIndex) {

			changeViewPageZhishi(pageIndex);

		}

	}

	/**
	 * Marks the dot at pageIndex as selected and resets the rest. Missing dots are skipped.
	 */
	public void changeViewPageZhishi(int pageIndex) {

		int size = pagesList.size();

		for (int i = 0; i < size; i++) {

			TextView tvZhishi = (TextView) viewZsq.getChildAt(i);

			if (tvZhishi == null) {
				continue;
			}

			if (pageIndex == i) {

				UiTool.changeBG(tvZhishi, R.drawable.cydatix_lottery_fastbet_frame7, context);

			} else {

				UiTool.changeBG(tvZhishi, R.drawable.cydatix_lottery_fastbet_frame6, context);

			}

		}

	}

	class FaskBetPagerAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			return arg0 == arg1;

		}

		@Override
		public int getCount() {

			return pagesList.size();

		}

		/**
		 * 
		 * 删除指定页面，Object是instantiateItem返回的对象
		 * 
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView((View) object);

		}

		/**
		 * 创建指定位置的页面视图，Object是instantiateItem返回的对象
		 * 
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// Position p is the p-th view in key order. For keys 0 and 2, position 1 gives the
			// view at key 2.
			View view = pagesList.valueAt(position);

			// A page may still belong to the container of an earlier adapter. A view can have only
			// one parent, so it is detached before being added again.
			if (view.getParent() == null) {

				container.addView(view);

			} else {

				((ViewGroup) view.getParent()).removeView(view);
				container.addView(view);

			}

			return pagesList.valueAt(position);

		}

		@Override
		public int getItemPosition(Object object) {

			// Reports every page as changed, so the pager always destroys and rebuilds them.
			return POSITION_NONE;

		}

	}

	@Override
	public void onMatchDataGet(FastBetView fastBetJcView) {
		// Uses the cell index the view was tagged with in updateDateForScrollStateIdle, so the
		// page goes into its cell's place.
		int index = (Integer) fastBetJcView.getTag(_view_tag_index);
		addFastBetView(index, fastBetJcView);		
	}
	
}
