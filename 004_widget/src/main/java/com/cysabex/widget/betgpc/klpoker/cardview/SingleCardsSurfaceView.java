/*
 * Shows a transparent overlay, drawn above other views, that fans a list of cards out of a back
 * button into two rows of seven and six cells, lets the user tap them, and pulls them back into
 * the button. The constructor stores sizes and calls initCards, which gives each cell a start rect
 * centered on the button and a destination rect in its grid slot. surfaceCreated starts
 * StartThread, a back tap starts BackThread, and BackThread ends by calling doAfterBack. The
 * volatile flags isRunStart and isRunStop keep those threads looping and block card hit-testing
 * while either is set. Every drawing path calls lockCanvas inside a block synchronized on holder.
 */
package com.cysabex.widget.betgpc.klpoker.cardview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.klpoker.CardBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;

/**
 * @描述：根据各个动作划分线程
 * 
 */
public abstract class SingleCardsSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback, View.OnTouchListener {
	
	/**
	 * Center of the back button's destination rect, set in initCards; cards fly out from here, and
	 * mathdx/mathdy measure their way back to it.
	 */
	public float btnCenterX;
	public float btnCenterY;

	public SingleCardCell btnCardCell;
	/**启动动画(StartThread)运行标识*/
	public volatile boolean isRunStart = false;
	/**收回动画(BackThread)运行标识*/
	public volatile boolean isRunStop = false;
	
	/**两行卡片之间的间距*/
	private int maginBottom = 20;
	private int rlHeight = 0;//整体的右区域的高度
	private int backWidth = 0;
	private int backHight = 0;
	private int maginRight = 0;//边界

	public SurfaceHolder holder;
	public ArrayList<CardBean> cardBeans;
	public ArrayList<SingleCardCell> cardCells;
	private Typeface typeface = null;

	public Context context;
	public int width;
	/**
	 * Height of one card row, not of the whole view; see the constructor.
	 */
	public int height;
	private int cellsWIdth; // 不含返回按钮的单格宽度
	private boolean isFirst = true;// 是否第一次加载

	private Bitmap singleBgBitmap;
	Bitmap singleCheckBitmap;
	Bitmap hightBgBitmap;

	public SingleCardsSurfaceView(Context context,
			ArrayList<CardBean> cardBeans, int width, int height, int backWidth,
			int backHeight, int maginRight, Bitmap singleBgBitmap,
			Bitmap singleCheckBitmap, Bitmap hightBgBitmap) {
		super(context);

		this.context = context;
		this.width = width;
		this.rlHeight = height;
		this.backWidth = backWidth;
		// Only half of the given right margin is kept between the back button and the right edge.
		this.maginRight = maginRight != 0 ? maginRight/2 : 0;
		this.backHight = backHeight;
		// Each row gets half the area minus the row gap: a height of 340 gives 340/2 - 20 = 150.
		this.height = height/2 - maginBottom;
		this.cardBeans = cardBeans;
		this.singleBgBitmap = singleBgBitmap;
		this.singleCheckBitmap = singleCheckBitmap;
		this.hightBgBitmap = hightBgBitmap;
		// initCards reads width, height, backWidth, backHight, maginRight and the bitmaps, so it
		// must run after they are assigned.
		initCards();

		holder = getHolder();
		holder.addCallback(this);
		// A transparent format plus top z-order lets the views behind show through the cleared
		// areas between cards.
		holder.setFormat(PixelFormat.TRANSPARENT);
		setZOrderOnTop(true); // 把该SurfaceView放在顶层

		// The view handles its own touches; onTouch returns true so MOVE and UP events keep
		// arriving after a DOWN.
		this.setOnTouchListener(this);
	}

