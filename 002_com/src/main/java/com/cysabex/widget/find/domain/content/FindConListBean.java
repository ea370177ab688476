/*
 * Holds one page of post results with a sort type, a follow flag, a total count and logo strings;
 * the posts themselves sit one level down in snsMsgData.list.
 */
package com.cysabex.widget.find.domain.content;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class FindConListBean extends BaseBean {
    public int type;// 排序类型:1:一天内+24小时发帖数;2:一周内+数;3:最新+数; 
	public boolean followFlag;// 是否关注，true:已关注 
    public int totalCount;// 查询总条数 
    public ArrayList<String> miniLogo;   
    
    public SubBean snsMsgData;// 团队相关帖子列表信息
      
    public class SubBean extends BaseBean{
    	public ArrayList<FindContentBean> list;// 相关帖子列表信息
    } 
}
