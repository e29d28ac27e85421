/*
 * Keeps the processor's j_2 map of watermark objects, keyed by PLGifWatermarkSetting, in step with
 * one setting per task. Action 0 adds, action 1 removes and action 2 or any other value rebuilds,
 * and each checks containsKey first, so adding a setting that is already present, or removing or
 * rebuilding an absent one, does nothing. A new entry takes the processor's current c and d as its
 * x and y and has n() called before it is put.
 */
package unnamed;

import com.qiniu.pili.droid.shortvideo.PLGifWatermarkSetting;

public final class WatermarkCacheTask implements Runnable {
    public final int action;

    public final com.qiniu.droid.shortvideo.l.a processor;

    public final PLGifWatermarkSetting setting;

    public WatermarkCacheTask(com.qiniu.droid.shortvideo.l.a processor, PLGifWatermarkSetting setting, int action) {
        this.action = action;
        this.processor = processor;
        this.setting = setting;
    }

    @Override
    public final void run() {
        int width;
        int height;
        int action = this.action;
        PLGifWatermarkSetting setting = this.setting;
        com.qiniu.droid.shortvideo.l.a processor = this.processor;
        com.qiniu.droid.shortvideo.i.b watermark;
        switch (action) {
            case 0:
                // adds a watermark for the setting unless one is cached already
                if (!processor.j_2.containsKey(setting)) {
                    // The entry is built and n() is called before put, so entries added here have
                    // already had n() run.
                    watermark = new com.qiniu.droid.shortvideo.i.b(setting);
                    width = processor.c;
                    height = processor.d;
                    watermark.x = width;
                    watermark.y = height;
                    watermark.n();
                    processor.j_2.put(setting, watermark);
                    return;
                }
                return;
            case 1:
                // removes and releases the cached watermark
                if (processor.j_2.containsKey(setting)) {
                    // remove can still return null when the map holds null under that key, so m()
                    // is called only after the null check.
                    watermark = (com.qiniu.droid.shortvideo.i.b) processor.j_2.remove(setting);
                    if (watermark != null) {
                        watermark.m();
                        return;
                    }
                    return;
                }
                return;
            default:
                // replaces a cached watermark with a fresh one
                if (processor.j_2.containsKey(setting)) {
                    // Rebuilding requires the key to be present; unlike action 0, an absent
                    // setting is not added here.
                    watermark = (com.qiniu.droid.shortvideo.i.b) processor.j_2.remove(setting);
                    if (watermark != null) {
                        watermark.m();
                    }
                    watermark = new com.qiniu.droid.shortvideo.i.b(setting);
                    width = processor.c;
                    height = processor.d;
                    watermark.x = width;
                    watermark.y = height;
                    watermark.n();
                    processor.j_2.put(setting, watermark);
                    return;
                }
                return;
        }
    }
}
