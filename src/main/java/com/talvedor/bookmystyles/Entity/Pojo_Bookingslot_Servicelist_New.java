/*
 * Pairs a service id with its display name as two mutable strings; setting one never changes the
 * other, so both must be filled for the pair to be complete.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Service picked for booking, shown above its expert time slots.
 */
public class Pojo_Bookingslot_Servicelist_New {
    private String serviceid;
    private String servicename;

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }
}
