/*
 * Draws a horizontal progress track for one betting plan: dots joined by line segments, each
 * labelled with a stage from betStatus, with the stages already reached in blue and the rest in
 * gray. The five-argument constructor is the one that sets the context, screen size, paint and
 * status, so it must be used before onDraw or showDetail run. init maps the server status and
 * prize codes to one stage label and picks how many dots to draw; onDraw walks the dots left to
 * right and records in currentStatusNum the highest stage index it painted blue. showDetail passes
 * that index and the dot count to another Activity.
 */
package com.cysabex.widget.query.control.view.comm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.HashMap;

public class BetStatusView extends View {

    /**
     * Even indices (0, 2, 4, 6) are dot labels and odd indices (1, 3, 5) are the labels of the
     * segments between them; the last two entries are end stages that only the short tracks use.
     */
    public static ArrayList<String> betStatus = new ArrayList<String>();//方案状态
    /**
     * Keyed by the same nine labels as betStatus.
     */
    public static HashMap<String, String> betStatusMap;//方案状态说明

    static {
        betStatus.add("发起方案");
        betStatus.add("待出票");
        betStatus.add("出票成功");
        betStatus.add("待开奖");
        betStatus.add("开奖完成");
        betStatus.add("待派奖");
        betStatus.add("派奖完成");
        betStatus.add("方案开奖");
        betStatus.add("出票未成功");

        betStatusMap = new HashMap<String, String>();
        betStatusMap.put("发起方案", "您在投注页面选择的方案内容已经提交成功");
        betStatusMap.put("待出票", "系统已将您的方案下发中心的销售终端机，等待出票机出票");
        betStatusMap.put("出票成功", "您投注的方案已在中心的销售终端机实际打出了这张票," +
                "既这张票的销售数据计入了销售系统,成为了合法、有效、真实存在的票。");
        betStatusMap.put("待开奖", "等待彩票中心公布彩果，开奖数据，奖金等信息！");
        betStatusMap.put("开奖完成", "彩票中心已经开奖完成，公布了彩果，数据等信息，相关工作人员正在核对相关信息");
        betStatusMap.put("待派奖", "数据已核对，相关人员正在派发奖金");
        betStatusMap.put("派奖完成", "您中奖的奖金已经成功派发到您的购彩账户中");
        betStatusMap.put("方案开奖", "方案开奖已经完成，您的方案没有中奖");
        betStatusMap.put("出票未成功", "您的方案中心的销售终端机出票的过程中，由于某种原因，出票机未能成功出票，您的方案没有购买成功，投注资金会退回到您的购彩账户！");
    }

    private int screenWidth = 0;
    private int screenHeight = 0;
    private int n = 4;//要画的圆点数
    private int r = 10;//画圆点时的半径
    private int textHeight = 10;//画的文字高度
    private float textWidth = 20;//画的文字占的长度
    /**
     * Only grows, and only while the paint is still blue; it stays 0 until the first onDraw runs.
     */
    private int currentStatusNum = 0;
    private int blue = 0xFF3B77E7;
    private int gray = 0xFFC8C7CC;

    private Paint paint;
    private Context context;
    private String status;

    public BetStatusView(Context context) {
        super(context);
    }


    public BetStatusView(Context context, int screenWidth, int screenHeight, String betStatus, String betPrize) {
        super(context);
        this.context = context;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;

        init(betStatus, betPrize);
    }

