/*
 * Supplies the cells of a popup grid that lists round labels as strings and highlights the cell at
 * prevSelection. A null entry hides its button, and a numeric entry gets a suffix appended when
 * mGameType is 2. Tapping a cell passes its position and mPopWinId to the presenter, which handles
 * the selection. Callers change the data or the selection through the setters and then refresh the
 * grid.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;
import com.velteren.common.util.StringTool;

import java.util.List;

public class DatabankMatchRoundGridAdapter extends BaseAdapter {

    private Context superContext;

    /**
     * Position of the highlighted cell. It is compared with each position in getView.
     */
    private int prevSelection;

    private List<String> dataList;

    private DatabankMatchFragBasePresenter mDatabankFragBasePresenter;

    private int mGameType;

    /**
     * Passed back with every click, so the presenter can tell which popup the tap came from.
     */
    private int mPopWinId;

    public DatabankMatchRoundGridAdapter(Context praContext, List<String> praList, DatabankMatchFragBasePresenter praPresenter, int gameType, int popWinId) {
        superContext = praContext;
        dataList = praList;
        mDatabankFragBasePresenter = praPresenter;
        mGameType = gameType;
        mPopWinId = popWinId;
    }

    /**
     * Replaces the reference only, so the grid shows the new list after the caller notifies a
     * change.
     */
    public void setDataList(List<String> praList) {
        dataList = praList;
    }

    /**
     * Only restyles cells when they are rebuilt, so callers must refresh the grid after setting
     * it.
     */
    public void setPrevSelection(int praPrevSelection) {
        prevSelection = praPrevSelection;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills a cell's text and visibility, chooses the selected or normal background and text
     * color, and wires the click to the presenter.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(superContext).inflate(
                    R.layout.matchcenter_databank_popwindow_rotation_griditems, null);
            holder.tvRound = (TextView) convertView.findViewById(R.id.tvPopupGriditemRotates);
            holder.btnRound = convertView.findViewById(R.id.btnPopupGriditemRotates);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final int pos = position;
        final String roundInfo = dataList.get(position);
        // A null entry hides the button but keeps the cell in the grid, so the positions of the
        // other entries stay the same.
        if (roundInfo == null) {
            holder.btnRound.setVisibility(View.GONE);
        } else {
            holder.btnRound.setVisibility(View.VISIBLE);
            // The suffix is added only when the label is numeric and mGameType is 2. Otherwise the
            // string is shown as it is.
            if (StringTool.isNumeric(roundInfo)&&mGameType == 2) {
                holder.tvRound.setText(dataList.get(position) + "月");
            } else {
                holder.tvRound.setText(dataList.get(position));
            }

        }

        // Both branches set the background and color, so a recycled cell never keeps the selected
        // style of its old position.
        if (position == prevSelection) {
            holder.btnRound.setBackgroundResource(R.drawable.matchcenter_databank_stroke_btn_sel_popwindow);
            holder.tvRound.setTextColor(superContext.getResources().getColor(R.color.popSelText));
        } else {
            holder.btnRound.setBackgroundResource(R.drawable.matchcenter_databank_stroke_btn_norm_popwindow);
            holder.tvRound.setTextColor(superContext.getResources().getColor(R.color.fragTeamNameText));
        }

        // A new listener replaces the old one on each bind, so a recycled cell reports its current
        // position.
        holder.btnRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatabankFragBasePresenter.onPopRoundSecSubClicked(pos, mPopWinId);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tvRound;
        private View btnRound;
    }

}
