/*
 * Supplies fixed poker card data and wraps it in card views. It builds thirteen rank beans, five
 * hand-type beans and one high-card bean. The view factories size every view from width and hight,
 * so setWH should be called before them; otherwise both values are still 0.
 */
package com.cysabex.widget.betgpc.klpoker;

import android.content.Context;
import android.graphics.Bitmap;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.klpoker.cardview.HighCardView;
import com.cysabex.widget.betgpc.klpoker.cardview.WholeCardView;

import java.util.ArrayList;

/**
 * 生成扑克牌数据及牌视图
 * 
 */
public class PockerCard {

	public int width;
	public int hight;

	public PockerCard() {
		super();
	}
	
	public void setWH(int width,int hight) {
		this.width = width;
		this.hight = hight;
	}

	public ArrayList<CardBean> initCardBeans() {
		ArrayList<CardBean> cardBeans;
		cardBeans = new ArrayList<CardBean>();
		// The thirteen rank entries differ only in name and the fourth argument. The last argument
		// is 0 here, where the hand-type entries pass a drawable id.
		cardBeans.add(new CardBean("A","500",2,"1",5,0));
		cardBeans.add(new CardBean("2","500",2,"2",5,0));
		cardBeans.add(new CardBean("3","500",2,"3",5,0));
		cardBeans.add(new CardBean("4","500",2,"4",5,0));
		cardBeans.add(new CardBean("5","500",2,"5",5,0));
		cardBeans.add(new CardBean("6","500",2,"6",5,0));
		cardBeans.add(new CardBean("7","500",2,"7",5,0));
		cardBeans.add(new CardBean("8","500",2,"8",5,0));
		cardBeans.add(new CardBean("9","500",2,"9",5,0));
		cardBeans.add(new CardBean("10","500",2,"10",5,0));
		cardBeans.add(new CardBean("J","500",2,"11",5,0));
		cardBeans.add(new CardBean("Q","500",2,"12",5,0));
		cardBeans.add(new CardBean("K","500",2,"13",5,0));
		return cardBeans;
	}

	public ArrayList<CardBean> initWholeCardBeans() {
		ArrayList<CardBean> cardBeans;
		cardBeans = new ArrayList<CardBean>();
		// The explicit indices 0–4 match the order of appending to an empty list. Callers that
		// read by position, such as the omission grid's columns, depend on this order.
		cardBeans.add(0, new CardBean("对子","520",0,"520%14",7,R.drawable.betgpc_pocker_bx_duizi));
		cardBeans.add(1, new CardBean("同花","516",0,"516%5",22,R.drawable.betgpc_pocker_bx_tonghua));
		cardBeans.add(2, new CardBean("顺子","518",0,"518%13",33,R.drawable.betgpc_pocker_bx_shunzi));
		cardBeans.add(3, new CardBean("豹子","512",0,"512%14",500,R.drawable.betgpc_pocker_bx_baozi));
		cardBeans.add(4, new CardBean("同花顺","514",0,"514%5",535,R.drawable.betgpc_pocker_bx_tonghuashun));
		return cardBeans;
	}

	public CardBean initHightCardBean() {
		return new CardBean("散牌","500",1,"500%",5,0);
	}

	public ArrayList<WholeCardView> getWholeCardViews(Context context,ArrayList<CardBean> cardBeans,boolean isCanClick,WholeCardView.ClickCard clickCard,Bitmap imgbg,Bitmap imgCheckGg) {
		ArrayList<WholeCardView> wholeCardViews = new ArrayList<WholeCardView>();
		int size = cardBeans.size();
		// Each view lands at the same index as its bean. An empty list gives an empty result.
		for (int i = 0; i < size; i++) {
			WholeCardView wholeCardView = new WholeCardView(context,isCanClick);
			wholeCardView.setCardBean(this.width, this.hight, cardBeans.get(i),imgbg,imgCheckGg);
			wholeCardViews.add(i,wholeCardView);
			// A click listener is set only when one is given. Whether the view can be clicked at
			// all is fixed by isCanClick in the constructor.
			if(clickCard!=null){
				wholeCardView.setClickCard(clickCard);
			}
		}
		return wholeCardViews;
	}

	public HighCardView getHighCardView(Context context,CardBean cardBean,HighCardView.HighCardClick highCardClick) {
		HighCardView higCardView = new HighCardView(context);
		higCardView.setCardBean(this.width, this.hight,cardBean,highCardClick);
		return higCardView;
	}
}
