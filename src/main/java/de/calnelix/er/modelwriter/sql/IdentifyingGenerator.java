/*
 * Emits primary-key (identifying uniqueness) statements when the path's primary type is
 * "Uniqueness" and identifying generation is enabled. The uniquenesses come from a whole entity or
 * from a single uniqueness model. Only identifying ones are used, with their own template for the
 * action type or else the provider default. handleLine replaces each token with the uniqueness
 * model as context and blanks the whole line if any replacement comes back empty. The two handlers
 * add only non-blank lines, each followed by one delimiter.
 */
package de.calnelix.er.modelwriter.sql;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.modelwriter.AbstractGeneratorFactory;
import de.calnelix.er.modelwriter.CodeGeneratorItem;
import de.calnelix.er.modelwriter.ICodeGenerator;
import de.calnelix.er.modelwriter.sql.replacements.IReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.generate.GeneratorProperties;

import java.util.ArrayList;

public class IdentifyingGenerator extends BaseGenerator implements ICodeGenerator {

  private ElementPath fElementPath = null;
  private ChangeRecordModel fOldModel = null;
  private ChangeRecordModel fNewModel = null;
  private GeneratorProperties fGeneratorProperties = null;

  /**
   * Passes null generator properties, which generate treats as identifying generation being
   * switched on.
   */
  public IdentifyingGenerator(ElementPath context, ChangeRecordModel oldModel, ChangeRecordModel newModel) {
    this(context, oldModel, newModel, null);
  }

  public IdentifyingGenerator(ElementPath elementPath, ChangeRecordModel oldModel, ChangeRecordModel newModel, GeneratorProperties generatorProperties) {
    fNewModel = newModel;
    fOldModel = oldModel;
    fGeneratorProperties = generatorProperties;
    fElementPath = elementPath;
  }

  public void generate(ArrayList<CodeGeneratorItem> codeLines) {

    if ("Uniqueness".equals(fElementPath.getPrimaryType()) &&
        (fGeneratorProperties == null || fGeneratorProperties.getGenIdentifying())) {

      BaseUniquenessModel[] uniquenesses = null;

      ITokenProvider tokenProvider = TokenManager.getInstance().getTokenProvider(fElementPath.getContext());
      if (tokenProvider != null) {

        if ((fNewModel instanceof BaseEntityModel || fOldModel instanceof BaseEntityModel)) {
          // Given an entity, all uniquenesses of its containing part are examined, with the new
          // model taking precedence over the old.
          uniquenesses = ((BaseEntityModel) ((fNewModel != null) ? fNewModel : fOldModel)).getContainingEntityPartModel().getUniqueness();
        } else if ((fNewModel instanceof BaseUniquenessModel || fOldModel instanceof BaseUniquenessModel)) {
          BaseUniquenessModel model = (BaseUniquenessModel) ((fNewModel != null) ? fNewModel : fOldModel);
          uniquenesses = new BaseUniquenessModel[] { model };
        } else {
          // For any other model type the array stays null and the loop condition below skips
          // iteration.
          Logger.error(this.getClass().getName(), "Unhandled type: " + ((fNewModel != null) ? fNewModel : fOldModel).getClass().getName());
        }

        for (int i = 0; uniquenesses != null && i < uniquenesses.length; i++) {
          BaseUniquenessModel uniquenessModel = uniquenesses[i];

          // Non-identifying uniquenesses, such as alternate keys, are left for other generators.
          if (uniquenessModel.isIdentifying()) {

            DataAttribute template = uniquenessModel.getTemplateAdapter().getTemplateDataAttribute().getTemplate(fElementPath.getPrimaryActionType());
            if (template == null || !template.hasData()) {
              // The fallback default is looked up by the path as a string, not by the ElementPath
              // itself.
              template = tokenProvider.getDefaultDataAttribute(fElementPath.getPathAsString());
            }

            // A template without a name is treated as absent and produces no statement.
            if (template != null && template.getName() != null && template.getName().length() > 0) {
              if (template.isPartitioned()) {
                handlePartitionedDataAttribute(codeLines, uniquenessModel, template);
              } else {
                handleDataAttribute(codeLines, uniquenessModel, template);
              }
            }
          }
        }
      } else {
        codeLines.add(new CodeGeneratorItem("No provider found for db identifier '" + fElementPath.getContext() + "'. Please create a xml configuration file and load it.", true));
      }
    }
  }

  private void handleDataAttribute(ArrayList<CodeGeneratorItem> codeLines, BaseUniquenessModel uniquenessModel, DataAttribute dataAttribute) {
    String customValue = dataAttribute.getCustomValue();
    customValue = handleLine(customValue, uniquenessModel);
    // A line blanked by handleLine is dropped rather than emitted as a bare delimiter.
    if (customValue != null && customValue.trim().length() > 0) {
      codeLines.add(new CodeGeneratorItem(customValue + getDelimiter()));
    }
  }

  private void handlePartitionedDataAttribute(ArrayList<CodeGeneratorItem> codeLines, BaseUniquenessModel uniquenessModel, DataAttribute dataAttribute) {
    PartitionedDataAttribute pda = (PartitionedDataAttribute) dataAttribute;
    PartitionedValue[] values = pda.getValues();
    for (int i = 0; i < values.length; i++) {
      PartitionedValue value = values[i];
      String customValue = value.getCustomValue();
      customValue = handleLine(customValue, uniquenessModel);
      if (customValue != null && customValue.trim().length() > 0) {
        // Partitioned lines keep their partition tag on the generated item.
        codeLines.add(new CodeGeneratorItem(value.getTag(), customValue + getDelimiter()));
      }
    }
  }

  /**
   * Replaces all tokens of the line; an empty replacement empties the whole line.
   */
  private String handleLine(String customValue, BaseUniquenessModel uniquenessModel) {
    // Example: for a line with two tokens where the second produces only blanks, the first is
    // substituted, then the line becomes "" and the loop stops, so the caller adds nothing.
    String[] token = ReplacementManager.getInstance().getToken(customValue);
    for (int t = 0; t < token.length; t++) {
      IReplacement replacementGenerator = AbstractGeneratorFactory.getFactory(fElementPath.getContext()).getReplacementGenerator(token[t]);

      // The uniqueness model is passed as both old and new model, so replacements describe this
      // key rather than the surrounding entity.
      String replacementValue = replacementGenerator.generateReplacement(fElementPath, uniquenessModel, uniquenessModel, customValue);
      
      if (replacementValue != null && replacementValue.trim().length() > 0) { 
        
        customValue = ReplacementManager.getInstance().replace(replacementGenerator.getReplacementToken(),
            replacementGenerator.getReplacementTokenRegEx(),
            replacementValue,
            customValue);
      } else {
        customValue = "";
        // Stopping here keeps later tokens from being looked up against an already emptied line.
        break;
      }
    }
    return customValue;
  }

}
