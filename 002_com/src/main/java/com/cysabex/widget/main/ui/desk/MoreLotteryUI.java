/*
 * Shows a popup grid of lottery games in three groups (number games, high-frequency games, sports
 * games), marks each tile with a server-supplied corner badge and a gray shade when the game is
 * stopped or only open for advance orders, and routes a tapped tile to its betting screen or a web
 * page. onCreate runs a fixed sequence: bind views, fill the static id-to-LotteryBean map and the
 * three visible id lists, create the adapters, append configured extension games, then request the
 * badge list. The three adapters read the shared allCornerMap and S_lotteryDataMap at bind time,
 * so every later data change only needs a notifyDataSetChanged call. Sale status comes from
 * AcpConfig.S_sellStatusMap and extension game data from AcpConfig.S_extendSetMap.
 */
package com.cysabex.widget.main.ui.desk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.guesslive.control.NoneScrollGridView;
import com.cysabex.widget.main.control.tool.ControlTool;
import com.cysabex.widget.main.domain.CornerMarkBean;
import com.cysabex.widget.main.domain.LotteryBean;
import com.velteren.bet.config.LotteryConfig;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.image.ImageTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

/**
 * 更多彩种及状态
 *
 */
public class MoreLotteryUI extends BaseUI{
	// 高频彩扩展彩种id
	public static final String G_gpc_moreId_01 = "20025";
	public static final String G_gpc_moreId_02 = "20026";
	public static final String G_gpc_moreId_03 = "20027";
	// 数字彩扩展彩种id
	public static final String G_szc_moreId_01 = "20022";
	public static final String G_szc_moreId_02 = "20023";
	public static final String G_szc_moreId_03 = "20024";
	// 竞技彩扩展彩种id
	public static final String G_jjc_moreId_01 = "20044";
	public static final String G_jjc_moreId_02 = "20045";
	public static final String G_jjc_moreId_03 = "20046";
	// 竞足单关
	public static final String G_jczq_dg = "10014";
	// 竞篮单关
	public static final String G_jclq_dg = "10015";
	
	
	// 获取角标
	public static final int CORNER_MSG = 74565;
	/**
	 * Badges keyed by gameId; filled by parseJsonToCornerMark and read in getView, where a missing
	 * key means no badge is shown.
	 */
	public Map<String, CornerMarkBean> allCornerMap = new HashMap<String, CornerMarkBean>();
	
	
	/**
	 * Static, so it is shared by every instance; each onCreate puts fresh beans under the same
	 * keys, replacing the previous ones before addExpandCZ renames the extension entries again.
	 */
	private static HashMap<String, LotteryBean> S_lotteryDataMap = new HashMap<String, LotteryBean>();
	private NoneScrollGridView mGridView_szc;
	private NoneScrollGridView mGridView_gpc;
	private NoneScrollGridView mGridView_jjc;
	private MoreLotteryAdapter mAdapter;
	private MoreLotteryAdapter mAdapter2;
	private MoreLotteryAdapter mAdapter3;
	private ImageButton imgBtn;
	/**
	 * Holds only ids that are not hidden, plus any extension ids added by addExpandCZ; each list
	 * is handed to its adapter and click listener by reference, so later additions show up without
	 * new adapters.
	 */
	private ArrayList<String> allSzcList = new ArrayList<String>();	// 所有数字彩的彩种列表
	private ArrayList<String> allGpcList = new ArrayList<String>();	// 所有高频彩的彩种列表
	private ArrayList<String> allJjcList = new ArrayList<String>();	// 所有竞彩的彩种列表
	
	// 全部彩种
	public String[] allSzcId = {"101", "201", "102", "202", "203", "204", "104"};	// 数字彩
	/**
	 * Each id array is paired by index with an icon array in initLotteryDataMap, so adding an id
	 * here needs an icon at the same position there.
	 */
	public String[] allGpcId = {"314", "313", "303", "305", "304", "309", "310", "307", "301", "317", "316", "308", "311", "315"};	// 高频彩
	public String[] allJjcId = {"407", "10014", "406", "10015", "405", "401", "402", "470"};	// 竞彩
	

