/*
 * Dan-tuo picker with two panels of balls 01 to 30, one for dan and one for tuo, mirrored into a
 * QlcDtBetContent. onNumberSelect routes each tap by the panel's view id to onDanSel or onTuoSel
 * before the base class sees it. Those handlers cap dan at 6 and tuo at 20 and keep any ball out
 * of both lists at once. Shaking is turned off for this play.
 */
package com.cysabex.widget.betszc.control.fragment.qlc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.playtype.IDtPlayType;
import com.cysabex.widget.betszc.module.qlc.QlcDtBetContent;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;

public class QlcDtFragment extends BaseQlcFragment implements IDtPlayType {

	private NumberSelectionPanel mNspDan;
	private NumberSelectionPanel mNspTuo;

	/**
	 * Replaced by updateByBetContent. The cross-list checks read this object's lists, not the
	 * other panel.
	 */
	private QlcDtBetContent mBetContent = new QlcDtBetContent();

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myView = inflater.inflate(R.layout.betszc_qlc_dt_fragment, null);
		initNumberSelectPanel(myView);
		return myView;
	}

	private void initNumberSelectPanel(View contentView) {
		mNspDan = (NumberSelectionPanel) contentView.findViewById(R.id.nsp_dan);
		mNspTuo = (NumberSelectionPanel) contentView.findViewById(R.id.nsp_tuo);
		initBallPanel(mNspDan, 1, 30);
		initBallPanel(mNspTuo, 1, 30);
		mNspDan.setOnNumberSelectListener(this);
		mNspTuo.setOnNumberSelectListener(this);
	}

	@Override
	public BaseSzcBetContent getSzcBetContent() {
		return mBetContent;
	}

	@Override
	public String getPlayType() {
		return "127";
	}

	@Override
	public void clearBetContent() {
		mNspDan.clearAllSelNumber();
		mNspTuo.clearAllSelNumber();
		mBetContent.clearBetContent();
	}

	@Override
	public boolean isNeedToUseShake() {
		return false;
	}

	@Override
	public void onNumberSelect(View v, String number, boolean isSel) {
		int id = v.getId();
		if (id == R.id.nsp_dan) {
			onDanSel(v, number, isSel);
		} else if (id == R.id.nsp_tuo) {
			onTuoSel(v, number, isSel);
		}
		super.onNumberSelect(v, number, isSel);
	}

	private void onDanSel(View v, String number, boolean isSel) {
		if (isSel) {
			// The panel count already includes this tap, so a 7th dan is unselected again and
			// never added to the bet.
			if(mNspDan.getAllSelNumber().size() > 6){
				mNspDan.setNumberSelected(number, false);
				Toast.makeText(getActivity(), "胆码不能超过6个", Toast.LENGTH_SHORT).show();
			}else{
				// A ball already in tuo is refused here, and onTuoSel does the reverse, so a
				// number can sit in only one of the two lists.
				if(mBetContent.getTuo().contains(number)){
					mNspDan.setNumberSelected(number, false);
					Toast.makeText(getActivity(), "拖码已选中该号码", Toast.LENGTH_SHORT).show();
				}else{
					mBetContent.addDan(number);
				}
			}
		} else {
			mBetContent.removeDan(number);
		}
	}

	private void onTuoSel(View v, String number, boolean isSel) {
		if (isSel) {
			// Same pattern as onDanSel: a 21st tuo is rolled back on the panel and never added to
			// the bet.
			if(mNspTuo.getAllSelNumber().size() > 20){
				mNspTuo.setNumberSelected(number, false);
				Toast.makeText(getActivity(), "拖码不能超过20个", Toast.LENGTH_SHORT).show();
			}else{
				if(mBetContent.getDan().contains(number)){
					mNspTuo.setNumberSelected(number, false);
					Toast.makeText(getActivity(), "胆码已选中该号码", Toast.LENGTH_SHORT).show();
				}else{
					mBetContent.addTuo(number);
				}
			}
		} else {
			mBetContent.removeTuo(number);
		}
	}

	@Override
	public String getPlayTypeName() {
		return "胆拖投注";
	}

	@Override
	public void updateByBetContent(BaseSzcBetContent betContent) {
		// The argument must be a QlcDtBetContent or the cast throws. Both panels are then redrawn
		// from its two lists.
		mBetContent = (QlcDtBetContent) betContent;
		updateNSPanelByNumSet(mNspDan, mBetContent.getDan());
		updateNSPanelByNumSet(mNspTuo, mBetContent.getTuo());
	}
}
