/*
 * Provides the Ssq random-pick screen on top of BaseJxFragment. Each random bet comes from
 * SsqBzBetContent.getRandomOneZhu, and the text shown for a bet is coloured blue from just after
 * its first "|" to the end.
 */
package com.cysabex.widget.betszc.control.fragment.ssq;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.control.fragment.BaseJxFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.playtype.IJxPlayType;
import com.cysabex.widget.betszc.module.ssq.Ssq;
import com.cysabex.widget.betszc.module.ssq.SsqBzBetContent;

public class SsqJxFragment extends BaseJxFragment implements IJxPlayType {
    @Override
    public String getPlayType() {
        return "101";
    }

    @Override
    public String getPlayTypeName() {
        return "单式投注(机选)";
    }

    @Override
    public BaseSzc getSzc() {
        return new Ssq(getActivity());
    }

    @Override
    protected BaseSzcBetContent getRandomOneZhu() {
        // Reuses the same single-bet generator that SsqBzFragment uses for shake.
        return SsqBzBetContent.getRandomOneZhu();
    }

    @Override
    protected CharSequence getShowContent(BaseSzcBetContent betContent) {
        String content = betContent.parseToShowContent();
        SpannableString ss = new SpannableString(content);
        // If "|" sits at index 17, the span covers index 18 to the end. If there is no "|",
        // indexOf gives -1 and the span starts at 0, colouring the whole text.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.betszc_ssq_blue)),
                content.indexOf("|") + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
