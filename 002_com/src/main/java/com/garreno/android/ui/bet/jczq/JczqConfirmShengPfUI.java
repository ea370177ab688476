/*
 * Confirms a win/draw/loss football bet before it is submitted. onCreate copies the selections
 * from JczqShengPfUI.selectBall; each selection is a Vector holding date (0), match number (1) and
 * a result map (2). initResultData turns each selection into a ResultBean row by finding its match
 * in JczqShengPfUI.copyDateAgainstList. Pass types are then offered in two parallel arrays,
 * clearanceData and clearanceChoice, limited by the number of selections and by the banker count
 * danMaCounts. setResult fills combCounts, money and bonusValue from the chosen passes through
 * JCZQLogic. It runs when the pass dialog's OK is pressed, when handler message 112 arrives, or
 * after a row is deleted. The bet click hands the passes and content to startShopping.
 */
package com.garreno.android.ui.bet.jczq;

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
import com.garreno.android.business.logic.JCZQLogic;
import com.garreno.android.data.bet.jczq.JczqAgainstList;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.control.GCTitleControl;
import com.garreno.android.ui.control.MultiControl;
import com.garreno.android.ui.control.TouZhuResultControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * 胜平负投注确认页面
 */
public class JczqConfirmShengPfUI extends Shopping {
	private Activity context;
	/**
	 * One row per selection that matched a listed game. Its positions are the adapter positions
	 * used by deleteResult.
	 */
	private Vector<ResultBean> resultVector = new Vector<ResultBean>();
	/**
	 * A separate list, so removing a selection here leaves JczqShengPfUI.selectBall's own list
	 * unchanged, although the inner Vectors are shared.
	 */
	private ArrayList<Vector<Object>> copySelectBall = new ArrayList<Vector<Object>>();

