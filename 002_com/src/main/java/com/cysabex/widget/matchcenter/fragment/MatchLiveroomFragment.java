/*
 * Drives a match live room that combines a player fed by a URL from a radar request, a chat page
 * and a guessing page where users stake beans, switched by a radio group, plus a live-text list
 * built from server pages. onAttach wires a guess server to GuessServerImplementation,
 * onCreateView builds the pages and sends the first requests, and onResume connects chat with the
 * logged-in member's identity or an anonymous one. Responses come back through two callbacks keyed
 * by the RESULT_ request codes: onDataLoaded handles player, live text and chat, and
 * GuessServerImplementation handles guessing. Child views report back through the Handler
 * subclasses, which turn their messages into server requests. The option, stake and accept flag of
 * a bet are kept in fields between the request and its response.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.BasketLiveMatchBean;
import com.cysabex.widget.matchcenter.module.ChatMessageBean;
import com.cysabex.widget.matchcenter.module.GuessCompondRecordBean;
import com.cysabex.widget.matchcenter.module.GuessSubjectOption;
import com.cysabex.widget.matchcenter.module.LiveMatchBean;
import com.cysabex.widget.matchcenter.module.MatchGuessBean;
import com.cysabex.widget.matchcenter.server.GuessAutoRefresh;
import com.cysabex.widget.matchcenter.server.GuessServerCallBack;
import com.cysabex.widget.matchcenter.server.GuessServerInterface;
import com.cysabex.widget.matchcenter.server.MatchGuessServer;
import com.cysabex.widget.matchcenter.util.GuessUtils;
import com.cysabex.widget.matchcenter.util.MatchGuessLiveUtils;
import com.cysabex.widget.matchcenter.view.childviews.matchguess.MatchGuessPage;
import com.cysabex.widget.matchcenter.view.childviews.matchliveroom.MatchLiveroomChatInput;
import com.cysabex.widget.matchcenter.view.childviews.matchliveroom.MatchLiveroomChatPage;
import com.cysabex.widget.matchcenter.view.childviews.matchliveroom.MatchLiveroomPlayer;
import com.cysabex.widget.matchcenter.view.childviews.matchliveroom.MatchLiveroomText;
import com.cysabex.widget.matchcenter.view.components.MatchGuessLiveDialog;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.matchcenter.domain.MatchItem;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * matchItem, matchType, baseUI and getMatchCenterServer come from MatchAcceptFragment. matchType 1
 * selects the LiveMatchBean paths below and 2 selects the BasketLiveMatchBean paths; only type 1
 * gets a radar request.
 */
public class MatchLiveroomFragment extends MatchAcceptFragment{
    /**
     * Only passed to the player in loadViews, so setVpReference must run before onCreateView for
     * the player to receive it.
     */
    private ViewPager vpReference;
    private MatchLiveroomPlayer playerLive;
    /**
     * Supplied through setInputBox and dereferenced in loadMembers, onResume and the chat-room
     * response, so it must be set before onCreateView runs.
     */
    private MatchLiveroomChatInput inputBox;
    private RadioGroup rgPageSwitch;
    private RadioButton rbChatPage;
    private RadioButton rbTextPage;

    private MatchLiveroomChatPage chatLive;
    private MatchGuessPage guessLive;
    private MatchGuessServer guessServer;
    private GuessLiveAutoRefresh guessRefresh;

    private RadarPackage radarPack;
    /**
     * Room id taken from the first non-empty chat-room response. While it is empty, onResume asks
     * the server for the room; once set, onResume reconnects to it directly.
     */
    private String cachedRoom;

    /**
     * Update responses are inserted at index 0 and load-more responses appended at the end. The
     * first and last items act as sentinels when a new page is matched against what is already
     * held.
     */
    private List<MatchLiveroomText.LiveTextItem> liveTextItems;

    private ImageLoaderUtils imageLoaderUtils;

    /**
     * Receives empty message 1 when the chat tab is checked and 0 when the other tab is; stays
     * null unless setInputSwitchHandler is called, in which case nothing is sent.
     */
    private Handler inputSwitchHandler;
    private Handler anonymityHandler;
    /**
     * Created in loadMembers and handed out through getTextHandler, so it is null until the view
     * has been created.
     */
    private Handler textHandler;

    private GuessServerInterface guessServerInterface;
    private GuessServerCallBack guessCallBack;

    private BetRequestHandler betHandler;
    private Handler obtainBeansHandler;
    /**
     * The pending bet: BetRequestHandler stores the option, stake and accept flag here, and the
     * bet response reads them again, including for the resend after a confirmation dialog.
     */
    private GuessSubjectOption optionCache;
    private int beansCache;
    private int isAcceptCache;

    private View fragmentView;

