/*
 * Builds one row per shop cart from a list of SectionDataModel. onBindViewHolder walks the
 * section's items once, joining each service into a text block and adding up the prices. It then
 * packs the shop name, id, service count and formatted total into one Pojo_Recently_Booking_List.
 * That one-element list goes to a nested RecyclerView through a new Adapter_Recently_Booking_List,
 * which draws the shop's own row.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_Recently_Booking_List;
import com.talvedor.bookmystyles.Entity.SectionDataModel;
import com.talvedor.bookmystyles.Entity.SingleItemModel;
import com.talvedor.bookmystyles.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The user's carts, one section per shop: the shop type, the services in the cart with their
 * prices, and the shop's row (Adapter_Recently_Booking_List) whose cart icon opens that shop's
 * checkout. Section: headerTitle shop name, header_poll_id shop id, createdby_name shop type,
 * createdby_id number of services; items: name price, description service name.
 */
public class RecyclerViewDataAdapter_Shop_List_Cart extends RecyclerView.Adapter<RecyclerViewDataAdapter_Shop_List_Cart.ItemRowHolder> {

    private Context mContext;
    private ArrayList<SectionDataModel> dataList;

    public RecyclerViewDataAdapter_Shop_List_Cart(Context context, ArrayList<SectionDataModel> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_list_cart, parent, false);
        return new ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        SectionDataModel shop = dataList.get(position);
        // The currency label comes from string resources and is placed before every price.
        String currency = mContext.getResources().getString(R.string.Rs);
        // Totals always show two decimals, so 150 becomes "150.00".
        DecimalFormat df = new DecimalFormat("0.00");
        StringBuilder services = new StringBuilder();
        double total = 0;
        for (SingleItemModel item : shop.getAllItemsInSection()) {
            // A newline goes before every line except the first, so the block has no trailing
            // break. Each line reads: service, two spaces, currency, a space, price.
            services.append(services.length() == 0 ? "" : "\n").append(item.getDescription()).append("  ").append(currency).append(" ").append(item.getName());
            // Every price must parse as a double, or parseDouble throws. For example, prices "150"
            // and "99.5" give a total of 249.5, shown as "249.50".
            total += Double.parseDouble(item.getName());
        }
        holder.textshoptype.setText(shop.getCreatedby_name());
        // An empty section leaves both the text and the total empty, so the total shows "0.00".
        holder.textservices.setText(services);

        Pojo_Recently_Booking_List row = new Pojo_Recently_Booking_List();
        row.setCsname(shop.getHeaderTitle());
        row.setItemid(shop.getHeader_poll_id());
        // The service count is copied from the section as given, not counted from the items.
        row.setTotalservices(shop.getCreatedby_id());
        row.setPrice(df.format(total));
        ArrayList<Pojo_Recently_Booking_List> rows = new ArrayList<>();
        rows.add(row);
        holder.shop_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        holder.shop_recyclerview.setAdapter(new Adapter_Recently_Booking_List(mContext, rows, null));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * An inner class rather than a static one, so each holder keeps a reference to its adapter.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {
        TextView textshoptype, textservices;
        RecyclerView shop_recyclerview;

        public ItemRowHolder(View view) {
            super(view);
            textshoptype = (TextView) view.findViewById(R.id.textshoptype);
            textservices = (TextView) view.findViewById(R.id.textservices);
            shop_recyclerview = (RecyclerView) view.findViewById(R.id.shop_recyclerview);
        }
    }
}
