/*
 * Base for commands that act on one ER edit part, which is kept in a field that subclasses read
 * when they execute.
 */
package de.calnelix.er.parts.commands;

import de.calnelix.er.parts.BaseErEditPart;

import org.eclipse.gef.commands.Command;

public abstract class BaseCommand extends Command
{
	protected BaseErEditPart fBasePart = null;
	
	public BaseCommand(BaseErEditPart aBasePart)
	{
		this(aBasePart, "");
	}
	
	private BaseCommand(BaseErEditPart aBasePart, String aDescription)
	{
		super(aDescription);
		fBasePart = aBasePart;
	}
}
