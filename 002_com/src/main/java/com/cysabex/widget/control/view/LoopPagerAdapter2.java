/*
 * Base adapter for LoopViewPager that adds one virtual page at each end, so subclasses report only
 * their real item count.
 */
package com.cysabex.widget.control.view;

import android.support.v4.view.PagerAdapter;

public abstract class LoopPagerAdapter2 extends PagerAdapter {
    /**
     * 该方法被设置为不可重写；详情请看{@link #getRealCount()}
     * @return 当设置的项大于1时为{@link #getRealCount()}结果加2，否则返回{@link #getRealCount()}的结果；
     */
    @Override
    public final int getCount() {
        int count = getRealCount();
        // Three real items give 5 pages, while 0 or 1 real items get no extra pages.
        if(count > 1){
            count += 2;
        }
        return count;
    }

    /**
     * 获取原始的item项总数；
     * @return 请重写该方法，以返回你适配器需要显示的总项目数量；
     */
    public abstract int getRealCount();
}
