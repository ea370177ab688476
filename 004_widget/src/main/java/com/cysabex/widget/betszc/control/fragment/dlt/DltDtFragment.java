/*
 * Dlt dan/tuo bet screen with four panels: red dan and tuo over 1–35, and blue dan and tuo over
 * 1–12. All four write into one DltDtBetContent. Every tap reaches onNumberSelect, which picks a
 * handler by panel id. Each handler either refuses the tap with a toast and unticks the cell, or
 * adds the number and undoes the add if isOverMaxMoney reports the cap exceeded. A number cannot
 * be both dan and tuo in the same zone, red dan is capped at 4 and blue dan at 1, and shake is
 * turned off for this play type.
 */
package com.cysabex.widget.betszc.control.fragment.dlt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.dlt.DltDtBetContent;
import com.cysabex.widget.betszc.module.playtype.IDtPlayType;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;

/**
 * 大乐透 胆拖投注，分为红球胆码，红球拖码，蓝球胆码，蓝球拖码
 */
public class DltDtFragment extends BaseDltFragment implements IDtPlayType
{
	/**
	 * 红色球胆码号码选择池
	 */
	private NumberSelectionPanel mNspRedDan;
	/**
	 * 红色球拖码号码选择池
	 */
	private NumberSelectionPanel mNspRedTuo;
	/**
	 * 蓝色球胆码号码选择池
	 */
	private NumberSelectionPanel mNspBlueDan;
	/**
	 * 蓝色球拖码号码选择池
	 */
	private NumberSelectionPanel mNspBlueTuo;
	/**
	 * 投注内容
	 */
	private DltDtBetContent mBetContent = new DltDtBetContent();