    /**
     * Request codes passed with each server call and switched on when the response arrives. Codes
     * 0 to 5 reach onDataLoaded, and 6 to 11 reach GuessServerImplementation through the guess
     * server's callback.
     */
    private final int RESULT_RADAR_URL= 0;
    private final int RESULT_LIVE_TEXT_INIT = 1;
    private final int RESULT_LIVE_TEXT_UPDATE = 2;
    private final int RESULT_LIVE_TEXT_LOADMORE = 3;
    private final int RESULT_CHAT_ROOM = 4;
    private final int RESULT_CHAT_ANONYMITY = 5;

    private final int RESULT_MATCH_GUESS_SUBJECT_LIST = 6;
    private final int RESULT_MATCH_GUESS_USER_CHECK = 7;
    private final int RESULT_MATCH_GUESS_USER_CHECK_IN = 8;
    private final int RESULT_MATCH_GUESS_BET = 9;
    private final int RESULT_MATCH_GUESS_USER_BEANS = 10;

    private final int RESULT_MATCH_GUESS_SUBJECT_LIST_REFRESH = 11;

    /**
     * Page size for live-text requests; updateLiveText always asks for page 1 of this many
     * entries.
     */
    private final int DEFAULT_COUNT_PER_PAGE = 10;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        /** guess-live purposed only **/
        guessServerInterface = new GuessServerImplementation();
        // guessServer reports to guessCallBack, which forwards to guessServerInterface, so every
        // guess response lands in GuessServerImplementation.onGuessDataLoaded. Doing this in
        // onAttach ensures the chain exists before loadMembers sends guess requests.
        guessServer = new MatchGuessServer(activity);
        guessCallBack = new GuessServerCallBack(activity);
        guessCallBack.setServerInterface(guessServerInterface);
        guessServer.setServerCallback(guessCallBack);

