// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): why an ad did not load.
package q1;

public class j_2 {
}
