/*
 * Describes one post image by path and pixel size; setWidthAndHeight reads width and height from
 * numbers in the path and falls back to 500 by 300.
 */
package com.cysabex.widget.find.domain.content;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;

/**
 * 帖子图片实体
 * 
 */
public class FindContentImgBean extends BaseBean {

	public String mark;
	public String path;
	
	public int width;
	public int height;
	
	public FindContentImgBean(){
		
	}
	
	public FindContentImgBean(String mark, String path, int width,int height) {
		super();
		this.mark = mark;
		this.path = path;
		this.width = width;
		this.height=height;
	}
	
	
	/**
	 * 通过path解析，形如 xxx_宽_高.后缀，解析失败时使用默认宽高
	 */
	public void setWidthAndHeight(){
		if(StringTool.isNotNull(path)){
			// Example: for "a_640_480.jpg" the last underscore is at 5, the dot at 9 and the
			// previous underscore at 1, so width becomes 640 and height 480.
			int pos_name=path.lastIndexOf("_");
			int pos_up=path.lastIndexOf(".");
			if(pos_name>0&&pos_up>pos_name){
				// With no earlier underscore this is -1, so the width text starts at index 0. For
				// "x_480.jpg" that text is "x", which throws and ends in the defaults.
				int pos_width=path.lastIndexOf("_",pos_name-1);
				if(pos_width<pos_name){
					try{
						width=Integer.valueOf(path.substring(pos_width+1, pos_name));
						height=Integer.valueOf(path.substring(pos_name+1, pos_up));
						
						// Returning here skips the defaults. A failure in the height parse still
						// ends in both defaults, even after the width was parsed.
						return;
					}catch(Exception e){
						e.printStackTrace();
					} 
				}
			}
		}     
		
		width=500;
		height=300;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	 
	public int getWidth() {
		return width;
	}


	public void setWidth(int width) {
		this.width = width;
	}


	public int getHeight() {
		return height;
	}


	public void setHeight(int height) {
		this.height = height;
	}

}
