/*
 * Reads the non-constraint triggers of one Postgres table and stores each as a post-script
 * attribute on the default entity of the entity's category. run queries pg_trigger by table and
 * schema name. For every row, getCreateSQL rebuilds a CREATE TRIGGER statement from the trigger
 * name, the function name and the tgtype bit mask, which getFireWhen, getEvent and getForEach
 * decode. The result set and pooled connection are released in finally.
 */
package de.calnelix.er.modelreader.postgres;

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

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;

import org.eclipse.core.runtime.IProgressMonitor;

public class PostgresPostScriptReader extends BasePostScriptReader
{
	/**
	 * Bit flags tested against tgtype; 7 means ROW, BEFORE and INSERT, while 0 yields a
	 * statement-level AFTER trigger with no event listed.
	 */
	public final static int TRIGGER_TYPE_ROW = 1 << 0;
	public final static int TRIGGER_TYPE_BEFORE = 1 << 1;
	public final static int TRIGGER_TYPE_INSERT = 1 << 2;
	public final static int TRIGGER_TYPE_DELETE = 1 << 3;
	public final static int TRIGGER_TYPE_UPDATE = 1 << 4;
	
	/**
	 * tgconstraint = 0 leaves out triggers that belong to constraints, and the left join keeps
	 * triggers that have no description. The first placeholder takes the table name and the second
	 * the schema name.
	 */
	public static final String SQL_PG_TRIGGER_1 = "SELECT t.oid, t.*, relname, nspname, pr.proname, des.description " +
		"  FROM pg_trigger t " +
		"  JOIN pg_class cl ON cl.oid=tgrelid " +
		"  JOIN pg_namespace na ON na.oid=relnamespace " +
		"  JOIN pg_proc pr ON pr.oid=tgfoid " +
		"  LEFT OUTER JOIN pg_description des ON des.objoid=t.oid " +
		" WHERE tgconstraint = 0 " +
		" AND cl.relname = E'";
	public static final String SQL_PG_TRIGGER_2 = "' AND na.nspname = E'";
	public static final String SQL_PG_TRIGGER_3 = "' ORDER BY tgname";
	
	public PostgresPostScriptReader(BaseDataSourceModel ds, ParentModel pm, EntityPartModel em)
	{
		super(ds, pm, em);
	}

	public void run(RunnableWithProgressWrapper wrapper, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
	{
		ROConnection rs = null;
		ResultSet scripts = null;

		try
		{
			rs = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
			scripts = rs.executeQuery(SQL_PG_TRIGGER_1 + literal(getEntityPartModel().getEntityName()) + SQL_PG_TRIGGER_2 + literal(getParentModel().getNamespaceCategoryModel().getNamespace().getName()) + SQL_PG_TRIGGER_3);
			if (scripts != null)
			{
				try
				{
					while (scripts.next() == true)
					{
						// Every trigger is marked default with an empty domain and carries one
						// value holding the generated SQL.
						PartitionedDataAttribute scriptAttribute = new PartitionedDataAttribute();
						scriptAttribute.setName(scripts.getString("tgname"));
						scriptAttribute.setDefault(true);
						scriptAttribute.setDomain("");
						
						PartitionedValue value = new PartitionedValue(
							"",
							"PostScript read from database at " + Calendar.getInstance().getTime().toString(),
							getCreateSQL(scripts)
						);
						PartitionedValue[] values = new PartitionedValue[1];
						values[0] = value;
						scriptAttribute.setValues(values);
						
						getEntityPartModel().getEntityCategoryModel().getDefaultEntity().addPostDataAttribute(scriptAttribute);
					}
				}
				catch (SQLException ex)
				{
					// A read error partway through the loop is logged and recorded; triggers
					// already added stay on the default entity.
					Logger.error(this.getClass().getName(), ex.toString(), ex);
					setLastError(ex.toString());
				}
			}
		}
		catch (Exception ex)
		{
			Logger.error(this.getClass().getName(), ex.toString(), ex);
			setLastError(ex.toString());
		}
		finally
		{
			if (scripts != null)
			{
				try { scripts.close(); } catch (SQLException e) {}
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
	
	/**
	 * Builds a comment line and the CREATE TRIGGER text, qualifying both the table and the
	 * function with the parent model's name. With tgtype 7 on table t, function f and parent s, it
	 * yields CREATE TRIGGER name, BEFORE, INSERT, ON s.t, FOR EACH ROW and EXECUTE PROCEDURE s.f;
	 * on separate lines.
	 */
	private String getCreateSQL(ResultSet rs) throws SQLException
	{
		StringBuilder str = new StringBuilder();
		
		str.append("-- Trigger: ");
		str.append(rs.getString("tgname"));
		str.append(" on ");
		str.append(getParentModel().getName());
		str.append(".");
		str.append(getEntityPartModel().getEntityName());
		str.append(" (Read from database at ").append(Calendar.getInstance().getTime().toString()).append(").\n");

		str.append("CREATE TRIGGER ");
		str.append(rs.getString("tgname"));
		str.append("\n\t");
		str.append(getFireWhen(rs.getInt("tgtype")));
		str.append("\n\t");
		str.append(getEvent(rs.getInt("tgtype")));
		str.append("\n ON ");
		str.append(getParentModel().getName());
		str.append(".");
		str.append(getEntityPartModel().getEntityName());
		str.append("\nFOR EACH ");
		str.append(getForEach(rs.getInt("tgtype")));
		str.append("\nEXECUTE PROCEDURE ");
		str.append(getParentModel().getName());
		str.append(".");
		str.append(rs.getString("proname"));
		str.append(";");
		
		return str.toString();
	}
	
	/**
	 * Doubles backslashes, which E'' strings treat as escapes, then single quotes; null passes
	 * through.
	 */
	private static String literal(String value)
	{
		if (value == null)
		{
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	private String getForEach(int type)
	{
		if ((type & TRIGGER_TYPE_ROW) == TRIGGER_TYPE_ROW)
		{
			return " ROW ";
		}
		else return " STATEMENT ";
	}
	
	/**
	 * Joins the set events with OR in the order INSERT, UPDATE, DELETE; tgtype 28 gives INSERT OR
	 * UPDATE OR DELETE, and a mask with none of the three bits gives an empty string.
	 */
	private String getEvent(int type)
	{
		StringBuilder str = new StringBuilder();
		if ((type & TRIGGER_TYPE_INSERT) == TRIGGER_TYPE_INSERT)
		{
			str.append(" INSERT ");
		}
		
		if ((type & TRIGGER_TYPE_UPDATE) == TRIGGER_TYPE_UPDATE)
		{
			if (str.length() > 0)
			{
				str.append(" OR ");
			}
			str.append(" UPDATE ");
		}
		
		if ((type & TRIGGER_TYPE_DELETE) == TRIGGER_TYPE_DELETE)
		{
			if (str.length() > 0)
			{
				str.append(" OR ");
			}
			str.append(" DELETE ");
		}
		
		return str.toString();
	}
	
	/**
	 * Any mask without the BEFORE bit yields AFTER.
	 */
	private String getFireWhen(int type)
	{
		if ((type & TRIGGER_TYPE_BEFORE) == TRIGGER_TYPE_BEFORE)
		{
			return " BEFORE ";
		}
		else return " AFTER ";
	}
}
