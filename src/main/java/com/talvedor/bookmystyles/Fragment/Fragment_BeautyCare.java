package com.talvedor.bookmystyles.Fragment;

/**
 * The care tab of Fragment_BeautyTips: the grid of beauty-care tiles that Fragment_BeautyTipsList
 * shows, each opening Fragment_BeautyTipCare.
 */
public class Fragment_BeautyCare extends Fragment_BeautyTipsList {
}
