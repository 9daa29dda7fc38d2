/*
 * The native half of com.rensabex.blur.NativeBlurProcess: one slice of one pass of a stack blur.
 * Pass 1 blurs the rows threadIndex owns, pass 2 the columns; each line is weighted like a
 * triangle, (radius + 1 - distance) per pixel, with the edge pixels repeated past the ends.
 * Pixels are read and written through the Bitmap's own getPixels/setPixels, one line at a time,
 * so the library needs nothing but the JVM it runs in.
 */
#include <jni.h>
#include <stdlib.h>

static int clampIndex(int i, int length) {
    return i < 0 ? 0 : (i >= length ? length - 1 : i);
}

static int channel(jint pixel, int shift) {
    return (pixel >> shift) & 0xff;
}

/* Blurs one line of length pixels from in to out, all four channels. */
static void blurLine(const jint *in, jint *out, int length, int radius) {
    long divisor = (long) (radius + 1) * (radius + 1);
    int shift;
    for (int c = 0; c < length; c++) {
        out[c] = 0;
    }
    for (shift = 0; shift < 32; shift += 8) {
        long sum = 0, sumOut = 0, sumIn = 0;
        int i, x;
        /* sum weighs the window around x = 0; sumOut holds x-radius..x, sumIn x+1..x+radius+1 */
        for (i = -radius; i <= radius; i++) {
            sum += (long) (radius + 1 - abs(i)) * channel(in[clampIndex(i, length)], shift);
        }
        for (i = -radius; i <= 0; i++) {
            sumOut += channel(in[clampIndex(i, length)], shift);
        }
        for (i = 1; i <= radius + 1; i++) {
            sumIn += channel(in[clampIndex(i, length)], shift);
        }
        for (x = 0; x < length; x++) {
            out[x] |= (jint) (((sum + divisor / 2) / divisor) << shift);
            sum += sumIn - sumOut;
            sumOut += channel(in[clampIndex(x + 1, length)], shift)
                    - channel(in[clampIndex(x - radius, length)], shift);
            sumIn += channel(in[clampIndex(x + radius + 2, length)], shift)
                    - channel(in[clampIndex(x + 1, length)], shift);
        }
    }
}

JNIEXPORT void JNICALL Java_com_rensabex_blur_NativeBlurProcess_functionToBlur(
        JNIEnv *env, jclass clazz, jobject bitmap, jint radius, jint threadCount,
        jint threadIndex, jint pass) {
    jclass bitmapClass = (*env)->GetObjectClass(env, bitmap);
    jmethodID getWidth = (*env)->GetMethodID(env, bitmapClass, "getWidth", "()I");
    jmethodID getHeight = (*env)->GetMethodID(env, bitmapClass, "getHeight", "()I");
    jmethodID getPixels = (*env)->GetMethodID(env, bitmapClass, "getPixels", "([IIIIIII)V");
    jmethodID setPixels = (*env)->GetMethodID(env, bitmapClass, "setPixels", "([IIIIIII)V");
    if (getWidth == NULL || getHeight == NULL || getPixels == NULL || setPixels == NULL) {
        return;
    }
    int width = (*env)->CallIntMethod(env, bitmap, getWidth);
    int height = (*env)->CallIntMethod(env, bitmap, getHeight);
    if (radius < 1 || width < 1 || height < 1 || threadCount < 1) {
        return;
    }
    int horizontal = pass == 1;
    int lines = horizontal ? height : width;
    int length = horizontal ? width : height;
    int first = (int) ((long) lines * threadIndex / threadCount);
    int last = (int) ((long) lines * (threadIndex + 1) / threadCount);

    jintArray array = (*env)->NewIntArray(env, length);
    jint *in = malloc(sizeof(jint) * length);
    jint *out = malloc(sizeof(jint) * length);
    if (array == NULL || in == NULL || out == NULL) {
        free(in);
        free(out);
        return;
    }
    for (int line = first; line < last; line++) {
        /* a row is width pixels at y = line; a column is height pixels, one per row, at x = line */
        int x = horizontal ? 0 : line, y = horizontal ? line : 0;
        int w = horizontal ? width : 1, h = horizontal ? 1 : height;
        (*env)->CallVoidMethod(env, bitmap, getPixels, array, 0, w, x, y, w, h);
        if ((*env)->ExceptionCheck(env)) {
            break;
        }
        (*env)->GetIntArrayRegion(env, array, 0, length, in);
        blurLine(in, out, length, radius);
        (*env)->SetIntArrayRegion(env, array, 0, length, out);
        (*env)->CallVoidMethod(env, bitmap, setPixels, array, 0, w, x, y, w, h);
        if ((*env)->ExceptionCheck(env)) {
            break;
        }
    }
    free(in);
    free(out);
    (*env)->DeleteLocalRef(env, array);
}
