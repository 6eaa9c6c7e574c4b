// Stand-in for the Audience Network SDK (ad service, not rebuilt): an ad as its listener sees it.
package com.facebook.ads;

public interface Ad {
}
