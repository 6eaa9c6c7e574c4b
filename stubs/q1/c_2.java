// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt; the shrinker renamed its parts): a banner's listener.
package q1;

public abstract class c_2 {

    public void F() {
    }

    public void a() {
    }

    public void b(j_2 error) {
    }

    public void d() {
    }

    public void e() {
    }
}
