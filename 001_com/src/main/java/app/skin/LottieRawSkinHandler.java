package app.skin;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;
import java.io.InputStream;

import m.a.a.a.k_2;
import m.d.a.e_2;
import m.d.a.g_2;
import m.d.a.p.b_2;

public class LottieRawSkinHandler implements g_2 {
    public static final String LOTTIE_RAW_RES_ATTR = "lottie_rawRes";

    @Override
    public void a(View view, b_2 attr, e_2 resourceManager) {
        if (view == null || attr == null) return;
        if (!LOTTIE_RAW_RES_ATTR.equals(attr.a)) return;
        if (!(view instanceof LottieAnimationView)) return;
        InputStream in = resourceManager.f(attr.b);
        try {
            String inJson = k_2.s0(in, "UTF-8");
            ((LottieAnimationView) view).E(inJson, attr.c);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
