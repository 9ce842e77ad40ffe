/*
 * Models a video category tree parsed from JSON, where each node carries a type code, an id, a
 * name and an optional list of child categories. The same parse method builds the children by
 * recursion. Instances travel through Parcel with their children written as a list. clone gives a
 * copy whose child list can be changed without touching the original's list.
 */
package com.teltaria.zhanqiAndroid.Bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Category implements Parcelable, Cloneable {
    /**
     * The type field holds the raw JSON "type" value for comparison with these constants; a
     * missing type gives 0, which matches none of them.
     */
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_SHORT_VIDEO = 3;
    public static final int TYPE_RECOMMEND_VIDEO = 4;
    public static final int TYPE_V8_VIDEO = 5;
    public static final int TYPE_TEENAGR_MODE = 7;

    private int type;
    private int id;
    private String name;
    /**
     * This is null when the JSON had no "childCats" array, but after unparcelling it is always a
     * list, possibly empty.
     */
    private List<Category> childCategories;

    public Category() {
    }

    /**
     * Returns null for a null or empty array; otherwise elements that are not objects are dropped
     * from the result.
     */
    public static List<Category> parseCategory(JSONArray cats) {
        if (cats == null || cats.length() == 0) return null;
        List<Category> list = new ArrayList<>();
        for (int i = 0; i < cats.length(); ++i) {
            Category category = parseCategory(cats.optJSONObject(i));
            if (category != null) list.add(category);
        }
        return list;
    }

    public List<Category> getChildCategories() {
        return childCategories;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setChildCategories(List<Category> childCategories) {
        this.childCategories = childCategories;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // writeList writes each child through Parcel's generic value writer, so nested Category
        // objects are written by their own writeToParcel.
        dest.writeList(this.childCategories);
    }

    public Category(Parcel in) {
        this.type = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        // A fresh list is needed because readList appends into the list it is given. The Category
        // class loader lets it resolve the nested Category creator.
        this.childCategories = new ArrayList();
        in.readList(this.childCategories, Category.class.getClassLoader());
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public Category clone() {
        try {
            Category category = (Category) super.clone();
            if (childCategories != null) {
                category.childCategories = new ArrayList<>(childCategories);
            }
            return category;
        }catch (CloneNotSupportedException e){
            // won't happen
        }
        return null;
    }

    /**
     * Recurses into "childCats" with no depth limit, so the nesting depth follows the JSON. The
     * name is read from the "title" key.
     */
    public static Category parseCategory(JSONObject cat) {
        if (cat == null) return null;
        Category category = new Category();
        category.setType(cat.optInt("type"));
        category.setId(cat.optInt("id"));
        category.setName(cat.optString("title"));
        JSONArray childCats = cat.optJSONArray("childCats");
        // An empty "childCats" array gives an empty child list rather than null.
        if (childCats != null) {
            List<Category> childCategories = new ArrayList<>();
            for (int i = 0; i < childCats.length(); ++i) {
                Category child = parseCategory(childCats.optJSONObject(i));
                if (child != null) childCategories.add(child);
            }
            category.setChildCategories(childCategories);
        }
        return category;
    }
}
