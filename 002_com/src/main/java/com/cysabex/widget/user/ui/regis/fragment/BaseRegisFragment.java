/*
 * Shared base for the two registration fragments: it holds the activity reference, the agreement
 * toggle and the registration client. It also requests an ad image for the screen as soon as the
 * fragment is created. Subclasses must bind the agreement views, tv_xieyi_content and imRegImg in
 * onCreateView, and only then call initView and then setClickListener, because both use those
 * views directly. The agreement flag starts true, is flipped by taps on tv_xieyi, and is read by
 * the subclasses before they submit.
 */
package com.cysabex.widget.user.ui.regis.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.regis.RegisterBase;
import com.cysabex.widget.user.ui.BaseFragment;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AdImgListBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.DownloadImage;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

public class BaseRegisFragment extends BaseFragment {
    /**
     * Static, so every instance of either subclass shares it and the fragment created last sets
     * it; RegisPhoneFragment's static helpers reach the activity through it.
     */
    protected static BaseUI baseUI;
    // 服务连接类
    protected RegisterBase regisServer;
    // 默认选中服务协议
    protected boolean xieyiok = true;
    protected LinearLayout linear_agree_xieyi;// 协议根布局
    protected TextView tv_xieyi, tv_xieyi_content;
    // 注册类型,0普通注册，1手机号码注册
    protected int regis_type;
    protected ImageLoaderUtils imageLoaderUtil;
    protected ImageView imRegImg;
    private String actionUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the ad request because that request, and later every listener, takes its
        // context from this activity.
        baseUI = (BaseUI) getActivity();
        getNewPopBean();
    }

    /**
     * 初始化view
     */
    protected void initView() {
        // An empty anonymous subclass built on the activity's context and network connection;
        // subclasses call register on it with regis_type as the first argument.
        regisServer = new RegisterBase(baseUI.context, baseUI.netConnect) {
        };
        UiTool.setViewFocusable(tv_xieyi_content);
    }

    /**
     * 设置点击事件
     */
    protected void setClickListener() {
		/*
		 * 阅读服务协议
		 */
        tv_xieyi_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 阅读服务协议
                ActivityTool.toWebviewUI(baseUI, null,
                        new String[]{"url",
                                AcpConfig.S_serverURL + "/page/protocol/examplepayprotocol.jsp"},
                        new String[]{"uiName", "示例应用服务协议"});
            }
        });
		/*
		 * 选中相应注册协议
		 */
        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each tap flips the flag and swaps the drawable to match, so the checkbox look
                // tracks what the submit check will read.
                xieyiok = !xieyiok;
                tv_xieyi.setBackgroundResource(xieyiok ? AppResources.DrawableRes.agree_checked : AppResources.DrawableRes.agree_unchecked);
            }
        });
        imRegImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // actionUrl stays null until the ad callback has supplied an item, so taps before
                // then do nothing.
                if (actionUrl != null) {
                    ActivityTool.toWebviewUI(baseUI, null,
                            new String[]{"url",
                                    actionUrl});
                }
            }
        });
    }

    /***
     * 获取广告图片
     */
    private void getNewPopBean() {
        DownloadImage.getImagesList(baseUI.getApplicationContext(), "1021", null, new DownloadImage.DownloadImageCallback() {
            @Override
            public void onGetGgList(AdImgListBean bean, String errorMsg) {
                // Each item overwrites actionUrl and loads into the same ImageView, so with
                // several items the last one's image and link are what remain.
                int len = bean.getGgBeanList().size();
                if (len != 0) {
                    for (int i = 0; i < len; i++) {
                        AdImgListBean.AdImgBean adImgBean = bean.getGgBeanList().get(i);
                        actionUrl = adImgBean.actionUrl;
                        ImageBean imageBean = new ImageBean(adImgBean.pigUrl, 720, 1280, 0, 0);
                        // No image is loaded when no loader was handed in, as with the no-argument
                        // constructors, but actionUrl is still recorded.
                        if (imageLoaderUtil != null) {
                            imageLoaderUtil.loadImage(imageBean, imRegImg);
                        }
                    }
                }
            }
        }, 1);
    }

}
