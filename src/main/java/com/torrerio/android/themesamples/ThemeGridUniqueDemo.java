/*
 * Shows a base map from a map service and lets the user overlay, then remove, one theme layer
 * through the options menu. onCreate builds mapUrl from the "service_url" extra or DEFAULT_URL.
 * That same URL feeds the base LayerView, the ThemeUtil create and remove calls, and the overlay
 * LayerView. The themeLayer field is the shared state: null means no theme is shown, so the menu
 * handler only creates when it is null and only removes when it is set. A readme dialog opens at
 * start if the stored preference allows it, and again from the help button.
 */
package com.torrerio.android.themesamples;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.torrerio.android.maps.LayerView;
import com.torrerio.android.maps.MapView;
import com.torrerio.android.maps.Point2D;
import com.torrerio.android.service.PreferencesService;
import com.torrerio.android.theme.RemoveThemeResult;
import com.torrerio.android.theme.ThemeResult;
import com.torrerio.android.util.ThemeUtil;

public class ThemeGridUniqueDemo extends Activity
{

	protected static String Log_TAG = "com.torrerio.android.themesamples.ThemeUniqueDemo";
	protected static final String DEFAULT_MAP_URL = "/map-jingjin/rest/maps/\u4eac\u6d25\u5730\u533a\u571f\u5730\u5229\u7528\u73b0\u72b6\u56fe";
	protected static final String DEFAULT_URL = "http://maps.example:8090/iserver/services";
	protected MapView mapView;
	private String mapUrl;
	private LayerView baseLayerView, themeLayer;
	private Bundle bundle;
	private Button helpBtn;
	private static final int README_DIALOG = 9;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_demo);

		mapView = (MapView) findViewById(R.id.mapview);

		bundle = this.getIntent().getExtras();
		String serviceUrl = bundle.getString("service_url");
		// A null or empty "service_url" falls back to DEFAULT_URL; either way DEFAULT_MAP_URL is
		// appended, so the extra should hold the services root, not a full map path.
		if ((serviceUrl != null) && !"".equals(serviceUrl))
		{
			mapUrl = serviceUrl + DEFAULT_MAP_URL;
		} else
		{
			mapUrl = DEFAULT_URL + DEFAULT_MAP_URL;
		}

		baseLayerView = new LayerView(this, mapUrl);
		mapView.addLayer(baseLayerView);
		mapView.getController().setZoom(0);
		Point2D pt = new Point2D(117.2, 40.11);// 京津经纬度117.2E-40.11N
		mapView.getController().setCenter(pt);
		mapView.setBuiltInZoomControls(true);

		// 设置地图可响应点击事件
		mapView.setClickable(true);

		// The readme flag is read under this class's key, the same key handed to ReadmeDialog in
		// onCreateDialog.
		boolean isReadmeEnable = (Boolean) new PreferencesService(this).getReadmeEnable("ThemeGridUniqueDemo")
				.get("readme");
		if (isReadmeEnable)
		{
			showDialog(README_DIALOG);
		}

		helpBtn = (Button) this.findViewById(R.id.button_help);
		helpBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				showDialog(README_DIALOG);
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		menu.add(0, 1, 0, R.string.creat_theme);
		menu.add(0, 2, 0, R.string.remove_theme);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case 1:
			// Creating only while themeLayer is null keeps at most one theme overlay on the map,
			// so repeated taps do not stack layers.
			if (themeLayer == null)
			{
				ThemeResult themeResult = ThemeUtil.createThemeGridUnique(mapUrl);
				displayTheme(themeResult);
			}
			break;
		case 2:
			if (themeLayer != null)
			{
				RemoveThemeResult removeResult = ThemeUtil.removeTheme(mapUrl);
				removeTheme(removeResult);
			}
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	private void displayTheme(ThemeResult themeResult)
	{
		// The overlay is added only when the result carries a new resource ID; otherwise
		// themeLayer stays null and the create item can be tried again.
		if ((themeResult != null) && (themeResult.resourceInfo != null)
				&& (themeResult.resourceInfo.newResourceID != null))
		{
			themeLayer = new LayerView(this, mapUrl);
			// Transparency lets the base layer show through the overlay, which uses the same map
			// URL but points at the newly created resource.
			themeLayer.setTransparent(true);
			themeLayer.setLayersID(themeResult.resourceInfo.newResourceID);
			mapView.addLayer(themeLayer);
		}
	}

	private void removeTheme(RemoveThemeResult removeResult)
	{
		// The layer is removed and the field cleared only when the service reports success; on
		// failure the overlay stays and the remove item stays active.
		if (removeResult.succeed && themeLayer != null)
		{
			mapView.removeLayer(themeLayer);
			themeLayer = null;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		switch (id)
		{
		// The framework builds this dialog once per id; the readme text is set in onPrepareDialog,
		// which runs before each showing.
		case README_DIALOG:
			dialog = new ReadmeDialog(this, R.style.readmeDialogTheme, "ThemeGridUniqueDemo");
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		switch (id)
		{
		case README_DIALOG:

			ReadmeDialog readmeDialog = (ReadmeDialog) dialog;
			readmeDialog.setReadmeText(this.getResources().getString(R.string.themegridunique_readme));
			break;
		default:
			break;
		}

		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onDestroy()
	{
		mapView.stopClearCacheTimer();
		mapView.destroy();
		super.onDestroy();
	}

	public void onBackPressed()
	{
		super.onBackPressed();
	}

}
