// Stand-in for ARCore (not served): a device that reports AR as installed and sees a plane wherever it is tapped.
package com.google.ar.core;

public class Anchor {
    private boolean detached;

    public void detach() { detached = true; }

    public boolean isDetached() { return detached; }
}
