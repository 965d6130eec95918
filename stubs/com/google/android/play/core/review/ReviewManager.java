// Stand-in for Play Core 1.x's ReviewManager (Play Core is not served).
package com.google.android.play.core.review;

import com.google.android.play.core.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();
}
