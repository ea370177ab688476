/*
 * Renders a feed card for a post that carries a match prediction. initViews inflates the card,
 * finds the two team-logo slots, lets the base class find its shared views and then attaches the
 * card to this container. setContent stores the bean and fills the text before the images. Both
 * the prediction text and the logos come from findContent.view, and styleType selects the branch:
 * style 4 can show a draw, while style 5 shows only a home or an away win. Any other style type
 * leaves the prediction and logo views as the base methods set them.
 */
package com.cysabex.widget.find.ui.control.content;

import android.graphics.Color;
import android.widget.ImageView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.content.FindContentBean;
import com.cysabex.widget.find.tool.FindTool;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;

/**
 * 含有观点预测的帖子
 */
public class GuandianContentView extends BaseContentView {
	
	/**
	 * ivImg1 and ivImg2 are the home and away logo slots. setAllImgSrc fills them, and its
	 * default-image branches skip a slot that was not found in the layout.
	 */
	protected ImageView ivImg1;
	protected ImageView ivImg2;

	public GuandianContentView(BaseUI baseUI) {
		super(baseUI);
	}

	@Override
	protected void initViews() {
		// The card is inflated without a parent, and addView then attaches it to this container
		// using layoutParams once all views have been found.
		layoutRoot = inflater.inflate(R.layout.find_homepage_item_guandian, null);
		ivImg1 = (ImageView) layoutRoot.findViewById(R.id.ivImg1);
		ivImg2 = (ImageView) layoutRoot.findViewById(R.id.ivImg2);

		initBaseViews();
		initTieziViews();

		addView(layoutRoot, layoutParams);
	}
	
	@Override
	public void setContent(FindContentBean findContentParam) {
		// A null bean is ignored, so the card keeps whatever it showed before.
		if (findContentParam != null) {
			this.findContent = findContentParam;
			setViewValues();
			setAllImgSrc();
		}
	}

	@Override
	protected void setViewValues() {
		super.setViewValues();
		tvFabiao.setText("发表了观点: ");
		if (findContent.view != null) {
			// 设置文字与图片显示
			String time = findContent.view.matchDateTime;
			// Only a value longer than ten characters is trimmed, to characters 5 through 9. For
			// example, "yyyy-MM-dd HH:mm" becomes "MM-dd". Shorter values are shown whole, and
			// null shows as empty.
			if (time != null && time.length() > 10) {
				time = time.substring(5, 10);
			}
			tvTitle.setText(StringTool.getDefultNotNullStr(findContent.view.leagueName, "") + "  "
					+ StringTool.getDefultNotNullStr(time, ""));
			// The team-name colour is reset on every call, and only tvBarEnd's colour changes with
			// the outcome.
			tvBar.setTextColor(getResources().getColor(R.color.find_tiezi_detail_black));
			// 设置预测观点
			if (4 == findContent.styleType) {
				// fcst 3 means a home win and shows the home team, 1 means a draw and shows no
				// team, and 0 means an away win and shows the away team. Each outcome has its own
				// colour. Any other value leaves both bars as the base method set them.
				if (findContent.view.fcst == 3) {
					// 主胜
					tvBar.setText(findContent.view.hostTeamName);
					tvBarEnd.setText("  主胜");
					tvBarEnd.setTextColor(Color.parseColor("#ff5777"));
				} else if (findContent.view.fcst == 1) {
					// 平
					tvBar.setText("");
					tvBarEnd.setText("  平局");
					tvBarEnd.setTextColor(Color.parseColor("#58c48d"));
				} else if (findContent.view.fcst == 0) {
					// 客胜
					tvBar.setText(findContent.view.awayTeamName);
					tvBarEnd.setText("  客胜");
					tvBarEnd.setTextColor(Color.parseColor("#5eb5e4"));
				}
			} else if (5 == findContent.styleType) {
				// Style 5 has no draw branch, so fcst 1 leaves the bars unchanged.
				if (findContent.view.fcst == 3) {
					// 主胜
					tvBar.setText(findContent.view.hostTeamName);
					tvBarEnd.setText("  主胜");
					tvBarEnd.setTextColor(Color.parseColor("#ff5777"));
				} else if (findContent.view.fcst == 0) {
					// 客胜
					tvBar.setText(findContent.view.awayTeamName);
					tvBarEnd.setText("  客胜");
					tvBarEnd.setTextColor(Color.parseColor("#5eb5e4"));
				}
			}
		}
	}

	@Override
	protected void setAllImgSrc() {
		super.setAllImgSrc();
		// When there is no view object, only the base images are set. Otherwise each slot loads
		// its logo URL at the team image size, with the default team bitmap as the placeholder.
		// When the URL is empty, the slot gets the default bitmap directly.
		if (findContent.view != null) {
			if (4 == findContent.styleType) {
				if (StringTool.isNotNull(findContent.view.hostTeamLogo)) {
					setImgViewSrc(ivImg1, FindTool.S_img_height_team, FindTool.S_img_height_team,
							findContent.view.hostTeamLogo, FindTool.S_defaultTeamBitmap);
				} else {
					if (ivImg1 != null) {
						ivImg1.setImageDrawable(FindTool.S_defaultTeamBitmap);
					}
				}
				if (StringTool.isNotNull(findContent.view.awayTeamLogo)) {
					setImgViewSrc(ivImg2, FindTool.S_img_height_team, FindTool.S_img_height_team,
							findContent.view.awayTeamLogo, FindTool.S_defaultTeamBitmap);
				} else {
					if (ivImg2 != null) {
						ivImg2.setImageDrawable(FindTool.S_defaultTeamBitmap);
					}
				}
			} else if (5 == findContent.styleType) {
				if (StringTool.isNotNull(findContent.view.hostTeamLogo)) {
					setImgViewSrc(ivImg1, FindTool.S_img_height_team, FindTool.S_img_height_team,
							findContent.view.awayTeamLogo, FindTool.S_defaultTeamBitmap);
				} else {
					if (ivImg1 != null) {
						ivImg1.setImageDrawable(FindTool.S_defaultTeamBitmap);
					}
				}
				if (StringTool.isNotNull(findContent.view.awayTeamLogo)) {
					setImgViewSrc(ivImg2, FindTool.S_img_height_team, FindTool.S_img_height_team,
							findContent.view.hostTeamLogo, FindTool.S_defaultTeamBitmap);
				} else {
					if (ivImg2 != null) {
						ivImg2.setImageDrawable(FindTool.S_defaultTeamBitmap);
					}
				}
			}
			
		}
	}

}
