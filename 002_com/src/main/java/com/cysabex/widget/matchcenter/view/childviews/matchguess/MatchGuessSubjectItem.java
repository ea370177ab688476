/*
 * Shows one guessing subject: a title row, a pin-to-top icon, a prize-sending icon, the subject
 * text, a user count and an inner list of option rows. setMatchType must be called before
 * setSubjectData, because setSubjectData groups the options into seperateList straight away and
 * the grouping depends on matchType. updateViews fills the widgets and hands seperateList to
 * OptionAdapter. Each row of that adapter is a MatchGuessSubjectMidware, which receives the
 * subject's status, a row type code and the shared itemClickHandler. The pin icon reports taps
 * through topSubjectHandler, separately from option clicks.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchguess;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.GuessSubjectBean;
import com.cysabex.widget.matchcenter.module.GuessSubjectOption;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.util.GuessUtils;
import com.cysabex.widget.matchcenter.util.Utils;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞猜，赛事盘口标题，赛事盘口内容组件。
 * 外部调用时，外部ui需要集成该组件的方式：
 * 1. 生成对象。
 * 2. 设置赛事类型。
 * 3. 设置传入的数据对象。
 * 4. 设置内容条目被点击时调用的回调函数。
 * 
 * 子组件的事件交互处理流程：
 * 由itemClickHandler事件回调函数，响应用户的点击投注操作，外部通过调用该组件的setItemClickHandler()方法来赋予该回调函数，
 * 该回调函数一直传递到adapter生成的子组件中，在子组件中同样通过setItemClickHandler()方法来分配
 */
public class MatchGuessSubjectItem extends ChildViewCollections {

	/**
	 * 内部列表容纳的盘口数据
	 */
	private GuessSubjectBean subjectData;
	
	/**
	 * 内部对盘口选项分割后所存放的容器
	 */
	private List<List<GuessSubjectOption>> seperateList;
	
	/**
	 * 响应用户点击选项进行投注的回调
	 */
	private Handler itemClickHandler;
	
	/**
	 * 响应用户点击了置顶按钮的事件
	 */
	private Handler topSubjectHandler;
	
	/**
	 * 对外开放的比赛类型设置属性
	 */
	private int matchType;
	
	/**
	 * 竞猜子项
	 */
	private View boxSubjectTitle;
	private TextView tvTitleDesc, tvTitleTime, tvTitleName;
	private ImageView ivBumpTop;
	private TextView tvSubjectContent, tvUserCount;
	private ImageView ivPriceSend;
	/**
	 * Kept as a field so that updateViews can detach it and attach it again as the subject status
	 * changes.
	 */
	private View.OnClickListener bumpTopListener;
	
	/**
	 * 当前组件的索引
	 */
	private int position;
	
	/**
	 * 赛事盘口选项的模板适配器
	 */
	private OptionAdapter adapterSubjectOptions;
	
	/**
	 * 竞猜标题子项
	 */
	private InnerListView ilvSubjectOptions;

	public MatchGuessSubjectItem(BaseUI baseUI) {
		super(baseUI);
	}
	
