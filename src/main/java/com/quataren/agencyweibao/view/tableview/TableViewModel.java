/*
 * Builds the row headers, column headers and cell grid for a scrolling table, either as generated
 * sample data or from a list of AqiModel air-quality records. setMonitorData, setDailyData and
 * setMonthlyData each choose a column header set, reset the static COLUMN_SIZE and ROW_SIZE to
 * match, and rebuild the row-header and cell lists, which the getters ending in YY then return. A
 * JSON-driven path does the same through setCellConlunmData. Because the two sizes are static,
 * every instance and the static sample generators read whatever the most recent setter stored.
 * Cell and title text carry suffix markers: "#" on average rows, "&" on one cell per row, and "&0"
 * or "&1" on the title of the sorted indicator.
 */
package com.quataren.agencyweibao.view.tableview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.model.AqiModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class TableViewModel {

    // Sizes of the current data set
    private static int COLUMN_SIZE = 10;
    /**
     * These start at 10 columns by 200 rows for sample data. Each AqiModel setter replaces them
     * with nine columns and the record count, and setCellConlunmData narrows COLUMN_SIZE to the
     * non-empty columns. Sample generators called afterwards therefore produce grids of that last
     * stored shape.
     */
    private static int ROW_SIZE = 200;

    // Drawables
    private final Drawable mSadDrawable;
    private final Drawable mHappyDrawable;
    /**
     * The four drawables are loaded once in the constructor and handed out by getDrawable, so the
     * Context given there must resolve all four resources.
     */
    private final Drawable mBoyDrawable;
    private final Drawable mGirlDrawable;
    private Context mContext;

    /**
     * SAD and BOY share the value 1, and HAPPY and GIRL share 2. The same cell values 1 and 2
     * therefore serve both the mood and gender columns, and getDrawable picks the meaning from its
     * boolean flag.
     */
    public static final int SAD = 1;
    public static final int HAPPY = 2;
    public static final int BOY = 1;
    public static final int GIRL = 2;

    /**
     * These are the sample-grid positions that getSimpleColumnHeaderList titles as mood and gender
     * and that getCellListForSortingTest fills with 1 or 2.
     */
    public static final int MOOD_COLUMN_INDEX = 3;
    public static final int GENDER_COLUMN_INDEX = 4;


    /**
     * One header per record, in input order. This stays null until a setter or setCellConlunmData
     * has run.
     */
    private List<RowHeader> mRowHeaderList;
    /**
     * Rows parallel to mRowHeaderList. Each row built by the AqiModel setters holds nine cells,
     * matching the nine headers stored in mColumnHeaderList.
     */
    private List<List<Cell>> mCellListForSortingTestYY;

    /**
     * This is replaced together with the size fields, so after each setter COLUMN_SIZE equals its
     * size.
     */
    private List<ColumnHeader> mColumnHeaderList;

    /**
     * Resolves the four drawables through ContextCompat, which handles older API levels, and keeps
     * the Context in mContext.
     */
    public TableViewModel(Context mContext) {
        // Creates the drawables;
        this.mContext = mContext;
        mBoyDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_male);
        mGirlDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_female);
        mHappyDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_happy);
        mSadDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_sad);
    }

    /**
     * This is a dummy model list test some cases.
     */
    private List<RowHeader> getSimpleRowHeaderList() {
        // Each header gets its index as id and the same fixed text, so only ROW_SIZE decides the
        // list length.
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {

            RowHeader header = new RowHeader(String.valueOf(i), "2019/3/12 15:00:00");
            list.add(header);
        }

        return list;
    }

    /**
     * Static paging variant: ids restart at 0 while titles count on from start. For example, start
     * 200 with ROW_SIZE 200 gives ids "0" to "199" and titles "row 200" to "row 399". It reads the
     * shared ROW_SIZE, so the page size is whatever the last setter stored.
     */
    public static List<RowHeader> getSimpleRowHeaderList(int start) {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {

            RowHeader header = new RowHeader(String.valueOf(i),  "row " + (start+i));
            list.add(header);
        }

        return list;
    }

    /**
     * The i % 6 == 2 test runs first, so with 10 columns positions 2 and 8 get the long title.
     * Positions 3 and 4 become "mood" and "gender", and every other position keeps "column i".
     */
    private List<ColumnHeader> getSimpleColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();

        for (int i = 0; i < COLUMN_SIZE; i++) {
            String title = "column " + i;

            if (i % 6 == 2) {
                title = "large column " + i;
            } else if (i == MOOD_COLUMN_INDEX) {
                title = "mood";
            } else if (i == GENDER_COLUMN_INDEX) {
                title = "gender";
            }
            ColumnHeader header = new ColumnHeader(String.valueOf(i), title);
            list.add(header);
        }

        return list;
    }


    /**
     * Each column draws its own Random value and gets the long title when that value is a multiple
     * of 4 or 3 (about half of all ints) or equals the index. Titles therefore differ on every
     * call.
     */
    private List<ColumnHeader> getRandomColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();

        for (int i = 0; i < COLUMN_SIZE; i++) {
            String title = "column " + i;

            int mRandom = new Random().nextInt();
            if (mRandom % 4 ==0 || mRandom % 3==0 || mRandom == i) {
                title = "large column " + i;
            }

            ColumnHeader header = new ColumnHeader(String.valueOf(i), title);
            list.add(header);
        }

        return list;
    }

    /**
     * Cell ids here are column-then-row ("j-i"), while the AqiModel setters build row-then-column
     * ids. A cell gets the long text only when its column is a multiple of 4 and its row a
     * multiple of 5, e.g. (0,0), (4,5) and (8,10).
     */
    private List<List<Cell>> getSimpleCellList() {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            List<Cell> cellList = new ArrayList<>();
            for (int j = 0; j < COLUMN_SIZE; j++) {

                String text = "cell " + j + " " + i;

                if (j % 4 == 0 && i % 5 == 0) {
                    text = "large cell " + j + " " + i + ".";
                }

                String id = j + "-" + i;
                Cell cell;

                cell = new Cell(id, text);

                cellList.add(cell);
            }
            list.add(cellList);
        }

        return list;
    }

    /**
     * Builds a mixed-type grid: column 0 holds the row index as an Integer, column 1 a random int,
     * columns 3 and 4 the value 1 or 2, and the rest text. Each column draws a fresh Random value,
     * so columns 3 and 4 are independent. A negative odd draw gives random % 2 == -1, which still
     * counts as odd: column 3 then gets 1 and column 4 gets 2.
     */
    private List<List<Cell>> getCellListForSortingTest() {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            List<Cell> cellList = new ArrayList<>();
            for (int j = 0; j < COLUMN_SIZE; j++) {
                Object text = "cell " + j + " " + i;

                int random = new Random().nextInt();

                if (j==0) {
                   text= i;
                }else if(j==1){
                    text = random;
                }else if(j==3){
                    text = random %2 ==0? 2:1;
                }else if (j== 4){
                    text = random %2 !=0? 2:1;
                }

                String id = j + "-" + i;
                Cell cell;

                if (j==3) {
                    cell = new Cell(id, text);
                }else if(j==4){
                    cell = new Cell(id, text);
                }else {
                    cell = new Cell(id, text);
                }

                cellList.add(cell);
            }
            list.add(cellList);
        }

        return list;
    }

    /**
     * A cell gets the long text plus padding from getRandomString when its draw is even or a
     * multiple of 5 (about 60% of ints) or equals the column. The row list is added to the outer
     * list before it is filled, and it is the same reference that is filled afterwards.
     */
    private List<List<Cell>> getRandomCellList() {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            List<Cell> cellList = new ArrayList<>();
            list.add(cellList);
            for (int j = 0; j < COLUMN_SIZE; j++) {

                String text = "cell " + j + " " + i;

                int mRandom = new Random().nextInt();
                if (mRandom % 2 ==0 || mRandom % 5==0 || mRandom == j) {
                    text = "large cell  " + j + " " + i + getRandomString() + ".";
                }

                String id = j + "-" + i;
                cellList.add(new Cell(id, text));
            }
        }

        return list;
    }

    /**
     * Same shape and column-then-row ids as the sample grids, with every text empty.
     */
    private List<List<Cell>> getEmptyCellList() {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            List<Cell> cellList = new ArrayList<>();
            list.add(cellList);
            for (int j = 0; j < COLUMN_SIZE; j++) {


                String id = j + "-" + i;
                cellList.add(new Cell(id, ""));
            }
        }

        return list;
    }

    /**
     * With isGender true, the value 1 (BOY) gives the boy drawable and any other value the girl
     * drawable. With it false, the value is still compared with BOY, which equals SAD, so 1 gives
     * the sad drawable and any other value the happy one.
     */
    public Drawable getDrawable(int mood, boolean isGender) {
        if (isGender) {
            return mood == BOY ? mBoyDrawable : mGirlDrawable;
        } else {
            return mood == BOY ? mSadDrawable : mHappyDrawable;
        }
    }

    /**
     * Headers with index ids and empty text, sized by ROW_SIZE.
     */
    private List<RowHeader> getEmptyRowHeaderList() {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {

            RowHeader header = new RowHeader(String.valueOf(i), "");
            list.add(header);
        }

        return list;
    }


    /**
     * The row number in both text and id is offset by start, so start 50 makes the first row's ids
     * "0-50", "1-50" and so on. The grid shape comes from the shared COLUMN_SIZE and ROW_SIZE.
     */
    public static List<List<Cell>> getRandomCellList(int start) {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            List<Cell> cellList = new ArrayList<>();
            list.add(cellList);
            for (int j = 0; j < COLUMN_SIZE; j++) {

                String text = "cell " + j + " " + (start+i);

                int mRandom = new Random().nextInt();
                if (mRandom % 2 ==0 || mRandom % 5==0 || mRandom == j) {
                    text = "large cell  " + j + " " + (start+i) + getRandomString() + ".";
                }

                String id = j + "-" + (start+i);
                cellList.add(new Cell(id, text));
            }
        }

        return list;
    }

    /**
     * Starts with one " a " and appends another while the counter is below a bound drawn anew on
     * each check. Any draw at or below the counter ends the loop, and about half of all ints are
     * negative, so the result usually holds only a few repetitions.
     */
    private static String getRandomString(){

        Random random = new Random();
        String str = " a ";
        for (int i=0;i<random.nextInt();i++){
            str +=" a ";
        }

        return str;
    }

    /**
     * This is a dummy model list test some cases.
     */
    public List<List<Cell>> getCellList() {
        // Every call builds a new grid, so repeated calls give different random columns.
        return getCellListForSortingTest();
    }

    public List<RowHeader> getRowHeaderList() {
        // This reads the sample generator sized by the current ROW_SIZE, not mRowHeaderList.
        return getSimpleRowHeaderList();
    }

    public List<ColumnHeader> getColumnHeaderList() {
        // Titles are drawn anew on each call; loaded headers are read through
        // getColumnHeaderListYY instead.
        return getRandomColumnHeaderList();
    }

    /**
     * Replaces headers, sizes and grid with one row per record, in input order; an empty list
     * leaves empty header and cell lists and ROW_SIZE 0. CITY, PM10, PM25 and AQI have equals
     * called on them directly, so they must be non-null for every record.
     */
    public void setMonitorData(List<AqiModel>  lstAqi,String strOrder,String strIndi) {

        mColumnHeaderList = getConlumnList1(strOrder,strIndi);
        COLUMN_SIZE = mColumnHeaderList.size();
        ROW_SIZE = lstAqi.size();


        mRowHeaderList = new ArrayList<>();
        mCellListForSortingTestYY = new ArrayList<>();

        // Placeholder shown for a missing reading.
        String STR_YJS="--";

        int iRow=0;
        for (AqiModel model:lstAqi
             ) {
            List<Cell> listCell = new ArrayList<>();

            // Rows whose CITY is one of the two average labels show only that text in the header.
            // Other rows show rank and city, e.g. RN "3" gives "3." followed by the city.
            if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){

                mRowHeaderList.add(new RowHeader("" + iRow, model.getCITY()));
            }else {

                mRowHeaderList.add(new RowHeader("" + iRow, model.getRN()+"."+model.getCITY()));
            }
            String strP10 ;

            // The values "0" and "-1" count as missing and show as "--". Any other string, the
            // empty one included, is shown as it is.
            if (!model.getPM10().equals("0") && !model.getPM10().equals("-1")) {
                strP10=model.getPM10()+"";
            }else {
                strP10=STR_YJS;
            }
            String strP25 ;

            if (!model.getPM25().equals("0") && !model.getPM25().equals("-1")) {
                strP25=model.getPM25()+"";

            }
            else {
                strP25=STR_YJS;
            }

            String strAqi ;
            if (!model.getAQI().equals("0") && !model.getAQI().equals("-1")) {
                strAqi=model.getAQI()+"";
            }else {
                strAqi=STR_YJS;
            }

            // Unlike the realtime values above, average values count as missing only when they are
            // null or empty.
            String strp10_avg = "";
            if(model.getAVGPM10() != null && !model.getAVGPM10().equals("")){
                strp10_avg = model.getAVGPM10();
            }else {
                strp10_avg = STR_YJS;
            }
            String strp25_avg = "";
            if(model.getAVGPM25() != null && !model.getAVGPM25().equals("")){
                strp25_avg = model.getAVGPM25();
            }else {
                strp25_avg = STR_YJS;
            }

            // Each cell shows realtime then average. For example, PM10 "35" with AVGPM10 ""
            // becomes "35/--", and the "#" added below makes it "35/--#" on an average row.
            strP10=strP10+"/"+strp10_avg;
            strP25=strP25+"/"+strp25_avg;

            // Average rows are marked with a trailing "#"
            int width = SizeUtils.dp2px(80);
            if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){
                listCell.add(new Cell("" + iRow + "-" + 0, strP10+"#",width));
                listCell.add(new Cell("" + iRow + "-" + 1, strP25+"#",width));
                listCell.add(new Cell("" + iRow + "-" + 2, strAqi+"#"));
            }else {
                listCell.add(new Cell("" + iRow + "-" + 0, strP10,width));
                listCell.add(new Cell("" + iRow + "-" + 1, strP25,width));
                listCell.add(new Cell("" + iRow + "-" + 2, strAqi));
            }



            // This cell repeats the AQI value with an "&" suffix and carries column id 4, yet it
            // is the fourth cell added, so it lands under the header with id "grade". The
            // pollutant cell added next carries id 3 and sits under "solution", so ids and
            // positions differ for these two cells.
            if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){
                listCell.add(new Cell("" + iRow + "-" + 4, strAqi+"&#"));
            }else {
                listCell.add(new Cell("" + iRow + "-" + 4, strAqi+"&"));
            }


            // A primary pollutant naming one of four substances is shortened to O3, CO, SO2 or
            // NO2, and the first match in this order wins. Any other text is kept unchanged, and a
            // null pollutant shows "--".
            String strRN = model.getPRIMARYPOLLUTANT();
            if(strRN!=null){
                if(strRN.contains("臭氧")){
                    strRN="O3";
                }else if(strRN.contains("一氧化碳")){
                    strRN="CO";
                }else if(strRN.contains("二氧化硫")){
                    strRN="SO2";
                }else if(strRN.contains("二氧化氮")){
                    strRN="NO2";
                }
                if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){
                    listCell.add(new Cell("" + iRow + "-" + 3, strRN+"#"));
                }else {
                    listCell.add(new Cell("" + iRow + "-" + 3, strRN));
                }
            }else {
                if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){
                    listCell.add(new Cell("" + iRow + "-" + 3, "--"+"#"));
                }else {
                    listCell.add(new Cell("" + iRow + "-" + 3, "--"));
                }
            }

            // For these readings "0", "-1" and the empty string all count as missing and show
            // "--".
            String strO3;
            if(("0").equals(model.getO3()) || ("-1").equals(model.getO3()) || "".equals(model.getO3())){
                strO3 = "--";
            }else {
                strO3 = model.getO3() +"";
            }
            String strCO;
            if(("0").equals(model.getCO()) || ("-1").equals(model.getCO()) || "".equals(model.getCO())){
                strCO = "--";
            }else {
                strCO = model.getCO() +"";
            }
            String strSO2;
            if(("0").equals(model.getSO2()) || ("-1").equals(model.getSO2()) || "".equals(model.getSO2())){
                strSO2 = "--";
            }else {
                strSO2 = model.getSO2() +"";
            }
            String strNO2;
            if(("0").equals(model.getNO2()) || ("-1").equals(model.getNO2()) || "".equals(model.getNO2())){
                strNO2 = "--";
            }else {
                strNO2 = model.getNO2() +"";
            }

            String strAVGNO2;
            if(("0").equals(model.getAVGNO2()) || ("-1").equals(model.getAVGNO2()) || "".equals(model.getAVGNO2())){
                strAVGNO2 = "--";
            }else {
                strAVGNO2 = model.getAVGNO2() +"";
            }
            String strAVGSO2;
            if(("0").equals(model.getAVGSO2()) || ("-1").equals(model.getAVGSO2()) || "".equals(model.getAVGSO2())){
                strAVGSO2 = "--";
            }else {
                strAVGSO2 = model.getAVGSO2() +"";
            }
            String strAVGCO;
            if(("0").equals(model.getAVGCO()) || ("-1").equals(model.getAVGCO()) || "".equals(model.getAVGCO())){
                strAVGCO = "--";
            }else {
                strAVGCO = model.getAVGCO() +"";
            }
            String strAVGO3;
            if(("0").equals(model.getAVGO3()) || ("-1").equals(model.getAVGO3()) || "".equals(model.getAVGO3())){
                strAVGO3 = "--";
            }else {
                strAVGO3 = model.getAVGO3() +"";
            }


            // Columns 5 to 8 pair reading and average with "/", e.g. SO2 "8" with AVGSO2 "-1"
            // gives "8/--". The order SO2, NO2, CO, O3 follows the headers from getConlumnList1.
            if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){
                listCell.add(new Cell("" + iRow + "-" + 5, strSO2+"/"+strAVGSO2+"#"));
                listCell.add(new Cell("" + iRow + "-" + 6, strNO2+"/"+strAVGNO2+"#"));
                listCell.add(new Cell("" + iRow + "-" + 7, strCO+"/"+strAVGCO+"#"));
                listCell.add(new Cell("" + iRow + "-" + 8, strO3+"/"+strAVGO3+"#"));
            }else {
                listCell.add(new Cell("" + iRow + "-" + 5, strSO2+"/"+strAVGSO2));
                listCell.add(new Cell("" + iRow + "-" + 6, strNO2+"/"+strAVGNO2));
                listCell.add(new Cell("" + iRow + "-" + 7, strCO+"/"+strAVGCO));
                listCell.add(new Cell("" + iRow + "-" + 8, strO3+"/"+strAVGO3));
            }

            // iRow counts records in input order and feeds both the header ids and the cell ids,
            // so row ids run from 0 to size minus 1.
            mCellListForSortingTestYY.add(listCell);
            iRow += 1;
        }

    }

    /**
     * Works like setMonitorData, with three differences: headers come from getConlumnList2, PM10,
     * PM25 and AQI show a single value without an average, and no cell gets a width. Columns 5 to
     * 8 still pair reading and average.
     */
    public void setDailyData(List<AqiModel>  lstAqi,String strOrder,String strIndi) {

        // Daily headers include the grade column, so COLUMN_SIZE becomes 9 here.
        mColumnHeaderList = getConlumnList2(strOrder,strIndi);
        COLUMN_SIZE = mColumnHeaderList.size();
        ROW_SIZE = lstAqi.size();


        mRowHeaderList = new ArrayList<>();
        mCellListForSortingTestYY = new ArrayList<>();

        String STR_YJS="--";

        int iRow=0;
        for (AqiModel model:lstAqi
        ) {
            List<Cell> listCell = new ArrayList<>();

            if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){

                mRowHeaderList.add(new RowHeader("" + iRow, model.getCITY()));
            }else {
                String rank = model.getRN();

                // indexOf returns the first position whose element equals model. When RN is null
                // or empty, that position plus one becomes the rank, so the third record shows
                // "3." followed by the city.
                int i = lstAqi.indexOf(model);

                if (TextUtils.isEmpty(rank)) {

                    rank = i + 1 + "";
                }

                mRowHeaderList.add(new RowHeader("" + iRow, rank+"."+model.getCITY()));
            }
            String strP10 ;

            if (!model.getPM10().equals("0") && !model.getPM10().equals("-1")) {
                strP10=model.getPM10()+"";
            }else {
                strP10=STR_YJS;
            }
            String strP25 ;

            if (!model.getPM25().equals("0") && !model.getPM25().equals("-1")) {
                strP25=model.getPM25()+"";

            }
            else {
                strP25=STR_YJS;
            }

            String strAqi ;
            if (!model.getAQI().equals("0") && !model.getAQI().equals("-1")) {
                strAqi=model.getAQI()+"";
            }else {
                strAqi=STR_YJS;
            }

            // The four leading cells are added together here, with the "&" copy of AQI again
            // carrying column id 4 in the fourth position.
            if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){
                listCell.add(new Cell("" + iRow + "-" + 0, strP10+"#"));
                listCell.add(new Cell("" + iRow + "-" + 1, strP25+"#"));
                listCell.add(new Cell("" + iRow + "-" + 2, strAqi+"#"));
                listCell.add(new Cell("" + iRow + "-" + 4, strAqi+"&#"));

            }else {
                listCell.add(new Cell("" + iRow + "-" + 0, strP10));
                listCell.add(new Cell("" + iRow + "-" + 1, strP25));
                listCell.add(new Cell("" + iRow + "-" + 2, strAqi));
                listCell.add(new Cell("" + iRow + "-" + 4, strAqi+"&"));

            }
            String strRN = model.getPRIMARYPOLLUTANT();
            if(strRN!=null){
                if(strRN.contains("臭氧")){
                    strRN="O3";
                }else if(strRN.contains("一氧化碳")){
                    strRN="CO";
                }else if(strRN.contains("二氧化硫")){
                    strRN="SO2";
                }else if(strRN.contains("二氧化氮")){
                    strRN="NO2";
                }
                if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){
                    listCell.add(new Cell("" + iRow + "-" + 3, strRN+"#"));
                }else {
                    listCell.add(new Cell("" + iRow + "-" + 3, strRN));
                }
            }else {
                if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){
                    listCell.add(new Cell("" + iRow + "-" + 3, "--"+"#"));
                }else {
                    listCell.add(new Cell("" + iRow + "-" + 3, "--"));
                }
            }

            String strO3;
            if(("0").equals(model.getO3()) || ("-1").equals(model.getO3()) || "".equals(model.getO3())){
                strO3 = "--";
            }else {
                strO3 = model.getO3() +"";
            }
            String strCO;
            if(("0").equals(model.getCO()) || ("-1").equals(model.getCO()) || "".equals(model.getCO())){
                strCO = "--";
            }else {
                strCO = model.getCO() +"";
            }
            String strSO2;
            if(("0").equals(model.getSO2()) || ("-1").equals(model.getSO2()) || "".equals(model.getSO2())){
                strSO2 = "--";
            }else {
                strSO2 = model.getSO2() +"";
            }
            String strNO2;
            if(("0").equals(model.getNO2()) || ("-1").equals(model.getNO2()) || "".equals(model.getNO2())){
                strNO2 = "--";
            }else {
                strNO2 = model.getNO2() +"";
            }

            String strAVGNO2;
            if(("0").equals(model.getAVGNO2()) || ("-1").equals(model.getAVGNO2()) || "".equals(model.getAVGNO2())){
                strAVGNO2 = "--";
            }else {
                strAVGNO2 = model.getAVGNO2() +"";
            }
            String strAVGSO2;
            if(("0").equals(model.getAVGSO2()) || ("-1").equals(model.getAVGSO2()) || "".equals(model.getAVGSO2())){
                strAVGSO2 = "--";
            }else {
                strAVGSO2 = model.getAVGSO2() +"";
            }
            String strAVGCO;
            if(("0").equals(model.getAVGCO()) || ("-1").equals(model.getAVGCO()) || "".equals(model.getAVGCO())){
                strAVGCO = "--";
            }else {
                strAVGCO = model.getAVGCO() +"";
            }
            String strAVGO3;
            if(("0").equals(model.getAVGO3()) || ("-1").equals(model.getAVGO3()) || "".equals(model.getAVGO3())){
                strAVGO3 = "--";
            }else {
                strAVGO3 = model.getAVGO3() +"";
            }


            if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){
                listCell.add(new Cell("" + iRow + "-" + 5, strSO2+"/"+strAVGSO2+"#"));
                listCell.add(new Cell("" + iRow + "-" + 6, strNO2+"/"+strAVGNO2+"#"));
                listCell.add(new Cell("" + iRow + "-" + 7, strCO+"/"+strAVGCO+"#"));
                listCell.add(new Cell("" + iRow + "-" + 8, strO3+"/"+strAVGO3+"#"));
            }else {
                listCell.add(new Cell("" + iRow + "-" + 5, strSO2+"/"+strAVGSO2));
                listCell.add(new Cell("" + iRow + "-" + 6, strNO2+"/"+strAVGNO2));
                listCell.add(new Cell("" + iRow + "-" + 7, strCO+"/"+strAVGCO));
                listCell.add(new Cell("" + iRow + "-" + 8, strO3+"/"+strAVGO3));
            }

            mCellListForSortingTestYY.add(listCell);
            iRow += 1;
        }

    }

    /**
     * Produces the same cell layout as setMonitorData, reading/average pairs included, but uses
     * getConlumnList3 headers and sets no cell widths. The rank is taken from RN with no fallback.
     */
    public void setMonthlyData(List<AqiModel>  lstAqi,String strOrder,String strIndi) {

        mColumnHeaderList = getConlumnList3(strOrder,strIndi);
        COLUMN_SIZE = mColumnHeaderList.size();
        ROW_SIZE = lstAqi.size();


        mRowHeaderList = new ArrayList<>();
        mCellListForSortingTestYY = new ArrayList<>();

        String STR_YJS="--";

        int iRow=0;
        for (AqiModel model:lstAqi
        ) {
            List<Cell> listCell = new ArrayList<>();

            if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){

                mRowHeaderList.add(new RowHeader("" + iRow, model.getCITY()));
            }else {

                mRowHeaderList.add(new RowHeader("" + iRow, model.getRN()+"."+model.getCITY()));
            }
            String strP10 ;

            if (!model.getPM10().equals("0") && !model.getPM10().equals("-1")) {
                strP10=model.getPM10()+"";
            }else {
                strP10=STR_YJS;
            }
            String strP25 ;

            if (!model.getPM25().equals("0") && !model.getPM25().equals("-1")) {
                strP25=model.getPM25()+"";

            }
            else {
                strP25=STR_YJS;
            }

            String strAqi ;
            if (!model.getAQI().equals("0") && !model.getAQI().equals("-1")) {
                strAqi=model.getAQI()+"";
            }else {
                strAqi=STR_YJS;
            }

            String strp10_avg = "";
            if(model.getAVGPM10() != null && !model.getAVGPM10().equals("")){
                strp10_avg = model.getAVGPM10();
            }else {
                strp10_avg = STR_YJS;
            }
            String strp25_avg = "";
            if(model.getAVGPM25() != null && !model.getAVGPM25().equals("")){
                strp25_avg = model.getAVGPM25();
            }else {
                strp25_avg = STR_YJS;
            }

            strP10=strP10+"/"+strp10_avg;
            strP25=strP25+"/"+strp25_avg;


            if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){
                listCell.add(new Cell("" + iRow + "-" + 0, strP10+"#"));
                listCell.add(new Cell("" + iRow + "-" + 1, strP25+"#"));
                listCell.add(new Cell("" + iRow + "-" + 2, strAqi+"#"));
            }else {
                listCell.add(new Cell("" + iRow + "-" + 0, strP10));
                listCell.add(new Cell("" + iRow + "-" + 1, strP25));
                listCell.add(new Cell("" + iRow + "-" + 2, strAqi));
            }

            if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){
                listCell.add(new Cell("" + iRow + "-" + 4, strAqi+"&#"));
            }else {
                listCell.add(new Cell("" + iRow + "-" + 4, strAqi+"&"));
            }


            String strRN = model.getPRIMARYPOLLUTANT();
            if(strRN!=null){
                if(strRN.contains("臭氧")){
                    strRN="O3";
                }else if(strRN.contains("一氧化碳")){
                    strRN="CO";
                }else if(strRN.contains("二氧化硫")){
                    strRN="SO2";
                }else if(strRN.contains("二氧化氮")){
                    strRN="NO2";
                }
                if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){
                    listCell.add(new Cell("" + iRow + "-" + 3, strRN+"#"));
                }else {
                    listCell.add(new Cell("" + iRow + "-" + 3, strRN));
                }
            }else {
                if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){
                    listCell.add(new Cell("" + iRow + "-" + 3, "--"+"#"));
                }else {
                    listCell.add(new Cell("" + iRow + "-" + 3, "--"));
                }
            }

            String strO3;
            if(("0").equals(model.getO3()) || ("-1").equals(model.getO3()) || "".equals(model.getO3())){
                strO3 = "--";
            }else {
                strO3 = model.getO3() +"";
            }
            String strCO;
            if(("0").equals(model.getCO()) || ("-1").equals(model.getCO()) || "".equals(model.getCO())){
                strCO = "--";
            }else {
                strCO = model.getCO() +"";
            }
            String strSO2;
            if(("0").equals(model.getSO2()) || ("-1").equals(model.getSO2()) || "".equals(model.getSO2())){
                strSO2 = "--";
            }else {
                strSO2 = model.getSO2() +"";
            }
            String strNO2;
            if(("0").equals(model.getNO2()) || ("-1").equals(model.getNO2()) || "".equals(model.getNO2())){
                strNO2 = "--";
            }else {
                strNO2 = model.getNO2() +"";
            }

            String strAVGNO2;
            if(("0").equals(model.getAVGNO2()) || ("-1").equals(model.getAVGNO2()) || "".equals(model.getAVGNO2())){
                strAVGNO2 = "--";
            }else {
                strAVGNO2 = model.getAVGNO2() +"";
            }
            String strAVGSO2;
            if(("0").equals(model.getAVGSO2()) || ("-1").equals(model.getAVGSO2()) || "".equals(model.getAVGSO2())){
                strAVGSO2 = "--";
            }else {
                strAVGSO2 = model.getAVGSO2() +"";
            }
            String strAVGCO;
            if(("0").equals(model.getAVGCO()) || ("-1").equals(model.getAVGCO()) || "".equals(model.getAVGCO())){
                strAVGCO = "--";
            }else {
                strAVGCO = model.getAVGCO() +"";
            }
            String strAVGO3;
            if(("0").equals(model.getAVGO3()) || ("-1").equals(model.getAVGO3()) || "".equals(model.getAVGO3())){
                strAVGO3 = "--";
            }else {
                strAVGO3 = model.getAVGO3() +"";
            }


            if(model.getCITY().equals("市平均") || model.getCITY().equals("县平均")){
                listCell.add(new Cell("" + iRow + "-" + 5, strSO2+"/"+strAVGSO2+"#"));
                listCell.add(new Cell("" + iRow + "-" + 6, strNO2+"/"+strAVGNO2+"#"));
                listCell.add(new Cell("" + iRow + "-" + 7, strCO+"/"+strAVGCO+"#"));
                listCell.add(new Cell("" + iRow + "-" + 8, strO3+"/"+strAVGO3+"#"));
            }else {
                listCell.add(new Cell("" + iRow + "-" + 5, strSO2+"/"+strAVGSO2));
                listCell.add(new Cell("" + iRow + "-" + 6, strNO2+"/"+strAVGNO2));
                listCell.add(new Cell("" + iRow + "-" + 7, strCO+"/"+strAVGCO));
                listCell.add(new Cell("" + iRow + "-" + 8, strO3+"/"+strAVGO3));
            }

            mCellListForSortingTestYY.add(listCell);
            iRow += 1;
        }

    }

    // The sorted column gets "&0" (descending) or "&1" (ascending) appended to its title
    private List<ColumnHeader> getConlumnList1(String sort, String indi){
        // Only one title gets marked. When indi is "AQI" it is the AQI title; otherwise it is the
        // title whose indicator matches, with "O38H" selecting O3. An indi matching none leaves
        // all titles plain, and any sort other than "desc", null included, counts as ascending.
        // For example, indi "PM25" with sort "desc" appends "&0" to the PM2.5 title.
        List<ColumnHeader> list = new ArrayList<>();
        boolean bKey_AQI=false;
        if("AQI".equals(indi))
        {
            bKey_AQI=true;
        }
        String sSort="";
        String mPm10 = "PM10\n实时/累计";
        String mPm25 = "PM2.5\n实时/累计";
        String mAQI = "AQI\n";
        String mSO2 = "SO2\n实时/累计";
        String mNO2 = "NO2\n实时/累计";
        String mCO = "C0\n实时/累计";
        String mO3 = "O3\n实时/8H";

        if(bKey_AQI==true)
        {   mAQI="AQI\n";
            if("desc".equals(sort)){
                sSort = "&0";
                sSort = mAQI+sSort;
            }else {
                sSort = "&1";
                sSort = mAQI+sSort;
            }
            mAQI = sSort;
        }
        else
        {   mPm10 = "PM10\n实时/累计";
            if("PM10".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mPm10+sSort;
                }else {
                    sSort = "&1";
                    sSort = mPm10+sSort;
                }
                mPm10 = sSort;
            }
            mPm25 = "PM2.5\n实时/累计";
            if("PM25".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mPm25+sSort;
                }else {
                    sSort = "&1";
                    sSort = mPm25+sSort;
                }
                mPm25 = sSort;
            }
            mCO = "C0\n实时/累计";
            if("CO".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mCO+sSort;
                }else {
                    sSort = "&1";
                    sSort = mCO+sSort;
                }
                mCO = sSort;
            }
            mNO2 = "NO2\n实时/累计";
            if("NO2".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mNO2+sSort;
                }else {
                    sSort = "&1";
                    sSort = mNO2+sSort;
                }
                mNO2 = sSort;
            }
            mSO2 = "SO2\n实时/累计";
            if("SO2".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mSO2+sSort;
                }else {
                    sSort = "&1";
                    sSort = mSO2+sSort;
                }
                mSO2 = sSort;
            }
            mO3 = "O3\n实时/8H";
            if("O38H".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mO3+sSort;
                }else {
                    sSort = "&1";
                    sSort = mO3+sSort;
                }
                mO3 = sSort;
            }
        }

        // Widths are given in dp and converted to pixels: 80 for the concentration columns and O3,
        // 50 for AQI, 55 for grade, 60 for the pollutant column and 100 for CO. The ids "S02",
        // "N02" and "C0" are spelled with a zero digit, so lookups by id must use that spelling.
        ColumnHeader pm10 = new ColumnHeader("PM10", mPm10,SizeUtils.dp2px(80));
        list.add(pm10);
        ColumnHeader pm25 = new ColumnHeader("PM25", mPm25,SizeUtils.dp2px(80));
        list.add(pm25);
        ColumnHeader aqi = new ColumnHeader("AQI", mAQI,SizeUtils.dp2px(50));
        list.add(aqi);
        ColumnHeader jb = new ColumnHeader("grade", "级别",SizeUtils.dp2px(55));
        list.add(jb);
        ColumnHeader xyWRw = new ColumnHeader("solution", "首要污染物",SizeUtils.dp2px(60));
        list.add(xyWRw);
        ColumnHeader so2 = new ColumnHeader("S02",mSO2,SizeUtils.dp2px(80));
        list.add(so2);
        ColumnHeader no2 = new ColumnHeader("N02", mNO2,SizeUtils.dp2px(80));
        list.add(no2);

        ColumnHeader co =new ColumnHeader("C0",mCO,SizeUtils.dp2px(100));
        list.add(co);
        ColumnHeader o3 = new ColumnHeader("O3",mO3,SizeUtils.dp2px(80));
        list.add(o3);

        return  list;

    }

    /**
     * Same marking rules as getConlumnList1, but with unit titles and no fixed widths; nine
     * headers, as setDailyData adds nine cells to each row.
     */
    private List<ColumnHeader> getConlumnList2(String sort, String indi){
        List<ColumnHeader> list = new ArrayList<>();
        boolean bKey_AQI=false;
        if("AQI".equals(indi))
        {
            bKey_AQI=true;
        }
        String sSort="";
        String mPm10 = "PM10\nug/m3";
        String mPm25 = "PM2.5\nug/m3";
        String mAQI = "AQI\n";
        String mSO2 = "SO2\nug/m3";
        String mNO2 = "NO2\nug/m3";
        String mCO = "C0\nug/m3";
        String mO3 = "O3\nug/m3";

        if(bKey_AQI==true)
        {
            if("desc".equals(sort)){
                sSort = "&0";
                sSort = mAQI+sSort;
            }else {
                sSort = "&1";
                sSort = mAQI+sSort;
            }
            mAQI = sSort;
        }
        else
        {
            if("PM10".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mPm10+sSort;
                }else {
                    sSort = "&1";
                    sSort = mPm10+sSort;
                }
                mPm10 = sSort;
            }
            if("PM25".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mPm25+sSort;
                }else {
                    sSort = "&1";
                    sSort = mPm25+sSort;
                }
                mPm25 = sSort;
            }
            if("CO".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mCO+sSort;
                }else {
                    sSort = "&1";
                    sSort = mCO+sSort;
                }
                mCO = sSort;
            }
            if("NO2".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mNO2+sSort;
                }else {
                    sSort = "&1";
                    sSort = mNO2+sSort;
                }
                mNO2 = sSort;
            }
            if("SO2".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mSO2+sSort;
                }else {
                    sSort = "&1";
                    sSort = mSO2+sSort;
                }
                mSO2 = sSort;
            }
            if("O38H".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mO3+sSort;
                }else {
                    sSort = "&1";
                    sSort = mO3+sSort;
                }
                mO3 = sSort;
            }
        }

        // These headers use the two-argument constructor, without the dp widths of the monitor
        // set, and the pollutant title breaks across two lines.
        ColumnHeader pm10 = new ColumnHeader("PM10", mPm10);
        list.add(pm10);
        ColumnHeader pm25 = new ColumnHeader("PM25", mPm25);
        list.add(pm25);
        ColumnHeader aqi = new ColumnHeader("AQI", mAQI);
        list.add(aqi);
        ColumnHeader jb = new ColumnHeader("grade", "级别");
        list.add(jb);
        ColumnHeader xyWRw = new ColumnHeader("solution", "首要\n污染物");
        list.add(xyWRw);
        ColumnHeader so2 = new ColumnHeader("S02",mSO2);
        list.add(so2);
        ColumnHeader no2 = new ColumnHeader("N02", mNO2);
        list.add(no2);

        ColumnHeader co =new ColumnHeader("C0",mCO);
        list.add(co);
        ColumnHeader o3 = new ColumnHeader("O3",mO3);
        list.add(o3);

        return  list;

    }

    /**
     * Builds monthly headers with the same nine ids, order and marking rule as getConlumnList1.
     * Its titles differ from the other two sets, the AQI column has a title of its own, and no
     * widths are set.
     */
    private  List<ColumnHeader> getConlumnList3(String sort, String indi){
        List<ColumnHeader> list = new ArrayList<>();
        boolean bKey_AQI=false;
        if("AQI".equals(indi))
        {
            bKey_AQI=true;
        }
        String sSort="";
        String mPm10 = "PM10/同比\nug/m3";
        String mPm25 = "PM2.5/同比\nug/m3";
        String mAQI = "综合指数\n数据仅供参考";
        String mSO2 = "SO2/同比\nug/m3";
        String mNO2 = "NO2/同比\nug/m3";
        String mCO = "C0/同比\nug/m3";
        String mO3 = "O3/同比\nug/m3";

        if(bKey_AQI==true)
        {   mAQI="综合指数\n数据仅供参考";
            if("desc".equals(sort)){
                sSort = "&0";
                sSort = mAQI+sSort;
            }else {
                sSort = "&1";
                sSort = mAQI+sSort;
            }
            mAQI = sSort;
        }
        else
        {   mPm10 = "PM10/同比\nug/m3";
            if("PM10".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mPm10+sSort;
                }else {
                    sSort = "&1";
                    sSort = mPm10+sSort;
                }
                mPm10 = sSort;
            }
            mPm25 = "PM2.5/同比\nug/m3";
            if("PM25".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mPm25+sSort;
                }else {
                    sSort = "&1";
                    sSort = mPm25+sSort;
                }
                mPm25 = sSort;
            }
            mCO = "C0/同比\nug/m3";
            if("CO".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mCO+sSort;
                }else {
                    sSort = "&1";
                    sSort = mCO+sSort;
                }
                mCO = sSort;
            }
            mNO2 = "NO2/同比\nug/m3";
            if("NO2".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mNO2+sSort;
                }else {
                    sSort = "&1";
                    sSort = mNO2+sSort;
                }
                mNO2 = sSort;
            }
            mSO2 = "SO2/同比\nug/m3";
            if("SO2".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mSO2+sSort;
                }else {
                    sSort = "&1";
                    sSort = mSO2+sSort;
                }
                mSO2 = sSort;
            }
            mO3 = "O3/同比\nug/m3";
            if("O38H".equals(indi)){
                if("desc".equals(sort)){
                    sSort = "&0";
                    sSort = mO3+sSort;
                }else {
                    sSort = "&1";
                    sSort = mO3+sSort;
                }
                mO3 = sSort;
            }
        }

        ColumnHeader pm10 = new ColumnHeader("PM10", mPm10);
        list.add(pm10);
        ColumnHeader pm25 = new ColumnHeader("PM25", mPm25);
        list.add(pm25);
        ColumnHeader aqi = new ColumnHeader("AQI", mAQI);
        list.add(aqi);
        ColumnHeader jb = new ColumnHeader("grade", "级别");
        list.add(jb);
        ColumnHeader xyWRw = new ColumnHeader("solution", "首要污染物");
        list.add(xyWRw);
        ColumnHeader so2 = new ColumnHeader("S02",mSO2);
        list.add(so2);
        ColumnHeader no2 = new ColumnHeader("N02", mNO2);
        list.add(no2);

        ColumnHeader co =new ColumnHeader("C0",mCO);
        list.add(co);
        ColumnHeader o3 = new ColumnHeader("O3",mO3);
        list.add(o3);

        return  list;
    }
    /**
     * Builds headers and cells from a JSON array, keeping only columns with a non-empty value in
     * at least one row. strKeys and strTexts are read up to the current COLUMN_SIZE and the array
     * up to ROW_SIZE, so both sizes must already fit those inputs. Any exception, such as a key
     * missing from a row (getString throws JSONException), is logged and ends the method, leaving
     * the previous headers and cells in place.
     */
    private void setCellConlunmData( String[] strTexts, String[] strKeys, JSONArray array) {
        List<List<Cell>> list = new ArrayList<>();
        try {

            // 隐藏没数据的
            List<String> listKey = new ArrayList<>();
            List<String> listText = new ArrayList<>();
            for (int i=0;i<COLUMN_SIZE;i++){
                boolean bAddFlag=false;
                String strKey = strKeys[i];
                for(int j=0;j<ROW_SIZE;j++){
                    // A column's scan stops at the first row with a non-empty value, so a column
                    // is dropped only when every row is empty. For example, keys a, b and c where
                    // b is always empty keep titles for a and c.
                    JSONObject objj =array.getJSONObject(j);
                    String stemp = objj.getString(strKey);

                    if(stemp!=null && String.valueOf(stemp).length()>0){
                        bAddFlag=true;
                        break;
                    }
                }
                if(bAddFlag==true){
                    listText.add(strTexts[i]);
                    listKey.add(strKeys[i]);
                }
            }
            // COLUMN_SIZE must shrink before getCellListForSortingTestYY runs, because that method
            // loops up to COLUMN_SIZE over the shortened key array; with the old size it would
            // index past strNewKeys.
            COLUMN_SIZE = listText.size();
            String[] strTitles = new String[COLUMN_SIZE];
            listText.toArray(strTitles);
            String[] strNewKeys = new String[listKey.size()];
            listKey.toArray(strNewKeys);

            mColumnHeaderList = getColumnHeaderList(strTitles);
            mCellListForSortingTestYY = getCellListForSortingTestYY(array, strNewKeys);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("dev tabview",String.valueOf(e));
        }

    }
    /**
     * Reads the first ROW_SIZE objects and the first COLUMN_SIZE keys of each, with ids in
     * column-then-row order. If a read throws, the trace is printed and only the rows completed so
     * far are returned. The grid can then be shorter than ROW_SIZE, and the row being built is
     * dropped.
     */
    private List<List<Cell>> getCellListForSortingTestYY(JSONArray  jaDara,String[] strKey){
        List<List<Cell>> list = new ArrayList<>();
        try {


            for (int i = 0; i < ROW_SIZE; i++) {
                List<Cell> cellList = new ArrayList<>();
                JSONObject objjj = jaDara.getJSONObject(i);


                for (int j = 0; j < COLUMN_SIZE; j++) {
                    String text = objjj.getString(strKey[j]);

                    String id = j + "-" + i;
                    Cell cell;

                    cell = new Cell(id, text);
                    cellList.add(cell);

                }

                list.add(cellList);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return list;
    }
    private  List<RowHeader> getRowHeaderList(String[] strColName){
        List<RowHeader> list = new ArrayList<>();
        return list;
    }
    /**
     * Header ids are the position strings "0", "1" and so on, and titles follow the array in
     * order; an empty array gives an empty list.
     */
    private List<ColumnHeader> getColumnHeaderList(String[] strColName){
        List<ColumnHeader> list = new ArrayList<>();

        for (int i = 0; i < strColName.length; i++) {
            ColumnHeader header = new ColumnHeader(String.valueOf(i), strColName[i]);
            list.add(header);
        }
        return list;
    }
    /**
     * Returns the stored grid itself rather than a copy, so changes made by the caller show in
     * later calls. The value is null before any data has been loaded.
     */
    public List<List<Cell>> getCellListYY() {

        return  mCellListForSortingTestYY;
    }
    public List<RowHeader> getRowHeaderListYY() {
        // Returns the stored row headers itself, which stay null until a setter has run.
        return mRowHeaderList;
    }

    public List<ColumnHeader> getColumnHeaderListYY() {
        // Returns the stored column headers itself. The setters set it, and so does
        // setCellConlunmData when its scan succeeds; before that it is null.
        return mColumnHeaderList;
    }
}
