/*
 * Holds whether a theme removal succeeded; it defaults to false.
 */
package com.torrerio.android.theme;

public class RemoveThemeResult
{
	public boolean succeed;
}
