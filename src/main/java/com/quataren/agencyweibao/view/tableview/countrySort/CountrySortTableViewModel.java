/*
 * Builds the row headers, column headers and cell grids for a table view. Test grids of fixed,
 * random or empty text come from generators sized by two static counters. setMonitorData instead
 * turns a list of AqiModel readings into nine display columns of "reading/average" strings, row
 * labels and a sort mark on one column header. It also overwrites the static counters with the
 * data's row count and the header count, so any generator called afterwards uses those sizes. The
 * YY getters return only what setMonitorData, or the JSON path for columns and cells, last stored,
 * and they are null before either has run.
 */
package com.quataren.agencyweibao.view.tableview.countrySort;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.model.AqiModel;
import com.quataren.agencyweibao.view.tableview.Cell;
import com.quataren.agencyweibao.view.tableview.ColumnHeader;
import com.quataren.agencyweibao.view.tableview.RowHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountrySortTableViewModel {
    /**
     * Static and mutable, so the sizes are shared by every instance and by the static generators.
     * They start at 200 rows and 10 columns until setMonitorData or setCellConlunmData reassigns
     * them.
     */
    private static int ROW_SIZE = 200;
    private static int COLUMN_SIZE = 10;
    private Context mContext;
    private List<ColumnHeader> mColumnHeaderList;
    private List<RowHeader> mRowHeaderList;

    /**
     * Column positions in the test grid whose cells hold the 1/2 codes below;
     * getSimpleColumnHeaderList also titles them "gender" and "mood".
     */
    public static final int GENDER_COLUMN_INDEX = 4;
    public static final int MOOD_COLUMN_INDEX = 3;

    /**
     * BOY and SAD share the value 1, and GIRL and HAPPY share 2, so one integer cell value can be
     * read as either a gender or a mood depending on the column.
     */
    public static final int BOY = 1;
    public static final int GIRL = 2;
    public static final int SAD = 1;
    public static final int HAPPY = 2;

    /**
     * Loaded once in the constructor and handed out by getDrawable, so callers reuse the same
     * Drawable instances instead of inflating new ones per cell.
     */
    private final Drawable mBoyDrawable;
    private final Drawable mGirlDrawable;
    private final Drawable mHappyDrawable;
    private final Drawable mSadDrawable;
/**
 * The current cell grid, one inner list per row. setMonitorData or setCellConlunmData fills it,
 * and getCellListYY returns it.
 */
private List<List<Cell>> mCellListForSortingTestYY;
    /**
     * Only the context and the four icons are set up here. The header and cell lists stay null
     * until setMonitorData runs.
     */
    public CountrySortTableViewModel(Context context) {
        mContext = context;

        // Create Drawables
        mBoyDrawable = ContextCompat.getDrawable(context, R.drawable.ic_male);
        mGirlDrawable = ContextCompat.getDrawable(context, R.drawable.ic_female);
        mHappyDrawable = ContextCompat.getDrawable(context, R.drawable.ic_happy);
        mSadDrawable = ContextCompat.getDrawable(context, R.drawable.ic_sad);

    }

    /**
     * This is a dummy model list test some cases.
     */
    private List<RowHeader> getSimpleRowHeaderList() {
        // Ids run from "0" to ROW_SIZE-1, and every label gets the same fixed date-time text.
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            RowHeader header = new RowHeader(String.valueOf(i), "2019/3/12 15:00:00");
            list.add(header);
        }
        return list;
    }

    /**
     * The labels are shifted by start. For example, start = 100 with 200 rows gives "row 100"
     * through "row 299", while the ids still start at "0".
     */
    public static List<RowHeader> getSimpleRowHeaderList(int start) {
        List<RowHeader> list = new ArrayList<>();
        // ROW_SIZE is read at call time, so after setMonitorData this returns one header per data
        // row instead of 200.
        for (int i = 0; i < ROW_SIZE; i++) {
            RowHeader header = new RowHeader(String.valueOf(i), "row " + (start + i));
            list.add(header);
        }
        return list;
    }

    /**
     * This is a dummy model list test some cases.
     */
    private List<ColumnHeader> getSimpleColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();
        for (int i = 0; i < COLUMN_SIZE; i++) {
            // The first matching branch wins. With 10 columns, indices 2 and 8 (i % 6 == 2) become
            // "large column", and 3 and 4 become "mood" and "gender".
            String title = "column " + i;

            // Condition for creating long textView
            if (i % 6 == 2) title = "large column " + i;
            else if (i == MOOD_COLUMN_INDEX) title = "mood";
            else if (i == GENDER_COLUMN_INDEX) title = "gender";

            ColumnHeader header = new ColumnHeader(String.valueOf(i), title);
            list.add(header);
        }
        return list;
    }

    private List<ColumnHeader> getRandomColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();
        for (int i = 0; i < COLUMN_SIZE; i++) {

            // A fresh Random is drawn per column, so the long titles change on every call. A title
            // is long when the number is divisible by 3 or 4, or equals the index.
            Random rand = new Random();
            int number = rand.nextInt();

            String title = "column " + i;

            // Condition for creating long textView
            if (number % 4 == 0 || number % 3 == 0 || number == i) title = "large column " + i;

            ColumnHeader header = new ColumnHeader(String.valueOf(i), title);
            list.add(header);
        }
        return list;
    }

    /**
     * This is a dummy table test some cases.
     */
    private List<List<Cell>> getSimpleCellList() {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            List<Cell> cellList = new ArrayList<>();
            // Create Row
            for (int j = 0; j < COLUMN_SIZE; j++) {
                // Ids are "column-row". For example, j = 4 and i = 5 satisfy both modulo tests and
                // give the text "large cell 4 5." with id "4-5".
                String text = "cell " + j + " " + i;
                // Condition for creating too long textView
                if (j % 4 == 0 && i % 5 == 0) text = "large cell " + j + " " + i + ".";
                // Create cell
                String id = j + "-" + i;

                Cell cell = new Cell(id, text);
                cellList.add(cell);
            }
            list.add(cellList);
        }
        return list;
    }

    private List<List<Cell>> getCellListForSortingTest() {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            List<Cell> cellList = new ArrayList<>();
            // Create Row
            for (int j = 0; j < COLUMN_SIZE; j++) {
                // Column 0 holds the row index as an Integer, column 1 a random int, and the rest
                // keep their String text. Columns 3 and 4 are filled next.
                String text = "cell " + j + " " + i;

                Object test = text;
                Random rand = new Random();
                int number = rand.nextInt();

                // Condition for creating integer cells for sorting test
                if (j == 0) test = i;
                else if (j == 1) test = number;
                else if (j == 3) test = number % 2 == 0 ? 2 : 1;
                else if (j == 4) test = number % 2 != 0 ? 2 : 1;

                String id = j + "-" + i;
                Cell cell = j == MOOD_COLUMN_INDEX ? new Cell(id, test) :
                        j == GENDER_COLUMN_INDEX ? new Cell(id, test) : new Cell(id, test);

                cellList.add(cell);
            }
            list.add(cellList);
        }
        return list;
    }

    /**
     * This is a dummy table test some cases.
     */
    private List<List<Cell>> getRandomCellList() {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            List<Cell> cellList = new ArrayList<>();
            // The row list is added before it is filled. Later cells still appear in it because
            // the outer list holds the same list object.
            list.add(cellList);
            for (int j = 0; j < COLUMN_SIZE; j++) {
                String text = "cell " + j + " " + i;

                Random rand = new Random();
                int number = rand.nextInt();

                // Condition for creating long textView
                if (number % 2 == 0 || number % 5 == 0 || number == j)
                    text = "large cell  " + j + " " + i + getRandomString() + ".";

                // Create cell according to test conditions
                String id = j + "-" + i;
                Cell cell = j == MOOD_COLUMN_INDEX ? new Cell(id, text) :
                        j == GENDER_COLUMN_INDEX ? new Cell(id, text) : new Cell(id, text);
                cellList.add(cell);
            }
        }
        return list;
    }

    private List<List<Cell>> getEmptyCellList() {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            List<Cell> cellList = new ArrayList<>();
            list.add(cellList);
            for (int j = 0; j < COLUMN_SIZE; j++) {

                // Create cell according to test conditions
                String id = j + "-" + i;
                // Every cell keeps its "column-row" id but shows empty text.
                Cell cell = new Cell(id, "");
                cellList.add(cell);
            }
        }
        return list;
    }

    /**
     * The flag selects the icon pair. With isMood, only SAD gives the sad icon and any other value
     * gives happy. Otherwise only BOY gives the male icon and any other value gives female.
     */
    public Drawable getDrawable(int gender, boolean isMood) {
        if (isMood)
            return gender == SAD ? mSadDrawable : mHappyDrawable;
        else
            return gender == BOY ? mBoyDrawable : mGirlDrawable;
    }

    private List<RowHeader> getEmptyRowHeaderList() {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            // Labels are empty strings, but the ids still run from "0" upward, so rows stay
            // distinguishable.
            RowHeader header = new RowHeader(String.valueOf(i), "");
            list.add(header);
        }
        return list;
    }

    /**
     * Both the text and the id are offset by start, so successive pages can be given distinct ids.
     */
    public static List<List<Cell>> getRandomCellList(int start) {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            List<Cell> cellList = new ArrayList<>();
            list.add(cellList);
            for (int j = 0; j < COLUMN_SIZE; j++) {
                // Example with start = 200: row i = 0, column j = 2 gets the text "cell 2 200" and
                // the id "2-200".
                String text = "cell " + j + " " + (i + start);

                Random rand = new Random();
                int number = rand.nextInt();

                // Condition for creating long textView
                if (number % 2 == 0 || number % 5 == 0 || number == j)
                    text = "large cell  " + j + " " + (i + start) + getRandomString() + ".";

                // Create cell according to test conditions
                String id = j + "-" + (i + start);
                Cell cell = j == MOOD_COLUMN_INDEX ? new Cell(id, text) :
                        j == GENDER_COLUMN_INDEX ? new Cell(id, text) : new Cell(id, text);
                cellList.add(cell);
            }
        }
        return list;
    }

    /**
     * Starts from a single " a " and appends another " a " for each pass. The pass count is
     * compared against a new random int on every check, so it can be zero when that int is zero or
     * negative.
     */
    private static String getRandomString() {
        Random rand = new Random();
        String mText = " a ";
        for (int i = 0; i < rand.nextInt(); i++) {
            mText += " a ";
        }
        return mText;
    }

    /**
     * Returns the typed sorting-test grid, built anew on each call with the current static sizes.
     */
    public List<List<Cell>> getCellList() {
        return getCellListForSortingTest();
    }

    /**
     * This is a dummy model list test some cases.
     */
    public List<RowHeader> getRowHeaderList() {
        return getSimpleRowHeaderList();
    }

    /**
     * The titles are random, so two calls can return different headers.
     */
    public List<ColumnHeader> getColumnHeaderList() {
        return getRandomColumnHeaderList();
    }

    public void setMonitorData(List<AqiModel> data, String sortType, String sortPropertity) {
        // The headers are built first because their count sets COLUMN_SIZE (nine). ROW_SIZE then
        // becomes the number of models, which also affects the generators.
        mColumnHeaderList = getConlumnList(sortType, sortPropertity);
        COLUMN_SIZE = mColumnHeaderList.size();
        ROW_SIZE = data.size();
        mRowHeaderList = new ArrayList<>();
        mCellListForSortingTestYY = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AqiModel model = data.get(i);
            List<Cell> cellList = new ArrayList<>();

            // Rows whose city is the city or county average are labelled by name alone. Other rows
            // get "rank.city", for example RN "3" and city X giving "3.X".
            if (model.getCITY().equals("市平均") || model.getCITY().equals("县平均")) {
                mRowHeaderList.add(new RowHeader(i + "", model.getCITY()));
            } else {
                mRowHeaderList.add(new RowHeader(i + "", model.getRN() + "." + model.getCITY()));
            }
            String value1 = "", value2 = "", value3 = "", AVGPM10 = "", AVGPM25 = "";
            // CITY, PM10, PM25 and AQI have equals called on them directly, so a null in any of them
            // throws. Readings of "0" or "-1" display as "--", and a null or empty average too.
            if (model.getPM10().equals("0") || model.getPM10().equals("-1")) {
                value1 += "--";
            } else {
                value1 += model.getPM10();
            }
            if (model.getPM25().equals("0") || model.getPM25().equals("-1")) {
                value2 += "--";
            } else {
                value2 += model.getPM25();
            }
            if (model.getAQI().equals("0") || model.getAQI().equals("-1")) {
                value3 += "--";
            } else {
                value3 += model.getAQI();
            }
            if (model.getAVGPM10() == null || model.getAVGPM10().equals("")) {
                AVGPM10 += "--";
            } else {
                AVGPM10 += model.getAVGPM10();
            }
            if (model.getAVGPM25() == null || model.getAVGPM25().equals("")) {
                AVGPM25 += "--";
            } else {
                AVGPM25 += model.getAVGPM25();
            }

            // Each of these cells pairs the real-time reading with its average. For example, PM10
            // "45" with an empty average gives "45/--", and on an average row the cell becomes
            // "45/--#".
            value1 = value1 + "/" + AVGPM10;
            value2 = value2 + "/" + AVGPM25;
            if (model.getCITY().equals("市平均") || model.getCITY().equals("县平均")) {
                // Average rows get "#" appended to every cell, so the two kinds of row can be told
                // apart from the text alone.
                cellList.add(new Cell(i + "-" + 0 + "", value1 + "#"));
                cellList.add(new Cell(i + "-" + 1 + "", value2 + "#"));
                cellList.add(new Cell(i + "-" + 2 + "", value3 + "#"));
            } else {
                cellList.add(new Cell(i + "-" + 0 + "", value1));
                cellList.add(new Cell(i + "-" + 1 + "", value2));
                cellList.add(new Cell(i + "-" + 2 + "", value3));
            }
            if (model.getCITY().equals("市平均") || model.getCITY().equals("县平均")) {
                // The list position, not the id, places a cell under a header. This cell sits at
                // position 3 under "级别" and holds the AQI value plus "&", while the pollutant cell
                // added next sits at position 4 under "首要污染物" with id "-3".
                cellList.add(new Cell(i + "-" + 4 + "", value3 + "&#"));
            } else {
                cellList.add(new Cell(i + "-" + 4 + "", value3 + "&"));
            }
            String pp = model.getPRIMARYPOLLUTANT();
            if (pp != null) {
                // Only the first matching Chinese name is replaced by its formula. Any other
                // non-null text is shown unchanged, and a null pollutant shows "--".
                if (pp.contains("臭氧")) {
                    pp = "O3";
                } else if (pp.contains("一氧化碳")) {
                    pp = "CO";
                } else if (pp.contains("二氧化硫")) {
                    pp = "SO2";
                } else if (pp.contains("二氧化氮")) {
                    pp = "NO2";
                }
                if (model.getCITY().equals("市平均") || model.getCITY().equals("县平均")) {
                    cellList.add(new Cell(i + "-" + 3 + "", pp + "#"));
                } else {
                    cellList.add(new Cell(i + "-" + 3 + "", pp));
                }

            } else {
                if (model.getCITY().equals("市平均") || model.getCITY().equals("县平均")) {
                    cellList.add(new Cell(i + "-" + 3 + "", "--#"));
                } else {
                    cellList.add(new Cell(i + "-" + 3 + "", "--"));
                }

            }

            String O3 = "", CO = "", SO2 = "", NO2 = "", AVGNO2 = "", AVGSO2 = "", AVGCO = "", AVGO3 = "";
            // The constant is on the left of each equals, so a null getter result does not throw
            // here. It also means only "0", "-1" and "" are treated as missing readings.
            if ("0".equals(model.getO3()) || "-1".equals(model.getO3()) || "".equals(model.getO3())) {
                O3 = "--";
            } else {
                O3 = model.getO3() + "";
            }
            if ("0".equals(model.getCO()) || "-1".equals(model.getCO()) || "".equals(model.getCO())) {
                CO = "--";
            } else {
                CO = model.getCO() + "";
            }
            if ("0".equals(model.getSO2()) || "-1".equals(model.getSO2()) || "".equals(model.getSO2())) {
                SO2 = "--";
            } else {
                SO2 = model.getSO2() + "";
            }
            if ("0".equals(model.getNO2()) || "-1".equals(model.getNO2()) || "".equals(model.getNO2())) {
                NO2 = "--";
            } else {
                NO2 = model.getNO2() + "";
            }
            if ("0".equals(model.getAVGNO2()) || "-1".equals(model.getAVGNO2()) || "".equals(model.getAVGNO2())) {
                AVGNO2 = "--";
            } else {
                AVGNO2 = model.getAVGNO2() + "";
            }
            if ("0".equals(model.getAVGSO2()) || "-1".equals(model.getAVGSO2()) || "".equals(model.getAVGSO2())) {
                AVGSO2 = "--";
            } else {
                AVGSO2 = model.getAVGSO2() + "";
            }
            if ("0".equals(model.getAVGCO()) || "-1".equals(model.getAVGCO()) || "".equals(model.getAVGCO())) {
                AVGCO = "--";
            } else {
                AVGCO = model.getAVGCO() + "";
            }
            if ("0".equals(model.getAVGO3()) || "-1".equals(model.getAVGO3()) || "".equals(model.getAVGO3())) {
                AVGO3 = "--";
            } else {
                AVGO3 = model.getAVGO3() + "";
            }
            // Same "reading/average" shape as PM10, for example SO2 "8" with average "0" giving
            // "8/--".
            SO2 += "/" + AVGSO2;
            NO2 += "/" + AVGNO2;
            CO += "/" + AVGCO;
            O3 += "/" + AVGO3;
            if (model.getCITY().equals("市平均") || model.getCITY().equals("县平均")) {
                cellList.add(new Cell(i + "-" + 5 + "", SO2 + "#"));
                cellList.add(new Cell(i + "-" + 6 + "", NO2 + "#"));
                cellList.add(new Cell(i + "-" + 7 + "", CO + "#"));
                cellList.add(new Cell(i + "-" + 8 + "", O3 + "#"));
            } else {
                cellList.add(new Cell(i + "-" + 5 + "", SO2));
                cellList.add(new Cell(i + "-" + 6 + "", NO2));
                cellList.add(new Cell(i + "-" + 7 + "", CO));
                cellList.add(new Cell(i + "-" + 8 + "", O3));
            }
            mCellListForSortingTestYY.add(cellList);

        }
    }

    /**
     * Headers are added in a fixed order of nine, matching the cell order in setMonitorData. The
     * ids are short keys, and the titles hold a two-line label.
     */
    private List<ColumnHeader> getConlumnList(String sortType, String sortPropertity) {
        List<ColumnHeader> paraList = new ArrayList<>();
        String pm10Title = "PM10\n实时/累计";
        String pm25Title = "PM2.5\n实时/累计";
        String aqiTitle = "AQI\n";
        String so2Title = "SO2\n实时/累计";
        String no2Title = "NO2\n实时/累计";
        String coTitle = "C0\n实时/累计";
        String o3Title = "O3\n实时/8H";

        // The sorted column gets "&0" (descending) or "&1" appended to its title
        String sortMark = ("desc").equals(sortType) ? "&0" : "&1";
        if (("AQI").equals(sortPropertity)) {
            aqiTitle = aqiTitle + sortMark;
        } else if (("PM10").equals(sortPropertity)) {
            pm10Title = pm10Title + sortMark;
        } else if (("PM25").equals(sortPropertity)) {
            pm25Title = pm25Title + sortMark;
        } else if (("CO").equals(sortPropertity)) {
            coTitle = coTitle + sortMark;
        } else if (("NO2").equals(sortPropertity)) {
            no2Title = no2Title + sortMark;
        } else if (("SO2").equals(sortPropertity)) {
            so2Title = so2Title + sortMark;
        } else if (("O38H").equals(sortPropertity)) {
            o3Title = o3Title + sortMark;
        }

        paraList.add(new ColumnHeader("PM10", pm10Title));
        paraList.add(new ColumnHeader("PM25", pm25Title));
        paraList.add(new ColumnHeader("AQI", aqiTitle));
        paraList.add(new ColumnHeader("grade", "级别"));
        paraList.add(new ColumnHeader("solution", "首要污染物"));
        paraList.add(new ColumnHeader("S02", so2Title));
        paraList.add(new ColumnHeader("N02", no2Title));
        paraList.add(new ColumnHeader("C0", coTitle));
        paraList.add(new ColumnHeader("O3", o3Title));

        return paraList;
    }


    private void setCellConlunmData(String[] columnTitle, String[] columnData, JSONArray data) {
        List<List<Cell>> cellList = new ArrayList<>();

        try {
            List<String> columnTitleTemp = new ArrayList<>();
            List<String> columnDataTemp = new ArrayList<>();

            // 规则：如果当前列没有数据，那么就不显示该列
            for (int i = 0; i < COLUMN_SIZE; i++) {
                String currentColumnData = columnData[i];
                for (int j = 0; j < ROW_SIZE; j++) {
                    JSONObject currentRowData = data.getJSONObject(j);
                    // org.json getString throws when the key is absent. That exception ends the
                    // whole method in the catch below, leaving the fields as they were.
                    String currentCellData = currentRowData.getString(currentColumnData);
                    if (currentCellData != null && String.valueOf(currentCellData).length() > 0) {
                        columnTitleTemp.add(columnTitle[i]);
                        columnDataTemp.add(columnData[i]);
                        break;
                    }
                }
            }
            // COLUMN_SIZE must shrink before the grid is built, because
            // getCellListForSortingTestYY loops up to COLUMN_SIZE over the filtered property
            // array.
            COLUMN_SIZE = columnTitleTemp.size();
            String[] columnTitleParameter = new String[columnTitleTemp.size()];
            columnTitleTemp.toArray(columnTitleParameter);

            String[] columnProparityParameter = new String[columnDataTemp.size()];
            columnDataTemp.toArray(columnProparityParameter);

            mColumnHeaderList = getColumnHeaderList(columnTitleParameter);
            mCellListForSortingTestYY = getCellListForSortingTestYY(data, columnProparityParameter);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("lsf tabview", String.valueOf(e));
        }
    }

    private List<List<Cell>> getCellListForSortingTestYY(JSONArray dataArray, String[] columnProparityParameter) {
        List<List<Cell>> cellList = new ArrayList<>();
        try {
            for (int i = 0; i < ROW_SIZE; i++) {
                List<Cell> rowList = new ArrayList<>();
                // The try wraps the loops, so if any row or key lookup throws, the rows finished
                // so far are returned and the rest are dropped.
                JSONObject currentRowData = dataArray.getJSONObject(i);
                for (int j = 0; j < COLUMN_SIZE; j++) {
                    String currentCellData = currentRowData.getString(columnProparityParameter[j]);

                    // Ids here are "column-row", unlike the "row-column" ids that setMonitorData
                    // produces.
                    String id = j + "-" + i;
                    Cell cell = new Cell(id, currentCellData);
                    rowList.add(cell);
                }
                cellList.add(rowList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cellList;
    }

    private List<RowHeader> getRowHeaderList(String[] columnTitle) {
        List<RowHeader> list = new ArrayList<>();
        return list;
    }

    private List<ColumnHeader> getColumnHeaderList(String[] columnTitle) {
        List<ColumnHeader> list = new ArrayList<>();
        for (int i = 0; i < columnTitle.length; i++) {
            // Header ids are the position as text ("0", "1", ...), since the JSON path carries no
            // other key for a column.
            ColumnHeader header = new ColumnHeader(String.valueOf(i), columnTitle[i]);
            list.add(header);
        }
        return list;
    }

    public List<List<Cell>> getCellListYY() {
         // Null until setMonitorData or a successful setCellConlunmData has stored a grid.
         return mCellListForSortingTestYY;
    }

    public List<RowHeader> getRowHeaderListYY() {
        // Set only by setMonitorData, so it stays null if only the JSON path has run.
        return mRowHeaderList;
    }

    public List<ColumnHeader> getColumnHeaderListYY()
    {
        // Holds the nine sort-marked headers after setMonitorData, or the filtered JSON titles
        // after setCellConlunmData.
        return mColumnHeaderList;
    }
}
