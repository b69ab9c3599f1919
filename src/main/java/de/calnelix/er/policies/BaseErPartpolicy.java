/*
 * Abstract, empty base type for graphical edit policies; it adds no behavior.
 */
package de.calnelix.er.policies;

import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

public abstract class BaseErPartpolicy extends GraphicalEditPolicy {

}
