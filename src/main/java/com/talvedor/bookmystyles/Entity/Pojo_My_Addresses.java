/*
 * Holds one saved address as twelve strings filled by setters: a full address line, its parts,
 * coordinates and a tag. The parts are never combined or checked against the full line. Each
 * setter must therefore be called on its own, and any field left unset stays null.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Saved address of the user.
 */
public class Pojo_My_Addresses {
    /**
     * An id held as text, so equality checks need equals rather than ==.
     */
    private String address_id;
    private String address;
    private String flat_building;
    /**
     * Coordinates are kept as text, and a caller that needs numbers must parse them.
     */
    private String latitude;
    private String longitude;
    /**
     * The pincode is a string, which keeps a leading zero that a numeric type would drop.
     */
    private String pincode;
    /**
     * A free-text label; nothing in the class limits its values or stops two addresses from
     * sharing one.
     */
    private String tag_name;
    private String country;
    private String state;
    private String city;
    private String locality;
    private String sub_locality;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFlat_building() {
        return flat_building;
    }

    public void setFlat_building(String flat_building) {
        this.flat_building = flat_building;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getSub_locality() {
        return sub_locality;
    }

    public void setSub_locality(String sub_locality) {
        this.sub_locality = sub_locality;
    }
}
