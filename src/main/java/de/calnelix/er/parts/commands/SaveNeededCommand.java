/*
 * Command whose execute runs only the inherited GEF execute, which does nothing by default.
 */
package de.calnelix.er.parts.commands;

import de.calnelix.er.parts.BaseErEditPart;

public class SaveNeededCommand extends BaseCommand
{
	
	public SaveNeededCommand(BaseErEditPart aBasePart)
	{
		super(aBasePart);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute()
	{
		super.execute();
	}
}
