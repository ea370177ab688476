/*
 * Shows an auto-scrolling banner of advertisement images with a row of dot indicators, plus a
 * button that opens MoreLotteryUI. The pager starts with a single local placeholder image.
 * setContent requests an image list, and each bitmap that finishes loading goes through addGgObj.
 * addGgObj drops the placeholder on the first arrival, skips duplicate URLs, rebuilds the adapter
 * and adds one dot. Page changes map the pager position onto the image list to highlight the
 * matching dot.
 */
package com.cysabex.widget.main.control.desk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.main.control.autoscroll.AutoScrollViewPager;
import com.cysabex.widget.main.control.autoscroll.ImagePagerAdapter;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.ui.desk.MoreLotteryUI;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AdImgListBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.DownloadImage;
import com.velteren.common.util.newimage.ImageBean;

import java.util.Vector;

public class DeskScrollImageView extends BaseDeskView {

    /**广告展示条的高度*/ private int imgHeight = 0;

    /**
     * Public views and data; bitmapVector is shared with every ImagePagerAdapter created here and
     * with changeViewPageZhishi.
     */
    public AutoScrollViewPager viewPageImg;
    public LinearLayout viewZsq; //存放指示器的布局
    public 	Vector<AdImgListBean.AdImgBean>  bitmapVector;
    public DeskModuleBean.Module module;
    public View mView;
    private ImageView imgDeskRight;

    /**
     * True while bitmapVector holds only the local placeholder, so the first loaded image knows to
     * remove it.
     */
    private boolean isLocalBimmap = true;

    public DeskScrollImageView(Context context) {
        super(context);
        // Default banner height; initViews replaces it with a value derived from the screen width,
        // and that height is used as the target size for loaded images.
        this.imgHeight = UiTool.dpToPx(context, 175);
    }

