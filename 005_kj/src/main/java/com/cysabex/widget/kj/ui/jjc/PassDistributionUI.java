/*
 * Shows a list of the bet distribution for one plan. getIntentDate reads the game, issue and plan
 * numbers and the bet type from the launching Intent, setBiao sets the three column headers, and
 * getData requests the distribution from the server while a progress dialog is shown.
 * onDataLoadFirst dismisses that dialog, and onDataLoaded parses the reply into string-map rows
 * appended to listDate, which PassAdapter renders. For bet type "1", each row pairs a plan content
 * entry with the match at the same index in sfcTeams; otherwise each row shows live/all counts for
 * the outcomes 3, 1 and 0.
 */
package com.cysabex.widget.kj.ui.jjc;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.bean.NewDistributionListBean;
import com.cysabex.widget.kj.bean.NewLotteryInfoBean;
import com.cysabex.widget.kj.title.TitleBean;
import com.cysabex.widget.kj.title.TitleControl;
import com.cysabex.widget.kj.ui.BaseServerUI;
import com.velteren.common.domain.BaseBean;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 投注分布详情
 *
 */
public class PassDistributionUI extends BaseServerUI {

	private TextView title1, title2, title3;
	private PassAdapter sAdapter;
	/**
	 * Rows shown by PassAdapter, one map per row. Keys are "no" plus either homeTeam, guestTeam,
	 * score, caiguo and planContent for bet type "1", or "3", "1" and "0" otherwise. In this class
	 * rows are only ever appended.
	 */
	private ArrayList<HashMap<String, String>> listDate = new ArrayList<HashMap<String, String>>();
	/**
	 * One red span, created in initViews and reused for every SpannableString built in getView.
	 */
	ForegroundColorSpan fs;
	SpannableString spanS;
	
	private List<NewLotteryInfoBean.LotteryMatch> sfcTeams=new ArrayList<NewLotteryInfoBean.LotteryMatch>();
	/**
	 * Holds "1" for the match-based layout; getIntentDate turns any other value, including null,
	 * into "".
	 */
	private String selectType="";
	
	private String gameIds, issueNo, planNo;
	private ProgressDialog netDialog;
	/**
	 * Lets getData open the progress dialog only on its first call.
	 */
	private boolean flagDialog = true;

