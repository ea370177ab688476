/*
 * Confirmation screen for basketball bets. It copies the selections from JclqUI.selectBall into
 * copySelectBall and matches each one against JclqUI.dateAgainstList to build the list rows. The
 * user can delete rows, toggle dan marks and tick pass types. Deleting a row or toggling a dan
 * mark rebuilds the pass options with initClearanceData and initClearanceSelect. A ticked pass
 * type or a multiplier change only runs setResult and then diplayResult, which recompute the
 * combination count, money and maximum bonus. Subclasses must set context and lotteryId, then call
 * copySelectBall, set selectCounts, and call initView, initData, bindData, initClearanceData and
 * initClearanceSelect in that order.
 */
package com.garreno.android.ui.bet.jclq;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.business.logic.JCZQLogic;
import com.garreno.android.business.logic.LCLogic;
import com.garreno.android.data.bet.jclq.LcAgainstListBean;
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
 * 竞彩篮球投注确认
 * 
 */
public class JclqConfirmUI extends Shopping {
	/**
	 * 封装选择结果Adapter类型
	 */
	private class ResultBean {
		/**
		 * index holds the match number and yymmdd holds element 0 of the selection vector.
		 * deleteResult and the dan button use this pair to find the matching entry in
		 * copySelectBall.
		 */
		private String	index;
		private String	match;
		private String	result;
		private String	yymmdd;

		public void setYymmdd(String yymmdd) {
			this.yymmdd = yymmdd;
		}

		public String getYymmdd() {
			return yymmdd;
		}

		public void setIndex(String index) {
			this.index = index;
		}

		public String getIndex() {
			return index;
		}

		public void setMatch(String match) {
			this.match = match;
		}

		public String getMatch() {
			return match;
		}

		public void setResult(String result) {
			this.result = result;
		}

		public String getResult() {
			return result;
		}
	}

	/**
	 * 封装选择结果Adapter展示ViewHolder
	 * 
	 */
	private final class ResultViewHolder {
		public ImageView deleteImg;
		public TextView matchTV;
		public TextView resultTV;
		public Button sheDanBtn;
	}

	/**
	 * 投注倍数
	 */
	private MultiControl beishu;

	/**
	 * 过关方式按钮
	 */
	private Button clearanceStyleBtn;

	/**
	 * 过关方式数据展示
	 */
	private String[] clearanceData;
	/**
	 * 过关方式选择结果
	 */
	private boolean[] clearanceChoice;

	/**
	 * 投注内容展示列表
	 */
	private ListView resultLV;

	protected Activity context;
	/**
	 * 已选场次数
	 */
	private TextView selectsTV;

	/**
	 * 玩法名称
	 */
	private TextView lc_play;

	protected String lotteryId;

	/**
	 * Each row is a copySelectBall entry that matched a MatchBean. ListView positions index this
	 * vector directly, so it can be shorter than copySelectBall when some entries found no match.
	 */
	private Vector<ResultBean> resultVector = new Vector<ResultBean>();

	/**
	 * Layout of each entry: element 0 is the time, element 1 is the match number, and element 2 is
	 * a HashMap whose keys are result codes. A dan-marked entry also holds the strings "(" and
	 * ")".
	 */
	protected ArrayList<Vector<Object>> copySelectBall = new ArrayList<Vector<Object>>();

	/**
	 * Holds the ResultBean rows currently marked dan. ResultBean does not override equals, so
	 * contains and remove compare by identity.
	 */
	private Vector<Object> selectDanBtnVector = new Vector<Object>();

	private ResultAdapter resultAdapter;

	private GCTitleControl gctitle;

	private TouZhuResultControl touzhuResultView;
	/**
	 * 选择比赛场次
	 */
	protected int selectCounts;

	/**
	 * Counts the entries carrying the "(" and ")" markers. initClearanceData uses it to drop pass
	 * types that are too short.
	 */
	private int danMaCounts;
	/**
	 * 猜对全部结果获得的奖金
	 */
	private double bonusValue;

