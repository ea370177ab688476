/*
 * Screen for posting a new opinion on a match, or relaying an existing message, with a pick of one
 * of three match outcomes. onCreate reads the arguments: a positive msgId switches to relay mode
 * and rebuilds the match from argument keys, and a logged-in user's status is requested.
 * onCreateView wires the outcome radio group, the text box and the send button, which calls
 * relayOpinion or sendOpinion depending on the mode. Both server replies come back through
 * onDataLoaded, keyed by the request codes, and either close the screen for a blocked member or
 * report the send result.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.MemberStatusBean;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.Ro;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.matchcenter.domain.MatchItem;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSONObject;

/**
 * 发表观点
 */
public class PublishOpinionFragment extends MatchAcceptFragment {

	/**
	 * Argument key for the relayed message id; the caller may store it as a long or an int, which
	 * is why onCreate reads it both ways.
	 */
	public static final String EXTRA_MSG_ID = "msgId";
	public static final String EXTRA_MSG_CONTENT = "msgContent";
	/**
	 * 获取用户状态
	 */
	private static final int RESULT_GET_STATUS = 13;
	/**
	 * 发送、转发观点
	 */
	private static final int RESULT_SEND_OPINION = 12;
	/**
	 * Minimum gap in milliseconds between two new posts from this fragment instance; the toast
	 * shows it as 10000 / 1000 = 10 seconds.
	 */
	private static final int TIME_INTERVAL = 10000;
	/**
	 * Time of the last new-post attempt; starting at 0 lets the first attempt through. Relays
	 * never read or set it.
	 */
	private long lastPublishTime = 0L;
	/**
	 * 转发观点
	 */
	private boolean isRelay = false;
	/**
	 * 转发的消息Id
	 */
	private long msgId;
	private String msgContent;

	private Button btn_back;
	/**
	 * 标题，发表观点|推荐观点
	 */
	private TextView tv_title;
	private TextView tv_match_name;
	private RadioGroup rg_result;
	private RadioButton rb_sheng;
	private RadioButton rb_ping;
	private RadioButton rb_fu;
	private EditText et_content;
	private Button btn_right;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The status request runs only for logged-in users, and its reply may close the screen in
		// onDataLoaded.
		if (UserTool.isLogin()) {
			// 获取用户状态
			getMatchCenterServer().getMemberStatus(
					AppData.userData.getMemberId(), RESULT_GET_STATUS);
		}

		Bundle getData = getArguments();
		// Bundle.getLong and getInt return the default when the stored value has the other type,
		// so taking the larger of both reads whichever type the caller used; if the key is absent,
		// msgId stays -1 and relay mode is off.
		msgId = Math.max(getData.getLong(EXTRA_MSG_ID, -1),
				getData.getInt(EXTRA_MSG_ID, -1));
		isRelay = msgId > 0;

