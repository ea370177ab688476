/*
 * Builds popup windows that let the user pick one string from a list or from one to three grids,
 * with the current choice highlighted. Each bind method inflates its own layout, attaches an
 * adapter and a click handler, and sets the window's size and focus; the caller shows the window
 * afterwards. Most click handlers pass the position and value to the listener given to
 * setOnItemClickLis and then dismiss, so that listener must be set before the user can tap. The
 * multi-grid variants split one flat index range across the grids: the default index is mapped
 * into the grid it falls in, and taps are offset back into the shared range. The grid adapters
 * highlight the row equal to curSelect, falling back to selectedNum when curSelect is left at -2,
 * and popType picks the highlight colour.
 */
package com.cysabex.widget.query.control.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.Vector;

/**
 * PopupWindow：弹出框
 * 
 */
public class CommonPopControl extends PopupWindow {
	/**
	 * Receives taps on an item; value is the tapped string, or null when the tap comes from the
	 * plain list built by bindLayout(String[]).
	 */
	public interface OnItemClickLis {
		public void onItemClick(int pos, String value);
	}

	/**
	 * Row cache kept as each item view's tag. The default background and text colours are captured
	 * once, at inflation, so a recycled row that is no longer selected can be put back to its
	 * normal look.
	 */
	static class Holder {
		TextView tvContent;
		TextView tvContentInfo;
		Drawable defaultBg;
		ColorStateList defaultColor;
		ColorStateList defaultInfoColor;
	}

	/**
	 * 弹出框类型
	 * <p>
	 * 1：绿色选中项 3：蓝色选中项 其他（默认）：红色选中项
	 */
	public int popType = 0;// 弹出框，选中项的背景颜色
	/**
	 * Description label found only in the X115 and Xysc layouts; assigned by bindX115Layout and
	 * bindXyscLayout and left untouched by the other bind methods, so callers can set its text
	 * after binding.
	 */
	public TextView tvInfo;
	private Context context;
	private ListView lv;
	/**
	 * Fallback selection for adapters whose curSelect stays at -2; set by bindLayout(String[],
	 * int, int) and bindLayoutRound and read lazily on the first getView.
	 */
	private int selectedNum;// 选中的序号
	/**
	 * Read on every PopAdapter call, so replacing this array changes what the list shows the next
	 * time rows are bound.
	 */
	public String[] strs;
	private OnItemClickLis onItemClickLis;
	private LayoutInflater inflater;

