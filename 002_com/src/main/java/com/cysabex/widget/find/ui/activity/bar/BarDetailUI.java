/*
 * Shows the detail page of one bar, identified by the clubId extra. It lets the user join or leave
 * the bar and open the member list; when the loaded status is 2 or 3, it also opens the review
 * pages and lets the user edit the introduction. onCreate wires up the views and listeners and
 * reads clubId, then getData requests the bar info; its handler parses the JSON into barInfo, and
 * updateViews copies that into the views. Several click handlers read barInfo, which stays null
 * until the first successful load. A local broadcast receiver reloads the data on login or logout,
 * and edits made in IntroductionUI come back through onActivityResult.
 */
package com.cysabex.widget.find.ui.activity.bar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.bar.BarInfo;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.tool.FindUrlTool;
import com.cysabex.widget.find.tool.JoinBarTool;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.ImageLoader;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSON;

public class BarDetailUI extends BaseUI
{

	private RelativeLayout tv_back;
	private TextView tv_name;
	private TextView tv_detail;
	private TextView tv_barhost1;
	private TextView tv_barhost2;
	private ImageView iv_hosticon1;
	private ImageView iv_hosticon2;
	private BarInfo barInfo;
	private long clubId;
	private TextView tv_member;
	private TextView tv_check;
	private TextView tv_tiezi;
	private Button btn_quit;
	public ImageLoader loader;
	public PopwidnowBean popBean;
	private CommonPopwindow cpw;
	private TextView tv_pen;
	private String introduction;
	private TextView tv_silent_user;
	private RelativeLayout ll_check;
	private RelativeLayout ll_silent;
	private ImageLoaderUtils mImageLoaderUtils;

	/**
	 * Action names shared with other screens over local broadcasts; the first two are listened for
	 * here, and the last two are sent after a join or an exit.
	 */
	private final String intent_loginsecced = "intent_loginsecced";
	private final String intent_loginout = "intent_loginout";
	private final String intent_joinbar = "intnet_joinbar"; // 加入聊吧
	private final String intent_exitbar = "intent_exitbar"; // 退出聊吧

