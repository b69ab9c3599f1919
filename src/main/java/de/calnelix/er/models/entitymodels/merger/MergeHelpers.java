package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.Logger;

/**
 * Classifies a merge by whether its current and next contexts are "Logical".
 */
public class MergeHelpers implements ERConstants
{
	public static final int MERGE_TYPE_LOGICAL_TO_PHYSICAL_MODEL = 0;
	public static final int MERGE_TYPE_PHYSICAL_TO_LOGICAL_MODEL = 1;
	public static final int MERGE_TYPE_PHYSICAL_TO_PHYSICAL_MODEL = 2;
	public static final int MERGE_TYPE_NO_MERGE = 3;

	/**
	 * Analyzes the current MergeContext and determines
	 * if one or both models are logical or physical
	 * models.
	 * 
	 * @param currentMergeContext
	 *            The current merge context
	 * @return The type of the merging context start- and endmodels.
	 *         It has one of the values MERGE_TYPE_LOGICAL_TO_PHYSICAL_MODEL,
	 *         MERGE_TYPE_PHYSICAL_TO_LOGICAL_MODEL, MERGE_TYPE_PHYSICAL_TO_PHYSICAL_MODEL
	 *         or MERGE_TYPE_NO_MERGE, if something goes wrong.
	 */
	public static int getTypeOfMerge(MergeContexts currentMergeContext)
	{
		// Logical to Logical is the only case that keeps this value.
		int mergeType = MERGE_TYPE_NO_MERGE;

		if ("Logical".equals(currentMergeContext.getCurrentContext()))
		{
			if (!"Logical".equals(currentMergeContext.getNextContext()))
			{
				mergeType = MERGE_TYPE_LOGICAL_TO_PHYSICAL_MODEL;
			}
		}
		else
		{
			// Always true here, since this branch is reached only when current is not "Logical"; a
			// null current therefore counts as physical.
			if (!"Logical".equals(currentMergeContext.getCurrentContext()))
			{
				if ("Logical".equals(currentMergeContext.getNextContext()))
				{
					mergeType = MERGE_TYPE_PHYSICAL_TO_LOGICAL_MODEL;
				}
				else
				{
					mergeType = MERGE_TYPE_PHYSICAL_TO_PHYSICAL_MODEL;
				}
			}
		}

		if (mergeType == MERGE_TYPE_NO_MERGE)
		{
			Logger.debug(MergeHelpers.class.getName(), "Merge from '"
					+ currentMergeContext.getCurrentContext() + "' to '"
					+ currentMergeContext.getNextContext() + "' is not supported.");
		}
		return mergeType;
	}
}
