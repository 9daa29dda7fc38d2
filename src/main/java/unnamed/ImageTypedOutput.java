/*
 * Wraps an in-memory JPEG byte array as a Retrofit TypedOutput for upload, with a fixed file name
 * and MIME type.
 */
package unnamed;

import com.lornelio.music.fragments.EditSongFragment;

import java.io.IOException;
import java.io.OutputStream;

import retrofit.mime.TypedOutput;

public class ImageTypedOutput implements TypedOutput {
    final EditSongFragment fragment;
    final byte[] bytes;

    public ImageTypedOutput(EditSongFragment fragment, byte[] bytes) {
        this.fragment = fragment;
        this.bytes = bytes;
    }

    public String fileName() {
        return "image.jpeg";
    }

    public String mimeType() {
        return "image/jpeg";
    }

    /**
     * Reports exactly the array's length, matching the single write in writeTo; bytes must be
     * non-null for both.
     */
    public long length() {
        return bytes.length;
    }

    public void writeTo(OutputStream outputStream) throws IOException {
        outputStream.write(bytes);
    }
}
