/*
 * Rebuilds the object a processor keeps in its l field from two paths and two ints. Each run first
 * calls m() on any earlier instance and clears l, then creates a new one only when both paths are
 * non-null, so a null path leaves l empty.
 */
package unnamed;

public final class PlayerConfigTask implements Runnable {
    public final com.qiniu.droid.shortvideo.l.a processor;

    public final String firstPath;

    public final String secondPath;

    public final int firstValue;

    public final int secondValue;

    public PlayerConfigTask(com.qiniu.droid.shortvideo.l.a processor, String firstPath, String secondPath, int firstValue, int secondValue) {
        this.processor = processor;
        this.firstPath = firstPath;
        this.secondPath = secondPath;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        com.qiniu.droid.shortvideo.l.a processor = this.processor;
        String firstPath = this.firstPath;
        String secondPath = this.secondPath;
        int firstValue = this.firstValue;
        int secondValue = this.secondValue;
        if (processor.l != null) {
            processor.l.m();
            processor.l = null;
        }
        if (firstPath != null && secondPath != null) {
            processor.l = new com.qiniu.droid.shortvideo.i.c(processor.f, processor.g_2);
            processor.l.a = firstValue;
            processor.l.b = secondValue;
            // The new object receives the processor's c and d only after its a and b are set from
            // the two ints.
            processor.l.u(processor.c, processor.d);
        }
    }
}
