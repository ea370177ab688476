/*
 * Settings screen with seven check boxes for lottery draw notifications and two for shake and
 * shock. All nine are stored as booleans in the SharedPreferences file named by Config.ACPSet. In
 * onCreate the screen builds a KjNotify, finds the boxes, then runs bindData and getData; both
 * read the same keys with the same defaults, so the boxes end up matching the store. Each click
 * handler saves the box's new state. The seven lottery handlers also schedule or cancel a KjNotify
 * alarm for a receiver class.
 */
package com.garreno.android.ui.explain;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import com.cysabex.main.R;
import com.garreno.android.smsnotify.DltReceiver;
import com.garreno.android.smsnotify.FcReceiver;
import com.garreno.android.smsnotify.KjNotify;
import com.garreno.android.smsnotify.Pl3Receiver;
import com.garreno.android.smsnotify.SsqReceiver;
import com.garreno.android.tool.Config;

public class SettingUI extends Activity{
	/**
	 * Copies of the stored values, filled in getData and used there only to set the boxes.
	 */
	private boolean ShakeFlag = false, ShockFlag = false, SSQ_Set_flag = false,
			DLT_Set_flag = false, FC3D_Set_flag = false,
			PL3_Set_flag = false, X155_Set_flag = false,
			QLC_Set_flag = false, QXC_Set_flag = false;
	/**
	 * Key names inside the Config.ACPSet file. Renaming one leaves values saved under the old name
	 * unread, so they fall back to their defaults.
	 */
	public static final String Shake_Set = "Shake_Set", Shock_Set = "Shock_Set",
			SSQ_Set = "SSQ_Set", DLT_Set = "DLT_Set", FC3D_Set = "FC3D_Set",
			PL3_Set = "PL3_Set", X155_Set = "X155_Set",	QLC_Set = "QLC_Set",
			QXC_Set = "QXC_Set";
	private CheckBox ssqCB,dltCB,fcCB,plCB,qxcCB,qlcCB,x155CB,shockCB,shakeCB;
	private Context context;
	private KjNotify kjNotify;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		context = SettingUI.this;
		// Created before any click can reach the handlers that use it for alarms.
		kjNotify = new KjNotify(context);
		initView();
		bindData();
		// Runs after bindData and sets the same boxes from the same keys and defaults, so the
		// result does not depend on the order of the two calls.
		getData();
	}
	private void initView() {
		ssqCB = (CheckBox) findViewById(R.id.smsnofity_ssq);
		dltCB = (CheckBox) findViewById(R.id.smsnofity_dlt);
		fcCB = (CheckBox) findViewById(R.id.smsnofity_fc3d);
		plCB = (CheckBox) findViewById(R.id.smsnofity_pl3);
		x155CB = (CheckBox) findViewById(R.id.smsnofity_15x5);
		qlcCB = (CheckBox) findViewById(R.id.smsnofity_qlc);
		qxcCB = (CheckBox) findViewById(R.id.smsnofity_qxc);
		shockCB = (CheckBox) findViewById(R.id.smsnofity_shock);
		shakeCB = (CheckBox) findViewById(R.id.smsnofity_shake);
	}
	private void bindData() {
		SharedPreferences settings = getSharedPreferences(
				Config.ACPSet, Context.MODE_PRIVATE);
		boolean ssq = settings.getBoolean(SSQ_Set, false);
		boolean dlt = settings.getBoolean(DLT_Set, false);
		boolean fc3d = settings.getBoolean(FC3D_Set, false);
		boolean pl3 = settings.getBoolean(PL3_Set, false);
		boolean qxc = settings.getBoolean(QXC_Set, false);
		boolean qlc = settings.getBoolean(QLC_Set, false);
		boolean x155 = settings.getBoolean(X155_Set, false);
		// Shake and shock default to true and the lottery keys to false. On a fresh install the
		// two feedback boxes start checked and every notification box starts unchecked.
		boolean shake = settings.getBoolean(Shake_Set, true);
		boolean shock = settings.getBoolean(Shock_Set, true);
		fcCB.setChecked(fc3d);
		plCB.setChecked(pl3);
		ssqCB.setChecked(ssq);
		dltCB.setChecked(dlt);
		qxcCB.setChecked(qxc);
		qlcCB.setChecked(qlc);
		x155CB.setChecked(x155);
		// Shake and shock briefly take the 15x5 value here. The next two lines overwrite them with
		// their own stored values, so only those stored values remain.
		shakeCB.setChecked(x155);
		shockCB.setChecked(x155);
		shockCB.setChecked(shock);
		shakeCB.setChecked(shake);
	}
	/**
	 * Each call opens the editor and commits one key synchronously, so a later read in bindData or
	 * getData sees it.
	 */
	private void saveData(String iKey, boolean iValue) {
		SharedPreferences settings = getSharedPreferences(
				Config.ACPSet, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(iKey, iValue);
		editor.commit();
	}
	private void getData() {
	    SharedPreferences settings = getSharedPreferences(
	    		Config.ACPSet, Context.MODE_PRIVATE);
	    // 检索存储值。
	    ShakeFlag = settings.getBoolean(Shake_Set, true);
	    ShockFlag = settings.getBoolean(Shock_Set, true);
	    SSQ_Set_flag = settings.getBoolean(SSQ_Set, false);
	    DLT_Set_flag = settings.getBoolean(DLT_Set, false);
	    FC3D_Set_flag = settings.getBoolean(FC3D_Set, false);
	    PL3_Set_flag = settings.getBoolean(PL3_Set, false);
	    X155_Set_flag = settings.getBoolean(X155_Set, false);
	    QXC_Set_flag = settings.getBoolean(QXC_Set, false);
	    QLC_Set_flag = settings.getBoolean(QLC_Set, false);
		// Both branches set the box to the stored flag, so the box always mirrors the store
		// whatever its value.
		if (ShakeFlag) {
			shakeCB.setChecked(ShakeFlag);
		}else{
			shakeCB.setChecked(ShakeFlag);
		}
		if (ShockFlag) {
			shockCB.setChecked(ShockFlag);
		}else{
			shockCB.setChecked(ShockFlag);
		}
		if (SSQ_Set_flag) {
			ssqCB.setChecked(SSQ_Set_flag);
		}else{
			ssqCB.setChecked(SSQ_Set_flag);
		}
		if (DLT_Set_flag) {
			dltCB.setChecked(DLT_Set_flag);
		}else{
			dltCB.setChecked(DLT_Set_flag);
		}
		if (FC3D_Set_flag) {
			fcCB.setChecked(FC3D_Set_flag);
		}else{
			fcCB.setChecked(FC3D_Set_flag);
		}
		if (PL3_Set_flag) {
			plCB.setChecked(PL3_Set_flag);
		}else{
			plCB.setChecked(PL3_Set_flag);
		}
		if (X155_Set_flag) {
			x155CB.setChecked(X155_Set_flag);
		}else{
			x155CB.setChecked(X155_Set_flag);
		}
		if (QXC_Set_flag) {
			qxcCB.setChecked(QXC_Set_flag);
		}else{
			qxcCB.setChecked(QXC_Set_flag);
		}
		// Repeats the QXC assignment above with the same value.
		if (QXC_Set_flag) {
			qxcCB.setChecked(QXC_Set_flag);
		}else{
			qxcCB.setChecked(QXC_Set_flag);
		}
		if (QLC_Set_flag) {
			qlcCB.setChecked(QLC_Set_flag);
		}else{
			qlcCB.setChecked(QLC_Set_flag);
		}
	}

	/**
	 * A CheckBox toggles before its click handler runs, so isChecked() here is the state the user
	 * just chose.
	 */
	public void set_shock_click(View v){
		if (shockCB.isChecked()) {
			saveData(Shock_Set, true);
		}else{
			saveData(Shock_Set, false);
		}
	}
	
	public void set_shake_click(View v){
		if (shakeCB.isChecked()) {
			saveData(Shake_Set, true);
		}else{
			saveData(Shake_Set, false);
		}
	}
	
	public void set_qlc_click(View v){
		if (qlcCB.isChecked()) {
			saveData(QLC_Set, true);
			// The QLC, QXC, 15x5 and PL3 handlers all pass Pl3Receiver with different Config
			// values. cancalAlarm gets only the class, so unchecking any of these four makes the
			// same cancel call.
			kjNotify.createAlarm(Pl3Receiver.class, Config.QLC);
		}else{
			saveData(QLC_Set, false);
			kjNotify.cancalAlarm(Pl3Receiver.class);
		}
	}
	
	public void set_qxc_click(View v){
		if (qxcCB.isChecked()) {
			saveData(QXC_Set, true);
			kjNotify.createAlarm(Pl3Receiver.class, Config.QXC);
		}else{
			saveData(QXC_Set, false);
			kjNotify.cancalAlarm(Pl3Receiver.class);
		}
	}
	
	public void set_15x5_click(View v){
		if (x155CB.isChecked()) {
			saveData(X155_Set, true);
			kjNotify.createAlarm(Pl3Receiver.class, Config.X115);
		}else{
			saveData(X155_Set, false);
			kjNotify.cancalAlarm(Pl3Receiver.class);
		}
	}
	
	public void set_pl3_click(View v){
		if (plCB.isChecked()) {
			saveData(PL3_Set, true);
			kjNotify.createAlarm(Pl3Receiver.class, Config.PL3);
		}else{
			saveData(PL3_Set, false);
			kjNotify.cancalAlarm(Pl3Receiver.class);
		}
	}
	
	public void set_dlt_click(View v){
		if (dltCB.isChecked()) {
			saveData(DLT_Set, true);
			// DLT, SSQ and 3D each pair with a receiver class of their own.
			kjNotify.createAlarm(DltReceiver.class, Config.DLT);
		}else{
			saveData(DLT_Set, false);
			kjNotify.cancalAlarm(DltReceiver.class);
		}
	}
	
	public void set_ssq_click(View v){
		if (ssqCB.isChecked()) {
			saveData(SSQ_Set, true);
			kjNotify.createAlarm(SsqReceiver.class, Config.SSQ);
		}else{
			saveData(SSQ_Set, false);
			kjNotify.cancalAlarm(SsqReceiver.class);
		}
	}
	
	public void set_3d_click(View v){
		if (fcCB.isChecked()) {
			saveData(FC3D_Set, true);
			kjNotify.createAlarm(FcReceiver.class, Config.FC3D);
		}else{
			saveData(FC3D_Set, false);
			kjNotify.cancalAlarm(FcReceiver.class);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity. Changes need no save here, since every click has already
		// committed its value.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
