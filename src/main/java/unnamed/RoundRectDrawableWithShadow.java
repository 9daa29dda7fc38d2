package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle drawable which also includes a shadow around.
 */
class RoundRectDrawableWithShadow extends DrawableWrapperBase {

  /**
   * About 0.7071. (1 - COS_45) * radius is how far a round corner sits inside its square corner.
   */
  static final double COS_45 = Math.cos(Math.toRadians(45));

  float shadowSize;

  float maxShadowSize;

  float cornerRadius;

  float shadowOffset;

  float maxShadowHeight;

  final Paint cornerPaint;

  final Paint edgePaint;

  final RectF contentBounds;

  private boolean dirtyBounds = true;

  Path path;

  private boolean addPaddingForCorners = true;

  private boolean shadowSizeClamped = false;

  private final int startColor;

  private final int midColor;

  private final int endColor;

  public RoundRectDrawableWithShadow(Resources resources, Drawable content,
      float radius, float shadowPxSize, float maxShadowSize) {
    super(content);
    startColor = resources
        .getColor(ResourceIds.color.shadow_start_color);
    midColor = resources
        .getColor(ResourceIds.color.shadow_mid_color);
    endColor = resources
        .getColor(ResourceIds.color.shadow_end_color);
    cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    cornerPaint.setStyle(Paint.Style.FILL);
    // The corner radius is kept as a whole number of pixels.
    this.cornerRadius = Math.round(radius);
    contentBounds = new RectF();

    // Copies the fill style and flags of cornerPaint. Only anti-aliasing is switched off.
    edgePaint = new Paint(cornerPaint);
    edgePaint.setAntiAlias(false);
    setShadowSize(shadowPxSize, maxShadowSize);
  }

  /**
   * Rounds the value to an even integer.
   */
  private static int toEvenValue(float value) {
    // Rounds half up, then drops odd results by one: 3.4 gives 2, 4.6 gives 4, 6.0 gives 6.
    int i = (int) (value + 0.5f);
    if (i % 2 == 1) {
      return i - 1;
    }
    return i;
  }

  public void setAddPaddingForCorners(boolean addPaddingForCorners) {
    this.addPaddingForCorners = addPaddingForCorners;
    invalidateSelf();
  }

  @Override
  public void setAlpha(int alpha) {
    super.setAlpha(alpha);
    cornerPaint.setAlpha(alpha);
    edgePaint.setAlpha(alpha);
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    dirtyBounds = true;
  }

  /**
   * Negative sizes throw. Both sizes become even and the shadow is capped at the max. If neither
   * changes, it returns without invalidating.
   */
  void setShadowSize(float shadowSize, float maxShadowSize) {
    if (shadowSize < 0 || maxShadowSize < 0) {
      throw new IllegalArgumentException("invalid shadow size");
    }
    shadowSize = toEvenValue(shadowSize);
    maxShadowSize = toEvenValue(maxShadowSize);
    if (shadowSize > maxShadowSize) {
      shadowSize = maxShadowSize;
      if (!shadowSizeClamped) {
        shadowSizeClamped = true;
      }
    }
    if (this.shadowSize == shadowSize && this.maxShadowSize == maxShadowSize) {
      return;
    }
    this.shadowSize = shadowSize;
    this.maxShadowSize = maxShadowSize;
    // 1.5 times the shadow size, rounded: a size of 4 gives 6.
    shadowOffset = (int) (shadowSize * 1.5f + 0.5f);
    this.maxShadowHeight = maxShadowSize;
    dirtyBounds = true;
    invalidateSelf();
  }

  @Override
  public boolean getPadding(Rect padding) {
    // Padding is rounded up. With max 4 and radius 8: vertical 6 + 2.34 gives 9, horizontal 4 +
    // 2.34 gives 7.
    int vOffset = (int) Math.ceil(calculateVerticalPadding(maxShadowHeight,
        cornerRadius, addPaddingForCorners));
    int hOffset = (int) Math.ceil(calculateHorizontalPadding(maxShadowHeight,
        cornerRadius, addPaddingForCorners));
    padding.set(hOffset, vOffset, hOffset, vOffset);
    return true;
  }

  public static float calculateVerticalPadding(float maxShadowSize,
      float cornerRadius, boolean addPaddingForCorners) {
    if (addPaddingForCorners) {
      return (float) (1.5f * maxShadowSize + (1 - COS_45) * cornerRadius);
    } else {
      return 1.5f * maxShadowSize;
    }
  }

