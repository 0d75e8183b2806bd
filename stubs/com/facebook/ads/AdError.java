// Stand-in for the ad network's error (ad services are not rebuilt here).
package com.facebook.ads;

public class AdError {
}
