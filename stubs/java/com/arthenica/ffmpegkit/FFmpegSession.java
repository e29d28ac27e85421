// Stand-in for FFmpegKit: runs Debian's ffmpeg through ProcessBuilder; one ffmpeg run.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegSession extends AbstractSession {
    private final FFmpegSessionCompleteCallback completeCallback;
    private final StatisticsCallback statisticsCallback;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
            StatisticsCallback statisticsCallback) {
        super(arguments, logCallback, FFmpegKitConfig.i);
        this.completeCallback = completeCallback;
        this.statisticsCallback = statisticsCallback;
    }

    @Override
    List<String> command() {
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-nostdin", "-hide_banner", "-loglevel", "level+info"));
        command.addAll(Arrays.asList(f));
        return command;
    }

    @Override
    void statistics(Statistics statistics) {
        if (statisticsCallback != null) {
            try {
                // Unlike FFmpegKit's statistics, which also carry frame, size, bitrate and speed,
                // these hold only the output time read from the stats line.
                statisticsCallback.c(statistics);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    void complete() {
        if (completeCallback != null) {
            completeCallback.a(this);
        }
    }
}
