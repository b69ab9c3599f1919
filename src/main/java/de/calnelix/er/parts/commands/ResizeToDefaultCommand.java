/*
 * Restores an edit part's default size and marks the current editor dirty.
 */
package de.calnelix.er.parts.commands;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.parts.BaseErEditPart;
import de.calnelix.er.utils.Logger;

public class ResizeToDefaultCommand extends BaseCommand
{
	public ResizeToDefaultCommand(BaseErEditPart aBasePart)
	{
		super(aBasePart);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute()
	{
		try
		{
			fBasePart.resizeToDefault();
			EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor().setDirty();
			// Runs after the resize; GEF's inherited execute does nothing by default, and any
			// exception is logged.
			super.execute();
		} catch (Exception e)
		{
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
	}
}
