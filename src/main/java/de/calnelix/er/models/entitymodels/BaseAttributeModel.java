/*
 * Abstract base for attribute models that are shown as table rows. Column indexes are mapped to
 * column names through StaticHelpers for the model's context. Edit rights come from a separate
 * rule set whenever isClonedReferencingAttribute returns true. Name, description, data type and
 * the mandatory flag are left to subclasses. A non-logical context yields a physical copy, and
 * compare records nothing.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.configuration.ITemplateAdapter;
import de.calnelix.er.configuration.TemplateCombination;
import de.calnelix.er.datatypes.ErBaseDataType;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.physical.PhysicalAttributeModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * a combination of uniqueness information and data information
 *
 */

public abstract class BaseAttributeModel  extends EntityContainedModel implements Serializable {
	private static final long serialVersionUID = 1000032L;
	
	public BaseAttributeModel(String eid, String context, String[] immutableAttributes, EntityPartModel entityPartModel) {
		super(eid, context, immutableAttributes, entityPartModel);
		// Every attribute model is given the domain "Attribute" when it is constructed.
		setDomain("Attribute");
	}
	
	/**
	 * This class declares no instance field besides serialVersionUID, so its serialization hooks
	 * have nothing to write or read.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	}
	
	@Override
	public String getModelType() {
		return "Attribute";
	}
	

	abstract public ErBaseDataType getDataType();
	
	abstract public void setDataType(ErBaseDataType dataType);
	
	abstract public void setMandatory(Boolean mandatory);
	
	abstract public Boolean getMandatory();
	
	@Override
	abstract public String getDescription();
	
	@Override
	abstract public void setDescription(String description);
	
	@Override
	abstract public String getName();
	
	@Override
	abstract public void setName(String name);
	
	abstract public String getMandatoryAsString();
	
	abstract public String getColumnName();

	public Boolean isClonedReferencingAttribute() {
		// False at this level; a subclass that returns true switches both canModify methods to the
		// cloned-attribute rules.
		return false;
	}

	@Override
	public EntityModelBase createPhysicalModel(String physicalContext) {
		// Returns null for the "Logical" context; otherwise a PhysicalAttributeModel is built from
		// this attribute, the target context and the same containing entity part model.
		PhysicalAttributeModel physicalAttributeModel = null;
		
		if(!"Logical".equals(physicalContext)) {
			physicalAttributeModel = new PhysicalAttributeModel(this, physicalContext, this.getContainingEntityPartModel());
		}
		
		return physicalAttributeModel;
	}
	
	@Override
	public void setColumnValue(Object value, int columnIndex) {
		// The index is resolved to a column name for fContext and handled by the name-based
		// overload; getColumnValue does the same for reads.
		setColumnValue(value,StaticHelpers.getAttributeColumns(fContext)[columnIndex]);
	}

	@Override
	public Object getColumnValue(int columnIndex) {
		return getColumnValue(StaticHelpers.getAttributeColumns(fContext)[columnIndex]);
	}
	
	@Override
	public int getColumnIndex(String columnName) {
		return StaticHelpers.getAttributeColumnIndex(fContext, columnName);
	}

	@Override
	public boolean canModify(String columnName) {
		if(isClonedReferencingAttribute()) {
			return StaticHelpers.getClonedAttributeCanModify(fContext, columnName);
		} else {
			return StaticHelpers.getAttributeCanModify(fContext, columnName);
		}
	}
	
	@Override
	public boolean canModify(int columnIndex) {
		if(isClonedReferencingAttribute()) {
			return StaticHelpers.getClonedAttributeCanModify(fContext, columnIndex);
		} else {
			// An index outside the modifiable-flags array throws ArrayIndexOutOfBoundsException.
			return StaticHelpers.getAttributeColumnModifiable(fContext)[columnIndex];
		}
	}
	
	/**
	 * attributes record no differences of their own
	 * 
	 */
	@Override
	public void compare(ElementPath elementStorage, IndexedMap changeRecords, EntityModelBase rightModel) {
	}
	
	@Override
	protected ITemplateAdapter createTemplateAdapter() {
		return new TemplateCombination();
	}


	@Override
	public ElementPath getElementPath() {
		// Two segments: the context, then "Attribute".
		String[] s = {getContext(), getModelType()};
		return new ElementPath(s);
	}
	
	/**
	 * test/debug representation of this entity model
	 */
	@Override
	public String toString() {
		// Joins with spaces the id, the name, the containing entity's name in parentheses, the
		// data type rendered for this context and the context itself, then ends with a newline; it
		// needs both a containing entity part model and a data type.
		StringBuffer s = new StringBuffer();
		s.append(getId());
		s.append(" ");
		s.append(getName());
		s.append(" (");
		s.append(getContainingEntityPartModel().getEntityName());
		s.append(") ");
		s.append(getDataType().toString(getContext()));
		s.append(" ");
		s.append(getContext());
		s.append("\n");
		
		return s.toString();
	}
}
