package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.utils.ElementPath;

/**
 * Contract for one template token: the token text to search for and the text that replaces it for
 * a given change.
 */
public interface IReplacement
{
  /**
   * Indentation and comma-prefixed indentation used when laying out generated SQL column lists.
   */
  String SPACE = "    ";
  String SPACE_COMMA = "  , ";


  /**
   * The token to be replaced. The complete token text will be replaces, not
   * using regular expressions, instead the actual token text will be processed:
   * {@code original.replace(token, replacementText)}
   * 
   * @return Any String.
   */
  String getReplacementToken();

  /**
   * The expression to be replaced. All matches are replaced using
   * {@code original.replaceAll(regEx, replacementText)}
   * 
   * @return the regular expression implementation.
   */
  String getReplacementTokenRegEx();

  String getDelimiter();

  /**
   * Generates the replacement text for this action.
   * 
   * @param elementPath
   *          The current ElementPath
   * @param oldModel
   *          The old, stored model
   * @param newModel
   *          The new, current model
   * @return The replacement text.
   */
  String generateReplacement(ElementPath elementPath, ChangeRecordModel oldModel,
      ChangeRecordModel newModel, String line);

}
