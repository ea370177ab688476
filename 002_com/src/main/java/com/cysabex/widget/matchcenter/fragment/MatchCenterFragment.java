/*
 * Hosts a four-page match list screen that switches between two sports while keeping one set of
 * list pages and pointing them at the chosen sport. onCreate builds the four pages and registers a
 * local broadcast receiver. onCreateView then finds the views, wires the pager adapter, tab labels
 * and sliding indicator, and attaches listeners, so onCreate must run first for the adapter to
 * have pages. A follow change, whether it comes from a child page through MatchListChangeHandler
 * or from a broadcast, is passed to every page by updateAllList. Visibility from
 * setUserVisibleHint decides whether login and logout broadcasts refresh the pager, and it
 * triggers an analytics event for the sport and tab shown.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.ui.databank.DatabankUI;
import com.cysabex.widget.matchcenter.ui.databank.utils.AnimationTool;
import com.cysabex.widget.matchcenter.widget.OnEventListener;
import com.baidu.mobstat.StatService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MatchCenterFragment extends BaseMatchCenterFragment{

    private RadioGroup mSwitchBar;
    private RadioButton mFootSwitchBar,mBasketSwitchBar;
    private ViewPager mViewPager;
    private FragmentStatePagerAdapter mViewPagerAdapter;
    private List<MatchListFragment> mListFragment;
    private View mBtnLibrary,mBtnLeagueFilter;
    /**
     * Game type 1 is football and 2 is basketball, going by the analytics labels. mCurrFootPage
     * and mCurrBasketPage remember the pager index last shown for each sport, so switching back
     * restores it; both start at 0.
     */
    private int mGameType,mCurrFootPage, mCurrBasketPage;
    private RelativeLayout labelIndicate;
    private DisplayMetrics dm;
    /**
     * Index of the last selected tab, used as the start point of the indicator animation and to
     * ignore taps on the label already selected.
     */
    private int preClicked;

    /**
     * Mirrors the last setUserVisibleHint value; the receiver refreshes the pager only while this
     * is true.
     */
    private boolean isCurrPageVisible = false;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Login and logout both rebuild the pages. notifyDataSetChanged works with
            // getItemPosition returning POSITION_NONE to recreate every page, and if no adapter is
            // attached yet the stored one is set instead.
            if ("intent_loginsecced".equals(action) ||"intent_loginout".equals(action)) {
                if(isCurrPageVisible){
                        if(mViewPager.getAdapter() != null){
                            mViewPager.getAdapter().notifyDataSetChanged();
                        }else{
                            mViewPager.setAdapter(mViewPagerAdapter);
                        }
                }
            }else if(action.equals("action_change_match_focus")){
                // Each extra defaults to -1, so the update runs only when the sender supplied all
                // three values.
                long betId = intent.getLongExtra("matchId",-1);
                int focusType = intent.getIntExtra("focusType",-1);
                int focus = intent.getIntExtra("focus",-1);
                if(betId != -1 && focusType !=-1 && focus != -1){
                    updateAllList(betId,focusType,focus);
                }
            }
        }
    };

    /**
     * Pages 0 to 2 are plain match lists told apart by their MATCH_STATUS_TYPE argument of 1, 2
     * and 3, and page 3 is the followed-matches list. All four share one handler, so a follow
     * change made in any page reaches the others. The order of the list fixes the pager index of
     * each page.
     */
    public void initFragment(){
        mListFragment = new ArrayList<MatchListFragment>();

        Handler matchListChangeHandler = new MatchListChangeHandler(this);

        MatchListFragment frag = new MatchListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("MATCH_STATUS_TYPE",1);//即时
        frag.setGameType(mGameType);
        frag.setArguments(arguments);
        frag.setAttentStatusHandler(matchListChangeHandler);

        MatchListFragment frag1 = new MatchListFragment();
        Bundle arguments1 = new Bundle();
        arguments1.putInt("MATCH_STATUS_TYPE",2);//完场
        frag1.setGameType(mGameType);
        frag1.setArguments(arguments1);
        frag1.setAttentStatusHandler(matchListChangeHandler);

        MatchListFragment frag2 = new MatchListFragment();
        Bundle arguments2 = new Bundle();
        arguments2.putInt("MATCH_STATUS_TYPE",3);//赛程
        frag2.setGameType(mGameType);
        frag2.setArguments(arguments2);
        frag2.setAttentStatusHandler(matchListChangeHandler);

        AttentMatchListFragment attentMatchListFragment = new AttentMatchListFragment();
        attentMatchListFragment.setAttentStatusHandler(matchListChangeHandler);
        attentMatchListFragment.setGameType(mGameType);
        // Page 3 reports its loaded data upward as an ATTENT_MATCH_HAS_DATA event through
        // excuteOnEvent, and on TO_ALL_MATCH_LIST it moves the pager to index 2, the schedule
        // page.
        attentMatchListFragment.setOnEventListener(new OnEventListener() {
            @Override
            public void onEvent(Object event, Object data) {
                switch ((MatchListFragment.Event)event){
                    case DATA_LOADED:
                        excuteOnEvent(MineFragment.Event.ATTENT_MATCH_HAS_DATA,data);
                        break;
                    case TO_ALL_MATCH_LIST:
                        mViewPager.setCurrentItem(2);
                        break;
                }
            }
        });

        mListFragment.add(frag);
        mListFragment.add(frag1);
        mListFragment.add(frag2);
        mListFragment.add(attentMatchListFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Football is the starting sport, and it must be set before initFragment so that each page
        // is created with it.
        mGameType = 1;
        initFragment();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent_loginsecced");
        intentFilter.addAction("intent_loginout");
        intentFilter.addAction("action_change_match_focus");
        // Registered here and removed in onDestroy, so the receiver lives for the whole fragment
        // lifetime, not just while its view exists.
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.matchcenter_main,null);

        initElements(view);

        setListener();

        return view;
    }

    private void setListener() {

        mSwitchBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching saves the current page for the sport being left and gives every page
                // the new game type. It then resets each page and returns to the saved page of the
                // new sport. For example, leaving football on page 2 stores mCurrFootPage = 2 and
                // jumps to mCurrBasketPage, which is 0 on the first switch.
                if (mFootSwitchBar.isChecked()) {
                    StatService.onEvent(context, "SSZX_ZQ", "赛事中心—选择足球赛事列表");
                    mFootSwitchBar.setTextColor(Color.parseColor("#ffffff"));
                    mBasketSwitchBar.setTextColor(Color.parseColor("#A7fdd0"));

                    mGameType = 1;

                    // The pager has not moved yet, so this still reads the index basketball was
                    // showing.
                    mCurrBasketPage = mViewPager.getCurrentItem();

                    for (MatchListFragment frag : mListFragment) {
                        if (frag != null) {
                            frag.setGameType(mGameType);
                            frag.reset();
                        }
                    }
                    mViewPager.setCurrentItem(mCurrFootPage);

                } else {
                    StatService.onEvent(context, "SSZX_LQ", "赛事中心—选择篮球赛事列表");
                    mCurrFootPage = mViewPager.getCurrentItem();
                    mBasketSwitchBar.setTextColor(Color.parseColor("#ffffff"));
                    mFootSwitchBar.setTextColor(Color.parseColor("#A7fdd0"));
                    mGameType = 2;
                    for (MatchListFragment frag : mListFragment) {
                        if (frag != null) {
                            frag.setGameType(mGameType);
                            frag.reset();
                        }
                    }
                    mViewPager.setCurrentItem(mCurrBasketPage);
                }
            }

        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 3 is the followed-matches page, which does not show the league filter
                // button.
                if(position == 3){
                    mBtnLeagueFilter.setVisibility(View.GONE);
                }else{
                    mBtnLeagueFilter.setVisibility(View.VISIBLE);
                }
                // The indicator is a quarter of the screen wide, one slot per tab. preClicked is
                // updated only after the animation call, so the slide starts from the old tab.
                setLabelIndicateAnimation(labelIndicate, position, preClicked, dm.widthPixels / 4);
                preClicked = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBtnLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database screen receives the current game type as its game_type extra, so it
                // opens for the same sport.
                Intent intent = new Intent(baseUI,DatabankUI.class);
                intent.putExtra("game_type",mGameType);
                if(mGameType == 2){
                    StatService.onEvent(context, "SSZX_LQZLK", "赛事中心—篮球资料库");
                }else{
                    StatService.onEvent(context, "SSZX_ZQZLK", "赛事中心—足球资料库");
                }
                baseUI.startActivity(intent);
            }
        });

        mBtnLeagueFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filtering acts on the page shown now. All four entries are MatchListFragment
                // instances, the follow page being a subtype, so lookup by pager index works for
                // every tab.
                MatchListFragment matchListFragment = mListFragment.get(mViewPager.getCurrentItem());
                matchListFragment.jumpToLeagueFilterUI();
                if(mGameType == 2){
                    StatService.onEvent(context,"LQ_SX","篮球—筛选");
                }else if(mGameType == 1){
                    StatService.onEvent(context,"ZQ_SX","足球—筛选");
                }
            }
        });
    }

    private void initElements(View view) {
        dm = new DisplayMetrics();

        mSwitchBar = (RadioGroup) view.findViewById(R.id.rgSwitchBarMatchRankFrag);
        mFootSwitchBar = (RadioButton) view.findViewById(R.id.btnSwitchBarMatchRankFrag_foot);
        mBasketSwitchBar = (RadioButton) view.findViewById(R.id.btnSwitchBarMatchRankFrag_basket);
        mBtnLibrary = view.findViewById(R.id.btn_library);
        mBtnLeagueFilter = view.findViewById(R.id.btn_league_filter);
        mViewPager = (ViewPager)view.findViewById(R.id.vp_fragment);

        // A limit of 4 with four pages keeps every page alive once it is created, instead of
        // destroying pages away from the current one.
        mViewPager.setOffscreenPageLimit(4);

        // getCount and getItem read mListFragment, so the adapter always serves the instances
        // built in initFragment. POSITION_NONE makes each notifyDataSetChanged treat every page as
        // changed and rebuild it.
        mViewPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mListFragment.size();
            }

            @Override
            public Fragment getItem(int position) {

                return mListFragment.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };

        mViewPager.setAdapter(mViewPagerAdapter);

        List<View> labelList = new ArrayList<>();
        List<TextView> tvLabelList = new ArrayList<>();

        int[] btnLabelIndexResId = {
                R.id.btnLabelIndex_0
                ,R.id.btnLabelIndex_1
                ,R.id.btnLabelIndex_2
                ,R.id.btnLabelIndex_3};
        int[] tvLabelIndexResId = {
                R.id.tvLabelIndex_0
                ,R.id.tvLabelIndex_1
                ,R.id.tvLabelIndex_2
                ,R.id.tvLabelIndex_3};

        // Each tab label is tagged with its index, 0 to 3, which the click handler reads back as
        // the pager position.
        for (int i = 0; i < 4; i++){
            View label = view.findViewById(btnLabelIndexResId[i]);
            TextView text = (TextView) view.findViewById(tvLabelIndexResId[i]);
            label.setTag(i);
            labelList.add(label);
            tvLabelList.add(text);
        }

        for(int i = 0; i < 4; i++){
            View label = labelList.get(i);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int click = (int) v.getTag();
                    // Tapping the tab that is already selected does nothing.
                    if(preClicked != click){
                        mViewPager.setCurrentItem(click);
                    }
                }
            });
        }

        labelIndicate = (RelativeLayout) view.findViewById(R.id.lineIndicateLabelIndex);
        ViewGroup.LayoutParams lp = labelIndicate.getLayoutParams();
        // dm is filled from the display here, before any page change reads dm.widthPixels. On a
        // 1080 pixel wide screen the indicator is 270 pixels wide.
        baseUI.getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels / 4;

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setLabelIndicateAnimation(labelIndicate, position, preClicked, dm.widthPixels / 4);
                preClicked = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Slides the view horizontally from the old slot to the new one. Moving from tab 1 to tab 3
     * with a width of 270 animates from 270 to 810, passing 200 and 0 to AnimationTool as its last
     * arguments.
     */
    private void setLabelIndicateAnimation(View labelIndicate, int selected, int prevsel, int width){
        AnimationTool.setAnimationTranslationX_Single(labelIndicate, prevsel * width, selected * width, 200, 0);
    }

    /**
     * Every page, the followed list included, is given the same match id, focus type and focus
     * value, so all lists show one follow state.
     */
    private void updateAllList(long betId,int focusType,int focus) {
        for (MatchListFragment frag : mListFragment) {
            frag.changeMatchFocusStatus(betId,focusType,focus);
        }
    }

    /**
     * Returns the page at the pager's current index, in the same order in which initFragment built
     * them.
     */
    public Fragment getCurrentShowFragment() {
        return mListFragment.get(mViewPager.getCurrentItem());

    }

    @Override
    public void reset() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public Fragment newInstance(Object... params) {
        return new MatchCenterFragment();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Can run before onCreateView, in which case the pager is null and only the visibility is
     * recorded. When the fragment becomes visible, the pages are refreshed and one analytics event
     * is sent naming the sport and tab. For example, basketball on index 1 logs LQ_WC, the
     * finished tab.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCurrPageVisible = isVisibleToUser;
        if(isVisibleToUser && mViewPager != null){
                if(mViewPager.getAdapter() != null){
                    mViewPager.getAdapter().notifyDataSetChanged();
                }
            int currentItem = mViewPager.getCurrentItem();
            if(mGameType == 2){

                switch (currentItem){
                    case 0:
                        StatService.onEvent(context,"LQ_JS","篮球—即时");
                        break;
                    case 1:
                        StatService.onEvent(context,"LQ_WC","篮球—完场");
                        break;
                    case 2:
                        StatService.onEvent(context,"LQ_SC","篮球—赛程");
                        break;
                    case 3:
                        StatService.onEvent(context,"LQ_GZ","篮球—关注");
                        break;
                }
            }else if(mGameType == 1){
                switch (currentItem){
                    case 0:
                        StatService.onEvent(context,"ZQ_JS","足球—即时");
                        break;
                    case 1:
                        StatService.onEvent(context,"ZQ_WC","足球—完场");
                        break;
                    case 2:
                        StatService.onEvent(context,"ZQ_SC","足球—赛程");
                        break;
                    case 3:
                        StatService.onEvent(context,"ZQ_GZ","足球—关注");
                        break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to all four pages, not only the one shown.
        for (MatchListFragment frag : mListFragment) {
            frag.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Holds the fragment through a WeakReference, so queued messages do not keep a destroyed
     * fragment reachable. Once the fragment is collected, messages are dropped.
     */
    static class MatchListChangeHandler extends Handler{
        WeakReference<MatchCenterFragment> fragRef;

        public MatchListChangeHandler(MatchCenterFragment fragment){
            this.fragRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            MatchCenterFragment fragment = fragRef.get();
            // The message's what field carries the focus value, with -1 meaning no change. betId
            // and focusType come from its data bundle, where missing keys read as 0.
            int focus = msg.what ;
            if(focus != -1 && fragment != null){
                Bundle msgBundle = msg.getData();
                long betId = msgBundle.getLong("betId");
                int focusType = msgBundle.getInt("focusType");
                fragment.updateAllList(betId,focusType,focus);
            }
        }
    }
}