	/**取消所有牌的选中状态并重画*/
	public void clearAllCheck() {
		// The flags are cleared first so the full redraw below renders every cell unchecked at
		// offset (0, 0), with the back button on top.
		for(int i=0 ; i<cardCells.size(); i++){
			cardCells.get(i).setCheck(false);
		}
		Canvas c = null;
		try {
			synchronized (holder) {
				c = holder.lockCanvas();
				c.drawColor(Color.TRANSPARENT, Mode.CLEAR);
				for(int i=0 ; i<cardCells.size(); i++){
					cardCells.get(i).draw(c, 0, 0);
				}
				btnCardCell.draw(c, 0, 0);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally {
			if (c != null) {
				holder.unlockCanvasAndPost(c);
			}
		}
	}
	
	/**重画指定牌的选中状态*/
	public void drawCheckRect(String mName, boolean isCheck) {
		if(!StringTool.isNull(mName)){
			// If no bean has this name, index stays 0 and the first cell is the one updated.
			int index = 0;
			for(int i=0; i<cardBeans.size(); i++){
				if(mName.equals(cardBeans.get(i).name)){
					index = i;
					break;
				}
			}
			Canvas c = null;
			try {
				synchronized (holder) {
					SingleCardCell cell = cardCells.get(index);
					cell.setCheck(isCheck);
					// Only the cell's rect, grown by one pixel on each side, is locked and
					// cleared, so the other cards keep their pixels.
					Rect rectCheck = new Rect((int)cell.moveRect.left-1, (int)cell.moveRect.top-1, (int)cell.moveRect.right+1, (int)cell.moveRect.bottom+1);
					c = holder.lockCanvas(rectCheck);
					c.drawColor(Color.TRANSPARENT, Mode.CLEAR);
					cell.draw(c, 0, 0);
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}
		}
	}

	/**启动动画*/
	public void startAnim() {
		// The guard keeps a second StartThread from starting while one runs; the flag is cleared
		// when the last card arrives, on a back tap, or when the surface is destroyed.
		if (!isRunStart) {
			isRunStart = true;
			new StartThread().start();
		}
		
	}
	
	public void stopAnim(){
		// Same guard for BackThread, which clears isRunStop once the cards are home.
		if (!isRunStop) {
			isRunStop = true;
			new BackThread().start();
		}
	}

	/**
	 * Redraws every card at its grid slot plus the button after a tap; touchCell is reset only
	 * once a frame was posted.
	 */
	private void drawTouchRect() {
		Canvas c = null;
		try {
			synchronized (holder) {
				c = holder.lockCanvas();
				c.drawColor(Color.TRANSPARENT, Mode.CLEAR);
				for (SingleCardCell cardCell : cardCells) {
					cardCell.drawDstRect(c);
				}
				btnCardCell.draw(c, 0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				holder.unlockCanvasAndPost(c);
				touchCell = null;
			}
		}
	}

	/**
	 * Cell under the finger from the last DOWN or MOVE event, read on UP.
	 */
	public SingleCardCell touchCell;

	/**初始化*/
	private void initCards() {
		// 返回按钮
		btnCardCell = new SingleCardCell(context) {
			@Override
			protected void builder() {
				this._viewH = 338;
				this._viewW = 256;
				this._txtMidH = 45;
				this._txtMidTop = 0;
			}

			@Override
			protected void makeSureWH(float width, float hight) {
				// The button fills exactly the size passed to setCardBean, its bitmap at the
				// top-left and moveRect covering the whole area.
				viewH = hight;
				viewW = width;
				bgBitmapLeft = 0;//最左
				bgBitmapTop = 0;//最上
				moveRect = new RectF(0, 0, viewW, viewH);
			}

			@Override
			protected void math() {
				super.math();
				txtMidTop = viewH / 2;
			}

			@Override
			protected void prePaint() {
				paintMiddle.setTextAlign(Paint.Align.CENTER);
				paintMiddle.setTextSize(txtMidH);
				// middleIndex is how many widths of an "A" fit across the button.
				middleW = (int) paintMiddle.measureText("A");
				middleIndex = (int) (viewW / middleW);
			}
		};
		btnCardCell.setCardBean(backWidth , backHight, new CardBean("返回", "", 1, ""),
				hightBgBitmap, hightBgBitmap);
		float btnWidth = btnCardCell.moveRect.width();
		// Seven columns share the width left of the button: a width of 1000 and a 160-wide button
		// give (1000 - 160) / 7 = 120.
		cellsWIdth = (int) (this.width - btnWidth) / 7;
		// The button sits at the top right, maginRight in from the edge; src and dst share this
		// one rect because the button never moves.
		btnCardCell.moveRect.offsetTo(this.width - btnWidth - maginRight, 0);
		btnCardCell.srcRect = btnCardCell.dstRect = btnCardCell.moveRect;
		btnCenterX = btnCardCell.dstRect.centerX();
		btnCenterY = btnCardCell.dstRect.centerY();

		cardCells = new ArrayList<SingleCardCell>();

		// A font load failure is only logged, leaving typeface null for the cells.
		try {
			if (typeface == null) {
				typeface = Typeface.createFromAsset(context.getAssets(),
						"fonts/font_arabicregular.otf");
			}
		} catch (Exception e) {
		    DebugLog.logInfo("/.............." + e.getMessage());
		}

		for (int i = 0; i < cardBeans.size(); i++) {

			SingleCardCell singleCardCell = new SingleCardCell(context, typeface);
			singleCardCell.setCardBean(cellsWIdth, height, cardBeans.get(i),
					singleBgBitmap, singleCheckBitmap);

			// 起始位置为返回按钮的中心
			singleCardCell.dstRect = new RectF(singleCardCell.moveRect);
			singleCardCell.moveRect.offsetTo(
					btnCenterX - singleCardCell.viewW / 2,
					btnCenterY - singleCardCell.viewH / 2);
			singleCardCell.srcRect = new RectF(singleCardCell.moveRect);

			// dstRect更新的坐标
			singleCardCell.dstRect.offset(i > 6 ? cellsWIdth * (i - 7) : cellsWIdth
					* i, i > 6 ? height + maginBottom : 0);
			cardCells.add(singleCardCell);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		GpcUtil.logInfo("/////////////.............surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		GpcUtil.logInfo("/////////////.............surfaceCreated");
		try {
			// Creating the surface starts the fly-out; exceptions are only printed.
			startAnim();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		GpcUtil.logInfo("/////////////.............surfaceDestroyed");
		// Clearing both flags makes a running StartThread or BackThread leave its loop at the next
		// check.
		isRunStop = false;
		isRunStart = false;
	}

	/**
	 * 动画过程
	 * 
	 * @param cellcenter
	 *            单独牌的center
	 * @param totalMs
	 *            该单独牌的剩余时长/毫秒
	 * @param unitMs
	 *            该单独牌已经过的时长/毫秒
	 */
	public float mathdx(float cellcenter, int totalMs, int unitMs) {
		// Returns the share unitMs/totalMs of the gap to the button center; a gap of 600, unitMs
		// 50 and totalMs 650 give about 46.
		float totalW = btnCenterX - cellcenter; // 总差距
		return (unitMs * totalW) / totalMs;
	}

	public float mathdy(float cellcenter, int totalMs, int unitMs) {
		float totalH = btnCenterY - cellcenter; // 总差距
		return (unitMs * totalH) / totalMs;
	}
	
	/**
	 * Called by BackThread once the cards are back in the button.
	 */
	protected abstract void doAfterBack();
	
	/**点击品种的后续操作*/
	public abstract void doAfterClickCard();
	
	public void backClick(){
		stopAnim();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		GpcUtil.logInfo("....onTouch====isRunStart====" + isRunStart
				+ "isRunStop.............." + isRunStop);
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchCell = getCellAtPoint(x, y);
			break;
		case MotionEvent.ACTION_UP:
			// A card tap runs the cell's onClick, redraws all cards at their slots, then notifies
			// the subclass.
			if (touchCell != null && !btnCardCell.equals(touchCell)) {// 点的不是返回，且不为空
				touchCell.onClick();
				drawTouchRect();
				doAfterClickCard();
			} else if ((btnCardCell.equals(touchCell) && !isRunStop)) {// 点击返回
				if (isRunStart) {
					isRunStart = false;
				}
				GpcUtil.logInfo("......................!!  点了返回");
				backClick();
				touchCell = null;

			}
			break;
		case MotionEvent.ACTION_MOVE:
			touchCell = getCellAtPoint(x, y);
			break;
		}

		return true;
	}

	/**
	 * @param x
	 *            触摸点
	 * @param y
	 * @return 获取那个touch的对象，没有的话返回null
	 */
	public SingleCardCell getCellAtPoint(int x, int y) {
		SingleCardCell cell = null;
		int lx = x, ly = y;
		// With cellsWIdth 120 and height 150, point (250, 200) gives column 2 and row 1, that is,
		// cell 9.
		int index = lx / cellsWIdth;// 横 0~6
		int col = ly / height;// 竖 0 , 1

		// The back button counts wherever its rect is hit, and edge pixels are excluded by
		// strict comparisons.
		if (lx < btnCardCell.dstRect.right
				&& lx > btnCardCell.dstRect.left && ly < btnCardCell.dstRect.bottom
				&& ly > btnCardCell.dstRect.top) {// 点的是返回
			cell = btnCardCell;// 返回
		} else if (isRunStart || isRunStop) {
			cell = null;
		} else {
			// The top row accepts columns 0-6; a point further right gives null.
			if (col == 0 && index <= 6) {
				cell = cardCells.get(index);
				if (lx < cell.dstRect.right && lx > cell.dstRect.left) {
				} else {
				}// 点在卡的左右外面

			} else if (col > 0 && index <= 5) {// 第二行只有0-5
				cell = cardCells.get(index + 7);
				if (lx < cell.dstRect.right && lx > cell.dstRect.left) {
				} else {
				}
			}
		}
		return cell;
	}

	/**
	 * Each tick sleeps 10 ms, advances count and draws one frame; top-row cell i gets a budget of
	 * (7 - i) * 100 ms (cell 6, beside the button, 100 ms; cell 0, 700 ms), and second-row cell i
	 * gets (i + 1) * 100 ms, 800 to 1300 ms.
	 */
	private class StartThread extends Thread {
		public void run() {
			int count = 0;
			int totalT = 100;
			int unitMs = 10;
			while (isRunStart) {
				Canvas c = null;
				try {
					synchronized (holder) {
						// Sleeping inside the holder lock holds off the other drawing methods
						// until this frame is built.
						Thread.sleep(unitMs);
						count++;
						c = holder.lockCanvas();
						int canvasGet = 0;
						// A null canvas is retried up to five times, 100 ms apart; if it stays
						// null the thread ends.
						while (c == null && canvasGet < 5) {
							canvasGet++;
							c = holder.lockCanvas();
							Thread.sleep(100);
						}
						if (c == null) {
							return;
						}
						c.drawColor(Color.TRANSPARENT, Mode.CLEAR);
						//6~0:第一行移动该距离
						for (int i = 6; i >= 0; i--) {
							SingleCardCell cell = cardCells.get(i);
							float dx = cell.getAnimDx();
							float dy = cell.getAnimDy();
							// A top-row cell whose getAnimDx is non-negative and getAnimDy
							// non-positive is drawn at its slot rather than by the formula.
							if (dx >=0 && dy <=0) {
								cell.drawDstRect(c);
							} else {
								// The cell's delta is scaled by elapsed / (budget - elapsed); cell
								// 0 at count 10 uses 100 / (700 - 100).
								float fx = dx / ((7 - i) * totalT - unitMs * count) * unitMs * count;
								float fy = dy / ((7 - i) * totalT - unitMs * count) * unitMs * count;
								cell.draw(c, fx, fy);
							}
						}
						//7~12:第二行移动该距离
						for (int i = 7; i < 13; i++) {
							SingleCardCell cell = cardCells.get(i);
							float x = i + 1;
							float y = i + 1;
							
							float xx = ((x * totalT) - (unitMs * count));
							float yy = ((y * totalT) - (unitMs * count));
							float fx = (cell.getAnimDx() / xx) * unitMs * count;
							float fy = (cell.getAnimDy() / yy) * unitMs * count;
							cell.draw(c, fx , fy );
						}

						btnCardCell.draw(c, 0, 0);// 返回
					}
					SingleCardCell cell = cardCells.get(12);
					// Cell 12 has the longest budget; once both its deltas are at least -1 the
					// loop stops, and every card is drawn at its slot on this same canvas.
					if (cell.getAnimDx() >= -1 && cell.getAnimDy() >=-1) {
						isRunStart = false;
						for (SingleCardCell cardCell : cardCells) {
							cardCell.drawDstRect(c);
						}
						GpcUtil.logInfo("完成启动");
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (c != null) {
						holder.unlockCanvasAndPost(c);
					}
				}
			}
		}
	}
	
	/**
	 * Runs the fly-back with the same 10 ms ticks and per-cell budgets as StartThread, offsetting
	 * cards by mathdx/mathdy toward the button.
	 */
	private class BackThread extends Thread {
		public void run() {
			int count = 0;
			float x = 0, y = 0;
			int totalT = 100;
			int unitMs = 10;
			while (isRunStop) {
				Canvas c = null;
				try {
					synchronized (holder) {
						Thread.sleep(unitMs);
						count++;
						c = holder.lockCanvas();
						c.drawColor(Color.TRANSPARENT, Mode.CLEAR);
						for (int i = 6; i >= 0; i--) {
							SingleCardCell cell = cardCells.get(i);
							x = mathdx(cell.moveRect.centerX(), ((7 - i)	* totalT) - (unitMs * count), unitMs * count);
							y = mathdy(cell.moveRect.centerY(), ((7 - i) * totalT) - (unitMs * count), unitMs * count);
							cardCells.get(i).draw(c, x, y);
						}
						for (int i = 7; i < 13; i++) {
							SingleCardCell cell = cardCells.get(i);
							x = mathdx(cell.moveRect.centerX(), ((i + 1) * totalT)	- (unitMs * count), unitMs * count);
							y = mathdy(cell.moveRect.centerY(), ((i + 1) * totalT)	- (unitMs * count), unitMs * count);
							cardCells.get(i).draw(c, x, y);
						}
					}
					// The button is drawn over the cards, after the holder lock is released.
					btnCardCell.draw(c, 0, 0);// 返回

					// 回到初始位置
					if (x <= 1 && y <= 1) {
						for (SingleCardCell cardCell : cardCells) {
							cardCell.drawSrcRect(c);
						}
						GpcUtil.logInfo("结束收回动画");
						isRunStop = false;
						
						c.drawColor(Color.TRANSPARENT, Mode.CLEAR);
						doAfterBack();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (c != null) {
						holder.unlockCanvasAndPost(c);
					}
				}
			}
		}
	}
	
	/**
	 * Stops both animation loops and drops references to the font, bitmaps and context.
	 */
	public void destroy() {
		isRunStop = false;
		isRunStart = false;
		typeface = null;
		singleBgBitmap = null;
		singleCheckBitmap = null;
		hightBgBitmap = null;
		context = null;
	}
}
