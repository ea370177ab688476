/*
 * Shared base for the Dlt bet fragments: getSzc returns a new Dlt built from the current activity
 * on every call.
 */
package com.cysabex.widget.betszc.control.fragment.dlt;

import com.cysabex.widget.betszc.control.fragment.BaseSzcFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.dlt.Dlt;

/**
 * 大乐透 基本fragment
 */
public abstract class BaseDltFragment extends BaseSzcFragment {

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#getSzc()
	 */
	@Override
	public BaseSzc getSzc()
	{
		return new Dlt(getActivity());
	}
}
