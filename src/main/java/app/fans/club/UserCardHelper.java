/*
 * Provides static view helpers for user cards. They pick a header background by level band, attach
 * a left drawable to a TextView, load Fresco images with a host-based URL rule, and set level
 * icons by drawable name. Each drawable lookup by name goes through getIdentifier in the app
 * package, which yields 0 when nothing matches.
 */
package app.fans.club;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;

public class UserCardHelper {

    /**
     * Maps the level to one of thirteen header backgrounds. Levels 1–9 use bg1, each following
     * ten-level band up to 99 moves up one, 100–119 use bg11, 120–149 use bg12, and 150–200
     * inclusive use bg13. For example, 45 gives bg5 and 120 gives bg12. A level of 0 or less, or
     * above 200, leaves resID at 0, which removes the background.
     */
    public static void setCardHeadBackground(Context mContext, int level, RelativeLayout rl_card) {
        int resID = 0;
        if(level>0&&level<10){
            resID = mContext.getResources().getIdentifier("user_card_head_bg1", "drawable", "com.teltaria.zhanqiAndroid");
        }else if(level>=10&&level<20){
            resID = mContext.getResources().getIdentifier("user_card_head_bg2", "drawable", "com.teltaria.zhanqiAndroid");

        }else if(level>=20&&level<30){
            resID = mContext.getResources().getIdentifier("user_card_head_bg3", "drawable", "com.teltaria.zhanqiAndroid");

        }else if(level>=30&&level<40){
            resID = mContext.getResources().getIdentifier("user_card_head_bg4", "drawable", "com.teltaria.zhanqiAndroid");

        }else if(level>=40&&level<50){
            resID = mContext.getResources().getIdentifier("user_card_head_bg5", "drawable", "com.teltaria.zhanqiAndroid");

        }else if(level>=50&&level<60){
            resID = mContext.getResources().getIdentifier("user_card_head_bg6", "drawable", "com.teltaria.zhanqiAndroid");

        }else if(level>=60&&level<70){
            resID = mContext.getResources().getIdentifier("user_card_head_bg7", "drawable", "com.teltaria.zhanqiAndroid");

        }else if(level>=70&&level<80){
            resID = mContext.getResources().getIdentifier("user_card_head_bg8", "drawable", "com.teltaria.zhanqiAndroid");

        }else if(level>=80&&level<90){
            resID = mContext.getResources().getIdentifier("user_card_head_bg9", "drawable", "com.teltaria.zhanqiAndroid");

        }else if(level>=90&&level<100){
            resID = mContext.getResources().getIdentifier("user_card_head_bg10", "drawable", "com.teltaria.zhanqiAndroid");

        }else if(level>=100&&level<120){
            resID = mContext.getResources().getIdentifier("user_card_head_bg11", "drawable", "com.teltaria.zhanqiAndroid");

        }else if(level>=120&&level<150){
            resID = mContext.getResources().getIdentifier("user_card_head_bg12", "drawable", "com.teltaria.zhanqiAndroid");

        }else if(level>=150&&level<=200){
            resID = mContext.getResources().getIdentifier("user_card_head_bg13", "drawable", "com.teltaria.zhanqiAndroid");

        }
        rl_card.setBackgroundResource(resID);
    }
    /**
     * image must be a drawable resource id; an unknown id makes getDrawable throw. Only the left
     * slot is set, and the top, right and bottom drawables are cleared.
     */
    public static void setDrawableLeft(Context mContext, int image, TextView tv) {
        Drawable drawable = mContext.getResources().getDrawable(image);
        //必须要设置Bounds，不然图片不会显示
        if (drawable != null) {
            // Bounds use the drawable's own minimum size, so it is shown at its intrinsic
            // dimensions.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);
        }
    }
    /**
     * Uses the same rule as the dialog helper. Empty input leaves the current image, a url
     * containing the media host passes through unchanged, and anything else is prefixed with the
     * asset base.
     */
    public static void setImageUrl(String url, FrescoImage iv) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if(url.contains("https://img2.media.example")){
            iv.setImageURI(url);
        }else {
            iv.setImageURI("https://asset.cdn.example/" + url);
        }
    }
    /**
     * Drawable name is the imgType prefix plus the level, so type 1 with level 12 gives
     * "ic_prirotix_wealth_level_12". A missing drawable or any other imgType gives 0, which clears
     * the image.
     */
    public static void setLevelIconResource(Context mContext,ImageView iv_user_level, int level, int imgType) {
        if (TextUtils.isEmpty(String.valueOf(level))) {
            return;
        }
        int resourceId = 0;
        switch (imgType) {
            case 1:
                resourceId = mContext.getResources().getIdentifier("ic_prirotix_wealth_level_" + level, "drawable", "com.teltaria.zhanqiAndroid");
                break;
            case 2:
                resourceId = mContext.getResources().getIdentifier("zhibo_level_" + level, "drawable", "com.teltaria.zhanqiAndroid");
                break;
            case 3:
                resourceId = mContext.getResources().getIdentifier("tab_fst_" + level, "drawable", "com.teltaria.zhanqiAndroid");
                break;
        }

        iv_user_level.setImageResource(resourceId);
    }
}
