/*
 * Reads the class names in the activity_000_classes array, shows each one's manifest label in a
 * plain list, and on a tap starts the class at the tapped position. List positions match array
 * indexes because the adapter is built from the array in order.
 */
package com.solrazo.co;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher screen: lists the app's top-level screens by their titles and opens the chosen one.
 */
public class MainActivity extends ListActivity {
	/**
	 * Kept so that a tap can map its list position back to a class name.
	 */
	private String[] classNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		classNames = getResources().getStringArray(R.array.activity_000_classes);
		CharSequence[] titles = new CharSequence[classNames.length];
		for (int i = 0; i < classNames.length; i++) {
			// loadLabel gives the activity's own label, or the application's when the activity has
			// none.
			titles[i] = screenIntent(i).resolveActivityInfo(getPackageManager(), 0).loadLabel(getPackageManager());
		}
		setListAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		ActivityLauncher.start(this, screenIntent(position));
	}

	private Intent screenIntent(int position) {
		return new Intent().setClassName(this, classNames[position]);
	}
}
