/*
 * Binds a list of JcSubject guessing items into one row layout each. Each row shows two options
 * with their odds, or a result panel once the item is closed, depending on the item's status.
 * getView reads the kind, type and status into shared fields and then passes the row to helper
 * methods that style it, so those fields must be set before the helpers run. Odds and bracketed
 * values are compared with the values saved in shared data on the previous bind: rises are colored
 * red and falls green. Tapping an open option opens a GuessLiveDialog through MyClickListener.
 * Tapping the row moves the item to the top, but only after setListView has been called.
 */
package com.cysabex.widget.guesslive.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.guesslive.bean.JcRace;
import com.cysabex.widget.guesslive.bean.JcSubject;
import com.cysabex.widget.guesslive.bean.JcSubjectOption;
import com.cysabex.widget.guesslive.control.GuessLiveDialog;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.lotterycontrol.refresh.XListView;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.List;

public class JcBasketballAdapter extends BaseAdapter {

	/**
	 * Held by reference from the JcRace bean, so subjectStick reorders the bean's own list as
	 * well.
	 */
	private List<JcSubject> mJcSubject;
	/**
	 * Per-bind scratch values. getView overwrites these three for each row before the helper
	 * methods read them, so they only describe the row currently being bound.
	 */
	private int mSubjectKind;
	private int mSubjectType;
	private int mSubjectStatus;

	private int mMatchStatus;

	private Context mContext;
	private LayoutInflater mInflater;

	private XListView mListView;

	/**
	 * Set when the user sticks an item to the top. getView then shows the "have bump" icon on row
	 * 0 while its status is below 3.
	 */
	public boolean isBumpToTop = false;

	static final int TYPE_VIEW_1 = 0;
	static final int TYPE_VIEW_2 = 1;

	/**
	 * Added to subjectNum for the count shown in tvOnLineUser. At zero, the shown count equals
	 * subjectNum.
	 */
	static final int DEFAULT_ONLINE_USER = 0;

