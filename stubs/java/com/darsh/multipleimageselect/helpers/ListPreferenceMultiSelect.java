/*
 * Working replacement for the multi-select list preference, which no registry serves: a
 * multi-choice dialog of its entries hands the checked values to the change listener as an
 * ArrayList<String> and keeps them as one "|"-joined string.
 */
package com.darsh.multipleimageselect.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListPreferenceMultiSelect extends ListPreference {

	private boolean[] mChecked;

	public ListPreferenceMultiSelect(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		CharSequence[] values = getEntryValues();
		List<String> kept = Arrays.asList(String.valueOf(getValue()).split("\\|"));
		mChecked = new boolean[values.length];
		for (int i = 0; i < values.length; i++) {
			mChecked[i] = kept.contains(values[i].toString());
		}
		builder.setMultiChoiceItems(getEntries(), mChecked,
				(dialog, which, isChecked) -> mChecked[which] = isChecked);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (!positiveResult) {
			return;
		}
		ArrayList<String> selected = new ArrayList<String>();
		for (int i = 0; i < mChecked.length; i++) {
			if (mChecked[i]) {
				selected.add(getEntryValues()[i].toString());
			}
		}
		if (callChangeListener(selected)) {
			setValue(TextUtils.join("|", selected));
		}
	}
}
