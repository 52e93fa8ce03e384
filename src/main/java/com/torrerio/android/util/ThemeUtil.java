/*
 * Creates and removes temporary theme layers on a map service over HTTP with JSON bodies. Each
 * public create method names a dataset and a theme definition. createTheme posts them as a
 * one-layer set and records the returned id per map URL. removeTheme deletes the set recorded for
 * that URL, so it needs an earlier create on the same URL. Failures give null from create and
 * succeed false from remove.
 */
package com.torrerio.android.util;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

import com.torrerio.android.theme.RemoveThemeResult;
import com.torrerio.android.theme.ResourceInfo;
import com.torrerio.android.theme.ThemeResult;

public class ThemeUtil
{
	/**
	 * Keeps one id per map URL; a later create on the same URL replaces the earlier id.
	 */
	private static Map<String, String> themeIDs = new HashMap<String, String>();

	public static ThemeResult createThemeLabel(String mapUrl)
	{
		return createTheme(mapUrl, "Countries@World", "{\"type\":\"LABEL\",\"labelExpression\":\"COUNTRY\"}");
	}

	public static ThemeResult createThemeGridUnique(String mapUrl)
	{
		return createTheme(mapUrl, "LandUse@Jingjin", "{\"type\":\"GRIDUNIQUE\",\"items\":[{\"unique\":1,\"color\":\"#e6d28c\"},"
				+ "{\"unique\":2,\"color\":\"#3c8c3c\"},{\"unique\":3,\"color\":\"#c83c3c\"},{\"unique\":4,\"color\":\"#3c64c8\"}]}");
	}

	private static ThemeResult createTheme(String mapUrl, String dataset, String theme)
	{
		try
		{
			JSONObject reply = request("POST", mapUrl + "/tempLayersSet.json", "[{\"type\":\"UGC\",\"subLayers\":{\"layers\":[{"
					+ "\"ugcLayerType\":\"THEME\",\"datasetInfo\":{\"name\":\"" + dataset + "\"},\"theme\":" + theme + "}]}}]");
			ThemeResult result = new ThemeResult();
			result.resourceInfo = new ResourceInfo();
			// This is null when the reply has no newResourceID, and that null is stored too.
			result.resourceInfo.newResourceID = reply.optString("newResourceID", null);
			themeIDs.put(mapUrl, result.resourceInfo.newResourceID);
			return result;
		} catch (Exception e)
		{
			return null;
		}
	}

	public static RemoveThemeResult removeTheme(String mapUrl)
	{
		RemoveThemeResult result = new RemoveThemeResult();
		try
		{
			// A status of 400 or above makes getInputStream throw, so succeed keeps its default
			// false.
			result.succeed = request("DELETE", mapUrl + "/tempLayersSet/" + themeIDs.get(mapUrl) + ".json", null).getBoolean(
					"succeed");
		} catch (Exception e)
		{
		}
		return result;
	}

	private static JSONObject request(String method, String url, String body) throws Exception
	{
		// The URI constructor quotes characters not legal in a URI, and toASCIIString
		// percent-encodes non-ASCII ones, such as a map name in another script.
		HttpURLConnection connection = (HttpURLConnection) new URL(new URI(null, url, null).toASCIIString()).openConnection();
		connection.setRequestMethod(method);
		if (body != null)
		{
			connection.setDoOutput(true);
			connection.getOutputStream().write(body.getBytes("UTF-8"));
		}
		// The \A delimiter makes next() return the whole body as one token; an empty body throws,
		// and the callers treat that as failure.
		return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
	}
}
