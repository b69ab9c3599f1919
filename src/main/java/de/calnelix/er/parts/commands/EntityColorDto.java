/*
 * Carries one colour between a command and an edit part; the RGB stays null until set.
 */
package de.calnelix.er.parts.commands;

import org.eclipse.swt.graphics.RGB;

public class EntityColorDto
{
	private RGB fBackgroundRGB = null;
	
	public RGB getBackgroundRGB()
	{
		return fBackgroundRGB;
	}
	
	public void setBackgroundRGB(RGB backgroundRGB)
	{
		fBackgroundRGB = backgroundRGB;
	}
}
