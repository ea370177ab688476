/*
 * Shows football matches as an expandable list where each match row carries a 2×4 grid of
 * total-goals options, labelled 0 to 6 plus "7+", each with its odds from the match bean. Tapping
 * a cell flips a flag in that row's ListChildCell, caps the number of selected matches, and
 * refreshes the adapter, which re-runs getMatchBeanView to repaint every cell from those flags.
 * getSelMatchCount, getAllBetItemBean, clearSelData and onSelectMatchAssigned all read or rewrite
 * the same isItemSel grids held in allListData. Grid position (row, col) maps to option index row
 * * G_COL + col, which also indexes G_AllZcZjqKey and viewIds.
 */
package com.cysabex.widget.betjc.control.fragment.zc;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.common.TeamLogoUtils;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 总进球
 * 
 */
public class ZcZjq extends BaseZcFragment {

	public ZcZjq(boolean isDanGuan) {
		super(isDanGuan);
	}

	/**
	 * Builds a recycled match row: view lookups and label widths are set only when a new view is
	 * inflated, while text, icons, listeners and selection colours are rebound on every call so a
	 * reused view never keeps the previous match's data.
	 */
	@Override
	protected View getMatchBeanView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		MatchBeanViewHolder holder;
		if (convertView == null) {
			holder = new MatchBeanViewHolder();
			convertView = LayoutInflater.from(getActivity()).inflate(
					R.layout.betjc_zc_zjq_listitem, null);

			holder.tv_endTime = (TextView) convertView.findViewById(R.id.tv_end_time);
			holder.tv_btnXi = (View)holder.tv_endTime.getParent();
			
			holder.iv_host_icon = (ImageView) convertView
					.findViewById(R.id.iv_host_icon);
			holder.iv_guest_icon = (ImageView) convertView
					.findViewById(R.id.iv_guest_icon);
			holder.tv_hostTeam = (TextView) convertView
					.findViewById(R.id.tv_host_team);
			holder.tv_guestTeam = (TextView) convertView
					.findViewById(R.id.tv_guest_team);

			// Measuring "7+" at 14dp gives every left label the width of the widest label, so the
			// odds columns line up across all eight cells.
			Paint paint = new Paint();
			paint.setTextSize(UiTool.dpToPx(14));			
			final float txtSize = paint.measureText("7+");
					
			for (int i = 0; i < holder.vg_betItemArr.length; i++) {
				for (int j = 0; j < holder.vg_betItemArr[i].length; j++) {
					// Flattens the grid position into a view index, e.g. row 1, col 2 gives 1 * 4
					// + 2 = 6.
					int no = i * G_COL + j;
					holder.vg_betItemArr[i][j] = (LinearLayout) convertView
							.findViewById(viewIds[no]);
					
					// 左侧文本宽度统一为 "7+" 的文字宽度
					TextView tvZjq = ((TextView) holder.vg_betItemArr[i][j].findViewById(R.id.tv_left));					
					tvZjq.getLayoutParams().width = (int)txtSize; 
				}
			}

			convertView.setTag(holder);
		} else {
			holder = (MatchBeanViewHolder) convertView.getTag();
		}

		final ListChildCell cCell = (ListChildCell) exLvAdapter.getChild(
				groupPosition, childPosition);
		final JjcAgainstBean.MatchBean bean = cCell.matchBean;

