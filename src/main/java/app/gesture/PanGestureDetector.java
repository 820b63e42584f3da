/*
 * Tracks dragging by the centroid of all touching fingers and reports it through
 * PanGestureListener. A first finger down records a baseline, and the next move asks the listener
 * to begin. After that, each move takes the centroid shift from the last accepted event and adds
 * it to a running total. The last finger up or a cancel ends the gesture.
 */
package app.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class PanGestureDetector extends BaseGestureDetector {
	/**
	 * Shared empty vector that translation is set to when the finger count differs between the
	 * baseline and the new event.
	 */
	public static final PointF zeroVector = new PointF();
	/**
	 * Summed over every updateStates call; reset does not clear it.
	 */
	public PointF totalTranslation = new PointF();
	public PointF translation = new PointF();
	public PointF previousCenter;
	public PointF currentCenter;
	public final PanGestureListener listener;

	public PanGestureDetector(Context context, PanGestureListener listener) {
		super(context);
		this.listener = listener;
	}

	/**
	 * Averages the pointer positions; for example, fingers at (100,200) and (300,400) give
	 * (200,300).
	 */
	public final PointF centerOf(MotionEvent event) {
		final int touchCount = event.getPointerCount();
		float centerX = 0, centerY = 0;

		for (int i = 0; i < touchCount; i++) {
			centerX += event.getX(i);
			centerY += event.getY(i);
		}
		return new PointF(centerX / touchCount, centerY / touchCount);
	}

	@Override
	public void onStart(int actionCode, MotionEvent event) {
		switch (actionCode) {
			case MotionEvent.ACTION_DOWN: {
				reset();
				currentEvent = MotionEvent.obtain(event);
				updateStates(event);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (listener.onMoveBegin()) {
					inProgress = true;
				}
				break;
			}
		}


	}

	@Override
	public void onProgress(int actionCode, MotionEvent event) {
		switch (actionCode) {
			case MotionEvent.ACTION_MOVE: {
				updateStates(event);
				if (currentPressure / previousPressure > 0.67f) {
					if (listener.onMove(this)) {

						currentEvent.recycle();
						currentEvent = MotionEvent.obtain(event);
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				listener.onMoveEnd(this);
				reset();
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				listener.onMoveEnd(this);
				reset();
				break;
			}
		}


	}

	@Override
	public void updateStates(MotionEvent event) {
		super.updateStates(event);

		MotionEvent current = currentEvent;
		currentCenter = centerOf(event);
		previousCenter = centerOf(current);
		// Adding or lifting a finger moves the centroid without any drag. For example, a second
		// finger at (300,100) beside one at (100,100) shifts it by 100 px, so such steps count as
		// zero.
		boolean hasPointerIndexChanged = (current.getPointerCount() != event.getPointerCount());
		translation =
				hasPointerIndexChanged ? zeroVector : new PointF(currentCenter.x - previousCenter.x, currentCenter.y - previousCenter.y);

		totalTranslation.x += translation.x;
		totalTranslation.y += translation.y;
	}

	public interface PanGestureListener {

		boolean onMoveBegin();

		boolean onMove(PanGestureDetector detector);

		void onMoveEnd(PanGestureDetector detector);
	}

	public static class EmptyPanGestureListener implements PanGestureListener {

		@Override
		public boolean onMoveBegin() {
			return true;
		}

		@Override
		public boolean onMove(PanGestureDetector detector) {
			return true;
		}

		@Override
		public void onMoveEnd(PanGestureDetector detector) {
		}
	}
}
