// Stand-in for Play Core 1.x's ReviewManager (Play Core is not served).
package com.google.android.play.core.review;

import h.d.b.d.a.i.r;

public interface ReviewManager {
    r<ReviewInfo> requestReviewFlow();
}
