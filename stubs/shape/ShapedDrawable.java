// Stand-in for Material Components' shape drawable (not served here): draws its outline with the stroke set.
package shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Unlike Material Components' MaterialShapeDrawable, this draws no fill, shadow or elevation, only
 * the outline stroke, and it rounds every corner by the same radius.
 */
public class ShapedDrawable extends Drawable implements ShapeHolder {
    public final State state = new State();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapedDrawable(ShapeModel shapeModel) {
        state.shapeModel = shapeModel;
        paint.setStyle(Paint.Style.STROKE);
    }

    public static class State {
        public ShapeModel shapeModel;
        public int strokeWidth;
        public ColorStateList strokeTint;
    }

    @Override
    public void setShapeAppearanceModel(ShapeModel shapeModel) {
        state.shapeModel = shapeModel;
        invalidateSelf();
    }

    /**
     * The width is an int here, while MaterialShapeDrawable.setStroke takes the width as a float.
     */
    public void setStrokeTint(int strokeWidth, ColorStateList strokeTint) {
        state.strokeWidth = strokeWidth;
        state.strokeTint = strokeTint;
        invalidateSelf();
    }

    public void setStrokeColor(int strokeWidth, int strokeColor) {
        setStrokeTint(strokeWidth, ColorStateList.valueOf(strokeColor));
    }

    @Override
    public void draw(Canvas canvas) {
        // With no stroke set, nothing at all is drawn, whereas MaterialShapeDrawable would still
        // paint its fill.
        if (state.strokeWidth <= 0 || state.strokeTint == null) {
            return;
        }
        paint.setStrokeWidth(state.strokeWidth);
        // The stub does not override isStateful, so a View does not pass it the view's drawable
        // state, and this usually picks the tint's default color. MaterialShapeDrawable reports
        // itself stateful when its color lists are.
        paint.setColor(state.strokeTint.getColorForState(getState(), state.strokeTint.getDefaultColor()));
        float corner = state.shapeModel != null ? state.shapeModel.cornerSize : 0;
        // The stroke is centred on the edge of the bounds, so half of it falls outside them.
        // MaterialShapeDrawable insets its stroke by half the width to keep it inside.
        canvas.drawRoundRect(new RectF(getBounds()), corner, corner, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
