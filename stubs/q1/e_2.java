// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): an ad request and its builder.
package q1;

public class e_2 {

    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