	private double bonusValue;
	private GCTitleControl gctitle;
	private ListView resultLV;
	private ResultAdapter resultAdapter;
	private Button clearanceStyleBtn;
	/**
	 * Counts the selections whose Vector holds both "(" and ")" elements, which marks them as
	 * bankers. It is raised in initResultData and lowered in deleteResult.
	 */
	private int danMaCounts;
	private TouZhuResultControl touzhuResultView;
	private MultiControl beishu;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jczqconfirmspf);
		context = this;
		copySelectBall.addAll(JczqShengPfUI.selectBall);
		initView();
		initData();
		bindData();
		// initData must have filled Config.ClearanceList before initClearanceData reads it.
		// initClearanceSelect sizes clearanceChoice from the clearanceData that initClearanceData
		// builds.
		initClearanceData();
		initClearanceSelect();
	}

	/**
	 * 成员变量初始化
	 */
	private void initView() {
		resultLV = (ListView) findViewById(R.id.jczqconfirmspf_resultLV);
		clearanceStyleBtn = (Button) findViewById(R.id.jczqconfirmspf_clearanceStyle);
		gctitle = (GCTitleControl) findViewById(R.id.jczqconfirmspftitle);
		gctitle.bindLinearLayoutConfrimUI(Config.JCZQSPF, R.drawable.jclist_top,
				R.dimen.titleTxtSize);
		// 投注结果页
		touzhuResultView = (TouZhuResultControl) findViewById(R.id.jczqspf_tzResult);
		touzhuResultView.bindLinearLayout(context, Config.JCZQ);

		// 倍数设置
		beishu = (MultiControl) findViewById(R.id.jczqspf_bs);
		// 绑定倍数设置界面
		beishu.bindLinearLayout(context, JCZASPFBSHandler, Config.JCZQ,
				R.layout.beishu_new);
		selectsTV = (TextView) findViewById(R.id.spfConfirm_selecteds);

	}

	/**
	 * 竞彩足球相关数据初始化
	 */
	private void initData() {
		String[] clearanceNames = getResources().getStringArray(
				R.array.clearanceNames);
		String[] clearanceValues = getResources().getStringArray(
				R.array.clearanceValues);
		int size = clearanceNames.length;
		// Starts at 1, so entry 0 of both arrays is never stored. It maps each pass name to a
		// comma-separated list of game counts in the static Config.ClearanceList.
		for (int i = 1; i < size; i++) {
			Config.ClearanceList.put(clearanceNames[i], clearanceValues[i]);
		}
	}

	private TextView selectsTV;

	private void bindData() {
		// 计算结果集
		initResultData();
		resultAdapter = new ResultAdapter(this);
		resultLV.setAdapter(resultAdapter);
		selectsTV.setText(String.valueOf(copySelectBall.size()));
	}

	/**
	 * 初始化计算结果集
	 */
	private void initResultData() {
		// Cleared so a rebuild does not duplicate rows.
		resultVector.clear();
		int len = copySelectBall.size();
		int size = JczqShengPfUI.copyDateAgainstList.size();
		for (int j = 0; j < len; j++) {
			Vector<Object> vector = copySelectBall.get(j);
			// 投注结果
			String result = combinResult(vector);
			if (vector.size() > 1) {
				String matchNo = String.valueOf(vector.elementAt(1));
				String yymmdd = String.valueOf(vector.elementAt(0));
				// Entries that are not MatchBean are skipped. The loop stops at the first game
				// with the same match number and publish date, so each selection gives at most one
				// row.
				for (int i = 0; i < size; i++) {
					Object obj = JczqShengPfUI.copyDateAgainstList
							.elementAt(i);
					if (obj instanceof JczqAgainstList.MatchBean) {
						String index = ((JczqAgainstList.MatchBean) obj)
								.getMatchNo();
						String yymmdd_temp = ((JczqAgainstList.MatchBean) obj)
								.getPublishTime();
						ResultBean resultBean = new ResultBean();
						if (index.equalsIgnoreCase(matchNo)
								&& yymmdd_temp.equalsIgnoreCase(yymmdd)) {
							// 某场比赛
							JczqAgainstList.MatchBean jczqObj = ((JczqAgainstList.MatchBean) obj);
							// The label is the home team, the handicap in brackets, then the guest
							// team, for example "A(-1)B".
							String matchStr = new StringBuilder(String.valueOf(jczqObj
									.getHomeTeam())).append("(")
									.append(jczqObj.getConcede()).append(")")
									.append(jczqObj.getGuestTeam()).toString();

							resultBean.setMatchNo(matchNo);
							resultBean.setMatch(matchStr);
							resultBean.setResult(result);
							resultBean.setYymmdd(yymmdd);
					
							if(vector.contains("(")&&vector.contains(")")){
								resultBean.setIsDanFlag(true);
								danMaCounts++;
							}else{
								resultBean.setIsDanFlag(false);

							}

							resultVector.add(resultBean);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 组合投注结果
	 * 
	 * @param iVector
	 * @return
	 */
	private String combinResult(Vector<Object> iVector) {
		StringBuffer result = new StringBuffer();
		result.append("[");
		// Keys of the map at index 2 are the picks as strings. For example, keys "3" and "0" give
		// "[win,loss]" using the localized strings. The order follows the HashMap's iteration
		// order, and a non-numeric key throws NumberFormatException.
		HashMap<String, String> selectResult = (HashMap<String, String>) iVector
				.elementAt(2);
		Iterator<String> iterator = selectResult.keySet().iterator();
		int resultValue;
		while (iterator.hasNext()) {
			resultValue = Integer.parseInt(iterator.next());
			switch (resultValue) {
			case 3:// 胜
				result.append(getString(R.string.bd_match_win));
				break;
			case 1:// 平
				result.append(getString(R.string.bd_match_ping));
				break;
			case 0:// 负
				result.append(getString(R.string.bd_match_loss));
				break;
			}
			if (iterator.hasNext()) {
				result.append(",");
			}
		}
		result.append("]");
		return result.toString();
	}

	/**
	 * 弹出是否删除的对话窗
	 * 
	 * @param position
	 */
	private void deleteDialog(final int position) {
		// Only the positive button deletes; the negative button just closes the dialog.
		new AlertDialog.Builder(this).setTitle(
				getResources().getString(R.string.delete_title)).setMessage(
				getResources().getString(R.string.delete_tishi)).setPositiveButton(
				getResources().getString(R.string.delete_sure), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deleteResult(position);
					}
				}).setNegativeButton(getResources().getString(R.string.delete_cncel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * 对阵列表中，选择某场比赛后如果被删除，计算同时集合也减少
	 * 
	 * @param position
	 */
	private void deleteResult(int position) {
		String matchNo = resultVector.elementAt(position).getMatchNo();
		String yymmdd = resultVector.elementAt(position).getYymmdd();
		if (resultVector.size() > 0) {
			// Looks for the selection with the same date and match number and removes it from both
			// collections. Rebuilding the pass types resets every choice to false, so setResult
			// then yields zero bets and zero money until passes are chosen again.
			for (int j = 0; j < copySelectBall.size(); j++) {
				Vector<Object> vector = copySelectBall.get(j);
				String yymmdd_temp = ((String) vector.elementAt(0));
				String matchNo_temp = (String) vector.elementAt(1);
				if (matchNo_temp.equalsIgnoreCase(matchNo)
						&& yymmdd_temp.equalsIgnoreCase(yymmdd)) {
					if(vector.contains("(")&&vector.contains(")")){
						danMaCounts--;
					}
					copySelectBall.remove(j);
					resultVector.remove(position);
					resultAdapter.notifyDataSetChanged();
					initClearanceData();
					initClearanceSelect();
					setResult();
					diplayResult();
					selectsTV.setText(String.valueOf(copySelectBall.size()));
					return;
				}
			}// end 内for

		}

	}

	// 过关方式数组
	private String[] clearanceData;

	// 过关方式是否被选择
	private boolean clearanceChoice[];

	/**
	 * 过关方式初始化
	 */
	private void initClearanceData() {
		// 取得场次
		int tempvSize = copySelectBall.size();
		// Equals the smaller of the selection count and Config.JCZQ_Clearance_MAX. With no
		// selections, clearanceData ends up empty.
		int maxCounts;
		if (tempvSize <= Config.JCZQ_Clearance_MAX) {
			maxCounts = tempvSize;
		} else {
			maxCounts = Config.JCZQ_Clearance_MAX;
		}
		// 临时存放过关方式
		Vector<String> tempClearanceData = new Vector<String>();
		if (maxCounts > 0) {
			// Candidate pass names are looked up by the game count as a string.
			String[] tempClearance = Config.ClearanceListName.get(String
					.valueOf(maxCounts));
			int tempClearanceSize = tempClearance.length;
			String tempName;
			for (int i = 0; i < tempClearanceSize; i++) {
				tempName = tempClearance[i];
				if(tempName.equalsIgnoreCase("单关")){
					continue;
				}
				// 胆码判断
				if(danMaCounts > 0){
				if(tempName.endsWith(getString(R.string.bd_clearance_right))){

					String[] tempClearanceValue = (Config.ClearanceList
							.get(tempName)).split(",");
					int tempSize = tempClearanceValue.length;
						for (int j = 0; j < tempSize; j++) {
							int min =Integer.parseInt(tempClearanceValue[j]);
							if(min>danMaCounts){
								tempClearanceData.add(tempName);
								break;
							}
						}
				}
				}else{	
					tempClearanceData.add(tempName);
				}
			}
		}
		clearanceData = new String[tempClearanceData.size()];
		tempClearanceData.toArray(clearanceData);
	}

	/**
	 * 过关方式选择初始化
	 */
	private void initClearanceSelect() {
		int clearanceSize = clearanceData.length;
		// Parallel to clearanceData by index; every entry starts unchecked.
		clearanceChoice = new boolean[clearanceSize];
		for (int i = 0; i < clearanceSize; i++) {
			clearanceChoice[i] = false; // 过关方式选择的初始化
		}
	}

	public void spfgg_click(View view) {
		initGuoGuangDialog(clearanceData, clearanceChoice);
	}

	/**
	 * 初始化过关方式显示对话框
	 * 
	 * @param guoguanglist
	 * @param flags
	 */
	private void initGuoGuangDialog(String[] guoguanglist, boolean[] flags) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.bd_clearance)
				.setMultiChoiceItems(guoguanglist, flags,
						new DialogInterface.OnMultiChoiceClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								// Ticks are stored at once, so they stay set even if Close is
								// pressed. Totals and the button text refresh only on OK.
								clearanceChoice[which] = isChecked;

							}
						})
				.setPositiveButton(
						Tool.getResString(R.string.bd_filter_OK, context),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								setResult();
								diplayResult();

							}
						})
				.setNeutralButton(R.string.bd_filter_Close,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
	}

	/**
	 * 注数、金额设置
	 */
	private void setResult() {
		// For each chosen pass, each game count in its value list adds to the bets and the maximum
		// bonus. For example, a pass with values "2,3" adds getSPFDanTuo for 2 and for 3.
		combCounts = 0;
		money = 0;
		bonusValue = 0;
		int clearanceSize = clearanceChoice.length;
		for (int i = 0; i < clearanceSize; i++) {
			if (clearanceChoice[i]) {
				// Both values depend only on copySelectBall, so they are the same for every chosen
				// pass.
				String selectCon = JCZQLogic.getSPFContent(copySelectBall);
				Vector<Vector<Double>> maxBonusVector = JCZQLogic
						.getSpBonusVector(copySelectBall);
				String clearanceName = clearanceData[i];
				String[] tempClearance = (Config.ClearanceList
						.get(clearanceName)).split(",");
				int tempSize = tempClearance.length;
				for (int j = 0; j < tempSize; j++) {
					// 取得元素
					int min = Integer.parseInt(tempClearance[j]);
					// 计算注数
					combCounts += JCZQLogic.getSPFDanTuo(selectCon, min);
					// 计算奖金
					bonusValue += JCZQLogic.getBonusMaxValue(maxBonusVector, min);
				}

			}

		}
		// Both totals are scaled by Config.PRICE and the current multiplier. For example, 4 bets
		// at multiplier 3 give money = 4 × PRICE × 3.
		bonusValue = (bonusValue * Config.PRICE) * beishu.mulCounts;
		money = (combCounts * Config.PRICE) * beishu.mulCounts;
	}

	/**
	 * 显示计算结果
	 */
	private void diplayResult() {
		clearanceStyleBtn.setText(displayClearanceName());
		touzhuResultView.setValue(combCounts, money,
				Tool.getFormatDouble(2, bonusValue));
	}

	/**
	 * 显示已选择的过关方式
	 */
	private String displayClearanceName() {
		// Chosen names are joined with ";". If none is chosen, the no-pass string is shown.
		StringBuffer clearanceName = new StringBuffer();
		int clearanceSize = clearanceData.length;
		for (int i = 0; i < clearanceSize; i++) {
			if (clearanceChoice[i]) {
				if (clearanceName.length() > 0) {
					clearanceName.append(";");
				}
				clearanceName.append(clearanceData[i]);
			}
		}
		if (clearanceName.length() <= 0) {
			clearanceName.append(Tool.getResString(
					R.string.bd_no_selectClearance, context));
		}
		return clearanceName.toString();
	}

	/**
	 * 将所选择的数据组织为提交格式
	 * 
	 * @return
	 */
	private String combinPassPlay() {
		String passPlay = new String();
		StringBuffer tempPassPlay = new StringBuffer();
		// Pass codes come from Config.PassTypeList. Choices [true,false,true] give "A-C", while
		// [true,true,false] give "A-B-", which is trimmed to "A-B".
		for (int i = 0; i < clearanceChoice.length; i++) {
			if (clearanceChoice[i]) {
				tempPassPlay.append(Config.PassTypeList
						.get(clearanceData[i]));
				if (i != clearanceChoice.length - 1) {
					tempPassPlay.append("-");
				}
			}
		}
		if (tempPassPlay.toString().endsWith("-")) {
			passPlay = tempPassPlay.substring(0, tempPassPlay.length() - 1);
		} else {
			passPlay = tempPassPlay.toString();
		}
		return passPlay;
	}

	/**
	 * 投注事件
	 * 
	 * @param view
	 */
	public void jczqconfirmspf_betClick(View view) {
		// 判断是否有过关方式
		if (combCounts > 0) {
			startShopping(Config.JCZQSPF, beishu.mulCounts,
					Config.JCZQNowTerm, combinPassPlay(), JCZQLogic
							.getSPFBetContent(copySelectBall),
					Config.playTypeValue);
		} else {
			Tool.DisplayToast(context,
					Tool.getResString(R.string.bd_no_clearance,
							context));
			return;

		}
	}

	// ListView的适配器
	private class ResultAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public ResultAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return resultVector.size();
		}

		public Object getItem(int position) {
			return resultVector.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ResultViewHolder hodler = null;
			if (convertView == null) {
				hodler = new ResultViewHolder();

				convertView = mInflater.inflate(R.layout.jczqresultitemspf,
						null);

				hodler.matchTV = (TextView) convertView
						.findViewById(R.id.jczqspfresult_item_matchTV);
				hodler.resultTV = (TextView) convertView
						.findViewById(R.id.jczqspfresult_item_selectTV);
				hodler.deleteImg = (ImageView) convertView
						.findViewById(R.id.jczqspfresult_item_delete);

				convertView.setTag(hodler);
			} else {
				hodler = (ResultViewHolder) convertView.getTag();
			}

			ResultBean resultBean = resultVector.elementAt(position);
			hodler.matchTV.setText(resultBean.getMatch());
			hodler.resultTV.setText(resultBean.getResult());
			// 根据是否胆码设置字体颜色
			if(resultBean.getIsDanFlag()){
				hodler.resultTV.setTextColor(context.getResources().getColor(
						R.color.redTxt));
			}else{
				hodler.resultTV.setTextColor(context.getResources().getColor(
					R.color.black));
			}
			// A new listener is attached on each bind, so it always holds this row's current
			// position.
			hodler.deleteImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteDialog(position);
				}
			});

			return convertView;
		}
	}

	/**
	 * ListView中显示的条目
	 */
	private final class ResultViewHolder {
		public TextView matchTV;
		public TextView resultTV;
		public ImageView deleteImg;
	}

	/**
	 * 结果小实体
	 */
	private class ResultBean {
		/**
		 * The match number is kept in the field named index.
		 */
		private String index;
		private String match;
		private String result;
		private String yymmdd;
		private boolean isDanFlag;

		public void setYymmdd(String iDate) {
			this.yymmdd = iDate;
		}

		public String getYymmdd() {
			return this.yymmdd;
		}

		public void setMatchNo(String iIndex) {
			this.index = iIndex;
		}

		public String getMatchNo() {
			return this.index;
		}

		public void setMatch(String iMatch) {
			this.match = iMatch;
		}

		public String getMatch() {
			return this.match;
		}

		public void setResult(String iResult) {
			this.result = iResult;
		}

		public String getResult() {
			return this.result;
		}
		public void setIsDanFlag(boolean iResult) {
			this.isDanFlag = iResult;
		}
		public boolean getIsDanFlag() {
			return this.isDanFlag;
		}
	}

	private Handler JCZASPFBSHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 112 recomputes and redisplays the totals, so they follow the current
			// beishu.mulCounts.
			case 112:
				setResult();
				diplayResult();
				break;
			default:
				break;
			}
		}
	};

}
