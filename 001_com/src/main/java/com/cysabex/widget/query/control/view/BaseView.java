/*
 * Abstract base for detail views. The constructor calls getView, which creates the inflater, lets
 * the subclass build view in initView, and adds that view at full width. The other methods are
 * helpers for subclasses: they classify game and play-type ids, shorten term strings, parse draw
 * numbers into nested vectors, render plan content or fallback text, and route number-game content
 * to the matching Detail*Tool.
 */
package com.cysabex.widget.query.control.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.cysabex.widget.query.tool.Detail11x5Tool;
import com.cysabex.widget.query.tool.DetailK3Tool;
import com.cysabex.widget.query.tool.DetailKlpkTool;
import com.cysabex.widget.query.tool.DetailSscTool;
import com.cysabex.widget.query.tool.DetailSzcTool;
import com.cysabex.widget.query.tool.DetailXyscTool;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;

import java.util.Vector;

public abstract class BaseView extends LinearLayout {
	public LayoutInflater inflater;
	/**
	 * Shared by the root view and the rows added by showNoCon: full width, content height.
	 */
	public LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	public Context context;
	public View view;

	/**
	 * getView runs inside this constructor, before subclass field initialisers and constructor
	 * bodies, so initView cannot rely on subclass fields that are assigned there.
	 */
	public BaseView(Context context) {
		super(context);
		this.context = context;
		getView();
	}

	/**
	 * 初始化view
	 */
	public void getView() {
		inflater = LayoutInflater.from(context);
		initView();
		// initView must assign view; ViewGroup.addView rejects a null child with an
		// IllegalArgumentException.
		addView(view, lp);
	}

	// 子类初始化view
	public abstract void initView();

	// 子类绑定的数据
	public abstract void bindData(BaseBean... obj);

	// 判断是否已取消的比赛
	public boolean isCancleGame(String bifen) {
		// A score containing "*" counts as cancelled; the && ensures contains is reached only
		// after isNotNull passes.
		return StringTool.isNotNull(bifen) && bifen.contains("*");
	}

	/**
	 * 根据彩种id判断票类型
	 * 
	 * @return
	 */
	public int judgeType(String gameId) {
		// Unlisted ids give 0; for example "4053" gives 1, "4061" gives 3 and "4077" gives 4.
		// gameId must be non-null because equals is called on it.
		int type = 0;
		if (gameId.equals("4072")
				|| gameId.equals("4053")) {
			type = 1;
		} else
			if (gameId.equals("4073")
					|| gameId.equals("4054")) {
				type = 2;
			} else
				if (gameId.equals("4064")
						|| gameId.equals("4062")
						|| gameId.equals("4061")
						|| gameId.equals("4063")) {
					type = 3;
				} else if (gameId.equals("4077")) {
					type = 4;
				}
		return type;
	}

	/**
	 * 显示方案内容，内容为空时提示到web上查看
	 * 
	 * @param touzhucontentlayout
	 * @param contentValue
	 */
	public void showNoCon(LinearLayout touzhucontentlayout, String contentValue) {
		// Builds one row: the trimmed content, or a fallback message when it is empty, goes into a
		// query_betcon_item6 view. That view is nested inside numView of query_betcon_item, and
		// the whole item is then appended to the target layout.
		View numView = inflater
				.inflate(R.layout.query_betcon_item, null);
		LinearLayout numLayout = (LinearLayout) numView
				.findViewById(R.id.numView);

		View v = inflater.inflate(R.layout.query_betcon_item6, null);
		if (StringTool.isNotNull(contentValue)) {
			TextView nNumTv = (TextView) v.findViewById(R.id.txt1);
			nNumTv.setText(contentValue.trim());
		} else {
			TextView nNumTv = (TextView) v.findViewById(R.id.txt1);
			nNumTv.setText("请到web上查看方案内容");
		}
		numLayout.addView(v, lp);
		touzhucontentlayout.addView(numView, lp);
	}

	/**
	 * 判断是否要换行排列方法
	 * 
	 * @return
	 */
	public boolean isFuDong(String playTypeId, String gameId) {
		// gameId.equals is reached only when both earlier tests fail, and at that point it needs a
		// non-null gameId.
		return "401".equals(playTypeId) || LotteryTypeTool.isBjdc(gameId)
				|| gameId.equals("470");
	}

	/**
	 * 获取单个选项的时候下面的投注倍数的长度
	 * 
	 * @param betCount
	 * @return
	 */
	public int getCountLen(String betCount) {
		// "5" gives 1, "12" and "100" give 2, and an empty string gives 1.
		return betCount.length() > 1 ? 2 : 1;
	}

	/**
	 * 判断是否是胆拖彩种
	 * 
	 * @param typeName
	 * @return
	 */
	public boolean isSsq(String typeName) {
		return "双色球".equals(typeName) || "大乐透".equals(typeName)
				|| "七乐彩".equals(typeName) || "七星彩".equals(typeName);
	}

