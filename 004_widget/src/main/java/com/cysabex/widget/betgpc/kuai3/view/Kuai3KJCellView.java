/*
 * Cell view that shows either a text or one, two or three copies of an image from sViewIds, chosen
 * by an occurrence string. setNum first hides every part, then parses the string. "0" shows one
 * image, and a value with one "_" shows as many images as the number after it. A value without "_"
 * is shown as text. Every copy uses the same image, picked by arra, which must be 1 to 6.
 */
package com.cysabex.widget.betgpc.kuai3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.common.util.StringTool;

public class Kuai3KJCellView extends FrameLayout {

	/**
	 * Root of the inflated layout; all child lookups go through it.
	 */
	private FrameLayout mainLayout;

	private TextView textView;
	private LinearLayout imgLinear;
	private ImageView
			num1;

	private LinearLayout imgLinearDouble;
	private ImageView 
			numDouble1,
			numDouble2;

	private LinearLayout imgLinearTriple;
	private ImageView 
			numTriple1,
			numTriple2,
			numTriple3;

	/**
	 * 可以存放到公共处
	 */
	private int[] sViewIds = {
			R.drawable.betgpc_k3_dice_s1,
			R.drawable.betgpc_k3_dice_s2,
			R.drawable.betgpc_k3_dice_s3,
			R.drawable.betgpc_k3_dice_s4,
			R.drawable.betgpc_k3_dice_s5,
			R.drawable.betgpc_k3_dice_s6 };
	private Context context;

	public Kuai3KJCellView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public Kuai3KJCellView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public Kuai3KJCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// Inflating with a null root drops the layout's own root params, so explicit MATCH_PARENT
		// params with centered gravity are supplied when adding it below.
		mainLayout =  (FrameLayout)LayoutInflater.from(context).inflate(R.layout.betgpc_kuai3_kjlist_item_cell, null);

		textView = (TextView) mainLayout.findViewById(R.id.textYilou);

		imgLinear =   (LinearLayout) mainLayout.findViewById(R.id.num);
		imgLinearDouble =   (LinearLayout) mainLayout.findViewById(R.id.numDouble);
		imgLinearTriple =   (LinearLayout) mainLayout.findViewById(R.id.numTriple);

		num1 = (ImageView) mainLayout.findViewById(R.id.num1);
		numDouble1 = (ImageView) mainLayout.findViewById(R.id.numDouble1);
		numDouble2 = (ImageView) mainLayout.findViewById(R.id.numDouble2);
		numTriple1 = (ImageView) mainLayout.findViewById(R.id.numTriple1);
		numTriple2 = (ImageView) mainLayout.findViewById(R.id.numTriple2);
		numTriple3 = (ImageView) mainLayout.findViewById(R.id.numTriple3);
		android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		this.addView(mainLayout,layoutParams);
	}

	public void setNum(int arra, String occurrence) {
		initNone();
		// A null or empty occurrence leaves every part hidden by initNone.
		if (!StringTool.isNull(occurrence)) {
			String num[] = null;
			// "0" is checked before splitting because it has no "_" and would otherwise be shown
			// as text.
			if ("0".equals(occurrence)) {
				setKjNum(arra, "1");
				return;
			}
			num = occurrence.split("_");

			int size = num.length;
			// Examples: "7" splits into one part and is shown as text, and "4_3" splits into two
			// parts and shows three images. "1_2_3" has three parts and shows nothing.
			if (size == 1) {
				setYilou(occurrence);
			} else if (size == 2) {
				setKjNum(arra, num[1]);
			}

		}
	}

	private void initNone() {
		textView.setVisibility(View.GONE);
		imgLinear.setVisibility(View.GONE);
		imgLinearDouble.setVisibility(View.GONE);
		imgLinearTriple.setVisibility(View.GONE);
	}

	private void setYilou(String num) {
		textView.setVisibility(View.VISIBLE);
		textView = (TextView) mainLayout.findViewById(R.id.textYilou);
		if (textView != null) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(num);
		}
	}

	private void setKjNum(int arra, String count) {
		int countNum=0;
		// A count that does not parse stays 0 and matches no case, so nothing is shown; counts
		// other than 1 to 3 likewise show nothing.
		try{
			countNum=Integer.parseInt(count);
		}catch(Exception ex){
		}

		switch (countNum) {
		case 1:
			setKj1(arra);

			break;
		case 2:
			setKjDouble(arra);
			break;
		case 3:
			setKjTriple(arra);
			break;
		}
	}

	private void setKj1(int arra) {
		imgLinear.setVisibility(View.VISIBLE);
		// arra counts from 1, so arra 1 picks index 0; values outside 1 to 6 throw
		// ArrayIndexOutOfBoundsException.
		num1.setImageResource(sViewIds[arra - 1]);
	}

	private void setKjDouble(int arra) {
		imgLinearDouble.setVisibility(View.VISIBLE);
		numDouble1.setImageResource(sViewIds[arra - 1]);
		numDouble2.setImageResource(sViewIds[arra - 1]);
	}

	private void setKjTriple(int arra) {
		imgLinearTriple.setVisibility(View.VISIBLE);
		numTriple1.setImageResource(sViewIds[arra - 1]);
		numTriple2.setImageResource(sViewIds[arra - 1]);
		numTriple3.setImageResource(sViewIds[arra - 1]);
	}

}
