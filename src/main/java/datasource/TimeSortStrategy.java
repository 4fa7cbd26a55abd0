/*
 * Builds the single-day table on top of DefaultAqiDataSource and keeps its row headers unchanged,
 * so ranks and the standing-out average rows work as in the comparison table. The constructor's
 * time is used only for the second line of the AQI title. Cell order in buildCells must match
 * title order in buildColumnHeaders. Each value cell gets its text colour and background from
 * CommonUtil, chosen by the pollutant's raw value. mark then puts the sort direction on the title
 * whose order key equals orderBy.
 */
package datasource;

import com.quataren.agencyweibao.database.model.TableTitleModel;
import com.quataren.agencyweibao.model.AqiModel;
import com.quataren.agencyweibao.util.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tablemodel.TableCellModel;

/**
 * The table of one day (time: its midnight, ms): each pollutant's daily value, the AQI (with the day
 * under its title) and the primary pollutant, each value on its level's colour; rows are ranked
 * within their group.
 */
public class TimeSortStrategy extends DefaultAqiDataSource {
    /**
     * Milliseconds since the epoch; read only when the column titles are built.
     */
    private final long time;

    public TimeSortStrategy(long time) {
        this.time = time;
    }

    @Override
    public List buildColumnHeaders(List<AqiModel> list, String orderBy, String sortOrder) {
        List<TableTitleModel> titles = new ArrayList<>();
        titles.add(new TableTitleModel(sub("PM", "10"), "ug/m3", 0));
        titles.add(new TableTitleModel(sub("PM", "2.5"), "ug/m3", 0));
        // SimpleDateFormat reads the instant in the JVM's default time zone, so the shown "MM-dd"
        // is the day of time in that zone.
        titles.add(new TableTitleModel("AQI", new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(time)), 0));
        titles.add(new TableTitleModel("首要\n污染物", "", 0, true, false));
        titles.add(new TableTitleModel(sub("SO", "2"), "ug/m3", 0));
        titles.add(new TableTitleModel(sub("NO", "2"), "ug/m3", 0));
        titles.add(new TableTitleModel("CO", "mg/m3", 0));
        titles.add(new TableTitleModel(sub("O", "3"), "ug/m3", 0));
        return mark(titles, orderBy, sortOrder);
    }

    @Override
    public List buildCells(List<AqiModel> list) {
        List<List<TableCellModel>> cells = new ArrayList<>();
        for (AqiModel m : list) {
            List<TableCellModel> row = new ArrayList<>();
            // Colours are taken from the raw value, not from the text after "--" is substituted,
            // so an empty value still goes to CommonUtil as it is.
            row.add(cell(m, text(m.getPM10()), CommonUtil.getTextColorByPM10(m.getPM10()), CommonUtil.getColorByPM10(m.getPM10())));
            row.add(cell(m, text(m.getPM25()), CommonUtil.getTextColorByPM25(m.getPM25()), CommonUtil.getColorByPM25(m.getPM25())));
            row.add(cell(m, text(m.getAQI()), CommonUtil.getTextColorByAQI(m.getAQI()), CommonUtil.getColorByAQI(m.getAQI())));
            // Average rows have no primary pollutant. Other rows go through pollutant(), so "臭氧"
            // becomes O with a subscript 3. The cell keeps TEXT_COLOR and passes 0 as its own
            // background, like every cell of the default table.
            row.add(cell(m, isAverage(m) ? "--" : pollutant(m.getPRIMARYPOLLUTANT()), TEXT_COLOR, 0));
            // SO2, NO2, CO and O3 share getColorByType with a lowercase type key, while PM10,
            // PM2.5 and AQI have colour methods of their own.
            row.add(cell(m, text(m.getSo2()), CommonUtil.getTextColorBysSO2(m.getSo2()), CommonUtil.getColorByType(m.getSo2(), "so2")));
            row.add(cell(m, text(m.getNo2()), CommonUtil.getTextColorByNO2(m.getNo2()), CommonUtil.getColorByType(m.getNo2(), "no2")));
            row.add(cell(m, text(m.getCo()), CommonUtil.getTextColorByCO(m.getCo()), CommonUtil.getColorByType(m.getCo(), "co")));
            row.add(cell(m, text(m.getO3()), CommonUtil.getTextColorByO3(m.getO3()), CommonUtil.getColorByType(m.getO3(), "o3")));
            cells.add(row);
        }
        return cells;
    }
}
