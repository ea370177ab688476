/*
 * Shows a live match animation in a WebView and lays chat messages from an XMPP room over it as
 * subtitles, with a chat input box below. onCreateView runs four setup steps, and postSetup
 * requests the animation URL, whose reply arrives in onDataLoaded. On each resume a background
 * thread logs in to XMPP with either the member's account or anonymous credentials.
 * XMPPLoginHandler then drains the manager's queued messages into the subtitle view and registers
 * MessageHandler for later ones. onPause disconnects and onDestroy unregisters that handler.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.ChatMessageBean;
import com.cysabex.widget.matchcenter.util.EmotionUtil;
import com.cysabex.widget.matchcenter.util.XMPPManager;
import com.cysabex.widget.matchcenter.view.childviews.matchliveroom.MatchLiveroomChatInput;
import com.cysabex.widget.matchcenter.view.components.ComplexSubtitleView;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;

import java.lang.ref.WeakReference;
import java.util.Queue;

public class LiveAnimationFragment extends MatchAcceptFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so every later view lookup goes through fragmentView.
        fragmentView = inflater.inflate(R.layout.matchcenter_live_animation, null);

        // Order matters: preLoad creates inputBox and reads the arguments, loadViews calls
        // inputBox.initView, loadMembers passes the handlers to inputBox, and postSetup configures
        // the views found in loadViews.
        preLoad();
        loadViews();
        loadMembers();
        postSetup();

        return fragmentView;
    }

    /**
     * Handles replies to requests this fragment makes, keyed by the result code sent with each
     * request: RESULT_WEB_URL from postSetup and RESULT_ANONYMITY from AnonymityHandler.
     */
    @Override
    protected void onDataLoaded(int returnCode, BaseBean bean) {
        super.onDataLoaded(returnCode, bean);
        if (bean == null) return;
        String respMessage = bean.getRespMesg();

        switch (returnCode) {
            case RESULT_WEB_URL:
                // A live value of "hide" stops the page from loading; any other or empty value
                // lets a non-empty url load into the WebView.
                RadarPackage radarPackage = JSONObject.parseObject(respMessage, RadarPackage.class);
                if (!StringTool.isNull(radarPackage.live) && radarPackage.live.equals("hide")) {
                    break;
                }
                if (StringTool.isNotNull(radarPackage.url)) {
                    playerView.loadUrl(radarPackage.url);
                }
                break;
            case RESULT_ANONYMITY:
                // Only a non-empty nickname replaces the one the input box already holds.
                ChatMessageBean.Anonymity anonymity = JSONObject.parseObject(respMessage, ChatMessageBean.Anonymity.class);
                if (StringTool.isNotNull(anonymity.anonymity)) {
                    inputBox.setStrAnonymity(anonymity.anonymity);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in members join the room under their member id and account, with a password built
        // from the id, and may type. Everyone else joins with fixed anonymous credentials and a
        // resource taken from the current time in milliseconds, and the input box is disabled.
        if (UserTool.isLogin()) {
            setXMPPConfig(AppData.userData.getMemberId() + "",
                    AppData.userData.getAccount(),
                    AppData.userData.getMemberId() + "pwd",
                    chatRoom,
                    "Android_Client");
            inputBox.setAvailable(true);
        } else {
            setXMPPConfig("anonymousUser",
                    "Anonymity",
                    "Ytimynona",
                    chatRoom,
                    System.currentTimeMillis() + "");
            inputBox.setAvailable(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnects on every pause; the next onResume starts a new login thread.
        if (null != inputBox) {
            inputBox.disconnectXMPP();
            Log.i("FRAG_CYCLE", "----------Disconnect------------");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters msgHandler, which XMPPLoginHandler registered with the manager after login,
        // then records an analytics event.
        playerView.destroy();
        xmppManager.setAnimaMsgHandler(null);
        StatService.onEvent(baseUI, "ZQ_ZB_GBDM", "足球—直播—关闭弹幕");
        super.onDestroy();
    }

    /**
     * Left empty, so calling reset or refresh on this fragment has no effect.
     */
    @Override
    public void reset() {
    }

    @Override
    public void refresh() {
    }


    private void preLoad() {
        // The configuration package is created once and refilled by setXMPPConfig on every resume.
        configurationPackage = new XMPPManager.XMPPConfigurationPackage();

        xmppManager = XMPPManager.getManager();

        inputBox = new MatchLiveroomChatInput(baseUI);

        // Reads the anonymity flag, nickname and room from the arguments, which must not be null;
        // MatchAcceptFragment.onCreate already relies on that.
        isAnonymous = getArguments().getBoolean("isAnonymous");
        strAnonymity = getArguments().getString("strAnonymity");
        chatRoom = getArguments().getString("chatRoom");

        // Starts true to match the subtitle view that postSetup makes visible.
        subtitleVisible = true;
    }

    private void loadViews() {
        playerView = (WebView) fragmentView.findViewById(R.id.webviewLiveAnimation);

        subtitleView = (ComplexSubtitleView) fragmentView.findViewById(R.id.subtitleLiveAnimation);

        btnSubtitle = (CheckBox) fragmentView.findViewById(R.id.btnSubtitleSwitch);

        inputBox.initView(fragmentView, R.id.containerUserInputLiveAnimation);
        btnInput = fragmentView.findViewById(R.id.btnShowInputLiveAnimation);
        // The listener toggles from subtitleVisible rather than from isChecked, so the flag and
        // the view must start in step; the first change hides the subtitles.
        btnSubtitle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (subtitleVisible) {
                    subtitleView.setVisibility(View.GONE);
                } else {
                    subtitleView.setVisibility(View.VISIBLE);
                }
                subtitleVisible = !subtitleVisible;
            }
        });

        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag records whether the input box is showing; it is seeded with false below,
                // so the first tap shows the box and switches to the close icon.
                Boolean flag = (Boolean) v.getTag();
                if (flag) {
                    inputBox.setVisibility(false);
                    ((ImageView) btnInput).setImageResource(R.drawable.matchcenter_liveanimation_icon_input);
                } else {
                    inputBox.setVisibility(true);
                    ((ImageView) btnInput).setImageResource(R.drawable.matchcenter_liveanimation_icon_close);
                }
                v.setTag(!flag);
            }
        });
        // Must be set before the first click, because the listener unboxes the tag.
        btnInput.setTag(false);

        btnBack = fragmentView.findViewById(R.id.btnBackLiveAnimation);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseUI.finish();
            }
        });
    }

    private void loadMembers() {
        // These handlers are created on the main thread inside onCreateView, so their messages run
        // there; loginHandler is how XMPPThread hands control back to the UI.
        msgHandler = new MessageHandler(this);

        hideHandler = new HideHandler(this);

        anonymousHandler = new AnonymityHandler(this);
        loginHandler = new XMPPLoginHandler(this);

        inputBox.setAnonymous(isAnonymous);
        inputBox.setStrAnonymity(strAnonymity);
        // hideHandler lets the input box have itself hidden, and anonymousHandler lets it ask for
        // a new random nickname, whose reply comes back as RESULT_ANONYMITY.
        inputBox.setHideHandler(hideHandler);
        inputBox.setAnonymousHandler(anonymousHandler);
    }

    private void postSetup() {
        WebSettings webSettings = playerView.getSettings();
        // JavaScript and DOM storage are enabled for the animation page loaded from the radar URL.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        subtitleView.setSubtitleVisible();
        subtitleView.invalidate();

        // The input box starts hidden, which matches the false tag on btnInput.
        inputBox.hideEmotionBtn();
        inputBox.updateViews();
        inputBox.setVisibility(false);

        // 获取直播的URL
        getMatchCenterServer().getRadarLiveUrl(matchItem.betId, RESULT_WEB_URL);
    }

    private MatchLiveroomChatInput inputBox;

    private XMPPManager xmppManager;
    private XMPPManager.XMPPConfigurationPackage configurationPackage;
    /**
     * The manager's message queue, null until XMPPLoginHandler assigns it after login; both
     * XMPPLoginHandler and MessageHandler poll it.
     */
    private Queue<String> cachedMessage;
    private String chatRoom;

    private View fragmentView;

    private WebView playerView;
    private ComplexSubtitleView subtitleView;
    private CheckBox btnSubtitle;
    private View btnInput;
    private View btnBack;

    private Handler msgHandler;
    private Handler hideHandler;
    private Handler anonymousHandler;
    private Handler loginHandler;

    /**
     * Whether the subtitles are shown; only the btnSubtitle listener flips it.
     */
    private boolean subtitleVisible;

    private boolean isAnonymous;
    private String strAnonymity;

    /**
     * A new thread is created on every resume.
     */
    private Thread xmppThread;

    /**
     * JSON shape of the RESULT_WEB_URL reply: live may be "hide" to suppress the page, and url is
     * the page to load.
     */
    private static class RadarPackage extends BaseBean {
        public String live;
        public String url;
    }

    /**
     * Fills the configuration package, using the same value for host and service name, then calls
     * login on a new thread instead of the main thread.
     */
    private void setXMPPConfig(String userId, String userName, String password,
                               String room, String resource) {
        configurationPackage.hostName = XMPPManager.server("192.168.91.31");
        configurationPackage.serviceName = configurationPackage.hostName;

        configurationPackage.userId = userId;
        configurationPackage.userName = userName;
        configurationPackage.password = password;
        configurationPackage.room = room;
        configurationPackage.resource = resource;

        Log.i("XMPP_CONFIG", "id: " + userId + " name: " + userName);

        xmppThread = new XMPPThread();
        xmppThread.start();
    }

    private class XMPPThread extends Thread {
        @Override
        public void run() {
            // After login returns, the empty message to loginHandler runs the follow-up work on
            // the main thread.
            xmppManager.login(configurationPackage);

            loginHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Removes emotion keys of the form <...> that appear in EmotionUtil's key list, and keeps
     * plain text and any bracketed text that is not a key. slow_index marks where the current
     * bracketed run starts, and fast_index is one past the last character scanned in it.
     */
    private String clearEmotions(String msg) {
        StringBuffer buffer = new StringBuffer(msg);

        int slow_index = 0;
        int fast_index = 0;
        boolean leftFlag = false;
        for (int i = 0; i < buffer.length(); ++i) {
            if (!leftFlag) {
                if (buffer.charAt(i) != '<' && buffer.charAt(i) != '>') {
                    slow_index++;
                    fast_index++;
                    continue;
                }
            } else {
                fast_index++;
            }

            if (buffer.charAt(i) == '<') leftFlag = true;

            // Example: in "hi<smile>!" where "<smile>" is a key, slow stops at 2 on '<' and fast
            // reaches 9 after '>'. substring(2, 9) is deleted, leaving "hi!", both indices step
            // back to 1 and i to 0, so the loop resumes at index 1.
            if (buffer.charAt(i) == '>') {
                fast_index++;
                String sub = buffer.substring(slow_index, fast_index);
                if (EmotionUtil.getEmotionsKeyList().contains(sub)) {
                    buffer.delete(slow_index, fast_index);
                    if (slow_index > 0) slow_index--;
                    fast_index = slow_index;
                    // Rewinding i keeps the loop in step with the buffer after characters were
                    // removed at the scan position.
                    i = slow_index - 1;
                }
                slow_index = fast_index;
                leftFlag = false;
            }
        }

        return buffer.toString();
    }

    /**
     * Hides the input box when the input box sends it a message; the fragment is held weakly so a
     * pending message does not keep it reachable.
     */
    private static class HideHandler extends Handler {
        WeakReference<LiveAnimationFragment> fragRef;

        public HideHandler(LiveAnimationFragment fragment) {
            fragRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveAnimationFragment fragment = fragRef.get();

            fragment.inputBox.setVisibility(false);
        }
    }

    /**
     * Asks the server for a random nickname; the reply comes back through onDataLoaded with
     * RESULT_ANONYMITY.
     */
    private static class AnonymityHandler extends Handler {
        WeakReference<LiveAnimationFragment> fragRef;

        public AnonymityHandler(LiveAnimationFragment fragment) {
            fragRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveAnimationFragment fragment = fragRef.get();

            // 获取随机昵称
            fragment.getMatchCenterServer().getChatAnonymity(fragment.RESULT_ANONYMITY);
        }
    }

    /**
     * Registered with the manager after login; each message it handles takes at most one entry
     * from the cached queue, strips emotions and adds it as a subtitle, and an entry that fails to
     * parse is dropped silently.
     */
    private static class MessageHandler extends Handler {
        WeakReference<LiveAnimationFragment> fragRef;

        public MessageHandler(LiveAnimationFragment fragment) {
            fragRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveAnimationFragment fragment = fragRef.get();

            if (!fragment.cachedMessage.isEmpty()) {
                String msgJson = fragment.cachedMessage.poll();
                Log.i("LiveAnima", "msg: " + msgJson);
                try {
                    ChatMessageBean bean = JSONObject.parseObject(msgJson, ChatMessageBean.class);
                    fragment.subtitleView.insertSubtitle(fragment.clearEmotions(bean.msg));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Runs on the main thread after XMPPThread finishes login, and does nothing if the fragment is
     * gone or detached. Otherwise it takes the manager's queue, registers msgHandler for later
     * messages, and moves every message already queued into the subtitle view.
     */
    private static class XMPPLoginHandler extends Handler {
        WeakReference<LiveAnimationFragment> fragRef;

        public XMPPLoginHandler(LiveAnimationFragment fragment) {
            fragRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveAnimationFragment fragment = fragRef.get();
            if (fragment == null || !fragment.isAdded()) return;

            fragment.cachedMessage = fragment.xmppManager.getFixMessageQueue();
            fragment.xmppManager.setAnimaMsgHandler(fragment.msgHandler);

            while (!fragment.cachedMessage.isEmpty()) {
                String msgJson = fragment.cachedMessage.poll();
                Log.i("LiveAnima", "msg: " + msgJson);
                try {
                    ChatMessageBean bean = JSONObject.parseObject(msgJson, ChatMessageBean.class);
                    fragment.subtitleView.insertSubtitle(fragment.clearEmotions(bean.msg));
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                    fragment.subtitleView.insertSubtitle(msgJson);
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Result codes sent with server requests and matched in onDataLoaded.
     */
    final private int RESULT_WEB_URL = 0;
    final private int RESULT_ANONYMITY = 1;
}
