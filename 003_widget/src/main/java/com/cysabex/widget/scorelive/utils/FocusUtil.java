/*
 * Toggles whether the user follows a match, either in the local SQLite follow list through
 * ScoreFocusDao (startFocus) or on the server through a network request (startFocusguess). The
 * constructor copies the match id, ball type and current follow flag out of the bean, and both
 * paths use that flag to choose between unfollow and follow. On success each path swaps the follow
 * icon and writes the flipped flag back into the bean; the local path also shows a toast and
 * signals the caller's Handler.
 */
package com.cysabex.widget.scorelive.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.cysabex.widget.guesslive.bean.GuessMatchListItemBean;
import com.cysabex.widget.guesslive.ui.GuessScoreFragment;
import com.cysabex.widget.guesslive.utils.ConnectInterfaceUtil;
import com.cysabex.widget.scorelive.R;
import com.cysabex.widget.scorelive.domain.bf.ScoreMatchBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

/**
 * 处理关注业务逻辑的工具类
 *
 */
public class FocusUtil {
	private ScoreMatchBean msb;
	/**
	 * Follow state captured once in the constructor; it picks delete versus add and -1 versus 0.
	 */
	private boolean isFocus;
	private String gameId;
	private String matchBetId;
	private Handler actHandler; 
	private ScoreFocusDao dao; 
	private ImageView iView;
	private Context context;
	private GuessMatchListItemBean gmsb;
	/**
	 * 
	 * @param msb 数据实体类
	 * @param iview 关注ImageView
	 * @param context  上下文
	 * @param actHandler 数字刷新Handler
	 */
	public FocusUtil(GuessMatchListItemBean msb,ImageView iview,GuessScoreFragment context,Handler actHandler){
		this.context=context.getActivity();
		this.gmsb=msb;
		this.isFocus=msb.isfouce();
		this.matchBetId=msb.id;
		this.actHandler=actHandler;
		this.iView=iview;
		// The local follow list of startFocus keys a match by its id and its ball type.
		this.gameId=msb.raceType;
		this.dao=new ScoreFocusDao(this.context);
		}
	
	/**
	 * Local toggle: the DAO returns false when the row to delete is absent or the row to add
	 * already exists, and then nothing on screen changes.
	 */
	public void startFocus(){
		boolean isSucceed = false;
		if(isFocus){
				isSucceed = dao.delete(matchBetId,gameId);
		}else{
			isSucceed = dao.add(matchBetId,gameId);
		}
		if (isSucceed) {
			UiTool.DisplayToast(context, isFocus?"取消关注成功!":"关注成功!");
			iView.setImageResource(!isFocus?R.drawable.score_live_focus_down:R.drawable.score_live_focus_up);
			gmsb.setfouce(!isFocus);
			// Message 0 tells the caller to refresh its counts; a null Handler is allowed and
			// simply skipped.
			if (actHandler != null)
				actHandler.sendEmptyMessage(0);
		}
	}
	public void startFocusguess(){
		if(isFocus){
			changefocus(-1);
	}else{
			changefocus(0);
		}
	}
//	-1:取消关注 0:添加关注
	private void changefocus(int focus){
		String url = ConnectInterfaceUtil.getchangeFocustypeURL(focus, matchBetId);
		// Request tag 0 is what handleBean below matches in its case 0.
		NetParam netParam = new NetParam(context, url, null, Handler, 0);
		NetConnect netConnect = new NetConnect();
		netConnect.addNet(netParam);
	}
	public BaseNetHandler Handler = new BaseNetHandler(context){
		public void handleFirst() {
			System.out.println("changefocus()handleFirst----");
		}
		public void handleBean(int pos, BaseBean baseBean) {
			switch (pos) {
				case 0:
					BaseBean bean = JSON.parseObject(baseBean.getRespMesg(), BaseBean.class);
					// Only respCode "0000" updates the icon and the bean; any other code leaves
					// both unchanged.
					if(bean.ro.respCode.equals("0000")){
						iView.setImageResource(!isFocus?R.drawable.score_live_focus_down:R.drawable.score_live_focus_up);
						gmsb.setfouce(!isFocus);
					}
					break;
			}
		}};
}
