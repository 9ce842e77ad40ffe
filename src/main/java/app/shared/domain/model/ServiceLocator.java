package app.shared.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The review a user left on a finished order ("comment" of an order's info): star rating, text
 * and the chosen review tags.
 */
public class ServiceLocator implements Serializable {

    @SerializedName("rating")
    private float rating;

    @SerializedName("content")
    private String content;

    @SerializedName("tags")
    private List<String> tags;

    public float getRating() {
        return rating;
    }

    public String getContent() {
        return content;
    }

    public List<String> getTags() {
        return tags;
    }
}
