/*
 * Holds one listed shop as string fields with getters and setters. The shop-list parsing in
 * Fragment_BeautyShops fills it from JSON: id comes from shop_id, rating from total_rating, offers
 * from offer, the three time fields from the first working-day entry, and the two image fields
 * from the last images_data entry. Fields that parsing never touches stay null on those objects.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Shop in the search results or in the wish list.
 */
public class Pojo_servicelist {
    /**
     * Filled from the JSON key shop_id, not from a key named id.
     */
    private String id;
    private String shopname;
    private String shoptype;
    private String address;
    private String latitude;
    private String longitude;
    /**
     * Not set by the Fragment_BeautyShops parsing, so it is null for shops that come from that
     * list.
     */
    private String description;
    private String offers;
    private String wishlist;
    /**
     * Fragment_BeautyShops does not set total_score, ratingtext or likes, so these stay null
     * there.
     */
    private String total_score;
    /**
     * Filled from total_rating and kept as text.
     */
    private String rating;
    private String ratingtext;
    private String likes;
    private String reviews;
    private String views;
    private String availablestatus;
    private String shop_phone;
    private String sanitized;
    /**
     * The two admin offer fields are also left unset by the Fragment_BeautyShops parsing.
     */
    private String admin_offer_avail;
    private String admin_offers;
    /**
     * These three values describe only the first working-day entry, and they stay null when that
     * list is empty.
     */
    private String startime;
    private String endtime;
    private String timestatus;
    /**
     * When a shop has several image entries, the last one's logo and image end up here because
     * each entry overwrites the previous one.
     */
    private String userimage;
    private String allspaimage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOffers() {
        return offers;
    }

    public void setOffers(String offers) {
        this.offers = offers;
    }

    public String getWishlist() {
        return wishlist;
    }

    public void setWishlist(String wishlist) {
        this.wishlist = wishlist;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRatingtext() {
        return ratingtext;
    }

    public void setRatingtext(String ratingtext) {
        this.ratingtext = ratingtext;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getReviews() {
        return reviews;
    }

    public void setReviews(String reviews) {
        this.reviews = reviews;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getAvailablestatus() {
        return availablestatus;
    }

    public void setAvailablestatus(String availablestatus) {
        this.availablestatus = availablestatus;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getSanitized() {
        return sanitized;
    }

    public void setSanitized(String sanitized) {
        this.sanitized = sanitized;
    }

    public String getAdmin_offer_avail() {
        return admin_offer_avail;
    }

    public void setAdmin_offer_avail(String admin_offer_avail) {
        this.admin_offer_avail = admin_offer_avail;
    }

    public String getAdmin_offers() {
        return admin_offers;
    }

    public void setAdmin_offers(String admin_offers) {
        this.admin_offers = admin_offers;
    }

    public String getStartime() {
        return startime;
    }

    public void setStartime(String startime) {
        this.startime = startime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTimestatus() {
        return timestatus;
    }

    public void setTimestatus(String timestatus) {
        this.timestatus = timestatus;
    }

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public String getAllspaimage() {
        return allspaimage;
    }

    public void setAllspaimage(String allspaimage) {
        this.allspaimage = allspaimage;
    }
}
