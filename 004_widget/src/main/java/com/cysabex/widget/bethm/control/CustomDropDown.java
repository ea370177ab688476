/*
 * Shows an array of string options as a grid in a full-width popup, and remembers the last pick in
 * shared data under sp_hm_cz. bindLayout has to run before the popup is shown. It reads the saved
 * code, turns it into the grid position to highlight through getPreCZ, inflates the layout, wires
 * the adapter and sizes the window. A pick closes the popup, stores that position's code through
 * saveCZ, and then reports the position to the listener given to setOnDropDownItemClickLis.
 */
package com.cysabex.widget.bethm.control;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.SharedDataTool;

/**
 * 下拉控件
 */
public class CustomDropDown extends PopupWindow implements AdapterView.OnItemClickListener {

	private LayoutInflater inflater;
	private GridView gridView;
	/**
	 * Gap in pixels between and around cells, from S_scrDensity in integer math: 480 gives
	 * 480*5/160 = 15, and 240 gives 1200/160 = 7. It is computed once, when the object is created.
	 */
	int space = AcpConfig.S_scrDensity * 5 / 160;
	/**
	 * Static, so all instances share one highlighted position; getPreCZ overwrites it on each
	 * bindLayout when the saved code is a known one.
	 */
	private static int seleted = 0;

	private Context context;
	
	public CustomDropDown(Context context) {
		super(context);

		this.context = context;
	}

	public CustomDropDown(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}
	
	public CustomDropDown(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
	}

