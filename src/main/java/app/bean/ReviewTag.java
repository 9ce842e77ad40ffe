/*
 * Gson-mapped review tag that holds a numeric id and a display name.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class ReviewTag {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * For example, id 3 with the name Quiet is rendered as ReviewTag{id=3, name='Quiet'}.
     */
    @Override
    public String toString() {
        return "ReviewTag{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
