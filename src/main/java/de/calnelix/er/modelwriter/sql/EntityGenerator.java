/*
 * Writes the full SQL script section for one entity, choosing the new model for Create and Modify
 * and the old model for Delete. In order, it writes pre scripts, the table statement, constraints,
 * table comments, column comments, indexes and post scripts. Every step except the table statement
 * is skipped for Delete, and each step honours its own switch in GeneratorProperties, where null
 * properties enable all of them. Template lines have their tokens resolved through the context's
 * replacement generators and end with two delimiters. Constraints, comments and indexes are handed
 * to the dedicated generators, each with a freshly built ElementPath.
 */
package de.calnelix.er.modelwriter.sql;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.modelwriter.AbstractGeneratorFactory;
import de.calnelix.er.modelwriter.CodeGeneratorItem;
import de.calnelix.er.modelwriter.ICodeGenerator;
import de.calnelix.er.modelwriter.sql.replacements.IReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.generate.GeneratorProperties;

import java.util.ArrayList;
import java.util.Collection;

public class EntityGenerator extends BaseGenerator implements ICodeGenerator {

  private ChangeRecordModel fNewModel = null;
  private ChangeRecordModel fOldModel = null;
  private GeneratorProperties fGeneratorProperties = null;
  /**
   * Supplies the context, the primary action type ("Create", "Modify" or "Delete") and the
   * optional action element that narrows which parts are generated.
   */
  private ElementPath fElementPath = null;

  public EntityGenerator(ElementPath elementPath, ChangeRecordModel oldModel, ChangeRecordModel newModel, GeneratorProperties generatorProperties) {
    fNewModel = newModel;
    fOldModel = oldModel;
    fGeneratorProperties = generatorProperties;
    fElementPath = elementPath;
  }

  public void generate(ArrayList<CodeGeneratorItem> codeLines) {

    // Either model may be the entity, so both creation (new model only) and deletion (old model
    // only) pass this check.
    if (fNewModel instanceof BaseEntityModel || fOldModel instanceof BaseEntityModel) {
      generateEntity(codeLines);
    }
  }

  /**
   * Resolves each token found in the line in turn, feeding the partly replaced line into the next
   * replacement.
   */
  private String replaceAllToken(String customValue) {
    String[] token = ReplacementManager.getInstance().getToken(customValue);
    for (int t = 0; t < token.length; t++) {
      // A failing token is logged and left in place, while the remaining tokens are still
      // processed, so one bad replacement does not drop the whole line.
      try {
        IReplacement replacementGenerator = AbstractGeneratorFactory.getFactory(fElementPath.getContext()).getReplacementGenerator(token[t]);

        customValue = ReplacementManager.getInstance().replace(replacementGenerator.getReplacementToken(), replacementGenerator.getReplacementTokenRegEx(),
            replacementGenerator.generateReplacement(fElementPath, fOldModel, fNewModel, customValue), customValue);
      } catch (Exception e) {
        Logger.error(EntityGenerator.class.getName(), e.toString() + ":: token:" + token[t] + " in replacement line: " + customValue, e);
      }
    }

    return customValue;
  }

