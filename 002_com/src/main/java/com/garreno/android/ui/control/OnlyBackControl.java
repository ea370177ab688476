/*
 * Adds a back bar to this layout. Its button sends the hosting Activity to subModel through
 * Tool.forwardTarget, and the Config.LC variant gets its own background.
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
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class OnlyBackControl extends LinearLayout {

	private Context context;

	private Button backBtn;

	private View view;

	public OnlyBackControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public OnlyBackControl(Context context) {
		super(context);
		this.context = context;
	}

	public void bindLinearLayout(final int subModel, String caizhong) {
		view = LayoutInflater.from(context).inflate(R.layout.back, null);
		// caizhong must be non-null, because equalsIgnoreCase is called on it. The match ignores
		// letter case.
		if (caizhong.equalsIgnoreCase(Config.LC)) {
			view.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.lc_menu_bg));
		}
		addView(view, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		backBtn = (Button) view.findViewById(R.id.onlyBack_back);
		backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The context given to the constructor must be an Activity for this cast to
				// succeed.
				Tool.forwardTarget((Activity) context, subModel);
			}
		});
	}
}
