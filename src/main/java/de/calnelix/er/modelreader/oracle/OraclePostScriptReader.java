/*
 * Reads the triggers defined on one table of an Oracle schema and stores each one as a post-script
 * attribute on the default entity of the entity's category. run builds a query against
 * ALL_TRIGGERS from the namespace name and the entity name, with single quotes doubled, and turns
 * every returned row into a PartitionedDataAttribute. Each attribute's single value holds a CREATE
 * OR REPLACE TRIGGER statement built by getSQL. getSQL reads the current row, so it must be called
 * while the result set is still on that row, before next() moves it. The pooled connection is
 * bound at the start and unbound in the finally block, after the result set is closed.
 */
package de.calnelix.er.modelreader.oracle;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BasePostScriptReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;

import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;

import org.eclipse.core.runtime.IProgressMonitor;

public class OraclePostScriptReader extends BasePostScriptReader
{
	/**
	 * Opening part of the trigger query. It ends inside an open quote, so the owner name appended
	 * next becomes a string literal.
	 */
	public static final String SQL_COMMAND_1 				=
		  " SELECT"
		+ "    TRIGGER_NAME"
		+ "    ,TRIGGER_TYPE"
		+ "    ,TRIGGERING_EVENT"
		+ "    ,TABLE_OWNER"
		+ "    ,BASE_OBJECT_TYPE"
		+ "    ,TABLE_NAME"
		+ "    ,COLUMN_NAME"
		+ "    ,REFERENCING_NAMES"
		+ "    ,WHEN_CLAUSE"
		+ "    ,STATUS"
		+ "    ,DESCRIPTION"
		+ "    ,TRIGGER_BODY"
		+ "  FROM"
		+ "    ALL_TRIGGERS"
		+ "  WHERE" 
      	+ "    OWNER = '";
	
	/**
	 * Closes the owner literal and opens the table name literal.
	 */
	public static final String SQL_COMMAND_2				=
		  "' AND    TABLE_NAME = '";
	
	/**
	 * Closes the table name literal and sorts the triggers by name, so attributes are added in
	 * that order.
	 */
	public static final String SQL_COMMAND_3		 		= 
		  "'  "
		+ "ORDER BY"
		+ "    TRIGGER_NAME ";
	
	//## ================================================================
	/**
	 * Constructor
	 * @param pModel data source model
	 * @param pParentModel parent model
	 * @param pEntityPartModel entity whose triggers are read
	 */
	public OraclePostScriptReader(BaseDataSourceModel pModel, ParentModel pParentModel, EntityPartModel pEntityPartModel )
	{
		super( pModel, pParentModel, pEntityPartModel );
	}