    @Override
    public  void initViews() {
        mView  = LayoutInflater.from(context).inflate(R.layout.cydatix_lottery_desk_scrollimage, null);
        viewPageImg  = (AutoScrollViewPager)mView.findViewById(R.id.viewPageImg);
        viewZsq  = (LinearLayout)mView.findViewById(R.id.viewZsq);
        imgDeskRight = (ImageView) mView.findViewById(R.id.imgDeskRight);
        imgDeskRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MoreLotteryUI from the activity returned by ActivityTool.getDlActivity.
                Activity ac = ActivityTool.getDlActivity((Activity) context, 1);
                ac.startActivity(new Intent(ac, MoreLotteryUI.class));
            }
        });
        // Must run before the adapter is created so the pager starts with the placeholder image.
        initViewPageImgData();
        viewPageImg.setAdapter(new ImagePagerAdapter(context,bitmapVector));
        viewPageImg.setOnPageChangeListener(new PageChangeListener());
        viewPageImg.setInterval(5000);
        viewPageImg.setCurrentItem(0);
        // Keeps the banner at a 216:105 width-to-height ratio, for example 720 * 105 / 216 = 350
        // px on a 720 px wide screen.
        imgHeight = (int)(AcpConfig.S_scrWidth * (105 / 216d));
        UiTool.setViewHeight(viewPageImg,(int)(AcpConfig.S_scrWidth * (105 / 216d)));
        addView(mView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Resets to a single placeholder bitmap from resources, reusing the existing vector if there
     * is one, and removes all dots.
     */
    public void initViewPageImgData(){
        isLocalBimmap = true;
        AdImgListBean.AdImgBean ggObj = new AdImgListBean().new AdImgBean();
        ggObj.bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.cydatix_lottery_n_desk_zhuti)).getBitmap();
        if(bitmapVector != null){
            bitmapVector.clear();
        }else{
            bitmapVector = new Vector<AdImgListBean.AdImgBean>();
        }
        bitmapVector.add(ggObj);
        viewZsq.removeAllViews();
    }

    @Override
    protected  void updateClickListener() {
        if(viewPageImg != null && viewPageImg.getAdapter() != null){
            viewPageImg.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public  void setContent(final DeskModuleBean.Module deskModule) {
        // Repeated calls with an equal module do nothing, so the images are not requested again.
        if(deskModule == null || (module != null && module.equals(deskModule))){
            return;
        }
        // When switching to a different module, the old images are replaced by the placeholder
        // before new ones load.
        if(module != null && !module.equals(deskModule)){
            initViewPageImgData();
            viewPageImg.setAdapter(new ImagePagerAdapter(context,bitmapVector));
        }
        module = deskModule;

        // Each image in the returned list is loaded separately at screen width by imgHeight, and
        // each successful load is added on its own.
        DownloadImage.getImagesList(this.context, "1072", null, new DownloadImage.DownloadImageCallback() {
            @Override
            public void onGetGgList(AdImgListBean listBean, String lotteryid) {
                for(int i = 0, size = listBean.getGgBeanList().size(); i < size; i++){
                    final AdImgListBean.AdImgBean ggBean = listBean.getGgBeanList().get(i);
                    ImageBean iBean = new ImageBean(ggBean.pigUrl,AcpConfig.S_scrWidth, imgHeight,0, 0);
                    ImageBean.OnLoadBitmapCallBack callBack = new ImageBean.OnLoadBitmapCallBack() {

                        @Override
                        public void loadComplete(Bitmap bitmap) {
                            // Null or recycled bitmaps are dropped, and so are loads that finish
                            // while viewPageImg is null.
                            if(viewPageImg != null && null != bitmap && !bitmap.isRecycled()){
                                DebugLog.logInfo(" 主界面广告图 完成 :"+ggBean.pigUrl);
                                ggBean.bitmap = bitmap;
                                addGgObj(ggBean);
                            }
                        }

                    };
                    imageLoaderUtils.loadImageWithCallBack(iBean, callBack);
                }
            }
        }, 1);

    }

    /**
     * Synchronized because load callbacks may arrive one after another for each image; any
     * exception is printed and the pager keeps its previous state.
     */
    public synchronized void addGgObj(AdImgListBean.AdImgBean ggObj){
        try {
            TextView tvZhishi = new TextView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UiTool.dpToPx(7), UiTool.dpToPx(7));
            lp.setMargins(UiTool.dpToPx(6), 0, 0, 0);
            tvZhishi.setLayoutParams(lp);

            // The first real image clears the placeholder, so the placeholder never sits next to
            // loaded images.
            if( isLocalBimmap ) {
                isLocalBimmap = false;
                bitmapVector.clear();
            }
            // An image whose URL is already present returns before its dot is added, which keeps
            // the dot count equal to the number of images.
            for( AdImgListBean.AdImgBean adBean : bitmapVector ) {
                if( ggObj.pigUrl != null && ggObj.pigUrl.equals(adBean.pigUrl))
                    return;
            }
            bitmapVector.add(ggObj);
            // A new adapter is built for each added image; looping and auto-scroll start only once
            // there are at least two images.
            ImagePagerAdapter adapter = new ImagePagerAdapter(context, bitmapVector);
            if( bitmapVector.size() > 1 )
                adapter.setInfiniteLoop(true);

            viewPageImg.setAdapter(adapter);
            if( !viewPageImg.isAutoScroll() && bitmapVector.size() > 1 )
                viewPageImg.startAutoScroll();
            // The dot is added after the adapter is set, and the selection then resets to the
            // first page and dot.
            viewZsq.addView(tvZhishi);
            viewPageImg.setCurrentItem(0);
            changeViewPageZhishi(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**改变指示器的选中状态*/
    public void changeViewPageZhishi(int position){
        // Iterates by image count; while only the placeholder is shown there are no dots, so
        // getChildAt returns null and that entry is skipped.
        int size = bitmapVector.size();
        for(int i = 0;i<size;i++){
            TextView tvZhishi = (TextView)viewZsq.getChildAt(i);
            if(tvZhishi != null){
                if(position == i){
                    UiTool.changeBG(tvZhishi, R.drawable.cydatix_lottery_scrollimag_frame1, context);
                }else{
                    UiTool.changeBG(tvZhishi, R.drawable.cydatix_lottery_scrollimag_frame2, context);
                }
            }
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Reduces the pager position modulo the image count to find the dot; for example,
            // position 7 with 3 images highlights dot 1.
            int  cur = position % bitmapVector.size();
            changeViewPageZhishi(cur);
        }

    }

}
