/*
 * Horizontal scroll view that passes each scroll change, tagged with a group index, to any number
 * of listeners through its own ScrollViewObserver. The view sets the observer's group index and
 * forwards add, remove and scroll events to it. Registering a listener replays the last offsets
 * sent, so a new listener can align with the current position right away.
 */
package com.cysabex.widget.matchcenter.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class InnerHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollChangedListener {
        // Varias views ouvindo o scrool
        public void onScrollChanged(int l, int t, int oldl, int oldt, int groupIndex);
    }

    /**
     * Keeps listeners in insertion order and caches the last l/t and old l/t it passed on, along
     * with the group index sent with every callback.
     */
    public static class ScrollViewObserver {

        private class LTPair {
            public int l;
            public int t;
        }

        List<OnScrollChangedListener> mList = new ArrayList<OnScrollChangedListener>();

        LTPair ltcache = new LTPair();
        LTPair oldltcache = new LTPair();
        int gIndex = -1;

        public void setgIndex(int gIndex){
            this.gIndex = gIndex;
        }

        /**
         * 被观察者 有变化onScrollChanged，通知观察者
         *
         * @param oscl
         *            观察者，同一实例只add一次
         */
        public void AddOnScrollChangedListener(OnScrollChangedListener oscl) {
            // The replay runs before the duplicate check, so re-adding a listener still gives it a
            // callback. Before any notification it gets zeros and the current gIndex.
            oscl.onScrollChanged(ltcache.l, ltcache.t, oldltcache.l, oldltcache.t,gIndex);
            if (!mList.contains(oscl)) {
                mList.add(oscl);
            }
        }

        /**
         * @param oscl
         *            观察者
         */
        public void RemoveOnScrollChangedListener(OnScrollChangedListener oscl) {
            mList.remove(oscl);
        }

        /**
         * 调用onscrollchanged 通知多个view状态 加if判断
         */
        public void NotifyOnScrollChanged(int l, int t, int oldl, int oldt) {
            // The cache is updated only while at least one listener exists, so scrolls made before
            // the first registration are never replayed.
            if (null != mList && mList.size() != 0) {
                ltcache.l = l; ltcache.t = t; oldltcache.l = oldl; oldltcache.t = oldt;
                for (int i = 0; i < mList.size(); ++i) {
                    if (null != mList.get(i)) {
                        mList.get(i).onScrollChanged(l, t, oldl, oldt,gIndex);
                    }
                }
            }
        }
    }

    private ScrollViewObserver scrollViewObserver;
    private int grpIndex;                           // 分组索引

    public InnerHorizontalScrollView(Context context) {
        super(context);
        initAttr();
    }

    public InnerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr();
    }

    public InnerHorizontalScrollView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        initAttr();
    }

    /**
     * 外部添加obs
     */
    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollViewObserver.AddOnScrollChangedListener(listener);
    }

    /**
     * 外部移除obs
     */
    public void removeOnScrollChangedListener(OnScrollChangedListener listener){
        scrollViewObserver.RemoveOnScrollChangedListener(listener);
    }

    public void setGrpIndex(int grpIndex) {
        this.grpIndex = grpIndex;
        // Callbacks read the index from the observer, so it is stored there too; both sides
        // default to -1.
        scrollViewObserver.setgIndex(this.grpIndex);  // add index
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Listeners are notified before the superclass handles the change.
        if(null != scrollViewObserver) {
            scrollViewObserver.NotifyOnScrollChanged(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private void initAttr() {
        scrollViewObserver = new ScrollViewObserver();
        grpIndex = -1;
    }

}
