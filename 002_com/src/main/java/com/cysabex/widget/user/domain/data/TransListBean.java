/*
 * Collects transaction records in order: each TransItem holds one record's string fields, and
 * setTransItemVector appends an item rather than replacing anything. getTransItemVector returns
 * the live Vector, so callers see every later addition. Key names are kept in public instance
 * fields.
 */
package com.cysabex.widget.user.domain.data;

import com.velteren.common.domain.BaseBean;

import java.util.Vector;

public class TransListBean extends BaseBean {

	public String ITEM = "item";
	public String TIME = "time";
	public String TYPE = "type";
	public String AMOUNT = "amount";
	public String ABLEBALANCE = "ableBalance";
	public String STATUS = "status";
	public String GIFTAMOUNT = "giftAmount";
	public String LOGID = "logId";
	public String TYPEID = "typeId";
	
	/**
	 * Vector synchronizes each call, so single adds from different threads do not corrupt it.
	 */
	private Vector<TransItem> transItemVector = new Vector<TransItem>();

	public TransListBean() {
		
	}

	/**
	 * Each call appends, so passing the same item twice stores it twice.
	 */
	public void setTransItemVector(TransItem transItem) {
		this.transItemVector.add(transItem);
	}
	
	public Vector<TransItem> getTransItemVector(){
		return transItemVector;
	}

	/**
	 * An inner, non-static class, so an item is created through a TransListBean instance, for
	 * example list.new TransItem().
	 */
	public final class TransItem {
		private String item, time, type, amount, ableBalance, status,
				giftAmount, logId;

		public final String getItem() {
			return item;
		}

		public final void setItem(String item) {
			this.item = item;
		}

		public final String getTime() {
			return time;
		}

		public final void setTime(String time) {
			this.time = time;
		}

		public final String getType() {
			return type;
		}

		public final void setType(String type) {
			this.type = type;
		}

		public final String getAmount() {
			return amount;
		}

		public final void setAmount(String amount) {
			this.amount = amount;
		}

		public final void setAbleBalance(String ableBalance) {
			this.ableBalance = ableBalance;
		}

		public final void setStatus(String status) {
			this.status = status;
		}

		public final void setGiftAmount(String giftAmount) {
			this.giftAmount = giftAmount;
		}

		public final String getLogId() {
			return logId;
		}

		public final void setLogId(String logId) {
			this.logId = logId;
		}

		/** The transfer flag the list reply gives with each entry. */
		private String typeId;

		public final void setTypeId(String typeId) {
			this.typeId = typeId;
		}


	}

}
