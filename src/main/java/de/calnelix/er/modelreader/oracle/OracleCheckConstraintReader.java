/*
 * Reads the check constraints of one Oracle table and turns each usable one into a validation
 * model on the entity part. run binds a pooled connection with the data source's URL, user and
 * password, then queries ALL_CONSTRAINTS for type 'C' rows whose owner is the parent's namespace
 * name and whose table is the entity name. Each condition is put into a default data attribute
 * from the token provider for the Oracle/Check/Base/Create path, through
 * createCustomizedDefaultValue, and then added as a validation. Errors are logged and stored with
 * setLastError rather than thrown, and the result set and connection are released in the finally
 * block.
 */
package de.calnelix.er.modelreader.oracle;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.modelreader.BaseCheckConstraintReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.regex.Matcher;

import org.eclipse.core.runtime.IProgressMonitor;

public class OracleCheckConstraintReader extends BaseCheckConstraintReader
{
	/**
	 * Second segment of the token path used to look up the default attribute for a check
	 * constraint.
	 */
	public static final String CHECK_CONSTRAINT_TABLE = "Check";

	/**
	 * The query is built as SQL_CHECK_1 + owner + SQL_CHECK_2 + table + SQL_CHECK_3; the quote at
	 * the edge of each part opens or closes the literal the escaped value goes into, e.g. owner HR
	 * and table EMP give OWNER = 'HR' AND TABLE_NAME = 'EMP'.
	 */
	public static final String SQL_CHECK_1 = "SELECT CONSTRAINT_NAME, SEARCH_CONDITION FROM ALL_CONSTRAINTS WHERE CONSTRAINT_TYPE = 'C' AND OWNER = '";
	public static final String SQL_CHECK_2 = "' AND TABLE_NAME = '";
	public static final String SQL_CHECK_3 = "'";

	public static final String SQL_CHECK_COLUMNS_1 = "SELECT COLUMN_NAME, POSITION FROM ALL_CONSTRAINTS A, ALL_CONS_COLUMNS B WHERE A.OWNER = B.OWNER AND A.TABLE_NAME = B.TABLE_NAME AND A.CONSTRAINT_NAME = B.CONSTRAINT_NAME AND A.OWNER = '";
	public static final String SQL_CHECK_COLUMNS_2 = "' AND A.TABLE_NAME = '";
	public static final String SQL_CHECK_COLUMNS_3 = "' AND A.CONSTRAINT_NAME = '";
	public static final String SQL_CHECK_COLUMNS_4 = "' ORDER BY POSITION";
	
	
	public OracleCheckConstraintReader(DBDataSourceModel model, ParentModel parent,
			EntityPartModel entityPartModel)
	{
		super(model, parent, entityPartModel);
	}

	/**
	 * Any exception ends the whole read; validations added before it stay on the entity part, and
	 * the error text goes to setLastError.
	 */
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

			StringBuilder check = new StringBuilder();
			check.append(SQL_CHECK_1);
			// Owner and table are escaped, so a name like O'BRIEN becomes O''BRIEN inside its
			// literal.
			check.append(escape(getParentModel().getNamespaceCategoryModel()
					.getNamespace().getName()));
			check.append(SQL_CHECK_2);
			check.append(escape(getEntityPartModel().getEntityName()));
			check.append(SQL_CHECK_3);

			rs = connection.executeQuery(check.toString());
			
			// A null result set counts as no constraints, and nothing is added.
			if(rs != null)
			{
				while(rs.next())
				{
					String cname = rs.getString("CONSTRAINT_NAME");
					
					StringBuffer sb = new StringBuffer();
					try
					{
						// The condition is read one char at a time through a character stream, as
						// Oracle holds SEARCH_CONDITION as a LONG; a null reader leaves the buffer
						// empty.
						Reader rd = rs.getCharacterStream("SEARCH_CONDITION");
						if(rd != null)
						{
							int b = rd.read();
							while(b > -1)
							{
								sb.append((char) b);
								b = rd.read();
							}
						}
					}
					catch (SQLException e)
					{
						//condition stays empty and the constraint is skipped
					}
					
					// Empty conditions are skipped, as is any containing IS NOT NULL anywhere, so
					// a compound condition such as SAL > 0 AND DEPTNO IS NOT NULL is dropped too;
					// the match is case-sensitive.
					if(sb.length() > 0 && sb.indexOf("IS NOT NULL") == -1)
					{
						// Its context picks the token provider, and its string form selects the
						// default attribute.
						ElementPath path = new ElementPath(new String[] { "Oracle",
								OracleCheckConstraintReader.CHECK_CONSTRAINT_TABLE, "Base", "Create" });
						DataAttribute attribute = DataAttribute
								.createDataAttribute(
										TokenManager.getInstance().getTokenProvider(
												path.getContext())
												.getDefaultDataAttribute(
														path.getPathAsString()));
						// Without a default attribute the constraint is logged and skipped, and
						// the loop goes on with the next row.
						if (attribute != null)
						{
							// The constraint name becomes the attribute name and, below, the
							// validation model's name.
							attribute.setName(cname);
						
							//customize the default value
							createCustomizedDefaultValue(attribute, sb.toString());
							
							//create the model
							BaseValidationModel model = BaseValidationModel.getNewModel(
									getEntityPartModel());
							model.setName(attribute.getName());
							model
									.getTemplateAdapter()
									.getTemplateDataAttributeMaps()
									.addCreateDataAttribute(
											DataAttribute.createDataAttribute(attribute));
							getEntityPartModel().getValidationCategoryModel()
									.addValidation(model);
						}
						else
						{
							Logger.error(getClass().getName(),
									"Could not find any element for path: "
											+ path.getPathAsString());
						}
					}
				}
				
				// Closed and nulled here so the finally block does not close it a second time; the
				// close there only runs when the loop ended by an exception.
				rs.close();
				rs = null;
			}

		}
		catch (Exception e)
		{
			Logger.error(getClass().getName(), e.toString(), e);
			setLastError(e.toString());
		}
		finally
		{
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
			// The connection goes back to the pool even after a failure; an unbind error is only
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
	
	/**
	 * Puts the condition into the attribute's custom value by replacing every single % in its
	 * template value, e.g. a value CHECK (%) with condition SAL > 0 becomes CHECK (SAL > 0). A
	 * partitioned attribute gets the replacement in each partition value; a value without % stays
	 * unchanged.
	 */
	private void createCustomizedDefaultValue(DataAttribute attr, String defaultValue)
	{
		if(attr.isPartitioned())
		{
			PartitionedValue[] pv = ((PartitionedDataAttribute)attr).getValues();
			for(int i = 0; i < pv.length; i++)
			{
				// The condition is quoted for the regex replacement, so a "$" or "\" in it stays
				// literal text.
				pv[i].setCustomValue(pv[i].getValue().replaceAll("(%{1})", Matcher.quoteReplacement(defaultValue)));
			}
		}
		else
		{
			attr.setCustomValue(attr.getValue().replaceAll("(%{1})", Matcher.quoteReplacement(defaultValue)));
		}
	}

	// doubles single quotes so the value stays inside its SQL literal
	private static String escape(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
}
