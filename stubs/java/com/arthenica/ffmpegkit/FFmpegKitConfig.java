// Stand-in for FFmpegKit: runs Debian's ffmpeg/ffprobe; shared settings, the executor that runs
// the sessions, and the command splitter.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKitConfig {
    /** The log redirection strategy callers hand to new sessions. */
    public static final LogRedirectionStrategy i = LogRedirectionStrategy.PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED;

    /** Runs the sessions one after another on a daemon thread; callbacks run there too. */
    public static final ExecutorService f = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "ffmpegkit");
        thread.setDaemon(true);
        return thread;
    });

    /** Sessions made and not ended yet, by id. */
    static final Map<Long, AbstractSession> SESSIONS = new ConcurrentHashMap<>();

    private FFmpegKitConfig() {
    }

    /**
     * Splits a command into arguments: whitespace separates; single or double quotes keep a part
     * together and are removed; parts with nothing between them join ("a"'"'"b" is a"b). A quote
     * right after a backslash is an ordinary character.
     */
    public static String[] e(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inArgument = false;
        char quote = 0;
        for (int n = 0; n < command.length(); n++) {
            char c = command.charAt(n);
            if (quote == 0 && Character.isWhitespace(c)) {
                if (inArgument) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    inArgument = false;
                }
                continue;
            }
            inArgument = true;
            boolean escaped = n > 0 && command.charAt(n - 1) == '\\';
            if ((c == '"' || c == '\'') && !escaped && (quote == 0 || quote == c)) {
                quote = quote == 0 ? c : 0;
            } else {
                current.append(c);
            }
        }
        if (inArgument) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }

    /** The arguments as one line of text. */
    public static String a(String[] arguments) {
        return String.join(" ", arguments);
    }

    /** Cancels the session with this id, if it has not ended. */
    public static void nativeFFmpegCancel(long sessionId) {
        AbstractSession session = SESSIONS.get(sessionId);
        if (session != null) {
            session.cancel();
        }
    }
}
