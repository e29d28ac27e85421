// Stand-in for FFmpegKit: runs Debian's ffmpeg/ffprobe through ProcessBuilder. What both kinds of
// session share: id, arguments, state, return code, the run itself and cancel.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractSession {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    // "-loglevel level+info" makes ffmpeg tag each line: "[libx264 @ 0x..] [info] text", "[fatal] text".
    private static final Pattern LEVEL_TAG = Pattern.compile(
            "^((?:\\[[^\\]]+ @ [^\\]]+\\] )?)\\[(panic|fatal|error|warning|info|verbose|debug|trace)\\] ");
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private final long sessionId = NEXT_ID.getAndIncrement();
    /** The arguments given to the tool. */
    public final String[] f;
    /** The return code, set when the session ends. */
    public volatile ReturnCode k;
    /** The future of the task that runs this session. */
    public volatile Future<?> i;
    private final LogCallback logCallback;
    private final LogRedirectionStrategy logRedirectionStrategy;
    private volatile SessionState state = SessionState.CREATED;
    private Process process;
    private boolean cancelled;

    AbstractSession(String[] arguments, LogCallback logCallback, LogRedirectionStrategy strategy) {
        this.f = arguments;
        this.logCallback = logCallback;
        this.logRedirectionStrategy = strategy;
        FFmpegKitConfig.SESSIONS.put(sessionId, this);
    }

    public long getSessionId() {
        return sessionId;
    }

    public SessionState getState() {
        return state;
    }

    /** The tool, the options this stand-in adds, then the arguments. */
    abstract List<String> command();

    /** Calls the complete callback. */
    abstract void complete();

    /** Takes one stats line's progress; only ffmpeg prints them. */
    void statistics(Statistics statistics) {
    }

    /** Ends the process; the session then ends with return code 255. */
    synchronized void cancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }

    /** Runs the tool to its end on the calling thread, then calls the complete callback. */
    void execute() {
        int code;
        SessionState end = SessionState.COMPLETED;
        try {
            code = run();
        } catch (IOException e) {
            deliver(new Log(Level.AV_LOG_ERROR, command().get(0) + ": " + e.getMessage()));
            code = 1;
            end = SessionState.FAILED;
        } catch (InterruptedException e) {
            cancel();
            code = ReturnCode.CANCEL;
        }
        synchronized (this) {
            if (cancelled) {
                code = ReturnCode.CANCEL;
            }
        }
        k = new ReturnCode(code);
        state = end;
        FFmpegKitConfig.SESSIONS.remove(sessionId);
        try {
            complete();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private int run() throws IOException, InterruptedException {
        Process p;
        synchronized (this) {
            if (cancelled) {
                return ReturnCode.CANCEL;
            }
            p = new ProcessBuilder(command()).redirectErrorStream(true).start();
            process = p;
            state = SessionState.RUNNING;
        }
        p.getOutputStream().close();
        // ffmpeg ends its stats lines with '\r', every other line with '\n'.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                if (c != '\n' && c != '\r') {
                    line.append((char) c);
                } else if (line.length() > 0) {
                    line(line.toString());
                    line.setLength(0);
                }
            }
            if (line.length() > 0) {
                line(line.toString());
            }
        } catch (IOException e) {
            // Cancel closes the stream while it is read.
            synchronized (this) {
                if (!cancelled) {
                    throw e;
                }
            }
        }
        return p.waitFor();
    }

    private void line(String text) {
        Level level;
        Matcher tag = LEVEL_TAG.matcher(text);
        if (tag.find()) {
            level = Level.valueOf("AV_LOG_" + tag.group(2).toUpperCase(Locale.ROOT));
            text = tag.group(1) + text.substring(tag.end());
        } else {
            level = guessLevel(text);
        }
        if ((text.startsWith("frame=") || text.startsWith("size=")) && text.contains("time=")) {
            Matcher time = TIME.matcher(text);
            if (time.find()) {
                double ms = (Long.parseLong(time.group(2)) * 3600 + Long.parseLong(time.group(3)) * 60
                        + Double.parseDouble(time.group(4))) * 1000;
                statistics(new Statistics(time.group(1).isEmpty() ? ms : -ms));
            }
            return;
        }
        deliver(new Log(level, text));
    }

    /** For lines without ffmpeg's level tag (a caller's own -loglevel, ffprobe's stdout). */
    private static Level guessLevel(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        if (lower.contains("conversion failed")) {
            return Level.AV_LOG_FATAL;
        }
        if (lower.startsWith("error") || lower.contains("no such file") || lower.contains("invalid argument")) {
            return Level.AV_LOG_ERROR;
        }
        return Level.AV_LOG_INFO;
    }

    private void deliver(Log log) {
        if (logCallback != null) {
            try {
                logCallback.b(log);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else if (logRedirectionStrategy != LogRedirectionStrategy.NEVER_PRINT_LOGS) {
            System.out.println(log.c);
        }
    }
}
