/*
 * Runs a trend betting fragment that keeps chosen balls per zone, per-zone counts and labels, and
 * hands counting and validation to an ILotteryLogic strategy. initTrendBase must run first to find
 * the parent activity and size the per-zone arrays, and subclasses fill chooseLists. countZhushu
 * has the strategy work out the bet count and cost from the zone list sizes, write a summary to
 * the parent's bottom bar and update the parent's exit flag. toBetDetail packs the selection into
 * a result intent and finishes the screen, and clearAllData then resets every zone.
 */
package com.cysabex.widget.bettrend;

import android.content.Intent;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.domain.entry.YilouListBean;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.math.DltLogic;
import com.velteren.bet.math.SsqLogic;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Vector;

public abstract class TrendBetBaseFragment extends BaseFragment
{
	/**
	 * 各区已选的球
	 */
	protected ArrayList<ArrayList<String>> chooseLists;

	public String ge = "个";

	/**
	 * 注数
	 */
	public int zhushu;

	/**
	 * Set by the strategies as two per bet; it is zero whenever the minimum picks are not met.
	 */
	public int money;
	/**
	 * 所在的Activity
	 */
	protected TrendBaseActivity parent;

	protected NetConnect netConnect;

	/**
	 * 期数
	 */
	protected int qishu;

	/**
	 * 遗漏期号
	 */
	protected String[] periods;

	protected int bollCount;

	/**
	 * 各区已选球数
	 */
	protected int[] selCounts;

	protected String[] eachBollStrings;

	protected Vector<YilouListBean.YilouBean> data;

	protected String txtBottomString = "";

	/**
	 * The ceiling is checked only in displayErrorInfo; counting itself does not stop above it.
	 */
	protected int max_Zhushu = 250000;

	public String playTypeStr;

	/**
	 * 投注内容的显示文字
	 */
	protected String betContentShow = "";

	/**
	 * 得到投注的详细内容
	 */
	protected String betBetContent = "";

	protected ILotteryLogic lotteryLogicImp;

	protected YilouListBean yilouListBean;

	protected ArrayList<int[][]> bollArrayList;

	protected ArrayList<Integer> bollCountList;

	/**
	 * Must run before any other method here, because it sizes selCounts and eachBollStrings to
	 * bollCount and periods to qishu, and later loops index by bollCount.
	 */
	public void initTrendBase(ILotteryLogic lotteryLogicImp, int bollCount, int qishu)
	{
		parent = (TrendBaseActivity)ActivityTool.getDlActivity(getActivity(), 1);
		netConnect = new NetConnect();
		this.bollCount = bollCount;
		this.qishu = qishu;
		selCounts = new int[bollCount];
		eachBollStrings = new String[bollCount];
		periods = new String[qishu];
		this.lotteryLogicImp = lotteryLogicImp;
		bollArrayList = new ArrayList<int[][]>();
		bollCountList = new ArrayList<Integer>();
	}

	/**
	 * 点击标题栏右侧按钮时调用
	 */
	public abstract void getDate();

	protected abstract void getBetChoose();

	protected void clearBottomCtl()
	{
		money = 0;
		zhushu = 0;
		// Passing {0} clears the parent's isSelected flag, so back then exits without the dialog.
		parent.checkIsSelected(new int[] { 0 });
		if(StringTool.isNotNull(txtBottomString))
		{
			parent.bottomTextView.setText(txtBottomString);
		}
		else
		{
			parent.bottomTextView.setText("");
		}
	}

	public void countZhushu()
	{
		lotteryLogicImp.countZhushu();
	}

	public String displayErrorInfo()
	{
		return lotteryLogicImp.displayErrorInfo();
	}

	/**
	 * 投注
	 */
	public void toBetDetail()
	{
		// getBetChoose must fill betBetContent and betContentShow; if either is empty, no result
		// is set and the screen stays open.
		getBetChoose();

		Intent intent = new Intent();

		ParamBean paramBean = new ParamBean();
		paramBean.lotteryId = parent.lotteryId;
		paramBean.playType = parent.playType;
		paramBean.term = parent.issueNo;

		intent.putExtra("param_lottery", paramBean);

		if(StringTool.isNotNull(betBetContent) && StringTool.isNotNull(betContentShow))
		{
			// Play type and content are joined with "%": a play type "A" and content "1,2" give
			// "A%1,2".
			betBetContent = parent.playType + "%" + betBetContent;

			SzcBetItemBean betItemBean = new SzcBetItemBean(parent.lotteryId, parent.playType,
					playTypeStr, zhushu, money, betContentShow, betBetContent);

			if(parent.mBetItemList != null)
			{
				intent.putExtra("betitemlist_lottery",
						parent.mBetItemList);
			}

			intent.putExtra("szgpcBetItemBean", betItemBean);

			// Result code 500 carries the new item along with the bets confirmed earlier back to
			// the caller.
			baseUI.context.setResult(500, intent);

			baseUI.context.finish();

		}

	}

