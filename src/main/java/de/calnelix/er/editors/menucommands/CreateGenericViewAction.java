/*
 * Menu command that adds a physical view, for the database name given at construction, to a
 * logical editor. The name is also the menu text and the id suffix. mayEnable offers the command
 * only in the "Logical" context while the model has no view of that name; execute marks the editor
 * dirty and then creates the page.
 */
package de.calnelix.er.editors.menucommands;

import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.editors.LogicalErEditor;
import de.calnelix.er.editors.properties.GenericEditorPageProperty;
import de.calnelix.er.utils.Logger;

/**
 * this class is used to create production line like
 * postgreSQL,  mySQL, Oracle, ...
 */
public class CreateGenericViewAction implements IMenuCommand {
	private String fContext = null;
	private LogicalErEditor fErEditorPart = null;

	public CreateGenericViewAction(String context){
		fContext = context;
	}
	
	/**
	 * impl
	 */
	public void execute() {
		try{
			// If no logical editor was set the field is null, and the resulting exception is
			// caught and logged.
			fErEditorPart.setDirty();
			fErEditorPart.createPhysicalEditorPart(new GenericEditorPageProperty(fContext));
		}catch(Exception e){
			Logger.error(getClass().getName(), e.toString(), e);
		}
	}

	
	/**
	 * impl
	 */
	public String getId() {
		return "CreateView"+fContext;
	}


	/**
	 * impl
	 */
	public String getText() {
		return fContext;
	}


	/**
	 * impl
	 */
	public String getToolTip() {
		return "Create a view for "+fContext;
	}
	
	/**
	 * impl
	 */
	public boolean mayEnable(String context) {
		if("Logical".equals(context))
			if(fErEditorPart != null)
				if(!fErEditorPart.getParentModel().hasContext(fContext))
					return true;
		return false;
	}
	
	/**
	 * impl
	 */
	public void setEditorPart(IErEditor editor) {
		// Any other editor type clears the field, which makes mayEnable return false.
		if(editor instanceof LogicalErEditor)
			fErEditorPart = (LogicalErEditor)editor;
		else
			fErEditorPart = null;
	}


}
