/*
 * Builds the forecast table for a list of YuCeModel. It ignores orderBy and sortOrder, and the
 * rows keep the order of the list. The column titles come from the first city's trend entries,
 * while each row is built from its own city's entries, so cells line up with the titles only while
 * every city has the same number of entries in the same order.
 */
package datasource;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.database.model.TableTitleModel;
import com.quataren.agencyweibao.model.ThreeDayAqiTrendModel;
import com.quataren.agencyweibao.model.YuCeModel;

import java.util.ArrayList;
import java.util.List;

import tablemodel.ForecastCellModel;
import tablemodel.RowHeaderModel;

/**
 * The forecast table: a column per forecast time (those of the first city), a row per city, and
 * in each cell the lowest level, the highest level and the AQI level on their colours, "*" where
 * the forecast marks one.
 */
public class CountyDataSource implements AqiDataSource<YuCeModel> {
    /**
     * Index 0 is the no-level colour; indexes 1 to 6 are the colours of levels 1 to 6.
     */
    private static final int[] LEVELS = {R.color.level_bg_none, R.color.aqi_level1, R.color.aqi_level2, R.color.aqi_level3,
            R.color.aqi_level4, R.color.aqi_level5, R.color.aqi_level6};

    @Override
    public List buildColumnHeaders(List<YuCeModel> list, String orderBy, String sortOrder) {
        List<TableTitleModel> titles = new ArrayList<>();
        // A null or empty list gives no column titles.
        if (list != null && !list.isEmpty()) {
            for (ThreeDayAqiTrendModel trend : list.get(0).getTrendModels()) {
                titles.add(new TableTitleModel(trend.getFORECASTTIME(), "", 0, true, false));
            }
        }
        return titles;
    }

    @Override
    public List buildRowHeaders(List<YuCeModel> list, String sortOrder) {
        List<RowHeaderModel> rows = new ArrayList<>();
        for (YuCeModel model : list) {
            rows.add(new RowHeaderModel(model.getCity(), R.color.table_row_bg, DefaultAqiDataSource.TEXT_COLOR));
        }
        return rows;
    }

    @Override
    public List buildCells(List<YuCeModel> list) {
        List<List<ForecastCellModel>> cells = new ArrayList<>();
        for (YuCeModel model : list) {
            List<ForecastCellModel> row = new ArrayList<>();
            for (ThreeDayAqiTrendModel trend : model.getTrendModels()) {
                // Both arrays follow the same order: lowest level, highest level, AQI. The star
                // marks come from the fields ending in 1, and the colours come from the plain
                // fields.
                row.add(new ForecastCellModel(
                        new String[]{mark(trend.getMINAIRLEVEL1()), mark(trend.getMAXAIRLEVEL1()), mark(trend.getAqi())},
                        new int[]{level(trend.getMINAIRLEVEL()), level(trend.getMAXAIRLEVEL()), level(trend.getAqi())}));
            }
            cells.add(row);
        }
        return cells;
    }

    private static String mark(String value) {
        // Null gives an empty string, the same as a value without a star.
        return value != null && value.contains("*") ? "*" : "";
    }

    /** The colour of a level "1".."6" (a "*" aside); none for anything else. */
    private static int level(String value) {
        try {
            // For example, "3*" becomes 3 and takes LEVELS[3], while "7" or "0" falls back to
            // LEVELS[0].
            int level = Integer.parseInt(value.replace("*", "").trim());
            return level >= 1 && level <= 6 ? LEVELS[level] : LEVELS[0];
        } catch (RuntimeException e) {
            // A null value or text that is not a number also takes the no-level colour.
            return LEVELS[0];
        }
    }
}
