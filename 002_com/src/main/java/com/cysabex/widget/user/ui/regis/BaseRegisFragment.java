/*
 * Shared base for the registration fragments. It keeps the host activity as baseUI, wires the
 * service-agreement link, the agree toggle and the banner image, and requests a banner list as
 * soon as it is created. Subclasses must bind tv_xieyi, tv_xieyi_content and imRegImg before they
 * call initView and setClickListener. On submit they read xieyiok and regisServer. The banner
 * callback stores its click target in actionUrl, and the image click handler opens that URL.
 */
package com.cysabex.widget.user.ui.regis;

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
     * Registration type passed to regisServer.register; this class never assigns it, so it holds 0
     * unless a subclass or same-package code sets it.
     */
    protected int regis_type;
    protected BaseUI baseUI;
    protected RegisterBase regisServer;
    private String actionUrl = null;
    protected ImageLoaderUtils imageLoaderUtil;

    protected TextView tv_xieyi,tv_xieyi_content;
    protected LinearLayout linear_agree_xieyi;
    protected ImageView imRegImg;

    /**
     * Agreement state; it starts true, so the box begins checked, and each tap on tv_xieyi flips
     * it.
     */
    protected boolean xieyiok = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host activity is a BaseUI, and it must come before getNewPopBean,
        // which reaches the context through baseUI.
        baseUI = (BaseUI) getActivity();
        getNewPopBean();
    }

    protected void initView() {
        UiTool.setViewFocusable(tv_xieyi_content);
    }

    /**
     * Needs tv_xieyi, tv_xieyi_content and imRegImg already bound by the subclass, otherwise
     * setting a listener on a null view fails.
     */
    protected void setClickListener() {
        tv_xieyi_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityTool.toWebviewUI(baseUI.getContext(), null, new String[]{"url",
                        AcpConfig.S_serverURL + "/page/protocol/serviceprotocol.jsp"}, new String[]{"uiName", "示例应用服务协议"});
            }
        });

        tv_xieyi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flip the flag first so the background matches the new state: true draws the
                // checked image, false the unchecked one.
                xieyiok = !xieyiok;
                tv_xieyi.setBackgroundResource(xieyiok ? AppResources.DrawableRes.agree_checked
                        : AppResources.DrawableRes.agree_unchecked);

            }
        });

        imRegImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // actionUrl stays null until the banner callback delivers an entry, so taps before
                // then do nothing.
                if (actionUrl != null) {
                    ActivityTool.toWebviewUI(baseUI.getContext(), null,
                            new String[][]{{"url", actionUrl}});
                }
            }
        });
    }



    private void getNewPopBean() {
        DownloadImage.getImagesList(baseUI.getContext().getApplicationContext(), "1021", null, new DownloadImage.DownloadImageCallback() {

            @Override
            public void onGetGgList(AdImgListBean adInfo, String token) {
                int size = adInfo.getGgBeanList().size();
                // An empty list leaves actionUrl null and the image untouched.
                if (size == 0) {
                    return;
                }
                // Each pass overwrites actionUrl and loads into the same imRegImg, so with two
                // entries the second entry's URL and picture are what remain.
                for (int i = 0; i < size; i++) {
                    AdImgListBean.AdImgBean adImg = adInfo.getGgBeanList().get(i);
                    actionUrl = adImg.actionUrl;
                    ImageBean imgBean=new ImageBean(adImg.pigUrl,720,1280,0,0);
                    // imageLoaderUtil is set only by the subclass constructors that take one, so a
                    // fragment made with the no-argument constructor loads no image.
                    if (imageLoaderUtil != null)
                        imageLoaderUtil.loadImage(imgBean, imRegImg);
                }
            }
        }, 1);
    }
}