	/**
	 * initView binds beishu to this handler, so multiplier changes arrive here as message 112.
	 */
	private Handler LCRFSFBSHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 倍数变更后重新计算
			case 112:
				setResult();
				diplayResult();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 备份选择的内容
	 */
	protected void copySelectBall() {
		// Copies each inner vector element by element. Dan markers added later therefore change
		// only the copy, but the HashMap at element 2 is still the same object. The list is not
		// cleared first, so a second call would append duplicates.
		int size = JclqUI.selectBall.size();
		for (int i = 0; i < size; i++) {
			Vector<Object> obj = new Vector<Object>();
			Vector<Object> selectCon = JclqUI.selectBall.get(i);
			int len = selectCon.size();
			for (int j = 0; j < len; j++) {
				obj.add(selectCon.elementAt(j));
			}
			copySelectBall.add(obj);
		}
	}

	/**
	 * 初始化界面
	 */
	protected void initView() {
		// Must run after setContentView and after context and lotteryId are set, because the
		// title, result and multiplier controls are bound with them.
		resultLV = (ListView) findViewById(R.id.lcconfirmrfsf_resultLV);
		clearanceStyleBtn = (Button) findViewById(R.id.lcconfirmrfsf_clearanceStyle);
		gctitle = (GCTitleControl) findViewById(R.id.lcconfirmrfsftitle);
		gctitle.bindLinearLayoutConfrimUI(lotteryId);
		touzhuResultView = (TouZhuResultControl) findViewById(R.id.lcrfsf_tzResult);
		touzhuResultView.bindLinearLayout(context, Config.LC);
		beishu = (MultiControl) findViewById(R.id.lcrfsf_bs);
		beishu.bindLinearLayout(context, LCRFSFBSHandler, Config.LC, R.layout.beishu_new);
		selectsTV = (TextView) findViewById(R.id.lrsfConfirm_selecteds);
		lc_play = (TextView) findViewById(R.id.lc_play);
	}

	/**
	 * 初始化数据
	 */
	protected void initData() {
		// clearanceNames and clearanceValues are parallel arrays. Each value is a comma-separated
		// list of integers that setResult and initClearanceData read back through the shared
		// static Config.ClearanceList.
		String[] clearanceNames = getResources().getStringArray(R.array.clearanceNames);
		String[] clearanceValues = getResources().getStringArray(R.array.clearanceValues);
		int size = clearanceNames.length;
		// 跳过第一项
		for (int i = 1; i < size; i++) {
			Config.ClearanceList.put(clearanceNames[i], clearanceValues[i]);
		}
	}

	/**
	 * 绑定数据
	 * 
	 * @param playNameId
	 */
	protected void bindData(int playNameId) {
		// 玩法标题
		lc_play.setText(getResources().getString(playNameId));
		// 投注内容展示
		initResultData();
		// resultVector must be filled by initResultData before the adapter is attached, so
		// copySelectBall has to be populated before bindData runs.
		resultAdapter = new ResultAdapter(this);
		resultLV.setAdapter(resultAdapter);
		// 已选场次数
		selectsTV.setText(String.valueOf(selectCounts));
	}

