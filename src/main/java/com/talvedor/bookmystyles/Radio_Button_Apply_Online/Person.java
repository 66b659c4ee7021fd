package com.talvedor.bookmystyles.Radio_Button_Apply_Online;

/**
 * Row value of PersonAdapter and PersonAdapter2; it has the same fields as Person_details.
 * Expert rows reuse them: mprice holds the phone, mtype the shop id, image the picture.
 */
public class Person extends Person_details {
}
