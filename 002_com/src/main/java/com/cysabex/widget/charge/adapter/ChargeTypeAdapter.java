/*
 * Shows the available recharge methods, picking each row's icon from its chargeWayType code and
 * its title from title or, failing that, chargeWayDesc. An optional description is shown in red
 * when descFlag is "1", and the divider is hidden on the last row. A row click checks login, then
 * real-name data (name, certificate number and mobile), and only then acts on the item's status.
 * Status "0" opens a web view for "114" or starts a RechargeFlow for other types; any other status
 * shows the item's alertMsg.
 */
package com.cysabex.widget.charge.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.charge.ChargeResources;
import com.cysabex.widget.charge.control.dialog.CustomDialog;
import com.cysabex.widget.charge.datebean.ChargetypeListItemBean;
import com.cysabex.widget.charge.recharge.RechargeFlow;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;

public final class ChargeTypeAdapter extends BaseAdapter
{
	protected Activity activity;
	
	/**
	 * Held by reference, so changes the caller makes to this list show after the next refresh.
	 */
	public ArrayList<ChargetypeListItemBean> items;
	
	public ChargeTypeAdapter(Activity a ,ArrayList<ChargetypeListItemBean> l){
		this.activity = a;
		items = l;
	}

	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int position)
	{
		System.out.println("position" + position);
		return items.get(position);
	}
	
	/**
	 * Row views cached in each inflated row's tag.
	 */
	private final class TypeViewHolder
	{
	    ImageView icon;
	    TextView title;
	    TextView desc;
	    View divider;
	}

	public final long getItemId(int position)
	{
		return position;
	}
	public final View getView(final int position, View convertView, ViewGroup parent)
	{

		TypeViewHolder viewHolder = null;
		if (convertView == null)
		{
			viewHolder = new TypeViewHolder();
			convertView = LayoutInflater.from(activity).inflate(ChargeResources.LayoutIds.chargeTypeListItem, parent, false);
			viewHolder.icon = (ImageView) convertView.findViewById(ChargeResources.ResourceIds.chargeTypeIcon);
			viewHolder.title = (TextView) convertView.findViewById(ChargeResources.ResourceIds.chargeTypeTitle);
			viewHolder.desc = (TextView) convertView.findViewById(ChargeResources.ResourceIds.chargeTypeDesc);
			viewHolder.divider = convertView.findViewById(ChargeResources.ResourceIds.chargeTypeDivider);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (TypeViewHolder) convertView.getTag();
		}

		final ChargetypeListItemBean item = items.get(position);
	
		// 按充值方式选择图标
		String chargeWayType = item.chargeWayType;
		int iconRes;
		// A null type gives resource 0, which clears the icon's background.
		if (chargeWayType == null)
		{
			iconRes = 0;
		}
		else if (chargeWayType.equals("102"))
		{
			iconRes = ChargeResources.DrawableIds.chargeIcon101;
		}
		else if (chargeWayType.equals("113"))
		{
			iconRes = ChargeResources.DrawableIds.chargeIcon113;
		}
		else if (chargeWayType.equals("105"))
		{
			iconRes = ChargeResources.DrawableIds.chargeIcon105;
		}
		else if (chargeWayType.equals("106"))
		{
			iconRes = ChargeResources.DrawableIds.chargeIcon106;
		}
		else if (chargeWayType.equals("104"))
		{
			iconRes = ChargeResources.DrawableIds.chargeIcon104;
		}
		else if (chargeWayType.equals("101"))
		{
			iconRes = ChargeResources.DrawableIds.chargeIcon101;
		}
		else if (chargeWayType.equals("103"))
		{
			iconRes = ChargeResources.DrawableIds.chargeIcon103;
		}
		else if (chargeWayType.equals("108"))
		{
			iconRes = ChargeResources.DrawableIds.chargeIcon103;
		}
		else if (chargeWayType.equals("111"))
		{
			iconRes = ChargeResources.DrawableIds.chargeIcon111;
		}
		else if (chargeWayType.equals("112"))
		{
			iconRes = ChargeResources.DrawableIds.chargeIcon111;
		}
		else if (chargeWayType.equals("110"))
		{
			iconRes = ChargeResources.DrawableIds.chargeIcon105;
		}
		else if (chargeWayType.equals("107"))
		{
			iconRes = ChargeResources.DrawableIds.chargeIcon104;
		}
		else
		{
			iconRes = ChargeResources.DrawableIds.chargeIconDefault;
		}
		 viewHolder.icon.setBackgroundResource(iconRes);

		String title = (StringTool.isNotNull(item.title))?item.title:item.chargeWayDesc;
		viewHolder.title.setText(title);
		
		if (StringTool.isNotNull(item.chargeDesc))
		{
			viewHolder.desc.setVisibility(View.VISIBLE);
			viewHolder.desc.setText(item.chargeDesc);
		}
		else
		{
			viewHolder.desc.setVisibility(View.GONE);
		}

		// The colour is set in both branches on every bind because recycled rows keep the last
		// colour.
		if ("1".equals(item.descFlag))
		{
			viewHolder.desc.setTextColor(Color.RED);
		}
		else
		{
			viewHolder.desc.setTextColor(Color.parseColor("#929292"));
		}

		// With 5 items, position 4 is at least 5 - 1, so only the last row hides its divider.
		viewHolder.divider.setVisibility(position >= getCount() - 1 ? View.GONE : View.VISIBLE);

		convertView.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				// Users who are not logged in are sent to the login screen and nothing else
				// happens.
				if(UserTool.isLogin()==false){	
					ActivityTool.toLoginUi(activity);
					return ;
				}
				// All three of name, certificate number and mobile must be non-empty before any
				// charge can start.
				if(!StringTool.isNotNull(AppData.userData.getName())||!StringTool.isNotNull(AppData.userData.getCertNo())||
						!StringTool.isNotNull(AppData.userData.getMobile())){
					showRealNameRequired();
				}else {
					if(item.status.equals("0")){
						if("114".equals(item.chargeWayType))
						{
							// The web view title falls back from title to chargeWayDesc to the
							// fixed "活动充值".
							String title = item.title != null ? item.title
									: item.chargeWayDesc;
							if (title == null)
							{
								title = "活动充值";
							}

		                    ActivityTool.toWebviewUI(activity,null,new String[]{"uiName",title},new String[]{"url",item.redirectUrl});
						}
						else
						{
							try {
								// Each click builds its own NetConnect and passes empty strings
								// for the remaining five arguments. Exceptions from building or
								// starting the flow are only printed, so the user sees nothing.
								RechargeFlow flow= new RechargeFlow(activity,new NetConnect(),item.chargeWayType,"","","","","");
								flow.startCharge();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
                    }
					else{
						CustomDialog.showMessage(activity, item.alertMsg);					
					}
				}
			}
		});
		
		return convertView;
	}
	
	//链接未实名跳转实名页面
		public final void showRealNameRequired(){
			UiTool.DisplayToast(activity, "请您先去实名认证!");
			ActivityTool.toHostNativeByUikey(activity, "uikey_user_subinfo");
		}
}
