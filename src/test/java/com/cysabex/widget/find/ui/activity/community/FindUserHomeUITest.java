package com.cysabex.widget.find.ui.activity.community;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findInLists;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.control.refresh.XListView;
import com.cysabex.widget.find.ui.activity.tiezidetail.ImageViewDetailUI;
import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.main.tool.Tool;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport.DeskHost;
import com.cysabex.widget.matchcenter.ServerTest;
import com.velteren.common.domain.AdImgListBean;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A member's home page, opened from a desk banner (type 6, the member id), and the pages its head opens. */
@RunWith(RobolectricTestRunner.class)
public class FindUserHomeUITest extends ServerTest {

	private static final String RO = "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},";

	private static String fan(long id, String account, int isFocus) {
		return "{\"memberId\":" + id + ",\"account\":\"" + account + "\",\"description\":\"球迷\",\"isFocus\":" + isFocus + "}";
	}

	/** The home of member memberId (1 is the logged-in user), as the banner opens it. */
	private FindUserHomeUI openHome(long memberId, String photoPath) throws Exception {
		return openHome(memberId, photoPath, RO + "\"feedPage\":{\"pageNo\":1,\"totalPage\":1,\"list\":[]}}");
	}

	/** As above, with the server answering the feed request with feed. */
	private FindUserHomeUI openHome(long memberId, String photoPath, String feed) throws Exception {
		server.answer("/sns/msg/querySnsMemberStatus.do", RO + "\"memberStatus\":{\"memberStatus\":0}}");
		server.answer("/sns/member/querySnsMember.do", RO + "\"photoPath\":" + (photoPath == null ? "null" : "\"" + photoPath + "\"")
				+ ",\"snsMember\":{\"memberId\":" + memberId + ",\"account\":\"老球迷\",\"fansCount\":1,\"followMemberCount\":1}}");
		server.answer("/sns/member/getFeedById.do", feed);
		FindUserHomeUI home = startHome(memberId);
		waitFor(() -> findText(home.getWindow().getDecorView(), "老球迷") != null);
		return home;
	}

	/** Opens the home of member memberId from a desk banner, as a logged-in user. */
	private FindUserHomeUI startHome(long memberId) throws Exception {
		DeskTestSupport.login();
		DeskHost.page = new Fragment();
		DeskHost desk = Robolectric.buildActivity(DeskHost.class).setup().get();
		AdImgListBean.AdImgBean ad = new AdImgListBean().new AdImgBean();
		ad.actionType = "6";
		ad.actionUrl = "" + memberId;
		Tool.setGgImgClick(desk, ad);
		return Robolectric.buildActivity(FindUserHomeUI.class, shadowOf(desk).getNextStartedActivity()).setup().get();
	}

	private static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	@Test
	public void theirFansPageListsFansToFollow() throws Exception {
		server.answer("/sns/member/queryFansList.do", RO + "\"snsMsg\":{\"pageNo\":1,\"totalPage\":1,\"list\":[" + fan(88, "球迷甲", 0) + "]}}");
		server.answer("/sns/member/memberFocus.do", MatchCenterTestSupport.OK);
		FindUserHomeUI home = openHome(77, null);
		home.findViewById(R.id.tv_fans_count).performClick();
		CommunityCommonUI fans = follow(home, CommunityCommonUI.class);
		View root = fans.getWindow().getDecorView();
		waitFor(() -> findInLists(root, "球迷甲") != null);
		assertTrue(server.lastRequest("/sns/member/queryFansList.do").query.contains("77"));
		findInLists(root, "球迷甲").findViewById(R.id.tv_attention_btn).performClick();
		waitFor(() -> server.lastRequest("/sns/member/memberFocus.do") != null);
		assertTrue(server.lastRequest("/sns/member/memberFocus.do").query.contains("88"));
	}

	@Test
	public void theOwnerWritesTheirIntroduction() throws Exception {
		server.answer("/sns/member/saveDescription.do", MatchCenterTestSupport.OK);
		FindUserHomeUI home = openHome(1, null);
		home.findViewById(R.id.icon_edit).performClick();
		FindIntroductionUI intro = follow(home, FindIntroductionUI.class);
		((EditText) intro.findViewById(R.id.et_editor)).setText("主队曼城");
		intro.findViewById(R.id.tv_save).performClick();
		waitFor(() -> intro.isFinishing());
		assertTrue(intro.isFinishing());
		assertNotNull(server.lastRequest("/sns/member/saveDescription.do"));
	}

	@Test
	public void theOwnerSeesWhomTheyFollow() throws Exception {
		server.answer("/sns/member/queryFocusMemberList.do", RO + "\"snsMsg\":{\"pageNo\":1,\"totalPage\":1,\"list\":[" + fan(90, "球星乙", 1) + "]}}");
		FindUserHomeUI home = openHome(1, null);
		home.findViewById(R.id.tv_guanzhu_count).performClick();
		MyCommunityUI mine = follow(home, MyCommunityUI.class);
		View root = mine.getWindow().getDecorView();
		waitFor(() -> findInLists(root, "球星乙") != null);
		assertNotNull(findInLists(root, "球星乙"));
	}

