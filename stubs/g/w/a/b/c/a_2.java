// Stand-in for a banner-ad SDK that the app names only by obfuscated names (g.w.a.b), written from
// this app's callers. The banner's listener: a(ad) clicked, b(ad) closed, c(ad) shown, a(code, ad)
// failed to load.
package g.w.a.b.c;

public interface a_2 {

    void a(g.w.a.b.b.a_2 ad);

    void b(g.w.a.b.b.a_2 ad);

    void c(g.w.a.b.b.a_2 ad);

    void a(int code, g.w.a.b.b.a_2 ad);
}
