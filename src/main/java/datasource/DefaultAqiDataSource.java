package datasource;

import android.text.TextUtils;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.database.model.TableTitleModel;
import com.quataren.agencyweibao.model.AqiModel;

import java.util.ArrayList;
import java.util.List;

import tablemodel.RowHeaderModel;
import tablemodel.TableCellModel;

/**
 * The month and period comparison table: each pollutant over its year-on-year change, the good
 * days, the composite index and its change rate. Rows are ranked within their group (the cities
 * before "市平均", the counties before "县平均"); the average rows stand out.
 */
public class DefaultAqiDataSource implements AqiDataSource<AqiModel> {
    /**
     * Opaque ARGB dark grey, passed as a colour value. The backgrounds, by contrast, are R.color
     * resource ids.
     */
    public static final int TEXT_COLOR = 0xFF333333;

    @Override
    public List buildColumnHeaders(List<AqiModel> list, String orderBy, String sortOrder) {
        // These nine titles must stay in the same order as the nine cells buildCells adds to each
        // row.
        List<TableTitleModel> titles = new ArrayList<>();
        titles.add(new TableTitleModel(sub("PM", "10") + "/同比", "ug/m3", 0));
        titles.add(new TableTitleModel(sub("PM", "2.5") + "/同比", "ug/m3", 0));
        titles.add(new TableTitleModel(sub("SO", "2") + "/同比", "ug/m3", 0));
        titles.add(new TableTitleModel(sub("NO", "2") + "/同比", "ug/m3", 0));
        titles.add(new TableTitleModel("CO/同比", "mg/m3", 0));
        titles.add(new TableTitleModel(sub("O", "3") + "/同比", "ug/m3", 0));
        titles.add(new TableTitleModel("优良天数", "达标率同比", 0));
        titles.add(new TableTitleModel("综合指数", "数据仅参考", 0));
        titles.add(new TableTitleModel("综合指数变化率", "", 0));
        // Only the title whose order key equals orderBy gets the arrow of sortOrder; the others
        // keep their state.
        return mark(titles, orderBy, sortOrder);
    }

    @Override
    public List buildRowHeaders(List<AqiModel> list, String sortOrder) {
        List<RowHeaderModel> rows = new ArrayList<>();
        // first row of the current group
        int start = 0;
        for (int i = 0; i < list.size(); i++) {
            AqiModel model = list.get(i);
            // An average row has no rank and closes its group, so the next row starts counting at
            // 1 again.
            if (isAverage(model)) {
                rows.add(new RowHeaderModel(model.getCITY(), R.color.table_avg_bg, TEXT_COLOR));
                start = i + 1;
                continue;
            }
            // end stops at the index of the group's average row, or at list.size() when the group
            // has none.
            int end = i;
            while (end < list.size() && !isAverage(list.get(end))) {
                end++;
            }
            // ascending: 1 at the top; descending: the top row has the group's last rank
            int rank = TextUtils.equals("desc", sortOrder) ? end - i : i - start + 1;
            rows.add(new RowHeaderModel(rank(model, rank), R.color.table_row_bg, TEXT_COLOR));
        }
        return rows;
    }

    @Override
    public List buildCells(List<AqiModel> list) {
        List<List<TableCellModel>> cells = new ArrayList<>();
        for (AqiModel m : list) {
            List<TableCellModel> row = new ArrayList<>();
            // Each cell holds the value and its change on two lines; either missing part shows as
            // "--".
            row.add(cell(m, text(m.getPM10()) + "\n" + text(m.getpM10per()), TEXT_COLOR, 0));
            row.add(cell(m, text(m.getPM25()) + "\n" + text(m.getpM25per()), TEXT_COLOR, 0));
            row.add(cell(m, text(m.getSo2()) + "\n" + text(m.getSo2per()), TEXT_COLOR, 0));
            row.add(cell(m, text(m.getNo2()) + "\n" + text(m.getNo2per()), TEXT_COLOR, 0));
            row.add(cell(m, text(m.getCo()) + "\n" + text(m.getCoper()), TEXT_COLOR, 0));
            row.add(cell(m, text(m.getO3()) + "\n" + text(m.getO3per()), TEXT_COLOR, 0));
            row.add(cell(m, text(m.getCNT()) + "\n" + text(m.getCNTper()), TEXT_COLOR, 0));
            row.add(cell(m, text(m.getZong()) + "\n" + text(m.getZongper()), TEXT_COLOR, 0));
            // average rows have no change rate
            row.add(cell(m, isAverage(m) ? "" : text(m.getZhzsbhl()), TEXT_COLOR, 0));
            cells.add(row);
        }
        return cells;
    }

    /** The row header of a ranked row: "rank.CITY". */
    public String rank(AqiModel model, int rank) {
        return rank + "." + model.getCITY();
    }

    public static boolean isAverage(AqiModel model) {
        // Only these two exact names mark an average row; a null CITY is not one.
        return TextUtils.equals("市平均", model.getCITY()) || TextUtils.equals("县平均", model.getCITY());
    }

    /** A cell on its row's background (average rows stand out). */
    public static TableCellModel cell(AqiModel model, Object value, int textColor, int cellBackground) {
        // cellBackground is passed through unchanged; only the row background depends on whether
        // the row is an average.
        return new TableCellModel(value, textColor, isAverage(model) ? R.color.table_avg_bg : R.color.table_row_bg, cellBackground);
    }

    /** A value, "--" when there is none. */
    public static String text(String value) {
        // Null and "" both give "--"; a text of spaces is shown as it is.
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    /** A pollutant's name with its digits as a subscript, e.g. PM<sub>2.5</sub>. */
    public static String sub(String name, String digits) {
        // The two nested small tags shrink the digits twice below the name's size.
        return name + "<sub><small><small>" + digits + "</small></small></sub>";
    }

    /** The primary pollutant (a formula or its Chinese name) with subscripts; "--" when there is none. */
    public static String pollutant(String source) {
        if (TextUtils.isEmpty(source)) {
            return "--";
        }
        String html = source;
        // A text holding one of the four Chinese names becomes that formula alone, and the rest of
        // the text is dropped.
        if (html.contains("臭氧")) {
            html = "O3";
        } else if (html.contains("一氧化碳")) {
            html = "CO";
        } else if (html.contains("二氧化硫")) {
            html = "SO2";
        } else if (html.contains("二氧化氮")) {
            html = "NO2";
        }
        // PM2.5 is first turned into PM25 so that both spellings end with one subscript. The
        // inserted tags contain no formula, so the later replaces never match them again.
        return html.replace("PM2.5", "PM25").replace("PM25", sub("PM", "2.5")).replace("PM10", sub("PM", "10"))
                .replace("SO2", sub("SO", "2")).replace("NO2", sub("NO", "2")).replace("O3", sub("O", "3"));
    }

    /** The column ordered by orderBy shows the direction of sortOrder. */
    public static List<TableTitleModel> mark(List<TableTitleModel> titles, String orderBy, String sortOrder) {
        for (TableTitleModel title : titles) {
            if (title.isClick() && TextUtils.equals(title.getOrder(), orderBy)) {
                // Any sortOrder other than "asc", null included, marks the column descending.
                title.setAsc(TextUtils.equals("asc", sortOrder));
            }
        }
        return titles;
    }
}
