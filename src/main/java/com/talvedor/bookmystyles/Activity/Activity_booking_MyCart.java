/*
 * Builds on Activity_Cart's checkout and reuses its fields: the payment dialog dialog2,
 * cpayment_id, customer_id, the user id and token, jsonParser, and the user's name and phone.
 * onResume picks up what the address and coupon screens left behind. It reads the address through
 * GlobalValues flags, and the coupon through the Apply_coupon_code preferences, which it clears as
 * it reads. GetAddress fills the address label and the delivery parts. Checkout posts the booking
 * with payment mode, coupon and address. Its reply leads either to a success dialog that goes home
 * or to pay(), which opens the payment page for the temporary booking.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvedor.bookmystyles.CCAvenue.WebViewActivityCheckout;
import com.talvedor.bookmystyles.CCAvenue.WebViewActivityCheckoutwallet;
import com.talvedor.bookmystyles.JWTToken.Tokenfile;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkout of one shop's cart (the shop arrives in Cartdetails/getitemid). Activity_Cart shows the
 * lines with their delete, the customer, the totals and the payment-mode dialog; this screen adds
 * the address (Activity_My_Addresses), the coupon (Activity_Apply_CouponCode) and the booking with
 * both. Pay at the shop books at once; an online or part-wallet payment leaves a temporary booking
 * that the payment page (WebViewActivityCheckout / WebViewActivityCheckoutwallet) confirms.
 */
public class Activity_booking_MyCart extends Activity_Cart {

