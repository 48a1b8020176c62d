/*
 * Parses a list of index entries and makes each one Parcelable, so the list can be put in an
 * Intent. writeToParcel writes indexId and then indexName, and the Parcel constructor reads them
 * back in that same order. Null strings survive the trip, since writeString and readString both
 * handle null.
 */
package com.alvarel.idoru.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Index entries (Area/getCityIndex, Area/getCommIndex): an id and a display name.
 */
public class CityIndexResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One index entry. Parcelable: the list is handed to CommActivity in an Intent.
     */
    public static class ResultBean implements Parcelable {
        private String indexId;
        private String indexName;

        public String getIndexId() {
            return indexId;
        }

        public String getIndexName() {
            return indexName;
        }

        public ResultBean() {
        }

        /**
         * The read order must match writeToParcel; swapping these two lines would swap the id and
         * the name on the receiving side.
         */
        protected ResultBean(Parcel in) {
            indexId = in.readString();
            indexName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(indexId);
            dest.writeString(indexName);
        }

        @Override
        public int describeContents() {
            // 0 because an entry holds only strings and no file descriptors.
            return 0;
        }

        /**
         * Must be public, static, final and named exactly CREATOR, or Android cannot rebuild the
         * entries from the Intent.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
