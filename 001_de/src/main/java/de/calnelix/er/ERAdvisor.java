package de.calnelix.er;

import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * Supplies only the perspective the first workbench window opens with.
 */
public class ERAdvisor extends WorkbenchAdvisor {
	@Override
	public String getInitialWindowPerspectiveId() {
		return ERPerspective.PERSPECTIVE_ID;
	}
}
