/*
 * Static helpers that move between screens in an app that loads plugin activities through the
 * dynamicload library (DLPluginManager, DLIntent, DLProxy). The uiKey overloads wrap an Intent in
 * a DLIntent tagged with the uiKey and pass it to DLPluginManager.startPluginActivityForResult.
 * The Class overloads build an explicit Intent and end in forwardTarget(Activity, Class, int,
 * Intent), which starts it through the proxy's remote activity when the caller is a DLProxy and
 * through startActivity otherwise. Most overloads take String[] pairs and copy a pair as an extra
 * only when it has exactly two elements and a key that StringTool.isNotNull accepts. The remaining
 * helpers start host components by fixed class name or configured uiKey, finish the activities
 * tracked in AppData.activityList, and clear cache files and WebView cookies.
 */
package com.velteren.common.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.velteren.common.context.AcpApplication;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BaseUI;
import com.ryg.dynamicload.DLPlugin;
import com.ryg.dynamicload.internal.DLIntent;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLProxyImpl;
import com.ryg.dynamicload.internal.DLUriConfig;
import com.ryg.utils.DLUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Activity工具类
 *
 */
public class ActivityTool {

	private static final String TAG = "ActivityTool";

	/**
	 * 返回 插件运行时 当前Activity的实际引用的UI
	 *
	 * @param context
	 *            本插件内Activity,或本应用Application的上下文
	 * @param flag
	 *            0返回当前代理的DLPlugin； 1返回代理管理中心内的实体
	 * @return
	 */
	public static Activity getDlActivity(Activity context, int flag) {
		// Flag 0: a caller that is not a DLProxy must be a BaseUI, since its context field is
		// returned; a proxy is returned as is. Flag 1: a proxy yields its remote activity,
		// anything else is returned unchanged. Any other flag returns null.
		Activity dlActivityNew = null;
		switch (flag) {
			case 0:
				if (!(context instanceof DLProxyImpl.DLProxy)) {
					dlActivityNew = ((BaseUI) context).context;
				} else {
					dlActivityNew = context;
				}
				break;

			case 1:
				if (context instanceof DLProxyImpl.DLProxy) {
					dlActivityNew = (Activity) ((DLProxyImpl.DLProxy) context).getRemoteActivity();
				} else {
					dlActivityNew = context;
				}
				break;
		}

		return dlActivityNew;
	}

	/**
	 * 获取全局管理Application 适配HostApp和Plugin
	 *
	 * @param context
	 * @return
	 */
	public static AcpApplication getAcpApp(Activity context) {
		// Throws ClassCastException unless the application object is an AcpApplication.
		return (AcpApplication) context.getApplication();
	}

	/**
	 * 页面跳转
	 *
	 * @param context
	 * @param uiKey
	 *            配置的目标uiKey
	 */
	public static void forwardTarget(Activity context, String uiKey) {
		// Passes a null Intent, which the four-argument overload replaces with an empty one, and
		// requestCode -1.
		forwardTarget(context, uiKey, null, -1);
	}

	/**
	 * 打开本地WebView页面
	 *
	 * @param context
	 * @param url
	 *            链接地址
	 * @param showTitle
	 *            是否显示标题栏
	 * @param title
	 *            标题栏文字直接显示
	 */
	public static void forwardTargetWebView(Context context, String url, boolean showTitle, String title) {
		Uri uri = Uri.parse("native://com.acpandroid.webview");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.putExtra("intent_key_URL", url);
		intent.putExtra("intent_key_isshow_title", showTitle);
		// The title extra is only added when the title bar is shown.
		if (showTitle) {
			intent.putExtra("intent_key_titlename", title);
		}
		context.startActivity(intent);
	}

