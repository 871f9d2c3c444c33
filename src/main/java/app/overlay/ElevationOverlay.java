/*
 * Tints surface-colored backgrounds by elevation. The constructor reads from the theme whether
 * overlays are enabled, plus the overlay color, the surface color and the display density.
 * applyOverlay checks the flag and a surface-color match. compositeOverlay then blends the overlay
 * color at the alpha from getOverlayAlpha and keeps the background's own alpha.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlay {

    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlay(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, Color.TRANSPARENT);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, Color.TRANSPARENT);
        // getOverlayAlpha divides elevation by this value before taking the logarithm.
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /** Predicate used to verify that the surface color used will have an overlay applied. */
    public final boolean isSurfaceColor(int color) {
        // Forces the input opaque before comparing, so a translucent copy of an opaque surface
        // color still matches.
        return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
    }

    public float getOverlayAlpha(float elevation) {
        float alpha = 0f;
        // Zero or negative density or elevation leaves alpha at 0, meaning no overlay.
        if (!(this.density <= 0) && !(elevation <= 0)) {
            // For elevation 8 and density 2: log1p(4) ≈ 1.609, times 4.5 ≈ 7.24, plus 2 ≈ 9.24,
            // divided by 100 ≈ 0.092.
            alpha = (4.5f * (float) Math.log1p(elevation / this.density) + 2f) / 100f;
            alpha = Math.min(alpha, 1f);
        }
        return alpha;
    }

    public int compositeOverlay(int backgroundColor, float elevation) {
        float overlayAlpha = getOverlayAlpha(elevation);
        int backgroundAlpha = Color.alpha(backgroundColor);
        // Blends at full opacity, then restores the original alpha, so the background's
        // translucency is kept.
        backgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
        int resultColor = MaterialColors.layer(backgroundColor, this.overlayColor, overlayAlpha);
        return ColorUtils.setAlphaComponent(resultColor, backgroundAlpha);
    }

    /**
     * If the given surface color is being used, applies a translucent overlay to the given color.
     */
    public int applyOverlay(int backgroundColor, float elevation) {
        if (this.enabled && isSurfaceColor(backgroundColor)) {
            return compositeOverlay(backgroundColor, elevation);
        }
        return backgroundColor;
    }
}
