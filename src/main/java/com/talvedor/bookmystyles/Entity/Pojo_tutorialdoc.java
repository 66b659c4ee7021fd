package com.talvedor.bookmystyles.Entity;

/**
 * A tutorial document item: the image, author, name, likes, views and description of a tip in a list.
 */
public class Pojo_tutorialdoc extends Pojo_tipslistdetails {
}
