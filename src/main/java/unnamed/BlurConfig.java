/*
 * Keeps one bitmap set by setBitmap and returns what a new NativeBlurProcess makes of it at the
 * given radius. The pool fields are static, so all instances share them.
 */
package unnamed;

import android.graphics.Bitmap;

import com.rensabex.blur.NativeBlurProcess;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Blurs a bitmap with the native blur: each pass is split into threadCount slices that run on the
 * shared executor. blur returns a blurred copy and leaves the bitmap set here as it is.
 */
public class BlurConfig {
    /**
     * Read once, when the class loads; the pool below is sized from this value then.
     */
    public static int threadCount = Runtime.getRuntime().availableProcessors();
    public static ExecutorService executor = Executors.newFixedThreadPool(threadCount);

    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap blur(int radius) {
        return new NativeBlurProcess().blur(bitmap, radius);
    }
}
