// Stand-in for the map SDK's MapView: a plain view group whose layers are its child views; it draws no tiles.
package com.torrerio.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout
{
	private MapController controller = new MapController();
	public boolean builtInZoomControls, clearCacheTimerRunning = true;

	public MapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void addLayer(LayerView layer)
	{
		addView(layer);
	}

	public void removeLayer(LayerView layer)
	{
		removeView(layer);
	}

	public MapController getController()
	{
		return controller;
	}

	public void setBuiltInZoomControls(boolean on)
	{
		builtInZoomControls = on;
	}

	public void stopClearCacheTimer()
	{
		clearCacheTimerRunning = false;
	}

	public void destroy()
	{
		removeAllViews();
	}
}