		holder.tv_endTime.setText(String.format("%s %s %s截止",
				bean.getMatchNo(), bean.getMatchName(),
				getTimeFromDate(bean.getEndTime(), 11, 16)));
		// matchLogo
		int hostIconId = TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam());
		// A logo id of 0 or less means no team logo was found, so a generic host or guest drawable
		// is used.
		holder.iv_host_icon.setImageResource(hostIconId > 0 ? hostIconId
				: R.drawable.betjc_zc_item_host_small);
		int guestIconId = TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam());
		holder.iv_guest_icon.setImageResource(guestIconId > 0 ? guestIconId
				: R.drawable.betjc_zc_item_guest_small);

		int txtColor = getTextColorMatchTeam(bean.isHot());
		holder.tv_hostTeam.setTextColor(txtColor);
		holder.tv_guestTeam.setTextColor(txtColor);
		holder.tv_hostTeam.setText(bean.getHomeTeam());
		holder.tv_guestTeam.setText(bean.getGuestTeam());

		// The listener is set again on each bind because it captures the current bean, and a
		// recycled view may have shown a different match before.
		holder.tv_btnXi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toMatchAnalysis(bean);
			}
		});

		for (int i = 0; i < holder.vg_betItemArr.length; i++) {
			for (int j = 0; j < holder.vg_betItemArr[i].length; j++) {
				TextView tvZjq = ((TextView) holder.vg_betItemArr[i][j]
						.findViewById(R.id.tv_left));
				int no = i * G_COL + j;
				// Indexes 0 to 6 show their own number; only index 7 shows "7+".
				if (no < 7) {
					tvZjq.setText(no + "");				
				} else {
					tvZjq.setText("7+");
				}

				final String spValue = bean
						.getSpValue(BetJcConfig.BetItem.G_AllZcZjqKey[no]);
				TextView tvSp = ((TextView) holder.vg_betItemArr[i][j]
						.findViewById(R.id.tv_right));
				// A missing odds value is shown as "-", and the click handler below refuses to
				// select that cell.
				tvSp.setText(StringTool.getDefultNotNullStr(spValue, "-"));

				final int rowIdx = i;
				final int colIdx = j;
				holder.vg_betItemArr[i][j]
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (!StringTool.isNotNull(spValue)) {
									Toast.makeText(getActivity(),
											R.string.betjc_no_sp_tips,
											Toast.LENGTH_SHORT).show();
								} else {
									// Toggles first and then checks the limit. Example: with a
									// limit of 8 and 8 matches already picked, choosing a cell in
									// a ninth match makes the count 9, so the flag is reset.
									// Choosing another cell in a match that is already counted
									// leaves the count unchanged and is allowed.
									cCell.isItemSel[rowIdx][colIdx] = !cCell.isItemSel[rowIdx][colIdx];

									// 判断最多选择比赛限制
									int max = getMaxSelMatchCount();
									if (getSelMatchCount() > max) {
										cCell.isItemSel[rowIdx][colIdx] = false;
										Toast.makeText(getActivity(),
												"最多选择" + max + "场比赛",
												Toast.LENGTH_SHORT).show();
									}

									// The rows are repainted from the flags only through this
									// refresh, which calls getMatchBeanView again.
									exLvAdapter.notifyDataSetChanged();
								}
							}
						});
				showBetItemBg(holder.vg_betItemArr[i][j],
						cCell.isItemSel[i][j]);
			}
		}

		return convertView;
	}

	@Override
	protected BaseJcFragment.ListChildCell createNewChildCell() {
		return new ListChildCell();
	}

	/**
	 * Together G_ROW and G_COL give the eight options, matching the eight ids in viewIds.
	 */
	private static final int G_ROW = 2;
	private static final int G_COL = 4;
	private int[] viewIds = new int[] { R.id.bet_item_0, R.id.bet_item_1,
			R.id.bet_item_2, R.id.bet_item_3, R.id.bet_item_4,
			R.id.bet_item_5, R.id.bet_item_6, R.id.bet_item_7 };

	protected static class MatchBeanViewHolder extends
			BaseZcFragment.MatchBeanViewHolder {

		public ImageView iv_host_icon, iv_guest_icon;
		public ViewGroup[][] vg_betItemArr = new LinearLayout[G_ROW][G_COL];
	}

	protected static class ListChildCell extends BaseJcFragment.ListChildCell {
		/**
		 * One flag per option cell. It is false by default, so a new cell starts with nothing
		 * selected.
		 */
		boolean[][] isItemSel = new boolean[G_ROW][G_COL];
	}

	/**
	 * Selected cells get the corner9 background with white text; unselected cells get the corner8
	 * background with green labels and grey odds.
	 */
	private void showBetItemBg(View betItemView, boolean isSel) {
		TextView tvItemName = (TextView) betItemView.findViewById(R.id.tv_left);
		TextView tvItemSp = (TextView) betItemView.findViewById(R.id.tv_right);
		if (isSel) {
			betItemView.setBackgroundResource(R.drawable.betjc_corner9);
			tvItemName.setTextColor(Color.WHITE);
			tvItemSp.setTextColor(Color.WHITE);
		} else {
			betItemView.setBackgroundResource(R.drawable.betjc_corner8);
			tvItemName.setTextColor(0xFF19B345);
			tvItemSp.setTextColor(0xFF939393);
		}
	}

	@Override
	public BaseJcFragment newInstance(boolean isDanGuan) {
		return new ZcZjq(isDanGuan);
	}

	/**
	 * Clears selections by giving each child a fresh all-false grid, then refreshes so the visible
	 * rows repaint.
	 */
	@Override
	public void clearSelData() {
		for (int i = 0; i < allListData.size(); i++) {
			ListGroupCell gCell = allListData.get(i);
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				cCell.isItemSel = new boolean[G_ROW][G_COL];
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}

	@Override
	public int getSelMatchCount() {
		int count = 0;
		for (ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				for (int x = 0; x < G_ROW; x++) {
					boolean isOneSel = false;
					for (int y = 0; y < G_COL; y++) {
						if (cCell.isItemSel[x][y]) {
							count++;
							isOneSel = true;
							break;
						}
					}
					if (isOneSel) {
						break;
					}
				}
			}
		}

		return count;
	}

	@Override
	public List<JcBetItemBean> getAllBetItemBean() {
		List<JcBetItemBean> betList = new ArrayList<JcBetItemBean>();

		for (ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				List<String> selKeyArr = new ArrayList<String>();
				for (int x = 0; x < G_ROW; x++) {
					for (int y = 0; y < G_COL; y++) {
						if (cCell.isItemSel[x][y]) {
							// The key recorded is the option index as a string, for example "6"
							// for row 1, col 2.
							String spKey = (x * G_COL + y) + "";
							selKeyArr.add(spKey);
						}
					}
				}
				// Matches with no selected option produce no bet item.
				if (selKeyArr.size() > 0) {
					List<String> betKeyArr = getBetKeyBySpKey(selKeyArr,
							BetJcConfig.BetItem.G_AllZcZjqKey,
							BetJcConfig.BetItem.G_AllZcZjqKey);
					betList.add(new JcBetItemBean(cCell.matchBean, betKeyArr,
							selKeyArr, false));
				}
			}
		}

		return betList;
	}

	@Override
	protected void onSelectMatchAssigned(ListGroupCell gCell,
			BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
		// Sets each cell's flag from whether selKeyArr contains that cell's G_AllZcZjqKey entry,
		// so any earlier selection in the row is overwritten.
		ListChildCell myChildCell = (ListChildCell) cCell;
		for (int i = 0; i < G_ROW; i++) {
			for (int j = 0; j < G_COL; j++) {
				myChildCell.isItemSel[i][j] = selKeyArr
						.contains(BetJcConfig.BetItem.G_AllZcZjqKey[i * G_COL
								+ j]);
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}

	@Override
	public String getPlayType() {
		return "4072";
	}

}
