/*
 * Sets a connection's association number from the association counts that its two entity models
 * report for each other's ids.
 */
package de.calnelix.er.utils;

import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;

public class ModelHelper {
	public static void checkDuplicateConnection(ConnectionPartModel pCPM,
			EntityPartModel pChild, EntityPartModel pParent)
	{
		int lNumbers = 0;

		int lParent = pChild
				.getAssociationCount(pCPM
						.getParentEntityPartModel().getId());
		int lChild = pParent
				.getAssociationCount(pCPM
						.getChildEntityPartModel().getId());

		// Takes the smaller count, so counts 2 and 3 give 2; a zero count leaves the number unset.
		lNumbers = lChild > lParent ? lParent : lChild;

		if (lNumbers > 0)
		{
			pCPM.setAssociationNumber(lNumbers);
		}
	}
}
