package tablemodel;

/**
 * A forecast cell: three marks (lowest level, highest level, AQI level), each on its level's colour.
 */
public class ForecastCellModel {
    private final String[] texts;
    private final int[] backgrounds;

    /**
     * Both arrays are stored, not copied, and each needs at least three items; a shorter one makes
     * its getter throw.
     */
    public ForecastCellModel(String[] texts, int[] backgrounds) {
        this.texts = texts;
        this.backgrounds = backgrounds;
    }

    public String getFirstText() {
        return texts[0];
    }

    public String getSecondText() {
        return texts[1];
    }

    public String getThirdText() {
        return texts[2];
    }

    public int getFirstBackground() {
        return backgrounds[0];
    }

    public int getSecondBackground() {
        return backgrounds[1];
    }

    public int getThirdBackground() {
        return backgrounds[2];
    }
}