		if (isRelay) {// 转发观点时
			// In relay mode the match comes only from the arguments; the id reads have no default,
			// so a missing key gives 0.
			matchItem = new MatchItem();
			matchItem.matchName = getData.getString("leagueName");
			matchItem.matchTime = getData.getString("matchDateTime");
			matchItem.betId = Math.max(
					getData.getLong("matchId"),
					getData.getInt("matchId"));

			matchItem.hostTeamId = Math.max(
					getData.getLong("hostTeamId"),
					getData.getInt("hostTeamId"));
			matchItem.hostTeamName = getData
					.getString("hostTeamName");
			matchItem.hostImgUrl = getData
					.getString("hostTeamLogo");

			matchItem.guestTeamId = Math.max(
					getData.getLong("awayTeamId"),
					getData.getInt("awayTeamId"));
			matchItem.guestTeamName = getData
					.getString("awayTeamName");
			matchItem.guestImgUrl = getData
					.getString("awayTeamLogo");

			msgContent = getData.getString(EXTRA_MSG_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.matchcenter_opinion_publish,
				null);
		btn_back = (Button) layout.findViewById(R.id.btn_back);
		tv_title = (TextView) layout.findViewById(R.id.tv_title);
		tv_match_name = (TextView) layout.findViewById(R.id.tv_match_name);
		rg_result = (RadioGroup) layout.findViewById(R.id.rg_result);
		rb_sheng = (RadioButton) layout.findViewById(R.id.rb_sheng);
		rb_ping = (RadioButton) layout.findViewById(R.id.rb_ping);
		rb_fu = (RadioButton) layout.findViewById(R.id.rb_fu);
		et_content = (EditText) layout.findViewById(R.id.et_content);
		btn_right = (Button) layout.findViewById(R.id.btn_right);

		if (isRelay) {// 转发观点
			tv_title.setText("推荐观点");
		} else {// 发表观点
			tv_title.setText("发表观点");
		}

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				baseUI.finish();
			}
		});

		// Without a match, the header text and the outcome tabs are left untouched.
		if (matchItem != null) {
			String date = StringTool.getDefultNotNullStr(matchItem.matchTime,
					"");
			if (StringTool.isNotNull(date))
				try {
					// Keeps characters 5 through 9 of the time string; a string shorter than 10
					// characters throws here, and the catch keeps it whole.
					date = date.substring(5, 10);
				} catch (Exception e) {
				}
			tv_match_name.setText(String.format("%s %s", date,
					matchItem.matchName));

			// 默认选中主胜
			rb_sheng.setChecked(true);
			// The change listener is attached after the default check, so this first render has to
			// be called directly.
			updateMatchResultTab();
			rg_result
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							updateMatchResultTab();
						}
					});
		}

		et_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = et_content.getText().toString();
				logD(String.format("当前字数:%d", str.length()));
				// Setting the trimmed text fires this watcher again, but the second pass sees
				// exactly 5000 characters and stops; pasting 5003 characters leaves the first
				// 5000.
				if (str.length() > 5000) {
					UiTool.DisplayToast(baseUI.context, String.format(
							"最多输入%d个字符", 5000));
					et_content.setText(str.substring(0, 5000));
				}

			}
		});

		// 目前默认发送
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("发送");
		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The login check comes before the empty-content check, so a logged-out user is
				// sent to login even with an empty box.
				if (!UserTool.isLogin()) {
					UiTool.DisplayToast(baseUI.context, "请先登录");
					ActivityTool.toLoginUi(baseUI);
					return;
				}

				String str = et_content.getText().toString();
				if (!StringTool.isNotNull(str)) {
					UiTool.DisplayToast(baseUI.context, "请输入观点内容");
					return;
				}

				// The dialog is shown before the throttle check, so the throttled path must cancel
				// it itself; on the request paths onDataLoaded cancels it.
				showProgressDlg();
				if (isRelay) {// 转发观点
					// A relay sends only the message id and the picked outcome; the text shown in
					// the disabled box is not sent.
					getMatchCenterServer().relayOpinion(msgId,
							getSupportResult(), RESULT_SEND_OPINION);
				} else {// 发表观点
					final long timeNow = System.currentTimeMillis();
					// With a post 4000 ms ago, 4000 < 10000 blocks this one; the time is recorded
					// before the request, so a failed post still starts the wait.
					if (timeNow - lastPublishTime < TIME_INTERVAL) {
						UiTool.DisplayToast(baseUI.context,
								String.format("%d秒内请勿重复发表", TIME_INTERVAL
										/ 1000));
						cancelProgressDlg();
						return;
					}

					lastPublishTime = timeNow;
					// Every ampersand in the content becomes an asterisk before it is sent.
					str = str.replaceAll("\\&", "*");
					getMatchCenterServer().sendOpinion(matchItem.betId,
							getSupportResult(), str, RESULT_SEND_OPINION);
				}
			}
		});

		// 转发观点模式，禁用编辑
		if (isRelay) {
			et_content.setEnabled(false);
			et_content.setText(msgContent);
		} else {
			et_content.setEnabled(true);
		}

		return layout;
	}

	/**
	 * 更新赛果选项卡
	 */
	private void updateMatchResultTab() {
		// 主队
		rb_sheng.setText(getSupportResultText(matchItem.hostTeamName, "主胜",
				rb_sheng.isChecked()));
		// All three buttons are redrawn on each change, because checking one unchecks another; the
		// checked button gets a filled background and the other two get none.
		if (rb_sheng.isChecked()) {
			rb_sheng.setBackgroundResource(R.drawable.matchcenter_common_tab_left_sel);
		} else {
			rb_sheng.setBackgroundResource(0);
		}
		// 平
		rb_ping.setText(getSupportResultText("平", "", rb_ping.isChecked()));
		if (rb_ping.isChecked()) {
			rb_ping.setBackgroundColor(0xFF2EB670);
		} else {
			rb_ping.setBackgroundColor(0);
		}
		// 客队
		rb_fu.setText(getSupportResultText(matchItem.guestTeamName, "客胜",
				rb_fu.isChecked()));
		if (rb_fu.isChecked()) {
			rb_fu.setBackgroundResource(R.drawable.matchcenter_common_tab_right_sel);
		} else {
			rb_fu.setBackgroundResource(0);
		}
	}

	@Override
	protected void onDataLoaded(int returnCode, BaseBean bean) {
		super.onDataLoaded(returnCode, bean);
		cancelProgressDlg();

		// The send reply carries a second JSON document in its message text, and the result code
		// sits in that inner document's ro; a parse failure or a missing ro lands in the catch.
		if (RESULT_SEND_OPINION == returnCode) {
			try {
				bean = JSONObject.parseObject(bean.getRespMesg(),
						BaseBean.class);
				Ro ro = bean.getRo();
				// 实际返回是ro中
				if ("0000".equals(ro.respCode)) {
					// 发送发表观点广播
					Intent intent = new Intent("action_send_opinion");
					LocalBroadcastManager.getInstance(baseUI).sendBroadcast(
							intent);
					// 成功从UI移除观点
					et_content.setText("");
					UiTool.DisplayToast(baseUI.context, "发表成功");
					// 通知发表成功
					excuteOnEvent(Event.PUBLISH_OK, matchItem);
				} else {
					String text = StringTool.getDefultNotNullStr(ro.respMesg,
							"发表失败");
					excuteOnEvent(Event.PUBLISH_FAILED, matchItem);
					UiTool.DisplayToast(baseUI.context, text);
				}
			} catch (Exception e) {
				UiTool.DisplayToast(baseUI.context, "数据返回异常");
			}
		} else if (RESULT_GET_STATUS == returnCode) {
			try {
				// A member with status 1 is closed out first, and only otherwise is forbidAtView
				// checked; parse failures are ignored and the screen stays open.
				MemberStatusBean mb = JSONObject.parseObject(bean.getRespMesg(),
						MemberStatusBean.class);
				if (mb != null && mb.memberStatus != null) {
					if (mb.memberStatus.memberStatus == 1) {// 禁止
						UiTool.DisplayToast(baseUI.context, "您正处于禁止状态，暂不能发表内容");
						baseUI.finish();
					} else {
						if (mb.memberStatus.forbidAtView == 1) {// 禁言
							UiTool.DisplayToast(baseUI.context,
									"您正处于禁言期，暂不能发表内容");
							baseUI.finish();
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Maps the checked button to the value sent to the server: rb_sheng gives 3, rb_ping gives 1,
	 * rb_fu gives 0, and no selection falls back to 3.
	 */
	private int getSupportResult() {
		int supportResult;
		int checkedId = rg_result.getCheckedRadioButtonId();
		if (R.id.rb_sheng == checkedId) {
			supportResult = 3;
		} else if (R.id.rb_ping == checkedId) {
			supportResult = 1;
		} else if (R.id.rb_fu == checkedId) {
			supportResult = 0;
		} else {
			// 默认主胜
			supportResult = 3;
		}
		return supportResult;
	}

	/**
	 * 将上面和下面合并起来，上面大字，下面小字<br>
	 * 如：<br>
	 * 国足<br>
	 * 主胜<br>
	 */
	CharSequence getSupportResultText(String text1, String text2,
			boolean isSelect) {
		String word = text1;
		if (StringTool.isNotNull(text2)) {
			word += "\n" + text2;
		}
		SpannableString ss = new SpannableString(word);
		int start1 = 0;
		int end1 = text1.length();
		// For an empty text2, as with rb_ping, indexOf returns 0, so the second spans are empty
		// ranges at 0 and only text1 is styled.
		int start2 = word.indexOf(text2);
		int end2 = start2 + text2.length();
		if (isSelect) {
			// 选中字体效果，设置前景色为白色；
			ss.setSpan(new ForegroundColorSpan(0xFFFFFFFF), start1, end1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(0xFFFFFFFF), start2, end2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			ss.setSpan(new ForegroundColorSpan(0xFF333333), start1, end1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(0xFF666666), start2, end2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		float size1 = 14;
		float size2 = 12;
		// 显示大小；
		ss.setSpan(new AbsoluteSizeSpan((int) size1, true), start1, end1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The true flag makes both sizes density-independent pixels: 14 for the first line and 12
		// for the second.
		ss.setSpan(new AbsoluteSizeSpan((int) size2, true), start2, end2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return ss;
	}

	/**
	 * Outcomes passed to excuteOnEvent, together with the current match, once a send reply has
	 * been read.
	 */
	public	enum Event {
		PUBLISH_OK, PUBLISH_FAILED
	}

	@Override
	public void reset() {

	}

	@Override
	public void refresh() {

	}
}
