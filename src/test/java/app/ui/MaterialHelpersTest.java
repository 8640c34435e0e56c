/*
 * Checks three UI helpers against a real client activity. The first is the children-alpha
 * property, the second is theme-overlay wrapping, and the third is how a button background helper
 * pushes a shape model and stroke into its layered drawables. The button test builds the layer
 * structure by hand, which fixes the layer positions the helper reads.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.animation.ChildrenAlphaProperty;
import app.theme.ThemeOverlayHelper;
import app.ui.button.ButtonBackgroundHelper;

import com.belnono.tunnel.activities.OpenVPNClient;
import com.google.android.material.button.MaterialButton;

import dev.atel.doyelvipnet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shape.ShapeModel;
import shape.ShapedDrawable;
import wrapper.OverlayContext;

@RunWith(RobolectricTestRunner.class)
public class MaterialHelpersTest {
    /**
     * A full activity supplies a themed context for the views and the material button; JUnit
     * builds a new instance, and so a new activity, for each test.
     */
    final OpenVPNClient activity = Robolectric.setupActivity(OpenVPNClient.class);

    @Test
    public void childrenAlphaSetsEveryChildAndReadsBack() {
        LinearLayout group = new LinearLayout(activity);
        group.addView(new View(activity));
        group.addView(new View(activity));
        // With every child at the default alpha, the property reads back 1.
        assertEquals(1f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
        ChildrenAlphaProperty.CHILDREN_ALPHA.set(group, 0.25f);
        // Setting the property writes the value into every child, here the second child too.
        assertEquals(0.25f, group.getChildAt(1).getAlpha(), 0f);
        assertEquals(0.25f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
    }

    @Test
    public void themeOverlayWrapsOnlyWhenOneIsSet() {
        AttributeSet plain = Robolectric.buildAttributeSet().build();
        // Without a materialThemeOverlay attribute the very same context comes back, not a
        // wrapper.
        assertSame(activity, ThemeOverlayHelper.wrapContext(activity, plain, 0, 0));
        AttributeSet overlaid = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/Theme.Material").build();
        Context wrapped = ThemeOverlayHelper.wrapContext(activity, overlaid, 0, 0);
        // The overlay's style resource is kept on the wrapper as themeResId.
        assertEquals(android.R.style.Theme_Material, ((OverlayContext) wrapped).themeResId);
        // A context that is already an overlay wrapper is returned as is, so wrapping twice does
        // not stack themes.
        assertSame(wrapped, ThemeOverlayHelper.wrapContext(wrapped, overlaid, 0, 0));
    }

    @Test
    public void shapeAndStrokeReachTheButtonsLayers() {
        ShapedDrawable ripple = new ShapedDrawable(new ShapeModel(0));
        ShapedDrawable background = new ShapedDrawable(new ShapeModel(0));
        ShapedDrawable mask = new ShapedDrawable(new ShapeModel(0));
        ButtonBackgroundHelper helper = new ButtonBackgroundHelper(new MaterialButton(activity), new ShapeModel(0));
        // The helper reaches the ripple and background through layer 0's inset and takes the mask
        // from layer 2.
        helper.layerDrawable = new LayerDrawable(new Drawable[]{
                new InsetDrawable(new LayerDrawable(new Drawable[]{ripple, background}), 0), new ColorDrawable(), mask});
        ShapeModel rounded = new ShapeModel(12);
        helper.setShapeAppearance(rounded);
        // One setShapeAppearance call must reach all three shaped drawables with the same
        // ShapeModel instance.
        assertSame(rounded, ripple.state.shapeModel);
        assertSame(rounded, background.state.shapeModel);
        assertSame(rounded, mask.state.shapeModel);

        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
        helper.useSurfaceColor = true;
        helper.updateStroke();
        assertEquals(3, background.state.strokeWidth);
        assertEquals(Color.RED, background.state.strokeTint.getDefaultColor());
        // With useSurfaceColor on, the ripple layer gets a white stroke of the same width, while
        // the background gets the red stroke colour.
        assertEquals(Color.WHITE, ripple.state.strokeTint.getDefaultColor());
        assertEquals(3, ripple.state.strokeWidth);
    }
}
