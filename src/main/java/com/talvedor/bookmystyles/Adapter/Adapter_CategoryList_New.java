/*
 * Builds a list of collapsible category rows, each with a three-column grid of that category's
 * services. Every bind queries the local service_setting table for the category, keeps only the
 * ids passed in, turns the service_for JSON into a list of audience names, and hands the result to
 * the adapter returned by services(). The nested ServiceList works with Fragment_ServiceListNew's
 * static select_service_list and total_amount_text, and with the "totalserviceamount" value in
 * GlobalValues. Every grid in every category reads and writes that same selection and total, so
 * the fragment must set those statics before any row is bound.
 */
package com.talvedor.bookmystyles.Adapter;

import static com.talvedor.bookmystyles.Fragment.Fragment_ServiceListNew.select_service_list;
import static com.talvedor.bookmystyles.Fragment.Fragment_ServiceListNew.total_amount_text;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_CategoryServiceList_New;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import org.json.JSONArray;
import org.json.JSONException;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The shop's service categories for booking at the shop: one collapsible row per category, each
 * holding a grid of its services read from the service_setting table (only the allowed ids).
 * Picking a service adds it to Fragment_ServiceListNew's selection and running total.
 */
public class Adapter_CategoryList_New extends RecyclerView.Adapter<CategoryList_New_PlaceViewHolder> {

    Context context;
    /**
     * stringserviceidist works as an allow-list: a row from service_setting is shown only if its
     * service_setting_id is in it, so an empty list shows every category with an empty grid.
     */
    private ArrayList<String> stringcategorylist, stringserviceidist;
    /**
     * Passed down to each grid, where it decides whether the Male, Female and Kids icons can
     * appear at all.
     */
    boolean blnradio;

    public Adapter_CategoryList_New(Context context, ArrayList<String> stringcategorylist, ArrayList<String> stringserviceidist, boolean blnradio) {
        this.context = context;
        this.stringcategorylist = stringcategorylist;
        this.stringserviceidist = stringserviceidist;
        this.blnradio = blnradio;
    }

