/*
 * Holds four private text values, each set and read through a matching setter and getter that
 * store and return the value unchanged. All four are null until their setter is called.
 */
package com.talvedor.bookmystyles.Entity;

public class Pojo_Clinic {
    /**
     * No constructor is declared, so a new instance starts with every field null.
     */
    private String id;

    private String servicesimage;
    private String servicetext;
    private String servicename;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }
}
