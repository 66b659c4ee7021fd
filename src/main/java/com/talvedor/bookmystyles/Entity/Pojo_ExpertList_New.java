/*
 * Holds five private text fields, each stored and returned unchanged by a setter and getter pair.
 * Every field is null before it is set.
 */
package com.talvedor.bookmystyles.Entity;

public class Pojo_ExpertList_New {

    /**
     * The same field name appears in Pojo_TimeSlotList_New, and service_setting_id appears there
     * and in Pojo_CategoryServiceList_New. Rows of these types can therefore be matched by
     * comparing those strings.
     */
    private String shop_experts_id;
    private String service_setting_id;
    private String experts_name;
    private String experts_image;
    private String available_timings;

    public String getService_setting_id() {
        return service_setting_id;
    }

    public void setService_setting_id(String service_setting_id) {
        this.service_setting_id = service_setting_id;
    }

    /**
     * Returns the timings as the single string that was set. This class does no splitting or
     * parsing of it.
     */
    public String getAvailable_timings() {
        return available_timings;
    }

    public void setAvailable_timings(String available_timings) {
        this.available_timings = available_timings;
    }

    public String getShop_experts_id() {
        return shop_experts_id;
    }

    public void setShop_experts_id(String shop_experts_id) {
        this.shop_experts_id = shop_experts_id;
    }

    public String getExperts_name() {
        return experts_name;
    }

    public void setExperts_name(String experts_name) {
        this.experts_name = experts_name;
    }

    public String getExperts_image() {
        return experts_image;
    }

    public void setExperts_image(String experts_image) {
        this.experts_image = experts_image;
    }
}
