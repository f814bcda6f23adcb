/*
 * Base activity that runs the platform's onCreate first and only then hands the same saved state
 * to the subclass's onCreateContent.
 */
package com.mingle.twine.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateContent(savedInstanceState);
    }

    protected abstract void onCreateContent(Bundle savedInstanceState);
}
