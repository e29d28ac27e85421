/*
 * Declares a class that holds no state and defines no behavior.
 */
package com.qiniu.droid.shortvideo.util;

public class NoopMarker
{
}
