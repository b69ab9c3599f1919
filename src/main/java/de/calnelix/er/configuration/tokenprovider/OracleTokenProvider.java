package de.calnelix.er.configuration.tokenprovider;

public class OracleTokenProvider extends SaxBasedTokenProvider
{
	public static final String ORACLE_TOKEN_FILE = "oracle_old.xml";
	/**
	 * Ends each statement in the generated Oracle scripts.
	 */
	public static final String ORACLE_COMMAND_SEPARATOR = ";";

	public static final String SQL_CLOSE_COMMENT = "*/";
	public static final String SQL_OPEN_COMMENT = "/*";

	public OracleTokenProvider()
	{
		super(ORACLE_TOKEN_FILE, TOKENPROVIDER_ORACLE);
	}

	@Override
	public String getSQLCloseComment()
	{
		return SQL_CLOSE_COMMENT;
	}

	@Override
	public String getSQLOpenComment()
	{
		return SQL_OPEN_COMMENT;
	}

	@Override
	public String getProviderName()
	{
		return TOKENPROVIDER_ORACLE;
	}

}