	public CommonPopControl(Context context) {
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public CommonPopControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public CommonPopControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Shared window setup for the grid layouts: the window fills the screen and takes focus, so
	 * the layout's own touch area, not the space outside the window, handles dismissal.
	 */
	private void setPopWindowView(View layout) {
		setContentView(layout);
		// Gives the window a non-null background, which PopupWindow uses to handle outside touches
		// and the back key on older Android releases.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Copies the Vector into an array of the same size and delegates, so it behaves exactly like
	 * the array version.
	 */
	public void bindLayout(Vector<String> strSeason, int columns, int defaultIndex) {
		String[] seanSon = strSeason.toArray(new String[strSeason.size()]);
		bindLayout(seanSon, columns, defaultIndex);
	}

	/**
	 * Single-column list popup sized to its content; it shows no selection highlight, and a tap
	 * reports only the position.
	 */
	public void bindLayout(String[] strs) {
		this.strs = strs;
		LinearLayout pop_layout = (LinearLayout) inflater.inflate(R.layout.control_pop_listview, null);
		lv = (ListView) pop_layout.findViewById(R.id.pop_listview);
		lv.setAdapter(new PopAdapter());
		// A transparent cache hint keeps the list from painting a solid colour behind its rows
		// while it scrolls.
		lv.setCacheColorHint(Color.parseColor("#00000000"));
		lv.setVerticalScrollBarEnabled(false);
		lv.setDividerHeight(0);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				onItemClickLis.onItemClick(position, null);
				dismiss();
			}
		});
		setContentView(pop_layout);
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 0x0000000 has zero alpha, so the background is fully transparent while still being
		// non-null.
		ColorDrawable cd = new ColorDrawable(0x0000000);
		setBackgroundDrawable(cd);
	}

	/**
	 * Single-grid chooser. defaultIndex is stored in selectedNum rather than passed to the
	 * adapter, so the adapter picks it up through the -2 fallback on its first getView.
	 */
	public void bindLayout(final String[] strSeason, int columns, int defaultIndex) {
		setOutsideTouchable(true);
		this.selectedNum = defaultIndex;
		View layout = inflater.inflate(R.layout.control_popwindow_gridview, null);
		View linearTouch = layout.findViewById(R.id.linearTouch);
		// Because the window covers the whole screen, a touch on this area dismisses it; returning
		// false leaves the event unconsumed.
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
		GridView gridView = (GridView) layout.findViewById(R.id.gvPop);
		gridView.setAdapter(new DropDownAdapter(strSeason));
		gridView.setNumColumns(columns);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				onItemClickLis.onItemClick(position, strSeason[position]);
				dismiss();
			}

		});
		setPopWindowView(layout);
	}

	/**
	 * Same grid shell driven by a caller-supplied adapter; no row is highlighted here unless that
	 * adapter does it.
	 */
	public void bindTrendLayout(int col, final BaseAdapter baseAdapter) {
		setOutsideTouchable(true);
		View layout = inflater.inflate(R.layout.control_x115_trend_switch_gridview, null);
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
		GridView gridView = (GridView) layout.findViewById(R.id.gvPop);
		gridView.setAdapter(baseAdapter);
		gridView.setNumColumns(col);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				// The value reported is getItem(position).toString(), so the adapter's getItem
				// must return a non-null object for each position.
				onItemClickLis.onItemClick(position, baseAdapter.getItem(position).toString());
				dismiss();
			}

		});
		setPopWindowView(layout);
	}

	/**
	 * Two fixed grids sharing indices 0 to 9: the first seven are RXSeason and the last three are
	 * ZXSeason. isJiaJiang must have at least 10 entries, since indices 0 through 9 are read.
	 */
	public void bindX115Layout(boolean[] isJiaJiang, int columns, int defaultIndex, String lotteryId) {
		final String[] RXSeason = { "任选二", "任选三", "任选四", "任选五", "任选六", "任选七", "任选八" };
		final boolean[] RXisJiajiang = { isJiaJiang[0], isJiaJiang[1], isJiaJiang[2], isJiaJiang[3], isJiaJiang[4], isJiaJiang[5], isJiaJiang[6] };
		final String[] InfoSeason = { "(中奖概率最高)", "", "", "(奖金最高)", "", "", "(新手最爱)" };
		final String[] ZXSeason = { "前一", "前二", "前三" };
		final boolean[] ZXisJiajiang = { isJiaJiang[7], isJiaJiang[8], isJiaJiang[9] };
		setOutsideTouchable(true);
		View layout = LayoutInflater.from(context).inflate(R.layout.control_popwindow_x115_gridview, null);
		tvInfo = (TextView) layout.findViewById(R.id.tvInfo);
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
		GridView gridView1 = (GridView) layout.findViewById(R.id.gvPop1);// 任选
		// defaultIndex chooses which grid gets the highlight; for example, 8 gives the first grid
		// -1 (no row matches) and the second grid 8 - 7 = 1.
		if (defaultIndex < 7) {
			gridView1.setAdapter(new X115DropDownAdapter(RXisJiajiang, RXSeason, defaultIndex, InfoSeason));
		} else {
			gridView1.setAdapter(new X115DropDownAdapter(RXisJiajiang, RXSeason, -1, InfoSeason));
		}
		gridView1.setNumColumns(columns);
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				onItemClickLis.onItemClick(position, RXSeason[position]);
				dismiss();
			}
		});
		GridView gridView2 = (GridView) layout.findViewById(R.id.gvPop2);// 直选
		if ((defaultIndex >= 7) && (defaultIndex < 10)) {
			// This constructor leaves info null, so the second grid never shows description lines.
			gridView2.setAdapter(new X115DropDownAdapter(ZXisJiajiang, ZXSeason, defaultIndex - 7));
		} else {
			gridView2.setAdapter(new X115DropDownAdapter(ZXisJiajiang, ZXSeason, -1));
		}
		gridView2.setNumColumns(columns);
		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				// Adds 7 so the reported position stays in the shared range; tapping the first
				// ZXSeason item reports 7.
				onItemClickLis.onItemClick(position + 7, ZXSeason[position]);
				dismiss();
			}
		});
		setPopWindowView(layout);
	}

	/**
	 * Three grids laid out one after another in a single index range: chuanGuanSeason, then
	 * danGuanSeason, then gaojiSeason. For example, with lengths 3 and 2, defaultIndex 4
	 * highlights row 1 of the second grid and index 5 highlights row 0 of the third.
	 */
	public void bindLayout(final String[] chuanGuanSeason, final String[] danGuanSeason, final String[] gaojiSeason, int columns, int defaultIndex, String lotteryId) {
		setOutsideTouchable(true);
		View layout = LayoutInflater.from(context).inflate(R.layout.control_popwindow_jczq_gridview, null);
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
		GridView gridView1 = (GridView) layout.findViewById(R.id.gvPop1);// 串
		// Any index past the first array gives this grid -1, and since no position equals -1,
		// nothing in it is highlighted.
		if (defaultIndex < chuanGuanSeason.length) {
			gridView1.setAdapter(new DropDownAdapter(chuanGuanSeason, defaultIndex));
		} else {
			gridView1.setAdapter(new DropDownAdapter(chuanGuanSeason, -1));
		}
		gridView1.setNumColumns(columns);
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				onItemClickLis.onItemClick(position, chuanGuanSeason[position]);
				dismiss();
			}
		});
		GridView gridView2 = (GridView) layout.findViewById(R.id.gvPop2);// 单关玩法
		// Subtracting the first array's length turns the shared index into a position within this
		// grid.
		if ((defaultIndex >= chuanGuanSeason.length) && (defaultIndex < (chuanGuanSeason.length + danGuanSeason.length))) {
			gridView2.setAdapter(new DropDownAdapter(danGuanSeason, defaultIndex - chuanGuanSeason.length));
		} else {
			gridView2.setAdapter(new DropDownAdapter(danGuanSeason, -1));
		}
		gridView2.setNumColumns(columns);
		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				// Clicks are mapped back by adding the lengths of the earlier arrays, which
				// reverses the mapping done for the default index.
				onItemClickLis.onItemClick(chuanGuanSeason.length + position, danGuanSeason[position]);
				dismiss();
			}
		});
		GridView gridView3 = (GridView) layout.findViewById(R.id.gvPop3);// 高级玩法
		// Every index at or past the sum of the first two lengths lands here, even one larger than
		// gaojiSeason; that simply matches no row.
		if (defaultIndex >= (chuanGuanSeason.length + danGuanSeason.length)) {
			gridView3.setAdapter(new DropDownAdapter(gaojiSeason, defaultIndex - chuanGuanSeason.length - danGuanSeason.length));
		} else {
			gridView3.setAdapter(new DropDownAdapter(gaojiSeason, -1));
		}
		gridView3.setNumColumns(columns);
		gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				onItemClickLis.onItemClick(chuanGuanSeason.length + position + danGuanSeason.length, gaojiSeason[position]);
				dismiss();
			}
		});

		setPopWindowView(layout);
	}

	/**
	 * Unlike the other bind methods, the caller's own AdapterView listener handles taps.
	 * onItemClickLis is not called, and the window is not dismissed on a tap.
	 */
	public void bindLayoutRound(final String[] roundInfos, int columns, int defaultIndex, AdapterView.OnItemClickListener itemClickListener) {
		setOutsideTouchable(true);
		this.selectedNum = defaultIndex;
		View layout = LayoutInflater.from(context).inflate(R.layout.control_popwindow_gridview, null);
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
		GridView gridView = (GridView) layout.findViewById(R.id.gvPop);
		gridView.setNumColumns(columns);
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setAdapter(new DropDownAdapter(roundInfos));
		setPopWindowView(layout);
	}

	public void setOnItemClickLis(OnItemClickLis onItemClickLis) {
		this.onItemClickLis = onItemClickLis;
	}

	/**
	 * Inflates a fresh row on every call and ignores convertView, so rows are never recycled.
	 */
	class PopAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return strs.length;
		}

		@Override
		public Object getItem(int position) {
			return strs[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.control_pop_item, null);
			TextView pop_item_txt = (TextView) view.findViewById(R.id.pop_item_txt);
			pop_item_txt.setText(strs[position]);
			return view;
		}

	}

	/**
	 * Grid adapter with a single highlighted row. It recycles rows through Holder and restores the
	 * cached defaults on rows that are not selected.
	 */
	class DropDownAdapter extends BaseAdapter {
		protected String[] data;
		/**
		 * -2 means "use the popup's selectedNum", which is resolved on the first getView; -1 and
		 * other out-of-range values leave every row unhighlighted.
		 */
		protected int curSelect = -2;

		public DropDownAdapter(String[] data) {
			this.data = data;
		}

		public DropDownAdapter(String[] data, int curSelect) {
			this.data = data;
			this.curSelect = curSelect;
		}

		@Override
		public int getCount() {
			return data.length;
		}

		@Override
		public Object getItem(int position) {
			return data[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				// Inflating against the parent with attach=false lets the grid's layout params
				// apply without adding the row twice.
				convertView = inflater.inflate(R.layout.control_popwindow_gv_item, parent, false);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
				// popType is read both when a row is created and each time one is bound, so it
				// should be set before the grid first draws.
				if (popType == 1) {
					convertView.setBackgroundResource(R.drawable.control_pop_item_click_shadow2);
				} else if (popType == 3) {
					convertView.setBackgroundResource(R.drawable.control_pop_item_click_shadow3);

				}
				// Captured after any popType background has been applied, so a deselected row
				// returns to that per-type background.
				holder.defaultBg = ((LinearLayout) holder.tvContent.getParent()).getBackground();
				holder.defaultColor = holder.tvContent.getTextColors();
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.tvContent.setText(data[position] + "");
			// Resolved once; after this, later changes to selectedNum do not move the highlight
			// for this adapter.
			if (curSelect == -2) {
				curSelect = selectedNum;
			}
			if (position == curSelect) {
				if (popType == 1) {// 选中项背景颜色
					((LinearLayout) convertView.findViewById(R.id.tvContent).getParent()).setBackgroundResource(R.drawable.control_pop_grid_item_green_pressed);
				} else if (popType == 3) {// 选中项背景颜色
					((LinearLayout) convertView.findViewById(R.id.tvContent).getParent()).setBackgroundResource(R.drawable.control_pop_grid_item_blue_pressed);
				} else {// 选中项背景颜色
					((LinearLayout) convertView.findViewById(R.id.tvContent).getParent()).setBackgroundResource(R.drawable.control_pop_grid_item_red_preessed);
				}
				// The selected row's text turns white; the else branch restores the cached colour,
				// because a recycled row may have been the selected one.
				UiTool.changeTxtColor((TextView) convertView.findViewById(R.id.tvContent), R.color.control_white, context);
			} else {
				((LinearLayout) holder.tvContent.getParent()).setBackgroundDrawable(holder.defaultBg);
				holder.tvContent.setTextColor(holder.defaultColor);
			}
			return convertView;
		}
	}

	/**
	 * Row layout with an optional second line of description text and a per-item alternate
	 * background chosen by isJiajiang; it recycles rows like its parent.
	 */
	class X115DropDownAdapter extends DropDownAdapter {

		String[] info;
		boolean[] isJiajiang;

		public X115DropDownAdapter(boolean[] isJiajiang, String[] data, int curSelect, String[] info) {
			super(data, curSelect);
			this.info = info;
			this.isJiajiang = isJiajiang;
		}

		public X115DropDownAdapter(boolean[] isJiajiang, String[] data, int curSelect) {
			super(data, curSelect);
			this.isJiajiang = isJiajiang;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.control_popwindow_gv_item_x115, parent, false);
				holder = new Holder();
				holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
				holder.tvContentInfo = (TextView) convertView.findViewById(R.id.tvContentInfo);
				holder.defaultColor = holder.tvContent.getTextColors();
				holder.defaultInfoColor = holder.tvContentInfo.getTextColors();
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.tvContent.setText(data[position] + "");
			// Hidden first on every bind because a recycled row may still show a description from
			// another position.
			holder.tvContentInfo.setVisibility(View.GONE);
			// The description is shown only when info exists and its entry passes
			// StringTool.isNotNull, so the empty strings in InfoSeason stay hidden.
			if ((info != null) && StringTool.isNotNull(info[position])) {// 有描述信息的进行显示
				holder.tvContentInfo.setVisibility(View.VISIBLE);
				holder.tvContentInfo.setText(info[position]);
			}
			if (curSelect == -2) {
				curSelect = selectedNum;
			}
			// Colours are reset on every bind and only overridden for the selected row, so a
			// recycled highlighted row does not keep its white text.
			holder.tvContent.setTextColor(holder.defaultColor);
			holder.tvContentInfo.setTextColor(holder.defaultInfoColor);
			// isJiajiang must have at least as many entries as data, since it is indexed by the
			// same position.
			if (isJiajiang[position]) {
				UiTool.setViewBGImag(convertView, R.drawable.control_bet_playtype_uncheckbg_jj, context);
			} else {
				UiTool.setViewBGImag(convertView, R.drawable.control_bet_playtype_uncheckbg, context);
			}

			// The selected row receives the pressed background on the text's parent, then a
			// checked background on the row chosen by isJiajiang, and white text on both lines.
			if (position == curSelect) {
				((LinearLayout) convertView.findViewById(R.id.tvContent).getParent()).setBackgroundResource(R.drawable.control_pop_grid_item_green_pressed);
				if (isJiajiang[position]) {
					UiTool.setViewBGImag(convertView, R.drawable.control_bet_playtype_checkbg_jj, context);
				} else {
					UiTool.setViewBGImag(convertView, R.drawable.control_bet_playtype_checkbg, context);
				}
				UiTool.changeTxtColor(holder.tvContent, R.color.control_white, context);
				UiTool.changeTxtColor(holder.tvContentInfo, R.color.control_white, context);
			}
			return convertView;
		}
	}

	/**
	 * Variant that inflates a new row on every call and always draws white text; only the
	 * background shows selection and the isJiajiang state.
	 */
	class XyscDropDownAdapter extends DropDownAdapter {

		String[] info;
		boolean[] isJiajiang;

		public XyscDropDownAdapter(boolean[] isJiajiang, String[] data, int curSelect, String[] info) {
			super(data, curSelect);
			this.info = info;
			this.isJiajiang = isJiajiang;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.control_popwindow_gv_item_x115, null);
			TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
			TextView tvContentInfo = (TextView) view.findViewById(R.id.tvContentInfo);
			tvContent.setText("" + data[position]);
			tvContentInfo.setVisibility(View.GONE);
			if ((info != null) && StringTool.isNotNull(info[position])) {// 有描述信息的进行显示
				tvContentInfo.setVisibility(View.VISIBLE);
				tvContentInfo.setText(info[position]);
			}
			UiTool.changeTxtColor(tvContent, R.color.control_white, context);
			UiTool.changeTxtColor(tvContentInfo, R.color.control_white, context);

			if (isJiajiang[position]) {
				UiTool.setViewBGImag(view, R.drawable.control_bet_playtype_xysc3, context);
			} else {
				UiTool.setViewBGImag(view, R.drawable.control_bet_playtype_xysc1, context);
			}

			// Compares curSelect directly, without the -2 fallback, so a curIndex of -2 highlights
			// nothing here.
			if (position == curSelect) {
				if (isJiajiang[position]) {
					UiTool.setViewBGImag(view, R.drawable.control_bet_playtype_xysc4, context);
				} else {
					UiTool.setViewBGImag(view, R.drawable.control_bet_playtype_xysc2, context);
				}
			}
			return view;
		}
	}

	// 带玩法说明的玩法选择PopupWindow
	public void bindXyscLayout(final String[] typeNameArray, boolean[] isJiaJiang, int col, int curIndex) {
		// Only four descriptions exist, and each row reads info[position], so typeNameArray must
		// have at most four entries; isJiaJiang needs at least as many entries as typeNameArray.
		String[] typeDescArray = { "(猜第一名的号码)", "(猜前三名任意一个号码)", "(猜冠军车辆的形态)", "(猜冠军车辆的颜色)" };
		setOutsideTouchable(true);
		View layout = LayoutInflater.from(context).inflate(R.layout.control_popwindow_xysc_gridview, null);
		tvInfo = (TextView) layout.findViewById(R.id.tvInfo);
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
		GridView gridView1 = (GridView) layout.findViewById(R.id.gvPop1);
		gridView1.setAdapter(new XyscDropDownAdapter(isJiaJiang, typeNameArray, curIndex, typeDescArray));
		gridView1.setNumColumns(col);
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				onItemClickLis.onItemClick(position, typeNameArray[position]);
				dismiss();
			}
		});
		// Repeats the setPopWindowView setup inline: full screen, focusable, with a non-null
		// background.
		setContentView(layout);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	}

}
