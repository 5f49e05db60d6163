/*
 * Holds the paints, path and colour stops used to draw a shadow. The instance initializer derives
 * the ambient, key and spot colours from one base colour at alpha 68, 20 and 0, and applies the
 * ambient colour to ambientPaint. It then builds outlinePaint as a copy of the filled fillPaint.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {

    /**
     * These arrays are static, so all instances share them, and both colour arrays start
     * zero-filled.
     */
    public static final int[] spotColors = new int[3];
    public static final float[] spotStops = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] keyColors = new int[4];
    public static final float[] keyStops = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    public final Path shadowPath = new Path();
    public final Paint spotPaint = new Paint();
    public final Paint ambientPaint = new Paint();
    public int ambientColor;
    public int keyColor;
    public int spotColor;
    public final Paint fillPaint;
    public final Paint outlinePaint;

    {
        this.ambientColor = ColorUtils.setAlphaComponent(-16777216, 68);
        this.keyColor = ColorUtils.setAlphaComponent(-16777216, 20);
        this.spotColor = ColorUtils.setAlphaComponent(-16777216, 0);
        this.ambientPaint.setColor(this.ambientColor);
        this.spotPaint.setColor(0);
        this.fillPaint = new Paint(4);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.outlinePaint = new Paint(this.fillPaint);
    }

}
