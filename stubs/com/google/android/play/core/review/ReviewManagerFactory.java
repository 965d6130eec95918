// Stand-in for Play Core 1.x's ReviewManagerFactory (Play Core is not served).
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new h.d.b.d.a.g.f_2(context);
    }
}
