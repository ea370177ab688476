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
     * The constructor leaves this at 0, so the normal layout is used unless the field is assigned
     * afterwards.
     */
    public int style = 0;
	
	// style, rightView and showArrow arguments are not applied
	public TitleBean2(int style,Activity activity, String title, View rightView, boolean showArrow) {
		super();
		this.activity = activity;
		this.title = title;
		this.rightView = null;
		this.showArrow = false;
	}
	
}
