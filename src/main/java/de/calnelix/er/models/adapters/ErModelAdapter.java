package de.calnelix.er.models.adapters;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores the models of one model id, keyed by their context.
 * POJO
 */
public class ErModelAdapter implements IErModelAdapter, Serializable {

	private static final long	serialVersionUID	= 1000040L;
	/**
	 * Maps context to model; keys are context strings such as "Logical" or a physical context id.
	 */
	protected Map	fAdaptableModels = new HashMap();

	/**
	 * Adds a model to the list of adaptables.
	 * A model for an already present context is ignored.
	 * @param context context to add
	 * @param model model to add
	 */
	public void addAdaptableModel(String context, Object model) {
		// The first model stored for a context wins; use replace to overwrite one.
		if(! fAdaptableModels.containsKey(context)) {
			fAdaptableModels.put(context, model);			
		}		
	}

	/**
	 * Removes the model of a context from the model list
	 * @param context context of the model to remove
	 * @return true if a model was removed
	 */
	public boolean removeAdaptableModel(String context){
		if(fAdaptableModels.containsKey(context)) {
			// A context mapped to null counts as not removed, so false is returned even though the
			// key is gone.
			if(fAdaptableModels.remove(context) != null) {
				return true;				
			}
		}
		return false;
	}

	/**
	 * Returns the model of a given context
	 * @param context context of the model to find
	 * @return model of the given context or null
	 */
	public Object getAdaptableModel(String context) {
		return fAdaptableModels.get(context);
	}

	/**
	 * Overwrites only an existing context; for an unknown context nothing is stored.
	 */
	public void replace(String context, Object model) {
		if(fAdaptableModels.containsKey(context)) {
			fAdaptableModels.put(context, model);			
		}		
	}
	
	/**
	 * Only the map is written, so serialization covers exactly the context-to-model entries.
	 */
	private void writeObject(ObjectOutputStream out)
								throws IOException {
		out.writeObject(fAdaptableModels);
	}

	private void readObject(ObjectInputStream in)
							throws IOException, ClassNotFoundException {
		// The stream must hold a HashMap, else the cast throws ClassCastException.
		fAdaptableModels = (HashMap)in.readObject();
	}

	public String[] getContexts() {
		// The array is sized to the map, so toArray fills it in place and no new array is made.
		String[] contexts = new String[fAdaptableModels.size()];
		fAdaptableModels.keySet().toArray(contexts);
		return contexts;
	}

}
