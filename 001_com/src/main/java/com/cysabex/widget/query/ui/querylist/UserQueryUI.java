/*
 * Hosts four query-list fragments from the layout and lets the user switch between them and choose
 * a time range. Tapping the title centre opens a popup of query kinds. Picking one retitles the
 * bar, records selQuery and shows that fragment, querying it only if it has not loaded yet.
 * Tapping the right-hand title view opens a dialog of ranges. Picking one records selTime, clears
 * every fragment and re-queries only the visible one; the others are flagged to reload when next
 * shown. getSelInterval returns the value paired with the chosen range.
 */
package com.cysabex.widget.query.ui.querylist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.dialog.CommonPopControl;
import com.cysabex.widget.query.control.title.TitleBean;
import com.cysabex.widget.query.control.title.TitleControl;
import com.cysabex.widget.query.ui.querylist.base.BaseQueryFragment;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.UiTool;

/**
 * 用户查询界面
 *
 */
public class UserQueryUI extends BaseUI implements View.OnClickListener {
    /**
     * timeNames and intervals are parallel arrays: index selTime picks both the label shown in
     * tvInterval and the value getSelInterval returns, so they must keep the same length and
     * order.
     */
    public String[] timeNames = new String[]{"今天", "一周", "一个月", "三个月"};
    public String[] intervals = new String[]{"1", "7", "30", "90"};
    /**
     * Index i of these labels matches fragments[i], so the id the popup returns also serves as the
     * fragment index.
     */
    public String[] queryNames = new String[]{"全部查询", "代购查询", "合买查询", "追号查询"};
    /**
     * Starts at index 3, so getSelInterval returns "90" until the user picks another range.
     */
    public int selTime = 3;
    public int selQuery = 0;
    /**
     * Set while the query-kind popup is open so a second tap cannot open another; the popup's
     * dismiss listener clears it.
     */
    public boolean isClick = false;
    public TextView tvInterval;
    public TitleControl titleQuery;
    public FragmentManager fm;
    public FragmentTransaction ft;
    public LayoutInflater layoutInflater;
    /**
     * Filled in initViews from four layout fragments; every loop here walks all four slots, so
     * each must be set before showSelFragment runs.
     */
    public BaseQueryFragment[] fragments = new BaseQueryFragment[4];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.query_page);
        fm = getSupportFragmentManager();
        initViews();
    }

    /**
     * @param isQuery 查询或刷新
     */
    public void showSelFragment(boolean isQuery) {
        // A new transaction is needed each call because a committed one cannot be reused; hiding
        // all four and then showing one leaves exactly one visible.
        ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.hide(fragments[i]);
        }
        ft.show(fragments[selQuery]).commit();
        // isInit stays true until the fragment's first successful response, so a tab that already
        // holds data is shown as it is; passing false, as initViews does, never queries.
        if (isQuery && fragments[selQuery].isInit) {
            fragments[selQuery].queryData();
        }
    }

    /**
     * Flags and empties every fragment except the selected one, so after a range change those tabs
     * query again when showSelFragment(true) next shows them.
     */
    public void setIsInitTrue() {
        for (int i = 0; i < fragments.length; i++) {
            if (selQuery != i) {
                fragments[i].isInit = true;
                fragments[i].clearAllData();
            }
        }
    }

    public void initViews() {
        titleQuery = (TitleControl) findViewById(R.id.titleAllQuery);
        View v = LayoutInflater.from(this).inflate(R.layout.query_list_right_title, null);
        tvInterval = (TextView) v.findViewById(R.id.tvInterval);
        TitleBean titleBean = new TitleBean(0, this, "全部查询", v, true);
        titleQuery.bindView(titleBean);
        UiTool.changeBG(titleQuery.ivJian, R.drawable.query_c_down_round, this);
        v.setOnClickListener(this);

        layoutInflater = LayoutInflater.from(this);
        fragments[0] = (BaseQueryFragment) fm.findFragmentById(R.id.fragment0);
        fragments[1] = (BaseQueryFragment) fm.findFragmentById(R.id.fragment1);
        fragments[2] = (BaseQueryFragment) fm.findFragmentById(R.id.fragment2);
        fragments[3] = (BaseQueryFragment) fm.findFragmentById(R.id.fragment3);
        // Only makes fragments[0] visible at startup; no query is started from here.
        showSelFragment(false);

        titleQuery.viewCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClick) {
                    isClick = true;
                    UiTool.changeBG(titleQuery.ivJian,
                            R.drawable.query_c_down_round_up, context);

                    final CommonPopControl control = new CommonPopControl(that);
                    //绑定布局
                    control.bindLayout(queryNames, 3, selQuery);
                    control.showAsDropDown(v);
                    control.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            isClick = false;
                            UiTool.changeBG(titleQuery.ivJian,
                                    R.drawable.query_c_down_round, context);
                        }
                    });
                    control.setOnItemClickLis(new CommonPopControl.OnItemClickLis() {
                        @Override
                        public void onItemClick(int id, String type) {
                            control.dismiss();
                            titleQuery.setTitleTxt(type);
                            // The popup id becomes the fragment index; showSelFragment(true) then
                            // queries it only if its isInit flag is still set.
                            selQuery = id;
                            showSelFragment(true);
                        }

                    });
                }
            }
        });
    }

    public String getSelInterval() {
        return intervals[selTime];
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(that);
        builder.setItems(timeNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                // selTime changes before the query, so getSelInterval already returns the new
                // value during it; for example, position 1 sets the label to timeNames[1] and
                // getSelInterval to "7".
                selTime = position;
                tvInterval.setText(timeNames[selTime]);
                setIsInitTrue();
                // setIsInitTrue skips the visible fragment, so it is cleared and queried here
                // directly, whatever its isInit flag.
                fragments[selQuery].clearAllData();
                fragments[selQuery].queryData();
            }
        });
        AlertDialog add = builder.create();
        add.show();
    }
}
