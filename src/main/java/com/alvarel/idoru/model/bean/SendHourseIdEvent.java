/*
 * Carries house data in one of several shapes, chosen by which of four constructors is used. They
 * fill houseId with address, a HouseListBeanX with buildingName, a unit HouseListBean with
 * buildingName, or a unit HouseListBean alone. Fields a constructor doesn't set stay null, so a
 * receiver has to check which getters return non-null values. buildingName alone can be changed
 * later through setBuildingName.
 */
package com.alvarel.idoru.model.bean;

public class SendHourseIdEvent {
    public String getHouseId() {
        return houseId;
    }

    /**
     * Returns the address field, which only the two-string constructor fills; after any other
     * constructor this returns null.
     */
    public String getStatus() {
        return address;
    }

    private String houseId;
    private String address;
    private HourseListResponse.ResultBean.UnitListBean.HouseListBean unitHouseListBean;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    private String buildingName;
    private HourseListResponse.ResultBean.HouseListBeanX houseListBean;

    public HourseListResponse.ResultBean.UnitListBean.HouseListBean  getUnitHouseListBean() {
        return unitHouseListBean;
    }

    public HourseListResponse.ResultBean.HouseListBeanX getHouseListBean() {
        return houseListBean;
    }



    public SendHourseIdEvent(String houseId, String address) {
        this.houseId = houseId;
        this.address = address;
    }

    /**
     * This overload and the next differ only in the first parameter's type, so a literal null as
     * the first argument is ambiguous to the compiler unless cast.
     */
    public SendHourseIdEvent(HourseListResponse.ResultBean.HouseListBeanX houseListBean, String buildingName) {
        this.houseListBean = houseListBean;
        this.buildingName = buildingName;
    }

    public SendHourseIdEvent(HourseListResponse.ResultBean.UnitListBean.HouseListBean houseListBean, String buildingName) {
        this.unitHouseListBean = houseListBean;
        this.buildingName = buildingName;
    }

    /**
     * Leaves buildingName null along with houseId, address and houseListBean.
     */
    public SendHourseIdEvent(HourseListResponse.ResultBean.UnitListBean.HouseListBean houseListBean) {
        this.unitHouseListBean = houseListBean;
    }
}
