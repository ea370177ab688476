/*
 * A post list item with no image view of its own. initViews inflates its layout, looks up the post
 * and news header areas and the title container, sets up the shared views and adds the root to
 * this view. setContent ignores null; otherwise it stores the bean and fills visibility, text,
 * then images, in that order.
 */
package com.cysabex.widget.find.ui.control.content;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.content.FindContentBean;
import com.velteren.common.ui.BaseUI;

public class Tiezi0ContentView extends BaseContentView{

	public Tiezi0ContentView(BaseUI baseUI) {
		super(baseUI);
	}
	protected void initViews() {		
		layoutRoot=inflater.inflate(R.layout.find_homepage_item_tiezi0, null,false);
		layoutTieziTop=layoutRoot.findViewById(R.id.layoutTieziTop);
		layoutZixunTop=layoutRoot.findViewById(R.id.layoutZixunTop);
		layoutTitleContainer=layoutRoot.findViewById(R.id.layoutTitleContianer);
		initBaseViews();
		initTieziViews();
		addView(layoutRoot,layoutParams);

		
	}
	
	/**
	 * 设置控件内容
	 * 
	 * @param findContentParam
	 *            帖子内容
	 */
	public void setContent(FindContentBean findContentParam){
		if(findContentParam!=null){
			findContent=findContentParam;		
			setViewsByMsgType();
			setViewValues();
			setAllImgSrc();
		}	
	}
	
}
