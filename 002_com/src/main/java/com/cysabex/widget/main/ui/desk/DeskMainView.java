/*
 * Shows a pull-to-refresh list of desk modules under a header whose background image comes from
 * the title module. initViews must be called after construction. It creates the data tool with
 * this view as its callback, picks an image loader, inflates and attaches the layout, then wires
 * the list and starts the first fetch. A pull-to-refresh posts another fetch. Results arrive in
 * getBDESucced, which fills the adapter and the header, and netHandleFirstCallback stops the
 * refresh indicator.
 */
package com.cysabex.widget.main.ui.desk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysabex.main.R;
import com.cysabex.widget.main.control.desk.DeskMainListAdapter;
import com.cysabex.widget.main.control.refresh.XListView;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.tool.GetDeskBdeTool;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.ryg.dynamicload.DLProxyFragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeskMainView extends LinearLayout implements XListView.IXListViewListener, GetDeskBdeTool.BDEGetCallback {

    private View mainView;
    private XListView xListView;
    private DeskMainListAdapter xAdapter;
    /**
     * Both constructors cast the context to Activity, so building this view from any other context
     * throws ClassCastException.
     */
    private Activity baseUI;
    private GetDeskBdeTool getDeskBDETool;
    public boolean isClickRight = false;
    private ImageLoaderUtils imageLoaderUtils;

    public DeskMainView(Context context) {
        super(context);
        baseUI = (Activity) context;
    }

    public DeskMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseUI = (Activity) context;
    }

    /**
     * initViews
     */
    public void initViews() {
        getDeskBDETool = new GetDeskBdeTool(baseUI, this);
        // 应对插件
        if (baseUI instanceof DLProxyFragmentActivity) {
            // Inside a DLProxyFragmentActivity the image loader is bound to the remote activity,
            // which must be a BaseUI. Otherwise the host itself must be a BaseUI, or the cast
            // fails.
            BaseUI dl = (BaseUI) ((DLProxyFragmentActivity) baseUI)
                    .getRemoteActivity();
            imageLoaderUtils = ImageLoaderUtils.getInstance(dl);
        } else {
            imageLoaderUtils = ImageLoaderUtils.getInstance((BaseUI) baseUI);
        }

        // Inflated without a parent, so the layout root's own params are dropped and full-size
        // params are supplied when adding it.
        mainView = LayoutInflater.from(baseUI).inflate(R.layout.cydatix_lottery_n_desktop, null);
        addView(mainView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        xListView = (XListView) mainView.findViewById(R.id.xListView);
        // Must run after getDeskBDETool is created, because initListView starts a fetch through
        // it.
        initListView();
    }

    /**
     * initListView
     */
    private void initListView() {
        xAdapter = new DeskMainListAdapter(baseUI, xListView);
        xListView.setAdapter(xAdapter);
        xListView.mFooterView.setMinimumHeight(UiTool.dpToPx(baseUI, 20));
        // Load-more is switched off, which is why onLoadMore does nothing.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        getDeskBDETool.getDate();
    }

    @Override
    public void onRefresh() {
        // The Handler uses the calling thread's looper, so the fetch runs after the current
        // refresh callback returns instead of inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                getDeskBDETool.getDate();
            }
        });
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void netHandleNetError(String errorInfo) {
    }

    @Override
    public void netHandleFirstCallback() {
        onLoad();
    }

    private void onLoad() {
        // Ends the refresh animation and stamps the header with the current time, formatted as
        // year, month and day with Chinese unit characters followed by 24-hour hours and minutes.
        xListView.stopRefresh();
        SimpleDateFormat dFormat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        String date = dFormat.format(new Date());
        xListView.setRefreshTime(date);
    }

    @Override
    public void onShowBottomBtn(boolean b) {


    }

    @Override
    public void getBDESucced(DeskModuleBean deskModuleBean) {
        // A null result leaves the current list and header untouched.
        if (deskModuleBean != null) {
            xAdapter.setViewArray(deskModuleBean.modules);
            // 设置头部背景图
            setHeadModule(deskModuleBean.titleModule);
        }
    }

    /**
     * 清空掉 设置背景
     */
    private void clearHeadModule() {
        xListView.setHeaderBG(null);
    }

    /**
     * 设置头部背景图片
     */
    private void setHeadModule(final DeskModuleBean.Module headModule) {
        // Only a title module with modulStyle 0 can supply a header image. A null module or any
        // other style clears the background.
        if (headModule != null && (headModule.modulStyle == 0)) {
            // Runs 1000 ms later. The image request is sized from the header image view's width
            // and height at that moment.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    SparseArray<DeskModuleBean.DeskCellBean> cellSparseArray = headModule.deskCells;
                    if (cellSparseArray != null) {
                        try {
                            // The header picture is taken from the cell stored under key 3. If
                            // that cell is absent or its picUrl is empty, the background is
                            // cleared.
                            DeskModuleBean.DeskCellBean listHead = cellSparseArray.get(3);
                            if (listHead != null && StringTool.isNotNull(listHead.picUrl)) {
                                ImageView view = xListView.getHeadBGImg();
                                ImageBean iBean = new ImageBean(listHead.picUrl, view.getWidth(), view.getHeight(), 0, 0);
                                ImageBean.OnLoadBitmapCallBack callBack = new ImageBean.OnLoadBitmapCallBack() {
                                    @Override
                                    public void loadComplete(Bitmap bitmap) {
                                        // A null bitmap, as from a failed load, keeps whatever
                                        // background was already shown.
                                        if (xListView != null && bitmap != null) {
                                            xListView.setHeaderBG(bitmap);
                                        }
                                    }
                                };
                                imageLoaderUtils.loadImageWithCallBack(iBean, callBack);
                            } else {
                                xListView.setHeaderBG(null);
                            }
                        } catch (Exception e) {

                        }

                    }else{
                        clearHeadModule();
                    }
                }
            }, 1 * 1000);
        }else{
            clearHeadModule();
        }
    }
}
