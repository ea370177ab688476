/*
 * Shows a match's result-tendency text and two progress gauges, one for the host and one for the
 * guest, from a JSON object held in ResultPropertyData. setResultPropertyData caches the holder's
 * jsonObj in mfObj. updateViews then reads the reason, home_fav, away_fav and the two result
 * labels from mfObj. Tapping the text or the more button calls MatchUtil.toMatchAnalysis for the
 * current match.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchdata;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.view.FanSeekBarNormal;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.matchcenter.domain.MatchItem;

import org.json.JSONObject;

public class MatchDataResultProperty extends ChildViewCollections {
	private MatchItem matchItem;
	private ResultPropertyData resultPropertyData;
	/**
	 * Captured once in setResultPropertyData. If the holder's jsonObj is replaced later without
	 * calling the setter again, this still points at the old object.
	 */
	private JSONObject mfObj;

	private View btnToCubic, rpContainer, divider;
	private TextView tvRPContent, tvHostResult, tvGuestResult;
	private FanSeekBarNormal fsbGuest, fsbHost;

	public MatchDataResultProperty(BaseUI baseUI) {
		super(baseUI);
	}

	public void setMatchItem(MatchItem matchItem) {
		this.matchItem = matchItem;
	}

	public void setResultPropertyData(ResultPropertyData resultPropertyData) {
		this.resultPropertyData = resultPropertyData;
		if (this.resultPropertyData != null) {
			mfObj = this.resultPropertyData.jsonObj;
		}
	}

	protected void loadViews() {
		// The container and divider are found by position, as the second and third children of
		// contentView, so reordering the layout changes which views get toggled.
		rpContainer = ((ViewGroup) contentView).getChildAt(1);
		divider = ((ViewGroup) contentView).getChildAt(2);
		btnToCubic = contentView.findViewById(R.id.tv_more_cubic);
		tvRPContent = (TextView) contentView.findViewById(R.id.tv_mf_content);
		fsbHost = (FanSeekBarNormal) contentView.findViewById(R.id.fsb_host);
		tvHostResult = (TextView) contentView
				.findViewById(R.id.tv_host_result);
		fsbGuest = (FanSeekBarNormal) contentView.findViewById(R.id.fsb_guest);
		tvGuestResult = (TextView) contentView
				.findViewById(R.id.tv_guest_result);

		btnToCubic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MatchUtil.toMatchAnalysis(baseUI, matchItem, true);
			}
		});
	}

	public void updateViews() {
		if (defaultShowFlag && resultPropertyData != null
				&& resultPropertyData.hasData) {
			btnToCubic.setVisibility(View.VISIBLE);
			if (resultPropertyData.isUpdated) {
				// tvRPContent also serves as the no-data message, which sets centre gravity and
				// 16dip text. The data path resets left gravity and 12dip on every render so the
				// view recovers after a no-data pass.
				tvRPContent.setGravity(Gravity.LEFT);
				tvRPContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				String reason = mfObj.optString("reason");
				// The placeholder text is used when StringTool.isNotNull rejects the reason;
				// otherwise ">>" is appended to it.
				if (StringTool.isNotNull(reason)) {
					reason += ">>";
				} else {
					reason = "暂无内容";
				}
				tvRPContent.setText(reason);
				tvRPContent.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MatchUtil
								.toMatchAnalysis(baseUI, matchItem, true);
					}
				});
				rpContainer.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
				fsbHost.setProgressColor(0xFFFF2D55);
				fsbHost.setEmptyProgressColor(0xFFFFFFFF);
				fsbHost.setTextColor(0xFFFF2D55);
				fsbHost.setTextSize(UiTool.dpToPx(baseUI.context, 17));
				// Gauge progress is the integer parsed from the home_fav string here and from
				// away_fav for the guest. Both gauges use the same 17dp text size, converted to
				// pixels.
				fsbHost.setProgress(MathTool.parseIntSafely(mfObj
						.optString("home_fav")));
				tvHostResult.setText(StringTool.getDefultNotNullStr(
						mfObj.optString("home_team_result"), ""));
				fsbGuest.setProgress(MathTool.parseIntSafely(mfObj
						.optString("away_fav")));
				fsbGuest.setTextSize(UiTool.dpToPx(baseUI.context, 17));
				fsbGuest.setProgressColor(0xFF59C58E);
				fsbGuest.setEmptyProgressColor(0xFFFFFFFF);
				fsbGuest.setTextColor(0xFF59C58E);
				tvGuestResult.setText(StringTool.getDefultNotNullStr(
						mfObj.optString("away_team_result"), ""));
				resultPropertyData.isUpdated = false;
			}
		} else {
			// With defaultShowFlag set, the section stays visible with the gauges hidden and the
			// text showing a no-data message; otherwise the whole section is hidden. isUpdated is
			// left untouched, so data that arrives later is still rendered.
			btnToCubic.setVisibility(View.GONE);
			if (defaultShowFlag) {
				rpContainer.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
				tvRPContent.setGravity(Gravity.CENTER);
				tvRPContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				tvRPContent.setText("暂无数据");
			} else {
				contentView.setVisibility(View.GONE);
			}
		}
	}

	public static class ResultPropertyData {
		public boolean isUpdated;
		public boolean hasData;
		public JSONObject jsonObj;

		public ResultPropertyData() {

		}
	}
}
