// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform.ux;

import android.view.View;

/** The hint that asks the user to move the phone; it shows nothing here. */
public class PlaneDiscoveryController {
    private View instructionView;

    public void hide() { if (instructionView != null) instructionView.setVisibility(View.GONE); }

    public void setInstructionView(View view) { instructionView = view; }
}
