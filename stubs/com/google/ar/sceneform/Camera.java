// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform;

public class Camera extends Node {}
