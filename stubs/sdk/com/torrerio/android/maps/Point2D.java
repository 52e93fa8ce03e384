// Stand-in for the map SDK's Point2D: a map coordinate.
package com.torrerio.android.maps;

public class Point2D
{
	public double x, y;

	public Point2D(double x, double y)
	{
		this.x = x;
		this.y = y;
	}
}
