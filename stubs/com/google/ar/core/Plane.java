// Stand-in for ARCore (not served): a device that reports AR as installed and sees a plane wherever it is tapped.
package com.google.ar.core;

public class Plane {}
