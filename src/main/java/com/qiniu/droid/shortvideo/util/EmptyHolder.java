/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.qiniu.droid.shortvideo.util;

public class EmptyHolder
{
}
