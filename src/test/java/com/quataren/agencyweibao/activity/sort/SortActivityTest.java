/*
 * Checks that the sort menu grid lists eight labelled cells in a fixed order and that clicking
 * each cell starts the screen at the same index.
 */
package com.quataren.agencyweibao.activity.sort;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.quataren.agencyweibao.AppTestCase;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.activity.WeatherForecastActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortActivityTest extends AppTestCase {

    @Test
    public void gridShowsEightCellsAndEachOpensItsScreen() {
        SortActivity a = Robolectric.buildActivity(SortActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.SortActivityrlTwo);
        grid.measure(0, 0);
        // The grid is measured and laid out at 480 by 800 before its cells are used.
        grid.layout(0, 0, 480, 800);
        String[] labels = {"省会排序", "汾渭平原排序", "2+26城市排序", "168城市排序", "337城市排序", "县(市)排序", "省份排序", "区域预报"};
        Class<?>[] screens = {ProvincialCapitalSortActivity.class, FenWSortActivity.class, C26SortActivity.class,
                C169SortActivity.class, C338SortActivity.class, CountySortActivity.class, ProvincialSortActivity.class,
                WeatherForecastActivity.class};
        // The adapter must hold exactly as many cells as there are labels.
        assertEquals(labels.length, grid.getAdapter().getCount());
        for (int i = 0; i < labels.length; i++) {
            TextView text = grid.getAdapter().getView(i, null, grid).findViewById(R.id.SortActivityText);
            assertEquals(labels[i], text.getText().toString());
            // The click passes no view, with both the position and the id set to i.
            grid.performItemClick(null, i, i);
            // getNextStartedActivity takes the started intent off the queue, so each loop pass
            // sees only the screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
