/*
 * Reads the triggers defined on one MySQL table from INFORMATION_SCHEMA.TRIGGERS and stores each
 * one as a post-data attribute holding a generated CREATE TRIGGER script. run binds a pooled
 * connection with the data-source model's URL, user and password. It builds the query from the
 * escaped namespace name and entity name, and turns each row into an attribute through
 * getCreateSQL while the cursor is on that row. Failures are logged and passed to setLastError,
 * and the finally block releases the result set and the connection whatever happens.
 */
package de.calnelix.er.modelreader.mysql;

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

public class MySQLPostScriptReader extends BasePostScriptReader {

	/**
	 * The three fragments are joined with the escaped schema and table names between them, and
	 * each following fragment opens with the quote that closes the previous literal.
	 */
	private static final String SQL_TRIGGERS_1 = "SELECT "
		+ "TRIGGER_SCHEMA, TRIGGER_NAME, EVENT_OBJECT_SCHEMA, EVENT_OBJECT_TABLE, "
		+ "ACTION_TIMING, EVENT_MANIPULATION, ACTION_ORIENTATION, ACTION_STATEMENT "
		+ "FROM INFORMATION_SCHEMA.TRIGGERS WHERE EVENT_OBJECT_SCHEMA = '"; 
	private static final String SQL_TRIGGERS_2 = "' AND EVENT_OBJECT_TABLE = '";
	/**
	 * Sorting by trigger name means the attributes are added in name order.
	 */
	private static final String SQL_TRIGGERS_3 = "' ORDER BY TRIGGER_NAME"; 
	
	
	public MySQLPostScriptReader(BaseDataSourceModel dataSourceModel,
									ParentModel parentModel, EntityPartModel entityPartModel) {
		super(dataSourceModel, parentModel, entityPartModel);
	}
	

	@Override
	public void run(RunnableWithProgressWrapper r, IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {

		ROConnection conn = null;
		ResultSet rs = null;
		
		try{
			conn = DBConnectionPool.getInstance().bindConnection(
					getModel().getUrl(),
					getModel().getUser(),
					getModel().getPwd());
			
			StringBuilder sbSQL = new StringBuilder();
			sbSQL.append(SQL_TRIGGERS_1);
			sbSQL.append(escapeSQL(getParentModel().getNamespaceCategoryModel().getNamespace().getName()));
			sbSQL.append(SQL_TRIGGERS_2);
			sbSQL.append(escapeSQL(getEntityPartModel().getEntityName()));
			sbSQL.append(SQL_TRIGGERS_3);
			
			// The namespace name is used as the MySQL schema when filtering EVENT_OBJECT_SCHEMA.
			rs = conn.executeQuery(sbSQL.toString());
			
			// A null result set is treated as no triggers, and nothing is added.
			if (rs != null){
				try {
					
					while(rs.next()){
						PartitionedDataAttribute pda = new PartitionedDataAttribute();
	                    // The attribute name is qualified by schema, for example a schema shop and
	                    // a trigger trg_audit give "shop.trg_audit".
	                    pda.setName(rs.getString("TRIGGER_SCHEMA") + "." + rs.getString("TRIGGER_NAME"));
	                    pda.setDefault(true);
	                    pda.setDomain("");
	                    // The single value holds an empty string, a note stamped with the current
	                    // time, and the script built from the current row.
	                    pda.setValues( new PartitionedValue[] { new PartitionedValue("", "PostScript read from database at " + Calendar.getInstance().getTime().toString(), getCreateSQL(rs)) } );
	                    
	                    // The attribute goes to the default entity of the entity category, not to
	                    // the entity part itself.
	                    getEntityPartModel().getEntityCategoryModel().getDefaultEntity().addPostDataAttribute(pda);
					}
				} catch (SQLException e) {
					// An SQL error while stepping through rows ends the loop, and attributes
					// already added stay in place.
					Logger.error(getClass().getName(), e.toString(), e);
					setLastError(e.toString());
				}
			}
		}catch(Exception e){
			Logger.error(getClass().getName(), e.toString(), e);
			setLastError(e.toString());
		}finally{
			if (rs != null){
				try {
					rs.close();
				} catch (SQLException e1) {}
			}
			// The connection goes back to the pool even after an error, and an error while
			// returning it is only logged.
			if (conn != null){
				try {
					DBConnectionPool.getInstance().unbindConnection(conn);
				}catch(Exception e){
					Logger.error(getClass().getName(), e.toString(), e);
				}
			}
		}
	}
	

	/**
	 * Reads only the current row, so it must be called before rs.next() moves on. For example,
	 * timing BEFORE, event INSERT and orientation ROW give "CREATE TRIGGER s.t", then "BEFORE
	 * INSERT ON s.tbl", "FOR EACH ROW", "BEGIN", the statement and "END;", each on its own
	 * tab-indented line.
	 */
	private String getCreateSQL(ResultSet rs) throws SQLException{
		StringBuilder sb = new StringBuilder();
		
		sb.append("CREATE TRIGGER ");
		sb.append(rs.getString("TRIGGER_SCHEMA"));
		sb.append(".");
		sb.append(rs.getString("TRIGGER_NAME"));
		sb.append("\n");
		sb.append("\t");
		sb.append(rs.getString("ACTION_TIMING"));
		sb.append(" ");
		sb.append(rs.getString("EVENT_MANIPULATION"));
		sb.append(" ON ");
		sb.append(rs.getString("EVENT_OBJECT_SCHEMA"));
		sb.append(".");
		sb.append(rs.getString("EVENT_OBJECT_TABLE"));
		
		String sOrientation = rs.getString("ACTION_ORIENTATION");
		// The FOR EACH line is left out when the orientation is null or empty.
		if ((sOrientation != null) && (sOrientation.length() > 0)){
			sb.append("\n");
			sb.append("\t");
			sb.append("FOR EACH ");
			sb.append(sOrientation);
		}
		
		sb.append("\n");
		sb.append("\t");
		// ACTION_STATEMENT is always placed between BEGIN and END lines, one tab deeper.
		sb.append("BEGIN");
		
		sb.append("\n");
		sb.append("\t");
		sb.append("\t");
		sb.append(rs.getString("ACTION_STATEMENT"));
		
		sb.append("\n");
		sb.append("\t");
		sb.append("END;");
		
		return(sb.toString());
	}

	/** Escapes a value for use inside a single-quoted SQL string literal. */
	private static String escapeSQL(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled because MySQL reads them as escapes inside quoted literals, and
		// quotes are doubled, so O'Brien becomes O''Brien. A null is returned as null, which
		// StringBuilder.append writes as the text "null".
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
