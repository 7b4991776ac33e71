/*
 * Declares an empty public class with no members of its own.
 */
package com.synerel.vstrip.widget;

public class AreaSelectorView {
}
