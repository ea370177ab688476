/*
 * Builds the FC3D betting center: five tab buttons, each with a focus image, above a scroll
 * container that holds one embedded play screen at a time. onCreate sets the layout and lottery
 * id, then initView binds the views and opens the tab that onResult picks from
 * getSubModel(FC3DZX). A tab click, or that first onResult call, runs one init*View method. It
 * swaps the container contents for the view of a locally started activity tagged with Config.FC3D,
 * then calls setFocus to mark that tab.
 */
package com.garreno.android.ui.bet.fc3d;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetCenterUI;
import com.garreno.android.ui.bet.pl3.Pl3Z36UI;
import com.garreno.android.ui.bet.pl3.Pl3ZhiXUI;
import com.garreno.android.ui.bet.ssq.DigitalRandomUI;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.control.GCTitleControl;

public class Fc3dCenterUI extends DigitalBetCenterUI {
	private ImageView fczxfocusImg;
	private ImageView fcz3foucsImg;
	private ImageView fcz6focusImg;
	private ImageView fcjxfocusImg;
	private ImageView fcgdfocusImg;
	/**
	 * These are the codes onResult switches on to pick the opening tab. Code 0 (FC3DHM) opens the
	 * gd tab, which BuyTgSingleUI serves.
	 */
	public final static int  FC3DHM = 0;
	public final static int  FC3DZX = 1;
	public final static int  FC3DZ3 = 2;
	public final static int  FC3DZ6 = 3;
	public final static int  FC3DJX = 4;
	public Button zxBtn;
	public Button z3Btn;
	public Button z6Btn;
	public Button jxBtn;
	public Button gdBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.pl3center);
		// The lottery id and context are set before initView because initView already starts an
		// embedded activity, and that needs context for its Intent.
		setLotteryId(Config.FC3D);
		context =this;
		initView();
		Tool.displaySellStatus(context,Config.FC3D);
	}
	private void initView(){
		gctitle = (GCTitleControl) findViewById(R.id.pl3title);
		gctitle.bindLinearLayout(Config.FC3D);
		zxBtn=(Button)findViewById(R.id.pl3center_zx);
		z3Btn=(Button)findViewById(R.id.pl3center_z3);
		z6Btn=(Button)findViewById(R.id.pl3center_z6);
		jxBtn=(Button)findViewById(R.id.pl3center_jx);
		gdBtn=(Button)findViewById(R.id.pl3center_gd);
		fczxfocusImg=(ImageView)findViewById(R.id.pl3center_zx_focus);
		fcz3foucsImg=(ImageView)findViewById(R.id.pl3center_z3_focus);
		fcz6focusImg=(ImageView)findViewById(R.id.pl3center_z6_focus);
		fcjxfocusImg=(ImageView)findViewById(R.id.pl3center_jx_focus);
		fcgdfocusImg=(ImageView)findViewById(R.id.pl3center_gd_focus);
		container= (CustomScrollControl) findViewById(R.id.pl3Body);
		// Opens the starting tab with FC3DZX passed to getSubModel. A returned code outside 0 to 4
		// matches no case, which leaves the container empty and no tab marked.
		this.onResult(getSubModel(FC3DZX));
	}
	/**
	 * These public handlers take a View, the signature a layout onClick attribute binds by name.
	 * Each one only forwards its own tab's focus image and button.
	 */
	public void pl3_zx_click(View v){
		initZXView(fczxfocusImg,zxBtn);
	}
	public void pl3_z3_click(View v){
		init3View(fcz3foucsImg,z3Btn);
	}
	public void pl3_z6_click(View v){
		init6View(fcz6focusImg,z6Btn);
	}
	public void pl3_jx_click(View v){
		initRandomView(fcjxfocusImg,jxBtn);
	}
	public void pl3_gd_click(View v){
		initGDView(fcgdfocusImg,gdBtn);
	}
	private void initZXView(View focus,View focus2){
		// Clearing first keeps only one embedded screen in the container. Every tab starts its
		// activity under the same id "", so a new start replaces the running one, and
		// FLAG_ACTIVITY_CLEAR_TOP makes even the same class restart instead of being reused.
		container.removeAllViews();
		container.addView(getLocalActivityManager().startActivity( "",
				new Intent(context, Pl3ZhiXUI.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(BuyTgSingleUI.Intent_lottery, Config.FC3D))
				.getDecorView());
		setFocus(focus,focus2);
	}
	private void init3View(View focus,View focus2){
		container.removeAllViews();
		// The Z3 and Z6 tabs load the same Pl3Z36UI class and differ only in the playType extra:
		// Z3Type here, Z6Type in init6View.
		container.addView(getLocalActivityManager().startActivity( "",
				new Intent(context, Pl3Z36UI.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(BuyTgSingleUI.Intent_lottery, Config.FC3D).putExtra(Pl3Z36UI.playType, Pl3Z36UI.Z3Type))
				.getDecorView());
		setFocus(focus,focus2);
	}
	private void init6View(View focus,View focus2){
		container.removeAllViews();
		container.addView(getLocalActivityManager().startActivity( "",
				new Intent(context, Pl3Z36UI.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(BuyTgSingleUI.Intent_lottery, Config.FC3D).putExtra(Pl3Z36UI.playType, Pl3Z36UI.Z6Type))
				.getDecorView());
		setFocus(focus,focus2);
	}
	private void initRandomView(View focus,View focus2){
		container.removeAllViews();
		container.addView(getLocalActivityManager().startActivity( "",
				new Intent(context, DigitalRandomUI.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(BuyTgSingleUI.Intent_lottery, Config.FC3D))
				.getDecorView());
		setFocus(focus,focus2);
	}
	
	private void initGDView(View focus,View focus2){
		container.removeAllViews();
		container.addView(getLocalActivityManager().startActivity( "",
				new Intent(context, BuyTgSingleUI.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(BuyTgSingleUI.Intent_lottery, Config.FC3D))
				.getDecorView());
		setFocus(focus,focus2);
	}
	/**
	 * For example, 2 (FC3DZ3) runs init3View with the z3 focus image and button. There is no
	 * default case, so other values do nothing.
	 */
	private void onResult(int result){
		switch(result){
			case FC3DHM:
				initGDView(fcgdfocusImg, this.gdBtn);
				break;
			case FC3DZX:
				initZXView(fczxfocusImg, this.zxBtn);
				break;
			case FC3DZ3:
				init3View(fcz3foucsImg,this.z3Btn);
				break;
			case FC3DZ6:
				init6View(fcz6focusImg,this.z6Btn);
				break;
			case FC3DJX:
				initRandomView(fcjxfocusImg, this.jxBtn);
		}
	}
	/**
	 * Resets all five tabs before marking one, so exactly one focus image shows and one button
	 * uses selectBallTxt. Callers pass a focus image and its matching button as a pair.
	 */
	public void setFocus(View focus,View focus2){
		fczxfocusImg.setVisibility(View.GONE);
		fcz3foucsImg.setVisibility(View.GONE);
		fcz6focusImg.setVisibility(View.GONE);
		fcjxfocusImg.setVisibility(View.GONE);
		fcgdfocusImg.setVisibility(View.GONE);
		focus.setVisibility(View.VISIBLE);
		Tool.changeTxtlColor(zxBtn, R.color.labelTxt,context);
		Tool.changeTxtlColor(z3Btn, R.color.labelTxt,context);
		Tool.changeTxtlColor(z6Btn, R.color.labelTxt,context);
		Tool.changeTxtlColor(jxBtn, R.color.labelTxt,context);
		Tool.changeTxtlColor(gdBtn, R.color.labelTxt,context);
		// This has to run after the resets above, or they would overwrite the highlight on focus2.
		Tool.changeTxtlColor(focus2, R.color.selectBallTxt,context);
	}
}
