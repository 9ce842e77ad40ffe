package cn.com.dalsano.zalrivik.norvarex.entry.vote;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A vote as the host app is handed it: id, title, whether it has ended, seconds left and its
 * options. toString gives it as JSON.
 */
public class VoteEntry {

    private final String id;
    private final String title;
    private final boolean finished;
    private final int remainingSeconds;
    private final List<VoteEntryOption> options;

    private VoteEntry(VoteEntryBuilder builder) {
        id = builder.id;
        title = builder.title;
        finished = builder.finished;
        remainingSeconds = builder.remainingSeconds;
        options = builder.options == null ? new ArrayList<VoteEntryOption>() : builder.options;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("title", title);
            json.put("finished", finished);
            json.put("remainingSeconds", remainingSeconds);
            JSONArray array = new JSONArray();
            for (VoteEntryOption option : options) {
                array.put(option.toJson());
            }
            json.put("options", array);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public static class VoteEntryBuilder {
        private String id;
        private String title;
        private boolean finished;
        private int remainingSeconds;
        private List<VoteEntryOption> options;

        public VoteEntryBuilder id(String id) {
            this.id = id;
            return this;
        }

        public VoteEntryBuilder title(String title) {
            this.title = title;
            return this;
        }

        public VoteEntryBuilder finished(boolean finished) {
            this.finished = finished;
            return this;
        }

        public VoteEntryBuilder remainingSeconds(int remainingSeconds) {
            this.remainingSeconds = remainingSeconds;
            return this;
        }

        public VoteEntryBuilder options(List<VoteEntryOption> options) {
            this.options = options;
            return this;
        }

        public VoteEntry build() {
            return new VoteEntry(this);
        }
    }

    public static class VoteEntryOption {
        private final String id;
        private final String title;
        private final int voteCount;
        private final int index;
        private final String image;

        private VoteEntryOption(VoteEntryOptionBuilder builder) {
            id = builder.id;
            title = builder.title;
            voteCount = builder.voteCount;
            index = builder.index;
            image = builder.image;
        }

        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("title", title);
            json.put("voteCount", voteCount);
            json.put("index", index);
            json.put("image", image);
            return json;
        }

        public static class VoteEntryOptionBuilder {
            private String id;
            private String title;
            private int voteCount;
            private int index;
            private String image;

            public VoteEntryOptionBuilder id(String id) {
                this.id = id;
                return this;
            }

            public VoteEntryOptionBuilder title(String title) {
                this.title = title;
                return this;
            }

            public VoteEntryOptionBuilder voteCount(int voteCount) {
                this.voteCount = voteCount;
                return this;
            }

            public VoteEntryOptionBuilder index(int index) {
                this.index = index;
                return this;
            }

            public VoteEntryOptionBuilder image(String image) {
                this.image = image;
                return this;
            }

            public VoteEntryOption build() {
                return new VoteEntryOption(this);
            }
        }
    }
}
