// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): a banner's size in dp.
package q1;

public final class f_2 {

    public static final f_2 i = new f_2(320, 50);

    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
