/*
 * MySQL check-constraint reader whose run method issues no query and adds nothing to the entity
 * part model; the constructor only hands its models to the base reader.
 */
package de.calnelix.er.modelreader.mysql;

import de.calnelix.er.modelreader.BaseCheckConstraintReader;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class MySQLCheckConstraintReader extends BaseCheckConstraintReader {

    public MySQLCheckConstraintReader(BaseDataSourceModel model, ParentModel parentModel,
            EntityPartModel entityModel) {
        super(model, parentModel, entityModel);
    }

    @Override
    public void run(RunnableWithProgressWrapper wrapper, IProgressMonitor monitor)
            throws InvocationTargetException, InterruptedException {
    }

}
