/*
 * Shows a tutorial screen by inflating the activity_tutorial layout on creation and does nothing
 * else.
 */
package com.elvetor.heightofobject;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class TutorialActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
    }

}
