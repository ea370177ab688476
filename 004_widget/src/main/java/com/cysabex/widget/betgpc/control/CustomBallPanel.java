/*
 * Grid of number balls that takes every touch itself and turns a finger lift over a ball into a
 * select-or-deselect toggle. onLayout derives the cell size and column count from the first child.
 * onTouchEvent uses them to map coordinates to a 1-based cell, follows that cell through moves
 * and, on a lift inside the panel, restyles the ball and tells the BallPanelObserver its 0-based
 * index. flagChildBack holds one slot per ball: the ball text when selected and null otherwise,
 * and most other methods read or write it. inits must run before any touch or query, since it
 * creates that array and sets the count, colour and observer.
 */
package com.cysabex.widget.betgpc.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;

/**
 * 自定義選號面板
 * 
 * 
 */
public class CustomBallPanel extends GridView{
	public final static int BALL_RED = 0;//红色球
	public final static int BALL_BLUE = 1;//蓝色球
	
	private int panelWidth;          // 面板寬度
	private int panelHeight;         // 面板高度
	private int childWidth;          // 面板子項寬度
	private int childHeight;         // 面板子項高度
	private int curPointX;           // 当前事件所在控件坐標系的X坐标
	private int curPointY;           // 当前事件所在控件坐標系的Y坐标
	private int numCur;              // 当前所在区域的id
	private int numPre;              // 前一次所在区域的id
	private boolean flagShow = false;// 标识是否已经显示过
	private boolean flagOut = false; // 标识是否移出自控件范围
	
	/**
	 * Indexed by 0-based ball position; a non-null entry means that ball is selected. Its length
	 * comes from inits.
	 */
	private String[] flagChildBack;  // 标识每個子項的背景色
	private BallPanelObserver panelObserver;// 面板子項的點擊事件接口
	/**
	 * Derived in onLayout as the panel width divided by the first child's width.
	 */
	private int columns;             // 面板的列總數
	private int childAcount;         // 面板子項的總數
	private Context context;
	private boolean isx115=false;
	
	private int ballColor=0;//0 red 1 blue
	
	public CustomBallPanel(Context context) {
		super(context);
		this.context=context;
		}
	
