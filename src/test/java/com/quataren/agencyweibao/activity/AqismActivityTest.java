/*
 * Opens AqismActivity with a title extra, checks that the title shows in news_tv1, and checks that
 * a click on news_iv1 finishes the screen.
 */
package com.quataren.agencyweibao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.quataren.agencyweibao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AqismActivityTest {

    @Test
    public void showsTitleAndBackImageCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AqismActivity.class).putExtra("title", "AQI说明");
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners are in place before the asserts.
        AqismActivity a = Robolectric.buildActivity(AqismActivity.class, intent).setup().get();
        assertEquals("AQI说明", ((TextView) a.findViewById(R.id.news_tv1)).getText().toString());
        a.findViewById(R.id.news_iv1).performClick();
        assertTrue(a.isFinishing());
    }
}
