// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform.math;

public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w = 1f;

    public Quaternion() {}

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** A rotation of angle degrees about axis. */
    public Quaternion(Vector3 axis, float angle) {
        Vector3 n = axis.normalized();
        double half = Math.toRadians(angle) / 2;
        float s = (float) Math.sin(half);
        x = n.x * s;
        y = n.y * s;
        z = n.z * s;
        w = (float) Math.cos(half);
    }

    /** The Hamilton product: rotation b, then rotation a. */
    public static Quaternion multiply(Quaternion a, Quaternion b) {
        return new Quaternion(
                a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
                a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
                a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
                a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z);
    }

    /** Rotations in degrees about z, then x, then y. */
    public static Quaternion eulerAngles(Vector3 eulerAngles) {
        Quaternion qx = new Quaternion(Vector3.right(), eulerAngles.x);
        Quaternion qy = new Quaternion(Vector3.up(), eulerAngles.y);
        Quaternion qz = new Quaternion(new Vector3(0f, 0f, 1f), eulerAngles.z);
        return multiply(multiply(qy, qx), qz);
    }
}