	/**
	 * 绑定内容
	 */
	public void bindLayout(String[] data, int columns) {

		String caizhong = SharedDataTool.getSharedData(context, "sp_hm_cz");
		
		getPreCZ(caizhong);

		inflater = LayoutInflater.from(context);

		View view = inflater.inflate(R.layout.bethm_dropdown, null);

		gridView = (GridView) view.findViewById(R.id.dropdownGrid);
		
		gridView.setNumColumns(columns);

		gridView.setAdapter(new DropDownAdapter(data));
		gridView.setOnItemClickListener(this);

		View viewDrop = view.findViewById(R.id.linearHMDrop);
		
		// Clicks on linearHMDrop close the popup without saving anything or notifying the
		// listener.
		viewDrop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				
			}
		});
		
		// setAttrs uses gridView, so it can only run after the grid has been found above.
		setAttrs();
		
		setContentView(view);
		setFocusable(true);
		
		// Rows needed for all items, rounded up: 14 items in 3 columns gives ceil(4.67) = 5.
		int rowNum = (int)Math.ceil(Double.parseDouble(""+data.length) / 
				Double.parseDouble(""+columns));
		
		// 每一项50像素
		int popHeight = AcpConfig.S_scrDensity * 50 / 160 * rowNum + (rowNum + 1) * space 
				+ AcpConfig.S_scrDensity * 30 / 160 + 10;
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// With density 480, space 15 and 5 rows, popHeight is 150*5 + 6*15 + 480*30/160 + 10 = 750
		// + 90 + 90 + 10 = 940 pixels: one height per row, one gap above and below each row, then
		// the two fixed terms.
		setHeight(popHeight);

		// Fully transparent background, so only the inflated layout is visible.
		setBackgroundDrawable(new ColorDrawable(0x00));
	}

	/**
	 * 根据保存的彩种编号确定选中项
	 */
	public void getPreCZ(String caizhong) {

		// Codes are compared ignoring case, and an unlisted code leaves seleted at its previous
		// value. For example "202" selects position 4, and saveCZ(4) writes "202" back, so this
		// table and saveCZ have to change together.
		if(caizhong.equalsIgnoreCase("-1"))
		{
			seleted = 0;
		}
		else if(caizhong.equalsIgnoreCase("101"))
		{
			seleted = 1;
		}
		else if(caizhong.equalsIgnoreCase("201"))
		{
			seleted = 2;
		}
		else if(caizhong.equalsIgnoreCase("102"))
		{
			seleted = 3;
		}
		else if(caizhong.equalsIgnoreCase("202"))
		{
			seleted = 4;
		}
		else if(caizhong.equalsIgnoreCase("203"))
		{
			seleted = 5;
		}
		else if(caizhong.equalsIgnoreCase("406"))
		{
			seleted = 6;
		}
		else if(caizhong.equalsIgnoreCase("407"))
		{
			seleted = 7;
		}
		else if(caizhong.equalsIgnoreCase("405"))
		{
			seleted = 8;
		}
		else if(caizhong.equalsIgnoreCase("402"))
		{
			seleted = 9;
		}
		else if(caizhong.equalsIgnoreCase("401"))
		{
			seleted = 10;
		}
		else if(caizhong.equalsIgnoreCase("104"))
		{
			seleted = 11;
		}
		else if(caizhong.equalsIgnoreCase("204"))
		{
			seleted = 12;
		}
		else if(caizhong.equalsIgnoreCase("470"))
		{
			seleted = 13;
		}
	}
	
	public void setAttrs() {
		gridView.setVerticalSpacing(space);
		gridView.setHorizontalSpacing(space);
		gridView.setPadding(space, space, space, space);
	}

	/**
	 * 下拉列表适配器
	 */
	class DropDownAdapter extends BaseAdapter {

		private String[] data;

		/**
		 * Keeps the given array itself; getCount, getItem and getView index into it, so its length
		 * sets the item count.
		 */
		public DropDownAdapter(String[] data) {

			this.data = data;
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
			
			// When convertView is null a new item is inflated; otherwise the passed view is reused
			// and only its text is replaced. The item at position seleted then gets the red
			// background and white text.
			if (convertView == null) {

					View viewItem = inflater.inflate(
							R.layout.bethm_dropdown_item, null);

					TextView tv = (TextView) viewItem.findViewById(R.id.dropdownItem);
					tv.setText(""+data[position]);
					
					convertView = viewItem;
				
			} else {
				TextView tv = (TextView) convertView.findViewById(R.id.dropdownItem);
				tv.setText(""+data[position]);
			}

			if(position == seleted)
			{
				((TextView) convertView.
						findViewById(R.id.dropdownItem)).
						setBackgroundResource(R.drawable.bethm_n_hm_grid_red);
				((TextView) convertView.
						findViewById(R.id.dropdownItem)).
						setTextColor(context.getResources().getColor(R.color.betjc_white));
			}
				
			return convertView;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The code is saved before the listener runs, so a listener that reads sp_hm_cz already
		// sees the new pick. The listener is called on each pick, so set it before the popup can
		// be clicked.
		dismiss();
		
		saveCZ(position);
		
		dropDownItemClickListener.onDropDownItemClick(position);
	}

	/**
	 * 按选中项保存彩种编号
	 */
	public void saveCZ(int position) {

		// Positions 0 to 13 map to the same codes that getPreCZ reads. Any other position writes
		// nothing and leaves the stored code as it was.
		switch(position)
		{
		case 0:
			SharedDataTool.setSharedData(
					context, "sp_hm_cz", "-1");
			break;
		case 1:
			SharedDataTool.setSharedData(
					context, "sp_hm_cz", "101");
			break;
		case 2:
			SharedDataTool.setSharedData(
					context, "sp_hm_cz", "201");
			break;
		case 3:
			SharedDataTool.setSharedData(
					context, "sp_hm_cz", "102");
			break;
		case 4:
			SharedDataTool.setSharedData(
					context, "sp_hm_cz", "202");
			break;
		case 5:
			SharedDataTool.setSharedData(
					context, "sp_hm_cz", "203");
			break;
		case 6:
			SharedDataTool.setSharedData(
					context, "sp_hm_cz", "406");
			break;
		case 7:
			SharedDataTool.setSharedData(
					context, "sp_hm_cz", "407");
			break;
		case 8:
			SharedDataTool.setSharedData(
					context, "sp_hm_cz", "405");
			break;
		case 9:
			SharedDataTool.setSharedData(
					context, "sp_hm_cz", "402");
			break;
		case 10:
			SharedDataTool.setSharedData(
					context, "sp_hm_cz", "401");
			break;
		case 11:
			SharedDataTool.setSharedData(
					context, "sp_hm_cz", "104");
			break;
		case 12:
			SharedDataTool.setSharedData(
					context, "sp_hm_cz", "204");
			break;
		case 13:
			SharedDataTool.setSharedData(
					context, "sp_hm_cz", "470");
			break;
			default:
				break;
		
		}
	}

	/**
	 * 监听事件
	 */
	public interface OnDropDownItemClickLis {

		void onDropDownItemClick(int position);
	}

	private OnDropDownItemClickLis dropDownItemClickListener;

	public void setOnDropDownItemClickLis(
			OnDropDownItemClickLis dropDownItemClickListener) {
		this.dropDownItemClickListener = dropDownItemClickListener;
	}
}
