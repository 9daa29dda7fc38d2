/*
 * Pixel buffer in plain Java. storeBitmap copies a bitmap into a row-major int array. Each crop or
 * rotation builds a new array and swaps it in through store, together with the new width and
 * height. The getters turn the current array back into a bitmap. Before storeBitmap, and after
 * getBitmapAndFree, pixels is null, so every operation does nothing and getBitmap returns null.
 */
package com.rensabex.bitmap_operations32;

import android.graphics.Bitmap;

/**
 * Keeps the pixels of one bitmap to crop and rotate, so the caller may recycle the bitmap it handed
 * over at once. getBitmap() and getBitmapAndFree() build a new ARGB_8888 bitmap from the pixels
 * held.
 */
public class JniBitmapHolder {
    private int[] pixels;
    private int width;
    private int height;

    public JniBitmapHolder() {
    }

    /**
     * Stores the bitmap's pixels in place of the ones held before.
     */
    public JniBitmapHolder storeBitmap(Bitmap bitmap) {
        // Replaces any earlier state; the bitmap is only read and is never kept.
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // Row-major layout: pixel (x, y) sits at y * width + x.
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return this;
    }

    /**
     * Crops the pixels held to the rectangle from (left, top) to (right, bottom).
     */
    public void cropBitmap(int left, int top, int right, int bottom) {
        if (pixels == null) {
            return;
        }
        // right and bottom are exclusive, so (10, 20, 110, 70) gives 100 x 50. Nothing is
        // bounds-checked, and a rectangle outside the held size makes arraycopy throw.
        int newWidth = right - left;
        int newHeight = bottom - top;
        int[] cropped = new int[newWidth * newHeight];
        for (int y = 0; y < newHeight; y++) {
            // Copies one row segment: source row top + y, starting at column left. Example: width
            // 200, top 20, left 10 and y 0 give source offset 4010.
            System.arraycopy(pixels, (top + y) * width + left, cropped, y * newWidth, newWidth);
        }
        store(cropped, newWidth, newHeight);
    }

    /**
     * Rotates the pixels held 90 degrees clockwise.
     */
    public void rotateBitmapCw90() {
        if (pixels == null) {
            return;
        }
        int[] rotated = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source (x, y) lands at row x, column height-1-y, in rows that are height wide.
                // Example for 3x2: pixel (0,0) goes to index 0*2+1 = 1, the top-right of the 2x3
                // result.
                rotated[x * height + (height - 1 - y)] = pixels[y * width + x];
            }
        }
        // Width and height swap.
        store(rotated, height, width);
    }

    /**
     * Rotates the pixels held 90 degrees counter-clockwise.
     */
    public void rotateBitmapCcw90() {
        if (pixels == null) {
            return;
        }
        int[] rotated = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source (x, y) lands at row width-1-x, column y. Example for 3x2: pixel (0,0)
                // goes to index 2*2+0 = 4, the bottom-left of the 2x3 result.
                rotated[(width - 1 - x) * height + y] = pixels[y * width + x];
            }
        }
        store(rotated, height, width);
    }

    /**
     * Rotates the pixels held 180 degrees.
     */
    public void rotateBitmap180() {
        if (pixels == null) {
            return;
        }
        int[] rotated = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Reversing the whole array flips both axes at once, which is a half turn, so the
            // sizes stay the same.
            rotated[pixels.length - 1 - i] = pixels[i];
        }
        store(rotated, width, height);
    }

    /**
     * A bitmap of the pixels held, or null when none are held.
     */
    public Bitmap getBitmap() {
        // Builds a new bitmap on every call; the array is kept.
        return pixels == null ? null : Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Like getBitmap(), and the holder lets go of its pixels.
     */
    public Bitmap getBitmapAndFree() {
        Bitmap bitmap = getBitmap();
        // From here on, the holder is empty until storeBitmap is called again.
        pixels = null;
        return bitmap;
    }

    private void store(int[] newPixels, int newWidth, int newHeight) {
        pixels = newPixels;
        width = newWidth;
        height = newHeight;
    }
}
