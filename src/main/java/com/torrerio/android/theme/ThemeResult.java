/*
 * Wraps the ResourceInfo of a created theme; ThemeUtil fills both.
 */
package com.torrerio.android.theme;

public class ThemeResult
{
	public ResourceInfo resourceInfo;
}