	public JcBasketballAdapter(Context c, JcRace bean) {
		mJcSubject = bean.subjectList;
		mMatchStatus = bean.matchStatus;
		mContext = c;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Swaps in new data without calling notifyDataSetChanged, so the caller must trigger the
	 * redraw.
	 */
	public void setJcRace(JcRace bean) {
		mJcSubject = bean.subjectList;
		mMatchStatus = bean.matchStatus;
	}

	@Override
	public int getCount() {
		return mJcSubject.size();
	}

	@Override
	public Object getItem(int position) {
		return mJcSubject.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 viewHolder1;

		// Every row inflates the same layout whatever its kind. initViewHolder1 stores the holder
		// as the view's tag, so recycled rows reuse it.
		if (convertView == null) {
			viewHolder1 = new ViewHolder1();
			convertView = mInflater.inflate(R.layout.guess_live_lc_list_item_subject_type_1, parent, false);
			initViewHolder1(convertView, viewHolder1);
		} else {
			viewHolder1 = (ViewHolder1) convertView.getTag();
		}

		if (null == mJcSubject || 0 == mJcSubject.size()) {
			return convertView;
		}
		if (null == mJcSubject.get(position)) {
			return convertView;
		}

		JcSubject subject = mJcSubject.get(position);

		List<JcSubjectOption> listOfOption = subject.optionList;
		// A subject without options is returned unbound, so a recycled view keeps whatever the
		// previous row showed.
		if (null == listOfOption || 0 == listOfOption.size()) {
			return convertView;
		}

		// A null kind falls back to 256 and a null type to 512. Since 256 / 10 is 25, a null kind
		// always gets the horizontal layout.
		if (subject.subjectKind == null) {
			mSubjectKind = 256;
		} else {
			mSubjectKind = subject.subjectKind;
		}
		if (subject.subjectType == null) {
			mSubjectType = 512;
		} else {
			mSubjectType = subject.subjectType;
		}

		int VIEW_TYPE = TYPE_VIEW_2;
		// Kinds are grouped by their tens digit. For example, kind 25 gives 2 and uses the
		// vertical layout with the odds under the name, while kind 42 gives 4 and puts the odds
		// beside the name with 8dp of left padding.
		if (mSubjectKind / 10 == 1 || mSubjectKind / 10 == 2 || mSubjectKind / 10 == 3) {
			VIEW_TYPE = TYPE_VIEW_1;

			viewHolder1.options_view1_left.setOrientation(LinearLayout.VERTICAL);
			viewHolder1.options_view1_right.setOrientation(LinearLayout.VERTICAL);
			Log.i("", "");
			viewHolder1.tvView1LeftSp.setPadding(0, UiTool.dpToPx(mContext, 2), 0, 0);
			viewHolder1.tvView1RightSp.setPadding(0, UiTool.dpToPx(mContext, 2), 0, 0);
		} else {
			VIEW_TYPE = TYPE_VIEW_2;

			viewHolder1.options_view1_left.setOrientation(LinearLayout.HORIZONTAL);
			viewHolder1.options_view1_right.setOrientation(LinearLayout.HORIZONTAL);
			viewHolder1.tvView1LeftSp.setPadding(UiTool.dpToPx(mContext, 8), 0, 0, 0);
			viewHolder1.tvView1RightSp.setPadding(UiTool.dpToPx(mContext, 8), 0, 0, 0);
		}

		String subjectName = StringTool.getNotNullStr(subject.subjectName);
		int onLineUser = DEFAULT_ONLINE_USER;
		// A null status counts as 0, which setOptionsStatusAndVisibility styles the same as 2:
		// options grayed and not tappable.
		if (subject.status == null) {
			mSubjectStatus = 0;
		} else {
			mSubjectStatus = subject.status;
		}

		viewHolder1.tvSubject.setText(subject.subjectSn + "." + subjectName);
		viewHolder1.tvOnLineUser.setText(String.valueOf(onLineUser + subject.subjectNum.intValue()));

		// Must run after mSubjectStatus and mSubjectType are set above, because the helper reads
		// both fields.
		setOptionsStatusAndVisibility_in_typeView1(position, viewHolder1, listOfOption);

		// 竞猜活动中的标红标绿。子游戏已停售、已开奖状态下，不存在标红标绿，且选项条会灰掉。
		if (mSubjectStatus == 1) {
			// Status 1 is the only one with red and green marking. markChangesOfSp also writes the
			// odds text for both options.
			markChangesOfSp_in_viewType1(viewHolder1, listOfOption);

			// 非串关、单关大小分游戏,即非篮球竞猜游戏直接显示名称
			if (VIEW_TYPE == 0 || mSubjectKind / 10 == 5) {
				// Vertical kinds, and kinds whose tens digit is 5 such as 53, get bracket-value
				// marking on the names. Other kinds just show the plain names.
				try {
					markChangesOfScore_in_viewType1(viewHolder1, listOfOption);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				viewHolder1.tvView1Left.setText(listOfOption.get(0).optName);
				viewHolder1.tvView1Right.setText(listOfOption.get(1).optName);
			}
		} else {
			// Other statuses get no marking, but a shown row still names its options and odds.
			viewHolder1.tvView1Left.setText(listOfOption.get(0).optName);
			viewHolder1.tvView1Right.setText(listOfOption.get(1).optName);
			// Falls back to initOdds when odds is empty, on each side separately.
			viewHolder1.tvView1LeftSp.setText(StringTool.isNotNull(listOfOption.get(0).odds) ? listOfOption.get(0).odds : listOfOption.get(0).initOdds);
			viewHolder1.tvView1RightSp.setText(StringTool.isNotNull(listOfOption.get(1).odds) ? listOfOption.get(1).odds : listOfOption.get(1).initOdds);
		}

		// Runs after the status styling, so an option with isright 0 loses its listener and turns
		// gray even in the selling state.
		if (listOfOption.get(0).isright == (short) 0) {
			viewHolder1.options_view1_left.setOnClickListener(null);
			viewHolder1.tvView1Left.setTextColor(mContext.getResources().getColor(R.color.guess_live_stop_gray));
		}
		if (listOfOption.get(1).isright == (short) 0) {
			viewHolder1.options_view1_right.setOnClickListener(null);
			viewHolder1.tvView1Right.setTextColor(mContext.getResources().getColor(R.color.guess_live_stop_gray));
		}

		// Overrides the bump icon set by setOptionsStatusAndVisibility. Statuses 3 and above keep
		// the gray icon.
		if (position == 0 && isBumpToTop) {
			if (mSubjectStatus < 3) {
				viewHolder1.imgBumpToTop.setBackgroundResource(R.drawable.guess_live_have_bump_to_top);
			}
		}

		final ViewHolder1 finalHolder1 = viewHolder1;
		// Copied into a final local because the field is overwritten by the next row bound before
		// this listener fires.
		final int subjectStatus = mSubjectStatus;
		viewHolder1.guessLiveSubject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Items with status 3 or more cannot be stuck. Tapping row 0 unsticks it by
				// removing the saved id and clearing the flag; tapping any other row moves that
				// item to the front.
				if (subjectStatus < 3) {
					if (position == 0) {
						GuessLiveUtils.getEditor(mContext).remove("stickToTopId").commit();

						finalHolder1.imgBumpToTop.setBackgroundResource(R.drawable.guess_live_bump_to_top);

						isBumpToTop = false;
					} else {
						isBumpToTop = true;
						subjectStick(position);
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * 标注竞猜游戏赔率涨跌情况。
	 * 
	 * @param viewHolder1
	 * @param listOfOption
	 */
	private void markChangesOfSp_in_viewType1(ViewHolder1 viewHolder1, List<JcSubjectOption> listOfOption) {

		// Reads the odds saved on the previous bind, keyed by option id, then overwrites them with
		// the current odds before comparing. A second bind with unchanged odds therefore shows the
		// default color.
		String lastDisOfLeft = GuessLiveUtils.getSharedData(mContext, "lastLeftOdds1"
				+ listOfOption.get(0).id);
		String lastDisOfRight = GuessLiveUtils.getSharedData(mContext, "lastRightOdds1"
				+ listOfOption.get(1).id);
		String currentDisOfLeft = listOfOption.get(0).odds;
		String currentDisOfRight = listOfOption.get(1).odds;

		GuessLiveUtils.setSharedData(mContext, "lastLeftOdds1" + listOfOption.get(0).id,
				currentDisOfLeft);
		GuessLiveUtils.setSharedData(mContext, "lastRightOdds1" + listOfOption.get(1).id,
				currentDisOfRight);

		// Example: saved 1.80 and current 1.95 colors the left odds red; saved 2.10 and current
		// 1.95 colors it green. Equal values, or any missing value, give the default color.
		if (StringTool.isNotNull(lastDisOfLeft) && StringTool.isNotNull(lastDisOfRight)
				&& StringTool.isNotNull(currentDisOfLeft) && StringTool.isNotNull(currentDisOfRight))

		{
			try {
				if (Double.parseDouble(lastDisOfLeft) < Double.parseDouble(currentDisOfLeft)) {
					viewHolder1.tvView1LeftSp.setTextColor(mContext.getResources().getColor(R.color.guess_live_red));

				} else if (Double.parseDouble(lastDisOfLeft) > Double.parseDouble(currentDisOfLeft)) {
					viewHolder1.tvView1LeftSp
							.setTextColor(mContext.getResources().getColor(R.color.guess_live_green));
				} else {
					viewHolder1.tvView1LeftSp.setTextColor(mContext.getResources().getColor(
							R.color.guess_live_subject_sp));
				}

				if (Double.parseDouble(lastDisOfRight) < Double.parseDouble(currentDisOfRight)) {
					viewHolder1.tvView1RightSp.setTextColor(mContext.getResources()
							.getColor(R.color.guess_live_red));
				} else if (Double.parseDouble(lastDisOfRight) > Double.parseDouble(currentDisOfRight)) {
					viewHolder1.tvView1RightSp.setTextColor(mContext.getResources().getColor(
							R.color.guess_live_green));
				} else {
					viewHolder1.tvView1RightSp.setTextColor(mContext.getResources().getColor(
							R.color.guess_live_subject_sp));
				}
			} catch (Exception e) {
				// A value that does not parse as a double stops the comparison. Colors already set
				// in this try stay, and the rest keep whatever the recycled view had.
				e.printStackTrace();
			}
		} else {
			viewHolder1.tvView1LeftSp.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_sp));
			viewHolder1.tvView1RightSp.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_sp));
		}
		// 选项已封盘
		if (!StringTool.isNotNull(listOfOption.get(0).odds)) {
			viewHolder1.tvView1LeftSp.setText(listOfOption.get(0).initOdds);
		} else {
			viewHolder1.tvView1LeftSp.setText(listOfOption.get(0).odds);
		}
		if (!StringTool.isNotNull(listOfOption.get(1).odds)) {
			viewHolder1.tvView1RightSp.setText(listOfOption.get(1).initOdds);
		} else {
			viewHolder1.tvView1RightSp.setText(listOfOption.get(1).odds);
		}

	}

	/**
	 * 
	 * "胜分差"或"大小分"竞猜游戏的标红标灰方法
	 * 
	 * @param viewHolder1
	 * @param listOfOption
	 */
	private void markChangesOfScore_in_viewType1(ViewHolder1 viewHolder1, List<JcSubjectOption> listOfOption) {

		// Saved values use their own keys, separate from the odds keys, so both comparisons can
		// run on the same option.
		String lastLeftOpt = GuessLiveUtils.getSharedData(mContext, "lastLeftOpt"
				+ listOfOption.get(0).id);
		String lastRightOpt = GuessLiveUtils.getSharedData(mContext, "lastRightOpt"
				+ listOfOption.get(1).id);
		String currentLeftOpt = "";
		String currentRightOpt = "";
		String leftRes = listOfOption.get(0).optName;
		String rightRes = listOfOption.get(1).optName;

		// 当出胜分差、大小分游戏时的"[α.β~γ.θ]",才取出[]里面的内容作为判定标灰的依据
		if (leftRes.contains("[") && rightRes.contains("[")) {
			// Takes the text between the first "[" and the last "]"; for a name like "X[1.85]" the
			// stored value is "1.85". If either name lacks "[", an empty string is stored, which
			// disables marking on the next bind.
			currentLeftOpt = leftRes.substring(leftRes.indexOf("[") + 1, leftRes.lastIndexOf("]"));
			currentRightOpt = rightRes.substring(rightRes.indexOf("[") + 1, rightRes.lastIndexOf("]"));
		}
		// 刷新保存于本地的最新数值
		GuessLiveUtils.setSharedData(mContext, "lastLeftOpt" + listOfOption.get(0).id,
				currentLeftOpt);
		GuessLiveUtils.setSharedData(mContext, "lastRightOpt" + listOfOption.get(1).id,
				currentRightOpt);

		// 只有存在"[α.β~γ.θ]"（此数字为真正赔率）时，才进行赔率涨跌判定
		if (StringTool.isNotNull(lastLeftOpt) && StringTool.isNotNull(lastRightOpt)
				&& StringTool.isNotNull(currentLeftOpt) && StringTool.isNotNull(currentRightOpt))

		{

			// Only the bracketed part is colored; the rest of the name keeps the TextView's own
			// color.
			Spannable spLeft = new SpannableString(leftRes);
			Spannable spRight = new SpannableString(rightRes);

			try {
				if (Double.parseDouble(lastLeftOpt) < Double.parseDouble(currentLeftOpt)) {

					// The span ends at lastIndexOf("]") and is exclusive at both ends, so the
					// brackets themselves stay uncolored.
					spLeft.setSpan(
							new ForegroundColorSpan(mContext.getResources().getColor(R.color.guess_live_red)),
							leftRes.indexOf("[") + 1, leftRes.lastIndexOf("]"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				} else if (Double.parseDouble(lastLeftOpt) > Double.parseDouble(currentLeftOpt)) {
					spLeft.setSpan(
							new ForegroundColorSpan(mContext.getResources().getColor(R.color.guess_live_green)),
							leftRes.indexOf("[") + 1, leftRes.lastIndexOf("]"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					spLeft.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
							R.color.guess_live_subject_color)), leftRes.indexOf("[") + 1, leftRes.lastIndexOf("]"),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				if (Double.parseDouble(lastRightOpt) < Double.parseDouble(currentRightOpt)) {
					spRight.setSpan(
							new ForegroundColorSpan(mContext.getResources().getColor(R.color.guess_live_red)),
							rightRes.indexOf("[") + 1, rightRes.lastIndexOf("]"),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else if (Double.parseDouble(lastRightOpt) > Double.parseDouble(currentRightOpt)) {
					spRight.setSpan(
							new ForegroundColorSpan(mContext.getResources().getColor(R.color.guess_live_green)),
							rightRes.indexOf("[") + 1, rightRes.lastIndexOf("]"),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					spRight.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
							R.color.guess_live_subject_color)), rightRes.indexOf("[") + 1, rightRes.lastIndexOf("]"),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				viewHolder1.tvView1Left.setText(spLeft);
				viewHolder1.tvView1Right.setText(spRight);

			} catch (Exception e) {
				e.printStackTrace();
				// On a parse failure the plain names are shown, so the row does not keep text from
				// a recycled view.
				viewHolder1.tvView1Left.setText(listOfOption.get(0).optName);
				viewHolder1.tvView1Right.setText(listOfOption.get(1).optName);
			}
		} else {
			viewHolder1.tvView1Left.setText(listOfOption.get(0).optName);
			viewHolder1.tvView1Right.setText(listOfOption.get(1).optName);
		}
	}

	/**
	 * view1: 更新竞猜选项状态和改变视图显示。
	 * 
	 * @param position
	 * @param viewHolder1
	 * @param listOfOption
	 */
	private void setOptionsStatusAndVisibility_in_typeView1(int position, ViewHolder1 viewHolder1,
			List<JcSubjectOption> listOfOption) {
		// 选项未开盘
		if (mSubjectStatus == 0 || 2 == mSubjectStatus) {
			// Statuses 0 and 2 show the option buttons grayed and without listeners.
			// MyClickListener is attached only in the final branch of this method.
			viewHolder1.options_view1.setVisibility(View.VISIBLE);
			viewHolder1.options_view_result.setVisibility(View.GONE);
			// 水印厅灰掉
			viewHolder1.imgWaterMark.setVisibility(View.GONE);
			viewHolder1.options_view1_left.setBackgroundResource(R.drawable.guess_live_subject_options_gray);
			viewHolder1.options_view1_right.setBackgroundResource(R.drawable.guess_live_subject_options_gray);
			// 选项监听灰掉
			viewHolder1.options_view1_left.setOnClickListener(null);
			viewHolder1.options_view1_right.setOnClickListener(null);
			// 底部的置顶变为普通黑色
			viewHolder1.imgBumpToTop.setBackgroundResource(R.drawable.guess_live_bump_to_top);
			// 子游戏名字变为黑色
			viewHolder1.tvSubject.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_color));
			// 选项字体为黑色
			viewHolder1.tvView1Left.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_color));
			viewHolder1.tvView1Right
					.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_color));

			// 选项结果为"待开奖"
		} else if (3 == mSubjectStatus) {
			// Status 3 swaps the buttons for the result panel, which shows "待开奖" in gray.
			viewHolder1.options_view1.setVisibility(View.GONE);
			viewHolder1.options_view_result.setVisibility(View.VISIBLE);
			// 水印厅灰掉
			viewHolder1.imgWaterMark.setVisibility(View.GONE);
			viewHolder1.tvOptionsResult
					.setBackgroundResource(R.drawable.guess_live_subject_options_gray);
			viewHolder1.tvOptionsResult.setText("待开奖");
			viewHolder1.tvOptionsResult.setTextColor(mContext.getResources().getColor(
					R.color.guess_live_stop_gray));// 灰色
			// 底部的置顶变为不可用灰色
			viewHolder1.imgBumpToTop.setBackgroundResource(R.drawable.guess_live_bump_to_top_gray);
			// 子游戏名字变为灰色
			viewHolder1.tvSubject.setTextColor(mContext.getResources().getColor(R.color.guess_live_stop_gray));

			// 选项结果为"已开奖"
		} else if (4 == mSubjectStatus || 5 == mSubjectStatus) {
			// Statuses 4 and 5 show the result in red; only status 5 shows the watermark.
			viewHolder1.options_view1.setVisibility(View.GONE);
			viewHolder1.options_view_result.setVisibility(View.VISIBLE);
			viewHolder1.tvOptionsResult
					.setBackgroundResource(R.drawable.guess_live_subject_options_gray);
			viewHolder1.tvOptionsResult.setTextColor(mContext.getResources().getColor(R.color.guess_live_red));// 红色

			// 底部的置顶变为不可用灰色
			viewHolder1.imgBumpToTop.setBackgroundResource(R.drawable.guess_live_bump_to_top_gray);
			// 子游戏名字变为灰色
			viewHolder1.tvSubject.setTextColor(mContext.getResources().getColor(R.color.guess_live_stop_gray));

			// 夭折类型水印显示
			if (5 == mSubjectStatus) {
				viewHolder1.imgWaterMark.setVisibility(View.VISIBLE);
			} else {
				viewHolder1.imgWaterMark.setVisibility(View.GONE);
			}

			// 获取子游戏结果
			if (mSubjectType == 1) {
				// For type 1, the winner is the option whose isright is 2. With neither option
				// marked, the gray "已开奖" text is shown and the watermark is hidden, even for
				// status 5.
				String result = "";

				// 左侧选项中奖
				if (2 == listOfOption.get(0).isright) {
					result = listOfOption.get(0).optName;
					viewHolder1.tvOptionsResult.setText(result);

					// 右侧选项中奖
				} else if (2 == listOfOption.get(1).isright) {
					result = listOfOption.get(1).optName;
					viewHolder1.tvOptionsResult.setText(result);
					// 平局
				} else {
					viewHolder1.tvOptionsResult.setText("已开奖");
					// 灰色
					viewHolder1.tvOptionsResult.setTextColor(mContext.getResources().getColor(
							R.color.guess_live_stop_gray));
					// 子游戏状态改为非夭折，死的，不显示水印
					viewHolder1.imgWaterMark.setVisibility(View.GONE);

				}
			} else {
				// Other types show the left option's name as the result, whatever its isright
				// value.
				viewHolder1.tvOptionsResult.setText(listOfOption.get(0).optName);
			}

			// 选项正在售卖中
		} else {
			// Any other status, including 1, makes both options tappable. A new listener is
			// created on each bind, so each carries its own isShowing flag.
			viewHolder1.options_view1.setVisibility(View.VISIBLE);
			viewHolder1.options_view_result.setVisibility(View.GONE);
			// 水印厅灰掉
			viewHolder1.imgWaterMark.setVisibility(View.GONE);

			viewHolder1.options_view1_left
					.setBackgroundResource(R.drawable.guess_live_subject_options_unselected);
			viewHolder1.options_view1_right
					.setBackgroundResource(R.drawable.guess_live_subject_options_unselected);

			// 选项点击监听
			viewHolder1.options_view1_left.setOnClickListener(new MyClickListener(position, viewHolder1));
			viewHolder1.options_view1_right.setOnClickListener(new MyClickListener(position, viewHolder1));

			// 底部变为正常的置顶亮色按钮
			viewHolder1.imgBumpToTop.setBackgroundResource(R.drawable.guess_live_bump_to_top);

			// 子游戏名字变为黑色
			viewHolder1.tvSubject.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_color));

