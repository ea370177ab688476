/*
 * Draws one row per GuessMatchListItemBean in a grouped match list: an optional section header, a
 * focus toggle, team names and logos, and a center block with score, status and guess count. Rows
 * read the list, context, fragment and section indexer held by GuessBaseScoreAdapter.
 * setSectionIndexer must run before rows are drawn, or the header step throws and is only logged.
 * A status table built in the constructor turns matchStatus into the label shown in the center
 * block.
 */
package com.cysabex.widget.guesslive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.guesslive.bean.GuessMatchListItemBean;
import com.cysabex.widget.guesslive.ui.GuessLiveUI;
import com.cysabex.widget.guesslive.ui.GuessScoreFragment;
import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.scorelive.R;
import com.cysabex.widget.scorelive.utils.FocusUtil;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DateTimeTool;
import com.velteren.common.util.StringTool;

import java.util.HashMap;
import java.util.List;

public class GuessBallScoreAdapter extends GuessBaseScoreAdapter {

	/**
	 * Keys are matchStatus values written as strings, because lookups below use
	 * String.valueOf(bean.matchStatus). A code with no entry yields null, which string
	 * concatenation prints as "null".
	 */
	private HashMap<String, String> matchtype = new HashMap<String, String>();

	private GuessLiveUI guessLiveUI;

	public GuessBallScoreAdapter(GuessScoreFragment guessScoreFragment , GuessLiveUI guessLiveUI , List<GuessMatchListItemBean> list, Context context) {
		super(guessScoreFragment, guessLiveUI, list, context);
		this.guessLiveUI = guessLiveUI;

		matchtype.put("0", "未开赛");
		// Codes 1 and 3 map to an empty label, so in-play rows with these codes show only the
		// minute count, for example "67′".
		matchtype.put("1", "");
		matchtype.put("2", "中场");
		matchtype.put("3", "");
		matchtype.put("4", "加时");

		matchtype.put("50", "未开赛");
		matchtype.put("51", "第一节");
		matchtype.put("52", "第二节");
		matchtype.put("53", "第三节");
		matchtype.put("54", "第四节");
		matchtype.put("55", "中场");

		matchtype.put("-1", "完场");
		matchtype.put("-2", "待定");
		matchtype.put("-3", "中断");
		matchtype.put("-4", "取消");
		matchtype.put("-5", "推迟");

		matchtype.put("-50", "完场");
		matchtype.put("-51", "取消");
		matchtype.put("-52", "推迟");
		matchtype.put("-53", "中断");
		matchtype.put("-54", "待定");
		matchtype.put("-55", "夭折");

		matchtype.put("61", "加时");
		matchtype.put("62", "加时");
		matchtype.put("63", "加时");
		matchtype.put("64", "加时");
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		AdapterHolder holder;

		if (convertView == null) {
			// Inflating with a null parent drops the layout parameters of the XML root, so the row
			// takes the list's default sizing.
			convertView = LayoutInflater.from(context).inflate(R.layout.score_live_list_item_guessboll, null);
			holder = new AdapterHolder();
			holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
			holder.score_collection_btn = (ImageView) convertView.findViewById(R.id.score_focus_btn);
			holder.ivHomeTeam = (ImageView) convertView.findViewById(R.id.ivHomeTeam);
			holder.ivGuestTeam = (ImageView) convertView.findViewById(R.id.ivGuestTeam);
			holder.score_team_name_left = (TextView) convertView.findViewById(R.id.score_team_name_away);
			holder.score_team_name_right = (TextView) convertView.findViewById(R.id.score_team_name_host);
			holder.guess_center_up_tx = (TextView) convertView.findViewById(R.id.guess_center_up_tx);
			holder.guess_center_center_tx = (TextView) convertView.findViewById(R.id.guess_center_center_tx);
			holder.guess_center_down_tx = (TextView) convertView.findViewById(R.id.guess_center_down_tx);
			convertView.setTag(holder);

		} else {
			// A recycled row brings back its cached holder, so every field set below must be set
			// again or it keeps the previous match's value.
			holder = (AdapterHolder) convertView.getTag();
		}

		final GuessMatchListItemBean bean = list.get(position);
		try {
			// The header shows only on the first row of a section, and howMach counts the rows up
			// to the start of the next section. For example, a section starting at 5 with the next
			// one at 9 gives "4场比赛".
			final int section = guesssectionIndexer.getSectionForPosition(position);
			if (position == guesssectionIndexer.getPositionForSection(section)) {

				int nextSectionPosition = guesssectionIndexer.getPositionForSection(section + 1);
				int howMach = nextSectionPosition - position;

				holder.tvLetter.setVisibility(View.VISIBLE);
				// A bean with a topChannel gets the focus-match header. Otherwise the header shows
				// the part of matchTime before the first space, followed by the weekday name.
				if (StringTool.isNotNull(bean.topChannel)) {
					holder.tvLetter.setText("焦点赛事" + "   " + howMach + "场比赛");
				} else {
					holder.tvLetter.setText(bean.getMatchTime().split(" ")[0] + " " + DateTimeTool.getWeekDayChineseStr("星期", bean.getlongMatchTime()) + "   " + howMach
							+ "场比赛");
				}
			} else {
				holder.tvLetter.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// The icon reflects the bean's current focus state, and any exception here is
			// swallowed so the rest of the row still renders.
			final boolean foucs = bean.isfouce();
			holder.score_collection_btn.setImageResource(foucs ? R.drawable.score_live_focus_down : R.drawable.score_live_focus_up);
		} catch (Exception e) {
		}
		((FrameLayout) holder.score_collection_btn.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Users who are not logged in are sent to the login screen by uikey. Otherwise
				// FocusUtil toggles focus for this bean and updates the same button image.
				if (AppData.userData == null) {
					ActivityTool.toHostNativeByUikey(context, "uikey_user_login");
				} else {
					FocusUtil focusUtil = new FocusUtil(bean, holder.score_collection_btn, guessScoreFragment, null);
					focusUtil.startFocusguess();
				}
			}

		});
		// 开始设置球队名字和icon

