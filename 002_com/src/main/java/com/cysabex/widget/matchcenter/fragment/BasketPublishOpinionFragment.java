/*
 * Screen for posting a basketball opinion on a match, or for relaying an existing message.
 * onCreate reads the arguments: a msgId above 0 switches to relay mode and rebuilds matchItem and
 * the message text from the bundle. For a logged-in user it also requests the member status.
 * onCreateView wires the away/host result tabs, the 5000-character limit and the send button,
 * which calls relayOpinion in relay mode and otherwise sendBKOpinion, at most once per ten
 * seconds. onDataLoaded dispatches on the request code: send replies raise PUBLISH_OK or
 * PUBLISH_FAILED, and a banned or muted status closes the screen.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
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
 * 竞彩篮球发表观点
 *
 */
public class BasketPublishOpinionFragment extends MatchAcceptFragment {

	private RadioGroup rg_result;
	private RadioGroup rg_result_lq;
	private RadioButton rb_host_lq;
	private RadioButton rb_away_lq;
	private TextView tv_football_tip;
	private EditText et_content;
	private TextView tv_match_name;
	private TextView tv_title;
	private Button btn_back;
	private Button btn_right;
	/**
	 * Time of the last new-opinion request; the starting value 0 lets the first send through.
	 */
	private long lastPublishTime = 0L;
	/**
	 * Outcomes passed to excuteOnEvent, together with matchItem, once a send reply arrives.
	 */
	public enum Event {
		PUBLISH_OK,
		PUBLISH_FAILED
	}
	
	/**
	 * True when the screen relays an existing message; the text field is then locked to
	 * msgContent.
	 */
	private boolean isRelay = false;

	private String msgContent;
	private long msgId;
	/**
	 * Request codes that pair each server call with its branch in onDataLoaded.
	 */
	private static final int RESULT_SEND_OPINION	= 12;
	private static final int RESULT_GET_STATUS = 13;	//获取用户状态
	/**
	 * Minimum gap in milliseconds between two new opinions.
	 */
	private static final int TIME_INTERVAL = 10 * 1000;

	public static final String EXTRA_MSG_ID = "msgId";
	public static final String EXTRA_MSG_CONTENT = "msgContent";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(UserTool.isLogin()) {
			//获取用户状态
			getMatchCenterServer().getMemberStatus(AppData.userData.getMemberId(), RESULT_GET_STATUS);
		}
		
