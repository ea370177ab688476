/*
 * Tracks the blocks of a post being edited (text boxes, images and videos) and turns them into
 * ordered lists for sending or saving as a draft. mTypeSorts records block order by type code: 3
 * for text, 4 for image, 5 for video. Each type keeps its own list of layouts in the same order,
 * plus a map from layout to content. packageTieZiContent walks mTypeSorts and takes the next
 * layout of the matching type, so the count of each code must equal its list's size. init must run
 * first because it creates every collection, and drafts are stored as JSON in shared preferences.
 */
package com.cysabex.widget.find.tool;

import com.velteren.common.util.image.ImageDealTool;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.detail.FindTieZiDraftBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * 帖子编辑管理类
 */
public class TieZiManager {
	/**
	 * Serves as both the preferences file name and the key of the stored draft.
	 */
	public static String TIEZI_DRAFT= "tiezi_draft";
	public static final int MAX_TITLE_LIMIT = 40;
	public static final int MAX_FATIE_LIMIT = 5000;	
	public static final int MAX_FATIE_PICS = 6;	
	public static final int MAX_PINLUN_LIMIT = 1000;	
	public static final int MAX_PINLUN_PICS = 1;

	public LinkedList<RelativeLayout> mImgContentList;
	public LinkedList<RelativeLayout> mVideoContentList;
	public LinkedList<RelativeLayout> mTextContentList;
	
	public LinkedHashMap<View, String> mImageFiles;
	public LinkedHashMap<View, String> mVideos;
	public LinkedHashMap<RelativeLayout, CharSequence> mTexts;
	public ArrayList<EditText> mEditTexts;
	public ArrayList<Integer> mTypeSorts;
	public String tiezi_title;
	public String touPiaoContent;
	public ArrayList<Integer> tiezi_sorts;
	public ArrayList<String> tiezi_texts;
	public ArrayList<String> tiezi_imgs;
	public ArrayList<String> tiezi_videos;
	public static final String EDIT_CONTENT_TAG = "edit_conent_tag";
	public Context context;
	/**
	 * img, imgParams and layout_2 hold the block last built by addImgModule or addVideoModule, for
	 * the caller to fill and add to the container.
	 */
	public ImageView img; 
	public LinearLayout.LayoutParams imgParams;
	public RelativeLayout layout_2;
	/**
	 * canAddPic checks against this bound; the LinkedHashMap capacity given in init is only an
	 * initial size, not a limit.
	 */
	public int maxPicCanUpLoad=1;
	public int maxVideoCanUpload=1;
	/**
	 * Set when resumeDraft has loaded a stored draft.
	 */
	public boolean hadResumeDraft;
	public TieZiManager(Context context) {
		this.context=context;
	}

	public void init() {
		mEditTexts = new ArrayList<EditText>();
		mTypeSorts = new ArrayList<Integer>();
		// Code 3 stands for the default text block, so packaging expects one layout in
		// mTextContentList for it.
		mTypeSorts.add(3);//默认的文本
		
		mImgContentList = new LinkedList<RelativeLayout>();
		mVideoContentList = new LinkedList<RelativeLayout>();
		mTextContentList = new LinkedList<RelativeLayout>();
		mImageFiles = new LinkedHashMap<View, String>(maxPicCanUpLoad);
		mVideos = new LinkedHashMap<View, String>(maxVideoCanUpload);
		mTexts = new LinkedHashMap<RelativeLayout, CharSequence>();
		tiezi_sorts = new ArrayList<Integer>();
		tiezi_texts = new ArrayList<String>();
		tiezi_imgs = new ArrayList<String>();
		tiezi_videos = new ArrayList<String>();
	}
	
	public void addTextModule(final ViewGroup ll_container) {
		final RelativeLayout text_item_layout = (RelativeLayout) View
				.inflate(context, R.layout.find_fatie_text_item_layout, null);
		LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		txtParams.topMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0,
				context.getResources().getDisplayMetrics());
		View tv_delete = text_item_layout.findViewById(R.id.tv_delete);
		tv_delete.setVisibility(View.GONE);

