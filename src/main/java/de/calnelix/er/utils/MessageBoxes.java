package de.calnelix.er.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class MessageBoxes
{
	/**
	 * Opens an SWT Error MessageBox.
	 * 
	 * @param message
	 *            The message to display.
	 */
	public static void openErrorMessage(String message)
	{
		// Uses the workbench's active shell, which may be null when no window has focus.
		Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
		if (shell == null)
		{
			Shell parent = new Shell(PlatformUI.getWorkbench().getDisplay());
			try
			{
				openErrorMessage(parent, message);
			}
			finally
			{
				parent.dispose();
			}
			return;
		}
		openErrorMessage(shell, message);
	}

	/**
	 * Opens an SWT Error MessageBox.
	 * 
	 * @param shell
	 *            The current Shell.
	 * @param message
	 *            The message to display.
	 */
	public static void openErrorMessage(Shell shell, String message)
	{
		MessageBox box = new MessageBox(shell, SWT.OK | SWT.ICON_ERROR);
		box.setText("Error");
		box.setMessage(message);
		box.open();
	}

	/**
	 * Opens an SWT OK MessageBox.
	 * 
	 * @param message
	 *            The message to display.
	 */
	public static void openOkMessage(String message)
	{
		Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
		openOkMessage(shell, message);
	}

	/**
	 * Opens an SWT OK MessageBox.
	 * 
	 * @param shell
	 *            The current Shell.
	 * @param message
	 *            The message to display.
	 */
	public static void openOkMessage(Shell shell, String message)
	{
		// Shown with the "working" icon and titled "Success".
		MessageBox box = new MessageBox(shell, SWT.OK | SWT.ICON_WORKING);
		box.setText("Success");
		box.setMessage(message);
		box.open();
	}

	/**
	 * Shows the simple message box.
	 * 
	 * @param shell
	 *            The shell.
	 * @param title
	 *            The message title.
	 * @param messageText
	 *            The message text.
	 * 
	 * @return True, if botton means Yes.
	 */
	public static boolean showMessageBox(Shell shell, String title,
			String messageText)
	{
		boolean kill = false;
		// Shows Yes and No buttons; closing the box by any means other than Yes returns false.
		int status = SWT.YES | SWT.NO;
		MessageBox message = new MessageBox(shell, status);
		message.setMessage(messageText);
		message.setText(title);
		int result = message.open();
		if (result == SWT.YES)
		{
			kill = true;
		}
		return kill;
	}
}
