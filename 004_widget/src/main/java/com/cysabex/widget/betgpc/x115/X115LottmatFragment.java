package com.cysabex.widget.betgpc.x115;

import com.cysabex.widget.betgpc.base.BaseLottmatFragment;
import com.cysabex.widget.betgpc.control.BallAdapter;
import com.cysabex.widget.betgpc.control.BallPanelObserver;
import com.cysabex.widget.betgpc.control.CustomBallPanel;

import java.util.Vector;

/**
 * Base of the 11选5 pick tabs: up to three ball panels of the numbers 01 to 11, each with its
 * adapter, its missed counts and the balls picked in it.
 */
public abstract class X115LottmatFragment extends BaseLottmatFragment implements BallPanelObserver {
	protected String[] numPanel1 = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11" };
	protected String[] numPanel2 = numPanel1;
	protected String[] numPanel3 = numPanel1;
	protected String[] louNum1 = { "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0" };
	protected String[] louNum2 = louNum1;
	protected String[] louNum3 = louNum1;

	protected CustomBallPanel ballPanel1, ballPanel2, ballPanel3;
	protected BallAdapter ballAdapter1, ballAdapter2, ballAdapter3;
	/** the picked balls of each panel */
	protected Vector<String> dataList1, dataList2, dataList3;
	protected String[] balls1, balls2, balls3;

	/** Sets the play type and term of the bet that the tab hands on to the confirm screen. */
	@Override
	public void toBetDetail() {
		centerUI.paramBean.playType = gpcBetInfoBean.playType;
		centerUI.paramBean.term = centerUI.termControlTool.term;
	}
}
