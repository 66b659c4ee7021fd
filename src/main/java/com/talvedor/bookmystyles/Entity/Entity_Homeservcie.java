/*
 * Data holder with fourteen String fields declared together, each paired with a getter and a
 * setter that store and return the value unchanged. No constructor sets anything, so a fresh
 * instance has every field null.
 */
package com.talvedor.bookmystyles.Entity;

public class Entity_Homeservcie {

    /**
     * The fields are public, so code can read or assign them directly and bypass the accessors.
     * The accessors add no logic, so both routes see the same value. Prices and discount are text,
     * so any arithmetic needs parsing first.
     */
    public String mName,mpid,mdiscount,mprice, mtype,image,home_service,desc,servicefor,homeprice,genderimg1,genderimg2,genderimg3, ownermobileno;

    public String getHome_service() {
        return home_service;
    }

    public void setHome_service(String home_service) {
        this.home_service = home_service;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getMpid() {
        return mpid;
    }

    public void setMpid(String mpid) {
        this.mpid = mpid;
    }

    public String getMprice() {
        return mprice;
    }

    public void setMprice(String mprice) {
        this.mprice = mprice;
    }

    public String getMdiscount() {
        return mdiscount;
    }

    public void setMdiscount(String mdiscount) {
        this.mdiscount = mdiscount;
    }

    /**
     * The accessor names keep the field's lower-case m before the capital N, as getmName and
     * setmName, and callers must use those exact names.
     */
    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getServicefor() {
        return servicefor;
    }

    public void setServicefor(String servicefor) {
        this.servicefor = servicefor;
    }

    public String getHomeprice() {
        return homeprice;
    }

    public void setHomeprice(String homeprice) {
        this.homeprice = homeprice;
    }

    public String getGenderimg1() {
        return genderimg1;
    }

    public void setGenderimg1(String genderimg1) {
        this.genderimg1 = genderimg1;
    }

    public String getGenderimg2() {
        return genderimg2;
    }

    public void setGenderimg2(String genderimg2) {
        this.genderimg2 = genderimg2;
    }

    public String getGenderimg3() {
        return genderimg3;
    }

    public void setGenderimg3(String genderimg3) {
        this.genderimg3 = genderimg3;
    }

    public String getOwnermobileno() {
        return ownermobileno;
    }

    public void setOwnermobileno(String ownermobileno) {
        this.ownermobileno = ownermobileno;
    }
}
