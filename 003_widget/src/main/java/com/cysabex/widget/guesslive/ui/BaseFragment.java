package com.cysabex.widget.guesslive.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.velteren.common.util.net.NetConnect;

/**
 * Creates a NetConnect on attach and releases it with the view, cancelling every pending request.
 */
public abstract class BaseFragment extends Fragment{
	public NetConnect netConnect;//网络连接管理器
	public Context context;
    public ProgressDialog progressDialog;
	protected Activity activity;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.netConnect = new NetConnect();
		this.activity = activity;
	}
	
	/**
	 * 初始化方法
	 */
	public void initBase() {
		
	}

	@Override
	public void onDestroyView() {
		this.releaseBase();
		// the fragment stays attached, so a rebuilt view needs these again
		this.netConnect = new NetConnect();
		this.activity = getActivity();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// releaseBase nulls the connector, so a fragment released that way gets a fresh one
		// here.
		if (this.netConnect == null)
			this.netConnect = new NetConnect();
	}
	
	/**
	 * 释放基本资源
	 */
	public void releaseBase(){
		//取消所有网络连接
		if(this.netConnect != null){
			this.netConnect.cancelAllConnect();
			this.netConnect = null;
		}
		this.activity = null;
	}
}
