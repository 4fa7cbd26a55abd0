package com.quataren.agencyweibao.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. Once a screen is created, its first load starts here: reload()
 * falls back to loadData(), and a screen overrides whichever of the two it loads with.
 */
public abstract class ActivityBase extends AppCompatActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate, so the views found there exist when loading starts.
        reload();
    }

    public void loadData() {
    }

    public void reload() {
        loadData();
    }
}
