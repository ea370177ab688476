/*
 * Shows a match's guessing subjects in a list, with a footer holding the user's bean balance, and
 * turns option taps into bet requests. Data arrives through setGuessDetail, which regroups
 * subjects into pinned, open and finished order in arrangedList, or through setGuessRefresh, which
 * only swaps option lists of subjects already arranged; updateViews then binds arrangedList to the
 * adapter. Each row posts option taps to GuessOptionClickHandler and pin changes to
 * TopSubjectHandler. The first opens the confirm dialog with one shared
 * SubjectOptionClickListener, whose click checks the stake and posts to the handler given through
 * setBetRequestHandler. Dragging the list shows or hides the footer.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchguess;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.GuessDetailBean;
import com.cysabex.widget.matchcenter.module.GuessSubjectBean;
import com.cysabex.widget.matchcenter.module.GuessSubjectOption;
import com.cysabex.widget.matchcenter.util.GuessUtils;
import com.cysabex.widget.matchcenter.util.MatchGuessLiveUtils;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.cysabex.widget.matchcenter.view.components.MatchGuessLiveDialog;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MatchGuessPage extends ChildViewCollections {
	private ListView lvGuess;
	private View noDataView;
	private View boxContainer;
	private MatchGuessPageFooter footerGuess;

	private MatchGuessLiveDialog dialog;

	private GuessListAdapter adapterGuess;
	private Handler betRequestHandler;
	private ImageLoaderUtils imageLoaderUtils;

	/**
	 * Id of the pinned subject; starts at 0 and is set to -1 when a row asks to unpin, and
	 * arrangeTheList compares each subject's id with it.
	 */
	private int topId;
	private GuessDetailBean guessDetail;
	private List<GuessSubjectBean> subjectList;
	private List<GuessSubjectBean> topSubjects;
	private List<GuessSubjectBean> normalSubjects;
	private List<GuessSubjectBean> finishedSubjects;
	/**
	 * Order shown by the adapter: pinned subjects, then open ones, then finished ones; the three
	 * group lists are only scratch space for building it.
	 */
	private List<GuessSubjectBean> arrangedList;

	private boolean initFlag = true;
	private boolean hasData;
	private boolean footerFlag = true;
	private boolean isCheckedIn;
	private int matchType;
	private int beanAmount;
	private int isAcceptAny;

	private Handler itemClickHandler;
	private Handler topSubjectHandler;
	private GuessSubjectOption optionCache;
	private SubjectOptionClickListener confirmClickListener;

	private boolean touchFlag;
	private float cachedLocation = 0;

	public MatchGuessPage(BaseUI baseUI) {
		super(baseUI);
		dialog = new MatchGuessLiveDialog(baseUI.context, R.style.guess_live_custom_dialog);
		// The dialog starts with a stake of 100 beans until the user or the confirm listener
		// changes it.
		dialog.setConsumedBeans("100");
	}

	public void setImageLoaderUtils(ImageLoaderUtils imageLoaderUtils) {
		this.imageLoaderUtils = imageLoaderUtils;
	}

	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}

	/**
	 * Rebuilds the whole order; a null detail keeps the previous subjects and order.
	 */
	public void setGuessDetail(GuessDetailBean guessDetail) {
		this.guessDetail = guessDetail;
		if (this.guessDetail != null) {
			subjectList = this.guessDetail.subjectList;
			arrangeTheList();
		}
	}

	/**
	 * Unlike setGuessDetail this keeps the current order and never adds subjects, so it needs
	 * arrangeTheList to have run on an earlier detail.
	 */
	public void setGuessRefresh(GuessDetailBean guessDetail) {
		this.guessDetail = guessDetail;
		if (this.guessDetail != null) {
			subjectList = this.guessDetail.subjectList;
			refreshTheList();
		}
	}

	public void setCheckedIn(boolean isCheckedIn) {
		this.isCheckedIn = isCheckedIn;
	}

	/**
	 * footerGuess is created in loadViews, so this must not be called before the views are loaded.
	 */
	public void setBeanAmount(int beanAmount) {
		this.beanAmount = beanAmount;
		footerGuess.setBeansAmount(beanAmount);
		footerGuess.updateViews();
	}

	public void setBetRequestHandler(Handler betRequestHandler) {
		this.betRequestHandler = betRequestHandler;
	}

	public void setObtainBeansHandler(Handler obtainBeansHandler) {
		footerGuess.setObtainBeansHandler(obtainBeansHandler);
	}

	public void setObtainBeansFlag(boolean flag) {
		footerGuess.setObtainBeansFlag(flag);
	}

	public void setIsAcceptAny(int isAcceptAny) {
		this.isAcceptAny = isAcceptAny;
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	public void setFooterFlag(boolean footerFlag) {
		this.footerFlag = footerFlag;
		if (footerGuess != null) {
			footerGuess.setContentViewVisibility(footerFlag);
		}
	}

	@Override
	protected void loadViews() {
		footerGuess = new MatchGuessPageFooter(baseUI);
		boxContainer = contentView.findViewById(R.id.containerGuessLivePage);
		lvGuess = (ListView) contentView.findViewById(R.id.lvGuessLivePage);
		noDataView = contentView.findViewById(R.id.noDataGuessLivePage);
		lvGuess.setDivider(null);

		View footer = new View(baseUI.context);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, UiTool.dpToPx(baseUI.context, 8));
		footer.setLayoutParams(params);
		lvGuess.addFooterView(footer);

		lvGuess.setOnTouchListener(new GuessFooterTouchListener());
		footerGuess.initView(contentView, R.id.footerGuessLivePage);
		adapterGuess = new GuessListAdapter();
		itemClickHandler = new GuessOptionClickHandler(this);
		topSubjectHandler = new TopSubjectHandler(this);
		// One listener serves every confirm dialog; GuessOptionClickHandler swaps in the tapped
		// option before each show. It takes isAcceptAny as the page holds it when loadViews runs.
		confirmClickListener = new SubjectOptionClickListener(baseUI.context, dialog);
		confirmClickListener.setIsAcceptAny(isAcceptAny);
	}

	@Override
	public void updateViews() {
		if (hasData) {
			noDataView.setVisibility(View.GONE);
			boxContainer.setVisibility(View.VISIBLE);
			adapterGuess.setGuessSubjectList(arrangedList);
			// The adapter is attached on the first call only; later calls just notify it so the
			// list keeps its scroll position.
			if (lvGuess.getAdapter() == null) {
				lvGuess.setAdapter(adapterGuess);
			} else {
				adapterGuess.notifyDataSetChanged();
			}

			// 竞猜底部个人信息
			if (UserTool.isLogin()) {
				footerGuess.setImageLoaderUtils(imageLoaderUtils);
				footerGuess.setUserHeadImgUrl(AppData.userData.photoPath);
				footerGuess.setBeansAmount(beanAmount);
			}
			footerGuess.updateViews();
		} else {
			noDataView.setVisibility(View.VISIBLE);
			boxContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Group lists are cleared and reused rather than reallocated, so the adapter keeps pointing at
	 * the same arrangedList object.
	 */
	private void arrangeTheList() {
		if (topSubjects == null) {
			topSubjects = new ArrayList<GuessSubjectBean>();
		} else {
			topSubjects.clear();
		}
		if (normalSubjects == null) {
			normalSubjects = new ArrayList<GuessSubjectBean>();
		} else {
			normalSubjects.clear();
		}
		if (finishedSubjects == null) {
			finishedSubjects = new ArrayList<GuessSubjectBean>();
		} else {
			finishedSubjects.clear();
		}
		if (arrangedList == null) {
			arrangedList = new ArrayList<GuessSubjectBean>();
		} else {
			arrangedList.clear();
		}
		GuessSubjectBean bean = null;
		int length = subjectList == null ? 0 : subjectList.size();
		for (int i = 0; i < length; i++) {
			bean = subjectList.get(i);
			// Pinning is recomputed from topId on every pass, so unpinning needs no separate reset
			// of old flags.
			if (topId == bean.id) {
				bean.isTop = true;
			} else {
				bean.isTop = false;
			}
			// Finished is tested before pinned, so a finished subject sinks to the end even when
			// pinned. Example: topId 9, subjects 5 open, 7 finished, 9 open give the order 9, 5,
			// 7.
			if (GuessUtils.isSubjectFinished(bean)) {
				finishedSubjects.add(bean);
			} else if (bean.isTop) {
				topSubjects.add(bean);
			} else {
				normalSubjects.add(bean);
			}
		}
		arrangedList.addAll(topSubjects);
		arrangedList.addAll(normalSubjects);
		arrangedList.addAll(finishedSubjects);
		initFlag = false;
	}

	private void refreshTheList() {
		for (int i = 0; i < subjectList.size(); i++) {
			GuessSubjectBean b = subjectList.get(i);
			int index = searchForSubject(b.id);
			if (index != -1) {
				GuessSubjectBean ab = arrangedList.get(index);
				// Only the option list is copied; order, pin flag and other fields of the arranged
				// bean stay as they were. Subjects whose id is not already arranged are skipped.
				ab.optionList = b.optionList;
				arrangedList.set(index, ab);
			}
		}
	}

	/**
	 * Linear scan returning the first position whose id matches, or -1.
	 */
	private int searchForSubject(int id) {
		for (int i = 0; i < arrangedList.size(); i++) {
			GuessSubjectBean b = arrangedList.get(i);
			if (b.id == id) {
				return i;
			}
		}
		return -1;
	}

	public void updateFooter() {
		if (footerGuess != null) {
			footerGuess.setBeansAmount(beanAmount);
			footerGuess.updateViews();
		}
	}

	public void setVisibility(boolean visibile) {
		contentView.setVisibility(visibile ? View.VISIBLE : View.GONE);
	}

	private class GuessListAdapter extends BaseAdapter {
		private List<GuessSubjectBean> guessSubjectList;

		public void setGuessSubjectList(List<GuessSubjectBean> guessSubjectList) {
			this.guessSubjectList = guessSubjectList;
		}

		@Override
		public int getCount() {
			return guessSubjectList == null ? 0 : guessSubjectList.size();
		}

		@Override
		public Object getItem(int position) {
			if (guessSubjectList == null) {
				return null;
			}
			return guessSubjectList.size() > position ? guessSubjectList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MatchGuessSubjectItem itemHolder;
			if (convertView == null) {
				itemHolder = new MatchGuessSubjectItem(baseUI);
				itemHolder.initView(null, R.layout.matchcenter_guess_live_list_item);
				convertView = itemHolder.getContentView();
				convertView.setTag(itemHolder);
			} else {
				// Recycled rows carry their MatchGuessSubjectItem in the view tag set when the row
				// was first built.
				itemHolder = (MatchGuessSubjectItem) convertView.getTag();
			}

			try {
				final GuessSubjectBean subjectBean = (GuessSubjectBean) getItem(position);
				if (subjectBean != null) {
					itemHolder.setMatchType(matchType);
					itemHolder.setSubjectData(subjectBean);
					itemHolder.setItemClickHandler(itemClickHandler);
					itemHolder.setPosition(position);
					itemHolder.setTopSubjectHandler(topSubjectHandler);
					itemHolder.updateViews();
				}
			} catch (Exception e) {

			}
			return convertView;
		}

	}

	/**
	 * Static with a weak reference so that queued messages do not keep the page alive.
	 */
	private static class GuessOptionClickHandler extends Handler {
		private WeakReference<MatchGuessPage> midRef;

		public GuessOptionClickHandler(MatchGuessPage page) {
			this.midRef = new WeakReference<MatchGuessPage>(page);
		}

		@Override
		public void handleMessage(final Message msg) {
			MatchGuessPage page = midRef.get();
			// The message object is the tapped button paired with its option; the button is kept
			// to reset its background if the dialog is cancelled.
			final MatchGuessInnerItemCompond.OptionPair pair = (MatchGuessInnerItemCompond.OptionPair) msg.obj;
			final View btn = pair.btn;
			GuessSubjectOption option = pair.option;
			// The balance shown is winning plus received beans from the shared record, or 0 when
			// no record is loaded.
			int allBeans = 0;
			if (GuessUtils.record != null) {
				allBeans = GuessUtils.record.winningCurrency + GuessUtils.record.receiveCurrency;
			}
			String odds;
			// Current odds win; the initial odds are the fallback, and with neither the dialog is
			// not shown.
			if (StringTool.isNull(option.odds)) {
				if (StringTool.isNull(option.initOdds)) {
					UiTool.DisplayToast(page.baseUI.context, "赔率不能为空");
					return;
				}
				odds = option.initOdds;
			}
			else {
				odds = option.odds;
			}
			page.confirmClickListener.setBetRequestHandler(page.betRequestHandler);
			page.confirmClickListener.setSubjectOption(option);// 在主handler中点击时适时设置投注选项
			page.dialog.showConfirmGuessDialog(option.optName, String.valueOf(allBeans), odds, false,
					"");
			page.dialog.setConfirmClickListener(page.confirmClickListener);
			page.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					btn.setBackgroundResource(R.drawable.guess_live_subject_options_unselected);
				}
			});
		}
	}

	/**
	 * Message what 1 pins the subject in msg.obj; any other value unpins, and the list is then
	 * regrouped and redrawn.
	 */
	private static class TopSubjectHandler extends Handler {
		private WeakReference<MatchGuessPage> midRef;

		public TopSubjectHandler(MatchGuessPage page) {
			this.midRef = new WeakReference<MatchGuessPage>(page);
		}

		@Override
		public
		void handleMessage(Message msg) {
			MatchGuessPage page = midRef.get();
			GuessSubjectBean subjectBean = (GuessSubjectBean) msg.obj;
			if (msg.what == 1) {
				page.topId = subjectBean.id;
			} else {
				page.topId = -1;
			}
			page.arrangeTheList();
			page.adapterGuess.notifyDataSetChanged();
		}
	}

	private class SubjectOptionClickListener implements View.OnClickListener {
		private Context outterContext;
		private GuessSubjectOption subjectOption;
		private MatchGuessLiveDialog guessDialog;
		private Handler betRequestHandler;
		private int isAcceptAny;

		public SubjectOptionClickListener(Context context, MatchGuessLiveDialog dialog) {
			this.outterContext = context;
			this.guessDialog = dialog;
			this.isAcceptAny = 0;
		}

		public void setSubjectOption(GuessSubjectOption subjectOption) {
			this.subjectOption = subjectOption;
		}

		public void setBetRequestHandler(Handler betRequestHandler) {
			this.betRequestHandler = betRequestHandler;
		}

		public void setIsAcceptAny(int isAcceptAny) {
			this.isAcceptAny = isAcceptAny;
		}

		@Override
		public
		void onClick(View v) {
			// Taps within two seconds of the last one are dropped.
			boolean isFast = UiTool.isFastClick(2 * 1000L);
			if (isFast) {
				return;
			}
			if (!UserTool.isLogin()) {
				ActivityTool.toLoginUi(baseUI);
				return;
			}
			// With no loaded record the balance check is skipped and the stake checks below still
			// apply.
			if (GuessUtils.record != null) {
				int residualBeans = GuessUtils.record.winningCurrency
						+ GuessUtils.record.receiveCurrency;
				if (residualBeans < 10) {
					UiTool.DisplayToast(outterContext, "您的猜豆数目不足10个，暂时不可竞猜");
					return;
				}
			}
			try {
				if (!StringTool.isNotNull(guessDialog.getConsumedBeans())) {
					UiTool.DisplayToast(outterContext, "最小投注猜豆为10个");
					return;
				}
				// A stake below 10 is raised to 10 and the bet is not sent, so the user must
				// confirm again. Example: "5" becomes "10" with a toast. A non-numeric stake
				// throws, is caught below and also sends nothing.
				if (Integer.parseInt(guessDialog.getConsumedBeans()) < 10) {
					guessDialog.setConsumedBeans("10");
					UiTool.DisplayToast(outterContext, "最小投注猜豆为10个");
					return;
				}
				// The accepted stake is stored as the last bet under the key last_bet_bean.
				MatchGuessLiveUtils.setSharedData(outterContext, "last_bet_bean",
						guessDialog.getConsumedBeans());
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			if (betRequestHandler != null) {
				// The bet request carries the option in obj, the stake in arg1 and isAcceptAny in
				// arg2, with what 0.
				Message msg = new Message();
				msg.what = 0;
				msg.obj = subjectOption;
				msg.arg1 = Integer.parseInt(guessDialog.getConsumedBeans());
				msg.arg2 = isAcceptAny;
				betRequestHandler.sendMessage(msg);
			}
			guessDialog.cancel();
		}
	}

	private class GuessFooterTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The first event of a gesture records the start height; touchFlag is cleared on
			// ACTION_UP so the next gesture starts fresh.
			if (!touchFlag) {
				cachedLocation = event.getRawY();
				touchFlag = true;
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				break;
			case MotionEvent.ACTION_UP:
				touchFlag = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// show the footer when scrolling down, hide it when scrolling up
				if (cachedLocation < event.getRawY()) {
					setFooterFlag(true);
				} else if (cachedLocation > event.getRawY()) {
					setFooterFlag(false);
				}
				cachedLocation = event.getRawY();
				break;
			case MotionEvent.ACTION_CANCEL:

				break;
			}
			// Returning false lets the ListView still handle the touch and scroll.
			return false;
		}
	}

	public static class UserCheckResponse extends BaseBean {
		public int signInfo;
	}
}
