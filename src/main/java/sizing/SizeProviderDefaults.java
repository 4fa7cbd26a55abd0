package sizing;

/**
 * The sizes a ColumnSizeProvider gives when it has no rule of its own.
 */
public class SizeProviderDefaults {
    /** Cells as wide as their column. */
    public static int getCellWidth(ColumnSizeProvider provider, int globalColumnPosition, int defaultWidth) {
        // Provider and position are ignored; every cell gets defaultWidth and so fills its column.
        return defaultWidth;
    }
}
