/*
 * A five-button bottom navigation bar. bindLinearLayout inflates the bar's layout and looks up
 * each button. setFocus then marks the active screen: it resets every button to its normal image
 * and swaps in the pressed image for the one button tied to the given screen class.
 * bindLinearLayout must run first, or setFocus reaches button fields that are still null.
 */
package com.garreno.android.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.GouCaiHallUI;
import com.garreno.android.ui.buytg.BuyTgHallUI;
import com.garreno.android.ui.info.InfoListUI;
import com.garreno.android.ui.kjgg.AllBulletinUI;
import com.garreno.android.ui.user.operator.UserCenterUI;

public class DesktopButtomBarControl extends LinearLayout {
	private Context context;
	/**
	 * Filled by bindLinearLayout. yhbtn is taken from the view id desktop_zhbtn.
	 */
	public Button zxbtn,  kjbtn, gcbtn, yhbtn, hmbtn; 
	

	public DesktopButtomBarControl(Context context) {
		super(context);this.context=context;
	}
	public DesktopButtomBarControl(Context context, AttributeSet attrs) {
		super(context, attrs);this.context=context;
	}
	public void bindLinearLayout(Context context) {
		this.context=context;
		View view = LayoutInflater.from(context).inflate(R.layout.desktopbuttom, null);
		// The view is inflated with no parent, so the layout params given here set its width and
		// height, and the root attributes in the XML do not.
		addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		zxbtn =(Button)findViewById(R.id.desktop_zxbtn);
		kjbtn =(Button)findViewById(R.id.desktop_kjbtn);
		gcbtn =(Button)findViewById(R.id.desktop_gcbtn);
		yhbtn =(Button)findViewById(R.id.desktop_zhbtn);
		hmbtn =(Button)findViewById(R.id.desktop_hmbtn);
	}
	
	/**
	 * The match is by class identity. A class not in the chain, or null, leaves all five buttons
	 * on their normal images.
	 */
	public void setFocus(@SuppressWarnings("rawtypes") Class className){
		Tool.setViewBGImag(zxbtn, R.drawable.caipiaozixun, context);
		Tool.setViewBGImag(gcbtn, R.drawable.goucaidating, context);
		Tool.setViewBGImag(kjbtn, R.drawable.kaijianghaoma, context);
		Tool.setViewBGImag(yhbtn, R.drawable.zhanghuzhongxin, context);
		Tool.setViewBGImag(hmbtn, R.drawable.hemai, context);

		if (className == InfoListUI.class){
			Tool.setViewBGImag(zxbtn, R.drawable.caipiaozixunanjian, context);
		}
		else if(className == GouCaiHallUI.class){
			Tool.setViewBGImag(gcbtn, R.drawable.goucaidatinganjian, context);
		}
		else if(className == AllBulletinUI.class){
			Tool.setViewBGImag(kjbtn, R.drawable.kaijianghaomaanjian, context);
		}
		else if(className == UserCenterUI.class){
			Tool.setViewBGImag(yhbtn, R.drawable.zhanghuzhongxinanjian, context);
		}
		else if(className == BuyTgHallUI.class){
			Tool.setViewBGImag(hmbtn, R.drawable.hemaianjian, context);
		}
	}		

	
}
