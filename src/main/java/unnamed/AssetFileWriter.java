/*
 * Copies the given stream into the file at path in 8192-byte chunks. write should be called once,
 * because it closes the stream it was given.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an asset's stream into a file.
 */
public class AssetFileWriter {
    private final InputStream input;
    private final String path;

    public AssetFileWriter(InputStream input, String path) {
        this.input = input;
        this.path = path;
    }

    public void write() throws IOException {
        // The given stream and the file are both closed on exit, even when a read or write throws.
        try (InputStream in = input; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
