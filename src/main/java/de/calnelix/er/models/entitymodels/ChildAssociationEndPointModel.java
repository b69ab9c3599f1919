/*
 * Child end of an association, holding the child entity part, a DataAttribute and a set of
 * referencing attribute ids stored as id-to-id entries. Column values, name and description are
 * not kept here: they are read and written through the owning BaseAssociationModel, with indexes
 * mapped through COLUMN_CHILDASSOC. Serialization writes just the three local fields, and reading
 * replaces a null data attribute or null referencing map with an empty one. There is no physical
 * counterpart, and compare records nothing.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ChildAssociationEndPointModel extends BaseAssociationEndPointModel implements Serializable {
	private static final long serialVersionUID = 1000032L;

	private EntityPartModel fChildEntityPartModel = null;
	private DataAttribute fDataAttribute = new DataAttribute();
	private IndexedMap fReferencingAttributes = new IndexedMap();

	/**
	 * This is the constructor for the CHILD end point of an association.
	 * 
	 * @param pId
	 * @param pContext
	 * @param pBaseAssociationModel
	 */
	public ChildAssociationEndPointModel(String pId, String pContext, BaseAssociationModel pBaseAssociationModel) {
		super(pId, pContext, COLUMN_CHILDASSOC);
		// All column values of this end point live in this association model.
		fBaseAssociationModel = pBaseAssociationModel;
	}

	/**
	 * Fields are written in the order readObject reads them back, so the two methods must change
	 * together.
	 */
	private void writeObject(ObjectOutputStream pStream) throws IOException {
		pStream.writeObject(fChildEntityPartModel);
		pStream.writeObject(fDataAttribute);
		pStream.writeObject(fReferencingAttributes);
	}

	private void readObject(ObjectInputStream pStream) throws IOException, ClassNotFoundException {
		fChildEntityPartModel = (EntityPartModel) pStream.readObject();
		fDataAttribute = (DataAttribute) pStream.readObject();
		// The null fallbacks keep later calls such as addReferecingAttribute from failing on
		// streams that held null.
		if (fDataAttribute == null) {
			fDataAttribute = new DataAttribute();
		}
		fReferencingAttributes = (IndexedMap) pStream.readObject();
		if (fReferencingAttributes == null) {
			fReferencingAttributes = new IndexedMap();
		}

	}

	public void addReferecingAttribute(String pId) {
		// The id serves as both key and value, and an id already present is ignored, so each id is
		// stored at most once.
		if (!fReferencingAttributes.containsKey(pId)) {
			fReferencingAttributes.put(pId, pId);
		}

	}

	/**
	 * The existing map instance is emptied and refilled rather than replaced.
	 */
	public void setReferecingAttributes(IndexedMap pReferencingAttributes) {
		fReferencingAttributes.clear();
		fReferencingAttributes.putAll(pReferencingAttributes);
	}

	public IndexedMap getReferencingAttributes() {
		// Callers get a new map filled from the internal one, so changes to it do not alter this
		// end point.
		IndexedMap vResult = new IndexedMap();

		vResult.putAll(fReferencingAttributes);

		return vResult;
	}

	public void removeReferencingAttribute(String pId) {
		if (fReferencingAttributes.containsKey(pId)) {
			fReferencingAttributes.remove(pId);
		}
	}

	public boolean hasReferencingAttribute(IClonedAttribute pAttributeModel) {
		boolean vResult = false;

		if (fReferencingAttributes.containsKey(pAttributeModel.getId())) {
			vResult = true;
		}

		return vResult;
	}

	public void replaceOrAddReferencingAttribute(String pReplacedat, IClonedAttribute pAttributeModel) {
		// An id already present is handed to replaceElementInPlace together with pReplacedat. A
		// new id is simply added, so ids stay unique either way.
		if (fReferencingAttributes.containsKey(pAttributeModel.getId())) {
			fReferencingAttributes.replaceElementInPlace(pReplacedat, pAttributeModel.getId(), pAttributeModel.getId());
		} else {
			fReferencingAttributes.put(pAttributeModel.getId(), pAttributeModel.getId());
		}
	}

	@Override
	public String getModelType() {
		return "ChildAssociation";
	}

	public String[] getColumnHeaders() {
		return COLUMN_CHILDASSOC;
	}

	public int[] getColumnLength() {
		return COLUMN_CHILDASSOC_LENGTH;
	}

	@Override
	public int getColumnIndex(String pColumn) {
		int vResult = -1;

		// This is a linear search over COLUMN_CHILDASSOC_COUNT names. It returns -1 when no name
		// matches, and a null name throws.
		for (int i = 0; i < COLUMN_CHILDASSOC_COUNT; i++) {
			if (pColumn.equals(COLUMN_CHILDASSOC[i])) {
				vResult = i;
				break;
			}
		}

		return vResult;
	}

	@Override
	public Object getColumnValue(int pColumnIndex) {
		return fBaseAssociationModel.getColumnValue(pColumnIndex);
	}

	@Override
	public void setColumnValue(Object pValue, int pColumnIndex) {
		// The index is turned into a child-association column name before the association model is
		// updated.
		fBaseAssociationModel.setColumnValue(pValue, COLUMN_CHILDASSOC[pColumnIndex]);
	}

	@Override
	public String getName() {
		// The index of "Association name" is mapped back to its column name, so that name must be
		// present in COLUMN_CHILDASSOC, or the -1 index throws.
		return (String) fBaseAssociationModel.getColumnValue(COLUMN_CHILDASSOC[getColumnIndex("Association name")]);
	}

	@Override
	public void setName(String pName) {
		fBaseAssociationModel.setColumnValue(pName, getColumnIndex("Association name"));
	}

	@Override
	public String getDescription() {
		return (String) fBaseAssociationModel.getColumnValue(COLUMN_CHILDASSOC[getColumnIndex("Description")]);
	}

	@Override
	public void setDescription(String pDescription) {
		fBaseAssociationModel.setColumnValue(pDescription, getColumnIndex("Description"));
	}

	@Override
	public void compare(ElementPath pCurrentPath, IndexedMap pChangeRecordList, EntityModelBase pTargetModel) {

	}

	@Override
	public boolean canModify(String pColumnName) {
		// An unknown column name yields -1, which then fails the array lookup.
		return canModify(getColumnIndex(pColumnName));
	}

	@Override
	public boolean canModify(int pColumnIndex) {
		return StaticHelpers.getChildAssociationModifiable(getContext())[pColumnIndex];
	}

	public void setChildEntityPartModel(EntityPartModel pEntityPartModel) {
		fChildEntityPartModel = pEntityPartModel;
	}

	public EntityPartModel getChildEntityPartModel() {
		return fChildEntityPartModel;
	}

	@Override
	public EntityModelBase createPhysicalModel(String pContext) {
		// There is no PHYSICAL child association end point!
		return null;
	}

	@Override
	public BaseAssociationModel getBaseAssociationModel() {
		return fBaseAssociationModel;
	}

	public DataAttribute getDataAttribute() {
		return fDataAttribute;
	}

	public void setDataAttribute(DataAttribute pDataAttribute) {
		fDataAttribute = pDataAttribute;
	}

	public String toString() {
		StringBuffer vResult = new StringBuffer();

		// The child entity part must be set before this is called. For example, entity "Order"
		// with attributes Id and Pos gives "Order [Id, Pos] ".
		vResult.append(fChildEntityPartModel.getEntityName());
		vResult.append(getAttributesAsString(true));

		return vResult.toString();
	}

	/**
	 * The attributes listed are the cloned attributes that the child entity part holds for this
	 * association's id, not the ids in fReferencingAttributes. Names are joined with ", ", and the
	 * brackets add " [" and "] ". With no attributes and brackets on, the result is " [] ".
	 */
	public String getAttributesAsString(boolean pAttributeNamesInBrackets) {
		StringBuffer vResult = new StringBuffer();
		String vComma = "";
		BaseAttributeModel vAttributeModel = null;

		if (pAttributeNamesInBrackets) {
			vResult.append(" [");
		}

		for (Object vAttributeModelId : fChildEntityPartModel.getAttributeCategoryModel().getClonedAttributeIds(fBaseAssociationModel.getId())) {
			// Each cloned id must resolve to an attribute in the child entity part, or getName
			// throws.
			vAttributeModel = fChildEntityPartModel.getAttributeById(vAttributeModelId.toString());
			vResult.append(vComma);
			vResult.append(vAttributeModel.getName());
			vComma = ", ";
		}

		if (pAttributeNamesInBrackets) {
			vResult.append("] ");
		}

		return vResult.toString();
	}

}
