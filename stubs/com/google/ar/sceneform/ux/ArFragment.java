// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.sceneform.ArSceneView;

/** The AR screen part: every tap on its view hits a detected plane. */
public class ArFragment extends Fragment {
    public interface OnTapArPlaneListener {
        void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent);
    }

    private final PlaneDiscoveryController planeDiscoveryController = new PlaneDiscoveryController();
    private TransformationSystem transformationSystem;
    private ArSceneView arSceneView;
    private OnTapArPlaneListener onTapArPlaneListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        transformationSystem = new TransformationSystem(getResources().getDisplayMetrics());
        arSceneView = new ArSceneView(inflater.getContext());
        arSceneView.setOnTouchListener((v, event) -> {
            transformationSystem.onTouch(event);
            // Unlike Sceneform, which calls this only when a tap hits a detected plane, the stub
            // calls it on every finger lift, drags included, with an empty HitResult and Plane.
            if (event.getActionMasked() == MotionEvent.ACTION_UP && onTapArPlaneListener != null) {
                onTapArPlaneListener.onTapPlane(new HitResult(), new Plane(), event);
            }
            return true;
        });
        return arSceneView;
    }

    public ArSceneView getArSceneView() { return arSceneView; }

    public PlaneDiscoveryController getPlaneDiscoveryController() { return planeDiscoveryController; }

    public TransformationSystem getTransformationSystem() { return transformationSystem; }

    public void setOnTapArPlaneListener(OnTapArPlaneListener listener) { onTapArPlaneListener = listener; }
}
