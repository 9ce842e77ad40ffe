/*
 * Builds a notification skin from a JSON object. The skin holds a size, a pair of colors, a head
 * frame set, a tail frame set and a body image. parseSkin reads the top-level fields itself and
 * hands each nested object to the static parser of the matching nested class. Each of those
 * parsers returns null when its object is absent. Once parsing is done, the skin copies its own id
 * and a position label into the head and tail frames, so each frame can be traced back to its skin
 * and its side.
 */
package com.teltaria.zhanqiAndroid.Bean;

import app.prefs.cleanup.VideoUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemNotificationSkin {
    private Body body;
    private Color color;
    private Frame head;
    /**
     * The skin-level width and height come from the top-level JSON keys and are stored separately
     * from the sizes that each Frame and the Body read from their own objects.
     */
    private int height;
    private int id;
    private String name;
    private Frame tail;
    private int width;
    private long updateTime;
    /**
     * parseSkin never sets this flag, so a parsed skin reports false until setDefault is called.
     */
    private boolean isDefault;

    /**
     * Returns null for a null object and otherwise always returns a skin. optInt and optString
     * fall back instead of throwing, so missing numeric keys become 0 and a missing name becomes
     * an empty string.
     */
    public static SystemNotificationSkin parseSkin(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        SystemNotificationSkin skin = new SystemNotificationSkin();
        skin.setId(obj.optInt("id"));
        skin.setName(obj.optString("name"));
        skin.setUpdateTime(VideoUtils.parseDateField(obj, "updateTime"));
        skin.setWidth(obj.optInt("width"));
        skin.setHeight(obj.optInt("height"));

        // optJSONObject yields null when a key is missing or does not hold an object, so color,
        // head, body and tail may each be null on the returned skin.
        skin.setColor(Color.parseColor(obj.optJSONObject("color")));
        skin.setHead(Frame.parseFrame(obj.optJSONObject("head")));
        skin.setBody(Body.parseBody(obj.optJSONObject("body")));
        skin.setTail(Frame.parseFrame(obj.optJSONObject("tail")));
        // This must run after setId, because the frames copy the id read above. The null checks
        // cover skins whose JSON omits head or tail; only those two frames receive a position
        // label.
        if (skin.getHead() != null) {
            skin.getHead().setSkinId(skin.getId());
            skin.getHead().setSkinPosition("head");
        }
        if (skin.getTail() != null) {
            skin.getTail().setSkinId(skin.getId());
            skin.getTail().setSkinPosition("tail");
        }
        return skin;
    }

    public Body getBody() {
        return body;
    }

    public Color getColor() {
        return color;
    }

    public Frame getHead() {
        return head;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Frame getTail() {
        return tail;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getWidth() {
        return width;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setHead(Frame head) {
        this.head = head;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTail(Frame tail) {
        this.tail = tail;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    /**
     * Holds two packed ARGB ints converted from the color strings in the JSON.
     */
    public static class Color {
        private int highlight;
        private int normal;

        public static Color parseColor(JSONObject obj) {
            if (obj == null) {
                return null;
            }
            Color color = new Color();
            // android.graphics.Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and
            // throws IllegalArgumentException for anything else. A missing key gives an empty
            // string, so both "normal" and "highlight" must hold valid color strings, or the
            // exception propagates out of parseSkin.
            color.setNormal(android.graphics.Color.parseColor(obj.optString("normal")));
            color.setHighlight(android.graphics.Color.parseColor(obj.optString("highlight")));
            return color;
        }

        public int getHighlight() {
            return highlight;
        }

        public int getNormal() {
            return normal;
        }

        public void setHighlight(int highlight) {
            this.highlight = highlight;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }
    }

    /**
     * Describes an animation as a frame sequence with a count, rate, loop flag, size and offset.
     * skinId and skinPosition are not read from this object; SystemNotificationSkin.parseSkin
     * fills them afterwards.
     */
    public static class Frame {
        private int frameRate;
        private int height;
        /**
         * parseFrame never reads this flag, so it stays false unless setDefault is called.
         */
        private boolean isDefault;
        private boolean loop;
        private int offX;
        private int offY;
        private String[] sequence;
        private int skinId;
        private String skinPosition;
        private int totalFrame;
        private int width;


        public static Frame parseFrame(JSONObject obj) {
            if (obj == null) {
                return null;
            }
            Frame frame = new Frame();
            // The count and rate keys are all lowercase ("totalframe", "framerate"), while the
            // offset keys use camel case. A key that does not match exactly leaves the field at 0
            // without any error.
            frame.setTotalFrame(obj.optInt("totalframe"));
            frame.setFrameRate(obj.optInt("framerate"));
            frame.setLoop(obj.optBoolean("loop"));
            frame.setWidth(obj.optInt("width"));
            frame.setHeight(obj.optInt("height"));
            frame.setOffX(obj.optInt("offX"));
            frame.setOffY(obj.optInt("offY"));

            // When the key is missing or the array is empty, sequence stays null rather than
            // becoming an empty array, so callers must null-check getSequence. Example: ["a","b"]
            // becomes a two-element array in the same order.
            JSONArray array = obj.optJSONArray("sequence");
            if (null != array && array.length() > 0) {
                String[] sequence = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    sequence[i] = array.optString(i);
                }
                frame.setSequence(sequence);
            }
            return frame;
        }

        public int getFrameRate() {
            return frameRate;
        }

        public int getHeight() {
            return height;
        }

        public int getOffX() {
            return offX;
        }

        public int getOffY() {
            return offY;
        }

        /**
         * Returns the stored array itself, so a caller that writes into it changes this frame's
         * sequence.
         */
        public String[] getSequence() {
            return sequence;
        }

        public int getSkinId() {
            return skinId;
        }

        public String getSkinPosition() {
            return skinPosition;
        }

        public int getTotalFrame() {
            return totalFrame;
        }

        public int getWidth() {
            return width;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public boolean isLoop() {
            return loop;
        }

        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public void setFrameRate(int frameRate) {
            this.frameRate = frameRate;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        public void setOffX(int offX) {
            this.offX = offX;
        }

        public void setOffY(int offY) {
            this.offY = offY;
        }

        public void setSequence(String[] sequence) {
            this.sequence = sequence;
        }

        public void setSkinId(int skinId) {
            this.skinId = skinId;
        }

        public void setSkinPosition(String skinPosition) {
            this.skinPosition = skinPosition;
        }

        public void setTotalFrame(int totalFrame) {
            this.totalFrame = totalFrame;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Describes a single image with its size, offset and left and right padding. parseBody maps
     * each key to one field, using 0 or an empty string for missing keys.
     */
    public static class Body {
        private int height;
        private String image;
        private int offX;
        private int offY;
        private int paddingLeft;
        private int paddingRight;
        private int width;


        /**
         * Returns null for a null object. Otherwise each optInt and optString call fills one
         * field, and absent keys do not cause a failure.
         */
        public static Body parseBody(JSONObject obj) {
            if (obj == null) {
                return null;
            }
            Body body = new Body();
            body.setImage(obj.optString("image"));
            body.setWidth(obj.optInt("width"));
            body.setHeight(obj.optInt("height"));
            body.setOffX(obj.optInt("offX"));
            body.setOffY(obj.optInt("offY"));
            body.setPaddingLeft(obj.optInt("paddingLeft"));
            body.setPaddingRight(obj.optInt("paddingRight"));
            return body;
        }

        public int getHeight() {
            return height;
        }

        public String getImage() {
            return image;
        }

        public int getOffX() {
            return offX;
        }

        public int getOffY() {
            return offY;
        }

        public int getPaddingLeft() {
            return paddingLeft;
        }

        public int getPaddingRight() {
            return paddingRight;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setOffX(int offX) {
            this.offX = offX;
        }

        public void setOffY(int offY) {
            this.offY = offY;
        }

        public void setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
        }

        public void setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
