/*
 * Shows a paged list of match results for one issue and lets the user switch to another issue from
 * a popup on the title's right button. onCreate builds the title and bottom bar, binds MyAdapter
 * and requests the first page. bindData appends each loaded page to listData and rebuilds the
 * issue list from detailBean's other-issue string. Choosing an issue in the popup replaces
 * currentIssue, clears the list and requests again. currentIssue, allIssues, strArray and
 * curPopWindowIndex are shared between these steps, with strArray[i] labelling allIssues[i].
 */
package com.cysabex.widget.kj.ui.jjc;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.bean.NewBulletinDetailJcBean;
import com.cysabex.widget.kj.title.TitleBean;
import com.cysabex.widget.kj.tool.KJTool;
import com.cysabex.widget.kj.tool.custom.CommonPopControl;
import com.cysabex.widget.kj.tool.custom.ToBetLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 单场猜胜负
 * 
 */
public class DcsfKjDetailUI extends BaseJjcUI
{
	private MyAdapter adapter;

	/**
	 * Passed both as the bottom bar's lottery name and as the play argument of every detail
	 * request.
	 */
	private String dcsfWanFa = "470";

	/**
	 * Prefix put before the sp value in each row.
	 */
	public static final String SP = "sp: ";
	/**
	 * Separator between the home and guest parts of a score string.
	 */
	public static final String MAOHAO = ":";

