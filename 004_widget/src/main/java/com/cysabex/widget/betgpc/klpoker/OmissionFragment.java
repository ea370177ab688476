/*
 * Shows an omission table for the poker game. It waits for the first layout pass, sizes a grid
 * from the measured fragment, and then adds three drawn views: a title column on the left and two
 * data grids. The grids are a 5-column one from wholeCardBeans and a 13-column one from cardBeans,
 * and only one is visible at a time. The call order is onAttach (takes the centre UI), then
 * onCreateView, then the pre-draw measure, then initAnim. The inner views read the fragment's size
 * fields directly, so those fields must be set before the views are built.
 */
package com.cysabex.widget.betgpc.klpoker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.cysabex.widget.bet.R;
import com.velteren.common.ui.BaseFragment;

/**
 * 扑克 遗漏
 *
 */
public class OmissionFragment extends BaseFragment {

	private View fragmentView;
	private FrameLayout leftView;
	private FrameLayout svFrameLayout;
	private PokerGpcCenterUI pokerGpcCenterUI;
	/**
	 * Starts true so the first pre-draw pass measures. onCreateView sets it true again, so a newly
	 * inflated view is measured again.
	 */
	private boolean isHasMeasured = true;
	private int rlHeight;
	private int rlWidth;
	/**
	 * Column width is one fifth of the width to the right of the title column. Row height is one
	 * fifth of the fragment height, which gives five rows.
	 */
	private int cellWidth;
	private int cellHeight;
	protected int leftWidth;
	private int hsvWidth;
	public BXMainView bMainView;
	public RXMainView rMainView;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast assumes the host UI is a PokerGpcCenterUI. The grids later read their card
		// lists from it.
		pokerGpcCenterUI = (PokerGpcCenterUI) baseUI;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(
				R.layout.betgpc_pocker_center_yilou, null);
		leftView = (FrameLayout) fragmentView.findViewById(R.id.leftView);
		svFrameLayout = (FrameLayout) fragmentView
				.findViewById(R.id.svFrameLayout);
		isHasMeasured = true;
		// Sizes are not known until layout, so this only registers a listener. The views are built
		// later, in initAnim.
		measureWH();
		return fragmentView;
	}

	/**
	 * The pre-draw listener removes itself on its first pass. The isHasMeasured flag limits the
	 * measuring to the first pass. Returning true lets each frame draw.
	 */
	private void measureWH() {
		ViewTreeObserver vto1 = fragmentView.getViewTreeObserver();
		vto1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				fragmentView.getViewTreeObserver().removeOnPreDrawListener(this);
				if (isHasMeasured) {
					rlHeight = fragmentView.getMeasuredHeight();
					rlWidth = fragmentView.getMeasuredWidth();
					leftWidth = leftView.getMeasuredWidth();
					// Example: rlWidth 1080 and leftWidth 180 give hsvWidth 900 and cellWidth 180.
					// rlHeight 500 gives cellHeight 100. The division is integer, so leftover
					// pixels are dropped.
					hsvWidth = rlWidth - leftWidth;
					cellWidth = hsvWidth / 5;
					cellHeight = rlHeight / 5;
					isHasMeasured = false;
					initAnim();
				}
				return true;
			}
		});
	}

	// 测量完成后创建遗漏表格视图
	protected void initAnim() {
		// Runs after the measuring, so the constructors and field initialisers below already see
		// real cellWidth and cellHeight values.
		bMainView = new BXMainView(baseUI);
		rMainView = new RXMainView(baseUI);
		// Only the 5-column grid shows at first, which matches case 0 of changePlayType.
		rMainView.setVisibility(View.GONE);
		svFrameLayout.addView(bMainView);
		svFrameLayout.addView(rMainView);

		LeftTitleView leftTitleView = new LeftTitleView(baseUI);
		leftView.addView(leftTitleView);
	}

	/**
	 * Expects initAnim to have run, because the two grid views are created only there. Index 0
	 * shows the 5-column grid and index 1 the 13-column grid. Any other index changes nothing.
	 */
	public void changePlayType(int playTypeIndex) {
		switch (playTypeIndex) {
		case 0:
			bMainView.setVisibility(View.VISIBLE);
			rMainView.setVisibility(View.GONE);
			// Asks the newly shown grid to redraw, so it reflects the current bean values.
			bMainView.invalidate();
			break;
		case 1:
			bMainView.setVisibility(View.GONE);
			rMainView.setVisibility(View.VISIBLE);
			rMainView.invalidate();
			break;
		default:
			break;
		}
	}

	class LeftTitleView extends View {

		float lineWidth = 1f;
		float maginLineWidth = 4.0f;
		Paint customPaint;

		public LeftTitleView(Context context) {
			super(context);
			customPaint = new Paint();
			customPaint.setTextAlign(Paint.Align.CENTER);
			customPaint.setAntiAlias(true);
			customPaint.setStrokeWidth(lineWidth);
			// Text is about 32/60 of the row height, using integer maths. For cellHeight 100 this
			// is 3200/60 = 53.
			customPaint.setTextSize(cellHeight * 32 / 60);
			customPaint.setColor(0xffffffff);
			customPaint.setDither(true);
		}

		protected void onDraw(android.graphics.Canvas canvas) {
			super.onDraw(canvas);
			toDraw(canvas);
		};

		protected void toDraw(Canvas canvas) {
			// 标题背景
			customPaint.setColor(0xff2c2d30);
			// Fills the header row (row 0) across the title column's width. Lines in the next
			// steps start at the separator and run down to the full height.
			canvas.drawRect(0, 0, leftWidth, cellHeight, customPaint);
			customPaint.setColor(0x33FFFFFF);
			canvas.drawLine(0, cellHeight - maginLineWidth, leftWidth,
					cellHeight - maginLineWidth, customPaint);
			customPaint.setColor(0x33000000);
			canvas.drawLine(0, cellHeight - maginLineWidth + lineWidth,
					leftWidth, cellHeight - maginLineWidth + lineWidth,
					customPaint);

			customPaint.setColor(0x33FFFFFF);
			// A vertical light/dark pair at the right edge of the title column separates it from
			// the grid.
			canvas.drawLine(leftWidth - 2 * lineWidth, cellHeight - maginLineWidth,
					leftWidth - 2 * lineWidth, rlHeight, customPaint);
			customPaint.setColor(0x33000000);
			canvas.drawLine(leftWidth - lineWidth, cellHeight - maginLineWidth,
					leftWidth - lineWidth, rlHeight, customPaint);
		
			customPaint.setColor(0xffffffff);
			// Row labels are centred horizontally. Each y value is the middle of a row, used as
			// the text baseline: cellHeight*(2k+1)/2, which is 50, 150, 250, 350, 450 for
			// cellHeight 100.
			canvas.drawText("近100期", leftWidth / 2, cellHeight / 2, customPaint);
			canvas.drawText("奖金", leftWidth / 2,  cellHeight * 3 / 2,
						customPaint);
			canvas.drawText("当期遗漏", leftWidth / 2, cellHeight * 5 / 2,
						customPaint);
			canvas.drawText("平均遗漏", leftWidth / 2, cellHeight * 7 / 2,
						customPaint);
			canvas.drawText("最大遗漏", leftWidth / 2, cellHeight * 9 / 2,
					customPaint);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// The superclass call satisfies the measure contract, but the size is then fixed to
			// the measured title-column size and the parent's specs are ignored.
			setMeasuredDimension(leftWidth, rlHeight);
		}
	}

	/**
	 * Inherits the paint and line settings of the title column and only replaces the drawing and
	 * the size.
	 */
	class BXMainView extends LeftTitleView {

		public BXMainView(Context context) {
			super(context);
		}

		protected void toDraw(Canvas canvas) {
			customPaint.setColor(0xff2c2d30);
			canvas.drawRect(0, 0, hsvWidth, cellHeight, customPaint);
			customPaint.setColor(0x33FFFFFF);
			canvas.drawLine(0, cellHeight - maginLineWidth, hsvWidth,
					cellHeight - maginLineWidth, customPaint);

			customPaint.setColor(0x33000000);
			canvas.drawLine(0, cellHeight - maginLineWidth + lineWidth,
					hsvWidth, cellHeight - maginLineWidth + lineWidth,
					customPaint);

			customPaint.setColor(0x33FFFFFF);
			for (int i = 0; i < 4; i++) {
				customPaint.setColor(0x33FFFFFF);
				canvas.drawLine(cellWidth * (i + 1) - lineWidth, cellHeight
						- maginLineWidth, cellWidth * (i + 1) - lineWidth,
						rlHeight, customPaint);
				customPaint.setColor(0x33000000);
				canvas.drawLine(cellWidth * (i + 1), cellHeight
						- maginLineWidth, cellWidth * (i + 1), rlHeight,
						customPaint);
			}
			for (int i = 0; i < 5; i++) {
				// Needs at least five entries in wholeCardBeans. Column i comes from entry i.
				CardBean cardBean = pokerGpcCenterUI.wholeCardBeans.get(i);
				customPaint.setColor(0xffffffff);
				// Column centre is cellWidth*(2i+1)/2. For cellWidth 180 and i = 2 that is 450,
				// the middle of the span 360–540.
				canvas.drawText(cardBean.name, cellWidth * (i * 2 + 1)/2,
						cellHeight / 2, customPaint);
				String cutName = cardBean.priceAndJiajiang;
				canvas.drawText(cutName, cellWidth * (i * 2 + 1) / 2,
						cellHeight * 3 / 2, customPaint);
				// The yellow highlight covers only the current and average omission rows. The
				// colour is set back to white before the maximum row.
				customPaint
						.setColor(cardBean.getIsYellow() ? 0xffe3bc45
								: 0xffffffff);
				canvas.drawText(cardBean.previousOmission, cellWidth
						* (i * 2 + 1) / 2, cellHeight * 5 / 2, customPaint);
				canvas.drawText(cardBean.averageOmission, cellWidth
						* (i * 2 + 1) / 2, cellHeight * 7 / 2, customPaint);
				customPaint.setColor(0xffffffff);
				canvas.drawText(cardBean.maxOmission, cellWidth * (i * 2 + 1)
						/ 2, cellHeight * 9 / 2, customPaint);
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension(hsvWidth, rlHeight);
		}
	}

	class RXMainView extends BXMainView {
		/**
		 * This initialiser runs when the view is built in initAnim, after cellWidth is known. For
		 * cellWidth 180 the width is 2340, which is wider than hsvWidth.
		 */
		int mainWidth = cellWidth * 13;

		public RXMainView(Context context) {
			super(context);
		}

		protected void toDraw(Canvas canvas) {
			customPaint.setColor(0xff2c2d30);
			canvas.drawRect(0, 0, mainWidth, cellHeight, customPaint);
			customPaint.setColor(0x33FFFFFF);
			canvas.drawLine(0, cellHeight - maginLineWidth, mainWidth,
					cellHeight - maginLineWidth, customPaint);
			customPaint.setColor(0x33000000);
			canvas.drawLine(0, cellHeight - maginLineWidth + lineWidth,
					mainWidth, cellHeight - maginLineWidth + lineWidth,
					customPaint);

			customPaint.setColor(0x33FFFFFF);
			// Thirteen columns need twelve inner borders, drawn the same way as in the 5-column
			// grid.
			for (int i = 0; i < 12; i++) {
				customPaint.setColor(0x33FFFFFF);
				canvas.drawLine(cellWidth * (i + 1) - lineWidth, cellHeight
						- maginLineWidth, cellWidth * (i + 1) - lineWidth,
						rlHeight, customPaint);

				customPaint.setColor(0x33000000);
				canvas.drawLine(cellWidth * (i + 1), cellHeight
						- maginLineWidth, cellWidth * (i + 1), rlHeight,
						customPaint);

			}
			for (int i = 0; i < 13; i++) {
				// Needs at least thirteen entries in cardBeans, one for each column.
				CardBean cardBean = pokerGpcCenterUI.cardBeans.get(i);
				customPaint.setColor(0xffffffff);
				canvas.drawText(cardBean.name, cellWidth * (i * 2 + 1) / 2,
						cellHeight / 2, customPaint);
				// Every column shows the same hightCardBean value on the prize row, not a value
				// from its own card.
				String cutName = pokerGpcCenterUI.hightCardBean.priceAndJiajiang;
				canvas.drawText(cutName, cellWidth * (i * 2 + 1) / 2,
						cellHeight * 3 / 2, customPaint);
				customPaint
						.setColor(cardBean.getIsYellow() ? 0xffe3bc45
								: 0xffffffff);
				canvas.drawText(cardBean.previousOmission, cellWidth
						* (i * 2 + 1) / 2, cellHeight * 5 / 2, customPaint);
				canvas.drawText(cardBean.averageOmission, cellWidth
						* (i * 2 + 1) / 2, cellHeight * 7 / 2, customPaint);
				customPaint.setColor(0xffffffff);
				canvas.drawText(cardBean.maxOmission, cellWidth * (i * 2 + 1)
						/ 2, cellHeight * 9 / 2, customPaint);
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension(mainWidth, rlHeight);
		}
	}
}
