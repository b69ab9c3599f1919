/*
 * Loads the configuration file for one identifier with XMLBeans into schema-generated types and
 * validates it. If the file is valid, or the force-load preference is set, it is copied into a
 * tree under fRootComposite. createElementTree and the recursive handleSection mirror the
 * document's nesting: the target, definitions, sections, actions and subtypes become containers,
 * and subtypes can hold further sections. Entries and partitioned entries become TreeElement
 * leaves whose text values are trimmed and end with the provider's delimiter.
 */
package de.calnelix.er.configuration.tokenprovider;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.Logger;
import de.calnelix.ermtConfigurationSchema.Action;
import de.calnelix.ermtConfigurationSchema.Definition;
import de.calnelix.ermtConfigurationSchema.Entry;
import de.calnelix.ermtConfigurationSchema.EntryPart;
import de.calnelix.ermtConfigurationSchema.PartitionedEntry;
import de.calnelix.ermtConfigurationSchema.Section;
import de.calnelix.ermtConfigurationSchema.SubType;
import de.calnelix.ermtConfigurationSchema.TargetdefinitionsDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * 
 * XSD based configuration token provider. The underlying library is
 * 
 * <pre>
 *  XMLBeans
 * </pre>
 * 
 */
public class XSDBasedTokenProvider extends BaseTokenProvider {

	private TargetdefinitionsDocument fTargetDefinitionDocument = null;

	public XSDBasedTokenProvider(String inIdentifier) {
		// The file name is the identifier plus ".xml" and the domain is the identifier itself, so
		// "Logical" reads "Logical.xml".
		super(inIdentifier + ".xml", inIdentifier);
	}

	@Override
	public boolean loadConfiguration() {
		boolean configurationIsCorrect = false;
		clearError();
		try {
			if (openXMLFile()) {
				TargetdefinitionsDocument doc = TargetdefinitionsDocument.Factory
						.parse(fXMLStream);

				StringBuilder message = new StringBuilder();
				// When the document is invalid, the validation messages become this provider's
				// error text.
				configurationIsCorrect = validateDocument(doc, message);
				if (!configurationIsCorrect)
					setError(message.toString());

				// forced loading ignores the validation result
				if (EntityRelationshipPlugin
						.getDefault()
						.getPreferenceStore()
						.getBoolean("Force load of configuration") == true) {
					// Forced loading builds the tree from an invalid document and drops the error,
					// since TokenManager hands out no provider that has one.
					clearError();
					configurationIsCorrect = true;
				}

				// The tree is only built from a document that passed validation or was forced.
				if (configurationIsCorrect) {
					fTargetDefinitionDocument = doc;
					createElementTree();
				}

			}
		} catch (Exception excp) {
			String eMsg = excp.toString();
			setError(eMsg);
			Logger.error(getClass().getName(), "File: " + getFileName()
					+ " produced parse errors: " + eMsg);
		} finally {
			// Closes the stream whether parsing succeeded or threw.
			closeXMLFile();
		}

		// False when the file could not be opened, when parsing threw, or when validation failed
		// without forcing.
		return configurationIsCorrect;
	}

	private void createElementTree() {
		TargetdefinitionsDocument.Targetdefinitions target = fTargetDefinitionDocument
				.getTargetdefinitions();

		// The target is the single top-level container, named by the document's target value.
		TreeComponent targetComposite = new TreeComposite(fRootComposite,
				target.getTarget());
		fRootComposite.putElement(targetComposite);

		Definition[] definitions = target.getDefinitionArray();
		for (int d = 0; d < definitions.length; d++) {
			TreeComposite definitionComposite = new TreeComposite(
					targetComposite, definitions[d].getName());

			targetComposite.putElement(definitionComposite);

			Section[] sections = definitions[d].getSectionArray();
			for (int s = 0; s < sections.length; s++) {
				handleSection(definitionComposite, sections[s]);
			}
		}
	}

