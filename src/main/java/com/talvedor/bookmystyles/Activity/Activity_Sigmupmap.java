/*
 * Declares an empty FragmentActivity with no members or overrides.
 */
package com.talvedor.bookmystyles.Activity;

import androidx.fragment.app.FragmentActivity;

public class Activity_Sigmupmap extends FragmentActivity  {

}
