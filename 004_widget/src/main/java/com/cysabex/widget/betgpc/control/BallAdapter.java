/*
 * Supplies the number balls for a grid: each position inflates one of three item layouts and puts
 * the number string in the btnBall text view. When the missed-count mode is on, it also writes a
 * count from the strLou array into the tv2 view, wrapped in a fixed prefix and suffix. The layout
 * and the unselected background depend on the colour and the two style flags set at construction.
 * setLouData stores the counts that later getView calls read by position.
 */
package com.cysabex.widget.betgpc.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.bet.R;

public class BallAdapter extends BaseAdapter {
	private String[] strLou ;
	/**
	 * 0 picks the red drawables. 1 is blue, and getView gives blue balls the same unselected red
	 * drawable.
	 */
	private int ballColor=0;//0 red 1 blue
	private Boolean isLou=false;
	private Boolean isx115=false;//11选五的选号样式不同于其他.
	private LayoutInflater inflater;
	private Context context;
	private String[] strNum;
	
	public BallAdapter(Context context, String[] strNums, int iballColor, Boolean isLous, Boolean isx115s) {
		inflater = LayoutInflater.from(context);
		this.ballColor = iballColor;
		this.context = context;
		this.strNum = strNums;
		this.isLou=isLous;
		this.isx115 = isx115s;
	}
	
	/**
	 * Leaves isLou and isx115 false, so getView uses the plain item layout with no count text.
	 */
	public BallAdapter(Context context, String[] nums, int iBallColor) {
		inflater = LayoutInflater.from(context);
		this.ballColor = iBallColor;
		this.context = context;
		this.strNum = nums;
	}

	public BallAdapter(Context context, String[] nums, int iBallColor, Boolean isLous) {
		inflater = LayoutInflater.from(context);
		this.ballColor = iBallColor;
		this.context = context;
		this.strNum = nums;
		this.isLou=isLous;
	}
	public void setLouData(String[] lous)
	{
		// getView reads this array by ball position, so once it is set it needs at least as many
		// entries as strNum. While it is null, every count shows as 0.
		this.strLou =lous;
		if(isLou && isx115){
			View convertView= inflater.inflate(R.layout.betgpc_ballpanel_itemx115, null);
			for (int i = 0; i < lous.length; i++) {
				TextView txtViewYiLou = (TextView) convertView.findViewById(R.id.tv2);
				txtViewYiLou.setText("漏"+(strLou!=null?strLou[i]:"0")+"期");
			}
		}else if(isLou){
			View convertView= inflater.inflate(R.layout.betgpc_ballpanel_item2, null);
			for (int i = 0; i < lous.length; i++) {
				TextView txtViewYiLou = (TextView) convertView.findViewById(R.id.tv2);
				txtViewYiLou.setText("漏"+(strLou!=null?strLou[i]:"0")+"期");
			}
		}
	}
	@Override
	public int getCount() {
		return strNum.length;
	}

	@Override
	public Object getItem(int position) {
		return strNum[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertViews, ViewGroup parent) {
		View convertView;
		// The combined check must come before the isLou check, or the isx115 layout would never be
		// chosen. isx115 without isLou still gets the plain layout, but with the isx115 red
		// background below.
		if(isLou && isx115){
			convertView= inflater.inflate(R.layout.betgpc_ballpanel_itemx115, null);
		}else if(isLou){
			convertView= inflater.inflate(R.layout.betgpc_ballpanel_item2, null);
		}else{
			convertView= inflater.inflate(R.layout.betgpc_ballpanel_item, null);
		}
		TextView txtView = (TextView) convertView.findViewById(R.id.btnBall);
		txtView.setText(strNum[position]);
		if(isLou){
			TextView txtViewYiLou = (TextView) convertView.findViewById(R.id.tv2);
			txtViewYiLou.setText("漏"+(strLou!=null?strLou[position]:"0")+"期");
		}
		txtView.setTextColor(context.getResources().getColor(R.color.betgpc_txtblack));
		if (ballColor == 0) {
			if(isx115){
				txtView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.betgpc_n_redball_unselx115));
			}else{
				txtView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.betgpc_n_redball_unsel));	
			}
		} else if (ballColor == 1) // 蓝球
		{
			txtView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.betgpc_n_redball_unsel));
		}
		return convertView;
	}
}
