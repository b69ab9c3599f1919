/*
 * Abstract base for index models. It keeps an ordered map of attribute ids, a composition of data
 * attributes and a uniqueness flag, and it renders the attribute list by looking each id up in the
 * containing entity part and printing that attribute's column name. compare folds every checked
 * difference (name, description, attribute list, data attributes, uniqueness and template data)
 * into at most one ModifyChangeRecord under the path plus Index/Base/Modify. getNewModel picks a
 * logical or physical subclass from the parent part's context, and createPhysicalModel builds a
 * physical index for contexts other than Logical. The three fields are serialized by hand in a
 * fixed order.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.DataAttributeComposition;
import de.calnelix.er.configuration.ITemplateAdapter;
import de.calnelix.er.configuration.TemplateDataAttributes;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.changerecords.ModifyChangeRecord;
import de.calnelix.er.models.entitymodels.physical.PhysicalIndexModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;

public abstract class BaseIndexModel extends EntityContainedModel implements Serializable
{
	private static final long serialVersionUID = 1000032L;
	
	/**
	 * Keys are attribute ids in the map's stored order. addAttribute stores null values, so
	 * getAttributesAsString gets names by resolving the ids through the containing entity part.
	 */
	protected IndexedMap fAttributes = new IndexedMap();
	protected DataAttributeComposition fDataAttributes = new DataAttributeComposition();
	/**
	 * Boxed flag. compare treats a null value as different from any non-null value.
	 */
	protected Boolean fUnique = false;
	
	// --------------------------------------------------------------------------
	/**
	 *	Constructor
	 */
	public BaseIndexModel( String context, String type, String[] id, EntityPartModel entityPartModel )
	{
		// Every index model gets the domain Index, whatever type string was passed to the
		// superclass.
		super( context, type, id, entityPartModel );
		setDomain( "Index" );
	}
	// --------------------------------------------------------------------------
	/*
	 * Custom serialization of the index fields
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// Writes the ids, the data attributes and the flag in this order. readObject must read
		// them back in the same order.
		out.writeObject( fAttributes );
		out.writeObject( fDataAttributes );
		out.writeObject( fUnique );
	}
	// --------------------------------------------------------------------------
	/*
	 * Custom deserialization of the index fields
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// Each read must mirror the corresponding write. A different type at a position makes the
		// cast throw ClassCastException.
		fAttributes  = (IndexedMap)in.readObject();
		fDataAttributes = (DataAttributeComposition)in.readObject();
		fUnique = (Boolean)in.readObject();
	}
	// --------------------------------------------------------------------------
	/**
	 *	Compare objects
	 */
	public void compare(  ElementPath path, IndexedMap changeList, EntityModelBase otherEntityModel )
	{
		BaseChangeRecord changeRecord = null;
		
		// The cast throws ClassCastException if the other model is not an index model.
		BaseIndexModel indexModel2 = (BaseIndexModel)otherEntityModel;
	
		// The path compared and recorded is the caller's path followed by Index, Base and Modify.
		// Its primary action type also selects how the template data attributes are compared.
		ElementPath elementPath = new ElementPath( path );
		elementPath.appendPath( "Index" );
		elementPath.appendPath( "Base" );
		
		elementPath.appendPath( "Modify" );
		
		/*
		 * Anything modified?
		 */
		if( !this.getName().equals( indexModel2.getName() ) ||
				(this.getDescription() == null && indexModel2.getDescription() != null) ||
				(this.getDescription() != null && indexModel2.getDescription() == null) ||
				(this.getDescription() != null && indexModel2.getDescription() != null && !this.getDescription().equals( indexModel2.getDescription())) ||
			!this.getAttributesAsString( false ).equals( indexModel2.getAttributesAsString( false ) ) || 
			!dataAttributesEqual(indexModel2) ||
			(this.getUnique() == null ? indexModel2.getUnique() != null : !this.getUnique().equals( indexModel2.getUnique() )) ||
			!this.getTemplateAdapter().getTemplateDataAttribute().isEqualTo( elementPath.getPrimaryActionType(), indexModel2.getTemplateAdapter().getTemplateDataAttribute() ) )
		{
			// Any single difference gives exactly one record, and the record does not say which
			// field changed. The checks cover name, null-aware description, the column-name list,
			// the data attribute composition, the null-aware uniqueness flag, and template data
			// for the path's primary action type.
			changeRecord =	new ModifyChangeRecord( elementPath, indexModel2, this, 
						this.getContainingEntityPartModel().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence() );
			// The record is stored under its change sequence number as a Long key.
			changeList.put( new Long( changeRecord.getChangeSequence() ), changeRecord );
		}
	}
	// --------------------------------------------------------------------------
	/**
	 *	DataAttributes equal?
	 */
	private boolean dataAttributesEqual( BaseIndexModel indexModel2 )
	{
		boolean bEqual = false;
		
		// Equality is decided entirely by the composition's isEqualTo against the other index's
		// composition.
		if( this.fDataAttributes.isEqualTo( indexModel2.getDataAttributeCollection() ) )
		{
			bEqual = true;
		}
		
		return( bEqual );
	}
	// --------------------------------------------------------------------------
	public String getModelType() 
	{
		return( "Index" );
	}
	// --------------------------------------------------------------------------
	public Object getColumnValue( int iColumnNumber )
	{
		// The Definition column is shown as the bracketed summary, for example " [A, B] ". The
		// name-based getColumnValue returns the same list without brackets.
		String sColumnName = StaticHelpers.getIndexColumns( getContext() )[iColumnNumber];
		if( "Definition".equals( sColumnName ) || 
				"Definition".equals( sColumnName ) )
		{
			return(getSummary());
		}
		else
		{
			return( getColumnValue(StaticHelpers.getIndexColumns( fContext )[iColumnNumber]) );
		}
	}
	// --------------------------------------------------------------------------
	public Object getColumnValue( String sColumnName )
	{
		if( "Definition".equals( sColumnName ) || 
				"Definition".equals( sColumnName ) )
		{
			// Returns the plain attribute list, for example "A, B". Every other column name goes
			// to the superclass lookup.
			return(getAttributesAsString(false));
		}
		else
		{
			return( super.getColumnValue( sColumnName ) );
		}

	}
	// --------------------------------------------------------------------------
	public int getColumnIndex( String sColumnName )
	{
		return( StaticHelpers.getIndexColumnIndex( fContext, sColumnName ) );
	}
	// --------------------------------------------------------------------------
	public String getSummary(  )
	{
		StringBuffer sbSummary = new StringBuffer( );
		// Holds only the bracketed attribute list. Columns A and B give " [A, B] ", and an index
		// with no attributes gives " [] ".
		sbSummary.append( getAttributesAsString(true) );
		return( sbSummary.toString() );
	}
	// --------------------------------------------------------------------------
	public void setColumnValue( Object oValue, int iColumnNumber )
	{
		// Same number-to-name translation as the read path, so a column number addresses the same
		// column in both directions.
		setColumnValue(oValue, StaticHelpers.getIndexColumns( fContext )[iColumnNumber]);
	}
	// --------------------------------------------------------------------------
	public boolean canModify( String sColumnName )
	{
		return( StaticHelpers.getIndexCanModify( fContext, sColumnName ) );
	}
	// --------------------------------------------------------------------------
	public boolean canModify( int iColumnNumber )
	{
		return StaticHelpers.getIndexModifiable( fContext )[iColumnNumber];
	}
	// --------------------------------------------------------------------------
	public abstract String getName( );
	// --------------------------------------------------------------------------
	public abstract void setName( String sName );
	// --------------------------------------------------------------------------
	public abstract String getDescription( );
	// --------------------------------------------------------------------------
	public abstract void setDescription( String sName );
	// --------------------------------------------------------------------------
	public EntityModelBase createPhysicalModel( String context )
	{
		PhysicalIndexModel physical = null;
		
		if( !"Logical".equals( context ) )
		{
			// Returns null for Logical. Any other context gets a PhysicalIndexModel built from
			// this model's getId() in the same entity part.
			physical = new PhysicalIndexModel( getId(), context, getContainingEntityPartModel() );
		}
		return( physical );
	}
	
	// --------------------------------------------------------------------------
	public static BaseIndexModel getNewModel( EntityPartModel parentModel )
	{
		BaseIndexModel newModel = null;
		// A Logical parent gets a LogicalIndexModel. Any other context gets a PhysicalIndexModel
		// whose id comes from the index counter of the parent model's identifier provider.
		if( "Logical".equals( parentModel.getContext() ) )
		{
			newModel = new LogicalIndexModel( parentModel );
		}
		else
		{
			newModel = new PhysicalIndexModel( parentModel.getParentModel().getUniqueIdentifierProvider().getIndexModelCounter(), 
					parentModel.getContext(), 
					parentModel );
		}
		
		return( newModel );
	}
		
	// --------------------------------------------------------------------------
	public void addDataAttribute( DataAttribute dataAttribute )
	{
		fDataAttributes.addDataAttribute( dataAttribute );
	}
	// --------------------------------------------------------------------------
	public java.util.Collection getDataAttributes(  )
	{
		return( fDataAttributes.getDataAttributes() );
	}
	// --------------------------------------------------------------------------
	public DataAttributeComposition getDataAttributeCollection(  )
	{
		return( fDataAttributes );
	}
	// --------------------------------------------------------------------------
	public void removeAllDataAttributes(  )
	{
		// Empties the existing composition object instead of replacing it.
		fDataAttributes.removeAll();
	}
	// --------------------------------------------------------------------------

	public int getAttributeCount( )
	{
		return( fAttributes.size() );
	}
	// --------------------------------------------------------------------------

	public BaseAttributeModel removeAttribute( String id )
	{
		BaseAttributeModel baseAttribute = null;
		// Returns null when the id is not present.
		if( fAttributes.containsKey( id ) )
		{
			baseAttribute = (BaseAttributeModel)fAttributes.remove( id );
		}
		return( baseAttribute );
	}
	// --------------------------------------------------------------------------

	public void addAttribute( String id )
	{
		// A duplicate id is skipped and the existing entry stays untouched.
		if( !fAttributes.containsKey( id ) )
		{
			fAttributes.put( id, null );
		}
	}
	// --------------------------------------------------------------------------
	
	public IndexedMap getAttributes(  )
	{
		// Returns the field itself, so changes made through it change this index.
		return( fAttributes );
	}
	// --------------------------------------------------------------------------
	
	public boolean hasAttribute( String id )
	{
		boolean bFound = false;
		if( fAttributes.containsKey( id ) )
		{
			bFound = true;
		}
		return( bFound );
	}
	// --------------------------------------------------------------------------
	
	public void removeAllAttributes( )
	{
		fAttributes.clear();
	}
	// --------------------------------------------------------------------------
	
	public String getAttributesAsString( boolean bWithBracket )
	{
		StringBuffer sbAttributes = new StringBuffer();
		String sComma = "";
		if( bWithBracket )
		{
			sbAttributes.append( " [" );
		}
		// Walks ids in their stored order. Every id must resolve to an attribute of the containing
		// entity part, because its column name is read straight from the lookup result.
		Iterator iter  = fAttributes.orderedKeys().iterator();

		while( iter.hasNext() )
		{
			BaseAttributeModel attributeModel = getContainingEntityPartModel().getAttributeById( iter.next().toString() );
			// sComma is empty before the first name and ", " afterwards. Ids a1 and a2 with column
			// names A and B give "A, B", or " [A, B] " with brackets.
			sbAttributes.append( sComma );
			sbAttributes.append( attributeModel.getColumnName() );
			sComma = ", ";
		}
		if( bWithBracket )
		{
			sbAttributes.append( "] " );
		}
		
		return( sbAttributes.toString() );
	}
	// --------------------------------------------------------------------------
	/*
	 * Description of the index: data attributes followed by the attribute list
	 * 
	 */
	public String toString()
	{
		StringBuffer sbDescription = new StringBuffer( );
		
		sbDescription.append( getDataAttributeCollection().toString() );
		
		String sPrePostfix = "";
		String sPostPostfix = "";
		
		// The layout depends on the data attribute text. Empty text gives just "A, B"; text X
		// gives "X [ A, B ] ".
		if( sbDescription.toString().length() > 0 )
		{
			sPrePostfix = " [ ";
			sPostPostfix = " ] ";
		}
		sbDescription.append( sPrePostfix );
		sbDescription.append(getAttributesAsString( false ) );
		sbDescription.append(sPostPostfix );
		
		return( sbDescription.toString() );
	}
	// --------------------------------------------------------------------------
	protected ITemplateAdapter createTemplateAdapter()
	{
		return( new TemplateDataAttributes() );
	}
	// --------------------------------------------------------------------------
	public ElementPath getElementPath()
	{
		// For a model in context X the result is [X, Index].
		return( new ElementPath( new String[]{this.getContext(), this.getModelType()} ) );
	}
	public Boolean getUnique() {
		return fUnique;
	}
	
	public void setUnique(boolean unique) {
		// Autoboxes the primitive, so after this call getUnique never returns null.
		fUnique = unique;
	}
	
}
