/*
 * Sends every write and flush straight to a FileOutputStream, but makes close do nothing. Code
 * that closes this wrapper therefore leaves the underlying file stream open.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileOutputStreamWrapper extends OutputStream {
    public final FileOutputStream stream;

    /**
     * 创建文件输出流包装器
     *
     * @param stream 流
     */
    public FileOutputStreamWrapper(FileOutputStream stream) {
        this.stream = stream;
    }

    /**
     * Because this is a no-op, whoever supplied stream has to close it. The wrapper can keep
     * receiving writes after a close call.
     */
    @Override
    public final void close() {}

    @Override
    public final void flush() throws IOException {
        this.stream.flush();
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        this.stream.write(bytes);
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        this.stream.write(bytes, offset, length);
    }

    @Override
    public final void write(int b) throws IOException {
        this.stream.write(b);
    }
}
