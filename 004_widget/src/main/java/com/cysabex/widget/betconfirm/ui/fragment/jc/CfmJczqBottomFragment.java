/*
 * Football version of CfmJjcBottomFragment: it passes paramBean and betList to the parent and adds
 * no behavior after calling super.showJjcInfo.
 */
package com.cysabex.widget.betconfirm.ui.fragment.jc;

import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.common.domain.ParamBean;

import java.util.ArrayList;

/**竞彩足球底部*/
public class CfmJczqBottomFragment extends CfmJjcBottomFragment{

	public CfmJczqBottomFragment(ParamBean paramBean,ArrayList<JcBetItemBean> betList) {
		super(paramBean,betList);
	}
	
	@Override
	public void showJjcInfo() {
		super.showJjcInfo();
		
		if(paramBean == null){
		}
	}
	
	
	


	
}
