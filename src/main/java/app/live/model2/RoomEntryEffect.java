/*
 * Describes one room entry effect as Gson parses it from JSON: an image, Android animation and
 * sound references with their durations, an expiry and an active marker. Everything stays a string
 * except the default flag, which isDefault turns into a boolean.
 */
package app.live.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 入场特效
 */

public class RoomEntryEffect {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    @SerializedName("animation_android")
    private String animationAndroid;

    @SerializedName("sound")
    private String sound;

    /**
     * Both duration fields are stored as text and this class does no parsing, so callers must
     * convert them before any numeric use.
     */
    @SerializedName("animation_android_time")
    private String animationAndroidTime;

    @SerializedName("sound_time")
    private String soundTime;

    /**
     * An absent or null key leaves 0; getIsDefault returns the raw code, while isDefault is true
     * only for 1.
     */
    @SerializedName("is_default")
    private int isDefault;

    /**
     * Raw server text, not parsed into a date.
     */
    @SerializedName("end_at")
    private String endAt;

    /**
     * A string, unlike the int default flag, so compare it as text.
     */
    @SerializedName("active")
    private String active;

    public String getActive() {
        return active;
    }

    public String getAnimationAndroid() {
        return animationAndroid;
    }

    public String getAnimationAndroidTime() {
        return animationAndroidTime;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public String getSound() {
        return sound;
    }

    public String getSoundTime() {
        return soundTime;
    }

    public boolean isDefault() {
        return isDefault == 1;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setAnimationAndroid(String animation_android) {
        this.animationAndroid = animation_android;
    }

    public void setAnimationAndroidTime(String animation_android_time) {
        this.animationAndroidTime = animation_android_time;
    }

    public void setEndAt(String end_at) {
        this.endAt = end_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsDefault(int is_default) {
        this.isDefault = is_default;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setSoundTime(String sound_time) {
        this.soundTime = sound_time;
    }
}
