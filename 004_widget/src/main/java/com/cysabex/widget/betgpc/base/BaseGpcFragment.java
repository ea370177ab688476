/*
 * Base fragment for play screens hosted inside BaseGpcCenterUI. On attach it caches the host
 * activity and the host's current bet-info bean. setSubView puts a child fragment into the subBody
 * container and registers it as the host's lottmatServer, so the host's bottom-bar buttons act on
 * it. It also offers screen-size and dp conversion helpers.
 */
package com.cysabex.widget.betgpc.base;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;
import com.velteren.common.ui.BaseFragment;


public abstract class BaseGpcFragment extends BaseFragment {
	protected LayoutInflater inflater;
	protected int subViewRID = R.id.subBody;
	protected View fragmentView;
	protected BaseGpcCenterUI centerUI;
	protected GpcBetInfoBean gpcBetInfoBean;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		centerUI = (BaseGpcCenterUI) baseUI;
		gpcBetInfoBean = centerUI.gpcBetInfoBean;
		inflater = LayoutInflater.from(activity);
	}

	protected void setSubView(BaseLottmatFragment baseGpcFragment) {
		if (baseGpcFragment != null) {
			// Re-reads the bean because the host may have switched play type since onAttach.
			gpcBetInfoBean = centerUI.gpcBetInfoBean;
			centerUI.lottmatServer = baseGpcFragment;
			replaceChildFragment(subViewRID, baseGpcFragment, "", false);
		}
	}

	protected int[] getScrParams() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Order is width, height, density dpi.
		int params[] = { dm.widthPixels, dm.heightPixels, dm.densityDpi };
		return params;
	}

	/**
	 * Truncates the result to an int and returns 0 if the conversion throws.
	 */
	protected int dpToPx(int dp) {
		int px = 0;
		try {
			px = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					dp,
					centerUI.getResources()
							.getDisplayMetrics());
		} catch (Exception e) {
		}
		return px;
	}

}
