/*
 * Builds one entity part model from its XML entity definition and then reads its columns. run
 * reports progress and looks up the XML entity by entity name. It copies the name, description,
 * diagram position and any colors onto the entity part model and adds the model to the parent
 * model. Last, it runs the column reader command for the same entity with the same wrapper and
 * monitor. Any exception is logged and stored as the last error instead of propagating.
 */
package de.calnelix.er.modelreader.xml;

import de.calnelix.er.modelreader.BaseColumnReader;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseTableReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.ERResourceManager;
import de.calnelix.er.utils.Logger;
import de.calnelix.ermtxmlSchema.Colors;
import de.calnelix.ermtxmlSchema.Entity;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.graphics.Color;

/**
 * Erzeugt aus einer Entity-Definition des XML-Modells eine Entity
 */
public class XMLTableReader extends BaseTableReader{

	//~ Constructors ...........................................................................................
	public XMLTableReader(BaseDataSourceModel connectionData, ParentModel parentModel, EntityPartModel entityPartModel) {
		super(connectionData, parentModel, entityPartModel);
	}

	private XMLDataSourceModel getXMLModel()
	{
		return (XMLDataSourceModel)getConnectionData();
	}
	
	/**
	 * Perform the operation which was encapsulated by this runnable
	 */
	@Override
	public void run(RunnableWithProgressWrapper wrapper, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try
		{
			monitor.subTask("Reading table " + getEntityPartModel().getEntityName() + "...");
			
			Entity xmlEntity = getXMLModel().getEntity(getEntityPartModel().getEntityName());
			getEntityPartModel().setEntityName(xmlEntity.getName());
			getEntityPartModel().setDescription(xmlEntity.getDescription());
			// The XML x and y become the top-left corner of the figure rectangle; setLocation
			// leaves the width and height unchanged.
			Point location = new Point(xmlEntity.getX(), xmlEntity.getY());
			getEntityPartModel().setLocation(location);
			setColors(xmlEntity, getEntityPartModel());
			getParentModel().addEntityPartModel(getEntityPartModel());
			
			// now "fire" the column reader as well...
			BaseColumnReader.createColumnReaderCommand(getConnectionData(), getParentModel(), getEntityPartModel()).run(wrapper, monitor);
		}
		catch (Exception e)
		{
			Logger.error(getClass().getName(), e.toString(), e);
			setLastError(e.toString());
		}
	}

	/**
	 * Foreground and background are each set only when the XML provides them. A missing colors
	 * element or a missing single color leaves the entity part model's existing color unchanged.
	 */
	private void setColors(Entity xmlEntity, EntityPartModel entityPartModel) {
		Colors xmlColors = xmlEntity.getColors();
		if (xmlColors != null)
		{
			if (xmlColors.getForeground() != null)
			{
				Color cFore = ERResourceManager.getInstance().requestColor(xmlColors.getForeground().getRed(), xmlColors.getForeground().getGreen(), xmlColors.getForeground().getBlue());  
				entityPartModel.setForeGroundColor(cFore);
			}
			if (xmlColors.getBackground() != null)
			{
				Color cBack = ERResourceManager.getInstance().requestColor(xmlColors.getBackground().getRed(), xmlColors.getBackground().getGreen(), xmlColors.getBackground().getBlue());
				entityPartModel.setBackGroundColor(cBack);				
			}
		}
	}
}
