/*
 * Prepares a PopupWindow that lists the user names saved in UserHeadStore so one can be picked or
 * deleted. showFrom reloads the store into the shared userNames SparseArray. It then inflates the
 * layout and sizes the list to the anchor view's width, with one fixed row height per entry,
 * before attaching the adapter and the click handler. Picking a row hands its UserHeadBean to the
 * OnUserSelectListener and dismisses the popup. A row's delete control replaces userNames with
 * what the store returns, then shrinks the list, or dismisses when nothing is left.
 */
package com.cysabex.widget.user.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.user.AppResources.IdRes;
import com.cysabex.widget.user.AppResources.LayoutRes;
import com.cysabex.widget.user.control.helper.UserHeadStore;
import com.cysabex.widget.user.domain.data.UserHeadBean;
import com.velteren.common.util.UiTool;

public final class UserNamePopup extends PopupWindow {

	private Context context;
	private OnUserSelectListener selectListener;

	private FrameLayout contentView;
	private ListView listView;

	/**
	 * Read by position through valueAt, not by key. It is reassigned on each showFrom and after
	 * each delete, and the adapter and both listeners read this one field.
	 */
	public SparseArray<UserHeadBean> userNames;
	private int itemHeight = 0;

	public UserNamePopup(Context context, OnUserSelectListener selectListener) {
		super(context);
		this.context = context;
		this.selectListener = selectListener;
	}

	public void showFrom(View view) {
		userNames = UserHeadStore.getUserHeads(context);
		// With no stored names nothing is inflated or configured, so contentView and listView keep
		// their previous values, which are null on a first call.
		if (userNames.size() == 0) {
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = (FrameLayout) inflater.inflate(LayoutRes.userNamePopup, null);
		listView = (ListView) contentView.findViewById(IdRes.userNameList);

		this.setContentView(contentView);
		this.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		this.setFocusable(true);
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);

		// Row height is 45 dp in pixels. At a density of 3.0 that is 135 px, so three names give a
		// 405 px list.
		itemHeight = UiTool.dpToPx(context, 45);
		int width = view.getWidth();
		int height = itemHeight * userNames.size();
		UiTool.setViewWidth(listView, width, height);

		UserNameAdapter adapter = new UserNameAdapter(context);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 选择点击的用户名
				if (selectListener != null) {
					// position matches valueAt order because getCount and getView index the same
					// array.
					selectListener.onSelectUserName(userNames.valueAt(position));
				}
				UserNamePopup.this.dismiss();
			}
		});
	}

	public static interface OnUserSelectListener {
		public void onSelectUserName(final UserHeadBean userHead);
	}

	private final class UserNameAdapter extends BaseAdapter {

		private Context context;

		public UserNameAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Tracks the current userNames, which the delete handler replaces after each removal.
			return userNames.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the bean.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view,
				ViewGroup parent) {

			ViewHolder viewHolder;
			if (view == null) {
				view = LayoutInflater.from(context).inflate(LayoutRes.userNameItem, null);

				viewHolder = new ViewHolder();

				viewHolder.nameView = (TextView) view.findViewById(IdRes.userNameText);
				viewHolder.deleteView = (TextView) view.findViewById(IdRes.deleteUserName);

				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			// Guards against binding a position beyond the current array size.
			if (userNames != null && userNames.size() > position) {
				viewHolder.nameView.setText(userNames.valueAt(position).userName);
				viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// position is captured when the row is bound, so the bean removed is the
						// one at that index in the array as it stands when the click happens.
						userNames = UserHeadStore.removeUserHead(context, userNames.valueAt(position));

						if (userNames.size() == 0) {
							UserNamePopup.this.dismiss();
						}else {
							UserNameAdapter.this.notifyDataSetChanged();
	
							// Height follows the remaining count: going from three rows to two at
							// 135 px sets 270 px. update() then re-lays out the popup to that
							// size.
							UiTool.setViewHeight(listView, itemHeight * userNames.size());
							
							UserNamePopup.this.update();
						}
					}
				});
			}

			return view;
		}

	}

	static final class ViewHolder {
		TextView nameView;
		TextView deleteView;
	}
}