		String type = bean.raceType;
		// Race type "0" puts the home team on the left with a "(主)" marker. Type "1" mirrors this,
		// putting the guest on the left and the home team on the right, so ivHomeTeam receives the
		// guest logo.
		if (type.equals("0")) {

			holder.score_team_name_left.setText(bean.homeTeam + "(主)");
			holder.score_team_name_right.setText(bean.guestTeam);

			GuessLiveUtils.loadTeamLogo(guessLiveUI, bean.homeTeamLogo, holder.ivHomeTeam, context);
			GuessLiveUtils.loadTeamLogo(guessLiveUI, bean.guestTeamLogo, holder.ivGuestTeam, context);
		} else if (type.equals("1")) {
			holder.score_team_name_left.setText(bean.guestTeam);
			holder.score_team_name_right.setText(bean.homeTeam + "(主)");

			GuessLiveUtils.loadTeamLogo(guessLiveUI, bean.guestTeamLogo, holder.ivHomeTeam, context);
			GuessLiveUtils.loadTeamLogo(guessLiveUI, bean.homeTeamLogo, holder.ivGuestTeam, context);
		}

		// 根据赛事状态显示不同的内容
		int Zhuangtai = bean.matchStatus;

		try {
			holder.guess_center_down_tx.setText(bean.guessNum + "人竞猜");
		} catch (Exception e) {
		}

		// matchStatus picks both the text and the color of the center block. Not-started rows show
		// a clock and the kickoff time, while other rows show wholescore above a status label.
		switch (Zhuangtai) {
		case 0:
		case 50:// 未开赛
			holder.guess_center_up_tx.setBackgroundResource(R.drawable.guess_live_mini_clock);
			holder.guess_center_up_tx.setText("");
			// The kickoff time is the part of matchTime after the first space, so "<date> 19:30"
			// shows "19:30".
			holder.guess_center_center_tx.setText(bean.getMatchTime().split(" ")[1]);
			holder.guess_center_center_tx.setTextColor(Color.BLACK);
			break;
		case 1:
		case 3:
		case 4:
		case 51:
		case 52:
		case 53:
		case 54:
		case 61:
		case 62:
		case 63:
		case 64:
			// In-play codes show the score in green on white.
			holder.guess_center_up_tx.setText(bean.wholescore);
			holder.guess_center_up_tx.setTextColor(0xFF28BE0F);
			holder.guess_center_up_tx.setBackgroundColor(0xFFFFFFFF);
			if (type.equals("0")) {//不是篮球赛事
				// For type "0" the label is followed by startedMinutes and a prime mark, so status
				// 1 at minute 67 reads "67′". Type "1" puts two spaces between the label and the
				// value instead, so status 52 reads "第二节  " followed by startedMinutes.
				holder.guess_center_center_tx.setText(matchtype.get(String.valueOf(bean.matchStatus)) + bean.startedMinutes + "′");
			} else {
				holder.guess_center_center_tx.setText(matchtype.get(String.valueOf(bean.matchStatus)) + "  " + bean.startedMinutes);
			}

			holder.guess_center_center_tx.setTextColor(0xFF28BE0F);
			break;
		// Finished codes -1 and -50 use blue for both the score and the label.
		case -1:
		case -50:
			holder.guess_center_up_tx.setText(bean.wholescore);
			holder.guess_center_up_tx.setTextColor(Color.BLUE);
			holder.guess_center_up_tx.setBackgroundColor(0xFFFFFFFF);
			holder.guess_center_center_tx.setText(matchtype.get(String.valueOf(bean.matchStatus)));
			holder.guess_center_center_tx.setTextColor(Color.BLUE);
			break;
		case 2:
		case 55:// 篮球 中场
			holder.guess_center_up_tx.setText(bean.wholescore);
			holder.guess_center_up_tx.setTextColor(0xFF28BE0F);
			holder.guess_center_up_tx.setBackgroundColor(0xFFFFFFFF);

			// Half-time codes show only the label, with no minute count.
			holder.guess_center_center_tx.setText(matchtype.get(String.valueOf(bean.matchStatus)));

			holder.guess_center_center_tx.setTextColor(0xFF28BE0F);
			break;
		// -2 待定 -3中断 -4 取消 -5 推迟
		case -2:
		case -3:
		case -4:
		case -5:
		case -51:
		case -52:
		case -53:
		case -54:
		case -55:
			// Pending, interrupted, cancelled, postponed and abandoned codes reuse the in-play
			// colors but show the plain label.
			holder.guess_center_up_tx.setText(bean.wholescore);
			holder.guess_center_up_tx.setTextColor(0xFF28BE0F);
			holder.guess_center_up_tx.setBackgroundColor(0xFFFFFFFF);
			holder.guess_center_center_tx.setText(matchtype.get(String.valueOf(bean.matchStatus)));
			holder.guess_center_center_tx.setTextColor(0xFF28BE0F);
			break;
		// Any other status leaves the center text and colors as they were on the reused view.
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Holds the views of one match row, built once per inflated view and kept in its tag.
	 */
	private static class AdapterHolder {

		ImageView ivHomeTeam;
		ImageView ivGuestTeam;
		TextView score_team_name_left;
		TextView score_team_name_right;

		// 中间的文字
		public TextView guess_center_up_tx;
		public TextView guess_center_center_tx;
		public TextView guess_center_down_tx;

		TextView tvLetter;
		ImageView score_collection_btn;

	}

}
