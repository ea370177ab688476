/*
 * Shows, for one of four play types, a per-issue table of numbers for a chosen day inside a
 * TrendView, fetched from the network or from a per-type cache. onCreate reads the play type and
 * issue number from the intent and builds the views. setContainer then picks the cell layout and
 * top view for the current index, and getData loads that day's map. dealData parses a map into
 * periods and carPrizeNum, and refresh pushes these into the current TrendView's builder, redraws
 * and scrolls to issueNo. The day buttons and the title popup change date or index and rerun
 * setContainer then getData, so the shared fields always describe the current index only.
 */
package com.cysabex.widget.betgpc.luckycar.prizecmp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.CommonPopControl;
import com.cysabex.widget.bet.control.title.TitleBean;
import com.cysabex.widget.bet.control.title.TitleControl;
import com.cysabex.widget.betgpc.common.GpcUrlTool;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBuilder;
import com.cysabex.widget.betgpc.trend.trendctol.TrendTopView;
import com.cysabex.widget.betgpc.trend.trendctol.TrendView;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * 
* @ClassName: PrizeCmpUI
* @Description: 赛车 奖金对照表
* @param qishu :总历史期数   carNum:赛车task数
 */
public class PrizeCmpUI extends BaseUI{

	private TitleControl titctl;	//标题
	private String[] prizeCmpTitle={"猜冠军","猜位置","大小单双","猜颜色"};	//奖金对照表title
	/**
	 * Request codes that run parallel to prizeCmpTitle; a position in both arrays is the value
	 * held in index.
	 */
	private String[] prizeCmpPlayType={"701","704","711","705"};//奖金对照表playType
	private ProgressBar progressBarLayout;
	private ArrayList<int[][]> bollArrayList;
	private TextView dateTv;
	protected ArrayList<Integer> bollCountList;
	private LinearLayout container ;
	private Button lastDayBtn;
	private Button nextDayBtn;
	/**
	 * One view per index, created the first time that index is shown and reused after that.
	 */
	private TrendView[] trendViews=new TrendView[4];
	private TopBtn topBtn;
	private MiddleView middleView;
	private LeftView leftView;
	/**
	 * Issue number from the intent; it is the scroll target only while the page shows today (time
	 * == 0).
	 */
	private int curIssueNo=1;
	/**
	 * Cache per index, keyed by the yyyyMMdd date, holding the raw rewardMap of issue key to JSON
	 * array text.
	 */
	private HashMap<String,TreeMap<String, String>>[] mps = new HashMap[4];	//奖金对照享map
	private int[][] carPrizeNum;
	private String date;													//日期
	private String[] periods;												//期编号
	private int issueNo=1;													//期号下标
	public int carNum;
	private int index=0;
	private static final long oneDayTime=86400000;
	/**
	 * Offset from now in milliseconds, always a whole number of days; the buttons keep it between
	 * -2 and +2 days.
	 */
	private long time=0;													//距今日时间
	public boolean isClick=false;
	private int qishu=0;
	
