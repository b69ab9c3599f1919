/*
 * Holds a target file path and a shell, and asks the user before a subclass writes to a file that
 * already exists; subclasses read the path through getFileName.
 */
package de.calnelix.er.saveparticipant;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Abstrakte Basis Klasse für die Konkreten Ausprägungen zum schreiben von Resource Daten
 *
 */
public abstract class BasePersistenceHandler {
	
	private String fFileName = null;

	private Shell fShell = null;
	
	public BasePersistenceHandler(final Shell pShell, final String pFileName){
		fShell = pShell;
		fFileName = pFileName;
	}
	
	/**
	 * Returns true at once when the file is absent. Otherwise it blocks the calling thread in
	 * syncExec until the dialog on the shell's display thread is answered.
	 */
	public boolean shouldCreateFile() {
		File f = new File(fFileName);
		boolean lReturn = true;
		if (f.exists()){
			MsgRunnable lRunnable;
			lRunnable = new MsgRunnable();
			fShell.getDisplay().syncExec(lRunnable);
			lReturn = lRunnable.isOverwrite();
			lRunnable = null;
		}
		return lReturn;
	}
	
	protected String getFileName(){
		return fFileName;
	}
	
	private class MsgRunnable implements Runnable{
				
		private boolean fOverwrite = true;

		public MsgRunnable(){
		}

		public void run() {
			final MessageBox lDialog = new MessageBox(fShell, SWT.YES | SWT.NO);
			lDialog.setMessage("File exists. Overwrite it?");
	        lDialog.setText("File exists");
	        int i = lDialog.open();
	        // Any result other than Yes turns overwrite off, so the default of true only survives
	        // an explicit Yes.
	        if (i != SWT.YES){
	        	fOverwrite = false;
	        }
		}
		
		public boolean isOverwrite(){
			return fOverwrite;
		}
	}
}
