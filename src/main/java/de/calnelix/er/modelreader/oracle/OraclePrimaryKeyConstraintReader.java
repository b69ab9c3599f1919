/*
 * Reads the primary key constraint of one Oracle table and registers it on the entity as an
 * identifying uniqueness model, with its attributes in key column order. run first queries
 * ALL_CONSTRAINTS for rows of type 'P' on the table. For each row it creates the uniqueness model,
 * then queries the key's columns over a second pooled connection while the first result set is
 * still open, and adds the matching entity attributes. Both connections and both result sets are
 * released in finally blocks, the inner ones first. Every name placed in the SQL passes through
 * escapeLiteral.
 */
package de.calnelix.er.modelreader.oracle;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.modelreader.BasePrimaryKeyConstraintReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.LogicalUniquenessModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.eclipse.core.runtime.IProgressMonitor;

public class OraclePrimaryKeyConstraintReader extends BasePrimaryKeyConstraintReader
{
	/**
	 * The three pieces wrap the owner and the table name. The quote at the end of each piece opens
	 * or closes a string literal.
	 */
	public static final String SQL_PRIMARYKEY_1 			= "SELECT CONSTRAINT_NAME, NVL(INDEX_OWNER, '') AS INDEX_OWNER, NVL(INDEX_NAME, '') AS INDEX_NAME FROM ALL_CONSTRAINTS WHERE CONSTRAINT_TYPE = 'P' AND OWNER = '";
	public static final String SQL_PRIMARYKEY_2 			= "' AND TABLE_NAME = '"; 
	public static final String SQL_PRIMARYKEY_3 			= "'";
	
	/**
	 * Joins the constraint view with the constraint column view on owner, table and constraint
	 * name. Ordering by POSITION gives the key's column order, so a key on (ID, VERSION) yields ID
	 * and then VERSION.
	 */
	public static final String SQL_PRIMARYKEY_COLUMNS_1 	= "SELECT COLUMN_NAME, POSITION FROM ALL_CONSTRAINTS A, ALL_CONS_COLUMNS B WHERE A.OWNER = B.OWNER AND A.TABLE_NAME = B.TABLE_NAME AND A.CONSTRAINT_NAME = B.CONSTRAINT_NAME AND A.OWNER = '";
	public static final String SQL_PRIMARYKEY_COLUMNS_2 	= "' AND A.TABLE_NAME = '";
	public static final String SQL_PRIMARYKEY_COLUMNS_3 	= "' AND A.CONSTRAINT_NAME = '";
	public static final String SQL_PRIMARYKEY_COLUMNS_4 	= "' ORDER BY POSITION";
	
	
	//## ================================================================
	/**
	 * Constructor
	 * @param pModel data source model
	 * @param pParentModel parent model
	 * @param pEntityPartModel entity whose primary key is read
	 */
	public OraclePrimaryKeyConstraintReader( DBDataSourceModel pModel, ParentModel pParentModel, EntityPartModel pEntityPartModel)
	{
		super( pModel, pParentModel, pEntityPartModel );
	}

	/**
	 * Doubles each single quote so a name can sit inside a SQL literal. A null value passes
	 * through unchanged.
	 */
	private static String escapeLiteral( String pValue )
	{
		return pValue == null ? null : pValue.replace( "'", "''" );
	}