    @NonNull
    @Override
    public CategoryList_New_PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categorylist_new, parent, false);
        return new CategoryList_New_PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryList_New_PlaceViewHolder holder, int position) {
        String categoryname = stringcategorylist.get(position);
        holder.category_name.setText(categoryname);
        // A new three-column layout manager is set on every bind, because a recycled row may still
        // hold the previous category's grid.
        holder.service_recyclerview.setLayoutManager(new GridLayoutManager(context, 3));
        // The first category opens expanded; a tap on a row's header opens or closes it.
        expand(holder, position == 0);
        holder.relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the grid's current visibility, so the state lives in the view and
                // is reset by the position == 0 rule whenever the row is rebound.
                expand(holder, holder.service_recyclerview.getVisibility() != View.VISIBLE);
            }
        });

        ArrayList<Pojo_CategoryServiceList_New> services = new ArrayList<>();
        DbHelper dbHelper = new DbHelper(context);
        // Runs on the main thread on every bind and matches rows by exact category name in
        // service_name; a category with no matching rows gets an empty grid.
        Cursor c = dbHelper.getWritableDatabase().rawQuery("SELECT * FROM service_setting WHERE service_name=?", new String[]{categoryname});
        while (c.moveToNext()) {
            // The id is compared as text with a linear search of the allow-list; skipped rows
            // never reach the grid or the totals.
            if (!stringserviceidist.contains(c.getString(c.getColumnIndex("service_setting_id")))) {
                continue;
            }
            Pojo_CategoryServiceList_New pcsln = new Pojo_CategoryServiceList_New();
            pcsln.setService_setting_id(c.getString(c.getColumnIndex("service_setting_id")));
            pcsln.setShop_id(c.getString(c.getColumnIndex("shop_id")));
            pcsln.setName(c.getString(c.getColumnIndex("name")));
            pcsln.setSub_service_name(c.getString(c.getColumnIndex("sub_service_name")));
            pcsln.setPrice(c.getString(c.getColumnIndex("price")));
            pcsln.setFinal_price(c.getString(c.getColumnIndex("final_price")));
            pcsln.setTime_duration_in_mins(c.getString(c.getColumnIndex("time_duration_in_mins")));
            pcsln.setDiscount(c.getString(c.getColumnIndex("discount")));
            pcsln.setIs_expert_available(c.getString(c.getColumnIndex("is_expert_available")));
            // An empty service_for means the service is for everyone ("All").
            ArrayList<String> serviceFor = new ArrayList<>();
            try {
                // Expects an array of objects each holding "name". For example,
                // [{"name":"Male"},{"name":"Kids"}] gives ["Male","Kids"]. Text that is not a JSON
                // array throws, and any names read before the failure are kept.
                JSONArray names = new JSONArray(c.getString(c.getColumnIndex("service_for")));
                for (int i = 0; i < names.length(); i++) {
                    serviceFor.add(names.getJSONObject(i).getString("name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both a failed parse and an empty array end up here, so the row counts as "All" and
            // shows every icon when blnradio is set.
            if (serviceFor.isEmpty()) {
                serviceFor.add("All");
            }
            pcsln.setService_for(serviceFor);
            services.add(pcsln);
        }
        // The cursor and helper are closed on every bind; the services list is already fully
        // built, so nothing reads from the database after this.
        c.close();
        dbHelper.close();
        // This is the one step subclasses change: the home-booking adapter overrides services() to
        // supply its own grid adapter for the same list.
        holder.service_recyclerview.setAdapter(services(services));
    }

    private void expand(CategoryList_New_PlaceViewHolder holder, boolean open) {
        // The icon and the visibility are always set together, so the hide icon means the grid is
        // open.
        holder.image_hide.setImageResource(open ? R.drawable.hide : R.drawable.unhide);
        holder.service_recyclerview.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /** The grid of one category's services. */
    RecyclerView.Adapter services(ArrayList<Pojo_CategoryServiceList_New> services) {
        // Package-private so Adapter_CategoryList_New_HomeBooking in the same package can override
        // it.
        return new ServiceList(context, services, blnradio);
    }

    @Override
    public int getItemCount() {
        return stringcategorylist.size();
    }

    /**
     * The services of one category; a tap selects or deselects one (unless no expert is free for
     * it) and keeps the total under "totalserviceamount".
     */
    static class ServiceList extends RecyclerView.Adapter<CategoryServiceList_New_PlaceViewHolder> {
        private Context context;
        private ArrayList<Pojo_CategoryServiceList_New> services;
        private boolean blnradio;

        ServiceList(Context context, ArrayList<Pojo_CategoryServiceList_New> services, boolean blnradio) {
            this.context = context;
            this.services = services;
            this.blnradio = blnradio;
        }

        @NonNull
        @Override
        public CategoryServiceList_New_PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categoryservicelist_new, parent, false);
            return new CategoryServiceList_New_PlaceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final CategoryServiceList_New_PlaceViewHolder holder, int position) {
            final Pojo_CategoryServiceList_New service = services.get(position);
            // Two fixed decimals: 150.5 is shown as "150.50" and 99 as "99.00".
            final DecimalFormat df = new DecimalFormat("0.00");
            final String strrs = context.getResources().getString(R.string.Rs);
            // final_price must be numeric text, or parseFloat throws NumberFormatException while
            // the row is being bound. The parsed value is what the total is built from, not the
            // displayed price.
            final float finalPrice = Float.parseFloat(service.getFinal_price());

            holder.duration_text.setText(service.getTime_duration_in_mins());
            holder.service_name.setText(service.getSub_service_name());
            // Only the exact text "0" counts as no discount; in that case the raw price text is
            // shown without formatting and the struck-through price is hidden.
            if (service.getDiscount().equals("0")) {
                holder.price_text.setVisibility(View.GONE);
                holder.finalprice_text.setText(strrs + service.getPrice());
            } else {
                holder.price_text.setVisibility(View.VISIBLE);
                holder.price_text.setText(strrs + service.getPrice());
                // The strike flag is added on top of the existing flags. It is only ever added,
                // never cleared, so it stays on a recycled view even when price_text is later
                // hidden.
                holder.price_text.setPaintFlags(holder.price_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.finalprice_text.setText(strrs + df.format(finalPrice));
            }

            ArrayList<String> serviceFor = service.getService_for();
            boolean all = serviceFor.contains("All");
            // Each icon needs both blnradio and either "All" or its own audience name. With
            // blnradio false, all three are hidden no matter what service_for holds.
            holder.male_image.setVisibility(blnradio && (all || serviceFor.contains("Male")) ? View.VISIBLE : View.GONE);
            holder.female_image.setVisibility(blnradio && (all || serviceFor.contains("Female")) ? View.VISIBLE : View.GONE);
            holder.kid_image.setVisibility(blnradio && (all || serviceFor.contains("Kids")) ? View.VISIBLE : View.GONE);

            // Selection is read from the shared static list, not from the holder, so a recycled or
            // collapsed-and-reopened grid shows the right state.
            selected(holder, select_service_list.contains(service.getService_setting_id()));
            holder.relativelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the exact value "no" blocks selection; the dialog has no action, and
                    // the list and total are left untouched.
                    if (service.getIs_expert_available().equals("no")) {
                        new AlertDialog.Builder(context).setTitle("Alert!")
                                .setMessage("Currently experts are busy for this service. " + "\n\n" + "Please visit the shop to get service done offline")
                                .setCancelable(false).setPositiveButton("Ok", null).show();
                        return;
                    }
                    GlobalValues globalValues = new GlobalValues(context);
                    String id = service.getService_setting_id();
                    // A second tap on the same service removes it. Because all categories share
                    // the list, the same id can never be counted twice.
                    boolean add = !select_service_list.contains(id);
                    if (add) {
                        select_service_list.add(id);
                    } else {
                        select_service_list.remove(id);
                    }
                    // Adds or subtracts this service's final price from the stored total. For
                    // example, with 200.00 stored, selecting a 150.5 service stores 350.5 and
                    // shows "350.50"; tapping it again brings the total back to 200.
                    float total = globalValues.getFloat("totalserviceamount") + (add ? finalPrice : -finalPrice);
                    globalValues.put("totalserviceamount", total);
                    // Writes straight to the fragment's static total view, so that view must still
                    // exist when the tap arrives.
                    total_amount_text.setText(strrs + " " + df.format(total));
                    selected(holder, add);
                }
            });
        }

        private void selected(CategoryServiceList_New_PlaceViewHolder holder, boolean on) {
            // Green marks a selected service and grey an unselected one; binding and tapping both
            // set it through this method.
            holder.select_layout.setBackground(context.getResources().getDrawable(on ? R.drawable.topright_corner_radius_green : R.drawable.topright_corner_radius_grey));
        }

        @Override
        public int getItemCount() {
            return services.size();
        }
    }
}
