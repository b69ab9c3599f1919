/*
 * Reads the unique constraints of one PostgreSQL table from the system catalogs and adds each one
 * to the entity part as a non-identifying uniqueness model with its attributes. run builds one
 * catalog query filtered by the parent model's namespace name and the entity name. It then maps
 * each constraint's column positions onto the entity part's ordered attribute keys, so the
 * attributes must already be on the entity part. Connections come from the shared pool and go back
 * in finally blocks.
 */
package de.calnelix.er.modelreader.postgres;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.db.RWConnection;
import de.calnelix.er.modelreader.BaseUniqueConstraintReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.LogicalUniquenessModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.lang.reflect.InvocationTargetException;
import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.eclipse.core.runtime.IProgressMonitor;

public class PostgresUniqueContraintReader extends BaseUniqueConstraintReader 
{
	/**
	 * These three fragments spell out an earlier form of the query that run builds; run does not use them.
	 */
	public static final String SQL_COMMAND_1 = "SELECT   conname,   conkey,   description FROM   pg_constraint ct JOIN pg_namespace nl ON nl.oid=connamespace and nl.nspname = '";
	public static final String SQL_COMMAND_2 = "' JOIN pg_class cr ON cr.oid=conrelid and cr.relname = '";
	public static final String SQL_COMMAND_3 = "' LEFT OUTER JOIN pg_description des ON des.objoid=ct.oid WHERE   contype='u' and   conrelid != 0 ORDER BY   conname";

	public PostgresUniqueContraintReader(DBDataSourceModel model, ParentModel parentModel, EntityPartModel entityPart)
	{
		super(model, parentModel, entityPart);
	}

	/**
	 * escape single quotes for use inside an SQL string literal
	 */
	private static String quote(String value)
	{
		// Doubling each single quote keeps the name inside the SQL literal, so sales'q3 becomes
		// sales''q3. A null value stays null, which StringBuilder.append writes as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public void run(RunnableWithProgressWrapper wrapper, final IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException
	{
		ROConnection rocon = null;
		RWConnection con = null;
        ResultSet rs = null;
        ResultSet arrayRs = null;
        try
        {
            rocon = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
            StringBuilder builder = new StringBuilder();
            // The ARRAY subselect turns conkey from catalog attribute numbers into positions among
            // the live columns. For each subscript i, in order, it counts the table's attributes
            // with attnum from 1 to conkey[i] that are not dropped. With columns 1 to 4 where
            // column 2 is dropped, conkey {4} becomes {3}. The int2 cast lets the values be read
            // with getShort.
            builder.append("SELECT   conname,   ARRAY(SELECT (SELECT count(*) FROM pg_attribute att WHERE att.attrelid=ct.conrelid and att.attnum > 0 and att.attnum <= ct.conkey[i] and NOT att.attisdropped)::int2 FROM generate_subscripts(ct.conkey, 1) i ORDER BY i) AS conkey,   description ");
            builder.append("FROM   pg_constraint ct ");
            builder.append("JOIN pg_namespace nl ");
                builder.append("ON nl.oid=connamespace and nl.nspname = '");
                builder.append(quote(this.getParentModel().getNamespaceCategoryModel().getNamespace().getName()));
                builder.append("' ");
            builder.append("JOIN pg_class cr ");
                builder.append("ON cr.oid=conrelid and cr.relname = '");
                builder.append(quote(this.getEntityPartModel().getEntityName()));
                builder.append("' ");
            builder.append("LEFT OUTER JOIN pg_description des ");
            	// The left outer join keeps constraints that have no comment; for those, the
            	// description column is null.
            	builder.append("ON des.objoid=ct.oid ");
            builder.append("WHERE   contype='u' ");
                builder.append("and   conrelid != 0 ");
            builder.append("ORDER BY   conname");
            
            rs = rocon.executeQuery(builder.toString());
            // When no result set comes back nothing is added, but the outer finally still releases
            // rocon.
            if(rs != null)
            {
            	try 
            	{
	        		// This second binding goes back to the pool in the inner finally, whether or
	        		// not reading the rows fails.
	        		con = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
	        		
	        		while(rs.next())
	        		{
	        			LogicalUniquenessModel ulog = new LogicalUniquenessModel(
	        					getParentModel().getUniqueIdentifierProvider().getUniquenessCounter(), 
	        					getEntityPartModel());
	        			ulog.setIdentifying(false);
	        			ulog.setName(rs.getString("conname"));
	        			ulog.setDescription(rs.getString("description"));
	        			getEntityPartModel().addUniquenessModel(ulog);
	        			
	        			// conkey holds the positions, starting at 1, of the constraint's columns among
	        			// the table's non-dropped columns. In the result set of a JDBC array, column 1 is the index and
	        			// column 2 is the value.
	        			Array arr = rs.getArray("conkey");
	        			arrayRs = arr.getResultSet();
	        			while(arrayRs.next())
	        			{
	        				short id = arrayRs.getShort(2);
	        				// Positions are mapped onto the ordered attribute keys, so
	        				// position 3 becomes key index 2. This only holds if the
	        				// attributes were read in column order; dropped columns are not
	        				// counted.
	        				String childId = (String) getEntityPartModel().getAttributeCategoryModel().getOrderedChildKeys().get(id-1);
	        				
	        				// Attributes are attached in the order of the constraint's key
	        				// columns, which ORDER BY i in the query fixes.
	        				ulog.addAttribute(getEntityPartModel().getAttributeById(childId));
	        			}
	        			// Closing and clearing the array result set on each row releases it before
	        			// the next constraint and keeps the finally from closing it a second time.
	        			arrayRs.close();
	        			arrayRs = null;
	        		}
            	}
            	catch(SQLException e)
            	{
            		// An SQLException while reading rows is only logged, and the uniqueness models
            		// added before it stay on the entity part.
            		Logger.error(getClass().getName(), e.toString(), e);
            	}
            	finally
            	{
            		if(arrayRs != null)
            		{
		        		try {arrayRs.close();}catch(SQLException ce) {}
            		}
            		if(con != null)
            		{
		        		try 
		        		{
							DBConnectionPool.getInstance().unbindConnection(con);
						}
		        		catch (Exception e) 
		        		{
		            		Logger.error(getClass().getName(), e.toString(), e);
						}
            		}
            	}
	        }
        }
        catch (Exception e1)
        {
        	Logger.error(getClass().getName(), e1.toString(), e1);
            // Failures outside the inner SQLException handling end up here and become the last
            // error: binding rocon, running the query, or a runtime exception from mapping a
            // position onto the attribute keys.
            this.setLastError(e1.toString());
        }
        finally
        {
            if(rs != null)
            {
        		try {rs.close();}catch(SQLException ce) {}
            }
        	if (rocon != null)
        	{
        		try 
        		{
					DBConnectionPool.getInstance().unbindConnection(rocon);
				} 
        		catch (Exception e) 
        		{
            		Logger.error(getClass().getName(), e.toString(), e);
				}
        	}
        }
			
	}


}
