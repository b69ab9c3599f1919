package de.calnelix.er.models.entitymodels.merger;

/**
 * Holds the previous, current and next context names for one merge.
 */
public class MergeContexts
{
	/**
	 * Empty defaults are replaced by the constructor arguments, which may be null.
	 */
	private String fPreviousContext = "";
	private String fCurrentContext = "";
	private String fNextContext = "";

	/**
	 * Create a new context for the merge.
	 * 
	 * @param previousContext
	 *            The name of the previous context
	 * @param currentContext
	 *            The name of the current context
	 * @param nextContext
	 *            The name of the next context
	 */
	public MergeContexts(String previousContext, String currentContext, String nextContext)
	{
		fPreviousContext = previousContext;
		fCurrentContext = currentContext;
		fNextContext = nextContext;
	}

	/**
	 * @return The name of the current context
	 */
	public String getCurrentContext()
	{
		return fCurrentContext;
	}

	/**
	 * @return The name of the previous context
	 */
	public String getPreviousContext()
	{
		return fPreviousContext;
	}

	/**
	 * @return The name of the next context
	 */
	public String getNextContext()
	{
		return fNextContext;
	}
}
