/*
 * Builds the app's SQLite cache schema from one table list. Each entry pairs a table name with a
 * comma-separated column list, and onCreate turns every list into a CREATE TABLE statement.
 * onUpgrade drops the same tables and calls onCreate again. Adding, renaming or changing a table
 * therefore means editing TABLES and raising the version number passed to the superclass
 * constructor. SQLiteOpenHelper calls both callbacks when it opens the database.
 */
package com.talvedor.bookmystyles.Utilities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local cache of server lists. Every table is cleared and refilled from the server, so all
 * columns are TEXT and no table has a key.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * Columns shared by every shop table: shop1 appends reviews to them, and the three shop lists
     * extend them through SHOP_LIST_COLUMNS.
     */
    private static final String SHOP_COLUMNS = "shop_id, shop_type_id, address, locality_id, sub_locality_id, latitude, longitude, "
            + "shop_name, owner_user_id, description, working_type, available_status, distance, shop_type, marker_path, "
            + "locality, sub_locality, shop_working_days, total_score, total_rating, images_data, views, likes, offer, "
            + "wishlist, shop_phone, service_setting_list";
    /**
     * Used by nearby_shop_list, recent_shop_list and premium_shop_list, so a change here alters
     * all three schemas at once.
     */
    private static final String SHOP_LIST_COLUMNS = SHOP_COLUMNS + ", status, sanitized, approx_cost, admin_offer_avail, admin_offers";
    /**
     * Shared by tipsTutorials and topic_list, which therefore always have identical schemas.
     */
    private static final String CATEGORY_COLUMNS = "topic_category_id, name, slug, created_on, updated_on, status, path, description";
    /**
     * Base columns for service_setting, which appends is_home_service, and for
     * service_setting_home, which uses them as they are.
     */
    private static final String SERVICE_COLUMNS = "service_setting_id, service_id, sub_service_id, name, shop_id, price, image, "
            + "path, time_duration, home_service, home_service_price, created_on, created_by, updated_on, updated_by, "
            + "status, description, is_package, service_name, sub_service_name, main_service_name, main_service_id, "
            + "discount, discount_price, final_price, service_for, time_duration_in_mins, is_expert_available, combo_services";

    /**
     * Each row is {table name, column list}. Column names must be separated by commas, because
     * onCreate types each column by replacing every comma. A single-column entry such as shop has
     * no comma and gets its one TEXT type from the trailing suffix alone. The order only decides
     * the order in which tables are created and dropped.
     */
    private static final String[][] TABLES = {
            {"advertisements", "advertisement_id, name, advertisement_type, advertisement_for, image, path, url, "
                    + "created_on, created_by, updated_on, updated_by, status"},
            {"shop_type_list", "shop_type_id, name, slug, created_on, updated_on, status, path"},
            {"tipsTutorials", CATEGORY_COLUMNS},
            {"topic_list", CATEGORY_COLUMNS},
            {"pending_review", "services_completed, shop_experts_id, service_setting_id, shop_id, shop_name, "
                    + "service_name, shop_logo, expert_name, expert_image"},
            {"nearby_shop_list", SHOP_LIST_COLUMNS},
            {"recent_shop_list", SHOP_LIST_COLUMNS},
            {"premium_shop_list", SHOP_LIST_COLUMNS},
            {"shop1", SHOP_COLUMNS + ", reviews"},
            {"shop", "shop_id"},
            {"offer_list", "offers_id, shop_id, title, description, offers, coupon_code, from_date, to_date, created_on, "
                    + "created_by, updated_on, updated_by, status, available_status, shop_name, shop_ph_number, shop_logo"},
            {"offers", "offers_id, shop_id, shop_name, title, description, offers, from_date, to_date, coupon_code, "
                    + "available_status, shop_ph_number, services, expiry_date, shop_logo"},
            {"upcoming_booking_list", "booking_transaction_id, booking_id, shop_experts_id, service_setting_id, start_time, "
                    + "end_time, booking_date, actual_price, discount, discount_price, final_price, services_started, "
                    + "services_stoped, services_completed, payment_paid, payment_status, created_on, updated_on, status, "
                    + "paid_status, booking_number, shop_id, customer_id, user_id, booking_type, offers_id, offers_amount, "
                    + "service_name, service_description, service_image, experts_name, experts_phone, experts_image, "
                    + "latitude, longitude, payment_mode, shop_name, shop_type, shop_logo, name, phone, email, receipt_data, "
                    + "shop_type_id, is_home_service, user_lat, user_lon"},
            {"stylist_list", "shop_id, shop_type_id, shop_name, logo"},
            {"topic", "topic_id, topic_title, topic_description, topic_status, attachment_type, topic_category_id, "
                    + "topic_category, topic_sub_category_id, topic_sub_category, approve_status, approve_message, "
                    + "approve_date, views, likes, liked, schedule_topic, schedule_date, attachment_data, "
                    + "topic_details_path, website_link, android_link, ios_link, managed_user"},
            {"service_setting", SERVICE_COLUMNS + ", is_home_service"},
            {"service_setting_home", SERVICE_COLUMNS},
            {"experts_slot", "service_setting_id, service_setting_name, shop_experts_id, experts_name, experts_image, "
                    + "expert_rating_avg, available_timings"},
    };

    public DbHelper(Context context) {
        // Uses a fixed file name and version 1, with a null cursor factory for the default one.
        // Raising the version makes the next open call onUpgrade, which wipes every cached table.
        super(context, "bookmystyles_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String[] table : TABLES) {
            // Worked example: "shop_type_id, name" becomes "shop_type_id TEXT, name TEXT" after
            // the replace and the appended " TEXT". That yields CREATE TABLE shop_type_list
            // (shop_type_id TEXT, name TEXT, ...). A column name may therefore never contain a
            // comma itself.
            db.execSQL("CREATE TABLE " + table[0] + " (" + table[1].replace(",", " TEXT,") + " TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a cache: drop and rebuild.
        for (String[] table : TABLES) {
            // IF EXISTS keeps the drop from throwing for a table the old database does not have.
            db.execSQL("DROP TABLE IF EXISTS " + table[0]);
        }
        // No rows are migrated; every table comes back empty.
        onCreate(db);
    }
}
