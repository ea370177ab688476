/*
 * Shows the recent and upcoming games of both teams in a basketball matchup as one list. onCreate
 * reads the team names and rankings from the launching intent. It then starts a Net request built
 * from the two names, and the parsed BulletinDetailNbaBean comes back through nearFutureDataHanler
 * with code 55. On a success response, getListData flattens the bean into homelist as an ordered
 * mix of team titles, section header strings and game beans. MyAdapter then picks a row layout
 * from each element's runtime type, reading homelist, the team names and the rankings as shared
 * state.
 */
package com.garreno.android.ui.bet.jclq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import java.util.Vector;

public class JclqNearFutureResultUI extends Activity {
	private ListView homeTeamLV;
	private BulletinDetailNbaBean bulletinBaean;
	/**
	 * Team names from the intent: kedui heads the first pair of sections and zhudui the second,
	 * and both are passed into the request URL.
	 */
	private String kedui;
	private String zhudui;
	/**
	 * Rankings shown in brackets after the matching team title row.
	 */
	private String keRanking;
	private String zhuRanking;
	protected ProgressBar progressBarLayout;
	private Context context;
	private BulletinDetailNbaBean.NearFutureTeamTitle nearFutureTeamTitle1;
	/**
	 * Display-ordered rows: NearFutureTeamTitle objects, String section headers and the four game
	 * bean types; getListData only ever appends to it.
	 */
	private Vector<Object> homelist=new Vector<Object>();
	private MyAdapter adapter=null;

	private Handler nearFutureDataHanler = new BaseNetHandler(this) {
		@Override
		public void handleBean(int code, BaseBean bean) {
			switch (code) {
			// 55 is the request code given to Net in getConnect, so only that request's result is
			// handled here.
			case 55:
				bulletinBaean = (BulletinDetailNbaBean) bean;
				duiZhenInfoResult();
				break;
			}

		}

		@Override
		public void handleFirst() {
			// Hides the progress bar from the layout.
			progressBarLayout.setVisibility(View.GONE);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lc_nearfuture);
		context = this;
		// 开始初始化球队图标logo工具
		Tool.initNBATeamLog(context);
		initView();
		// getData must run before getConnect because the URL is built from kedui and zhudui, which
		// are still null until getData sets them.
		getData();
		getConnect();
	}

	private void initView() {
		homeTeamLV = (ListView) findViewById(R.id.homeTeamLV);
		progressBarLayout = (ProgressBar) findViewById(R.id.progressBarLayout);

	}

	private void getData() {
		ArrayList<String> list = getIntent().getStringArrayListExtra(
				"transferValueFlag");
		// With no list or an empty list, all four fields stay null.
		if (list != null && list.size() > 0) {
			// Positions 0, 2, 3 and 4 hold the two names and the two rankings, and any missing,
			// null or blank entry becomes an empty string; for a list of size 3, zhudui is read
			// but both rankings become empty.
			kedui = list.get(0) != null
					&& list.get(0).toString().length() > 0 ? list.get(0).toString() : "";
			zhudui = list.size() > 2 && list.get(2) != null
					&& list.get(2).toString().length() > 0 ? list.get(2).toString() : "";
			keRanking = list.size() > 3 && list.get(3) != null
					&& list.get(3).toString().length() > 0 ? list.get(3).toString() : "";
			zhuRanking = list.size() > 4 && list.get(4) != null
					&& list.get(4).toString().length() > 0 ? list.get(4).toString() : "";

		}

	}

	private void getConnect() {
		// 进行数据联网操作
		String URL = BulletinDetailNbaBean.getDetailURL(
				Config.nearFuture, new String[] { kedui, zhudui });
		// The parser gets the same Config.nearFuture mode as the URL, so it parses the kind of
		// response that was requested.
		BulletinDetailNbaParser bulletinDetailNbaParser = new BulletinDetailNbaParser(
				Config.nearFuture);
		Net bulletinNet = new Net(this, URL, bulletinDetailNbaParser,
				nearFutureDataHanler, 55);
		bulletinNet.start();
	}

