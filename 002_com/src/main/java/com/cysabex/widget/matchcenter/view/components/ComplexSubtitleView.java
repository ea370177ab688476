/*
 * Draws strings that scroll from right to left across the view. Queued text is handed to a pool of
 * painters that move along six horizontal lanes. A background thread posts an invalidate every 10
 * ms, and each onDraw then uses SubtitleWrapper to move and draw the active painters and to give
 * queued text to idle ones. All lanes are tracked in one shared SparseBooleanArray keyed by Y,
 * where true means a new line may start there. The status field, set by the four public setters,
 * chooses between a centered placeholder, normal drawing, hidden-but-moving text, and ending the
 * thread loop.
 */
package com.cysabex.widget.matchcenter.view.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;

import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ComplexSubtitleView extends View {

    /**
     * Only requests redraws; all movement happens inside onDraw, so text advances once per frame
     * actually drawn rather than once per 10 ms tick.
     */
    private class SubtitleThread extends Thread {

        @Override
        public void run() {
            // Loops until the status becomes STATUS_STOP_SUB; in the hide and none states it keeps
            // posting invalidates.
            while(!checkStopSign()) {
                postInvalidate();
                try {
                    Thread.sleep(DEFAULT_THREAD_INTERVAL);
                } catch (InterruptedException e) {
                    Log.d("THREAD_EXCEPTION", "ComplexSubtitleView: Animation thread interrupted!");
                }
            }
        }
    }

    /**
     * Owns the text queue, the painter pool and the lane map. The queue is concurrent so that
     * offers made from another thread and polls made during drawing can interleave.
     */
    private class SubtitleWrapper {

        private volatile Queue<String> subtitleContents;
        private List<SubtitlePainter> painterList;
        private SparseBooleanArray flagSparseArray;
        private int painterCount;
        private int windowWidth;

        public SubtitleWrapper() {
            subtitleContents = new ConcurrentLinkedQueue<String>();
            painterList = new ArrayList<SubtitlePainter>();
            flagSparseArray = new SparseBooleanArray();
            buildPainterFlagMap();
        }

        public void setPainterCount(int painterCount) {
            this.painterCount = painterCount;
            buildPainterList();
        }

        public void setWindowWidth(int windowWidth) {
            this.windowWidth = windowWidth;
        }

        public void insertSubtitle(String subtitle) {
            subtitleContents.offer(subtitle);
        }

        /**
         * Visits each of the first painterCount painters once per frame. An idle painter takes the
         * first free lane if text is waiting, and an active painter is moved and, unless hidden,
         * drawn. A painter activated in this pass is first drawn on the next frame.
         */
        public void updateAllSubtitle(Canvas subtitleCanvas) {
            for(int i = 0; i < painterCount; i++) {
                SubtitlePainter sPainter = painterList.get(i);
                if(!sPainter.isActive()) {
                    int position = checkForAvailableLine();
                    if(position != -1) {
                        // painter is inactive and can occupy a position - try to get an entry and insert it for processing
                        if(!isQueueEmpty()) {
                            // Starts the text off-screen to the right by a random 4 to 7 steps of
                            // the UiTool value for 17; e.g. with width 1080 and a step of 51 the
                            // start X is 1284, 1335, 1386 or 1437.
                            sPainter.setPositionX(windowWidth + (random.nextInt(4) + 4) * UiTool.dpToPx(getContext(), 17));
                            sPainter.setPositionY(position);
                            sPainter.setContent(subtitleContents.poll());
                            sPainter.setWindowWidth(windowWidth);
                            // Marks the lane busy at once, so another idle painter later in the
                            // same pass cannot take it too.
                            flagSparseArray.put(position, false);
                            sPainter.setFlagSparseArray(flagSparseArray);
                            sPainter.activate();
                        }
                    }
                } else {
                    // shift the text; the painter deactivates itself once it has left the screen
                    sPainter.shiftSubtitle(DEFAULT_TEXT_SHIFT);
                    // When hidden, the painter still shifts and can free its lane or deactivate,
                    // so the text keeps moving unseen.
                    if(!checkHideSign()) {
                        // draw subtitle to canvas
                        sPainter.drawSubtitle(subtitleCanvas);
                    }
                }
            }
        }

        public boolean isQueueEmpty() {
            return subtitleContents.isEmpty();
        }

        public boolean isAnyPainterActive() {
            boolean flag = false;
            for(int i = 0; i < painterCount; i++) {
                if(painterList.get(i).isActive()) {
                    flag = true;
                    break;
                }
            }
            return flag;
        }

        /**
         * Returns the lowest free lane Y, because SparseBooleanArray keeps its keys in ascending
         * order, or -1 when every lane is taken.
         */
        private int checkForAvailableLine() {
            int returnPosition = -1;
            for(int i = 0; i < flagSparseArray.size(); i++) {
                int locPosition = flagSparseArray.keyAt(i);
                if(flagSparseArray.get(locPosition)) {
                    returnPosition = locPosition;
                    break;
                }
            }
            return returnPosition;
        }

        private void buildPainterList() {
            for(int i = 0; i < painterCount; i++) {
                SubtitlePainter sPainter = new SubtitlePainter();
                sPainter.setFlagSparseArray(flagSparseArray);
                painterList.add(sPainter);
            }
        }

        /**
         * Creates six lanes at Y = 1 to 6 times the UiTool value for 20, all free at first; these
         * keys later become text baselines.
         */
        private void buildPainterFlagMap() {
            for(int i = 0; i < 6; i++) {
                flagSparseArray.put((i + 1) * UiTool.dpToPx(getContext(), 20), true);
            }
        }


    }

    /**
     * One reusable line of moving text. It stays idle until activate and returns to idle once it
     * has scrolled past the left edge.
     */
    private class SubtitlePainter {

        private Paint paint;
        private String content;
        private int windowWidth;
        private int positionX;
        private int positionY;
        private boolean isActive;
        private boolean isFullyVisible;
        private SparseBooleanArray flagSparseArray;
        private float contentWidth;

        public SubtitlePainter() {
            paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setTextSize(UiTool.dpToPx(getContext(), 17));
            isActive = false;
            isFullyVisible = false;
        }

        public void setFlagSparseArray(SparseBooleanArray flagSparseArray) {
            this.flagSparseArray = flagSparseArray;
        }

        public void setPaint(Paint paint) {
            this.paint = paint;
        }

        public void setWindowWidth(int windowWidth) {
            this.windowWidth = windowWidth;
        }

        public void setPositionX(int x) {
            this.positionX = x;
        }

        public void setPositionY(int y) {
            this.positionY = y;
        }

        public void setContent(String content) {
            this.content = content;
            // The width is measured with the current paint and feeds both the lane-release test
            // and the off-screen test in shiftSubtitle.
            this.contentWidth = paint.measureText(content);
        }

        public void activate() {
            this.isActive = true;
        }

        public void deactivate() {
            this.isActive = false;
            this.isFullyVisible = false;
        }

        public boolean isActive() {
            return this.isActive;
        }

        public void shiftSubtitle(int shiftValue) {
            this.positionX -= shiftValue;
            // Frees the lane once, when the text's right end is more than 30 px inside the right
            // edge; e.g. width 1080 and text 300 frees it when X drops below 750. Until then, each
            // shift marks the lane busy.
            if(!this.isFullyVisible && this.positionX < (windowWidth - contentWidth - 30)) {
                flagSparseArray.put(this.positionY, true);
                this.isFullyVisible = true;
            } else if(!this.isFullyVisible) {
                flagSparseArray.put(this.positionY, false);
            }
            // Ends when the whole text lies left of X = 0; e.g. text 300 wide deactivates below X
            // = -300.
            if(this.positionX < -this.contentWidth) {
                deactivate();
            }
        }

        public void drawSubtitle(Canvas inputCanvas) {
            // positionY is used as the text baseline, so the lane key decides the vertical
            // placement.
            inputCanvas.drawText(content, positionX, positionY, paint);
        }
    }

    /**
     * Placeholder drawn centered while the status is STATUS_NO_SUB.
     */
    private final String defaultStr = "\u770b\u6bd4\u8d5b\u53c2\u4e0e\u4e92\u52a8\uff0c\u60f3\u8c08\u5c31\u5f39\uff01";

    private SubtitleWrapper subtitleWrapper;
    private SubtitleThread subtitleThread;
    private Random random;

    private int windowWidthNum;
    private int windowHeightNum;

    /**
     * Starts at STATUS_NO_SUB; the thread and onDraw read it, and the public setters write it.
     */
    private int subtitleStatus;
    private Paint defaultPaint;
    private Paint rectPaint;

    private final int STATUS_NO_SUB         = 0;
    private final int STATUS_WITH_SUB       = 1;
    private final int STATUS_HIDE_SUB       = 2;
    private final int STATUS_STOP_SUB       = 3;
    private final int DEFAULT_THREAD_INTERVAL = 10;
    private final int DEFAULT_TEXT_SHIFT = 3;
    private final int DEFAULT_PAINTER_COUNT = 16;

    public ComplexSubtitleView(Context context) {
        super(context);
        initAttr();
    }

    public ComplexSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr();
    }

    public void insertSubtitle(String content) {
        if(subtitleWrapper != null) {
            // Text longer than 20 chars keeps its first 20 plus "...", so a 25-char string becomes
            // 23 chars.
            String trimmedContent =
                    (content.length() > 20) ? content.substring(0, 20) + "..." : content;
            subtitleWrapper.insertSubtitle(trimmedContent);
        }
    }

    private void initAttr() {
        // Create the painter list
        subtitleWrapper = new SubtitleWrapper();
        subtitleWrapper.setPainterCount(DEFAULT_PAINTER_COUNT);

        // Get window's dimensions
        Rect screenBounds = new Rect();
        // The width comes from the visible window frame at construction time and is shared with
        // the wrapper. The height is a fixed UiTool value for 192, not the view's own size.
        getWindowVisibleDisplayFrame(screenBounds);
        windowWidthNum = screenBounds.width();
        windowHeightNum = UiTool.dpToPx(getContext(), 192);
        subtitleWrapper.setWindowWidth(windowWidthNum);

        random = new Random(System.currentTimeMillis());

        subtitleStatus = STATUS_NO_SUB;

        defaultPaint = new Paint();
        defaultPaint.setColor(Color.WHITE);
        defaultPaint.setTextSize(UiTool.dpToPx(getContext(), 34));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(this.checkNoneSign()) {
            float defStrWidth = this.defaultPaint.measureText(defaultStr);
            // windowWidthNum / 2 is integer division: width 1081 gives 540 before half the text
            // width is subtracted. The baseline sits 24 px below the vertical middle.
            float posX = windowWidthNum / 2 - defStrWidth / 2.0F;
            float posY = windowHeightNum / 2 + 24;

            Log.i("SUBTITLE_DEFAULT", "window area - w: " +
            windowWidthNum + " h: " + windowHeightNum + " String position - x: " + posX + " y: " + posY + ".");
            canvas.drawText(defaultStr, posX, posY, defaultPaint);
        }else {
            // Desenha as visualizacoes
            this.subtitleWrapper.updateAllSubtitle(canvas);
            // The thread is created on the first frame drawn outside the none state, and only once
            // per view.
            if(this.subtitleThread == null) {
                this.subtitleThread = new SubtitleThread();
                this.subtitleThread.start();
            }
        }

    }

    private boolean checkNoneSign() {
        return subtitleStatus == STATUS_NO_SUB;
    }

    private boolean checkStopSign() {
        return subtitleStatus == STATUS_STOP_SUB;
    }

    private boolean checkHideSign() {
        return (subtitleStatus == STATUS_HIDE_SUB);
    }

    public void setSubtitleStop() {
        this.subtitleStatus = STATUS_STOP_SUB;
        postInvalidate();
    }

    public void setSubtitleHide() {
        this.subtitleStatus = STATUS_HIDE_SUB;
        postInvalidate();
    }

    public void setSubtitleVisible() {
        this.subtitleStatus = STATUS_WITH_SUB;
        postInvalidate();
    }

    public void setSubtitleNone() {
        this.subtitleStatus = STATUS_NO_SUB;
        postInvalidate();
    }
}
