/*
 * A LinearLayoutManager with the default vertical orientation that adds no behaviour of its own.
 */
package com.mingle.twine.views.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class TwineLinearLayoutManager extends LinearLayoutManager {

    public TwineLinearLayoutManager(Context context) {
        super(context);
    }
}
