/*
 * Declares an empty class with no fields or methods.
 */
package com.jalsalia.vswlx.view.whitebox;

public class Config {
}
