// Stand-in for Google Mobile Ads' AdSize under its shrunk name (a = the anchored adaptive banner
// size for a width in dp).
package h.d.b.b.a;

import android.content.Context;

public final class f_2 {
    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static f_2 a(Context context, int widthDp) {
        // Adaptive banners are about 15% of the width, between 50 and 90 dp high.
        return new f_2(widthDp, Math.max(50, Math.min(90, widthDp * 15 / 100)));
    }
}
