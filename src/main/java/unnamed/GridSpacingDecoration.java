package unnamed;

/**
 * Spacing between the cells of a grid: horizontal and vertical gaps, as SpaceItemDecoration.
 */
public class GridSpacingDecoration extends SpaceItemDecoration {
    public GridSpacingDecoration(int horizontal, int vertical) {
        super(horizontal, vertical);
    }
}
