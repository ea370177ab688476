/*
 * Shows the latest lottery draw results as a pull-to-refresh list and opens a detail screen when a
 * row is tapped. onCreate builds the views and the dash-joined game-id string, then starts a
 * network request. bulletinHandler takes the parsed BulletinListBean, either replaces the shared
 * data vector or patches three of its rows, and then notifies MyAdapter. MyAdapter's getView picks
 * a row layout by game id and, while drawing some rows, stores the time values that goBulletinInfo
 * later passes on. The list's touch listener draws the pull header while dragging, and on release
 * at the top it requests again only after a ten-second gap.
 */
package com.garreno.android.ui.kjgg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.kjgg.BulletinListBean;
import com.garreno.android.data.kjgg.BulletinListBean.BulletinBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.DesktopUI;
import com.garreno.android.xmlparser.kjgg.BulletinParser;

import java.util.Date;
import java.util.Vector;
import java.util.regex.Pattern;

public class AllBulletinUI extends Activity {
	private Activity context;
	private BulletinListBean bulletinBean;
	private ProgressBar lotteryCenterProgress;
	private ImageView headerImgView;
	private TextView headerView;
	private String downFlash1;
	private String downFlash2;
	/**
	 * Upper bound for the header image height; setHeaderView never makes the image taller than
	 * this.
	 */
	private int imgHeight = 55;
	protected FlashListView list;
	/**
	 * True from getBulletinInfo until handleFirst runs; while it is set, the touch listener
	 * ignores all events so a second request cannot start.
	 */
	private boolean isFlashing;
	/**
	 * Shared by bulletinHandler, which replaces or patches it, and MyAdapter, which reads it for
	 * every row.
	 */
	protected Vector<BulletinBean> data = new Vector<BulletinBean>();
	private MyAdapter myAdapter;
	/**
	 * These time fields stay null until getView draws the matching row, because only getView
	 * assigns them; goBulletinInfo forwards whatever value they hold.
	 */
	private String jczqStartTime;
	private String jczqEndTime;
	private String jclqStartTime;
	private String jclqEndTime;
	private String nbaTime;
	private String gameIds;
	private String nbaLive="nba";
	/**
	 * Minimum gap between pull-triggered requests, counted in whole seconds.
	 */
	private final int flashTime=10;
	/**
	 * Time of the last pull-triggered request; the request made from onCreate does not set it, so
	 * the first pull always refreshes.
	 */
	private Date preFlashDate;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lotterycenter);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		findViewById(R.id.lotteryCenterbody).startAnimation(anim);
		context = this;
		// initView must run first, because getBulletinInfo uses the progress bar and gameIds that
		// it assigns.
		initView();
		getBulletinInfo();
	}

	private void initView() {
		list = (FlashListView) findViewById(R.id.kjggLV);
		// The header is added before setAdapter, which older ListView versions require.
		list.addHeaderView(listAddHeaderView());
		listOnclickListener();
		myAdapter = new MyAdapter(context);
		list.setAdapter(myAdapter);
		lotteryCenterProgress = (ProgressBar) findViewById(R.id.progressBarLayout);
		downFlash1 = getString(R.string.detail_downflash1);
		downFlash2 = getString(R.string.detail_downflash2);
		// Joins fifteen ids with "-", starting with "nba", so the string has the form
		// "nba-<SSQ>-<X115>-...-<LC>"; it is sent with every request.
		gameIds=new StringBuilder(nbaLive).append("-")
		.append(Config.SSQ).append("-")
		.append(Config.X115).append("-")
		.append(Config.GDX115).append("-")
		.append(Config.shiShicai).append("-")
		.append(Config.FC3D).append("-")
		.append(Config.DLT).append("-")
		.append(Config.PL3).append("-")
		.append(Config.X155).append("-")
		.append(Config.QLC).append("-")
		.append(Config.QXC).append("-")
		.append(Config.SF14).append("-")
		.append(Config.BJDC).append("-")
		.append(Config.JCZQ).append("-")
		.append(Config.LC)
		.toString();
	}

	private View listAddHeaderView() {
		View view = LayoutInflater.from(context).inflate(R.layout.flashlistview_header, null);
		headerView = (TextView) view.findViewById(R.id.flashlist_header);
		headerImgView = (ImageView) view.findViewById(R.id.flashlist_headerimg);
		return view;
	}

	/**
	 * 刷新头
	 * 
	 * @param isView
	 *            是否显示
	 * @param imgType
	 *            刷新头样式
	 */
	private void setHeaderView(int isView, int imgType) {
		// isView is a View visibility constant; imgType 0 or 1 picks the prompt text and image,
		// and any other value (2 is used) leaves them as they are and only applies the visibility.
		headerView.setVisibility(isView);
		if (imgType == 0) {
			headerView.setText(downFlash1);
			Tool.setViewBGImag(headerImgView, R.drawable.listdownflash1, context);
		} else if (imgType == 1) {
			headerView.setText(downFlash2);
			Tool.setViewBGImag(headerImgView, R.drawable.listdownflash2, context);
		}
		// The image height follows the text height up to imgHeight, e.g. text 80 tall gives image
		// 55, and text 40 tall gives image 40.
		int headerHeight = headerView.getHeight();
		if (headerHeight > imgHeight)
			headerHeight = imgHeight;
		ViewGroup.LayoutParams lp = headerImgView.getLayoutParams();
		lp.height = headerHeight;
		headerImgView.setVisibility(isView);
	}

	/**
	 * 处理listview特效及刷新操作
	 */
	public void listOnclickListener() {
		list.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				boolean flag = false;
				// While a request is running or the list is empty, flag stays false and the list
				// handles the touch itself.
				if (!isFlashing && data != null && !data.isEmpty()) {
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_MOVE: // 滑动
						if (list.toDowning) {
							headerView.setHeight(list.moveY);
							setHeaderView(View.VISIBLE, 0);
							// Returning true consumes the move so the header grows with moveY
							// instead of the list scrolling.
							flag = true;
						} else if (list.toDown) {
							headerView.setHeight(list.moveY);
							setHeaderView(View.VISIBLE, 1);
							flag = true;
						} else {
							setHeaderView(View.GONE, 2);
							list.moveY = 0;
						}
						break;
					case MotionEvent.ACTION_UP: // 松开
						// 初始化头
						setHeaderView(View.GONE, 2);
						// 刷新请求数据
						if (list.toDown && list.firstPos == 0) {
							list.scrollTo(0, 0);
							if (preFlashDate == null) {
								preFlashDate = new Date();
								getBulletinInfo();
							} else {
								Date now=new Date();
								// Integer division truncates, so a gap of 10.9 s gives 10, which
								// is not above flashTime and shows the wait toast; a gap of 11.2 s
								// gives 11 and triggers the request.
								long interval = (now.getTime() - preFlashDate
										.getTime()) / 1000;
								if (interval > flashTime) {
									preFlashDate = now;
									getBulletinInfo();
								} else {
									Tool.DisplayToast(context, context
											.getString(R.string.after_10_refresh));
								}
							}
						}
						// The list state is reset on every release, whether or not a request was
						// made.
						list.resetListView();
						break;
					default:
						break;
					}
				}
				return flag;
			}
		});
	}

	/**
	 * 处理item点击事件
	 * 
	 * @param iCaiZhong
	 *            点击的彩种
	 */
	private void goBulletinInfo(String iCaiZhong) {
		// Beijing single-match forwards its issue looked up by getBulletTerm; the two sports
		// lotteries forward the start and end times captured in getView; NBA forwards nbaTime;
		// every other id forwards itself plus its issue.
		if (Config.BJDC.equalsIgnoreCase(iCaiZhong)) {// 北京单场，特殊处理
			Tool.forwardTarget(this, getBulletTerm(iCaiZhong), SingleBulletinUI.BulletinTerm,
					TermDetailBjdcUI.class);
		} else if (Config.JCZQ.equalsIgnoreCase(iCaiZhong)) {// 竞彩足球，特殊处理
			Tool.forwardTarget(this, jczqStartTime, TermDetailJclqUI.START_TIME, jczqEndTime,
					TermDetailJclqUI.END_TIME, TermDetailJczqUI.class);
		} else if (Config.LC.equalsIgnoreCase(iCaiZhong)) {// 竞彩篮球
			Tool.forwardTarget(this, jclqStartTime, TermDetailJclqUI.START_TIME, jclqEndTime,
					TermDetailJclqUI.END_TIME, TermDetailJclqUI.class);
		} else if (nbaLive.equalsIgnoreCase(iCaiZhong)) {// NBA，特殊处理
			Tool.forwardTarget(this, nbaTime, TermDetailJclqUI.END_TIME, TermDetailNbaUI.class);
		} else {
			Tool.forwardTarget(this, iCaiZhong, SingleBulletinUI.BulletinLottery,
					getBulletTerm(iCaiZhong), SingleBulletinUI.BulletinTerm, TermDetailUI.class);
		}
	}

	/**
	 * 获取最新开奖公告信息
	 */
	private void getBulletinInfo() {
		// Shows the spinner and sets isFlashing before starting the request; both are undone in
		// handleFirst.
		lotteryCenterProgress.setVisibility(View.VISIBLE);
		isFlashing = true;
		String url = BulletinListBean.getBulletinURL(gameIds, 1, 10);
		BulletinParser BulletinXmlHandler = new BulletinParser();
		// The code 7 passed here comes back as returnCode and is checked in handleBean.
		Net bulletinNet = new Net(this, url, BulletinXmlHandler, bulletinHandler,
				7);
		bulletinNet.start();
	}
	/**
	 * 获取期号
	 * @param lotterytype 彩种
	 * @return  期号
	 */
	private String getBulletTerm(String lotterytype){
		// Scans the most recent response, not data, and the last matching id wins; returns "" when
		// no response has arrived or the id is absent. After a three-item response, only those
		// three ids can be found.
		String term="";
		if (bulletinBean!=null) {
			Vector<BulletinBean> data=bulletinBean.getItemList();
			int size=data.size();
			for (int i = 0; i < size; i++) {
				BulletinBean detail=data.elementAt(i);
				String caizhong=detail.getId();
				if (caizhong.equalsIgnoreCase(lotterytype)) {
					term=detail.getIssuse();
				}
			}
			return term;
		}
		return term;
	}
	private Handler bulletinHandler = new BaseNetHandler(this) {

		@Override
		public void handleFirst() {
			// Clears the busy state set by getBulletinInfo so touches and pulls work again.
			lotteryCenterProgress.setVisibility(View.INVISIBLE);
			isFlashing = false;
		}

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			if (returnCode == 7) {
				bulletinBean = (BulletinListBean) baseBean;
				if (bulletinBean != null) {
					String respCode = bulletinBean.getRespCode();
					if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
						// A three-item response patches rows 2, 4 and 14 of the current list in
						// that order, e.g. the first returned item replaces data[2]; it is ignored
						// if data is still empty.
						if (bulletinBean.getItemList().size() == 3) {
							if (data != null && data.size() > 0) {
								Vector<BulletinBean> flashData = bulletinBean.getItemList();
								int[] flashIndexs = { 2, 4, 14 };
								for (int i = 0; i < flashIndexs.length; i++) {
									data.set(flashIndexs[i], flashData.elementAt(i));
								}
							}
						} else {
							// Any other size replaces the whole list. If the last item has no id
							// but does have a result, it is moved to index 0 with the id "nba",
							// and every other row shifts down by one.
							data = bulletinBean.getItemList();
							BulletinBean detail = data.isEmpty() ? null : data.elementAt(data.size()-1);
							// 末项无彩种但有结果时作为NBA项移到首位
							if (detail != null && !(Tool.isNotNull(detail.getId())) && Tool.isNotNull(detail.getResult())) {
								data.remove(data.size() - 1);
								detail.setId(nbaLive);
								data.add(0, detail);
								
							}
						}
						// The adapter is refreshed only for an ok response; a fail code shows a
						// toast instead, and other codes do nothing.
						myAdapter.notifyDataSetChanged();
					} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
						Tool.DisplayToast(context, context.getString(R.string.NO_DATA));
					}
				}
			}
		}
	};

	/**
	 * listview 内部类
	 * @ClassName MyAdapter
	 */
	class MyAdapter extends BaseAdapter {  
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new row is inflated on every call rather than reusing convertView, and the layout and
		 * the number of ball views depend on the game id.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			BulletinBean detail = data.elementAt(position);
			String caizhong = "";
			if (detail.getId() != null) {
				caizhong = detail.getId();
			}
			String term = detail.getIssuse();
			Pattern pattern = Pattern.compile("[,|]+");
			// Splits on runs of commas or pipes, so "01,02|03" gives ["01","02","03"]; a null
			// result gives a single empty string.
			String[] ballValues = pattern.split(detail.getResult() == null ? "" : detail.getResult()); // 球值
			ViewHolder holder = new ViewHolder();
			int[] ids = null;
			if (Config.SSQ.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_ssq, null);
				holder.ballItems = new TextView[7];
				ids = ssqIds;
			} else if (Config.X115.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_x115, null);
				holder.ballItems = new TextView[5];
				ids = x115Ids;
			} else if (Config.GDX115.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_gdx115, null);
				holder.ballItems = new TextView[5];
				ids = x115Ids;
			} else if (Config.shiShicai.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_ssc, null);
				holder.ballItems = new TextView[5];
				ids = sscIds;
			} else if (Config.FC3D.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_fc3d, null);
				holder.ballItems = new TextView[3];
				ids = fc3dIds;
			} else if (Config.DLT.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_dlt, null);
				holder.ballItems = new TextView[7];
				ids = dltIds;
			} else if (Config.PL3.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_pl3, null);
				holder.ballItems = new TextView[3];
				ids = pl3Ids;
			} else if (Config.X155.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_x155, null);
				holder.ballItems = new TextView[5];
				ids = x155Ids;
			} else if (Config.QLC.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_qlc, null);
				holder.ballItems = new TextView[8];
				ids = qlcIds;
			} else if (Config.QXC.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_qxc, null);
				holder.ballItems = new TextView[7];
				ids = qxcIds;
			} else if (Config.SF14.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_sfc, null);
				holder.ballItems = new TextView[14];
				ids = sfcIds;
			} else if (Config.BJDC.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_bjdc, null);
				holder.ballItems = new TextView[2];
				ids = bjdcIds;
			} else if (Config.JCZQ.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_jczq, null);
				holder.ballItems = new TextView[2];
				ids = jczqIds;
			} else if (Config.LC.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_jclq, null);
				holder.ballItems = new TextView[2];
				ids = jclqIds;
			} else if (nbaLive.equalsIgnoreCase(caizhong)) {
				convertView = mInflater.inflate(R.layout.lotterycenter_nba, null);
				holder.ballItems = new TextView[2];
				ids = nbaIds;
			}
			initBallItems(convertView, holder.ballItems, ids);
			// The term view is looked up only for positions 1 to 12. Positions 1 to 11 are drawn
			// as regular draw rows; position 0 and positions from 12 up parse an
			// underscore-separated result instead.
			if (position > 0 && position < 13) {
				holder.term = ((TextView) convertView.findViewById(R.id.itemterm));
			}
			convertView.setTag(holder);
			if (position > 0 && position < 12) {// 正常的地方投注
				if (Tool.isNotNull(term)) {
					holder.term.setText(Tool.dealTerm(term));
				}
				// Balls are filled only when there are at least three values, so a blank or
				// one-value result leaves the layout's default text.
				if (ballValues.length >= 3) {
					setBallItems(holder.ballItems, ballValues);
				}
				View ballRow = convertView.findViewById(R.id.ballRow);
				final String s=caizhong;
				ballRow.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						goBulletinInfo(s);
					}
				});
			} else {
				if (Tool.isNotNull(detail.getResult())) {
					String[] ballValues1 = detail.getResult().split("_"); // 球值
					if (Config.BJDC.equalsIgnoreCase(caizhong) && ballValues1.length > 0) {// 北京单场
						if (Tool.isNotNull(term)) {
							holder.term.setText(Tool.dealTerm(term));
							setBallItems(holder.ballItems, ballValues1);
						}
					} else if (Config.JCZQ.equalsIgnoreCase(caizhong)) {// 竞彩足球
						// A sports-lottery result such as "a_b_c_d" stores a and b as the start
						// and end times and shows c and d in the two ball views.
						jczqStartTime = ballValues1[0];
						jczqEndTime = ballValues1[1];
						holder.ballItems[0].setText(ballValues1[2]);
						holder.ballItems[1].setText(ballValues1[3]);
					} else if (Config.LC.equalsIgnoreCase(caizhong)) {// 竞彩篮球
						jclqStartTime = ballValues1[0];
						jclqEndTime = ballValues1[1];
						holder.ballItems[0].setText(ballValues1[2]);
						holder.ballItems[1].setText(ballValues1[3]);
					} else if (nbaLive.equalsIgnoreCase(caizhong)) {// NBA
						// An NBA result such as "t_x_y" stores t for goBulletinInfo and shows x
						// and y.
						nbaTime = ballValues1[0];
						holder.ballItems[0].setText(ballValues1[1]);
						holder.ballItems[1].setText(ballValues1[2]);
					}
				}
			}
			// The whole row also forwards on click, so regular rows navigate both from ballRow and
			// from the rest of the row.
			final String s=caizhong;
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					goBulletinInfo(s);
				}
			});
			return convertView;
		}
	}
	/**
	 * Built fresh for each row and stored as the row's tag; term is null outside positions 1 to
	 * 12.
	 */
	class ViewHolder {
		public TextView term;
		public TextView[] ballItems;
	}
	/**
	 * Each array lists a layout's ball view ids in display order, and its length matches the
	 * TextView count that getView allocates for that game.
	 */
	protected int[] ssqIds = new int[] { R.id.ssq_item_1, R.id.ssq_item_2, R.id.ssq_item_3,
			R.id.ssq_item_4, R.id.ssq_item_5, R.id.ssq_item_6, R.id.ssq_item_7 };
	protected int[] x115Ids = new int[] { R.id.x115_item_1, R.id.x115_item_2, R.id.x115_item_3,
			R.id.x115_item_4, R.id.x115_item_5 };
	protected int[] sscIds = new int[] { R.id.ssc_item_1, R.id.ssc_item_2, R.id.ssc_item_3,
			R.id.ssc_item_4, R.id.ssc_item_5 };
	protected int[] fc3dIds = new int[] { R.id.fc3d_item_1, R.id.fc3d_item_2, R.id.fc3d_item_3 };
	protected int[] dltIds = new int[] { R.id.dlt_item_1, R.id.dlt_item_2, R.id.dlt_item_3,
			R.id.dlt_item_4, R.id.dlt_item_5, R.id.dlt_item_6, R.id.dlt_item_7 };
	protected int[] pl3Ids = new int[] { R.id.pl3_item_1, R.id.pl3_item_2, R.id.pl3_item_3 };
	protected int[] x155Ids = new int[] { R.id.x155_item_1, R.id.x155_item_2, R.id.x155_item_3,
			R.id.x155_item_4, R.id.x155_item_5 };
	protected int[] qlcIds = new int[] { R.id.qlc_item_1, R.id.qlc_item_2, R.id.qlc_item_3,
			R.id.qlc_item_4, R.id.qlc_item_5, R.id.qlc_item_6, R.id.qlc_item_7, R.id.qlc_item_8 };
	protected int[] qxcIds = new int[] { R.id.qxc_item_1, R.id.qxc_item_2, R.id.qxc_item_3,
			R.id.qxc_item_4, R.id.qxc_item_5, R.id.qxc_item_6, R.id.qxc_item_7 };
	protected int[] sfcIds = new int[] { R.id.sfc_item_1, R.id.sfc_item_2, R.id.sfc_item_3,
			R.id.sfc_item_4, R.id.sfc_item_5, R.id.sfc_item_6, R.id.sfc_item_7, R.id.sfc_item_8,
			R.id.sfc_item_9, R.id.sfc_item_10, R.id.sfc_item_11, R.id.sfc_item_12,
			R.id.sfc_item_13, R.id.sfc_item_14 };
	protected int[] bjdcIds = new int[] { R.id.bjdc_item_1, R.id.bjdc_item_2 };
	protected int[] jczqIds = new int[] { R.id.jczq_item_1, R.id.jczq_item_2 };
	protected int[] jclqIds = new int[] { R.id.jclq_item_1, R.id.jclq_item_2 };
	protected int[] nbaIds = new int[] { R.id.nba_item_1, R.id.nba_item_2 };

	/**
	 * Fills tvs[i] from ids[i] for every slot, so ids must hold at least tvs.length entries.
	 */
	public void initBallItems(View convertView, TextView[] tvs, int[] ids) {
		for (int i = 0; i < tvs.length; i++) {
			tvs[i] = (TextView) convertView.findViewById(ids[i]);

		}
	}

	public void setBallItems(TextView[] tvs, String[] items) {
		// Copies the shorter of the two lengths, e.g. 7 views and 5 values set the first 5 views
		// and leave the last 2 unchanged.
		int len = tvs.length <= items.length ? tvs.length : items.length;
		for (int i = 0; i < len; i++) {
			tvs[i].setText(items[i]);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Tool.forwardTarget(this, DesktopUI.class);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
