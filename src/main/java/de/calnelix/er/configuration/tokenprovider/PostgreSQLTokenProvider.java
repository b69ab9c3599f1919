package de.calnelix.er.configuration.tokenprovider;

public class PostgreSQLTokenProvider extends SaxBasedTokenProvider
{
	public static final String POSTGRES_TOKEN_FILE = "postgresql_old.xml";
	/**
	 * Statements are ended with ";".
	 */
	public static final String POSTGRES_SOMMAND_SEPARATOR = ";";

	public static final String SQL_OPEN_COMMENT = "/*";
	public static final String SQL_CLOSE_COMMENT = "*/";

	public PostgreSQLTokenProvider()
	{
		super(POSTGRES_TOKEN_FILE, TOKENPROVIDER_POSTGRES);
	}

	@Override
	public String getProviderName()
	{
		return TOKENPROVIDER_POSTGRES;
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

}
