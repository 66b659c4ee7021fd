/*
 * Holds six private strings for one time entry, each kept and returned unchanged by its setter and
 * getter. Every field is null before it is set.
 */
package com.talvedor.bookmystyles.Entity;

public class Pojo_TimeSlotList_New  {


    /**
     * service_setting_id and shop_experts_id use the same names as fields in
     * Pojo_CategoryServiceList_New and Pojo_ExpertList_New, so a slot can be matched to those rows
     * by string comparison.
     */
    private String service_setting_id;
    private String shop_experts_id;
    /**
     * time and booking_time are both plain strings with no format check or conversion.
     */
    private String time;
    private String time_description;
    /**
     * status is free text and this class enforces no set of values, so callers decide what each
     * string means.
     */
    private String status;
    private String booking_time;

    public String getService_setting_id() {
        return service_setting_id;
    }

    public void setService_setting_id(String service_setting_id) {
        this.service_setting_id = service_setting_id;
    }

    public String getShop_experts_id() {
        return shop_experts_id;
    }

    public void setShop_experts_id(String shop_experts_id) {
        this.shop_experts_id = shop_experts_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime_description() {
        return time_description;
    }

    public void setTime_description(String time_description) {
        this.time_description = time_description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public void setBooking_time(String booking_time) {
        this.booking_time = booking_time;
    }
}
