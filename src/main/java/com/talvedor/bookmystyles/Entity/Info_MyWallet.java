/*
 * Holds five strings, each with a getter and a setter that store and return it unchanged. Nothing
 * is set by default, so unset fields read as null.
 */
package com.talvedor.bookmystyles.Entity;

public class Info_MyWallet {

    private String _price;


    private String _date;


    private String _type;


    /**
     * Free text; nothing here limits which values it may hold.
     */
    private String _creditdebit;


    private String _message;

    public String get_price() {
        return _price;
    }

    public void set_price(String value) {
        _price = value;
    }

    public String get_date() {
        return _date;
    }

    public void set_date(String value) {
        _date = value;
    }

    public String get_type() {
        return _type;
    }

    public void set_type(String value) {
        _type = value;
    }

    public String get_creditdebit() {
        return _creditdebit;
    }

    public void set_creditdebit(String value) {
        _creditdebit = value;
    }

    public String get_message() {
        return _message;
    }
    public void set_message(String value) {
        _message = value;
    }

}