	/**
	 * 
	 * 期次长度大于指定位数时,对期次截取
	 * 
	 * @param oldterm
	 * @param termlength
	 * @return
	 */
	public String getSubTerm(String oldterm, int termlength) {
		// Unchanged unless longer than termlength. With termlength 5, "1234567" becomes "34567".
		// Otherwise, a term of 10 or more characters loses four, so "1234567890" becomes "567890";
		// a term of 8 or 9 loses two; other lengths stay as they are.
		String term = oldterm;
		if (oldterm.length() > termlength) {
			if (termlength == 5) {
				// 去掉前两位
				term = oldterm.substring(2);
			} else if (oldterm.length() >= 10) {
				term = oldterm.substring(4);
			} else if (oldterm.length() == 8 || oldterm.length() == 9) {
				term = oldterm.substring(2);

			}
		}
		return term;
	}

	/**
	 * 
	 * 是否显示具体投注内容
	 * 不为普通投注，开奖已中奖，竞技彩，选项含有｜
	 * @param detailBean
	 * @return
	 */
	public boolean isShowBonusByStatus(DgDetailInfoBean detailBean) {
		// True only for a non-"10" select type with winStatusId "3", prizeId "1" and a JCZQ or
		// JCLQ game, when the first content entry contains "|".
		return detailBean != null  
				&& !"10".equals(detailBean.selectType)		 
				&& "3".equals(detailBean.winStatusId)
				&& "1".equals(detailBean.prizeId) 
				&& detailBean.contentList != null 
				&& detailBean.contentList.size() > 0 
				&& detailBean.contentList.get(0).content.contains("|")
				&& (LotteryTypeTool.isJczq(detailBean.gameId) || LotteryTypeTool.isJclq(detailBean.gameId));
	}

	
	/**
	 * 
	 * @param openNo 开奖号码
	 * @param lotteryId 彩种id
	 * @return
	 */
	public Vector<Vector<String>> initOpenVector(String openNo,String lotteryId) {
		// Returns an empty vector when openNo is empty or the id is not listed. For "101" or
		// "201", "01,02|03" gives [[01,02],[03]], and any input that does not split into exactly
		// two parts gives an empty vector. The second group turns "1|2|3" into [[1],[2],[3]], and
		// the third turns "1,2,3" into [[1,2,3]]. An exception is printed, and whatever was
		// already added is returned.
		Vector<Vector<String>> openVector = new Vector<Vector<String>>();
		if (StringTool.isNotNull(openNo)) {
			try {
				// 红球、蓝球 用|分割
				if ("101".equals(lotteryId) || "201".equals(lotteryId)) {
					String[] openArr = openNo.split("\\|");
					if (openArr.length == 2) {
						String[] openRedArr = openArr[0].split(",");
						String[] openBlueArr = openArr[1].split(",");
						Vector<String> openRedVector = new Vector<String>();

						for (int j = 0; j < openRedArr.length; j++) {
							openRedVector.add(openRedArr[j]);
						}
						openVector.add(openRedVector);
						Vector<String> openBlueVector = new Vector<String>();

						for (int j = 0; j < openBlueArr.length; j++) {
							openBlueVector.add(openBlueArr[j]);
						}
						openVector.add(openBlueVector);
					}
				} else if ("102".equals(lotteryId) || "202".equals(lotteryId) || 
						"203".equals(lotteryId) 
						|| "204".equals(lotteryId) || "307".equals(lotteryId) || "301".equals(lotteryId)) {// 多条结果 用|
																					// 分割
					String[] openARr = openNo.split("\\|");
					for (int i = 0; i < openARr.length; i++) {
						Vector<String> openVectorItem = new Vector<String>();
						openVectorItem.add(openARr[i]);
						openVector.add(openVectorItem);
					}

					// 单条 用,分割
				} else if ("104".equals(lotteryId) || LotteryTypeTool.isX115(lotteryId) || LotteryTypeTool.isK3(lotteryId)) {
					String[] openArr = openNo.split(",");
					Vector<String> openVectorItem = new Vector<String>();
					for (int i = 0; i < openArr.length; i++) {
						openVectorItem.add(openArr[i]);
					}
					openVector.add(openVectorItem);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return openVector;
	}

	/**
	 * 处理数字彩、高频彩详情内容
	 * @param isRed	是否是红球
	 */
	protected String dealSzcGpcContent(String gameId ,boolean isRed, String content,String planDesc,String open,String openType,String luckball){
		// The first two tests are true when gameId is a suffix of the literal, such as "314" or
		// "313". The tests run in order, and anything unmatched goes to DetailSzcTool.dealRow, the
		// only branch that uses isRed and luckball.
		if("314".endsWith(gameId))
			return DetailKlpkTool.dealKlpkContent(content,planDesc, open);
		else if("313".endsWith(gameId))
			return DetailXyscTool.dealXyscContent(content, planDesc, open,openType);
		else if(LotteryTypeTool.isK3(gameId)){
			return DetailK3Tool.dealK3Content(content,planDesc, open);
		}else if(LotteryTypeTool.isSsc(gameId)){
			return DetailSscTool.dealSscContent(content, planDesc, open);
		}else if(LotteryTypeTool.isX115(gameId)){
			return Detail11x5Tool.deal11x5Content(content, planDesc, open);
		}else
			return DetailSzcTool.dealRow(gameId, open, content,planDesc, isRed, luckball);
	}
	
}