		final Bundle bundle = getArguments();
		// The id may be stored as a long or an int. Bundle returns the default on a missing key or
		// a type mismatch, so taking the larger of both reads picks whichever exists: an int 42
		// gives max(-1, 42) = 42. getArguments() must not be null here.
		msgId = Math.max(bundle.getLong(EXTRA_MSG_ID, -1), bundle.getInt(EXTRA_MSG_ID, -1));
		isRelay = msgId > 0 ? true : false;
		if(isRelay) {
			matchItem = new MatchItem();
			matchItem.matchName = bundle.getString("leagueName");
			matchItem.matchTime = bundle.getString("matchDateTime");
			// This uses the same long-or-int read, with defaults of 0.
			matchItem.betId = Math.max(bundle.getLong("matchId"), bundle.getInt("matchId"));
			matchItem.hostTeamId = Math.max(bundle.getLong("hostTeamId"), bundle.getInt("hostTeamId"));
			matchItem.hostTeamName = bundle.getString("hostTeamName");
			matchItem.hostImgUrl = bundle.getString("hostTeamLogo");
			matchItem.guestTeamId = Math.max(bundle.getLong("awayTeamId"), bundle.getInt("awayTeamId"));
			matchItem.guestTeamName = bundle.getString("awayTeamName");
			// Both away-name fields are filled because the tabs read awayTeamName.
			matchItem.awayTeamName = bundle.getString("awayTeamName");
			matchItem.guestImgUrl = bundle.getString("awayTeamLogo");
			msgContent = bundle.getString(EXTRA_MSG_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.matchcenter_opinion_publish, null);

		btn_back = (Button) view.findViewById(R.id.btn_back);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_match_name = (TextView) view.findViewById(R.id.tv_match_name);
		rg_result = (RadioGroup) view.findViewById(R.id.rg_result);
		rg_result_lq = (RadioGroup) view.findViewById(R.id.rg_result_lq);
		rb_host_lq = (RadioButton) view.findViewById(R.id.rb_host_lq);
		rb_away_lq = (RadioButton) view.findViewById(R.id.rb_away_lq);
		et_content = (EditText) view.findViewById(R.id.et_content);
		btn_right = (Button) view.findViewById(R.id.btn_right);
		tv_football_tip = (TextView) view.findViewById(R.id.tv_football_tip);
		tv_football_tip.setText("你认为的赛果和理由");

		rg_result.setVisibility(View.GONE);
		rg_result_lq.setVisibility(View.VISIBLE);
		
		if(isRelay) {
			tv_title.setText("推荐观点");
		} else {
			tv_title.setText("发表观点");
		}

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baseUI.finish();
			}
        });

		// Without matchItem the title and tabs stay unset, yet the non-relay send path still reads
		// matchItem.betId.
		if(matchItem != null) {
			// 截取时间
			String date = StringTool.getDefultNotNullStr(matchItem.matchTime, "");
			if(StringTool.isNotNull(date)) {
				try {
					// Keeps characters 5 to 9; a string shorter than 10 throws, and the catch
					// leaves the full string.
					date = date.substring(5, 10);
				} catch (Exception e) {}
			}
			
			// 设置标题
			tv_match_name.setText(String.format("%s %s", date, matchItem.matchName));
			// Away is preselected, so getSupportResult returns 0 unless the user picks host.
			rb_away_lq.setChecked(true);

			// Called once now so the default selection is styled, then again on every change.
			updateMatchResultTab();
			rg_result_lq.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
			    public void onCheckedChanged(RadioGroup group, int checkedId) {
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
				String content = et_content.getText().toString();
				logD(String.format("当前字数:%d", content.length()));
				// Truncating triggers this watcher again, but the text is then exactly 5000 long,
				// so it stops.
				if (content.length() > 5000) {
					UiTool.DisplayToast(baseUI.context, String.format("最多输入%d个字符", 5000));
					et_content.setText(content.substring(0, 5000));
				}
			}
		});

		//发送
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("发送");
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!UserTool.isLogin()) {
					UiTool.DisplayToast(baseUI.context, "请先登录");
					ActivityTool.toLoginUi(baseUI);
					return;
				}
				String content = et_content.getText().toString();
				if (StringTool.isNotNull(content)) {
					// The dialog shows before the throttle check, so the refused branch must
					// cancel it.
					showProgressDlg();
					// Relay sends skip the ten-second throttle and do not send the text.
					if(isRelay) {
						getMatchCenterServer().relayOpinion(msgId, getSupportResult(), RESULT_SEND_OPINION);
					} else {
						long currentTime = System.currentTimeMillis();
						// A send at 12000 ms after one at 5000 ms gives a gap of 7000, which is
						// below 10000, so it is refused.
						if(currentTime - lastPublishTime < TIME_INTERVAL) {
							UiTool.DisplayToast(baseUI.context, String.format("%d秒内请勿重复发表", TIME_INTERVAL / 1000));
							cancelProgressDlg();
						} else {
							// The time is recorded before the reply arrives, so a failed send
							// still blocks the next one for ten seconds.
							lastPublishTime = currentTime;
							// Every ampersand in the content becomes an asterisk before sending.
							content = content.replaceAll("\\&", "*");
							
							getMatchCenterServer().sendBKOpinion(matchItem.betId, getSupportResult(), content, RESULT_SEND_OPINION);	
						}
						
					}
				} else {
					UiTool.DisplayToast(baseUI.context, "请输入观点内容");
				}
			}
		});
		
		if(isRelay) {
			et_content.setEnabled(false);
			et_content.setText(msgContent);
		} else {
			et_content.setEnabled(true);
		}
		return view;
	}

	/**
	 * Rewrites both tab labels with their checked state. The checked tab gets its left or right
	 * highlight background, and resource 0 clears the other.
	 */
	private void updateMatchResultTab() {
		rb_away_lq.setText(getSupportResultText(matchItem.awayTeamName, "客胜", rb_away_lq.isChecked()));
		if(rb_away_lq.isChecked()) {
			rb_away_lq.setBackgroundResource(R.drawable.matchcenter_common_tab_left_sel);
		} else {
			rb_away_lq.setBackgroundResource(0);
		}
		
		rb_host_lq.setText(getSupportResultText(matchItem.hostTeamName, "主胜", rb_host_lq.isChecked()));
		if(rb_host_lq.isChecked()) {
			rb_host_lq.setBackgroundResource(R.drawable.matchcenter_common_tab_right_sel);
		} else {
			rb_host_lq.setBackgroundResource(0);
		}
	}
	
	@Override
	protected void onDataLoaded(int returnCode, BaseBean bean) {
		super.onDataLoaded(returnCode, bean);
		
		// Runs for every reply, including the status request.
		cancelProgressDlg();
		
		if(RESULT_SEND_OPINION == returnCode) {
			try {
				BaseBean baseBean = JSONObject.parseObject(bean.getRespMesg(), BaseBean.class);
				Ro ro = baseBean.getRo();
				// Response code 0000 counts as success. The local broadcast action_send_opinion
				// lets other screens react, then the input is cleared.
				if ("0000".equals(ro.respCode)) {
					LocalBroadcastManager.getInstance(baseUI).sendBroadcast(new Intent("action_send_opinion"));
					et_content.setText("");
					UiTool.DisplayToast(baseUI.context, "发表成功");
					excuteOnEvent(Event.PUBLISH_OK, matchItem);
				} else {
					// Shows the server message, or a default when that message is empty.
					String errMsg = StringTool.getDefultNotNullStr(ro.respMesg, "发表失败");
					excuteOnEvent(Event.PUBLISH_FAILED, matchItem);
					UiTool.DisplayToast(baseUI.context, errMsg);
				}
			} catch(Exception e) {
				e.printStackTrace();
				UiTool.DisplayToast(baseUI.context, "数据返回异常");
			}
		} else if(RESULT_GET_STATUS == returnCode) {
			try {
				MemberStatusBean memberStatusBean = JSONObject.parseObject(bean.getRespMesg(), MemberStatusBean.class);
				if(memberStatusBean != null && memberStatusBean.memberStatus != null) {
					// memberStatus 1 is checked before forbidAtView 1, and either one shows a
					// toast and closes the screen. Parse errors are ignored and leave the screen
					// open.
					if(1 == memberStatusBean.memberStatus.memberStatus) {
						UiTool.DisplayToast(baseUI.context, "您正处于禁止状态，暂不能发表内容");
						baseUI.finish();
					} else if(1 == memberStatusBean.memberStatus.forbidAtView) {
						UiTool.DisplayToast(baseUI.context, "您正处于禁言期，暂不能发表内容");
						baseUI.finish();
					}
				}
			} catch(Exception e) {
			}
		}
	}

	@Override
	public void reset() {
	}

	@Override
	public void refresh() {
	}
	
	/**
	 * Maps the checked tab to the result code: away gives 0, host gives 3, and no checked tab also
	 * gives 3.
	 */
	private int getSupportResult() {
		int result = 0;
		int id = rg_result_lq.getCheckedRadioButtonId();
		if(R.id.rb_away_lq == id) {
			result = 0;
		} else if(R.id.rb_host_lq == id) {
			result = 3;
		} else {
			result = 3;			//默认为胜
		}
		return result;
	}
	/**
	 * Builds a two-line label, team name then a newline then the result, with the name at 14dp and
	 * the result at 12dp. Selected labels are white; otherwise the name is dark grey and the
	 * result lighter grey. The result span starts at the first occurrence of the result text in
	 * the content.
	 */
	CharSequence getSupportResultText(String teamName, String result, boolean isSelect) {
		String content = teamName;
		if(StringTool.isNotNull(result)) {
			content += "\n" + result;
		}
		SpannableString ss = new SpannableString(content);

		int startTeamName = 0, endTeamName = teamName.length();
		int startResult = content.indexOf(result), endResult = startResult + result.length();

		if(isSelect) {
			ss.setSpan(new ForegroundColorSpan(Color.WHITE), startTeamName, endTeamName, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(Color.WHITE), startResult, endResult, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			ss.setSpan(new ForegroundColorSpan(0xff333333), startTeamName, endTeamName, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(0xff666666), startResult, endResult, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		ss.setSpan(new AbsoluteSizeSpan(14, true), startTeamName, endTeamName, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(12, true), startResult, endResult, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

		return ss;
	}

}
