/*
 * Backs a grid of checkboxes for a league filter popup, keeping each row's checked state in its
 * GuessLeagueBean rather than in the view. getView binds the name and state, and a listener writes
 * user taps back into the bean. The bulk select methods change every bean and then call
 * notifyDataSetChanged so the visible boxes redraw. The getters collect the names or codes of the
 * checked beans. getCount reads the list directly, so setList must run before the grid asks for a
 * count.
 */
package com.cysabex.widget.guesslive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cysabex.widget.guesslive.bean.GuessLeagueBean;
import com.cysabex.widget.scorelive.R;

import java.util.ArrayList;

public class GuessSearchGridViewAdapter extends BaseAdapter {

    private Context                 context;
    private ArrayList<GuessLeagueBean> list;

    /**
     * Does not refresh the grid; callers notify after swapping lists.
     */
    public void setList(ArrayList<GuessLeagueBean> list) {
        this.list = list;
    }

    public ArrayList<GuessLeagueBean> getList() {
        return list;
    }

    public GuessSearchGridViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.score_live_filter_pop_item, null);
        }
        CheckBox cb = convertView.findViewById(R.id.grid_item_checkbox);
        cb.setText(list.get(position).getMatchName());
        // A recycled view still carries the listener of its previous position
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(list.get(position).isChecked());
        final int pos = position;
        // This listener is the only path from a tap back to the model, so the state survives
        // scrolling and recycling.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(pos).setChecked(isChecked);
            }
        });
        return convertView;
    }

    /**
     * 全选
     */
    public void chooseAll() {
        // A null list is skipped, and nothing is redrawn.
        if (list != null) {
            for (GuessLeagueBean f : list) {
                f.setChecked(true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 全不选
     */
    public void chooseNone() {
        // A null list ends in the empty catch, so the call does nothing.
        try {
            for (GuessLeagueBean f : list) {
                f.setChecked(false);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * 反选
     */
    public void chooseVersa() {
        try {
            for (GuessLeagueBean f : list) {
                // Inverts each bean separately: checked A and unchecked B become unchecked A and
                // checked B.
                f.setChecked(!f.isChecked());
            }
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * 返回被选的赛事名称
     */
    public ArrayList<String> getChooses() {
        // Follows list order, and is empty when nothing is checked or the list is null.
        ArrayList<String> ret = new ArrayList<>();
        try {
            for (GuessLeagueBean f : list) {
                if (f.isChecked()) {
                    ret.add(f.getMatchName());
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 返回被选的赛事ID
     */
    public ArrayList<String> getChoosesid() {
        // Matches getChooses, but collects match codes instead of names.
        ArrayList<String> ret = new ArrayList<>();
        try {
            for (GuessLeagueBean f : list) {
                if (f.isChecked()) {
                    ret.add(f.getMatchCode());
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }
}
