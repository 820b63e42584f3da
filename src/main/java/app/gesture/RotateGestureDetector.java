/*
 * Detects a two-finger twist and passes itself to RotateGestureListener, which can read its
 * prevDelta and delta fields. A second finger down starts the gesture unless a finger sits in the
 * screen-edge band. In that case a later move with both fingers clear of the edge starts it. Moves
 * refresh the vectors against the last accepted event, and lifting a finger or a cancel ends the
 * gesture.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector extends TwoPointerGestureDetector {

	public final RotateGestureListener listener;
	public boolean validRotation;

	public RotateGestureDetector(Context context, RotateGestureListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public void onStart(int actionCode, MotionEvent event) {
		switch (actionCode) {
			case MotionEvent.ACTION_POINTER_DOWN: {
				reset();
				currentEvent = MotionEvent.obtain(event);
				// currentEvent is set first because updateStates reads it as the previous state.
				updateStates(event);
				validRotation = isEdgeTouch(event);
				if (validRotation) {
					return;
				}
				if (listener.onRotateBegin()) {
					inProgress = true;
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Begins only once a gesture that started at the edge has left it
				if (!validRotation || (validRotation = isEdgeTouch(event))) {
					return;
				}
				if (listener.onRotateBegin()) {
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
					if (listener.onRotate(this)) {

						// Only a consumed step advances the baseline, so small rotations the
						// listener rejects build up until one is accepted.
						currentEvent.recycle();
						currentEvent = MotionEvent.obtain(event);
					}
				}
				break;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				// The pointer-up event still includes the lifting finger, so index 1 can be read
				// for this final update.
				updateStates(event);

				if (!validRotation) {
					listener.onRotateEnd(this);
				}
				reset();
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				if (!validRotation) {
					listener.onRotateEnd(this);
				}
				reset();
				break;
			}
		}

	}

	@Override
	public void reset() {
		super.reset();
		validRotation = false;
	}

	public interface RotateGestureListener {

		boolean onRotateBegin();

		boolean onRotate(RotateGestureDetector detector);

		void onRotateEnd(RotateGestureDetector detector);
	}

	public static class EmptyRotateGestureListener implements RotateGestureListener {

		@Override
		public boolean onRotateBegin() {
			return true;
		}

		@Override
		public boolean onRotate(RotateGestureDetector detector) {
			return true;
		}

		@Override
		public void onRotateEnd(RotateGestureDetector detector) {
		}
	}
}