	// 用于弹出窗口显示期号
	private String[] strArray;
	/**
	 * Issue sent with every detail request; it starts from the intent extra and is replaced when a
	 * popup entry is chosen.
	 */
	private String currentIssue;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_dcsf_main);
		setTopBar();
		setBottomBar(null, dcsfWanFa);
		adapter = new MyAdapter();
		bindAdapter(adapter);

		getLotteryDetails(true);
	}
	/**
	 * 获取当前期号
	 */
	@Override
	protected void getLotteryIssue()
	{
		Intent intent = getIntent();
		currentIssue = intent.getExtras().getString("bulletin_term");
		// A missing extra becomes an empty string, so requests and labels never carry null.
		if (currentIssue == null)
			currentIssue = "";
	}

	@Override
	public void rightBtnClick()
	{
		// Nothing happens until a response has arrived, because the popup entries come from
		// detailBean.
		if (detailBean != null)
		{
			CommonPopControl control = new CommonPopControl(that);
			control.popType = 3;
			String otherIssue = detailBean.getOtherIssue();
			// 没有往期数据的话则用当前期号
			if (strArray == null)
			{
				if (!TextUtils.isEmpty(otherIssue))
				{
					copyIssueArray(otherIssue);
				} else
				{
					// Fallback with one label only; allIssues is not set, so choosing it in the
					// popup reloads nothing.
					strArray = new String[] {currentIssue + "期"};
				}
			}
			// Still null when the other-issue string splits into no parts, for example "-"; the
			// else branch then requests the details again.
			if (strArray != null)
			{
				// curPopWindowIndex marks which entry is currently selected.
				control.bindLayout(strArray, 3, curPopWindowIndex);
				control.setOnItemClickLis(new CommonPopControl.OnItemClickLis() {

					@Override
					public void onItemClick(int position, String season)
					{
						// Choosing the entry that is already selected does nothing.
						if (curPopWindowIndex != position)
						{
							// A switch needs at least two known issues and a position inside
							// allIssues, because position indexes both allIssues and strArray.
							if (allIssues != null && allIssues.length > 1 && position < allIssues.length)
							{
								curPopWindowIndex = position;
								currentIssue = allIssues[curPopWindowIndex];
								((Button) rightView).setText(strArray[position]);
								// Old rows are dropped first so pages from two issues never mix in
								// one list.
								clearData();
								getLotteryDetails(true);
							}
						}
					}
				});
				((Button) rightView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kj_socre_cz_title_up, 0);
				// The button arrow points up while the popup is open and turns back down in the
				// dismiss listener.
				control.showAsDropDown(titleControl);
				control.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss()
					{
						((Button) rightView).setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.kj_socre_cz_title_down, 0);
					}
				});
			} else
			{
				getLotteryDetails(true);
			}
		}

	}

	/**
	 * 动态设置Title
	 */
	@Override
	protected void setTopBar()
	{
		super.setTopBar();
		((Button) rightView).setText(currentIssue + "期"); // 设置右边按钮的文字
		String title = "";
		title = getString(R.string.kj_lottery_DCSF) + getString(R.string.kj_details);
		titleBean = new TitleBean(1, this, title, rightView, false);
		titleControl.bindView(titleBean);
		titleControl.viewRoot.setBackgroundColor(getResources().getColor(R.color.kj_jjc_title_bg));
		// Clicks on the issue button go through the inherited issueClick listener.
		rightView.setOnClickListener(issueClick);
	}

	// 设置底部按钮
	@Override
	protected void setBottomBar(String lotteryId, String lotteryName)
	{
		// Only lotteryName is used; lotteryId is ignored.
		ToBetLinearLayout toBetLinearLayout = (ToBetLinearLayout) findViewById(R.id.toBetButton);
		toBetLinearLayout.setCaizhong(lotteryName);
	}

	@Override
	protected void getLotteryDetails(boolean flagClear)
	{
		super.getLotteryDetails(flagClear);
		// Asks for page PN of the current issue, with 10 items per page.
		getOpenServer().getDetailDcsf(4, dcsfWanFa, currentIssue, String.valueOf(PN), String.valueOf(10));
		// The progress dialog shows only while showDialog is set, and the flag is cleared right
		// away, so later requests don't show it until it is set again.
		if (showDialog)
		{
			netDialog = ProgressDialog.show(that, "", getString(R.string.kj_net_connecting), true, true);
			showDialog = false;
		}

	}

	@Override
	protected void bindData()
	{
		// flagClear is the inherited field here, not a parameter.
		if (flagClear)
		{
			clearData();
		}
		List<NewBulletinDetailJcBean.BulletinDetailItem> vectorBean = detailBean.getTransItemDetail(2);
		if (vectorBean != null)
		{
			int len = vectorBean.size();
			if (listData == null)
			{
				listData = new ArrayList<>();
			}
			// Pages add up in listData instead of replacing it.
			listData.addAll(vectorBean);
			// An empty page means no data at all on page 1 and the end of the list on later pages;
			// the adapter isn't refreshed in either case.
			if (len <= 0)
			{
				if (PN <= 1)
				{
					KJTool.displayToast(context, context.getString(R.string.kj_net_no_data));
				} else
				{
					KJTool.displayToast(context, "无更多数据");
				}
			} else
			{
				adapter.notifyDataSetChanged();
			}
			// The issue list is rebuilt from each response, so the popup follows the latest data.
			if (!TextUtils.isEmpty(detailBean.getOtherIssue()))
				copyIssueArray(detailBean.getOtherIssue());
		}
	}

	private void copyIssueArray(String otherIssue)
	{
		// Input made solely of "-" splits into no elements and leaves allIssues and strArray
		// unchanged.
		// Example: "a-b" gives allIssues {"a","b"} and strArray {"a期","b期"}.
		String[] issueArray = otherIssue.split("-");
		try
		{
			if (issueArray.length > 0)
			{
				allIssues = issueArray;
				strArray = new String[allIssues.length];
				for (int i = 0; i < allIssues.length; i++)
				{
					strArray[i] = allIssues[i] + "期";
				}
			}
		} catch (Exception e)
		{
			// On any failure the popup falls back to the current issue alone.
			e.printStackTrace();
			strArray = new String[] {currentIssue + "期"};
		}

	}

	/**
	 * Row clicks are ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

	}

	/**
	 * Holds a row's views so findViewById runs only once for each inflated row.
	 */
	public final class ViewHolder
	{
		public TextView tvMatchName;
		public TextView tvMathTime;
		public TextView tvSp;
		public TextView tvMinOdds;
		public TextView tvHostTeam;
		public TextView tvGuestTeam;
		public TextView tvScoreHost;
		public TextView tvScoreGuest;
		public TextView tvResult;
	}

	class MyAdapter extends BaseAdapter
	{

		private LayoutInflater inflater;

		public MyAdapter()
		{
			inflater = LayoutInflater.from(DcsfKjDetailUI.this);
		}

		@Override
		public int getCount()
		{
			return listData == null ? 0 : listData.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Expects listData to be set whenever getCount is above zero.
			return listData.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// Recycled rows reuse their holder, so every field below must be set again for each
			// position.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.kj_dcsf_list_item, parent, false);
				holder.tvMatchName = (TextView) convertView.findViewById(R.id.tvMatchName);
				holder.tvMathTime = (TextView) convertView.findViewById(R.id.tvMathTime);
				holder.tvSp = (TextView) convertView.findViewById(R.id.tvSp);
				holder.tvMinOdds = (TextView) convertView.findViewById(R.id.tvMinOdds);
				holder.tvHostTeam = (TextView) convertView.findViewById(R.id.tvHostTeam);
				holder.tvGuestTeam = (TextView) convertView.findViewById(R.id.tvGuestTeam);
				holder.tvScoreHost = (TextView) convertView.findViewById(R.id.tvScoreHost);
				holder.tvScoreGuest = (TextView) convertView.findViewById(R.id.tvScoreGuest);
				holder.tvResult = (TextView) convertView.findViewById(R.id.tvResult);
				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			NewBulletinDetailJcBean.BulletinDetailItem bean = listData.get(position);
			holder.tvMatchName.setText(bean.getMatchName());
			// A value of 2.10 shows as "sp: 2.10"; an empty value clears the text.
			holder.tvSp.setText(!TextUtils.isEmpty(bean.getResultSfsp()) ? SP + bean.getResultSfsp() : "");
			holder.tvMinOdds.setText(!TextUtils.isEmpty(bean.getConcede()) ? bean.getConcede() : "");
			holder.tvHostTeam.setText(bean.getHomeTeam());
			holder.tvGuestTeam.setText(bean.getGuestTeam());
			try
			{
				// The match number is zero-padded to three digits, so "7" shows as "007". A
				// non-numeric number is shown as it is, and the score is still read.
				try
				{
					holder.tvMathTime.setText(String.format("%03d", Integer.parseInt(bean.getMatchNo())));
				} catch (NumberFormatException e)
				{
					holder.tvMathTime.setText(bean.getMatchNo());
				}
				// "2:1" gives home "2" and guest "1"; a score with no colon leaves the guest
				// empty, and a null score lands in the catch, which blanks both.
				String[] score = bean.getScore().split(MAOHAO);
				holder.tvScoreHost.setText(score[0]);
				if (score.length > 1)
					holder.tvScoreGuest.setText(score[1]);
				else
					holder.tvScoreGuest.setText("");
			} catch (Exception e)
			{
				holder.tvScoreHost.setText("");
				holder.tvScoreGuest.setText("");
			}

			String resultSF = bean.getResultSf();
			holder.tvResult.setText(resultSF);

			// "主胜" gets one background, any other non-empty result gets the other, and an empty
			// result gets a transparent one. All three branches set it, because recycled rows keep
			// the previous row's background.
			if (!TextUtils.isEmpty(resultSF))
			{
				holder.tvResult.setBackgroundResource(resultSF.equals("主胜") ? R.drawable.kj_dcsf_sheng
						: R.drawable.kj_dcsf_fu);
			} else
			{
				holder.tvResult.setBackgroundResource(R.color.kj_dcsf_transparent);
			}

			return convertView;
		}

	}

}
