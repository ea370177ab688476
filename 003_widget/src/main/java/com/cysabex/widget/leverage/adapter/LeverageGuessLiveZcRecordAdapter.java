/*
 * Lists the user's bet records, one row per record, showing pending or paid-out status, bet time,
 * subject, chosen option, stake and result. getView reuses rows through a ViewHolder tag and fills
 * them in setText. A tap on a row's "next" area opens the record detail screen with the record's
 * id. notifyDataChanged swaps in a whole new list. The stored Context must be an Activity, because
 * the click handler casts it to one.
 */
package com.cysabex.widget.leverage.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.leverage.bean.LeverageGuessRecordTerm;
import com.cysabex.widget.leverage.ui.LeverageGuessLiveZcRecordDetailUI;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.List;

public class LeverageGuessLiveZcRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty initial list is replaced by the constructor argument, so passing null makes
     * getCount throw NullPointerException.
     */
    private List<LeverageGuessRecordTerm> mList = new ArrayList<LeverageGuessRecordTerm>();
    /**
     * Prefix placed before both status texts in setText.
     */
    private String lgStr = "杠杆竞猜 -- ";

    public LeverageGuessLiveZcRecordAdapter(Context context, List<LeverageGuessRecordTerm> mList) {
        this.context = context;
        this.mList = mList;
    }

    // 刷新数据
    public void notifyDataChanged(List<LeverageGuessRecordTerm> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against parent without attaching it, so the item's layout params are built
            // for the list's own layout type.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.leverage_guess_live_record_fragment_list_item, parent, false);
            holder.tvLeverageRecordVerticalLine = (TextView) convertView
                    .findViewById(R.id.tv_leverage_record_vertical_line);
            holder.tvLeverageRecordIsSend = (TextView) convertView
                    .findViewById(R.id.tv_leverage_record_isSend);
            holder.tvLeverageRecordTime = (TextView) convertView.findViewById(R.id.tv_leverage_record_time);
            holder.tvLeverageRecordSubject = (TextView) convertView.findViewById(R.id.tv_leverage_record_subject);
            holder.tvLeverageRecordAnswer = (TextView) convertView.findViewById(R.id.tv_leverage_record_my_answer);
            holder.tvLeverageRecordGuess = (TextView) convertView.findViewById(R.id.tv_leverage_record_my_guess);
            holder.tvLeverageRecordProfitAndLoss = (TextView) convertView
                    .findViewById(R.id.tv_leverage_record_profitAndLoss);
            holder.linearLeverageRecordNext = (LinearLayout) convertView
                    .findViewById(R.id.linear_leverage_record_next);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setText(holder, mList.get(position));
        // A new listener is set on each bind. It captures position and reads mList only when
        // tapped, so after notifyDataChanged a tap resolves against the new list at that position.
        holder.linearLeverageRecordNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the record id as a string under the key leverageOptionId; for id 57 that
                // is "57".
                ActivityTool.forwardTarget((Activity) context, LeverageGuessLiveZcRecordDetailUI.class, new String[][]{{"leverageOptionId", ((mList.get(position).id) + "")}});
            }
        });
        return convertView;
    }

    /**
     * One instance per inflated row, stored as the row's tag, so findViewById runs only when a row
     * is first created.
     */
    private class ViewHolder {
        TextView tvLeverageRecordVerticalLine;
        TextView tvLeverageRecordIsSend;
        TextView tvLeverageRecordTime;
        TextView tvLeverageRecordSubject;
        TextView tvLeverageRecordAnswer;
        TextView tvLeverageRecordGuess;
        TextView tvLeverageRecordProfitAndLoss;
        LinearLayout linearLeverageRecordNext;
    }

    @SuppressLint("NewApi")
    private void setText(ViewHolder holder, LeverageGuessRecordTerm mBean) {
        // An isRight of 0 is the pending state, and any other value counts as paid out. Both
        // branches use the same blue line and text colour, so only the status text differs.
        if (mBean.isRight == 0) {
            holder.tvLeverageRecordVerticalLine.setBackgroundResource(R.color.guess_live_quiz_blue);
            holder.tvLeverageRecordIsSend.setTextColor(context.getResources().getColor(
                    R.color.guess_live_quiz_blue));
            holder.tvLeverageRecordIsSend.setText(lgStr +"待开奖");
        } else {
            holder.tvLeverageRecordVerticalLine.setBackgroundResource(R.color.guess_live_quiz_blue);
            holder.tvLeverageRecordIsSend.setTextColor(context.getResources().getColor(
                    R.color.guess_live_quiz_blue));
            holder.tvLeverageRecordIsSend.setText(lgStr +"已派奖");
        }
        holder.tvLeverageRecordTime.setText(StringTool.getNotNullStr(mBean.userBetTime));
        holder.tvLeverageRecordSubject.setText(StringTool.getNotNullStr(mBean.subjectName));
        holder.tvLeverageRecordAnswer.setText(StringTool.getNotNullStr(mBean.optName));
        // The stake number is turned into text by string concatenation.
        holder.tvLeverageRecordGuess.setText(mBean.partakeCurrency + "");
        // A pending draw shows "--" in dark grey. Otherwise
        // winnings over 0 show red, and 0 or less shows green.
        if (mBean.isRight == 0) {
            holder.tvLeverageRecordProfitAndLoss.setText("--");
            holder.tvLeverageRecordProfitAndLoss.setTextColor(context.getResources().getColor(
                    R.color.guess_live_quiz_dark));
        } else {
            // For example, a winningCurrency of 150 prints as "150" in red, while -20 or 0 prints
            // in green.
            holder.tvLeverageRecordProfitAndLoss.setText(mBean.winningCurrency + "");
            if (mBean.winningCurrency > 0) {
                holder.tvLeverageRecordProfitAndLoss.setTextColor(context.getResources().getColor(
                        R.color.leverage_live_red));
            } else {
                holder.tvLeverageRecordProfitAndLoss.setTextColor(context.getResources().getColor(
                        R.color.leverage_live_green));
            }
        }
    }
}
