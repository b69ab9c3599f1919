/*
 * Reads the columns of one MySQL table from INFORMATION_SCHEMA.COLUMNS and adds one
 * LogicalAttributeModel per column, in ordinal order, to the entity part model. run builds the
 * query by placing the schema and table names between three SQL fragments. For each row it reads
 * the name, comment, nullability, default and size fields and turns them into a data type through
 * DataTypeFactory under the key mySQL. Failures are logged and stored with setLastError, and the
 * result set and connection are released in the finally block.
 */
package de.calnelix.er.modelreader.mysql;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.datatypes.DataTypeAttribute;
import de.calnelix.er.datatypes.DataTypeFactory;
import de.calnelix.er.modelreader.BaseColumnReader;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.LogicalAttributeModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.eclipse.core.runtime.IProgressMonitor;

public class MySQLColumnReader extends BaseColumnReader {

    /**
     * The namespace goes after this fragment and the table name after SQL_COMMAND_2, both inside
     * the quotes. For schema shop and table orders the query ends with WHERE TABLE_SCHEMA = 'shop'
     * AND TABLE_NAME = 'orders' ORDER BY ORDINAL_POSITION.
     */
    private static final String SQL_COMMAND_1 = "SELECT COLUMN_NAME, COLUMN_DEFAULT, "
            + "IS_NULLABLE, DATA_TYPE, " + "CHARACTER_MAXIMUM_LENGTH, "
            + "NUMERIC_PRECISION, NUMERIC_SCALE, " + "COLUMN_TYPE, COLUMN_COMMENT "
            + "FROM INFORMATION_SCHEMA.COLUMNS " + "WHERE TABLE_SCHEMA = '";
    private static final String SQL_COMMAND_2 = "' AND TABLE_NAME = '";
    private static final String SQL_COMMAND_3 = "' ORDER BY ORDINAL_POSITION";

    // column index of COLUMN_DEFAULT in the result set
    private static final int DATA_DEFAULT_COL_2 = 2;

    public MySQLColumnReader(BaseDataSourceModel model, ParentModel parentModel,
            EntityPartModel entityModel) {
        super(model, parentModel, entityModel);
    }

    @Override
    public void run(RunnableWithProgressWrapper wrapper, IProgressMonitor monitor)
            throws InvocationTargetException, InterruptedException {

        ROConnection con = null;
        ResultSet rs = null;

        try {
            con = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(),
                    getModel().getUser(), getModel().getPwd());

            // 128 is only the starting capacity; the builder grows for longer names.
            StringBuilder sql = new StringBuilder(128);
            String namespace = getParentModel().getNamespaceCategoryModel().getNamespace()
                    .getName();

            sql.append(SQL_COMMAND_1);
            sql.append(namespace);
            sql.append(SQL_COMMAND_2);
            sql.append(getEntityPartModel().getEntityName());
            sql.append(SQL_COMMAND_3);

            rs = con.executeQuery(sql.toString());

            if (rs != null) {

                // Rows arrive in ORDINAL_POSITION order, so attributes are added in the table's
                // column order.
                while (rs.next()) {
                    LogicalAttributeModel attributeModel = new LogicalAttributeModel(
                            getEntityPartModel());
                    attributeModel.setName(rs.getString("COLUMN_NAME"));
                    attributeModel.setDescription(rs.getString("COLUMN_COMMENT"));

                    InputStream input;

                    // Collects the default value text; it stays empty when the default is SQL NULL
                    // or its reported type isn't LONGVARCHAR or VARCHAR.
                    StringBuffer sbuf = new StringBuffer();

                    // How the default is read depends on the JDBC type the driver reports for
                    // COLUMN_DEFAULT: a LONGVARCHAR is streamed, a VARCHAR is read as a string,
                    // and any other type leaves the default empty.
                    switch (rs.getMetaData().getColumnType(DATA_DEFAULT_COL_2)) {
                    case Types.LONGVARCHAR:
                        try {
                            input = rs.getAsciiStream(DATA_DEFAULT_COL_2);

                            if (input != null) {
                                int c;
                                // Each byte of the ASCII stream is cast to one char until read
                                // returns -1.
                                while ((c = input.read()) != -1) {
                                    sbuf.append((char) c);
                                }
                            }

                        } catch (SQLException ex) {
                            Logger.error(getClass().getName(), ex.toString(), ex);
                        }
                        break;

                    case Types.VARCHAR:
                        String defaultValue = rs.getString(DATA_DEFAULT_COL_2);
                        if (defaultValue != null) {
                            sbuf.append(defaultValue);
                        }
                        break;

                    case Types.NUMERIC:
                        // unused
                        break;

                    default:
                        // unused
                        break;
                    }

                    String str = rs.getString("IS_NULLABLE");

                    // Only the exact value YES makes the attribute optional; NO, any other text or
                    // null makes it mandatory.
                    if ("YES".equals(str)) {
                        attributeModel.setMandatory(false);
                    } else {
                        attributeModel.setMandatory(Boolean.valueOf(true));
                    }

                    // CHARACTER_MAXIMUM_LENGTH is passed twice, as the second and fifth arguments.
                    // getLong returns 0 for SQL NULL, so a numeric column gets length 0 and a
                    // character column gets precision and scale 0.
                    DataTypeAttribute da = new DataTypeAttribute(rs.getString("DATA_TYPE"),
                            rs.getLong("CHARACTER_MAXIMUM_LENGTH"), rs.getLong("NUMERIC_PRECISION"),
                            rs.getLong("NUMERIC_SCALE"), rs.getLong("CHARACTER_MAXIMUM_LENGTH"),
                            null, sbuf.toString());
                    attributeModel.setDataType(DataTypeFactory.createDataType("mySQL",
                            attributeModel.getName(), da));

                    getEntityPartModel().addAttribute(attributeModel);
                }
            }
        } catch (Exception e) {
            // One bad column ends the whole loop; attributes added before it remain in the entity.
            Logger.error(getClass().getName(), e.toString(), e);
            setLastError(e.toString());
        } finally {
            // Errors while closing the result set are ignored so that the connection is still
            // unbound below.
            try {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (SQLException e) {
                // not handled
            }

            // The connection is returned to the pool only if binding succeeded.
            if (con != null) {
                try {
                    DBConnectionPool.getInstance().unbindConnection(con);
                } catch (Exception e) {
                    Logger.error(getClass().getName(), e.toString(), e);
                }
            }
        }

    }
}
