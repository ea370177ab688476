/*
 * Builds a PopupWindow that serves as a selection picker in several shapes: a plain list, one
 * grid, a grid with a caller-supplied adapter, and grids split into two or three sections. Each
 * bind method inflates a layout, attaches an adapter and a click handler, then sets content,
 * focus, size and background. Except in bindLayoutRound, a tap reports an index and a label
 * through the registered OnItemClickLis and then dismisses the popup. Sectioned pickers turn a
 * position inside one section into a single flat index across all sections. The inner adapters
 * read the outer inflater, context, popType and selectedNum, so popType must be set before the
 * grid first draws its cells.
 */
package com.cysabex.widget.bet.control.dialog;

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

import com.cysabex.widget.bet.R;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.Vector;

/**
 * Register a listener with setOnItemClickLis before the user can tap an item, because the click
 * handlers call it directly.
 */
public class CommonPopControl extends PopupWindow {
	private ListView lv;
	private OnItemClickLis onItemClickLis;
	private Context context;
	/**
	 * Items shown by PopAdapter; set by bindLayout(String[]) and read when rows are drawn.
	 */
	public String[] strs;
	/**
	 * Chooses cell styling in DropDownAdapter: 1 gives the green selected background, 3 gives
	 * blue, and any other value gives red.
	 */
	public int popType = 0;
	private LayoutInflater inflater;
	/**
	 * Fallback highlight for DropDownAdapter instances whose curSelect is still -2; only
	 * bindLayout(String[], int, int) and bindLayoutRound set it.
	 */
	private int selectedNum;
	/**
	 * Info text view from the x115 and xysc layouts; it stays null until one of those bind methods
	 * runs.
	 */
	public TextView tvInfo;