  public static float calculateHorizontalPadding(float maxShadowSize,
      float cornerRadius, boolean addPaddingForCorners) {
    if (addPaddingForCorners) {
      return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
    } else {
      return maxShadowSize;
    }
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void draw(Canvas canvas) {
    // Bounds and shadow geometry are rebuilt lazily, only after a bounds or size change has marked
    // them dirty.
    if (dirtyBounds) {
      updateShadowBounds(getBounds());
      dirtyBounds = false;
    }
    drawShadow(canvas);
    // The shadow is drawn first, so the wrapped content paints over it.
    super.draw(canvas);
  }

  private void drawShadow(Canvas canvas) {
    final float edgeShadowTop = -cornerRadius - shadowOffset;
    final float inset = cornerRadius;
    // With no room between the corners, the edge strips are skipped and only the corners are
    // drawn.
    final boolean drawHorizontalEdges = contentBounds.width() - 2 * inset > 0;
    final boolean drawVerticalEdges = contentBounds.height() - 2 * inset > 0;

    // LT
    int saved = canvas.save();
    canvas.translate(contentBounds.left + inset, contentBounds.top + inset);
    // The corner path is squashed toward the card. With radius 8 and shadow 4, horizontal is 8/10
    // = 0.8, vertical is 8/11 ≈ 0.73, and bottom is 1. A zero radius makes 0/0.
    float shadowScaleHorizontal = cornerRadius
        / (cornerRadius + (shadowSize - shadowSize * 0.5f));
    float shadowScaleVertical = cornerRadius
        / (cornerRadius + (shadowSize - shadowSize * 0.25f));
    float shadowScaleBottom = cornerRadius
        / (cornerRadius + (shadowSize - shadowSize * 1.0f));
    canvas.scale(shadowScaleHorizontal, shadowScaleVertical);
    canvas.drawPath(path, cornerPaint);
    if (drawHorizontalEdges) {
      // Undoes the horizontal squash so the edge strip covers the real width between the corners.
      canvas.scale(1 / shadowScaleHorizontal, 1f);
      canvas.drawRect(0, edgeShadowTop, contentBounds.width() - 2 * inset,
          -cornerRadius, edgePaint);
    }
    canvas.restoreToCount(saved);
    // RB
    saved = canvas.save();
    canvas.translate(contentBounds.right - inset, contentBounds.bottom - inset);
    canvas.scale(shadowScaleHorizontal, shadowScaleBottom);
    canvas.rotate(180f);
    canvas.drawPath(path, cornerPaint);
    if (drawHorizontalEdges) {
      canvas.scale(1 / shadowScaleHorizontal, 1f);
      canvas.drawRect(0, edgeShadowTop,
          contentBounds.width() - 2 * inset, -cornerRadius + shadowOffset,
          edgePaint);
    }
    canvas.restoreToCount(saved);
    // LB
    saved = canvas.save();
    canvas.translate(contentBounds.left + inset, contentBounds.bottom - inset);
    canvas.scale(shadowScaleHorizontal, shadowScaleBottom);
    canvas.rotate(270f);
    canvas.drawPath(path, cornerPaint);
    if (drawVerticalEdges) {
      canvas.scale(1 / shadowScaleBottom, 1f);
      canvas.drawRect(0, edgeShadowTop, contentBounds.height() - 2 * inset,
          -cornerRadius, edgePaint);
    }
    canvas.restoreToCount(saved);
    // RT
    saved = canvas.save();
    canvas.translate(contentBounds.right - inset, contentBounds.top + inset);
    canvas.scale(shadowScaleHorizontal, shadowScaleVertical);
    canvas.rotate(90f);
    canvas.drawPath(path, cornerPaint);
    if (drawVerticalEdges) {
      canvas.scale(1 / shadowScaleVertical, 1f);
      canvas.drawRect(0, edgeShadowTop, contentBounds.height() - 2 * inset,
          -cornerRadius, edgePaint);
    }
    canvas.restoreToCount(saved);
  }

  /**
   * Builds one quarter ring between radius cornerRadius and cornerRadius + shadowOffset. Each
   * corner reuses it rotated.
   */
  private void buildShadowCorners() {
    RectF innerBounds = new RectF(-cornerRadius, -cornerRadius, cornerRadius,
        cornerRadius);
    RectF outerBounds = new RectF(innerBounds);
    outerBounds.inset(-shadowOffset, -shadowOffset);

    if (path == null) {
      path = new Path();
    } else {
      path.reset();
    }
    // Even-odd fill leaves the inner quarter disc empty, so only the ring is shaded.
    path.setFillType(Path.FillType.EVEN_ODD);
    path.moveTo(-cornerRadius, 0);
    path.rLineTo(-shadowOffset, 0);
    // outer arc
    path.arcTo(outerBounds, 180f, 90f, false);
    // inner arc
    path.arcTo(innerBounds, 270f, -90f, false);
    path.close();

    // Equals cornerRadius + shadowOffset. At zero, the corner shader is left as it was.
    float shadowRadius = -outerBounds.top;
    if (shadowRadius > 0f) {
      // With radius 8 and offset 6: start is 8/14 ≈ 0.57 and mid ≈ 0.79. The fade is transparent
      // inside the inner arc.
      float startRatio = cornerRadius / shadowRadius;
      float midRatio = (startRatio + ((1 - startRatio) / 2));
      cornerPaint.setShader(new RadialGradient(0f, 0f, shadowRadius,
          new int[] {
              0, startColor, midColor, endColor
          },
          new float[] {
              0f, startRatio, midRatio, 1f
          },
          Shader.TileMode.CLAMP));
    }

    // The edge strips use the same colours, fading from the inner edge to the outer edge.
    edgePaint.setShader(new LinearGradient(0,
        innerBounds.top,
        0,
        outerBounds.top,
        new int[] {
            startColor, midColor, endColor
        },
        new float[] {
            0f, .5f, 1f
        },
        Shader.TileMode.CLAMP));
    edgePaint.setAntiAlias(false);
  }

  private void updateShadowBounds(Rect bounds) {
    // Card is offset 1.5 * maxShadowSize vertically to account for the shadow
    // shift.
    final float verticalOffset = maxShadowSize * 1.5f;
    // Insets the content by maxShadowSize sideways and 1.5 times that vertically. This matches the
    // non-corner padding terms.
    contentBounds.set(bounds.left + maxShadowSize, bounds.top + verticalOffset,
        bounds.right - maxShadowSize, bounds.bottom - verticalOffset);
    // place the wrapped drawable inside the shadow
    getWrappedDrawable().setBounds((int) contentBounds.left,
        (int) contentBounds.top, (int) contentBounds.right,
        (int) contentBounds.bottom);

    buildShadowCorners();
  }

  public void setMaxShadowSize(float size) {
    setShadowSize(size, maxShadowSize);
  }

  public void setCornerRadius(float radius) {
    setShadowSize(shadowSize, radius);
  }

  public float getShadowSize() {
    return shadowSize;
  }
}
