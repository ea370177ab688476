package com.cysabex.widget.find.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.ui.activity.community.FindUserHomeUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;

/**
 * Shared helpers of the community screens: default images, picture sizes of the feed, emoji
 * stripping and the jumps to post detail, user home, admin and verification pages.
 */
public class FindTool {

	public static Drawable S_defaultIconBitmap;
	public static Drawable S_defaultImgBitmap;
	public static Drawable S_defaultTeamBitmap;

	public static int S_img_width_big;
	public static int S_img_height_big;
	public static int S_img_width_small;
	public static int S_img_width_multi;
	public static int S_img_height_team;

	/** Loads the default images and works out the picture sizes from the screen width. */
	public static void initImgStaticVaues(BaseUI baseUI) {
		Context context = baseUI.context;
		S_defaultIconBitmap = context.getResources().getDrawable(R.drawable.find_user_head_img_default);
		S_defaultImgBitmap = context.getResources().getDrawable(R.drawable.find_bar_logo_default);
		S_defaultTeamBitmap = context.getResources().getDrawable(R.drawable.find_team_logo_default);
		int contentWidth = AcpConfig.S_scrWidth - 2 * UiTool.dpToPx(context, 16);
		S_img_width_big = contentWidth;
		S_img_height_big = contentWidth * 3 / 4;
		S_img_width_small = contentWidth / 2;
		S_img_width_multi = (contentWidth - 2 * UiTool.dpToPx(context, 4)) / 3;
		S_img_height_team = UiTool.dpToPx(context, 40);
	}

	/** Drops the emoji tags (&lt;cydatix_emoji_NN&gt;) from a post text. */
	public static String replaceFindEmoji(String content, String replacement) {
		if (content == null) {
			return "";
		}
		return content.replaceAll("<cydatix_emoji_\\d+>", replacement);
	}

	/** The first limit characters of str, with "..." when it was longer. */
	public static String subStringByLimit(String str, int limit) {
		if (str == null) {
			return "";
		}
		return str.length() > limit ? str.substring(0, limit) + "..." : str;
	}

	/** Opens a post's detail page. */
	public static void toContentDetailUI(int msgType, Context context, String msgId) {
		Intent intent = new Intent(context, FindTieziDetailUI.class);
		intent.putExtra("msgType", msgType);
		intent.putExtra("msgId", msgId);
		context.startActivity(intent);
	}

	/** Opens a member's home page (hometype 1: someone else's). */
	public static void toFindUserHomeUI(Context context, long memberId) {
		Intent intent = new Intent(context, FindUserHomeUI.class);
		intent.putExtra("hometype", 1);
		intent.putExtra("watchId", memberId);
		context.startActivity(intent);
	}

	/** Opens the admin page for an item: 1 top, 2 cut, 3 delete post, 4 delete comment. */
	public static void toAdminManageUI(Context context, int type, long id) {
		ActivityTool.toWebviewUI(context, null, new String[]{"url",
				FindUrlTool.Find_appregate_page + "?vt=5&type=" + type + "&id=" + id});
	}

	public static void toAdminManageUI(Context context, int type, long id, int from) {
		ActivityTool.toWebviewUI(context, null, new String[]{"url",
				FindUrlTool.Find_appregate_page + "?vt=5&type=" + type + "&id=" + id + "&from=" + from});
	}

	/** Opens the host's real-name page; posting needs a verified member. */
	public static void toAuthenUI(Context context) {
		UiTool.DisplayToast(context, "请您先去实名认证!");
		ActivityTool.toHostNativeByUikey(context, "uikey_user_subinfo");
	}
}
