/*
 * Tracks a two-finger vertical drag and reports it through BrightnessGestureListener. A second
 * finger going down starts the gesture, unless a finger is in the screen-edge band or the fingers
 * are not roughly side by side. In that case a later move that clears both checks starts it. Each
 * move then compares the fingers' vertical midpoint with that of the last accepted event.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;

public class BrightnessGestureDetector extends TwoPointerGestureDetector {

	public final BrightnessGestureListener listener;
	public boolean validVertical;
	public float previousCenterY;
	public float currentCenterY;

	public BrightnessGestureDetector(Context context,
		BrightnessGestureListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public void onStart(int actionCode, MotionEvent event) {
		switch (actionCode) {
			case MotionEvent.ACTION_POINTER_DOWN: {
				reset();
				// The baseline event must exist before updateStates runs, because updateStates
				// reads it as the previous state.
				currentEvent = MotionEvent.obtain(event);
				updateStates(event);
				// True means an edge touch or fingers not side by side, so the begin callback is
				// held back.
				validVertical = isEdgeTouch(event);
				if (validVertical) {
					return;
				}
				if (listener.onBrightnessBegin()) {
					inProgress = true;
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Begins only once a gesture that started at the edge has left it; the angle check
				// reads this move's deltas, which need a second finger.
				if (validVertical && 1 < event.getPointerCount()) {
					updateStates(event);
				}
				if (!validVertical || (validVertical = isEdgeTouch(event))) {
					return;
				}
				if (listener.onBrightnessBegin()) {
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

				// Moves where the pressure drops to 67% or less of the baseline's are skipped; for
				// example, 0.5 against 0.8 gives 0.625.
				if (currentPressure / previousPressure > 0.67f) {
					if (Math.abs(currentCenterY - previousCenterY) > .5f) {
						if (listener.onBrightness(this)) {
							// The baseline advances only when the listener consumes the step, so
							// small moves it rejects keep adding up against the older event.
							currentEvent.recycle();
							currentEvent = MotionEvent.obtain(event);
						}
					}
				}
				break;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				updateStates(event);

				if (!validVertical) {
					listener.onBrightnessEnd(this);
				}
				reset();
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				if (!validVertical) {
					listener.onBrightnessEnd(this);
				}
				reset();
				break;
			}
		}
	}

	@Override
	public void reset() {
		super.reset();
		validVertical = false;
		previousCenterY = currentCenterY = 0;
	}

	@Override
	public void updateStates(MotionEvent event) {
		super.updateStates(event);
		MotionEvent current = currentEvent;

		final float previousY0 = current.getY(0);
		final float previousY1 = current.getY(1);
		previousCenterY = (previousY0 + previousY1) / 2;

		final float currentY0 = event.getY(0);
		final float currentY1 = event.getY(1);
		currentCenterY = (currentY0 + currentY1) / 2;
	}

	@Override
	public boolean isEdgeTouch(MotionEvent event) {
		if (super.isEdgeTouch(event))
			return true;

		// This is the angle of the vector from finger 0 to finger 1, and below 0.35 or above 2.79
		// radians means close to horizontal. For example, deltaX 100 and deltaY 20 give about
		// 0.197, so this returns false.
		final double angle = Math.abs(Math.atan2(deltaY, deltaX));
		if ((0 < angle && angle < 0.35f) || (2.79f < angle && angle < Math.PI))
			return false;
		return true;
	}

	public interface BrightnessGestureListener {

		boolean onBrightnessBegin();

		boolean onBrightness(BrightnessGestureDetector detector);

		void onBrightnessEnd(BrightnessGestureDetector detector);
	}

	public static class EmptyBrightnessGestureListener implements
		BrightnessGestureListener {

		@Override
		public boolean onBrightnessBegin() {
			return true;
		}

		@Override
		public boolean onBrightness(BrightnessGestureDetector detector) {
			return true;
		}

		@Override
		public void onBrightnessEnd(BrightnessGestureDetector detector) {
		}
	}
}
