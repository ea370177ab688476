/*
 * Shows the databank index as an expandable list with a two-tab bar that switches the adapter
 * between a plain league list and a country list. The host pushes data in through loadDataHot,
 * loadContinData and loadCountryData. The adapter is created in onAttach, the views in onInitView,
 * and the adapter is attached to the list in onViewCreated, so the loaders that use the adapter
 * need onAttach to have run. Country row clicks come back from the adapter through
 * CountryItemClickHandler. It tracks which row is expanded and forwards the country sequence to
 * the host's handler. onClick, from DatabankUI, collapses the open row and resets all click
 * tracking.
 */
package com.cysabex.widget.matchcenter.fragment.databank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.fragment.databank.basic.DatabankBaseFragment;
import com.cysabex.widget.matchcenter.module.databank.DBCountryBean;
import com.cysabex.widget.matchcenter.module.databank.DBCountryLeagueBean;
import com.cysabex.widget.matchcenter.module.databank.DatabankIndexBean;
import com.cysabex.widget.matchcenter.ui.databank.DatabankUI;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankIndexExListAdapter;
import com.cysabex.widget.matchcenter.ui.databank.components.ExtendExpandableListView;
import com.velteren.common.util.newimage.ImageLoaderUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DatabankIndexFragment extends DatabankBaseFragment implements DatabankUI.OnClickBasFootListener {
    private View fragmentView;
    /**
     * 数据加载标识
     */
    private boolean isFirst, isLast, isLoaded;
    /**
     * 数据池
     */
    private List<DBCountryLeagueBean> plainLeagueList;
    private List<DBCountryBean> countryList;
    private List<RadioButton> radioList;

    // 可展开 ExpandableListView
    private ExtendExpandableListView extendExlv;
    private DatabankIndexExListAdapter extendListAdapter;

    /**
     * Chooses the game type given to the adapter on each load: 1 when true, 2 otherwise.
     */
    private boolean currentPageIsFootball = true;// 判断当前页面是否为 足球界面

    private View labelBar;
    private RadioGroup radioBar;
    private Activity parentActivity;

    private Handler forwardHandler;

    private Handler countryItemClickHandler;
    /**
     * preClicked is -1 when no country row is open; rowIndex is the group to collapse or expand;
     * countrySeq is the value last sent to forwardHandler.
     */
    private int preClicked, countrySeq, rowIndex;

    private ImageLoaderUtils imageLoaderUtils;

    /**
     * Leaves every field at its default, so the lists, the handlers and the image loader stay null
     * and preClicked is 0 rather than -1.
     */
    public DatabankIndexFragment() {

    }

    /**
     * Only this constructor sets up the lists, preClicked = -1 and the host's handler; fragIndex 0
     * marks the first page and 5 the last.
     */
    public DatabankIndexFragment(Activity praAct, Context praContext, int fragIndex, Handler praHandler, ImageLoaderUtils praUtils) {
        isFirst = (fragIndex == 0);
        isLast = (fragIndex == 5);
        isLoaded = false;
        preClicked = -1;
        parentActivity = praAct;
        radioList = new ArrayList<RadioButton>();
        plainLeagueList = new ArrayList<DBCountryLeagueBean>();
        countryList = new ArrayList<DBCountryBean>();
        forwardHandler = praHandler;
        imageLoaderUtils = praUtils;
    }

    /**
     * If the adapter doesn't exist yet, only the field is updated and the page is still marked
     * loaded.
     */
    public void loadDataHot(DatabankIndexBean praData) {
        plainLeagueList = praData.countryLeague;
        if (extendListAdapter != null) {
            extendListAdapter.setPlainLeagueList(plainLeagueList);
            extendListAdapter.putGameType(currentPageIsFootball ? 1 : 2);
            extendListAdapter.notifyDataSetChanged();
        }
        isLoaded = true;
    }

    /**
     * Unlike loadDataHot, this calls the adapter directly, so it must run after onAttach.
     */
    public void loadContinData(DatabankIndexBean praData, int praIndex) {
        plainLeagueList = praData.countryLeague;
        countryList = praData.country;
        extendListAdapter.setPlainLeagueList(plainLeagueList);
        extendListAdapter.setCountryList(countryList);
        extendListAdapter.putGameType(currentPageIsFootball ? 1 : 2);
        extendListAdapter.notifyDataSetChanged();
        isLoaded = true;
    }

    /**
     * Stores the leagues under the country sequence and expands rowIndex, the group recorded by
     * the click handler when that country was tapped.
     */
    public void loadCountryData(DatabankIndexBean praData, int praSeq) {
        extendListAdapter.setCountryMap(praSeq, praData.countryLeague);
        extendListAdapter.notifyDataSetChanged();
        extendExlv.expandGroup(rowIndex);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Attaches the adapter only once; this needs onInitView to have found extendExlv already.
        if (extendExlv.getAdapter() == null) {
            extendExlv.setAdapter(extendListAdapter);
        }
    }

    public boolean isDataLoad() {
        return isLoaded;
    }

    public boolean isCountryLeagueExist(int seq) {
        return extendListAdapter.checkCountryLeague(seq);
    }

    // Fragment 与 Activity 关联时，会调用 该方法
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The adapter is kept across detach and re-attach, so its data outlives a recreated view.
        if (extendListAdapter == null) {
            extendListAdapter = new DatabankIndexExListAdapter(
                    baseUI,
                    imageLoaderUtils);
        }
    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.matchcenter_databank_frag_index_modify, null);
        // preLoad must come first, because radioListenerSetup uses the radioBar it finds.
        preLoad();
        radioListenerSetup();
        preHandlerSetup();
        return fragmentView;
    }

    private void preLoad() {
        labelBar = fragmentView.findViewById(R.id.labelBarIndexFragMod);
        radioBar = (RadioGroup) fragmentView.findViewById(R.id.rgLabelBarIndexFragMod);
        int[] btnLabelIndexFragModResId = {
                R.id.btnLabelIndexFragMod_0, R.id.btnLabelIndexFragMod_1
        };
        // Each button is tagged with its index; button 0 starts in the selected colour, matching
        // the plain-league view the page opens with.
        for (int i = 0; i < btnLabelIndexFragModResId.length; i++) {
            RadioButton radio = (RadioButton) fragmentView.findViewById(btnLabelIndexFragModResId[i]);
            radio.setTag(i);
            if (i == 0) {
                radio.setTextColor(baseUI.getResources().getColor(R.color.radioBtnSelText));
            } else {
                radio.setTextColor(baseUI.getResources().getColor(R.color.radioBtnNormText));
            }
            if (radioList != null) {
                radioList.add(radio);
            }
        }
        if (isFirst || isLast) {
            labelBar.setVisibility(View.GONE);
        }

        extendExlv = (ExtendExpandableListView) fragmentView.findViewById(R.id.eExlvContentIndexFragMod);
        extendExlv.setGroupIndicator(null);
        extendExlv.setDivider(null);
        extendExlv.setChildDivider(null);
        // Group indicators and dividers are cleared above so that rows are drawn only by the
        // adapter.
        extendExlv.setTouchHandled(true);
    }

    private void radioListenerSetup() {
        radioBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // click keeps the index of the checked button, staying 0 if none matches. Index 0
                // shows the plain league list and any other shows the country list.
                int click = 0;
                for (int i = 0; i < radioList.size(); i++) {
                    RadioButton btn = radioList.get(i);
                    if (checkedId == btn.getId()) {
                        btn.setTextColor(baseUI.getResources().getColor(R.color.radioBtnSelText));
                        click = i;
                    } else {
                        btn.setTextColor(baseUI.getResources().getColor(R.color.radioBtnNormText));
                    }
                }
                switchData((click == 0) ? true : false);
            }

        });
    }

    private void preHandlerSetup() {
        // The handler holds the fragment only through a weak reference, and the adapter sends its
        // country-row clicks to it.
        countryItemClickHandler = new CountryItemClickHandler(this);
        extendListAdapter.setItemClickHandler(countryItemClickHandler);
    }

    private void switchData(boolean leftFlag) {
        if (leftFlag) {
            extendListAdapter.setPlainLeagueList(plainLeagueList);
            // The switch flag tells the adapter which list to render: false for plain leagues,
            // true for countries.
            extendListAdapter.setSwitchFlag(false);
            extendListAdapter.notifyDataSetChanged();
        } else {
            extendListAdapter.setCountryList(countryList);
            extendListAdapter.setSwitchFlag(true);
            extendListAdapter.notifyDataSetChanged();
        }

    }

    public boolean getCurrentPageisFootball() {
        return currentPageIsFootball;
    }

    public void setCurrentPageIsFootball(Boolean currentPageIsFootball) {
        this.currentPageIsFootball = currentPageIsFootball;
    }

    @Override
    public void onClick() {
        // Collapses the open country row and sets preClicked and all four adapter click markers to
        // -1, so the next tap is handled as a first click.
        if (extendExlv != null) {
            extendExlv.collapseGroup(rowIndex);
        }
        preClicked = -1;
        if (extendListAdapter != null) {
            extendListAdapter.setCurClickOffset(-1);
            extendListAdapter.setCurClickRow(-1);
            extendListAdapter.setPreClickOffset(-1);
            extendListAdapter.setPreClickRow(-1);
            extendListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Messages from the adapter carry the clicked item in what, the group row in arg1 and the
     * country sequence in arg2.
     */
    static class CountryItemClickHandler extends Handler {

        WeakReference<DatabankIndexFragment> fragRef;

        public CountryItemClickHandler(DatabankIndexFragment frag) {
            this.fragRef = new WeakReference<DatabankIndexFragment>(frag);
        }

        @Override
        public void handleMessage(Message msg) {

            DatabankIndexFragment frag = fragRef.get();

            Message Cmsg = new Message();
            // With no row open, the row is recorded and the sequence is forwarded. A different
            // item collapses the old row first and then does the same. Tapping the same item again
            // only collapses it and resets preClicked.
            if (frag.preClicked == -1) {
                frag.preClicked = msg.what;
                frag.rowIndex = msg.arg1;
                frag.countrySeq = msg.arg2;
                Cmsg.what = frag.countrySeq;
                Cmsg.obj = msg.obj;
                if (frag.forwardHandler != null) {
                    // Only the sequence reaches the host, as the message's what; msg.obj is not
                    // passed on.
                    frag.forwardHandler.sendEmptyMessage(frag.countrySeq);
                }
            } else if (frag.preClicked != msg.what) {
                frag.extendExlv.collapseGroup(frag.rowIndex);
                frag.preClicked = msg.what;
                frag.rowIndex = msg.arg1;
                frag.countrySeq = msg.arg2;
                Cmsg.what = frag.countrySeq;
                Cmsg.obj = msg.obj;
                if (frag.forwardHandler != null) {
                    frag.forwardHandler.sendEmptyMessage(frag.countrySeq);
                }
            } else {
                frag.extendListAdapter.notifyDataSetChanged();
                frag.extendExlv.collapseGroup(frag.rowIndex);
                frag.preClicked = -1;
            }
        }

    }

}
