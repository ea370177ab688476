package com.cysabex.widget.find.ui.fragment.homepage;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.ServerTest;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport.DeskHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The community desk page: its home tab shows the post feed from the sns server. */
@RunWith(RobolectricTestRunner.class)
public class FindContainerFragmentTest extends ServerTest {


	@Test
	public void showsTheFeedAndOpensAPost() throws Exception {
		server.answer("/sns/msg/queryFavorite.do", MatchCenterTestSupport.data("find_home_posts.json"));
		DeskHost.page = new FindContainerFragment();
		DeskHost ui = Robolectric.buildActivity(DeskHost.class).setup().get();
		View root = ui.getWindow().getDecorView();
		waitFor(() -> findText(root, "今晚曼城稳了") != null);
		assertNotNull(findText(root, "首页"));
		View title = findText(root, "今晚曼城稳了");
		assertNotNull(title);
		while (!title.hasOnClickListeners()) {
			title = (View) title.getParent();
		}
		title.performClick();
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals(FindTieziDetailUI.class.getName(), next.getComponent().getClassName());
		assertEquals("5501", next.getStringExtra("msgId"));
	}
}
