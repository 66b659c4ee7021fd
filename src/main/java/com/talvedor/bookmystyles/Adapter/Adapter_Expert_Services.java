/*
 * Shows one row per expert service, with its name, its price after the percentage offer, the
 * struck-through original price and a button that opens the description in a dialog. When a
 * language preference is set, the name is translated in the background with Google Cloud Translate
 * and posted back to the row. Tapping the row or its radio saves the service id and the shop id to
 * shared preferences and then calls the host's OnItemClick. The language is read in
 * onCreateViewHolder and kept in a field for every bind, so binding depends on a holder having
 * been created first, which RecyclerView does.
 */
package com.talvedor.bookmystyles.Adapter;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Entity.Pojo_Expert_Services;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_ExpertServices;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Adapter_Expert_Services extends RecyclerView.Adapter<ViewHolder_ExpertServices> {

    private ArrayList<Pojo_Expert_Services> mListFeeds;
    private OnItemClick mCallback;
    private Context mContext;
    public static String phone_number, availablestatus;
    String qty;
    String subcatgoryid;
    private int mPreviousPosition = 0;
    int currentNos;
    public static Dialog homeservice_dialog;
    private LayoutInflater mInflater;
    GlobalValues globalValues;
    String locatelanguage;


    public interface OnItemClick {
        /**
         * Arguments as passed by the booking click: adapter position, item id, the constant 1,
         * availability status, then the shop phone number.
         */
        void onClickedItemExpert(int position, String catgory, int list_position, String Document, String pos);
    }

    public Adapter_Expert_Services(Context mContext, ArrayList<Pojo_Expert_Services> mList, OnItemClick listener)
    {
        this.mContext = mContext;
        this.mListFeeds = mList;
        this.mCallback = listener;
    }


    /**
     * Keeps the caller's list object itself, so later changes to that list show on the next bind,
     * and then redraws every row.
     */
    public void setData(ArrayList<Pojo_Expert_Services> data) {
        this.mListFeeds = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_ExpertServices onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expertservices, null);

        ViewHolder_ExpertServices rcv = new ViewHolder_ExpertServices(view);


        // Read once per created holder and shared by every bind through the field; an empty, blank
        // or literal "null" value becomes "default", which turns translation off.
        SharedPreferences preferences = mContext.getSharedPreferences("language",Context.MODE_PRIVATE);
        locatelanguage = preferences.getString("language","");

        if (locatelanguage==null || locatelanguage.trim().length()==0 || locatelanguage.equals("null")){
            locatelanguage = "default";
        }


        return rcv;
    }

    @Override
    public void onBindViewHolder(ViewHolder_ExpertServices holder, final int position) {

        final Pojo_Expert_Services feederInfo = mListFeeds.get(position);

        globalValues = new GlobalValues(mContext);

        // "default" shows the stored name as is; any other value is passed as the target language
        // code.
        if (locatelanguage.equals("default")){
            holder.textname.setText(feederInfo.getItemName());

        } else {

            // Translate the item name in the background and post the result to the UI thread
            final Handler textViewHandler = new Handler();
            // The tag links the view to this item, so a translation that arrives after the holder
            // has been rebound to another item is dropped by the identity check below.
            holder.textname.setTag(feederInfo);
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {


                    try {
                        // A new client is built for every bind, and the network call runs on the
                        // AsyncTask's worker thread.
                        Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_API_KEY").build().getService();
                        final Translation textname = translate.translate(feederInfo.getItemName(), Translate.TranslateOption.targetLanguage(locatelanguage));

                        textViewHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reference comparison: the text is set only if the holder still
                                // shows the same item object.
                                if (holder.textname.getTag() == feederInfo) {
                                    holder.textname.setText(textname.getTranslatedText());
                                }

                            }
                        });
                    } catch (Exception e) {
                        // On failure the name view is left as it was.
                        Log.e("testing", "translate failed", e);
                    }

                    return null;
                }
            }.execute();
        }


        String rs = mContext.getResources().getString(R.string.Rs);
        DecimalFormat df = new DecimalFormat("0.00");

        // The offer is a percentage, for example actual 500 and offer 20 gives 500 - 500*20/100 =
        // 400.0, which is shown as the Rs string followed by "400.0". Both values must be numeric
        // strings, or Double.valueOf throws NumberFormatException during bind.
        Double offer = Double.valueOf(feederInfo.getOffer());
        Double actualprice = Double.valueOf(feederInfo.getItemactualprice());
        Double offerprice = (actualprice - actualprice * offer / 100);

        holder.textactualprice.setText(rs + " " + offerprice);
        holder.textsubprice.setText(rs + " " + feederInfo.getItemactualprice());
        // The strike-through flag is OR-ed into the existing flags, so other paint flags on the
        // view are kept.
        holder.textsubprice.setPaintFlags(holder.textsubprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        Log.e("testing", "image = " + feederInfo.getItemimage());

        // A tap on the row or its radio books this service: the booking screen reads the service
        // and the shop from these preferences, and the host runs the phone check (code 1).
        View.OnClickListener book = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes synchronously, so both values are saved before the callback
                // runs.
                mContext.getSharedPreferences("bookingserviceid", Context.MODE_PRIVATE).edit().putString("bookingserviceid", feederInfo.getItemid()).commit();
                mContext.getSharedPreferences("Shop_List", Context.MODE_PRIVATE).edit().putString("shop_id", feederInfo.getShopid()).commit();
                mCallback.onClickedItemExpert(position, feederInfo.getItemid(), 1, feederInfo.getAvailablestatus(), feederInfo.getShopphonenumber());
            }
        };
        holder.itemView.setOnClickListener(book);
        holder.radio.setOnClickListener(book);

        holder.imgmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap and closed only by the cancel icon, because
                // touches outside it do not cancel it.
                final Dialog uploaddialog = new Dialog(mContext);
                uploaddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
                View promptView = inflater.inflate(R.layout.dialog_desc, null);
                uploaddialog.setContentView(promptView);
                uploaddialog.setCanceledOnTouchOutside(false);

                WindowManager.LayoutParams mlayoutParams = new WindowManager.LayoutParams();
                mlayoutParams.copyFrom(uploaddialog.getWindow().getAttributes());
                mlayoutParams.width = ActionBar.LayoutParams.WRAP_CONTENT;
                mlayoutParams.height = ActionBar.LayoutParams.WRAP_CONTENT;
                mlayoutParams.gravity = Gravity.CENTER;
                uploaddialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                TextView textdesc = promptView.findViewById(R.id.textdesc);

                // A null, blank or literal "null" description shows the fallback text.
                if (feederInfo.getItemdesc()!= null && feederInfo.getItemdesc().trim().length()!=0 && !feederInfo.getItemdesc().equals("null")){
                    textdesc.setText(feederInfo.getItemdesc());

                } else {
                    textdesc.setText("No Data Available");
                }

                ImageView imgcancel = promptView.findViewById(R.id.imgcancel);
                imgcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        uploaddialog.dismiss();
                    }
                });

                uploaddialog.show();
            }
        });


        mPreviousPosition = position;

    }


    @Override
    public int getItemCount()
    {
        // One row per entry in the current list.
        return mListFeeds.size();
    }


}