	/**
	 * 页面跳转
	 *
	 * @param context
	 * @param uiKey
	 *            配置的目标uiKey
	 * @param params
	 *            数组数目下标0为KEY，下标1为VALUE，数目为偶数。
	 */
	public static void forwardTarget(Activity context, String uiKey, String[]... params) {
		Intent intent = new Intent();
		if (null != params && params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				// A pair with a length other than two or a rejected key is skipped without error.
				if (params[i].length == 2 && StringTool.isNotNull(params[i][0])) {
					intent.putExtra(params[i][0], params[i][1]);
				}
			}
		}
		// Every uiKey overload without an explicit request code passes -1.
		forwardTarget(context, uiKey, intent, -1);
	}

	/**
	 * 页面跳转
	 *
	 * @param context
	 * @param uiKey
	 *            配置的目标uiKey
	 * @param key
	 *            键值key
	 * @param value
	 *            值Value
	 */
	public static void forwardTarget(Activity context, String uiKey, String key, Serializable value) {
		Intent intent = new Intent();
		intent.putExtra(key, value);
		forwardTarget(context, uiKey, intent, -1);
	}

	/**
	 * 页面跳转
	 *
	 * @param context
	 * @param uiKey
	 *            配置的目标uiKey
	 * @param requestCode
	 *            startActivity跳转
	 * @param params
	 *            数组数目下标0为KEY，下标1为VALUE，数目为偶数。
	 */
	public static void forwardTarget(Activity context, String uiKey, int requestCode, String[]... params) {
		Intent intent = new Intent();
		if (null != params && params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				if (params[i].length == 2 && StringTool.isNotNull(params[i][0])) {
					intent.putExtra(params[i][0], params[i][1]);
				}
			}
		}
		forwardTarget(context, uiKey, intent, requestCode);
	}

	/**
	 * 页面跳转
	 *
	 * @param context
	 * @param uiKey
	 *            配置的目标uiKey
	 */
	public static void forwardTarget(Activity context, String uiKey, Intent intent) {
		forwardTarget(context, uiKey, intent, -1);
	}

	/**
	 * Null is replaced by an empty Intent; the DLIntent copies the given Intent and carries the
	 * uiKey used to resolve the target.
	 */
	public static void forwardTarget(Activity context, String uiKey, Intent intent, int requestCode) {
		if (null == intent) {
			intent = new Intent();
		}
		if (context instanceof DLPlugin) {
			((DLPlugin) context).getContext();
		}
		DLIntent dlIntent = new DLIntent(intent);

		dlIntent.setUiKey(uiKey);
		// Resolves to the DLIntent overload with no extra pairs.
		forwardTarget(context, dlIntent, requestCode);
	}

	/**
	 * 页面跳转 options=-1认为Intent不需要配置属性，允许直接启动插件内的Activity
	 *
	 * @param context
	 *            本插件内Activity,或本应用Application的上下文
	 * @param className
	 *            启动插件包名.类名
	 * @param intent
	 *            要传递的目标Intent用于接收参数,null表示无参数传递
	 * @param requestCode
	 *            startActivity跳转
	 *
	 */
	public static void forwardTargetByClassName(Activity context, String className, Intent intent, int requestCode) {
		// Only the extras and flags of the given Intent reach the plugin manager; its action, data
		// and component are not passed on.
		if (null == intent) {
			intent = new Intent();
		}
		Activity mcontext = context;
		DLPluginManager pluginManager = null;
		// For a DLPlugin caller, its getContext() result is used both to get the manager and as
		// the launching activity.
		if (context instanceof DLPlugin) {
			mcontext = (Activity) ((DLPlugin) context).getContext();
			pluginManager = DLPluginManager.getInstance(mcontext);
			pluginManager.startPlugActivityByClassName(mcontext, className, intent.getExtras(), intent.getFlags(),
					requestCode);
		} else {
			pluginManager = DLPluginManager.getInstance(mcontext);
			pluginManager.startPlugActivityByClassName(context, className, intent.getExtras(), intent.getFlags(),
					requestCode);
		}

	}

	/**
	 *
	 * @param context
	 *            本插件内Activity,或本应用Application的上下文
	 * @param clazz
	 * @param key
	 * @param value
	 */
	public static void forwardTarget(Activity context, Class<?> clazz, String key, Serializable value) {
		// For a plugin caller the Intent is built on the plugin's context; the component is set
		// again by setClass before launch.
		Intent intent = new Intent(getContextByActivityType(context), clazz);
		intent.putExtra(key, value);
		forwardTarget(context, clazz, intent);
	}

	/**
	 * 无参页面跳转
	 */
	public static void forwardTarget(Activity context, Class<?> clazz) {
		// The single empty inner array fails the length check, so the Intent carries no extras.
		forwardTarget(context, clazz, new String[][] { {} });
	}

	private static Context getContextByActivityType(Activity context) {
		// A DLPlugin is asked for its context; any other activity is used directly.
		return context instanceof DLPlugin ? ((DLPlugin) context).getContext() : context;
	}

	/**
	 * 页面带参跳转
	 *
	 * @param context
	 * @param value
	 *            key1对应的值
	 * @param key1
	 * @param value2
	 *            key2对应的值
	 * @param key2
	 * @param clazz
	 *            要跳转的页面
	 */
	public static void forwardTarget(Activity context, String value, String key1, String value2, String key2,
			Class<?> clazz) {
		Intent intent = new Intent(getContextByActivityType(context), clazz);
		intent.putExtra(key1, value);
		intent.putExtra(key2, value2);
		forwardTarget(context, clazz, intent);
	}

	/**
	 * 页面带参跳转 options=-1认为Intent不需要配置属性，允许直接启动插件内的Activity
	 *
	 * @param context
	 *            本插件内Activity,或本应用Application的上下文
	 * @param clazz
	 *            跳转到目标Activity
	 * @param params
	 *            数组数目下标0为KEY，下标1为VALUE，数目为偶数。
	 */
	public static void forwardTarget(Activity context, Class<?> clazz, String[]... params) {
		Intent intent = new Intent(getContextByActivityType(context), clazz);
		if (null != params && params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				if (params[i].length == 2 && StringTool.isNotNull(params[i][0])) {
					intent.putExtra(params[i][0], params[i][1]);
				}
			}
		}
		forwardTarget(context, clazz, intent);
	}

	/**
	 * 页面跳转
	 *
	 * @param context
	 *            本插件内Activity,或本应用Application的上下文
	 * @param intent
	 *            已组装意图Intent
	 * @param params
	 *            数组数目下标0为KEY，下标1为VALUE，数目为偶数。
	 */
	public static void forwardTarget(Activity context, Intent intent, String[]... params) {
		// Extras from the pairs go onto the DLIntent copy, not onto the Intent passed in.
		DLIntent dlIntent = new DLIntent(intent);
		if (null != params && params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				if (params[i].length == 2 && StringTool.isNotNull(params[i][0])) {
					dlIntent.putExtra(params[i][0], params[i][1]);
				}
			}
		}
		forwardTarget(context, dlIntent, -1);
	}

	/**
	 * 页面跳转 options=-1认为Intent不需要配置属性，允许直接启动插件内的Activity
	 *
	 * @param context
	 *            本插件内Activity,或本应用Application的上下文
	 * @param dlIntent
	 *            已组装意图Intent
	 * @param requestCode
	 *            startActivity跳转
	 * @param params
	 *            数组数目下标0为KEY，下标1为VALUE，数目为偶数。
	 */
	public static void forwardTarget(Activity context, DLIntent dlIntent, int requestCode, String[]... params) {
		if (null != params && params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				if (params[i].length == 2 && StringTool.isNotNull(params[i][0])) {
					dlIntent.putExtra(params[i][0], params[i][1]);
				}
			}
		}

		// Each uiKey and DLIntent path ends here; requestCode is handed to the plugin manager
		// unchanged.
		DLPluginManager manager = DLPluginManager.getInstance(context);
		manager.startPluginActivityForResult(context, dlIntent, requestCode);
	}

	/**
	 * 页面带参跳转
	 *
	 */
	public static void forwardTarget(Activity context, Class<?> clazz, String key, ArrayList<String> arrayList,
			boolean isNet) {

		Intent intent = new Intent(getContextByActivityType(context), clazz);
		intent.putStringArrayListExtra(key, arrayList);
		forwardTarget(context, clazz, intent);
	}

	/**
	 * 页面带参跳转
	 *
	 */
	public static void forwardTarget(Activity context, Class<?> clazz, String key, Bundle bundle) {
		// The context here only seeds the component, which the final overload replaces with
		// setClass.
		Intent intent = new Intent(context, clazz);
		intent.putExtra(key, bundle);
		forwardTarget(context, clazz, intent);
	}

	/**
	 * 页面带参跳转
	 *
	 */
	public static void forwardTarget(Activity context, Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(context, clazz);
		intent.putExtras(bundle);
		forwardTarget(context, clazz, intent);
	}

	/**
	 * 页面带参跳转
	 *
	 */
	public static void forwardTarget(Activity context, Class<?> clazz, Intent intent) {
		// Request code -1 reaches startActivityForResult only on the proxy path; the normal path
		// calls startActivity.
		forwardTarget(context, clazz, -1, intent);
	}

	/**
	 * 页面带参跳转
	 *
	 * @param params
	 *            数组数目下标0为KEY，下标1为VALUE，数目为偶数。
	 */
	public static void forwardTarget(Activity context, Class<?> clazz, int requestCode, String[]... params) {
		Intent intent = new Intent(context, clazz);
		if (null != params && params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				if (params[i].length == 2 && StringTool.isNotNull(params[i][0])) {
					intent.putExtra(params[i][0], params[i][1]);
				}
			}
		}
		forwardTarget(context, clazz, requestCode, intent);
	}

	/**
	 * 页面带参跳转 发起插件activity跳转，宿主app跳转
	 *
	 * @param context
	 *            本插件内Activity,或本应用Application的上下文
	 * @param clazz
	 *            跳转到目标Activity
	 * @param requestCode
	 *            仅对插件内启动起作用
	 * @param intent
	 *            已组装意图Intent
	 */
	public static void forwardTarget(Activity context, Class<?> clazz, int requestCode, Intent intent) {
		// On the proxy path the remote activity is both the component's context and the starter;
		// if it is null, nothing is launched and no error is raised.
		if (context instanceof DLProxyImpl.DLProxy) {
			DLPlugin hostActivity = ((DLProxyImpl.DLProxy) context).getRemoteActivity();
			if (hostActivity != null) {
				intent.setClass((Context) hostActivity, clazz);
				hostActivity.startActivityForResult(intent, requestCode, null);
			}
		} else {
			// requestCode is not used on this path.
			intent.setClass(context, clazz);
			// 正常跳转用这个
			context.startActivity(intent);
		}
	}

	/**
	 * Only when isNet is true, SINGLE_TOP plus CLEAR_TOP make an existing instance of the target
	 * come to the front and finish the activities above it instead of creating a new one.
	 */
	public static void intentAddFlag(Class<?> clazz, Intent intent, boolean isNet) {
		if (isNet) {
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		}
	}

	/**
	 * 跳转外链
	 *
	 * @param context
	 * @param url
	 */
	public static void toOutUrl(Context context, String url) {
		// An empty or null url does nothing.
		if (StringTool.isNotNull(url)) {
			try {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				// Any failure, such as no app handling the URI, is swallowed and nothing is shown.
				context.startActivity(intent);
			} catch (Exception e) {
			}
		}
	}

	/**
	 *
	 * 微博登陆跳转
	 *
	 * @param context
	 */
	public static void toWeiboLogin(Context context, String curPackageName) {
		// The three login helpers differ only in the "third" extra; each opens LoginUI inside the
		// package named by curPackageName.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("third", "weibo");
		intent.putExtras(bundle);
		intent.setComponent(new ComponentName(curPackageName, "com.cysabex.widget.thirdlogin.ui.login.LoginUI"));
		context.startActivity(intent);
	}

	/**
	 *
	 * 支付宝登陆跳转
	 *
	 * @param context
	 */
	public static void toAlipayLogin(Context context, String curPackageName) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("third", "alipay");
		intent.putExtras(bundle);
		intent.setComponent(new ComponentName(curPackageName, "com.cysabex.widget.thirdlogin.ui.login.LoginUI"));
		context.startActivity(intent);
	}

	/**
	 *
	 * QQ登陆跳转
	 *
	 * @param context
	 */
	public static void toQQLogin(Context context, String curPackageName) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("third", "QQ");
		intent.putExtras(bundle);
		intent.setComponent(new ComponentName(curPackageName, "com.cysabex.widget.thirdlogin.ui.login.LoginUI"));
		context.startActivity(intent);
	}

	/**
	 * 第三方充值跳转
	 *
	 * @param context
	 * @param curPackageName
	 */
	public static void toThirdCharge(Context context, String curPackageName) {
		// Opens the charge center in the given package with no extras.
		Intent intent = new Intent();
		intent.setComponent(
				new ComponentName(curPackageName, "com.cysabex.widget.thirdcharge.chargetypeui.ChargeCenterUI"));
		context.startActivity(intent);
	}

	/**
	 * 退出登录、退出程序时候清空所有activity
	 */
	public static void destroyAllActivity() {

		DebugLog.logInfo("destroyAllActivity---1----activityList.size:" + AppData.activityList.size());

		// Each non-null entry is finished, then the list is emptied so no finished activity stays
		// referenced.
		for (int i = 0; i < AppData.activityList.size(); i++) {
			if (AppData.activityList.get(i) != null) {
				AppData.activityList.get(i).finish();
			}
		}
		AppData.activityList.clear();
		DebugLog.logInfo("destroyAllActivity---2----activityList.size:" + AppData.activityList.size());
	}

	public static void deleteCacheFiles(Context context) {
		// 清空缓存目录
		File dir = context.getCacheDir();
		// Deletes only the direct entries of the cache directory; delete() fails on a non-empty
		// subdirectory and its result is ignored.
		File f[] = dir.listFiles();
		for (File file : f) {
			file.delete();
		}
	}

	@SuppressWarnings("deprecation")
	public static void deleteWebviewCache(Context context) {
		try {
			// 清除WebView Cookie
			CookieSyncManager.createInstance(context);
			CookieManager cm = CookieManager.getInstance();
			cm.removeAllCookie();
			DebugLog.logInfo("delete Webview Cache");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***************************************************************************
	 * 插件跳转宿主Activity代码开始
	 **************************************************************************/
	private static void toHostNative(Context context, String clazzName) {
		// The target is looked up by class name in the application's own package.
		ComponentName localComponentName = new ComponentName(context.getApplicationContext().getPackageName(),
				clazzName);

		Intent intent = new Intent();
		intent.setComponent(localComponentName);
		// NEW_TASK is needed because the start goes through the application context rather than an
		// activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getApplicationContext().startActivity(intent);

	}

	/**
	 * 配置UiKey，跳IN宿主Activity
	 *
	 * @param context
	 * @param UiKey
	 */
	public static void toHostNativeByUikey(Context context, String UiKey) {

		// Throws a RuntimeException when the uiKey has no config or its native class name is
		// blank.
		DLUriConfig uriConfig = DLPluginManager.getInstance(context).getUriConfigByUiKey(UiKey);
		if (uriConfig == null || DLUtils.isBlank(uriConfig.getClazzName())) {
			throw new RuntimeException("uiKey[" + UiKey + "]未配置或者未配置native类名");
		} else {
			toHostNative(context, uriConfig.getClazzName());
		}

	}

	/**
	 * 配置UiKey，跳IN宿主Activity
	 *
	 * @param context
	 * @param UiKey
	 */
	public static void toHostNativeByUikey(Context context, String UiKey, Intent intent) {

		DLUriConfig uriConfig = DLPluginManager.getInstance(context).getUriConfigByUiKey(UiKey);
		if (uriConfig == null || DLUtils.isBlank(uriConfig.getClazzName())) {
			throw new RuntimeException("uiKey[" + UiKey + "]未配置或者未配置native类名");
		} else {
			ComponentName localComponentName = new ComponentName(context.getApplicationContext().getPackageName(),
					uriConfig.getClazzName());
			// Mutates the caller's Intent: its component is replaced and setFlags overwrites any
			// flags it already had with NEW_TASK.
			intent.setComponent(localComponentName);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(intent);
		}

	}

	/**
	 * 配置UiKey，跳IN宿主Activity 指定Intent跳转
	 *
	 * @param context
	 * @param UiKey
	 * @param intent
	 * @param requestCode
	 */
	public static void toHostNativeByUikeyForResult(Context context, String UiKey, Intent intent, int requestCode) {

		DLUriConfig uriConfig = DLPluginManager.getInstance(context).getUriConfigByUiKey(UiKey);
		if (uriConfig == null || DLUtils.isBlank(uriConfig.getClazzName())) {
			throw new RuntimeException("uiKey[" + UiKey + "]未配置或者未配置native类名");
		} else {
			ComponentName localComponentName = new ComponentName(context.getApplicationContext().getPackageName(),
					uriConfig.getClazzName());
			// No NEW_TASK is added here, so context must be an Activity for the cast and for the
			// result to come back to it.
			intent.setComponent(localComponentName);
			((Activity) context).startActivityForResult(intent, requestCode);
		}

	}

	/**
	 * 打开系统内置WebView页面（无带 <br>
	 * 样式 BACK+标题+刷新按钮）
	 *
	 * @param context
	 * @param url
	 * @param params
	 *            数组数目下标0为KEY，下标1为VALUE，数目为偶数。
	 */
	public static void toWebviewUI(Context context, String url, String[]... params) {
		// Resolved with getDlActivity flag 0, so context must be a DLProxy or a BaseUI.
		Activity activity = getDlActivity((Activity) context, 0);
		Intent intent = new Intent();
		if (null != params && params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				if (params[i].length == 2 && StringTool.isNotNull(params[i][0])) {
					intent.putExtra(params[i][0], params[i][1]);
				}
			}
		}
		// Opens the fixed WebviewUI class in the package of the resolved activity.
		intent.setComponent(new ComponentName(activity.getPackageName(), "com.cysabex.widget.control.webview.WebviewUI"));
		activity.startActivity(intent);
	}

	/***************************************************************************
	 * 插件跳转宿主Activity代码结束
	 **************************************************************************/

	/*
	 * 跳转更新插件
	 */
	public static void toUpdatePlugin(Context context, String curPackageName) {
		Map<String, ?> mapPkgs = context.getSharedPreferences("FILE_UPDATE_PLUGIN_PKG_LIST",
				Context.MODE_PRIVATE).getAll();
		// UpdateActivity is opened only when the update list preferences file holds at least one
		// entry.
		if (mapPkgs != null && mapPkgs.size() > 0) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(context.getApplicationContext().getPackageName(),
					"com.cydatix.pluginhost.activity.UpdateActivity"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * 跳转和返回登录界面
	 *
	 * @param context
	 */
	public static void toLoginUi(Activity context) {
		// Resolves the real activity first, then opens the host screen configured for
		// "uikey_user_login".
		Activity mcontext = getDlActivity(context, 0);
		ActivityTool.toHostNativeByUikey(mcontext, "uikey_user_login");
	}

}
