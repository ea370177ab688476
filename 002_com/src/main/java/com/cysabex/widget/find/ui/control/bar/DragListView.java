package com.cysabex.widget.find.ui.control.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cysabex.widget.find.domain.bar.SnsClubResponse;
import com.cysabex.widget.find.ui.fragment.bar.MyBarFragment;

/**
 * The member's bars, reorderable: press a row, hold, and release it over another row to move
 * it there. The new order (bar ids joined by commas) goes to the OrderMyBarCallBack.
 */
public class DragListView extends ListView {

	private MyBarFragment.OrderMyBarCallBack orderMyBarCallBack;
	private int dragFrom = INVALID_POSITION;
	private long downTime;

	public DragListView(Context context) {
		super(context);
	}

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOrderMyBarCallBack(MyBarFragment.OrderMyBarCallBack orderMyBarCallBack) {
		this.orderMyBarCallBack = orderMyBarCallBack;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragFrom = pointToPosition((int) ev.getX(), (int) ev.getY());
			downTime = ev.getEventTime();
			break;
		case MotionEvent.ACTION_UP:
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			boolean held = ev.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout();
			if (held && dragFrom != INVALID_POSITION && to != INVALID_POSITION && to != dragFrom) {
				move(dragFrom, to);
				dragFrom = INVALID_POSITION;
				return true;
			}
			dragFrom = INVALID_POSITION;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@SuppressWarnings("unchecked")
	private void move(int from, int to) {
		if (!(getAdapter() instanceof ArrayAdapter)) {
			return;
		}
		ArrayAdapter<SnsClubResponse> adapter = (ArrayAdapter<SnsClubResponse>) getAdapter();
		SnsClubResponse item = adapter.getItem(from);
		adapter.remove(item);
		adapter.insert(item, to);
		adapter.notifyDataSetChanged();
		if (orderMyBarCallBack != null) {
			StringBuilder order = new StringBuilder();
			for (int i = 0; i < adapter.getCount(); i++) {
				if (i > 0) {
					order.append(',');
				}
				order.append(adapter.getItem(i).id);
			}
			orderMyBarCallBack.orderMyBar(order.toString());
		}
	}
}
