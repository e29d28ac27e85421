// Stand-in for FFmpegKit: runs Debian's ffprobe through ProcessBuilder; one ffprobe run, started
// by submitting an AsyncFFprobeExecuteTask to FFmpegKitConfig.f.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFprobeSession extends AbstractSession {
    private final FFprobeSessionCompleteCallback completeCallback;

    public FFprobeSession(String[] arguments, FFprobeSessionCompleteCallback completeCallback, LogCallback logCallback,
            LogRedirectionStrategy strategy) {
        super(arguments, logCallback, strategy);
        this.completeCallback = completeCallback;
    }

    @Override
    List<String> command() {
        // Unlike FFmpegKit, which runs ffprobe in-process, this stub starts an ffprobe process
        // with its log-level option before the caller's arguments.
        List<String> command = new ArrayList<>(List.of("ffprobe", "-loglevel", "level+info"));
        command.addAll(Arrays.asList(f));
        return command;
    }

    @Override
    void complete() {
        if (completeCallback != null) {
            completeCallback.a(this);
        }
    }
}
