/*
 * Blurs a bitmap by running a native routine in parallel over a mutable ARGB_8888 copy, so the
 * input bitmap is left unchanged. blur creates threadCount BlurTasks for each of two passes. The
 * tasks share one destination bitmap and differ only by threadIndex. All pass 1 tasks run to
 * completion on the shared executor before any pass 2 task starts.
 */
package com.rensabex.blur;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.BlurConfig;

/**
 * 这个类提供JNI方式的模糊处理实现
 */

public class NativeBlurProcess {

  /**
   * Callable wrapper that lets one slice of one pass be submitted to an executor. call simply
   * forwards the fields to the native function.
   */
  static class BlurTask implements Callable<Void> {

    private final Bitmap bitmap;
    private final int radius;
    private final int threadCount;
    private final int threadIndex;
    private final int pass;

    @Override
    public Void call() throws Exception {
      return runBlur();
    }

    public BlurTask(Bitmap bitmap, int radius, int threadCount, int threadIndex,
                    int pass) {
      super();
      this.bitmap = bitmap;
      this.radius = radius;
      this.threadCount = threadCount;
      this.threadIndex = threadIndex;
      this.pass = pass;
    }

    public Void runBlur() throws Exception {
      functionToBlur(this.bitmap, this.radius, this.threadCount, this.threadIndex, this.pass);
      return null;
    }

  }

  static {
    // Loads the native library when the class is first initialized, which functionToBlur needs
    // before it can be called.
    System.loadLibrary("blur");
  }

  private static native void functionToBlur(Bitmap bitmapOut, int radius, int threadCount, int threadIndex,
                                            int pass);

  public NativeBlurProcess() {
    super();
  }

  public Bitmap blur(Bitmap original, float radius) {
    if (null == original || original.isRecycled()) {
      // A null input returns null, and a recycled bitmap is returned as is, without a copy.
      return original;
    }
    Bitmap dest = original.copy(Bitmap.Config.ARGB_8888, true);
    final int threadCount = BlurConfig.threadCount;
    List<BlurTask> horizontal = new ArrayList<>(threadCount);
    List<BlurTask> vertical = new ArrayList<>(threadCount);
    for (int i = 0; i < threadCount; i++) {
      // The float radius is truncated, so 2.9 becomes 2. With a threadCount of 0 both lists stay
      // empty and dest is just the unblurred copy.
      horizontal.add(new BlurTask(dest, (int) radius, threadCount, i, 1));
      vertical.add(new BlurTask(dest, (int) radius, threadCount, i, 2));
    }

    // 开始执行模糊的并行处理，两遍依次执行:
    try {
      BlurConfig.executor.invokeAll(horizontal);
      // invokeAll blocks until every task in the list has finished, so the two passes never
      // overlap.
      BlurConfig.executor.invokeAll(vertical);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return dest;
  }

}
