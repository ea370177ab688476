/*
 * Feeds a grid of leagues: each cell shows a league logo and name and, on tap, opens the league
 * detail screen with that league's id and type. Logos load through ImageUtil with a callback
 * object; the image view is tagged with its URL so a bitmap arriving after the cell has been
 * recycled is dropped. setDataList only swaps the list reference, so what is shown changes on the
 * next refresh of the grid.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.DBCountryLeagueBean;
import com.cysabex.widget.matchcenter.ui.databank.detail.LeagueDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.image.ImageUtil;

import java.util.List;

public class DatabankNationGridAdapter extends BaseAdapter {

	private BaseUI baseUI;
	private List<DBCountryLeagueBean> dataList;
	/**
	 * Overwritten on every getView; each created callback keeps its own target view and URL.
	 */
	private ImageCallBack imgCallBack;

	// 构造器
	public DatabankNationGridAdapter(BaseUI baseUI,
			List<DBCountryLeagueBean> praData) {
		this.baseUI = baseUI;
		this.dataList = praData;
	}

	// 设置数据
	public void setDataList(List<DBCountryLeagueBean> praData) {
		this.dataList = praData;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid rather than an error.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int i) {
		return dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater
					.from(baseUI.context)
					.inflate(
							R.layout.matchcenter_databank_frag_index_nation_griditem,
							null);
			viewHolder.ivLogo = (ImageView) convertView
					.findViewById(R.id.ivItemLogoNation);
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.tvItemTitleNation);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A fresh callback per bind, so a load still pending for an earlier league keeps its own
		// URL for the check in imageLoad.
		imgCallBack = new ImageCallBack(viewHolder.ivLogo);
		final DBCountryLeagueBean bean = dataList.get(position);
		// The tag marks which URL this view now expects; imageLoad compares against it.
		viewHolder.ivLogo.setTag(bean.logoUrl);
		imgCallBack.url = bean.logoUrl;
		// Null or empty URL shows the default league icon and starts no load.
		if (bean.logoUrl == null || bean.logoUrl.equals("")) {
			// 如果为空
			viewHolder.ivLogo.setImageDrawable(baseUI.context.getResources()
					.getDrawable(
							R.drawable.matchcenter_databank_league_default_icon));
		} else {

			ImageUtil.loadSDBitmap(baseUI.context, bean.logoUrl,
					1, imgCallBack);
		}

		viewHolder.tvName.setText(bean.name);

		// The listener is replaced on each bind, so a recycled cell always opens the league it
		// currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//联赛详情
				Intent detailUI = new Intent(baseUI,
						LeagueDetailUI.class);
				detailUI.putExtra("leagueId",
						bean.leagueId); // 联赛Id
				detailUI.putExtra("matchType",
						bean.leagueType); // 赛事类型
				baseUI.startActivity(detailUI);
				
			}
		});
		return convertView;
	}

	private class ImageCallBack implements ImageUtil.SDCImageCallback {

		ImageView ivLogo;
		String url;

		public ImageCallBack(ImageView praImg) {
			this.ivLogo = praImg;
		}

		@Override
		public void imageLoad(Bitmap bitmap) {
			// Applies the bitmap only if the view still expects this URL; if a cell moved from
			// league A to league B, A's late bitmap is ignored.
			if (url != null && url.equals(ivLogo.getTag())) {
				ivLogo.setImageBitmap(bitmap);
			}
		}

	}

	// 容器
	private class ViewHolder {

		private ImageView ivLogo;
		private TextView tvName;

	}

}
