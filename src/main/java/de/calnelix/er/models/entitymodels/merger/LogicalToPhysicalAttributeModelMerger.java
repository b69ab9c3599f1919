/*
 * Brings a physical attribute in line with its logical source and, when needed, rebuilds its
 * physical data type through the configured type mappings. Name, description and mandatory flag
 * are always taken over. The physical type is rebuilt only if the type domains differ, the merge
 * context switched outside initialization, or the physical side has no physical domain yet. The
 * rebuild looks up a mapping in the source context's token provider and resolves the mapped domain
 * against the next context's types. It then applies any custom value from ReplacementManager. The
 * context names come from the MergeContexts given to the constructor.
 */
package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.datatypes.ErBaseDataType;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class LogicalToPhysicalAttributeModelMerger implements IErModelMerger
{
	private MergeContexts fMergeContexts = null;

	/**
	 * Create a new instance of this merger.
	 * 
	 * @param mergeContexts
	 *            The current merge context
	 */
	public LogicalToPhysicalAttributeModelMerger(MergeContexts mergeContexts)
	{
		fMergeContexts = mergeContexts;
	}

	/**
	 * {@inheritDoc}
	 * @see de.calnelix.er.models.entitymodels.merger.IErModelMerger#merge(de.calnelix.er.models.entitymodels.EntityModelBase,
	 *      de.calnelix.er.models.entitymodels.EntityModelBase)
	 */
	public void merge(EntityModelBase sourceModel, EntityModelBase targetModel)
	{
		BaseAttributeModel logicalAttr = (BaseAttributeModel) sourceModel;
		BaseAttributeModel physicalAttr = (BaseAttributeModel) targetModel;

		// The physical name is the logical column name, not the logical name.
		physicalAttr.setName(logicalAttr.getColumnName());
		physicalAttr.setDescription(logicalAttr.getDescription());
		// getMandatory returns a Boolean that is unboxed here, so a null flag on the logical side
		// throws NullPointerException.
		physicalAttr.setMandatory(logicalAttr.getMandatory().booleanValue());

		// Domains are compared ignoring case, so "string" against "String" does not count as a
		// change.
		boolean dataTypeChanged = !physicalAttr.getDataType().getDataTypeDomain() //
				.equalsIgnoreCase(logicalAttr.getDataType().getDataTypeDomain());
		// True only when previous and next contexts differ, the previous context is not the marker
		// "NOPREVIOUS CONTEXT", and the parent of the containing entity part is not initializing.
		// Example: previous "A", next "B" and no initialization give true; previous equal to next
		// gives false.
		boolean contextChanged = !(fMergeContexts.getPreviousContext().equals(fMergeContexts
				.getNextContext()) || "NOPREVIOUS CONTEXT".equals(fMergeContexts
				.getPreviousContext()))
				&& !logicalAttr.getContainingEntityPartModel().getParentModel().isInitializing();
		
		// A type chosen on the logical page has no physical type yet (empty domain): it is mapped
		// from "Logical" by its logical domain (String, Number, Date, Other).
		boolean logicalType = logicalAttr.getDataType().getPhysicalDataType().getDomain().length() == 0;
		// For an attribute that already has a physical type, the lookup starts from the previous
		// context instead.
		String sourceContext = logicalType ? "Logical" : fMergeContexts.getPreviousContext();

		// When no condition holds, the physical data type is left exactly as it was.
		if (dataTypeChanged || contextChanged || physicalAttr.getDataType().getPhysicalDataType().getDomain().length() == 0)
		{
			// The work happens on the object from createDataTypeCopy rather than on the logical
			// attribute's own data type, which setPhysicalDataType below therefore leaves alone.
			ErBaseDataType baseDt = logicalAttr.getDataType().createDataTypeCopy();

			// Mapping lookup path has the form source context, "Mapping", next context, physical
			// domain (the logical domain for a logical type).
			ElementPath xpath = new ElementPath(new String[] {
					sourceContext, "Mapping",
					fMergeContexts.getNextContext(), logicalType ? baseDt.getDataTypeDomain() : baseDt.getPhysicalDataType().getDomain() });

			// The provider for the source context may be absent; the lookup is then skipped and
			// the else branch logs a warning.
			ITokenProvider tp = TokenManager.getInstance().getTokenProvider(sourceContext);
			DataAttribute mappedDataAttribute = null;
			if (tp != null)
			{
				mappedDataAttribute = tp.getAttributeByName(xpath.getPathAsString());
			}
			if (mappedDataAttribute != null)
			{
				// The path variable is reassigned to next context, "Type", "*", so the warning in
				// the else branch reports this path, not the mapping path.
				xpath = new ElementPath(new String[] { fMergeContexts.getNextContext(),
						"Type", "*" });
				// The domain that the mapping produced is resolved against the next context's
				// provider to get the concrete physical DataAttribute.
				DataAttribute dataAttribute = TokenManager.getInstance()
						.getTokenProvider(fMergeContexts.getNextContext()).getDefaultAttributeByDBDataType(xpath.getPathAsString(),
																										   mappedDataAttribute.getDomain());

				if (dataAttribute != null)
				{
					// Create a copy. This might not be necessary, but is a safety feature.
					dataAttribute = DataAttribute.createDataAttribute(dataAttribute);
					
					// Check for custom value
					String customValue = ReplacementManager.getInstance().replaceDataTypeCustomValue(
							baseDt.getPhysicalDataType().getDomain(), dataAttribute,
							baseDt.getPhysicalDataType());
					
					// The log shows the custom value before and after the replacement.
					Logger.debug(getClass().getName(), "Merged physical DATATYPE from " //
							+ baseDt.getPhysicalDataType().getCustomValue() + " to " +  customValue //
							+ " with mapping DataAttribute domain " + mappedDataAttribute.getDomain());

					// The attribute, now carrying the custom value, becomes baseDt's physical
					// type, which is carried onto the target at the end.
					dataAttribute.setCustomValue(customValue);
					baseDt.setPhysicalDataType(dataAttribute);
				}
				else
				{
					Logger.warn(getClass().getName(), "Mapped attribute for path '" //
							+ xpath.getPathAsString() + "' " //
							+ "and type '" + mappedDataAttribute.getDomain() + "' not found with provider '" //
							+ TokenManager.getInstance()
							.getTokenProvider(fMergeContexts.getNextContext()).getProviderName() //
							+ "'. Please review data type mappings.");
				}
			}
			else
			{
				// The provider is fetched again only to name it in the warning; if it is absent, a
				// bracketed placeholder naming the context is printed instead.
				ITokenProvider tmpTp = TokenManager.getInstance() //
						.getTokenProvider(sourceContext);
				String tpName = " [Provider for context " //
						+ "'" + sourceContext + "' not found.] ";
				if (tmpTp != null)
				{
					tpName = tmpTp.getProviderName();
				}
				Logger.warn(getClass().getName(),
						"Mapping for type '" + xpath.getPathAsString() + "' not found with provider '" + tpName 
						+ "'. Please review data type mappings.");
				// A null physical type is replaced by an empty DataAttribute so the
				// createDataAttribute call below has an object to work from. Otherwise the
				// physical type stays as it came from the logical data type.
				if (baseDt.getPhysicalDataType() == null)
				{
					baseDt.setPhysicalDataType(new DataAttribute());
				}
			}
			// The target gets a fresh createDataTypeCopy of baseDt, and then a createDataAttribute
			// result for its physical type.
			physicalAttr.setDataType(baseDt.createDataTypeCopy());
			physicalAttr.getDataType().setPhysicalDataType( //
					DataAttribute.createDataAttribute(baseDt.getPhysicalDataType()));
		}
	}
	
	/**
	 * Builds a single debug line with the source as entity.attribute [id] (previous context), the
	 * target as attribute.entity [id] (next context), and then both change flags.
	 */
	private void printDebugInformation(BaseAttributeModel logicalAttr, BaseAttributeModel physicalAttr, boolean dataTypeChanged, boolean contextChanged)
	{
		StringBuffer msgBuffer = new StringBuffer();
		msgBuffer.append("From: ");
		msgBuffer.append(logicalAttr.getContainingEntityPartModel().getEntityName());
		msgBuffer.append(".");
		msgBuffer.append(logicalAttr.getName());
		msgBuffer.append(" [");
		msgBuffer.append(logicalAttr.getId());
		msgBuffer.append("] (");
		msgBuffer.append(fMergeContexts.getPreviousContext());
		msgBuffer.append("), To: ");
		msgBuffer.append(physicalAttr.getName());
		msgBuffer.append(".");
		msgBuffer.append(physicalAttr.getContainingEntityPartModel().getEntityName());
		msgBuffer.append(" [");
		msgBuffer.append(physicalAttr.getId());
		msgBuffer.append("] (");
		msgBuffer.append(fMergeContexts.getNextContext());
		msgBuffer.append("), DT changed: ");
		msgBuffer.append(dataTypeChanged);
		msgBuffer.append(", context changed: ");
		msgBuffer.append(contextChanged);
		
		Logger.debug(this.getClass().getName(), msgBuffer.toString());
	}
}
