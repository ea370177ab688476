/*
 * Bottom bar that inflates the user_bottom layout into this LinearLayout and wires its back
 * button. One bindLinearLayout overload sends the back button to the module given by subModel
 * through Tool.forwardTarget; the other finishes srcClass. flashBtn stays null until one of them
 * has run, so callers must bind the bar before they use it.
 */
package com.garreno.android.ui.control;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;

public class BackControl extends LinearLayout {
	private Button backBtn;
	private View view;
	private Context context;
	/**@功能描述 刷新按钮*/
	public Button flashBtn;
	public BackControl(Context context) {
		super(context);
		// Kept for inflation and for the Activity cast in the click listener, so the view must be
		// created with an Activity context.
		this.context=context;
	}
	public BackControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	public void bindLinearLayout(final int subModel)
	{
		// Each call inflates and adds one more bar, so binding twice shows two bars and flashBtn
		// points at the second one.
		view=LayoutInflater.from(context).inflate(R.layout.user_bottom, null);
		addView(view,new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		backBtn=(Button)view.findViewById(R.id.user_back);
		flashBtn=(Button)view.findViewById(R.id.user_flash);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Throws ClassCastException if the view's context is not an Activity.
				Tool.forwardTarget((Activity)context, subModel);
			}
		});
	}
	public void bindLinearLayout(final Activity srcClass,
							final Class<?> targetClass,final String value, final String name) {
		view=LayoutInflater.from(context).inflate(R.layout.user_bottom, null);
		addView(view,new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		backBtn=(Button)view.findViewById(R.id.user_back);
		flashBtn=(Button)view.findViewById(R.id.user_flash);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back finishes the given activity instead of sending the user to a module.
				srcClass.finish();
			}
		});
	}
}
