package com.cysabex.widget.matchcenter.util;

import android.os.Handler;
import android.util.Log;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.MD5;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xdata.Form;
import org.jivesoftware.smackx.xdata.FormField;

public class XMPPManager {

	/** 测试环聊天服务器地址 */
	public static final String serverAddress_daily = "im-test.example";
	/** 正式环聊天服务器地址 */
	public static final String serverAddress_default = "im.example";

	/** 正式环和测试环标记 */
	public static final short DAILY = 0;
	/**
	 * getServerAddress picks the production address only for NORMAL, so DAILY or any other value
	 * selects the test address.
	 */
	public static final short NORMAL = 1;

	/**
	 * Created lazily by getManager and never replaced afterwards.
	 */
	private static XMPPManager manager = null;

	private XMPPTCPConnectionConfiguration configuration;
	private AbstractXMPPConnection xmppConnection;
	private MultiUserChatManager multiUserChatManager;
	private MultiUserChat multiUserChat;
	private MessageListener multiChatListener;
	/**
	 * Filled by the room listener, read one body at a time by pickMessage, and emptied by
	 * leaveRoom.
	 */
	private volatile Queue<String> messageQueue = new ConcurrentLinkedQueue<String>();
	/**
	 * Gets every body that messageQueue gets, plus the one-time greeting from getFixMessageQueue;
	 * it is read by pickAnimaMessage.
	 */
	private volatile Queue<String> fixMessageQueue = new ConcurrentLinkedQueue<String>();
	private XMPPConfigurationPackage configurationPackage;
	private Handler msgHandler;
	private Handler animaMsgHandler;
    private TrustManager trustManager;
    private SSLContext sslContext;
    private boolean cachedEmptyFlag = true;
    /**
     * The user name the current connection was built for; initialize compares the incoming name
     * with it to decide whether to rebuild the connection.
     */
    private String prevLoginUser = "";
    private int fixQueueCount = 0;

	private XMPPManager() {
		multiChatListener = new MultiUserChatMessageListener();
	}

	/**
	 * Synchronized so that two threads that both pass the null check in getManager still create
	 * only one instance.
	 */
	private static synchronized void syncInit() {
		if (manager == null) {
			manager = new XMPPManager();
		}
	}

	public static XMPPManager getManager() {
		if (manager == null) {
			syncInit();
		}
		return manager;
	}

	/** 设置：聊天服务器（host 或 host:port），设置时各聊天服务器地址都指向它 */
	public static final String SERVER_SETTING = "lottery.xmpp";

	public static String getServerAddress(int env) {
		if (env == NORMAL) {
			return server(serverAddress_default);
		} else {
			return server(serverAddress_daily);
		}
	}

	/** 聊天服务器地址：设置 lottery.xmpp 的主机，未设置时为给定地址 */
	public static String server(String address) {
		String setting = System.getProperty(SERVER_SETTING);
		// The setting overrides the host for both environments. For example, "chat.host:5223"
		// yields "chat.host", while an unset or empty setting yields the given address.
		return setting != null && setting.length() > 0 ? setting.split(":")[0] : address;
	}

	/** 聊天服务器端口：设置 lottery.xmpp 的端口，未给出时为 5222 */
	private static int port() {
		String[] setting = System.getProperty(SERVER_SETTING, "").split(":");
		// For example, "chat.host:5223" gives 5223 and "chat.host" gives 5222; a non-numeric port
		// part makes Integer.parseInt throw NumberFormatException.
		return setting.length > 1 ? Integer.parseInt(setting[1]) : 5222;
	}
	
	public void setMsgHandler(Handler handler) {
		msgHandler = handler;
	}

	public void setAnimaMsgHandler(Handler handler) {
		animaMsgHandler = handler;
	}
	
	public XMPPConfigurationPackage getConfigurationPackage() {
		return configurationPackage;
	}
	
	public Queue<String> getFixMessageQueue() {
	    // Restarts the 20-message count, so trimming is measured from this read onward.
	    fixQueueCount = 0;
	    if(cachedEmptyFlag) {
	        fixMessageQueue.offer("看比赛参与互动，想谈就弹！");
	        cachedEmptyFlag = false;
	    }
		return fixMessageQueue;
	}

