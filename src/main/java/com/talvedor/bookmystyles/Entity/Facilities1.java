/*
 * Plain name and status pair. The status is stored as a free string, and nothing here checks its
 * value.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Facility of a compared shop; status "active" means the shop offers it.
 */
public class Facilities1 {
    private String name;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
