/*
 * Drives a pull-down panel from touch events and snaps a layout to one of three offsets: closed
 * (scroll 0), half open (-HALF_HIGHT) or fully open (-MAIN_HIGHT), recorded in showType as 0, 1
 * and 2. ACTION_DOWN records the start Y. ACTION_MOVE scrolls the layout with the finger and
 * tracks direction reversals through the isMove helpers. ACTION_UP picks the resting offset from
 * those reversals, or else from how far and which way the finger travelled. upY1, upY2, isUp,
 * isDown and isFirstScroll carry the settled state between gestures, and moveForButton and
 * reSetScroll set it without touch.
 */
package com.cysabex.widget.betgpc.trend;

import android.view.MotionEvent;
import android.view.View;

public class PullDownScorllTouchLister implements View.OnTouchListener {

	private View scrollLayout;

	private View BGView;

	private int HALF_HIGHT;

	private int MAIN_HIGHT;

	/**
	 * While this is true (the closed state), a false canMove makes every touch event return true
	 * without moving anything; settling half or fully open clears it, so an open panel can still
	 * be dragged back.
	 */
	private boolean isCanMoveUsed = true;

	public boolean canMove = true;

	public int showType = 0;

	private PullDownCallBack pullDownCallBack;

	/**
	 * Finger Y at ACTION_DOWN. deleteY is the current Y minus this, so a positive value means the
	 * finger moved down.
	 */
	private int lastDownY = 0;

	private int currentY = 0;

	private int deleteY = 0;

	/**
	 * Half-open markers that are either -HALF_HIGHT or 0. upY1 is set by upward and reversal
	 * releases, upY2 by downward releases and the button, and the move and release branches test
	 * them to learn the starting offset.
	 */
	private int upY1 = 0;

	private int upY2 = 0;

	private boolean isFirstScroll = false;

	private boolean isDown = false;

	private boolean isUp = false;

	private boolean isMoveUp = false;

	private boolean isMoveDown = false;

	/**
	 * Furthest Y reached in the current drag direction; the isMove helpers compare each new Y
	 * against it to detect a reversal.
	 */
	private int tempMove = 0;

	private boolean isMoveTemp = false;

	private boolean isMoveTempUp = false;
	
	boolean isMoveTempBottom = false;
	
	boolean isMoveTempUpBottom = false;
	
	private boolean isBtnClick;
	
	/**
	 * @param scrollLayout 顶层Layout
	 * @param BGView 背景View
	 * @param HALF_HIGHT 需要拉下来的高度
	 * @param MAIN_HIGHT 背景层全部高度
	 */
	public PullDownScorllTouchLister(View scrollLayout,View BGView,
			int HALF_HIGHT, int MAIN_HIGHT,PullDownCallBack pullDownCallBack) {
		super();
		this.scrollLayout = scrollLayout;
		this.BGView = BGView;
		this.HALF_HIGHT = HALF_HIGHT;
		this.MAIN_HIGHT = MAIN_HIGHT;
		this.pullDownCallBack = pullDownCallBack;
	}
	
	public void setHight(int half,int All){
		HALF_HIGHT = half;
		MAIN_HIGHT = All;
	}

	/**
	 * Acts as a toggle. A call after the panel has opened resets it to closed; otherwise the panel
	 * opens half way, for example to scroll -300 when HALF_HIGHT is 300.
	 */
	public void moveForButton() {
		if(isBtnClick){
			reSetScroll();
		}else{
			isUp = false;
			isFirstScroll = true;
			upY2 = -HALF_HIGHT;
			scrollLayout.scrollTo(0, -HALF_HIGHT);
			isBtnClick = true;
			if (pullDownCallBack != null) {
				showType = 1;
				pullDownCallBack.showHalfDate();
				pullDownCallBack.afterActionUp_show();
			}
		}
	}
	
	public void setPullDownCallBack(PullDownCallBack pullDownCallBack) {
		this.pullDownCallBack = pullDownCallBack;
	}
	
	/**
	 * Returns to closed and clears every gesture field, so the next drag starts as it would on a
	 * fresh listener; bringToFront raises the layout above its sibling views.
	 */
	public void reSetScroll(){
		scrollLayout.bringToFront();
		scrollLayout.scrollTo(0, 0);
		if (pullDownCallBack != null) {
			showType = 0;
			pullDownCallBack.afterActionUp_hide();
		}
		isCanMoveUsed = true;
		lastDownY = 0;
		currentY = 0;
		deleteY = 0;
		upY1 = 0;
		upY2 = 0;
		isFirstScroll = false;
		isDown = false;
		isUp = false;
		isMoveUp = false;
		isMoveDown = false;
		tempMove = 0;
		isMoveTemp = false;
		isMoveTempUp = false;
		isMoveTempBottom = false;
		isMoveTempUpBottom = false;
		isBtnClick = false;
	}

