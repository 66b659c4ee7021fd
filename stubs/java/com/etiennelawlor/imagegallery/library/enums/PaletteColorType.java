// Stand-in for ImageGallery's PaletteColorType (a library no registry serves): which palette swatch the app prefers for a full-screen image's background.
package com.etiennelawlor.imagegallery.library.enums;

public enum PaletteColorType { VIBRANT, LIGHT_VIBRANT, DARK_VIBRANT, MUTED, LIGHT_MUTED, DARK_MUTED }
