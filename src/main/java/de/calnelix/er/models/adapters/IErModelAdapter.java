package de.calnelix.er.models.adapters;

/**
 * Stores the models of one model id, keyed by their context.
 */
public interface IErModelAdapter {

	/**
	 * Adds a model to the list of adaptables. A model for an already
	 * present context is ignored.
	 * 
	 * @param context
	 *            context to add
	 * @param model
	 *            model to add
	 */
	public void addAdaptableModel(String context, Object model);

	/**
	 * Removes the model of a context from the model list
	 * 
	 * @param context
	 *            context of the model to remove
	 * @return true if a model was removed
	 */
	public boolean removeAdaptableModel(String context);

	/**
	 * Returns the model of a given context
	 * 
	 * @param context
	 *            context of the model to find
	 * @return model of the given context or null
	 */
	public Object getAdaptableModel(String context);

}
