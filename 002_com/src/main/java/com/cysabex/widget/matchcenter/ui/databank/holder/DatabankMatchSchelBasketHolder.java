/*
 * Shows one basketball match as a schedule row. initView inflates the row layout and keeps its
 * child views in fields, and refreshUI later writes a MatchScheduleInfo into those views, so
 * initView must run first. refreshUI puts the away team's logo and name into the views named for
 * the host, and the host team's into the guest views. It then uses matchStatus to choose between a
 * score, a start time and a text status label.
 */
package com.cysabex.widget.matchcenter.ui.databank.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.match.MatchScheduleInfo;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

public class DatabankMatchSchelBasketHolder extends BaseHolder<MatchScheduleInfo> {

    private View convertView;
    private ImageView ivHostLogo; // 主队Logo图片
    private TextView tvHostName; // 主队名称
    private TextView tvMatchScr; // 比分
    private TextView tvGuestName; // 客队名称
    private ImageView ivGuestLogo ; // 客队Logo图片
    private TextView tvMatchStat; // 未开赛标志
    private View cutLine;

    public DatabankMatchSchelBasketHolder(Context superContext, ImageLoaderUtils imageLoaderUtils) {
        super(superContext, imageLoaderUtils);
    }

    @Override
    protected View initView() {
        // The layout is inflated with no parent. Its views are looked up once here and reused by
        // every later refreshUI call.
        convertView = LayoutInflater.from(mSuperContext).inflate(R.layout.matchcenter_databank_frag_match_sch_listitem,null);
        ivHostLogo = (ImageView)convertView.findViewById(R.id.ivItemHostLogoMatchSchFrag);
        tvHostName = (TextView)convertView.findViewById(R.id.tvItemHostNameMatchSchFrag);
        tvMatchScr = (TextView)convertView.findViewById(R.id.tvItemScrMatchSchFrag);
        tvGuestName = (TextView)convertView.findViewById(R.id.tvItemGuestNameMatchSchFrag);
        ivGuestLogo = (ImageView)convertView.findViewById(R.id.ivItemGuestLogoMatchSchFrag);
        tvMatchStat = (TextView)convertView.findViewById(R.id.tvItemMatchStateMatchSchFrag);
        cutLine = convertView.findViewById(R.id.cutLineItemMatchSchFrag);
        return convertView;
    }

    @Override
    protected void refreshUI(MatchScheduleInfo cell) {
        // Both logos are reset to the default icon first, so a missing URL shows the default and
        // not the image the view held after the last refresh. A non-empty URL then starts a load
        // into the view at 28dp square.
        ivHostLogo.setImageResource(R.drawable.matchcenter_databank_league_default_icon);
        ivGuestLogo.setImageResource(R.drawable.matchcenter_databank_league_default_icon);
        if(cell != null && StringTool.isNotNull(cell.awayImgUrl)){
            ImageBean imgHostBean = new ImageBean(cell.awayImgUrl, null, UiTool.dpToPx(mSuperContext, 28), UiTool.dpToPx(mSuperContext, 28), 0, 1);
            mImageLoaderUtils.loadImage(imgHostBean, ivHostLogo);
        }
        if(cell != null && StringTool.isNotNull( cell.hostImgUrl)) {
            ImageBean imgGuestBean = new ImageBean( cell.hostImgUrl, null, UiTool.dpToPx(mSuperContext, 28), UiTool.dpToPx(mSuperContext, 28), 0, 1);
            mImageLoaderUtils.loadImage(imgGuestBean, ivGuestLogo);
        }
        // A name longer than five characters is cut to four plus "...": a six-character name shows
        // its first four characters and the ellipsis, while a five-character name is shown whole.
        if(cell.awayTeamName.length() > 5){
            tvHostName.setText(cell.awayTeamName.substring(0, 4) + "...");
        }else{
            tvHostName.setText(cell.awayTeamName);
        }
        if(cell.hostTeamName.length() > 5){
            tvGuestName.setText(cell.hostTeamName.substring(0, 4) + "...");
        }else{
            tvGuestName.setText( cell.hostTeamName);
        }
        // Each handled branch sets the visibility of both views, because the fields keep whatever
        // state the last refresh left. The score reads away then host, so away 98 and host 102
        // shows "98 - 102".
        if(cell.matchStatus == -50){ // 完赛状态
            if(tvMatchScr.getVisibility() != View.VISIBLE){
                tvMatchScr.setVisibility(View.VISIBLE);
            }
            if(tvMatchStat.getVisibility() != View.GONE){
                tvMatchStat.setVisibility(View.GONE);
            }
            tvMatchScr.setText(cell.awayScore + " - " + cell.hostScore);
        }else if(cell.matchStatus >= 0){ // 已经开赛，但未完赛
            if(tvMatchScr.getVisibility() != View.VISIBLE){
                tvMatchScr.setVisibility(View.VISIBLE);
            }
            if(tvMatchStat.getVisibility() != View.GONE){
                tvMatchStat.setVisibility(View.GONE);
            }
            tvMatchScr.setText(cell.matchTime.subSequence(11,cell.matchTime.length()));
        }else if(cell.matchStatus <= -10){ // 该场未解释状态
            if(tvMatchScr.getVisibility() != View.GONE){
                tvMatchScr.setVisibility(View.GONE);
            }
            if(tvMatchStat.getVisibility() != View.VISIBLE){
                tvMatchStat.setVisibility(View.VISIBLE);
            }
            switch (cell.matchStatus){
                case -51 : tvMatchStat.setText("取消"); break; // 赛事状态： -51.取消  -52.推迟  -53.中断  -54.待定  -55.夭折
                case -52 : tvMatchStat.setText("推迟"); break;
                case -53 : tvMatchStat.setText("中断"); break;
                case -54 : tvMatchStat.setText("待定"); break;
                case -55 : tvMatchStat.setText("夭折"); break;
            }
        }
    }
}
