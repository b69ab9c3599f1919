/*
 * Base for commands driven by a GEF change-bounds request; it keeps the request so that subclasses
 * can read its move or size delta in execute.
 */
package de.calnelix.er.parts.commands;

import de.calnelix.er.parts.BaseErEditPart;

import org.eclipse.gef.requests.ChangeBoundsRequest;

public abstract class ChangeBoundsCommand extends BaseCommand
{
	protected ChangeBoundsRequest fRequest = null;
	
	public ChangeBoundsCommand(BaseErEditPart aBasePart, ChangeBoundsRequest aRequest)
	{
		this(aBasePart, aRequest, "ChangeBoundsCommand");
	}
	
	private ChangeBoundsCommand(BaseErEditPart aBasePart, ChangeBoundsRequest aRequest, String aDescription)
	{
		super(aBasePart);
		fRequest = aRequest;
	}
}