	/**
	 * 初始化投注号码选择工具
	 */
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View myView = inflater.inflate(R.layout.betszc_dlt_dt_fragment, null);
		initNumberSelectPanel(myView);
		return myView;
	}

	/**
	 * 初始化每个选号区域的选号panel
	 * @param contentView
	 */
	private void initNumberSelectPanel(View contentView)
	{
		mNspRedDan = (NumberSelectionPanel) contentView.findViewById(R.id.nsp_red_dan);
		mNspRedTuo = (NumberSelectionPanel) contentView.findViewById(R.id.nsp_red_tuo);
		mNspBlueDan = (NumberSelectionPanel) contentView.findViewById(R.id.nsp_blue_dan);
		mNspBlueTuo = (NumberSelectionPanel) contentView.findViewById(R.id.nsp_blue_tuo);

		// Same ranges as DltBzFragment: red 1–35, blue 1–12.
		initBallPanel(mNspRedDan, 1, 35);
		initBallPanel(mNspRedTuo, 1, 35);
		initBallPanel(mNspBlueDan, 1, 12);
		initBallPanel(mNspBlueTuo, 1, 12);

		// Only the blue panels get the blue popup and ball backgrounds.
		mNspBlueDan.setPopupBgResId(R.drawable.betszc_n_zoomin_blue);
		mNspBlueDan.setSelectItemBackground(R.drawable.betszc_ball_bg, R.drawable.betszc_ball_bg_blue);
		mNspBlueTuo.setPopupBgResId(R.drawable.betszc_n_zoomin_blue);
		mNspBlueTuo.setSelectItemBackground(R.drawable.betszc_ball_bg, R.drawable.betszc_ball_bg_blue);

		// One listener serves all four panels, and onNumberSelect tells them apart by view id.
		mNspRedDan.setOnNumberSelectListener(this);
		mNspRedTuo.setOnNumberSelectListener(this);
		mNspBlueDan.setOnNumberSelectListener(this);
		mNspBlueTuo.setOnNumberSelectListener(this);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#getSzcBetContent()
	 */
	@Override
	public BaseSzcBetContent getSzcBetContent()
	{
		return mBetContent;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#getPlayType()
	 */
	@Override
	public String getPlayType()
	{
		// Fixed play-type code. The manual screen returns 115 and the random screen 111.
		return "114";
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#clearBetContent()
	 */
	@Override
	public void clearBetContent()
	{
		mNspRedDan.clearAllSelNumber();
		mNspRedTuo.clearAllSelNumber();
		mNspBlueDan.clearAllSelNumber();
		mNspBlueTuo.clearAllSelNumber();
		mBetContent.clearBetContent();
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#isNeedToUseShake()
	 */
	@Override
	public boolean isNeedToUseShake()
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 号码选择监听
	 * @see com.cysabex.widget.betszc.view.NumberSelectionPanel.OnNumberSelectListener#onNumberSelect(android.view.View, java.lang.String, boolean)
	 */
	@Override
	public void onNumberSelect(View v, String number, boolean isSel)
	{
		// An id that matches none of the four panels only reaches the base call.
		int id = v.getId();
		if (id == R.id.nsp_red_dan)
		{
			onRedDanSel(v, number, isSel);
		}
		else if (id == R.id.nsp_red_tuo)
		{
			onRedTuoSel(v, number, isSel);
		}
		else if (id == R.id.nsp_blue_dan)
		{
			onBlueDanSel(v, number, isSel);
		}
		else if (id == R.id.nsp_blue_tuo)
		{
			onBlueTuoSel(v, number, isSel);
		}
		super.onNumberSelect(v, number, isSel);
	}

	/**
	 * 红球胆码选择
	 * @param number
	 * @param isSel
	 */
	private void onRedDanSel(View v, String number, boolean isSel)
	{
		if (isSel)
		{
			// The count comes from the panel, not the bet content. Any count above four refuses
			// the tap, so at most four red dan remain.
			if (mNspRedDan.getAllSelNumber().size() > 4)
			{
				mNspRedDan.setNumberSelected(number, false);
				Toast.makeText(getActivity(), "前区胆码不能超过4个", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// A number already in red tuo is refused, so it never sits in both sets.
				// onRedTuoSel makes the mirror check against red dan.
				if (mBetContent.getRedBallTuo().contains(number))
				{
					mNspRedDan.setNumberSelected(number, false);
					Toast.makeText(getActivity(), "前区拖码已选中该号码", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// The number is added before the money check because isOverMaxMoney reads the
					// updated content. On overflow the add is undone and the cell is unticked.
					mBetContent.addRedBallDan(number);
					if (isOverMaxMoney())
					{
						showToastOverMax();
						mBetContent.removeRedBallDan(number);
						mNspRedDan.setNumberSelected(number, false);
					}
				}
			}
		}
		else
		{
			// A deselect only shrinks a set, so it is removed from the content without the cap or
			// cross-zone checks.
			mBetContent.removeRedBallDan(number);
		}
	}

	/**
	 * 红球拖码选择
	 * @param number
	 * @param isSel
	 */
	private void onRedTuoSel(View v, String number, boolean isSel)
	{
		if (isSel)
		{
			// Mirror of the dan check: a number already chosen as red dan cannot also be red tuo.
			if (mBetContent.getRedBallDan().contains(number))
			{
				mNspRedTuo.setNumberSelected(number, false);
				Toast.makeText(getActivity(), "前区胆码已选中该号码", Toast.LENGTH_SHORT).show();
			}
			else
			{
				mBetContent.addRedBallTuo(number);
				if (isOverMaxMoney())
				{
					showToastOverMax();
					mBetContent.removeRedBallTuo(number);
					mNspRedTuo.setNumberSelected(number, false);
				}
			}
		}
		else
		{
			mBetContent.removeRedBallTuo(number);
		}
	}

	/**
	 * 蓝球胆码选择
	 * @param number
	 * @param isSel
	 */
	private void onBlueDanSel(View v, String number, boolean isSel)
	{
		if (isSel)
		{
			// Any count above one refuses the tap, so blue dan holds a single number.
			if (mNspBlueDan.getAllSelNumber().size() > 1)
			{
				mNspBlueDan.setNumberSelected(number, false);
				Toast.makeText(getActivity(), "后区胆码只能选1个", Toast.LENGTH_SHORT).show();
			}
			else
			{
				if (mBetContent.getBlueBallTuo().contains(number))
				{
					mNspBlueDan.setNumberSelected(number, false);
					Toast.makeText(getActivity(), "后区拖码已选中该号码", Toast.LENGTH_SHORT).show();
				}
				else
				{
					mBetContent.addBlueBallDan(number);
					if (isOverMaxMoney())
					{
						showToastOverMax();
						mBetContent.removeBlueBallDan(number);
						mNspBlueDan.setNumberSelected(number, false);
					}
				}
			}
		}
		else
		{
			mBetContent.removeBlueBallDan(number);
		}
	}

	/**
	 * 蓝球拖码选择
	 * @param number
	 * @param isSel
	 */
	private void onBlueTuoSel(View v, String number, boolean isSel)
	{
		if (isSel)
		{
			// A number already chosen as blue dan cannot also be blue tuo; there is no count cap
			// on tuo.
			if (mBetContent.getBlueBallDan().contains(number))
			{
				mNspBlueTuo.setNumberSelected(number, false);
				Toast.makeText(getActivity(), "后区胆码已选中该号码", Toast.LENGTH_SHORT).show();
			}
			else
			{
				mBetContent.addBlueBallTuo(number);
				if (isOverMaxMoney())
				{
					showToastOverMax();
					mBetContent.removeBlueBallTuo(number);
					mNspBlueTuo.setNumberSelected(number, false);
				}
			}
		}
		else
		{
			mBetContent.removeBlueBallTuo(number);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.module.playtype.IDtPlayType#getPlayTypeName()
	 */
	@Override
	public String getPlayTypeName()
	{
		return "胆拖投注";
	}

	/*
	 * (non-Javadoc)
	 * @see com.cysabex.widget.betszc.control.fragment.BaseSzcFragment#updateByBetContent(com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent)
	 */
	@Override
	public void updateByBetContent(BaseSzcBetContent betContent)
	{
		// The cast throws for anything other than a DltDtBetContent. The four panels are then
		// resynced from the new dan and tuo sets.
		mBetContent = (DltDtBetContent) betContent;
		updateNSPanelByNumSet(mNspRedDan, mBetContent.getRedBallDan());
		updateNSPanelByNumSet(mNspRedTuo, mBetContent.getRedBallTuo());
		updateNSPanelByNumSet(mNspBlueDan, mBetContent.getBlueBallDan());
		updateNSPanelByNumSet(mNspBlueTuo, mBetContent.getBlueBallTuo());
	}
}
