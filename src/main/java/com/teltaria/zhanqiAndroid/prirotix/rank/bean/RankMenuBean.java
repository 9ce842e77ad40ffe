package com.teltaria.zhanqiAndroid.prirotix.rank.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One top-level rank menu of the response's "menu_config.rank" array: its tab label and the
 * sub-ranks shown as inner tabs. Field names keep the response's keys.
 */
public class RankMenuBean {

    private String label;
    private List<ChildrenBean> children;

    public String getLabel() {
        return label;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * One sub-rank: its tab label and the rank name that RankListFragment loads. Parcelable, since
     * RichRankFragment hands the list on in its arguments.
     */
    public static class ChildrenBean implements Parcelable {

        private String label;
        private String name;

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        protected ChildrenBean(Parcel in) {
            label = in.readString();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(label);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
            @Override
            public ChildrenBean createFromParcel(Parcel in) {
                return new ChildrenBean(in);
            }

            @Override
            public ChildrenBean[] newArray(int size) {
                return new ChildrenBean[size];
            }
        };
    }
}
