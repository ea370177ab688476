/*
 * Shows the confirmation list of bet items held in szgpcBeanList, which is the caller's own list
 * stored by reference, so every edit made here is seen by the caller as well. Adding one bean from
 * the service, deleting a row and the zhuijia switch each change that list and then call
 * notifyDataSetChanged. Adding and deleting also pass the affected bean to itemListener. The tvSx
 * button and a row tap both leave the screen with an Intent carrying paramBean and the list. When
 * fromType is 1 they open the lottery page through LotteryTypeTool; otherwise they return result
 * code 500 to the caller.
 */
package com.cysabex.widget.betconfirm.ui.fragment.szgpc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.service.CfmSzgpcService;
import com.cysabex.widget.betconfirm.service.szgpc.OnSzgpcItemListener;
import com.cysabex.widget.betconfirm.service.szgpc.OnSzgpcZhuijiaListener;
import com.cysabex.widget.betconfirm.ui.fragment.CfmListFragment;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

import java.util.ArrayList;

public class CfmSzgpcListFragment extends CfmListFragment implements OnSzgpcZhuijiaListener {
	/**
	 * Both colours stay 0 until onCreateView resolves them, and the row spans in showViewByLottery
	 * use them.
	 */
	private int colorRed, colorBlue;
	public ParamBean paramBean;
	public ArrayList<SzcBetItemBean> szgpcBeanList;
	public OnSzgpcItemListener itemListener;
	public TextView tvSx, tvJx;
	public CfmSzgpcService szpgcService;

	/**
	 * Keeps the references as given, so the list, listener and service are shared with the creator
	 * rather than copied.
	 */
	public CfmSzgpcListFragment(ParamBean paramBean,
	                            ArrayList<SzcBetItemBean> beanList,
	                            OnSzgpcItemListener itemListener,
	                            CfmSzgpcService szpgcService) {
		this.paramBean = paramBean;
		this.szgpcBeanList = beanList;
		this.itemListener = itemListener;
		this.szpgcService = szpgcService;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.betcfm_list_szgpc, null);
		tvSx = (TextView) view.findViewById(R.id.tvSx);
		tvJx = (TextView) view.findViewById(R.id.tvJx);
		lvBet = (ListView) view.findViewById(R.id.lvBet);

