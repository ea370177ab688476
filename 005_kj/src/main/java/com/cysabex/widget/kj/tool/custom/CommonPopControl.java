/*
 * Builds drop-down PopupWindow menus whose content is a ListView or one to three GridViews of
 * string choices, and reports the picked entry through OnItemClickLis before dismissing. A caller
 * constructs the popup, sets popType and the listener, calls one bind method to inflate a layout
 * and attach an adapter, then shows the window. The inner adapters mark the selected cell by
 * comparing each position with curSelect, which falls back to the shared selectedNum when no index
 * was passed. Binds with several grids join them into one index range, so a callback position
 * counts across all grids in order.
 */
package com.cysabex.widget.kj.tool.custom;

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

import com.cysabex.widget.kj.R;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.Vector;

public class CommonPopControl extends PopupWindow {

	/**
	 * Backing array for PopAdapter; only bindLayout(String[]) assigns it, so the list popup must
	 * be bound before it is drawn.
	 */
	public String[] strs;
	/**
	 * Read by DropDownAdapter.getView at draw time: 1 gives green item styling, 3 gives blue, and
	 * any other value leaves the default item background with a red selected cell. Set it before
	 * the popup is shown.
	 */
	public int popType = 0;

	private ListView lv;
	private Context context;
	private LayoutInflater inflater;
	private OnItemClickLis onItemClickLis;
	/**
	 * Fallback selection for adapters built without an explicit index (curSelect -2).
	 * bindLayout(String[],int,int) and bindLayoutRound store their defaultIndex here before
	 * creating the adapter.
	 */
	private int selectedNum;
	/**
	 * Assigned from the inflated layout by bindX115Layout and bindXyscLayout so callers can set
	 * its text after binding; other bind methods leave the last assigned value in place.
	 */
	public TextView tvInfo;
	
	public CommonPopControl(Context context, AttributeSet attrs, int defStyle) {	
		super(context, attrs, defStyle);
		// The inner adapters inflate their cells through this outer inflater, so every constructor
		// must set it.
		inflater = LayoutInflater.from(context);
		this.context=context;
	}

