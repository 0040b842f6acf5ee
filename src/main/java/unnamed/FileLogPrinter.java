/*
 * Writes log lines to files in one directory. println stamps the time, starts the QueueWorker
 * thread the first time, and queues a PaperRecord. appendLog does the file work for one record. It
 * opens a file when none is open, deleting directory files that fileFilter accepts, and rotates it
 * into numbered backups when backupStrategy asks. It then expands the template through each
 * formatter and writes the line. streamHolder carries the current name (primary), File (secondary)
 * and writer (extra) from one call to the next.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileLogPrinter implements LogAppenderSink {
    public final String logDir;
    public final FileFilter2 fileFilter;
    public final LabelProvider backupStrategy;
    public final ImageResourceHandler formatter ;
    public final PaymentBinding streamHolder;
    public final LogPatternParser interceptors;
    public volatile QueueWorker writerThread;

    /**
     * The collaborators are unpacked by slot from the BindingHolder: root is the directory path,
     * and first to fifth are the formatter, backup strategy, filter, formatter list and stream
     * holder; the directory is created when absent.
     */
    public FileLogPrinter(BindingHolder save) {
        logDir = (String) save.root;
        formatter = (ImageResourceHandler) save.first;
        backupStrategy = (LabelProvider) save.second;
        fileFilter = (FileFilter2) save.third;
        interceptors = (LogPatternParser) save.fourth;
        streamHolder = (PaymentBinding) save.fifth;
        writerThread = new QueueWorker(this);

        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public final void appendLog(String tag, String msg, int level, long timeMillis) {
        PaymentBinding streamHolder = this.streamHolder;
        String logFilename = (String) streamHolder.primary;
        BufferedWriter bufferedWriter = (BufferedWriter) streamHolder.extra;
        // A writer whose file has vanished from disk counts as not ready, so a deleted log file is
        // recreated on the next record.
        boolean isLogFileReady = bufferedWriter != null && ((File) streamHolder.secondary).exists();

        var formatter = this.formatter;
        String logDir = this.logDir;
        // A name is computed only when no file is open or the open one is gone; while the writer
        // stays ready, records go to the same file even if the formatter would now give another
        // name.
        if (logFilename == null || !isLogFileReady) {
            // 通过formatter获取日志文件名，当前日志文件不可用时重新创建
            long currentTimeMillis = System.currentTimeMillis();
            String filename = null;

            // Format 10 always gives the name "log"; any other value gives "XLog-" plus the
            // current time as yyyy-MM-dd HH:mm:ss plus ".log", so each newly opened file gets its
            // own name.
            switch (formatter.format) {
                case 10: {
                    filename = "log";
                    break;
                }
                default: {
                    Date date = new Date(currentTimeMillis);
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    String dateString = dateFormatter.format(date);

                    filename = "XLog-" + dateString + ".log";
                    break;
                }
            }
            if (filename == null || filename.trim().length() == 0) {
                Platform.instance.logInfo("File name should not be empty, ignore log: ".concat(msg));
                return;
            }
            // 判断是否需要创建新日志文件
            if (!filename.equals(logFilename) || !isLogFileReady) {
                // The old stream is released and every file the filter accepts is deleted before
                // the new file is opened; if opening fails, this record is dropped.
                streamHolder.release();
                File[] files = new File(logDir).listFiles();
                if (files != null) {
                    FileFilter2 fileFilter2 = fileFilter;
                    for (File file : files) {
                        if (fileFilter2.accept2(file)) {
                            file.delete();
                        }
                    }
                }
                if (streamHolder.openLogFile(new File(logDir, filename))) {
                    logFilename = filename;
                } else {
                    return;
                }
            }
        }
        // 通过backupStrategy，判断是否需要备份日志文件
        File file = (File) streamHolder.secondary;
        var backupStrategy = this.backupStrategy;
        if (backupStrategy.shouldRotate(file)) {
            // The stream is released before any rename; afterwards the live name is reopened in
            // logDir, and a failed open drops the record.
            streamHolder.release();
            String logName = file.getName();
            String path = file.getParent();
            int fileCount = backupStrategy.getItemCount();
            // With a positive count N the backups form a fixed chain: label N is deleted, each
            // existing label i from N-1 down to 1 moves to i+1, and the live file becomes label 1;
            // for N=3 that is 3 deleted, 2→3, 1→2, live→1.
            if (fileCount > 0) {
                File newFile = new File(path, backupStrategy.formatLabel(fileCount, logName));
                if (newFile.exists()) {
                    newFile.delete();
                }

                int index1 = fileCount;
                while (index1-- > 1) {
                    newFile = new File(path, backupStrategy.formatLabel(index1, logName));
                    if (newFile.exists()) {
                        File index1NewFile = new File(path, backupStrategy.formatLabel(index1 + 1, logName));
                        newFile.renameTo(index1NewFile);
                    }
                }

                newFile = new File(path, backupStrategy.formatLabel(1, logName));
                file.renameTo(newFile);
            } else if (fileCount == 0) {
                // A count of 0 moves the live file to the first free label (1, 2, 3 …), so backups
                // are never pruned; a negative count renames nothing but still releases and
                // reopens the stream.
                int index2 = 1;
                int max = Integer.MAX_VALUE;
                if (1 < max) {
                    do {
                        File index2NewFile = new File(path, backupStrategy.formatLabel(index2, logName));
                        if (!index2NewFile.exists()) {
                            file.renameTo(index2NewFile);
                            break;
                        }
                        ++index2;
                    } while (index2 < max);
                }
            }
            // 日志文件改变，需要重新创建新日志文件
            if (!streamHolder.openLogFile(new File(logDir, logFilename))) {
                return;
            }
        }
        // 依次应用各格式化器生成日志文本
        String text = "{d} {l}/{t}: {m}";
        for (Object templateFormatter : interceptors.formatters) {
            text = ((TemplateFormatter) templateFormatter).format(text, timeMillis, level, tag, msg);
        }
        String outputString = text.toString();
        // Every record is written, ended with a newline and flushed at once; a failure is only
        // logged, and that line is lost.
        try {
            ((BufferedWriter) streamHolder.extra).write(outputString);
            ((BufferedWriter) streamHolder.extra).newLine();
            ((BufferedWriter) streamHolder.extra).flush();
        } catch (Exception e) {
            Platform.instance.logWarn("append log failed: " + e.getMessage());
        }
    }

    @Override
    public final void println(int level, String tag, String msg) {
        // The time is taken when println is called, not when the worker later writes the record.
        long currentTimeMillis = System.currentTimeMillis();
        QueueWorker worker = writerThread;
        boolean running;
        synchronized (worker) {
            running = worker.running;
        }
        // running is checked under the worker's lock and then checked again inside a second
        // synchronized block, so callers racing past the first check still start only one thread.
        if (!running) {
            QueueWorker worker0 = writerThread;
            synchronized (worker0) {
                boolean running0 = worker0.running;
                if (!running0) {
                    new Thread(worker0).start();
                    worker0.running = true;
                }
            }
        }
        var writerThread = this.writerThread;
        PaperRecord paperRecord = new PaperRecord();

        paperRecord.timeMillis = currentTimeMillis;
        paperRecord.status = (byte) level;
        paperRecord.name = tag;
        paperRecord.description = msg;

        writerThread.getClass();
        try {
            // If the put is interrupted, the record is dropped and the thread's interrupt flag is
            // restored for the caller.
            writerThread.queue.put(paperRecord);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }
}
