/*
 * Adapts an IMenuCommand to a JFace Action so one command can back a menu entry or toolbar button.
 * Text and tooltip are copied from the command at construction, run delegates to execute, and the
 * editor and context-based enabling are forwarded to the command.
 */
package de.calnelix.er.editors.menucommands;

import de.calnelix.er.editors.IErEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/* Class to handle the menu entries as well as the toolbar.
 * 
 * */
public class ERMAction extends Action {

	private IMenuCommand fMenuCommand = null;
	private boolean fAppendSeparator = false;
	
	public ERMAction(IMenuCommand command, ImageDescriptor descriptor){
		this(command, false, descriptor);
	}
	

	public ERMAction(IMenuCommand command, boolean appendSeparator, ImageDescriptor descriptor){
		fMenuCommand = command;
		fAppendSeparator = appendSeparator;

		// Read only here, so the command's text and tooltip are fixed for this action's lifetime.
		this.setText(command.getText());
		this.setToolTipText(command.getToolTip());
		
		if(descriptor != null)
			this.setImageDescriptor(descriptor);
	}
	
	/**
	 * impl
	 */
	@Override
	public void run(){
		// Guarded because the field starts null, although the constructors always assign it.
		if(fMenuCommand != null)
			fMenuCommand.execute();
	}
	
	public void setErEditorPart(IErEditor editorPart){
		fMenuCommand.setEditorPart(editorPart);
	}
	
	public boolean appendSeparator() {
		return fAppendSeparator;
	}
	
	public String getId(){
		return fMenuCommand.getId();
	}

	/**
	 * Overload taking a context string: it asks the command and passes its answer to
	 * Action.setEnabled.
	 */
	public void setEnabled(String context){
		super.setEnabled(fMenuCommand.mayEnable(context));
	}

	public boolean mayEnable(String context) {
		return fMenuCommand.mayEnable(context);
	}

}
