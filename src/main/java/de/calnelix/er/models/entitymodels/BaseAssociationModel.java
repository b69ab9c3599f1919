/*
 * Models a foreign-key association between a parent entity and a child entity, in either a logical
 * or a physical context. The constructor builds both end points from the connection part model,
 * which also supplies the entity part models and the identifier counters. Table cells are
 * addressed by a column index that StaticHelpers turns into a column name for the context. The
 * derived "Summary" column is computed by getSummary. compare checks this association against
 * another one and puts at most one Modify change record into the map, keyed by its change
 * sequence, when any compared property differs.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.configuration.ITemplateAdapter;
import de.calnelix.er.configuration.TemplateDataAttributes;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.changerecords.ModifyChangeRecord;
import de.calnelix.er.models.entitymodels.physical.PhysicalAssociationModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;

/**
 * an association in logical and physical context
 * 
 *
 */
public abstract class BaseAssociationModel extends EntityContainedModel implements Serializable {
	private static final long serialVersionUID = 1000032L;
	private ConnectionPartModel fConnectionPartModel = null;
	private ParentAssociationEndPointModel fParentModel = null;
	private ChildAssociationEndPointModel fChildModel = null;
	/**
	 * Stays 0 until setAssociationNumber is called; it is serialized together with the end points
	 * and the connection part.
	 */
	private int fAssociationNumber = 0;

	/**
	 * The connection part model must be non-null and linked to a parent model that has an
	 * identifier provider, because both end points draw a counter value from it; the base class
	 * gets no entity part model.
	 */
	public BaseAssociationModel(String eid, String context, String[] immutableAttributes, ConnectionPartModel connectionPartModel) {
		super(eid, context, immutableAttributes, null);
		fConnectionPartModel = connectionPartModel;
		// Each end point receives this association as its owner; the parent and child end points
		// draw from separate counters.
		fParentModel = new ParentAssociationEndPointModel(connectionPartModel.getParentModel().getUniqueIdentifierProvider().getParentAssiciationCounter(), context, this);
		fChildModel = new ChildAssociationEndPointModel(connectionPartModel.getParentModel().getUniqueIdentifierProvider().getChildAssociationCounter(), context, this);
	}
	
	/**
	 * Only these four fields are written, in exactly this order; readObject reads them back in the
	 * same order, so a change to one method needs the same change in the other.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(fParentModel);
		out.writeObject(fChildModel);
		out.writeObject(fConnectionPartModel);
		out.writeInt(fAssociationNumber);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		fParentModel = (ParentAssociationEndPointModel) in.readObject();
		fChildModel = (ChildAssociationEndPointModel) in.readObject();
		fConnectionPartModel = (ConnectionPartModel) in.readObject();
		fAssociationNumber = in.readInt();
	}
	
	@Override
	public String getModelType() {
		return "Association";
	}
	
	/**
	 * clones a logical association into a physical
	 */
	@Override
	public EntityModelBase createPhysicalModel(String physicalContext) {
		// For the "Logical" context the result stays null. Any other context gets a physical
		// association with the same id and connection part, and its end points are then pointed at
		// this association's parent and child entity part models.
		BaseAssociationModel physicalAssociationModel = null;
		
		if(!"Logical".equals(physicalContext)) {
			physicalAssociationModel = new PhysicalAssociationModel(getId(), physicalContext, fConnectionPartModel);
			physicalAssociationModel.getParentModel().setParentEntityPartModel(getParentEntityPartModel());
			physicalAssociationModel.getChildModel().setChildEntityPartModel(getChildEntityPartModel());
		}
		
		return physicalAssociationModel;
	}