	/**
	 * Registered in initViews and unregistered in onDestroy; either login action triggers a fresh
	 * getData, so status and join state are re-read for the current user.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{

			String actionString = intent.getAction();
			if ((actionString.equals(intent_loginsecced))
					|| (actionString.equals(intent_loginout)))
			{
				// 登录状态变化后重新加载数据
				getData();
			}
		}
	};
	private LocalLocalReceiverTool localLocalReceiverTool;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mImageLoaderUtils = getImageLoaderUtils();
		setContentView(R.layout.find_bar_detail);
		// initViews must come before init, because init attaches listeners to the views it looks
		// up; init must come before getData, because the request URL is built from clubId.
		initViews();
		init();
		getData();
	}

	private void getData()
	{
		// The loading popup is kept in cpw so both the result branch and the network-error branch
		// can dismiss it.
		cpw = CommonPopwindow.showLoadingPopWindow(context);
		BaseNetHandler mHandler = new BaseNetHandler(context){

			@Override
			public void handleFirst()
			{

			}

			@Override
			public void handleBean(int resultCode, BaseBean obj)
			{
				switch (resultCode)
				{
				case 1:
					// A parse failure is only logged, so barInfo keeps its previous value; on the
					// first load it stays null and updateViews is skipped.
					try
					{
						barInfo =  JSON.parseObject(obj.getRespMesg(), BarInfo.class);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					if (cpw != null)
					{
						cpw.dismiss();
					}
					if (barInfo != null)
					{
						updateViews();
					}
					break;
				}

			}

			@Override
			public void handleNetError()
			{
				if (cpw != null)
				{
					cpw.dismiss();
				}
			}};
		NetParam params = new NetParam(BarDetailUI.this, FindUrlTool.getBarInfo(clubId), null, mHandler, 1);
		// netConnect is created on first use and then reused for later reloads and for the join
		// and exit calls.
		if (netConnect == null)
		{
			netConnect = new NetConnect();
		}
		netConnect.addNet(params);
	}

	private void init()
	{
		// Defaults to 0 when the extra is missing; getData and the join and exit calls all use
		// this value.
		clubId = getIntent().getLongExtra("clubId", 0l);
		tv_back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		((View)tv_member.getParent()).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, MemberUI.class);
				intent.putExtra("clubId", clubId);
				startActivity(intent);
			}
		});
		ll_silent.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The web page URL is built from the id of the loaded bar, not from the clubId
				// extra.
				ActivityTool.toWebviewUI(
						context,
						null,
						new String[][] {
								{ "uiName", "禁言用户" },
										{ "url", FindUrlTool.getSlientPage(barInfo.clubInfo.id) },
										{ "newNavigator", "true" } });
			}
		});
		ll_check.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				ActivityTool.toWebviewUI(
						context,
						null,
						new String[][] {
								{ "uiName", "审核内容" },
										{ "url", FindUrlTool.getCheckPage(barInfo.clubInfo.id) },
										{ "newNavigator", "true" } });
			}
		});
		tv_pen.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Nothing happens until data has loaded. A logged-in user with status 2 or 3 opens
				// the editor, other logged-in users get no response, and a logged-out user is sent
				// to login.
				if(barInfo != null)
				{
					if(UserTool.isLogin())
					{
						if(barInfo.status==2||barInfo.status==3)
						{
							Intent intent = new Intent();
							intent.setClass(BarDetailUI.this,IntroductionUI.class);
							intent.putExtra("clubId", barInfo.clubInfo.id);
							intent.putExtra("introduction", barInfo.clubInfo.introduction);
							// Request code 1 pairs with onActivityResult, which acts only on
							// result code 2, the code IntroductionUI sets after a successful save.
							startActivityForResult(intent, 1);
						}
					}
					else
					{
						Intent intent = new Intent();
						intent.putExtra("LOGIN_BET", "2");
						ActivityTool.toHostNativeByUikeyForResult(context, "uikey_user_login", intent,
								1);
					}
				}
			}
		});
		btn_quit.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(final View v)
			{
				if (barInfo != null)
				{
					if (UserTool.isLogin())
					{
						// A nonzero joinStatus counts as joined, so the button asks for
						// confirmation before leaving; a zero joinStatus joins directly with no
						// dialog.
						if(barInfo.clubInfo.joinStatus!=0)
						{
							popBean = new PopwidnowBean("确认退出该聊吧？", "取消", "确认");
							popBean.onBtnClick = new CommonPopwindow.OnBtnClick()
							{
								@Override
								public void onSecondClick()
								{
									// Status 2 blocks leaving: a floating message is shown and the
									// server is not called.
									if(barInfo.status==2)
									{
										CommonPopwindow.showFloatingPopWindow(context, new PopwidnowBean("需要解除吧主身份后才能取消！"));
									}
									else
									{
										JoinBarTool.exitBar(context, netConnect, clubId, new JoinBarTool.ExitCallBack()
										{
											@Override
											public void exitSuc()
											{
												// Other screens are told which clubId was left, and
												// joinStatus is reset to 0 so the next click takes
												// the join branch.
												LocalLocalReceiverTool.notifyegisMsg(context,intent_exitbar,"clubId", clubId);
												Toast.makeText(context, "退出成功", Toast.LENGTH_SHORT).show();
												btn_quit.setText("加入该聊吧");
												barInfo.clubInfo.joinStatus=0;
											}
											
											@Override
											public void exitFail(String tem)
											{
												Toast.makeText(context, tem, Toast.LENGTH_SHORT).show();
											}
										});
									}
									
								}

								// The first button has no action of its own here.
								@Override
								public void onFirstClick()
								{

								}
							};
							CommonPopwindow.showTwoBtnPopWindow(context, popBean);
						}
						else
						{
							JoinBarTool.joinBar(context, netConnect, clubId, new JoinBarTool.JoinCallBack()
							{
								@Override
								public void joinSuc()
								{
									// joinStatus is set to 1 both before and after the broadcast;
									// either way, the next click takes the exit branch.
									barInfo.clubInfo.joinStatus = 1;
									LocalLocalReceiverTool.notifyegisMsg(context,intent_joinbar,"clubId",clubId);
									Toast.makeText(context, "加入成功", Toast.LENGTH_SHORT).show();
									btn_quit.setText("退出该聊吧");
									barInfo.clubInfo.joinStatus = 1;
								}

								@Override
								public void joinFail(String tem)
								{
									Toast.makeText(context, tem, Toast.LENGTH_SHORT).show();
								}
							});
						}
					} else
					{

						// 准备登陆需要但还没有登陆
						Intent intent = new Intent();
						intent.putExtra("LOGIN_BET", "2");
						ActivityTool.toHostNativeByUikeyForResult(context, "uikey_user_login", intent,
								1);
					}
				}
			}

		});

	}

	/**
	 * Called from getData only when barInfo is non-null; it expects clubInfo, its name and
	 * barAdmin to be present.
	 */
	public void updateViews()
	{
		tv_name.setText(barInfo.clubInfo.name.toString());
		tv_detail.setText(barInfo.clubInfo.introduction);
		// Counts are joined to an empty string because TextView.setText(int) would treat a bare
		// number as a string resource id.
		tv_member.setText("" + barInfo.clubInfo.memberCount);
		tv_tiezi.setText("" + barInfo.clubInfo.postCount);
		tv_silent_user.setText("" + barInfo.clubInfo.forbidCount);
		tv_check.setText("" + barInfo.clubInfo.auditWaitCount);
		if(barInfo.clubInfo.joinStatus != 0)
		{
			btn_quit.setText("退出该聊吧");
		}
		else
		{
			btn_quit.setText("加入该聊吧");
		}
		// Status 2 or 3 shows the review row, the muted-user row and the edit pen; any other
		// status hides all three.
		if (barInfo.status == 2||barInfo.status == 3)
		{
			ll_check.setVisibility(View.VISIBLE);
			ll_silent.setVisibility(View.VISIBLE);
			tv_pen.setVisibility(View.VISIBLE);
		}
		else
		{
			ll_check.setVisibility(View.GONE);
			ll_silent.setVisibility(View.GONE);
			tv_pen.setVisibility(View.GONE);
		}

		// With two or more admins, the first two fill both slots; with exactly one, only the first
		// slot is filled; with none, both slots keep their layout defaults.
		if (barInfo.clubInfo.barAdmin.size() >= 2)
		{
			tv_barhost1.setText(barInfo.clubInfo.barAdmin.get(0).name);
			tv_barhost2.setText(barInfo.clubInfo.barAdmin.get(1).name);

			// An empty head URL falls back to the default drawable; otherwise the avatar is loaded
			// at 29 dp by 29 dp, converted to pixels by UiTool.dpToPx.
			if (!StringTool.isNotNull(barInfo.clubInfo.barAdmin.get(0).headUrl))
			{
				iv_hosticon1.setImageResource(R.drawable.find_user_head_img_default);
			} else
			{
				mImageLoaderUtils.loadImage(new ImageBean(barInfo.clubInfo.barAdmin.get(0).headUrl,
						UiTool.dpToPx(29), UiTool.dpToPx(29),
						1,
						2), iv_hosticon1);
			}
			if (!StringTool.isNotNull(barInfo.clubInfo.barAdmin.get(1).headUrl))
			{
				iv_hosticon2.setBackgroundResource(R.drawable.find_user_head_img_default);
			} else
			{
				mImageLoaderUtils.loadImage(new ImageBean(barInfo.clubInfo.barAdmin.get(1).headUrl,
						UiTool.dpToPx(29), UiTool.dpToPx(29),
						1,
						2), iv_hosticon2);
			}

		}
		else if(barInfo.clubInfo.barAdmin.size() == 1)
		{
			tv_barhost1.setText(barInfo.clubInfo.barAdmin.get(0).name);
			if (!StringTool.isNotNull(barInfo.clubInfo.barAdmin.get(0).headUrl))
			{
				iv_hosticon1.setBackgroundResource(R.drawable.find_user_head_img_default);
			} else
			{
				mImageLoaderUtils.loadImage(new ImageBean(barInfo.clubInfo.barAdmin.get(0).headUrl,
						UiTool.dpToPx(29), UiTool.dpToPx(29),
						1,
						2), iv_hosticon1);
			}
		}
	}

