/*
 * A LinearLayout that inflates a single text line and shows prize text in it, with an optional
 * bonus amount drawn in red. Only the constructor that takes attributes inflates the layout; with
 * the context-only constructor txtView stays null and both setJiangText methods leave the view
 * unchanged.
 */
package com.cysabex.widget.betgpc.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.velteren.common.util.StringTool;

public class PlayTypeInfoLinear extends LinearLayout {
	private Context context;
	public TextView txtView ;
	public View view;
	private SpannableString spanS;
	private ForegroundColorSpan fs;
	public PlayTypeInfoLinear(Context context) {
		super(context);
		this.context=context;
	}
	public PlayTypeInfoLinear(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		bindView();
	}
	/**
	 * Example: jiang "10" and Jiajiangmoney "5" give "+5" and the text "10+5元"; the span runs from
	 * index 2 to 4, colouring "+5" but not the trailing 元. An amount that already contains "+" is
	 * left unchanged.
	 */
	public void setJiangText(String jiang,String Jiajiangmoney){
		GpcUtil.logInfo(jiang+".......加奖........"+Jiajiangmoney);
		if(txtView!=null){
			if(StringTool.isNotNull(Jiajiangmoney) && !Jiajiangmoney.contains("+"))
                Jiajiangmoney = "+"+Jiajiangmoney;
            String jiangjin=jiang+Jiajiangmoney+"元";
			spanS= new SpannableString(jiangjin);
            if(StringTool.isNotNull(Jiajiangmoney) && jiang.length()<=jiangjin.length()-1)
                spanS.setSpan(fs, jiang.length(), jiangjin.length()-1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			txtView.setText(spanS);
		}
	}
	
	public void setJiangText(String jiang){
		if(txtView!=null){
			txtView.setText(jiang);
		}
	}

	private void bindView(){
		view=LayoutInflater.from(context).inflate(R.layout.betgpc_bet_textinfo, null);
		txtView=(TextView)view.findViewById(R.id.jiangTxt);
		// This single span object is reused for each new text.
		fs= new ForegroundColorSpan(getResources().getColor(R.color.betgpc_txtred));
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

}
