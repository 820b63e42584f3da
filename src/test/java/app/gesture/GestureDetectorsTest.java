/*
 * Checks the pan, rotate and brightness gesture detectors under Robolectric by feeding them
 * synthetic MotionEvents and recording each listener callback as a string in calls. touch builds
 * an event with one pointer per x,y pair, and second turns a pointer action into one for the
 * finger at index 1. Each test compares the recorded strings with the exact expected sequence, so
 * a changed threshold or coordinate rule shows up as a different list.
 */
package app.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Drives each detector through onTouchEvent as a view's touch handling would. */
@RunWith(RobolectricTestRunner.class)
public class GestureDetectorsTest {

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    final List<String> calls = new ArrayList<>();

    /** A touch event with one pointer per x,y pair, all at the given pressure. */
    static MotionEvent touch(int action, float pressure, float... xy) {
        // The integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            // All pointers share one pressure, which the pan test varies to check its pressure
            // filter.
            coords[i].pressure = pressure;
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0, with a
        // precision of 1 on both axes.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The action of the second finger landing or lifting. */
    static int second(int action) {
        // Puts pointer index 1 in the index bits: ACTION_POINTER_DOWN, which is 5, becomes 5 | 1
        // << 8 = 0x105.
        return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    // Pan

    PanGestureDetector pan() {
        return new PanGestureDetector(context, new PanGestureDetector.EmptyPanGestureListener() {
            @Override
            public boolean onMove(PanGestureDetector detector) {
                calls.add("move " + detector.translation.x + "," + detector.translation.y);
                return true;
            }

            @Override
            public void onMoveEnd(PanGestureDetector detector) {
                calls.add("end");
            }
        });
    }

    @Test
    public void panMovesByTheCentreAndEndsOnUp() {
        PanGestureDetector pan = pan();
        assertTrue(pan.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 1f, 100, 100)));
        assertFalse(pan.inProgress);
        // The first move starts the pan but reports nothing; only the next two moves appear in
        // calls.
        pan.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 105, 100));
        assertTrue(pan.inProgress);
        pan.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 110, 104));
        pan.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 115, 104));
        // Each onMove gets the change since the last event: 110-105 and 104-100 give 10,4, then
        // 115-110 gives 5,0.
        assertEquals(List.of("move 10.0,4.0", "move 5.0,0.0"), calls);
        // The total still counts the first 5 px move that started the pan: 115-100 and 104-100.
        assertEquals(new PointF(15, 4), pan.totalTranslation);

        pan.onTouchEvent(touch(MotionEvent.ACTION_UP, 1f, 115, 104));
        assertEquals("end", calls.get(2));
        assertFalse(pan.inProgress);
    }

    @Test
    public void panGivesNoTranslationWhenAFingerLandsOrLiftsAndSkipsAPressureDrop() {
        PanGestureDetector pan = pan();
        pan.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 1f, 100, 100));
        pan.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 100, 100));
        pan.onTouchEvent(touch(second(MotionEvent.ACTION_POINTER_DOWN), 1f, 100, 100, 200, 100));
        pan.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 100, 100, 200, 100));
        pan.onTouchEvent(touch(second(MotionEvent.ACTION_POINTER_UP), 1f, 100, 100, 200, 100));
        pan.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 100, 100));
        // The centre jumps from 100,100 to 150,100 as the second finger lands and back again as it
        // lifts, yet both reported moves are 0,0.
        assertEquals(List.of("move 0.0,0.0", "move 0.0,0.0"), calls);

        // A pressure fall from 1.0 to 0.5 drops this event with no callback.
        pan.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0.5f, 120, 100));
        assertEquals(2, calls.size());
        pan.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0.9f, 130, 100));
        // The 30 is measured from 100, the last accepted position, so the dropped event at 120 did
        // not move the reference.
        assertEquals("move 30.0,0.0", calls.get(2));
    }

    // Rotate

    RotateGestureDetector rotate() {
        return new RotateGestureDetector(context, new RotateGestureDetector.EmptyRotateGestureListener() {
            @Override
            public boolean onRotateBegin() {
                calls.add("begin");
                return true;
            }

            @Override
            public boolean onRotate(RotateGestureDetector detector) {
                calls.add("rotate " + detector.prevDeltaX + "," + detector.prevDeltaY
                        + " to " + detector.deltaX + "," + detector.deltaY);
                return true;
            }

            @Override
            public void onRotateEnd(RotateGestureDetector detector) {
                calls.add("end");
            }
        });
    }

    @Test
    public void rotateFollowsTwoFingersUntilOneLifts() {
        RotateGestureDetector rotate = rotate();
        rotate.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 1f, 100, 200));
        rotate.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 100, 200));
        assertFalse(rotate.inProgress);
        rotate.onTouchEvent(touch(second(MotionEvent.ACTION_POINTER_DOWN), 1f, 100, 200, 200, 200));
        assertTrue(rotate.inProgress);
        rotate.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 100, 200, 200, 300));
        rotate.onTouchEvent(touch(second(MotionEvent.ACTION_POINTER_UP), 1f, 100, 200, 200, 300));
        // deltaX,deltaY is the vector from the first finger to the second: 200-100 and 200-200 at
        // the landing, then 100,100 after the move. The event that begins the rotation reports no
        // rotate itself.
        assertEquals(List.of("begin", "rotate 100.0,0.0 to 100.0,100.0", "end"), calls);
        assertFalse(rotate.inProgress);
    }

    @Test
    public void rotateStartedInTheEdgeBandBeginsOnceItLeaves() {
        RotateGestureDetector rotate = rotate();
        // This is half the edge slop inside the screen's right edge, so the second finger lands
        // within the edge band.
        float edge = context.getResources().getDisplayMetrics().widthPixels - rotate.edgeSlop / 2;
        rotate.onTouchEvent(touch(second(MotionEvent.ACTION_POINTER_DOWN), 1f, 100, 200, edge, 200));
        rotate.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 100, 200, edge, 210));
        assertFalse(rotate.inProgress);
        // At x 250 both fingers are clear of the edges, and begin fires on this move with no
        // rotate callback.
        rotate.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 100, 200, 250, 210));
        assertTrue(rotate.inProgress);
        assertEquals(List.of("begin"), calls);
    }

    @Test
    public void rotateMeasuresTheEdgesOnTheScreenForAViewBelowItsTop() {
        RotateGestureDetector rotate = rotate();
        // The view starts 100 px down the screen: its y 50 is the screen's y 150.
        MotionEvent down = touch(second(MotionEvent.ACTION_POINTER_DOWN), 1f, 100, 300, 200, 150);
        // The test passes only if the detector judges the edge band by screen position rather than
        // by the shifted view position.
        down.offsetLocation(0, -100);
        rotate.onTouchEvent(down);
        assertTrue(rotate.inProgress);
    }

    // Brightness

    BrightnessGestureDetector brightness() {
        return new BrightnessGestureDetector(context, new BrightnessGestureDetector.EmptyBrightnessGestureListener() {
            @Override
            public boolean onBrightness(BrightnessGestureDetector detector) {
                calls.add(String.format("brightness %.1f", detector.currentCenterY - detector.previousCenterY));
                return true;
            }

            @Override
            public void onBrightnessEnd(BrightnessGestureDetector detector) {
                calls.add("end");
            }
        });
    }

    @Test
    public void brightnessFollowsAVerticalDragOfTwoLevelFingers() {
        BrightnessGestureDetector brightness = brightness();
        // Fingers 100 px apart across and 10 px apart vertically count as level, so the pointer
        // landing starts the gesture at once.
        brightness.onTouchEvent(touch(second(MotionEvent.ACTION_POINTER_DOWN), 1f, 100, 200, 200, 210));
        assertTrue(brightness.inProgress);
        brightness.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 100, 200.3f, 200, 210.3f));
        // A 0.3 px shift of the centre brings no callback, and previousCenterY stays at 205, as
        // the next result shows.
        assertTrue(calls.isEmpty());
        brightness.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 100, 200.6f, 200, 210.6f));
        brightness.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 100, 230, 200, 240));
        brightness.onTouchEvent(touch(second(MotionEvent.ACTION_POINTER_UP), 1f, 100, 230, 200, 240));
        // Each value is the difference from the last reported centre: 205.6-205 = 0.6, then
        // 235-205.6 = 29.4, rounded by %.1f.
        assertEquals(List.of("brightness 0.6", "brightness 29.4", "end"), calls);
        assertFalse(brightness.inProgress);
    }

    @Test
    public void brightnessWaitsWhileTheFingersAreSteepAndBeginsOnceTheyLevel() {
        BrightnessGestureDetector brightness = brightness();
        // 50 px across and 100 px down is too steep to begin.
        brightness.onTouchEvent(touch(second(MotionEvent.ACTION_POINTER_DOWN), 1f, 100, 200, 150, 300));
        brightness.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 100, 210, 150, 310));
        assertFalse(brightness.inProgress);
        assertTrue(calls.isEmpty());
        // Now the fingers are 200 px across and 20 px down, which is level enough to begin.
        brightness.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1f, 100, 220, 300, 240));
        assertTrue(brightness.inProgress);
    }
}
