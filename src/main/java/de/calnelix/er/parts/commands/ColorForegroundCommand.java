/*
 * Applies a chosen colour to an edit part's foreground by wrapping the RGB in an EntityColorDto.
 */
package de.calnelix.er.parts.commands;

import de.calnelix.er.parts.BaseErEditPart;

import org.eclipse.swt.graphics.RGB;

public class ColorForegroundCommand extends BaseCommand
{
	private RGB fRGB = null;
	
	public ColorForegroundCommand(BaseErEditPart aBasePart, RGB aRGB)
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
		// The DTO has only a background field, so the RGB travels in it to setForegroundColor.
		dto.setBackgroundRGB(fRGB);
		fBasePart.setForegroundColor(dto);
	}
}
