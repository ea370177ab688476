/*
 * Runs the number picker for the sum play. Sixteen ball views stand for sums 3 to 18, so a sum's
 * index is its value minus 3. Four shortcut buttons select whole index ranges, and at most one of
 * them stays on; picking a single ball turns every shortcut off. getBetPicked restores a saved
 * space-separated selection once the layout is drawn, and getRandom picks one sum by clicking its
 * ball. Selections go through setSelectValue and countZhuShu.
 */
package com.cysabex.widget.betgpc.k3;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.cysabex.widget.bet.R;
import com.velteren.common.util.StringTool;

public class K3HzUI extends K3BaseLottmatFragment {
	protected View[] ksBalls;
	/**
	 * Holds one on/off flag for each shortcut button, in the order of ksBallIds.
	 */
	protected boolean[] ksSels = null;

	@Override
	public void getBetPicked() {
		// 没有待回显的号码时，清除选择的号码
		if (centerUI == null || centerUI.szcBetItemBean == null) {
			// With no saved bet to show, any old selection is cleared.
			clearAllData();
		} else {
			final String selBall = centerUI.szcBetItemBean.showContent;
			if (!StringTool.isNotNull(selBall)) {
				clearAllData();
			} else {
				final LinearLayout subBody = (LinearLayout) fragmentView
						.findViewById(R.id.subBody);
				// The restore waits for a global layout pass so the ball views exist and are laid
				// out. The listener removes itself after one run.
				subBody.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@Override
							public void onGlobalLayout() {
								try {
									if (StringTool.isNotNull(selBall)) {
										// 以空格分隔的和值
										String[] sels = selBall.split(" ");
										int length = sels.length;
										int tmp;
										for (int i = 0; i < length; i++) {
											// For example, "11" maps to index 8. A non-numeric or
											// out-of-range value throws into the empty catch, so
											// the remaining values are not restored.
											tmp = Integer.parseInt(sels[i]) - 3;
											setSelectValue(
													String.valueOf(sels[i]),
													ballViews[tmp],
													yilouBgViews[tmp]);
										}
										countZhuShu();
									}
								} catch (Exception e) {

								}
								// Emptying showContent stops the same selection from being
								// restored on a later getBetPicked.
								subBody.getViewTreeObserver()
										.removeGlobalOnLayoutListener(this);
								// 用完需要置空
								centerUI.szcBetItemBean.showContent = "";
							}
						});

			}
		}
	}

	@Override
	public void getRandom() {
		clearAllData();
		// The first value is read as a sum, and its ball's parent is clicked so the pick takes the
		// same path as a tap. A bad value is ignored by the catch.
		String[] sels = ranGen.randomNumInInterval(3, 18, 1, true, "0");
		try {
			((View) ballViews[Integer.parseInt(sels[0]) - 3].getParent())
					.performClick();
		} catch (Exception e) {
		}
	}

	@Override
	protected void initViews() {
		centerUI.setIsYao(true);
		fragmentView = inflater.inflate(R.layout.betgpc_k3_hz, null);
		ksSels = new boolean[4];
		// All three id arrays list sums 3 to 18 in order, so index i means sum i+3. They must keep
		// the same length and order.
		yilouIds = new int[] { R.id.k3hz_yl3, R.id.k3hz_yl4, R.id.k3hz_yl5,
				R.id.k3hz_yl6, R.id.k3hz_yl7, R.id.k3hz_yl8, R.id.k3hz_yl9,
				R.id.k3hz_yl10, R.id.k3hz_yl11, R.id.k3hz_yl12,
				R.id.k3hz_yl13, R.id.k3hz_yl14, R.id.k3hz_yl15,
				R.id.k3hz_yl16, R.id.k3hz_yl17, R.id.k3hz_yl18, };
		yilouBgIds = new int[] { R.id.k3hz_ylbg3, R.id.k3hz_ylbg4,
				R.id.k3hz_ylbg5, R.id.k3hz_ylbg6, R.id.k3hz_ylbg7,
				R.id.k3hz_ylbg8, R.id.k3hz_ylbg9, R.id.k3hz_ylbg10,
				R.id.k3hz_ylbg11, R.id.k3hz_ylbg12, R.id.k3hz_ylbg13,
				R.id.k3hz_ylbg14, R.id.k3hz_ylbg15, R.id.k3hz_ylbg16,
				R.id.k3hz_ylbg17, R.id.k3hz_ylbg18, };
		ballIds = new int[] { R.id.k3hz_num3, R.id.k3hz_num4, R.id.k3hz_num5,
				R.id.k3hz_num6, R.id.k3hz_num7, R.id.k3hz_num8,
				R.id.k3hz_num9, R.id.k3hz_num10, R.id.k3hz_num11,
				R.id.k3hz_num12, R.id.k3hz_num13, R.id.k3hz_num14,
				R.id.k3hz_num15, R.id.k3hz_num16, R.id.k3hz_num17,
				R.id.k3hz_num18 };
		yilouBgViews = new View[yilouBgIds.length];
		setViewArray(yilouBgIds, yilouBgViews);
		ballViews = new View[ballIds.length];
		setViewArray(ballIds, ballViews);

		int[] ksBallIds = new int[] { R.id.k3hz_numda, R.id.k3hz_numzhon,
				R.id.k3hz_numxiao, R.id.k3hz_numquan };
		ksBalls = new View[ksBallIds.length];
		setViewArray(ksBallIds, ksBalls);
		int len = ballIds.length;
		// Each row is a half-open index range [start, end). The rows cover indexes 10 to 15 (sums
		// 13 to 18), 6 to 9 (sums 9 to 12), 0 to 5 (sums 3 to 8), and all sixteen.
		final int[][] ksBallSize = new int[][] { { 10, len }, { 6, 10 },
				{ 0, 6 }, { 0, len } };
		for (int i = 0; i < len; i++) {
			final int j = i;
			((View) ballViews[i].getParent())
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// setSelectValue toggles sum j+3; the shortcut loop below relies on
							// this toggling.
							setSelectValue(String.valueOf(j + 3), ballViews[j],
									yilouBgViews[j]);
							// A manual pick breaks any range, so all shortcuts are turned off.
							changeKsBalls(-1);
							countZhuShu();
						}
					});
		}

		for (int i = 0; i < 4; i++) {
			final int j = i;
			ksSels[i] = false;
			ksBalls[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ksSels[j] = !ksSels[j];
					changeItemColors(ksBalls[j], null, ksSels[j] ? 1 : 0,
							centerUI);
					// 更新号码
					if (ksSels[j]) {
						selectBall.clear();
						changeAllColors(ballViews, yilouBgViews, centerUI);
						changeKsBalls(j);
					}
					String value;
					for (int k = ksBallSize[j][0]; k < ksBallSize[j][1];

					k++) {
						value = "" + (k + 3);
						if (ksSels[j]) {
							// The contains checks stop the toggle from undoing balls that are
							// already in the wanted state.
							if (!selectBall.contains(value)) {
								setSelectValue(value, ballViews[k],
										yilouBgViews[k]);
							}
						} else if (selectBall.contains(value)) {
							setSelectValue(value, ballViews[k], yilouBgViews[k]);
						}
					}
					countZhuShu();
				}
			});
		}
	}

	/**
	 * An index of -1 matches no button, so all of them are turned off. Only buttons that are
	 * currently on get recolored.
	 */
	private void changeKsBalls(int index) {
		for (int i = 0; i < 4; i++) {
			if (i != index) {
				if (ksSels[i]) {
					ksSels[i] = false;
					changeItemColors(ksBalls[i], null, 0, centerUI);
				}
			}
		}
	}

	@Override
	public void clearAllData() {
		// The shortcut flags are reset too, since the base clear does not know of them.
		super.clearAllData();
		changeKsBalls(-1);
	}
}
