/*
 * Backs a list of saved pay methods and bank cards, wrapping each BandcardtypeItemBean in a
 * CardItem whose flag shows or hides that row's delete button. Each row shows a name, a masked
 * tail number and a pay type, plus a check mark when it matches the shared
 * ChargeConstants.selectedCard. Tapping a row stores its card in ChargeConstants.selectedCard and
 * finishes the ui activity. A horizontal swipe on a "112" row reveals the delete button. Deleting
 * sends an unbind request through ui.netConnect for "112" cards, removes the row at once, and may
 * move the shared selection to another card.
 */
package com.cysabex.widget.charge.adapter;

import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.charge.ChargeResources;
import com.cysabex.widget.charge.config.ChargeConstants;
import com.cysabex.widget.charge.datebean.BandcardtypeItemBean;
import com.cysabex.widget.charge.datebean.RechargeBean;
import com.cysabex.widget.charge.datebean.bindbankListitemBean;
import com.cysabex.widget.charge.net.RechargeHandler;
import com.cysabex.widget.charge.pay.PayTypeUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表适配器
 */
public final class BankCardAdapter extends BaseAdapter
{

	/**
	 * Activity the adapter works through: it inflates rows, builds gesture detectors, shows
	 * toasts, queues network requests on its netConnect and is finished when a card is picked.
	 */
	protected BaseUI ui;

	/**
	 * Last response delivered to netHandler for command 1.
	 */
	private RechargeBean rechargeBean;
	
	/**
	 * Receives the response to the unbind request that the delete click queues with command 1.
	 * Only a RechargeBean whose cancel field is "1" produces feedback, a success toast; any other
	 * reply is silent.
	 */
	private Handler netHandler = new BaseNetHandler(ui) {

		@Override
		public void handleFirst() {
		}

		@Override
		public void handleBean(int cmd ,BaseBean bean)
		{
			switch (cmd)
			{
				case 1:
				{
					rechargeBean = (RechargeBean) bean;
		
					if (rechargeBean != null) 
					{
						if ("1".equals(rechargeBean.getCancel())) 
						{
							UiTool.DisplayToast(ui, "解绑成功");
						}
					}
				}
					break;	
			}
		}
	};
	
	/**
	 * Row views looked up once per inflated row and kept in the row's tag, so recycled rows skip
	 * findViewById.
	 */
	public final class CardViewHolder
	{
		public TextView nameView;
		public TextView cardView;
		public TextView typeView;
		public ImageView checkedView;
		
		public View deleteView;
		public View touchView;
	}
	
	/**
	 * selected here means the delete button is showing for this row, not that the card is the
	 * chosen payment card; that choice lives in ChargeConstants.selectedCard.
	 */
	private static final class CardItem
	{
		BandcardtypeItemBean card;
		public boolean selected = false;
	}
	
	/**
	 * itemList and cardItems hold the same cards at the same indexes; the delete handler removes
	 * the same position from both to keep them aligned.
	 */
	public List<CardItem> itemList;
	private List<BandcardtypeItemBean> cardItems;
	/**
	 * cardItems is the caller's own list object, so deletions made here also shrink that list.
	 * Every row starts with its delete button hidden.
	 */
	public BankCardAdapter(BaseUI selectedCardUI,ArrayList<BandcardtypeItemBean> items)
	{
		cardItems = items;
		itemList = new ArrayList<CardItem>();
		for (BandcardtypeItemBean bandcardtypeItemBean : items)
		{
			CardItem item = new CardItem();
			item.card = bandcardtypeItemBean;
			item.selected = false;
			itemList.add(item);
		}
		
		ui = selectedCardUI;
	}

	public final int getCount()
	{
		return itemList.size();
	}

