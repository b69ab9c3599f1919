package de.calnelix.er.models;

import de.calnelix.er.utils.ERConstants;

/**
 * Die Model Klasse für Labels im eigenen Entitymodel
 */
public class LabelModel extends BaseAppearanceModel implements ERConstants {

	/** The serialVersionUID */
	private static final long serialVersionUID = 1000040L;
	
	/**
	 * Default orientation, replaced by the value passed to the constructor.
	 */
	private int fOrientation = 4;
	private String fName = "";
	private String fDescription = "";
	

	/**
	 * Konstruktor
	 * @param id String
	 * @param orientation int
	 */
	public LabelModel(String id, int orientation)
	{
		super(id);
		fOrientation = orientation;
	}
	

	public int getOrientation() {
		return fOrientation;
	}

	@Override
	public String getDescription() {
		return fDescription;
	}

	@Override
	public void setDescription(String description) {
		fDescription = description;
	}

	@Override
	public String getName() {
		return fName;
	}

	@Override
	public void setName(String name) {
		fName = name;
	}	
}