	public CustomBallPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Every cell is taken to be the size of the first child: a 500-pixel-wide panel with
		// 100-pixel children gives 5 columns. If there is no child yet, or the child width is 0,
		// the exception is swallowed and the previous values stay.
		try{
		childWidth=this.getChildAt(0).getWidth();
		childHeight=this.getChildAt(0).getHeight();
		panelWidth=this.getWidth();
		panelHeight=this.getHeight();
		columns=panelWidth/childWidth;
		}catch (Exception e) {
		}
		
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Claiming every event sends the whole gesture to this panel's onTouchEvent. The ball
		// items therefore never receive touches, and selection works purely from coordinates.
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 取得在控件的坐标系中的坐标位置
		float e_x = event.getX();
		float e_y = event.getY();
		float e_rawX = event.getRawX();
		float e_rawY = event.getRawY();
		// 取得触摸事件所在的控件坐标系位置
		this.curPointX = (int) Math.ceil(e_x / this.childWidth);
		this.curPointY = (int) Math.ceil(e_y / this.childHeight);
		// A touch exactly on the left or top edge gives 0, which is moved into cell 1. Negative
		// coordinates stay at 0 or below, so they map outside the grid.
		if (this.curPointX == 0 && e_x >= 0)
		{
			this.curPointX = 1;
		}
		if (this.curPointY == 0 && e_y >= 0)
		{
			this.curPointY = 1;
		}
		// 触摸事件处理
		int action =event.getAction();
		switch (action)
		{
			// 触摸
			case MotionEvent.ACTION_DOWN:
				// The cell number is column plus columns times (row - 1): with 5 columns, column 3
				// of row 2 is cell 8, the child at index 7. A value below 1 or above the ball
				// count means a gap.
				this.numPre = this.curPointX + this.columns * (this.curPointY - 1);
				if (this.numPre < 1 || this.numPre > this.childAcount)
				{
					// 触摸到空白处
				} else
				{
					this.flagShow = true;
					this.flagOut = false;
				}
				break;
			// 移动
			case MotionEvent.ACTION_MOVE:
				// numPre follows the finger on every move. The ball toggled on lift is the one
				// under the finger at that moment, not necessarily the one first pressed.
				this.numCur = this.curPointX + this.columns * (this.curPointY - 1);
				// Leaving the panel and moving over a gap are handled alike: numPre takes the new
				// cell, and if the finger was on a ball, flagOut records that it left.
				if (e_x < 0 || e_x > this.panelWidth || e_y < 0
						|| e_y > this.panelHeight)
				{
					// 移出自控件范围
					if (this.numCur != this.numPre)
					{
						this.numPre = this.numCur;
						if (this.flagShow)
						{
							this.flagShow = false;
							this.flagOut = true;
						}
					}
				} else if (this.numCur < 1 || this.numCur > this.childAcount)
				{
					// 移出按钮区域
					if (this.numCur != this.numPre)
					{
						this.numPre = this.numCur;
						if (this.flagShow)
						{
							this.flagShow = false;
							this.flagOut = true;
						}
					}
				} else if (this.numCur != this.numPre)
				{
					this.numPre = this.numCur;
					if (this.flagOut)
					{// 本身自己是移出自控件范围的
						this.flagShow = true;
						this.flagOut = false;
					} else if (this.flagShow)
					{
					}
				}
				break;
			// 离开
			case MotionEvent.ACTION_UP:
				if (this.flagShow)
				{
					this.flagShow = false;
				}
				// A lift outside the panel bounds toggles nothing.
				if (e_x >= 0 && e_x <= this.panelWidth && e_y >= 0
						&& e_y <= this.panelHeight)
				{
					
					// numPre is the cell from the press or the last move. A gap cell ends the
					// gesture without a toggle.
					if (this.numPre < 1 || this.numPre > this.childAcount)
					{
					// 离开地点还是控件，但离开按钮区域
					} else
					{
						// 离开地点在控件，且在按钮区域
						View childButton = this.getChildAt(this.numPre - 1);
						// getChildAt counts laid-out children, so cell numbers match ball
						// positions only while the first ball is the first child.
						if (childButton != null)
						{
							TextView btnBall = (TextView) childButton.findViewById(R.id.btnBall);
							// A non-null slot means the ball is selected, so this branch restores
							// the unselected look and clears the slot. The else branch applies the
							// selected look and stores the ball text.
							if (this.flagChildBack[this.numPre - 1] != null)
							{
								if(ballColor==0){
									if(isx115){
										LinearLayout yiloubg = (LinearLayout) childButton.findViewById(R.id.x115yiloubglayout);
										TextView btnBallyilou = (TextView) childButton.findViewById(R.id.tv2);
										btnBallyilou.setTextColor(getResources().getColor(R.color.betgpc_txtgray));
										btnBall.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_redball_unselx115));
										btnBall.setTextColor(getResources().getColor(R.color.betgpc_txtblack));
										yiloubg.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_yilou_unselx115));
									}else{
										btnBall.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_redball_unsel));
										btnBall.setTextColor(getResources().getColor(R.color.betgpc_txtblack));
									}
								}
								else if (ballColor == 1) // 蓝球
								{
									btnBall.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_redball_unsel));
									btnBall.setTextColor(getResources().getColor(R.color.betgpc_txtblack));
								}
								this.flagChildBack[this.numPre - 1] = null;
							}
							else
							{
								btnBall.setTextColor(getResources().getColor(R.color.betjc_white));
								
								if(ballColor==0){
									if(isx115){
										LinearLayout yiloubg = (LinearLayout) childButton.findViewById(R.id.x115yiloubglayout);
										TextView view = (TextView) childButton.findViewById(R.id.tv2);
										btnBall.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_redball_selx115));
										yiloubg.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_yilou_selx115));
									}else{
										btnBall.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_redball_sel));
									}
								}
								else if (ballColor == 1) // 蓝球 
								{
									btnBall.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_blueball_sel));
								}
								this.flagChildBack[this.numPre - 1] = btnBall.getText().toString();
							}
							// The observer is called after the slot changes, so getChoose or
							// getSelectedCount called from the callback already see the new state.
							// This needs the observer set by inits.
							this.panelObserver.ballPanelClick(CustomBallPanel.this,this.numPre - 1);
						}
					}
				}
				break;
		}
		return true;
	}
	/**
	 * 初始化操作
	 * 
	 * @param context         上下文
	 * @param btnAcount       按钮數量
	 * @param panelObserver   按钮点击响应
	 */
	public void inits(Context context, int btnAcount,int ballColor, BallPanelObserver panelObserver)
	{
		this.panelObserver = panelObserver;
		this.ballColor=ballColor;
		LayoutInflater.from(context);
		this.childAcount = btnAcount;
		// A fresh array records every ball as unselected; the child views keep whatever look they
		// currently have.
		this.flagChildBack = new String[btnAcount];
		for (int i = 0; i < btnAcount; i++)
		{
			this.flagChildBack[i] = null;
		}
	}
	/**
	 * Same as the four-argument form, but it also sets the isx115 style flag, which the other form
	 * leaves unchanged.
	 */
	public void inits(Context context, int btnAcount,int ballColor, BallPanelObserver panelObserver,boolean isx115s)
	{
		this.panelObserver = panelObserver;
		this.ballColor=ballColor;
		this.isx115=isx115s;
		LayoutInflater.from(context);
		this.childAcount = btnAcount;
		this.flagChildBack = new String[btnAcount];
		for (int i = 0; i < btnAcount; i++)
		{
			this.flagChildBack[i] = null;
		}
	}
	/**
	 * Joins the adapter items at selected positions, in position order, with split after each,
	 * then drops one trailing character. With split "," and balls 03 and 07 selected, the buffer
	 * "03,07," becomes "03,07". No selection gives an empty string.
	 */
	public String getSelectedBall(String split)
	{
		StringBuffer strBuf = new StringBuffer("");
		String strRet = "";
		for (int i = 0; i < this.childAcount; i++)
		{
			if (this.flagChildBack[i] != null)
				strBuf.append(this.getItemAtPosition(i).toString() + split);
		}
		if (strBuf.length() > 0)
		{
			strBuf.deleteCharAt(strBuf.length() - 1);
		}
		strRet = strBuf.toString();
		return strRet;
	}
	/**
	 * True when the ball at 0-based pos is selected. A pos outside the ball count throws. This is
	 * the same check as checkBallIsSel.
	 */
	public boolean getChoose(int pos)
	{
		return this.flagChildBack[pos]!=null;
	}
	public int getSelectedCount()
	{
		int nRet = 0;
		for (int i = 0; i < this.childAcount; i++)
		{
			if (this.flagChildBack[i] != null)
				nRet++;
		}
		return nRet;
	}
	/**
	 * Passing the stored non-null text to setBtnBall selects its unselected-style branch. A slot
	 * whose child view is null keeps its mark.
	 */
	public void clearSelects()
	{
		for (int i = 0; i < this.childAcount; i++)
		{
			View childButton = this.getChildAt(i);
			if (childButton != null)
			{
				if(isx115){
					TextView btnBall = (TextView) childButton.findViewById(R.id.btnBall);
					LinearLayout yiloubg = (LinearLayout) childButton.findViewById(R.id.x115yiloubglayout);
					TextView btnBallyilou = (TextView) childButton.findViewById(R.id.tv2);
					if (this.flagChildBack[i] != null)
					{
						this.setBtnBall(btnBall, this.flagChildBack[i],yiloubg,btnBallyilou);
						this.flagChildBack[i] = null;
					}
				}else{
					TextView btnBall = (TextView) childButton.findViewById(R.id.btnBall);
					if (this.flagChildBack[i] != null)
					{
						this.setBtnBall(btnBall, this.flagChildBack[i]);
						this.flagChildBack[i] = null;
					}
				}
			}
		}
	}
	//已选中则取消选中，否则设为选中样式
	public void setBtnBall(TextView tv,String color)
	{
		// The second argument is a selection slot value: non-null means the ball is currently
		// selected, so the unselected style is applied, and null applies the selected style. Blue
		// balls reuse the red unselected drawable.
		if(color!=null){
			if(ballColor==0){
				tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_redball_unsel));
				tv.setTextColor(getResources().getColor(R.color.betgpc_txtblack));
			}else if (ballColor == 1) // 蓝球
			{
				tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_redball_unsel));
				tv.setTextColor(getResources().getColor(R.color.betgpc_txtblack));
			}
		}else{
			tv.setTextColor(getResources().getColor(R.color.betjc_white));
			if(ballColor==0){
				tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_redball_sel));
			}else if (ballColor == 1) // 蓝球
			{
				tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_blueball_sel));
			}
		}
	}
	//11x5样式：已选中则取消选中，否则设为选中样式
	public void setBtnBall(TextView btnBall,String color,LinearLayout yiloubg,TextView yiloutv)
	{
		// Only ballColor 0 changes drawables here. For other colours, deselecting does nothing and
		// selecting only turns the text white.
		if(color!=null){
			if(ballColor==0){
				yiloutv.setTextColor(getResources().getColor(R.color.betgpc_txtgray));
				btnBall.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_redball_unselx115));
				btnBall.setTextColor(getResources().getColor(R.color.betgpc_txtblack));
				yiloubg.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_yilou_unselx115));
			}
		}else{
			btnBall.setTextColor(getResources().getColor(R.color.betjc_white));
			if(ballColor==0){
				btnBall.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_redball_selx115));
				yiloubg.setBackgroundDrawable(getResources().getDrawable(R.drawable.betgpc_n_yilou_selx115));
			}
		}
	}
	//设置选中
	public void setBallBySelects(String[] sels)
	{
		// Each trimmed entry of sels is compared with the trimmed text of every child, so
		// duplicates just repeat the work. Matching balls are selected; all others keep their
		// state, and the observer is not notified.
		for(int j=0;j<sels.length;j ++)
		{
			for (int i = 0; i < this.childAcount; i++)
			{
				View childButton = this.getChildAt(i);
				if (childButton != null)
				{
					if(isx115){
						TextView btnBall = (TextView) childButton.findViewById(R.id.btnBall);
						String strBallTxt=btnBall.getText().toString();
						LinearLayout yiloubg = (LinearLayout) childButton.findViewById(R.id.x115yiloubglayout);
						TextView btnBallyilou = (TextView) childButton.findViewById(R.id.tv2);
						if (strBallTxt.trim().equals(sels[j].trim()))
						{
							this.setBtnBall(btnBall, null,yiloubg,btnBallyilou);
							this.flagChildBack[i] = btnBall.getText().toString();
						}
					}else{
						TextView btnBall = (TextView) childButton.findViewById(R.id.btnBall);
						String strBallTxt=btnBall.getText().toString();
						if (strBallTxt.trim().equals(sels[j].trim()))
						{
							this.setBtnBall(btnBall, null);
							this.flagChildBack[i] = btnBall.getText().toString();
						}
					}
				}
			}
		}
	}
	
	/**
	 * 设置各球的遗漏期数
	 * 
	 * **/
	public void setyilou(String[] anums)
	{
		// Entry i goes to the child at index i. Entries past the child count are skipped because
		// getChildAt returns null there, and a null array does nothing.
		if(anums!=null)
		{
			for (int i = 0; i < anums.length; i++)
			{
				View childButton = this.getChildAt(i);
				if (childButton != null)
				{
					TextView btnBall = (TextView) childButton.findViewById(R.id.tv2);
					btnBall.setText("漏" + anums[i] + "期");
				}
			}
		}
	}
	// 删除某下标的球
	public void cancelBall(int nindex)
	{
		
			// Deselects one ball without notifying the observer. A ball that is not selected, or a
			// missing child view, is left alone.
			View childButton = this.getChildAt(nindex);
			if (childButton != null)
			{
				if(isx115){
					TextView btnBall = (TextView) childButton.findViewById(R.id.btnBall);
					LinearLayout yiloubg = (LinearLayout) childButton.findViewById(R.id.x115yiloubglayout);
					TextView btnBallyilou = (TextView) childButton.findViewById(R.id.tv2);
					if (this.flagChildBack[nindex] != null)
					{
						this.setBtnBall(btnBall, this.flagChildBack[nindex],yiloubg,btnBallyilou);
						this.flagChildBack[nindex] = null;
					}
				}else{
					TextView btnBall = (TextView) childButton.findViewById(R.id.btnBall);
					
					if (this.flagChildBack[nindex] != null)
					{
						this.setBtnBall(btnBall, this.flagChildBack[nindex]);
						this.flagChildBack[nindex] = null;
					}
				}
			}
	}
	public boolean checkBallIsSel(int nindex)
	{
		return this.flagChildBack[nindex]!=null;
	}
}
