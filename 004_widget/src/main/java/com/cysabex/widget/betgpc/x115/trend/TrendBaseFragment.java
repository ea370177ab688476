/*
 * Base for the trend fragments that live inside an X115TrendUI host activity. On attach it looks
 * up the host, builds one network handler and a NetConnect for the fragment. getData shows the
 * host's progress dialog and hands the host's current lottery, play type, date index and chart
 * type to the subclass's getTrendDate. Replies reach bindResult through the handler. A network
 * error or a null bean shows the host's retry bar instead, and clicking that bar calls getData
 * again.
 */
package com.cysabex.widget.betgpc.x115.trend;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.HashMap;

public abstract class TrendBaseFragment extends BaseFragment{
	public NetConnect netConnect;
	protected X115TrendUI trendUI;
	protected String[] dateDimen;
	protected LayoutInflater inflater;
	//彩种列表，走势类型列表
	protected HashMap<String, String> zstTypeList=new HashMap<String, String>();
	protected HashMap<String, String> lrTypeList=new HashMap<String, String>();
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		// trendUI must be set here, before onCreate runs, because the click listener and the
		// handler created on the next line both dereference it.
		trendUI=(X115TrendUI) ActivityTool.getDlActivity(activity, 1);
		netHandler=createNetHandler();
		netConnect=new NetConnect();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on onAttach having set trendUI, since the listener goes on the host's flushLinear
		// view.
		setOnClickListener();
	}
	private void setOnClickListener() 
	{
		trendUI.flushLinear.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				getData();
			}
		});
	}
	public Handler netHandler;
	private Handler createNetHandler()
	{
	// handleFirst hides the retry bar and the dialog; error and null-bean paths keep the
	// superclass behaviour and then show the retry bar.
	return new BaseNetHandler(trendUI) 
	{
		public void handleFirst() 
		{
			showFlushLinear(false);
			trendUI.controlNetDialog(false);
		}
		public void handleBean(int returnCode, BaseBean baseBean) {
			bindResult(returnCode, baseBean);
		}
		@Override
		public void handleNetError() {
			super.handleNetError();
			showFlushLinear(true);
		}
		@Override
		public void handleBeanNull() {
			super.handleBeanNull();
			showFlushLinear(true);
		}
	};
	}
	
	public void showFlushLinear(boolean isShow)
	{
		trendUI.flushLinear.setVisibility(isShow?View.VISIBLE:View.GONE);
	}
	public void getData() 
	{
		trendUI.controlNetDialog(true);
		getTrendDate(trendUI.lotteryId,trendUI.playType,trendUI.dateDimenIndex, trendUI.zstType,netHandler);
	}
	@Override
	public void onResume() 
	{
		super.onResume();
		// The connection object is recreated only when null, so a request made after resuming
		// always has a NetConnect to queue on.
		if(netConnect==null)
		{
			netConnect=new NetConnect();
		}
	}
	/**
	 * Implementations index their dateDimen array with dateDimenIndex, so the host's index must
	 * stay within the array the subclass sets.
	 */
	protected abstract void getTrendDate(String lotteryId, String playType,int dateDimenIndex, String zstType,Handler netHandler);
	protected abstract void bindResult(int returnCode, BaseBean baseBean);
}