	//## ================================================================
	@Override
	public void run( RunnableWithProgressWrapper runnableWrapper, IProgressMonitor runnableMonitor ) throws InvocationTargetException, InterruptedException
	{
		ResultSet		resultSet						= null;
		ROConnection 	connection						= null;

		try
		{
			// Bound for the constraint query. It is unbound in the outer finally block.
			connection = DBConnectionPool.getInstance().bindConnection( getModel().getUrl(), getModel().getUser(), getModel().getPwd() );

			StringBuilder strSQL = new StringBuilder();

			strSQL.append( SQL_PRIMARYKEY_1 );
			strSQL.append( escapeLiteral( getParentModel().getNamespaceCategoryModel().getNamespace().getName() ) );
			strSQL.append( SQL_PRIMARYKEY_2 );
			strSQL.append( escapeLiteral( getEntityPartModel().getEntityName() ) );
			strSQL.append( SQL_PRIMARYKEY_3 );

			//----------------------------------------------------------------
		 	//Execute query and add the primary key with its columns
		 	resultSet = connection.executeQuery( strSQL.toString() );

		 	if( resultSet != null )
		 	{
		 		LogicalUniquenessModel uniquenessModel		= null;
		 		ResultSet		columnSet			= null;
		 		ROConnection 	columnConnection 	= null;
		 		try
		 		{
			 		// The column queries run on a second connection because the constraint result
			 		// set on the first connection is still being iterated.
			 		columnConnection = DBConnectionPool.getInstance().bindConnection( getModel().getUrl(), getModel().getUser(), getModel().getPwd() );
			 		while( resultSet.next() )
			 		{
						// Each key gets an id from the parent's uniqueness counter and is marked
						// as identifying.
						uniquenessModel =new LogicalUniquenessModel(	getParentModel().getUniqueIdentifierProvider().getUniquenessCounter(),
																		getEntityPartModel() );
						uniquenessModel.setIdentifying( true );
						uniquenessModel.setName( resultSet.getString( "CONSTRAINT_NAME" ) );
						// The key is added before its columns are read. A failure in the column
						// query therefore leaves the key on the entity with only the columns read
						// so far.
						getEntityPartModel().addUniquenessModel( uniquenessModel );

						strSQL = new StringBuilder();

						strSQL.append( SQL_PRIMARYKEY_COLUMNS_1 );
						strSQL.append( escapeLiteral( getParentModel().getNamespaceCategoryModel().getNamespace().getName() ) );
						strSQL.append( SQL_PRIMARYKEY_COLUMNS_2 );
						strSQL.append( escapeLiteral( getEntityPartModel().getEntityName() ) );
						strSQL.append( SQL_PRIMARYKEY_COLUMNS_3 );
						// The constraint name just read from the row selects the columns of this
						// key.
						strSQL.append( escapeLiteral( uniquenessModel.getName() ) );
						strSQL.append( SQL_PRIMARYKEY_COLUMNS_4 );

				 		columnSet = columnConnection.executeQuery( strSQL.toString() );

						if( columnSet != null )
					 	{
							while( columnSet.next())
					 		{
								String columnName = columnSet.getString( "COLUMN_NAME" );
								// Each column name is matched to the entity's attribute by name
								// and added in POSITION order.
								uniquenessModel.addAttribute( getEntityPartModel().getAttributeByName( columnName ) );
					 		}
					 		// Closed and nulled for each key, so the finally block only closes a
					 		// set that an exception left open.
					 		columnSet.close();
					 		columnSet = null;
					 	}
					}
				}
		 		catch ( SQLException pException )
				{
					// An SQL error in the key loop or the column loop is only logged. The last
					// error is not set.
					Logger.error( this.getClass().getName(), pException.toString(), pException );
				}
		 		finally
		 		{
		 			if( columnSet != null )
		 			{
		 				try
	 					{
		 					columnSet.close();
		 				 }
		 				 catch ( SQLException pException ){ }
		 			}
			 		if( columnConnection != null )
					{
						try
						{
							DBConnectionPool.getInstance().unbindConnection( columnConnection );
						}
						catch( Exception pException )
						{
							Logger.error( this.getClass().getName(), pException.toString(), pException );
						}
					}
		 		}
			}
		}
		catch( Exception pException )
		{
			// Failures outside the inner block, such as binding the first connection, are logged
			// and kept as the last error.
			Logger.error( this.getClass().getName(), pException.toString(), pException );
			setLastError( pException.toString() );
		}
		finally
		{
		 	// The constraint result set is closed before its connection is unbound. A failure to
		 	// close is ignored.
		 	if( resultSet != null )
		 	{
		 		try
		 		{
			 		resultSet.close();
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
}
