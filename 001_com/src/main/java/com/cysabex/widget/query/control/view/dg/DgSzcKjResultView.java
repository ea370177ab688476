/*
 * Shows a draw-result block: a luck-ball line, then either the drawn numbers or the expected draw
 * time. When open is set, bindKjNumLayout waits for a pre-draw so kjhm has a measured size, then
 * fills it with a KjNumCircleView built from those numbers and the bitmaps given to the
 * constructor. When open is empty, the number area is hidden and openTime is reformatted into a
 * "预计…开奖" line.
 */
package com.cysabex.widget.query.control.view.dg;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.control.view.comm.KjNumCircleView;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 单挑开奖结果
 * 
 */
public class DgSzcKjResultView extends BaseView {
	private LinearLayout kjhm;
	private DgDetailInfoBean detailBean;
	private ArrayList<Bitmap> kjBmps;
	private TextView luckBlue;
	private TextView openTime;
	public DgSzcKjResultView(Context context, ArrayList<Bitmap> kjBmps) {
		super(context);
		this.kjBmps = kjBmps;
	}
	@Override
	public void initView() {
		view = inflater.inflate(R.layout.query_detail_kjhm_szc, null);
		kjhm = (LinearLayout) view.findViewById(R.id.kjhm);
		openTime = (TextView)view.findViewById(R.id.openTime);
		luckBlue = (TextView)view.findViewById(R.id.luckBlue);
	}
	@Override
	public void bindData(BaseBean ... baseBeans) {
		// Reads only the first bean; it must be a DgDetailInfoBean or the cast throws.
		detailBean = (DgDetailInfoBean)baseBeans[0];
		if(StringTool.isNotNull(detailBean.luckball)){ 
			luckBlue.setText("幸运蓝球："+detailBean.luckball);
		}else{
			// INVISIBLE keeps the line's space in the layout, whereas GONE would remove it.
			luckBlue.setVisibility(View.INVISIBLE);
		}
		if(StringTool.isNotNull(detailBean.open)){
			kjhm.setVisibility(View.VISIBLE);
			openTime.setVisibility(View.GONE);
			bindKjNumLayout();
		}else{
			kjhm.setVisibility(View.GONE);
			openTime.setVisibility(View.VISIBLE);
			// Converts openTime from the dash pattern to the 年/月/日 pattern. A parse failure,
			// including a null openTime, is caught, the stack trace is printed, and the text is
			// left unchanged.
			SimpleDateFormat formatBefore  = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	        SimpleDateFormat formatAfter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	        String dateStr = null;
	        try {
	        	Date date = formatBefore.parse(detailBean.openTime);
	        	dateStr = formatAfter.format(date);
	        	openTime.setText("预计"+dateStr+"开奖");
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Set to false once the circle view is added; nothing in this class sets it back to true.
	 */
	public boolean flag = true;
	/** 绑定view的开奖号码view宽高 */
	private void bindKjNumLayout() {
		// 获得view的宽高
		ViewTreeObserver vto = kjhm.getViewTreeObserver();
		// Waits for a pre-draw so kjhm has a measured size. The listener removes itself on its first
		// call, and the flag keeps the build to a single run.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Size is read on each call, but it is used only while flag is still true.
				int height = kjhm.getMeasuredHeight();
				int width = kjhm.getMeasuredWidth();
				if(flag){
					KjNumCircleView kjNumView = new KjNumCircleView(context,detailBean.gameId, width, height,detailBean.open,
							kjBmps,detailBean.opentype);
					kjhm.removeAllViews();
					kjhm.addView(kjNumView);
					flag = false;
				} 
				kjhm.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
	}
	
}
