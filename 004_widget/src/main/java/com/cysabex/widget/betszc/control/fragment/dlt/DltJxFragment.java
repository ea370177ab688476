/*
 * Random single-bet Dlt screen built on BaseJxFragment. Each random zhu comes from
 * DltBzBetContent.getRandomOneZhu, the same source DltBzFragment.onShake uses, while getSzc, the
 * play-type code and the name identify Dlt.
 */
package com.cysabex.widget.betszc.control.fragment.dlt;

import com.cysabex.widget.betszc.control.fragment.BaseJxFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.dlt.Dlt;
import com.cysabex.widget.betszc.module.dlt.DltBzBetContent;

/**
 * 大乐透 单式投注(机选)fragment
 */
public class DltJxFragment extends BaseJxFragment
{

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseJxFragment#getRandomOneZhu()
	 */
	@Override
	protected BaseSzcBetContent getRandomOneZhu()
	{
		return DltBzBetContent.getRandomOneZhu();
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#getSzc()
	 */
	@Override
	public BaseSzc getSzc()
	{
		// Returns a new Dlt on each call, like BaseDltFragment, which this class does not extend.
		return new Dlt(getActivity());
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#getPlayType()
	 */
	@Override
	public String getPlayType()
	{
		// Play-type code for random single bets, distinct from 114 and 115 in the other Dlt
		// fragments.
		return "111";
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#getPlayTypeName()
	 */
	@Override
	public String getPlayTypeName()
	{
		return "单式投注(机选)";
	}

}
