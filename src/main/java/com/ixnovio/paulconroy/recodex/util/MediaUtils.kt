/*
 * Declares an empty MediaUtils class with no members or behaviour.
 */
package com.ixnovio.paulconroy.recodex.util

class MediaUtils
