/*
 * Shows a confirmation screen for win/draw/lose picks and turns them into a bet. On creation it
 * copies the static picks of BdShengPFUI into selectBallCopy, with options sorted, and builds one
 * display row per matched game in selList. From the number of picks and of banker (dan) picks it
 * derives the pass types offered in a multi-choice dialog. setResult then prices the checked pass
 * types with the current multiplier. Deleting a row or toggling a banker rebuilds the pass list
 * and clears every pass choice, so pricing always runs against clearanceData and clearanceChoice
 * arrays of equal length.
 */
package com.garreno.android.ui.bet.bjdc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.business.logic.BdLogic;
import com.garreno.android.data.bet.bjdc.BdAgainstList;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.control.GCTitleControl;
import com.garreno.android.ui.control.MultiControl;
import com.garreno.android.ui.control.TouZhuResultControl;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 胜平负确认页面
 */
public class BdShengPFConfirmUI extends Shopping {

	private ListView resultLV ;
	private Activity context;
	private GCTitleControl gctitle;  //标题
	private TouZhuResultControl touzhu ;//投注结果
	private MultiControl beishu ;//存放倍数的控件
	private TextView selCountView ; //选择的场次
	private ResultAdapter resultAdapter ;
	
	
	/**
	 * Display rows for the list; each holds team names, handicap, chosen options and match number,
	 * and is looked up by list position.
	 */
	protected ArrayList<BdAgainstList.MatchBean> selList = new ArrayList<BdAgainstList.MatchBean>();
	/**
	 * One vector per pick: element 0 is the match number, then the option codes; a banker pick
	 * also has "(" at index 1 and ")" at the end.
	 */
	protected ArrayList<Vector<String>> selectBallCopy = new ArrayList<Vector<String>>();

	private int danMaCounts ; //选中的胆码场次
	private int selectCounts ; //选中的总场次
	
	private String nowTerm ;//期号
	
