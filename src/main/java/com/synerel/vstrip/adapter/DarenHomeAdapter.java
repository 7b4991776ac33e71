package com.synerel.vstrip.adapter;

import android.content.Context;

import com.synerel.vstrip.logic.Daren;
import com.synerel.vstrip.model.entity.TalentData;

/**
 * The notes of one talent on the talent's home page, as loaded by Daren; rows as in
 * DarenNoteAdapter, without the portraits (every note is the talent's own).
 */
public class DarenHomeAdapter extends DarenNoteAdapter {

    public DarenHomeAdapter(Context context) {
        super(context, false);
    }

    /**
     * Shows the notes Daren holds now for the talent.
     */
    public void refreshData() {
        TalentData data = Daren.getInstance().getDarenData();
        refreshData(data == null ? null : data.talentNotes);
    }
}
