package com.cysabex.widget.matchcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.velteren.common.util.DebugLog;

/**
 * A scroll view that lays out the items of a list adapter or an expandable list adapter.
 * Currently, this class only supports a list adapter or an expandable list adapter.
 * User can decide which kind of adapter they want to use with this scrollview by using the set functions. 
 * 
 * ########## HOW TO USE IN A CORRECT MANNER ##########
 *  0. This class extends a scrollview rather than a listview.
 *  1. The layout should not contain a listview; the header of the list is added by the user manually.
 *  2. User should create a container(linear layout) as the first child of the scrollview; all items are put inside it.
 *  3. User should create an adapter for this scrollview rather than for a list or expandable list. This scrollview serves as 
 *     the `ListView` or `ExpandableListView`.
 *  4. User should set the list adapter by using the `public void setListAdapter(BaseAdapter listAdapter)` method or the expandable 
 *     list adapter by using the `public void setExlvAdapter(BaseExpandableListAdapter exlvAdapter)` method, and choose the type 
 *     with `public void setListType(int listType)`.
 *  5. If the content has a header, user should use the `public void addHeaderBeforeList(View header)` method to add the 
 *     header view. It doesn't have anything to do with the xml layout.
 *  6. Use the method `public void initializeAllViews()` to insert all views into the container when all the initialization work is done!
 *  7. Watch the logcat in case something goes wrong during the initialize process.
 *  
 * ########## METHODS FOR UPDATING INDIVIDUAL VIEWS ##########
 *  1. For a list, use the method
 *   `public void updateViewByPosition(int position)`
 *  2. For an expandable list, use the method
 *   `public void updateViewByPosition(int groupPosition, int childPosition)` or 
 *   `public void updateViewByGroup(int groupPosition, boolean hasChild)`
 * */
public class ScrollViewWithAdapter extends ScrollView {

	public static final int LISTVIEW_INSIDE = 0;
	public static final int EXLV_INSIDE = 1;
	
	private BaseAdapter listAdapter;
	private BaseExpandableListAdapter exlvAdapter;
	private int listType; // 0 for list view, 1 for expandable list
	
	private boolean hasHeaderBeforeList; // whether it has a header before the list
	private View headerBeforeList; // This is the header view before the list
	
	private LinearLayout container; // This is a container for inflate all items, including the header
	
	public ScrollViewWithAdapter(Context context) {
		super(context);
		initAttr();
	}
	
	public ScrollViewWithAdapter(Context context, AttributeSet attrs){
		super(context, attrs);
		initAttr();
	}
	
	public ScrollViewWithAdapter(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initAttr();
	}
	
	private void initAttr(){
		listType = 0;
		hasHeaderBeforeList = false;
	}
	
	// Set list adapter
	public void setListAdapter(BaseAdapter listAdapter){
		this.listAdapter = listAdapter;
	}
	
	// Set expandable adapter
	public void setExlvAdapter(BaseExpandableListAdapter exlvAdapter){
		this.exlvAdapter = exlvAdapter;
	}
	
	public void setListType(int listType){
		this.listType = listType;
	}
	
	public void addHeaderBeforeList(View header){
		headerBeforeList = header;
		hasHeaderBeforeList = true;
	}
	