  private void generateEntity(ArrayList<CodeGeneratorItem> codeLines) {
    BaseEntityModel entityModel = null;

    // Two delimiter lines always lead the section, even when the action type matches none of the
    // three cases and nothing else follows.
    codeLines.add(new CodeGeneratorItem(getDelimiter()));
    codeLines.add(new CodeGeneratorItem(getDelimiter()));

    // An unknown action type leaves entityModel null, so only the two delimiter lines are written.
    if ("Create".equals(fElementPath.getPrimaryActionType())) {
      entityModel = (BaseEntityModel) fNewModel;
    } else if ("Modify".equals(fElementPath.getPrimaryActionType())) {
      entityModel = (BaseEntityModel) fNewModel;
    } else if ("Delete".equals(fElementPath.getPrimaryActionType())) {
      entityModel = (BaseEntityModel) fOldModel;
    }

    if (entityModel != null) {

      // Pre scripts are not written for Delete.
      if (!"Delete".equals(fElementPath.getPrimaryActionType()) &&
          (fGeneratorProperties == null || fGeneratorProperties.getGenPreScripts())) {

        Collection<DataAttribute> dataAttributes = entityModel.getPreDataAttributes();
        handleDataAttributes(dataAttributes, codeLines);
      }

      if (fGeneratorProperties == null || fGeneratorProperties.getGenTables()) {
        // The entity's own template for the action type wins. The provider is consulted only when
        // it is missing or carries no data.
        DataAttribute template = entityModel.getTemplateAdapter().getTemplateDataAttribute().getTemplate(fElementPath.getPrimaryActionType());

        if (template == null || !template.hasData()) {

          String element = fElementPath.getActionElement();
          ITokenProvider tokenProvider = TokenManager.getInstance().getTokenProvider(fElementPath.getContext());
          if (tokenProvider != null) {
            // A non-empty action element selects a named provider attribute. An empty one falls
            // back to the provider's default for the path.
            if (!"".equals(element)) {
              template = tokenProvider.getDataAttributeByPathAndName(fElementPath, element);
            } else {
              template = tokenProvider.getDefaultDataAttribute(fElementPath);
            }
          } else {
            // The message line is added, but later steps (constraints, comments, indexes) still
            // run for non-Delete actions.
            codeLines.add(new CodeGeneratorItem("No provider found for db identifier '" + fElementPath.getContext() + "'. Please create a xml configuration file and load it.", true));
          }
        }

        if (template != null) {
          if (template.isPartitioned()) {
            PartitionedDataAttribute pda = (PartitionedDataAttribute) template;
            PartitionedValue[] values = pda.getValues();
            for (int i = 0; i < values.length; i++) {
              PartitionedValue value = values[i];
              String customValue = value.getCustomValue();
              handleCustomValue(codeLines, customValue);
            }
          } else {
            handleCustomValue(codeLines, template.getCustomValue());
          }
        }
      }

      // Constraints, comments, indexes and post scripts all describe an existing table, so Delete
      // emits only pre-table delimiters and the drop template.
      if (!"Delete".equals(fElementPath.getPrimaryActionType())) {

        handleConstraints(codeLines);

        generateTableComments(codeLines);

        generateAttributeComments(codeLines, entityModel);

        generateIndexes(codeLines, entityModel);

        if (fGeneratorProperties == null || fGeneratorProperties.getGenPostScripts()) {

          Collection<DataAttribute> postAdapter = entityModel.getPostDataAttributes();
          handleDataAttributes(postAdapter, codeLines);
        }
      }
    }
  }

  /**
   * Each of the four generators gets a new path: the context, a primary type, a subtype and the
   * current action type. The caller's action element is therefore not passed on. For example,
   * context plus "Entity", "Check", action yields the path that CheckGenerator's "Entity" test
   * accepts.
   */
  private void handleConstraints(ArrayList<CodeGeneratorItem> codeLines) {
    ElementPath elementPath = new ElementPath(new String[] { fElementPath.getContext() });
    elementPath.appendPath(new String[] { "Uniqueness", "PrimaryKey", fElementPath.getPrimaryActionType() });
    // Each generator writes to its own list, so the output is grouped regardless of how the
    // generators interleave.
    ArrayList<CodeGeneratorItem> codeLinesUniqueness = new ArrayList<>();
    IdentifyingGenerator identifyingGenerator = new IdentifyingGenerator(elementPath, fOldModel, fNewModel, fGeneratorProperties);
    identifyingGenerator.generate(codeLinesUniqueness);

    elementPath = new ElementPath(new String[] { fElementPath.getContext() });
    elementPath.appendPath(new String[] { "Association", "ForeignKey", fElementPath.getPrimaryActionType() });
    ArrayList<CodeGeneratorItem> codeLinesReferences = new ArrayList<>();
    ReferenceGenerator referenceGenerator = new ReferenceGenerator(elementPath, fOldModel, fNewModel, fGeneratorProperties);
    referenceGenerator.generate(codeLinesReferences);

    elementPath = new ElementPath(new String[] { fElementPath.getContext() });
    elementPath.appendPath(new String[] { "Uniqueness", "AlternateKey", fElementPath.getPrimaryActionType() });
    ArrayList<CodeGeneratorItem> codeLinesAlternateKeys = new ArrayList<>();
    UniquenesGenerator uniquenessGenerator = new UniquenesGenerator(elementPath, fOldModel, fNewModel, fGeneratorProperties);
    uniquenessGenerator.generate(codeLinesAlternateKeys);

    elementPath = new ElementPath(new String[] { fElementPath.getContext() });
    elementPath.appendPath(new String[] { "Entity", "Check", fElementPath.getPrimaryActionType() });
    ArrayList<CodeGeneratorItem> codeLinesChecks = new ArrayList<>();
    // The old model is passed as null, so CheckGenerator always reads validations from the new
    // model.
    CheckGenerator checkGenerator = new CheckGenerator(elementPath, null, fNewModel, fGeneratorProperties);
    checkGenerator.generate(codeLinesChecks);

    // Fixed output order: primary keys, then foreign keys, then alternate keys, then check
    // constraints.
    codeLines.addAll(codeLinesUniqueness);
    codeLines.addAll(codeLinesReferences);
    codeLines.addAll(codeLinesAlternateKeys);
    codeLines.addAll(codeLinesChecks);
  }

