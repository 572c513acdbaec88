/*
 * Working replacement for the multiple image picker, which no registry serves. It lists the
 * "list_file" files and the files of the public Pictures folder whose extension is in "type",
 * checks those in "list_file_selected", lets at most "limit" be checked, and on "Done" returns
 * the checked paths as "images".
 */
package com.darsh.multipleimageselect.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class RawImageSelectActivity extends ListActivity {

	private ArrayList<String> files;
	private int limit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		limit = intent.getIntExtra("limit", Integer.MAX_VALUE);
		files = new ArrayList<String>(intent.getStringArrayListExtra("list_file"));
		ArrayList<String> types = intent.getStringArrayListExtra("type");
		File[] pictures = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES).listFiles();
		if (pictures != null) {
			for (File file : pictures) {
				String name = file.getName().toLowerCase();
				if (types.contains(name.substring(name.lastIndexOf('.') + 1))) {
					files.add(file.getAbsolutePath());
				}
			}
		}
		ListView list = getListView();
		Button done = new Button(this);
		done.setText("Done");
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> images = new ArrayList<String>();
				SparseBooleanArray checked = getListView().getCheckedItemPositions();
				for (int i = 0; i < files.size(); i++) {
					if (checked.get(i)) {
						images.add(files.get(i));
					}
				}
				setResult(RESULT_OK, new Intent().putStringArrayListExtra("images", images));
				finish();
			}
		});
		list.addFooterView(done);
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, files));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		ArrayList<String> selected = intent.getStringArrayListExtra("list_file_selected");
		for (int i = 0; i < files.size(); i++) {
			list.setItemChecked(i, selected.contains(files.get(i)));
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (l.getCheckedItemCount() > limit) {
			l.setItemChecked(position, false);
		}
	}
}
