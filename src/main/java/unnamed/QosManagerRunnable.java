package unnamed;

import com.qiniu.pili.droid.shortvideo.core.QosManager;

public final class QosManagerRunnable implements Runnable {
    public final int kind;
    public final QosManager qosManager;

    /**
     * Only the last int is stored, as kind.
     */
    public QosManagerRunnable(QosManager qosManager, int i, int i2) {
        this.kind = i2;
        this.qosManager = qosManager;
    }

    /**
     * run() only null-checks qosManager through getClass().
     */
    @Override
    public final void run() {
        this.qosManager.getClass();
    }
}