	/**
	 * 百度统计
	 */
	public abstract void baiduStatistics();

	/**
	 * 清空所有数据
	 */
	public void clearAllData()
	{
		// The subclass clear runs first and the shared per-zone reset after it; getBetChoose runs
		// last so the bet strings reflect the empty selection.
		overrideClear();

		for(int i = 0; i < bollCount; i++)
		{
			try
			{
				// A missing or null zone list throws and is skipped, so the loop continues with
				// the next zone.
				chooseLists.get(i).clear();
			}
			catch(Exception e)
			{
			}
		}

		for(int i = 0; i < bollCount; i++)
		{
			eachBollStrings[i] = "";
		}

		for(int i = 0; i < bollCount; i++)
		{
			selCounts[i] = 0;
		}

		clearBottomCtl();
		getBetChoose();
	}

	/**
	 * 各个彩种重载这个方法，完成各自的清除
	 * 
	 */
	public abstract void overrideClear();

	/**
	 * Orders numeric strings by value, so "9" comes before "10", whereas string order would put
	 * "10" first; non-numeric input makes Integer.parseInt throw NumberFormatException.
	 */
	class Compra implements Comparator<String>
	{
		@Override
		public int compare(String lhs, String rhs)
		{
			return Integer.parseInt(lhs) - Integer.parseInt(rhs);
		}
	}

	/**
	 * The strategy is set through initTrendBase, and countZhushu and displayErrorInfo forward to
	 * it.
	 */
	public interface ILotteryLogic
	{
		public String displayErrorInfo();

		public void countZhushu();
	}

	/**
	 * 大乐透逻辑实现类
	 * 
	 * 
	 */
	public class DLTLogicImp implements ILotteryLogic
	{

		/**
		 * A valid bet needs at least 5 balls in zone 0 and 2 in zone 1.
		 */
		public final int DLT_Normal_MINRED = 5, DLT_Normal_MAXRED = 18, DLT_BlueNormal_MINRED = 2;

		public DltLogic logic = new DltLogic();

		@Override
		public void countZhushu()
		{
			ArrayList<String> redChooseList = chooseLists.get(0);
			ArrayList<String> blueChooseList = chooseLists.get(1);

			selCounts[0] = chooseLists.get(0).size();
			selCounts[1] = chooseLists.get(1).size();

			int selRedCount = selCounts[0];
			int selBlueCount = selCounts[1];
			// Below the minimum, the count and cost are zero; when both zones are empty the
			// default bottom text is shown and the method returns, and otherwise it falls through
			// to print the partial counts.
			if(selRedCount < DLT_Normal_MINRED || selBlueCount < DLT_BlueNormal_MINRED)
			{
				zhushu = 0;
				money = 0;
				parent.checkIsSelected(new int[] { 0 });

				// 待选区无球
				if(selRedCount == 0 && selBlueCount == 0)
				{
					if(StringTool.isNotNull(txtBottomString))
					{
						parent.bottomTextView.setText(txtBottomString);
					}
					else
					{
						parent.bottomTextView.setText("");
					}
					return;
				}
			}
			else
			{
				zhushu = logic.getNormalZhushu(selRedCount, selBlueCount);
				money = zhushu * 2;
				// Exactly the minimum in both zones gives the single-bet label, and any extra ball
				// gives the compound label: 5 and 2 is single, 6 and 2 is compound.
				if(selRedCount > DLT_Normal_MINRED || selBlueCount > DLT_BlueNormal_MINRED)
				{
					playTypeStr = "复式投注(手选)";
				}
				else
				{
					playTypeStr = "单式投注(手选)";
				}
			}
			// This also runs for partial picks, so 3 red and 0 blue leaves isSelected true and
			// back asks for confirmation, while the bar shows 0 bets and 0 cost.
			parent.checkIsSelected(new int[] { selRedCount, selBlueCount });
			parent.bottomTextView.setText(redChooseList.size() + "个红球," + blueChooseList.size()
					+ "个蓝球," + zhushu + "注," + money + "元");
		}

