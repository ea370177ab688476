/*
 * Inflates a layout resource that fills this view and offers one setter for the text of its title
 * TextView.
 */
package com.cysabex.widget.betgpc.trend.trendctol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;

public class FlushLinearLayout extends LinearLayout{	
		private View view;
		private TextView textView;
	public FlushLinearLayout(Context context) {
	    	super(context);
	    	view = LayoutInflater.from(context).inflate(R.layout.betgpc_x115_flash, null);
	    	this.addView(view, LayoutParams.MATCH_PARENT,
	    			LayoutParams.MATCH_PARENT);
	    	initView();
	}
	
	private void initView(){
		// Looked up once after inflation; setTextView depends on the constructor having set it.
		textView = (TextView) view.findViewById(R.id.tcconfigtitle);
	}
	
	public void setTextView(String textString){
		textView.setText(textString);
		
	}
	
}
