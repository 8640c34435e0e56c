// Stand-in for Material Components' shape appearance model (not served here): a corner size.
package shape;

public class ShapeModel {
    /**
     * One size serves all four corners, whereas Material's ShapeAppearanceModel keeps a size and a
     * treatment for each corner.
     */
    public final float cornerSize;

    public ShapeModel(float cornerSize) {
        this.cornerSize = cornerSize;
    }
}
