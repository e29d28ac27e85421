#!/bin/sh
# One-time machine setup: Debian's aapt (v1) and the framework-res.apk it links against
# (tools/android_res.py), ffmpeg/ffprobe (the FFmpegKit and Qiniu stand-ins), python3.
# JDK 17 and Maven come with the machine; everything else comes from Maven Central.
set -e
missing=
command -v aapt >/dev/null 2>&1 || missing="$missing aapt"
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing="$missing android-framework-res"
command -v ffmpeg >/dev/null 2>&1 || missing="$missing ffmpeg"
command -v python3 >/dev/null 2>&1 || missing="$missing python3"
if [ -n "$missing" ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends $missing
fi
