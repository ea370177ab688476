/*
 * Draws a small line chart into an off-screen ARGB bitmap on a worker thread, then passes that
 * bitmap to a callback through a Handler. Callers set values and colours with the setters and
 * initSetup before drawChart, because draw reads linePaint, circlePaints, valueList and, for
 * gameType 2, mWinOrLoseStates without null checks. When gameType is 2, points are scores scaled
 * by maxScore and deltaOneScore, with dashed average lines and win/lose colours. For any other
 * gameType, each value is a row index from 0 to 2 that picks both the point's height and its
 * circle colour. draw is synchronized, so overlapping drawChart calls take turns on the one shared
 * canvas and bitmap.
 */
package com.cysabex.widget.matchcenter.ui.databank.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Message;

import com.velteren.common.util.DebugLog;
import com.velteren.common.util.UiTool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChartDrawingUtil {
	private int maxScore;
	/**
	 * Pixels per score point, used only when gameType is 2 to turn a score's distance below
	 * maxScore into a y offset.
	 */
	private float deltaOneScore;
	private float leagueAvgScore;
	private float teamAvgScore;
	private Context _context;
	private int measuredWidth;
	private int measuredHeight;
	private Integer lineColor;
	private Paint shellPaint_top;
	private Paint shellPaint_bot;
	private List<Paint> circlePaints;
	private Paint linePaint;		
	private List<Integer> valueList;
	private Canvas _canvas;
	private Thread drawThread;
	private ChartDrawingCallBack callback;
	private List<Integer> circleColorList;
	private List<Integer> mWinOrLoseStates;
	/**
	 * Sized once in the constructor; resetRectSize changes only the measured width and height used
	 * for drawing, not this bitmap.
	 */
	private Bitmap _chart;
	private Handler chartHandler;
	private int gameType;
	
	public void setMaxScoreAndDeltaScore(int maxScore,float deltaOneScore) {
		this.maxScore = maxScore;
		this.deltaOneScore = deltaOneScore;
	}
	
	public void setAvgScore(float leagueAvgScore,float teamAvgScore) {
		this.leagueAvgScore = leagueAvgScore;
		this.teamAvgScore = teamAvgScore;
	}
	
	public void setWinOrLoseStates(List<Integer> winOrLoseStates) {
		mWinOrLoseStates = winOrLoseStates;
	}
	
	public ChartDrawingUtil(Context context,int cWidth, int cHeight,int gameType) {
		_context = context;
		circlePaints = new ArrayList<Paint>();
		_chart = Bitmap.createBitmap(cWidth, cHeight, Bitmap.Config.ARGB_8888);
		measuredWidth = cWidth;
		measuredHeight = cHeight;
		shellPaint_top = new Paint();
		shellPaint_bot = new Paint();
		shellPaint_top.setColor(0xfff2f2f2);
		shellPaint_bot.setColor(0xffdddddd);
		shellPaint_top.setAntiAlias(true);
		shellPaint_top.setStyle(Paint.Style.STROKE);
		shellPaint_top.setStrokeWidth(1);
		shellPaint_bot.setAntiAlias(true);
		shellPaint_bot.setStyle(Paint.Style.STROKE);
		shellPaint_bot.setStrokeWidth(1);
		// A Handler built with no Looper binds to the calling thread's Looper, so the constructor
		// must run on a thread that has one, and the callback is delivered there.
		chartHandler = new ChartHandler(this);
		this.gameType = gameType;
	}
	
	static class ChartHandler extends Handler {
		/**
		 * A weak reference, so a pending message does not keep the drawing util alive; if it has
		 * been collected, the message is dropped.
		 */
		WeakReference<ChartDrawingUtil> utilRef;
		public ChartHandler(ChartDrawingUtil praUtil) {
			utilRef = new WeakReference<ChartDrawingUtil>(praUtil);
		}
		@Override
		public void handleMessage(Message msg) {
			ChartDrawingUtil util = utilRef.get();
			if (util != null && util.callback != null) {
				util.callback.setChartImage(util._chart);
			}
		}
	}
	
	/**
	 * The caller's colour list itself is cleared and refilled with red, green and blue when it has
	 * fewer than three entries. Circle paints are built only while fewer than three exist, so a
	 * later call with new colours keeps the old circle colours.
	 */
	public void initSetup(List<Integer> cList,Integer cLine) {
		circleColorList = cList;
		lineColor = cLine;
		if(circleColorList.size() < 3){
			circleColorList.clear(); 
			circleColorList.add(Color.RED);
			circleColorList.add(Color.GREEN);
			circleColorList.add(Color.BLUE);
		}
		if (linePaint == null) {
			linePaint = new Paint();
		}
		linePaint.setColor(lineColor);
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2);
		// The constructor already creates an empty list, so in practice the size check below is
		// the branch that fills it.
		if (circlePaints == null) {
			circlePaints = new ArrayList<Paint>();
			for (int i = 0; i < 3; i++) {
				Paint cp = new Paint();
				cp.setColor(circleColorList.get(i));
				cp.setAntiAlias(true);
				circlePaints.add(cp);	
			}
		}
		else if(circlePaints.size() < 3){
			circlePaints.clear(); 
			for (int i = 0; i < 3; i++) {
				Paint cp = new Paint();
				cp.setColor(circleColorList.get(i));
				cp.setAntiAlias(true);
				circlePaints.add(cp);	
			}
		}
	}
	
	public interface ChartDrawingCallBack {
		public void setChartImage(Bitmap chart);
	}
	
	public void setChartDrawingCallBack(ChartDrawingCallBack cdCallBack) {
		callback = cdCallBack;
	}
	
	public void setValueList(List<Integer> vList) {
		this.valueList = vList;
	}
	
	public void resetRectSize(int width,int height) {
		measuredWidth = width;
		measuredHeight = height;
	}
	
	/**
	 * Starts a new thread on every call; the empty message is sent only after draw returns, so the
	 * callback always sees a finished bitmap.
	 */
	public void drawChart() {
		drawThread = new Thread(new Runnable() {
			@Override
			public void run() {
				draw();
				chartHandler.sendEmptyMessage(0);
			}
		});
		drawThread.start();	
	}
	
	private synchronized void draw() {
		// The first call wraps the bitmap in a canvas. Later calls wipe it to transparent with a
		// CLEAR-mode paint, so the old chart does not show through.
		if (_canvas == null) {
			_canvas = new Canvas(_chart);
		}	
		else {
			Paint p = new Paint();
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			_canvas.drawPaint(p);
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		}		
		int startX = UiTool.dpToPx(_context, 5);
		int startY = UiTool.dpToPx(_context, 5);
		// Splits the usable width into seven steps, giving eight x positions. For example, a 300
		// px width at 1 px per dp gives (300 - 10) / 7 = 41 px per step.
		int deltaX = (measuredWidth - UiTool.dpToPx(_context,10)) / 7;
		int deltaY =  UiTool.dpToPx(_context,45);
		_canvas.drawLine(startX, startY, this.measuredWidth, startY, shellPaint_top);
		_canvas.drawLine(this.measuredWidth, startY, this.measuredWidth, measuredHeight, shellPaint_top);
		_canvas.drawLine(startX, 0, startX, measuredHeight, shellPaint_bot);
		_canvas.drawLine(startX, measuredHeight-2, measuredWidth, measuredHeight-2, shellPaint_bot);
		// Inner vertical grid lines run only from index 1 to size - 2, which leaves out the first
		// and last point columns.
		for (int i = 1; i < (valueList.size()-1); i++) {
			_canvas.drawLine(deltaX * i + startX, startY, deltaX * i + startX, measuredHeight, shellPaint_top);
		}//中间垂直竖线
		for (int i = 0; i < 3; i++) {
			// Grid rows lie at startY, startY + 45dp and startY + 90dp, the three heights that row
			// indices 0, 1 and 2 map to in the non-score branch.
			_canvas.drawLine(startX, deltaY * i + startY, measuredWidth, deltaY * i + startY, shellPaint_top);
		}//三条水平横线
		if(gameType == 2){
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setStyle(Paint.Style.STROKE);
			p.setColor(Color.parseColor("#2EB570"));
			p.setStrokeWidth(UiTool.dpToPx(_context,1));
			// Dash pattern of 5dp drawn, 5dp gap, starting 2dp into the pattern; the same paint
			// serves both average lines, and only its colour changes.
			PathEffect effects = new DashPathEffect(new float[]{UiTool.dpToPx(_context,5),UiTool.dpToPx(_context,5)}, 
					UiTool.dpToPx(_context,2));
			p.setPathEffect(effects);
			// Drawn only when the average truncates to a non-zero integer, so an average below 1
			// shows no line. The y value uses the same scaling as the points.
			if((int)leagueAvgScore != 0){//联赛均分预留位置
				_canvas.drawLine(startX, startY + (maxScore - leagueAvgScore) * deltaOneScore, (valueList.size() - 1) * deltaX + startX, startY + (maxScore - leagueAvgScore) * deltaOneScore, p);
			}
			if((int)teamAvgScore != 0){//球队均分预留位置
				p.setColor(Color.parseColor("#999999"));
				_canvas.drawLine(startX, startY + (maxScore - teamAvgScore) * deltaOneScore, (valueList.size() - 1) * deltaX + startX, startY + (maxScore - teamAvgScore) * deltaOneScore, p);
			}
			// With no score scale, every point is placed flat at 90dp, and only the win/lose
			// colouring carries information.
			if(deltaOneScore == 0){
				for (int i = 0; i < valueList.size(); i++) {//线
					if (i > 0) {
						_canvas.drawLine((i - 1) * deltaX + startX, UiTool.dpToPx(_context, 90),i * deltaX + startX, UiTool.dpToPx(_context, 90),linePaint);
					} 
				}
				for (int i = 0; i < valueList.size(); i++) {//点
					Paint paint;
					// A state of 1 takes the first circle colour and any other state takes the
					// third; this list needs at least as many entries as valueList.
					if(mWinOrLoseStates.get(i) == 1){
						paint = circlePaints.get(0);	
					}else{
						paint = circlePaints.get(2);
					}
					_canvas.drawCircle(i * deltaX + startX, UiTool.dpToPx(_context, 90),UiTool.dpToPx(_context, 5),paint);
				}
			}else{
				for (int i = 0; i < valueList.size(); i++) {//线
					if (i > 0) {
						DebugLog.logInfo("winScore","::::"+String.valueOf(valueList.get(i)));
						// Each segment joins point i-1 to point i. For example, maxScore 100,
						// deltaOneScore 0.9 and a score of 80 give startY + 18 px.
						_canvas.drawLine((i - 1) * deltaX + startX, startY + (maxScore - valueList.get(i-1)) * deltaOneScore,i * deltaX + startX, startY + (maxScore - valueList.get(i)) * deltaOneScore,linePaint);
					} 
				}
				for (int i = 0; i < valueList.size(); i++) {//点
					Paint paint;
					if(mWinOrLoseStates.get(i) == 1){
						paint = circlePaints.get(0);	
					}else{
						paint = circlePaints.get(2);
					}
					_canvas.drawCircle(i * deltaX + startX, startY + (maxScore - valueList.get(i)) * deltaOneScore,UiTool.dpToPx(_context, 5),paint);
				}			
			}
		}else{
			for (int i = 0; i < valueList.size(); i++) {
				if (i > 0) {
					_canvas.drawLine((i - 1) * deltaX + startX, deltaY* valueList.get(i-1)  + startY, i * deltaX + startX, deltaY* valueList.get(i) + startY, linePaint);
				} 
			}
			for (int i = 0; i < valueList.size(); i++) {
				// The value is used as an index into circlePaints, so any value outside 0 to 2
				// throws here.
				_canvas.drawCircle(i * deltaX + startX, deltaY* valueList.get(i) + startY, UiTool.dpToPx(_context, 5), circlePaints.get(valueList.get(i)));
			}
		}
	}
	
}
