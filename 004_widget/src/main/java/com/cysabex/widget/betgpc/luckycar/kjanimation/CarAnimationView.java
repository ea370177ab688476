/*
 * Grid of twelve car cells in four columns for the draw animation. The adapter builds each cell
 * with a car image looked up by name and a bold-italic two-digit number. hideNumber sets a flag
 * and refreshes the grid, so each rebuilt cell fades its number out with one shared alpha
 * animation.
 */
package com.cysabex.widget.betgpc.luckycar.kjanimation;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;

/**
 * 开奖动画中的赛车网格
 */
public class CarAnimationView extends LinearLayout {
	private Context context;
	private GridView gridView;
	/**
	 * Returned by getCount, so the grid always has three rows of four.
	 */
	private static final int carCount = 12;
	private AlphaAnimation numAlphaAnimation;
	private boolean isHide = false;

	public CarAnimationView(Context context) {
		super(context);
		this.context = context;
		initViews();

	}

	public CarAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		gridView = new GridView(context);
		gridView.setNumColumns(4);
		// A transparent selector keeps touched cells from being highlighted.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setHorizontalSpacing(0);
		gridView.setVerticalSpacing(0);

		// 车号消失动画
		numAlphaAnimation = new AlphaAnimation(1, 0);
		numAlphaAnimation.setInterpolator(new AccelerateInterpolator());
		// fillAfter keeps the numbers invisible once the fade ends.
		numAlphaAnimation.setFillAfter(true);

		gridView.setAdapter(girdViewAdapter);
		addView(gridView);
	}

	private BaseAdapter girdViewAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each new view is inflated and its holder stored in the tag; reused views take the
			// holder back from the tag, and the font is loaded only for new views.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.betgpc_luckycar_kjcar_item, null);
				holder = new Holder();
				holder.ivCar = (ImageView) convertView.findViewById(R.id.ivCar);
				holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
				holder.tvNum.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/font_reinforced.ttf"));
				convertView.setTag(holder);
			}
			holder = (Holder) convertView.getTag();
			// Position 0 maps to betgpc_lucky_car_no1 and the text "01".
			int imgId = context.getResources().getIdentifier("betgpc_lucky_car_no" + (position + 1), "drawable", context.getPackageName());
			holder.ivCar.setImageResource(imgId);

			SpannableString ss = SpannableString.valueOf(String.format("%02d",(position + 1)));

			ss.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			holder.tvNum.setText(ss);

			if (isHide) {
				change(holder.tvNum);
			}

			return convertView;
		}

		private void change(final TextView tvNum) {
			// Posting delays the fade until the cell is in the view tree.
			tvNum.post(new Runnable() {

				@Override
				public void run() {
					tvNum.startAnimation(numAlphaAnimation);
				}
			});
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return carCount;
		}
	};
	/**
	 * Reassigned in every getView call.
	 */
	Holder holder;

	static class Holder {
		ImageView ivCar;
		TextView tvNum;
	}

	/** 隐藏车号 */
	public void hideNumber() {
		// Cells redrawn from now on start the fade.
		isHide = true;
		girdViewAdapter.notifyDataSetChanged();
	}

}
