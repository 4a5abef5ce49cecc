/*
 * Reuses LaunchActivity's startup behaviour unchanged; its onCreate override only passes the saved
 * state to the parent.
 */
package no.draronia.ui;

import android.os.Bundle;

import com.zalvomex.ui.LaunchActivity;

public class SplashActivity extends LaunchActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
