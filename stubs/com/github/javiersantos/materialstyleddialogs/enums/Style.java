// Stands in for com.github.javiersantos.materialstyleddialogs.enums.Style: the dialog's header style (ignored by the plain AlertDialog).
package com.github.javiersantos.materialstyleddialogs.enums;

/**
 * Only HEADER_WITH_TITLE exists here; the library also has HEADER_WITH_ICON.
 */
public enum Style { HEADER_WITH_TITLE }