	/**处理角标请求返回的handler*/
	public Handler mHandler = new BaseNetHandler(context){
		
		@Override
		public void handleFirst() {
			
		}

		// Only the badge reply is handled; the adapters already exist because getCornerMarkStatus
		// is the last step of onCreate.
		@Override
		public void handleBean(int what, BaseBean baseBean) {
			// 获取角标结果
			if(what == CORNER_MSG && baseBean != null){
				
				parseJsonToCornerMark(baseBean);
				
				// All three grids are refreshed because a badge reply can cover games in any
				// group.
				mAdapter.notifyDataSetChanged();
				mAdapter2.notifyDataSetChanged();
				mAdapter3.notifyDataSetChanged();
				
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cydatix_lottery_more_lottery);
		
		// The order matters: initLotteryDataMap must fill the lists before the adapters wrap them,
		// and addExpandCZ needs the beans from initLotteryDataMap to rename extension games.
		initViews();
		initLotteryDataMap();
		initAdapterAndClick();
		addExpandCZ();
		getCornerMarkStatus();
		
	}
	
	/**
	 * 从json中解析出角标对象
	 * @param baseBean
	 */
	protected void parseJsonToCornerMark(BaseBean baseBean) {
		
		// The expected reply is an object with "ro".respCode and a "resp" array whose items carry
		// style, status, content, picUrl and a "funcParams" array of {pageId, gameId}.
		JSONObject jsonObject = JSONObject.parseObject(baseBean.getRespMesg());
		
		// Any respCode other than "0000" leaves the existing badges as they are.
		if("0000".equals(jsonObject.getJSONObject("ro").getString("respCode"))){	// 成功
			
			JSONArray allRespArray = jsonObject.getJSONArray("resp");
			if(allRespArray == null){
				return;
			}
			// 遍历角标，取出pageId为0的gameId，同一gameId只保留第一个
			for(Object temObject : allRespArray){
				JSONObject temJSONObject = (JSONObject) temObject;
				JSONArray array = temJSONObject.getJSONArray("funcParams");
				for(Object childObject : array){
					JSONObject childJsonObject = (JSONObject) childObject;
					// Only entries with pageId 0 are used; one badge item with several such
					// entries produces one bean per gameId, all sharing the item's style and
					// content.
					if(childJsonObject.getIntValue("pageId") == 0){
						final CornerMarkBean bean = new CornerMarkBean();
						bean.style = temJSONObject.getIntValue("style");
						bean.status = temJSONObject.getIntValue("status");
						bean.content = temJSONObject.getString("content");
						bean.picUrl = temJSONObject.getString("picUrl");
						bean.gameId = childJsonObject.getString("gameId");
						// The map is never cleared, so the first bean for a gameId wins, both
						// within one reply and across repeated replies.
						if(!allCornerMap.containsKey(bean.gameId)){
							allCornerMap.put(bean.gameId, bean);
						}
						
						// 预加载所有有背景图的角标图片
						if(bean.status == 0 && bean.style == 10 && StringTool.isNotNull(bean.picUrl)){
							// Only shown (status 0) picture badges (style 10) with a non-empty URL
							// are preloaded; getView draws a style 10 badge only once its bitmap
							// is set.
							ImageTool.loadSDBitmap(context, bean.picUrl, new ImageTool.SDCImageCallback() {
								
								@Override
								public void imageLoad(Bitmap bitmap) {
									if(bitmap != null){
										// The bitmap is attached to the bean after parsing has
										// finished, so the grids must be refreshed again for it to
										// appear.
										bean.bitmap = bitmap;
										if(mAdapter != null){
											mAdapter.notifyDataSetChanged();
											mAdapter2.notifyDataSetChanged();
											mAdapter3.notifyDataSetChanged();
										}
									}
								}
							});
						}
					}
				}
			}
			
		}
	}

	/**
	 * 获取所有大厅彩种的角标状态
	 */
	private void getCornerMarkStatus() {
		// The response is delivered to mHandler with what set to CORNER_MSG, which is how
		// handleBean tells this reply apart.
		String url = HttpParamTool.getResultUrl(AcpConfig.S_serverURL + "/support/supersciptlist.do", 3);
		NetParam netPara = new NetParam(context, url, null, mHandler, CORNER_MSG);
		
		// netConnect is created on first use and reused afterwards.
		if(netConnect != null){
			netConnect.addNet(netPara);
		}else {
			netConnect = new NetConnect();
			netConnect.addNet(netPara);
		}
		
	}

	private void initViews() {
		mGridView_szc = (NoneScrollGridView) findViewById(R.id.grid_szc_more);
		mGridView_gpc = (NoneScrollGridView) findViewById(R.id.grid_gpc_more);
		mGridView_jjc = (NoneScrollGridView) findViewById(R.id.grid_jjc_more);
		imgBtn = (ImageButton) findViewById(R.id.img_btn_close);
		
		/**根据屏幕宽度动态设置更多彩种界面的左右居中间隔*/
		final int delta = AcpConfig.S_scrWidth * 35 / 360;
		LinearLayout linear = (LinearLayout) mGridView_szc.getParent();
		final int size = linear.getChildCount();
		for(int i = 0; i < size; i++){
			View child = linear.getChildAt(i);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
			// Only the children at index 0, 3 and 6 of the grids' parent get the left margin; the
			// LayoutParams object is edited in place before the first layout pass reads it.
			if(i == 0 || i == 3 || i == 6){
				params.leftMargin = delta;
			}
		}
		
	}
	
	private void initAdapterAndClick() {
		
		mAdapter = new MoreLotteryAdapter(context, allSzcList);
		mGridView_szc.setAdapter(mAdapter);
		mAdapter2 = new MoreLotteryAdapter(context, allGpcList);
		mGridView_gpc.setAdapter(mAdapter2);
		mAdapter3 = new MoreLotteryAdapter(context, allJjcList);
		mGridView_jjc.setAdapter(mAdapter3);
		// Each listener holds the same list as its adapter, so a position maps to the same id that
		// the tile shows.
		mGridView_szc.setOnItemClickListener(new OnSubItemClickListener(allSzcList));
		mGridView_gpc.setOnItemClickListener(new OnSubItemClickListener(allGpcList));
		mGridView_jjc.setOnItemClickListener(new OnSubItemClickListener(allJjcList));
		
		imgBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Caches the item's child views in the row's tag so recycled rows skip findViewById.
	 */
	private static class ViewHolder{
		public ImageView cz_img;
		public TextView cz_name;
		public View cz_view;
		public TextView cz_cornerMark;
		public TextView cz_gray_shadow;
	}
	
	/**
	 * 更多彩种界面GridView的适配器
	 */
	class MoreLotteryAdapter extends BaseAdapter{
		/**
		 * Shared with the activity rather than copied, so the adapter reflects ids added to the
		 * list later.
		 */
		private List<String> allLotteryList;
		private LayoutInflater mInflater;
		
		public MoreLotteryAdapter(Context context, List<String> allCzId){
			allLotteryList = allCzId;
			this.mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return allLotteryList.size();
		}

		@Override
		public Object getItem(int position) {
			return allLotteryList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder viewHolder = null;
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.cydatix_lottery_more_lottery_grid_item, parent, false);
				viewHolder.cz_img = (ImageView) convertView.findViewById(R.id.more_lottery_cz_img);
				viewHolder.cz_name = (TextView) convertView.findViewById(R.id.more_lottery_cz_name);
				viewHolder.cz_cornerMark = (TextView) convertView.findViewById(R.id.more_lottery_corner_mark);
				viewHolder.cz_gray_shadow = (TextView) convertView.findViewById(R.id.tv_gray_shadow);
				viewHolder.cz_view = (View) convertView.findViewById(R.id.more_lottery_cz_view);
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			/**动态设置图片宽高*/
			try {
				// The icon is a square of one sixth of the screen width, for example 180 x 180 px
				// on a 1080 px screen; the catch covers the cast when the badge's parent does not
				// supply FrameLayout params.
				viewHolder.cz_img.setLayoutParams(new LinearLayout.LayoutParams(AcpConfig.S_scrWidth / 6,AcpConfig.S_scrWidth / 6));
				FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) viewHolder.cz_cornerMark.getLayoutParams();
				frameParams.rightMargin = UiTool.dpToPx(context, 10);
				frameParams.topMargin = UiTool.dpToPx(context, 2);
				viewHolder.cz_cornerMark.setLayoutParams(frameParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			String czId = allLotteryList.get(position);
			
			/**角标处理*/
			CornerMarkBean cornerMarkBean = allCornerMap.get(czId);
			
			// status 0 means shown; style picks the frame drawable and text color, and any other
			// style keeps whatever background the recycled view had.
			if(cornerMarkBean != null && cornerMarkBean.status == 0){
				viewHolder.cz_cornerMark.setVisibility(View.VISIBLE);
				viewHolder.cz_cornerMark.setText(StringTool.getNotNullStr(cornerMarkBean.content));
				switch (cornerMarkBean.style) {
				case 1:// 白字
					viewHolder.cz_cornerMark.setBackgroundResource(R.drawable.cydatix_lottery_corner_mark_bg_frame);
					viewHolder.cz_cornerMark.setTextColor(Color.WHITE);
					break;
				case 2:  // 红字
					viewHolder.cz_cornerMark.setBackgroundResource(R.drawable.cydatix_lottery_corner_mark_bg_frame_1);
					viewHolder.cz_cornerMark.setTextColor(Color.RED);
					break;
				case 3:  // 白字
					viewHolder.cz_cornerMark.setBackgroundResource(R.drawable.cydatix_lottery_corner_mark_bg_frame_2);
					viewHolder.cz_cornerMark.setTextColor(Color.WHITE);
					break;
				case 4:  // 灰字
					viewHolder.cz_cornerMark.setBackgroundResource(R.drawable.cydatix_lottery_corner_mark_bg_frame_3);
					viewHolder.cz_cornerMark.setTextColor(Color.parseColor("#999999"));
					break;
				case 10: // 图片背景
					// Until the preloaded bitmap arrives, the badge keeps its previous background.
					if(cornerMarkBean.bitmap != null){
						viewHolder.cz_cornerMark.setBackgroundDrawable(new BitmapDrawable(context.getResources(), cornerMarkBean.bitmap));
					}
					break;

				default:
					break;
				}
			}
			
			if(!StringTool.isNull(czId)){
				// Ids without a bean in the static map are left as the recycled view last showed
				// them.
				LotteryBean bean = S_lotteryDataMap.get(czId);
				if(bean != null){
					// Visibility is set again here so a recycled row that showed a badge before
					// hides it when this id has none.
					if(cornerMarkBean != null && cornerMarkBean.status == 0){
						viewHolder.cz_cornerMark.setVisibility(View.VISIBLE);
					}else {
						viewHolder.cz_cornerMark.setVisibility(View.GONE);
					}
					
					// A drawable loaded from an extension game's picture URL takes priority over
					// the bundled icon.
					if(bean.drawable != null){
						viewHolder.cz_img.setBackgroundDrawable(bean.drawable);
					}else{
						viewHolder.cz_img.setBackgroundResource(bean.icon);
					}
					viewHolder.cz_name.setText(StringTool.getNotNullStr(bean.name));
					// The gray shade covers games that are stopped and games whose sale status is
					// "1" (advance orders only).
					if(ControlTool.lotteryIsStop(czId) || lotteryIsCanPreview(czId)){
						viewHolder.cz_gray_shadow.setVisibility(View.VISIBLE);
					}else {
						viewHolder.cz_gray_shadow.setVisibility(View.GONE);
					}
					
					// A fully transparent selector removes the default pressed highlight on all
					// three grids.
					mGridView_jjc.setSelector(new ColorDrawable(Color.parseColor("#00000000")));// 去掉默认的点击色
					mGridView_gpc.setSelector(new ColorDrawable(Color.parseColor("#00000000")));// 去掉默认的点击色
					mGridView_szc.setSelector(new ColorDrawable(Color.parseColor("#00000000")));// 去掉默认的点击色
				}
			}
			return convertView;
		}
		
	}
	
	/**
	   * 内部类.各个彩种子项目的监听器
	   */
	public class OnSubItemClickListener implements AdapterView.OnItemClickListener {
		private List<String> czList;
		public OnSubItemClickListener(List<String> list){
			czList = list;
		}
		
		@Override
	    public void onItemClick(AdapterView<?> parent, View v, int position,
	            long id) {
	    	// Taps are ignored while UiTool.isFastClick(1000L) reports true.
	    	if(!UiTool.isFastClick(1000L)){
	    		String czId = czList.get(position);
	    		// Stopped games only show the stop dialog, even if they are extension games.
	    		if(ControlTool.lotteryIsStop(czId)){
	    			// 该彩种正在维护中!
	    			ControlTool.displayStopDialog(context, czId);
	    			return;
	    		}
	    		// Extension games open a web page whose URL is element 2 of their S_extendSetMap
	    		// entry, trimmed of surrounding spaces.
	    		if(isOutLottery(czId)){
	    			ActivityTool.toWebviewUI(context, null, new String[][]{
	    					{"type","ylwap"},
	    					{"url",((String) ((Vector) AcpConfig.S_extendSetMap.get(czId)).elementAt(2)).trim()}
	    				});
	    		}else if(LotteryTypeTool.isJczq(czId)){		// 竞足
	    			// The LotteryTypeTool checks run before the single-match ids, so an id that
	    			// matches both takes the earlier branch.
	    			ActivityTool.forwardTarget(context, "uikey_bet_jczq");
	    		}else if(LotteryTypeTool.isJclq(czId)){
	    			ActivityTool.forwardTarget(context, "uikey_bet_jclq");
	    		}else if(G_jczq_dg.equals(czId)){
	    			ActivityTool.forwardTarget(context, "uikey_bet_jczq_dgjh");
	    		}else if(G_jclq_dg.equals(czId)){
	    			ActivityTool.toWebviewUI(context, null, new String[][]{{"type", "ylwap"},{"url",AcpConfig.S_urlCydatix + "/bet/lc/dg.do?vt=5"}});
	    		}else{
	    			// Any other id is passed on to the generic lottery launcher with no extra
	    			// parameter.
	    			ParamBean bean = new ParamBean(czId,null);
	    			LotteryTypeTool.toLotteryById(context,bean);
	    		}
	    	}
	    }
	  }
	
	/**
	 * 初始化静态集合S_lotteryDataMap
	 * 缓存彩种的大厅ICON，彩种后台默认名称等
	 */
	private void initLotteryDataMap(){
		// 数字彩种
		int[] allSzcIcon = {R.drawable.cydatix_lottery_cz_icon_ssq,
				R.drawable.cydatix_lottery_cz_icon_dlt,
				R.drawable.cydatix_lottery_cz_icon_fc3d,
				R.drawable.cydatix_lottery_cz_icon_pl3,
				R.drawable.cydatix_lottery_cz_icon_pl5,
				R.drawable.cydatix_lottery_cz_icon_qxc,
				R.drawable.cydatix_lottery_cz_icon_qlc};
		// Hidden games stay out of the visible list but still get a bean, so their data is
		// available by id.
		int temLen = allSzcId.length;
		for (int i = 0; i < temLen; i++) {
			if(StringTool.isNotNull(allSzcId[i])){
				
				if(!lotteryIsHidden(allSzcId[i])){
					allSzcList.add(allSzcId[i]);
				}
				
				// The display name comes from LotteryConfig.LotteryNameMap, and the icon from the
				// same index in allSzcIcon.
				S_lotteryDataMap.put(allSzcId[i],new LotteryBean(allSzcId[i], LotteryConfig.LotteryNameMap.get(allSzcId[i]),allSzcIcon[i]));
			}
		}
		// Extension ids get a placeholder name and default icon; addExpandCZ overwrites the name,
		// and later the image, from S_extendSetMap.
		S_lotteryDataMap.put(G_szc_moreId_01,new LotteryBean(G_szc_moreId_01, "彩种",R.drawable.cydatix_lottery_default_img));
		S_lotteryDataMap.put(G_szc_moreId_02,new LotteryBean(G_szc_moreId_02, "彩种",R.drawable.cydatix_lottery_default_img));
		S_lotteryDataMap.put(G_szc_moreId_03,new LotteryBean(G_szc_moreId_03, "彩种",R.drawable.cydatix_lottery_default_img));
		

		// 高频彩种
		int[] allGpcIcon = {R.drawable.cydatix_lottery_cz_icon_klpk,
				R.drawable.cydatix_lottery_cz_icon_xysc,
				R.drawable.cydatix_lottery_cz_icon_11ydj,
				R.drawable.cydatix_lottery_cz_icon_gd_11x5,
				R.drawable.cydatix_lottery_cz_icon_11x5,
				R.drawable.cydatix_lottery_cz_icon_11x5,
				R.drawable.cydatix_lottery_cz_icon_l11x5,
				R.drawable.cydatix_lottery_cz_icon_ssc,
				R.drawable.cydatix_lottery_cz_icon_ssc,
				R.drawable.cydatix_lottery_cz_icon_k3,
				R.drawable.cydatix_lottery_cz_icon_k3,
				R.drawable.cydatix_lottery_cz_icon_k3,
				R.drawable.cydatix_lottery_cz_icon_k3,
				R.drawable.cydatix_lottery_cz_icon_k3};
		temLen = allGpcId.length;
		for (int i = 0; i < temLen; i++) {
			if(StringTool.isNotNull(allGpcId[i])){
				
				if(!lotteryIsHidden(allGpcId[i])){
					allGpcList.add(allGpcId[i]);
				}
				
				S_lotteryDataMap.put(allGpcId[i],new LotteryBean(allGpcId[i], LotteryConfig.LotteryNameMap.get(allGpcId[i]),allGpcIcon[i]));
			}
		}
		S_lotteryDataMap.put(G_gpc_moreId_01,new LotteryBean(G_gpc_moreId_01, "彩种",R.drawable.cydatix_lottery_default_img));
		S_lotteryDataMap.put(G_gpc_moreId_02,new LotteryBean(G_gpc_moreId_02, "彩种",R.drawable.cydatix_lottery_default_img));
		S_lotteryDataMap.put(G_gpc_moreId_03,new LotteryBean(G_gpc_moreId_03, "彩种",R.drawable.cydatix_lottery_default_img));
		
		// 竞彩彩种
		for(String key : allJjcId){
			// Sports games have no parallel icon array; their beans are created one by one below,
			// after the hidden filter.
			if(!lotteryIsHidden(key)){
				allJjcList.add(key);
			}
		}
			
		// Sports game names and icons are set here directly instead of coming from
		// LotteryConfig.LotteryNameMap.
		S_lotteryDataMap.put("407",new LotteryBean("4075", "竞彩足球",R.drawable.cydatix_lottery_cz_icon_jczq));
		S_lotteryDataMap.put("10014",new LotteryBean("4075", "竞足单关",R.drawable.cydatix_lottery_cz_icon_jczq_dg));
		S_lotteryDataMap.put("406",new LotteryBean("4075", "竞彩篮球",R.drawable.cydatix_lottery_cz_icon_jclq));
		S_lotteryDataMap.put("10015",new LotteryBean("4075", "竞篮单关",R.drawable.cydatix_lottery_cz_icon_jclq_dg));
		S_lotteryDataMap.put("405",new LotteryBean("405", "北京单场",R.drawable.cydatix_lottery_cz_icon_bjdc));
		S_lotteryDataMap.put("401",new LotteryBean("401", "胜负彩",R.drawable.cydatix_lottery_cz_icon_sfc));
		S_lotteryDataMap.put("402",new LotteryBean("402", "任选九场",R.drawable.cydatix_lottery_cz_icon_r9));
		S_lotteryDataMap.put("470",new LotteryBean("470", "胜负过关",R.drawable.cydatix_lottery_cz_icon_sfgg));
		S_lotteryDataMap.put(G_jjc_moreId_01,new LotteryBean(G_jjc_moreId_01, "彩种",R.drawable.cydatix_lottery_default_img));
		S_lotteryDataMap.put(G_jjc_moreId_02,new LotteryBean(G_jjc_moreId_02, "彩种",R.drawable.cydatix_lottery_default_img));
		S_lotteryDataMap.put(G_jjc_moreId_03,new LotteryBean(G_jjc_moreId_03, "彩种",R.drawable.cydatix_lottery_default_img));
	}
	
	/**
	 * 把竞彩，数字彩，高频彩的扩展彩种数据设置到列表中
	 */
	private void addExpandCZ(){
		if(!AcpConfig.S_extendSetMap.isEmpty()){
			// Copying the keys into a TreeSet sorts them as strings, so extension ids are appended
			// in ascending order, for example 20022 before 20023.
			TreeSet<String> treeSet = new TreeSet<String>();
			treeSet.addAll(AcpConfig.S_extendSetMap.keySet());
			for (final String gameId : treeSet) {		// 取出扩展彩种ID
				// Keys that are not one of the nine extension ids are not added to any list;
				// hidden status is not checked for extension ids.
				if(isSzcOutLottery(gameId)){
					allSzcList.add(gameId);
				}else if(isGpcOutLottery(gameId)){
					allGpcList.add(gameId);
				}else if(isJjcOutLottery(gameId)){
					allJjcList.add(gameId);
				}
				// Element 0 of the entry is the display name and element 5, when the entry has
				// more than five elements, is the picture URL.
				if(isOutLottery(gameId)){	// 如果是扩展彩种
					Vector<String> valueVector = (Vector) AcpConfig.S_extendSetMap.get(gameId);	// 扩展彩种属性
					final LotteryBean lotBean = S_lotteryDataMap.get(gameId);	// 找到彩种
					// The bean exists only because initLotteryDataMap ran first and created beans
					// for all nine extension ids.
					if(lotBean != null){
						lotBean.name = valueVector.get(0);
					}
					if(valueVector.size() > 5 && lotBean != null){	// 取出扩展彩种的图片对应的HTTP路径，异步加载
						final String picUrl = valueVector.elementAt(5);
						if(picUrl == null){
							 continue;
						}
						ImageTool.loadSDBitmap(context, picUrl, new ImageTool.SDCImageCallback() {
							
							@Override
							public void imageLoad(Bitmap bitmap) {
								if(bitmap != null){
									// Only the grid that holds this extension id is refreshed,
									// since the drawable is read only when that tile is bound.
									lotBean.drawable = new BitmapDrawable(context.getResources(),bitmap);
									// 图片加载后刷新对应的列表
									if(mAdapter != null && isSzcOutLottery(gameId)){
										mAdapter.notifyDataSetChanged();
										
									} else if(mAdapter2 != null && isGpcOutLottery(gameId)){
										mAdapter2.notifyDataSetChanged();
									}else if(mAdapter3 != null && isJjcOutLottery(gameId)){
										mAdapter3.notifyDataSetChanged();
									}
								}
								
							}
						});
					}
				}
			}
		}
	}
	
	/**
	 * 判断扩展彩种是不是进到ylWap
	 * @param id
	 * @return
	 */
	public boolean isOutLottery(String id){//扩展彩种默认到ylwap
		
		// True only for the nine extension ids, three per group; only the click listener and
		// addExpandCZ use it.
		boolean isSzc = isSzcOutLottery(id);
		boolean isGpc = isGpcOutLottery(id);
		boolean isJjc = isJjcOutLottery(id);
		if(isSzc || isGpc || isJjc){
			return true;
		}
		return false;
	}
	
	
	public boolean isSzcOutLottery(String id){//数字彩
		if(G_szc_moreId_01.equals(id)||G_szc_moreId_02.equals(id)||G_szc_moreId_03.equals(id)){
			return true;
		}
		return false;
	}
	
	public boolean isGpcOutLottery(String id){//高频彩扩展
		if(G_gpc_moreId_01.equals(id)||G_gpc_moreId_02.equals(id)||G_gpc_moreId_03.equals(id)){
			return true;
		}
		return false;
	}
	
	public boolean isJjcOutLottery(String id){//竞技彩扩展
		if(G_jjc_moreId_01.equals(id)||G_jjc_moreId_02.equals(id)||G_jjc_moreId_03.equals(id)){
			return true;
		}
		return false;
	}
	
	/**
	 * 判断 一个彩种是否 停售
	 * @param lotteryId
	 * @return
	 */
	public static boolean lotteryIsForbidden(String lotteryId) {
		boolean isStop = false;
		// A status entry counts only if it is a two-element array with both elements non-empty;
		// the first element decides the status: "2" stopped, "3" hidden, "1" advance orders.
		String[] statusArray = AcpConfig.S_sellStatusMap.get(lotteryId);
		if(statusArray != null && statusArray.length == 2 && StringTool.isNotNull(statusArray[0]) && StringTool.isNotNull(statusArray[1]) && "2".equals(statusArray[0])){
			isStop = true;
		}
		return isStop;
	}
	
	/**
	 * 判断 一个彩种是否 隐藏
	 * @param lotteryId
	 * @return
	 */
	public static boolean lotteryIsHidden(String lotteryId) {
		boolean isHidden = false;
		// Same test as lotteryIsForbidden with code "3"; a missing or malformed entry means the
		// game is shown.
		String[] statusArray = AcpConfig.S_sellStatusMap.get(lotteryId);
		if(statusArray != null && statusArray.length == 2 && StringTool.isNotNull(statusArray[0]) && StringTool.isNotNull(statusArray[1]) && "3".equals(statusArray[0])){
			isHidden = true;
		}
		return isHidden;
	}
	
	/**
	 * 判断一个彩种是否可以进行预约投注
	 * @param lotteryId
	 * @return
	 */
	public static boolean lotteryIsCanPreview(String lotteryId){
		boolean isCanPreview = false;
		// Same test with code "1"; in getView a true result grays the tile, although a tap still
		// opens the game.
		String[] statusArray = AcpConfig.S_sellStatusMap.get(lotteryId);
		if(statusArray != null && statusArray.length == 2 && StringTool.isNotNull(statusArray[0]) && StringTool.isNotNull(statusArray[1]) && "1".equals(statusArray[0])){
			isCanPreview = true;
		}
		return isCanPreview;
	}
	
}
