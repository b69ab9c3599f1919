/*
 * Reads a Postgres table's columns from the system catalogs and adds one attribute per column to
 * the entity, in column number order. run binds a pooled connection and queries by schema (the
 * parent's namespace name) and table (the entity name). It turns each row's name, comment,
 * not-null flag and size figures into a data type through DataTypeFactory, then releases the
 * result set and connection in finally.
 */
package de.calnelix.er.modelreader.postgres;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.datatypes.DataTypeAttribute;
import de.calnelix.er.datatypes.DataTypeFactory;
import de.calnelix.er.modelreader.BaseColumnReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.LogicalAttributeModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.eclipse.core.runtime.IProgressMonitor;

public class PostgresColumnReader extends BaseColumnReader
{
	/**
	 * atttypmod carries a 4-byte offset; when what remains exceeds 65535, the high 16 bits are the
	 * length and the low 16 bits the precision, otherwise it is the length alone. For
	 * numeric(10,2) atttypmod is 655366, less 4 gives 655362, so len is 10 and prec 2; varchar(20)
	 * gives 24, so len is 20 and prec is null.
	 */
	final static public String SQL_COMMAND_1 = "select "
	+"   relname, "
	+"   attname, "
	+"   attnum, "
	+"  attnotnull, "
	+"   CASE "
	+"     WHEN (atttypmod-4) > 65535 THEN (atttypmod-4) >> 16 "
	+"     WHEN (atttypmod-4) <= 65535 AND atttypmod != -1 THEN (atttypmod-4) & 65535 "
	+"   END as len, "
	+"   CASE "
	+"     WHEN  (atttypmod-4) > 65535 THEN (atttypmod-4) & 65535 "
	+"   END as prec, "
	+"   CASE "
	+"     WHEN atthasdef = true THEN (select pg_get_expr(adbin, adrelid) from pg_attrdef where adrelid = attrelid and attnum = adnum) "
	+"   END as defsrc, "
	+"   CAST( "
	+"       CASE WHEN ty.typtype = 'd' THEN "
	+"        CASE WHEN ty.typbasetype IN (21, 23, 20) THEN 0 "
	+"             WHEN ty.typbasetype IN (1700) AND atttypmod != -1 THEN (ty.typtypmod - 4) & 65535 "
	+"             ELSE 0 END "
	+"      ELSE "
	+"        CASE WHEN a.atttypid IN (21, 23, 20) THEN 0 "
	+"             WHEN a.atttypid IN (1700) AND atttypmod != -1 THEN (a.atttypmod - 4) & 65535 "
	+"             ELSE 0 END "
	+"      END "
	+"      AS int) AS numeric_scale, "
	+"   atthasdef, "
	+"   attlen, "
	+"   typname, "
	+"   typlen, "
	+"   typtype, "
	+"   (select description from pg_description d where a.attrelid = d.objoid and a.attnum = d.objsubid) as comment "
	+" from "
	+"   pg_attribute a, "
	+"   pg_class c, "
	+"   pg_namespace n, "
	+"   pg_type ty, "
	+"   pg_tables t "
	+" where "
	+"   a.attnum > 0 and "
	+"   a.attrelid = c.oid "
	+"   and a.atttypid = ty.oid "
	+"   and c.relname = t.tablename "
	+"   and c.relnamespace = n.oid "
	+"   and n.nspname = t.schemaname "
	+"   and t.schemaname = E'";
	/**
	 * The schema and table values land inside E'' escape strings, which is why literal also
	 * doubles backslashes.
	 */
	final static public String SQL_COMMAND_2 = "' and t.tablename = E'";
	final static public String SQL_COMMAND_3 = "' order by  attnum";
	
	public PostgresColumnReader(DBDataSourceModel ds, ParentModel pm, EntityPartModel em)
	{
		super(ds, pm, em);
	}

	/**
	 * Doubles backslashes, which E'' strings treat as escapes, then single quotes; a\b'c becomes
	 * a\\b''c, and null passes through.
	 */
	private static String literal(String value)
	{
		if (value == null)
		{
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public void run(RunnableWithProgressWrapper wrapper, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
	{
		ROConnection rs = null;
		ResultSet columns = null;

		try
		{
			rs = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
			String schemaName = getParentModel().getNamespaceCategoryModel().getNamespace().getName();
			columns = rs.executeQuery(SQL_COMMAND_1 + literal(schemaName) + SQL_COMMAND_2 + literal(getEntityPartModel().getEntityName()) + SQL_COMMAND_3);
			if (columns != null)
			{
				while (columns.next() == true)
				{
					LogicalAttributeModel attm = new LogicalAttributeModel(getEntityPartModel());
					attm.setName(columns.getString("attname"));
					String comment = columns.getString("comment");
					// Columns without a description get an empty string rather than null.
					if (comment == null)
					{
						comment = "";
					}
					attm.setDescription(comment);
					
					if (columns.getBoolean("attnotnull") == false)
						attm.setMandatory(false);
					else attm.setMandatory(true);
					
					// getLong returns 0 for SQL NULL, so a column whose atttypmod is -1 passes 0
					// as its size; the same value fills three size slots of DataTypeAttribute.
					long atlen = columns.getLong("len");
					DataTypeAttribute dataTypeAttributes = new DataTypeAttribute(
						columns.getString("typname"),
						atlen,
						atlen,
						columns.getLong("numeric_scale"),
						atlen,
						null,
						null
					);
					attm.setDataType(DataTypeFactory.createDataType("PostgreSQL", attm.getName(), dataTypeAttributes));

					getEntityPartModel().addAttribute(attm);
				}
			}
		}
		catch (Exception ex)
		{
			// Failures are logged and kept through setLastError; attributes added before the
			// failure stay on the entity.
			Logger.error(this.getClass().getName(), ex.toString(), ex);
			setLastError(ex.toString());
		}
		finally
		{
			if (columns != null)
			{
				try { columns.close(); } catch (SQLException e) {}
			}
			
			if (rs != null)
			{
				try { DBConnectionPool.getInstance().unbindConnection(rs); } catch (Exception e)
				{
					Logger.error(this.getClass().getName(), e.toString(), e);
				}
			}
		}
	}
}
