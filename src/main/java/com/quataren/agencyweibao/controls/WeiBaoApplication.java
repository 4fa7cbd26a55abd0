/*
 * Keeps the running Application in a static field for access from anywhere, and lazily creates a
 * single CityDB on first request. The location fields are only read in this class, and nothing
 * here assigns them, so their getters return null.
 */
package com.quataren.agencyweibao.controls;

import android.app.Application;

import com.quataren.agencyweibao.database.dal.CityDB;

public class WeiBaoApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static WeiBaoApplication instance;

    public static WeiBaoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    // the city screens: city names, and the located city and address (nothing in the app locates, so they stay null)
    private CityDB cityDB;
    private String dingweicity;
    private String currentCityLatitude;
    private String currentCityLongitude;
    private String xiangxidizhi;

    public CityDB getCityDB() {
        // Created on the first call; later calls return the same instance.
        if (cityDB == null) {
            cityDB = new CityDB();
        }
        return cityDB;
    }

    public String getDingweicity() {
        return dingweicity;
    }

    public String getCurrentCityLatitude() {
        return currentCityLatitude;
    }

    public String getCurrentCityLongitude() {
        return currentCityLongitude;
    }

    public String getXiangxidizhi() {
        return xiangxidizhi;
    }
}
