/*
 * Applies a background colour to an edit part by wrapping the RGB in an EntityColorDto and passing
 * it to setColor.
 */
package de.calnelix.er.parts.commands;

import de.calnelix.er.parts.BaseErEditPart;

import org.eclipse.swt.graphics.RGB;

public class ColorCommand extends BaseCommand
{
	private RGB fRGB = null;
	
	public ColorCommand(BaseErEditPart aBasePart, RGB aRGB)
	{
		super(aBasePart);
		fRGB = aRGB;
	}
	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute()
	{
		EntityColorDto dto = new EntityColorDto();
		dto.setBackgroundRGB(fRGB);
		fBasePart.setColor(dto);
	}
}
