/*
 * Shows one match's opinion posts as a paged list, filtered by three checkboxes that pick which
 * forecast outcomes to include. refresh() clears the list and asks the match-center server for
 * page 1, and loadMore() asks for the page after the last one held when scrolling stops at the
 * end. Both replies arrive in onDataLoaded under RESULT_OPINION, which wraps each post in an
 * OpinionListItem, appends it and notifies the adapter. The page number is derived from the list
 * size and pageSize, so the list must only grow by whole server pages. The adapter renders each
 * row and handles likes, detail navigation and author navigation.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.bet.control.tool.network.CommonServerCallback;
import com.cysabex.widget.matchcenter.module.OnScrollListener;
import com.cysabex.widget.matchcenter.module.OpinionBean;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.cysabex.widget.matchcenter.ui.PublishOpinionUI;
import com.cysabex.widget.matchcenter.util.EmotionUtil;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.view.PullableFrameLayout;
import com.cysabex.widget.matchcenter.ui.databank.components.PullableListView;
import com.cysabex.widget.matchcenter.view.pullrefresh.PullToRefreshLayout;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 
 * 新比分详情的“观点”tab 
 * @ClassName: MatchOpinionFragment
 *
 */
public class MatchOpinionFragment extends MatchAcceptFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	/**
	 * Passed to getMatchOpinion as the request code and checked in onDataLoaded to recognise the
	 * opinion reply.
	 */
	private static final int RESULT_OPINION = 0x000b;
	
	private PullableFrameLayout pullableFrameLayout;
	
	PullToRefreshLayout pulldownview;
	
	PullableListView lv_opinion;
	
	View container_no_data;//没有数据
	
	CheckBox cb_sheng, cb_ping, cb_fu;// 胜/平/负筛选
	
	BaseAdapter adapter;
	
	private Bitmap defaultHead;
	
	/**
	 * Posts asked for per request, and also the divisor in getCurrentPageNo; a zero value would
	 * make that division fail once the list has items.
	 */
	private int pageSize = 20;
	  
	/**
	 * Read by onBeforeLoad to decide on the progress dialog; loadMore clears it only while its own
	 * request call runs.
	 */
	private boolean isShowProgress = true;
	
	private static final int REQ_CODE_PUBLISH_OPINION = 0x002b;
	
	private static final int REQ_CODE_POST_DETAIL = 0x002a;
	
	/**
	 * Set when a reply brings no posts; the scroll listener then stops calling loadMore until a
	 * non-empty reply clears it.
	 */
	private boolean isNoMoreData = false;
	
	 /**
	  * Set before each request and cleared at the start of onDataLoaded; loadMore returns early
	  * while it is set, so repeated idle-scroll events send no duplicate page requests.
	  */
	 private boolean isPageLoading = false;
	 
	 Button btn_publish_opinion;
	 
	/**
	 * Wraps one post with the colour of its left bar and its emoji-parsed text, which is filled in
	 * later.
	 */
	class OpinionListItem {

		public OpinionListItem(OpinionBean.Post post) {
			this.post = post;
			
			// 左边色条的颜色按竞猜结果区分
			switch(post.view.fcst) {
			case 0:
				leftColor = 0xff5eb5e4;
				break;
			case 1:
				leftColor = 0xff58c48d;
				break;
			case 3:
				leftColor = 0xffff5777;
				break;
			default:
				leftColor = 0;
			}
		}

		OpinionBean.Post post;
		
		/**
		 * Null until the background emoji parse stores its result; getView treats null as "parse
		 * not done yet".
		 */
		CharSequence textContent;
		
		int leftColor;
	}
	
	/** 分会话的观点列表 */
	private List<OpinionListItem> listOpinionItem;
	
	/**
	 * Row heights by adapter position, recorded whenever a row is the first visible one, so
	 * getScrollY can sum rows that have scrolled away.
	 */
	private Dictionary<Integer,Integer> listViewItemHeights = new Hashtable<Integer, Integer>();
	
	/**
	 * Estimates the list's pixel scroll offset as the part of the first child above the top plus
	 * the cached heights of every earlier position. Example: first visible position 2, child top
	 * -30, cached heights 100 and 120 give 250. Positions never seen as first visible are skipped,
	 * so the result can come out low.
	 */
	private int getScrollY() {
		   int height = 0;
		        View child = lv_opinion.getChildAt(0); 
		        if (child != null) {
		            height = -child.getTop();

		            // 缓存第一个view
		            listViewItemHeights.put(lv_opinion.getFirstVisiblePosition(), child.getHeight());
		            for (int i = 0; i < lv_opinion.getFirstVisiblePosition(); ++i) {
		                if (listViewItemHeights.get(i) != null) {// 当拖到ListView底部添加新的数据时会出现此情况
		                    height += listViewItemHeights.get(i);
		                }
		            }
		        }
		        return height;
	}
	
	/**
	 * Outside listener told (0, scroll offset, list height) on every scroll event.
	 */
	private OnScrollListener onScrollListener;
	
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener; 
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Created here because onCreateView builds the adapter over it and calls refresh, which
		// clears it.
		listOpinionItem = new ArrayList<MatchOpinionFragment.OpinionListItem>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.matchcenter_match_detail_opinion, null);
		cb_ping = (CheckBox) view.findViewById(R.id.cb_ping);
		cb_fu   = (CheckBox) view.findViewById(R.id.cb_fu);
		lv_opinion     = (PullableListView)   view.findViewById(R.id.lv_opinion);
		container_no_data   = (LinearLayout)   view.findViewById(R.id.container_no_data);
		pulldownview   = (PullToRefreshLayout)   view.findViewById(R.id.pulldownview);
		pullableFrameLayout = (PullableFrameLayout) view.findViewById(R.id.pullableFrameLayout);
		btn_publish_opinion = (Button) view.findViewById(R.id.btn_publish_opinion);
		
		cb_sheng = (CheckBox) view.findViewById(R.id.cb_sheng);
		


		defaultHead = BitmapFactory.decodeResource(getResources(),
				R.drawable.matchcenter_head_icon_none);
		
		// Before each touch, forces pull-down on the frame while the empty-state view shows;
		// returning false lets the touch carry on as normal.
		pullableFrameLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				pullableFrameLayout.setIsForcePullDown(container_no_data.getVisibility()==View.VISIBLE?true:false);
				return false;
			}
		});
		
		container_no_data.setVisibility(View.GONE);
		
		// Attached only after all three checkboxes are found, so any later check change reaches
		// onCheckedChanged.
		attachCheckChanged(true);
		
		btn_publish_opinion.setOnClickListener(this);
		
		// Pull-up paging is turned off, so the layout's onLoadMore below stays empty and the next
		// page comes from the scroll listener instead.
		lv_opinion.setCanPullUp(false);
		
		lv_opinion.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(isNoMoreData) {
					return;
				}
				
				if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// Loads the next page once scrolling stops with the last item in view; with 20
					// items, a last visible position of 19 triggers it.
					if (lv_opinion.getLastVisiblePosition()>=listOpinionItem.size()-1) {
						loadMore();
					} 
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if(null!=onScrollListener) {
					onScrollListener.onScroll(0, getScrollY(), lv_opinion.getHeight());
				}
			}

		});
		
		lv_opinion.setAdapter(adapter = new BaseAdapter() {
			
			@Override
			public int getCount() {
				return listOpinionItem.size();
			}
			
			@Override
			public Object getItem(int position) {
				return listOpinionItem.get(position);
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The holder travels on the row's tag; the view lookups are then done again on
				// every bind.
				ViewHolder holder = null;
				
				if(null==convertView) {
					holder = new ViewHolder();
					convertView = View.inflate(baseUI.context, R.layout.matchcenter_match_detail_opinion_item, null);
					holder.v_left          = convertView.findViewById(R.id.v_left);
					holder.iv_head_icon    = (ImageView) convertView.findViewById(R.id.iv_head_icon);
					holder.tv_nick_name    = (TextView) convertView.findViewById(R.id.tv_nick_name);
					holder.tv_publish_desc    = (TextView) convertView.findViewById(R.id.tv_publish_desc);
					holder.tv_content      = (TextView) convertView.findViewById(R.id.tv_content);
					holder.tv_praise       = (TextView) convertView.findViewById(R.id.tv_praise);
					holder.tv_comment      = (TextView) convertView.findViewById(R.id.tv_comment);
					holder.tv_share        = (TextView) convertView.findViewById(R.id.tv_share);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				
				final OpinionListItem item = (OpinionListItem) getItem(position);
				final OpinionBean.Post post = item.post;
				OpinionBean.Match match = post.view;
				
				holder.v_left          = convertView.findViewById(R.id.v_left);
				holder.iv_head_icon    = (ImageView) convertView.findViewById(R.id.iv_head_icon);
				holder.tv_nick_name    = (TextView) convertView.findViewById(R.id.tv_nick_name);
				holder.tv_publish_desc    = (TextView) convertView.findViewById(R.id.tv_publish_desc);
				holder.tv_content      = (TextView) convertView.findViewById(R.id.tv_content);
				holder.tv_praise       = (TextView) convertView.findViewById(R.id.tv_praise);
				holder.tv_comment      = (TextView) convertView.findViewById(R.id.tv_comment);
				holder.tv_share        = (TextView) convertView.findViewById(R.id.tv_share);
				
				// Avatar requested as a 35dp square with the default head as placeholder; the
				// default is set first so a reused row does not keep the previous author's picture
				// while loading.
				holder.head_icon_imageBean =	new ImageBean(post.headUrl, 
						defaultHead,
						UiTool.dpToPx(baseUI.context, 35),
						UiTool.dpToPx(baseUI.context, 35), 
						1,
						1);
				holder.head_icon_imageBean.config = Bitmap.Config.ARGB_8888;
				holder.iv_head_icon.setImageBitmap(defaultHead);
				
				if(null!=imageLoaderUtils) {
					imageLoaderUtils.loadImage(holder.head_icon_imageBean, holder.iv_head_icon);
				}
				holder.v_left.setBackgroundColor(item.leftColor);
				holder.tv_nick_name.setText(post.author);
				
				String timeDesc = String.format("%s 发表了观点:", post.publishTime);
				
				// Index 0 is the supported team and index 1 the result label; both may be empty.
				String[] resultTxt = getSupportResultDesc(match);
				String supportTeam = resultTxt[0];
				String result = resultTxt[1];
				
				// Text is time part, team, space, result, coloured grey, dark and by result. Spans
				// are found by indexOf, so for a draw the team is "" and its span is empty at
				// position 0.
				String descContent = timeDesc+supportTeam+" "+result;
				SpannableString ss = new SpannableString(descContent);
				ss.setSpan(new ForegroundColorSpan(0xff999999), 0, timeDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				int teamS = descContent.indexOf(supportTeam);
				ss.setSpan(new ForegroundColorSpan(0xff333333), teamS, teamS+supportTeam.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				int resultS = descContent.indexOf(result);
				ss.setSpan(new ForegroundColorSpan(MatchUtil.getMatchResultColor(baseUI.context, match.fcst)), resultS, resultS+result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				holder.tv_publish_desc.setText(ss);
				
				// 表情解析在后台进行，结果缓存在item中
				if(null!=item.textContent) {
					holder.tv_content.setText(item.textContent);
				} else {
					holder.tv_content.setText("");
					
					AsyncTask<Void, Void, Void> emojiTask = new AsyncTask<Void,Void,Void>(){
						@Override
						protected Void doInBackground(Void... params) {
							item.textContent = EmotionUtil.getSpannableString(baseUI.context, post.content);
							return null;
						}
						
						@Override
						protected void onPostExecute(Void param) {
							
							if(null!=adapter) {
								adapter.notifyDataSetChanged();
							}
						}
					};
					
					// From API 11 a plain execute() runs tasks one at a time; here each task gets
					// a new cached pool, so the parses run in parallel.
					if(Build.VERSION.SDK_INT>=11) {
						emojiTask.executeOnExecutor(Executors.newCachedThreadPool());
					} else {
						emojiTask.execute();
					}
				}
				
				holder.tv_praise.setText(""+post.likeCount);
				
				// Icons are 20dp squares; setCompoundDrawables draws with the drawable's own
				// bounds, so each drawable needs setBounds first.
				int iconSize = UiTool.dpToPx(20);
				Drawable drawablePraise;
				
				if(post.hasLike) {
					drawablePraise = getResources().getDrawable(R.drawable.matchcenter_icon_praise_sel);
				} else {
					drawablePraise = getResources().getDrawable(R.drawable.matchcenter_icon_praise_cancel);
				}
				
				drawablePraise.setBounds(0,0,iconSize,iconSize);
				holder.tv_praise.setCompoundDrawables(drawablePraise, null, null, null);
				
				holder.tv_praise.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The requested state is the opposite of the flag at click time; the reply
						// handler below compares against it.
						final boolean isPraise = !post.hasLike;
						final MatchCenterServer ms = new MatchCenterServer(baseUI.context);
						ms.setServerCallback(new CommonServerCallback(baseUI.context){
							@Override
							public void handleBean(int returnCode, BaseBean bean) {
								super.handleBean(returnCode, bean);
								// The reply body is parsed again as a BaseBean to read respCode;
								// any code other than "0000" shows a failure toast and leaves the
								// post as it was.
								BaseBean respBean = JSONObject.parseObject(bean.getRespMesg(), BaseBean.class);
								String code = respBean.getRo().respCode;
								
								// The requested state was captured at click time. On "0000" the
								// like flag takes that state and the count moves by one only if
								// the flag actually changes.
								
								if("0000".equals(code)) {
									// Example: 5 likes, hasLike false, isPraise true gives 6; if
									// hasLike is already true, the count stays 5.
									post.likeCount = post.likeCount + (post.hasLike==isPraise?0:(isPraise?1:-1));
									post.hasLike = isPraise;
									   
									adapter.notifyDataSetChanged();
								} else {
									UiTool.DisplayToast(baseUI.context, "点赞失败");
								}
							}
						});
						ms.praiseOpinion(post.id, isPraise,1);
					}
				});
				
				holder.tv_comment.setText(""+post.replyCount);
				
				Drawable drawableComment = getResources().getDrawable(R.drawable.matchcenter_icon_comment);
				drawableComment.setBounds(0,0,iconSize,iconSize);
				holder.tv_comment.setCompoundDrawables(drawableComment, null, null, null);
				
				holder.tv_comment.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						toPostDetail(post);
					}
				});
				
				// The share control shows only its icon, with no text.
				holder.tv_share.setText("");
				
				Drawable drawableShare = getResources().getDrawable(R.drawable.matchcenter_icon_share);
				drawableShare.setBounds(0,0,iconSize,iconSize);
				holder.tv_share.setCompoundDrawables(drawableShare, null, null, null);
				
				holder.iv_head_icon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("watchId", post.memberId); // 作者的memberId
						if (UserTool.isLogin() && AppData.userData.getMemberId()==post.memberId) {
							intent.putExtra("hometype",0); // 0本人主页，1他人主页
						} else {
							intent.putExtra("hometype",1);
						}
						ActivityTool.forwardTarget(baseUI.context, "uikey_find_user_home", intent);
					}
				});
				
				// A tap anywhere else on the row opens the post detail, like the comment button.
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						toPostDetail(post);
					}
				});
				
				return convertView;
			}
		});
		
		// First load, run once the adapter exists; refresh returns at once if no checkbox is
		// checked.
		refresh();
		
		pulldownview.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				refresh();
			}
			
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			}
		});
		
		return view;
	}
	
	/**
	 * Passes the post id as a string under "msgId"; onActivityResult refreshes on
	 * REQ_CODE_POST_DETAIL whatever the result, so counts changed on that page show here.
	 */
	private void toPostDetail(OpinionBean.Post post) {
		// 跳转进入detail
		Intent intent = new Intent();
		intent.putExtra("msgId",String.valueOf(post.id));
		
		ActivityTool.forwardTarget(baseUI.context, "uikey_find_tiezi_detail", intent,REQ_CODE_POST_DETAIL);
	}
	
	/**
	 * Handles only RESULT_OPINION replies, though isPageLoading is cleared for any code. Any
	 * exception, such as an unparsable body or a missing field, hides the empty-state view, shows
	 * a toast and ends the pull with code 1.
	 */
	@Override
	protected void onDataLoaded(int returnCode, BaseBean bean) {
		super.onDataLoaded(returnCode, bean);
		
		isPageLoading = false;
		
		try{
			if(RESULT_OPINION == returnCode) {
				OpinionBean opinionBean = JSONObject.parseObject(bean.getRespMesg(),OpinionBean.class);
				List<OpinionBean.Post> listPost = opinionBean.snsMsgData.list;
				if(null==listPost||listPost.size()<=0) {
					// A page number of 0 means the list is empty, so only an empty reply to the
					// first page shows the empty-state view; an empty later page keeps the rows
					// already shown.
					if (getCurrentPageNo()<=0) {
						container_no_data.setVisibility(View.VISIBLE);
					} 
					
					isNoMoreData = true;
				} else {
					isNoMoreData = false;
					container_no_data.setVisibility(View.GONE);
					
					for(OpinionBean.Post post:listPost) {
						OpinionListItem item = new OpinionListItem(post);
						listOpinionItem.add(item);
					}
					
					if(null!=adapter) {
						adapter.notifyDataSetChanged();
					}
				}
					
				// Ends the pull-to-refresh indicator with code 0, for both empty and non-empty
				// pages.
				pulldownview.refreshFinish(0);
			}
		}catch (Exception e) {
			container_no_data.setVisibility(View.GONE);
			UiTool.DisplayToast(baseUI.context, "观点数据异常");
			pulldownview.refreshFinish(1);
		}
	}
	
	/**
	 * Changing this while items are loaded changes how getCurrentPageNo counts the pages already
	 * held.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Maps the forecast code to {team, label}: 3 gives the host name and 主胜, 1 gives "" and 平局, 0
	 * gives the away name and 客胜; any other code leaves {"", ""}.
	 */
	private String[] getSupportResultDesc(OpinionBean.Match match) {
		String[] resultDesc = {"", ""};
		
		int result = match.fcst;
		
	    //0:客胜；1:平局; 3:主胜;
		if(3==result) {
			resultDesc[0] = match.hostTeamName;
			resultDesc[1] = "主胜";
		} else if(1==result) {
			resultDesc[0] = "";
			resultDesc[1] = "平局" ;
		} else if(0==result) {
			resultDesc[0] = match.awayTeamName;
			resultDesc[1] = "客胜";
		} 
		
		return resultDesc;
	}
	
	@Override
	public void reset() {
		
	}


	/**
	 * With all three filters cleared, only the empty-state view is shown; no request is sent and
	 * the list is not cleared.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(!cb_sheng.isChecked() && !cb_ping.isChecked() && !cb_fu.isChecked()) {
			container_no_data.setVisibility(View.VISIBLE);
		} else {
			refresh();
		}
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		
		// Opens the publish page for the current match under REQ_CODE_PUBLISH_OPINION; its result
		// is handled in onActivityResult.
		if(R.id.btn_publish_opinion == vId) {
			Intent intent = new Intent(baseUI, PublishOpinionUI.class);
			intent.putExtra(PublishOpinionUI.EXTRA_MATCH_ITEM, matchItem);
			baseUI.startActivityForResult(intent, REQ_CODE_PUBLISH_OPINION);
			
		}
	}
	
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		
		logD(String.format("onActivityResult reqCode=%d",reqCode));
		
		if(REQ_CODE_PUBLISH_OPINION == reqCode) {// 从发表观点页面过来，刷新列表
			// Only a RESULT_PUBLISH_OK reply reloads the list; a cancelled publish changes
			// nothing.
			if(PublishOpinionUI.RESULT_PUBLISH_OK == resultCode) {
				refresh();
			}
		} else if(REQ_CODE_POST_DETAIL == reqCode) {// 从帖子详情页过来，刷新列表
			refresh();
		}
	}
	
	/**
	 * Pages held, rounded up: with pageSize 20, 40 items give 2, 41 give 3 and 0 give 0. A short
	 * last page counts as a whole page, so loadMore then asks for the page after it.
	 */
	public int getCurrentPageNo() {
		int len = listOpinionItem.size();
		if (len<=0) {
			return 0;
		}
		return (len%pageSize==0?len/pageSize:len/pageSize+1);
	}
	
	/** 注册或取消注册CheckBox的事件回调*/
	private void attachCheckChanged(boolean isAttach) {
		if(isAttach) {
			cb_sheng.setOnCheckedChangeListener(this);
			cb_ping.setOnCheckedChangeListener(this);
			cb_fu.setOnCheckedChangeListener(this);
		} else {
			cb_sheng.setOnCheckedChangeListener(null);
			cb_ping.setOnCheckedChangeListener(null);
			cb_fu.setOnCheckedChangeListener(null);
		}
	}
	
	/**
	 * Joins the fcst codes of the checked boxes in the order 3, 1, 0 with "-"; e.g. win and loss
	 * checked give "3-0". It returns null when the views are missing, when none is checked, or
	 * when all three are checked, which means no filter.
	 */
	private String makeOpinionsParam() {
		String result = null;
		if(null == cb_sheng || null == cb_ping || null == cb_fu) {
			return result;
		}
		
		List<Integer> listFilter = new ArrayList<Integer>();
		
		if(cb_sheng.isChecked()) {
			listFilter.add(3);
		}
		if(cb_ping.isChecked()) {
			listFilter.add(1);
		}
		if(cb_fu.isChecked()) {
			listFilter.add(0);
		}
		
		if(!listFilter.isEmpty()&&listFilter.size()!=3) {
			StringBuffer sb = new StringBuffer();
			
			for(Integer i:listFilter) {
				sb.append(i+"-");
			}
			// Drops the trailing "-" left by the loop.
			sb.deleteCharAt(sb.length()-1);
			
			result = sb.toString();
		}
		
		return result;
	}
	
	@Override
	public void refresh() {
		// With no filter checked, only the pull indicator is stopped and no request is sent.
		if(!cb_sheng.isChecked() && !cb_ping.isChecked() && !cb_fu.isChecked()) {
			pulldownview.refreshFinish(0);
			return;
		}
		 
		try {
			// Clearing first makes the old rows vanish and brings getCurrentPageNo to 0;
			// exceptions in this block are printed and not passed on.
			listOpinionItem.clear();
			
			if(null!=adapter)
			adapter.notifyDataSetChanged();
			container_no_data.setVisibility(View.GONE);
			
			showProgressDlg();
			
			isPageLoading = true;
			
			// Pages are 1-based, so the empty list's 0 becomes page 1.
			int pageNo = Math.max(1, getCurrentPageNo());
			getMatchCenterServer().getMatchOpinion(
					matchItem.betId, 
					makeOpinionsParam(),
					pageNo, 
					pageSize, 
					RESULT_OPINION);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for the page after the last one held; 20 items with pageSize 20 request page 2.
	 */
	public void loadMore() {
		if(isPageLoading) return;
		
		isPageLoading = true;
		isShowProgress = false;
		
		int pageNo = getCurrentPageNo();
		getMatchCenterServer().getMatchOpinion(
				matchItem.betId, 
				makeOpinionsParam(),
				pageNo+1,
				pageSize, 
				RESULT_OPINION);
		
		isShowProgress = true;
	}
	
	@Override
	protected void onBeforeLoad(int returnCode) {
		// Shows the dialog only when isShowProgress is set; loadMore clears it so paging shows no
		// dialog.
		if(isShowProgress) {
			showProgressDlg();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	 
	
	/**
	 * Holds one row's views and its avatar ImageBean, stored on the row as its tag.
	 */
	class ViewHolder extends BaseBean {
		View v_left;
		ImageView iv_head_icon;
		TextView tv_nick_name;
		TextView tv_publish_desc;
		TextView tv_content;
		ImageBean head_icon_imageBean;
		TextView tv_praise;
		TextView tv_comment;
		TextView tv_share;
	}
}
