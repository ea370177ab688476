/*
 * Random-pick Pl5 play: it gives BaseJxFragment a Pl5 lottery object, the play code "170" with its
 * single-bet name, and draws each random bet from Pl5BzBetContent.
 */
package com.cysabex.widget.betszc.control.fragment.pl5;

import com.cysabex.widget.betszc.control.fragment.BaseJxFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.pl5.Pl5;
import com.cysabex.widget.betszc.module.pl5.Pl5BzBetContent;

public class Pl5JxFragment extends BaseJxFragment {

	@Override
	public BaseSzc getSzc() {
		// 返回szc和地方彩种控制类是相关的,此处是使用排列5对象
		return new Pl5(getActivity());
	}

	@Override
	protected BaseSzcBetContent getRandomOneZhu() {
		// Every random bet comes from the same Pl5BzBetContent generator used by the shake pick in
		// the direct-pick fragment.
		return Pl5BzBetContent.getRandomOneZhu();
	}

	@Override
	public String getPlayType() {
		return "170";
	}
	
	@Override
	public String getPlayTypeName() {
		return "单式投注(机选)";
	}
}