	/**
	 * Builds text such as "Order [customerId ] -> Customer [id]". Here the child entity Order
	 * holds the foreign key customerId, which refers to the key attribute id of the parent entity
	 * Customer: the child and its attribute names come first, then the parent and its names.
	 */
	public String getSummary() {
		StringBuffer childAttributes = new StringBuffer();
		StringBuffer parentAttributes = new StringBuffer();
		StringBuffer summary = new StringBuffer();
		String childAttributesSeparator = "";
		String parentAttributesSeparator = "";
		
		childAttributes.append(fChildModel.getChildEntityPartModel().getEntityName());
		childAttributes.append(" [");
		parentAttributes.append(" ] -> ");
		parentAttributes.append(fParentModel.getParentEntityPartModel().getEntityName());
		parentAttributes.append(" [");
		
		// take the pk-attributes of the parent
		Iterator<?> aIt = fParentModel.getParentEntityPartModel().getUniquenessCategoryModel().getUniquenessModelById(fParentModel.getUniqueId()).getAttributeList().iterator();
		// take the fk-attributes of the child
		Iterator<?> rIt  = fChildModel.getReferencingAttributes().orderedValues().iterator();
		
		
		// Parent key attributes and child referencing attributes are paired by position, and the
		// loop ends at the shorter list, so extra entries on either side are left out of the
		// summary.
		while(aIt.hasNext() && rIt.hasNext()) {
			BaseAttributeModel parentAttributeModel = (BaseAttributeModel) aIt.next();
			// The referencing values are used as child attribute ids through their toString.
			String childAttributeRefId = rIt.next().toString();
			BaseAttributeModel childAttributeModel = fChildModel.getChildEntityPartModel().getAttributeById(childAttributeRefId);
			
			parentAttributes.append(parentAttributesSeparator);
			parentAttributes.append(parentAttributeModel.getName());
			// Separators start empty and become ", " after the first pair, so neither list starts
			// with a comma.
			parentAttributesSeparator = ", ";
			
			childAttributes.append(childAttributesSeparator);
			// When no child attribute matches the id, "?" is printed in place of a name.
			childAttributes.append((childAttributeModel != null) ? childAttributeModel.getName() : "?");
			childAttributesSeparator = ", ";
		}

		parentAttributes.append("]");

		summary.append(childAttributes);
		summary.append(parentAttributes);

		return summary.toString();
	}


	public ChildAssociationEndPointModel getChildModel() {
		return fChildModel;
	}

	public ParentAssociationEndPointModel getParentModel() {
		return fParentModel;
	}

	public int getAssociationNumber() {
		return fAssociationNumber;
	}
	
	public void setAssociationNumber(int associationNumber) {
		fAssociationNumber = associationNumber;
	}

	public String[] getAssociationColumnHeaders() {
		return StaticHelpers.getAssociationColumns(getContext());
	}
	
	@Override
	public boolean canModify(String columnName) {
		return StaticHelpers.getAssociationCanModify(getContext(), columnName);
	}
	
	@Override
	public boolean canModify(int columnIndex) {
		// The index selects from the modifiable-flags array for this context; an index outside
		// that array throws ArrayIndexOutOfBoundsException.
		return StaticHelpers.getAssociationModifiable(getContext())[columnIndex];
	}
	
	@Override
	public int getColumnIndex(String columnName) {
		return StaticHelpers.getAssociationColumnIndex(getContext(), columnName);
	}
	
	@Override
	public Object getColumnValue(int columnIndex) {
		// The index is turned into the column name for this context; the Summary column is
		// computed here, and any other name goes to the name-based overload.
		String columnName = StaticHelpers.getAssociationColumns(getContext())[columnIndex];
		Object columnValue = null;
		
		if("Summary".equals(columnName)
		  ||"Summary".equals(columnName)
		  ||"Summary".equals(columnName)
	      ||"Summary".equals(columnName)) {
			columnValue = getSummary();
		} else {
			columnValue =  getColumnValue(StaticHelpers.getAssociationColumns(getContext())[columnIndex]);
		}
		
		return columnValue;
	}
	
