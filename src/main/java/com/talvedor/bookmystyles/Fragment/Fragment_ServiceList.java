package com.talvedor.bookmystyles.Fragment;

/**
 * "View all" shops of the older home (Fragment_Home): the shop list of Fragment_BeautyShops over
 * every shop type, opened with the argument "message" = "home".
 */
public class Fragment_ServiceList extends Fragment_BeautyShops {
}