		// Resolved once here so that getView does not look the colours up for every row; baseUI
		// must already be attached at this point.
		colorRed = baseUI.getResources().getColor(R.color.betjc_n_txtred);
		colorBlue = baseUI.getResources().getColor(R.color.betjc_n_txtblue);
		initData();
		setClickListener();
		return view;
	}

	public void initData() {
		adapter = new CfmSzgpcItemAdapter(baseUI);
		lvBet.setAdapter(adapter);
	}

	public void setClickListener() {
		tvSx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("param_lottery", paramBean);
				intent.putExtra("betitemlist_lottery", szgpcBeanList);

				// fromType is reset to 0 on the shared paramBean before the lottery page is
				// opened. The other branch hands the same intent back to the starting screen with
				// code 500.
				if (paramBean.fromType == 1) {
					paramBean.fromType = 0;
					LotteryTypeTool.toLotteryById(baseUI, paramBean, intent);
					baseUI.finish();
				} else {
					//设置结果，并销毁当前界面
					baseUI.context.setResult(500, intent);
					baseUI.finish();
				}
			}
		});
		tvJx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The new bean is appended, so it appears as the last row, and the listener then
				// receives that added bean.
				SzcBetItemBean bean = szpgcService.getJxOne(paramBean);
				szgpcBeanList.add(bean);
				adapter.notifyDataSetChanged();
				if (itemListener != null) {
					itemListener.onChange(bean);
				}
			}
		});
	}

	@Override
	public void onChangeZhuijia(String zhuijia) {
		// Only lottery id "201" reacts; other ids leave money unchanged. Each item's money is
		// zhu×3 when zhuijia is "1", otherwise zhu×2, including for null. For example, zhu 4 gives
		// 12 or 8.
		if ("201".equals(paramBean.lotteryId)) {
			int size = szgpcBeanList.size();
			for (int i = 0; i < size; i++) {
				SzcBetItemBean itemBean = szgpcBeanList.get(i);
				if ("1".equals(zhuijia)) {
					itemBean.money = itemBean.zhu * 3;
				} else {
					itemBean.money = itemBean.zhu * 2;
				}
			}
			// adapter is null until onCreateView has run, and this callback can arrive before
			// then.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Reads the enclosing fragment's szgpcBeanList directly instead of keeping its own copy; a
	 * null list counts as zero rows.
	 */
	public class CfmSzgpcItemAdapter extends BaseAdapter {
		public LayoutInflater inflater;
		public Context context;

		/**
		 * Leaves inflater null, and getView needs inflater, so only the Context constructor
		 * prepares an adapter that can build rows.
		 */
		public CfmSzgpcItemAdapter() {
		}

		public CfmSzgpcItemAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return szgpcBeanList != null ? szgpcBeanList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return szgpcBeanList != null ? szgpcBeanList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Recycled rows reuse the cached ViewHolder from the tag instead of calling
			// findViewById again.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.betcfm_szgpc_item, null);
				viewHolder = new ViewHolder();
				viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
				viewHolder.tvTypeName = (TextView) convertView.findViewById(R.id.tvTypeName);
				viewHolder.tvZhushu = (TextView) convertView.findViewById(R.id.tvZhushu);
				viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
				viewHolder.viewDel = convertView.findViewById(R.id.viewDel);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final SzcBetItemBean itemBean = szgpcBeanList.get(position);
			viewHolder.tvTypeName.setText(itemBean.playTypeName);
			viewHolder.tvZhushu.setText(String.valueOf(itemBean.zhu));
			viewHolder.tvMoney.setText(String.valueOf(itemBean.money));
			showViewByLottery(viewHolder, itemBean);
			// Both listeners are rebound on every getView so that a recycled view acts on the
			// position it currently shows. Delete removes that index, refreshes the list and
			// reports the removed bean.
			convertView.findViewById(R.id.viewDel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					szgpcBeanList.remove(position);
					notifyDataSetChanged();
					if (itemListener != null) {
						itemListener.onChange(itemBean);
					}
				}
			});

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tapped bean leaves the list, paramBean.playType switches to the bean's
					// play type, and the intent carries both the remaining list and the removed
					// bean under "szgpcBetItemBean".
					final SzcBetItemBean selItemBean = szgpcBeanList.remove(position);
					//更新玩法，去除点击条目
					paramBean.playType = selItemBean.playType;

					Intent intent = new Intent();
					intent.putExtra("param_lottery", paramBean);
					intent.putExtra("betitemlist_lottery", szgpcBeanList);
					intent.putExtra("szgpcBetItemBean", selItemBean);

					if (paramBean.fromType == 1) {
						paramBean.fromType = 0;
						LotteryTypeTool.toLotteryById(baseUI, paramBean, intent);
						baseUI.finish();
					} else {
						//设置结果，并销毁当前界面
						baseUI.context.setResult(500, intent);
						baseUI.finish();
					}
				}
			});


			return convertView;
		}

		/**
		 * For lottery ids "101" and "201", getShowList must return exactly two [start, end)
		 * ranges: the first is coloured red and the second blue. For example, {0,5} and {6,8}
		 * colour characters 0–4 red and 6–7 blue. Any other size, or any other id, shows plain
		 * text.
		 */
		public void showViewByLottery(ViewHolder viewHolder, SzcBetItemBean itemBean) {
			SpannableString spanContent = new SpannableString(itemBean.showContent);
			if ("101".equals(paramBean.lotteryId) ||
					"201".equals(paramBean.lotteryId)) {
				ArrayList<int[]> list = szpgcService.getShowList(itemBean);
				if (list.size() == 2) {
					spanContent.setSpan(new ForegroundColorSpan(colorRed),
							list.get(0)[0], list.get(0)[1],
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spanContent.setSpan(new ForegroundColorSpan(colorBlue),
							list.get(1)[0], list.get(1)[1],
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			viewHolder.tvContent.setText(spanContent);
		}

	}

	/**
	 * Caches a row's child views; it is stored as the row view's tag.
	 */
	public class ViewHolder {
		public TextView tvContent, tvTypeName, tvZhushu, tvMoney;
		public View viewDel;
	}
}
