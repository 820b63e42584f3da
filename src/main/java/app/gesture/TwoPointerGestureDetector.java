/*
 * Base for two-finger detectors. isEdgeTouch tests whether either finger lies within the system
 * edge slop of the screen border. updateStates stores the finger-0-to-finger-1 vector for both the
 * baseline event and the new event.
 */
package app.gesture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoPointerGestureDetector extends BaseGestureDetector {

	public final float edgeSlop;
	public float prevDeltaX;
	public float prevDeltaY;
	public float deltaX;
	public float deltaY;
	public float maxX;
	public float maxY;

	public TwoPointerGestureDetector(Context context) {
		super(context);

		ViewConfiguration config = ViewConfiguration.get(context);
		edgeSlop = config.getScaledEdgeSlop();
	}

	public boolean isEdgeTouch(MotionEvent event) {
	  final DisplayMetrics dm = context.getResources().getDisplayMetrics();
		maxX = dm.widthPixels - edgeSlop;
		maxY = dm.heightPixels - edgeSlop;

		final float x0 = event.getRawX();
		final float y0 = event.getRawY();

		// Pointer 1's screen position is estimated by applying pointer 0's view-to-screen offset.
		// For example, getX 50 and rawX 150 give an offset of -100, so getX(1) of 200 maps to 300.
		final float offset_x = event.getX() - event.getRawX();
		// With one pointer, x1 and y1 are 0, which is below any positive edgeSlop, so a lone
		// finger counts as an edge touch.
		final float x1 = (1 < event.getPointerCount()) ? (event.getX(1) - offset_x) : .0f;
		final float offset_y = event.getY() - event.getRawY();
		final float y1 = (1 < event.getPointerCount()) ? (event.getY(1) - offset_y) : .0f;

		// For example, a 1080 px width and an edgeSlop of 24 give maxX 1056, so an x0 of 10 or
		// 1070 marks pointer 0 as at the edge.
		final boolean p0 = x0 < edgeSlop || y0 < edgeSlop || x0 > maxX || y0 > maxY;
		final boolean p1 = x1 < edgeSlop || y1 < edgeSlop || x1 > maxX || y1 > maxY;

		if (p0 && p1)
			return true;
		if (p0)
			return true;
		if (p1)
			return true;
		return false;
	}

	@Override
	public void updateStates(MotionEvent event) {
		super.updateStates(event);

		MotionEvent current = currentEvent;

		final float previousX0  = current.getX(0);
		final float previousY0  = current.getY(0);

		final float previousX1  = current.getX(1);
		final float previousY1  = current.getY(1);

		prevDeltaX = previousX1 - previousX0;
		prevDeltaY = previousY1 - previousY0;

		final float currentX0  = event.getX(0);
		final float currentY0  = event.getY(0);

		final float currentX1  = event.getX(1);
		final float currentY1  = event.getY(1);

		deltaX = currentX1 - currentX0;
		deltaY = currentY1 - currentY0;
	}
}
