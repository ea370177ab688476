package com.cysabex.widget.find.ui.activity.tiezidetail;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findInLists;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.ui.fragment.homepage.FindContainerFragment;
import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport.DeskHost;
import com.cysabex.widget.matchcenter.ServerTest;
import com.velteren.common.util.ActivityTool;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Writing a post with a vote from the community desk page (choosing its bar), and commenting on a post. */
@RunWith(RobolectricTestRunner.class)
public class FindFaTieUITest extends ServerTest {

	private static final String OK = MatchCenterTestSupport.OK;

	@Test
	public void aPostIsWrittenIntoTheChosenBar() throws Exception {
		DeskTestSupport.login();
		server.answer("/sns/msg/queryFavorite.do", MatchCenterTestSupport.data("find_home_posts.json"));
		server.answer("/sns/core/queryUserClub.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"joinedClub\":[{\"id\":3,\"name\":\"英超吧\"}],\"notJoinedClub\":[]}");
		server.answer("/sns/core/checkUserClub.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"status\":true}");
		server.answer("/sns/core/savePost.do", OK);
		DeskHost.page = new FindContainerFragment();
		DeskHost desk = Robolectric.buildActivity(DeskHost.class).setup().get();
		waitFor(() -> desk.findViewById(R.id.tv_fatie) != null);
		desk.findViewById(R.id.tv_fatie).performClick();
		Intent next = shadowOf(desk).getNextStartedActivity();
		assertEquals(FindFaTieUI.class.getName(), next.getComponent().getClassName());
		ActivityController<FindFaTieUI> write = Robolectric.buildActivity(FindFaTieUI.class, next).setup();
		FindFaTieUI ui = write.get();
		((EditText) ui.findViewById(R.id.et_title)).setText("周末英超前瞻");
		((EditText) ui.findViewById(R.id.et_content_default)).setText("曼城主场不败");
		ui.findViewById(R.id.tv_toupiao).performClick();
		Intent vote = shadowOf(ui).getNextStartedActivity();
		assertEquals(FindTouPiaoUI.class.getName(), vote.getComponent().getClassName());
		FindTouPiaoUI voting = Robolectric.buildActivity(FindTouPiaoUI.class, vote).setup().get();
		ViewGroup options = (ViewGroup) voting.findViewById(R.id.touPiaoView);
		String[] answers = { "曼城赢", "阿森纳赢" };
		for (int i = 0, n = 0; n < answers.length; i++) {
			View option = ((ViewGroup) options.getChildAt(0)).getChildAt(i).findViewById(R.id.et_content);
			((EditText) option).setText(answers[n++]);
		}
		voting.findViewById(R.id.tv_fabiao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ui.findViewById(R.id.tv_fabiao).performClick();
		Intent choose = shadowOf(ui).getNextStartedActivityForResult().intent;
		assertEquals(FindSelectChatBarUI.class.getName(), choose.getComponent().getClassName());
		FindSelectChatBarUI bars = Robolectric.buildActivity(FindSelectChatBarUI.class, choose).setup().get();
		View root = bars.getWindow().getDecorView();
		waitFor(() -> findInLists(root, "英超吧") != null);
		findInLists(root, "英超吧").performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		shadowOf(ui).receiveResult(choose, Activity.RESULT_OK, shadowOf(bars).getResultIntent());
		waitFor(() -> server.lastRequest("/sns/core/savePost.do") != null);
		String sent = server.lastRequest("/sns/core/savePost.do").body + server.lastRequest("/sns/core/savePost.do").query;
		assertTrue(sent, sent.contains("曼城主场不败") && sent.contains("周末英超前瞻") && sent.contains("阿森纳赢"));
	}

	@Test
	public void aCommentIsSentFromThePost() throws Exception {
		DeskTestSupport.login();
		server.answer("/sns/msg/queryThemeInfo.do", MatchCenterTestSupport.data("post_detail.json"));
		server.answer("/sns/msg/queryReplyPage.do", MatchCenterTestSupport.data("post_replies.json"));
		server.answer("/sns/core/pushReply.do", OK);
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_find_tiezi_detail", new String[][] { { "msgId", "5501" } });
		FindTieziDetailUI detail = Robolectric.buildActivity(FindTieziDetailUI.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		waitFor(() -> MatchCenterTestSupport.findText(detail.getWindow().getDecorView(), "主场优势明显") != null);
		detail.findViewById(R.id.tv_comment_editor).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(FindFaTieUI.class.getName(), next.getComponent().getClassName());
		FindFaTieUI ui = Robolectric.buildActivity(FindFaTieUI.class, next).setup().get();
		((EditText) ui.findViewById(R.id.et_content_default)).setText("同意楼主");
		ui.findViewById(R.id.tv_fabiao).performClick();
		waitFor(() -> server.lastRequest("/sns/core/pushReply.do") != null);
		String sent = server.lastRequest("/sns/core/pushReply.do").body + server.lastRequest("/sns/core/pushReply.do").query;
		assertTrue(sent, sent.contains("同意楼主") && sent.contains("5501"));
	}
}
