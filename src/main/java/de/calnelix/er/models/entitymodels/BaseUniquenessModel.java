/*
 * Abstract base for uniqueness models. It holds the member attribute models in an ordered map
 * keyed by attribute id and exposes them as ordered lists of models, ids or names. compare files
 * the key under PrimaryKey or AlternateKey according to isIdentifying. It emits at most one
 * ModifyChangeRecord when the name, description, member names, physical data attribute or template
 * data differ. Subclasses supply the name, identifying flag, physical data attribute, removal and
 * merging of attributes. Only the attribute map is serialized by this class.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.ITemplateAdapter;
import de.calnelix.er.configuration.TemplateDataAttributes;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.changerecords.ModifyChangeRecord;
import de.calnelix.er.models.entitymodels.physical.PhysicalUniquenessModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseUniquenessModel extends EntityContainedModel implements Serializable
{
	private static final long serialVersionUID = 1000032L;
	
	/**
	 * Keys are attribute ids and values are the attribute models themselves, so names are read
	 * from the stored models.
	 */
	protected IndexedMap fAttributeModels = new IndexedMap();
	
	// --------------------------------------------------------------------------
	/**
	 *	Constructor
	 */
	public BaseUniquenessModel( String context, String type, String[] id, EntityPartModel entityPartModel )
	{
		super( context, type, id, entityPartModel );
		// Every uniqueness model gets the domain Uniqueness, whatever type string was passed to
		// the superclass.
		setDomain( "Uniqueness" );
	}
	// --------------------------------------------------------------------------
	/*
	 * Custom serialization of the attribute models
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// The attribute map is the only state this class writes. readObject must read it back at
		// the same position.
		out.writeObject( fAttributeModels );
	}
	// --------------------------------------------------------------------------
	/*
	 * Custom deserialization of the attribute models
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		fAttributeModels  = (IndexedMap)in.readObject();
	}
	// --------------------------------------------------------------------------
	public String getModelType() 
	{
		return( "Uniqueness" );
	}
	// --------------------------------------------------------------------------
	public Object getColumnValue( int iColumnNumber )
	{
		// The attributes column returns the list of member names, for example [ID, CODE]. Every
		// other column uses the name-based lookup.
		if( iColumnNumber == StaticHelpers.getUniquenessAttributesColumnIndex( fContext ) )
		{
			return( getAttributeNameList() );
		}
		else
		{
			return( getColumnValue(StaticHelpers.getUniquenessColumns( fContext )[iColumnNumber]) );
		}
	}
	// --------------------------------------------------------------------------
	public int getColumnIndex( String sColumnName )
	{
		return( StaticHelpers.getUniquenessColumnIndex( fContext, sColumnName ) );
	}
	// --------------------------------------------------------------------------
	public void setColumnValue( Object oValue, int iColumnNumber )
	{
		// Writing has no special case for the attributes column; every number goes through the
		// name table.
		setColumnValue(oValue, StaticHelpers.getUniquenessColumns( fContext )[iColumnNumber]);
	}
	// --------------------------------------------------------------------------
	public boolean canModify( String sColumnName )
	{
		return( StaticHelpers.getUniquenessCanModify( fContext, sColumnName ) );
	}
	// --------------------------------------------------------------------------
	public boolean canModify( int iColumnNumber )
	{
		return StaticHelpers.getUniquenessColumnModifiable( fContext )[iColumnNumber];
	}
	// --------------------------------------------------------------------------
	public abstract String getName( );
	// --------------------------------------------------------------------------
	public abstract void setName( String sName );
	// --------------------------------------------------------------------------
	public abstract boolean isIdentifying( );
	// --------------------------------------------------------------------------
	public abstract void setIdentifying( boolean bIdentifier );
	// --------------------------------------------------------------------------
	public List getAttributeList( )
	{
		// Members in the map's stored order, the same order used by the id and name lists.
		return( fAttributeModels.orderedValues() );
	}
	// --------------------------------------------------------------------------
	/**
	 * Gets the physical DataAttribute
	 * 
	 */
	public abstract DataAttribute getPhysicalDataAttribute( );
	// --------------------------------------------------------------------------
	/**
	 * Sets the physical DataAttribute
	 * 
	 */
	public abstract void setPhysicalDataAttribute( DataAttribute dataAttribute );
	// --------------------------------------------------------------------------
	public EntityModelBase createPhysicalModel( String context )
	{
		PhysicalUniquenessModel physical = null;
		
		if( !"Logical".equals( context ) )
		{
			// Returns null for Logical. Any other context gets a PhysicalUniquenessModel built
			// from this model's getId() in the same entity part.
			physical = new PhysicalUniquenessModel( getId(), context, getContainingEntityPartModel() );
		}
		return( physical );
	}
	// --------------------------------------------------------------------------
	public abstract void removeAttributeById(  String attributeId );
	// --------------------------------------------------------------------------
	public abstract void mergeAttributes(  List attributeModelList );
	// --------------------------------------------------------------------------
	protected ITemplateAdapter createTemplateAdapter()
	{
		return( new TemplateDataAttributes() );
	}
	// --------------------------------------------------------------------------
	public ElementPath getElementPath()
	{
		return( new ElementPath( new String[]{this.getContext(), this.getModelType()} ) );
	}
	// --------------------------------------------------------------------------
	public List getAttributeIdList()
	{
		List<String>	attributeIdList = new ArrayList<String>( );
		
		// Follows orderedValues, so position i in this list matches position i in
		// getAttributeNameList.
		for ( BaseAttributeModel attributeModel : (ArrayList<BaseAttributeModel>)fAttributeModels.orderedValues() )
		{
			attributeIdList.add( attributeModel.getId() );
		}
		return( attributeIdList );
	}
	// --------------------------------------------------------------------------
	public List getAttributeNameList()
	{
		List<String>	attributeNameList = new ArrayList<String>( );
		
		for ( BaseAttributeModel attributeModel : (ArrayList<BaseAttributeModel>)fAttributeModels.orderedValues() )
		{
			attributeNameList.add(attributeModel.getName() );
		}
		return( attributeNameList );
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
		// Names come from the stored models' getName, not from column names looked up by id.
		// Members named ID and CODE give "ID, CODE", or " [ID, CODE] " with brackets.
		Iterator iter  = fAttributeModels.orderedValues().iterator();

		while( iter.hasNext() )
		{
			BaseAttributeModel attributeModel = (BaseAttributeModel)iter.next();
			sbAttributes.append( sComma );
			sbAttributes.append( attributeModel.getName() );
			sComma = ", ";
		}
		if( bWithBracket )
		{
			sbAttributes.append( "] " );
		}
		
		return( sbAttributes.toString() );
	}
	// --------------------------------------------------------------------------
	public void addAttribute( BaseAttributeModel baseAttributeModel )
	{
		// Keyed by the model's own id, matching the lookups in hasAttribute and
		// replaceAttributeWithClonedAttribute.
		fAttributeModels.put( baseAttributeModel.getId(), baseAttributeModel );
	}
	// --------------------------------------------------------------------------
		public void removeAllAttributes( ) 
	{
		fAttributeModels.clear();
	}
	// --------------------------------------------------------------------------
	public boolean hasAttribute( String attributeId )
	{
		boolean bFound = false;
		// Scans the stored models and compares their ids. An empty map returns false, and the scan
		// stops at the first match.
		for ( BaseAttributeModel attribute : (ArrayList<BaseAttributeModel>)fAttributeModels.orderedValues() )
		{
			if( attributeId.equals( attribute.getId() ) )
			{
				bFound = true;
				break;
			}
		}
		return( bFound );
	}
	// --------------------------------------------------------------------------
	public int getAttributeCount( )
	{
		return( fAttributeModels.size() );
	}
	// --------------------------------------------------------------------------
	public void replaceAttributeWithClonedAttribute( BaseAttributeModel oldAttribute, LogicalClonedAttributeModel clonedParentAttribute )
	{
		// Does nothing if the old attribute is not a member. Otherwise the entry under the old id
		// is replaced by the clone, stored under the clone's id.
		if( hasAttribute( oldAttribute.getId() ) )
		{
			fAttributeModels.replaceElementInPlace( oldAttribute.getId(), clonedParentAttribute.getId(), clonedParentAttribute );
		}
	}
	// --------------------------------------------------------------------------
	/**
	 *	Compare UniquenessModels
	 */
	public void compare(  ElementPath path, IndexedMap changeList, EntityModelBase otherEntityModel )
	{
		BaseChangeRecord changeRecord = null;
		
		// The cast throws ClassCastException if the other model is not a uniqueness model.
		BaseUniquenessModel uniquenessModel = (BaseUniquenessModel)otherEntityModel;
	
		ElementPath elementPath = new ElementPath( path );
		elementPath.appendPath( getModelType() );
		// The key kind comes from this model, not the other. An identifying key gets
		// path/Uniqueness/PrimaryKey/Modify, any other key path/Uniqueness/AlternateKey/Modify.
		if( isIdentifying() )
		{
			elementPath.appendPath( "PrimaryKey" );
		}
		else
		{
			elementPath.appendPath( "AlternateKey" );
		}
		elementPath.appendPath( "Modify" );
		/*
		 * Anything modified?
		 */
		if( !this.getName().equals( uniquenessModel.getName() ) ||
			(this.getDescription() == null && uniquenessModel.getDescription() != null) ||
			(this.getDescription() != null && uniquenessModel.getDescription() == null) ||
			(this.getDescription() != null && 
					uniquenessModel.getDescription() != null && !this.getDescription().equals( uniquenessModel.getDescription())) ||
			!this.getAttributesAsString( false ).equals( uniquenessModel.getAttributesAsString( false ) ) || 
			!dataAttributesEqual( uniquenessModel ) ||
			!this.getTemplateAdapter().getTemplateDataAttribute().isEqualTo( elementPath.getPrimaryActionType(), uniquenessModel.getTemplateAdapter().getTemplateDataAttribute() ) )
		{
			// Any listed difference gives one record that does not name the field. The identifying
			// flag is not among the values compared.
			changeRecord =	new ModifyChangeRecord( elementPath, uniquenessModel, this, 
						this.getContainingEntityPartModel().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence() );
			// The record is stored under its change sequence number as a Long key.
			changeList.put( new Long( changeRecord.getChangeSequence() ), changeRecord );
		}
	}
	// --------------------------------------------------------------------------
	/**
	 *	DataAttributes equal?
	 */
	private boolean dataAttributesEqual( BaseUniquenessModel uniquenessModel2 )
	{
		boolean bEqual = true;
		
		DataAttribute da1 = getPhysicalDataAttribute();
		DataAttribute da2 = uniquenessModel2.getPhysicalDataAttribute();
		
		// Both null counts as equal. Exactly one null, or both set but not isEqualTo, counts as
		// different.
		if( ( da1 != null && da2 == null ) ||
				( da1 == null && da2 != null ) || 
				( da1 != null && da2 != null && !da1.isEqualTo( da2 ) ) )
		{
			bEqual = false;
		}
		
		return( bEqual );
	}
	// --------------------------------------------------------------------------
	/*
	 * Description: name and identifying flag
	 * 
	 */
	public String toString()
	{
		StringBuffer sbDescription = new StringBuffer( );
		
		// A key named PK_A that is identifying prints "PK_A - identifying: true".
		sbDescription.append( this.getName() );
		sbDescription.append( " - identifying: " );
		sbDescription.append( isIdentifying() );
		
		return( sbDescription.toString() );
	}
}
