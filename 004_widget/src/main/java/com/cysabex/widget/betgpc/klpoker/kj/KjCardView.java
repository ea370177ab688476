/*
 * Draws one card face as a custom view. The seven-argument constructor stores a label, an optional
 * background bitmap and a type code, and onDraw then paints either the bitmap scaled to the view
 * plus the label in black, or only the label in the color from setTextColor, depending on
 * setShowDetailFlag. Text size and baseline are derived from width and height, which the
 * constructor sets and onLayout replaces after layout. The static tables also supply suit icons,
 * suit colors and rank names to the draw-list screen.
 */
package com.cysabex.widget.betgpc.klpoker.kj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cysabex.widget.bet.R;

/**
 * 自定义奖期扑克牌的View
 */
public class KjCardView extends View {
	
	/**
	 * Set at the start of each onDraw, because the helper draw methods paint through this field
	 * instead of taking a parameter.
	 */
	private Canvas canvas; 
	private int width;
	private int height;
	private String typeName;
	private int type; //类型，见 G_typeBx / G_typeSp / G_typeRx
	private Bitmap resBitMap;
	private Paint paint;
	private int typeTextSize = 18;
	private Context context;
	private int textColor;
	private Typeface typeface;
	private boolean showDetailFlag = true;	//是否显示牌面详情（背景图与文字）
	
	/** 背景图片ID */
	public final static int[] G_bg = new int[]{
		R.drawable.betgpc_pocker_bx_bg_uncheck,
		R.drawable.betgpc_pocker_card_bx_rx_uncheck,
		R.drawable.betgpc_pocker_rx_bg_uncheck
	};
	
	/** 花色图标  与  文字颜色 */
	public final static int[][] G_kjTypeResIds = new int[][]{
		{
			R.drawable.betgpc_pocker_heitao, 
			R.drawable.betgpc_pocker_hongtao,
			R.drawable.betgpc_pocker_meihua,
			R.drawable.betgpc_pocker_fangkuai
		},
		{
			0xFF333333,0xFFEC1748,0xFF333333,0xFFEC1748
		}
	};
	
	/** 牌型-中文名称 */
	public final static String[] G_bxPockerNames = new String[]{
		"对子", "同花", "顺子", "豹子", "同花顺", "散牌"
	};
	
	/** 牌面名称：A2345678910JQK */
	public final static String[] G_rxPockerNames = new String[]{
		"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"
	};
	
	/**
	 * Type codes for the type field: G_typeRx draws a larger label lower down, G_typeSp centers it
	 * vertically, and G_typeBx keeps the default placement at a third of the height.
	 */
	public final static int G_typeBx = 0;
	
	public final static int G_typeSp = 1;
	
	public final static int G_typeRx  = 2;
	
	public KjCardView(Context context) {
		super(context);
	}

	public KjCardView(Context context, int width, int height,String typeName,Bitmap resBitMap,int type,Typeface typeface) {
		super(context);
		this.context = context;
		this.width = width;
		this.height = height;
		this.typeName = typeName;
		this.resBitMap = resBitMap;
		this.type = type;
		this.typeface = typeface;
		init();
	}

	public KjCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KjCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Only the seven-argument constructor calls init, so only it creates the paint the draw
	 * methods use. Centered alignment is why every draw passes width / 2 as x.
	 */
	private void init(){
		paint = new Paint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);  
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		if(typeface!=null){
			paint.setTypeface(typeface); 
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		this.canvas = canvas;
		if (showDetailFlag) {
			drawBitMap();
			drawDetailText();
		}else{
			drawText();
		}
		super.onDraw(canvas);
	}
	
	/**
	 * 显示详细的文字内容
	 */
	private void drawDetailText(){
		// Default placement: with width 120 and height 160 the size is 30, drawn at x 60 and y 53.
		typeTextSize = width / 4;
		int sx = width / 2;
		int sy = height / 3;
		// G_typeRx uses larger text lower down: width 120 and height 160 give size 92
		// at y 96.
		if(type==G_typeRx){
			sx = width/2;
			sy = height*3/5;
			typeTextSize = (int) (width/1.3);
		}
		// For G_typeSp the baseline moves below the middle by size / 2.6 so the glyphs sit
		// near the vertical center: 80 + 30 / 2.6 = 91.
		if(type==G_typeSp){
			sx = width/2;
			sy = (int) (height/2+typeTextSize/2.6);
		}
		paint.setColor(Color.BLACK);
		paint.setTextSize(typeTextSize);
		
		canvas.drawText(typeName, sx, sy, paint);
	}
	
	/**
	 * 仅显示文字
	 */
	private void drawText() {
		// sy uses whatever typeTextSize holds on entry (18 on a first draw), since the width-based
		// size is only assigned on the next line.
		int sx = width / 2;
		int sy = (int) (height / 2 + typeTextSize / 2.6);
		typeTextSize = width / 4;
		if (type == G_typeRx) {
			sy = height * 3 / 5;
			typeTextSize = (int) (width / 1.3);
		}
		// textColor stays 0, fully transparent, until setTextColor is called.
		paint.setColor(textColor);
		paint.setTextSize(typeTextSize);
		canvas.drawText(typeName, sx, sy, paint);
	}

	/**
	 * 定义牌面显示的文字内容的颜色
	 * @param textColor
	 */
	public void setTextColor(int textColor){
		this.textColor = textColor;
	}
	
	
	/**
	 * 绘制背景图片
	 */
	public void drawBitMap(){
		// The whole bitmap is stretched into the view bounds, so its aspect ratio follows the
		// view; a recycled bitmap is skipped because drawing it would throw.
		if(resBitMap!=null){
			Rect src = new Rect(); 
			Rect dst = new Rect();
			src.left = 0; 
			src.top = 0; 
			src.right = resBitMap.getWidth(); 
			src.bottom = resBitMap.getHeight();
			dst.left = 0;
			dst.top = 0; 
			dst.right = width; 
			dst.bottom = height;
			if(!resBitMap.isRecycled()){
				canvas.drawBitmap(resBitMap, src, dst, null);
			}
		}
	}
	
	/** 
	 * 重写onLayout方法，动态获取view的宽度和高度
	 */ 
	@Override 
	protected void onLayout(boolean changed, int left, int top, int right,  
			int bottom) {  
		// The size is only updated when the layout changed, so before the first layout the
		// constructor's width and height are used.
		if (changed) { 
			width = right - left; 
			height = bottom - top;  
		}  
		super.onLayout(changed, left, top, right, bottom);  
	}

	public void setShowDetailFlag(boolean showDetailFlag) {
		this.showDetailFlag = showDetailFlag;
	}
}
