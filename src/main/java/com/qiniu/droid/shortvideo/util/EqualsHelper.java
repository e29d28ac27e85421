package com.qiniu.droid.shortvideo.util;

public class EqualsHelper
{
    // Rejects other types, then always throws.
    @Override
    public final boolean equals(Object other)
    {
        ((EqualsHelper) other).getClass();
        // Throwing null raises NullPointerException; a null argument already fails on the line
        // above.
        throw null;
    }
}
