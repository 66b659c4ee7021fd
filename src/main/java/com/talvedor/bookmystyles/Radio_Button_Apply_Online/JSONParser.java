package com.talvedor.bookmystyles.Radio_Button_Apply_Online;

/**
 * The booking screens' name for the API helper; the request logic is Utilities.JSONParser's.
 */
public class JSONParser extends com.talvedor.bookmystyles.Utilities.JSONParser {
}