	/**
	 * 设置主应用程序对应的赛事类型
	 * @param matchType
	 */
	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}
	
	/**
	 * 设置给该组件需要显示的数据内容
	 * @param subjectData
	 */
	public void setSubjectData(GuessSubjectBean subjectData) {
		// Grouping happens here, not in updateViews, so matchType must already be set. With
		// matchType 2 and status 4 or 5, grouping removes options from the bean's own list. A
		// second call with the same bean can therefore remove another option.
		this.subjectData = subjectData;
		seperateTheList();
	}
	
	/**
	 * 设置该组件的事件回调
	 * @param itemClickHandler
	 */
	public void setItemClickHandler(Handler itemClickHandler) {
		this.itemClickHandler = itemClickHandler;
	}
	
	/**
	 * 设置置顶活动请求的回调
	 * @param topSubjectHandler
	 */
	public void setTopSubjectHandler(Handler topSubjectHandler) {
		this.topSubjectHandler = topSubjectHandler;
	}
	
	/**
	 * 设置当前组件索引的属性
	 * @param position
	 */
	public void setPosition(int position) {
		this.position = position;
	}
	
	@Override
	protected void loadViews() {
		boxSubjectTitle = contentView.findViewById(R.id.titleGuessInnerListItem);
		tvTitleDesc = (TextView) contentView.findViewById(R.id.tv_title_describe);
		tvTitleTime = (TextView) contentView.findViewById(R.id.tv_title_time);
		tvTitleName = (TextView) contentView.findViewById(R.id.tv_title_matchname);
		ivBumpTop = (ImageView) contentView.findViewById(R.id.img_bump_to_top);
		tvSubjectContent = (TextView) contentView.findViewById(R.id.tv_subject);
		ivPriceSend = (ImageView) contentView.findViewById(R.id.ivPriceSendIcon);
		tvUserCount = (TextView) contentView.findViewById(R.id.tv_online_user);
		ilvSubjectOptions = (InnerListView) contentView.findViewById(R.id.ilvGuessInnerListItem);
		// 适配器加载
		adapterSubjectOptions = new OptionAdapter();
		// 主rec禁止监听该组件的点击事件
		contentView.setOnClickListener(null);
		bumpTopListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (topSubjectHandler == null) {
					return;
				}
				// A message is sent only when a handler is set. subjectData must be set before the
				// icon can be tapped. obj carries the bean itself, so the receiver can tell which
				// subject was tapped.
				Message msg = new Message();
				// 已置顶时发送0（取消置顶），否则发送1（置顶）
				msg.what = subjectData.isTop ? 0 : 1;
				// 此处只需要将组件对应的当前引用
				// 传递到父项，在由父项传递到外面的主应用程序即可
				msg.obj = subjectData;
				topSubjectHandler.sendMessage(msg);
			}
		};
		ivBumpTop.setOnClickListener(bumpTopListener);
	}
	
	/**
	 * Needs setSubjectData first, because it reads subjectData directly. The adapter is set again
	 * on every call, so the inner list rebuilds its rows from the current seperateList.
	 */
	@Override
	public void updateViews() {
		// 更新置顶图片
		if (subjectData.isTop) {
			ivBumpTop.setImageResource(R.drawable.matchcenter_guess_live_bump_to_top);
		} else {
			ivBumpTop.setImageResource(R.drawable.matchcenter_guess_live_bump_to_top_gray);
		}
		
		// 更新派奖中图片
		if (subjectData.status == 5) {
			ivPriceSend.setVisibility(View.VISIBLE);
		} else {
			ivPriceSend.setVisibility(View.GONE);
		}
		
		// 只有status为1的盘口才能被置顶
		if (subjectData.status != 1) {
			// The listener is attached again below once the status returns to 1.
			ivBumpTop.setOnClickListener(null);
		} else {
			ivBumpTop.setOnClickListener(bumpTopListener);
		}
		
		// subjectSn and subjectNum are objects converted with toString, so they must be non-null
		// here.
		tvSubjectContent.setText(subjectData.subjectSn.toString() + "." + subjectData.subjectName);
		tvUserCount.setText(subjectData.subjectNum.toString());
		adapterSubjectOptions.setContentList(seperateList);
		ilvSubjectOptions.setAdapter(adapterSubjectOptions);
	}
	
	/**
	 * 对数据进行装载处理
	 */
	private void seperateTheList() {
		// The same list instance is cleared and reused, so an adapter that already holds this
		// reference sees the new rows.
		if (seperateList == null) {
			seperateList = new ArrayList<List<GuessSubjectOption>>();
		} else {
			seperateList.clear();
		}
		// matchType为1的胜平负盘口转化后会出现多行的情况
		if (matchType == 1
				&& subjectData.subjectKind / 10 == 3
				&& !Utils.isEmpty(subjectData.optionList)) {
			// 转化操作
			List<GuessSubjectOption> winList = new ArrayList<GuessSubjectOption>();
			List<GuessSubjectOption> drawList = new ArrayList<GuessSubjectOption>();
			List<GuessSubjectOption> loseList = new ArrayList<GuessSubjectOption>();
			for (int i = 0; i < subjectData.optionList.size(); i++) {
				GuessSubjectOption option = subjectData.optionList.get(i);
				String optName = option.optName;
				if (StringTool.isNull(optName)) {
					continue;
				}
				if (optName.substring(0, 1).equals("3")) {
					optName = optName.substring(3);
					winList.add(option);
				} else if (optName.substring(0, 1).equals("1")) {
					optName = optName.substring(3);
					drawList.add(option);
				} else {
					optName = optName.substring(3);
					loseList.add(option);
				}
			}
			// All three rows are added even when some are empty, so this case always yields three
			// rows.
			seperateList.add(winList);
			seperateList.add(drawList);
			seperateList.add(loseList);
		} else if (matchType == 1 && subjectData.subjectKind / 10 != 3) {
			seperateList.add(subjectData.optionList);
		} else if (matchType == 2) {
			// 状态为4或5时只保留一个选项
			if (subjectData.status == 4
					|| subjectData.status == 5) {
				// With more than one option, exactly one is removed. When subjectType is 0, index
				// 1 is removed. Otherwise index 0 decides: for two options where option 0 has
				// isright 2, option 0 is kept; otherwise option 1 is kept.
				if (subjectData.optionList.size() > 1) {
					if (subjectData.subjectType == 0) {
						subjectData.optionList.remove(1);
					} else {
						if (subjectData.optionList.get(0).isright == 2) {
							subjectData.optionList.remove(1);
						} else {
							subjectData.optionList.remove(0);
						}
					}
				}
				// An empty optionList is left as it is. The odds are set to the text "null", not to
				// a null reference.
				if (!subjectData.optionList.isEmpty()) {
					subjectData.optionList.get(0).isright = 2;
					subjectData.optionList.get(0).odds = "null";
				}
			}
			// The whole list, trimmed or not, becomes a single row.
			seperateList.add(subjectData.optionList);
		}
	}
	
	private class OptionAdapter extends BaseAdapter {
		
		private List<List<GuessSubjectOption>> contentList;
		
		public void setContentList(List<List<GuessSubjectOption>> contentList) {
			this.contentList = contentList;
		}

		@Override
		public int getCount() {
			return (contentList == null) ? 0 : contentList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * 取midware应该把底层盘口需要呈现的形态全都record下来。
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled row views reuse the midware stored in their tag rather than building a new
			// one.
			MatchGuessSubjectMidware midware = null;
			if (null == convertView) {
				midware = new MatchGuessSubjectMidware(baseUI);
				midware.initView(null, R.layout.matchcenter_guess_live_inner_list_item_list);
				convertView = midware.getContentView();
				convertView.setTag(midware);
			} else {
				midware = (MatchGuessSubjectMidware) convertView.getTag();
			}
			try {
				List<GuessSubjectOption> dataList = contentList.get(position);
				// Row type code: kinds in the 30s give 5. Otherwise the row's option count is used
				// when it is under 4 (2 options give 2), and 4 from four options up. For matchType
				// 2, finished subjects give 1 and others give 2.
				if (matchType == 1) {
					Log.i("SUB_KIND", "subjectKind: " + subjectData.subjectKind);
					if (subjectData.subjectKind / 10 == 3) {
						midware.setSubjectType(5);
					} else if (dataList.size() < 4) {
						midware.setSubjectType(dataList.size());
					} else {
						midware.setSubjectType(4);
					}
				} else if (matchType == 2) {
					if (GuessUtils.isSubjectFinished(subjectData)) {
						midware.setSubjectType(1);
					} else {
						midware.setSubjectType(2);
					}
				}
				// The midware's setExpanded only ever switches expansion on, so passing false here
				// does not collapse a recycled midware that was expanded before.
				if (subjectData.status != 1) {
					// 盘口状态不为1时设定为展开
					midware.setExpanded(true);
				} else {
					midware.setExpanded(false);
				}
				midware.setSubjectStatus(subjectData.status);
				midware.setOptionList(dataList);
				midware.setItemClickHandler(itemClickHandler);
				midware.updateViews();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
		
	}
}
