// Part of the plain Qiniu short-video SDK stand-in: holds a callback type (obfuscated names).
package com.qiniu.droid.shortvideo.j;

public class b {
    /** A callback with one method, a(). */
    public interface b_2 {
        void a();
    }
}
