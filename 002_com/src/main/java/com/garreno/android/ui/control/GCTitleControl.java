/*
 * Builds the title bar of a betting screen. Every public bind variant makes a title from the
 * lottery's display name in Config.CaizhongList plus a suffix string resource. It passes that
 * title, with an optional background and text size, to bindView, which inflates gc_title into this
 * container. A background id or text size id of 0 means keep the layout's default. The variants
 * differ only in the suffix (betting, lc_betting, bet details, bet result, or a string id from the
 * caller) and in whether the caller supplies the background and size.
 */
package com.garreno.android.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;

public class GCTitleControl extends LinearLayout {
	private View titleView;
	private Context context;
	private TextView txt;
	/**
	 * 0 is not a valid Android resource id, so it works as the "no background" marker that
	 * bindView compares against.
	 */
	private final int defualtBgImgId = 0;
	public TextView helpTV;
	/**
	 * Text sizes passed in are dimension resource ids, not pixel values; 0 keeps the size set in
	 * the layout.
	 */
	private final int defaultTxtSize=0;
	
	public GCTitleControl(Context context) {
		super(context);this.context=context;
	}
	public GCTitleControl(Context context, AttributeSet attrs) {
		super(context, attrs);this.context=context;
	}
	/**
	 * 默认模式 不使用背景 txt形式为 彩种名+投注
	 * @param caiZhong 彩种类型
	 */
	public void bindLinearLayout(String caiZhong) {
		String titleTxt= Config.CaizhongList.get(caiZhong)+getResources().getString(R.string.gc_betting);
		bindView(titleTxt, defualtBgImgId,defaultTxtSize);
	}
	/**
	 * 任选九、胜负14场、北京单场只显示彩种名，其余为 彩种名+投注
	 * @param caiZhong 彩种类型
	 * @param bgImgId 背景图片
	 * @param txtSize 字号尺寸资源
	 */
	public void bindLinearLayout(String caiZhong, int bgImgId,int txtSize) {
		String titleTxt="";
		// For these three types the title is the lottery name alone; for example, the R9 title has
		// no betting suffix appended.
		if(Config.R9.equals(caiZhong)||Config.SF14.equals(caiZhong)||Config.BJDC.equals(caiZhong))
		titleTxt= Config.CaizhongList.get(caiZhong);
		else
		titleTxt= Config.CaizhongList.get(caiZhong)+getResources().getString(R.string.gc_betting);
		bindView(titleTxt, bgImgId,txtSize);
	}
	
	/**
	 * txt形式为 彩种名+txtId对应的文本
	 * @param caiZhong 彩种类型
	 * @param bgImgId 背景图片
	 * @param txtSize 字号尺寸资源
	 * @param txtId 文本资源
	 */
	public void bindLinearLayout(String caiZhong, int bgImgId,int txtSize,int txtId) {
		// txtId is a string resource id appended directly after the lottery name, with no
		// separator.
		String titleTxt= Config.CaizhongList.get(caiZhong)+getResources().getString(txtId);
		bindView(titleTxt, bgImgId,txtSize);
	}
	
	/**
	 * 默认模式 使用背景自定义 txt形式为 彩种名+投注
	 * @param caiZhong 彩种类型
	 */
	public void bindLinearLayout(String caiZhong, int bgImgId) {
		String titleTxt= Config.CaizhongList.get(caiZhong)+getResources().getString(R.string.gc_betting);
		bindView(titleTxt, bgImgId,defaultTxtSize);
	}
	/**
	 * 使用  txt形式为 彩种名+lc_betting文本
	 * @param caiZhong 彩种类型
	 */
	public void bindLinearLayoutHM(String caiZhong,int txtSize) {
		String titleTxt= Config.CaizhongList.get(caiZhong)+getResources().getString(R.string.lc_betting);
		bindView(titleTxt, defualtBgImgId,txtSize);
	}
	
	
	/**
	 * 不使用背景 txt形式为 彩种名+投注详情
	 * @param caiZhong 彩种类型
	 */
	public void bindLinearLayoutConfrimUI(String caiZhong) {
		String titleTxt= Config.CaizhongList.get(caiZhong)+getResources().getString(R.string.betDetails);
		bindView(titleTxt, defualtBgImgId,defaultTxtSize);
	}
	
	/**
	 * 使用背景自定义 txt形式为 彩种名+投注详情
	 * @param caiZhong 彩种类型
	 */
	public void bindLinearLayoutConfrimUI(String caiZhong, int bgImgId,int txtSize) {
		String titleTxt= Config.CaizhongList.get(caiZhong)+getResources().getString(R.string.betDetails);
		bindView(titleTxt, bgImgId,txtSize);
	}
	
	
	
	/**
	 * 不使用背景 txt形式为 彩种名+投注结果
	 * @param caiZhong 彩种类型
	 */
	public void bindLinearLayoutSuccessUI(String caiZhong) {
		String titleTxt= Config.CaizhongList.get(caiZhong)+getResources().getString(R.string.betResult);
		bindView(titleTxt, defualtBgImgId,defaultTxtSize);
	}
	
	/**
	 * 使用背景自定义 txt形式为 彩种名+投注结果
	 * @param caiZhong 彩种类型
	 */
	public void bindLinearLayoutSuccessUI(String caiZhong, int bgImgId,int txtSize) {
		String titleTxt= Config.CaizhongList.get(caiZhong)+getResources().getString(R.string.betResult);
		bindView(titleTxt, bgImgId,txtSize);
	}
	
	
	/**
	 * Each call inflates and adds a fresh title view, so binding twice stacks two titles in this
	 * layout.
	 */
	private void bindView(String titleTxt,int bgImgId,int txtSizeId) {
		titleView = LayoutInflater.from(context).inflate(R.layout.gc_title, null);
		addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		if (bgImgId != defualtBgImgId) 
			titleView.setBackgroundResource(bgImgId);
		// txt is assigned only in this branch, and the text size step below uses it.
		if (titleTxt != null) {
			txt = (TextView) titleView.findViewById(R.id.gc_title_txt);
			txt.setText(titleTxt);
		}
		if(txtSizeId!=defaultTxtSize)
		txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(txtSizeId));
	}
}
