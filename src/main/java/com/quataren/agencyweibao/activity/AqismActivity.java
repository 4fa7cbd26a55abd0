/*
 * Shows a title-only screen without a window title bar, taking its heading from the launching
 * intent's "title" extra. onCreate inflates the layout, has init bind the views and the close
 * handler, and only then reads the extra into news_tv1.
 */
package com.quataren.agencyweibao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.base.ActivityBase;

public class AqismActivity extends ActivityBase {

    public static final String TAG="NewsErActivity";

    private View view;
    private ImageView news_iv1;
    private TextView news_tv1;

    private String title;
    private String name;
    private Intent intent;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_aqism);

        // Runs after setContentView because findViewById only searches the inflated layout.
        init();
        intent = getIntent();
        // Title is null when the intent carries no "title" extra.
        title=intent.getStringExtra("title");
        news_tv1.setText(title);
    }

    private void init() {
        news_iv1= (ImageView) findViewById(R.id.news_iv1);
        news_tv1= (TextView) findViewById(R.id.news_tv1);
        view=findViewById(R.id.view);

        news_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen, returning to whatever launched it.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
