package com.talvedor.bookmystyles.Entity;

/**
 * A tip video item: the image, author, name, likes, views and description of a tip in a list.
 */
public class Pojo_tipslistdetailsVideo extends Pojo_tipslistdetails {
}