			// 选项字体为黑色
			viewHolder1.tvView1Left.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_color));
			viewHolder1.tvView1Right
					.setTextColor(mContext.getResources().getColor(R.color.guess_live_subject_color));

		}
	}

	/**
	 * Opens the bet confirmation dialog for one option of one row. isShowing stops a second tap
	 * from opening another dialog while one is open; it is cleared on cancel or when the option
	 * has no odds.
	 */
	class MyClickListener implements android.view.View.OnClickListener {

		private static final int LEFT_VIEW_1 = 10;
		private static final int RIGHT_VIEW_1 = 11;
		private boolean isShowing = false;
		private int mPosition;
		private ViewHolder1 holder1;

		public MyClickListener(int position, ViewHolder1 holder1) {
			super();
			mPosition = position;
			this.holder1 = holder1;

		}

		@Override
		public void onClick(View v) {

			// Reads the item at the position captured at bind time from the current list, so the
			// result depends on the list's order when tapped.
			JcSubject setJcSubject = mJcSubject.get(mPosition);
			List<JcSubjectOption> listOfOption = setJcSubject.optionList;

			JcSubjectOption leftOption = listOfOption.get(0);
			JcSubjectOption rightOption = listOfOption.get(1);

			// The balance shown in the dialog is winningCurrency plus receiveCurrency; for
			// example, 120 + 30 gives "150". With no record it is "0".
			int AllBeans = 0;
			if (GuessAppDate.moneyrcordbean != null) {
				AllBeans = GuessAppDate.moneyrcordbean.winningCurrency + GuessAppDate.moneyrcordbean.receiveCurrency;
			}

			// 监听竞猜游戏中所有投注选项框
			int id = v.getId();
			if (id == R.id.linear_options_lc_view1_left) {
				showGuessConfirmDialog(leftOption, String.valueOf(AllBeans), LEFT_VIEW_1);
				// isShowing is true here only if the dialog call went through, so an option
				// without odds keeps its unselected background.
				if (isShowing) {
					holder1.options_view1_left
							.setBackgroundResource(R.drawable.guess_live_subject_options_selected);
				}
			} else if (id == R.id.linear_options_lc_view1_right) {
				showGuessConfirmDialog(rightOption, String.valueOf(AllBeans), RIGHT_VIEW_1);
				if (isShowing) {
					holder1.options_view1_right
							.setBackgroundResource(R.drawable.guess_live_subject_options_selected);
				}
			}
		}

		private void showGuessConfirmDialog(JcSubjectOption option, String AllBeans, final int whichView) {
			// The dialog object is built on each call, even when one is already showing.
			GuessLiveDialog dialog = new GuessLiveDialog(mContext, R.style.guess_live_custom_dialog);
			if (!isShowing) {
				isShowing = true;
				String odds = "";

				// Prefers live odds, falls back to initOdds, and with neither shows a toast and
				// clears the flag.
				if (StringTool.isNotNull(option.odds)) {
					odds = option.odds;
					dialog.showConfirmGuessDialog(AllBeans, odds, false, "");
				} else if (StringTool.isNotNull(option.initOdds)) {
					odds = option.initOdds;
					dialog.showConfirmGuessDialog(AllBeans, odds, false, "");
				} else {
					UiTool.DisplayToast(mContext, "赔率不能为空");
					isShowing = false;
					return;
				}

				dialog.setConfirmClickListener(new JcItemClickListener(mContext, dialog, option, null, false));
				// Cancel resets the flag and restores the unselected background of whichever side
				// was tapped.
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						isShowing = false;
						if (whichView == LEFT_VIEW_1) {
							holder1.options_view1_left
									.setBackgroundResource(R.drawable.guess_live_subject_options_unselected);
						} else if (whichView == RIGHT_VIEW_1) {
							holder1.options_view1_right
									.setBackgroundResource(R.drawable.guess_live_subject_options_unselected);
						}
					}
				});
			}

		}
	}

	/**
	 * 子游戏置顶
	 */
	private void subjectStick(int possion) {
		// Does nothing until setListView has been called. Example: items [A, B, C] with possion 2
		// become [C, A, B]; the list then scrolls to row 0 and C's id is saved under stickToTopId.
		if (mListView != null) {

			JcSubject tempJcSubject = mJcSubject.get(possion);

			mJcSubject.remove(possion);
			mJcSubject.add(0, tempJcSubject);

			notifyDataSetChanged();
			mListView.setSelection(0);

			GuessLiveUtils.setSharedData(mContext, "stickToTopId", tempJcSubject.id);
		}
	}

	/**
	 * Looks up every child view once per inflated row and stores the holder as the tag that
	 * getView reads back.
	 */
	private void initViewHolder1(View convertView, ViewHolder1 holder1) {
		holder1.guessLiveSubject = convertView.findViewById(R.id.guess_live_subject);
		holder1.imgBumpToTop = (ImageView) convertView.findViewById(R.id.img_bump_to_top);
		holder1.tvSubject = (TextView) convertView.findViewById(R.id.tv_subject);
		holder1.tvOnLineUser = (TextView) convertView.findViewById(R.id.tv_online_user);
		holder1.options_view1 = convertView.findViewById(R.id.view_subject_options_lc_view1);
		holder1.options_view1_left = (LinearLayout) convertView.findViewById(R.id.linear_options_lc_view1_left);
		holder1.options_view1_right = (LinearLayout) convertView.findViewById(R.id.linear_options_lc_view1_right);
		holder1.tvView1Left = (TextView) convertView.findViewById(R.id.tv_options_lc_view1_left);
		holder1.tvView1LeftSp = (TextView) convertView.findViewById(R.id.tv_options_lc_view1_left_sp);
		holder1.tvView1Right = (TextView) convertView.findViewById(R.id.tv_options_lc_view1_right);
		holder1.tvView1RightSp = (TextView) convertView.findViewById(R.id.tv_options_lc_view1_right_sp);
		holder1.viewSubject = convertView.findViewById(R.id.view_subject);
		holder1.options_view_result = convertView.findViewById(R.id.view_options_result);
		holder1.tvOptionsResult = (TextView) convertView.findViewById(R.id.tv_options_result);
		holder1.imgWaterMark = (ImageView) convertView.findViewById(R.id.img_watermark);
		convertView.setTag(holder1);
	}

	/**
	 * Caches the child views of one row layout. The option panel and the result panel live in the
	 * same row and are switched by visibility.
	 */
	private static class ViewHolder1 {

		View guessLiveSubject;

		/**
		 * 最外侧子游戏栏
		 */
		View viewSubject;

		/**
		 * 具体的选项内容，含“已封盘”和“正在开赛中”状态。
		 */
		View options_view1;
		// 竞猜游戏序号和游戏名称
		TextView tvSubject;
		// 在竞猜游戏右上角显示该竞猜游戏的线上用户数。
		TextView tvOnLineUser;
		// 竞猜游戏底部的置顶按钮
		ImageView imgBumpToTop;
		// 投注选项
		LinearLayout options_view1_left;
		LinearLayout options_view1_right;
		// 投注选项文字字样
		TextView tvView1Left;
		TextView tvView1Right;
		TextView tvView1LeftSp;
		TextView tvView1RightSp;

		/**
		 * 开奖结果, 含“已开奖”
		 */
		View options_view_result;
		// 棋牌投注选项结果
		TextView tvOptionsResult;

		// 水印厅
		ImageView imgWaterMark;
	}

	/**
	 * The argument must be an XListView, or the cast throws ClassCastException. Without this call,
	 * subjectStick does nothing.
	 */
	public void setListView(ListView listView) {
		this.mListView = (XListView) listView;
	}

}
