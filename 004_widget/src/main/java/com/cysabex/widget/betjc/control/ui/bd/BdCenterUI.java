/*
 * Hosts one lottery screen whose five play types each run in their own fragment class, with a
 * popup to switch between them. The play type codes, display names and fragment classes in Config
 * are parallel arrays, so a single child index selects all three. onInit wires the views and
 * builds the selection listener and the popup. It then picks a starting index from the incoming
 * ParamBean or from the saved selection, and feeds it to onPopupItemClick. onPopupItemClick
 * creates the fragment, hooks its loading and selection callbacks, swaps it in under its play type
 * code as tag, and saves the index so the next launch can restore it.
 */
package com.cysabex.widget.betjc.control.ui.bd;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.fragment.CfmBottomFragment;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.control.fragment.bd.BaseBdFragment;
import com.cysabex.widget.betjc.control.fragment.bd.BdBqc;
import com.cysabex.widget.betjc.control.fragment.bd.BdQcbf;
import com.cysabex.widget.betjc.control.fragment.bd.BdRqspf;
import com.cysabex.widget.betjc.control.fragment.bd.BdSxds;
import com.cysabex.widget.betjc.control.fragment.bd.BdZjq;
import com.cysabex.widget.betjc.control.ui.BaseJcCenterUI;
import com.cysabex.widget.betjc.control.widget.SelectPopup;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class BdCenterUI extends BaseJcCenterUI {
    
    /**
     * The three play-type arrays must keep the same length and order, because a popup child index
     * is used directly on each of them. G_CHILD_NAMES holds one row per entry of G_GROUP_NAMES,
     * and its only row is the display-name array itself.
     */
    private interface Config {
        String[] G_PLAY_TYPES = { "4051", "4054", "4052", "4053", "4055" };
        String[] G_PLAY_TYPES_NAME = { "让球胜平负", "全场比分", "上下单双", "总进球", "半全场" };
        
        @SuppressWarnings("rawtypes")
        Class[] G_FRAGMENT_CLASS = { BdRqspf.class, BdQcbf.class, BdSxds.class, BdZjq.class, BdBqc.class };
        
        String[] G_GROUP_NAMES = { "选择玩法" };
        String[][] G_CHILD_NAMES = { G_PLAY_TYPES_NAME };
    }
    
    @Override
    public String getCurrentLotteryId() {
        return "405";
    }

    @Override
    public List<String> getGroupNameList() {
        // The list is built on the first call and rebuilt whenever it is empty. Later calls return
        // the same cached list.
        if (groupNameArr == null || groupNameArr.size() == 0) {
            groupNameArr = new ArrayList<String>();
            for (int i = 0; i < Config.G_GROUP_NAMES.length; i++) {
                groupNameArr.add(Config.G_GROUP_NAMES[i]);
            }
        }
        return groupNameArr;
    }

    @Override
    public List<String> getChildNameList(int groupPos) {
        // Every group's child list is built at once on the first call, then cached. A groupPos
        // outside G_CHILD_NAMES throws IndexOutOfBoundsException from get.
        if (childNameArr == null || childNameArr.size() == 0) {
            childNameArr = new ArrayList<List<String>>();
            for (int i = 0; i < Config.G_CHILD_NAMES.length; i++) {
                List<String> childArr = new ArrayList<String>();
                for (int j = 0; j < Config.G_CHILD_NAMES[i].length; j++) {
                    childArr.add(Config.G_CHILD_NAMES[i][j]);
                }
                childNameArr.add(childArr);
            }
        }
        
        return childNameArr.get(groupPos);
    }

    /**
     * This field is only assigned when a fragment with the same tag is already present. On the
     * normal first-time path it stays unchanged.
     */
    public BaseBdFragment currentBaseBdFragment;

    @Override
    public void onPopupItemClick(int groupPos, int childPos) {
        setTitle(Config.G_PLAY_TYPES_NAME[childPos]);

        // The fragment is created reflectively from the class at childPos. Any failure is logged
        // and leaves fragment null, which sends control to the fallback at the end of this method.
        BaseBdFragment fragment = null;
        try {
            fragment = (BaseBdFragment) Config.G_FRAGMENT_CLASS[childPos].newInstance();
        } catch (InstantiationException e) {
            Log.e("lkf", e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("lkf", e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.e("lkf", e.getMessage());
        } catch (Exception e) {
            Log.e("lkf", e.getMessage());
        }

        if (fragment != null) {
            fragment.setBottomPadding(bottomPadding);
            fragment.clearAllData();

            // When the fragment manager already holds a fragment under this play type's tag, the
            // reflected instance is swapped for the result of its newInstance(). The padding and
            // clear steps above are not repeated on that replacement.
            Fragment f = fragmentManager.findFragmentByTag(Config.G_PLAY_TYPES[childPos]);
            if (null != f) {
                fragment = (BaseBdFragment) fragment.newInstance();
                currentBaseBdFragment = fragment;
            }

            // The listener set here is the one built in onInit, so onInit must create it before
            // its first call to this method.
            fragment.setOnSelCountListener(onSelCountListener);
            fragment.setOnDataLoadingListener(new BaseJcFragment.OnDataLoadingListener() {

                @Override
                public void onLoading() {
                }

                @Override
                public void onFinish() {
                	cancelProgressDlg();
                	
                	// The bottom bar is hidden while the current fragment reports zero or fewer
                	// matches. For example, a count of 0 gives GONE and a count of 3 gives
                	// VISIBLE.
                	View bottomBar = findViewById(R.id.bet_bottom_bar);
                	if(getCurFragment().getCurMatchCount() <= 0) {
                		bottomBar.setVisibility(View.GONE);
                	} else {
                		bottomBar.setVisibility(View.VISIBLE);
                	}
                }

                protected void cancelProgressDlg() {
				    if (progressDialog != null && progressDialog.isShowing()) {
				        progressDialog.cancel();
				    }
				}

                @Override
                public void onBefore() {
                	showProgressDlg();
                }

				protected void showProgressDlg() {
				    // A single dialog is created lazily and reused across loads. It is shown again
				    // only if it is not already on screen, so back-to-back onBefore calls do not
				    // stack dialogs.
				    if (progressDialog == null) {
				        progressDialog = ProgressDialog.show(getContext(), "", "连接中...");
				        progressDialog.setCancelable(true);
				    }
				    
				    if (!progressDialog.isShowing()) {
				        progressDialog.show();
				    }
				}
            });
            replaceFragment(fragment, Config.G_PLAY_TYPES[childPos]);
            // These static fields drive the highlight in getChildView, so they must be updated
            // before the popup is next drawn.
            GroupCell.S_curSelGroup = groupPos;
            GroupCell.S_curSelChild = childPos;

            if (playTypeSelPopup != null) {
                playTypeSelPopup.dismiss();
            }

            saveSelPlayTypeIdx(groupPos, childPos);
        } else {
            // If creation fails, the method retries with the first play type of the first group.
            onPopupItemClick(0, 0);
        }
    }

    @Override
    protected void onInit() {
        contentView = LayoutInflater.from(this).inflate(R.layout.betjc_basejc_bd_center, null);
        setContentView(contentView);

        // 返回按钮
        btnBack = (Button) findViewById(R.id.btn_back);
        // CfmBottomFragment.initStaticValue() runs before finish, so it happens every time this
        // screen is left through the back button.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	CfmBottomFragment.initStaticValue();
                finish(); // 终结自身
            }
        });

        // 顶层菜单选择隐藏
        v_except_title = contentView.findViewById(R.id.v_except_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivJianTou = (ImageView) findViewById(R.id.iv_jian_tou);
        ((View) tvTitle.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Log.d("lkf", "玩法切换按钮点了");
                // The popup drops down below the parent of the clicked title container. updateView
                // is called after showing it, so the highlighted child reflects the current static
                // selection.
                playTypeSelPopup.showAsDropDown((View) arg0.getParent());
                playTypeSelPopup.updateView();
                onPopupShow();
            }
        });

        // 赛事过滤
        btnFilter = findViewById(R.id.btn_match_filter);
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getCurFragment().showFilterPopup();
            }
        });
        // 底部菜单
        btnMenu = findViewById(R.id.btn_menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onMenuClick();
            }
        });

        // 底部菜单下的投注按钮 [bet]
        btnBetButton = (Button) findViewById(R.id.btnBet);
        btnBetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The bet parameters come from whichever fragment is current at click time: its
                // lottery id, play type and term number.
                ParamBean paramBean = new ParamBean(getCurFragment().getLotteryId(), getCurFragment().getPlayType());
                paramBean.term = getCurFragment().getTermNo();

                onBtnBet(paramBean, getCurFragment().getAllBetItemBean());
            }
        });

        // 获得fragment管理器
        fragmentManager = getSupportFragmentManager();
        // 初始化游戏玩法选择菜单项数据
        initPlayTypeSelPopup();
        // 初始化选择场次监听器
        onSelCountListener = new BaseJcFragment.OnSelCountListener() {
            @Override
            public void onSelMatchCount(int matchCount) {
                // A half-transparent background (alpha 128) marks the button as not ready. For
                // example, with minSelCount 2, one selected match gives alpha 128 and "已选1场,还差1场".
                // Two matches give alpha 255 and the "下一步" text. Zero matches show the minimum
                // required.
                if (btnBetButton != null) {
                    int alpha = 255;
                    String matchRate = "";
                    int minSelCount = getCurFragment().getMinSelMatchCount();

                    if (matchCount > 0) { // 已选n场
                        if (matchCount < minSelCount) {
                            // 已选n场，还差m场
                            alpha = 128;
                            matchRate = "已选" + matchCount + "场," + "还差" + (minSelCount - matchCount) + "场";
                        } else {
                            alpha = 255;
                            matchRate = "已选" + matchCount + "场" + "," + "下一步";
                        }
                    } else {
                        alpha = 128;
                        matchRate = "请至少选" + minSelCount + "场比赛结果";
                    }

                    btnBetButton.getBackground().setAlpha(alpha);
                    btnBetButton.setText(matchRate);
                }
            }
        };

        // Fragment容器
        scroll_center_container = (HorizontalScrollView) contentView.findViewById(R.id.scroll_center_container);
        fragmentContainer = (FrameLayout) contentView.findViewById(R.id.fragment_container);
        // The container is forced to the full screen width in pixels, so the fragment fills
        // exactly one screen inside the horizontal scroll view.
        fragmentContainer.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        // 底部菜单栏
        llMenuBar = (LinearLayout) contentView.findViewById(R.id.ll_menu_bar);
        width_menu_cotainer = Util.dpToPx(this, 70);
        // 页面赔率仅供参考提示
        ((TextView) contentView.findViewById(R.id.tv_sp_tips)).setVisibility(View.VISIBLE);
        ((TextView) contentView.findViewById(R.id.tv_sp_tips)).setText("页面赔率仅供参考，请以开奖赔率为准");

        // An index of -1 marks "no usable play type from the parameters". The same applies to any
        // index outside G_PLAY_TYPES, which sends control to the saved selection instead.
        int playTypeIdx = -1;
        ParamBean pb = getParam();
        if (pb != null) {
            String playType = pb.playType;
            playTypeIdx = Util.getIdxFromArr(Config.G_PLAY_TYPES, playType);
        }
        // 恢复上一次记录的位置
        int[] pos = new int[2];
        if (playTypeIdx >= 0 && playTypeIdx < Config.G_PLAY_TYPES.length) {
            pos[0] = 0;
            pos[1] = playTypeIdx;
        } else {
            pos = readSelPlayTypeIdx();
            // A saved position beyond the group or play-type arrays is reset to the first entry
            // before it is used as an index.
            if (pos[0] >= Config.G_GROUP_NAMES.length || pos[1] >= Config.G_PLAY_TYPES.length) {
                pos[0] = 0;
                pos[1] = 0;
            }
        }

        onPopupItemClick(pos[0], pos[1]);
        // This pushes the current fragment's selection count into the listener once, so the bet
        // button text is correct before the user selects anything.
        if (mCurFragment != null) {
            onSelCountListener.onSelMatchCount(mCurFragment.getSelMatchCount());
        }  
    }

    public View bet_bottom_bar;
    public Button btnBetButton;
    public View btnFilter;
    public ProgressDialog progressDialog;
    /**
     * The value is computed when the field is initialised and handed to every fragment created in
     * onPopupItemClick.
     */
    int bottomPadding = UiTool.dpToPx(100);

    private List<List<String>> childNameArr;
    private List<String> groupNameArr;
    private View btnMenu;

    @Override
    protected void initPlayTypeSelPopup() {
        // The list is cleared first, so calling this method again rebuilds the cells instead of
        // appending duplicate groups.
        allGroupCell.clear();

        List<String> groupNameArr = getGroupNameList();

        for (int i = 0; i < groupNameArr.size(); i++) {
            GroupCell gCell = new GroupCell();
            gCell.groupName = groupNameArr.get(i);
            // These statics are shared by all GroupCell instances and are reset to 0 here. onInit
            // calls this method before onPopupItemClick, which then sets the real selection.
            gCell.S_curSelGroup = 0;
            gCell.S_curSelChild = 0;

            List<String> childNameArr = getChildNameList(i);
            for (int j = 0; j < childNameArr.size(); j++) {
                ChildCell cCell = new ChildCell();
                cCell.playTypeName = childNameArr.get(j);
                gCell.children.add(cCell);
            }
            allGroupCell.add(gCell);
        }

        playTypeSelPopup = new SelectPopup(getContext(), 3, UiTool.dpToPx(10), UiTool.dpToPx(10), UiTool.dpToPx(10), UiTool.dpToPx(10)) {
            @Override
            public View getGroupView(final int groupPos) {
                View groupView = LayoutInflater.from(BdCenterUI.this.getContext()).inflate(R.layout.betjc_playtype_sel_popup_group, null);
                TextView tvGroupName = ((TextView) groupView.findViewById(R.id.tv_group_name));
                // The name comes from the local groupNameArr captured when the popup was built,
                // not from the field of the same name.
                tvGroupName.setText(groupNameArr.get(groupPos));
                return groupView;
            }
            
            @Override
        	public String getGroupName(int groupPos) {
            	return allGroupCell.get(groupPos).groupName;
        	}

            @Override
            public int getGroupCount() {
                return allGroupCell.size();
            }

            @Override
            public Object getGroup(int groupPos) {
                return allGroupCell.get(groupPos);
            }

            @Override
            public View getChildView(final int groupPos, final int childPos, View convertView, ViewGroup parent) {
                // A new Button is inflated on every call, and convertView is not reused. Its
                // styling depends on whether this cell matches the static selection.
                Button btn = (Button) LayoutInflater.from(BdCenterUI.this.getContext()).inflate(R.layout.betjc_sel_btn, null);
                GroupCell gCell = allGroupCell.get(groupPos);
                btn.setText("" + gCell.children.get(childPos).playTypeName);
                boolean isSel = false;
                if (groupPos == GroupCell.S_curSelGroup && childPos == GroupCell.S_curSelChild) {
                    isSel = true;
                }
                if (isSel) {
                    btn.setTextColor(0xFFFFFFFF);
                    btn.setBackgroundResource(R.drawable.betjc_corner9);
                } else {
                    btn.setTextColor(0xFF888888);
                    btn.setBackgroundResource(R.drawable.betjc_corner8);
                }
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Selecting a play type also dismisses the popup through onPopupItemClick.
                        // The bottom menu is refreshed only while it is showing, so its contents
                        // follow the new fragment.
                        onPopupItemClick(groupPos, childPos);

                        if (isMenuShow()) {
                            onMenuUpdate(llMenuBar);
                        }
                    }
                });
                btn.setHeight(dpToPx(35));
                return btn;
            }

            @Override
            public int getChildCount(int groupPos) {
                return allGroupCell.get(groupPos).children.size();
            }

            @Override
            public Object getChild(int groupPos, int childPos) {
                return allGroupCell.get(groupPos).children.get(childPos);
            }
        };

        // Dismissing the popup by any route, including a child click or tapping outside, runs
        // onPopupDissmiss.
        playTypeSelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupDissmiss();
            }
        });
    }

    @Override
    protected void onBtnBet(ParamBean paramBean, List<JcBetItemBean> beanArr) {
        // The base bet flow runs only when a current fragment exists. The cast throws if the
        // current fragment is not a BaseBdFragment.
        BaseBdFragment fragment = (BaseBdFragment) getCurFragment();
        if (null != fragment) {
            super.onBtnBet(paramBean, beanArr);
        }
    }
    
    @Override
    protected View getButtonMenu() {
    	return btnMenu;
    }
}