	/*
	 * 对阵信息结果处理
	 */
	private void duiZhenInfoResult() {
		// Only the ok and fail codes are handled; any other response code leaves the list unfilled
		// and shows no message.
		String respCode = bulletinBaean.getRespCode();
		if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
			getListData();
		} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
			Tool.DisplayToast(this, bulletinBaean.getRespMesg());
		}

	}

	
/**
 * 处理List数据
 */
	private void getListData() {

		// Each of the four sections is added only when its bean vector is non-null, and an empty
		// but non-null vector still adds its title and header with no game rows under them.
		if (bulletinBaean.getNearFutureLoessPrevBean() != null) {
		 nearFutureTeamTitle1=bulletinBaean.new NearFutureTeamTitle();
		 nearFutureTeamTitle1.setTeamName(kedui);
		 bulletinBaean.addNearFutureTeamTitle(nearFutureTeamTitle1);
		// Takes the first title stored in the bean, which is the one just added when the bean held
		// no titles before.
		homelist.add(bulletinBaean.getNearFutureTeamTitle().elementAt(0));
		homelist.add(context.getResources().getString(R.string.lc_loess_prev));
			int len1 = bulletinBaean.getNearFutureLoessPrevBean().size();
			for (int i = 0; i < len1; i++) {
				homelist.add(bulletinBaean.getNearFutureLoessPrevBean().elementAt(
						i));
			}
			// Resetting the field means the zhudui block below always builds its own title object.
			nearFutureTeamTitle1=null;

		}

		// This section can be added even when the previous-games vector was null, in which case it
		// has no team title row above it.
		if (bulletinBaean.getNearFutureLoessNextBean() != null) {
			homelist.add(context.getResources().getString(R.string.lc_loess_next));
			int len1 = bulletinBaean.getNearFutureLoessNextBean().size();
			for (int i = 0; i < len1; i++) {
				homelist.add(bulletinBaean.getNearFutureLoessNextBean().elementAt(
						i));
			}

		}
		if (bulletinBaean.getNearFutureHomePrevBean() != null) {
		 nearFutureTeamTitle1=bulletinBaean.new NearFutureTeamTitle();
		 nearFutureTeamTitle1.setTeamName(zhudui);
		 bulletinBaean.addNearFutureTeamTitle(nearFutureTeamTitle1);
		// The zhudui title is added directly, whether or not the kedui block above added its title.
		homelist.add(nearFutureTeamTitle1);
		homelist.add(context.getResources().getString(R.string.lc_home_prev));
			int len1 = bulletinBaean.getNearFutureHomePrevBean().size();
			for (int j = 0; j < len1; j++) {
				homelist.add(bulletinBaean.getNearFutureHomePrevBean().elementAt(
						j));
			}
			nearFutureTeamTitle1=null;

		}
		if (bulletinBaean.getNearFutureHomeNextBean() != null) {
			homelist.add(context.getResources().getString(R.string.lc_home_next));
			int len1 = bulletinBaean.getNearFutureHomeNextBean().size();
			for (int j = 0; j < len1; j++) {
				homelist.add(bulletinBaean.getNearFutureHomeNextBean().elementAt(
						j));
			}
		}
		// The adapter wraps the same homelist Vector by reference, and flag 1 is the only mode in
		// which getView fills rows.
		adapter = new MyAdapter(context, 1,homelist);
		homeTeamLV.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		

	}
	/**
	 * 
	 *ListView数据的适配类
	 */
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		private Vector<Object> vec;

		/**
		 * getView fills rows only when this is 1.
		 */
		private int flg;

		public MyAdapter(Context context, int flg, Vector<Object> vec) {

			mInflater = LayoutInflater.from(context);
			this.flg = flg;
			this.vec = vec;
		}

		

		@Override
		public int getCount() {

			return vec.size();
		}

		@Override
		public Object getItem(int position) {

			return vec.get(position);

		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		

			 NearFutureViewHolder hodler = null;
			 
			// The row kind is chosen from obj's runtime type, tested in the order of the branches
			// below.
			Object obj=vec.elementAt(position);
			
			// 每行都重新生成视图，不复用convertView
			hodler = new NearFutureViewHolder();

			// The five-cell game layout is inflated for every row; title and header rows replace
			// it with their own layout further down.
			convertView = mInflater.inflate(R.layout.lc_nearfuture_item,
					null);

			hodler.future1 = (TextView) convertView
					.findViewById(R.id.future1);
			hodler.future2 = (TextView) convertView
					.findViewById(R.id.future2);
			hodler.future3 = (TextView) convertView
					.findViewById(R.id.future3);
			hodler.future4 = (TextView) convertView
					.findViewById(R.id.future4);
			hodler.future5 = (TextView) convertView
					.findViewById(R.id.future5);
			convertView.setTag(hodler);

			if (flg == 1) {

				// Previous-games rows show the date, the first team, the score, the second team
				// and a score; upcoming rows show the date in two formats instead of one score.
				if(obj instanceof BulletinDetailNbaBean.NearFutureHomePrevBean){ 
					// Reads homelist rather than vec; both refer to the same Vector because the
					// adapter is built from homelist.
					BulletinDetailNbaBean.NearFutureHomePrevBean nearFutureHomePrevBean = (BulletinDetailNbaBean.NearFutureHomePrevBean) homelist
						.get(position);
					hodler.future1.setText(Tool
						.getTimeForLCData(nearFutureHomePrevBean
								.getH1_date(), 1));
					hodler.future2.setText(nearFutureHomePrevBean
						.getH1_gTeam());
					hodler.future3.setText(nearFutureHomePrevBean
						.getH1_score());
					hodler.future4.setText(nearFutureHomePrevBean.getH1_hTeam());
					hodler.future5.setText(nearFutureHomePrevBean
						.getH1_hScore());
			
				} else if (obj instanceof BulletinDetailNbaBean.NearFutureHomeNextBean) {
					BulletinDetailNbaBean.NearFutureHomeNextBean nearFutureHomeNextBean = (BulletinDetailNbaBean.NearFutureHomeNextBean) homelist
						.get(position);
					// getTimeForLCData is called with modes 1 and 2 on the same date to fill two
					// separate columns.
					hodler.future1.setText(Tool
						.getTimeForLCData(nearFutureHomeNextBean
								.getH_date(), 1));
					hodler.future2.setText(Tool
						.getTimeForLCData(nearFutureHomeNextBean
								.getH_date(), 2));
					hodler.future3.setText(nearFutureHomeNextBean
						.getH_gTeam());
					hodler.future4.setText(nearFutureHomeNextBean.getH_hTeam());
					hodler.future5.setText(nearFutureHomeNextBean
						.getH_hScore());

				} else if(obj instanceof BulletinDetailNbaBean.NearFutureTeamTitle){
					 NearFutureTeamTitleViewHolder teamNameHodler = null;
					 teamNameHodler=new NearFutureTeamTitleViewHolder();
					 convertView = mInflater.inflate(R.layout.lc_nearfuture_item_teamname,
								null);
					 teamNameHodler.teamName = (TextView) convertView
								.findViewById(R.id.teamName);
					 teamNameHodler.img = (ImageView) convertView
								.findViewById(R.id.teamNameImg);
					 convertView.setTag(teamNameHodler);
					 String teamName=((BulletinDetailNbaBean.NearFutureTeamTitle)homelist.elementAt(position)).getTeamName();
					 // A title ending in zhudui gets zhuRanking and every other title gets
					 // keRanking; with zhuRanking "5", the zhudui row reads its name followed by
					 // (5).
					 if(teamName.endsWith(zhudui)){ 
					 teamNameHodler.teamName.setText(teamName+"("+zhuRanking+")");
					 }else {
						 teamNameHodler.teamName.setText(teamName+"("+keRanking+")");
					 }
					 // The logo id is looked up in Config.NBATeamImg under a key derived from the
					 // team name; a missing entry falls back to the lc_item_guest drawable.
					 Integer  guestImgId = Config.NBATeamImg
							.get(TermDetailJclqUI.getKetrStr2(teamName
									));
					 
					 if(guestImgId!=null){
					 teamNameHodler.img.setImageDrawable(context.getResources()
								.getDrawable(guestImgId));				
					 }else {
						 teamNameHodler.img.setImageDrawable(context.getResources()
									.getDrawable(R.drawable.lc_item_guest));	
					 }
				
					} else if(obj instanceof BulletinDetailNbaBean.NearFutureLoessPrevBean) {
						BulletinDetailNbaBean.NearFutureLoessPrevBean nearFutureLoessPrevBean=(BulletinDetailNbaBean.NearFutureLoessPrevBean) homelist.get(position);
						hodler.future1.setText(Tool
								.getTimeForLCData(nearFutureLoessPrevBean
										.getG1_date(), 1));
						hodler.future2.setText(nearFutureLoessPrevBean
								.getG1_gTeam());
						hodler.future3.setText(nearFutureLoessPrevBean
								.getG1_score());
						hodler.future4.setText(nearFutureLoessPrevBean.
								getG1_hTeam());
						hodler.future5.setText(nearFutureLoessPrevBean
								.getG1_hScore());
						
					} else if(obj instanceof BulletinDetailNbaBean.NearFutureLoessNextBean) {
						BulletinDetailNbaBean.NearFutureLoessNextBean nearFutureLoessNextBean=(BulletinDetailNbaBean.NearFutureLoessNextBean) homelist.get(position);
						 hodler.future1.setText(Tool
	   								.getTimeForLCData(nearFutureLoessNextBean
	   										.getG_date(), 1));
	   						hodler.future2.setText(Tool
	   								.getTimeForLCData(nearFutureLoessNextBean
	   										.getG_date(), 2));
	   						hodler.future3.setText(nearFutureLoessNextBean
	   								.getG_gTeam());
	   						hodler.future4.setText(nearFutureLoessNextBean.getG_hTeam());
	   						hodler.future5.setText(nearFutureLoessNextBean
	   								.getG_hScore());
						
					} else {
						// Any other object is a header string, which gets its own layout only when
						// homelist has more than three entries. Otherwise a NO_DATA toast is shown
						// and the row keeps the empty game layout; for example, a title, one
						// header and one game make three entries, so that header row shows the
						// toast.
						if(homelist.size()>3){
							NearFutureTitleViewHolder titleHloder=null;
							titleHloder=new NearFutureTitleViewHolder();
							convertView=mInflater.inflate(R.layout.lc_nearfture_item_title, null);
							titleHloder.nearFutureTitle=(TextView) convertView.findViewById(R.id.nearFutureTitle);
							convertView.setTag(titleHloder);
							titleHloder.nearFutureTitle.setText(obj.toString());
						}else{
							Tool.DisplayToast(context,
									JclqNearFutureResultUI.this.getResources().getString(
											R.string.NO_DATA));
						}

					}

			} 
			
			return convertView;
		}

	}
	

	/**
	 * Holds the five text cells of a game row and is set as that row's tag.
	 */
	public final class NearFutureViewHolder {
		public TextView future1;
		public TextView future2;
		public TextView future3;
		public TextView future4;
		public TextView future5;
	}
	/**
	 * Holds the name text and logo of a team title row.
	 */
	public final class NearFutureTeamTitleViewHolder {
		public TextView teamName;
		public ImageView img;
	}
	public final class NearFutureTitleViewHolder {
		public TextView nearFutureTitle;
	}
}
