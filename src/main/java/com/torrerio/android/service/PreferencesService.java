/*
 * Keeps one boolean per key in the private "readme" preferences file, telling whether that key's
 * readme should be shown; a key never saved reads as true.
 */
package com.torrerio.android.service;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesService
{
	private SharedPreferences preferences;

	public PreferencesService(Context context)
	{
		preferences = context.getSharedPreferences("readme", Context.MODE_PRIVATE);
	}

	public Map<String, Object> getReadmeEnable(String key)
	{
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("readme", preferences.getBoolean(key, true));
		return result;
	}

	public void saveReadmeEnable(String key, boolean enable)
	{
		// commit() writes to storage before returning; its boolean result is ignored.
		preferences.edit().putBoolean(key, enable).commit();
	}
}
