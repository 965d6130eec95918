// Stand-in for the AdColony SDK's banner view under its shrunk name (an ad service, not served).
package h.a.a;

public class j_2 {
}