	/**
	 * Request code passed to the server call; it comes back with the reply in onDataLoaded.
	 */
	private final int RESULT_PASS_DISTRIBUTION = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_pass_distribution);
		// Intent data must be read first, because setBiao, the row layout and the row parsing all
		// branch on selectType.
		getIntentDate();
		initViews();
		setBiao();
		getData();
	}

	
	private void initViews() {
		
		title1 = (TextView) findViewById(R.id.title1);
		title2 = (TextView) findViewById(R.id.title2);
		title3 = (TextView) findViewById(R.id.title3);
		fs = new ForegroundColorSpan(getResources().getColor(R.color.kj_sfc_pass_list_distribution_bf_red));
		TitleControl titleControl = (TitleControl) findViewById(R.id.top_bar_control);
		TitleBean titleBean = new TitleBean(1, this, "投注分布详情", null, false);
		titleControl.bindView(titleBean);
		titleControl.viewRoot.setBackgroundColor(getResources().getColor(R.color.kj_jjc_title_bg));
		
		final ListView lvDistribution = (ListView) findViewById(R.id.lvDistribution);
		sAdapter = new PassAdapter();
		lvDistribution.setAdapter(sAdapter);
	}

	
	/**
	 * The type "1" weights (0.8, 1.1, 1.0) match the ones getView gives the row cells, so each
	 * header lines up with its column; in the other mode all three headers and cells share equal
	 * weight.
	 */
	private void setBiao(){
		String titleStr1;
		String titleStr2;
		String titleStr3;
		
		if("1".equals(selectType)){
			titleStr1 = "对阵";
			titleStr2 = "彩果";
			titleStr3 = "方案内容";
			
			title1.setLayoutParams(new LinearLayout.LayoutParams(
   				 LinearLayout.LayoutParams.FILL_PARENT,
   				 LinearLayout.LayoutParams.WRAP_CONTENT,  
                               0.8f));
			title2.setLayoutParams(new LinearLayout.LayoutParams(
	   				 LinearLayout.LayoutParams.FILL_PARENT,
	   				 LinearLayout.LayoutParams.WRAP_CONTENT,  
	                               1.1f));
			title3.setLayoutParams(new LinearLayout.LayoutParams(
	   				 LinearLayout.LayoutParams.FILL_PARENT,
	   				 LinearLayout.LayoutParams.WRAP_CONTENT,  
	                               1.0f));
		}else{
			titleStr1 = "3";
			titleStr2 = "1";
			titleStr3 = "0";
			
			title1.setLayoutParams(new LinearLayout.LayoutParams(
	   				 LinearLayout.LayoutParams.FILL_PARENT,
	   				 LinearLayout.LayoutParams.WRAP_CONTENT,  
	                               1.0f));
			title2.setLayoutParams(new LinearLayout.LayoutParams(
	   				 LinearLayout.LayoutParams.FILL_PARENT,
	   				 LinearLayout.LayoutParams.WRAP_CONTENT,  
	                               1.0f));
			title3.setLayoutParams(new LinearLayout.LayoutParams(
	   				 LinearLayout.LayoutParams.FILL_PARENT,
	   				 LinearLayout.LayoutParams.WRAP_CONTENT,  
	                               1.0f));
		}
		title1.setText(titleStr1);
		title2.setText(titleStr2);
		title3.setText(titleStr3);
	}
	
	/**
	 * Reads the request keys from the extras using key names defined in PassListUI. The match list
	 * is read only for bet type "1", and setDate(String,int) later indexes it by row.
	 */
	private void getIntentDate() {
		Intent it = getIntent();
		Bundle b = it.getExtras();
		gameIds = b.getString(PassListUI.G_GAME_ID);
		issueNo = b.getString(PassListUI.G_ISSUE_NUMBER);
		planNo = b.getString(PassListUI.G_PLAN_NUMBER);
		selectType = b.getString(PassListUI.G_BET_TYPE);
		if("1".equals(selectType)){
			sfcTeams= (List<NewLotteryInfoBean.LotteryMatch>) b.getSerializable(PassListUI.G_SFC_TEAMS);
		}else{
			selectType="";
		}
	}

	private void getData() {

		getOpenServer().getPassDistibutionList(RESULT_PASS_DISTRIBUTION, gameIds, issueNo, planNo);
		// The dialog is cancelable (last argument true) and stays until onDataLoadFirst dismisses
		// it.
		if (flagDialog) {
			netDialog = ProgressDialog.show(context, "", getString(R.string.kj_net_connecting), true, true);
			flagDialog = false;
		}
	}

	/**
	 * Renders listDate. getItem and getItemId both return the position, so callers get no row data
	 * from them.
	 */
	class PassAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listDate.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Inflates the row and caches its child views once; a recycled row gets its holder
			// back from the view tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.kj_pass_distribution_item, null);
				holder = new ViewHolder();

				holder.tvNO = (TextView) convertView.findViewById(R.id.tvNo);

				holder.tvNO3 = (TextView) convertView.findViewById(R.id.tv3);
				holder.tvNO1 = (TextView) convertView.findViewById(R.id.tv_kj_prefix);
				holder.tvNO0 = (TextView) convertView.findViewById(R.id.tv0);
				
				holder.duizhen = (LinearLayout)convertView.findViewById(R.id.duizhen);
				holder.tvHomeTeam = (TextView)convertView.findViewById(R.id.homeTeam);
				holder.tvGuestTeam = (TextView)convertView.findViewById(R.id.guestTeam);
				holder.tvScore = (TextView)convertView.findViewById(R.id.score);
				// Keeps the score view's colors from the layout so a recycled row that was turned
				// red can be reset in the "VS" case.
				holder.scoreColors = holder.tvScore.getTextColors();
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			// Even rows get a light tint and odd rows white; this is set on every bind because
			// rows are recycled.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(Color.parseColor("#F5F8F9"));
			} else {
				convertView.setBackgroundColor(Color.WHITE);
			}
			HashMap<String, String> map = listDate.get(position);
			holder.tvNO.setText(map.get("no"));

			// Both branches set visibility and layout params on each bind, so a recycled view
			// always carries the weights of the current mode.
			if("1".equals(selectType)){
				holder.duizhen.setVisibility(View.VISIBLE);
				holder.tvNO3.setVisibility(View.GONE);
				
				String homeTeam = listDate.get(position).get("homeTeam");
				String guestTeam = listDate.get(position).get("guestTeam");
				String score = listDate.get(position).get("score");
				String caiguo = listDate.get(position).get("caiguo");
				String planContent = listDate.get(position).get("planContent");
				holder.duizhen.setLayoutParams(new LinearLayout.LayoutParams(
		   				 LinearLayout.LayoutParams.FILL_PARENT,
		   				 LinearLayout.LayoutParams.WRAP_CONTENT,  
		                               0.8f));
				holder.tvNO1.setLayoutParams(new LinearLayout.LayoutParams(
		   				 LinearLayout.LayoutParams.FILL_PARENT,
		   				 LinearLayout.LayoutParams.WRAP_CONTENT,  
		                               1.1f));
				holder.tvNO0.setLayoutParams(new LinearLayout.LayoutParams(
		   				 LinearLayout.LayoutParams.FILL_PARENT,
		   				 LinearLayout.LayoutParams.WRAP_CONTENT,  
		                               1.0f));
				
				holder.tvHomeTeam.setText(homeTeam);
				holder.tvGuestTeam.setText(guestTeam);
				// A non-empty score is shown in red; with no score the text is "VS" in the
				// layout's original colors.
				if(!TextUtils.isEmpty(score)){
					holder.tvScore.setText(score);
					holder.tvScore.setTextColor(getResources().getColor(R.color.kj_sfc_pass_list_distribution_red));
				}else{
					holder.tvScore.setText("VS");
					holder.tvScore.setTextColor(holder.scoreColors);
				}
				
				holder.tvNO1.setText(caiguo);
				// 方案内容中命中彩果的部分标红
				if (!TextUtils.isEmpty(caiguo) && planContent.contains(caiguo)) {
					// Wraps every occurrence of the result in a red font tag for Html.fromHtml.
					// Example: caiguo "3" with planContent "3,1" becomes "<font
					// color='#ff4445'>3</font>,1", and the next line turns the comma into a space.
					planContent = planContent.replace(caiguo, "<font color='#ff4445'>" + caiguo + "</font>");
				}
				planContent = planContent.replace(",", " ");
				holder.tvNO0.setText(Html.fromHtml(planContent));
				
			}else{
				holder.tvNO3.setVisibility(View.VISIBLE);
				holder.duizhen.setVisibility(View.GONE);
				holder.tvNO3.setLayoutParams(new LinearLayout.LayoutParams(
   				 LinearLayout.LayoutParams.FILL_PARENT,
   				 LinearLayout.LayoutParams.WRAP_CONTENT,  
                               1.0f));
				holder.tvNO1.setLayoutParams(new LinearLayout.LayoutParams(
   				 LinearLayout.LayoutParams.FILL_PARENT,
   				 LinearLayout.LayoutParams.WRAP_CONTENT,  
                               1.0f));
				holder.tvNO0.setLayoutParams(new LinearLayout.LayoutParams(
   				 LinearLayout.LayoutParams.FILL_PARENT,
   				 LinearLayout.LayoutParams.WRAP_CONTENT,  
                               1.0f));
				
				String tv3String = listDate.get(position).get("3");
				String tv0String = listDate.get(position).get("0");
				String tv1String = listDate.get(position).get("1");
				// "/" 前的部分标红
				if (!tv3String.startsWith("--")) {
					spanS = new SpannableString(tv3String);
					// The text is "live/all" from setDate, so "5/12" colors "5" red. A value
					// starting with "--" has no live count and is shown plain.
					spanS.setSpan(fs, 0, tv3String.indexOf("/"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					holder.tvNO3.setText(spanS);
				} else {
					holder.tvNO3.setText(tv3String);
				}

				if (!tv1String.startsWith("--")) {
					spanS = new SpannableString(tv1String);
					spanS.setSpan(fs, 0, tv1String.indexOf("/"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					holder.tvNO1.setText(spanS);
				} else {
					holder.tvNO1.setText(tv1String);
				}

				if (!tv0String.startsWith("--")) {
					spanS = new SpannableString(tv0String);
					spanS.setSpan(fs, 0, tv0String.indexOf("/"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					holder.tvNO0.setText(spanS);
				} else {
					holder.tvNO0.setText(tv0String);
				}

			}
			
			return convertView;
		}

	}

	/**
	 * Holds the child views found once per inflated row so getView does not search for them again;
	 * scoreColors is the score text's initial colors.
	 */
	static class ViewHolder {

		TextView tvNO, tvNO3, tvNO1, tvNO0;
		
		TextView tvHomeTeam,tvGuestTeam;
		TextView tvScore;
		ColorStateList scoreColors;
		LinearLayout duizhen;
	}

	/**
	 * Dismisses the progress dialog opened by getData and clears the reference, so a later call
	 * does nothing.
	 */
	@Override
	protected void onDataLoadFirst() {
		super.onDataLoadFirst();
		if (netDialog != null) {
			netDialog.dismiss();
			netDialog = null;
		}
	}

	/**
	 * The response message is parsed as JSON before the code is checked. Rows are added only when
	 * respCode is "0000", and the adapter is refreshed after all rows are in.
	 */
	@Override
	protected void onDataLoaded(int returncode, BaseBean bBean) {
		super.onDataLoaded(returncode, bBean);
		NewDistributionListBean nbean = JSONObject.parseObject(bBean.getRespMesg(), NewDistributionListBean.class);

		if (bBean.ro.respCode.equals("0000")) {
			
			if ("1".equals(selectType)) {
				String content = nbean.getContent();
				if(!TextUtils.isEmpty(content)){
					
					// Content has the form "A|B|...#C|D|...". The part before "#" gives one entry
					// per match, and the part after it, when present, supplies replacements.
					String[] totalContents = content.split("#");
					String[] contents = totalContents[0].split("\\|");
					
					// 用 "#" 后的内容替换前半部分中含 "_" 的项
					if(totalContents.length==2){
						String[] tempContents = totalContents[1].split("\\|");
						// At each index, an entry after "#" without "_" replaces the entry before
						// "#" only if that one contains "_". Example: "3_|1#31|0" gives contents
						// ["31","1"].
						for(int i=0;i<tempContents.length;i++){
							String tempStr = tempContents[i];
							if(!tempStr.contains("_")){
								if(contents[i].contains("_")){
									contents[i] = tempStr;
								}
							}
						}
					}
					// The toast does not end the method; with no entries the loop adds nothing and
					// the list stays as it was.
					if (contents.length <= 0) {
						Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
					}
					// Index i both numbers the row (shown as i+1) and picks the match from
					// sfcTeams, so the entry order must follow the match order.
					for (int i = 0; i < contents.length; i++) {
						setDate(contents[i],i);
					}
				}else{
					Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
				}
			} else {

				List<NewDistributionListBean.DistributionItem> itemList = nbean.getItemList();
				if (itemList.size() <= 0) {
					Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
				}
				// Rows here are numbered from 1 in itemList order.
				int num =1;
				for (NewDistributionListBean.DistributionItem distributionBean : itemList) {
					setDate(distributionBean,num++);
				}

			}
			sAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Each outcome column is "live/all", with both parts passed through handleString. Example:
	 * live "5(2)" and all "12" give "5/12", while an empty live count gives "--/12", which getView
	 * shows without red.
	 */
	private void setDate(NewDistributionListBean.DistributionItem distributionBean,int num) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("no", num+"");
		// 当数据未出时，显示 '--'
		hashMap.put("3", handleString(distributionBean.getLivePlanDync3()) + "/" + handleString(distributionBean.getAllPlanDync3()));
		hashMap.put("1", handleString(distributionBean.getLivePlanDync1()) + "/" + handleString(distributionBean.getAllPlanDync1()));
		hashMap.put("0", handleString(distributionBean.getLivePlanDync0()) + "/" + handleString(distributionBean.getAllPlanDync0()));
		listDate.add(hashMap);
	}
	
	/**
	 * num is the zero-based entry index. The row shows num+1 and takes the team names, score and
	 * result (caiguo) from the match at that index in sfcTeams.
	 */
	private void setDate(String planContent,int num){
		HashMap<String,String> hashMap = new HashMap<String,String>();
		hashMap.put("no",(num+1)+"");
		NewLotteryInfoBean.LotteryMatch matchBean = sfcTeams.get(num);
		String caiguo = matchBean.getFinalresult();
		hashMap.put("homeTeam", matchBean.getHometeam());
		hashMap.put("guestTeam", matchBean.getGuestteam());
		hashMap.put("score", matchBean.getScore());
		hashMap.put("caiguo",caiguo);
		hashMap.put("planContent",planContent);
		listDate.add(hashMap);
	}

	/**
	 * Maps empty, null, "*" and the text "null" to "--"; otherwise it drops everything from the
	 * first "(", so "8(3)" becomes "8" and "8" stays as it is.
	 */
	private String handleString(String s) {
		if (TextUtils.isEmpty(s) || "*".equals(s) || "null".equals(s)) {
			s = "--";
		} else {
			if (s.contains("(")) {
				int i = s.indexOf("(");
				s = s.substring(0, i);
			}
		}
		return s;
	}
}
