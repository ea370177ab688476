/*
 * Shows a basketball game's per-period scoreboard for an away and a host team, with badges, names,
 * four period scores, an overtime column and a computed total. The setters store the team names,
 * badge URLs, the score bean and the image loader, and updateViews reads all of them. loadViews
 * must run before updateViews, because it binds every view and fills the two score lists that
 * updateViews indexes from 0 to 5. The overtime column is shown only when both teams have an
 * overtime score.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchdata;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.BasketSeperateScoreBean;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchDataSeperateScoreBoard extends ChildViewCollections {

	
	// 数据类
	private BasketSeperateScoreBean dataBean;
	/**
	 * Name and badge URL for each side; an empty or null URL makes updateViews show the default
	 * badge instead.
	 */
	private String strAwayName;
	private String strAwayIconUrl;
	private String strHostName;
	private String strHostIconUrl;
	// 控件
	private TextView tvOTTitle;
	private ImageView ivAwayIcon;
	private TextView tvAwayName;
	private ImageView ivHostIcon;
	private TextView tvHostName;
	
	/**
	 * Each list holds one team's score cells in column order: indexes 0 to 3 are the periods, 4 is
	 * overtime and 5 is the total.
	 */
	private List<TextView> listAwayScore;
	private List<TextView> listHostScore;
	
	/**
	 * May stay null, in which case neither badge is fetched and both show the default drawable.
	 */
	private ImageLoaderUtils imageLoaderUtils;
	public MatchDataSeperateScoreBoard(BaseUI baseUI) {
		super(baseUI);
	}

	public void setDataBean(BasketSeperateScoreBean dataBean) {
		this.dataBean = dataBean;
	}
	
	public void setStrAwayName(String strAwayName) {
		this.strAwayName = strAwayName;
	}

	public void setStrAwayIconUrl(String strAwayIconUrl) {
		this.strAwayIconUrl = strAwayIconUrl;
	}

	public void setStrHostName(String strHostName) {
		this.strHostName = strHostName;
	}

	public void setStrHostIconUrl(String strHostIconUrl) {
		this.strHostIconUrl = strHostIconUrl;
	}

	public void setImageLoaderUtils(ImageLoaderUtils imageLoaderUtils) {
		this.imageLoaderUtils = imageLoaderUtils;
	}

	@Override
	protected void loadViews() {
		tvOTTitle = (TextView) contentView.findViewById(R.id.tvOTTitleSeperateScore);
		
		ivAwayIcon = (ImageView) contentView.findViewById(R.id.ivAwayIconSeperateScore);
		tvAwayName = (TextView) contentView.findViewById(R.id.tvAwayNameSeperateScore);
		
		ivHostIcon = (ImageView) contentView.findViewById(R.id.ivHostIconSeperateScore);
		tvHostName = (TextView) contentView.findViewById(R.id.tvHostNameSeperateScore);
		
		// Built fresh on each call, so calling loadViews again replaces the earlier bindings
		// instead of appending to them.
		listAwayScore = new ArrayList<TextView>();
		listHostScore = new ArrayList<TextView>();
		// The two id arrays are parallel, so index i is the same column for both teams.
		int[] tvAwaySeperateScoreResId = {R.id.tvAwaySeperateScore_1, R.id.tvAwaySeperateScore_2, R.id.tvAwaySeperateScore_3,
				R.id.tvAwaySeperateScore_4, R.id.tvAwaySeperateScore_5, R.id.tvAwaySeperateScore_6};
		int[] tvHostSeperateScoreResId = {R.id.tvHostSeperateScore_1, R.id.tvHostSeperateScore_2, R.id.tvHostSeperateScore_3,
				R.id.tvHostSeperateScore_4, R.id.tvHostSeperateScore_5, R.id.tvHostSeperateScore_6};
		
		TextView tvAway;
		TextView tvHost;
		for (int i = 0 ; i < 6 ; i++) {
			// On any exception it logs and stops, so the lists keep only the cells bound before
			// the failure.
			try {
				tvAway = (TextView) contentView.findViewById(tvAwaySeperateScoreResId[i]);
				tvHost = (TextView) contentView.findViewById(tvHostSeperateScoreResId[i]);
				listAwayScore.add(tvAway);
				listHostScore.add(tvHost);
			} catch (Exception e) {
				DebugLog.logInfo("MatchDataSeperateScoreBoard + 抛出异常");
				break;
			}
		}
	}

	@Override
	public void updateViews() {
		// 设置客场队徽
		if (imageLoaderUtils != null && StringTool.isNotNull(strAwayIconUrl)) {
			// Requests the badge at 28dp square, converted to pixels for this context.
			ImageBean imageBean = new ImageBean(strAwayIconUrl, UiTool.dpToPx(baseUI.context, 28), UiTool.dpToPx(baseUI.context, 28), 0);
			imageLoaderUtils.loadImage(imageBean, ivAwayIcon);
		} else {
			// Also runs when a loader exists but the URL is empty, which replaces any badge left
			// from an earlier update.
			ivAwayIcon.setImageResource(R.drawable.matchcenter_databank_team_default_icon);
		}
		// 设置客场队名
		tvAwayName.setText(strAwayName);
		// 设置主场队徽
		if (imageLoaderUtils != null && StringTool.isNotNull(strHostIconUrl)) {
			ImageBean imageBean = new ImageBean(strHostIconUrl, UiTool.dpToPx(baseUI.context, 28), UiTool.dpToPx(baseUI.context, 28), 0);
			imageLoaderUtils.loadImage(imageBean, ivHostIcon);
		} else {
			ivHostIcon.setImageResource(R.drawable.matchcenter_databank_team_default_icon);
		}
		// 设置主场队名
		tvHostName.setText(strHostName);
		// 计算客队总分
		int totalAwayScore = 0;
		// Empty periods count as 0, and any non-empty value must parse as an integer or parseInt
		// throws. Example: "25", "30", "" and "20" with no overtime give a total of 75. dataBean
		// and its socre must be non-null here.
		totalAwayScore += (StringTool.isNotNull(dataBean.socre.awayScore1) ? Integer.parseInt(dataBean.socre.awayScore1) : 0);
		totalAwayScore += (StringTool.isNotNull(dataBean.socre.awayScore2) ? Integer.parseInt(dataBean.socre.awayScore2) : 0);
		totalAwayScore += (StringTool.isNotNull(dataBean.socre.awayScore3) ? Integer.parseInt(dataBean.socre.awayScore3) : 0);
		totalAwayScore += (StringTool.isNotNull(dataBean.socre.awayScore4) ? Integer.parseInt(dataBean.socre.awayScore4) : 0);
		// The overtime value is added whenever it is present, whether or not the column ends up
		// visible.
		totalAwayScore += (StringTool.isNotNull(dataBean.socre.awayOverTimeScore) ? Integer.parseInt(dataBean.socre.awayOverTimeScore) : 0);
		// 计算主队总分
		int totalHostScore = 0;
		totalHostScore += (StringTool.isNotNull(dataBean.socre.hostScore1) ? Integer.parseInt(dataBean.socre.hostScore1) : 0);
		totalHostScore += (StringTool.isNotNull(dataBean.socre.hostScore2) ? Integer.parseInt(dataBean.socre.hostScore2) : 0);
		totalHostScore += (StringTool.isNotNull(dataBean.socre.hostScore3) ? Integer.parseInt(dataBean.socre.hostScore3) : 0);
		totalHostScore += (StringTool.isNotNull(dataBean.socre.hostScore4) ? Integer.parseInt(dataBean.socre.hostScore4) : 0);
		totalHostScore += (StringTool.isNotNull(dataBean.socre.hostOverTimeScore) ? Integer.parseInt(dataBean.socre.hostOverTimeScore) : 0);
		
		// The raw strings are shown as they arrive, so an empty period stays a blank cell rather
		// than showing 0.
		listAwayScore.get(0).setText(dataBean.socre.awayScore1);
		listAwayScore.get(1).setText(dataBean.socre.awayScore2);
		listAwayScore.get(2).setText(dataBean.socre.awayScore3);
		listAwayScore.get(3).setText(dataBean.socre.awayScore4);
		listAwayScore.get(4).setText(dataBean.socre.awayOverTimeScore);
		// The total cell shows the sum computed above, not a value taken from the bean.
		listAwayScore.get(5).setText(String.valueOf(totalAwayScore));
		
		listHostScore.get(0).setText(dataBean.socre.hostScore1);
		listHostScore.get(1).setText(dataBean.socre.hostScore2);
		listHostScore.get(2).setText(dataBean.socre.hostScore3);
		listHostScore.get(3).setText(dataBean.socre.hostScore4);
		listHostScore.get(4).setText(dataBean.socre.hostOverTimeScore);
		listHostScore.get(5).setText(String.valueOf(totalHostScore));
		
		// 两队都有加时比分时显示加时数据，否则不显示
		if (StringTool.isNull(dataBean.socre.awayOverTimeScore) || StringTool.isNull(dataBean.socre.hostOverTimeScore)) {
			tvOTTitle.setVisibility(View.GONE);
			listAwayScore.get(4).setVisibility(View.GONE);
			listHostScore.get(4).setVisibility(View.GONE);
		} else {
			// Visibility is set in both branches so that a view reused for a new game does not
			// keep the previous game's state.
			tvOTTitle.setVisibility(View.VISIBLE);
			listAwayScore.get(4).setVisibility(View.VISIBLE);
			listHostScore.get(4).setVisibility(View.VISIBLE);
		}
	}
}
