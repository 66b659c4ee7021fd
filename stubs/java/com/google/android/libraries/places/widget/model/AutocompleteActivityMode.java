// Stand-in for Google Places' AutocompleteActivityMode (a remote place service): how the autocomplete screen is shown.
package com.google.android.libraries.places.widget.model;

/**
 * Places also has FULLSCREEN, which is missing here.
 */
public enum AutocompleteActivityMode { OVERLAY }