	/**
	 * Used while pulling down from closed. A downward step raises tempMove; an upward step after
	 * that sets isMoveTemp, so the release closes. For example, moving down to Y 400 and back to
	 * 350 leaves isMoveTemp true.
	 */
	private void isMove(int current) {
		if ((current - tempMove) < 0) {
			isMoveUp = true;
			isMoveTemp = true;
		}
		if ((current - tempMove) > 0) {
			isMoveDown = true;
			isMoveTemp = false;
			tempMove = current;
		}
	}

	/**
	 * Mirror of isMove for dragging up from fully open: tempMove follows the lowest Y, and a step
	 * back down sets isMoveTempUp, so the release reopens fully.
	 */
	private void isMoveUp(int current) {
		if ((current - tempMove) < 0) {
			isMoveUp = true;
			isMoveTempUp = false;
			tempMove = current;
		}
		if ((current - tempMove) > 0) {
			isMoveDown = true;
			isMoveTempUp = true;
		}
	}
	
	/**
	 * Same as isMove but for a downward drag from half open; a reversal sets isMoveTempBottom,
	 * which sends the release back to half.
	 */
	public void isMoveBottom(int current) {
		if ((current - tempMove) < 0) {
			isMoveUp = true;
			isMoveTempBottom = true;
		}
		if ((current - tempMove) > 0) {
			isMoveDown = true;
			isMoveTempBottom = false;
			tempMove = current;
		}
	}
	
	/**
	 * For dragging up from half open: a downward reversal sets isMoveTempUpBottom, which also
	 * sends the release back to half.
	 */
	public void isMoveUpBottom(int current) {
		if ((current - tempMove) < 0) {
			isMoveUp = true;
			isMoveTempUpBottom = false;
			tempMove = current;
		}
		if ((current - tempMove) > 0) {
			isMoveDown = true;
			isMoveTempUpBottom = true;
		}
	}
	
	

