/*
 * Base for poker bet fragments. It turns the BaseLottmatFragment hooks into no-ops and keeps a
 * link to the poker centre UI. Subclasses supply initAnim, which measureWH calls once on the first
 * pre-draw pass, after rlHeight and rlWidth are filled from the inherited fragmentView.
 */
package com.cysabex.widget.betgpc.klpoker;

import android.app.Activity;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;

import com.cysabex.widget.betgpc.base.BaseLottmatFragment;

import java.util.HashMap;

public abstract class PockerBaseLottematFragment extends BaseLottmatFragment {

	protected int rlHeight;
	protected int rlWidth;
	protected PockerCard pockerCard = new PockerCard();
	protected boolean isHasMeasured = true;
	protected TranslateAnimation[] animationIn;
	protected TranslateAnimation[] animationOut;
	protected PokerGpcCenterUI pockerGpcCenterUI;

	@Override
	public void initDataList() {

	}

	@Override
	public void updateyilou(HashMap<String, String[]> yilou) {

	}

	@Override
	public void clearSels(int type) {

	}

	@Override
	public void getBetPicked() {

	}

	@Override
	public void getRandom() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		pockerGpcCenterUI = (PokerGpcCenterUI) baseUI;
		// Resetting the flag on each attach lets the next measureWH call measure again.
		isHasMeasured = true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean isNeedToUseShake() {
		return false;
	}

	protected abstract void initAnim();

	/**
	 * fragmentView must already be inflated. The listener removes itself at once, and the flag
	 * keeps initAnim to a single call for each attach.
	 */
	public void measureWH() {
		ViewTreeObserver vto1 = fragmentView.getViewTreeObserver();
		vto1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				fragmentView.getViewTreeObserver().removeOnPreDrawListener(this);
				if (isHasMeasured) {
					rlHeight = fragmentView.getMeasuredHeight();
					rlWidth = fragmentView.getMeasuredWidth();
					System.out.println("---rlHeight----->" + rlHeight);
					System.out.println("---rlWidth----->" + rlWidth);
					isHasMeasured = false;
					initAnim();
				}
				return true;
			}
		});
	}
}
