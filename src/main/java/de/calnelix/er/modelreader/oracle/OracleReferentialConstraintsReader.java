/*
 * Reads the foreign keys of one Oracle table and turns each into a connection between the
 * referenced parent entity and this child entity. run lists the table's constraints of type 'R'.
 * For each one it looks up the referenced constraint on a second connection to find the parent
 * table. When that parent is in the same schema and among the imported entities, run wires parent,
 * child and the referenced key's id into a ConnectionPartModel. getLocalColumnNames supplies the
 * child's foreign key columns in position order from its own connection, and the child entity
 * merges them into its association. A connection model is added to the parent model only when a
 * parent was found.
 */
package de.calnelix.er.modelreader.oracle;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.modelreader.BaseReferentialContraintReader;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.ModelHelper;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class OracleReferentialConstraintsReader extends BaseReferentialContraintReader
{
	/**
	 * Lists the table's foreign keys together with the owner and name of the constraint each one
	 * references.
	 */
	public static final String SQL_REFERENCES_1 		=
		"SELECT CONSTRAINT_NAME, R_OWNER, R_CONSTRAINT_NAME, INDEX_OWNER, INDEX_NAME FROM ALL_CONSTRAINTS WHERE CONSTRAINT_TYPE = 'R' AND OWNER = '";
	public static final String SQL_REFERENCES_2 		= "' AND TABLE_NAME = '";
	public static final String SQL_REFERENCES_3 		= "'";
	
	/**
	 * Looks up the referenced constraint by owner and name to learn its table and constraint type.
	 */
	public static final String SQL_REFERENCE_PARENT_1 	= "SELECT OWNER, TABLE_NAME, CONSTRAINT_NAME, CONSTRAINT_TYPE FROM ALL_CONSTRAINTS WHERE OWNER = '";
	public static final String SQL_REFERENCE_PARENT_2 	= "' AND CONSTRAINT_NAME = '";
	public static final String SQL_REFERENCE_PARENT_3 	= "'";

	/**
	 * Column query for one constraint, ordered by POSITION so that the foreign key columns come in
	 * key order.
	 */
	public static final String SQL_REFERENCE_COLUMNS_1 = "SELECT COLUMN_NAME, POSITION FROM ALL_CONSTRAINTS A, ALL_CONS_COLUMNS B WHERE A.OWNER = B.OWNER AND A.TABLE_NAME = B.TABLE_NAME AND A.CONSTRAINT_NAME = B.CONSTRAINT_NAME AND A.OWNER = '";
	public static final String SQL_REFERENCE_COLUMNS_2 = "' AND A.TABLE_NAME = '";
	public static final String SQL_REFERENCE_COLUMNS_3 = "' AND A.CONSTRAINT_NAME = '";
	public static final String SQL_REFERENCE_COLUMNS_4 = "' ORDER BY POSITION";
	
	//## ================================================================
	/**
	 * Constructor
	 * @param pModel data source model
	 * @param pParentModel parent model
	 * @param pEntityPartModel entity whose foreign keys are read
	 */
	public OracleReferentialConstraintsReader( DBDataSourceModel pModel, ParentModel pParentModel, EntityPartModel pEntityPartModel)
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
		ResultSet		resultSetConnection 			= null;
		ROConnection 	connection						= null;
		ROConnection 	connectionParents 				= null;
		
		try
		{
			// Bound for the foreign key query. finalizeDBConnection releases it in the outer
			// finally block.
			connection	= DBConnectionPool.getInstance().bindConnection( getModel().getUrl(), getModel().getUser(), getModel().getPwd() );
			
			StringBuilder strSQL = new StringBuilder();

			strSQL.append( SQL_REFERENCES_1 );
			strSQL.append( escapeLiteral( getParentModel().getNamespaceCategoryModel().getNamespace().getName() ) );
			strSQL.append( SQL_REFERENCES_2 );
			strSQL.append( escapeLiteral( getEntityPartModel().getEntityName() ) );
			strSQL.append( SQL_REFERENCES_3 );
			
			//----------------------------------------------------------------
		 	//Execute query and build the connections
		 	resultSet = connection.executeQuery( strSQL.toString() );
		 	
		 	String parentTablename;
		 	String parentTableOwner;
		 	String referencedConstraintName;
		 	String parentConstraintType;
		 	ConnectionPartModel connectionModel;
		 	EntityPartModel parentModel;
		 	
			List primaryKeyColumns;
			
		 	if( resultSet != null )
		 	{
		 		try
		 		{
		 			// Bound once and used for all parent lookups, because resultSet is still open
		 			// on the first connection.
		 			connectionParents = DBConnectionPool.getInstance().bindConnection( getModel().getUrl(), getModel().getUser(), getModel().getPwd() );
		 			
		 			while( resultSet.next() )
			 		{
		 				// A fresh connection model is made for each foreign key and named after
		 				// the constraint.
		 				connectionModel = new ConnectionPartModel( getParentModel().getUniqueIdentifierProvider().getConnectionCounter(), getParentModel() );
		 				boolean parentFound = false;
		 				connectionModel.getAssociation().setName( resultSet.getString( "CONSTRAINT_NAME" ) );
		 				
		 				// Kept in a variable because it is used twice: in the parent lookup and to
		 				// find the parent's uniqueness model.
		 				referencedConstraintName = resultSet.getString( "R_CONSTRAINT_NAME" );
		 				
		 				strSQL = new StringBuilder();

						strSQL.append( SQL_REFERENCE_PARENT_1 );
						// The owner comes from R_OWNER, which can differ from the current schema.
						// Such parents are filtered out below.
						strSQL.append( escapeLiteral( resultSet.getString( "R_OWNER" ) ) );
						strSQL.append( SQL_REFERENCE_PARENT_2 );
						strSQL.append( escapeLiteral( referencedConstraintName ) );
						strSQL.append( SQL_REFERENCE_PARENT_3 );

						resultSetConnection = connectionParents.executeQuery( strSQL.toString() );
				 		
				 		if( resultSetConnection != null )
				 		{
				 			while( resultSetConnection.next() )
					 		{
				 				parentTableOwner 		= resultSetConnection.getString( "OWNER" );
				 				parentTablename 		= resultSetConnection.getString( "TABLE_NAME" );
				 				parentConstraintType	= resultSetConnection.getString( "CONSTRAINT_TYPE" );
				 				
				 				// Only primary and unique keys are expected. Any other type is
				 				// logged as a warning, but the row is still processed.
				 				if( !"P".equals( parentConstraintType ) && !"U".equals( parentConstraintType ) )
				 				{
				 					Logger.warn( getClass().getName(), "Unsupported referential type '" + parentConstraintType + "' in table '" + parentTablename );
				 				}
				 				
				 				// A parent in another schema is skipped, and that connection model
				 				// is not added to the model.
				 				if( !parentTableOwner.equals( getParentModel().getNamespaceCategoryModel().getNamespace().getName() ) )
				 				{
				 					Logger.warn( getClass().getName(), "Unsupported: referenced table not in current schema. Owner: '" + parentTableOwner + "', table '" + parentTablename + "' referenced from " + getEntityPartModel().getEntityName() );
				 					// Execution skips the remaining rows' processing; a connection
				 					// with no parent is not added to the model.
				 					continue;
				 				}
				 				
				 				// The parent is looked up by table name among the entities held by
				 				// the parent model.
				 				parentModel = getParentModel().getEntityByName( parentTablename );
				 				// If the parent is not among the imported tables, the connection
				 				// is not registered.
				 				if( parentModel == null )
				 				{
				 					Logger.error( getClass().getName(), "Referenced table not found in imported tables. Owner: '" + parentTableOwner + "', table '" + parentTablename + "'" );
				 				}
				 				else
				 				{
				 					connectionModel.setParentEntityPartModel( parentModel );
				 					// The connection takes the id of the parent's uniqueness model
				 					// that has the referenced constraint's name. That key
				 					// therefore has to be present on the parent entity already.
				 					connectionModel.setUniqueId( parentModel.getUniquenessModelByName( referencedConstraintName ).getId() );
				 					
				 					connectionModel.setChildEntityPartModel( getEntityPartModel() );

				 					// Both ends are set on the connection itself and also on the
				 					// association's parent and child models.
				 					connectionModel.getAssociation().getParentModel().setParentEntityPartModel( parentModel );
				 					connectionModel.getAssociation().getChildModel().setChildEntityPartModel( getEntityPartModel() );

				 					//column names of foreign key
				 					primaryKeyColumns = getLocalColumnNames( connectionModel.getAssociation().getName() );
				 					
				 					// Duplicates are checked before the connection is attached to
				 					// the parent and merged into the child.
				 					ModelHelper.checkDuplicateConnection( connectionModel, parentModel, getEntityPartModel() );
				 					
				 					parentModel.addParentAssociation( connectionModel );
				 					// The child merges the connection together with its foreign
				 					// key columns. For example, a key on CUSTOMER_ID passes the
				 					// list [CUSTOMER_ID].
				 					getEntityPartModel().mergeChildAssociationFromDb( connectionModel, primaryKeyColumns );
				 					parentFound = true;
				 				}
				 			}
				 			// Closed for each foreign key, so the finally block only handles a set
				 			// that an exception left open.
				 			resultSetConnection.close();
				 			resultSetConnection = null;
				 		}
				 		// The model is added once per foreign key row, only when a parent was
				 		// found.
				 		if( parentFound )
				 		{
				 			getParentModel().addConnectionPartModel( connectionModel );
				 		}
			 		}
				}
			 	catch ( SQLException pException )
				{
					// An SQL error in the loop is only logged. Connections added before it stay in
					// the model.
					Logger.error( this.getClass().getName(), pException.toString(), pException );
				} 
			 	finally
			 	{
			 		// Releases the parent-lookup connection and any result set still open on it.
			 		finalizeDBConnection( connectionParents, resultSetConnection );
			 	}
		 	}
		}
		catch( Exception pException )
		{
			Logger.error( this.getClass().getName(), pException.toString(), pException );
			setLastError( pException.toString() );
		}
		finally
		{
			// Releases the first connection and the foreign key result set after the inner
			// connection is already released.
			finalizeDBConnection( connection, resultSet );
		}
 	}

	/**
	 * Returns the column names of the named constraint on this entity's table in POSITION order,
	 * using a connection bound for this call only. On error it sets the last error and returns the
	 * names read so far, which can be an empty list.
	 */
	private List getLocalColumnNames( String pConnectionName )
	{
		ResultSet		resultSet_ColumnLinks		= null;
		ROConnection 	connection_ColumnLinks 		= null;
		List 			columns						= new ArrayList();
		try
		{
			connection_ColumnLinks	= DBConnectionPool.getInstance().bindConnection( getModel().getUrl(), getModel().getUser(), getModel().getPwd() );
			
			StringBuilder strSQL = new StringBuilder();

			strSQL.append( SQL_REFERENCE_COLUMNS_1 );
			strSQL.append( escapeLiteral( getParentModel().getNamespaceCategoryModel().getNamespace().getName() ) );
			strSQL.append( SQL_REFERENCE_COLUMNS_2 );
			strSQL.append( escapeLiteral( getEntityPartModel().getEntityName() ) );
			strSQL.append( SQL_REFERENCE_COLUMNS_3 );
			strSQL.append( escapeLiteral( pConnectionName ) );
			strSQL.append( SQL_REFERENCE_COLUMNS_4 );

			//----------------------------------------------------------------
		 	//Execute query
		 	resultSet_ColumnLinks = connection_ColumnLinks.executeQuery( strSQL.toString() );

		 	if( resultSet_ColumnLinks != null )
		 	{
		 		while( resultSet_ColumnLinks.next() )
		 		{
		 			String fkColumnName = resultSet_ColumnLinks.getString( "COLUMN_NAME" );
		 			columns.add( fkColumnName );
		 		}
		 		
		 	}
		}
		catch( Exception pException )
		{
			Logger.error( this.getClass().getName(), pException.toString(), pException );
			setLastError( pException.toString() );
		}
		finally
		{
		 	if( resultSet_ColumnLinks != null )
		 	{
		 		try
		 		{
		 			resultSet_ColumnLinks.close();
				}
		 		catch ( SQLException pException ) { }
		 	}

			if( connection_ColumnLinks != null )
			{
				try
				{
					DBConnectionPool.getInstance().unbindConnection( connection_ColumnLinks );
				}
				catch( Exception pException )
				{
					Logger.error( this.getClass().getName(), pException.toString(), pException );
				}
			}
		}
		return columns;
	}
}