    GlobalValues globalValues;
    TextView textaddress, textcoupon;
    /**
     * Both start empty and are sent as empty parameters if the user never picks a coupon or an
     * address.
     */
    String coupon_code = "", address_id = "";
    /**
     * The order is address, city, state, pincode, country, and pay() reads the parts by index.
     * Until an address is fetched the payment page gets blank delivery fields.
     */
    String[] delivery = {"", "", "", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, so dialog2 and the inherited fields exist before the
        // listener below is attached.
        super.onCreate(savedInstanceState);
        // The cart's shop, which Activity_Cart asks the payment modes for.
        getitemid = getSharedPreferences("Cartdetails", MODE_PRIVATE).getString("getitemid", "");
        // registershopid is the value Checkout sends as shop_id, so it must match the cart's shop.
        registershopid = getitemid;
        globalValues = new GlobalValues(this);

        textaddress = (TextView) findViewById(R.id.textaddress);
        textcoupon = (TextView) findViewById(R.id.textcoupon);
        textaddress.setVisibility(View.VISIBLE);
        textcoupon.setVisibility(View.VISIBLE);
        textaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set just before the address list opens; onResume clears it again on return.
                globalValues.put("from_my_cart_page", true);
                startActivity(new Intent(Activity_booking_MyCart.this, Activity_My_Addresses.class));
            }
        });
        textcoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_booking_MyCart.this, Activity_Apply_CouponCode.class));
            }
        });

        // The payment dialog is Activity_Cart's; its "book now" books with the coupon and address.
        dialog2.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The button is looked up in onShow, once the dialog has its content. Each showing
                // rebinds it to this screen's Checkout.
                dialog2.findViewById(R.id.textbooknow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A null or empty payment id means no mode was picked in the dialog yet.
                        if (cpayment_id == null || cpayment_id.length() == 0) {
                            Toast.makeText(Activity_booking_MyCart.this, "Please select Payment", Toast.LENGTH_SHORT).show();
                        } else {
                            new Checkout().execute();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the address list, chosen or not: the list stops answering to the cart.
        globalValues.put("from_my_cart_page", false);
        // The flag is cleared at once, so a later resume without a new choice does not fetch the
        // address again.
        if (globalValues.getBoolean("from_my_address_page")) {
            globalValues.put("from_my_address_page", false);
            address_id = globalValues.getString("selected_address_id");
            new GetAddress().execute();
        }
        SharedPreferences coupon = getSharedPreferences("Apply_coupon_code", MODE_PRIVATE);
        // The flag is cleared with commit, but coupon_code stays in the field, so the label keeps
        // the coupon across later resumes.
        if (coupon.getBoolean("from_coupon_code", false)) {
            coupon_code = coupon.getString("coupon_code", "");
            coupon.edit().putBoolean("from_coupon_code", false).commit();
        }
        // For example, coupon "SAVE10" shows the cart_coupon text followed by " SAVE10"; with no
        // coupon the apply prompt is shown.
        textcoupon.setText(coupon_code.length() == 0 ? getString(R.string.cart_apply_coupon) : getString(R.string.cart_coupon) + " " + coupon_code);
    }

    /** Shows the chosen address and keeps its parts for the payment page. */
    class GetAddress extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... voids) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("user_id", registeruserid));
            params.add(new BasicNameValuePair("address_id", address_id));
            JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/address", "GET", params, "Bearer " + registerToken);
            // A failed request or a reply without an "address" array gives null; only the first
            // entry is used.
            JSONArray list = json == null ? null : json.optJSONArray("address");
            return list == null ? null : list.optJSONObject(0);
        }

        @Override
        protected void onPostExecute(JSONObject address) {
            // On null the label and the delivery parts keep their earlier values.
            if (address != null) {
                textaddress.setText(address.optString("tag_name") + ": " + address.optString("flat_building") + ", " + address.optString("address"));
                delivery = new String[]{address.optString("address"), address.optString("city"), address.optString("state"),
                        address.optString("pincode"), address.optString("country")};
            }
        }
    }

    /** Books the cart with the chosen payment mode, coupon and address. */
    class Checkout extends AsyncTask<String, String, String> {
        String status, strresponse, strmessage, temporary_booking_id, wallet_amount, remaining_amount, shop_name;
        ProgressDialog mProgress;

        @Override
        protected void onPreExecute() {
            mProgress = new ProgressDialog(Activity_booking_MyCart.this);
            mProgress.setMessage("Fetching data...");
            mProgress.setCancelable(false);
            mProgress.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("user_id", registeruserid));
            params.add(new BasicNameValuePair("customer_id", customer_id));
            params.add(new BasicNameValuePair("shop_id", registershopid));
            params.add(new BasicNameValuePair("payment_mode_id", cpayment_id));
            // The booking type is always "online" from this screen, whatever payment mode was
            // chosen.
            params.add(new BasicNameValuePair("booking_type", "online"));
            params.add(new BasicNameValuePair("coupon_code", coupon_code));
            params.add(new BasicNameValuePair("address_id", address_id));
            JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/booking", "POST", params, "Bearer " + registerToken);
            // If the request fails, every field stays null, and onPostExecute matches neither
            // status, so it only closes the dialogs.
            if (json != null) {
                status = json.optString("status");
                strresponse = json.optString("response");
                strmessage = json.optString("message");
                temporary_booking_id = json.optString("temporary_booking_id");
                // It defaults to "0" when absent, so pay() parses a number and picks the plain
                // checkout.
                wallet_amount = json.optString("wallet_amount", "0");
                remaining_amount = json.optString("remaining_amount");
                shop_name = json.optString("shop_name");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgress.dismiss();
            // The payment dialog is closed whatever the outcome.
            dialog2.dismiss();
            if ("success".equals(status)) {
                // optString gives "" when no temporary booking came back, which means the booking
                // is already complete; a non-empty id means payment is still owed.
                if (temporary_booking_id.length() == 0) {
                    booked(strmessage);
                } else {
                    pay(temporary_booking_id, shop_name, wallet_amount, remaining_amount);
                }
            } else if ("failure".equals(status)) {
                if (strresponse.equals("token_expired")) {
                    new Tokenfile(Activity_booking_MyCart.this).execute();
                } else {
                    Toast.makeText(Activity_booking_MyCart.this, strmessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void booked(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Booking Success");
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        alertDialog.setIcon(R.drawable.tickdialog);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Activity_booking_MyCart.this, Activity_Home.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so back from home does
                // not return to the cart.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Opens the payment page for what is left to pay: the whole amount, or what the wallet does
     * not cover.
     */
    private void pay(String orderId, String shopName, String walletAmount, String amount) {
        // For example, "150.0" is above zero, so the wallet page and the "checkoutorderidwallet"
        // preferences are used; "0" selects the plain page and "checkoutorderid".
        boolean wallet = Double.parseDouble(walletAmount) > 0;
        String prefs = wallet ? "checkoutorderidwallet" : "checkoutorderid";
        // The preferences file and the order-id key share one name. commit writes them
        // synchronously, before the payment page starts.
        getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().putString(prefs, orderId).putString("shopname", shopName)
                .putString("wallet_wallet_amount", walletAmount).commit();

        Intent intent = new Intent(this, wallet ? WebViewActivityCheckoutwallet.class : WebViewActivityCheckout.class);
        intent.putExtra("access_code", "YOUR_ACCESS_CODE");
        intent.putExtra("merchant_id", "YOUR_MERCHANT_ID");
        intent.putExtra("order_id", orderId);
        intent.putExtra("currency", "INR");
        // This is the server's remaining_amount: the whole price, or the part the wallet does not
        // cover.
        intent.putExtra("amount", amount);
        intent.putExtra("redirect_url", "https://www.salonapp.example/ccavenueandroid/ccavResponseHandler.php");
        intent.putExtra("cancel_url", "https://www.salonapp.example/ccavenueandroid/ccavResponseHandler.php");
        intent.putExtra("rsa_key_url", "https://www.salonapp.example/ccavenueandroid/GetRSA.php");
        intent.putExtra("delivery_name", registername);
        // These come from GetAddress and stay empty strings if no address was fetched.
        intent.putExtra("delivery_address", delivery[0]);
        intent.putExtra("delivery_city", delivery[1]);
        intent.putExtra("delivery_state", delivery[2]);
        intent.putExtra("delivery_zip", delivery[3]);
        intent.putExtra("delivery_country", delivery[4]);
        intent.putExtra("delivery_tel", registerphone);
        startActivity(intent);
        // Finishing means back from the payment page does not land on this checkout again.
        finish();
    }
}
