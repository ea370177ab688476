/*
 * Holds one selectable card option: its name, type, content, image resource, price and omission
 * figures, on top of a GpcBetInfoBean created with "314", the play type and the name.
 */
package com.cysabex.widget.betgpc.klpoker;

import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;
import com.velteren.common.util.MathTool;

public class CardBean extends GpcBetInfoBean {

	public String name;
	public int type;
	public String content;
	public int resID;
	public boolean isCheck = false;
	public int price = 0;

	public String priceAndJiajiang = "";
	public String previousOmission = "";
	public String averageOmission = "";
	public String maxOmission = "";

	public boolean isYellow = false;
	public float[] coordinate;
	public String yilou;
	
	public CardBean(String pName, String playTypeId, int pType, String pContent) {
		super("314", playTypeId, pName, "", "");
		this.name = pName;
		this.type = pType;
		this.content = pContent;
	}

	public CardBean(String pName, String playTypeId, int pType, String pContent, int Res) {
		super("314", playTypeId, pName, "", "");
		this.name = pName;
		this.type = pType;
		this.content = pContent;
		this.resID = Res;
	}

	public CardBean(String pName, String playTypeId, int pType, String pContent, int pPrice,int Res) {
		super("314", playTypeId, pName, "", "");
		this.name = pName;
		this.type = pType;
		this.content = pContent;
		this.price = pPrice;
		// The display price is the yuan sign plus the number, so a price of 2 gives "￥2".
		this.priceAndJiajiang = "￥" + this.price;
		this.resID = Res;
	} 

	/**
	 * Returns true when the previous omission exceeds the average: previous "12" with average "8"
	 * gives true, while equal values give false. If parsing throws, the last stored isYellow is
	 * returned unchanged.
	 */
	public boolean getIsYellow() {
		try {
			int PreLou = MathTool.parseInt(previousOmission);
			int AvgLou = MathTool.parseInt(averageOmission);

			isYellow = !(AvgLou >= PreLou);
		} catch (Exception e) {
		}

		return isYellow;
	}
}
