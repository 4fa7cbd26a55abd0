package core.app.data.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quataren.agencyweibao.model.AqiModel;
import com.quataren.agencyweibao.model.YuCeModel;

import java.util.List;

/**
 * Reads the table answers of the data server: a JSON array of rows whose keys are the models' field
 * names.
 */
public class JsonParser {

    /**
     * @param mode the query the rows answer: 0 real time, 1 one day, 2 a period, 5 a month (the same
     *             codes as BusinessSearch); every mode has the same row shape
     */
    public static List<AqiModel> parseAqiList(String json, int mode) {
        // The mode is not read, because every mode parses to the same row type. Gson gives null
        // for an empty answer and throws JsonSyntaxException on malformed JSON.
        return new Gson().fromJson(json, new TypeToken<List<AqiModel>>() {
        }.getType());
    }

    /**
     * Same rules as parseAqiList: null for an empty answer.
     */
    public static List<YuCeModel> parseForecastList(String json) {
        return new Gson().fromJson(json, new TypeToken<List<YuCeModel>>() {
        }.getType());
    }
}
