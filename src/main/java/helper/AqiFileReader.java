package helper;

import com.blankj.utilcode.util.FileIOUtils;
import com.quataren.agencyweibao.controls.WeiBaoApplication;
import com.quataren.agencyweibao.model.AqiModel;

import java.io.File;
import java.util.List;

import core.app.data.helper.JsonParser;

/**
 * Keeps the last answer with rows of a query in the app's cache folder, in a file named by the
 * query's cache key: an answer without rows (none published yet) is replaced by the kept one.
 */
public class AqiFileReader {
    /**
     * @param mode the parse mode of the answer (JsonParser.parseAqiList)
     */
    public static String read(String cacheKey, String body, int mode) {
        // One file per cache key: two queries with the same key share one kept answer, and each
        // answer with rows overwrites it.
        File file = new File(WeiBaoApplication.getInstance().getCacheDir(), cacheKey);
        // A parse error counts as no rows, so an unreadable answer is never kept and never
        // replaces the kept one.
        if (hasRows(body, mode)) {
            FileIOUtils.writeFileFromString(file, body);
            return body;
        }
        String kept = FileIOUtils.readFile2String(file);
        // When nothing has been kept yet, the empty answer is returned as it came.
        return kept == null ? body : kept;
    }

    private static boolean hasRows(String body, int mode) {
        try {
            List<AqiModel> rows = JsonParser.parseAqiList(body, mode);
            return rows != null && !rows.isEmpty();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
