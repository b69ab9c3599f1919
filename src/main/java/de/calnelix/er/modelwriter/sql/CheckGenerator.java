/*
 * Generates the SQL check-constraint statements for an entity from the validations attached to it.
 * generate runs only when the path's primary type is "Entity", one of the two models is an entity
 * and check constraints are enabled. For each validation it takes the template data attributes for
 * the path's primary action type and passes each value to handleCustomValue. That method puts the
 * validation's name in for the constraint-name token, resolves every other token through the
 * context's replacement generators and appends the line with one delimiter.
 */
package de.calnelix.er.modelwriter.sql;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.modelwriter.AbstractGeneratorFactory;
import de.calnelix.er.modelwriter.CodeGeneratorItem;
import de.calnelix.er.modelwriter.ICodeGenerator;
import de.calnelix.er.modelwriter.sql.replacements.IReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.wizards.generate.GeneratorProperties;

import java.util.ArrayList;

public class CheckGenerator extends BaseGenerator implements ICodeGenerator {

  /**
   * Supplies the context for provider and factory lookups, the primary type that gates generation,
   * and the action type that selects template attributes.
   */
  private ElementPath fElementPath = null;
  private ChangeRecordModel fOldModel = null;
  private ChangeRecordModel fNewModel = null;
  private GeneratorProperties fGeneratorProperties = null;

  /**
   * Passes null generator properties, which generate treats as check constraints being switched
   * on.
   */
  public CheckGenerator(ElementPath context, ChangeRecordModel oldModel, ChangeRecordModel newModel) {
    this(context, oldModel, newModel,null);
  }
  
  public CheckGenerator(ElementPath context, ChangeRecordModel oldModel, ChangeRecordModel newModel, GeneratorProperties generatorProperties) {
    fElementPath = context;
    fOldModel = oldModel;
    fNewModel = newModel;
    fGeneratorProperties = generatorProperties;
  }

  public void generate(ArrayList<CodeGeneratorItem> codeLines) {

    // A null properties object counts as "generate everything", so callers without wizard settings
    // still get check constraints.
    if( (fNewModel instanceof BaseEntityModel || fOldModel instanceof BaseEntityModel) &&
        "Entity".equals(fElementPath.getPrimaryType()) &&
        (fGeneratorProperties == null || fGeneratorProperties.getGenCheckConstraints())){
      
      // Without a token provider for the context no statements can be built, so a single message
      // line is emitted instead.
      ITokenProvider tokenProvider = TokenManager.getInstance().getTokenProvider(fElementPath.getContext());
      if (tokenProvider != null) {
        BaseEntityModel rootEntity;
        // Prefers the new model. EntityGenerator.handleConstraints passes a null old model, so
        // there the entity always comes from the new model.
        if (fNewModel != null) {
          rootEntity=(BaseEntityModel) fNewModel;
        }else{
          rootEntity=(BaseEntityModel) fOldModel;
        }

        // Validations are read from the containing entity part, so every validation of the entity
        // yields statements, not just a changed one.
        BaseValidationModel[] validations=rootEntity.getContainingEntityPartModel().getValidations();
        for (int i=0; i < validations.length; i++){
          BaseValidationModel current=validations[i];
          String constraintName=current.getName();
          
          // Only data attributes for the current action type are used, so a Create path and a
          // Delete path draw on different templates of the same validation.
          for (DataAttribute dataAttribute : current.getTemplateAdapter().getTemplateDataAttributeMaps().getDataAttributes(fElementPath.getPrimaryActionType())) {

            // Fetched once per data attribute and handed to handleCustomValue, which uses it for
            // the first, constraint-name replacement.
            IReplacement replacementGenerator = AbstractGeneratorFactory.getFactory(fElementPath.getContext()).getReplacementGenerator("~CONSTRAINTNAME");
            
            // A partitioned attribute yields one statement per partition value, each with the same
            // constraint name.
            if(dataAttribute.isPartitioned()){
              PartitionedDataAttribute pda=(PartitionedDataAttribute)dataAttribute;
              PartitionedValue[] values=pda.getValues();
              for (int x=0; x < values.length; x++) {
                PartitionedValue value=values[x];
                String customValue=value.getCustomValue();
                handleCustomValue( codeLines, constraintName, replacementGenerator, customValue);
              }
            }else{
              handleCustomValue( codeLines, constraintName, replacementGenerator, dataAttribute.getCustomValue());
            }
          }
        }
      } else {
        codeLines.add(new CodeGeneratorItem("No provider found for db identifier '" + fElementPath.getContext() + "'. Please create a xml configuration file and load it.", true));
      }
    }
    
  }

  /**
   * Builds one statement line in two passes: the constraint name first, then all remaining tokens
   * of the line.
   */
  private void handleCustomValue( ArrayList<CodeGeneratorItem> codeLines, String constraintName, IReplacement replacementGenerator, String customValue) {
    // The validation name is put in literally before scanning, so getToken no longer finds the
    // constraint-name token and no generator is asked to produce it.
    customValue = ReplacementManager.getInstance().replace(replacementGenerator.getReplacementToken(), replacementGenerator.getReplacementTokenRegEx(), constraintName,
        customValue);
    String[] token = ReplacementManager.getInstance().getToken(customValue);
    for (int t = 0; t < token.length; t++) {
      // The parameter is reused as the generator for each remaining token. Every replacement is
      // computed from the current, partly replaced line.
      replacementGenerator = AbstractGeneratorFactory.getFactory(fElementPath.getContext()).getReplacementGenerator(token[t]);

      customValue = ReplacementManager.getInstance().replace(replacementGenerator.getReplacementToken(), replacementGenerator.getReplacementTokenRegEx(),
          replacementGenerator.generateReplacement(fElementPath, fOldModel, fNewModel, customValue), customValue);
    }
    // Each check statement ends with a single delimiter.
    codeLines.add(new CodeGeneratorItem(customValue + getDelimiter()));
  }
}
