/*
 * Robolectric tests that drive the launcher and both theme demos against a local map server on
 * port 8090, which is started before each test and stopped after it. open taps a launcher row,
 * checks the service_url extra, and builds the demo from the started intent. map and layer read
 * the demo's map view and its child layers. The tests cover map setup, theme layers added by menu
 * item 1 and removed by item 2, the sets the server stores, the readme dialog and teardown.
 */
package com.torrerio.android.themesamples;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torrerio.android.maps.LayerView;
import com.torrerio.android.maps.MapView;

import mapserver.MapServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemeSamplesTest
{
	private HttpServer server;

	@Before
	public void startServer() throws Exception
	{
		server = MapServer.start(8090);
	}

	@After
	public void stopServer()
	{
		server.stop(0);
	}

	private ActivityController<? extends Activity> open(int position) throws Exception
	{
		ThemeSamplesActivity launcher = Robolectric.setupActivity(ThemeSamplesActivity.class);
		shadowOf(launcher.getListView()).performItemClick(position);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		// This fails unless the service_url resource points at the server started on 8090.
		assertEquals("http://localhost:8090/iserver/services", intent.getStringExtra("service_url"));
		// Resolving the class from the intent lets one helper build whichever demo the row picked,
		// and setup() takes it through create, start and resume.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup();
	}

	private MapView map(Activity demo)
	{
		return (MapView) demo.findViewById(R.id.mapview);
	}

	private LayerView layer(Activity demo, int index)
	{
		return (LayerView) map(demo).getChildAt(index);
	}

	@Test
	public void labelDemoOpensOnWorldMap() throws Exception
	{
		MapView map = map(open(0).get());
		assertEquals(1, map.getChildCount());
		assertEquals("http://localhost:8090/iserver/services/map-world/rest/maps/World", ((LayerView) map.getChildAt(0)).url);
		assertEquals(0, map.getController().center.x, 0);
		assertTrue(map.builtInZoomControls && map.isClickable());
	}

	@Test
	public void gridUniqueDemoOpensOnJingjinMap() throws Exception
	{
		MapView map = map(open(1).get());
		// The demo is expected to keep the raw non-ASCII map name in the layer URL; the encoding
		// happens only when ThemeUtil requests it.
		assertTrue(((LayerView) map.getChildAt(0)).url.endsWith("/map-jingjin/rest/maps/\u4eac\u6d25\u5730\u533a\u571f\u5730\u5229\u7528\u73b0\u72b6\u56fe"));
		assertEquals(117.2, map.getController().center.x, 0);
		assertEquals(40.11, map.getController().center.y, 0);
	}

	@Test
	public void createLabelThemeAddsOneTransparentLayer() throws Exception
	{
		Activity demo = open(0).get();
		shadowOf(demo).clickMenuItem(1);
		// The second click checks that repeating create still leaves one theme layer and one
		// server set.
		shadowOf(demo).clickMenuItem(1);
		assertEquals(2, map(demo).getChildCount());
		LayerView theme = layer(demo, 1);
		assertTrue(theme.transparent);
		assertEquals(1, MapServer.layerSets.size());
		// The server key is the map path plus /tempLayersSet/ and the id, so the demo must copy
		// newResourceID into layersID; for example, id 3 gives .../maps/World/tempLayersSet/3.
		assertTrue(MapServer.layerSets.containsKey("/iserver/services/map-world/rest/maps/World/tempLayersSet/" + theme.layersID));
	}

	@Test
	public void createGridUniqueTheme() throws Exception
	{
		// layerSets is static, so entries from earlier server runs can remain; clearing it first
		// makes the only key this test's.
		MapServer.layerSets.clear();
		Activity demo = open(1).get();
		shadowOf(demo).clickMenuItem(1);
		String key = MapServer.layerSets.keySet().iterator().next();
		// The key ends with the last character of the map name, then the set path and the layer's
		// id.
		assertTrue(key.endsWith("\u56fe/tempLayersSet/" + layer(demo, 1).layersID));
		assertTrue(MapServer.layerSets.get(key).contains("GRIDUNIQUE"));
	}

	@Test
	public void removeThemeTakesLayerOffMapAndServer() throws Exception
	{
		MapServer.layerSets.clear();
		Activity demo = open(0).get();
		shadowOf(demo).clickMenuItem(1);
		shadowOf(demo).clickMenuItem(2);
		// Item 2 must take the theme layer off the map, and the DELETE must empty the server's
		// sets.
		assertEquals(1, map(demo).getChildCount());
		assertTrue(MapServer.layerSets.isEmpty());
	}

	@Test
	public void failedRemovalKeepsLayer() throws Exception
	{
		Activity demo = open(0).get();
		shadowOf(demo).clickMenuItem(1);
		// With the server's sets cleared, the DELETE gets a 404, removeTheme reports failure, and
		// the layer must stay.
		MapServer.layerSets.clear();
		shadowOf(demo).clickMenuItem(2);
		assertEquals(2, map(demo).getChildCount());
	}

	@Test
	public void createWithoutServerAddsNothing() throws Exception
	{
		Activity demo = open(0).get();
		// With the server stopped, the POST cannot connect, createTheme returns null, and no layer
		// may be added.
		server.stop(0);
		shadowOf(demo).clickMenuItem(1);
		assertEquals(1, map(demo).getChildCount());
	}

	@Test
	public void readmeShowsAtStartAndFromHelp() throws Exception
	{
		Activity demo = open(0).get();
		// The demo shows its readme on start, so the latest dialog is that readme.
		Dialog readme = ShadowDialog.getLatestDialog();
		assertTrue(readme.isShowing());
		assertEquals(demo.getString(R.string.themelabel_readme), ((TextView) readme.findViewById(R.id.readme_text)).getText()
				.toString());
		readme.findViewById(R.id.readme_ok).performClick();
		assertFalse(readme.isShowing());
		demo.findViewById(R.id.button_help).performClick();
		// button_help shows the same dialog instance again.
		assertTrue(readme.isShowing());
	}

	@Test
	public void readmeTurnedOffForOneDemoOnly() throws Exception
	{
		open(0);
		Dialog readme = ShadowDialog.getLatestDialog();
		readme.findViewById(R.id.readme_off).performClick();
		// OK dismisses the dialog with readme_off checked, so onStop saves false under demo 0's
		// key.
		readme.findViewById(R.id.readme_ok).performClick();
		open(0);
		// Reopening demo 0 creates no new dialog, so the latest one is still the old readme.
		assertSame(readme, ShadowDialog.getLatestDialog());
		// Demo 1 uses a different key, so its readme still appears.
		Activity other = open(1).get();
		assertEquals(other.getString(R.string.themegridunique_readme), ((TextView) ShadowDialog.getLatestDialog().findViewById(
				R.id.readme_text)).getText().toString());
	}

	@Test
	public void leavingDemoStopsTimerAndDestroysMap() throws Exception
	{
		ActivityController<? extends Activity> demo = open(0);
		MapView map = map(demo.get());
		demo.destroy();
		// Destroying the demo must stop the map's cache timer and destroy the map, which empties
		// its layers.
		assertFalse(map.clearCacheTimerRunning);
		assertEquals(0, map.getChildCount());
	}
}