	/**
	 * Recursive: a section found inside a subtype is handled by this same method, so the nesting
	 * depth follows the document. Within a section, each action is added with its subtypes first,
	 * then the action's entries and partitioned entries. The section's own entries and partitioned
	 * entries come after all of its actions.
	 */
	private void handleSection(TreeComponent inParent, Section inSection) {
		if (inSection == null)
			return;

		TreeComponent sectionComposite = new TreeComposite(inParent,
				inSection.getName());
		inParent.putElement(sectionComposite);

		Action[] actions = inSection.getActionArray();
		for (int a = 0; a < actions.length; a++) {
			TreeComponent actionComposite = new TreeComposite(sectionComposite,
					actions[a].getName());
			sectionComposite.putElement(actionComposite);

			SubType[] subtypes = actions[a].getSubtypeArray();
			for (int st = 0; st < subtypes.length; st++) {
				TreeComposite subtypeComposite = new TreeComposite(
						actionComposite, subtypes[st].getName());
				actionComposite.putElement(subtypeComposite);

				Entry[] entries = subtypes[st].getEntryArray();
				for (int e = 0; e < entries.length; e++) {
					addEntryComposite(subtypeComposite, entries[e]);
				}

				PartitionedEntry[] partitions = subtypes[st].getPartitionedentryArray();
				for (int p = 0; p < partitions.length; p++) {
					addPartitionedEntryComposite(subtypeComposite, partitions[p]);
				}

				Section[] sections = subtypes[st].getSectionArray();
				for (int s = 0; s < sections.length; s++) {
					handleSection(subtypeComposite, sections[s]);
				}
			}

			Entry[] entries = actions[a].getEntryArray();
			for (int e = 0; e < entries.length; e++) {
				addEntryComposite(actionComposite, entries[e]);
			}

			PartitionedEntry[] partitions = actions[a].getPartitionedentryArray();
			for (int p = 0; p < partitions.length; p++) {
				addPartitionedEntryComposite(actionComposite, partitions[p]);
			}

		}

		Entry[] entries = inSection.getEntryArray();
		for (int e = 0; e < entries.length; e++) {
			addEntryComposite(sectionComposite, entries[e]);
		}
		
		PartitionedEntry[] partitions = inSection.getPartitionedentryArray();
        for (int p = 0; p < partitions.length; p++) {
            addPartitionedEntryComposite(sectionComposite, partitions[p]);
        }

	}

	private void addPartitionedEntryComposite(TreeComponent inParent,
	        PartitionedEntry inPartitionedEntry){
	    
        PartitionedDataAttribute part = new PartitionedDataAttribute();
        part.setName(inPartitionedEntry.getName());
        part.setDefault(inPartitionedEntry.getDefault());
        part.setDomain(inPartitionedEntry.getToken());
        
        
        EntryPart[] entryParts = inPartitionedEntry.getEntrypartArray();
        PartitionedValue[] values = new PartitionedValue[entryParts.length];
        
        for (int i = 0; i < values.length; i++) {
            // Each part keeps its type; its text is trimmed and ends with the delimiter, so "  abc
            // " becomes "abc" plus the delimiter.
            values[i] = new PartitionedValue(entryParts[i].getType(), entryParts[i].getStringValue().trim() + getDelimiter());
        }
        part.setValues(values);

        
        inParent.putElement(new TreeElement(inParent, part));
	}


	private void addEntryComposite(TreeComponent inParent, Entry inEntry) {
		DataAttribute dataAttributes = new DataAttribute();
		dataAttributes.setName(inEntry.getName());
		dataAttributes.setDomain(inEntry.getToken());
		dataAttributes.setDefault(inEntry.getDefault());
		
		String value = inEntry.getStringValue();
		// Element text takes precedence. The Value attribute is used only when the text is null or
		// empty, and it is stored as given, without trimming or delimiter.
		if (value != null && value.length() > 0) {
			dataAttributes.setValue(value.trim() + getDelimiter());
		}
		else {
			dataAttributes.setValue(inEntry.getValue());
		}
		
		inParent.putElement(new TreeElement(inParent, dataAttributes));
	}

	/**
	 * Returns the XMLBeans validate result, which is true for a valid document; an error report is
	 * written to outMsg only for an invalid one.
	 */
	private boolean validateDocument(XmlObject inDoc, StringBuilder outMsg) {
		boolean hasErrors = false;
		int errors = 0;

		XmlOptions options = new XmlOptions();
		ArrayList<XmlError> ve = new ArrayList<XmlError>();
		options.setLoadLineNumbers();
		options.setErrorListener(ve);
		hasErrors = inDoc.validate(options);

		if (hasErrors == false) {
			errors = 0;

			outMsg.append("The XML document contains errors:\n\n");

			Iterator<XmlError> iter = ve.iterator();
			// ++errors runs only after hasNext succeeds, so the count matches the errors shown.
			// With a limit of 3 and 5 errors, three are listed, the third adds "Shown 3 of 5
			// errors.", and the next check stops the loop.
			while (iter.hasNext() && ++errors <= ERConstants.MAX_LISTED_ERRORS) {
				XmlError e = iter.next();
				// Each line gives the error code, the line and column, the message, and the text
				// at the failing node's cursor.
				outMsg.append("Error: " + e.getErrorCode() + " in line "
						+ e.getLine() + ": " + e.getColumn() + ":: "
						+ e.getMessage() + " - "
						+ e.getCursorLocation().getTextValue() + "\n");

				if (errors >= ERConstants.MAX_LISTED_ERRORS) {
					outMsg.append("Shown " + errors + " of " + ve.size()
							+ " errors.");
				}
			}
			// Appended after the list whether or not it was cut off.
			outMsg.append("\nPlease correct the configuration manually.");
		}

		return hasErrors;
	}

}
