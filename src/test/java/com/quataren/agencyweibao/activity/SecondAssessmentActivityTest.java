/*
 * Runs the second version of the city assessment screen, AssessmentActivity from the
 * activity.assessment package, through the shared checks of AssessmentActivityTest. Each test
 * opens the screen with that class's open helper and then passes the activity to its static check
 * methods. As a result, both assessment screens are held to the same expected behaviour.
 */
package com.quataren.agencyweibao.activity;

import static com.quataren.agencyweibao.activity.AssessmentActivityTest.compositeMarkSorts;
import static com.quataren.agencyweibao.activity.AssessmentActivityTest.fewerCitiesRankDown;
import static com.quataren.agencyweibao.activity.AssessmentActivityTest.open;
import static com.quataren.agencyweibao.activity.AssessmentActivityTest.pm25TappedTwice;
import static com.quataren.agencyweibao.activity.AssessmentActivityTest.restrictedCut;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.quataren.agencyweibao.AppTestCase;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.activity.assessment.AssessmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.YearMonth;

/** The second version of the city assessment screen (activity.assessment, raw resource numbers) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SecondAssessmentActivityTest extends AppTestCase {

    @Test
    public void monthViewThenPm25HeaderTappedTwice() throws Exception {
        AssessmentActivity a = open(AssessmentActivity.class);
        // On the first day of a month the screen starts on the previous month, on any other day on
        // the current one.
        YearMonth month = YearMonth.now().minusMonths(LocalDate.now().getDayOfMonth() == 1 ? 1 : 0);
        assertEquals(month.toString(), ((TextView) a.findViewById(R.id.statistics_start_timee)).getText().toString());
        // The same month is passed on, so the check expects the data of the month shown in the
        // start field.
        pm25TappedTwice(a, month);
    }

    @Test
    public void ranksFollowEachLoadAndTheCompositeMarkSorts() throws Exception {
        // Both checks run one after the other on the same activity instance.
        AssessmentActivity a = open(AssessmentActivity.class);
        fewerCitiesRankDown(a);
        compositeMarkSorts(a);
    }

    @Test
    public void restrictedUserSeesPm10Pm25O3AndGoodDaysCutAtTheSlash() throws Exception {
        restrictedCut(AssessmentActivity.class);
    }
}
