/*
 * Reads the columns of one Oracle table and adds a logical attribute model for each to the entity
 * part, in column order. run binds a pooled connection and joins ALL_TAB_COLUMNS with
 * ALL_COL_COMMENTS, using the parent's namespace name as owner and the entity name as table. Each
 * row sets name, description and mandatory flag, plus a data type that DataTypeFactory builds from
 * type, sizes, character semantics and the column default. Exceptions are logged and stored with
 * setLastError; the result set and connection are released in finally.
 */
package de.calnelix.er.modelreader.oracle;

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

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.eclipse.core.runtime.IProgressMonitor;

public class OracleColumnReader extends BaseColumnReader
{
	/**
	 * 1-based position of DATA_DEFAULT in the select list (COLUMN_NAME, COMMENTS, COLUMN_ID,
	 * DATA_TYPE, DATA_LENGTH, DATA_PRECISION, DATA_SCALE, DATA_DEFAULT); it must change if columns
	 * are added or moved before it.
	 */
	private static final int DATA_DEFAULT_COL   = 8;
	
	/**
	 * The inner join on owner, table and column name gives a row only for columns that also appear
	 * in ALL_COL_COMMENTS; NVL turns missing sizes into 0.
	 */
	public static final String SQL_COLUMNS_1  =
	"SELECT A.COLUMN_NAME AS COLUMN_NAME, NVL(COMMENTS, '') AS COMMENTS, COLUMN_ID, DATA_TYPE, NVL(DATA_LENGTH, 0) AS DATA_LENGTH, " +
	 " NVL(DATA_PRECISION, 0) AS DATA_PRECISION, NVL(DATA_SCALE, 0) AS DATA_SCALE, " +
 	 " DATA_DEFAULT, " +
 	 " NULLABLE, NVL(CHAR_LENGTH, 0) as CHAR_LENGTH, NVL(CHAR_USED, '') AS CHAR_USED" +
 	 " FROM ALL_TAB_COLUMNS A, ALL_COL_COMMENTS B " +
 	 " WHERE A.OWNER = B.OWNER AND A.TABLE_NAME = B.TABLE_NAME AND A.COLUMN_NAME = B.COLUMN_NAME AND A.OWNER = '"; 
	public static final String SQL_COLUMNS_2  = "' AND A.TABLE_NAME = '";
	public static final String SQL_COLUMNS_3  = "' ORDER BY A.COLUMN_ID";
	

	public OracleColumnReader(DBDataSourceModel model, ParentModel parent, EntityPartModel entityPartModel)
	{
		super(model, parent, entityPartModel);
	}

	public void run(final RunnableWithProgressWrapper context,
			final IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException
	{
		ROConnection connection = null;
		ResultSet rs = null;

		try
		{
			connection = DBConnectionPool.getInstance().bindConnection(
					getModel().getUrl(), getModel().getUser(),
					getModel().getPwd());

			String owner = getParentModel().getNamespaceCategoryModel().getNamespace().getName();
			
			StringBuilder columnsQuery = new StringBuilder();
			columnsQuery.append(OracleColumnReader.SQL_COLUMNS_1);
			// Owner and table name are escaped before going into their literals; the last part
			// closes the table literal and orders by COLUMN_ID.
			columnsQuery.append(escape(owner));
			columnsQuery.append(OracleColumnReader.SQL_COLUMNS_2);
			columnsQuery.append(escape(getEntityPartModel().getEntityName()));
			columnsQuery.append(OracleColumnReader.SQL_COLUMNS_3);
			
			rs = connection.executeQuery(columnsQuery.toString());
			if(rs != null)
			{
				while(rs.next())
				{
					LogicalAttributeModel model = new LogicalAttributeModel(getEntityPartModel());
					model.setName(rs.getString("COLUMN_NAME"));
					
					// Description of a column
					String description = rs.getString("COMMENTS");
					// Oracle treats '' as NULL, so NVL(COMMENTS, '') still yields null for a
					// column without a comment; it becomes an empty description here.
					if(description == null)
						description = "";
					model.setDescription(description);

					// Read the column default; LONG columns come as a stream
					StringBuffer colDefault = new StringBuffer();
					// The branch follows the JDBC type the driver reports for the default:
					// LONGVARCHAR is read as an ASCII stream, one byte per char, VARCHAR through
					// getString, and any other type leaves the default empty. A stream read error
					// is only logged and keeps what was read so far.
					switch (rs.getMetaData().getColumnType(DATA_DEFAULT_COL))
					{
					case Types.LONGVARCHAR:
						try
						{
							InputStream x = rs.getAsciiStream(DATA_DEFAULT_COL);
							int b;
							if(x != null)
							{
								while ((b = x.read()) != -1)
								{
									colDefault.append((char) b);
								}
							}
						}
						catch (SQLException eInner)
						{
							Logger.error(getClass().getName(), eInner
									.toString(), eInner);
						}
						break;
					case Types.VARCHAR :
						String defaultValue = rs.getString(DATA_DEFAULT_COL);
						if (defaultValue != null)
						{
							colDefault.append(defaultValue);
						}
						break;
					default :
						break;
					}

					// Mandatory unless the column is nullable
					if("Y".equals(rs.getString("NULLABLE")))
					{
						model.setMandatory(false);
					}
					else
					{
						model.setMandatory(Boolean.valueOf(true));
					}
					
					// CHAR_USED can come back null for the same reason as COMMENTS; the data type
					// then gets an empty string.
					String charUsed = rs.getString("CHAR_USED");
					if(charUsed == null)
						charUsed = "";

					//create and set the data type
					DataTypeAttribute attr = new DataTypeAttribute(
							rs.getString("DATA_TYPE"),
							rs.getLong("DATA_LENGTH"),
							rs.getLong("DATA_PRECISION"),
							rs.getLong("DATA_SCALE"),
							rs.getLong("CHAR_LENGTH"),
							charUsed,
							colDefault.toString());
					// The name set from COLUMN_NAME above goes to the factory together with the
					// Oracle type attributes.
					model.setDataType(DataTypeFactory.createDataType(
							"Oracle", model.getName(), attr));

					getEntityPartModel().addAttribute(model);
				}
			}

		}
		catch (Exception e)
		{
			Logger.error(getClass().getName(), e.toString(), e);
			setLastError(e.toString());
		}
		finally
		{
			// Closes the result set in every case, since the try block never closes it.
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException e)
				{
					//do nothing
				}
			}
			// The connection returns to the pool even after a failure; unbind errors are only
			// logged.
			if (connection != null)
			{
				try
				{
					DBConnectionPool.getInstance().unbindConnection(connection);
				}
				catch (Exception e)
				{
					Logger.error(getClass().getName(), e.toString(), e);
				}
			}
		}

	}

	// doubles single quotes so the value stays inside its SQL literal
	private static String escape(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	
}
