/*
 * Builds an editor for poll options: a vertical container of option rows, a one-pixel divider, and
 * an inflated "add option" row below them. Two rows are created at startup, the add button appends
 * rows up to MAX_OPTIONS, and each row's delete button removes that row unless only two remain.
 * optionItems keeps the rows in the same order as mContentContainer and is shared by adding,
 * deleting, getContent and setContent. Each row's tag holds its EditText, so reading and filling
 * rows never searches the row again.
 */
package com.cysabex.widget.find.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.detail.TouPiaoBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;

/**
 * 发帖界面投票View
 * 
 */
public class TouPiaoView extends LinearLayout{
	private Context mContext;
	private View addOptionView;
	/**
	 * Checked only in the add-option click handler, before addOption is called.
	 */
	private int MAX_OPTIONS = 15;//最多15个选项
	private LinearLayout mContentContainer;
	
	/** 装载所有"添加选项"，以便后面更新删除按钮状态 */
	private ArrayList<View> optionItems;
	public TouPiaoView(Context context) {
		super(context);
		init(context);
	}
	public TouPiaoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context){
		mContext = context;
		setOrientation(LinearLayout.VERTICAL);
		mContentContainer = new LinearLayout(mContext);
		mContentContainer.setOrientation(LinearLayout.VERTICAL);
		// -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the container is full width
		// and grows with its rows.
		addView(mContentContainer, -1, -2);
		
		TextView line = new TextView(mContext);
		line.setBackgroundColor(Color.parseColor("#dddddd"));
		// A full-width view one pixel high, used only as a grey separator line under the options.
		addView(line, -1, 1);
		
		// Passing this as root attaches the inflated layout's children after the divider, and the
		// returned view is this, so findViewById searches the whole widget.
		View view = View.inflate(mContext, R.layout.find_fatie_toupiao_view, this);
		addOptionView = view.findViewById(R.id.rl_add_option);
		//默认显示2个选项
		addOption();
		addOption();
		setClickListener();
	}
	
	/**
	 * 添加选项
	 */
	private void addOption() {
		if(optionItems == null){
			optionItems = new ArrayList<View>();
		}
		// Inflated without a parent; it is attached below with a fixed 48dp height.
		final View item = View.inflate(mContext, R.layout.find_fatie_toupiao_item, null);
		final View viewDelete = item.findViewById(R.id.rl_delete);
		final EditText etContent = (EditText) item.findViewById(R.id.et_content);
		// getContent and setContent read the EditText back from this tag.
		item.setTag(etContent);
		optionItems.add(item);
		mContentContainer.addView(item, -1, UiTool.dpToPx(mContext, 48));
		// Only the new row's icon is set here; icons on the earlier rows are synced by
		// updateDeleteIconState.
		viewDelete.setVisibility(optionItems.size() > 2 ? View.VISIBLE : View.GONE);
		//每个选项都有个"删除"小图标，当选项大于2时，所有"删除"小图标都显示，当选项=2时，所有"删除"小图标都不显示
		updateDeleteIconState();
		//最后一项添加时，前一个选项显示分割线
		updateLineDividerState();
		//点击"删除"
		viewDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing at size 2 would leave a single option, so the removal is refused with a
				// toast.
				if(optionItems.size()<3){
					UiTool.DisplayToast(mContext, "最少2个选项");
				}else{
					// The row leaves both the container and optionItems, keeping the two in the
					// same order.
					mContentContainer.removeView(item);
					optionItems.remove(item);
					updateDeleteIconState();
					updateLineDividerState();
				}
			}
		});
		
		// Each option's text is capped at 20 characters.
		InputFilter[] filters = {new InputFilter.LengthFilter(20)};
		etContent.setFilters(filters);
	}
	
	/***
	 * "删除"小图标
	 * 当选项大于2时，所有"删除"小图标都显示
	 * 当选项=2时，所有"删除"小图标都不显示
	 * **/
	private void updateDeleteIconState() {
		int size = optionItems.size();
		// At size 3 the first two rows get their icons shown; the third row already set its own in
		// addOption. Other sizes above 2 need no change because every icon was shown when the
		// count first passed 2.
		if(size == 3){
			for (int i = 0; i < size-1; i++) {
				View item = optionItems.get(i);
				View viewDelete = item.findViewById(R.id.rl_delete);
				viewDelete.setVisibility(View.VISIBLE);
			}
		}else if(size == 2){
			for (int i = 0; i < size; i++) {
				View item = optionItems.get(i);
				View viewDelete = item.findViewById(R.id.rl_delete);
				viewDelete.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 最后一项隐藏分割线，前一个选项显示分割线
	 */
	private void updateLineDividerState(){
		// Hides the divider of the last row and shows it on the one before; with 3 rows, row 2 is
		// hidden and row 1 is shown. Earlier rows keep their state.
		if(optionItems.size()>=2){
			View viewDivider = optionItems.get(optionItems.size() - 1).findViewById(R.id.tv_line_divider);
			viewDivider.setVisibility(View.GONE);
			viewDivider = optionItems.get(optionItems.size() - 2).findViewById(R.id.tv_line_divider);
			viewDivider.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 设置监听
	 */
	private void setClickListener() {
		addOptionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (optionItems.size() < MAX_OPTIONS) {
					addOption();
				} else {
					UiTool.DisplayToast(mContext, "最多15个选项");
				}
			}
		});
	}
	
	//获得内容
	public ArrayList<TouPiaoBean.OptionBean> getContent(){
		// Rows whose text StringTool.isNotNull rejects are skipped, and optionId counts only kept
		// rows: texts "A", "", "B" give ids 1 and 2. Descriptions are trimmed.
		int size = optionItems.size();
		ArrayList<TouPiaoBean.OptionBean> options = new ArrayList<TouPiaoBean.OptionBean>();
		for (int i = 0; i < size; i++) {
			View view = optionItems.get(i);
			EditText etContent = (EditText) view.getTag();
			String content = etContent.getText().toString();
			if(StringTool.isNotNull(content)){
				TouPiaoBean.OptionBean opbean = new TouPiaoBean.OptionBean();
				opbean.optionId = options.size()+1;
				opbean.description = content.trim();
				options.add(opbean);
			}
		}
		return options;
	}
	
	//设置内容
	public void setContent(ArrayList<TouPiaoBean.OptionBean> options){
		// Null or empty input leaves the current rows untouched.
		if(options == null || options.isEmpty()){
			return;
		}
		int size = options.size();
		// With 2 existing rows and 4 options, addOption runs at i = 2 and 3; it appends to
		// optionItems, so get(i) then finds the new row.
		int itemSize = optionItems.size();
		for (int i = 0; i < size; i++) {
			if(i >= itemSize){
				addOption();
			}
			View view = optionItems.get(i);
			EditText etContent = (EditText) view.getTag();
			etContent.setText(options.get(i).description);
		}
	}
}
