// Stand-in for the Qiniu short-video SDK: one run of Debian's ffmpeg, with progress and cancel.
package com.qiniu.pili.droid.shortvideo.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public class FFmpegJob {
    private final List<String> args;
    private volatile Process process;
    private volatile boolean cancelled;

    /** args: what follows "ffmpeg" on the command line. */
    public FFmpegJob(List<String> args) {
        this.args = args;
    }

    /**
     * Runs ffmpeg and waits for it. progress gets the fraction of durationMs written so far;
     * stop is asked at each progress report and cancels the run when true.
     * Returns ffmpeg's exit code, or -1 if it could not run.
     */
    public int run(long durationMs, Consumer<Float> progress, BooleanSupplier stop) {
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-hide_banner", "-nostdin",
                "-nostats", "-progress", "pipe:1"));
        command.addAll(args);
        Deque<String> log = new ArrayDeque<>();
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            if (cancelled) {
                h();
            }
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (stop != null && stop.getAsBoolean()) {
                        h();
                    }
                    if (line.startsWith("out_time_us=") || line.startsWith("out_time_ms=")) {
                        String value = line.substring(line.indexOf('=') + 1).trim();
                        if (durationMs > 0 && progress != null && value.matches("\\d+")) {
                            progress.accept(Math.min(1f, Long.parseLong(value) / 1000f / durationMs));
                        }
                    } else if (!line.matches("[a-z_0-9]+=\\S*")) {
                        log.add(line);
                        if (log.size() > 20) {
                            log.poll();
                        }
                    }
                }
            }
            int code = process.waitFor();
            if (code != 0 && !cancelled) {
                System.err.println("ffmpeg " + command + " failed (" + code + "):\n" + String.join("\n", log));
            }
            return code;
        } catch (IOException e) {
            if (!cancelled) {
                System.err.println("ffmpeg could not run: " + e);
            }
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            h();
            return -1;
        }
    }

    /** Cancels the run. */
    public void h() {
        cancelled = true;
        Process running = process;
        if (running != null) {
            running.toHandle().destroy(); // the signal alone: the run reads on until ffmpeg has exited
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
