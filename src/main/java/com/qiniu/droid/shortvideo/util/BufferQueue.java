/*
 * Keeps a singly linked queue of nodes, each carrying a pooled buffer and a timestamp, plus a
 * separate free list of spent nodes. enqueue appends under the queue's lock and wakes one thread
 * waiting on notEmpty. A node's recycle returns its buffer to the pool and appends the node to the
 * free list under that same lock.
 */
package com.qiniu.droid.shortvideo.util;

import java.nio.Buffer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class BufferQueue {
    public final AtomicInteger count;
    public final ReentrantLock lock;
    public final Condition notEmpty;
    public volatile QueueNode tail;
    public volatile QueueNode head;
    public QueueNode freeHead;
    public QueueNode freeTail;

    public BufferQueue() {
        count = new AtomicInteger();
        lock = new ReentrantLock();
        notEmpty = lock.newCondition();
    }

    public final void enqueue(QueueNode node) {
        lock.lock();
        try {
            QueueNode last = tail;
            // An empty queue is detected by a null head, so the first node becomes both head and
            // tail; count rises by one on either path.
            if (head == null) {
                tail = node;
                head = tail;
            } else {
                last.next = node;
                tail = node;
            }
            count.getAndIncrement();
            notEmpty.signal();
        } finally {
            lock.unlock();
        }
    }

    public class QueueNode {
        public QueueNode next;
        public BufferPool.PooledBuffer buffer;
        public long timestamp;

        // Gives the buffer back to its pool and puts this node on the free list.
        public final void recycle() {
            // The queue lock is taken here and again at queueLock.lock(); ReentrantLock lets the
            // same thread reenter, and each finally releases one hold.
            lock.lock();
            try {
                BufferPool.PooledBuffer pooled = buffer;
                // Locking the buffer's monitor orders this step with PooledBuffer.release, which
                // synchronizes on the same buffer; a null buffer throws NullPointerException here
                // before any state changes.
                synchronized (pooled) {
                    ((Buffer) pooled.data).clear();
                    pooled.free = true;
                    pooled.getPool().available.addAndGet(1);
                }
                timestamp = 0L;
                next = null;
                BufferQueue queue = BufferQueue.this;
                ReentrantLock queueLock = queue.lock;
                queueLock.lock();
                try {
                    if (queue.freeHead == null) {
                        queue.freeHead = this;
                        next = null;
                        queue.freeTail = this;
                    } else {
                        queue.freeTail.next = this;
                        queue.freeTail = this;
                    }
                } finally {
                    queueLock.unlock();
                }
            } finally {
                lock.unlock();
            }
        }
    }
}
