/*
 * Holds one service entry as five strings with getters and setters and no logic.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Shop type listed as a service.
 */
public class Pojo_Services {
    /**
     * An id kept as text, so comparisons need equals rather than ==.
     */
    private String id;
    private String servicename;
    private String servicesimage;
    private String servicetext;
    /**
     * Status is free text; this class gives its values no meaning and stores whatever it is
     * handed.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getServicesimage() {
        return servicesimage;
    }

    public void setServicesimage(String servicesimage) {
        this.servicesimage = servicesimage;
    }

    public String getServicetext() {
        return servicetext;
    }

    public void setServicetext(String servicetext) {
        this.servicetext = servicetext;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
