// Stand-in for the AdColony mediation adapter (an ad service, not served): it holds the banner
// view (g_3) and the interstitial (e) that the relays store on it.
package com.jirbo.adcolony;

import h.a.a.j_2;
import h.a.a.q;

public class AdColonyAdapter {
    public j_2 g_3;
    public q e;
}