		final EditText et_content = (EditText) text_item_layout
				.findViewById(R.id.et_content);

		et_content.setTag(EDIT_CONTENT_TAG);
		et_content.setGravity(Gravity.CENTER_VERTICAL);
		et_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		et_content.setTextColor(Color.parseColor("#333333"));
		mTextContentList.add(text_item_layout);
		// Registers the block with empty text, so packaging finds an entry even before the user
		// types.
		mTexts.put(text_item_layout, "");
		mEditTexts.add(et_content);
		et_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
		
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Stores the EditText's live text; packaging converts it to a String when it runs.
				CharSequence text = et_content.getText();
				if (text == null) {
					text = "";
				} 
				mTexts.put(text_item_layout, text);
			}
		});
		et_content.requestFocus();
		// The block is added to the container but not to mTypeSorts, so callers append code 3
		// themselves, as resumeDraft does.
		ll_container.addView(text_item_layout, txtParams);
	}

	/**
	 * Only inflates an image block and sets img, layout_2 and imgParams. The caller must set the
	 * picture, add layout_2 to the container with imgParams, and append it to mImgContentList,
	 * mImageFiles and mTypeSorts.
	 */
	public void addImgModule(final ViewGroup ll_container) {
		layout_2 = (RelativeLayout) View.inflate(context,
				R.layout.find_fatie_image_item_layout, null);
		imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imgParams.topMargin=(int)TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 15,
				context.getResources().getDisplayMetrics());
		img = (ImageView) layout_2.findViewById(R.id.iv_img);
		View videoImg = layout_2.findViewById(R.id.iv_video);
		videoImg.setVisibility(View.GONE);
		View tv_delete=layout_2.findViewById(R.id.tv_delete);
		
		// The delete button's parent is the block, which serves as the key in the lists and maps.
		final View parent=(View)tv_delete.getParent();//取到父view
		
		tv_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The contains check skips a block that was never registered or has already been
				// removed.
				if (mImgContentList.contains(parent)) {
					ll_container.removeView(parent);
					// Must run before the block leaves mImgContentList, because its index there
					// picks which code-4 entry in mTypeSorts is dropped.
					removeTypeSort(4, mImgContentList.indexOf(parent));
					mImgContentList.remove(parent);
					mImageFiles.remove(parent);
				}
			}
		});
	}	
	/**
	 * Builds the same block as addImgModule but with the video marker shown; the caller registers
	 * it in mVideoContentList and mVideos.
	 */
	public void addVideoModule(final ViewGroup ll_container) {
		layout_2 = (RelativeLayout) View.inflate(context,
				R.layout.find_fatie_image_item_layout, null);
		imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imgParams.topMargin=(int)TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 15,
				context.getResources().getDisplayMetrics());
		img = (ImageView) layout_2.findViewById(R.id.iv_img);
		View videoImg = layout_2.findViewById(R.id.iv_video);
		videoImg.setVisibility(View.VISIBLE);
		View tv_delete=layout_2.findViewById(R.id.tv_delete);
		final View parent=(View)tv_delete.getParent();//取到父view
		tv_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mVideoContentList.contains(parent)) {
					ll_container.removeView(parent);
					mVideoContentList.remove(parent);
					mVideos.remove(parent);
				}
			}
		});
	}	
	/**
	 * Rebuilds the tiezi_ lists from scratch in block order, skipping blocks with no content. For
	 * example, mTypeSorts [3,4,3] with texts "hi" and "  " and image "/a.jpg" gives sorts [3,4],
	 * texts ["hi"] and imgs ["/a.jpg"].
	 */
	public void packageTieZiContent(){
		int textIndex = 0;
		int imageIndex = 0;
		int videoIndex=0;
		tiezi_sorts.clear();
		tiezi_texts.clear();
		tiezi_imgs.clear();
		tiezi_videos.clear();
		
		DebugLog.logInfo("devtag", "imgageSize:"+mImageFiles.size());
		for (int i = 0; i < mTypeSorts.size(); i++) {
			int type = mTypeSorts.get(i);
			switch (type) {
			case 3:
				// get throws if mTypeSorts holds more code-3 entries than mTextContentList has
				// layouts; the same holds for images and videos below.
				RelativeLayout text_layout = mTextContentList.get(textIndex);
				textIndex++;
				String text = mTexts.get(text_layout).toString();
				// After trimming, text made only of whitespace counts as empty.
				text=text.trim();
				if (StringTool.isNotNull(text)) {
					tiezi_sorts.add(type);
					tiezi_texts.add(text);
				}
				break;
			case 4:
				RelativeLayout layout = mImgContentList.get(imageIndex);
				imageIndex++;
				String imgPath = mImageFiles.get(layout);
				DebugLog.logInfo("devtag", "图片路径:"+imageIndex+":"+imgPath);
				if (StringTool.isNotNull(imgPath)) {
					tiezi_sorts.add(type);
					tiezi_imgs.add(imgPath);
				}
				break;
			case 5:
				RelativeLayout video_layout = mVideoContentList.get(videoIndex);
				videoIndex++;
				String videoPath = mVideos.get(video_layout);
				if (StringTool.isNotNull(videoPath)) {
					tiezi_sorts.add(type);
					tiezi_videos.add(videoPath);
				}
				break;
			}
		}
	}
	
	private void removeTypeSort(int type, int nth) {
		for (int i = 0; i < mTypeSorts.size(); i++) {
			// nth is decremented only for entries of the matching type, so it counts down across
			// that type alone. For example, with [3,4,3,4], type 4 and nth 1, index 1 takes nth to
			// 0, then index 3 matches at 0 and is removed.
			if (mTypeSorts.get(i) == type && nth-- == 0) {
				mTypeSorts.remove(i);
				return;
			}
		}
	}

	/**
	 * True while fewer image blocks are registered than maxPicCanUpLoad; with the default of 1, a
	 * single image block blocks further adds.
	 */
	public boolean canAddPic(){
		int currentPicNum = mImgContentList.size();
		if(currentPicNum < maxPicCanUpLoad){
			return true;
		}
		return false;
	}
	
	public boolean canAddVideo(){
		int currentVideoNum = mVideoContentList.size();
		if(currentVideoNum < maxVideoCanUpload){
			return true;
		}
		return false;
	}
	public void saveDraft() {
		// The first EditText in mEditTexts is read as the title, so the title field must be
		// registered before any text block.
		tiezi_title = mEditTexts.get(0).getText().toString();
		
	    packageTieZiContent();
		FindTieZiDraftBean tiezi=new FindTieZiDraftBean();
		tiezi.tiezi_title=tiezi_title;
		// Video paths are not written into the draft.
		tiezi.tiezi_sorts=tiezi_sorts;
		tiezi.tiezi_texts=tiezi_texts;
		tiezi.tiezi_imgs=tiezi_imgs;
		tiezi.touPiaoContent=touPiaoContent;
		String draft=JSON.toJSONString(tiezi);
		SharedPreferences reg = context.getSharedPreferences(TIEZI_DRAFT, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=reg.edit();
		// apply writes asynchronously, so the toast can show before the write finishes.
		editor.putString(TIEZI_DRAFT, draft).apply();
		UiTool.DisplayToast(context, "已保存草稿");
	}
	
	
	@SuppressWarnings("deprecation")
	public void resumeDraft(ViewGroup ll_container){
		SharedPreferences reg = context.getSharedPreferences(TIEZI_DRAFT, Context.MODE_PRIVATE);
		String draft=reg.getString(TIEZI_DRAFT, null);
		// Without a stored draft nothing changes, and hadResumeDraft keeps its value.
		if (StringTool.isNotNull(draft)) {
			FindTieZiDraftBean tiezi = JSON.parseObject(draft,
					FindTieZiDraftBean.class);
			tiezi_title = tiezi.tiezi_title;
			// These fields now hold the draft bean's lists; a later packageTieZiContent clears and
			// refills them.
			tiezi_sorts = tiezi.tiezi_sorts;
			tiezi_texts = tiezi.tiezi_texts;
			tiezi_imgs = tiezi.tiezi_imgs;
			touPiaoContent = tiezi.touPiaoContent;
			hadResumeDraft = true;
			mEditTexts.get(0).setText(tiezi_title);
			int len = tiezi_sorts.size();
			int textIndex = 0;
			int imageIndex = 0;
			for (int i = 0; i < len; i++) {
				int type = tiezi_sorts.get(i);
				switch (type) {
				case 3:
					String str = tiezi_texts.get(textIndex);
					textIndex++;
					if (StringTool.isNotNull(str)) {
						// The first saved text goes into the last existing EditText instead of a
						// new block; each later text gets a new block and a code 3.
						if (textIndex == 1) {
							mEditTexts.get(mEditTexts.size() - 1).setText(str);
						} else {
							addTextModule(ll_container);
							mTypeSorts.add(3);
							mEditTexts.get(mEditTexts.size() - 1).setText(str);
						}
					}
					break;
				case 4:
					String imgPath = tiezi_imgs.get(imageIndex);
					imageIndex++;
					// Images whose files no longer exist are skipped, but imageIndex still
					// advances so later paths stay aligned.
					File file = new File(imgPath);
					if (file.exists()) {
						addImgModule(ll_container);
						Bitmap bitmap = ImageDealTool.getImageThumbnail(context, imgPath,UiTool.dpToPx(context,100), UiTool.dpToPx(context,100));
						img.setImageBitmap(bitmap);
						ll_container.addView(layout_2, imgParams);
						mImgContentList.add(layout_2);
						mImageFiles.put(layout_2, imgPath);
						mTypeSorts.add(4);
						// 加入最后一张图片后，创建新的编辑框，以便后面输入文字
						if (imageIndex == tiezi_imgs.size()) {
							addTextModule(ll_container);
							mTypeSorts.add(3);
						}
					}
					break;

				// Other codes, video included, are not restored.
				default:
					break;
				}
			}
		}
	}
	


	/**
	 * Only text counts here: a post with images but no non-empty text reports nothing to save.
	 */
	public boolean hasDraftNeedSave(){
		packageTieZiContent();
		if (!tiezi_texts.isEmpty()) {
			return true;
		}
		return false;
	}
	
	public boolean hasDraft(){
		SharedPreferences reg = context.getSharedPreferences(TIEZI_DRAFT, Context.MODE_PRIVATE);
		String draft=reg.getString(TIEZI_DRAFT, null);
		if (StringTool.isNotNull(draft)) {
			return true;
		}
			return false;	
		
	}
	
	public void clearDraft() {
		SharedPreferences reg = context.getSharedPreferences(TIEZI_DRAFT, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=reg.edit();
		// Overwrites the draft with an empty string rather than removing the key.
		editor.putString(TIEZI_DRAFT, "").apply();
	}
	
	public void clear() {

		// Once context is null, any method that uses it fails; the collections are emptied but
		// kept.
		context=null;
		mEditTexts.clear();
		mTypeSorts.clear();
		mTypeSorts.clear();
		mImgContentList.clear();
		mVideoContentList.clear();
		mTextContentList.clear();
		mImageFiles.clear();
		mVideos.clear();
		mTexts.clear();
		tiezi_sorts.clear();
		tiezi_texts.clear();
		tiezi_imgs.clear();
		tiezi_videos.clear();
		
	}

}
