// Part of the plain Qiniu short-video SDK stand-in: how a picture fits the output; the app's code
// names no mode.
package com.qiniu.pili.droid.shortvideo;

public enum PLDisplayMode {
}
