package de.calnelix.er.models;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

/**
 * The base class of changable part models. 
 */
public abstract class ChangeRecordModel extends BaseAppearanceModel {

	/** The serialVersionUID */
	private static final long serialVersionUID = 1000040L;
	
	/** Provide types of changeable models */
	public static final String MODELTYPE_ENTITY = "Entity";
	/**
	 * Type names returned by getModelType; each subclass returns one of them.
	 */
	public static final String MODELTYPE_ATTRIBUTE = "Attribute";
	public static final String MODELTYPE_ASSOCIATION = "Association";
	public static final String MODELTYPE_CONNECTIONPART = "ConnectionPart";
	public static final String MODELTYPE_PARENTMODEL = "Base";
	public static final String MODELTYPE_NAMESPACE = "Namespace";
	public static final String MODELTYPE_UNIQUENESS = "Uniqueness";
	public static final String MODELTYPE_INDEX = "Index";
	public static final String MODELTYPE_VALIDATION = "Check";
	public static final String MODELTYPE_CHILDASSOC = "ChildAssociation";
	public static final String MODELTYPE_PARENTASSOC = "ParentAssociation";
	public static final String MODELTYPE_OTHERCONSTRAINT = "OtherConstraint";
	
	/**
	 * Creates a new record model with the given ID
	 * @param id String
	 */
	public ChangeRecordModel(String id) {
		super(id);		
	}

	public abstract String getContext();
		
	/**
	 * Return the model type
	 * @return String, one of the model type strings
	 */
	public abstract String getModelType();
	
	/**
	 * Check the given identifier for being within the maximum identifier length
	 * @param identifier String
	 * @return String make the identifier meet the maximum length (if necessary)
	 */
	public String applyMaximumIdentifierLength(String identifier)
	{
		// With no token provider, no max length setting or an invalid number, the identifier is
		// returned unchanged.
		String result = identifier;
		
		ITokenProvider tokenProvider = TokenManager.getInstance().getTokenProvider(getContext());
		if (tokenProvider != null)
		{
			// The setting is looked up under the path context, Configuration, Settings,
			// MaxIdentifierLength.
			ElementPath path = new ElementPath(new String[] {getContext(), "Configuration", "Settings", "MaxIdentifierLength"});
			DataAttribute dataAttribute = tokenProvider.getAttributeByName(path.getPathAsString());
			if (dataAttribute != null)
			{
				try
				{
					int maxLength = Integer.parseInt(dataAttribute.getValue());
					// Cuts to at most maxLength characters: a 40 character identifier with a max
					// of 30 keeps the first 30; a negative max throws and only an error is logged.
					result = identifier.substring(0, maxLength>identifier.length()?identifier.length():maxLength);
				}
				catch (Exception ex)
				{
					Logger.error(getClass().getName(), "Error converting " + path.getPathAsString() + " to number: " + ex.toString() );
				}				
			}			
		}
		return result;
	}
}
