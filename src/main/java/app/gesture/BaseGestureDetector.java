package app.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Owns currentEvent and previousEvent as copies made by MotionEvent.obtain, so every replacement
 * or reset must recycle the old copy first.
 */
public abstract class BaseGestureDetector {

    public boolean inProgress;
    public MotionEvent previousEvent;
    public MotionEvent currentEvent;
    public float currentPressure;
    public float previousPressure;
    public final Context context;

    public BaseGestureDetector(Context context) {
        this.context = context;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer index bits, so a second finger's ACTION_POINTER_DOWN matches
        // the constant whichever pointer it is.
        final int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
        if (!inProgress) {
            onStart(actionCode, event);
        } else {
            onProgress(actionCode, event);
        }
        // Every event is reported as consumed, even ones the subclass ignores.
        return true;
    }

    /**
     * Called when a gesture enters the touch
     * @param actionCode the value of MotionEvent.ACTION_MASK part of MotionEvent.getAction
     * @param event the MotionEvent object being processed
     */
    public abstract void onStart(int actionCode, MotionEvent event);

    /**
     * Called while a gesture is in progress
     * @param actionCode the value of MotionEvent.ACTION_MASK part of MotionEvent.getAction
     * @param event the MotionEvent object being processed
     */
    public abstract void onProgress(int actionCode, MotionEvent event);

    /**
     * Reset detector state to a beginning state.
     */
    public void reset() {
        if (currentEvent != null) {
            currentEvent.recycle();
            // Nulling after recycle keeps a later reset from recycling the same copy twice.
            currentEvent = null;
        }
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        inProgress = false;
    }

    /**
     * Update pressures.
     * @param event the new incoming MotionEvent object used to obtain touch state
     */
    public void updateStates(MotionEvent event) {
        // Requires currentEvent to be set; subclasses assign it before their first call.
        MotionEvent current = currentEvent;

        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }

        previousEvent = MotionEvent.obtain(event);

        final long timeDelta = event.getEventTime() - current.getEventTime();
        currentPressure = event.getPressure(event.getActionIndex());
        previousPressure = current.getPressure(current.getActionIndex());
    }
}
