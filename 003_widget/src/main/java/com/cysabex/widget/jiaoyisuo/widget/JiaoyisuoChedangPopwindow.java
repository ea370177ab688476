/*
 * Shows a confirmation dialog with a title, a mode text and a count, and reports OK (with the
 * stored id) or Cancel to a listener the caller supplies. showHelpPopwindow builds a second
 * instance of this class as the visible window. This instance keeps the text views, the id and the
 * listener, and receives the clicks.
 */
package com.cysabex.widget.jiaoyisuo.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.scorelive.R;

public class JiaoyisuoChedangPopwindow extends PopupWindow implements View.OnClickListener {

	private Context context;
	/**
	 * The inner instance that is actually shown; this outer object only configures it and handles
	 * its clicks.
	 */
	private	JiaoyisuoChedangPopwindow popWindow;
	private LayoutInflater inflater;
	
	private TextView textChedangTitle;
	private TextView textChedangModel;
	private TextView textChedangNumber;
	private TextView textOk;
	private TextView textCancel;
	
	private ChedangPopwindowOnClickListener onclick;
	
	/**
	 * Handed back unchanged to okOnClickListener.
	 */
	private int id;
	
	public JiaoyisuoChedangPopwindow(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Full-screen and focusable, so the content view can receive key events.
	 */
	private void setPopWindowView(View layout){
		setContentView(layout);
		setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		setFocusable(true);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
	}
	/**
	 * 初始化PopupWindow显示
	 * 
	 */
	public JiaoyisuoChedangPopwindow showHelpPopwindow(String title,String model,int number,int id,ChedangPopwindowOnClickListener onClickListener) {
		if(context ==null)return null;
		 
		this.onclick = onClickListener;
		
		this.id = id;
		
		// A new window on each call; popWindow holds only the latest one, so popWindownDismiss
		// closes just that one.
		popWindow = new JiaoyisuoChedangPopwindow(context);
		
		View contentView = popWindow.inflater.inflate(R.layout.jiaoyisuo_chedang_pop, null);
		
		textChedangTitle = (TextView)contentView.findViewById(R.id.text_zc_chedang_title);
		textChedangModel = (TextView)contentView.findViewById(R.id.text_zc_chedang_model);
		textChedangNumber = (TextView)contentView.findViewById(R.id.text_zc_chedang_number);
		textOk = (TextView)contentView.findViewById(R.id.text_zc_chedang_ok);
		textCancel = (TextView)contentView.findViewById(R.id.text_zc_chedang_cancel);


		popWindow.setPopWindowView(contentView);
		
		textChedangTitle.setText(title);
		textChedangModel.setText(model);
		// For example, a number of 30 shows 30份.
		textChedangNumber.setText(number+"份");
		
		
		textOk.setOnClickListener(this);
		textCancel.setOnClickListener(this);
		// Any key event on the content view, down or up, closes the window; returning false leaves
		// the event to other handlers.
		contentView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				popWindownDismiss();
				return false;
			}
		});
		
		popWindow.showAtLocation(contentView, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0 );
		return popWindow;
	}
	
	/**
	 * 移除PopWindow
	 */
	public void popWindownDismiss() {
		if (popWindow != null) {
			popWindow.dismiss();
			popWindow = null;
		}
	}
	@Override
	public void onClick(View v) {
		try{
			// Neither button closes the window here, so the listener must call popWindownDismiss
			// to close it. A null listener throws, and the exception is only printed.
			if(v.getId() == R.id.text_zc_chedang_ok){
				
				onclick.okOnClickListener(id);
				
			}else if(v.getId() == R.id.text_zc_chedang_cancel){
				
				onclick.cancelOnClickListener();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public interface ChedangPopwindowOnClickListener{
	  public void okOnClickListener(int id);
	  public void cancelOnClickListener();
	}
}
