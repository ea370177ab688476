/*
 * Base class for match-center fragments that need a match: onCreate reads a MatchItem or a bet id
 * from the arguments. When only the id is present, it fetches the match from the server and
 * reports the load through onMatchItemLoading and onMatchItem, which subclasses can override. The
 * static setMatchArg helpers and newInstance build the argument bundle that onCreate reads back.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cysabex.widget.bet.control.tool.network.CommonServerCallback;
import com.cysabex.widget.matchcenter.module.MatchInfoBean;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.velteren.common.domain.BaseBean;
import com.velteren.matchcenter.domain.MatchItem;
import com.alibaba.fastjson.JSONObject;

public abstract class MatchAcceptFragment extends BaseMatchCenterFragment {
    public static String EXTRA_MATCH_ITEM = "matchItem";
    public static String EXTRA_BET_ID = "betId";

    protected MatchItem matchItem;
    protected int matchType;
    protected int sourcePage;
    protected long betId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        matchItem = (MatchItem) getArguments().getSerializable(EXTRA_MATCH_ITEM);
        // matchType defaults to 1; the value 2 sends the request below to getBKMatchInfo, and any
        // other value sends it to getMatchInfo.
        matchType = getArguments().getInt("matchType", 1);
        sourcePage = getArguments().getInt("sourcePage", -1);
        try {
            betId = getArguments().getLong(EXTRA_BET_ID, -1);
        } catch (ClassCastException e) {
            betId = getArguments().getInt(EXTRA_BET_ID, -1);
        } catch (Exception e) {
        }

        // A supplied MatchItem takes precedence over any bet id argument.
        if (matchItem != null) {
            betId = matchItem.betId;
        }

        // Only the id-only case loads from the server. onMatchItem receives the match when
        // respCode is "0000", and receives null for a null bean, a network error, any other code
        // or a parse failure.
        if (matchItem == null && betId > 0) {
            MatchCenterServer ms = new MatchCenterServer(baseUI);
            ms.setServerCallback(new CommonServerCallback(baseUI) {

                @Override
                public void handleBeforeLoad(int resultCode) {
                    onMatchItemLoading(betId);
                }

                @Override
                public void handleBeanNull() {
                    onMatchItem(null);
                }

                @Override
                public void handleNetError() {
                    onMatchItem(null);
                }

                @Override
                public void handleBean(int returnCode, BaseBean bean) {
                    try {
                        MatchInfoBean matchInfoBean = JSONObject.parseObject(bean.getRespMesg(), MatchInfoBean.class);
                        if ("0000".equals(matchInfoBean.getRo().respCode)) {
                            matchItem = matchInfoBean.match;
                            // The loaded match is tagged with the matchType taken from the
                            // arguments.
                            matchItem.focusMatchType = matchType;
                            onMatchItem(matchItem);
                        } else {
                            handleNetError();
                        }
                    } catch (Exception e) {
                        handleNetError();
                    }
                }
            });
            if (matchType == 2) {
                ms.getBKMatchInfo(betId, 1);
            } else {
                ms.getMatchInfo(betId, 1);
            }
        }

    }

    /**
     * True while the match still has to be fetched by id; false once a load succeeds, because
     * matchItem is then set.
     */
    protected boolean isByBetId() {
        return (matchItem == null && betId > 0);
    }

    @Override
    public final Fragment newInstance(Object... params) {

        Fragment fragment = null;

        try {
            fragment = (Fragment) getClass().newInstance();
            Bundle b = new Bundle();
            b.putSerializable(EXTRA_MATCH_ITEM, matchItem);
            b.putLong(EXTRA_BET_ID, betId);
            fragment.setArguments(b);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return fragment;
    }

    protected void setMatchArg(MatchItem matchItem) {
        setMatchArg(this, matchItem, -1);
    }

    protected void setMatchArg(long betId) {
        setMatchArg(this, null, betId);
    }

    public static void setMatchArg(Fragment fragment, MatchItem matchItem) {
        setMatchArg(fragment, matchItem, -1);
    }

    public static void setMatchArg(Fragment fragment, long betId) {
        setMatchArg(fragment, null, betId);
    }

    /**
     * Replaces the fragment's whole argument bundle, so keys set earlier, such as matchType or
     * chatRoom, are not kept.
     */
    public static void setMatchArg(Fragment fragment, MatchItem matchItem, long betId) {
        Bundle b = new Bundle();
        b.putSerializable(EXTRA_MATCH_ITEM, matchItem);
        b.putLong(EXTRA_BET_ID, betId);
        fragment.setArguments(b);
    }

    /**
     * Same as above, but also stores matchType, which onCreate otherwise defaults to 1.
     */
    public static void setMatchArg(Fragment fragment, MatchItem matchItem, long betId, int matchType) {
        Bundle b = new Bundle();
        b.putSerializable(EXTRA_MATCH_ITEM, matchItem);
        b.putLong(EXTRA_BET_ID, betId);
        b.putInt("matchType", matchType);
        fragment.setArguments(b);
    }

    /**
     * The default hooks show a progress dialog before the id lookup and dismiss it on every
     * outcome, including the failures that pass null.
     */
    protected void onMatchItemLoading(long betId) {
        showProgressDlg();
    }

    protected void onMatchItem(MatchItem matchItem) {
        cancelProgressDlg();
    }
}