	/**
	 * This method should be invoked the last step when all information set, the purpose of which is to insert all views into the container.
	 * If everything is alright, you can insert all views by calling this function. 
	 * */
	public void initializeAllViews(){
		
		// get the container
		try{
			// getChildAt(0) returns null when the scroll view has no child, which the null check
			// below catches. A first child that is not a LinearLayout throws ClassCastException
			// here, so container keeps whatever value it already had.
			container = (LinearLayout)this.getChildAt(0); 
		}catch(Exception ex){
			ex.printStackTrace();
			DebugLog.logInfo("SCROLL_INTERNAL_ERROR", "There is no container in the scrollview or the type of the container is not correct!");
		}
		
		if(container == null){
			DebugLog.logInfo("SCROLL_INTERNAL_ERROR", "Cannot initiate the container!");
		}else{ 
			// set the orientation of this container
			container.setOrientation(LinearLayout.VERTICAL); 
			// Clearing first lets initializeAllViews be called again without duplicating rows; the
			// header and all items are added again from scratch.
			container.removeAllViews();  // clear the container first by removing all views in its content
			
			// When present, the header is always child 0. This is why every update method shifts
			// its index by one when hasHeaderBeforeList is set.
			if(hasHeaderBeforeList){ // If the content has header
				container.addView(headerBeforeList);
			}
			
			// Then add the list view or expandable list view content into the container for future drawing
			try{
				// The two type checks are independent. A listType other than LISTVIEW_INSIDE or
				// EXLV_INSIDE leaves only the header in the container.
				if(listType == LISTVIEW_INSIDE){
					if(listAdapter != null){
						insertAllViewsAsListView();
					}else{
						DebugLog.logInfo("SCROLL_WITH_LIST_ERROR", "The list adapter is null!");
					}
				}
				
				if(listType == EXLV_INSIDE){
					if(exlvAdapter != null){
						insertAllViewsAsExlv();
					}else{
						DebugLog.logInfo("SCROLL_WITH_EXLV_ERROR", "The exlv adapter is null!");
					}
				}
			}catch(Exception ex){
				// An adapter exception is printed and swallowed, leaving the container holding the
				// rows added before it.
				ex.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Child index is position plus one when a header exists: position 3 with a header is child 4.
	 * That child is passed as convertView and the returned view is not added, so only an adapter
	 * that rebinds the passed view changes what is shown.
	 */
	public void updateViewByPosition(int position){
		int index = 0;
		if(hasHeaderBeforeList){ // If there is a header, 
			index += 1; 
		}
		index += position;
		try{
			listAdapter.getView(position, container.getChildAt(index), null);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public void updateViewByPosition(int groupPosition, int childPosition){
		int index = 0;
		if(hasHeaderBeforeList){
			index += 1;
		}
		// A childPosition at or beyond the group's child count is only logged. With a null
		// exlvAdapter this check is skipped and the exception from the call below is caught.
		if(exlvAdapter != null && childPosition >= exlvAdapter.getChildrenCount(groupPosition)){
			DebugLog.logInfo("SCROLL_WITH_EXLV_ERROR", "Cannot update the view due to the index out of bound!");
		}else{ // walk through the groups before this one to find the index of the view
			try{
				for(int i=(exlvAdapter.getGroupCount() == 2 ? 1 : 0); i<groupPosition; i++){
					index++;
					for(int j=0; j<exlvAdapter.getChildrenCount(i); j++){
						index++;
					}
				}
				index++;
				index += childPosition;
				
				exlvAdapter.getChildView(groupPosition, childPosition, 
						childPosition == exlvAdapter.getChildrenCount(groupPosition) - 1 ? true:false, container.getChildAt(index), null);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * @param groupPosition The group position you want to update
	 * @param hasChild A flag to show whether the group contains children
	 * */
	public void updateViewByGroup(int groupPosition, boolean hasChild){
		int index = 0;
		if(hasHeaderBeforeList){
			index += 1;
		}
		// When hasChild is false, nothing is updated, not even the group row.
		if(!hasChild){
			DebugLog.logInfo("SCROLL_WITH_EXLV_INFO", "No child views to update");
		}else{ // walk through the groups before this one to find the index of the view
			try{
				int tmp = 0;
				// With only two groups, the first group of the adapter is skipped
				if(exlvAdapter.getGroupCount() == 2){ 
					tmp = 1;
				}
				// Each earlier group takes one group row plus one row per child. With a header and
				// groups 0 and 1 having 2 and 3 children, group 2 sits at 1 + (1+2) + (1+3) = 8.
				// With exactly two groups, counting starts at group 1, so group 1 sits at index 1
				// after a header.
				for(int i=tmp; i<groupPosition; i++){
					index++;
					for(int j=0; j<exlvAdapter.getChildrenCount(i); j++){
						index++;
					}
				}
				// See the current total index of this group view 
				exlvAdapter.getGroupView(groupPosition, true, container.getChildAt(index), null);
				
				for(int k=0; k<exlvAdapter.getChildrenCount(groupPosition); k++){
					exlvAdapter.getChildView(groupPosition, k, 
							k == exlvAdapter.getChildrenCount(groupPosition) - 1 ? true:false, container.getChildAt(index + 1 + k), null);
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}
	
	// Insert all views into the container, and show them by the scroll view
	private void insertAllViewsAsListView(){
		
		int position = 0;
		// getCount is read on every pass, and position always equals i.
		for(int i=0; i<listAdapter.getCount(); ++i){
			container.addView(listAdapter.getView(position, null, null));
			position++;
		}
	}
	
	// Insert all views of the expandable list
	private void insertAllViewsAsExlv(){
		
		// outer index for substituting group
		// With only two groups, the first group of the adapter is skipped
		int tmp = 0;
		if(exlvAdapter.getGroupCount() == 2){
			tmp = 1;
		}
		
		// Each group row is added before its own children. This is the same order the index walk
		// in updateViewByGroup counts.
		for(int i=0; i < exlvAdapter.getGroupCount(); ++i){
			container.addView(exlvAdapter.getGroupView(i + tmp, true, null, null));
			
			// inner for substituting child
			for(int j=0; j<exlvAdapter.getChildrenCount(i + tmp); ++j){
				container.addView(exlvAdapter.getChildView(i + tmp, j, 
						j == exlvAdapter.getChildrenCount(i + tmp) - 1 ? true:false, null, null));
			}
		}
	}
}
