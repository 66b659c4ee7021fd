/*
 * Declares an empty class; it has no fields or methods of its own.
 */
package com.talvedor.bookmystyles.Utilities;

public class getUriRealPath {
}