        // Quizzes are registered in loadMembers and the refresher is released in onDestroy.
        guessRefresh = new GuessLiveAutoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.matchcenter_liveroom, null);
        // The order matters: preLoad creates the page objects, loadViews binds them to the
        // inflated layout, and loadMembers sends requests and passes handlers to pages that must
        // already exist.
        preLoad();
        loadViews();
        loadMembers();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Messages are dropped on every resume; the chat configuration below is then applied again
        // for the current login state.
        chatLive.clearMessageList();
        // With no room cached yet, the room is requested; the RESULT_CHAT_ROOM branch of
        // onDataLoaded then applies the same login-dependent configuration as the else branch
        // here.
        if (StringTool.isNull(cachedRoom))
            getMatchCenterServer().checkChatRoom(matchItem.betId, matchType, RESULT_CHAT_ROOM);
        else {
            if (UserTool.isLogin()) {
                // A logged-in user connects under the member id and account, and the input box is
                // enabled.
                chatLive.setXMPPConfig("" + AppData.userData.getMemberId(), AppData.userData.getAccount(), AppData.userData.getMemberId() + "pwd", cachedRoom, "Android_Client");
                inputBox.setAvailable(true);
            } else {
                // Without a login, a fixed anonymous identity is used with the current time in
                // milliseconds as the last argument, and the input box is marked unavailable.
                chatLive.setXMPPConfig("anonymousUser", "Anonymity", "Ytimynona", cachedRoom, "" + System.currentTimeMillis());
                inputBox.setAvailable(false);
            }
        }

        /** guess-live purposed only **/
        if (UserTool.isLogin() && guessServer != null) {
            guessServer.checkGuessUser(RESULT_MATCH_GUESS_USER_CHECK);
            guessServer.getUserBeanData(RESULT_MATCH_GUESS_USER_BEANS);
        }
    }

    public void setGuessFooterVisibility(boolean visible) {
        guessLive.setFooterFlag(visible);
    }

    public void setInputSwitchHandler(Handler inputSwitchHandler) {
        this.inputSwitchHandler = inputSwitchHandler;
    }

    /**
     * Also creates the AnonymityHandler, so any message the input box sends to it triggers a
     * request for the anonymity name, which is applied in onDataLoaded.
     */
    public void setInputBox(MatchLiveroomChatInput input) {
        this.inputBox = input;
        anonymityHandler = new AnonymityHandler(this);
        inputBox.setAnonymousHandler(anonymityHandler);
    }

    public void setVpReference(ViewPager vpReference) {
        this.vpReference = vpReference;
    }

    public Handler getTextHandler() {
        return textHandler;
    }

    private void preLoad() {
        // All three pages are built on baseUI; loadViews relies on them existing.
        playerLive = new MatchLiveroomPlayer(baseUI);
        chatLive = new MatchLiveroomChatPage(baseUI);
        guessLive = new MatchGuessPage(baseUI);
    }

    private void loadViews() {
        playerLive.setPagerRef(vpReference);
        playerLive.initView(fragmentView, R.id.containerPlayerLiveroom);
        // The player starts visible only for matchType 1; the radar response may hide or show it
        // later.
        playerLive.setVisibility(matchType == 1);

        rgPageSwitch = (RadioGroup) fragmentView.findViewById(R.id.containerSwitchLiveroom);
        rbChatPage = (RadioButton) rgPageSwitch.findViewById(R.id.rbChatRoom);
        rbTextPage = (RadioButton) rgPageSwitch.findViewById(R.id.rbLiveText);

        // The chat tab turns white and bold, shows chat, hides the guess page, logs a stats event
        // and sends 1. The second tab, rbTextPage, does the reverse: it shows the guess page
        // rather than a live-text page and sends 0.
        rgPageSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbChatPage.getId()) {
                    rbChatPage.setTextColor(Color.WHITE);
                    rbChatPage.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    rbTextPage.setTextColor(0xFFABACB3);
                    rbTextPage.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    guessLive.setVisibility(false);
                    chatLive.setVisibility(true);
                    StatService.onEvent(baseUI, "ZQ_ZB_KQLT", "足球—直播—开启聊天");
                    if (inputSwitchHandler != null) {
                        inputSwitchHandler.sendEmptyMessage(1);
                    }
                }
                if (checkedId == rbTextPage.getId()) {
                    rbChatPage.setTextColor(0xFFABACB3);
                    rbChatPage.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    rbTextPage.setTextColor(Color.WHITE);
                    rbTextPage.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    guessLive.setVisibility(true);
                    chatLive.setVisibility(false);
                    StatService.onEvent(baseUI, "ZQ_ZB_GBLT", "足球—直播—关闭聊天");
                    if (inputSwitchHandler != null) {
                        inputSwitchHandler.sendEmptyMessage(0);
                    }
                }
            }
        });
        // Checking the button fires the listener at once, so the screen starts on the chat tab
        // with its styling applied and message 1 sent.
        rgPageSwitch.check(rbChatPage.getId());

        chatLive.setMatchItem(matchItem);
        playerLive.setMatchItem(matchItem);
        guessLive.setMatchType(matchType);

        // Match item and type are set before initView so the pages have them when building their
        // views.
        chatLive.initView(fragmentView, R.id.containerChatPageLiveroom);
        guessLive.initView(fragmentView, R.id.containerGuessPageLiveroom);
        // The guess page is hidden again after its initView, so it matches the chat tab that was
        // checked above.
        guessLive.setVisibility(false);
    }

    private void loadMembers() {

        // Same user check and balance request as onResume, sent here as well at view creation.
        if (UserTool.isLogin()) {
            guessServer.checkGuessUser(RESULT_MATCH_GUESS_USER_CHECK);
            guessServer.getUserBeanData(RESULT_MATCH_GUESS_USER_BEANS);
        }
        // Both handlers are created before being passed to guessLive further down in this method.
        betHandler = new BetRequestHandler(this);
        obtainBeansHandler = new ObtainBeansHandler(this);

        imageLoaderUtils = ImageLoaderUtils.getInstance(baseUI);
        liveTextItems = new ArrayList<>();

        chatLive.setImageLoaderUtils(imageLoaderUtils);
        // Reads the anonymity state from the input box, which is why setInputBox has to come
        // first.
        playerLive.setChatAnonymous(inputBox.isAnonymous());
        playerLive.setStrChatAnonymity(inputBox.getStrAnonymity());

        textHandler = new LiveTextHandler(this);

        if (matchType == 1) {
            getMatchCenterServer().getRadarLiveUrl(matchItem.betId, RESULT_RADAR_URL);
        }
        // A quiz id means guess data exists: its subject list is requested and the quiz is
        // registered for periodic refresh. Without one, the page is told it has no data and
        // renders at once.
        if (matchItem.quizId != null) {
            guessLive.setHasData(true);
            guessServer.getMatchGuessSubjectList(matchItem.quizId, RESULT_MATCH_GUESS_SUBJECT_LIST);

            guessRefresh.addMatch(matchItem.quizId);
        }
        else {
            guessLive.setHasData(false);
            guessLive.updateViews();
        }
        chatLive.updateViews();

        guessLive.setBetRequestHandler(betHandler);
        guessLive.setObtainBeansHandler(obtainBeansHandler);
        // isAcceptCache is still 0 here unless an earlier bet changed it.
        guessLive.setIsAcceptAny(isAcceptCache);
        guessLive.setImageLoaderUtils(imageLoaderUtils);
    }

    @Override
    protected void onMatchItem(MatchItem item) {
        super.onMatchItem(item);

        // When the match item changes, the guess page follows the same quiz-id branch as in
        // loadMembers.
        if (item.quizId != null) {
            guessLive.setHasData(true);
            guessServer.getMatchGuessSubjectList(item.quizId, RESULT_MATCH_GUESS_SUBJECT_LIST);
        }
        else {
            guessLive.setHasData(false);
            guessLive.updateViews();
        }
    }

    @Override
    protected void onDataLoaded(int returnCode, BaseBean bean) {
        super.onDataLoaded(returnCode, bean);
        // A failed request arrives as (-1, null): there is nothing to show.
        if (bean == null) {
            return;
        }

        String respMessage = bean.getRespMesg();
        // Logs the whole response text.
        Log.i("respMsg", respMessage);

        switch (returnCode) {
            case RESULT_RADAR_URL:
                // A live value of hide takes priority over any URL. Otherwise a non-empty URL
                // shows the player and loads it, and an empty URL hides the player.
                radarPack = JSONObject.parseObject(respMessage, RadarPackage.class);
                if (!StringTool.isNull(radarPack.live) && radarPack.live.equals("hide"))
                    playerLive.setVisibility(false);
                else {
                    if (!StringTool.isNull(radarPack.url)) {
                        playerLive.setVisibility(true);
                        playerLive.setPlayerUrl(radarPack.url);
                        playerLive.updateViews();
                    }
                    else
                        playerLive.setVisibility(false);
                }
                break;
            case RESULT_LIVE_TEXT_INIT:
                // Each live-text case parses the bean type matching matchType. A missing or empty
                // list returns early and leaves liveTextItems untouched; any other matchType
                // parses nothing.
                if (matchType == 1) {
                    LiveMatchBean ftBean = JSONObject.parseObject(respMessage, LiveMatchBean.class);
                    if (ftBean == null || ftBean.livePage == null || ftBean.livePage.list == null || ftBean.livePage.list.size() == 0)
                        return;
                    // A full init replaces the cached list.
                    extractInitLiveTextData(ftBean);
                }
                else if (matchType == 2) {
                    BasketLiveMatchBean bkBean = JSONObject.parseObject(respMessage, BasketLiveMatchBean.class);
                    if (bkBean == null || bkBean.liveInfo == null || bkBean.liveInfo.list == null || bkBean.liveInfo.list.size() == 0)
                        return;
                    extractInitLiveTextData(bkBean);
                }
                break;
            case RESULT_LIVE_TEXT_UPDATE:
                if (matchType == 1) {
                    LiveMatchBean ftBean = JSONObject.parseObject(respMessage, LiveMatchBean.class);
                    if (ftBean == null || ftBean.livePage == null || ftBean.livePage.list == null || ftBean.livePage.list.size() == 0)
                        return;
                    // An update inserts only the entries newer than the current first item; see
                    // extractUpdateLiveTextData.
                    extractUpdateLiveTextData(ftBean);
                }
                else if (matchType == 2) {
                    BasketLiveMatchBean bkBean = JSONObject.parseObject(respMessage, BasketLiveMatchBean.class);
                    if (bkBean == null || bkBean.liveInfo == null || bkBean.liveInfo.list == null || bkBean.liveInfo.list.size() == 0)
                        return;
                    extractUpdateLiveTextData(bkBean);
                }
                break;
            case RESULT_LIVE_TEXT_LOADMORE:
                if (matchType == 1) {
                    LiveMatchBean ftBean = JSONObject.parseObject(respMessage, LiveMatchBean.class);
                    if (ftBean == null || ftBean.livePage == null || ftBean.livePage.list == null || ftBean.livePage.list.size() == 0)
                        return;
                    // Load-more appends only the entries after the current last item; see
                    // extractLoadLiveTextData.
                    extractLoadLiveTextData(ftBean);
                }
                else if (matchType == 2) {
                    BasketLiveMatchBean bkBean = JSONObject.parseObject(respMessage, BasketLiveMatchBean.class);
                    if (bkBean == null || bkBean.liveInfo == null || bkBean.liveInfo.list == null || bkBean.liveInfo.list.size() == 0)
                        return;
                    extractLoadLiveTextData(bkBean);
                }
                break;
            case RESULT_CHAT_ROOM:
                ChatMessageBean.ChatRoom chatRoom = JSONObject.parseObject(respMessage, ChatMessageBean.ChatRoom.class);
                // An empty room id leaves cachedRoom empty, so the next onResume requests the room
                // again.
                if (StringTool.isNotNull(chatRoom.roomJId)) {
                    cachedRoom = chatRoom.roomJId;
                    // The player receives the room id as well as the chat page.
                    playerLive.setChatRoom(cachedRoom);
                    if (UserTool.isLogin()) {
                        chatLive.setXMPPConfig("" + AppData.userData.getMemberId(), AppData.userData.getAccount(), AppData.userData.getMemberId() + "pwd", cachedRoom, "Android_Client");
                        inputBox.setAvailable(true);
                    } else {
                        chatLive.setXMPPConfig("anonymousUser", "Anonymity", "Ytimynona", cachedRoom, "" + System.currentTimeMillis());
                        inputBox.setAvailable(false);
                    }
                }
                break;
            case RESULT_CHAT_ANONYMITY:
                ChatMessageBean.Anonymity anonymity = JSONObject.parseObject(respMessage, ChatMessageBean.Anonymity.class);
                // An empty anonymity name is ignored and the input box keeps its current one.
                if (StringTool.isNotNull(anonymity.anonymity)) {
                    inputBox.setStrAnonymity(anonymity.anonymity);
                }
                break;
        }
    }

    /**
     * An inner, non-static class, so it reads and writes the fragment's fields directly.
     */
    private class GuessServerImplementation implements GuessServerInterface {

	    @Override
	    public void onGuessDataLoaded(int returnCode, BaseBean bean) {
        	if (bean == null)
		        return;
    		String respMsg = bean.getRespMesg();
    		Log.i("respMsgGuess", respMsg);
    		// Any exception thrown while parsing or reading response fields is caught and logged,
    		// so a malformed guess response leaves the page as it was.
    		try {
                MatchGuessPage.UserCheckResponse userCheckResponse;
                GuessCompondRecordBean compondBean;
            switch (returnCode) {
		        case RESULT_MATCH_GUESS_SUBJECT_LIST:
		            final MatchGuessBean guessBean = JSONObject.parseObject(respMsg, MatchGuessBean.class);
	                guessLive.setGuessDetail(guessBean.raceDetails);
	                guessLive.updateViews();
		            break;
		        case RESULT_MATCH_GUESS_USER_CHECK:
                    userCheckResponse = JSONObject.parseObject(respMsg, MatchGuessPage.UserCheckResponse.class);
	                if (userCheckResponse != null) {
	                    // signInfo 0 turns the obtain-beans flag on, and any other value turns it
	                    // off; the footer is redrawn either way.
	                    if (userCheckResponse.signInfo == 0)
		                    guessLive.setObtainBeansFlag(true);
		                else
			                guessLive.setObtainBeansFlag(false);
	                    guessLive.updateFooter();
	                }
		            break;
		        case RESULT_MATCH_GUESS_USER_CHECK_IN:
                    // Code 0000 refreshes the balance and clears the flag; any other code only
                    // shows the other toast.
                    if (bean.ro.respCode.equals("0000")) {
                        guessServer.getUserBeanData(RESULT_MATCH_GUESS_USER_BEANS);
                        guessLive.setObtainBeansFlag(false);
                        UiTool.DisplayToast(baseUI.context, "已领取猜豆");
                    }
		            else
			            UiTool.DisplayToast(baseUI.context,"未能领取猜豆，已经领取过了");
		            break;
    	        case RESULT_MATCH_GUESS_BET:
                    int tag;
                    // The tag picks the dialog variant: 0 when the subject name contains the first
                    // marker, 1 for the second marker, and 2 otherwise. The same markers choose
                    // the stored preference in BetRequestHandler.
                    if(optionCache.subjectName.contains("让分"))
                        tag = 0;
                    else if(optionCache.subjectName.contains("大小"))
                        tag = 1;
                    else
                        tag = 2;
                    // Code 8888 shows the server's message in a confirmation dialog. Confirming
                    // resends the same cached bet with the accept flag forced to 1, using odds or,
                    // if odds is empty, initOdds.
                    if (bean.ro.respCode.equals("8888")) {
                        final MatchGuessLiveDialog dialog = new MatchGuessLiveDialog(baseUI.context, R.style.guess_live_custom_dialog);
                        dialog.showConfirmGuessTipsDialog(bean.ro.respMesg, tag);
                        dialog.setConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                isAcceptCache = 1;
                                String odds;
                                if (StringTool.isNotNull(optionCache.odds))
                                    odds = optionCache.odds;
                                else
                                    odds = optionCache.initOdds;
                                guessServer.betMatchGuessSubject(optionCache.subjectId, optionCache.id, optionCache.optName, odds, String.valueOf(beansCache), isAcceptCache, RESULT_MATCH_GUESS_BET);
                            }
                        });
                    }
                    // Code 0000 refreshes the bean balance and shows the success dialog. The three
                    // codes are checked separately, so an unmatched code does nothing.
                    if (bean.ro.respCode.equals("0000")) {
                        guessServer.getUserBeanData(RESULT_MATCH_GUESS_USER_BEANS);
                        showSuccessDialog();
                    }
                    if (bean.ro.respCode.equals("9999"))
                        UiTool.DisplayToast(baseUI.context, bean.ro.respMesg);
                    break;
                case RESULT_MATCH_GUESS_USER_BEANS:
                    // Stores the record in the static GuessUtils.record, shared with other users
                    // of that class. The balance shown is receiveCurrency plus winningCurrency;
                    // for example, 100 received and 40 won shows 140.
                    compondBean = JSONObject.parseObject(respMsg, GuessCompondRecordBean.class);
                    GuessUtils.record = compondBean.moneyRcord;
                    Log.i("BEAN_COUNT", "Beans: " + (GuessUtils.record.receiveCurrency + GuessUtils.record.winningCurrency));
                    guessLive.setBeanAmount((GuessUtils.record.receiveCurrency + GuessUtils.record.winningCurrency));
                    guessLive.updateViews();
                    break;
                case RESULT_MATCH_GUESS_SUBJECT_LIST_REFRESH:
                    // Auto-refresh results go through setGuessRefresh rather than setGuessDetail,
                    // so refreshed data is applied separately from the first load.
                    MatchGuessBean guessBeanRefresh = JSONObject.parseObject(respMsg, MatchGuessBean.class);
                    guessLive.setGuessRefresh(guessBeanRefresh.raceDetails);
                    guessLive.updateViews();
                    break;
    		}}catch(Exception e){
                e.printStackTrace();
                Log.i("Log", String.valueOf(e.getMessage()));
            }
	    }
    }

    /**
     * Receives a bet from the guess page: msg.obj is the GuessSubjectOption, arg1 the stake in
     * beans and arg2 the accept flag. Holding the fragment through a WeakReference keeps queued
     * messages from holding it strongly.
     */
    private static class BetRequestHandler extends Handler {

        private WeakReference<MatchLiveroomFragment> fragRef;
        public BetRequestHandler(MatchLiveroomFragment fragment) {
            this.fragRef = new WeakReference<MatchLiveroomFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MatchLiveroomFragment fragment = fragRef.get();
            GuessSubjectOption option = (GuessSubjectOption) msg.obj;
            fragment.optionCache = option;
            fragment.beansCache = msg.arg1;
            fragment.isAcceptCache = msg.arg2;
            // When the flag is not 1, the saved preference for the subject type is used instead,
            // defaulting to 0. For example, a subject name containing neither marker reads
            // default_guess_all_odds.
            if (fragment.isAcceptCache != 1) {
                if(fragment.optionCache.subjectName.contains("让分"))
                    fragment.isAcceptCache = (int)MatchGuessLiveUtils.getSharedData(fragment.baseUI, "default_guess_all_concede", 0L);
                else if(fragment.optionCache.subjectName.contains("大小"))
                    fragment.isAcceptCache = (int)MatchGuessLiveUtils.getSharedData(fragment.baseUI, "default_guess_all_size", 0L);
                else
                    fragment.isAcceptCache = (int)MatchGuessLiveUtils.getSharedData(fragment.baseUI, "default_guess_all_odds", 0L);
            }
            // Prefers the current odds and falls back to initOdds when odds is empty; the
            // confirmation resend uses the same rule.
            String odds;
            if (StringTool.isNotNull(fragment.optionCache.odds))
                odds = fragment.optionCache.odds;
            else
                odds = fragment.optionCache.initOdds;
            fragment.guessServer.betMatchGuessSubject(fragment.optionCache.subjectId, fragment.optionCache.id, fragment.optionCache.optName, odds, String.valueOf(fragment.beansCache), fragment.isAcceptCache, fragment.RESULT_MATCH_GUESS_BET);
        }
    }

    /**
     * Every message, whatever its content, triggers a check-in request answered as USER_CHECK_IN.
     */
    private static class ObtainBeansHandler extends Handler {

        private WeakReference<MatchLiveroomFragment> fragRef;
        public ObtainBeansHandler(MatchLiveroomFragment fragment) {
            this.fragRef = new WeakReference<MatchLiveroomFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MatchLiveroomFragment fragment = fragRef.get();
            fragment.guessServer.checkinGuessUser(fragment.RESULT_MATCH_GUESS_USER_CHECK_IN);
        }
    }

    /**
     * Every message triggers a request for the anonymity name; the response sets it on the input
     * box in onDataLoaded.
     */
    private static class AnonymityHandler extends Handler {

        WeakReference<MatchLiveroomFragment> fragRef;
        public AnonymityHandler(MatchLiveroomFragment fragment) {
            fragRef = new WeakReference<MatchLiveroomFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MatchLiveroomFragment fragment = fragRef.get();
            fragment.getMatchCenterServer().getChatAnonymity(fragment.RESULT_CHAT_ANONYMITY);
        }
    }

    /**
     * Only what 1 is handled: arg1 0 requests an update and arg1 1 a load-more, with arg2 passed
     * as the event type. Other values are ignored.
     */
    private static class LiveTextHandler extends Handler {

        WeakReference<MatchLiveroomFragment> fragRef;
        public LiveTextHandler(MatchLiveroomFragment fragment) {
            fragRef = new WeakReference<MatchLiveroomFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MatchLiveroomFragment fragment = fragRef.get();
            switch (msg.what) {
                case 1:
                    if (msg.arg1 == 0)
                        fragment.updateLiveText(msg.arg2);
                    if (msg.arg1 == 1)
                        fragment.loadMoreLiveText(msg.arg2);
                    break;
            }
        }
    }

    /**
     * fastjson fills these public fields from the radar response.
     */
    private static class RadarPackage extends BaseBean {
        public String live;
        public String url;
    }

    @Override
    public void reset() {

    }

    @Override
    public void refresh() {

    }

    /**
     * Rebuilds the cache from a full page. A football entry gets its id from phrasesId and a title
     * of phraseTime plus an apostrophe, so 35 becomes 35'. A basketball entry gets its list
     * position as id, event type -1 and a title formatted by formatBKLiveTextTitle.
     */
    private void extractInitLiveTextData(BaseBean dataBean) {
        liveTextItems.clear();
        if (dataBean instanceof LiveMatchBean) {
            LiveMatchBean ftBean = (LiveMatchBean) dataBean;
            for (int i = 0; i < ftBean.livePage.list.size(); i++) {
                LiveMatchBean.LivePageItem pageItem = ftBean.livePage.list.get(i);
                MatchLiveroomText.LiveTextItem item = new MatchLiveroomText.LiveTextItem();
                item.textId = "liveTxt: " + pageItem.phrasesId;
                item.textTitle = pageItem.phraseTime + "'";
                item.textEventType = pageItem.eventType;
                item.textContent = pageItem.phraseText;
                liveTextItems.add(item);
            }
        }
        else if (dataBean instanceof BasketLiveMatchBean) {
            BasketLiveMatchBean bkBean = (BasketLiveMatchBean) dataBean;
            for (int i = 0; i < bkBean.liveInfo.list.size(); i++) {
                BasketLiveMatchBean.LiveCell liveCell = bkBean.liveInfo.list.get(i);
                MatchLiveroomText.LiveTextItem item = new MatchLiveroomText.LiveTextItem();
                item.textId = "liveTxt: " + i;
                item.textTitle = formatBKLiveTextTitle(liveCell.title);
                item.textEventType = -1;
                item.textContent = liveCell.liveInfo;
                liveTextItems.add(item);
            }
        }
    }

    // Prepends the entries that come before the first cached item (sentinel); all entries if it is not found
    private void extractUpdateLiveTextData(BaseBean dataBean) {
        // With nothing cached there is no sentinel, so the page is treated as a fresh init.
        if (liveTextItems.isEmpty()) {
            extractInitLiveTextData(dataBean);
            return;
        }
        MatchLiveroomText.LiveTextItem sentinel = liveTextItems.get(0);
        // -2 means the sentinel was not found. For example, cached first text C and incoming [A,
        // B, C, D] give senIndex 1; when the first incoming entry matches, it is -1 and nothing is
        // added.
        int senIndex = -2;
        if (dataBean instanceof LiveMatchBean) {
            LiveMatchBean ftBean = (LiveMatchBean) dataBean;
            for (int i = 0; i < ftBean.livePage.list.size(); i++) {
                LiveMatchBean.LivePageItem pageItem = ftBean.livePage.list.get(i);
                // Matching compares text content only, so the first entry with identical text is
                // taken as the sentinel.
                if (sentinel.textContent.equals(pageItem.phraseText)) {
                    senIndex = i - 1;
                    break;
                }
            }
            // Without a match, the whole incoming page is treated as new.
            if (senIndex == -2)
                senIndex = ftBean.livePage.list.size() - 1;
            // Walking backward while inserting at 0 keeps the page order: B is inserted, then A in
            // front of it, giving [A, B, C, ...].
            for (int i = senIndex; i >= 0; i--) {
                LiveMatchBean.LivePageItem pageItem = ftBean.livePage.list.get(i);
                MatchLiveroomText.LiveTextItem item = new MatchLiveroomText.LiveTextItem();
                item.textId = "liveTxt: " + pageItem.phrasesId;
                item.textTitle = pageItem.phraseTime + "'";
                item.textEventType = pageItem.eventType;
                item.textContent = pageItem.phraseText;
                liveTextItems.add(0, item);
            }
        }
        else if (dataBean instanceof BasketLiveMatchBean) {
            BasketLiveMatchBean bkBean = (BasketLiveMatchBean) dataBean;
            for (int i = 0; i < bkBean.liveInfo.list.size(); i++) {
                BasketLiveMatchBean.LiveCell liveCell = bkBean.liveInfo.list.get(i);
                if (sentinel.textContent.equals(liveCell.liveInfo)) {
                    senIndex = i - 1;
                    break;
                }
            }
            if (senIndex == -2)
                senIndex = bkBean.liveInfo.list.size() - 1;
            for (int i = senIndex; i >= 0; i--) {
                BasketLiveMatchBean.LiveCell liveCell = bkBean.liveInfo.list.get(i);
                MatchLiveroomText.LiveTextItem item = new MatchLiveroomText.LiveTextItem();
                item.textId = "liveTxt: " + i;
                item.textTitle = formatBKLiveTextTitle(liveCell.title);
                item.textEventType = -1;
                item.textContent = liveCell.liveInfo;
                liveTextItems.add(0, item);
            }
        }
    }

    // Appends the entries after the last cached item (sentinel); all entries if it is not found
    private void extractLoadLiveTextData(BaseBean dataBean) {
        // Expects at least one cached item, since the last one is the sentinel.
        MatchLiveroomText.LiveTextItem sentinel = liveTextItems.get(liveTextItems.size() - 1);
        int senIndex = -2;
        if (dataBean instanceof LiveMatchBean) {
            LiveMatchBean ftBean = (LiveMatchBean) dataBean;
            for (int i = 0; i < ftBean.livePage.list.size(); i++) {
                LiveMatchBean.LivePageItem pageItem = ftBean.livePage.list.get(i);
                if (sentinel.textContent.equals(pageItem.phraseText)) {
                    // For example, cached last text C and incoming [B, C, D, E] give senIndex 3,
                    // so D and E are appended; a match on the final entry appends nothing.
                    senIndex = i + 1;
                    break;
                }
            }
            if (senIndex == -2)
                senIndex = 0;
            for (int i = senIndex; i < ftBean.livePage.list.size(); i++) {
                LiveMatchBean.LivePageItem pageItem = ftBean.livePage.list.get(i);
                MatchLiveroomText.LiveTextItem item = new MatchLiveroomText.LiveTextItem();
                item.textId = "liveTxt: " + pageItem.phrasesId;
                item.textTitle = pageItem.phraseTime + "'";
                item.textEventType = pageItem.eventType;
                item.textContent = pageItem.phraseText;
                liveTextItems.add(item);
            }
        }
        else if (dataBean instanceof BasketLiveMatchBean) {
            BasketLiveMatchBean bkBean = (BasketLiveMatchBean) dataBean;
            for (int i = 0; i < bkBean.liveInfo.list.size(); i++) {
                BasketLiveMatchBean.LiveCell liveCell = bkBean.liveInfo.list.get(i);
                if (sentinel.textContent.equals(liveCell.liveInfo)) {
                    senIndex = i + 1;
                    break;
                }
            }
            if (senIndex == -2)
                senIndex = 0;
            for (int i = senIndex; i < bkBean.liveInfo.list.size(); i++) {
                BasketLiveMatchBean.LiveCell liveCell = bkBean.liveInfo.list.get(i);
                MatchLiveroomText.LiveTextItem item = new MatchLiveroomText.LiveTextItem();
                item.textId = "liveTxt: " + i;
                item.textTitle = formatBKLiveTextTitle(liveCell.title);
                item.textEventType = -1;
                item.textContent = liveCell.liveInfo;
                liveTextItems.add(item);
            }
        }
    }

    // Inserts a line break before the first digit of the title
    private String formatBKLiveTextTitle(String title) {
        // Only the first digit gets the break: Q1 10:00 becomes Q, a line break, then 1 10:00. A
        // title without digits is returned unchanged.
        StringBuffer formatTitle = new StringBuffer();
        boolean foundDigit = false;
        for (int i = 0; i < title.length(); i++) {
            if (!foundDigit && Character.isDigit(title.charAt(i))) {
                formatTitle.append("\n");
                foundDigit = true;
            }
            formatTitle.append(title.charAt(i));
        }
        return formatTitle.toString();
    }

    private void updateLiveText(int eventType) {
        // Always asks for the first page of 10 entries. Only the matchType 1 request carries the
        // event type; other match types send nothing.
        if (matchType == 1)
            getMatchCenterServer().getMatchLiveText(matchItem.betId, 1, DEFAULT_COUNT_PER_PAGE, eventType, RESULT_LIVE_TEXT_UPDATE);
        else if (matchType == 2)
            getMatchCenterServer().getBasketMatchLiveText(matchItem.betId, 1, DEFAULT_COUNT_PER_PAGE, RESULT_LIVE_TEXT_UPDATE);
    }

    private void loadMoreLiveText(int eventType) {
        return;
    }

    /**
     * Both buttons simply close the dialog; the balance has already been re-requested by the
     * caller.
     */
    private void showSuccessDialog() {
        final MatchGuessLiveDialog dialog = new MatchGuessLiveDialog(baseUI.context, R.style.guess_live_custom_dialog);
        View mView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_guess_live_confirm_guess_success_modified, null, false);
        dialog.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setDialogWindowSize();
        dialog.show();
        mView.findViewById(R.id.btnCloseSuccessDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        mView.findViewById(R.id.btnContinueSuccessDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the refresher that loadMembers registered quizzes with.
        if (guessRefresh != null)
            guessRefresh.release();
    }

    /**
     * GuessAutoRefresh calls onUpdata with a registered quiz id. The request uses the REFRESH
     * code, so its result goes to setGuessRefresh rather than the initial-load path.
     */
    private class GuessLiveAutoRefresh extends GuessAutoRefresh {
        @Override
        public void onUpdata(int quizId) {
            guessServer.getMatchGuessSubjectList(quizId, RESULT_MATCH_GUESS_SUBJECT_LIST_REFRESH);
        }
    }
}
