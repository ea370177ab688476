/*
 * Shows a fixed information screen of three headings, each followed by a paragraph of text.
 * onCreate inflates the layout, sets a window background, makes the close view finish the
 * activity, and fills three title and content view pairs from the string fields.
 */
package com.cysabex.widget.find.ui.activity.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.tool.TextTool;
import com.velteren.common.ui.BaseUI;

/**
 * Description : 什么是爱彩名人
 */
public class FindWhoFamousUI extends BaseUI {

	/**
	 * Heading and content strings pair by number. titleNstr goes into the title_N view and
	 * contentNstr into the content_N view below it.
	 */
	private String title1str = "什么是爱彩名人？";
	private String title2str = "成为爱彩名人有什么好处？";
	private String title3str = "怎么成为爱彩名人？";
	
	private String content1str = "Ta们也许是球迷，但肯定是彩迷；Ta们是社区活跃分子，乐于分享自己的观点看法；Ta们拥有自己的彩友粉丝团，在社区威望很高，享受特殊的ID身份标识！";
	private String content2str = "打造专属于你的彩票自媒体，有专业运营团队帮你多渠道推广，聚合自己的粉丝朋友圈，享受爱彩VIP会员福利，静待自媒体资讯变现红利！";
	private String content3str = "创建高识别度社区ID，完善个人资料认证；分享高品质彩票资讯，树立个人社区威望；积极参与聊吧互动，聚合你的彩友粉丝圈！";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_who_famous);
		// The background is applied to the window rather than to a view in the layout.
		getWindow().setBackgroundDrawableResource(R.drawable.find_who_famous_bg);
		
		View closeBtn = findViewById(R.id.tv_close);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView title1TextView = (TextView) findViewById(R.id.title_1);
		TextView content1TextView = (TextView) findViewById(R.id.content_1);
		TextView title2TextView = (TextView) findViewById(R.id.title_2);
		TextView content2TextView = (TextView) findViewById(R.id.content_2);
		TextView title3TextView = (TextView) findViewById(R.id.title_3);
		TextView content3TextView = (TextView) findViewById(R.id.content_3);
		// Every string passes through TextTool.ToDBC before display, so text edited in the fields
		// above gets the same treatment.
		title1TextView.setText(TextTool.ToDBC(title1str));
		title2TextView.setText(TextTool.ToDBC(title2str));
		title3TextView.setText(TextTool.ToDBC(title3str));
		content1TextView.setText(TextTool.ToDBC(content1str));
		content2TextView.setText(TextTool.ToDBC(content2str));
		content3TextView.setText(TextTool.ToDBC(content3str));
	}
		

	
}
