package tablemodel;

/**
 * A row header of the table: its value (text or HTML), background and text colour.
 */
public class RowHeaderModel {
    private final Object value;
    private final int background;
    private final int textColor;

    /**
     * background is a colour resource id (R.color) and textColor an ARGB value.
     */
    public RowHeaderModel(Object value, int background, int textColor) {
        this.value = value;
        this.background = background;
        this.textColor = textColor;
    }

    public Object getValue() {
        return value;
    }

    public int getBackground() {
        return background;
    }

    public int getTextColor() {
        return textColor;
    }
}
