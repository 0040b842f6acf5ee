/*
 * Drains the public queue in FIFO order, blocking in take while the queue is empty, and writes
 * each PaperRecord's name, description, status and time through FileLogPrinter.appendLog. An
 * interrupt ends the loop and clears running under the object's lock.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

// 从阻塞队列中逐条取出记录并交给日志写入器，被中断时停止
public final class QueueWorker implements Runnable {
    public final FileLogPrinter consumer;
    public volatile boolean running;

    public final LinkedBlockingQueue queue;

    public QueueWorker(FileLogPrinter consumer) {
        this.consumer = consumer;
        this.queue = new LinkedBlockingQueue();
    }

    @Override
    public final void run() {
        try {
            while (true) {
                Object item = this.queue.take();
                if (item == null) break;
                PaperRecord record = (PaperRecord) item;
                this.consumer.appendLog(record.name, record.description, record.status, record.timeMillis);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            synchronized (this) {
                this.running = false;
            }
        }
    }
}
