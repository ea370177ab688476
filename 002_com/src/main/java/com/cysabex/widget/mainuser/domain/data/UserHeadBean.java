/*
 * Holds avatar display data: a text shown above the avatar, a background type and an image path.
 */
package com.cysabex.widget.mainuser.domain.data;

import com.velteren.common.domain.BaseBean;

public class UserHeadBean extends BaseBean {
    public String userName; //头像顶部会员等级
    public int type;    //头像背景的type
    public String photoPath;    //头像的地址

    public UserHeadBean() {
    }

    public UserHeadBean(String userName, int type) {
        this.userName = userName;
        this.type = type;
    }
}
