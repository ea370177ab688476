/*
 * Lists season strings in a popup and tracks which one is selected. The caller supplies the list
 * and the starting index; the row at that index is drawn bold. Clicking a row sets the previously
 * bold TextView back to normal, bolds the clicked one and stores its position. The caller reads
 * that position back through getSelectSeasonIndex.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.velteren.common.util.StringTool;

import java.util.List;

public class DatabankDetailSeasonAdapter extends BaseAdapter
{
    public DatabankDetailSeasonAdapter(Context praContext)
    {
        superContext = praContext;
    }

    public void setSeasonList(List<String> seasonList)
    {
        dataList = seasonList;
    }

    public void setSelectSeasonIndex(int selecSeasonIndex)
    {
        selecItemIndex = selecSeasonIndex;
    }

    /**
     * 获取列表的数目
     *
     * @return The number of rows in the dataset
     */
    @Override
    public int getCount()
    {
        // A list that was never set shows as zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * 获得指定位置的item，就是用于显示的item
     *
     * @param position Position of the item whose data we want within the adapter's
     * data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position)
    {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        TextView tvItem = null;
        if(convertView == null)
        {
            // Inflated with no parent, so the root layout_* attributes of the item layout are not
            // applied.
            convertView = LayoutInflater.from(superContext).inflate(R.layout.matchcenter_databank_popwindow_season_listitem,
                null);
            tvItem = (TextView)convertView.findViewById(R.id.tvPopupSeasonItem);

            convertView.setTag(tvItem);
        }
        else
        {
            tvItem = (TextView)convertView.getTag();
        }
        // When StringTool.isNull flags the entry, empty text is used, so the row shows only the
        // fixed suffix.
        String session = StringTool.isNull(dataList.get(position)) ? "" : dataList.get(position);
        tvItem.setText(session + " \u8d5b\u5b63");

        if(position == selecItemIndex)
        {
            tvItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Remembers the bold row so the next click can set it back to normal.
            clickedTextView = tvItem;
        }
        else
        {
            // Recycled rows must be reset, or a view last used for the selected row would stay
            // bold.
            tvItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // the selected item may not have been shown yet
                if(clickedTextView != null)
                {
                    clickedTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                clickedTextView = (TextView)v.findViewById(R.id.tvPopupSeasonItem);

                clickedTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // position is final and captured, so each row's listener records its own index.
                selecItemIndex = position;
            }
        });


        return convertView;
    }

    public int getSelectSeasonIndex()
    {
        return selecItemIndex;
    }

    private Context superContext;
    private List<String> dataList;
    /**
     * Defaults to 0, so the first season counts as selected until setSelectSeasonIndex or a click
     * changes it.
     */
    private int selecItemIndex;

    private TextView clickedTextView;
}
