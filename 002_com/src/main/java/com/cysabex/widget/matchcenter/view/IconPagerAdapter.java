package com.cysabex.widget.matchcenter.view;

/**
 * Gives an icon resource per page position, and getCount gives the number of pages.
 */
public interface IconPagerAdapter {
    /**
     * 获得标志图片ID
     *
     * @param index 当前的位置
     * @return
     */
    int getIconResId(int index);


    //要显示的page的数量
    int getCount();
}
