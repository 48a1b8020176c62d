/*
 * Models a response holding a list of houses, each a ResultBean of ids, names, ratios and flags.
 * ResultBean implements Android's Parcelable, so each entry can be written into a Parcel and
 * rebuilt by CREATOR through the protected Parcel constructor. writeToParcel and that constructor
 * must stay in lockstep: both handle the same twenty fields in the same order with matching int
 * and String calls. The outer response class is not Parcelable; only its list entries are.
 */
package com.alvarel.idoru.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MemberHourseListResponse extends BaseResponse {


    /**
     * Null until setResult runs, and getResult returns this list reference itself rather than a
     * copy.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Parcelable {


        /**
         * house_id, unit_id, building_id, semac_floor and area are ints and go through writeInt
         * and readInt. The other parcelled fields are Strings and go through writeString and
         * readString.
         */
        private int house_id;
        private String is_owner;
        private String status;
        private String house_name;
        private int unit_id;
        private int building_id;
        private String house_cert;
        private String house_contract;
        private String cost_area;
        private String property_cost_ratio;
        private String lift_cost_ratio;
        private int semac_floor;
        private String batch;
        private String is_default;
        private String unit_name;
        private String building_name;
        private String period_name;
        private String community_name;
        private int area;
        private String area_info;
        /**
         * address has a getter but no setter, and neither writeToParcel nor the Parcel constructor
         * handles it, so a ResultBean rebuilt from a parcel has address null.
         */
        private String address;

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public int getHouse_id() {
            return house_id;
        }

        public void setHouse_id(int house_id) {
            this.house_id = house_id;
        }

        public String getIs_owner() {
            return is_owner;
        }

        public void setIs_owner(String is_owner) {
            this.is_owner = is_owner;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getHouse_name() {
            return house_name;
        }

        public void setHouse_name(String house_name) {
            this.house_name = house_name;
        }

        public int getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(int unit_id) {
            this.unit_id = unit_id;
        }

        public int getBuilding_id() {
            return building_id;
        }

        public void setBuilding_id(int building_id) {
            this.building_id = building_id;
        }

        public String getHouse_cert() {
            return house_cert;
        }

        public void setHouse_cert(String house_cert) {
            this.house_cert = house_cert;
        }

        public String getHouse_contract() {
            return house_contract;
        }

        public void setHouse_contract(String house_contract) {
            this.house_contract = house_contract;
        }

        public String getCost_area() {
            return cost_area;
        }

        public void setCost_area(String cost_area) {
            this.cost_area = cost_area;
        }

        public String getProperty_cost_ratio() {
            return property_cost_ratio;
        }

        public void setProperty_cost_ratio(String property_cost_ratio) {
            this.property_cost_ratio = property_cost_ratio;
        }

        public String getLift_cost_ratio() {
            return lift_cost_ratio;
        }

        public void setLift_cost_ratio(String lift_cost_ratio) {
            this.lift_cost_ratio = lift_cost_ratio;
        }

        public int getSemac_floor() {
            return semac_floor;
        }

        public void setSemac_floor(int semac_floor) {
            this.semac_floor = semac_floor;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }

        public String getPeriod_name() {
            return period_name;
        }

        public void setPeriod_name(String period_name) {
            this.period_name = period_name;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public String getArea_info() {
            return area_info;
        }

        public void setArea_info(String area_info) {
            this.area_info = area_info;
        }

        public String getAddress() {
            return address;
        }


        /**
         * Returns 0 to declare that the flattened form holds no special objects such as file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
         * For example, house_id goes first as an int and is_owner second as a String, and the
         * constructor reads an int and then a String in that same order. Adding, removing or
         * reordering a line here without the same change there shifts every later read, so values
         * land in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.house_id);
            dest.writeString(this.is_owner);
            dest.writeString(this.status);
            dest.writeString(this.house_name);
            dest.writeInt(this.unit_id);
            dest.writeInt(this.building_id);
            dest.writeString(this.house_cert);
            dest.writeString(this.house_contract);
            dest.writeString(this.cost_area);
            dest.writeString(this.property_cost_ratio);
            dest.writeString(this.lift_cost_ratio);
            dest.writeInt(this.semac_floor);
            dest.writeString(this.batch);
            dest.writeString(this.is_default);
            dest.writeString(this.unit_name);
            dest.writeString(this.building_name);
            dest.writeString(this.period_name);
            dest.writeString(this.community_name);
            dest.writeInt(this.area);
            // area_info is the last value written and the last value the constructor reads back.
            dest.writeString(this.area_info);
        }

        /**
         * Leaves every int at 0 and every String at null until the setters run.
         */
        public ResultBean() {
        }

        /**
         * Protected, so code in other packages rebuilds instances through CREATOR instead of
         * calling this directly.
         */
        protected ResultBean(Parcel in) {
            this.house_id = in.readInt();
            this.is_owner = in.readString();
            this.status = in.readString();
            this.house_name = in.readString();
            this.unit_id = in.readInt();
            this.building_id = in.readInt();
            this.house_cert = in.readString();
            this.house_contract = in.readString();
            this.cost_area = in.readString();
            this.property_cost_ratio = in.readString();
            this.lift_cost_ratio = in.readString();
            this.semac_floor = in.readInt();
            this.batch = in.readString();
            this.is_default = in.readString();
            this.unit_name = in.readString();
            this.building_name = in.readString();
            this.period_name = in.readString();
            this.community_name = in.readString();
            this.area = in.readInt();
            this.area_info = in.readString();
        }

        /**
         * Android looks up a public static field named CREATOR on a Parcelable class in order to
         * rebuild instances.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            // Delegates to the Parcel constructor, which reads the fields back in the order
            // writeToParcel wrote them.
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            // Only allocates an array of the given size; every slot starts as null.
            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