		@Override
		public String displayErrorInfo()
		{
			String errorInfo = null;
			selCounts[0] = chooseLists.get(0).size();
			selCounts[1] = chooseLists.get(1).size();

			int selRedCount = selCounts[0];
			int selBlueCount = selCounts[1];

			// 自查注数
			if(zhushu > max_Zhushu)
			{
				errorInfo = (getString(R.string.betgpc_zhushu_zuiduo)
						+ max_Zhushu + getString(R.string.betgpc_zhu));
			}
			else if(selRedCount < DLT_Normal_MINRED)
			{
				errorInfo = (getString(R.string.betgpc_qianqu) + getString(R.string.betgpc_xuanzhe_zuishao) + DLT_Normal_MINRED + "个");
			}
			else if(selBlueCount < DLT_BlueNormal_MINRED)
			{
				errorInfo = (getString(R.string.betgpc_houqu) + getString(R.string.betgpc_xuanzhe_zuishao) + DLT_BlueNormal_MINRED + "个");
			}

			return errorInfo;
		}

	};

	/**
	 * 双色球逻辑实现类
	 *
	 */
	public class SSQLogicImp implements ILotteryLogic
	{
		/**
		 * A valid bet needs at least 6 balls in zone 0 and 1 in zone 1.
		 */
		public final int SSQNormal_MINRED = 6, SSQNormal_MINBLUE = 1, SSQNormal_MAXRED = 16;

		public SsqLogic logic = new SsqLogic();

		@Override
		public void countZhushu()
		{
			ArrayList<String> redChooseList = chooseLists.get(0);
			ArrayList<String> blueChooseList = chooseLists.get(1);

			selCounts[0] = chooseLists.get(0).size();
			selCounts[1] = chooseLists.get(1).size();

			int selRedCount = selCounts[0];
			int selBlueCount = selCounts[1];

			if(selRedCount < SSQNormal_MINRED || selBlueCount < SSQNormal_MINBLUE)
			{
				zhushu = 0;
				money = 0;
				parent.checkIsSelected(new int[] { 0 });

				// 待选区无球
				if(selRedCount == 0 && selBlueCount == 0)
				{
					if(StringTool.isNotNull(txtBottomString))
					{
						parent.bottomTextView.setText(txtBottomString);
					}
					else
					{
						parent.bottomTextView.setText("");
					}
					return;
				}
			}
			else
			{
				zhushu = logic.getNormalZhushu(selRedCount, selBlueCount);
				money = zhushu * 2;
				// Six red and one blue give the single-bet label, and any extra ball in either
				// zone gives the compound label.
				if(selRedCount > SSQNormal_MINRED || selBlueCount > SSQNormal_MINBLUE)
				{
					playTypeStr = "复式投注(手选)";
				}
				else
				{
					playTypeStr = "单式投注(手选)";
				}
			}
			// As above, partial picks still set isSelected, so exiting asks for confirmation.
			parent.checkIsSelected(new int[] { selRedCount, selBlueCount });
			parent.bottomTextView.setText(redChooseList.size() + "个红球," + blueChooseList.size()
					+ "个蓝球," + zhushu + "注," + money + "元");

		}

		@Override
		public String displayErrorInfo()
		{
			String errorInfo = null;
			selCounts[0] = chooseLists.get(0).size();
			selCounts[1] = chooseLists.get(1).size();

			int selRedCount = selCounts[0];
			int selBlueCount = selCounts[1];

			// 自查注数
			if(zhushu > max_Zhushu)
			{
				errorInfo = (getString(R.string.betgpc_zhushu_zuiduo)
						+ max_Zhushu + getString(R.string.betgpc_zhu));
			}
			else if(selRedCount < SSQNormal_MINRED)
			{
				errorInfo = (getString(R.string.betgpc_xuanzhe_zuishao) + SSQNormal_MINRED + "个" + getString(R.string.betgpc_redball));
			}
			else if(selBlueCount < SSQNormal_MINBLUE)
			{
				errorInfo = (getString(R.string.betgpc_xuanzhe_zuishao) + SSQNormal_MINBLUE + "个" + getString(R.string.betgpc_blueball));
			}

			return errorInfo;
		}
	};
}
