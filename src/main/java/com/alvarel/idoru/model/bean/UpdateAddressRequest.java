/*
 * Request bean extending BaseRequest with six string fields. Its setter names don't match the
 * field names: setHouseId fills house_id, setIsDefault fills is_default and setAddressId fills id.
 * Any field not set stays null.
 */
package com.alvarel.idoru.model.bean;

public class UpdateAddressRequest extends BaseRequest {
    public String getHouse_id() {

        return house_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    private String house_id;
    private String name;
    private String mobile;
    private String is_default;
    private String address;

    private String id;

    public void setHouseId(String house_id) {
        this.house_id = house_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIsDefault(String is_default) {
        this.is_default = is_default;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * Writes the id field, which is read back with getId; there is no setter named setId.
     */
    public void setAddressId(String id) {
        this.id = id;
    }


}