	/**
	 * 将存储的选择结果，绑定在ListView中
	 */
	private void initResultData() {
		// For each selection, this linearly scans dateAgainstList for the first MatchBean whose
		// match number and publish time both equal the selection's, ignoring case. Entries with
		// fewer than two elements or no match add no row.
		int len = copySelectBall.size();
		int size = JclqUI.dateAgainstList.size();
		// 寻找所有选择的赛事
		for (int j = 0; j < len; j++) {
			Vector<Object> vector = copySelectBall.get(j);
			// 选择的结果
			String result = combinResult(vector);
			// 第一位为结束时间，第二位为赛事序号
			if (vector.size() > 1) {
				String matchNo = String.valueOf(vector.elementAt(1));
				String yymmdd = String.valueOf(vector.elementAt(0));
				// 原始赛事，将选择结果与原始赛事进行匹配
				for (int i = 0; i < size; i++) {
					Object obj = JclqUI.dateAgainstList.elementAt(i);
					if (obj instanceof LcAgainstListBean.MatchBean) {
						String index = ((LcAgainstListBean.MatchBean) obj).getMatchNo();
						String yymmdd_temp = ((LcAgainstListBean.MatchBean) obj).getPublishTime();
						ResultBean resultBean = new ResultBean();
						if (index.equalsIgnoreCase(matchNo) && yymmdd_temp.equalsIgnoreCase(yymmdd)) {
							LcAgainstListBean.MatchBean lcrfsfObj = (LcAgainstListBean.MatchBean) obj;
							String matchStr = null;
							// LCSF rows read "guest VS home". Other lotteries put the handicap in
							// brackets instead, so guest A, concede -3.5 and home B give
							// "A(-3.5)B".
							if (lotteryId.equalsIgnoreCase(Config.LCSF)) {
								matchStr = new StringBuilder(String.valueOf(lcrfsfObj.getGuestTeam())).append(" VS ").append(lcrfsfObj.getHomeTeam())
										.toString();
							} else {
								matchStr = new StringBuilder(String.valueOf(lcrfsfObj.getGuestTeam())).append("(").append(lcrfsfObj.getConcede())
										.append(")").append(lcrfsfObj.getHomeTeam()).toString();
							}

							resultBean.setMatch(matchStr);
							resultBean.setResult(result);
							resultBean.setIndex(matchNo);
							resultBean.setYymmdd(yymmdd);
							resultVector.add(resultBean);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 合并比赛赛事选择结果
	 * 
	 * @param vector
	 * @return String 返回投注结果
	 */
	private String combinResult(Vector<Object> vector) {
		// Every key of the HashMap at element 2 is parsed as an int, and a non-numeric key throws
		// NumberFormatException. Codes 1 and 2 map to the LCDXF labels or to the win/loss labels.
		// Other codes append nothing, yet the comma is still added. Order follows the HashMap
		// iteration, so keys "1" and "2" may print in either order inside the brackets.
		StringBuffer result = new StringBuffer();
		result.append("[");
		HashMap<String, String> selectResult = (HashMap<String, String>) vector.elementAt(2);
		Iterator<String> iterator = selectResult.keySet().iterator();
		while (iterator.hasNext()) {
			int resultValue = Integer.parseInt(iterator.next());
			switch (resultValue) {
			case 0:
				break;
			case 1:
				if (lotteryId.equalsIgnoreCase(Config.LCDXF)) {
					result.append(getString(R.string.lc_rfsf_df));
				} else {
					result.append(getString(R.string.lc_match_win));
				}
				break;
			case 2:
				if (lotteryId.equalsIgnoreCase(Config.LCDXF)) {
					result.append(getString(R.string.lc_rfsf_xf));
				} else {
					result.append(getString(R.string.lc_match_loss));
				}
				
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
	 * 删除赛事
	 * 
	 * @param position
	 */
	private void deleteDialog(final int position) {
		// Only the positive button deletes the row; the negative button just closes the dialog.
		new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.delete_title))
				.setMessage(getResources().getString(R.string.delete_tishi))
				.setPositiveButton(getResources().getString(R.string.delete_sure), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deleteResult(position);
					}
				}).setNegativeButton(getResources().getString(R.string.delete_cncel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * 删除选择的赛事项
	 * 
	 * @param position
	 */
	private void deleteResult(int position) {
		// 找到赛事的序号以及赛事的开奖时间，两个条件同时满足才予删除
		String matchNo = resultVector.elementAt(position).getIndex();
		// Removes the matching entry from both copySelectBall and resultVector and lowers
		// danMaCounts if the entry was dan-marked. It then rebuilds the pass options, which also
		// clears every ticked pass type, and recalculates the totals.
		String yymmdd = resultVector.elementAt(position).getYymmdd();
		for (int j = 0; j < copySelectBall.size(); j++) {
			Vector<Object> vector = copySelectBall.get(j);
			String yymmdd_temp = (String) vector.elementAt(0);
			String matchNo_temp = (String) vector.elementAt(1);
			if (matchNo_temp.equalsIgnoreCase(matchNo) && yymmdd_temp.equalsIgnoreCase(yymmdd)) {
				if (vector.contains("(") && vector.contains(")")) {
					danMaCounts--;
				}
				copySelectBall.remove(j);
				resultVector.remove(position);
				resultAdapter.notifyDataSetChanged();
				// 重新设定过关方式
				initClearanceData();
				initClearanceSelect();
				setResult();
				diplayResult();
				selectsTV.setText(String.valueOf(copySelectBall.size()));
				break;
			}
		}
	}

	/**
	 * 过关方式数据初始化
	 */
	protected void initClearanceData() {
		// maxCounts is the number of selections capped at Config.LC_Clearance_MAX, and it picks
		// the candidate list from Config.ClearanceListName. Zero selections leave clearanceData
		// empty.
		int maxCounts;
		if (copySelectBall.size() <= Config.LC_Clearance_MAX) {
			maxCounts = copySelectBall.size();
		} else {
			maxCounts = Config.LC_Clearance_MAX;
		}
		Vector<String> tempClearanceData = new Vector<String>();
		// 去掉单关
		if (maxCounts > 0) {
			String[] tempClearance = Config.ClearanceListName.get(String.valueOf(maxCounts));
			int tempClearanceSize = tempClearance.length;
			for (int i = 0; i < tempClearanceSize; i++) {
				String tempName = tempClearance[i];
				if (!tempName.equalsIgnoreCase("单关")) {
					// 如果胆码数大于0，仅保留串数大于胆码数的相应过关方式
					if (danMaCounts > 0) {
						if (tempName.endsWith(getString(R.string.bd_clearance_right))) {
							String[] tempClearanceValue = Config.ClearanceList.get(tempName).split(",");
							int tempSize = tempClearanceValue.length;
							for (int j = 0; j < tempSize; j++) {
								int min = Integer.parseInt(tempClearanceValue[j]);
								if (min > danMaCounts) {
									tempClearanceData.add(tempName);
									break;
								}
							}
						}
					} else {
						tempClearanceData.add(tempName);
					}
				}
			}
		}

		// 输出过关选项
		clearanceData = new String[tempClearanceData.size()];
		tempClearanceData.toArray(clearanceData);
	}

	/**
	 * 过关方式选择初始化
	 */
	protected void initClearanceSelect() {
		// 根据过关选项数目，进行循环设定初始值为false
		int clearanceSize = clearanceData.length;
		// Every ticked pass type is reset, so any change to the selections or dan marks discards
		// the user's earlier choices.
		clearanceChoice = new boolean[clearanceSize];
		for (int i = 0; i < clearanceSize; i++) {
			clearanceChoice[i] = false;
		}
	}

	/**
	 * 过关方式选择框
	 */
	public void spfgg_click(View view) {
		// Hands the field arrays to the dialog itself, so ticks in the dialog write straight into
		// clearanceChoice.
		initGuoGuangDialog(clearanceData, clearanceChoice);
	}

	/**
	 * 过关方式选择对话框
	 * 
	 * @param guoguanglist
	 * @param flags
	 */
	private void initGuoGuangDialog(String[] guoguanglist, boolean[] flags) {
		// 初始化对话框
		new AlertDialog.Builder(context).setTitle(R.string.bd_clearance).setMultiChoiceItems(guoguanglist, flags, new DialogInterface.OnMultiChoiceClickListener() {
			/**
			 * 1.勾选事件
			 */
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				// This is stored immediately, so ticks persist even if Close is pressed. Only the
				// OK button recalculates and refreshes the display.
				clearanceChoice[which] = isChecked;
			}
		}).setPositiveButton(Tool.getResString(R.string.bd_filter_OK, context), new AlertDialog.OnClickListener() {
			/**
			 * 2.确定按钮
			 */
			public void onClick(DialogInterface dialog, int which) {
				setResult();
				diplayResult();
			}
		}).setNeutralButton(R.string.bd_filter_Close, new DialogInterface.OnClickListener() {
			/**
			 * 3.关闭按钮
			 */
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		}).show();
	}

	/**
	 * For each ticked pass, its comma-separated counts are split. For each count n, JCZQLogic adds
	 * the combinations of size n and the maximum bonus for n. combCounts and money are inherited
	 * from Shopping. Totals then scale by Config.PRICE and the multiplier, so 4 combinations at
	 * multiplier 3 cost 12 × PRICE.
	 */
	private void setResult() {
		combCounts = 0;
		money = 0;
		bonusValue = 0;
		// 遍历所有的过关方式的选择结果
		int clearanceSize = clearanceChoice.length;
		for (int i = 0; i < clearanceSize; i++) {
			if (clearanceChoice[i]) {
				String selectCon = JCZQLogic.getSPFContent(copySelectBall);
				Vector<Vector<Double>> maxBonusVector = JCZQLogic.getSpBonusVector(copySelectBall);
				// 根据选择过关方式，计算所有组合数
				String clearanceName = clearanceData[i];
				String[] tempClearance = Config.ClearanceList.get(clearanceName).split(",");
				int tempSize = tempClearance.length;
				for (int j = 0; j < tempSize; j++) {
					int min = Integer.parseInt(tempClearance[j]);
					combCounts += JCZQLogic.getSPFDanTuo(selectCon, min);
					bonusValue += JCZQLogic.getBonusMaxValue(maxBonusVector, min);
				}
			}
		}
		bonusValue = bonusValue * Config.PRICE * beishu.mulCounts;
		money = combCounts * Config.PRICE * beishu.mulCounts;
	}

	/**
	 * 显示结果到文本框中
	 */
	private void diplayResult() {
		// The button shows the ticked pass names, and the bonus is formatted to two decimal
		// places.
		clearanceStyleBtn.setText(displayClearanceName());
		touzhuResultView.setValue(combCounts, money, Tool.getFormatDouble(2, bonusValue));
	}

	/**
	 * 显示已选过关方式名称
	 * 
	 * @return
	 */
	private String displayClearanceName() {
		// A ";" is skipped only after the last array index, so ticking A and B of [A, B, C] builds
		// "A;B;", which is trimmed to "A;B". With nothing ticked, the prompt string from
		// bd_no_selectClearance is returned.
		StringBuffer clearanceName = new StringBuffer();
		// 名称显示区
		int clearanceSize = clearanceData.length;
		for (int i = 0; i < clearanceSize; i++) {
			if (clearanceChoice[i]) {
				clearanceName.append(clearanceData[i]);
				if (i < clearanceSize - 1) {
					clearanceName.append(";");
				}
			}
		}
		// 去掉末尾多余的分隔符
		if (clearanceName.length() > 0 && clearanceName.charAt(clearanceName.length() - 1) == ';') {
			clearanceName.deleteCharAt(clearanceName.length() - 1);
		}
		if (clearanceName.length() <= 0) {
			clearanceName.append(Tool.getResString(R.string.bd_no_selectClearance, context));
		}
		return clearanceName.toString();
	}

	/**
	 * 将过关方式按单串顺序，组合成内容格式，用-分割
	 * 
	 * @return
	 */
	private String combinPassPlay() {
		// Maps each ticked name through Config.PassTypeList and joins the results with "-",
		// trimming a trailing "-" the same way displayClearanceName trims ";". The result is the
		// pass argument for startShopping.
		String passPlay;
		String tempPassName;
		StringBuffer tempPassPlay = new StringBuffer();
		for (int i = 0; i < clearanceChoice.length; i++) {
			if (clearanceChoice[i]) {
				tempPassName = Config.PassTypeList.get(clearanceData[i]);
				tempPassPlay.append(tempPassName);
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
	 * 直接投注按钮
	 * 
	 * @param view
	 */
	public void jczqconfirmspf_betClick(View view) {
		// The bet is placed only when combCounts is positive. With no pass type ticked, or with
		// zero combinations, a toast is shown instead.
		if (combCounts > 0) {
			startShopping(lotteryId, beishu.mulCounts, Config.LCNowTerm, combinPassPlay(), LCLogic.getLCBetContent(copySelectBall),
					Config.playTypeValue);
		} else {
			// 没有过关方式时，直接进行提示
			Tool.DisplayToast(context, Tool.getResString(R.string.bd_no_clearance, context));
		}
	}

	/**
	 * 选择结果持有类
	 * 
	 * 
	 */
	private class ResultAdapter extends BaseAdapter {
		/**
		 * Rows come from resultVector, and each item id is simply its position.
		 */
		private LayoutInflater mInflater;

		public ResultAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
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

		public View getView(final int position, View convertView, ViewGroup parent) {
			ResultViewHolder holder;
			// Inflated rows keep their views in a ResultViewHolder tag, so a recycled convertView
			// skips the findViewById lookups.
			if (convertView == null) {
				holder = new ResultViewHolder();
				convertView = mInflater.inflate(R.layout.lcresultitemrfsf, null);
				holder.matchTV = (TextView) convertView.findViewById(R.id.lcresult_item_matchTV);
				holder.resultTV = (TextView) convertView.findViewById(R.id.lcresult_item_selectTV);
				holder.deleteImg = (ImageView) convertView.findViewById(R.id.lcresult_item_delete);
				holder.sheDanBtn = (Button) convertView.findViewById(R.id.lcresult_item_shedan);
				convertView.setTag(holder);
			} else {
				holder = (ResultViewHolder) convertView.getTag();
			}
			// 将比赛，结果等数据绑定到ResultViewHolder
			ResultBean resultBean = resultVector.elementAt(position);
			holder.matchTV.setText(resultBean.getMatch());
			holder.resultTV.setText(resultBean.getResult());
			Object item = getItem(position);
			// 根据设胆状态设定按钮背景
			if (item != null) {
				if (selectDanBtnVector.contains(item)) {
					Tool.setViewBGImag(holder.sheDanBtn, R.drawable.lancai_dan_fouce, context);
				} else {
					Tool.setViewBGImag(holder.sheDanBtn, R.drawable.lancai_dan, context);
				}
			}

			// Listeners are recreated on every call so that a recycled row captures its current
			// position rather than the position it was first built for.
			holder.deleteImg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					deleteDialog(position);
				}
			});
			holder.sheDanBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 找到赛事的序号以及赛事的开奖时间，两个条件同时满足才予设胆
					String endDate = resultVector.elementAt(position).getYymmdd();
					String index = resultVector.elementAt(position).getIndex();
					// 查看场次
					int selectLen = copySelectBall.size();
					for (int i = 0; i < selectLen; i++) {
						Vector<Object> vector = copySelectBall.get(i);
						String matchNo = String.valueOf(vector.elementAt(1));
						String yymmdd = String.valueOf(vector.elementAt(0));
						if (matchNo.equalsIgnoreCase(index) && yymmdd.equalsIgnoreCase(endDate)) {
							if (vector.contains("(") && vector.contains(")")) {
								vector.remove("(");
								vector.remove(")");
								// 进行计数语句
								danMaCounts--;
							} else {
								vector.add("(");
								vector.add(")");
								// 进行计数语句
								danMaCounts++;
							}
							// 记录胆码的变更，收集变更的内容，进行相应的操作
							recordSelectDM(getItem(position), selectDanBtnVector, v);
							// 赋值回去
							copySelectBall.set(i, vector);
							// 设胆后重新设定过关方式
							initClearanceData();
							initClearanceSelect();
							setResult();
							diplayResult();
							break;
						}
					}

				}
			});
			return convertView;
		}

		/**
		 * 记录设胆状态，并切换按钮背景
		 * 
		 * @param object
		 * @param objectVector
		 * @param v
		 */
		private void recordSelectDM(Object object, Vector<Object> objectVector, View v) {
			// Toggles membership and sets the clicked view's background to match, mirroring the
			// background choice getView makes on rebind.
			if (objectVector.contains(object)) {
				objectVector.remove(object);
				Tool.setViewBGImag(v, R.drawable.lancai_dan, context);
			} else {
				objectVector.add(object);
				Tool.setViewBGImag(v, R.drawable.lancai_dan_fouce, context);
			}
		}
	}

	/** 继承返回键的方法 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b;
		// Back simply finishes this screen, while other keys fall through to Shopping.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
}
