/*
 * Holds one service row as string fields, each with a matching getter and setter.
 * PersonAdapter_saloon_details parses or tests these values when it binds a row.
 */
package com.talvedor.bookmystyles.Radio_Button_Apply_Online;

public class Person_details {

    public String image;
    public String desc;
    public String homeprice;
    public String home_service;
    public String servicefor;
    public String mdiscount;
    /**
     * Row title. It is translated before display unless the saved language is unset.
     */
    public String mName;
    /**
     * Shown in the row's id view. The radio adapters read the id back from that view's text when
     * storing a selection.
     */
    public String mpid;
    /**
     * The price shown as charged. When it differs numerically from mprice, it is displayed beside
     * a struck-through mprice.
     */
    public String mtype;
    /**
     * mprice and mtype must both parse as doubles. The three gender image URLs are used only by
     * the details dialog, which skips any that are blank or the text "null".
     */
    public String mprice,genderimg1,genderimg2,genderimg3;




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
}
