/*
 * Caches the child views of one subject row, so LeverageDetailAdapter looks them up once per
 * inflated row and gets them back from the view tag when a row is recycled.
 */
package com.cysabex.widget.leverage.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GridViewHolder {
    LinearLayout linearLayoutLitle;

    TextView mTvSubject;
    TextView mTvOnLineUser;
    ImageView mImgBumpToTop;

    TextView tv_leverage_options_zc_view_left;
    TextView tv_leverage_options_zc_view_right;

    LinearLayout linear_leverage_options_zc_view_left;
    LinearLayout linear_leverage_options_zc_view_right;
    TextView tvTitleMatchname;
    TextView tvTitleTime;
    TextView tvTitleDescribe;
    TextView tvMore;
}
