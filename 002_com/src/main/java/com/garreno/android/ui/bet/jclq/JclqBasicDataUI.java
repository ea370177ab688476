/*
 * Shows a basic-statistics screen for two basketball teams whose names arrive in the launching
 * intent. onCreate runs its steps in a fixed order. getData fills kedui and zhudui, initView binds
 * the views and writes the names, setNBAImage picks the logos, and getConnect requests the
 * statistics. So the names must be read before anything uses them, and the views must be bound
 * before the progress bar is shown. The reply comes back through BasicDataHanler under request
 * code 55, is checked in duiZhenInfoResult and, on success, is written into the two blocks of
 * counters by setViewData.
 */
package com.garreno.android.ui.bet.jclq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.kjgg.BulletinDetailNbaBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.kjgg.TermDetailJclqUI;
import com.garreno.android.xmlparser.kjgg.BulletinDetailNbaParser;

import java.util.ArrayList;

/**
 * 篮彩基本面
 */
public class JclqBasicDataUI extends Activity {
	/**
	 * The views prefixed lcH_ form the block headed by kedui (hostTeam). The views prefixed lc_,
	 * together with allNum, zhuSheng_allNum, keSheng_allNum and the three unprefixed percentage
	 * views, form the block headed by zhudui.
	 */
	private TextView hostTeam;
	private TextView allNum;
	private TextView zhuSheng_allNum;
	private TextView lc_allSheng_num;
	private TextView lc_zhuSheng_num;
	private TextView lc_keSheng_num;
	private TextView lc_allFU_num;
	private TextView lc_zhuFU_num;
	private TextView lc_keFU_num;
	private TextView hometeam;
	private TextView lcH_allnum;
	private TextView lcH_zhu_allnum;
	private TextView lcH_ke_allnum;
	private TextView lcH_allSheng_num;
	private TextView lcH_zhuSheng_num;
	private TextView lcH_keSheng_num;
	private TextView lcH_allFU_num;
	private TextView lcH_zhuFU_num;
	private TextView lcH_keFU_num;
	private TextView allPercentage;
	private TextView zhuSheng_Percentage;
	private TextView keSheng_Percentage;
	private TextView lcH_allPercentage;
	private TextView lcH_zhuSheng_Percentage;
	private TextView lcH_keSheng_Percentage;
	private ImageView hostImg;
	private ImageView homeImg;
	/**
	 * Away and home team names. They stay empty strings when the intent has no usable list, and
	 * they are still sent in the statistics request.
	 */
	private String kedui = "";
	private String zhudui = "";
	private Context context;
	/**
	 * Last parsed reply, stored by BasicDataHanler just before duiZhenInfoResult reads it.
	 */
	private BulletinDetailNbaBean bulletinBaean;
	protected ProgressBar progressBarLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lc_basicdata);
		context = this;
		// Runs before setNBAImage, which looks the logos up in Config.NBATeamImg.
		Tool.initNBATeamLog(context);
		getData();
		initView();
		setNBAImage();
		getConnect();
	}

	/**
	 * Reads the team names from the "transferValueFlag" list. Index 0 is the away team (kedui) and
	 * index 2 the home team (zhudui), so a non-empty list needs at least three entries. With a
	 * missing or empty list both names stay empty.
	 */
	private void getData() {
		ArrayList<String> list = this.getIntent().getStringArrayListExtra(
				"transferValueFlag");
		if (list != null && list.size() > 0) {
			kedui = list.get(0).toString().length() > 0
					&& list.get(0) != null ? list.get(0).toString() : "";
			zhudui = list.size() > 2 && list.get(2).toString().length() > 0
					&& list.get(2) != null ? list.get(2).toString() : "";
		}
	}

	/**
	 * Must run after getData, because the two name views are filled from kedui and zhudui here. It
	 * must also run before getConnect, which shows progressBarLayout.
	 */
	private void initView() {
		progressBarLayout = (ProgressBar) this
				.findViewById(R.id.progressBarLayout);
		hometeam = (TextView) findViewById(R.id.hometeam);// 主队名称
		hometeam.setText(zhudui);
		homeImg = (ImageView) findViewById(R.id.homeImg);// 主队LOGO
		allNum = (TextView) findViewById(R.id.lc_allnum);// 总场次
		zhuSheng_allNum = (TextView) findViewById(R.id.lc_zhu_allnum);// 主场胜负总次数
		keSheng_allNum = (TextView) findViewById(R.id.lc_ke_allnum);// 客场胜负总次数
		lc_allSheng_num = (TextView) findViewById(R.id.lc_allSheng_num);// 胜场次
		lc_zhuSheng_num = (TextView) findViewById(R.id.lc_zhuSheng_num);// 主场胜场次
		lc_keSheng_num = (TextView) findViewById(R.id.lc_keSheng_num);// 客场胜场次
		lc_allFU_num = (TextView) findViewById(R.id.lc_allFU_num);// 负场次
		lc_zhuFU_num = (TextView) findViewById(R.id.lc_zhuFU_num);// 主场负场次
		lc_keFU_num = (TextView) findViewById(R.id.lc_keFU_num);// 客场负场次
		allPercentage = (TextView) findViewById(R.id.lc_allPercentage);// 胜率
		zhuSheng_Percentage = (TextView) findViewById(R.id.lc_zhuSheng_Percentage);// 主胜率
		keSheng_Percentage = (TextView) findViewById(R.id.lc_keSheng_Percentage);// 客胜率

		hostTeam = (TextView) findViewById(R.id.hostteam);// 客队名称
		hostTeam.setText(kedui);
		hostImg = (ImageView) findViewById(R.id.hostImg);// 客队LOGO
		lcH_allnum = (TextView) findViewById(R.id.lcH_allnum);// 总场次
		lcH_zhu_allnum = (TextView) findViewById(R.id.lcH_zhu_allnum);// 主场胜负总次数
		lcH_ke_allnum = (TextView) findViewById(R.id.lcH_ke_allnum);// 客场胜负总次数
		lcH_allSheng_num = (TextView) findViewById(R.id.lcH_allSheng_num);// 胜场次
		lcH_zhuSheng_num = (TextView) findViewById(R.id.lcH_zhuSheng_num);// 主场胜场次
		lcH_keSheng_num = (TextView) findViewById(R.id.lcH_keSheng_num);// 客场胜场次
		lcH_allFU_num = (TextView) findViewById(R.id.lcH_allFU_num);// 负场次
		lcH_zhuFU_num = (TextView) findViewById(R.id.lcH_zhuFU_num);// 主场负场次
		lcH_keFU_num = (TextView) findViewById(R.id.lcH_keFU_num);// 客场负场次
		lcH_allPercentage = (TextView) findViewById(R.id.lcH_allPercentage);// 胜率
		lcH_zhuSheng_Percentage = (TextView) findViewById(R.id.lcH_zhuSheng_Percentage);// 主胜率
		lcH_keSheng_Percentage = (TextView) findViewById(R.id.lcH_keSheng_Percentage);// 客胜率
	}

	/**
	 * 设置球队图标
	 */
	private void setNBAImage() {
		// Names are trimmed and passed through TermDetailJclqUI.getKetrStr2 before the lookup. A
		// null id, for a name with no entry, leaves that logo view as the layout defines it.
		Integer hostId = Config.NBATeamImg.get(TermDetailJclqUI
				.getKetrStr2(kedui.trim()));
		Integer homeId = Config.NBATeamImg.get(TermDetailJclqUI
				.getKetrStr2(zhudui.trim()));

		if (hostId != null) {
			hostImg.setImageDrawable(context.getResources().getDrawable(hostId));
		}
		if (homeId != null) {
			homeImg.setImageDrawable(context.getResources().getDrawable(homeId));
		}
	}

	/**
	 * 发送更详细的内容请求
	 */

	private void getConnect() {

		progressBarLayout.setVisibility(View.VISIBLE);
		// Both names go into the request in the order away, home: index 0 and then index 2 of the
		// intent list.
		String URL = BulletinDetailNbaBean.getDetailURL(Config.basicData,
				new String[] { kedui, zhudui });
		BulletinDetailNbaParser bulletinDetailNbaParser = new BulletinDetailNbaParser(
				Config.basicData);
		// BasicDataHanler switches on the code 55 passed here, so changing one without the other
		// leaves the reply unhandled.
		Net bulletinNet = new Net(this, URL, bulletinDetailNbaParser,
				BasicDataHanler, 55);
		bulletinNet.start();
	}

	private void duiZhenInfoResult() {
		String respCode = bulletinBaean.getRespCode();

		// Only the ok and fail codes are handled. Any other code leaves the screen with neither
		// data nor a message.
		if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
			setViewData();
		}
		// system error
		else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
			Tool.DisplayToast(this, bulletinBaean.getRespMesg());
		}
	}

	/**
	 * handleFirst hides the progress bar. handleBean stores the bean and goes on only for code 55,
	 * so replies under any other code are ignored.
	 */
	private Handler BasicDataHanler = new BaseNetHandler(this) {
		public void handleFirst() {
			// 隐藏进度条框
			progressBarLayout.setVisibility(View.GONE);
		}

		public void handleBean(int code, BaseBean base) {
			switch (code) {
			case 55:
				bulletinBaean = (BulletinDetailNbaBean) base;
				duiZhenInfoResult();
				break;
			}
		}
	};
	/**
	 * Bound in initView with the other views of the zhudui block and written in setViewData.
	 */
	private TextView keSheng_allNum;

	/**
	 * 设置页面数据
	 */
	private void setViewData() {
		BulletinDetailNbaBean.LCJiBenBasicBean bean = bulletinBaean
				.getlCJiBenBasicBean();
		if (bean != null) {

			// The bean's HomeTeam figures fill the zhudui block. The game total is not read from
			// the bean; it is derived from wins and losses with Tool.allNum mode 1.
			allNum.setText(Tool.allNum(1, bean.getHomeTeam_allShengNum(),
					bean.getHomeTeam_allFuNum()));
			lc_allSheng_num.setText(Tool
					.trimTo(bean.getHomeTeam_allShengNum()));
			lc_allFU_num.setText(Tool.trimTo(bean.getHomeTeam_allFuNum()));
			// Each percentage reads back the text just set in the win and total views, so it must
			// stay after the two setText calls it depends on. Moved earlier, it would compute from
			// stale or empty text.
			allPercentage.setText(Tool.allNum(3, lc_allSheng_num.getText()
					.toString(), allNum.getText().toString()));

			lc_zhuSheng_num.setText(Tool.trimTo(bean
					.getHomeTeam_zhuCShengNum()));
			lc_zhuFU_num.setText(Tool.trimTo(bean.getHomeTeam_zhuCFuNum()));
			zhuSheng_allNum.setText(Tool.allNum(1,
					bean.getHomeTeam_zhuCShengNum(),
					bean.getHomeTeam_zhuCFuNum()));
			zhuSheng_Percentage.setText(Tool.allNum(3, lc_zhuSheng_num
					.getText().toString(), zhuSheng_allNum.getText().toString()));

			// Away wins and losses are not sent separately. Each comes from Tool.allNum mode 2
			// applied to the overall figure and the home-court figure, and the away total then
			// comes from mode 1 on those two derived counts.
			lc_keSheng_num.setText(Tool.allNum(2,
					bean.getHomeTeam_allShengNum(),
					bean.getHomeTeam_zhuCShengNum()));
			lc_keFU_num.setText(Tool.allNum(2, bean.getHomeTeam_allFuNum(),
					bean.getHomeTeam_zhuCFuNum()));
			keSheng_allNum.setText(Tool.allNum(1, lc_keSheng_num.getText()
					.toString(), lc_keFU_num.getText().toString()));// 客场胜负总次数
			keSheng_Percentage.setText(Tool.allNum(3, lc_keSheng_num.getText()
					.toString(), keSheng_allNum.getText().toString()));
			
			
			// The bean's LoessTeam figures fill the kedui block in the same pattern and in the
			// same read-back order.
			lcH_allnum.setText(Tool.allNum(1, bean.getLoessTeam_allShengNum(),
					bean.getLoessTeam_allFuNum()));
			lcH_allSheng_num.setText(Tool
					.trimTo(bean.getLoessTeam_allShengNum()));
			lcH_allFU_num.setText(Tool.trimTo(bean.getLoessTeam_allFuNum()));
			lcH_allPercentage.setText(Tool.allNum(3, lcH_allSheng_num.getText()
					.toString(), lcH_allnum.getText().toString()));

			lcH_zhuSheng_num.setText(Tool.trimTo(bean
					.getLoessTeam_zhuCShengNum()));
			lcH_zhuFU_num.setText(Tool.trimTo(bean.getLoessTeam_zhuCFuNum()));
			lcH_zhu_allnum.setText(Tool.allNum(1,
					bean.getLoessTeam_zhuCShengNum(),
					bean.getLoessTeam_zhuCFuNum()));
			lcH_zhuSheng_Percentage.setText(Tool.allNum(3, lcH_zhuSheng_num
					.getText().toString(), lcH_zhu_allnum.getText().toString()));
			
			lcH_keSheng_num.setText(Tool.allNum(2,
					bean.getLoessTeam_allShengNum(),
					bean.getLoessTeam_zhuCShengNum()));
			lcH_keFU_num.setText(Tool.allNum(2, bean.getLoessTeam_allFuNum(),
					bean.getLoessTeam_zhuCFuNum()));
			// Unlike the zhudui block, this away total comes from mode 2 on the overall total and
			// the home-court total, not from the away wins and losses.
			lcH_ke_allnum.setText(Tool.allNum(2, lcH_allnum.getText().toString(),
					lcH_zhu_allnum.getText().toString()));
			lcH_keSheng_Percentage.setText(Tool.allNum(3, lcH_keSheng_num.getText()
					.toString(), lcH_ke_allnum.getText().toString()));
		} else {
			// Reached when the reply code is ok but the reply carries no basic-data section.
			Tool.DisplayToast(this, getResources().getString(R.string.NO_DATA));
		}
	}
}