	@Test
	public void followingNobodyRecommendsMembers() throws Exception {
		server.answer("/sns/member/queryFocusMemberList.do", RO + "\"snsMsg\":{\"pageNo\":1,\"totalPage\":1,\"list\":[]}}");
		server.answer("/sns/member/queryInterestMemberList.do", RO + "\"fansList\":[" + fan(91, "推荐丙", 0) + "]}");
		FindUserHomeUI home = openHome(1, null);
		home.findViewById(R.id.tv_guanzhu_count).performClick();
		MyCommunityUI mine = follow(home, MyCommunityUI.class);
		waitFor(() -> findInLists(mine.getWindow().getDecorView(), "推荐丙") != null);
		mine.findViewById(R.id.rl_attention_more).performClick();
		FindMemberRecommendationUI more = follow(mine, FindMemberRecommendationUI.class);
		waitFor(() -> findInLists(more.getWindow().getDecorView(), "推荐丙") != null);
		assertNotNull(findInLists(more.getWindow().getDecorView(), "推荐丙"));
	}

	@Test
	public void theirPhotoOpensFullSize() throws Exception {
		FindUserHomeUI home = openHome(77, server.url() + "/img/head.png");
		home.findViewById(R.id.iv_headImg).performClick();
		ImageViewDetailUI image = follow(home, ImageViewDetailUI.class);
		assertNotNull(findText(image.getWindow().getDecorView(), "1/1"));
	}

	@Test
	public void aStatusAnswerWithoutItsResultClosesTheirHome() throws Exception {
		server.answer("/sns/msg/querySnsMemberStatus.do", "{\"respCode\":\"9999\",\"respMesg\":\"系统维护中\"}");
		FindUserHomeUI home = startHome(77);
		assertTrue(DeskTestSupport.idleUntil(() -> home.isFinishing()));
		PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(findText(shown.getContentView(), "该用户暂无法查看"));
		assertNull(server.lastRequest("/sns/member/querySnsMember.do"));
	}

	@Test
	public void aFeedAnswerWithoutPostsShowsTheEmptyNote() throws Exception {
		FindUserHomeUI home = openHome(77, null, RO + "\"feedPage\":null}");
		View root = home.getWindow().getDecorView();
		waitFor(() -> findInLists(root, "TA太懒了,什么都没留下") != null);
		assertNotNull(findInLists(root, "TA太懒了,什么都没留下"));
	}

	@Test
	public void aFansPageThatFailedIsAskedForAgain() throws Exception {
		String fansList = "/sns/member/queryFansList.do";
		server.answer(fansList, RO + "\"snsMsg\":{\"pageNo\":1,\"totalPage\":3,\"list\":[" + fan(88, "球迷甲", 0) + "]}}");
		FindUserHomeUI home = openHome(77, null);
		home.findViewById(R.id.tv_fans_count).performClick();
		CommunityCommonUI fans = follow(home, CommunityCommonUI.class);
		View root = fans.getWindow().getDecorView();
		waitFor(() -> findInLists(root, "球迷甲") != null);
		server.answer(fansList, "{\"ro\":{\"respCode\":\"9999\",\"respMesg\":\"网络繁忙\"}}");
		int before = server.requests().size();
		XListView list = (XListView) root.findViewById(R.id.lv_content);
		// Scrolled to the end twice: the page that failed the first time is the one asked for the second time.
		for (int attempt = 1; attempt <= 2; attempt++) {
			final int times = attempt;
			list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
			waitFor(() -> fansRequestsSince(before).size() >= times && findText(list, "上拉加载更多") != null);
		}
		List<String> asked = fansRequestsSince(before);
		assertTrue(asked.toString(), asked.size() >= 2);
		for (String query : asked) {
			assertTrue(query, query.contains("%22pn%22:2%7D"));
		}
	}

	@Test
	public void theirBarsStayTheirsWhenThePageIsRecreated() throws Exception {
		server.answer("/sns/member/queryClubByMember.do", RO + "\"snsClub\":[{\"id\":3,\"name\":\"英超吧\",\"joinStatus\":1}]}");
		FindUserHomeUI home = openHome(77, null);
		home.findViewById(R.id.tab_1).performClick();
		ActivityController<CommunityCommonUI> bars = Robolectric.buildActivity(CommunityCommonUI.class, shadowOf(home).getNextStartedActivity()).setup();
		waitFor(() -> findInLists(bars.get().getWindow().getDecorView(), "英超吧") != null);
		int before = server.requests().size();
		bars.recreate();
		waitFor(() -> server.requests().size() > before);
		DeskTestSupport.pass(300);
		List<LocalServer.Request> all = server.requests();
		for (LocalServer.Request request : all.subList(before, all.size())) {
			assertTrue(request.query, request.query.contains("%22watchId%22:77"));
		}
	}

	private List<String> fansRequestsSince(int from) {
		List<String> queries = new ArrayList<String>();
		List<LocalServer.Request> all = server.requests();
		for (LocalServer.Request request : all.subList(from, all.size())) {
			if (request.path.equals("/sns/member/queryFansList.do")) {
				queries.add(request.query);
			}
		}
		return queries;
	}
}
