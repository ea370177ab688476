package com.garreno.android.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 可拖动排序的列表：在一行按下、在另一行抬起时，把按下的行移到抬起的位置（通知 DropListener）
 */
public class ListViewInterceptorControl extends ListView {

	/** 拖放完成的回调 */
	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener dropListener;
	private int dragPos = AdapterView.INVALID_POSITION;

	public ListViewInterceptorControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int pos = pointToPosition((int) ev.getX(), (int) ev.getY());
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragPos = pos;
			break;
		case MotionEvent.ACTION_UP:
			if (dropListener != null && dragPos != AdapterView.INVALID_POSITION && pos != AdapterView.INVALID_POSITION
					&& pos != dragPos) {
				dropListener.drop(dragPos, pos);
				dragPos = AdapterView.INVALID_POSITION;
				return true;
			}
			dragPos = AdapterView.INVALID_POSITION;
			break;
		case MotionEvent.ACTION_CANCEL:
			dragPos = AdapterView.INVALID_POSITION;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
