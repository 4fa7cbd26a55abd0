/*
 * Shows an air-quality forecast screen built from two independent network requests started in
 * onCreate. The first fetches a JSON forecast, parses it with Gson in parseNetworkResponse and, in
 * onResponse, turns pollutant names into subscript markup before filling three text views and a
 * publish-time label. The second, started by startup on a plain background thread, checks whether
 * today's forecast image URL returns any content and posts the outcome to mHandler. The handler
 * then loads one of two bundled HTML pages into the WebView. Neither request waits for the other,
 * so the text and the web page can finish in either order.
 */
package com.quataren.agencyweibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.model.WeatherForecastModel;
import com.quataren.agencyweibao.util.ApiClient;
import com.quataren.agencyweibao.util.ToastUtil;
import com.quataren.agencyweibao.webservice.UrlComponent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

public class WeatherForecastActivity extends Activity {
    /**
     * Bound in onCreate before any request starts, so both callbacks can write to them.
     */
    TextView tv_wrts, tv_yb, tv_time,tv_jy;
    /**
     * JavaScript is enabled on this view in onCreate, before the handler loads either asset page.
     */
    WebView show_yubao;
    /**
     * Today's date as year-month-day, set in onCreate before startup reads it to build the image
     * URL.
     */
    private String nowDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_forecast);
        tv_yb = (TextView) findViewById(R.id.tv_yb);
        tv_jy = (TextView) findViewById(R.id.tv_jy);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_wrts = (TextView) findViewById(R.id.tv_wrts);
        show_yubao = (WebView)findViewById(R.id.show_yubao);
        // Enabled before the handler loads either page, since the handler only calls loadUrl.
        show_yubao.getSettings().setJavaScriptEnabled(true);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        nowDate = format.format(new Date(System.currentTimeMillis()));
        // If this fails, the activity closes with a failure toast while startup's thread may still
        // be running.
        OkHttpUtils
                .get()
                .url(UrlComponent.getWeatherForecast)
                .build()
                .execute(new Callback<WeatherForecastModel>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(WeatherForecastActivity.this, "网络请求失败，请检查网络后重试");
                        // A failed request ends the screen rather than leaving empty text views.
                        WeatherForecastActivity.this.finish();
                    }

                    @Override
                    public void onResponse(WeatherForecastModel response, int id) {
                        // Gson returns null for an empty body, which lands in the else branch and
                        // closes the screen like a network error.
                        if (response != null) {
                            String overview_leading = response.getSUMMARY();
                            String today = response.getWEATHER();
                            String suggest = response.getTRAVELADVICE();
                            // replaceAll treats each token as a regular expression and applies the
                            // calls in order. Longer O3 variants must run before the bare "O3"
                            // rule, or their suffixes would be left behind. For example, "O38H"
                            // becomes O with a subscript 3 followed by "_8h". The later "O3" rule
                            // then finds no "O3" left, because the output has "<sub>" between the
                            // O and the 3.
                            overview_leading = overview_leading.replaceAll("PM2.5", " PM<sub><small><small>2.5</small></small></sub>")
                                    .replaceAll("PM10","PM<sub><small><small>10</small></small></sub>")
                                    .replaceAll("O31H","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("O31","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("O3-1H","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("O3-1","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("O38H","O<sub><small><small>3</small></small></sub>_8h")
                                    .replaceAll("O38","O<sub><small><small>3</small></small></sub>_8h")
                                    .replaceAll("O3-8","O<sub><small><small>3</small></small></sub>_8h")
                                    .replaceAll("O38","O<sub><small><small>3</small></small></sub>_8h")
                                    .replaceAll("O3","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("VOCS","VOC<sub><small><small>s</small></small></sub>")
                                    .replaceAll("NH3","NH<sub><small><small>3</small></small></sub>")
                                    .replaceAll("NOX","NO<sub><small><small>x</small></small></sub>")
                                    .replaceAll("NO2","NO<sub><small><small>2</small></small></sub>")
                                    .replaceAll("SO2","SO<sub><small><small>2</small></small></sub>");
                            // Same substitution chain as the summary, applied to the weather text.
                            today = today.replaceAll("PM2.5", " PM<sub><small><small>2.5</small></small></sub>")
                                    .replaceAll("PM10","PM<sub><small><small>10</small></small></sub>")
                                    .replaceAll("O31H","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("O31","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("O3-1H","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("O3-1","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("O38H","O<sub><small><small>3</small></small></sub>_8h")
                                    .replaceAll("O38","O<sub><small><small>3</small></small></sub>_8h")
                                    .replaceAll("O3-8","O<sub><small><small>3</small></small></sub>_8h")
                                    .replaceAll("O38","O<sub><small><small>3</small></small></sub>_8h")
                                    .replaceAll("O3","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("VOCS","VOC<sub><small><small>s</small></small></sub>")
                                    .replaceAll("NH3","NH<sub><small><small>3</small></small></sub>")
                                    .replaceAll("NOX","NO<sub><small><small>x</small></small></sub>")
                                    .replaceAll("NO2","NO<sub><small><small>2</small></small></sub>")
                                    .replaceAll("SO2","SO<sub><small><small>2</small></small></sub>");
                            // Same chain again for the travel advice, so all three views render
                            // pollutant names alike.
                            suggest = suggest.replaceAll("PM2.5", " PM<sub><small><small>2.5</small></small></sub>")
                                    .replaceAll("PM10","PM<sub><small><small>10</small></small></sub>")
                                    .replaceAll("O31H","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("O31","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("O3-1H","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("O3-1","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("O38H","O<sub><small><small>3</small></small></sub>_8h")
                                    .replaceAll("O38","O<sub><small><small>3</small></small></sub>_8h")
                                    .replaceAll("O3-8","O<sub><small><small>3</small></small></sub>_8h")
                                    .replaceAll("O38","O<sub><small><small>3</small></small></sub>_8h")
                                    .replaceAll("O3","O<sub><small><small>3</small></small></sub>")
                                    .replaceAll("VOCS","VOC<sub><small><small>s</small></small></sub>")
                                    .replaceAll("NH3","NH<sub><small><small>3</small></small></sub>")
                                    .replaceAll("NOX","NO<sub><small><small>x</small></small></sub>")
                                    .replaceAll("NO2","NO<sub><small><small>2</small></small></sub>")
                                    .replaceAll("SO2","SO<sub><small><small>2</small></small></sub>");
                            // Html.fromHtml turns the sub and small tags into styled spans, so
                            // "PM2.5" shows the 2.5 as a smaller subscript.
                            tv_wrts.setText(Html.fromHtml(
                                    "<div style=\"text-indent:2em\">"
                                            + overview_leading +
                                            "</div>"));
                            tv_yb.setText(Html.fromHtml("<div style=\"text-indent:2em\">"
                                            +today+
                                            "</div>"));
                            tv_jy.setText(Html.fromHtml(
                                    "<div style=\"text-indent:2em\">"
                                    + suggest+
                                    "</div>"));
                            // Shows the forecast time exactly as the server sent it, with no date
                            // parsing.
                            tv_time.setText("发布时间:" + response.getFORECASTTIME());
                    } else {
                        ToastUtil.showShort(WeatherForecastActivity.this, "网络请求失败，请检查网络后重试");
                        WeatherForecastActivity.this.finish();
                    }
                }

                    @Override
                    public WeatherForecastModel parseNetworkResponse(Response response, int id) throws Exception {
                        // The whole body is read into one string, which can be consumed only once.
                        String string = response.body().string();
                        Gson gson = new Gson();
                        // Field names in the JSON must match WeatherForecastModel for Gson to fill
                        // them; missing fields stay null.
                        return gson.fromJson(string, WeatherForecastModel.class);
                    }
                });
        startup();
    }
    /**
     * The message codes that startup's thread sends and handleMessage switches on.
     */
    public final int MSG_DOWN_FAIL = 0x1;
    public final int MSG_DOWN_SUCCESS = 0x2;
    /**
     * Created during construction on the main thread, so messages from startup's worker thread are
     * handled there, where touching the WebView is allowed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            //在这里刷新界面
            switch (msg.what) {
                case MSG_DOWN_FAIL:
                    Log.e("zqq11", "" + new File("file:///android_asset/ari_df.html").exists());
                    // The fallback page is loaded without parameters.
                    show_yubao.loadUrl("file:///android_asset/ari_df.html");
                    break;
                case MSG_DOWN_SUCCESS:
                    Log.e("zqq11", "" + new File("file:///android_asset/ari_f.html").exists());
                    // The probed image URL is passed as the query string, for the page's script to
                    // read.
                    show_yubao.loadUrl("file:///android_asset/ari_f.html?" + msg.obj);
                    break;
            }
        }
    };
    private void startup() {
        // Probe whether today's forecast image exists and pick the page to show
        final String urls = UrlComponent.BASE + "fore_png/"+nowDate+"/1.png";
        // The probe runs off the main thread because connServerForResult makes a blocking network
        // call.
        new Thread() {
            public void run() {
                String content = ApiClient.connServerForResult(urls);
                // Any non-empty response body counts as proof that the image exists; an empty body
                // picks the fallback page.
                if (content.length() > 0) {
                    Message msg = new Message();
                    msg.what = MSG_DOWN_SUCCESS;
                    // The handler appends this URL to the success page's address.
                    msg.obj = urls;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = MSG_DOWN_FAIL;
                    // The failure message carries no object, because the fallback page needs no
                    // URL.
                    mHandler.sendMessage(msg);
                }
            };
        }.start();
    }
}
