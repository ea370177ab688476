/*
 * Builds and configures a PopupWindow whose content is one of several inflated layouts: a plain
 * list, a single grid, grouped grids that share one continuous index space, or a grid driven by a
 * caller-supplied adapter. Each bind method inflates a layout and attaches an adapter. It routes
 * item clicks to the one OnItemClickLis registered through setOnItemClickLis, then dismisses, and
 * finishes by setting content view, focus and size. The adapters read outer state: strs for the
 * list, selectedNum as the fallback highlighted index, popType for the highlight style, and
 * context for the colour and background helpers. A bind method must run before the window is
 * shown, and popType and the listener must be set before grid cells are drawn or tapped.
 */
package com.cysabex.widget.main.control.dialog;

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

import com.cysabex.main.R;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.Vector;

@SuppressWarnings("deprecation")
public class CommonPopControl extends PopupWindow {
	/**
	 * Receives every item click from every bind method except bindLayoutRound; it is called
	 * without a null check, so setOnItemClickLis must run before the user can tap an item.
	 */
	private OnItemClickLis onItemClickLis;
	private Context context;
	/**
	 * Picks the cell background and highlight drawables in DropDownAdapter: 1 gives the green
	 * style, 3 the blue one, and any other value the red one. It is read each time a grid cell is
	 * created or drawn.
	 */
	public int popType = 0;

