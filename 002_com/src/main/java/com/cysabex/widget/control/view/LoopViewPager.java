/*
 * Makes a ViewPager wrap around by pairing it with a LoopPagerAdapter2, whose pages are the real
 * items plus a virtual page at each end. setAdapter accepts only that adapter type, moves to the
 * first real page and installs LoopPageChangeListener unless a listener was already set. That
 * listener jumps from either virtual end to the matching real page without animation.
 * setCurrentLoopItem and getCurrentLoopItem translate between logical indexes and raw page
 * indexes, and the inherited setters and getter are marked deprecated to steer callers to them.
 */
package com.cysabex.widget.control.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class LoopViewPager extends ViewPager {

    /**
     * Records the last listener passed in, so setAdapter installs the default looping listener
     * only when none has been set.
     */
    private OnPageChangeListener mPageChangeListener;

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopViewPager(Context context) {
        super(context);
    }

    public void setLoopAdapter(LoopPagerAdapter2 adapter) {
        setAdapter(adapter);
    }

    public void setCurrentLoopItem(int item) {
        setCurrentLoopItem(item, false);
    }

    /**
     * Does nothing without an adapter or with one page or fewer. With 3 real items the count is 5:
     * item 1 goes to page 2, item 2 to page 3, and both item 0 and item 4 go to page 1.
     */
    public void setCurrentLoopItem(int item, boolean smoothScroll) {
        final PagerAdapter adapter = getAdapter();
        if (null != adapter) {
            final int count = adapter.getCount();
            if (count > 1) {
                if (item == 0) {
                    // 当设置为0时，跳到第一个真实项；
                    setCurrentItem(1, smoothScroll);
                } else if (item == count - 1) {
                    // 当设置为count-1时，跳到第一个真实项；
                    setCurrentItem(1, smoothScroll);
                } else {
                    // 这里把item加1，因为它的第1项是虚拟的，
                    // 比如你的总项目数是3项，但viewpager返回给你的adapter的count却为5，
                    // 因为它第1项和最后一项是虚拟的；
                    setCurrentItem(item + 1, smoothScroll);
                }
            }
        }
    }

    @Override
    @Deprecated
    public final void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    @Deprecated
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * 设置自定义的position监听器；
     *
     * @param onLoopPageChangeListener 循环监听器
     */
    public void setOnLoopPageChangeListener(LoopPageChangeListener onLoopPageChangeListener) {
        setOnPageChangeListener(onLoopPageChangeListener);
    }

    /**
     * 该方法被设置为弃用，请使用{@link #setOnLoopPageChangeListener(LoopPageChangeListener)}替换;
     *
     * @param onPageChangeListener attention：不要在这里设置监听器，请使用{@link #setOnLoopPageChangeListener(LoopPageChangeListener)}来替换;
     */
    @Override
    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mPageChangeListener = onPageChangeListener;
        super.setOnPageChangeListener(onPageChangeListener);
    }

    /**
     * 设置适配器；
     *
     * @param adapter 适配器；需要继承自LoopPagerAdapter2
     */
    @Deprecated
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Any other adapter type is rejected, because the index mapping relies on getRealCount and
        // the padded getCount.
        if (!(adapter instanceof LoopPagerAdapter2)) {
            throw new IllegalArgumentException("pageAdapter must be instance of LoopPagerAdapter");
        }
        super.setAdapter(adapter);
        // Page 1 is the first real item; page 0 is the virtual end.
        if (((LoopPagerAdapter2) adapter).getRealCount() > 1) {
            this.setCurrentItem(1);
        }
        // 如果没有设置监听器，则给予默认监听器；
        if (null == mPageChangeListener) {
            // A listener set later through either setter replaces this one, and the virtual-end
            // jumps in onPageSelected then no longer happen.
            this.setOnLoopPageChangeListener(new LoopPageChangeListener());
        }
    }

    /**
     * 获取当前逻辑item索引；
     * 即：等于设置的索引；（也就是真实的item-1，因为循环的原因，真实的开头会虚拟一项）
     */
    public int getCurrentLoopItem() {
        return getLogicIndex(getCurrentItem());
    }

    /**
     * 重写了该方法，返回的是原始得到的真实索引，前后虚拟项的索引
     * 所以指示器的不能直接使用该方法；
     */
    @Override
    @Deprecated
    public int getCurrentItem() {
        return super.getCurrentItem();
    }

    public final class LoopPageChangeListener implements OnPageChangeListener {

        @Override
        public final void onPageSelected(int position) {
            // With 3 real items and a count of 5, selecting page 0 jumps to page 3 and selecting
            // page 4 jumps to page 1. The jump is not smooth, so the user sees the same content,
            // and the new position is not an end, so no further jump follows.
            final LoopPagerAdapter2 adapter = (LoopPagerAdapter2) getAdapter();
            if (null != adapter) {
                final int count = adapter.getCount();
                if (count > 1) {
                    if (position == 0) {
                        // 当选中为虚拟的第一项时，将指针跳转到真实的最后一项；
                        LoopViewPager.this.setCurrentItem(count - 2, false);
                    } else if (position == count - 1) {
                        // 当选中为虚拟的最后一项时，将指针跳转到真实的第一项；
                        LoopViewPager.this.setCurrentItem(1, false);
                    }
                }
            }
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // do nothing!
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
            // do nothing!
        }
    }

    /**
     * 获取pager真实的索引；
     *
     * @param viewPagerIndex 原始索引，即viewpager内含包括虚拟项在内的所有项索引；
     * @return 返回当前逻辑索引；即设置的索引：等于设置的索引（真实的-1）；
     */
    private int getLogicIndex(int viewPagerIndex) {
        // Returns 0 when there is no adapter or at most one page. With a real count of 3 and a
        // count of 5, page 0 maps to 2, page 4 to 0 and page 2 to 1.
        int index = 0;
        LoopPagerAdapter2 adapter = (LoopPagerAdapter2) getAdapter();
        if (null != adapter) {
            final int count = adapter.getCount();
            if (count > 1) {
                if (viewPagerIndex == 0) {
                    // viewPager第一项是虚拟最后一项
                    index = adapter.getRealCount() - 1;
                } else if (viewPagerIndex == count - 1) {
                    // viewPager最后一项是虚拟第一项
                    index = 0;
                } else {
                    // 逻辑索引是viewPagerIndex-1
                    index = viewPagerIndex - 1;
                }
            }
        }
        return index;
    }
}
