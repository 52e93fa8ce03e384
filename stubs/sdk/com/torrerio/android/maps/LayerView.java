// Stand-in for the map SDK's LayerView: a plain view keeping its URL, transparency and layers id; it draws no tiles.
package com.torrerio.android.maps;

import android.content.Context;
import android.view.View;

public class LayerView extends View
{
	public String url, layersID;
	public boolean transparent;

	public LayerView(Context context, String url)
	{
		super(context);
		this.url = url;
	}

	public void setTransparent(boolean transparent)
	{
		this.transparent = transparent;
	}

	public void setLayersID(String layersID)
	{
		this.layersID = layersID;
	}
}
