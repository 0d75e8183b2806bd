// Stand-in for the ad network's ad (ad services are not rebuilt here).
package com.facebook.ads;

public interface Ad {
}
