/*
 * Builds the real-time table on top of DefaultAqiDataSource, replacing its column headers, its
 * cells and its row label. The nine titles and the nine cells of each row are in the same order,
 * so adding, removing or moving a column means changing both lists together. The title list is
 * passed to the inherited mark, which receives the requested sort column and direction.
 */
package datasource;

import com.quataren.agencyweibao.database.model.TableTitleModel;
import com.quataren.agencyweibao.model.AqiModel;
import com.quataren.agencyweibao.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import tablemodel.TableCellModel;

/**
 * The real-time table: each pollutant's value of the hour over its running average, the AQI, its
 * level and the primary pollutant, coloured by level; rows carry the server's rank (RN).
 */
public class AqiSortStrategy extends DefaultAqiDataSource {
    @Override
    public List buildColumnHeaders(List<AqiModel> list, String orderBy, String sortOrder) {
        List<TableTitleModel> titles = new ArrayList<>();
        titles.add(new TableTitleModel(sub("PM", "10"), "实时/累计", 0));
        titles.add(new TableTitleModel(sub("PM", "2.5"), "实时/累计", 0));
        titles.add(new TableTitleModel("AQI", "", 0));
        // The level and primary-pollutant titles take the five-argument constructor; the other
        // columns take the three-argument one.
        titles.add(new TableTitleModel("级别", "", 0, true, false));
        titles.add(new TableTitleModel("首要\n污染物", "", 0, true, false));
        titles.add(new TableTitleModel(sub("SO", "2"), "实时/累计", 0));
        titles.add(new TableTitleModel(sub("NO", "2"), "实时/累计", 0));
        titles.add(new TableTitleModel("CO", "实时/累计", 0));
        titles.add(new TableTitleModel(sub("O", "3"), "实时/累计", 0));
        return mark(titles, orderBy, sortOrder);
    }

    @Override
    public List buildCells(List<AqiModel> list) {
        List<List<TableCellModel>> cells = new ArrayList<>();
        for (AqiModel m : list) {
            // When isAverage holds, the level and primary-pollutant cells show "--", and the level
            // cell gets no AQI colour and no level resource.
            boolean average = isAverage(m);
            List<TableCellModel> row = new ArrayList<>();
            // Each pollutant cell reads "hourly/running average"; its colour comes only from the
            // hourly value.
            row.add(cell(m, text(m.getPM10()) + "/" + text(m.getAVGPM10()), CommonUtil.getTextColorByPM10(m.getPM10()), 0));
            row.add(cell(m, text(m.getPM25()) + "/" + text(m.getAVGPM25()), CommonUtil.getTextColorByPM25(m.getPM25()), 0));
            row.add(cell(m, text(m.getAQI()), CommonUtil.getTextColorByAQI(m.getAQI()), 0));
            // A null level shows "--"; otherwise "污染" is removed from the text, so "轻度污染" becomes
            // "轻度".
            String level = m.getAIRLEVEL() == null || average ? "--" : m.getAIRLEVEL().replace("污染", "");
            row.add(cell(m, level, CommonUtil.getTextColorByAQI(average ? null : m.getAQI()), average ? 0 : CommonUtil.getRIdByAQI(m.getAQI())));
            row.add(cell(m, average ? "--" : pollutant(m.getPRIMARYPOLLUTANT()), TEXT_COLOR, 0));
            row.add(cell(m, text(m.getSO2()) + "/" + text(m.getAVGSO2()), CommonUtil.getTextColorBysSO2(m.getSO2()), 0));
            row.add(cell(m, text(m.getNO2()) + "/" + text(m.getAVGNO2()), CommonUtil.getTextColorByNO2(m.getNO2()), 0));
            row.add(cell(m, text(m.getCO()) + "/" + text(m.getAVGCO()), CommonUtil.getTextColorByCO(m.getCO()), 0));
            row.add(cell(m, text(m.getO3()) + "/" + text(m.getAVGO3()), CommonUtil.getTextColorByO3(m.getO3()), 0));
            cells.add(row);
        }
        return cells;
    }

    /** The server's rank: "RN.CITY". */
    @Override
    public String rank(AqiModel model, int rank) {
        // Ignores the rank argument and uses the server's RN; for example, RN "3" and CITY "A"
        // give "3.A".
        return model.getRN() + "." + model.getCITY();
    }
}
