package com.quataren.agencyweibao.activity;

import com.quataren.agencyweibao.base.ActivityBase;

/** Opened from EnvironmentWeatherRankkActivityOld; its screen comes with the issue that brings it in. */
public class EnvironmentMonitorPmActivity extends ActivityBase {
}
