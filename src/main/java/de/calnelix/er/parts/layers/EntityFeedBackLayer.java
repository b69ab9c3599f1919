/*
 * A freeform layer that starts out disabled; its overrides only delegate to the superclass, so
 * enabling, showing, visibility and validation behave as inherited.
 */
package de.calnelix.er.parts.layers;

import org.eclipse.draw2d.FreeformLayer;

public class EntityFeedBackLayer extends FreeformLayer {
	public EntityFeedBackLayer() {
		setEnabled(false);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled();
	}

	@Override
	public boolean isShowing() {
		return super.isShowing();
	}

	@Override
	public boolean isVisible() {
		return super.isVisible();
	}

	@Override
	public void validate() {
		super.validate();
	}
}
