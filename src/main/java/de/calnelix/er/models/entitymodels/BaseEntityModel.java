/*
 * Abstract base for entity models that keeps three groups of data attributes (pre, other and post)
 * and maps table column numbers to column names through the per-context entity tables in
 * StaticHelpers. Subclasses supply the name and description. compare reads both and adds one
 * ModifyChangeRecord per differing field to a change list keyed by a sequence number from the
 * parent model's identifier provider. createPhysicalModel builds a PhysicalEntityModel from this
 * model for any context other than Logical. The three groups are serialized by hand, in a fixed
 * order.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.DataAttributeComposition;
import de.calnelix.er.configuration.ITemplateAdapter;
import de.calnelix.er.configuration.TemplateDataAttributes;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.changerecords.ModifyChangeRecord;
import de.calnelix.er.models.entitymodels.physical.PhysicalEntityModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.Serializable;

public abstract class BaseEntityModel extends EntityContainedModel implements Serializable
{
	private static final long serialVersionUID = 1000032L;
	
	/**
	 * Middle group: getAllOrderedDataAttributes places these after the pre attributes and before
	 * the post attributes.
	 */
	protected DataAttributeComposition fOtherDataAttributes = new DataAttributeComposition();
	/**
	 * First group in the merged order built by getAllOrderedDataAttributes.
	 */
	protected DataAttributeComposition fPreDataAttributes = new DataAttributeComposition();
	/**
	 * Last group in the merged order built by getAllOrderedDataAttributes.
	 */
	protected DataAttributeComposition fPostDataAttributes = new DataAttributeComposition();
	
	// --------------------------------------------------------------------------
	/** 
	 *	Constructor
	 */
	public BaseEntityModel( String context, String type, String[] id, EntityPartModel parentModel ) 
	{
		super( context, type, id, parentModel );
		// Every entity model gets the domain Entity, whatever type string was passed to the
		// superclass.
		setDomain( "Entity" );
	}
	// --------------------------------------------------------------------------
	abstract public String getDescription();
	// --------------------------------------------------------------------------
	abstract public void setDescription( String description );
	// --------------------------------------------------------------------------
	abstract public String getName();
	// --------------------------------------------------------------------------
	abstract public void setName( String name );
	// --------------------------------------------------------------------------
	/*
	 * Custom serialization of the data attribute compositions
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException
	{
		// Writes only this class's three groups. The order must match readObject exactly, or on
		// reading one group's attributes land in another field.
		out.writeObject( fOtherDataAttributes );
		out.writeObject( fPreDataAttributes );
		out.writeObject( fPostDataAttributes );
    }
	// --------------------------------------------------------------------------
	/*
	 * Custom deserialization of the data attribute compositions
	 */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
    {
		// Reads the groups back in the order writeObject wrote them. A stream holding some other
		// type at a position makes the cast throw ClassCastException.
		fOtherDataAttributes  = (DataAttributeComposition)in.readObject();
		fPreDataAttributes  = (DataAttributeComposition)in.readObject();
		fPostDataAttributes  = (DataAttributeComposition)in.readObject();
    }
	// --------------------------------------------------------------------------
	public String getModelType() 
	{
		// Becomes the second element of the path returned by getElementPath.
		return( "Entity" );
	}
	// --------------------------------------------------------------------------
	public Object getColumnValue( int iColumnNumber )
	{
		// Translates the number into a column name using the current context's entity column
		// table, then delegates to the name-based getColumnValue. A number outside that table
		// throws ArrayIndexOutOfBoundsException.
		return( getColumnValue(StaticHelpers.getEntityColumns( fContext )[iColumnNumber]) );
	}
	// --------------------------------------------------------------------------
	public void setColumnValue( Object oValue, int iColumnNumber )
	{
		// Uses the same number-to-name translation as getColumnValue, so reading and writing a
		// column number address the same column.
		setColumnValue( oValue, StaticHelpers.getEntityColumns( fContext )[iColumnNumber] );
	}
	// --------------------------------------------------------------------------
	public int getColumnIndex( String sColumnName )
	{
		return( StaticHelpers.getEntityColumnIndex( fContext, sColumnName ) );
	}
	// --------------------------------------------------------------------------
	public boolean canModify( String sColumnName )
	{
		// The name-based check reads a different StaticHelpers lookup than the number-based
		// overload below. The two agree only if both follow the context's column order.
		return( StaticHelpers.getEntityCanModify( fContext, sColumnName ) );
	}
	// --------------------------------------------------------------------------
	public boolean canModify( int iColumnNumber )
	{
		return( StaticHelpers.getEntityModifiable( fContext )[iColumnNumber] );
	}
	// --------------------------------------------------------------------------
	public void addOtherDataAttribute( DataAttribute dataAttribute )
	{
		fOtherDataAttributes.addDataAttribute( dataAttribute );
	}
	// --------------------------------------------------------------------------
	public void addOtherDataAttributes( java.util.Collection dataAttributes )
	{
		fOtherDataAttributes.addDataAttributes( dataAttributes );	
	}
	// --------------------------------------------------------------------------
	public java.util.Collection getOtherDataAttributes(  )
	{
		return( fOtherDataAttributes.getDataAttributes() );
	}
	// --------------------------------------------------------------------------
	public DataAttributeComposition getOtherDataAttributeCollection(  )
	{
		return( fOtherDataAttributes );
	}
	// --------------------------------------------------------------------------
	public void removeAllOtherDataAttribute(  )
	{
		// Replaces the composition instead of emptying it. A reference taken earlier through
		// getOtherDataAttributeCollection keeps the old attributes and no longer affects this
		// model.
		fOtherDataAttributes = new DataAttributeComposition();
	}
	// --------------------------------------------------------------------------
	public void addPreDataAttribute( DataAttribute dataAttribute )
	{
		fPreDataAttributes.addDataAttribute( dataAttribute );
	}
	// --------------------------------------------------------------------------
	public void addPreDataAttributes( java.util.Collection dataAttributes )
	{
		fPreDataAttributes.addDataAttributes( dataAttributes );	
	}
	// --------------------------------------------------------------------------
	public java.util.Collection getPreDataAttributes(  )
	{
		return( fPreDataAttributes.getDataAttributes() );
	}
	// --------------------------------------------------------------------------
	public DataAttributeComposition getPreDataAttributeCollection(  )
	{
		return( fPreDataAttributes );
	}
	// --------------------------------------------------------------------------
	public DataAttribute getPreDataAttributeByName(  String dataAttributeName )
	{
		return( fPreDataAttributes.getDataAttributeByName( dataAttributeName ) );
	}
	// --------------------------------------------------------------------------
	public void removeAllPreDataAttribute(  )
	{
		// Like the other group's reset, this swaps in a new composition, so earlier references
		// from getPreDataAttributeCollection go stale.
		fPreDataAttributes = new DataAttributeComposition();
	}
	// --------------------------------------------------------------------------
	public void addPostDataAttribute( DataAttribute dataAttribute )
	{
		fPostDataAttributes.addDataAttribute( dataAttribute );
	}
	// --------------------------------------------------------------------------
	public void addPostDataAttributes( java.util.Collection dataAttributes )
	{
		fPostDataAttributes.addDataAttributes( dataAttributes );	
	}
	// --------------------------------------------------------------------------
	public java.util.Collection getPostDataAttributes(  )
	{
		return( fPostDataAttributes.getDataAttributes() );
	}
	// --------------------------------------------------------------------------
	public DataAttributeComposition getPostDataAttributeCollection(  )
	{
		return( fPostDataAttributes );
	}
	// --------------------------------------------------------------------------
	public DataAttribute getPostDataAttributeByName(  String dataAttributeName )
	{
		return( fPostDataAttributes.getDataAttributeByName( dataAttributeName ) );
	}
	// --------------------------------------------------------------------------
	public void removeAllPostDataAttribute(  )
	{
		// Like the other group's reset, this swaps in a new composition, so earlier references
		// from getPostDataAttributeCollection go stale.
		fPostDataAttributes = new DataAttributeComposition();
	}
	// --------------------------------------------------------------------------
	public DataAttributeComposition getAllOrderedDataAttributes(  )
	{
		// The Pre, Other and Post data attributes are copied in, in that order.
		DataAttributeComposition allAttributes = new DataAttributeComposition();
		allAttributes.addDataAttributes( fPreDataAttributes.getDataAttributes() );
		allAttributes.addDataAttributes( fOtherDataAttributes.getDataAttributes() );
		allAttributes.addDataAttributes( fPostDataAttributes.getDataAttributes() );
		return( allAttributes );
	}
	// --------------------------------------------------------------------------
	protected ITemplateAdapter createTemplateAdapter()
	{
		return( new TemplateDataAttributes() );
	}
	// --------------------------------------------------------------------------
	public ElementPath getElementPath()
	{
		// For a model in context X the result is the two-element path [X, Entity].
		return( new ElementPath( new String[]{this.getContext(), this.getModelType()} ) );
	}
	// --------------------------------------------------------------------------
	public EntityModelBase createPhysicalModel( String context )
	{
		PhysicalEntityModel physicalModel = null;
		
		// The Logical context has no physical counterpart, so the method returns null there. Any
		// other context, null included, builds a PhysicalEntityModel from this model inside the
		// same entity part.
		if( !"Logical".equals( context ) )
		{
			physicalModel = new PhysicalEntityModel( this, context, getContainingEntityPartModel() );
		}
		return( physicalModel );
	}
	// --------------------------------------------------------------------------
	public void compare( ElementPath path, IndexedMap changeList, EntityModelBase otherEntityModel )
	{
		BaseChangeRecord changeRecord = null;
		
		/*
		 * Compare name
		 */
		if( !getName().equals( otherEntityModel.getName() ) )
		{
			// The path comes from the other model's context and type, not from the path argument.
			// setActionElement marks which field differs, so one call can yield separate Name and
			// Description records.
			ElementPath elementPath = new ElementPath(new String[]{otherEntityModel.getContext(), otherEntityModel.getModelType(), "Base", "Modify"} );
			elementPath.setActionElement( "Name" );
			
			// The other model is passed first and this model second. Each record takes a fresh
			// sequence number from the parent model's provider and is stored under it as a Long
			// key, so two differences give two distinct entries.
			changeRecord =	new ModifyChangeRecord( elementPath, otherEntityModel, this, 
					this.getContainingEntityPartModel().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence() );
			changeList.put( new Long( changeRecord.getChangeSequence() ), changeRecord );
					
		}	
			
		/*
		 * Compare description
		 */
		String description1 = getDescription();
		String description2 = otherEntityModel.getDescription();
		
		// Both descriptions null means no change. This one null and the other set gives a record.
		// This one set gives a record when the other differs or is null, for example "a" against
		// null, because equals(null) is false.
		if( ( description1 != null || ( description1 == null && description2 != null ) ) )
		{
			if( description1 == null || !description1.equals( otherEntityModel.getDescription() ) )
			{
				ElementPath elementPath = new ElementPath(new String[]{otherEntityModel.getContext(), otherEntityModel.getModelType(), "Base", "Modify"} );
				elementPath.setActionElement( "Description" );

				changeRecord =	new ModifyChangeRecord( elementPath, otherEntityModel, this, 
						this.getContainingEntityPartModel().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence() );
				changeList.put( new Long( changeRecord.getChangeSequence() ), changeRecord );
			}
		}
	}
}
