/*
 * Shows a demo's readme and, each time it is dismissed, saves under the given key whether to show
 * it again, so a checked readme_off box saves false.
 */
package com.torrerio.android.themesamples;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torrerio.android.service.PreferencesService;

public class ReadmeDialog extends Dialog
{
	private String key;
	private CheckBox readmeOff;

	public ReadmeDialog(Context context, int theme, String key)
	{
		super(context, theme);
		this.key = key;
		// The layout is set here so the lookups below and setReadmeText find their views.
		setContentView(R.layout.readme);
		readmeOff = (CheckBox) findViewById(R.id.readme_off);
		findViewById(R.id.readme_ok).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
	}

	public void setReadmeText(String text)
	{
		((TextView) findViewById(R.id.readme_text)).setText(text);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// onStop runs when the dialog is dismissed, whether by OK or otherwise.
		new PreferencesService(getContext()).saveReadmeEnable(key, !readmeOff.isChecked());
	}
}
