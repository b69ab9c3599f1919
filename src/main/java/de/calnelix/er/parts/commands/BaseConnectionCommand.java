/*
 * Empty GEF command type that connection commands such as ConnectionCommand extend.
 */
package de.calnelix.er.parts.commands;

import org.eclipse.gef.commands.Command;

public abstract class BaseConnectionCommand extends Command
{
}