	public CommonPopControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		this.context=context;
	}

	public CommonPopControl(Context context) {	
		super(context);
		inflater = LayoutInflater.from(context);
		this.context=context;
	}

	/**
	 * Shared tail of the grid binds: the popup fills the screen and takes focus. A non-null
	 * background drawable lets a PopupWindow react to outside touches and the back key on older
	 * platform versions.
	 */
	private void setPopWindowView(View layout) {
		setContentView(layout);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Converts the Vector to an array of the same size and delegates, so the click callback text
	 * comes from the array snapshot.
	 */
	public void bindLayout(Vector<String> strSeason, int columns,
			int defaultIndex) {

		String[] seanSon = strSeason.toArray(new String[strSeason.size()]);

		bindLayout(seanSon, columns, defaultIndex);
	}

	// 普通默认背景
	public void bindLayout(String[] strs) {

		this.strs = strs;
		LinearLayout pop_layout = (LinearLayout) inflater.inflate(
				R.layout.control_pop_listview, null);
		lv = (ListView) pop_layout.findViewById(R.id.pop_listview);
		lv.setAdapter(new PopAdapter());
		// A transparent cache color hint keeps the ListView from painting a solid color behind
		// rows while scrolling.
		lv.setCacheColorHint(Color.parseColor("#00000000"));
		lv.setVerticalScrollBarEnabled(false);
		lv.setDividerHeight(0);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list variant reports only the position; the text argument is always null
				// here. setOnItemClickLis must have been called before the user can click.
				onItemClickLis.onItemClick(position, null);
				dismiss();
			}

		});
		setContentView(pop_layout);
		setFocusable(true);
		// Unlike the grid binds, this popup wraps its content and sits on a fully transparent
		// background.
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable cd = new ColorDrawable(0x00000000);
		setBackgroundDrawable(cd);
	}

	public void bindLayout(final String[] strSeason, int columns,
			int defaultIndex) {

		// Outside touches dismiss the window, working with the focusable, backgrounded setup
		// applied later in setPopWindowView.
		setOutsideTouchable(true);

		// This must happen before the adapter is created: DropDownAdapter(strSeason) keeps
		// curSelect at -2 and copies selectedNum on its first getView.
		selectedNum = defaultIndex;

		View layout = inflater.inflate(R.layout.control_popwindow_gridview,
				null);

		View linearTouch = layout.findViewById(R.id.linearTouch);

		linearTouch.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				dismiss();

				// Any touch on linearTouch dismisses; returning false leaves the event unconsumed
				// so other handlers still see it.
				return false;
			}
		});

		GridView gridView = (GridView) layout.findViewById(R.id.gvPop);

		gridView.setAdapter(new DropDownAdapter(strSeason));

		gridView.setNumColumns(columns);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reports the grid position together with the label shown in that cell.
				onItemClickLis.onItemClick(position, strSeason[position]);
				dismiss();
			}
		});

		setPopWindowView(layout);
	}

	public void bindTrendLayout(int col, final BaseAdapter baseAdapter) {

		setOutsideTouchable(true);

		View layout = inflater.inflate(
				R.layout.control_x115_trend_switch_gridview, null);

		View linearTouch = layout.findViewById(R.id.linearTouch);

		linearTouch.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		GridView gridView = (GridView) layout.findViewById(R.id.gvPop);

		gridView.setAdapter(baseAdapter);

		gridView.setNumColumns(col);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The callback text is the adapter item's toString(), so the supplied adapter must
				// return a non-null item for every clickable position.
				onItemClickLis.onItemClick(position, baseAdapter.getItem(position).toString());

				dismiss();
			}
		});

		setPopWindowView(layout);
	}

	public void bindX115Layout(boolean[] isJiaJiang, int columns,
			int defaultIndex, String lotteryId) {

		final String[] RXSeason = new String[] { "任选二", "任选三", "任选四", "任选五", "任选六",
				"任选七", "任选八" };
		// isJiaJiang must hold at least 10 flags: entries 0 to 6 mark the seven RXSeason cells and
		// entries 7 to 9 mark the three ZXSeason cells.
		boolean[] RXisJiajiang = { isJiaJiang[0], isJiaJiang[1],
				isJiaJiang[2], isJiaJiang[3], isJiaJiang[4], isJiaJiang[5],
				isJiaJiang[6] };
		// Sub-captions aligned one-to-one with RXSeason; empty strings hide the caption line for
		// that cell.
		String[] InfoSeason = new String[] { "(中奖概率最高)", "", "",
				"(奖金最高)", "", "", "(新手最爱)" };
		final String[] ZXSeason = new String[] { "前一", "前二", "前三" };
		boolean[] ZXisJiajiang = new boolean[] { isJiaJiang[7], isJiaJiang[8],
				isJiaJiang[9] };

		setOutsideTouchable(true);

		View layout = LayoutInflater.from(context).inflate(
				R.layout.control_popwindow_x115_gridview, null);

		tvInfo=(TextView) layout.findViewById(R.id.tvInfo);
		
		View linearTouch = layout.findViewById(R.id.linearTouch);

		linearTouch.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		GridView gridView1 = (GridView) layout.findViewById(R.id.gvPop1);
		// defaultIndex is global over both grids: 0 to 6 select in the first grid; anything else
		// passes -1, which matches no position, so nothing is highlighted there.
		if(defaultIndex<7){
			gridView1.setAdapter(new X115DropDownAdapter(RXisJiajiang, RXSeason,
				defaultIndex, InfoSeason));
		}else{
			gridView1.setAdapter(new X115DropDownAdapter(RXisJiajiang, RXSeason,
					-1, InfoSeason));
		}
		gridView1.setNumColumns(columns);

		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(position, RXSeason[position]);
				dismiss();
			}
		});

		GridView gridView2 = (GridView) layout.findViewById(R.id.gvPop2);
		// Indices 7 to 9 map into the second grid; for example, defaultIndex 8 highlights position
		// 8 - 7 = 1 ("前二"). This adapter gets no info array, so its captions stay hidden.
		if (defaultIndex >= 7 && defaultIndex < 10) {
			gridView2.setAdapter(new X115DropDownAdapter(ZXisJiajiang, ZXSeason,
					defaultIndex - 7));
		} else {
			gridView2.setAdapter(new X115DropDownAdapter(ZXisJiajiang, ZXSeason,
					-1));
		}
		gridView2.setNumColumns(columns);

		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Adding 7 turns the second grid's position back into the global index, so
				// clicking "前二" (position 1) reports 8.
				onItemClickLis.onItemClick(position + 7, ZXSeason[position]);
				dismiss();
			}
		});

		setPopWindowView(layout);
	}

	public void bindLayout(final String[] chuanGuanSeason,
			final String[] danGuanSeason, final String[] gaojiSeason,
			int columns, int defaultIndex, String lotteryId) {

		setOutsideTouchable(true);

		View layout = LayoutInflater.from(context).inflate(
				R.layout.control_popwindow_jczq_gridview, null);

		View linearTouch = layout.findViewById(R.id.linearTouch);

		linearTouch.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		GridView gridView1 = (GridView) layout.findViewById(R.id.gvPop1);
		// Three grids share one index range in the order chuanGuan, danGuan, gaoji. An index below
		// chuanGuanSeason.length selects in the first grid, and -1 leaves it unselected otherwise.
		if(defaultIndex<chuanGuanSeason.length){
			gridView1.setAdapter(new DropDownAdapter(chuanGuanSeason,
				defaultIndex));
		}else{
			gridView1.setAdapter(new DropDownAdapter(chuanGuanSeason,
					-1));
		}		
		gridView1.setNumColumns(columns);

		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(position, chuanGuanSeason[position]);
				dismiss();
			}
		});

		GridView gridView2 = (GridView) layout.findViewById(R.id.gvPop2);
		// With 3 chuanGuan and 2 danGuan entries, defaultIndex 3 or 4 selects position 0 or 1
		// here; other values give -1.
		if (defaultIndex >= chuanGuanSeason.length
				&& defaultIndex < chuanGuanSeason.length + danGuanSeason.length) {
			gridView2.setAdapter(new DropDownAdapter(danGuanSeason, defaultIndex
					- chuanGuanSeason.length));
		} else {
			gridView2.setAdapter(new DropDownAdapter(danGuanSeason, -1));
		}
		gridView2.setNumColumns(columns);

		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(
						chuanGuanSeason.length + position, danGuanSeason[position]);
				dismiss();
			}
		});

		GridView gridView3 = (GridView) layout.findViewById(R.id.gvPop3);
		// Example: lengths 3 and 2 with defaultIndex 6 select gaoji position 6 - 3 - 2 = 1.
		// Clicking that cell reports 3 + 1 + 2 = 6.
		if (defaultIndex >= chuanGuanSeason.length + danGuanSeason.length) {
			gridView3.setAdapter(new DropDownAdapter(gaojiSeason, defaultIndex
					- chuanGuanSeason.length - danGuanSeason.length));
		} else {
			gridView3.setAdapter(new DropDownAdapter(gaojiSeason, -1));
		}

		gridView3.setNumColumns(columns);

		gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(chuanGuanSeason.length + position
						+ danGuanSeason.length, gaojiSeason[position]);
				dismiss();
			}
		});

		setPopWindowView(layout);
	}

	class DropDownAdapter extends BaseAdapter {
		protected String[] data;
		/**
		 * -2 means no index was given and is replaced by selectedNum on the first getView. -1
		 * means nothing is selected because no position equals it.
		 */
		protected int curSelect = -2;

		public DropDownAdapter(String[] data) {
			this.data = data;
		}

		public DropDownAdapter(String[] data, int curSelect) {
			this.data = data;
			this.curSelect = curSelect;
		}

		public int getCount() {
			return data.length;
		}

		public Object getItem(int position) {
			return data[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder;
			// The holder is built only for a new cell. It records the cell's original background
			// and text colors so a recycled cell can be reset after it was drawn selected.
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(
						R.layout.control_popwindow_gv_item, parent, false);

				holder.tvContent = (TextView) convertView
						.findViewById(R.id.tvContent);
				// The popType background is applied before defaultBg is captured, so for types 1
				// and 3 the restored default includes this styling.
				if (popType == 1) {
					convertView
							.setBackgroundResource(R.drawable.control_pop_item_click_shadow2);
				} else if (popType == 3) {
					convertView
							.setBackgroundResource(R.drawable.control_pop_item_click_shadow3);
				}
				holder.defaultBg = ((LinearLayout) holder.tvContent.getParent()).getBackground();
				holder.defaultColor = holder.tvContent.getTextColors();

				convertView.setTag(holder);
			} else {

				holder = (Holder) convertView.getTag();
			}
			holder.tvContent.setText("" + data[position]);

			// The fallback is read once, lazily. Changing selectedNum after the first draw does
			// not affect this adapter.
			if (curSelect == -2) {
				curSelect = selectedNum;
			}
			// The selected cell gets a pressed background in the popType color and white text.
			// Every other cell gets the saved background and colors back.
			if (position == curSelect) {
				if (popType == 1){
					((LinearLayout) convertView.findViewById(R.id.tvContent)
							.getParent())
							.setBackgroundResource(R.drawable.control_pop_grid_item_green_pressed);
				} else if (popType == 3) {
					((LinearLayout) convertView.findViewById(R.id.tvContent)
							.getParent())
							.setBackgroundResource(R.drawable.control_pop_grid_item_blue_pressed);
				} else {
					((LinearLayout) convertView.findViewById(R.id.tvContent)
							.getParent())
							.setBackgroundResource(R.drawable.control_pop_grid_item_red_preessed);
				}
				
				UiTool.changeTxtColor((TextView) convertView
						.findViewById(R.id.tvContent), R.color.control_white,context);
			} else {
				((LinearLayout) holder.tvContent.getParent()).setBackgroundDrawable(holder.defaultBg);
				// Restoring the color as well as the background keeps a recycled cell from keeping
				// the white text of an earlier selected row.
				holder.tvContent.setTextColor(holder.defaultColor);
			}
			return convertView;
		}
	}

	/**
	 * Grid adapter with a second caption line and per-cell bonus flags. isJiajiang must have an
	 * entry for every data position, and info, when given, must as well.
	 */
	class X115DropDownAdapter extends DropDownAdapter {
		String[] info;
		boolean[] isJiajiang;

		public X115DropDownAdapter(boolean[] isJiajiang, String[] data,
				int curSelect, String[] info) {
			super(data, curSelect);
			this.info = info;
			this.isJiajiang = isJiajiang;
		}

		public X115DropDownAdapter(boolean[] isJiajiang, String[] data,
				int curSelect) {
			super(data, curSelect);
			this.isJiajiang = isJiajiang;
		}

		/**
		 * Inflates the caption variant of the cell layout. Unlike the parent class, it stores no
		 * default background, because every bind redraws the background from the flag.
		 */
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
			// Hidden first, then shown only for a non-empty caption, so a recycled cell does not
			// keep an earlier row's caption.
			holder.tvContentInfo.setVisibility(View.GONE);
			if (info != null && StringTool.isNotNull(info[position])) {
				holder.tvContentInfo.setVisibility(View.VISIBLE);
				holder.tvContentInfo.setText(info[position]);
			}

			if (curSelect == -2) {
				curSelect = selectedNum;
			}
			// Colors are reset before the selection check on every bind, which undoes white text
			// left on a recycled cell.
			holder.tvContent.setTextColor(holder.defaultColor);
			holder.tvContentInfo.setTextColor(holder.defaultInfoColor);

			// 初始界面设置
			if (isJiajiang[position]) {	
				// Unchecked background, picked by whether this cell's bonus flag is set.
				UiTool.setViewBGImag(convertView,R.drawable.control_bet_playtype_uncheckbg_jj,context);
			} else {
				UiTool.setViewBGImag(convertView,R.drawable.control_bet_playtype_uncheckbg,context);
			}

			// For the selected cell, the tvContent parent gets the green pressed background, then
			// the whole cell's background is replaced with the checked image matching the bonus
			// flag, and both text lines turn white.
			if (position == curSelect) {
				// 选择界面设置
				((LinearLayout) convertView.findViewById(R.id.tvContent)
						.getParent())
						.setBackgroundResource(R.drawable.control_pop_grid_item_green_pressed);
				if (isJiajiang[position]) {
					UiTool.setViewBGImag(convertView,R.drawable.control_bet_playtype_checkbg_jj,context);
				} else {
					UiTool.setViewBGImag(convertView,R.drawable.control_bet_playtype_checkbg,context);
				}

				UiTool.changeTxtColor(holder.tvContent, R.color.control_white,context);
				UiTool.changeTxtColor(holder.tvContentInfo, R.color.control_white,context);

			}

			return convertView;
		}
	}

	/**
	 * Variant for the four-type grid. It inflates a fresh cell on every call, so no recycled state
	 * has to be reset.
	 */
	class XyscDropDownAdapter extends DropDownAdapter {
		String[] info;
		boolean[] isJiajiang;

		public XyscDropDownAdapter(boolean[] isJiajiang, String[] data,
				int curSelect, String[] info) {
			super(data, curSelect);
			this.info = info;
			this.isJiajiang = isJiajiang;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.control_popwindow_gv_item_x115,null);
			TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
			TextView tvContentInfo = (TextView) view.findViewById(R.id.tvContentInfo);	
			tvContent.setText("" + data[position]);
			
			// 先隐藏简要介绍，有内容时再显示
			tvContentInfo.setVisibility(View.GONE);
			if (info != null && StringTool.isNotNull(info[position])) {
				tvContentInfo.setVisibility(View.VISIBLE);
				tvContentInfo.setText(info[position]);
			}
			// Text in these cells is always white, whether or not the cell is selected.
			UiTool.changeTxtColor(tvContent, R.color.control_white,context);
			UiTool.changeTxtColor(tvContentInfo, R.color.control_white,context);
			
			//初始界面设置
			if (isJiajiang[position]) {
				UiTool.setViewBGImag(view,R.drawable.control_bet_playtype_xysc3,context);
			} else {
				UiTool.setViewBGImag(view,R.drawable.control_bet_playtype_xysc1,context);
			}
			
			// 选择界面设置
			if (position == curSelect) {
				if (isJiajiang[position]) {
					UiTool.setViewBGImag(view,R.drawable.control_bet_playtype_xysc4,context);
				} else {
					UiTool.setViewBGImag(view,R.drawable.control_bet_playtype_xysc2,context);
				}
			}
			return view;
		}
	}

	/**
	 * Per-cell cache stored as the view tag: the text views plus the original background and color
	 * lists that the adapters restore.
	 */
	static class Holder {
		TextView tvContent;
		TextView tvContentInfo;
		Drawable defaultBg;
		ColorStateList defaultColor;
		ColorStateList defaultInfoColor;
	}

	/**
	 * The caller's AdapterView listener is attached directly, so onItemClickLis is not called and
	 * the popup is not dismissed automatically on a click. The highlight comes from selectedNum,
	 * because the adapter is built without an index.
	 */
	public void bindLayoutRound(String[] roundInfos, int columns,
			int defaultIndex, AdapterView.OnItemClickListener itemClickListener) {

		setOutsideTouchable(true);

		selectedNum = defaultIndex;

		View layout = LayoutInflater.from(context).inflate(R.layout.control_popwindow_gridview,null);

		View linearTouch = layout.findViewById(R.id.linearTouch);

		linearTouch.setOnTouchListener(new View.OnTouchListener() {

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
	 * Receives the clicked position, global across grids where a bind shows several, and the cell
	 * text. The text is null for the plain list bind.
	 */
	public interface OnItemClickLis {
		void onItemClick(int position, String text);
	}

	/**
	 * Adapter for the plain list popup. It reads the outer strs array and inflates a new row on
	 * every call, without recycling.
	 */
	class PopAdapter extends BaseAdapter {

		public int getCount() {
			return strs.length;
		}

		public Object getItem(int position) {
			return strs[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.control_pop_item, null);
			TextView pop_item_txt = (TextView) view
					.findViewById(R.id.pop_item_txt);
			pop_item_txt.setText(strs[position]);
			return view;
		}

	}

	
	/**
	 * Four-type grid: isJiaJiang picks each cell's plain or bonus background, and curIndex marks
	 * the selected cell directly, without going through selectedNum.
	 */
	public void bindXyscLayout(final String[] typeNameArray, boolean[] isJiaJiang, int col,
			int curIndex){
	
		
		// Captions shown under the names by position in XyscDropDownAdapter.
		final String[] typeDescArray= {"(猜第一名的号码)","(猜前三名任意一个号码)","(猜冠军车辆的形态)","(猜冠军车辆的颜色)"};
		setOutsideTouchable(true);

		View layout = LayoutInflater.from(context).inflate(
				R.layout.control_popwindow_xysc_gridview, null);

		tvInfo=(TextView) layout.findViewById(R.id.tvInfo);
		
		View linearTouch = layout.findViewById(R.id.linearTouch);

		linearTouch.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		GridView  gridView1 = (GridView) layout.findViewById(R.id.gvPop1);
		gridView1.setAdapter(new XyscDropDownAdapter(isJiaJiang, typeNameArray, curIndex, typeDescArray));
		gridView1.setNumColumns(col);
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The callback gets the type name. typeNameArray must have at most 4 entries, or
				// drawing a row runs past typeDescArray.
				onItemClickLis.onItemClick(position, typeNameArray[position]);
				dismiss();
			}
		});

		// Repeats the setPopWindowView steps: full-screen size, focus, and a non-null background.
		setContentView(layout);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
