/*
 * Shows one football match as a schedule row, using the same layout and view ids as the basketball
 * holder. initView inflates the layout and keeps the child views in fields, and refreshUI depends
 * on those fields being set. refreshUI writes the host team on the left and the away team on the
 * right. The status field decides whether the row shows the 120 score fields, a trimmed start time
 * or a text status label.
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

public class DatabankMatchSchelFootHolder extends BaseHolder<MatchScheduleInfo> {

    private View convertView;
    ImageView ivHostLogo; // 主队Logo图片
    TextView tvHostName; // 主队名称
    TextView tvMatchScr; // 比分
    View cutLine;
    TextView tvGuestName; // 客队名称
    ImageView ivGuestLogo ; // 客队Logo图片
    TextView tvMatchStat; // 未开赛标志

    public DatabankMatchSchelFootHolder(Context mSuperContext,ImageLoaderUtils mImageLoaderUtils){
        super(mSuperContext,mImageLoaderUtils);
    }

    @Override
    protected View initView() {
        convertView = LayoutInflater.from(mSuperContext).inflate( R.layout.matchcenter_databank_frag_match_sch_listitem,null);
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
        // Both image requests are built before the URL checks, at 28dp square. An empty logo URL
        // sets the default icon and starts no load.
        ImageBean imgHostBean = new ImageBean(cell.homeTeamLogo, null, UiTool.dpToPx(mSuperContext, 28), UiTool.dpToPx(mSuperContext, 28), 0, 1);
        ImageBean imgGuestBean = new ImageBean(cell.awayTeamLogo, null, UiTool.dpToPx(mSuperContext, 28), UiTool.dpToPx(mSuperContext, 28), 0, 1);
        if (StringTool.isNotNull(cell.homeTeamLogo)){
            mImageLoaderUtils.loadImage(imgHostBean, ivHostLogo);
        }else{
            ivHostLogo.setImageResource(R.drawable.matchcenter_databank_league_default_icon);
        }
        if (StringTool.isNotNull(cell.awayTeamLogo)) {
            mImageLoaderUtils.loadImage(imgGuestBean, ivGuestLogo);
        }else{
            ivGuestLogo.setImageResource(R.drawable.matchcenter_databank_league_default_icon);
        }
        // The same five-character limit applies: a seven-character name becomes its first four
        // characters plus "...".
        if(cell.hostTeamName.length() > 5){
            tvHostName.setText(cell.hostTeamName.substring(0, 4) + "...");
        }else{
            tvHostName.setText(cell.hostTeamName);
        }
        if(cell.awayTeamName.length() > 5){
            tvGuestName.setText(cell.awayTeamName.substring(0, 4) + "...");
        }else{
            tvGuestName.setText( cell.awayTeamName);
        }
        // Here -1 marks a finished match, shown as host120Score then away120Score, for example "2
        // - 1".
        if(cell.status == -1 ){ // 完赛状态
            if(tvMatchScr.getVisibility() != View.VISIBLE){
                tvMatchScr.setVisibility(View.VISIBLE);
            }
            if(tvMatchStat.getVisibility() != View.GONE){
                tvMatchStat.setVisibility(View.GONE);
            }
            tvMatchScr.setText( cell.host120Score+ " - " + cell.away120Score);
        }else if(cell.status >= 0){ // 已经开赛，但未完赛
            if(tvMatchScr.getVisibility() != View.VISIBLE){
                tvMatchScr.setVisibility(View.VISIBLE);
            }
            if(tvMatchStat.getVisibility() != View.GONE){
                tvMatchStat.setVisibility(View.GONE);
            }
            tvMatchScr.setText(cell.matchTime.subSequence(11,cell.matchTime.length()-3));
        }else if(cell.status <= -10){ // 该场未解释状态
            if(tvMatchScr.getVisibility() != View.GONE){
                tvMatchScr.setVisibility(View.GONE);
            }
            if(tvMatchStat.getVisibility() != View.VISIBLE){
                tvMatchStat.setVisibility(View.VISIBLE);
            }
            switch (cell.status){
                case -10 : tvMatchStat.setText("取消"); break; // 赛程状态： -10.取消  -11.待定  -12.夭折 -13.中断 -14.延期
                case -11 : tvMatchStat.setText("待定"); break;
                case -12 : tvMatchStat.setText("夭折"); break;
                case -13 : tvMatchStat.setText("中断"); break;
                case -14 : tvMatchStat.setText("延期"); break;
            }
        }
    }
}
