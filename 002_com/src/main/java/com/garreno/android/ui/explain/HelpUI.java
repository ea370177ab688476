/*
 * Help screen whose item views each open a dialog with a title and a body taken from string
 * resources. help_item_click maps the clicked view's id to a pair of strings, and showMessage
 * builds and shows a new dialog with a close button for that pair. The Back key does not finish
 * this activity; it forwards to DesktopUI.GC through Tool.
 */
package com.garreno.android.ui.explain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.control.OnlyBackControl;
import com.garreno.android.ui.DesktopUI;

/*
 * 使用说明
 */
public class HelpUI extends Activity{
	/**
	 * Back-button control from the layout; initView sets it up right after setContentView.
	 */
	private OnlyBackControl back;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
		initView();
	}
	private void initView() {
		back=(OnlyBackControl) findViewById(R.id.help_back);
		// Must run after setContentView, or findViewById above returns null and this call throws.
		back.bindLinearLayout(0, "");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			// Returning true consumes Back, so the default finish never runs; navigation goes only
			// through Tool.forwardTarget.
			Tool.forwardTarget(this, DesktopUI.GC);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * It is public, returns void and takes a View, which is the shape an android:onClick handler
	 * needs. The dialog is chosen from the id of the view that was clicked.
	 */
	public void help_item_click(View view) {
		int flag = view.getId();
		switch (flag) {
		// Each case passes a title resource and a body resource. A few bodies are built by joining
		// several strings with no separator, as for item3, item17 and item24.
		case R.id.help_item0:
			showMessage(getString(R.string.zhuceTitle),getString(R.string.zhuceyiCon));
			break;
		case R.id.help_item1:
			showMessage(getString(R.string.zhuceZhuYiTitle),getString(R.string.zhuceyiZhuYiCon));
			break;
		case R.id.help_item2:
			showMessage(getString(R.string.ruheDengLuTitle),getString(R.string.ruheDengLuCon));
			break;
		case R.id.help_item3:
			showMessage(getString(R.string.denluPwd),getString(R.string.fangfa1)+getString(R.string.fangfa2));
			break;
		case R.id.help_item4:
			showMessage(getString(R.string.chongZhiTitle),getString(R.string.chongZhiCon));
			break;
		case R.id.help_item5:
			showMessage(getString(R.string.gouManCaiPiao),getString(R.string.first_money));
			break; 
		case R.id.help_item6:
			showMessage(getString(R.string.Ssq),getString(R.string.ssqPlayCon));
			break;
		case R.id.help_item7:
			showMessage(getString(R.string.X115),getString(R.string.x115PlayCon));
			break;
		case R.id.help_item8:
			showMessage(getString(R.string.Dlt),getString(R.string.dltPlayCon));
			break;
		case R.id.help_item9:
			showMessage(getString(R.string.Fc3d),getString(R.string.fc3dPlayCon));
			break;
		case R.id.help_item10:
			showMessage(getString(R.string.Pl3),getString(R.string.pl3PlayCon));
			break;
		case R.id.help_item11:
			showMessage(getString(R.string.R9),getString(R.string.r9PlayCon));																																																
			break;
		case R.id.help_item12:
			showMessage(getString(R.string.Sfc14),getString(R.string.sfc14PlayCon));
			break;
		case R.id.help_item13:
			showMessage(getString(R.string.X155),getString(R.string.X155PlayCon));
			break;
		case R.id.help_item14:
			showMessage(getString(R.string.QLC),getString(R.string.QLCPlayCon));
			break;
		case R.id.help_item15:
			showMessage(getString(R.string.QLC),getString(R.string.QXCPlayCon));
			break;
		case R.id.help_item16:
			showMessage(getString(R.string.SSC),getString(R.string.SSCPlayCon));
			break;
		case R.id.help_item17:
			// The body joins three resources in a fixed order, and each part must carry its own
			// spacing.
			showMessage(getString(R.string.query_back),getString(R.string.amount_center)+getString(R.string.zhongjiang)+getString(R.string.shouShui));
			break;
		case R.id.help_item18:
			showMessage(getString(R.string.xianJinTiKuangTitle),getString(R.string.xianJinTiKuangCon));
			break;
		case R.id.help_item19:
			showMessage(getString(R.string.safePromat),getString(R.string.savePwd));
			break;
		case R.id.help_item20:
			showMessage(getString(R.string.input_cardId),getString(R.string.cardInfo));
			break;
		case R.id.help_item21:
			showMessage(getString(R.string.anserlingjiang),getString(R.string.lingjiang));
			break;	
		case R.id.help_item22:
			showMessage(getString(R.string.fuwuxieyiTitle),getString(R.string.fuwuxieyiCon));
			break;
		case R.id.help_item23:
			showMessage(getString(R.string.dianhuxieyiTitle),getString(R.string.dianhuxieyiCon));
			break;
		case R.id.help_item24:
			showMessage(getString(R.string.kefu),getString(R.string.phone));
			break;
		case R.id.help_item25:
			showMessage(getString(R.string.wap),getString(R.string.mobile_ISP));
			break;
		case R.id.help_item26:
			showMessage(getString(R.string.GPRS_Money),getString(R.string.GPRS));
			break;
		// Ids with no case fall through here and show nothing.
		default:
			break;
		}
	}
	/**
	 * A new dialog is created on each call. Its only button has an empty listener, so clicking it
	 * just closes the dialog.
	 */
	private void showMessage(String title,String content) {
		AlertDialog dialog=new AlertDialog.Builder(HelpUI.this).setTitle(title).setMessage(content).setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		}).create();
		dialog.show();
	}
}
