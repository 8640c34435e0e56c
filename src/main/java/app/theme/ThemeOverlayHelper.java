package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import dev.atel.doyelvipnet.R;

import wrapper.OverlayContext;

public class ThemeOverlayHelper {

    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    /**
     * Wraps the context in the theme overlay set by materialThemeOverlay, unless none is set or the
     * context already carries it. The android:theme or theme attribute is then applied on top.
     */
    public static Context wrapContext(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray overlayArray = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayResourceId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();

        boolean alreadyOverlayed = context instanceof OverlayContext &&
                ((OverlayContext) context).themeResId == themeOverlayResourceId;
        boolean shouldOverlay = themeOverlayResourceId != 0 && !alreadyOverlayed;
        if (shouldOverlay) {
            Context overlayedContext = new OverlayContext(context, themeOverlayResourceId);
            int overlayThemeResourceId;
            TypedArray appThemeAttrs = context.obtainStyledAttributes(attrs, themeAttrs);
            int resolvedThemeResourceId = appThemeAttrs.getResourceId(0, 0);
            if (resolvedThemeResourceId == 0) {
                overlayThemeResourceId = appThemeAttrs.getResourceId(1, 0);
            } else {
                overlayThemeResourceId = resolvedThemeResourceId;
            }
            appThemeAttrs.recycle();
            if (overlayThemeResourceId != 0) {
                overlayedContext.getTheme().applyStyle(overlayThemeResourceId, true);
            }
            return overlayedContext;
        } else {
            return context;
        }
    }
}