    public BetStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(blue);
        // The paint begins blue and turns gray right after the dot whose label, or whose following
        // segment label, matches status, so every later segment and dot is drawn gray.
        for (int i = 0; i < n; i++) {
            String downText = betStatus.get(i * 2);
            String upText = "";

            // The last dot takes an end stage instead of index i*2: for n = 3 it is get(9 - 2) =
            // index 7, and for n = 2 it is get(9 - 1) = index 8.
            if (n == 3 || n == 2) {//未中奖或出票未成功
                if (i == n - 1) {
                    downText = betStatus.get(betStatus.size() - (n - 1));//最后一个圆点取对应的结束状态文字
                }
            }

            // The dots are spread evenly with half the widest label as margin at each end; for
            // example screenWidth 1000, textWidth 100 and n = 4 give x = 50, 350, 650, 950, and xx
            // is the x of the next dot.
            float x = textWidth / 2 + (screenWidth - textWidth) * i / (n - 1);//计算画圆点坐标位置x
            float y = screenHeight / 2;

            float xx = textWidth / 2 + (screenWidth - textWidth) * (i + 1) / (n - 1);//计算画圆点间线段坐标位置x

            //画间隔线
            if (i < n - 1) {
                upText = betStatus.get(i * 2 + 1);

                // Segment labels appear only when the current status is a segment stage (odd
                // index) on the full four-dot track; a status that is not in the list gives
                // indexOf -1, and -1 % 2 is -1, so it shows none. While blue, only the label that
                // matches status is drawn; once gray, every later segment label is drawn.
                if (betStatus.indexOf(status.trim()) % 2 == 1 && n == 4) {
                    if (paint.getColor() == blue) {
                        if (i * 2 + 1 > currentStatusNum) {
                            currentStatusNum = i * 2 + 1;
                        }

                        if (status.contains(upText)) {
                            canvas.drawText(upText, x + (xx - x) / 2, y - (int) (textHeight / 1.6), paint);
                        }
                    } else {
                        canvas.drawText(upText, x + (xx - x) / 2, y - (int) (textHeight / 1.6), paint);
                    }
                }

                //画圆点间连接线
                if (status.contains(downText) || status.contains(upText)) {
                    paint.setColor(gray);
                    canvas.drawLine(x, y, xx, y, paint);
                    paint.setColor(blue);
                } else {
                    canvas.drawLine(x, y, xx, y, paint);
                }
            }

            canvas.drawCircle(x, y, r, paint);

            //画方案状态文字
            if ("方案开奖".equals(downText)) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(downText, x, r + y + textHeight, paint);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setColor(gray);
                canvas.drawText("(未中奖)", x, r + y + textHeight, paint);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(blue);
            } else {
                canvas.drawText(downText, x, r + y + textHeight, paint);
            }

            //用于记录状态
            if (paint.getColor() == blue) {
                if (i * 2 > currentStatusNum) {
                    currentStatusNum = i * 2;
                }
            }

            //当前状态及以后状态的圈填色换灰色
            if (status.contains(downText) || status.contains(upText)) {
                paint.setColor(gray);
            }
        }
    }

    private void init(String betStatus, String betPrize) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(UiTool.dpToPx(12));

        // Any other betStatus value, null included, falls to 待出票; code 3 picks its stage from
        // betPrize, where any value other than 1, 2 or 3 means 派奖完成.
        if ("4".equals(betStatus)) {
            status = "出票未成功";
        } else if ("3".equals(betStatus)) {
            if ("1".equals(betPrize)) {
                status = "待开奖";
            } else if ("2".equals(betPrize)) {
                status = "未中奖";
            } else if ("3".equals(betPrize)) {
                status = "待派奖";
            } else {
                status = "派奖完成";
            }
        } else {
            status = "待出票";
        }

        // textWidth is the widest label and sets the margins in onDraw; the no-prize track
        // measures the longer label with its suffix. Because n is never 1 here, the division by n
        // - 1 in onDraw is never by zero.
        textWidth = paint.measureText("派奖完成");
        if (status.contains("出票未成功")) {
            n = 2;
        } else if (status.contains("未中奖")) {
            n = 3;
            textWidth = paint.measureText("派奖完成(未中奖)");
        } else {
            n = 4;
        }

        r = UiTool.dpToPx(5);

        Paint.FontMetrics fm = paint.getFontMetrics();
        // The full line height plus 2 px; onDraw puts the dot labels this far below the dot edge
        // and the segment labels textHeight / 1.6 above the line.
        textHeight = (int) (Math.ceil(fm.descent - fm.ascent) + 2);
    }

    /**
     * Casts context to Activity, so the view must have been built with an Activity; the stage
     * index passed along is whatever the most recent draws have reached.
     */
    public <T> void showDetail(Class<T> cls) {
        Intent intent = new Intent((Activity) context, cls);
        intent.putExtra("currentStatusNum", currentStatusNum);
        intent.putExtra("statusNum", n);
        ActivityTool.getDlActivity((Activity) context, 1).startActivity(intent);
    }
}
