/*
 * GEF zoom combo contribution item that also records whether a separator should follow it, false
 * unless the second constructor says otherwise.
 */
package de.calnelix.er.editors.menucommands;

import org.eclipse.gef.ui.actions.ZoomComboContributionItem;
import org.eclipse.ui.IPartService;

public class ZoomCombo extends ZoomComboContributionItem {
	private boolean fAppendSeparator = false;
	
	public ZoomCombo(IPartService partService) {
		this(partService, false);
	}
	public ZoomCombo(IPartService partService, boolean appendSeparator) {
		super(partService);
		fAppendSeparator = appendSeparator;
	}
	public boolean appendSeparator() {
		return fAppendSeparator;
	}
}
