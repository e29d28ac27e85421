/*
 * Groups static one-line wrappers over android.media.MediaParser, which exists only from Android
 * 11 (API 30), so callers reach its reading, advancing and parameter calls from one place. Each
 * setter passes a fixed string key to setParameter, and the keys containing "ts" target the
 * MPEG-TS extractor.
 */
package unnamed;

import android.media.MediaParser;

import java.io.IOException;

public abstract class MediaParserHelper {
    /**
     * Returns inputReader.read, which may fill fewer than i2 bytes of bArr starting at offset i; a
     * return of -1 marks the end of input.
     */
    public static int readInput(MediaParser.InputReader inputReader, byte[] bArr, int i, int i2) throws IOException {
        return inputReader.read(bArr, i, i2);
    }

    /**
     * Returns the length the reader reports, which is -1 when the total is not known.
     */
    public static long getInputLength(MediaParser.InputReader inputReader) {
        return inputReader.getLength();
    }

    /**
     * Throws ClassCastException when obj is not an InputReader.
     */
    public static MediaParser.InputReader castInputReader(Object obj) {
        return (MediaParser.InputReader) obj;
    }

    /**
     * Each call lets the parser consume more of the reader's input and pass what it parsed to its
     * output consumer. An IOException from reading propagates to the caller.
     */
    public static void advanceParser(MediaParser mediaParser, MediaParser.SeekableInputReader seekableInputReader) throws IOException {
        mediaParser.advance(seekableInputReader);
    }

    public static void setIgnoreTimestampOffset(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ignoreTimestampOffset", Boolean.TRUE);
    }

    public static void setIgnoreSpliceInfoStream(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreSpliceInfoStream", Boolean.TRUE);
    }

    public static void setTsModeHls(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.mode", "hls");
    }

    public static void setIgnoreAacStream(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAacStream", Boolean.TRUE);
    }

    public static void setIgnoreAvcStream(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", Boolean.TRUE);
    }

    /**
     * Unlike the boolean flags above, these two setters pass the caller's value as given rather
     * than a fixed TRUE.
     */
    public static void setOverrideInBandCaptionDeclarations(MediaParser mediaParser, Boolean value) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", value);
    }

    public static void setExposeCaptionFormats(MediaParser mediaParser, Object value) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", value);
    }
}