	@Override
	public void setColumnValue(Object columnValue, int columnIndex) {
		// Writes to the Summary column are dropped; any other column is forwarded by name to the
		// name-based overload.
		String columnName = StaticHelpers.getAssociationColumns(getContext())[columnIndex];
		
		if("Summary".equals(columnName)
		  ||"Summary".equals(columnName)
		  ||"Summary".equals(columnName)
		  ||"Summary".equals(columnName)) {
			// the summary is derived and cannot be set
		} else {
			setColumnValue(columnValue, StaticHelpers.getAssociationColumns(getContext())[columnIndex]);
		}
	}
	
	public int[] getAssociationColumnsWidth() {
		return StaticHelpers.getAssociationColumnLength(getContext());
	}

	
	public BaseAssociationModel[] getAssociations() {
		// A new one-element array holding only this association.
		return new BaseAssociationModel[]{this};
	}
	
	@Override
	public void compare(ElementPath elementStorage, IndexedMap changeRecords, EntityModelBase rightModel) {
		// The right model must be a BaseAssociationModel, or the cast throws ClassCastException. A
		// new ElementPath is built from the given one, and the segments "Association",
		// "ForeignKey" and "Modify" are appended to it.
		BaseAssociationModel rightBaseAssociationModel = (BaseAssociationModel) rightModel;
		ElementPath elementPath = new ElementPath(elementStorage);
		elementPath.appendPath(getModelType());
		elementPath.appendPath("ForeignKey");
		elementPath.appendPath("Modify");
		
		// Any difference in name, description, summary, child data attribute or template data
		// attribute counts as a change. Descriptions are compared null-aware: two nulls are equal,
		// exactly one null differs, and otherwise equals decides.
		if( !getName().equals(rightBaseAssociationModel.getName())
			||((getDescription() != null) &&  (rightBaseAssociationModel.getDescription() == null))
			||((getDescription() == null) &&  (rightBaseAssociationModel.getDescription() != null))
			||((getDescription() != null) && (rightBaseAssociationModel.getDescription() != null) && (!getDescription().equals(rightBaseAssociationModel.getDescription())))
			||!getSummary().equals(rightBaseAssociationModel.getSummary())
			||!dataAttributesEqual(rightBaseAssociationModel)
			||!this.getTemplateAdapter().getTemplateDataAttribute().isEqualTo(elementPath.getPrimaryActionType(), rightBaseAssociationModel.getTemplateAdapter().getTemplateDataAttribute()))
		{
			// The right model becomes the record's left side and this association its right side.
			// The sequence comes from the identifier provider reached through the parent end
			// point's entity part model, and that sequence, as a Long, becomes the map key.
			BaseChangeRecord changeRecord = new ModifyChangeRecord(elementPath, rightBaseAssociationModel, this, getParentModel().getParentEntityPartModel().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence());
			changeRecords.put(Long.valueOf(changeRecord.getChangeSequence()), changeRecord);
		}
		
		return;
	}
	
	private boolean dataAttributesEqual(BaseAssociationModel rightBaseAssociationModel) {
		boolean isEqual = true;
		// Only the data attributes of the two child end points are compared.
		if(!getChildModel().getDataAttribute().isEqualTo(rightBaseAssociationModel.getChildModel().getDataAttribute())) {
			isEqual = false;
		}
		return isEqual;
	}
	
	@Override
	protected ITemplateAdapter createTemplateAdapter() {
		return new TemplateDataAttributes();
	}
	
	@Override
	public ElementPath getElementPath() {
		// Two segments: the context, then "Association"; for example, a context named P gives [P,
		// Association].
		String[] s = {getContext(), getModelType()};
		return new ElementPath(s);
	}

	public ConnectionPartModel getConnectionPartModel() {
		return fConnectionPartModel;
	}

	public EntityPartModel getChildEntityPartModel() {
		// Both entity part getters read from the connection part model, not from the end points.
		return fConnectionPartModel.getChildEntityPartModel();
	}

	public EntityPartModel getParentEntityPartModel() {
		return fConnectionPartModel.getParentEntityPartModel();
	}
}
