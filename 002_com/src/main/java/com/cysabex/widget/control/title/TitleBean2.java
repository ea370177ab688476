package com.cysabex.widget.control.title;

import android.app.Activity;
import android.view.View;

/**
 * The style constants are matched by TitleControl.bindView.
 */
public final class TitleBean2 {
    public static final int NORMAL_YELLOW = 0;
    public static final int NORMAL_BLACK = 1;
    public static final int WITH_BUTTON = 2;
    public static final int WITH_IMG_BUTTON_CHOOSE = 3;
    
	public  Activity activity;
    public String title;
    public View rightView;
	public boolean showArrow;
    /**
     * The constructor sets this from its style argument; 0 selects the normal layout.
     */
    public int style = 0;
	
	// all arguments are applied to the matching fields
	public TitleBean2(int style,Activity activity, String title, View rightView, boolean showArrow) {
		super();
		this.style = style;
		this.activity = activity;
		this.title = title;
		this.rightView = rightView;
		this.showArrow = showArrow;
	}
	
}
