// Stand-in for the Audience Network SDK (ad service, not rebuilt): why an ad did not load.
package com.facebook.ads;

public class AdError {
}