	/**
	 * Returns true for ACTION_DOWN and for swallowed events, which keeps later events of the
	 * gesture coming; UP and MOVE return false once handled.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!canMove && isCanMoveUsed) {
				return true;
			}
			lastDownY = (int) event.getY();
			tempMove = lastDownY;
			// Direction flags belong to one gesture, so each new press clears them along with
			// deleteY.
			isMoveUp = false;
			isMoveDown = false;
			isMoveTemp = false;
			isMoveTempUp = false;
			isMoveTempBottom = false;
			isMoveTempUpBottom = false;
			deleteY = 0;
			return true;
		case MotionEvent.ACTION_UP:
			if (!canMove && isCanMoveUsed) {
				return true;
			}
			// 第一种 直接放开
			if(isMoveUp && isMoveDown && isMoveTempBottom){
				// Reversal releases are checked first. A drag that changed direction settles back
				// where it started whatever the distance: half open for the two bottom flags,
				// closed for isMoveTemp and fully open for isMoveTempUp.
				upY1 = -HALF_HIGHT;
				scrollLayout.scrollTo(0, -HALF_HIGHT);
				if (pullDownCallBack != null) {
					showType = 1;
					pullDownCallBack.showHalfDate();
					pullDownCallBack.afterActionUp_show();
				}
				isCanMoveUsed = false;
				break;
			}else
			if (isMoveUp && isMoveDown && isMoveTempUpBottom) {
				upY1 = -HALF_HIGHT;
				scrollLayout.scrollTo(0, -HALF_HIGHT);
				if (pullDownCallBack != null) {
					showType = 1;
					pullDownCallBack.showHalfDate();
					pullDownCallBack.afterActionUp_show();
				}
				isCanMoveUsed = false;
				break;
			}else
			if (isMoveUp && isMoveDown && isMoveTemp) {
				upY1 = 0;
				upY2 = 0;
				scrollLayout.scrollTo(0, 0);
				if (pullDownCallBack != null) {
					pullDownCallBack.showHalfDate();
					showType = 0;
					pullDownCallBack.afterActionUp_hide();
				}
				isBtnClick = false;
				isCanMoveUsed = true;
				isUp = true;
				isFirstScroll = false;
				break;
			}else
			if (isMoveUp && isMoveDown && isMoveTempUp) {
				upY1 = 0;
				upY2 = 0;
				scrollLayout.scrollTo(0, -MAIN_HIGHT);
				if (pullDownCallBack != null) {
					showType = 2;
					pullDownCallBack.showAllDate();
					pullDownCallBack.afterActionUp_show();
				}
				isCanMoveUsed = false;
				isDown = true;
				break;
			}
			// 第二种 按位置放开
			if (deleteY < -20) {
				isDown = false;
				if (isUp || !isFirstScroll) {
					break;
				}
				if (upY2 == -HALF_HIGHT) {
					upY1 = 0;
					upY2 = 0;
					scrollLayout.scrollTo(0, 0);
					if (pullDownCallBack != null) {
						pullDownCallBack.showHalfDate();
						showType = 0;
						pullDownCallBack.afterActionUp_hide();
					}
					isBtnClick = false;
					isCanMoveUsed = true;
					isUp = true;
					isFirstScroll = false;
					break;
				}
				if (Math.abs(deleteY) < HALF_HIGHT && upY1 == 0) {
					// 让用户可以看到半个屏幕的数据
					upY1 = -HALF_HIGHT;
					scrollLayout.scrollTo(0, -HALF_HIGHT);
					if (pullDownCallBack != null) {
						showType = 1;
						pullDownCallBack.showHalfDate();
						pullDownCallBack.afterActionUp_show();
					}
					isBtnClick = true;
					isCanMoveUsed = false;
				} else {
					upY1 = 0;
					isUp = true;
					scrollLayout.scrollTo(0, 0);
					if (pullDownCallBack != null) {
						showType = 0;
						pullDownCallBack.showHalfDate();
						pullDownCallBack.afterActionUp_hide();
	                 }
					isBtnClick = false;
					isCanMoveUsed = true;
				}
			} else if (deleteY > 20) {
				// Downward: half open reached by an upward release goes full. From closed, a pull
				// shorter than HALF_HIGHT stops at half and a longer one goes full; with
				// HALF_HIGHT 300, a 150 px pull gives half and a 400 px pull gives full.
				isUp = false;
				isFirstScroll = true;
				if (isDown) {
					break;
				}
				if (upY1 == -HALF_HIGHT) {
					upY1 = 0;
					upY2 = 0;
					scrollLayout.scrollTo(0, -MAIN_HIGHT);
				if (pullDownCallBack != null) {
					showType = 2;
					pullDownCallBack.showAllDate();
					pullDownCallBack.afterActionUp_show();
				}
				isBtnClick = true;
				isCanMoveUsed = false;
				isDown = true;
				} else if (Math.abs(deleteY) < HALF_HIGHT && upY2 == 0) {
					// 让用户可以看到半个屏幕的数据
					upY2 = -HALF_HIGHT;
					scrollLayout.scrollTo(0, -HALF_HIGHT);
					if (pullDownCallBack != null) {
						showType = 1;
						pullDownCallBack.showHalfDate();
						pullDownCallBack.afterActionUp_show();
					}
					isBtnClick = true;
					isCanMoveUsed = false;
				} else {
					upY2 = 0;
					isDown = true;
					scrollLayout.scrollTo(0, -MAIN_HIGHT);
					if (pullDownCallBack != null) {
						showType = 2;
						pullDownCallBack.showAllDate();
						pullDownCallBack.afterActionUp_show();
					}
					isBtnClick = true;
					isCanMoveUsed = false;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!canMove && isCanMoveUsed) {
				return true;
			}
			currentY = (int) event.getY();
			// The layout follows the finger by scrolling to minus deleteY plus the offset it
			// settled at.
			deleteY = currentY - lastDownY;
			scrollLayout.bringToFront();
			// Branch order matters because the first match wins. The first two branches stop drags
			// past an end (up when closed, down when full), and the third ignores an upward drag
			// before any downward one.
			if (deleteY < 0 && isUp) {
				break;
			} else if (deleteY > 0 && isDown) {
				BGView.bringToFront();
				break;
			} else if (deleteY < 0 && !isFirstScroll) {
				break;
			} else if (deleteY > 0 && upY1 == -HALF_HIGHT) {
				isMoveTempUpBottom = false;
				isMoveBottom(currentY);
				scrollLayout.scrollTo(0, -deleteY + upY1);
				if (pullDownCallBack != null) {
					showType = 2;
					pullDownCallBack.showAllDate();
				}
			}else if (deleteY < 0 && upY2 == -HALF_HIGHT){
				scrollLayout.bringToFront();
				isMoveUpBottom(currentY);
				scrollLayout.scrollTo(0, -deleteY + upY2);
				isMoveTempBottom = false;
				if (pullDownCallBack != null) {
					showType = 1;
					pullDownCallBack.showHalfDate();
				}
			}else if (deleteY < 0 && upY1 == 0){
				// Reached when dragging up from fully open. With MAIN_HIGHT 900, a 100 px lift
				// scrolls to 100 - 900 = -800.
				isMoveUp(currentY);
				scrollLayout.scrollTo(0, -deleteY - MAIN_HIGHT);
				if (pullDownCallBack != null) {
					showType = 2;
					pullDownCallBack.showAllDate();
				}
			}else if (deleteY < 0 && upY1 == -HALF_HIGHT){
				isMoveUpBottom(currentY);
				scrollLayout.scrollTo(0, -deleteY + upY1);
				isMoveTempBottom = false;
				if (pullDownCallBack != null) {
					showType = 1;
					pullDownCallBack.showHalfDate();
				}
			}else if (deleteY > 0 && upY2 == -HALF_HIGHT) {
				isMoveBottom(currentY);
				scrollLayout.scrollTo(0, -deleteY + upY2);
				if (pullDownCallBack != null) {
					showType = 2;
					pullDownCallBack.showAllDate();
				}
			} else if (deleteY > 0 && upY2 == 0) {
				isMove(currentY);
				scrollLayout.scrollTo(0, -deleteY);
				if (pullDownCallBack != null) {
					showType = 1;
					pullDownCallBack.showHalfDate();
				}
			}
			break;
		}
		return false;
	}

}