	public void removeAnimaMsgHandler() {
		animaMsgHandler = null;
	}
	
	
	/**
	 * An exception from leaving is logged and swallowed. The finally block always clears both
	 * queues and re-arms the greeting, but multiUserChat keeps its reference.
	 */
	public void leaveRoom() {
	    try {
    		if(multiUserChat != null && multiUserChat.isJoined() ) {
    			multiUserChat.removeMessageListener(multiChatListener);
    			multiUserChat.leave();
    		}
	    } catch (Exception e) {
	        Log.i("XMPP_EXCEPTION", "NoConnected");
	    } finally {
    		cachedEmptyFlag = true;
    		fixMessageQueue.clear();
    		messageQueue.clear();
	    }
	}
	
	/**
	 * Makes blocking network calls, and a SASL error here can lead to a recursive call after
	 * registration.
	 */
	public void login(XMPPConfigurationPackage pack) {
		initialize(pack);
		try {
			if (!xmppConnection.isConnected()) {
				xmppConnection.connect();
			} else {
				// When already connected, it disconnects and spins until the connection reports
				// closed, then reconnects, so the login below runs on a fresh session.
				xmppConnection.disconnect();
				while (xmppConnection.isConnected()) {

				}
				xmppConnection.connect();
			}

			// Login runs only when no room object exists; initialize resets multiUserChat to null
			// only when it builds a new connection.
			if (xmppConnection.isConnected() && multiUserChat == null) {
				xmppConnection.login();
			}
			prepareChatRoom(null);
		} catch (SASLErrorException sasex) {// 用户不存在
			Log.i("XMPP_EXCEPTION", "User not exist, ready to register!");
			sasex.printStackTrace();
			if (!regist()) {
				Log.i("XMPP_REG", "Regestration in progress...");
			} else {
				login(pack);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the oldest body, or null when the queue is empty; the lock makes the check and the
	 * poll one step among callers of this method.
	 */
	public String pickMessage() {
		String msg;
		synchronized (messageQueue) {
			if (!messageQueue.isEmpty()) {
				msg = messageQueue.poll();
			} else {
				msg = null;
			}
		}
		return msg;
	}
	
	public String pickAnimaMessage() {
		String msg;
		synchronized (fixMessageQueue) {
			if (!fixMessageQueue.isEmpty()) {
				msg = fixMessageQueue.poll();
			} else {
				msg = null;
			}
		}
		return msg;
	}

	public void prepareChatRoom(String room) {
		try {
			// A null room means the room id from the configuration package; the shared listener is
			// attached on each call, and userName becomes the room nickname.
			String chatroomId = (room == null) ? configurationPackage.room : room;
			multiUserChat = multiUserChatManager.getMultiUserChat(chatroomId);
			multiUserChat.addMessageListener(multiChatListener);
			Log.i("XMPP_DEBUG", "id: " + configurationPackage.userId + " name: " + configurationPackage.userName);
			multiUserChat.createOrJoin(configurationPackage.userName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean regist() {
		boolean success = true;
		try {
			AccountManager account = AccountManager.getInstance(xmppConnection);
			// Permits account creation even when the connection is not encrypted; any exception
			// turns into a false result.
			account.sensitiveOperationOverInsecureConnection(true);
			account.createAccount(configurationPackage.userId, configurationPackage.codedpwd);
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	/**
	 * Used by sendMultiUserMessage when no room object exists yet; it attaches a separate listener
	 * instance, not multiChatListener.
	 */
	private void enterChatRoom(final String room) {
		try {
			multiUserChat = multiUserChatManager.getMultiUserChat(room);
			multiUserChat.addMessageListener(new MultiUserChatMessageListener());
			multiUserChat.createOrJoin(configurationPackage.userName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createChatRoom(final String roomName) {
		try {
			multiUserChat = multiUserChatManager.getMultiUserChat(roomName + "@conference." + configurationPackage.serviceName);
			multiUserChat.createOrJoin(configurationPackage.userName);
			Form form = multiUserChat.getConfigurationForm();
			Form submitForm = form.createAnswerForm();
			for (Iterator<FormField> field = form.getFields().iterator(); field.hasNext();) {
				FormField formField = field.next();
				if (!formField.getType().equals(FormField.Type.hidden) && formField.getVariable() != null) {
					submitForm.setDefaultAnswer(formField.getVariable());
				}
			}
			List<String> nvOwners = new ArrayList<String>();
			nvOwners.add(xmppConnection.getUser());
			submitForm.setAnswer("muc#roomconfig_roomowners", nvOwners);
			submitForm.setAnswer("muc#roomconfig_membersonly", false);
			submitForm.setAnswer("muc#roomconfig_allowinvites", true);
			submitForm.setAnswer("muc#roomconfig_enablelogging", true);
			submitForm.setAnswer("x-muc#roomconfig_reservednick", false);
			submitForm.setAnswer("x-muc#roomconfig_canchangenick", false);
			submitForm.setAnswer("x-muc#roomconfig_registration", false);
			multiUserChat.sendConfigurationForm(submitForm);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendMultiUserMessage(String context) {
		// With neither a room object nor a configuration package, the message is dropped silently;
		// otherwise the configured room is joined first.
		if (multiUserChat == null) {
			if (configurationPackage == null) {
				return;
			} else {
				enterChatRoom(configurationPackage.room);
			}
		}
		try {
			multiUserChat.sendMessage(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private boolean initialize(XMPPConfigurationPackage pack) {
		boolean defaultEstablished = false;
		configurationPackage = pack;

		if (configurationPackage != null) {
			// Recomputed on every call from the plain password, so the hashed value always matches
			// the package's current password.
			configurationPackage.codedpwd = MD5.hex(configurationPackage.password);
			XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
			// The SSL context is built only before the first configuration exists and is reused by
			// every later connection.
			if (configuration == null) {
	            trustManager = new CustomX509TrustManager();
	            try {
	                sslContext = SSLContext.getInstance("TLS");
	                sslContext.init(null, new TrustManager[]{trustManager}, null);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
			}
			// For example, a second login by the same user name reuses the connection, and login
			// reconnects it. A different name gets a new connection and manager, and multiUserChat
			// is cleared so that login runs again.
			if (xmppConnection == null || !prevLoginUser.equals(pack.userName)) {
			    configuration = builder.setHost(pack.hostName)
			            .setUsernameAndPassword(pack.userId, pack.codedpwd)
			            .setServiceName(pack.serviceName)
			            .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
			            .setCustomSSLContext(sslContext)
			            .setPort(port())
			            .build();
			    xmppConnection = new XMPPTCPConnection(configuration);
			    multiUserChatManager = MultiUserChatManager.getInstanceFor(xmppConnection);
			    multiUserChat = null;
			    prevLoginUser = pack.userName;
			}
			defaultEstablished = true;
		}
		return defaultEstablished;
	}

	/**
	 * codedpwd is overwritten by initialize with the MD5 hex of password.
	 */
	public static class XMPPConfigurationPackage {
		public String userId;
		public String codedpwd;
		public String password;
		public String userName;
		public String resource;
		public String serviceName;
		public String hostName;
		public String port;
		public String room;
	}

	private class MultiUserChatMessageListener implements MessageListener {
		public void processMessage(Message message) {
			// Messages without a body are ignored.
			if (message != null && message.getBody() != null ) {
				messageQueue.offer(message.getBody());
				Log.i("XMPP_LISTENER", "ChatMessageListener : " + messageQueue.size());
				if (msgHandler != null) {
					// msgHandler only gets the signal what=0; the body itself stays in
					// messageQueue for pickMessage.
					msgHandler.sendEmptyMessage(0);
				}
				
                fixMessageQueue.offer(message.getBody());
                if(cachedEmptyFlag) {
                    cachedEmptyFlag = false;
                }
				// Without an animation handler, the queue grows up to 20 counted bodies. For
				// example, the 21st body is offered and then the head is polled, so the size holds
				// steady; with a handler set, nothing is trimmed and the handler gets what=0.
				if(animaMsgHandler == null) {
				    if(fixQueueCount >= 20) {
				        fixMessageQueue.poll();
				    }else {
				        fixQueueCount ++;
				    }
				}else {
				    animaMsgHandler.sendEmptyMessage(0);
				}
				
			}
		}
	}
	
	// 委托给系统默认的证书校验
	private class CustomX509TrustManager implements X509TrustManager {

        /**
         * The first X509TrustManager found in the platform default factory, initialized with the
         * system key store. If that lookup fails it stays null, every check throws
         * CertificateException, and no issuers are reported.
         */
        private X509TrustManager defaultTrustManager;

        CustomX509TrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        defaultTrustManager = (X509TrustManager) tm;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (defaultTrustManager == null) {
                throw new CertificateException("No default trust manager");
            }
            defaultTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (defaultTrustManager == null) {
                throw new CertificateException("No default trust manager");
            }
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return defaultTrustManager != null ? defaultTrustManager.getAcceptedIssuers() : new X509Certificate[0];
        }
	    
	}
}
