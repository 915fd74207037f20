/*
 * Saves Java-serialized objects to a file that starts with a four-byte length header from
 * FileHeader and is followed by that many serialized bytes, and reads them back. ObjectWriter
 * buffers every writeObject2 in memory and writes the header and body only in save. ObjectReader
 * loads the whole body on its first readObject2, then returns objects in the order they were
 * written.
 */
package app.serial;

import app.log.LogUtil;
import app.util.FileHeader;
import app.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {

    public static ObjectReader openReader(File file) {
        return new ObjectReader(file);
    }

    public static ObjectWriter openWriter(File file) {
        return new ObjectWriter(file);
    }

    public static class ObjectReader {
        private File file;

        private ObjectInputStream inputStream;

        /**
         * The stream is created once, on first use. Later reads continue from the same stream, so
         * successive readObject2 calls return successive objects.
         */
        private ObjectInputStream objectInput() throws IOException {
            if (inputStream == null) {
                inputStream = new ObjectInputStream(openStream());
            }
            return inputStream;
        }

        private ByteArrayInputStream openStream() throws IOException {
            File f = file;
            if (!f.exists()) {
                throw new FileNotFoundException(f.getAbsolutePath());
            }

            try (FileInputStream inputStream = new FileInputStream(f)) {
                byte[] lenBuf = new byte[4];
                if (-1 == inputStream.read(lenBuf, 0, 4)) {
                    throw new IOException("malformed file header info:" + f.getName());
                }
                int length = FileHeader.decodeLength(lenBuf);
                int available = inputStream.available();
                // The body must be non-empty and its size must equal the header value, so a
                // truncated or padded file is refused before any object is parsed.
                if (available != length || available == 0) {
                    throw new IOException("malformed file:" + f.getName());
                }

                int offset = 0;
                byte[] buf = new byte[available];
                byte[] cache = new byte[8 * 1024];
                int readLen;
                // Reads 8 KiB chunks into a buffer sized to the body; the file is closed before
                // any object is parsed from memory.
                while (-1 != (readLen = inputStream.read(cache))) {
                    System.arraycopy(cache, 0, buf, offset, readLen);
                    offset += readLen;
                }
                return new ByteArrayInputStream(buf);
            }
        }

        private ObjectReader(File file) {
            this.file = file;
        }

        public <T extends Serializable> T readObject2() throws IOException {
            try {
                // The cast is unchecked, so a type mismatch shows up as ClassCastException at the
                // caller's assignment; a missing class is rethrown as IOException.
                return (T) objectInput().readObject();
            } catch (ClassNotFoundException e) {
                throw new IOException(e);
            }
        }
    }

    public static class ObjectWriter {
        private final ByteArrayOutputStream buffer;
        private File file;

        private ObjectOutputStream outputStream;
        private ObjectOutputStream objectOutput() throws IOException {
            if (outputStream == null) {
                outputStream = new ObjectOutputStream(buffer);
            }
            return outputStream;
        }

        public <T extends Serializable> void writeObject2(T obj) throws IOException {
            objectOutput().writeObject(obj);
        }

        private ObjectWriter(File file) {
            this.file = file;
            buffer = new ByteArrayOutputStream();
        }

        public void save() {
            try (ObjectOutputStream oos = outputStream;
                 ByteArrayOutputStream buf = buffer) {
                // Nothing is written when writeObject2 was never called or the parent directory
                // cannot be ensured; both streams are closed when the try block exits.
                if (oos != null && FileUtils.ensureDirectory(file.getParentFile())) {
                    // ObjectOutputStream buffers block data, so it is flushed first; then
                    // buffer.size() and toByteArray() cover every written object.
                    oos.flush();
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        fos.write(FileHeader.encodeLength(buffer.size()));
                        fos.write(buffer.toByteArray());
                        fos.flush();
                    }
                }
            } catch (IOException e) {
                // Failures are only logged, so callers get no signal that the file was not
                // written.
                LogUtil.warn("ObjectSerializer", e);
            }
        }
    }
}
