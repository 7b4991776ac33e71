/*
 * Builds a title-and-edit-field row by reusing VSInfoBar's row layout, then applies XML attributes
 * over those defaults. The helper sets sizes and colours first, so appearances applied afterwards
 * replace them. getEditorText and setEditorText read and write the field, and getmEditText returns
 * the field itself.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

/**
 * One form row to type into: a title on the left and an edit field filling the rest. Built in
 * code and set up from the VSEditableInfoBar attributes.
 */
public class VSEditableInfoBar extends LinearLayout {

    private TextView mTitleText;
    private EditText mEditText;

    public VSEditableInfoBar(Context context) {
        // A null attribute set skips the attribute block, so a bar built in code keeps only the
        // helper's defaults.
        this(context, null);
    }

    public VSEditableInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleText = new TextView(context);
        mEditText = new EditText(context);
        // Drops the field's default background, so the row's own background shows behind it.
        mEditText.setBackgroundDrawable(null);
        VSInfoBar.addTitleAndValue(this, mTitleText, mEditText);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VSEditableInfoBar);
            int titleAppearance = a.getResourceId(R.styleable.VSEditableInfoBar_editableinfo_title_appearance, 0);
            // A resource id of 0 means the attribute is absent, and the helper's size and colour
            // stay.
            if (titleAppearance != 0) {
                mTitleText.setTextAppearance(context, titleAppearance);
            }
            int editAppearance = a.getResourceId(R.styleable.VSEditableInfoBar_editableinfo_edit_appearance, 0);
            if (editAppearance != 0) {
                mEditText.setTextAppearance(context, editAppearance);
            }
            mTitleText.setText(a.getString(R.styleable.VSEditableInfoBar_editableinfo_title_value));
            mEditText.setHint(a.getString(R.styleable.VSEditableInfoBar_editableinfo_hint_value));
            // The hasValue check keeps the field's own hint colour when none is given; the
            // fallback colour is never used on its own.
            if (a.hasValue(R.styleable.VSEditableInfoBar_editableinfo_hint_color)) {
                mEditText.setHintTextColor(a.getColor(R.styleable.VSEditableInfoBar_editableinfo_hint_color, 0xFF999999));
            }
            // A missing or non-positive max length leaves the length unlimited. Otherwise
            // setFilters replaces any filters already on the field.
            int maxLength = a.getInt(R.styleable.VSEditableInfoBar_editableinfo_edit_maxLength, 0);
            if (maxLength > 0) {
                mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
            }
            // Passing the current input type as the fallback keeps it unchanged if the value can't
            // be read.
            if (a.hasValue(R.styleable.VSEditableInfoBar_editableinfo_inputType)) {
                mEditText.setInputType(a.getInt(R.styleable.VSEditableInfoBar_editableinfo_inputType, mEditText.getInputType()));
            }
            a.recycle();
        }
    }

    /**
     * The typed text, trimmed.
     */
    public String getEditorText() {
        // Example: "  abc " gives "abc", and a field of only spaces gives an empty string.
        return mEditText.getText().toString().trim();
    }

    public void setEditorText(String text) {
        mEditText.setText(text);
    }

    public EditText getmEditText() {
        return mEditText;
    }
}
