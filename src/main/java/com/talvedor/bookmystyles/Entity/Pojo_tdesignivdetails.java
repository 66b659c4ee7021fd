package com.talvedor.bookmystyles.Entity;

/**
 * A design detail item: the image, author, name, likes, views and description of a tip in a list.
 */
public class Pojo_tdesignivdetails extends Pojo_tipslistdetails {
}
