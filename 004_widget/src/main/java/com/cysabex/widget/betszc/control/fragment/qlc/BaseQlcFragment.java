/*
 * Fragments that extend this one share the lottery object: each getSzc call builds a new Qlc from
 * the hosting activity.
 */
package com.cysabex.widget.betszc.control.fragment.qlc;

import com.cysabex.widget.betszc.control.fragment.BaseSzcFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.qlc.Qlc;

public abstract class BaseQlcFragment extends  BaseSzcFragment {
	
	
	@Override
	public BaseSzc getSzc() {
		return new Qlc(getActivity());
	}
}
