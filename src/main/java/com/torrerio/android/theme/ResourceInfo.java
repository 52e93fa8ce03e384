/*
 * Holds the resource id the server returned for a created theme.
 */
package com.torrerio.android.theme;

public class ResourceInfo
{
	public String newResourceID;
}
