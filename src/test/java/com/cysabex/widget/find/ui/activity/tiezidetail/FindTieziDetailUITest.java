package com.cysabex.widget.find.ui.activity.tiezidetail;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.cysabex.widget.main.control.autoscroll.ImagePagerAdapter;
import com.velteren.common.domain.AdImgListBean;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.ServerTest;
import com.velteren.common.util.ActivityTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

/** A post with its comments, opened by uikey_find_tiezi_detail as the match opinions open it. */
@RunWith(RobolectricTestRunner.class)
public class FindTieziDetailUITest extends ServerTest {


	private static int commentCount(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void showsThePostAndItsComments() throws Exception {
		server.answer("/sns/msg/queryThemeInfo.do", MatchCenterTestSupport.data("post_detail.json"));
		server.answer("/sns/msg/queryReplyPage.do", MatchCenterTestSupport.data("post_replies.json"));
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_find_tiezi_detail", new String[][] { { "msgId", "5501" } });
		Intent intent = shadowOf(caller).getNextStartedActivity();
		assertEquals(FindTieziDetailUI.class.getName(), intent.getComponent().getClassName());
		FindTieziDetailUI ui = Robolectric.buildActivity(FindTieziDetailUI.class, intent).setup().get();
		View root = ui.getWindow().getDecorView();
		ListView comments = ui.lv_content_container;
		waitFor(() -> findText(root, "主场优势明显") != null && commentCount(comments) > 0);
		assertTrue(server.lastRequest("/sns/msg/queryThemeInfo.do").query.contains("%22msgId%22:5501"));
		assertNotNull(findText(root, "球迷老张"));
		assertEquals(1, commentCount(comments));
		View row = comments.getAdapter().getView(comments.getHeaderViewsCount(), null, comments);
		assertNotNull(findText(row, "阿森纳死忠"));
		assertNotNull(findText(row, "未必"));
	}

	@Test
	public void theDeskBannersNewsOpensAsANews() throws Exception {
		AdImgListBean.AdImgBean news = new AdImgListBean().new AdImgBean();
		news.actionType = "2";
		news.actionUrl = "7702";
		Vector<AdImgListBean.AdImgBean> banners = new Vector<>();
		banners.add(news);
		Activity desk = Robolectric.buildActivity(Activity.class).setup().get();
		View page = (View) new ImagePagerAdapter(desk, banners).instantiateItem(new FrameLayout(desk), 0);
		page.performClick();
		Intent intent = shadowOf(desk).getNextStartedActivity();
		assertEquals(FindTieziDetailUI.class.getName(), intent.getComponent().getClassName());
		assertEquals("7702", intent.getStringExtra("msgId"));
	}
}
