// Stand-in for Google Mobile Ads' MobileAds under its shrunk name (x = initialize): with no ad
// network, initialization completes at once with an empty status.
package g.v;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class m {
    public static void x(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() { });
    }
}
