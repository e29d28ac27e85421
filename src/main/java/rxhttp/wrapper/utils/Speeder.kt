package rxhttp.wrapper.utils

import java.util.concurrent.LinkedBlockingQueue

class Speeder(
    var startTime: Long,
    var interval: Long
) {
    /**
     * Starts null, so readers must handle the not-yet-set case.
     */
    var lastTime: Long? = null

    // Bounded queue holding at most 5 records
    val records = LinkedBlockingQueue<Any>(5)
}
