/*
 * Binds a list of club responses to list rows, one row per entry in allClub, showing the club's
 * name, post and member counts, its logo and a join button. getView reuses row views through a
 * ViewHolder kept in the view tag, then rebinds every field and listener for the current position.
 * Tapping a row opens BarHomeUI for that club. Tapping the join button is handed to the subclass
 * through OnJoinClick, so the subclass decides what joining does and when to refresh the list.
 */
package com.cysabex.widget.find.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.bar.SnsClubResponse;
import com.cysabex.widget.find.ui.activity.bar.BarHomeUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

import java.util.ArrayList;

public abstract  class InterestAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	public BaseUI baseUI;
	/**
	 * The constructor assigns the caller's list reference here, so later changes to that list
	 * appear in the rows once the adapter is told its data changed.
	 */
	public ArrayList<SnsClubResponse> allClub=new ArrayList<SnsClubResponse>();
	private ImageLoaderUtils imageLoaderUtils;

	public InterestAdapter(BaseUI baseUI, ArrayList<SnsClubResponse> list) {
		this.allClub = list;
		this.baseUI = baseUI;
		this.context = baseUI.getContext();
		this.inflater = LayoutInflater.from(context);
		this.imageLoaderUtils = baseUI.getImageLoaderUtils();
	}

	@Override
	public int getCount() {
		return allClub.size();
	}

	@Override
	public Object getItem(int position) {
		return allClub.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so an id does not stay with a club when the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// A null view means there is no row to recycle, so one is inflated and its child views are
		// cached in a holder; later binds then skip findViewById.
		if (view == null) {
			holder = new ViewHolder();

			view = inflater.inflate(R.layout.find_bar_interest_item, null);
			holder.iv_icon = (ImageView) view.findViewById(R.id.find_myclub_img);
		
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			holder.tv_review = (TextView) view.findViewById(R.id.tv_review);
			holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
			holder.tv_join = (TextView) view.findViewById(R.id.tv_join);
			holder.tv_fenge = (View) view.findViewById(R.id.view_fenge);


			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// A joinStatus of 0 shows the join style, and any other value shows the joined style with
		// an empty background and grey text. Both branches set text, background and colour, so a
		// recycled row never keeps the previous club's look.
		if (allClub.get(position).joinStatus == 0) {
			holder.tv_join.setText("+加入");
			holder.tv_join
					.setBackgroundResource(R.drawable.find_bar_interest_join);
			holder.tv_join.setTextColor(0xffff9b26);
		} else {
			holder.tv_join.setText("√已加入");
			holder.tv_join.setBackgroundDrawable(new BitmapDrawable());
			holder.tv_join.setTextColor(0xff999999);
		}
		
		// Captured for the join listener, so OnJoinClick receives the whole row view rather than
		// the button.
		final View mView=view;
		
		// Resets the logo to the default before the load starts, so a recycled row does not show
		// the previous club's image in the meantime.
		holder.iv_icon.setImageResource(R.drawable.find_bar_logo_default);
		holder.iv_icon.setTag(allClub.get(position).logoPath);
	
		// Listeners are set again on each bind, so the captured position matches the club now
		// shown in a recycled row.
		holder.tv_join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnJoinClick(mView, position);
			}
		});
		
		holder.tv_content.setText("帖子 " + allClub.get(position).postCount);

		holder.tv_review.setText("会员 " + allClub.get(position).memberCount);

		holder.tv_name.setText(allClub.get(position).name);
		
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,BarHomeUI.class);
				intent.putExtra("clubId", allClub.get(position).id);
				baseUI.startActivity(intent);
			}
		});
		
		// Requests the logo at 40dp square, with the default logo decoded as the loading bitmap.
		ImageBean temBean=new ImageBean(allClub.get(position).logoPath, UiTool.dpToPx(40), UiTool.dpToPx(40), 1, 2);
		temBean.defaultLoadingBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.find_bar_logo_default);
		imageLoaderUtils.loadImage(temBean, holder.iv_icon);

		return view;
	}

     /**
      * Called with the row view and the position when the join button is tapped; the subclass owns
      * the join request and any status update.
      */
     public abstract   void OnJoinClick(View view,int position);
	
	public class ViewHolder {
		public ImageView iv_icon;
		public TextView tv_name;
		public TextView tv_content;
		public TextView tv_review;
		public TextView tv_join;
		public View tv_fenge;
	}

}
