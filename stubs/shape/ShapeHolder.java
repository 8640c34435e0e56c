// Stand-in for Material Components' shape holder interface (not served here).
package shape;

/**
 * Only the setter is declared here, while Material Components' Shapeable also declares
 * getShapeAppearanceModel.
 */
public interface ShapeHolder {
    void setShapeAppearanceModel(ShapeModel shapeModel);
}
