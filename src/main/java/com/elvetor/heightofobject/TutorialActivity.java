package com.elvetor.heightofobject;

import android.os.Bundle;

import g.b.c.l;

/**
 * Only sets the tutorial layout; nothing else is set up here.
 */
public final class TutorialActivity extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
    }

}
