// Stand-in for the map SDK's MapController: keeps the zoom and centre; it draws no tiles.
package com.torrerio.android.maps;

public class MapController
{
	public int zoom;
	public Point2D center;

	public void setZoom(int zoom)
	{
		this.zoom = zoom;
	}

	public void setCenter(Point2D center)
	{
		this.center = center;
	}
}
