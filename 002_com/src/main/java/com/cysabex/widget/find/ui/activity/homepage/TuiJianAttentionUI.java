/*
 * Hosts two recommendation tabs, team and person, whose fragments share one container. onCreate
 * runs initView, getIntents, initFragment and setClickListener in that order. The intent extra
 * "tuijian_type" picks which fragment is added first, and the others are added or shown later by
 * tag in showFragment. The change button forwards to whichever fragment is current. Fragments
 * report back through changeHasAttenStatus, and onDestroy sends a refresh notification when the
 * last reported value is true.
 */
package com.cysabex.widget.find.ui.activity.homepage;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.service.community.TuiJianAttentionCallBack;
import com.cysabex.widget.find.ui.fragment.homepage.BaseFindAttentionFragment;
import com.cysabex.widget.find.ui.fragment.homepage.FindTuijianPersonFragment;
import com.cysabex.widget.find.ui.fragment.homepage.FindTuijianTeamFragment;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;

/**
 * Description: 圈子首页：推荐关注界面
 */
@SuppressLint("NewApi")
@SuppressWarnings({ "ucd", "unused" })
public class TuiJianAttentionUI extends BaseUI implements TuiJianAttentionCallBack {

    // UI
    private TextView tv_title;// 标题
    private View back_btn; //返回
    private View change_btn; //换一批
    private TextView team_btn, person_btn;
    private View tv_person_line;// 标记列表
    private View tv_team_line; // 标记列表

    // 数据
    private BaseFindAttentionFragment mCurrentFragment;
	// Written only by fragments through changeHasAttenStatus and read in onDestroy.
	private boolean hasAttention;
	// A value of 1 (PERSON) opens the person tab. Any other value, including the default 0, opens
	// the team tab.
	private int firstType;// 首次显示的标签
	
    // TEAM and PERSON are indices shared by tabs, fragments and tags, so entries must be added to
    // all three lists in this same order.
    public final  int TEAM = 0;
    public final  int PERSON = 1;

    private FindTuijianTeamFragment teamFragment; // 推荐球队的页面
    private FindTuijianPersonFragment personFragment; // 推荐个人的页面
    // tabs, fragments and tags are parallel lists. Index i of each refers to the same tab.
    private ArrayList<TextView> tabs = new ArrayList<>(2);// 保存标签，换色用
    private ArrayList<BaseFindAttentionFragment> fragments = new ArrayList<>(2);// 保存fragment
    private ArrayList<String> tags = new ArrayList<>(2); // 保存tag

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before setClickListener, which iterates the tabs list filled there.
        // getIntents must run before initFragment, which switches on firstType.
        super.onCreate(savedInstanceState);
        initView();
        getIntents();
        initFragment();
        setClickListener();
    }

    private void initView() {
        setContentView(R.layout.find_tuijian_attention_ui);
        // The back button and the title view are looked up inside the navigation container, not
        // across the whole layout.
        back_btn = findViewById(R.id.navigation_container).findViewById(R.id.tv_back);
        change_btn = findViewById(R.id.tv_change);
        team_btn = ((TextView) findViewById(R.id.tv_team));
        person_btn = ((TextView) findViewById(R.id.tv_person));
        tv_person_line = findViewById(R.id.tv_person_line);
        tv_team_line = findViewById(R.id.tv_team_line);
        tabs.add(team_btn);
        tabs.add(person_btn);
        tv_title = (TextView) findViewById(R.id.navigation_container).findViewById(R.id.tv_name_bar);
        tv_title.setText("推荐关注");
    }
    private void getIntents(){
    	firstType = getIntent().getIntExtra("tuijian_type", 0);
    }

    private void initFragment() {
        // Each fragment receives this activity as its TuiJianAttentionCallBack.
        teamFragment = new FindTuijianTeamFragment(this);
        personFragment = new FindTuijianPersonFragment(this);
        fragments.add(teamFragment);
        fragments.add(personFragment);
        tags.add("team");
        tags.add("person");

        // For example, tuijian_type=1 adds the person fragment under tag "person" and highlights
        // the person tab. tuijian_type=0 or 7 falls to default and does the same for team.
        switch (firstType) {
            case PERSON:
                // The tag passed here must match the entry in tags, so showFragment can later find
                // this fragment with findFragmentByTag instead of adding it a second time.
                addFragment(R.id.fl_container, personFragment, "person", false);
                mCurrentFragment = personFragment;
                changeColor(PERSON); // 改变标签标题栏的颜色的状态
                break;
            default:
                addFragment(R.id.fl_container, teamFragment, "team", false);
                mCurrentFragment = teamFragment;
                changeColor(TEAM);
                break;
        }
    }

    private void setClickListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        change_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses mCurrentFragment, which showFragment updates on every tab switch, so the
                // refresh always targets the visible tab.
                mCurrentFragment.changeData();
            }
        });
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            // The loop variable changes on each pass, so a final copy is captured for the
            // anonymous listener.
            final int j = i;
            // The listener goes on the parent of each tab's text view, making the whole tab area
            // clickable.
            View parent = (View) tabs.get(i).getParent();
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeColor(j);
                    showFragment(j);
                }
            });
        }
    }

    /**
     * 根据选择的标签改变颜色状态
     */
    private void changeColor(int index) {
        // Any index other than TEAM is styled as the person tab.
        if (index == TEAM) {
            tv_team_line.setVisibility(View.VISIBLE);
            team_btn.setTextColor(Color.parseColor("#2eb670"));
            tv_person_line.setVisibility(View.INVISIBLE);
            UiTool.changeTxtColor(person_btn, R.color.find_tiezi_detail_gray, getApplicationContext());
        } else {
            tv_team_line.setVisibility(View.INVISIBLE);
            UiTool.changeTxtColor(team_btn, R.color.find_tiezi_detail_gray, getApplicationContext());
            tv_person_line.setVisibility(View.VISIBLE);
            person_btn.setTextColor(Color.parseColor("#2eb670"));
        }
    }

    /**
     * 显示具体的Fragment
     */
    private void showFragment(int index) {
        // Only the chosen fragment is shown or added, and every other one is hidden, all in one
        // transaction. For example, after opening on team, tapping person finds no "person" tag,
        // adds it to fl_container and hides team. Tapping team again then finds "team" and shows
        // it while hiding person.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            if (i == index) {
                Fragment fragment = fragmentManager.findFragmentByTag(tags.get(i));
                if (fragment != null) {
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.fl_container, fragments.get(i), tags.get(i));
                }
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
        // Updated after commit so the change button acts on the newly selected fragment.
        mCurrentFragment = fragments.get(index);
    }

	@Override
	public void onDestroy() {
		// Sent only if the last call to changeHasAttenStatus passed true. An earlier true followed
		// by false sends nothing.
		if(hasAttention){
			LocalLocalReceiverTool.notifyegisMsg(context.getApplicationContext(), "com.find.home_refresh");//通知刷新
		}
		super.onDestroy();
	}

	@Override
	public void changeHasAttenStatus(boolean falg) {
		// Each call overwrites the previous value.
		hasAttention = falg;
	}
}
