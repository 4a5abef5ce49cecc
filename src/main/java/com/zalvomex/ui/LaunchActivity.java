/*
 * Opens MainLMActivity when the inherited onReady callback fires, after the parent's own onReady
 * handling has run.
 */
package com.zalvomex.ui;

import android.content.Intent;

import com.zalvomex.MainLMActivity;

public class LaunchActivity extends MigrateDbActivity {

    @Override
    protected void onReady() {
        super.onReady();

        startActivity(new Intent(this, MainLMActivity.class));
    }
}
