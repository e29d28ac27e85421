// Stand-in for the Qiniu short-video SDK: source and destination of an edit.
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {
    /** Kept as set; nothing reads it here. */
    public boolean a = true;
    public String source;
    public String destination;

    /** Destination file path. */
    public void a(String path) {
        destination = path;
    }

    /** An option the callers switch on; it changes nothing here. */
    public void b() {
    }

    /** Source file path. */
    public void c(String path) {
        source = path;
    }
}
