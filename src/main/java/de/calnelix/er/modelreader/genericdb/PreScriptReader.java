/*
 * Creates the pre-script step of the generic database import: the constructor hands the connection
 * data, the parent model and the entity being read to the base pre-script reader unchanged, and
 * run takes the progress wrapper and monitor that the runnable interface passes to every reader
 * step.
 */
package de.calnelix.er.modelreader.genericdb;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BasePreScriptReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class PreScriptReader extends BasePreScriptReader {
//===============================================================================================
// Constructor
//===============================================================================================

  public PreScriptReader(BaseDataSourceModel dbConnectionData, ParentModel parentModel, EntityPartModel entityPartModel) {
    // All three arguments go straight to the base class; this class adds no fields of its own.
    super(dbConnectionData, parentModel, entityPartModel);
  }

  //===============================================================================================
  // Privates
  //===============================================================================================

  //===============================================================================================
  // Protected
  //===============================================================================================

  //===============================================================================================
  // Publics
  //===============================================================================================

  @Override
  public void run(RunnableWithProgressWrapper wrapper, IProgressMonitor pm) throws InvocationTargetException, InterruptedException {

  }

  //===============================================================================================
  // Events
  //===============================================================================================
}
