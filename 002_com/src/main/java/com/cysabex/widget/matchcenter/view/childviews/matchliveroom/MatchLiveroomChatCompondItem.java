/*
 * Binds one chat row of a match live room, where a left box, a right box and a shared time tag all
 * sit in one inflated content view and a display flag picks which box shows. A caller sets the
 * message package, the image loader and one display mode, then calls updateViews, which hides
 * everything before the chosen box fills its own views and decides on the time tag. The left box
 * draws ordinary user messages, image pushes loaded through a callback, and text messages with a
 * live time; the right box draws user messages only. Tapping a head opens a user home screen for
 * that member id.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchliveroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.util.ChatImageDialogUtil;
import com.cysabex.widget.matchcenter.util.EmotionUtil;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSONObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MatchLiveroomChatCompondItem extends ChildViewCollections{
	/**
	 * The three values of displayFlag; any other value falls to the default branches, which hide
	 * both boxes and the time tag and fill nothing.
	 */
	private final int DISPLAY_NONE = -1;
	private final int DISPLAY_BOX_LEFT = 0;
	private final int DISPLAY_BOX_RIGHT = 2;
	
	/**
	 * One package is shared with whichever box is shown, since updateViewByFlag hands this same
	 * object to that box.
	 */
	private MessagePackage messagePackage;
	private ImageLoaderUtils imageLoaderUtils;
	private MessageBoxLeft messageBoxLeft;
	private MessageBoxRight messageBoxRight;
	private TextView tvTimeTag;
	
	/**
	 * Starts at 0, which equals DISPLAY_BOX_LEFT, so a row for which no display setter is called
	 * shows the left box.
	 */
	private int displayFlag;
	/**
	 * Last bitmap delivered for a current image push; the click dialog passes it along with the
	 * file path so the image just loaded can be shown again.
	 */
	private Bitmap adminImage;
	
	/**
	 * Created on the first image tap and reused by later taps on this row.
	 */
	private ChatImageDialogUtil dialogUtil;
	/**
	 * Read once in loadViews from the default display, in pixels; used to size the pushed image
	 * and the dialog.
	 */
	private int screenHeight,screenWidth;
	
	
	public MatchLiveroomChatCompondItem(BaseUI baseUI) {
		super(baseUI);
	}

	public void setMessagePackage(MessagePackage messagePackage) {
		this.messagePackage = messagePackage;
	}

	public void setImageLoaderUtils(ImageLoaderUtils imageLoaderUtils) {
		this.imageLoaderUtils = imageLoaderUtils;
	}

	public void setLeftMessage(){
		displayFlag = DISPLAY_BOX_LEFT;
	}
	
	public void setRightMessage(){
		displayFlag = DISPLAY_BOX_RIGHT;
	}
	
	public void setNoDisplay(){
		displayFlag = DISPLAY_NONE;
	}

	@Override
	protected void loadViews() {
		// Both boxes are built over child views of this row's own content view, so they must be
		// set up here before any updateViews call.
		messageBoxLeft = new MessageBoxLeft(baseUI);
		messageBoxLeft.initView(contentView, R.id.boxLeftUserMsg);
		tvTimeTag = (TextView) contentView.findViewById(R.id.tvMsgTimeTag);
		messageBoxRight = new MessageBoxRight(baseUI);
		messageBoxRight.initView(contentView, R.id.boxRightUserMsg);
		
		// Screen size is captured at view load, so a later rotation is not seen until views are
		// loaded again.
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager manager = (WindowManager) baseUI.context.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	@Override
	public void updateViews() {
		// With no package set, the row keeps whatever it showed last, including its visibility.
		if(messagePackage != null) {
			// Hiding first and filling second matters: setupDisplayItem always hides the time tag,
			// and only the chosen box's updateViews may show it again, so a DISPLAY_NONE row never
			// shows a stale time.
			setupDisplayItem();
			updateViewByFlag();
		}
	}
	
	private void setupDisplayItem() {
		switch (displayFlag) {
		case DISPLAY_NONE:
			messageBoxLeft.getContentView().setVisibility(View.GONE);
			tvTimeTag.setVisibility(View.GONE);
			messageBoxRight.getContentView().setVisibility(View.GONE);
			break;
		case DISPLAY_BOX_LEFT:
			messageBoxLeft.getContentView().setVisibility(View.VISIBLE);
			tvTimeTag.setVisibility(View.GONE);
			messageBoxRight.getContentView().setVisibility(View.GONE);
			break;
		case DISPLAY_BOX_RIGHT:
			messageBoxLeft.getContentView().setVisibility(View.GONE);
			tvTimeTag.setVisibility(View.GONE);
			messageBoxRight.getContentView().setVisibility(View.VISIBLE);
			break;
		default:
			messageBoxLeft.getContentView().setVisibility(View.GONE);
			tvTimeTag.setVisibility(View.GONE);
			messageBoxRight.getContentView().setVisibility(View.GONE);
			break;
		}
	}
	
	private void updateViewByFlag() {
		switch (displayFlag) {
		case DISPLAY_NONE:
			break;
		case DISPLAY_BOX_LEFT:
			messageBoxLeft.setMessagePackage(messagePackage);
			messageBoxLeft.updateViews();
			break;
		case DISPLAY_BOX_RIGHT:
			messageBoxRight.setMessagePackage(messagePackage);
			messageBoxRight.updateViews();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Left-hand message box; msgType is read as 0 for a user message, 1 for an image push and 2
	 * for a text message with a live time, and any other type leaves the content views as they
	 * were.
	 */
	private class MessageBoxLeft extends ChildViewCollections {
		private MessagePackage messagePackageBox;
		private TextView tvUserName,tvUserTag,tvContent,tvLiveTime;
		private ImageView ivUserHead,ivUserTag,ivPushImage;
		private AdminImageCallBack callBack;
		
		public MessageBoxLeft(BaseUI baseUI) {
			super(baseUI);
		}
		
		public void setMessagePackage(MessagePackage messagePackage) {
			this.messagePackageBox = messagePackage;
		}

		@Override
		protected void loadViews() {
			ivUserHead = (ImageView) contentView.findViewById(R.id.ivLeftUserHeadImg);
			tvUserTag = (TextView) contentView.findViewById(R.id.tvLeftUserTag);
			ivUserTag = (ImageView) contentView.findViewById(R.id.ivLeftUserTag);
			tvUserName = (TextView) contentView.findViewById(R.id.tvLeftUserName);
			tvContent = (TextView) contentView.findViewById(R.id.tvLeftUserMsgContent);
			ivPushImage = (ImageView) contentView.findViewById(R.id.ivPushImageContent);
			// This view is looked up in the outer row's content view, not in the box's own view.
			tvLiveTime = (TextView) MatchLiveroomChatCompondItem.this.contentView.findViewById(R.id.tvTextTime);
		}

		@Override
		public void updateViews() {
			if(messagePackageBox != null) {
				tvLiveTime.setVisibility(View.GONE);
				// Cleared on every bind, so a bitmap still loading for an earlier image push fails
				// the identity check in AdminImageCallBack and is dropped.
				callBack = null;
				if(messagePackage.msgType == 0){
					tvContent.setVisibility(View.VISIBLE);
					tvUserName.setTextColor(Color.parseColor("#999999"));
					ivPushImage.setVisibility(View.GONE);
					// The tag image is only shown or hidden here; no image is loaded from
					// userTagUrl.
					if(StringTool.isNotNull(messagePackageBox.userTagUrl)) {
						ivUserTag.setVisibility(View.VISIBLE);
					}
					else {
						ivUserTag.setVisibility(View.GONE);
					}
					if (messagePackage.isAnonymous) {
						tvUserTag.setVisibility(View.VISIBLE);
						tvUserTag.setText("匿名");
						tvUserTag.setBackgroundResource(R.drawable.matchcenter_liveroom_chat_page_anonymity_tag);
						if(StringTool.isNotNull(messagePackageBox.strAnonymity)) {
							tvUserName.setText(messagePackageBox.strAnonymity);
						}
						ivUserHead.setImageResource(R.drawable.matchcenter_liveroom_chat_icon_anonymous_head);
						ivUserHead.setOnClickListener(null);
					} else {
						tvUserTag.setVisibility(View.GONE);
						if(StringTool.isNotNull(messagePackageBox.userNameStr)) {
							// Names pass through encodeTheUserName before display; anonymous names
							// above are shown as given.
							tvUserName.setText(encodeTheUserName(messagePackageBox.userNameStr));
						}
						if(StringTool.isNotNull(messagePackageBox.userHeadUrl)) {
							// The head is requested at 35 dp square and shows the placeholder
							// until the loader sets the real image.
							ImageBean bean = new ImageBean(messagePackageBox.userHeadUrl, UiTool.dpToPx(baseUI.context, 35), UiTool.dpToPx(baseUI.context, 35), 1);
							ivUserHead.setImageResource(R.drawable.matchcenter_head_icon_none);
							if(imageLoaderUtils != null) {
								imageLoaderUtils.loadImage(bean, ivUserHead);
							}
						} else {
							ivUserHead.setImageResource(R.drawable.matchcenter_head_icon_none);
						}
						ivUserHead.setOnClickListener(new UserClickListener(messagePackage.memberId));
					}
					
					// An empty content string leaves the previous text in place, since the view is
					// reused across rows.
					if(StringTool.isNotNull(messagePackageBox.contentStr)) {
						SpannableStringBuilder span = EmotionUtil.getSpannableString(baseUI.context, messagePackageBox.contentStr);
						tvContent.setText(span);
					}
				}
				else if(messagePackage.msgType == 1) {
					tvContent.setVisibility(View.GONE);
					callBack = new AdminImageCallBack(ivPushImage);
					tvUserName.setTextColor(Color.parseColor("#FF9000"));
					tvUserName.setText("示例账号");
					tvUserTag.setVisibility(View.VISIBLE);
					tvUserTag.setText("官方");
					tvUserTag.setBackgroundResource(R.drawable.matchcenter_liveroom_chat_page_admin_tag);
					ivUserTag.setVisibility(View.GONE);
					ivUserHead.setImageResource(R.drawable.matchcenter_liveroom_chat_page_admin_head);
					ivUserHead.setOnClickListener(null);
					ivPushImage.setVisibility(View.VISIBLE);
					
					// The content is read as a JSON array, and only the first element's path is
					// used; if the array is empty or that path is empty, sizing, loading and the
					// click handler are all skipped.
					List<AdminMessage> adminMessage = JSONObject.parseArray(messagePackage.contentStr, AdminMessage.class);
					if(adminMessage != null && adminMessage.size() > 0 && StringTool.isNotNull(adminMessage.get(0).path)) {
						ViewGroup.LayoutParams params = ivPushImage.getLayoutParams();
						// Width is the screen width less 110 dp, and height keeps a 36:55 shape
						// less 20 dp; for a 1080 px screen at density 3, width is 750 and height
						// is (int)(1145.83) minus 60, giving 1085.
						params.width = screenWidth - UiTool.dpToPx(baseUI.context, 110);
						params.height = (int) (params.width*55f/36f) - UiTool.dpToPx(baseUI.context, 20);
						ivPushImage.setLayoutParams(params);
						
						final String filePath = adminMessage.get(0).path;
						ImageBean bean = new ImageBean(filePath, 1080, 1650, 1);
						
						if(imageLoaderUtils != null) {
							// Without a loader the push image is never fetched, so adminImage
							// stays at whatever an earlier load left.
							imageLoaderUtils.loadImageWithCallBack(bean, callBack);
						}
						
						ivPushImage.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(dialogUtil == null){
									dialogUtil = new ChatImageDialogUtil(baseUI.context, screenHeight, screenWidth);
								}
								dialogUtil.initDialog(R.layout.matchcenter_liveroom_chat_page_admin_img_dialog);
								dialogUtil.setImage(filePath, adminImage);
								dialogUtil.showDialog();
							}
						});
					}
				}
				else if(messagePackage.msgType == 2){
					tvLiveTime.setVisibility(View.VISIBLE);
					tvContent.setVisibility(View.VISIBLE);
					tvUserName.setTextColor(Color.parseColor("#FF9000"));
					tvUserName.setText("示例账号");
					tvUserTag.setVisibility(View.VISIBLE);
					tvUserTag.setText("官方");
					tvUserTag.setBackgroundResource(R.drawable.matchcenter_liveroom_chat_page_admin_tag);
					ivUserTag.setVisibility(View.GONE);
					ivUserHead.setImageResource(R.drawable.matchcenter_liveroom_chat_page_admin_head);
					ivUserHead.setOnClickListener(null);
					// Text here is set as plain text, without the emotion spans used for user
					// messages.
					tvContent.setText(messagePackage.contentStr);
					tvLiveTime.setText(messagePackage.liveTime);
				}
				
				// The time tag belongs to the outer row and is shared with the right box;
				// whichever box is bound last sets it.
				if (messagePackage.showTime) {
					tvTimeTag.setVisibility(View.VISIBLE);
					// Both formats use the device's default locale and time zone.
					DateFormat df = new SimpleDateFormat("HH:mm");
					DateFormat alldf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					String formatTime = "";
					// msgTimeDisplay -1 and 0 put a fixed day label and two spaces before "HH:mm"
					// (for example the label followed by "14:05"), 1 gives the full "yyyy-MM-dd
					// HH:mm", and any other value uses Date.toString; every branch needs msgDate
					// set whenever showTime is true.
					switch (messagePackage.msgTimeDisplay) {
					case -1:
						formatTime += "昨天  ";
						formatTime += df.format(messagePackage.msgDate);
						break;
					case 0:
						formatTime += "今天  ";
						formatTime += df.format(messagePackage.msgDate);
						break;
					case 1:
						formatTime = alldf.format(messagePackage.msgDate);
						break;
					default:
						formatTime = messagePackage.msgDate.toString();
						break;
					}
					tvTimeTag.setText(formatTime);
				} else {
					tvTimeTag.setVisibility(View.GONE);
				}
			}
		}
		
		/**
		 * Masks a run of digits with "****" using two indices that both count down from the end
		 * once per character: a non-digit at position i moves both, a digit moves only fast_index,
		 * and once they are 4 apart the span between them is replaced and the loop stops. For
		 * "12345", fast_index reaches 0 while slow_index is still 4, so characters 1 to 4 become
		 * "****", giving "1****". For "1234" the gap reaches 4 on the last step, giving "****".
		 * The digit test reads position i from the front while the indices count from the end; if
		 * the gap never reaches 4, or the name is empty, the name is returned unchanged.
		 */
		private String encodeTheUserName(String user) {
			StringBuffer buffer = new StringBuffer(user);
			int slow_index = user.length() - 1;
			int fast_index = user.length() - 1;
			for (int i = 0; i < user.length(); i++) {
				// 判断当前字符是否为数字
				if (!Character.isDigit(user.charAt(i))) {
					slow_index--;
					fast_index--;
					continue;
				} else {
					fast_index--;
					if (slow_index - fast_index >= 4) {
						buffer.replace(fast_index + 1, slow_index + 1, "****");
						break;
					} else {
						// When the next character going backwards is not a digit, slow_index jumps
						// to it so the digit run counts again from there.
						if (fast_index >= 0 && !Character.isDigit(user.charAt(fast_index))) {
							slow_index = fast_index;
						} else {
							continue;
						}
					}
				}
			}
			return buffer.toString();
		}
	}
	
	/**
	 * Right-hand box for the row's own user messages; it has no image or live-time handling.
	 */
	private class MessageBoxRight extends ChildViewCollections {
		private MessagePackage messagePackageBox;
		private TextView tvUserName;
		private TextView tvContent;
		private ImageView ivUserHead;
		private View boxUserInfo;
		
		public MessageBoxRight(BaseUI baseUI) {
			super(baseUI);
		}
		
		public void setMessagePackage(MessagePackage messagePackage) {
			this.messagePackageBox = messagePackage;
		}

		@Override
		protected void loadViews() {
			ivUserHead = (ImageView) contentView.findViewById(R.id.ivRightUserHeadImg);
            boxUserInfo = contentView.findViewById(R.id.boxRightUserInfo);
			tvUserName = (TextView) contentView.findViewById(R.id.tvRightUserName);
			tvContent = (TextView) contentView.findViewById(R.id.tvRightUserMsgContent);
		}

		@Override
		public void updateViews() {
			if(messagePackageBox != null) {
				if (messagePackage.isAnonymous) {
					ivUserHead.setImageResource(R.drawable.matchcenter_liveroom_chat_icon_anonymous_head);
					ivUserHead.setOnClickListener(null);
					// The name block is shown only for anonymous messages and is hidden otherwise.
					boxUserInfo.setVisibility(View.VISIBLE);
					tvUserName.setTextColor(Color.parseColor("#999999"));
					if(StringTool.isNotNull(messagePackage.strAnonymity)) {
						tvUserName.setText(messagePackage.strAnonymity);
					}
				} else {
					boxUserInfo.setVisibility(View.GONE);
					// Unlike the left box, an empty head URL sets no placeholder, so the head
					// keeps its previous image.
					if(StringTool.isNotNull(messagePackageBox.userHeadUrl)) {
						ImageBean bean = new ImageBean(messagePackageBox.userHeadUrl, UiTool.dpToPx(baseUI.context, 35), UiTool.dpToPx(baseUI.context, 35), 1);
						ivUserHead.setImageResource(R.drawable.matchcenter_head_icon_none);
						if(imageLoaderUtils != null) {
							imageLoaderUtils.loadImage(bean, ivUserHead);
						}
					}
					ivUserHead.setOnClickListener(new UserClickListener(messagePackage.memberId));
				}
				
				if(StringTool.isNotNull(messagePackageBox.contentStr)) {
					SpannableStringBuilder span = EmotionUtil.getSpannableString(baseUI.context, messagePackageBox.contentStr);
					tvContent.setText(span);
				}
				
				if (messagePackage.showTime) {
					tvTimeTag.setVisibility(View.VISIBLE);
					DateFormat df = new SimpleDateFormat("HH:mm");
					DateFormat alldf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					String formatTime = "";
					switch (messagePackage.msgTimeDisplay) {
					case -1:
						formatTime += "昨天  ";
						formatTime += df.format(messagePackage.msgDate);
						break;
					case 0:
						formatTime += "今天  ";
						formatTime += df.format(messagePackage.msgDate);
						break;
					case 1:
						formatTime = alldf.format(messagePackage.msgDate);
						break;
					default:
						formatTime = messagePackage.msgDate.toString();
						break;
					}
					tvTimeTag.setText(formatTime);
				} else {
					tvTimeTag.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Opens the user home screen for one member, telling the target screen whether it is the
	 * logged-in user's own home.
	 */
	private class UserClickListener implements View.OnClickListener {
		private long memberId;
		
		public UserClickListener(long memId) {
			memberId = memId;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("watchId", memberId);
			// hometype 0 only when a user is logged in and their member id matches this one; every
			// other case, including logged out, sends 1.
			if(UserTool.isLogin() && AppData.userData.getMemberId() == memberId) {
				intent.putExtra("hometype", 0);
			} else {
				intent.putExtra("hometype", 1);
			}
			ActivityTool.forwardTarget(baseUI.context, "uikey_find_user_home", intent);
		}
	}
	
	/**
	 * Load callback for the left box's image push, bound to the image view it must fill; it is
	 * created fresh on each bind so the identity check below can spot results for an earlier bind.
	 */
	private class AdminImageCallBack implements ImageBean.OnLoadBitmapCallBack {
		private ImageView iv;
		
		public AdminImageCallBack(ImageView v) {
			iv = v;
		}
		
		@Override
		public void loadComplete(Bitmap bitmap) {
			// A null bitmap, or one for a row that has since been rebound, is ignored, so the
			// image view and adminImage keep their previous values.
			if(bitmap != null && messageBoxLeft.callBack == this) {
				iv.setImageBitmap(bitmap);
				adminImage = bitmap;
			}
		}
	}
	
	/**
	 * Data for one chat row; msgDate and msgTimeDisplay are read only when showTime is true, and
	 * memberId is read only for non-anonymous user messages.
	 */
	public static class MessagePackage {
		public int msgType;
		public String liveTime;
		public String contentStr;
		
		public String userNameStr;
		public String strAnonymity;
		public String userTagUrl;
		public String userHeadUrl;
		
		public boolean isAnonymous;
		public boolean showTime;
		public int msgTimeDisplay;
		public long memberId;
		public Date msgDate;
	}
	
	/**
	 * One element of the JSON array carried in contentStr for image pushes; only path is read
	 * here.
	 */
	public static class AdminMessage extends BaseBean {
		public int mark;
		public String path;
	}
}