	private void initViews()
	{
		localLocalReceiverTool = new LocalLocalReceiverTool();
		// The receiver is registered before any view lookup, and onDestroy undoes the
		// registration.
		localLocalReceiverTool.registerReceiver(context, broadcastReceiver, new String[]{intent_loginsecced, intent_loginout});
		tv_pen = (TextView) findViewById(R.id.tv_pen);
		tv_back = (RelativeLayout) findViewById(R.id.tv_back);
		tv_name = (TextView) findViewById(R.id.tv_barName);
		tv_detail = (TextView) findViewById(R.id.tv_detail);
		tv_barhost1 = (TextView) findViewById(R.id.tv_host1_name);
		tv_barhost2 = (TextView) findViewById(R.id.tv_host2_name);
		iv_hosticon1 = (ImageView) findViewById(R.id.tv_host1_icon);
		iv_hosticon2 = (ImageView) findViewById(R.id.tv_host2_icon);
		tv_member = (TextView) findViewById(R.id.tv_memberNum);
		tv_check = (TextView) findViewById(R.id.tv_check);
		tv_tiezi = (TextView) findViewById(R.id.tv_tieziNum);
		tv_silent_user = (TextView) findViewById(R.id.tv_silent_user);
		btn_quit = (Button) findViewById(R.id.quit);
		ll_check = (RelativeLayout) findViewById(R.id.re_check);
		ll_silent = (RelativeLayout) findViewById(R.id.re_silent);

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registration in initViews, so the receiver is dropped when the activity
		// is destroyed.
		localLocalReceiverTool.unRegisterReceiver();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 1 is also used for the login screen; only result code 2, which
		// IntroductionUI sets after a successful save, updates both the stored introduction and
		// the shown one.
		if ((requestCode == 1) && (resultCode == 2))
		{
			introduction = data.getStringExtra("introduction");
			barInfo.clubInfo.introduction =  introduction;
			tv_detail.setText(introduction);
		}
	}

}
