package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import com.google.android.material.button.MaterialButton;

import dev.atel.doyelvipnet.R;

import shape.ShapeHolder;
import shape.ShapeModel;
import shape.ShapedDrawable;

import util.StringCrypt;

public class ButtonBackgroundHelper {
    public final MaterialButton button;
    public Drawable backgroundDrawable;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public boolean checkable;
    public int cornerRadius;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public LayerDrawable layerDrawable;
    public ColorStateList rippleColor;
    public ShapeModel shapeAppearance;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public boolean useSurfaceColor = false;
    public boolean animateOnChange = false;
    public boolean outlineEnabled = false;

    public ButtonBackgroundHelper(MaterialButton materialButton, ShapeModel shapeAppearance) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    public void setShapeAppearance(ShapeModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        if (getBackgroundShape() != null) {
            ShapedDrawable backgroundShape = getBackgroundShape();
            backgroundShape.state.shapeModel = shapeAppearanceModel;
            backgroundShape.invalidateSelf();
        }
        if (getRippleShape() != null) {
            ShapedDrawable rippleShape = getRippleShape();
            rippleShape.state.shapeModel = shapeAppearanceModel;
            rippleShape.invalidateSelf();
        }
        if (getMaterialShapeDrawable() != null) {
            getMaterialShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public ShapeHolder getMaterialShapeDrawable() {
        if (this.layerDrawable != null && this.layerDrawable.getNumberOfLayers() > 1) {
            return (ShapeHolder) (this.layerDrawable.getNumberOfLayers() > 2 ? this.layerDrawable.getDrawable(2) : this.layerDrawable.getDrawable(1));
        }
        return null;
    }

    public ShapedDrawable getBackgroundShape() {
        return getMaterialShape(false);
    }

    public final ShapedDrawable getMaterialShape(boolean isForRipple) {
        if (this.layerDrawable == null || this.layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (ShapedDrawable) ((LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable()).getDrawable(isForRipple ? 0 : 1);
    }

    public final ShapedDrawable getRippleShape() {
        return getMaterialShape(true);
    }

    public final void updateStroke() {
        ShapedDrawable backgroundShape = getBackgroundShape();
        ShapedDrawable rippleShape = getRippleShape();
        if (backgroundShape != null) {
            backgroundShape.setStrokeTint(this.strokeWidth, this.strokeColor);
            if (rippleShape != null) {
                rippleShape.setStrokeColor(this.strokeWidth, this.useSurfaceColor ? StringCrypt.resolveColor(this.button, R.attr.colorSurface) : 0);
            }
        }
    }
}
