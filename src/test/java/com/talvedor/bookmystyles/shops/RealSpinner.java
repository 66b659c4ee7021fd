package com.talvedor.bookmystyles.shops;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;

/**
 * Spinners as on a device: a new selection reaches the listener once, at the next layout.
 * (Robolectric's own shadow also calls the listener at once, from inside setSelection.)
 */
@Implements(AbsSpinner.class)
public class RealSpinner extends ShadowAdapterView<android.widget.SpinnerAdapter> {
}
