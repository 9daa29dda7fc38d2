/*
 * Each constant bundles what a Toaster reads. The colours are ARGB ints as setBackgroundColor and
 * setTextColor take them, so 0xE6 in the top byte leaves the bar slightly see-through.
 */
package unnamed;

/**
 * Look and time on screen of a Toaster message.
 */
public enum ToastStyle {
    STANDARD(0xE6333333, 0xFFFFFFFF, 2000);

    public final int backgroundColor;
    public final int textColor;
    public final int durationMillis;

    ToastStyle(int backgroundColor, int textColor, int durationMillis) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.durationMillis = durationMillis;
    }
}
