package de.calnelix.er.views.tableview;

/**
 * A command run without arguments, its parameters held by the implementing class.
 */
public interface CommandAction {

	/**
	 * The command will be executed, its parameters defined in the class.
	 */
	public abstract void execute();

}
