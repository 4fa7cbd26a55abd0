package com.quataren.agencyweibao.controls;

import android.app.Application;

public class WeiBaoApplication extends Application {
    private static WeiBaoApplication instance;

    public static WeiBaoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
