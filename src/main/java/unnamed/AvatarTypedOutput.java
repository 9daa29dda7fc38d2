/*
 * Wraps an in-memory byte array as a Retrofit TypedOutput for a request body, always labelled as a
 * JPEG named image.jpeg.
 */
package unnamed;

import com.lornelio.music.activities.EditProfileActivity;

import java.io.IOException;
import java.io.OutputStream;

import retrofit.mime.TypedOutput;

public class AvatarTypedOutput implements TypedOutput
{

    final EditProfileActivity activity;
    final byte[] data;


    public AvatarTypedOutput(
            EditProfileActivity activity, byte[] data)
    {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public String fileName()
    {
        return "image.jpeg";
    }

    @Override
    public String mimeType()
    {
        return "image/jpeg";
    }

    @Override
    public long length()
    {
        // The length comes straight from the array, so it matches the bytes that writeTo writes.
        return data.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException
    {
        out.write(data);
    }
}
