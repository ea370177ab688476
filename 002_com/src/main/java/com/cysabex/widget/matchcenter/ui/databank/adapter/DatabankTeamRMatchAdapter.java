/*
 * Shows a team's past matches as rows, with the team whose id is given to the constructor
 * highlighted in win, draw or lose colours. getCount returns dataCount rather than the list size,
 * so a caller can show only the first few matches through setDataCount. Both setters keep that
 * count at or below the list size. getView fills each row in one of two ways chosen by the game
 * type. Type 2 uses the match name, team names with the away team first, a result cell driven by
 * matchStatus and the two tape texts; any other type uses the league name, host and guest names, a
 * result code, and half and full scores.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.team.TeamHisMatchInfo;

import java.util.List;

public class DatabankTeamRMatchAdapter extends BaseAdapter{

	private Context superContext;
	private List<TeamHisMatchInfo> dataList;
	/**
	 * Number of rows reported to the list; 0 when the constructor gets a null list.
	 */
	private int dataCount;
	private int teamId;
    private int mGameType;

	public DatabankTeamRMatchAdapter(Context praContext, List<TeamHisMatchInfo> praList, int praId, int gameType) {
		superContext = praContext;
		dataList = praList;
		teamId = praId;
		if(dataList==null) {
			dataCount = 0;
		} else {
			dataCount = dataList.size();
		}
        mGameType = gameType;
	}
	
	/**
	 * Clamps to the list size: with 10 items, 5 gives 5 and 20 gives 10.
	 */
	public void setDataCount(int praCount) {
		if(praCount<=dataList.size()){
			dataCount = praCount;
		} else {
			dataCount = dataList.size();
		}
	}
	
	/**
	 * Only ever lowers dataCount: with a count of 5, a list of 3 drops it to 3, but a list of 8
	 * leaves it at 5 until setDataCount is called.
	 */
	public void setDataList(List<TeamHisMatchInfo> praList) {
		dataList = praList;
		if(dataCount>dataList.size()){
			dataCount = dataList.size();
		}
	}
	
	@Override
	public int getCount() {
		return dataCount;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(superContext).inflate(R.layout.matchcenter_databank_frag_team_rank_rmatch_listitem, null);
			viewHolder.tvLName = (TextView)convertView.findViewById(R.id.tvItemLNameTeamRankFrag);
			viewHolder.tvLDate = (TextView)convertView.findViewById(R.id.tvItemLDateTeamRankFrag);
			viewHolder.tvHost = (TextView)convertView.findViewById(R.id.tvItemHostTeamRankFrag);
			viewHolder.tvGuest = (TextView)convertView.findViewById(R.id.tvItemGuestTeamRankFrag);
			viewHolder.tvResult = (TextView)convertView.findViewById(R.id.tvItemResultTeamRankFrag);
            viewHolder.showRangFen = (RelativeLayout) convertView.findViewById(R.id.showItemRangfenFrag);
            viewHolder.tvRangFen = (TextView) convertView.findViewById(R.id.tvItemRangfenFrag);
            viewHolder.showDaXiao = (RelativeLayout) convertView.findViewById(R.id.showItemDaXiaoFrag);
            viewHolder.tvDaXiao = (TextView) convertView.findViewById(R.id.tvItemDaXiaoFrag);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		final TeamHisMatchInfo info = dataList.get(position);
        // For game type 2 the tvHost view shows the away team and tvGuest shows the host team.
        if(mGameType == 2) {
            // Names longer than 3 characters are cut to their first 2 plus "...", so a 5-character
            // name shows 2 characters and an ellipsis; team names below are cut when longer than
            // 4, to their first 3.
            if(info.matchName.length()>3) {
                viewHolder.tvLName.setText(info.matchName.substring(0,2)+"...");
            } else {
                viewHolder.tvLName.setText(info.matchName);
            }
            // Shows characters 2 through 9 of matchTime, so matchTime must have at least 10
            // characters.
            viewHolder.tvLDate.setText(info.matchTime.substring(2,10));
            // Both colours are reset first because a recycled row keeps the colours of its last
            // item.
            viewHolder.tvHost.setTextColor(superContext.getResources().getColor(R.color.trendDateText));
            viewHolder.tvGuest.setTextColor(superContext.getResources().getColor(R.color.trendDateText));
            if(info.awayTeamName.length()>4) {
                viewHolder.tvHost.setText(info.awayTeamName.substring(0,3)+"...");
            } else {
                viewHolder.tvHost.setText(info.awayTeamName);
            }
            if(info.awayTeamId==teamId) {
                // Only the row's own team is coloured: win if its score is strictly higher,
                // otherwise lose, so a tie shows the lose colour here.
                if(info.awayScore>info.hostScore){
                    viewHolder.tvHost.setTextColor(superContext.getResources().getColor(R.color.winText));
                } else {
                    viewHolder.tvHost.setTextColor(superContext.getResources().getColor(R.color.loseText));
                }
            }
            if(info.hostTeamName.length()>4) {
                viewHolder.tvGuest.setText(info.hostTeamName.substring(0,3)+"...");
            } else {
                viewHolder.tvGuest.setText(info.hostTeamName);
            }
            if(info.hostTeamId==teamId) {
                if(info.hostScore>info.awayScore) {
                    viewHolder.tvGuest.setTextColor(superContext.getResources().getColor(R.color.winText));
                } else {
                    viewHolder.tvGuest.setTextColor(superContext.getResources().getColor(R.color.loseText));
                }
            }

            // Status -50 shows the score, away first to match the team order above; 0 or more
            // shows part of matchTime; -10 or less shows a label; -9 to -1 clears the text.
            if(info.matchStatus == -50){
                viewHolder.tvResult.setVisibility(View.VISIBLE);
                viewHolder.tvResult.setText(info.awayScore+":"+info.hostScore);
            } else if(info.matchStatus>=0) {
                if(viewHolder.tvResult.getVisibility() != View.GONE) {
                    viewHolder.tvResult.setVisibility(View.GONE);
                }
                if(viewHolder.tvResult.getVisibility() != View.VISIBLE) {
                    viewHolder.tvResult.setVisibility(View.VISIBLE);
                }
                // Drops the first 11 characters and the last 3, so a 19-character matchTime shows
                // characters 11 to 15.
                viewHolder.tvResult.setText(info.matchTime.subSequence(11, info.matchTime.length()-3));
            } else if(info.matchStatus<=-10) {
                if(viewHolder.tvResult.getVisibility() != View.GONE) {
                    viewHolder.tvResult.setVisibility(View.GONE);
                }
                if(viewHolder.tvResult.getVisibility() != View.VISIBLE) {
                    viewHolder.tvResult.setVisibility(View.VISIBLE);
                }
                // Each status from -55 to -51 has its own label. Any other value of -10 or less
                // shows no text.
                switch (info.matchStatus) {
                    case -55:
                        viewHolder.tvResult.setText("夭折");
                        break;
                    case -54:
                        viewHolder.tvResult.setText("待定");
                        break;
                    case -53:
                        viewHolder.tvResult.setText("中断");
                        break;
                    case -52:
                        viewHolder.tvResult.setText("延期");
                        break;
                    case -51:
                        viewHolder.tvResult.setText("取消");
                        break;
                    default:
                        viewHolder.tvResult.setText("");
                        break;
                }
            } else {
                viewHolder.tvResult.setText("");
            }

            // Both tape rows are shown for type 2, filled from totalScoreTape and letScoreTape.
            viewHolder.showDaXiao.setVisibility(View.VISIBLE);
            viewHolder.tvDaXiao.setText(info.totalScoreTape);
            viewHolder.showRangFen.setVisibility(View.VISIBLE);
            viewHolder.tvRangFen.setText(info.letScoreTape);
        } else {
            if(info.leagueName.length()>3) {
                viewHolder.tvLName.setText(info.leagueName.substring(0,2)+"...");
            } else {
                viewHolder.tvLName.setText(info.leagueName);
            }
            // Same date slice as the type 2 branch: characters 2 through 9 of matchTime.
            viewHolder.tvLDate.setText(info.matchTime.substring(2,10));

            if(info.hostTeamName.length()>4) {
                viewHolder.tvHost.setText(info.hostTeamName.substring(0,3)+"...");
            } else {
                viewHolder.tvHost.setText(info.hostTeamName);
            }

            if(info.guestTeamName.length()>4) {
                viewHolder.tvGuest.setText(info.guestTeamName.substring(0,3)+"...");
            } else {
                viewHolder.tvGuest.setText(info.guestTeamName);
            }
            // Reset to the plain colour before highlighting, for the same recycling reason as
            // above.
            viewHolder.tvHost.setTextColor(superContext.getResources().getColor(R.color.trendDateText));
            viewHolder.tvGuest.setTextColor(superContext.getResources().getColor(R.color.trendDateText));

            // matchResult 3 gives the win colour and 1 the draw colour, and any other value gives
            // lose; the host id is checked first, and only the side whose id equals teamId is
            // coloured.
            if(info.hostTeamId==teamId) {
                if(info.matchResult==3) {
                    viewHolder.tvHost.setTextColor(superContext.getResources().getColor(R.color.winText));
                } else if(info.matchResult==1) {
                    viewHolder.tvHost.setTextColor(superContext.getResources().getColor(R.color.drawText));
                } else {
                    viewHolder.tvHost.setTextColor(superContext.getResources().getColor(R.color.loseText));
                }
            } else if(info.guestTeamId==teamId) {
                if(info.matchResult==3) {
                    viewHolder.tvGuest.setTextColor(superContext.getResources().getColor(R.color.winText));
                } else if(info.matchResult==1){
                    viewHolder.tvGuest.setTextColor(superContext.getResources().getColor(R.color.drawText));
                } else {
                    viewHolder.tvGuest.setTextColor(superContext.getResources().getColor(R.color.loseText));
                }
            }

            // Joins the half-time score and then the full-time score twice, each as host:guest
            // separated by slashes: halves 1 and 0 with a full score of 2 and 1 give
            // "1:0/2:1/2:1".
            String result = info.hostHalfScore + ":" + info.guestHalfScore +"/" + info.hostScore + ":" + info.guestScore +"/" + info.hostScore + ":" + info.guestScore;
            viewHolder.tvResult.setText(result);
        }
		return convertView;
	}

	private class ViewHolder {
		TextView tvLName;		//联赛简称
		TextView tvLDate;
		TextView tvHost;
		TextView tvGuest;
		TextView tvResult;
        TextView tvRangFen;
        TextView tvDaXiao;
        RelativeLayout showRangFen;
        RelativeLayout showDaXiao;
	}
	
}