  private void generateIndexes(ArrayList<CodeGeneratorItem> codeLines, BaseEntityModel entityModel) {
    if (fGeneratorProperties == null || fGeneratorProperties.getGenIndexes()) {
      String element = fElementPath.getActionElement();
      // Indexes are generated only when no action element is set or it is "Index". A "Description"
      // element, for example, skips them.
      if (element == null || element.length() == 0 || "Index".equals(element)) {
        BaseIndexModel[] indexes = entityModel.getContainingEntityPartModel().getIndexes();
        for (int i = 0; i < indexes.length; i++) {
          ElementPath elementPath = new ElementPath();
          // The path is context/Index/Base/action. Unique indexes additionally get the action
          // element "Unique" so a different template can be picked.
          elementPath.appendPath(new String[] { fElementPath.getContext(), "Index", "Base", fElementPath.getPrimaryActionType() });
          if (indexes[i].getUnique()) {
            elementPath.setActionElement("Unique");
          }
          // The same index model is passed as both old and new model.
          IndexGenerator indexGenerator = new IndexGenerator(elementPath, indexes[i], indexes[i], fGeneratorProperties);
          indexGenerator.generate(codeLines);
        }
      }
    }
  }

  private void generateAttributeComments(ArrayList<CodeGeneratorItem> codeLines, BaseEntityModel entityModel) {
    if (fGeneratorProperties == null || fGeneratorProperties.getGenColumnComments()) {
      String element = fElementPath.getActionElement();
      // Column comments share the "Description" element with table comments, so a Description-only
      // run produces both kinds of comment.
      if (element == null || element.length() == 0 || "Description".equals(element)) {
        BaseAttributeModel[] attributes = entityModel.getContainingEntityPartModel().getAttributes();
        for (int i = 0; i < attributes.length; i++) {
          ElementPath elementPath = new ElementPath(fElementPath);
          // Appended to a copy of the caller's path, always with "Create" in the action slot
          // whatever the current action type is.
          elementPath.appendPath(new String[] { "Attribute", "Base", "Create", "Description" });
          // Each attribute is passed as the new model with a null old model, one generator per
          // attribute.
          AttributeCommentGenerator attributeCommentGenerator = new AttributeCommentGenerator(elementPath, null, attributes[i], fGeneratorProperties);
          attributeCommentGenerator.generate(codeLines);
        }
      }
    }
  }

  private void generateTableComments(ArrayList<CodeGeneratorItem> codeLines) {
    if (fGeneratorProperties == null || fGeneratorProperties.getGenTableComments()) {
      String element = fElementPath.getActionElement();
      if (element == null || element.length() == 0 || "Description".equals(element)) {
        ElementPath elementPath = new ElementPath(fElementPath);
        // The path is a copy of the caller's path with "Description" appended.
        elementPath.appendPath("Description");
        TableCommentGenerator generator = new TableCommentGenerator(elementPath, fOldModel, fNewModel, fGeneratorProperties);
        generator.generate(codeLines);
      }
    }
  }

  /**
   * Pre and post scripts are expanded like table templates: one line per partition value, or one
   * line for a plain attribute.
   */
  private void handleDataAttributes(Collection<DataAttribute> daList, ArrayList<CodeGeneratorItem> codeLines) {
    for (DataAttribute dataAttribute : daList) {
      if (dataAttribute.isPartitioned()) {
        PartitionedDataAttribute pda = (PartitionedDataAttribute) dataAttribute;
        PartitionedValue[] values = pda.getValues();
        for (int i = 0; i < values.length; i++) {
          PartitionedValue value = values[i];
          String customValue = value.getCustomValue();
          handleCustomValue(codeLines, customValue);
        }
      } else {
        String customValue = dataAttribute.getCustomValue();
        handleCustomValue(codeLines, customValue);
      }
    }
  }

  private void handleCustomValue(ArrayList<CodeGeneratorItem> codeLines, String customValue) {
    // Null or empty values produce no line, so unused partitions do not leave stray delimiters.
    if (customValue != null && customValue.length() > 0) {
      codeLines.add(new CodeGeneratorItem(replaceAllToken(customValue) + getDelimiter() + getDelimiter()));
    }
  }
}