	public CommonPopControl(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public CommonPopControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public CommonPopControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Makes the popup fill its parent and take focus; the background drawable is set here, as in
	 * the list popup, so touches outside the content can close it.
	 */
	private void setPopWindowView(View layout) {
		setContentView(layout);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setWidth(LinearLayout.LayoutParams.FILL_PARENT);
		setHeight(LinearLayout.LayoutParams.FILL_PARENT);
	}

	/**
	 * Copies the vector into an array and delegates, so an empty vector yields an empty grid.
	 */
	public void bindLayout(Vector<String> strSeason, int columns,
			int defaultIndex) {
		String[] seanSon = strSeason.toArray(new String[strSeason.size()]);
		bindLayout(seanSon, columns, defaultIndex);
	}

	/**
	 * List popup sized to its content; a tap reports the row position with a null label.
	 */
	public void bindLayout(String[] strs) { // 下标弹窗
		this.strs = strs;
		LinearLayout pop_layout = (LinearLayout) inflater.inflate(
				R.layout.control_pop_listview, null);
		lv = (ListView) pop_layout.findViewById(R.id.pop_listview);
		lv.setAdapter(new PopAdapter());
		// A transparent cache hint keeps rows from being drawn over a solid color while scrolling.
		lv.setCacheColorHint(Color.parseColor("#00000000"));
		lv.setVerticalScrollBarEnabled(false);
		lv.setDividerHeight(0);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(position, null);
				dismiss();
			}
		});
		setContentView(pop_layout);
		setFocusable(true);
		setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		ColorDrawable cd = new ColorDrawable(0);
		setBackgroundDrawable(cd); // 未设置背景，点击弹窗之外，无法collapse

	}

	/**
	 * The adapter is built without a selection, so its curSelect stays -2 and takes selectedNum on
	 * the first getView; for example, defaultIndex 2 highlights the third cell.
	 */
	public void bindLayout(final String[] strSeason, int columns,
			int defaultIndex) {

		setOutsideTouchable(true);
		selectedNum = defaultIndex;
		View layout = inflater.inflate(R.layout.control_popwindow_gridview,
				null);
		View linearTouch = layout.findViewById(R.id.linearTouch);
		// Touching linearTouch closes the popup, and returning false lets the event continue to
		// other handlers.
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				CommonPopControl.this.dismiss();
				return false;
			}
		});
		GridView gridView = (GridView) layout.findViewById(R.id.gvPop);
		gridView.setAdapter(new DropDownAdapter(strSeason));
		gridView.setNumColumns(columns);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(position, strSeason[position]);
				dismiss();
			}
		});
		setPopWindowView(layout);
	}

	/**
	 * The reported label is getItem(position).toString(), so every item in the caller's adapter
	 * must be non-null.
	 */
	public void bindTrendLayout(int col, final BaseAdapter baseAdapter) {//走势
		setOutsideTouchable(true);
		View layout = inflater.inflate(
				R.layout.control_x115_trend_switch_gridview, null);
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				CommonPopControl.this.dismiss();
				return false;
			}
		});
		GridView gridView = (GridView) layout.findViewById(R.id.gvPop);
		gridView.setAdapter(baseAdapter);
		gridView.setNumColumns(col);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(position, baseAdapter.getItem(position).toString());
				dismiss();
			}
		});
		setPopWindowView(layout);
	}

	/**
	 * isJiaJiang needs at least 10 entries: 0 to 6 feed the first grid and 7 to 9 feed the second.
	 * The flat index runs 0 to 6 in the first grid and 7 to 9 in the second.
	 */
	public void bindX115Layout(boolean[] isJiaJiang, int columns,
			int defaultIndex, String lotteryId) {
		final String[] RXSeason = { "任选二", "任选三", "任选四", "任选五", "任选六",
				"任选七", "任选八" };
		final boolean[] RXisJiajiang = { isJiaJiang[0], isJiaJiang[1],
				isJiaJiang[2], isJiaJiang[3], isJiaJiang[4], isJiaJiang[5],
				isJiaJiang[6] };
		final String[] InfoSeason = { "(中奖概率最高)", "", "", "(奖金最高)", "", "",
				"(新手最爱)" };
		final String[] ZXSeason = { "前一", "前二", "前三", };
		final boolean[] ZXisJiajiang = { isJiaJiang[7], isJiaJiang[8],
				isJiaJiang[9], };
		setOutsideTouchable(true);
		View layout = LayoutInflater.from(context).inflate(
				R.layout.control_popwindow_x115_gridview, null);
		tvInfo = (TextView) layout.findViewById(R.id.tvInfo);
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				CommonPopControl.this.dismiss();
				return false;
			}
		});
		GridView gridView1 = (GridView) layout.findViewById(R.id.gvPop1);
		// Passing -1 highlights nothing and, unlike -2, does not fall back to selectedNum. For
		// example, defaultIndex 8 gives the first grid -1 and the second grid position 1.
		if (defaultIndex < 7)
			gridView1.setAdapter(new X115DropDownAdapter(RXisJiajiang, RXSeason,
					defaultIndex, InfoSeason));
		else
			gridView1.setAdapter(new X115DropDownAdapter(RXisJiajiang, RXSeason,
					-1, InfoSeason));
		gridView1.setNumColumns(columns);
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(position, RXSeason[position]);
				dismiss();
			}
		});

		GridView gridView2 = (GridView) layout.findViewById(R.id.gvPop2);
		if (defaultIndex >= 7 && defaultIndex < 10)
			gridView2.setAdapter(new X115DropDownAdapter(ZXisJiajiang,
					ZXSeason, defaultIndex - 7));
		else
			gridView2.setAdapter(new X115DropDownAdapter(ZXisJiajiang,
					ZXSeason, -1));
		gridView2.setNumColumns(columns);
		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Adds 7 to map back to the flat index, so tapping the second grid's position 2
				// reports 9.
				onItemClickLis.onItemClick(position + 7, ZXSeason[position]);
				dismiss();
			}
		});

		setPopWindowView(layout);
	}

	/**
	 * The flat index runs through chuanGuanSeason, then danGuanSeason, then gaojiSeason. With
	 * lengths 4, 2 and 3, defaultIndex 5 highlights position 1 of the second grid, and a tap on
	 * position 0 of the third grid reports 6.
	 */
	public void bindLayout(final String[] chuanGuanSeason,
			final String[] danGuanSeason, final String[] gaojiSeason,
			int columns, int defaultIndex, String lotteryId) {

		setOutsideTouchable(true);
		View layout = LayoutInflater.from(context).inflate(
				R.layout.control_popwindow_jczq_gridview, null);
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				CommonPopControl.this.dismiss();
				return false;
			}
		});
		GridView gridView1 = (GridView) layout.findViewById(R.id.gvPop1);
		// Only the section that contains defaultIndex gets a highlighted cell; the other sections
		// get -1.
		if (defaultIndex < chuanGuanSeason.length)
			gridView1
					.setAdapter(new DropDownAdapter(chuanGuanSeason, defaultIndex));
		else
			gridView1.setAdapter(new DropDownAdapter(chuanGuanSeason, -1));
		gridView1.setNumColumns(columns);
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(position, chuanGuanSeason[position]);
				dismiss();
			}
		});

		GridView gridView2 = (GridView) layout.findViewById(R.id.gvPop2);
		if (defaultIndex >= chuanGuanSeason.length
				&& defaultIndex < chuanGuanSeason.length + danGuanSeason.length)
			gridView2.setAdapter(new DropDownAdapter(danGuanSeason, defaultIndex
					- chuanGuanSeason.length));
		else
			gridView2.setAdapter(new DropDownAdapter(danGuanSeason, -1));
		gridView2.setNumColumns(columns);
		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(chuanGuanSeason.length+position, danGuanSeason[position]);
				dismiss();
			}
		});

		GridView gridView3 = (GridView) layout.findViewById(R.id.gvPop3);
		// There is no upper bound here, so a defaultIndex past the total length highlights a
		// position that no cell has.
		if (defaultIndex >= chuanGuanSeason.length + danGuanSeason.length)
			gridView3.setAdapter(new DropDownAdapter(gaojiSeason, defaultIndex
					- chuanGuanSeason.length - danGuanSeason.length));
		else
			gridView3.setAdapter(new DropDownAdapter(gaojiSeason, -1));
		gridView3.setNumColumns(columns);
		gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(chuanGuanSeason.length+position+danGuanSeason.length, gaojiSeason[position]);
				dismiss();
			}
		});

		setPopWindowView(layout);
	}

	// 切换轮次
	public void bindLayoutRound(String[] roundInfos, int columns,
			int defaultIndex, android.widget.AdapterView.OnItemClickListener itemChange) {

		// Taps go to the caller's AdapterView listener rather than OnItemClickLis, and the popup
		// is not dismissed by this class after a tap. The adapter keeps curSelect at -2, so
		// defaultIndex is highlighted through selectedNum.
		setOutsideTouchable(true);
		selectedNum = defaultIndex;
		View layout = LayoutInflater.from(context).inflate(
				R.layout.control_popwindow_gridview, null);
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				CommonPopControl.this.dismiss();
				return false;
			}
		});
		GridView gridView = (GridView) layout.findViewById(R.id.gvPop);
		gridView.setNumColumns(columns);
		gridView.setOnItemClickListener(itemChange);
		gridView.setAdapter(new DropDownAdapter(roundInfos));
		
		setPopWindowView(layout);
	}

	/**
	 * position is the flat index across all sections, and param is the tapped label, or null for
	 * the list popup.
	 */
	public interface OnItemClickLis {
		public void onItemClick(int position, String param);
	}

	public void setOnItemClickLis(OnItemClickLis onItemClickLis) {
		this.onItemClickLis = onItemClickLis;
	}

	/**
	 * Inflates a new row on every call and ignores convertView; strs is read each time, so it must
	 * be set before the list draws.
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View view = inflater.inflate(R.layout.control_pop_item, null);
			TextView pop_item_txt = (TextView) view
					.findViewById(R.id.pop_item_txt);
			pop_item_txt.setText(strs[position]);
			return view;
		}

	}

	/**
	 * curSelect -2 means "use selectedNum on the first draw", -1 means no highlight, and any other
	 * value is the highlighted position.
	 */
	class DropDownAdapter extends BaseAdapter {

		protected String[] data;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// For a new cell, the popType background is applied once, then the parent's background
			// and the text colors are captured so that a recycled cell can be restored later.
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(
						R.layout.control_popwindow_gv_item, parent, false);
				holder.tvContent = (TextView) convertView
						.findViewById(R.id.tvContent);

				if (popType == 1) {
					convertView
							.setBackgroundResource(R.drawable.control_pop_item_click_shadow2);
				} else if (popType == 3) {
					convertView
							.setBackgroundResource(R.drawable.control_pop_item_click_shadow3);
				}
				// Assumes the parent of tvContent is a LinearLayout; both the capture and the
				// restore below rely on that cast.
				holder.defaultBg = ((LinearLayout) holder.tvContent.getParent()).getBackground();
				holder.defaultColor = holder.tvContent.getTextColors();
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.tvContent.setText("" + data[position]);

			// The -2 sentinel is resolved once, so later changes to selectedNum do not move this
			// adapter's highlight.
			if (curSelect == -2)
				curSelect = selectedNum;

			// Selected cells get the popType background and white text.
			if (position == curSelect) {

				if (popType == 1) {
					((LinearLayout) convertView.findViewById(R.id.tvContent)
							.getParent())
							.setBackgroundResource(R.drawable.control_pop_grid_item_green_pressed);
				} else if (popType == 3) {
					((LinearLayout) convertView.findViewById(R.id.tvContent)
							.getParent())
							.setBackgroundResource(R.drawable.control_pop_grid_item_blue_pressed);
				}

				else {
					((LinearLayout) convertView.findViewById(R.id.tvContent)
							.getParent())
							.setBackgroundResource(R.drawable.control_pop_grid_item_red_preessed);
				}

				UiTool.changeTxtColor((TextView) convertView
						.findViewById(R.id.tvContent), R.color.control_white, context);
			} else {
				((LinearLayout) holder.tvContent.getParent()).setBackgroundDrawable(holder.defaultBg);
				holder.tvContent.setTextColor(holder.defaultColor);
			}

			return convertView;
		}
	}

	/**
	 * tvContentInfo and defaultInfoColor are filled only by X115DropDownAdapter.
	 */
	static class Holder {
		public TextView tvContent;
		public TextView tvContentInfo;
		public Drawable defaultBg;
		public ColorStateList defaultColor;
		public ColorStateList defaultInfoColor;
	}
	
	/**
	 * Builds a fresh view on every call without a Holder, and always uses white text. info and
	 * isJiajiang must be at least as long as data, because both are indexed by position.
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
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = inflater.inflate(
					R.layout.control_popwindow_gv_item_x115, null);
			TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
			TextView tvContentInfo = (TextView) view
					.findViewById(R.id.tvContentInfo);
			tvContent.setText("" + data[position]);
			tvContentInfo.setVisibility(View.GONE);
			// A null info array or an empty entry leaves the second line hidden.
			if (info != null && StringTool.isNotNull(info[position])) {
				tvContentInfo.setVisibility(View.VISIBLE);
				tvContentInfo.setText(info[position]);
			}

			UiTool.changeTxtColor(tvContent, R.color.control_white, context);
			UiTool.changeTxtColor(tvContentInfo, R.color.control_white, context);

			// isJiajiang picks the pair of backgrounds, and selection switches to the checked
			// member of that pair.
			if (isJiajiang[position]) {
				UiTool.setViewBGImag(view, R.drawable.control_bet_playtype_xysc3,
						context);
			} else {
				UiTool.setViewBGImag(view, R.drawable.control_bet_playtype_xysc1,
						context);
			}
			if (position == curSelect) {
				if (isJiajiang[position]) {
					UiTool.setViewBGImag(view,
							R.drawable.control_bet_playtype_xysc4, context);
				} else {
					UiTool.setViewBGImag(view,
							R.drawable.control_bet_playtype_xysc2, context);
				}
			}
			return view;
		}
	}

	class X115DropDownAdapter extends DropDownAdapter {

		String[] info;
		boolean[] isJiajiang;

		public X115DropDownAdapter(boolean[] isJiajiang, String[] data,
				int curSelect, String[] info) {
			super(data, curSelect);
			this.info = info;
			this.isJiajiang = isJiajiang;
		}

		/**
		 * Leaves info null, so no cell shows an info line.
		 */
		public X115DropDownAdapter(boolean[] isJiajiang, String[] data,
				int curSelect) {
			super(data, curSelect);
			this.isJiajiang = isJiajiang;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.control_popwindow_gv_item_x115, parent, false);

				holder = new Holder();
				holder.tvContent = (TextView) convertView
						.findViewById(R.id.tvContent);
				holder.tvContentInfo = (TextView) convertView
						.findViewById(R.id.tvContentInfo);
				holder.defaultColor = holder.tvContent.getTextColors();
				holder.defaultInfoColor = holder.tvContentInfo.getTextColors();
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.tvContent.setText("" + data[position]);
			holder.tvContentInfo.setVisibility(View.GONE);
			if (info != null && StringTool.isNotNull(info[position])) {
				holder.tvContentInfo.setVisibility(View.VISIBLE);
				holder.tvContentInfo.setText(info[position]);
			}

			if (curSelect == -2)
				curSelect = selectedNum;

			// Colors are reset on every bind because a recycled cell may still show white selected
			// text.
			holder.tvContent.setTextColor(holder.defaultColor);
			holder.tvContentInfo.setTextColor(holder.defaultInfoColor);
			if (isJiajiang[position]) {
				UiTool.setViewBGImag(convertView,
						R.drawable.control_bet_playtype_uncheckbg_jj, context);
			} else {
				UiTool.setViewBGImag(convertView,
						R.drawable.control_bet_playtype_uncheckbg, context);
			}
			// The green pressed background is set on the parent first, and then the checked image
			// replaces the cell's own background.
			if (position == curSelect) {
				((LinearLayout) convertView.findViewById(R.id.tvContent)
						.getParent())
						.setBackgroundResource(R.drawable.control_pop_grid_item_green_pressed);

				if (isJiajiang[position]) {
					UiTool.setViewBGImag(convertView,
							R.drawable.control_bet_playtype_checkbg_jj, context);
				} else {
					UiTool.setViewBGImag(convertView,
							R.drawable.control_bet_playtype_checkbg, context);
				}

				UiTool.changeTxtColor(holder.tvContent, R.color.control_white, context);
				UiTool.changeTxtColor(holder.tvContentInfo, R.color.control_white, context);
			}

			return convertView;
		}
	}

	/**
	 * The adapter and the click handler index typeDescArray by position, so typeNameArray may hold
	 * at most 4 entries. A tap reports the typeNameArray entry.
	 */
	public void bindXyscLayout(final String[] typeNameArray, boolean[] isJiaJiang, int col, int curIndex) {
		// Holds exactly four descriptions, one for each position.
		final String[] typeDescArray = { "(猜第一名的号码)", "(猜前三名任意一个号码)",
				"(猜冠军车辆的形态)", "(猜冠军车辆的颜色)", };
		
		setOutsideTouchable(true);
		View layout = LayoutInflater.from(context).inflate(
				R.layout.control_popwindow_xysc_gridview, null);
		tvInfo = (TextView) layout.findViewById(R.id.tvInfo);
		View linearTouch = layout.findViewById(R.id.linearTouch);
		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				CommonPopControl.this.dismiss();
				return false;
			}
		});
		GridView gridView1 = (GridView) layout.findViewById(R.id.gvPop1);
		// curIndex is used as given; -1 highlights nothing, and selectedNum is not consulted
		// unless -2 is passed.
		gridView1.setAdapter(new XyscDropDownAdapter(isJiaJiang, typeNameArray, curIndex,
				typeDescArray));
		gridView1.setNumColumns(col);
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(position, typeNameArray[position]);
				dismiss();
			}
		});

		// Applies the same window settings as setPopWindowView.
		setContentView(layout);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setWidth(LinearLayout.LayoutParams.FILL_PARENT);
		setHeight(LinearLayout.LayoutParams.FILL_PARENT);
	}
}