	private Button clearanceStyleBtn ; //显示具体清关方式的按钮
	/**
	 * 用于展示过关的每种投注方式，复式
	 */
	private String[] clearanceData;
	/**
	 * 定义过关类型复选框判断标志数组
	 */
	private boolean[] clearanceChoice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bdconfirmspf);
		context = this;
		
		initView();
		initData();
		bindData();
		initClearanceData();
		initClearanceSelect();
		
	}
	
	/**
	 * 初始化控件
	 */
	private void initView(){
		nowTerm = this.getIntent().getStringExtra("nowTerm");
		
		resultLV = (ListView)findViewById(R.id.bdconfirmspf_resultLV) ;
		clearanceStyleBtn = (Button) findViewById(R.id.bdconfirmspf_clearanceStyle);
		gctitle = (GCTitleControl) findViewById(R.id.bdconfirmspftitle);
		gctitle.bindLinearLayoutConfrimUI(Config.BJDC, R.drawable.jclist_top, R.dimen.titleTxtSize) ;
		touzhu = (TouZhuResultControl) findViewById(R.id.bdspf_tzResult) ;
		touzhu.x115_bindLinearLayout(context, Config.BJDC) ;
		beishu = (MultiControl) findViewById(R.id.bdspf_bs) ;
		beishu.bindLinearLayout(context, BDSPFBSHandler, Config.BJDC,R.layout.beishu_new) ;
	
		selCountView = (TextView)findViewById(R.id.bdconfirmcount) ;
		
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		
		// The two resource arrays are parallel, so each pass label becomes a key to its value;
		// setResult later parses that value as the minimum game count.
		String[] clearanceNames = getResources().getStringArray(R.array.clearanceNames);
		String[] clearanceValues = getResources().getStringArray(R.array.clearanceValues);
		int size = clearanceNames.length;
		for (int i = 0; i < size; i++) {
			Config.ClearanceList.put(clearanceNames[i], clearanceValues[i]);
		}
	}
	
	/**
	 * 绑定数据
	 */
	private void bindData(){
		
		initResultData();
		resultAdapter = new ResultAdapter(this);
		resultLV.setAdapter(resultAdapter) ;
		// The count shown is the number of copied picks, which can exceed the rows in selList when
		// a pick has no options or no matching game.
		selCountView.setText(new StringBuilder(String.valueOf(selectBallCopy.size())).toString());
	}
	
	/**
	 * 将所选的信息全部放到对应的结果表中
	 */
	private void initResultData(){
		
		// Every pick is copied, but a row is made only when the pick holds at least one option and
		// a MatchBean with the same match number (ignoring case) is found; the first such match
		// wins.
		int len = BdShengPFUI.selectBall.size() ;
		int size = BdShengPFUI.copyDateAgainstList.size() ;
		BdAgainstList bdagainst = new BdAgainstList() ;
		
		for (int j = 0; j < len; j++) {
			Vector<String> selVector2 = BdShengPFUI.selectBall.get(j) ;
			Vector<String> selVector = new Vector<String>(3) ;
			sortVector(selVector2, selVector);
			selectBallCopy.add(selVector) ;
			if(selVector2.size()>1){
				String matchNo = selVector2.get(0) ;
				for (int i = 0; i < size; i++) {
					Object obj = BdShengPFUI.copyDateAgainstList.elementAt(i) ;
					if(obj instanceof BdAgainstList.MatchBean){
						BdAgainstList.MatchBean resultBean2 = (BdAgainstList.MatchBean) obj ;
						if(resultBean2.getMatchNo().equalsIgnoreCase(matchNo)){
							// A new bean is built rather than reusing the list entry, so the
							// banker flag toggled in the adapter lives only on this screen's rows.
							BdAgainstList.MatchBean resultBean = bdagainst.new MatchBean() ;
							resultBean.setHomeTeam(resultBean2.getHomeTeam());
							resultBean.setGuestTeam(resultBean2.getGuestTeam());
							resultBean.setConcede(resultBean2.getConcede());
							resultBean.setSelect(getVectorStr(selVector,1));
							resultBean.setMatchNo(resultBean2.getMatchNo());
							selList.add(resultBean);
							break;
						}
					}
				}
			}
		}
				
	}
	
	
	/**
	 * 删除信息
	 */
	private void deleteDialog(final int position) {
		new AlertDialog.Builder(this)
		.setTitle(getResources().getString(R.string.delete_title))
		.setMessage(getString(R.string.delete_tishi))
		.setPositiveButton(getResources().getString(R.string.delete_sure), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The selection is removed by the row's match number, the row by its index, and the
				// pass list is rebuilt so its size follows the new selection count.
				String matchNo = selList.get(position).getMatchNo() ;
				for (int i = 0; i < selectBallCopy.size(); i++) {
					if(selectBallCopy.get(i).firstElement().equalsIgnoreCase(matchNo)){
						selectBallCopy.remove(i) ;
						break ;
					}
				}
				selList.remove(position) ;
				resultAdapter.notifyDataSetChanged();
				initClearanceData();
				initClearanceSelect();
				setResult();
				selCountView.setText(new StringBuilder(String.valueOf(selectBallCopy.size())).toString());
						
			}
		})
		.setNegativeButton(getResources().getString(R.string.delete_cncel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
						
			}
		}).show();
	}
	
	/**
	 * 设置胆
	 * @param position
	 */
	private void recordDanMa(int position) {
		// Tapping toggles the banker marks on the pick. For example, ["12","3","1"] becomes
		// ["12","(","3","1",")"], and a second tap restores it. The pass list is then rebuilt and
		// all choices cleared.
		BdAgainstList.MatchBean duizheCon =  selList.get(position) ;
		String matchNo = duizheCon.getMatchNo() ;
		int selectSize = selectBallCopy.size() ;
		for (int i = 0; i < selectSize; i++) {
			Vector<String> selectCon = selectBallCopy.get(i) ;
			if(selectCon.firstElement().equalsIgnoreCase(matchNo)){//在selectBall找到当前取到的比赛
				if(!selectCon.contains("(")){
					selectCon.add(1, "(");
				}else{
					selectCon.remove("(");
				}
				if(!selectCon.contains(")")){
					selectCon.add(")");
				}else{
					selectCon.remove(")");
				}
				selectBallCopy.set(i, selectCon) ;
			}
		}
		initClearanceData();
		initClearanceSelect();
	}
	
	/**
	 * 初始化过关方式的值
	 */
	private void initClearanceData(){
		// The pass list is rebuilt from the current picks; a pick counts as a banker only when it
		// holds both "(" and ")".
		selectCounts = selectBallCopy.size() ;
		//有几个胆
		danMaCounts = 0 ;
		for (int i = 0; i < selectCounts; i++) {
			Vector<String> selectCon = selectBallCopy.get(i) ;
			if(selectCon.contains("(") && selectCon.contains(")")){
				danMaCounts ++ ;
			}
		}
		
		int maxCounts ;
		if(selectCounts <= Config.BD_Clearance_MAX){
			maxCounts = selectCounts ;
		}else{
			maxCounts = Config.BD_Clearance_MAX ; ;
		}
		
		// Bankers must be in every combination, so the smallest pass type covers danMaCounts+1
		// games. For example, with 5 picks, 2 bankers and a cap of at least 5, the list has 3
		// entries, for 3, 4 and 5 games.
		int ClearanceSize = maxCounts - danMaCounts ;
		clearanceData = new String[ClearanceSize] ;
		for (int i = 0; i < ClearanceSize; i++) {
			int baseClearance = i +danMaCounts ;
			if(baseClearance >= Config.BD_Clearance_MAX){
				break ;
			}
			// Index 0 is reached here only when there are no bankers, so a single-game bet gets
			// its own label instead of "1" plus the suffix.
			if(baseClearance == 0){
				clearanceData[0] = Tool.getResString(R.string.bd_clearance_DG, context) ;
			}else{
				clearanceData[i] = new StringBuilder(String.valueOf(baseClearance+1)).append(Tool.getResString(R.string.bd_clearance_right, context)).toString() ;
			}
		}
	}
	
	/**
	 * 初始化已选择过关方式的状态
	 */
	private void initClearanceSelect(){
		// All choices start unchecked. Each rebuild therefore drops what the user had checked,
		// because the list's length and meaning may have changed.
		int clearanceSize = clearanceData.length;
		clearanceChoice = new boolean[clearanceSize];
		for (int i = 0; i < clearanceSize; i++) {
			clearanceChoice[i] = false;
		}
	}

	/**
	 * 显示过关方式的按钮点击事件
	 * @param v
	 */
	public void spfgg_click(View v){
		initGuoGuangDialog(clearanceData,clearanceChoice);
	}
	
	/**
	 * 动态显示复式过关方式对话框
	 * 
	 * @param guoguanglist
	 *            过关的每种方式
	 * @param flags
	 *            判断过关方式是否被选中的标志
	 */
	private void initGuoGuangDialog(String[] guoguanglist, boolean[] flags) {
		// The dialog writes straight into clearanceChoice through the listener, so checks stay
		// even if the user closes without OK; only OK reprices.
		new AlertDialog.Builder(context).setTitle(R.string.bd_clearance)
				.setMultiChoiceItems(guoguanglist, flags,
						new DialogInterface.OnMultiChoiceClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								clearanceChoice[which] = isChecked;
							}
						}).setPositiveButton(Tool.getResString(R.string.bd_filter_OK, context),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								

								setResult() ;
							}
						}).setNeutralButton(R.string.bd_filter_Close,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
																	
							}
						}).show();
	}
	
	/**
	 * Totals restart at zero. Each checked pass type adds the combinations BdLogic counts for the
	 * picks with that type's minimum game count. For example, types giving 4 and 6 combinations at
	 * multiplier 2 yield 10 bets and money = 10 × PRICE × 2.
	 */
	private void setResult(){
		combCounts = 0 ;
		money = 0 ;
		//计算注数
		int clearanceSize = clearanceChoice.length;
		for (int i = 0; i < clearanceSize; i++) {
			if (clearanceChoice[i]) {
				String clearanceName = clearanceData[i] ;
				// The label must be a key loaded in initData; otherwise get returns null and
				// parseInt throws NumberFormatException.
				int min = Integer.parseInt(Config.ClearanceList.get(clearanceName)) ;
				String selectCon = BdLogic.getSPFContent(selectBallCopy);
				combCounts += BdLogic.getSPFDanTuo(selectCon,min);
			}
		}
		money = combCounts * Config.PRICE * beishu.mulCounts;
		clearanceStyleBtn.setText(displayClearanceName()) ;
		touzhu.setValue(combCounts, money) ;

	}
	
	/**
	 * 复制vector，并将比赛编号之后的选项按从大到小排序
	 * @param src
	 * @param obj
	 */
	public void sortVector(Vector<String> src,Vector<String> obj) {
		// Each element is copied into obj first, so sorting never changes the source vector in
		// BdShengPFUI.
		int len = src.size();
		for (int i = 0; i < len; i++) {
			obj.add(new String(src.get(i)));
		}
		// Sorting needs at least two options after the match number. Option codes must parse as
		// integers. For example, ["7","0","1","3"] ends as ["7","3","1","0"].
		if (len >= 3) {
			for (int i = 1; i < len - 1; i++) {
				for (int j = 2; j < len; j++) {
					if (Integer.parseInt(obj.get(i)) < Integer
							.parseInt(obj.get(j))) {
						String tmp = obj.get(i);
						obj.set(i, obj.get(j));
						obj.set(j, tmp);
					}
				}
			}
		}
	}
	
	/**
	 * 显示出用户选择的过关名称
	 * @return String 字符串
	 */
	private String displayClearanceName(){
		// Selected labels are joined with ";". When the last entry is unchecked, a separator
		// trails, as in "A;B;" from checks 0 and 1 of three, and it is trimmed below.
		StringBuffer  clearanceName = new StringBuffer();
		int clearanceSize = clearanceData.length;
		for (int i = 0; i < clearanceSize; i++) {
			if(clearanceChoice[i]){
				clearanceName.append(clearanceData[i]);
				if(i<clearanceSize-1)
					clearanceName.append(";");
			}
		}
		//去掉末尾多余的分隔符
		if(clearanceName.length()>0 && clearanceName.charAt(clearanceName.length()-1)==';'){
			clearanceName.setLength(clearanceName.length()-1);
		}
		if(clearanceName.length()<=0){
			clearanceName.append(Tool.getResString(R.string.bd_no_selectClearance, context));
		}
		return clearanceName.toString();
	}

	/**
	 * 组合过关方式
	 * @return String 过关方式
	 */
	private String combinPassPlay(){
		// Same joining as displayClearanceName, but it uses Config.PassTypeList codes and "-", and
		// yields an empty string when nothing is checked.
		String passPlay = new String();
		StringBuffer tempPassPlay = new StringBuffer();
		for (int i = 0; i < clearanceChoice.length; i++) {
			if(clearanceChoice[i]){
				tempPassPlay.append(Config.PassTypeList.get(clearanceData[i]));
				if(i!=clearanceChoice.length-1){
					tempPassPlay.append("-");
				}
			}
		}
		if(tempPassPlay.toString().endsWith("-")){
			passPlay = tempPassPlay.substring(0, tempPassPlay.length()-1);
		}else{
			passPlay = tempPassPlay.toString();
		}
		return passPlay ;
	}
	
	/**
	 * 投注按钮点击事件
	 * @param v
	 */
	public void bdconfirmspf_betClick(View v){
		// A bet goes to startShopping only after setResult has found at least one combination;
		// otherwise a toast asks for a pass type.
		if(combCounts>0){
			startShopping(Config.DCSFP, beishu.mulCounts, nowTerm,combinPassPlay(),BdLogic.getSPFBetContent(selectBallCopy));
		}else{
			Tool.DisplayToast(context, Tool.getResString(R.string.bd_no_clearance, context));
		}
	}
	
	
	/**
	 * Rows come from selList; recycled row views keep their child views in a ResultViewHolder tag
	 * and get new click listeners bound to the current position on each bind.
	 */
	private class ResultAdapter extends BaseAdapter{

		private LayoutInflater mInflater ;
		public ResultAdapter(Context context){
			mInflater = LayoutInflater.from(context) ;
		}
		@Override
		public int getCount() {
			
			return selList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return selList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View converView, ViewGroup arg2) {
			ResultViewHolder holder ;
			if(converView == null){
				holder = new ResultViewHolder() ;
				converView = mInflater.inflate(R.layout.bdresultitemspf, null) ;
				holder.homeTV = (TextView)converView.findViewById(R.id.bd_confirmitem_hometeam) ;
				holder.rqTV = (TextView)converView.findViewById(R.id.bd_confirmitem_rq) ;
				holder.guestTv = (TextView)converView.findViewById(R.id.bd_confirmitem_guest) ;
				holder.selectTV = (TextView)converView.findViewById(R.id.bd_confirmitem_select) ;
				holder.deleteImg = (ImageView)converView.findViewById(R.id.bd_confirmitem_delete) ;
				holder.danImg = (ImageView)converView.findViewById(R.id.bd_confirmitem_dan) ;
				converView.setTag(holder) ;
			}else{
				holder = (ResultViewHolder)converView.getTag() ;
			}
			final BdAgainstList.MatchBean resultBean = selList.get(position) ;
			holder.homeTV.setText(resultBean.getHomeTeam()) ;
			holder.rqTV.setText("("+resultBean.getConcede()+")") ;
			holder.guestTv.setText(resultBean.getGuestTeam());
			holder.selectTV.setText(replaceSelect(resultBean.getSelect())) ;
			holder.danImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The row's flag drives the red text and highlighted icon. recordDanMa then
					// changes the pick itself, and setResult runs against the freshly reset pass
					// choices.
					resultBean.setDan(resultBean.isDan()?false:true);
					recordDanMa(position);
					resultAdapter.notifyDataSetChanged();
					setResult() ;
				}
			});
			holder.deleteImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteDialog(position);
				}
			});
			if(resultBean.isDan()){
				holder.selectTV.setTextColor(context.getResources().getColor(R.color.redTxt));
				Tool.setViewBGImag(holder.danImg, R.drawable.jclist_dan_fouce, context) ;
			}else{
				holder.selectTV.setTextColor(context.getResources().getColor(R.color.black));
				Tool.setViewBGImag(holder.danImg, R.drawable.jclist_dan, context) ;
			}
			
			
			return converView ;
		}
		
	}
	
	private final class ResultViewHolder{
		public TextView homeTV ; //主队
		public TextView rqTV ; //让球
		public TextView guestTv ; //客队
		public TextView selectTV ; //选項
		public ImageView deleteImg ; //刪除
		public ImageView danImg ; //胆码
		
	}
	
	
	
	/**
	 * 设置倍数的事件的handler
	 */
	private Handler BDSPFBSHandler = new Handler() {
		@Override 
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 112:
					setResult() ;
					break;
				default:
					break;
			}
		}
	};

}
