// Stand-in for the Qiniu short-video SDK: the trimmer; its engine core.l does the work.
package com.qiniu.pili.droid.shortvideo;

import com.qiniu.pili.droid.shortvideo.core.l;

public class PLShortVideoTrimmer {
    /** The source file. */
    public PLMediaFile a;
    /** The engine. */
    public l b;

    /** The mode cuts exactly (re-encoded). */
    public enum TRIM_MODE {
        FAST
    }
}
