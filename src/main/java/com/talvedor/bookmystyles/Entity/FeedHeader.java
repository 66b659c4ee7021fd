package com.talvedor.bookmystyles.Entity;

/**
 * Header marker of an expandable list; callers create it but read nothing from it.
 */
public class FeedHeader {
}
