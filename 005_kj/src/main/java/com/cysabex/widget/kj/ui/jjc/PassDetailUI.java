/*
 * Shows the details of one pass record in a full-screen activity. onCreate first copies every
 * value from the intent extras, using PassListUI's keys, into fields and only then builds the
 * views, because initViews reads those fields. The views are filled as plain text. The score
 * string is turned into a row of badge images by setZJ and DisplayZJ, which share the zjFlag
 * field. When playType contains "合买", a button becomes visible that forwards the game, issue and
 * plan ids to PassDistributionUI.
 */
package com.cysabex.widget.kj.ui.jjc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.bean.NewLotteryInfoBean;
import com.cysabex.widget.kj.title.TitleBean;
import com.cysabex.widget.kj.title.TitleControl;
import com.cysabex.widget.kj.tool.KJTool;
import com.cysabex.widget.kj.ui.BaseServerUI;
import com.velteren.common.util.UiTool;

import java.util.Vector;

/**
 * 竞技场-过关详细
 * */
public class PassDetailUI extends BaseServerUI {
	/**
	 * Container that receives one badge view per recognised score entry and initially holds
	 * tvRecord.
	 */
	private LinearLayout linearRecord;//战绩布局
	/**
	 * Placeholder text that stays inside linearRecord only when no badge was added.
	 */
	private TextView tvRecord;//“无”
	private LinearLayout btnFenBu;// 合买分布
	//--------打票参数-----
	private String account="";//发起人
	private String score="";//战绩
	private String betCount="";//投注数额
	private String passMinusOneCount="";//过关-1
	private String hitNumber="";//猜中数
	private String prize="";//税前奖金
	private String playType="";//过关类型“x串y”
	private String winStatusId="" ;//中奖状态
	private String gameIds;
	private String issueNo;
	private String planNo;
	/**
	 * Set to true by DisplayZJ and read once at the end of setZJ to decide whether tvRecord is
	 * removed.
	 */
	private boolean zjFlag=false;// 主要是用来判断如果得无的话不添加。
	private String passAnCount;//过关的方案数（胜平负）
	private String selectType;// 传到分布是否是胜负彩 "1为胜负彩"
	/**
	 * The initial empty Vector is replaced in getIntentDate by the extra's value, which Bundle
	 * returns as null when the key is absent.
	 */
	public Vector<NewLotteryInfoBean.LotteryMatch> sfcTeams = new Vector<NewLotteryInfoBean.LotteryMatch>();
	private boolean isR9;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.kj_pass_list_item_detail);
		// Must run before initViews, because initViews and listener read the fields this call
		// fills.
		getIntentDate();
		initViews();
	}

	private void initViews() {
		//-----setTitle-----     
		TitleControl top_bar_control = (TitleControl) findViewById(R.id.top_bar_control);
		TitleBean item = new TitleBean(1,this, "过关详情",null,false);
		top_bar_control.bindView(item);
		top_bar_control.viewRoot.setBackgroundColor(getResources().getColor(R.color.kj_jjc_title_bg));
		
		TextView tvAccount=(TextView) findViewById(R.id.tvAccount);
		TextView tvBetCount=(TextView) findViewById(R.id.tvBetCount);
		TextView tvAllRight=(TextView) findViewById(R.id.tvAllRight);
		TextView tvPassMinusOneCount=(TextView) findViewById(R.id.tvPassnMinusoneCount);
		TextView tvHitNumber=(TextView) findViewById(R.id.tvHitNumber);
		TextView tvPrize=(TextView) findViewById(R.id.tvPrize);
		TextView tvPlayType=(TextView) findViewById(R.id.tvOrderType);
		btnFenBu=(LinearLayout) findViewById(R.id.btnFenBu);
		
		tvAccount.setText(account);
		tvBetCount.setText(betCount);
		tvPassMinusOneCount.setText(passMinusOneCount);
		tvHitNumber.setText(hitNumber);
		// When winStatusId is exactly "1", the text "未开奖" is shown instead of the prize; any other
		// value, including null, shows prize.
		tvPrize.setText(!TextUtils.isEmpty(winStatusId)&&"1".equals(winStatusId)?"未开奖":prize);
		tvPlayType.setText(playType);
		tvAllRight.setText(passAnCount);
		linearRecord=(LinearLayout)findViewById(R.id.linearRecord);
		tvRecord=(TextView)findViewById(R.id.tvRecord);
		// When isR9 is true, both the row and its separator view are hidden; the default false
		// keeps them visible.
		findViewById(R.id.linearCuoyi).setVisibility(isR9?View.GONE:View.VISIBLE);
		findViewById(R.id.viewCuoyi).setVisibility(isR9?View.GONE:View.VISIBLE);
		// Runs after linearRecord and tvRecord are looked up, since setZJ adds to and removes from
		// them.
		setZJ(score);
		
		listener();
	}
	/**
	 * Leaves btnFenBu in its layout-defined visibility unless playType contains "合买"; playType
	 * must be non-null here.
	 */
	private void listener(){
		// 合买分布 
		if(playType.contains("合买")){
			btnFenBu.setVisibility(View.VISIBLE);
			btnFenBu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Bundle bundle = new Bundle();
					bundle.putString(PassListUI.G_GAME_ID, gameIds);
					bundle.putString(PassListUI.G_ISSUE_NUMBER, issueNo);
					bundle.putString(PassListUI.G_PLAN_NUMBER, planNo);
					// The bet type and sfcTeams are forwarded only for selectType "1"; otherwise
					// the distribution screen gets just the three ids.
					if("1".equals(selectType)){
						bundle.putString(PassListUI.G_BET_TYPE,selectType);
						bundle.putSerializable(PassListUI.G_SFC_TEAMS, sfcTeams);
					}
					KJTool.gotoAct(context, PassDistributionUI.class,bundle);
				}
			});
		}
	}
	/**
	 * Reads every field from the extras; getExtras() must be non-null, so the launching screen has
	 * to supply this bundle.
	 */
	private void getIntentDate(){
		Bundle bundle =getIntent().getExtras();
		account=bundle.getString(PassListUI.G_SPONSOR);
		score=bundle.getString(PassListUI.G_EXPLOITS);
		betCount=bundle.getString(PassListUI.G_BET_NUMBER);
		passMinusOneCount=bundle.getString(PassListUI.G_WRONG_ONE_NUMBER);
		hitNumber=bundle.getString(PassListUI.G_HIT_NUMBER);
		prize=bundle.getString(PassListUI.G_PRETAX_BONUS);
		playType=bundle.getString(PassListUI.G_PLAN_TYPE);
		passAnCount=bundle.getString(PassListUI.G_ALL_RIGHT_NUMBER);
		selectType = bundle.getString(PassListUI.G_BET_TYPE);
		// Unchecked cast; the extra is expected to be a Vector of LotteryMatch written under the
		// same key.
		sfcTeams = (Vector<NewLotteryInfoBean.LotteryMatch>) bundle.getSerializable(PassListUI.G_SFC_TEAMS);
		gameIds=bundle.getString(PassListUI.G_GAME_ID);
		issueNo = bundle.getString(PassListUI.G_ISSUE_NUMBER);
		planNo = bundle.getString(PassListUI.G_PLAN_NUMBER);
		isR9 = bundle.getBoolean(PassListUI.G_IS_R9,false);
		winStatusId = bundle.getString(PassListUI.G_WIN_STATE);
	}
	/**
	 * Parses Record as entries separated by "#", each of the form prefix_suffix_n with n from 1 to
	 * 9, and adds one badge per entry in the same order.
	 */
	private void setZJ(String Record) {
		// Each table holds nine drawables, so a badge number n selects element n-1.
		int jin_guan_img[] = { R.drawable.bethm_jin_guan_1,
				R.drawable.bethm_jin_guan_2, R.drawable.bethm_jin_guan_3,
				R.drawable.bethm_jin_guan_4, R.drawable.bethm_jin_guan_5,
				R.drawable.bethm_jin_guan_6, R.drawable.bethm_jin_guan_7,
				R.drawable.bethm_jin_guan_8, R.drawable.bethm_jin_guan_9 };
		int jin_zhuan_img[] = { R.drawable.bethm_jin_zhuan_1,
				R.drawable.bethm_jin_zhuan_2, R.drawable.bethm_jin_zhuan_3,
				R.drawable.bethm_jin_zhuan_4, R.drawable.bethm_jin_zhuan_5,
				R.drawable.bethm_jin_zhuan_6, R.drawable.bethm_jin_zhuan_7,
				R.drawable.bethm_jin_zhuan_8, R.drawable.bethm_jin_zhuan_9 };
		int jin_zuan_img[] = { R.drawable.bethm_jin_zuan_1,
				R.drawable.bethm_jin_zuan_2, R.drawable.bethm_jin_zuan_3,
				R.drawable.bethm_jin_zuan_4, R.drawable.bethm_jin_zuan_5,
				R.drawable.bethm_jin_zuan_6, R.drawable.bethm_jin_zuan_7,
				R.drawable.bethm_jin_zuan_8, R.drawable.bethm_jin_zuan_9 };
		int jin_yb_img[] = { R.drawable.bethm_jin_yb_1,
				R.drawable.bethm_jin_yb_2, R.drawable.bethm_jin_yb_3,
				R.drawable.bethm_jin_yb_4, R.drawable.bethm_jin_yb_5,
				R.drawable.bethm_jin_yb_6, R.drawable.bethm_jin_yb_7,
				R.drawable.bethm_jin_yb_8, R.drawable.bethm_jin_yb_9 };
		int ying_zhuan_img[] = { R.drawable.bethm_ying_zhuan_1,
				R.drawable.bethm_ying_zhuan_2, R.drawable.bethm_ying_zhuan_3,
				R.drawable.bethm_ying_zhuan_4, R.drawable.bethm_ying_zhuan_5,
				R.drawable.bethm_ying_zhuan_6, R.drawable.bethm_ying_zhuan_7,
				R.drawable.bethm_ying_zhuan_8, R.drawable.bethm_ying_zhuan_9 };
		int ying_zuan_img[] = { R.drawable.bethm_ying_zuan_1,
				R.drawable.bethm_ying_zuan_2, R.drawable.bethm_ying_zuan_3,
				R.drawable.bethm_ying_zuan_4, R.drawable.bethm_ying_zuan_5,
				R.drawable.bethm_ying_zuan_6, R.drawable.bethm_ying_zuan_7,
				R.drawable.bethm_ying_zuan_8, R.drawable.bethm_ying_zuan_9 };
		int ying_yb_img[] = { R.drawable.bethm_ying_yb_1,
				R.drawable.bethm_ying_yb_2, R.drawable.bethm_ying_yb_3,
				R.drawable.bethm_ying_yb_4, R.drawable.bethm_ying_yb_5,
				R.drawable.bethm_ying_yb_6, R.drawable.bethm_ying_yb_7,
				R.drawable.bethm_ying_yb_8, R.drawable.bethm_ying_yb_9 };
		if (Record != null) {
			// A null or empty Record adds no badges, so zjFlag stays false and tvRecord remains.
			if (!Record.equalsIgnoreCase("")) {
				// 解析玩家战绩
				String[] zhanji = Record.split("#");
				for (String zhanji_one : zhanji) {
					String[] zhangji_two = zhanji_one.split("_");
					// Rebuilds the first two parts with a trailing "_" so they can be compared
					// case-insensitively against the seven known prefixes. For example,
					// "jin_guan_3" gives res "jin_guan_" and index "3", which selects
					// jin_guan_img[2].
					String res = zhangji_two[0] + "_" + zhangji_two[1] + "_";
					String index = zhangji_two[2];
					if (res.equalsIgnoreCase("jin_guan_")) {
						DisplayZJ(jin_guan_img[Integer.parseInt(index) - 1]);
					} else if (res.equalsIgnoreCase("jin_zhuan_")) {
						DisplayZJ(jin_zhuan_img[Integer.parseInt(index) - 1]);
					} else if (res.equalsIgnoreCase("jin_zuan_")) {
						DisplayZJ(jin_zuan_img[Integer.parseInt(index) - 1]);
					} else if (res.equalsIgnoreCase("jin_yb_")) {
						DisplayZJ(jin_yb_img[Integer.parseInt(index) - 1]);
					} else if (res.equalsIgnoreCase("ying_zhuan_")) {
						DisplayZJ(ying_zhuan_img[Integer.parseInt(index) - 1]);
					} else if (res.equalsIgnoreCase("ying_zuan_")) {
						DisplayZJ(ying_zuan_img[Integer.parseInt(index) - 1]);
					} else if (res.equalsIgnoreCase("ying_yb_")) {
						// Entries whose prefix matches none of the seven tables are skipped
						// silently. For example, "jin_guan_3#ying_yb_1" adds jin_guan_img[2] and
						// then ying_yb_img[0].
						DisplayZJ(ying_yb_img[Integer.parseInt(index) - 1]);
					}
				}
			}
		}
		// The placeholder is removed only after at least one badge has been displayed.
		if (zjFlag) {// 这里主要是用来判断 如果得无的话不添加。
			linearRecord.removeView(tvRecord);
		}
	}
	/**
	 * Each call marks that a badge exists and appends a new wrap-content TextView with the given
	 * drawable as its background to linearRecord.
	 */
	private void DisplayZJ(int PictureId){
		zjFlag=true;
		TextView image=new TextView(this);
		UiTool.setViewBGImag(image, PictureId, PassDetailUI.this);
		linearRecord.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
