package com.cysabex.widget.security;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture pad: the finger links cells, and lifting it hands the linked cells, in order, to the
 * PatternListener.
 */
public class LockPatternView extends View
{
	/** One cell of the pad; its index in PatternStore is row*3+column. */
	public static final class PatternCell
	{
		public final int row;
		public final int column;

		public PatternCell(int row, int column)
		{
			this.row = row;
			this.column = column;
		}
	}

	public interface PatternListener
	{
		void onPatternDetected(List<PatternCell> pattern);
	}

	private final ArrayList<PatternCell> pattern = new ArrayList<PatternCell>();
	private final boolean[][] linked = new boolean[3][3];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PatternListener listener;
	private float lastX = -1, lastY = -1;

	public LockPatternView(Context context)
	{
		super(context);
	}

	public LockPatternView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOnPatternListener(PatternListener listener)
	{
		this.listener = listener;
	}

	public void clearPattern()
	{
		pattern.clear();
		for (boolean[] row : linked)
		{
			java.util.Arrays.fill(row, false);
		}
		lastX = lastY = -1;
		invalidate();
	}

	private float cellWidth()
	{
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float cellHeight()
	{
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column)
	{
		return getPaddingLeft() + cellWidth() * (column + 0.5f);
	}

	private float centerY(int row)
	{
		return getPaddingTop() + cellHeight() * (row + 0.5f);
	}

	/** The cell whose dot (a third of the cell wide) holds the point, or null. */
	private PatternCell hit(float x, float y)
	{
		float radius = Math.min(cellWidth(), cellHeight()) / 3f;
		for (int row = 0; row < 3; row++)
		{
			for (int column = 0; column < 3; column++)
			{
				float dx = x - centerX(column), dy = y - centerY(row);
				if (dx * dx + dy * dy <= radius * radius)
				{
					return new PatternCell(row, column);
				}
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (!isEnabled())
		{
			return false;
		}
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			clearPattern();
			// falls through: the first point may already hit a cell
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getHistorySize(); i++)
			{
				add(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			add(event.getX(), event.getY());
			lastX = event.getX();
			lastY = event.getY();
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			lastX = lastY = -1;
			invalidate();
			if (!pattern.isEmpty() && listener != null)
			{
				listener.onPatternDetected(new ArrayList<PatternCell>(pattern));
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private void add(float x, float y)
	{
		PatternCell cell = hit(x, y);
		if (cell != null && !linked[cell.row][cell.column])
		{
			linked[cell.row][cell.column] = true;
			pattern.add(cell);
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float radius = Math.min(cellWidth(), cellHeight()) / 3f;
		paint.setStrokeWidth(radius / 4f);
		paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
		for (int i = 1; i < pattern.size(); i++)
		{
			PatternCell a = pattern.get(i - 1), b = pattern.get(i);
			canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
		}
		if (!pattern.isEmpty() && lastX >= 0)
		{
			PatternCell a = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(a.column), centerY(a.row), lastX, lastY, paint);
		}
		for (int row = 0; row < 3; row++)
		{
			for (int column = 0; column < 3; column++)
			{
				paint.setColor(linked[row][column] ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0x9E, 0x9E, 0x9E));
				canvas.drawCircle(centerX(column), centerY(row), radius, paint);
			}
		}
	}
}
