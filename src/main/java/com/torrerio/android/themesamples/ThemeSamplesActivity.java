/*
 * Lists the theme demos and starts the one tapped, passing the service_url string resource as the
 * "service_url" extra.
 */
package com.torrerio.android.themesamples;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ThemeSamplesActivity extends ListActivity
{
	/**
	 * Order must match the label array in onCreate, because the tapped position indexes both.
	 */
	private static final Class<?>[] DEMOS = { ThemeLabelDemo.class, ThemeGridUniqueDemo.class };

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[] { "Label theme",
				"Grid unique theme" }));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		startActivity(new Intent(this, DEMOS[position]).putExtra("service_url", getString(R.string.service_url)));
	}
}