	private LayoutInflater inflater;
	private ListView lv;
	/**
	 * Items shown by PopAdapter, read on every adapter call rather than copied, so replacing this
	 * array changes what a later redraw shows.
	 */
	public String[] strs;
	/**
	 * Fallback selected index for adapters built with curSelect -2; the single-grid bind methods
	 * set it from defaultIndex.
	 */
	private int selectedNum;
	/**
	 * Text view taken from the grouped layouts by bindX115Layout and bindXyscLayout and exposed so
	 * callers can fill it in after binding.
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
	 * Common window setup for the full-screen grid layouts: focusable so the window receives
	 * input, and MATCH_PARENT in both directions so the layout's touch area around the grid covers
	 * the screen and catches the closing touch.
	 */
	private void setPopWindowView(View layout) {
		setContentView(layout);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Copies the vector into an array of the same size and delegates, so later changes to the
	 * vector do not reach the popup.
	 */
	public void bindLayout(Vector<String> strSeason, int columns,
			int defaultIndex) {
		String[] seanSon = strSeason.toArray(new String[strSeason.size()]);
		bindLayout(seanSon, columns, defaultIndex);
	}

	/**
	 * Wrap-content list variant with a transparent background; clicks report the position with
	 * null content, so listeners must not rely on the text from this variant.
	 */
	public void bindLayout(String[] strs) {
		this.strs = strs;
		LinearLayout pop_layout = (LinearLayout) inflater.inflate(
				R.layout.control_pop_listview, null);

		lv = (ListView) pop_layout.findViewById(R.id.pop_listview);
		lv.setAdapter(new PopAdapter());
		// A fully transparent cache colour hint keeps the list from drawing a solid fill behind
		// its rows while scrolling.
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
		// 实例化一个透明的ColorDrawable
		ColorDrawable cd = new ColorDrawable(0x0);
		// 设置弹出窗体的背景
		setBackgroundDrawable(cd);
	}

	/**
	 * Single-grid variant: defaultIndex becomes selectedNum, which the one-argument
	 * DropDownAdapter uses as its highlighted position, so defaultIndex 2 highlights the third
	 * cell. Clicks report the position and its string.
	 */
	public void bindLayout(final String[] strSeason, int columns,
			int defaultIndex) {
		setOutsideTouchable(true);
		this.selectedNum = defaultIndex;
		View layout = inflater.inflate(R.layout.control_popwindow_gridview,
				null);
		// 触摸背景关闭弹框
		View linear_touch = layout.findViewById(R.id.linearTouch);
		// Any touch on the background view dismisses the popup; returning false leaves the event
		// unconsumed for other handlers.
		linear_touch.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		GridView gridView = (GridView) layout.findViewById(R.id.gvPop);
		// 设置适配器
		gridView.setAdapter(new DropDownAdapter(strSeason));
		gridView.setNumColumns(columns);
		// 点击某项的监听：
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
	 * Same grid shell with a caller-supplied adapter; the click listener reports
	 * getItem(position).toString(), so each item must be a non-null object whose toString is the
	 * label to report.
	 */
	public void bindTrendLayout(int col, final BaseAdapter baseAdapter) {
		setOutsideTouchable(true);
		View layout = inflater.inflate(
				R.layout.control_x115_trend_switch_gridview, null);
		// 触摸背景关闭弹框
		View linear_touch = layout.findViewById(R.id.linearTouch);
		linear_touch.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		GridView gridView = (GridView) layout.findViewById(R.id.gvPop);
		// 设置适配器
		gridView.setAdapter(baseAdapter);
		gridView.setNumColumns(col);
		// 点击某项的监听：
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(position, baseAdapter.getItem(
						position).toString());
				dismiss();
			}
		});
		setPopWindowView(layout);
	}
	
	
	/**
	 * Per-cell cache stored as the view tag. It holds the text views plus their original colours
	 * and the original parent background, captured once at inflation so a recycled cell can be
	 * restored when it is no longer the selected one.
	 */
	static class Holder
	{
		TextView tvContent;
		TextView tvContentInfo;
		ColorStateList contentColors;
		ColorStateList infoColors;
		Drawable parentBg;
	}
	
	// 任选与前X玩法的弹框，前X玩法的下标从 7 开始
	public void bindX115Layout(boolean[] isJiaJiang,int columns, int defaultIndex, final String lotteryId) {
		// Two grids share one index space: 0 to 6 belong to the first grid and 7 to 9 to the
		// second, so isJiaJiang needs at least ten entries. For example, defaultIndex 8 leaves the
		// first grid unselected (-1) and highlights position 1 of the second, and tapping its
		// position 2 reports 9.
		final String[] RXSeason = { "任选二", "任选三", "任选四", "任选五", "任选六", "任选七", "任选八" };
		boolean[] RXisJiajiang = { isJiaJiang[0],isJiaJiang[1],isJiaJiang[2],isJiaJiang[3],isJiaJiang[4],isJiaJiang[5],isJiaJiang[6]};
		// Hints aligned with RXSeason by position; X115DropDownAdapter shows an entry only when
		// StringTool.isNotNull accepts it.
		final String[] InfoSeason = {"(中奖概率最高)","","","(奖金最高)","","","(新手最爱)"};
		final String[] ZXSeason = { "前一", "前二", "前三" };
		boolean[] ZXisJiajiang = { isJiaJiang[7] ,isJiaJiang[8] ,isJiaJiang[9]};
		setOutsideTouchable(true);
		View layout = LayoutInflater.from(context).inflate(
				R.layout.control_popwindow_x115_gridview, null);
		tvInfo =(TextView) layout.findViewById(R.id.tvInfo);
		// 触摸背景关闭弹框
		View linear_touch = layout.findViewById(R.id.linearTouch);
		linear_touch.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		GridView gridView1 = (GridView) layout.findViewById(R.id.gvPop1);
		// 设置适配器
		if (defaultIndex < 7) {
			gridView1.setAdapter(new X115DropDownAdapter(RXisJiajiang,RXSeason,defaultIndex,InfoSeason));
		} else {
			gridView1.setAdapter(new X115DropDownAdapter(RXisJiajiang,RXSeason, -1,InfoSeason));
			}
		gridView1.setNumColumns(columns);
		// 点击某项的监听：
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(position, RXSeason[position]);
				dismiss();
			}
		});
		GridView gridView2 = (GridView) layout.findViewById(R.id.gvPop2);
		// Shifts the default into this grid's local positions, so 9 becomes 2. This adapter is
		// built without info, so its cells show no hint line.
		if (defaultIndex < 10 && defaultIndex >= 7) {
			gridView2.setAdapter(new X115DropDownAdapter( ZXisJiajiang , ZXSeason,
					defaultIndex - 7));
		} else {
			gridView2.setAdapter(new X115DropDownAdapter( ZXisJiajiang,ZXSeason,-1));
		}
		gridView2.setNumColumns(columns);
		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Adds 7 back so the listener sees the shared index rather than the grid-local
				// one.
				onItemClickLis.onItemClick(position+7, ZXSeason[position]);
				dismiss();
			}
		});
		setPopWindowView(layout);
	}

	// 串关、单关、高级三组选项，下标依次连续编号
	public void bindLayout(String[] chuanGuanSeason, String[] danGuanSeason,
			String[] gaojiSeason, int columns, int defaultIndex, String lotteryId) {
		// Three grids are numbered consecutively. With 3 chuanGuan, 2 danGuan and 4 gaoji entries,
		// indices 0–2 go to grid 1, 3–4 to grid 2 and 5–8 to grid 3. For example, defaultIndex 4
		// highlights position 1 of grid 2, and tapping grid 3 position 0 reports 5.
		setOutsideTouchable(true);
		View layout = LayoutInflater.from(context).inflate(
				R.layout.control_popwindow_jczq_gridview, null);
		// 触摸背景关闭弹框
		View linear_touch = layout.findViewById(R.id.linearTouch);
		linear_touch.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		GridView gridView1 = (GridView) layout.findViewById(R.id.gvPop1);
		// 设置适配器
		if (defaultIndex < chuanGuanSeason.length) {
			gridView1.setAdapter(new DropDownAdapter(chuanGuanSeason,
					defaultIndex));
		} else {
			gridView1.setAdapter(new DropDownAdapter(chuanGuanSeason, -1));
		}
		gridView1.setNumColumns(columns);
		// 点击某项的监听：
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(position, chuanGuanSeason[position]);
				dismiss();
			}
		});
		GridView gridView2 = (GridView) layout.findViewById(R.id.gvPop2);

		if (defaultIndex < chuanGuanSeason.length + danGuanSeason.length
				&& defaultIndex >= chuanGuanSeason.length) {
			gridView2.setAdapter(new DropDownAdapter(danGuanSeason,
					defaultIndex - chuanGuanSeason.length));
		} else {
			gridView2.setAdapter(new DropDownAdapter(danGuanSeason, -1));
		}
		gridView2.setNumColumns(columns);
		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(chuanGuanSeason.length + position,
						danGuanSeason[position]);
				dismiss();
			}
		});
		GridView gridView3 = (GridView) layout.findViewById(R.id.gvPop3);
		// Any default at or beyond the first two groups lands in this grid, so a value past the
		// end of gaojiSeason matches no visible cell and nothing is highlighted.
		if (defaultIndex >= chuanGuanSeason.length + danGuanSeason.length) {
			gridView3.setAdapter(new DropDownAdapter(gaojiSeason, defaultIndex
					- chuanGuanSeason.length - danGuanSeason.length));
		} else {
			gridView3.setAdapter(new DropDownAdapter(gaojiSeason, -1));
		}
		gridView3.setNumColumns(columns);
		gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(chuanGuanSeason.length + position
						+ danGuanSeason.length, gaojiSeason[position]);
				dismiss();
			}
		});
		setPopWindowView(layout);
	}

	/**
	 * Like the single-grid bind, but the caller's AdapterView listener replaces the OnItemClickLis
	 * path, so a tap neither calls onItemClickLis nor dismisses the popup; the caller must dismiss
	 * it.
	 */
	public void bindLayoutRound(final String[] strSeason, int columns,
			int defaultIndex, AdapterView.OnItemClickListener itemClickListener) {
		setOutsideTouchable(true);
		// Read later by the one-argument DropDownAdapter below to highlight defaultIndex.
		this.selectedNum = defaultIndex;
		View layout = LayoutInflater.from(context).inflate(
				R.layout.control_popwindow_gridview, null);
		// 触摸背景关闭弹框
		View linear_touch = layout.findViewById(R.id.linearTouch);
		linear_touch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		GridView gridView = (GridView) layout.findViewById(R.id.gvPop);
		// 设置适配器
		gridView.setNumColumns(columns);
		// 点击某项的监听：
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setAdapter(new DropDownAdapter(strSeason));
		setPopWindowView(layout);
	}

	/**
	 * Callback for the bind methods; position is the combined index in the grouped layouts, and
	 * content is null from the list variant.
	 */
	public interface OnItemClickLis {
		public void onItemClick(int position, String content);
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
			TextView pop_item_txt = (TextView) view
					.findViewById(R.id.pop_item_txt);
			pop_item_txt.setText(strs[position]);
			return view;
		}
	}

	/**
	 * Grid adapter that highlights the cell at curSelect and restores the cached look on every
	 * other cell.
	 */
	class DropDownAdapter extends BaseAdapter {

		protected String[] data;
		/**
		 * 默认值 -2 表示使用 selectedNum 作为选中项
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
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// For a first-time cell, popType 1 or 3 replaces the cell root background with the
			// matching click shadow; then the text colours and the text's parent background are
			// cached for restoring unselected cells.
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(
						R.layout.control_popwindow_gv_item, parent, false);
				holder.tvContent = (TextView) convertView
						.findViewById(R.id.tvContent);

				if (CommonPopControl.this.popType == 1) {
					convertView
							.setBackgroundResource(R.drawable.control_pop_item_click_shadow2);
				} else if (CommonPopControl.this.popType == 3) {
					convertView
							.setBackgroundResource(R.drawable.control_pop_item_click_shadow3);
				}
				holder.contentColors = holder.tvContent.getTextColors();
				holder.parentBg = ((View) holder.tvContent.getParent()).getBackground();
				convertView.setTag(holder);
			} else {
				// 无缓存则缓存，有缓存则从缓存中取出他的值
				holder = (Holder) convertView.getTag();
			}
			holder.tvContent.setText("" + data[position]);

			// 当前情况下 - 判断 curSelect 与 position
			if (curSelect == -2) {
				curSelect = selectedNum;
			}
			// The selected cell gets a pressed background chosen by popType and white text via
			// UiTool. Every other cell is reset from the Holder, because a recycled view may still
			// carry a previous highlight.
			if (position == curSelect) {
				if (CommonPopControl.this.popType == 1) {
					View v = convertView.findViewById(R.id.tvContent);
					LinearLayout llt = (LinearLayout) v.getParent();
					llt.setBackgroundResource(R.drawable.control_pop_grid_item_green_pressed);

				} else if (CommonPopControl.this.popType == 3) {
					View v = convertView.findViewById(R.id.tvContent);
					LinearLayout llt = (LinearLayout) v.getParent();
					llt.setBackgroundResource(R.drawable.control_pop_grid_item_blue_pressed);

				} else {
					View v = convertView.findViewById(R.id.tvContent);
					LinearLayout llt = (LinearLayout) v.getParent();
					llt.setBackgroundResource(R.drawable.control_pop_grid_item_red_preessed);
				}
				UiTool.changeTxtColor((TextView) convertView
						.findViewById(R.id.tvContent), R.color.control_white, context);
			} else {
				((View) holder.tvContent.getParent()).setBackgroundDrawable(holder.parentBg);
				holder.tvContent.setTextColor(holder.contentColors);
			}
			return convertView;
		}
	}

	
	/**
	 * Grid cell with an optional hint line and a per-item flag that switches to alternative
	 * unchecked and checked backgrounds; isJiajiang, and info when given, must be at least as long
	 * as data.
	 */
	class X115DropDownAdapter extends DropDownAdapter {

		
		String[] info;

		boolean[] isJiajiang;
		
		public X115DropDownAdapter(boolean [] isJiajiang,String[] data, int curSelect,
				String[] info) {
			super(data, curSelect);
			this.info = info;
			this.isJiajiang = isJiajiang;
		}
		
		public X115DropDownAdapter(boolean [] isJiajiang,String[] data, int curSelect) {
			super(data, curSelect);
			this.isJiajiang = isJiajiang;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.control_popwindow_gv_item_x115,
						parent, false);
				holder = new Holder();
				holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
				holder.tvContentInfo = (TextView) convertView.findViewById(R.id.tvContentInfo);
				holder.contentColors = holder.tvContent.getTextColors();
				holder.infoColors = holder.tvContentInfo.getTextColors();
				holder.parentBg = ((View) holder.tvContent.getParent()).getBackground();
				
				convertView.setTag(holder);
			} else {
				// 无缓存则缓存，有缓存则从缓存中取出他的值
				holder = (Holder) convertView.getTag();
			}
			holder.tvContent.setText("" + data[position]);

			// Hidden first and shown only when this position has a hint, so a recycled cell never
			// keeps an earlier hint.
			holder.tvContentInfo.setVisibility(View.GONE);
			if(info!=null)
			{
				if (StringTool.isNotNull(info[position])) {
					holder.tvContentInfo.setVisibility(View.VISIBLE);
					holder.tvContentInfo.setText(info[position]);
				}
			}

			// 当前情况下 - 判断 curSelect 与 position
			if (curSelect == -2) {
				curSelect = selectedNum;
			}
			((View) holder.tvContent.getParent()).setBackgroundDrawable(holder.parentBg);
			holder.tvContent.setTextColor(holder.contentColors);
			holder.tvContentInfo.setTextColor(holder.infoColors);
			if(isJiajiang[position]){
				UiTool.setViewBGImag(convertView, R.drawable.control_bet_playtype_uncheckbg_jj,context);
			} else {
				UiTool.setViewBGImag(convertView, R.drawable.control_bet_playtype_uncheckbg,context);
			}
			// On the selected cell, the text's parent gets the green pressed background, and the
			// root gets the checked background, the flagged variant when isJiajiang is true. Both
			// texts turn white.
			if (position == curSelect) {
				View v = convertView.findViewById(R.id.tvContent);
				LinearLayout llt = (LinearLayout) v.getParent();
				llt.setBackgroundResource(R.drawable.control_pop_grid_item_green_pressed);
				if(isJiajiang[position]){
					UiTool.setViewBGImag(convertView, R.drawable.control_bet_playtype_checkbg_jj,context);
				} else {
					UiTool.setViewBGImag(convertView, R.drawable.control_bet_playtype_checkbg,context);
				}
				UiTool.changeTxtColor(holder.tvContent, R.color.control_white,context);
				UiTool.changeTxtColor(holder.tvContentInfo, R.color.control_white,context);
			}
			return convertView;
		}
	}
	

	/**
	 * xysc 玩法选择弹框使用的adapter
	 */
	class XyscDropDownAdapter extends DropDownAdapter {
		/**
		 * Inflates a fresh cell on every call and always uses white text; only the background
		 * varies, by flag and selection. curSelect is compared directly, so -2 is never resolved
		 * to selectedNum here.
		 */
		String[] info;
		boolean[] isJiajiang;
		public XyscDropDownAdapter(boolean[] isJiajiang,String[] data, int curSelect, String[] info) {
			super(data, curSelect);
			this.info = info;
			this.isJiajiang = isJiajiang;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate( R.layout.control_popwindow_gv_item_x115,null);
			TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
			TextView tvContentInfo = (TextView) view.findViewById(R.id.tvContentInfo);
			tvContent.setText("" + data[position]);
			tvContentInfo.setVisibility(View.GONE);
			if(info!=null)
			{
					if (StringTool.isNotNull(info[position])) {
						tvContentInfo.setVisibility(View.VISIBLE);
						tvContentInfo.setText(info[position]);
					}
			}
			UiTool.changeTxtColor(tvContent, R.color.control_white,context);
			UiTool.changeTxtColor(tvContentInfo, R.color.control_white,context);
			// 初始化背景
			if(isJiajiang[position]){
				UiTool.setViewBGImag(view, R.drawable.control_bet_playtype_xysc3, context);
			} else {
				UiTool.setViewBGImag(view, R.drawable.control_bet_playtype_xysc1, context);
			}
			//判断是否选中
			if (position == curSelect) {
					if(isJiajiang[position]){
						UiTool.setViewBGImag(view, R.drawable.control_bet_playtype_xysc4, context);
					} else {
						UiTool.setViewBGImag(view, R.drawable.control_bet_playtype_xysc2, context);
					}
			}
			return view;
		}

	}
	
	/**
	 * xysc 玩法选择弹框
	 * @param typeNameArray
	 * @param isJiaJiang
	 * @param columns
	 * @param curIndex
	 */
	public void bindXyscLayout(String[] typeNameArray, boolean[] isJiaJiang, 
			final int columns,final int curIndex) {
		// Descriptions match typeNameArray by position and are indexed by XyscDropDownAdapter, so
		// typeNameArray may have at most four entries, and isJiaJiang needs at least as many
		// entries as typeNameArray.
		final String[] typeDescArray = {"(猜第一名的号码)",
				"(猜前三名任意一个号码)",
				"(猜冠军车辆的形态)",
				"(猜冠军车辆的颜色)",};
		setOutsideTouchable(true);
		View layout = LayoutInflater.from(context).inflate(
				R.layout.control_popwindow_xysc_gridview, null);
		tvInfo =(TextView) layout.findViewById(R.id.tvInfo);
		// 触摸背景关闭弹框
		View linear_touch = layout.findViewById(R.id.linearTouch);
		linear_touch.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		GridView gridView1 = (GridView) layout.findViewById(R.id.gvPop1);
		// 设置适配器
		gridView1.setAdapter(new XyscDropDownAdapter(isJiaJiang, typeNameArray, curIndex, typeDescArray));
		gridView1.setNumColumns(columns);
		// 点击某项的监听：
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemClickLis.onItemClick(position, typeNameArray[position]);
				dismiss();
			}
		});
		
		// Same window setup as setPopWindowView, written inline.
		setContentView(layout);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
	}

}
