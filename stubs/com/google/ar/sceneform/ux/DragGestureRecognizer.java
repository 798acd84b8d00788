// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform.ux;

import android.view.MotionEvent;
import com.google.ar.sceneform.math.Vector3;
import java.util.ArrayList;
import java.util.List;

/** Turns one-finger touches into drag gestures for the controllers that listen. */
public class DragGestureRecognizer {
    interface Listener {
        boolean onStart(DragGesture gesture);

        void onContinue(DragGesture gesture);

        void onEnd(DragGesture gesture);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final List<Listener> active = new ArrayList<>();
    private DragGesture gesture;
    private float lastX;
    private float lastY;

    void addListener(Listener listener) { listeners.add(listener); }

    void onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                gesture = new DragGesture();
                lastX = event.getX();
                lastY = event.getY();
                active.clear();
                // Sceneform starts a drag only once the finger moves past a touch slop; this stub
                // offers each touch-down to every listener at once.
                for (Listener l : listeners) if (l.onStart(gesture)) active.add(l);
                break;
            case MotionEvent.ACTION_MOVE:
                if (gesture == null) return;
                gesture.setDelta(new Vector3(event.getX() - lastX, event.getY() - lastY, 0f));
                lastX = event.getX();
                lastY = event.getY();
                for (Listener l : active) l.onContinue(gesture);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (gesture == null) return;
                for (Listener l : active) l.onEnd(gesture);
                active.clear();
                gesture = null;
                break;
            default:
        }
    }
}
