package com.talvedor.bookmystyles.Entity;

/**
 * A tutorial video item: the image, author, name, likes, views and description of a tip in a list.
 */
public class Pojo_tutorialVideo extends Pojo_tipslistdetails {
}
