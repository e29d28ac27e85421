/*
 * Keeps a fixed set of ten heap byte buffers, all of one caller-given size, and hands them out one
 * at a time. acquire scans for a buffer whose free flag is set, clears it and marks it taken,
 * lowering the shared available counter. BufferQueue's node recycling sets the flag back and
 * raises the counter. Pool methods lock the pool, while flag changes lock the buffer itself.
 */
package com.qiniu.droid.shortvideo.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public class BufferPool {
    public final int capacity;
    public final ArrayList buffers;
    public final AtomicInteger available;

    public BufferPool(int size) {
        buffers = new ArrayList();
        // The count is ten whatever size is passed; size sets only the bytes in each buffer, so
        // new BufferPool(4096) holds 40,960 bytes.
        capacity = 10;
        for (int i = 0; i < capacity; i++) {
            PooledBuffer buf = new PooledBuffer(size);
            buffers.add(buf);
        }
        available = new AtomicInteger(capacity);
    }

    // Hands out the first free buffer, or null when every buffer is in use.
    public final synchronized PooledBuffer acquire() {
        Iterator iterator = buffers.iterator();
        while (iterator.hasNext()) {
            PooledBuffer buf = (PooledBuffer) iterator.next();
            if (buf.free) {
                ((Buffer) buf.data).clear();
                buf.release();
                return buf;
            }
        }
        return null;
    }

    public final synchronized int getAvailableCount() {
        return available.get();
    }

    /**
     * Resets position and limit of every buffer, taken ones included, but leaves the free flags
     * and the available count as they are; System.gc only requests a collection.
     */
    public final synchronized void clearAll() {
        Iterator iterator = buffers.iterator();
        while (iterator.hasNext()) {
            PooledBuffer buf = (PooledBuffer) iterator.next();
            ((Buffer) buf.data).clear();
        }
        System.gc();
    }

    public class PooledBuffer {
        public final ByteBuffer data;
        public boolean free;

        public PooledBuffer(int size) {
            free = true;
            data = ByteBuffer.allocate(size);
        }

        // Marks this buffer as taken and lowers the pool's free count.
        public final synchronized void release() {
            free = false;
            BufferPool.this.available.decrementAndGet();
        }

        BufferPool getPool() {
            return BufferPool.this;
        }
    }
}
