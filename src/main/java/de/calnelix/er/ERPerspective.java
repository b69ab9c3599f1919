/*
 * Builds the perspective's first layout: navigator and entities tree share a left folder, the
 * entity tree sits beneath them, and the entity table lies below the editor.
 */
package de.calnelix.er;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class ERPerspective implements IPerspectiveFactory {
	public static final String PERSPECTIVE_ID = "de.calnelix.er.ERPerspective";

	public void createInitialLayout(IPageLayout pl) {
		String editorArea = pl.getEditorArea();

		IFolderLayout topLeft = pl.createFolder("topLeft", IPageLayout.LEFT, 0.25f, editorArea);
		topLeft.addView(IPageLayout.ID_RES_NAV);
		topLeft.addView("de.calnelix.er.views.treeview.EntitiesTreeView");

		// Refers to the folder by its id "topLeft", so it must be created after that folder; 0.5
		// halves the left column.
		IFolderLayout bottomLeft = pl.createFolder("bottomLeft", IPageLayout.BOTTOM, 0.5f, "topLeft");
		bottomLeft.addView("de.calnelix.er.views.treeview.EntityTreeView");

		pl.addView("de.calnelix.er.views.tableview.EntityTableView", IPageLayout.BOTTOM, 0.75f, editorArea);
	}
}
