// Part of the plain Qiniu short-video SDK stand-in: the log tags its internals use by these names;
// logging does nothing here.
package com.qiniu.droid.shortvideo.util;

public class Logger {
    public static final Logger DEFAULT = new Logger();
    public static final Logger TRACE = new Logger();
    public static final Logger SYSTEM = new Logger();
    public static final Logger MEDIA = new Logger();
    public static final Logger previewLog = new Logger();
    public static final Logger surfaceLog = new Logger();
    public static final Logger offScreenLog = new Logger();
    public static final Logger handlerLog = new Logger();

    public void log(String tag) {
    }
}
