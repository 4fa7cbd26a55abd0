/*
 * Robolectric tests for WeatherForecastActivity: one checks the texts and published image page it
 * shows from the server's forecast, the other points the forecast URL at an endpoint that does not
 * exist and expects a toast and the screen to close.
 */
package com.quataren.agencyweibao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.quataren.agencyweibao.AppTestCase;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.webservice.UrlComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class WeatherForecastActivityTest extends AppTestCase {

    @Test
    public void showsTodaysForecastAndPublishedImagePage() throws Exception {
        // Started without extras; both views filled in by the forecast answer are waited on before
        // any check.
        final WeatherForecastActivity a = Robolectric.buildActivity(WeatherForecastActivity.class).setup().get();
        final TextView time = a.findViewById(R.id.tv_time);
        final WebView web = a.findViewById(R.id.show_yubao);
        waitFor(() -> time.length() > 0 && shadowOf(web).getLastLoadedUrl() != null);
        // The publish time is today at 16:00, in the form "发布时间:yyyy-MM-dd 16:00".
        assertEquals("发布时间:" + LocalDate.now() + " 16:00", time.getText().toString());
        String summary = ((TextView) a.findViewById(R.id.tv_wrts)).getText().toString();
        assertTrue(summary, summary.startsWith("今日区域以") && summary.contains("首要污染物"));
        assertTrue(((TextView) a.findViewById(R.id.tv_yb)).getText().toString().contains("扩散条件一般"));
        assertTrue(((TextView) a.findViewById(R.id.tv_jy)).getText().toString().contains("敏感人群"));
        // The WebView loads a local asset page and passes the day's image URL in its query string:
        // BASE + "fore_png/<today>/1.png".
        assertEquals("file:///android_asset/ari_f.html?" + UrlComponent.BASE + "fore_png/" + LocalDate.now() + "/1.png",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void failedRequestToastsAndCloses() throws Exception {
        String url = UrlComponent.getWeatherForecast;
        // getWeatherForecast is a static field, so the finally block restores it; otherwise every
        // later test would use the bad endpoint.
        UrlComponent.getWeatherForecast = UrlComponent.BASE + "no-such-endpoint";
        try {
            final WeatherForecastActivity a = Robolectric.buildActivity(WeatherForecastActivity.class).setup().get();
            // A failed request is expected to finish the activity, and the error toast is checked
            // only after that.
            waitFor(a::isFinishing);
            assertEquals("网络请求失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            UrlComponent.getWeatherForecast = url;
        }
    }
}
