package tablemodel;

/**
 * A cell of the table: its value (text or HTML), text colour, the row's background and its own.
 */
public class TableCellModel {
    private final Object value;
    private final int textColor;
    private final int rowBackground;
    private final int cellBackground;

    /**
     * rowBackground is a colour resource id and textColor an ARGB value. cellBackground is
     * whatever the caller passes; the comparison table passes 0.
     */
    public TableCellModel(Object value, int textColor, int rowBackground, int cellBackground) {
        this.value = value;
        this.textColor = textColor;
        this.rowBackground = rowBackground;
        this.cellBackground = cellBackground;
    }

    public Object getValue() {
        return value;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getRowBackground() {
        return rowBackground;
    }

    public int getCellBackground() {
        return cellBackground;
    }
}