	//## ================================================================
	@Override
	public void run( RunnableWithProgressWrapper runnableWrapper, IProgressMonitor runnableMonitor ) throws InvocationTargetException, InterruptedException
	{
		ResultSet		resultSet_PreScript 				= null;
		ROConnection 	connection							= null;
		
		try
		{
			// Binds a pooled connection for the data source's URL and credentials. It goes back to
			// the pool in the finally block, even when the query fails.
			connection	= DBConnectionPool.getInstance().bindConnection( getModel().getUrl(), getModel().getUser(), getModel().getPwd() );
			
			StringBuilder strSQL = new StringBuilder();

			strSQL.append( SQL_COMMAND_1 );
			// The schema name is taken from the parent's namespace. Escaping keeps a quote inside
			// the name from ending the literal, so O'HARA is sent as O''HARA.
			strSQL.append( escapeLiteral( getParentModel().getNamespaceCategoryModel().getNamespace().getName() ) );
			strSQL.append( SQL_COMMAND_2 );
			strSQL.append( escapeLiteral( getEntityPartModel().getEntityName() ) );
			strSQL.append( SQL_COMMAND_3 );
			
			//----------------------------------------------------------------
		 	//Execute query and add each trigger as post data attribute
		 	resultSet_PreScript = connection.executeQuery( strSQL.toString() );
		 	
		 	PartitionedDataAttribute psa = null;
		 	// When executeQuery gives null, no attributes are added and the method only releases
		 	// the connection.
		 	if( resultSet_PreScript != null )
		 	{
		 		try
		 		{
			 		while( resultSet_PreScript.next())
			 		{
			 			// A new attribute is made for each trigger row, marked as default and
			 			// given an empty domain.
			 			psa = new PartitionedDataAttribute();
			 			psa.setName( resultSet_PreScript.getString( "trigger_name" ) );
			 			psa.setDefault( true );
			 			psa.setDomain( "" );
			 			
			 			// The single value has an empty first argument, a note with the time of
			 			// reading, and the trigger statement of the current row.
			 			PartitionedValue sv = new PartitionedValue(	"", 
			 														"PostScript read from database at " + Calendar.getInstance().getTime().toString(),
			 														getSQL( resultSet_PreScript ) 
			 			);
			 			psa.setValues( new PartitionedValue[] { sv } );
			 			// The attribute goes to the default entity of the entity's category, not
			 			// to the entity part that was queried.
			 			getEntityPartModel().getEntityCategoryModel().getDefaultEntity().addPostDataAttribute( psa );
			 		}
					
				}
			 	catch ( SQLException pException )
				{
					// A failure while iterating is only logged. Rows read before it stay added,
					// and no last error is set here.
					Logger.error( this.getClass().getName(), pException.toString(), pException );
				} 
		 	}
		}
		catch( Exception pException )
		{
			// Any other failure, such as binding the connection, is logged and also kept as the
			// last error for the caller.
			Logger.error( this.getClass().getName(), pException.toString(), pException );
			setLastError( pException.toString() );
		}
		finally
		{
		 	// The result set is closed before the connection is unbound. A failure to close is
		 	// ignored so that the unbind still happens.
		 	if( resultSet_PreScript != null )
	 		{
	 			try
	 			{
	 				resultSet_PreScript.close();
				}
	 			catch ( SQLException pException ) { }
	 		}

			if( connection != null )
			{
				try
				{
					DBConnectionPool.getInstance().unbindConnection( connection );
				}
				catch( Exception pException )
				{
					Logger.error( this.getClass().getName(), pException.toString(), pException );
				}
			}
		}
 	}
	
	/**
	 * Doubles each single quote so the value can sit inside a SQL string literal. A null value
	 * passes through unchanged.
	 */
	private static String escapeLiteral( String pValue )
	{
		return pValue == null ? null : pValue.replace( "'", "''" );
	}

	/**
	 * Builds the CREATE OR REPLACE TRIGGER statement of the current row.
	 * @param pResultSet result set positioned on a trigger row
	 * @return the trigger statement
	 * @throws Exception
	 */
	private String getSQL( ResultSet pResultSet ) throws Exception
	{
		StringBuilder strSQL = new StringBuilder();
		try
		{
			// The statement is the DESCRIPTION column, which holds the trigger header, then the
			// delimiter, then the body text with a semicolon appended.
			strSQL.append( "CREATE OR REPLACE TRIGGER " );
			// trim drops whitespace around the header before the delimiter is added.
			strSQL.append( pResultSet.getString( "description" ).trim() );
			strSQL.append( getDelimiter() );
			
			Reader specsBinaryStream = pResultSet.getCharacterStream( "trigger_body" );
			// When the body is null, the result is only the header and the delimiter.
			if( specsBinaryStream != null )
			{
				int		val 		= -1;
				StringBuilder	specs 		= new StringBuilder();
				// The body is read as characters decoded by the driver, so multi-byte characters
				// in the body stay whole.
				while( ( val = specsBinaryStream.read() ) != -1 )
				{
					specs.append( (char) val );
				}
				specs.append( ';' );
				strSQL.append( specs );
				specsBinaryStream.close();
				specsBinaryStream = null;
			}
		} 
		catch ( SQLException pException )
		{
			// A driver error is logged, and the text built so far is still returned to run.
			Logger.error( this.getClass().getName(), pException.toString(), pException );
		}
		
		return strSQL.toString();
	}
}
