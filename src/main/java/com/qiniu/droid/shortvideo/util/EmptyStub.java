/*
 * Declares a class with no members beyond its implicit default constructor.
 */
package com.qiniu.droid.shortvideo.util;

public class EmptyStub
{
}