	public final Object getItem(int position)
	{
		return itemList.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		final CardItem item = itemList.get(position);
		final CardViewHolder viewHolder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(ui).inflate(
					ChargeResources.LayoutIds.bankCardListItem,
					parent, false);
			viewHolder = new CardViewHolder();
			
			viewHolder.nameView = (TextView) convertView.findViewById(ChargeResources.ResourceIds.cardName);
			viewHolder.cardView = (TextView) convertView.findViewById(ChargeResources.ResourceIds.cardNumber);
			viewHolder.typeView = (TextView) convertView.findViewById(ChargeResources.ResourceIds.cardPayType);
			viewHolder.checkedView = (ImageView) convertView.findViewById(ChargeResources.ResourceIds.cardChecked);
			viewHolder.deleteView = convertView.findViewById(ChargeResources.ResourceIds.cardDelete);
			viewHolder.touchView = convertView.findViewById(ChargeResources.ResourceIds.cardTouchArea);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (CardViewHolder) convertView.getTag();
		}
		final BandcardtypeItemBean card =  itemList.get(position).card;
		// 尾号
		String tailNumber = "";
		// The tail is the last four characters of the card number, e.g. "6222001234567890" gives
		// "7890"; with no card number it stays empty.
		if (StringTool.isNotNull(card.cardNo))
		{
			tailNumber = card.cardNo.substring(card.cardNo.length() - 4);
		}
		// When isOtherPayType is false the row shows only the pay type name, with the number and
		// type lines blanked.
		boolean isBankCard = PayTypeUtil.isOtherPayType(card.chargeWayType);
		// The name comes from PayTypeUtil first and falls back to chargeWayDesc; it can still be
		// null if both are missing.
		String payTypeName = PayTypeUtil.getPayTypeName(card.chargeWayType,null);
		if (null == payTypeName)
		{
			if (card.chargeWayDesc != null)
			{
				payTypeName  = card.chargeWayDesc;
			}
		}
		if (!isBankCard)
		{
			viewHolder.nameView.setText(payTypeName);
			
			viewHolder.cardView.setText("");
			viewHolder.typeView.setText("");
		}
		else
		{
			// bankCardType "1" is shown as a debit card and "2" as a credit card, e.g. type "2"
			// with tail "7890" shows "信用卡(尾号7890)" under the bank name. Any other value shows just
			// the pay type name.
			if (card.bankCardType.equals("1"))
			{// 借记卡
				String bankName = card.bankName != null ? card.bankName : "";
				viewHolder.nameView.setText(bankName);
				String bankCardType = "借记卡";
				viewHolder.cardView.setText(bankCardType + "(尾号" + tailNumber + ")");
				viewHolder.typeView.setText(payTypeName);
			}
			else if (card.bankCardType.equals("2"))
			{// 信用卡
				String bankName = card.bankName != null ? card.bankName : "";
				viewHolder.nameView.setText(bankName);
				String bankCardType = "信用卡";
				viewHolder.cardView.setText(bankCardType + "(尾号" + tailNumber + ")");
				viewHolder.typeView.setText(payTypeName);
			}
			else
			{
				String bankName = payTypeName;
				viewHolder.nameView.setText(bankName);
				String bankCardType = "";
				viewHolder.cardView.setText(bankCardType);
				
				viewHolder.typeView.setText("");
			}
		}
		
			
		// 选中状态
		boolean isSelectedCard = false;
		// Rows that only show a pay type match the selected card by chargeWayType alone. Card rows
		// must also match cardNo, so two cards of the same type are told apart. Any exception,
		// such as selectedCard having been set to null, leaves the row unchecked.
		try
		{
			if (!isBankCard)
			{
				isSelectedCard = card.chargeWayType.equals(ChargeConstants.selectedCard.chargeWayType) ;
			}
			else
			{
				isSelectedCard = card.chargeWayType.equals(ChargeConstants.selectedCard.chargeWayType) && card.cardNo.equals(ChargeConstants.selectedCard.cardNo);
			}
		}
		catch (Exception e)
		{
			isSelectedCard = false;
			e.printStackTrace();
		}
		if (isSelectedCard)
		{
			viewHolder.checkedView.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.checkedView.setVisibility(View.GONE);
		}
			
		// Both visibility branches are set on every bind because a recycled row may carry the
		// previous row's state.
		if (item.selected)
		{
			viewHolder.deleteView.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.deleteView.setVisibility(View.GONE);
		}
		
		// 点击选中卡片，横向滑动显示删除按钮
		GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener(){
		    public boolean onSingleTapUp(MotionEvent e) {
		    	// While the delete button is showing, a tap hides it again instead of choosing the
		    	// card.
		    	if (viewHolder.deleteView.getVisibility() == View.VISIBLE)
				{
					item.selected = false;
					BankCardAdapter.this.notifyDataSetChanged();
					return true;
				}
				else
				{
					// Otherwise the tapped card becomes the shared selection and the activity
					// closes; the screen it returns to reads ChargeConstants.selectedCard.
					ChargeConstants.selectedCard = itemList.get(position).card;
					ui.finish();
				}
		        return super.onSingleTapUp(e);
		    }

		    public boolean onScroll(MotionEvent e1, MotionEvent e2,
		            float distanceX, float distanceY) {
		    	Log.d("charge", String.format("onScroll: distanceX=%f", distanceX));
		    	// Only "112" rows can be swiped. A single scroll callback whose distanceX is 40 or
		    	// more in either direction reveals the delete button.
		    	if ("112".equals(card.chargeWayType))
		    	{
			    	if (Math.abs(distanceX) >= 40)
			    	{
			    		 item.selected = true;
						 BankCardAdapter.this.notifyDataSetChanged();
						 
			    		 return true;
			    	}
		    	}
		    	
		        return super.onScroll(e1, e2, distanceX, distanceY);
		    }
		};
		final GestureDetector gestureDetector = new GestureDetector(ui, onGestureListener );
		
		viewHolder.touchView.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
                // Each touch on the row's touch area is passed to this row's detector.
                return gestureDetector.onTouchEvent(event);   
                }
    
      });
		viewHolder.deleteView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				final BandcardtypeItemBean card = itemList.get(position).card;
				// This is a reference comparison, so it is true only when the shared selection is
				// this exact bean object.
				boolean deleteSelectedCard = ChargeConstants.selectedCard == card;
				if (card != null)
				{
					String chargeWayType = card.chargeWayType;
					String noAgreeId = card.noAgree;
					// Only "112" cards send an unbind request, keyed by the card's noAgree id; its
					// reply reaches netHandler as command 1. Other types are removed locally only.
					if (chargeWayType.equals("112"))
					{
						String param=null;
						param = bindbankListitemBean.unbindlistInfo(noAgreeId);
						
						RechargeHandler handler = new RechargeHandler() ;
						NetParam netParam = new NetParam(ui, param, handler,netHandler,1);
						ui.netConnect.addNet(netParam);
					}
				}
				
				// 删除
				itemList.remove(position);
				cardItems.remove(position);
				
				// If the deleted card was the selection, the first remaining card takes over, or
				// the selection becomes null when none are left.
				if (deleteSelectedCard)
				{
					if (cardItems.size() > 0)
					{
						ChargeConstants.selectedCard = cardItems.get(0);
					}
					else
					{
						ChargeConstants.selectedCard = null;
					}
				}
				
				BankCardAdapter.this.notifyDataSetChanged();
			}
		});
		
		return convertView;
	}
}
