/*
 * Gives generators a delimiter, loaded through StaticHelpers on first request and cached per
 * instance.
 */
package de.calnelix.er.modelwriter.sql;

import de.calnelix.er.utils.StaticHelpers;

public abstract class BaseGenerator
{
	private String fDelimiter = null;

	protected String getDelimiter()
	{
		if (fDelimiter == null)
		{
			fDelimiter = StaticHelpers.loadDelimiter();
		}

		return fDelimiter;
	}
}