	private boolean[] jiajiangFlagArray={false,false,false,false};
	private boolean isClickTitleCenter=false;
	private CommonPopControl popControl; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.betgpc_prize_cmp);
		initBase();
		getIntentParam();
		init();
		setTitle();
		setListener();

		setContainer();
		getData();
	}
	
	
	/**
	 * If "type" is missing, getIndex throws on null, and index stays 0 and curIssueNo stays 1. If
	 * only "issueNo" is missing, index is set but curIssueNo stays 1.
	 */
	private void getIntentParam() {
		try{
			String playType=getIntent().getStringExtra("type");
			index=getIndex(playType);
			curIssueNo=Integer.valueOf(getIntent().getStringExtra("issueNo"));
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * An unknown or unmatched type falls back to the first play type.
	 */
	private int getIndex(String playType) 
	{
		for(int i=0;i<prizeCmpPlayType.length;i++)
		{
			if(playType.equals(prizeCmpPlayType[i]))
			{
				return i;
			}
		}
		return 0;
	}


	private void init() {
		Date curDate = new Date();
		time=0;
		issueNo=curIssueNo;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// The compact form is both the request parameter and the cache key; the dashed form is
		// only for display.
		date=sdf.format(curDate);
		dateTv=(TextView)findViewById(R.id.dateBtn);
		dateTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(curDate));
		nextDayBtn=(Button)findViewById(R.id.nextDay);
		lastDayBtn=(Button)findViewById(R.id.lastDay);
		titctl = (TitleControl)findViewById(R.id.titleCtl);
		container=(LinearLayout)findViewById(R.id.container);
		progressBarLayout=(ProgressBar)findViewById(R.id.progressBarLayout);
		progressBarLayout.setVisibility(View.GONE);
	}
	
	private void setListener() {
		nextDayBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				//可以退一天
				lastDayBtn.setClickable(true);
				lastDayBtn.setBackgroundResource(R.drawable.betgpc_lastday_up);
				// Example: two clicks from today give time = 172800000, so time/oneDayTime == 2
				// and the button is disabled. Other days scroll to the first issue.
				time+=oneDayTime;
				if(time==0)
				{
					issueNo=curIssueNo;
				}else 
				{
					issueNo=1;
				}
				// The date is recomputed from the current clock plus the offset, so the key
				// follows the real date at the moment of the click.
				Date curDate = new Date(new Date().getTime()+time); 
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				date=sdf.format(curDate);
				dateTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(curDate));
				if(time/oneDayTime==+2)
				{
					nextDayBtn.setBackgroundResource(R.drawable.betgpc_nextday_down);
					nextDayBtn.setClickable(false);

				}
				setContainer();
				getData();
			}
		});
		
		
		lastDayBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				//可以前进一天
				nextDayBtn.setClickable(true);
				nextDayBtn.setBackgroundResource(R.drawable.betgpc_nextday_up);
				time-=oneDayTime;
				if(time==0)
				{
					issueNo=curIssueNo;
				}else 
				{
					issueNo=1;
				}
				Date curDate = new Date(new Date().getTime()+time); 
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				date=sdf.format(curDate);
				dateTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(curDate));
				// Mirrors the forward button: two steps back (time/oneDayTime == -2) disables
				// going further back.
				if(time/oneDayTime==-2)
				{
					lastDayBtn.setBackgroundResource(R.drawable.betgpc_lastday_down);
					lastDayBtn.setClickable(false);
				}
				setContainer();
				getData();
			}
		});
	}
	
	private void setTitle() {
		TitleBean titleBean = new TitleBean(0, this, "奖金对照表."+prizeCmpTitle[index], null, true);
		titctl.bindView(titleBean);
		titctl.viewRoot.setBackgroundResource(R.drawable.betgpc_luckycar_actionbar);
		titctl.txtLine.setVisibility(View.GONE);
		titctl.txtBack.setBackgroundResource(R.drawable.betgpc_luckycar_back);
		titctl.txtTitle.setTextColor(Color.WHITE);
		titctl.setLeftOnClicker(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		titctl.txtBack.setBackgroundResource(R.drawable.betgpc_luckycar_back);
		UiTool.changeBG(titctl.ivJian,R.drawable.betgpc_luckycar_jian1,this);
		titctl.setCenterOnClicker(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// The flag stops a second popup from opening while one is shown; onDismiss clears
				// it.
				if(!isClickTitleCenter){
					isClickTitleCenter = true;
					UiTool.changeBG(titctl.ivJian,R.drawable.betgpc_luckycar_jian2,context);
					popControl=new CommonPopControl(that);
					popControl.popType=1;
					popControl.bindXyscLayout(prizeCmpTitle,jiajiangFlagArray,2,index);
					popControl.showAsDropDown((LinearLayout)v.getParent());
					popControl.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							isClickTitleCenter=false;
							UiTool.changeBG(titctl.ivJian,R.drawable.betgpc_luckycar_jian1,context);
						}
					});
					popControl.setOnItemClickLis(new CommonPopControl.OnItemClickLis(){
						@Override
						public void onItemClick(int pos, String season) {
							
							// index must change before setContainer and getData, because both read
							// it for the layout, the cache slot and the request.
							index = pos;
							titctl.setTitleTxt("奖金对照表."+prizeCmpTitle[index]);
							popControl.dismiss();
							popControl=null;
							setContainer();
							getData();
						}
					});
				}
			}
		});
	}
	
	/**
	 * 获取 奖金对照表数据
	 * 如果map此index 已有此日期的数据
	 *    use old
	 * else 
	 *    getFromNet
	 */
	private void getData() 
	{
		if(mps[index]==null || mps[index].get(date)==null)
		{
			progressBarLayout.setVisibility(View.VISIBLE);
			// Reached when there is no entry for this index and date; the spinner stays visible
			// until the handler's handleFirst hides it.
			String url=GpcUrlTool.getPrizeCmpListUrl("313",prizeCmpPlayType[index],date,null);
			// The handler keeps the index and date of this request, so a late reply is cached
			// under them and shown only if they are still current.
			NetParam netParam = new NetParam(this,url, null, newPrizeCmpHandler(index, date), 1);
			netConnect.addNet(netParam);
		}else 
		{
			dealData(mps[index].get(date));
			refresh();
		}
	}
	
	/**
	 * 获取之后
	 */
	private Handler prizeCmpHandler;

	/**
	 * Each call builds a new handler, stores it in prizeCmpHandler and captures reqIndex and
	 * reqDate for that one request.
	 */
	private Handler newPrizeCmpHandler(final int reqIndex, final String reqDate)
	{
	return prizeCmpHandler = new BaseNetHandler(this)
	{
		@Override
		public void handleBean(int code, BaseBean result)
		{
			String jsonStr=result.getRespMesg();
			
			if(StringTool.isNotNull(jsonStr))
			{
				JSONObject jsonObject = JSON.parseObject(jsonStr);
				String mapJson=jsonObject.getString("rewardMap");
				// An empty reply or a missing rewardMap caches nothing, so the next getData for
				// the same index and date asks again.
				if(StringTool.isNotNull(mapJson))
				{
					TreeMap<String, String> map =JSON.parseObject(mapJson,new TypeReference<TreeMap<String, String>>(){});
					if(mps[reqIndex]==null)
					{
						mps[reqIndex]=new HashMap<String,TreeMap<String, String>>();
					}
					mps[reqIndex].put(reqDate, map);
					if(reqIndex==index && reqDate.equals(date))
					{
						dealData(map);
					}
				}
			}
			// The view is redrawn even when no data came back, using whatever qishu and periods
			// the fields hold at that moment.
			if(reqIndex==index && reqDate.equals(date))
			{
				refresh();
			}
		}
		
		
		@Override
		public void handleFirst()
		{
			progressBarLayout.setVisibility(View.GONE);
		}
	};
	}
	
	/**
	 * Must run after setContainer has set carNum for the same index. TreeMap keys come in
	 * ascending string order, so row i is the i-th smallest key. Each row's array must have no
	 * more than carNum values; shorter arrays leave zeros. Example: a key ending in "07" becomes
	 * the period label "07".
	 */
	public void dealData(TreeMap<String, String> map) 
	{
		qishu=map.size();
		periods=new String[qishu];
		carPrizeNum=new int [qishu][carNum];
		bollArrayList=new ArrayList<int[][]>();
		
		int i=0;
		for (String key : map.keySet()) 
		{
			periods[i]=key.substring(key.length()-2, key.length()); 
			JSONArray array=JSON.parseArray(map.get(key));
			for (int j = 0; j < array.size(); j++) 
			{
				carPrizeNum[i][j]=array.getInteger(j);
			}
			i++;
		}
		bollArrayList.add(carPrizeNum);
	}
	
	private void setContainer() {
		// Both lists are rebuilt here, so data from the previous index cannot leak into this one.
		bollCountList=new ArrayList<Integer>();
		bollArrayList=new ArrayList<int[][]>();
		TrendBuilder builder = null;
		TrendTopView topView = null;
		switch (index) 
		{
			// Indexes 0 and 1 use 12 values across 8 visible cells, index 2 uses 4 and 4, and
			// index 3 uses 6 and 6.
			case 0:
			case 1:
				carNum=12;
				bollCountList.add(carNum);
				builder = initBuilder(8);
				topView = new GjWzTopView(this, builder);
				break;
			case 2:
				carNum=4;
				bollCountList.add(carNum);
				builder = initBuilder(4);
				topView = new DxdsTopView(this, builder);
				break;
			case 3:
				carNum=6;
				bollCountList.add(carNum);
				builder = initBuilder(6);
				topView = new ColorTopView(this, builder);
				break;
			default:
				break;
		}
		// initBuilder runs even when the view already exists; in that case its builder is
		// discarded and the existing view is refreshed.
		if(trendViews[index]==null)
		{
			setView(builder,topView);
		}else {
			refresh();
		}
		container.removeAllViews();
		container.addView(trendViews[index]);
	}


	private void setView(TrendBuilder builder, TrendTopView topView)
	{
		middleView = new MiddleView(this,builder);
		leftView=new LeftView(this, builder);
		topBtn=new TopBtn(this, builder);
		TrendView trendView = new TrendView(this, builder, this.topBtn, topView, this.leftView, this.middleView);
		trendViews[index]=trendView;
	}


	/**
	 * Builds a builder with zero issues and an empty grid, so a new view starts blank until data
	 * arrives. Cell width example: with a width of 1080, (1080 - 120) / 8 = 120 px, because the
	 * left ninth of the screen is set aside.
	 */
	private TrendBuilder initBuilder(int cellNum)
	{
		int width=GpcUtil.getScrParams(this)[0];

		qishu=0;
		periods=new String[qishu];
		carPrizeNum=new int[qishu][carNum];
		bollArrayList.add(carPrizeNum);
		TrendBuilder builder = new TrendBuilder(this, qishu, periods, null, bollArrayList, bollCountList);
		builder.cellW_px=(width-width/9)/cellNum;
		builder.isShowBottom=false;
		builder.builderByColor();
		return builder;
	}
	
	/**
	 * Replaces the builder's data with the current fields and recomputes it; the scroll is queued
	 * before the redraw.
	 */
	private void refresh() {
		trendViews[index].builder.qishu=qishu;
		trendViews[index].builder.periods=periods;
		trendViews[index].builder.bollCountList = bollCountList;
		trendViews[index].builder.bollArrayList = bollArrayList;
		trendViews[index].builder.builderByColor();
		toStage(issueNo);
		trendViews[index].reDraw();
	}
	
	/**
	 * post defers the scroll until the view can run it. Issue qi maps to row qi - 1; for example,
	 * with cellH_px = 60, qi = 5 scrolls 240 px and qi = 1 stays at the top.
	 */
	public void toStage(final int qi) {
		trendViews[index].middleScrollView.post(new Runnable() {
			@Override
			public void run() {
				trendViews[index].middleView
						.scrollTo(0, trendViews[index].builder.cellH_px * (qi - 1));
			}
		});
			
		
	}
}
