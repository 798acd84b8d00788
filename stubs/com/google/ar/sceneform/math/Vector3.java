// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform.math;

public class Vector3 {
    public float x;
    public float y;
    public float z;

    public Vector3() {}

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vector3 up() { return new Vector3(0f, 1f, 0f); }

    public static Vector3 right() { return new Vector3(1f, 0f, 0f); }

    public static Vector3 one() { return new Vector3(1f, 1f, 1f); }

    public Vector3 normalized() {
        float length = (float) Math.sqrt(x * x + y * y + z * z);
        return length == 0f ? new Vector3() : new Vector3(x / length, y / length, z / length);
    }
}
