/*
 * Lets the user drag a view with one finger and move, pinch-scale and rotate it with two, by
 * changing its translation, pivot, scale and rotation. Each event first passes the two-finger
 * part, which keeps pointer state in a MultiTouchDetector and the gesture baseline in a
 * TransformListener. It then passes the single-pointer part, which only moves the view while no
 * two-finger gesture is started. Scale and rotation apply only when their flags are set.
 */
package app.frame.list;

import android.view.MotionEvent;
import android.view.View;

import create.photocollage.gamiphotoeditor.frame_module.Vector2D;

public class TransformTouchListener implements View.OnTouchListener {
    /**
     * Both flags start false, so by default a two-finger gesture only moves the view.
     */
    public boolean scaleEnabled = false;

    public boolean rotationEnabled = false;

    /**
     * Pointer followed by the single-pointer drag, kept apart from the detector's ids.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Touch point in view coordinates at ACTION_DOWN, or after the tracked pointer changes.
     */
    public float lastX;
    public float lastY;
    public MultiTouchDetector detector = new MultiTouchDetector(new TransformListener());

    /**
     * Bounds on the view's scale, applied to the product of the current scale and each move's
     * factor.
     */
    public float maxScale = 8.0f;
    public float minScale = 0.5f;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // two-finger gesture: move, scale and rotate
        MultiTouchDetector det = detector;
        int actionMasked = event.getActionMasked();
        // A new first touch clears all detector state, including an earlier invalid mark.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            det.reset();
        }
        // While invalid, the two-finger part is skipped until the next ACTION_DOWN.
        if (!det.invalid) {
            if (det.started) {
                if (actionMasked == MotionEvent.ACTION_UP) {
                    det.reset();
                } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                    det.updateState(view, event);
                    // A move where the summed pressure fell to 67% or less of the prevEvent value
                    // leaves the view unchanged.
                    if (!(det.pressure / det.prevPressure <= 0.67f)) {
                        TransformListener transform = (TransformListener) det.listener;
                        // updateState always leaves these at -1, so both spans are computed here
                        // on each move. The factor is the current pointer distance over the
                        // distance in prevEvent: 100 px at the start and 120 now give 1.2.
                        if (det.scaleFactor == -1.0f) {
                            if (det.startSpan == -1.0f) {
                                float spanX = det.deltaX;
                                float spanY = det.deltaY;
                                det.startSpan = (float) Math.sqrt(spanY * spanY + spanX * spanX);
                            }
                            float span = det.startSpan;
                            if (det.prevSpan == -1.0f) {
                                float prevX = det.prevVectorX;
                                float prevY = det.prevVectorY;
                                det.prevSpan = (float) Math.sqrt(prevY * prevY + prevX * prevX);
                            }
                            det.scaleFactor = span / det.prevSpan;
                        }
                        float scaleFactor = det.scaleFactor;
                        Vector2D lastVector = transform.lastVector;
                        Vector2D vector = det.vector;
                        lastVector.normalize();
                        vector.normalize();
                        // Angle between the current pointer vector and the one captured at gesture
                        // start; the constant is 180/π, turning radians into degrees.
                        float angle = (float) ((Math.atan2(vector.y, vector.x) - Math.atan2(lastVector.y, lastVector.x)) * 57.29577951308232);
                        // Focus shift since the baseline stored by captureState.
                        float trnsx = det.focusX - transform.lastX;
                        float trnsy = det.focusY - transform.lastY;

                        // Get the previous pivot
                        float pvx = transform.lastX;
                        float pvy = transform.lastY;

                        // Get the min and max allowed scale
                        float min = minScale;
                        float max = maxScale;

                        // Moving the pivot shifts where the view is drawn, so the screen position
                        // of its origin is taken before and after and the difference is removed
                        // from the translation. If the origin maps to (50,40) before and (60,30)
                        // after, translation drops by 10 in x and rises by 10 in y.
                        if (view.getPivotX() != pvx || view.getPivotY() != pvy) {
                            float[] point = new float[] {0f, 0f};
                            view.getMatrix().mapPoints(point);
                            view.setPivotX(pvx);
                            view.setPivotY(pvy);
                            float[] point2 = new float[] {0f, 0f};
                            view.getMatrix().mapPoints(point2);
                            float offy = point2[1] - point[1];
                            float offx = point2[0] - point[0];
                            view.setTranslationX(view.getTranslationX() - offx);
                            view.setTranslationY(view.getTranslationY() - offy);
                        }
                        translateView(view, trnsx, trnsy);
                        if (scaleEnabled) {
                            // Clamped to minScale..maxScale: at scale 7 with factor 1.2, the
                            // product 8.4 becomes 8.
                            scaleFactor = Math.max(min, Math.min(max, view.getScaleX() * scaleFactor));
                            view.setScaleX(scaleFactor);
                            view.setScaleY(scaleFactor);
                        }
                        if (rotationEnabled) {
                            float rotation = view.getRotation() + angle;
                            // Keeps rotation within -180..180: 170 plus 20 gives 190, stored as
                            // -170.
                            if (rotation > 180) rotation -= 360;
                            else if (rotation < -180) rotation += 360;
                            view.setRotation(rotation);
                        }
                    }
                } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                    det.reset();
                } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    // A further pointer while a gesture runs. The old ids are saved before reset
                    // clears them, pointerFlag then picks which one stays primary, and the new
                    // pointer becomes secondary.
                    int primary = det.primaryPointerId;
                    int secondary = det.secondaryPointerId;
                    det.reset();
                    det.prevEvent = MotionEvent.obtain(event);
                    det.primaryPointerId = !det.pointerFlag ? secondary : primary;
                    det.secondaryPointerId = event.getPointerId(event.getActionIndex());
                    det.pointerFlag = false;
                    // If the chosen primary is not in this event or equals the new pointer, the
                    // first other pointer takes its place.
                    if (event.findPointerIndex(det.primaryPointerId) < 0 || det.primaryPointerId == det.secondaryPointerId) {
                        det.primaryPointerId = event.getPointerId(det.findNewPointerIndex(event, det.secondaryPointerId, -1));
                    }
                    // prevEvent and event are the same here, so the captured vector and focus
                    // become the new baseline.
                    det.updateState(view, event);
                    ((TransformListener) det.listener).captureState(view, det);
                    det.started = true;
                } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                    int pointerCount = event.getPointerCount();
                    int actionIndex = event.getActionIndex();
                    int pointerId = event.getPointerId(actionIndex);
                    boolean finish;
                    // With more than two pointers the gesture goes on: a lifted primary or
                    // secondary is replaced by another remaining pointer, and a lifted third
                    // pointer only refreshes prevEvent.
                    if (pointerCount > 2) {
                        finish = false;
                        boolean replaced = false;
                        if (pointerId == det.primaryPointerId) {
                            int newIndex = det.findNewPointerIndex(event, det.secondaryPointerId, actionIndex);
                            if (newIndex < 0) {
                                finish = true;
                            } else {
                                det.primaryPointerId = event.getPointerId(newIndex);
                                det.pointerFlag = true;
                                replaced = true;
                            }
                        } else if (pointerId == det.secondaryPointerId) {
                            int newIndex = det.findNewPointerIndex(event, det.primaryPointerId, actionIndex);
                            if (newIndex < 0) {
                                finish = true;
                            } else {
                                det.secondaryPointerId = event.getPointerId(newIndex);
                                det.pointerFlag = false;
                                replaced = true;
                            }
                        }
                        if (replaced) {
                            det.prevEvent = MotionEvent.obtain(event);
                            det.updateState(view, event);
                            ((TransformListener) det.listener).captureState(view, det);
                            det.started = true;
                        }
                        det.prevEvent.recycle();
                        det.prevEvent = MotionEvent.obtain(event);
                        det.updateState(view, event);
                    } else {
                        finish = true;
                    }
                    // Ends the two-finger gesture, which with exactly two pointers always happens.
                    // The remaining tracked pointer becomes primary and its position the focus,
                    // and reset clears started so the single-pointer drag takes over.
                    if (finish) {
                        det.updateState(view, event);
                        int remainingId = det.primaryPointerId;
                        if (pointerId == remainingId) {
                            remainingId = det.secondaryPointerId;
                        }
                        int remainingIndex = event.findPointerIndex(remainingId);
                        det.focusX = event.getX(remainingIndex);
                        det.focusY = event.getY(remainingIndex);
                        det.reset();
                        det.primaryPointerId = remainingId;
                        det.pointerFlag = true;
                    }
                }
            } else if (actionMasked == MotionEvent.ACTION_DOWN) {
                // One finger down becomes primary; a second finger keeps it as primary if it is
                // still in the event.
                det.primaryPointerId = event.getPointerId(0);
                det.pointerFlag = true;
            } else if (actionMasked == MotionEvent.ACTION_UP) {
                det.reset();
            } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                if (det.prevEvent != null) det.prevEvent.recycle();
                det.prevEvent = MotionEvent.obtain(event);
                int idx = event.getActionIndex();
                int primaryIndex = event.findPointerIndex(det.primaryPointerId);
                det.secondaryPointerId = event.getPointerId(idx);
                if (primaryIndex < 0 || primaryIndex == idx)
                    det.primaryPointerId = event.getPointerId(det.findNewPointerIndex(event, det.secondaryPointerId, -1));
                det.pointerFlag = false;
                det.updateState(view, event);
                ((TransformListener) det.listener).captureState(view, det);
                det.started = true;
            }
        }

        // single-pointer drag
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = event.getX();
                final float y = event.getY();

                lastX = x;
                lastY = y;
                // Starts the single-pointer drag with the first pointer as the one to follow.
                activePointerId = event.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex == -1)
                    break;

                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);

                // lastX is not updated on move because event coordinates are local to the view.
                // Once the translation follows the finger, the grab point reads lastX again, so
                // each move applies only the remaining offset.
                if (!detector.started) {
                    final float dx = x - lastX;
                    final float dy = y - lastY;
                    translateView(view, dx, dy);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
// This was our active pointer going up. Choose a new
// active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                // Clearing the id makes later moves find index -1 and skip the drag.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
        }

        // Consumes every event so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * mapVectors applies the view's scale and rotation but not its translation, turning a local
     * delta into a parent delta: at scale 2, a local move of 10 adds 20 to the translation.
     */
    public static void translateView(View view, float dx, float dy) {
        float[] mappedDps = new float[] {dx, dy};
        view.getMatrix().mapVectors(mappedDps);
        view.setTranslationX(view.getTranslationX() + mappedDps[0]);
        view.setTranslationY(view.getTranslationY() + mappedDps[1]);
    }

    /**
     * Holds the gesture baseline, the focus and pointer vector that captureState records at
     * gesture start or pointer change. Its lastX and lastY are separate from the outer drag's
     * fields of the same names.
     */
    public class TransformListener extends MultiTouchDetector.NoOpListener {

        public Vector2D lastVector = new Vector2D();
        public float lastX, lastY;

        /**
         * Always returns true; onTouch does not read the result.
         */
        public boolean captureState(View view, MultiTouchDetector det) {
            lastX = det.focusX;
            lastY = det.focusY;
            lastVector.set(det.vector);
            return true;
        }

    }
}
