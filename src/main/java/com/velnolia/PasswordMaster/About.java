/*
 * Shows a fixed information screen: onCreate only inflates the about layout, binding no views and
 * keeping no state.
 */
package com.velnolia.PasswordMaster;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Tells what the app does.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
