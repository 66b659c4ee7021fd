package com.talvedor.bookmystyles.Entity;

/**
 * A design video item: the image, author, name, likes, views and description of a tip in a list.
 */
public class Pojo_tdesignivVideo extends Pojo_tipslistdetails {
}
