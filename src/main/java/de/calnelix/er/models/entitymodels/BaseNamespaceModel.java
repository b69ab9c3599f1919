/*
 * Abstract base for namespace models. It maps column numbers to names through the per-context
 * namespace tables in StaticHelpers, reports its model type as Namespace, and builds a
 * PhysicalNamespaceModel for any context other than Logical. Name and description come from
 * subclasses. The class's writeObject and readObject are empty, so it adds no serialized state of
 * its own beyond what its superclasses write.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.configuration.ITemplateAdapter;
import de.calnelix.er.configuration.TemplateDataAttributes;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.physical.PhysicalNamespaceModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class BaseNamespaceModel extends EntityContainedModel implements Serializable
{
	private static final long serialVersionUID = 1000032L;

	// --------------------------------------------------------------------------
	/**
	 *	Constructor
	 */
	public BaseNamespaceModel( String context, String type, String[] id, EntityPartModel entityPartModel )
	{
		super( context, type, id, entityPartModel );
	}
	// --------------------------------------------------------------------------
	/*
	 * No own fields to serialize
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
    }
	// --------------------------------------------------------------------------
	/*
	 * No own fields to deserialize
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
    }

	// --------------------------------------------------------------------------
	public String getModelType() 
	{
		// Becomes the second element of getElementPath, for example [X, Namespace].
		return( "Namespace" );
	}
	// --------------------------------------------------------------------------
	public abstract String getDescription( );
	// --------------------------------------------------------------------------
	public abstract void setDescription( String sDescription );
	// --------------------------------------------------------------------------
	public abstract String getName( );
	// --------------------------------------------------------------------------
	public abstract void setName( String sName );
	// --------------------------------------------------------------------------
	public Object getColumnValue( int iColumnNumber )
	{
		// Translates the number through the context's namespace column table, then uses the
		// name-based lookup. A number outside the table throws ArrayIndexOutOfBoundsException.
		return( getColumnValue(StaticHelpers.getNamespaceColumns( fContext )[iColumnNumber]) );
	}
	// --------------------------------------------------------------------------
	public void setColumnValue( Object oValue, int iColumnNumber )
	{
		// Same translation as the read path, so a number names the same column in both directions.
		setColumnValue(oValue, StaticHelpers.getNamespaceColumns( fContext )[iColumnNumber]);
	}
	// --------------------------------------------------------------------------
	public int getColumnIndex( String sColumnName )
	{
		return( StaticHelpers.getNamespaceColumnIndex( fContext, sColumnName ) );
	}
	// --------------------------------------------------------------------------
	public boolean canModify( String sColumnName )
	{
		// Name-based and number-based modifiability read separate StaticHelpers lookups. They
		// agree only if both follow the context's column order.
		return( StaticHelpers.getNamespaceCanModify( fContext, sColumnName ) );
	}
	// --------------------------------------------------------------------------
	public boolean canModify( int iColumnNumber )
	{
		return StaticHelpers.getNamespaceModifiable( fContext )[iColumnNumber];
	}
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
	public EntityModelBase createPhysicalModel( String context )
	{
		PhysicalNamespaceModel physical = null;
		
		// Returns null for the Logical context. Any other context, null included, gets a physical
		// model built from this one in the same entity part.
		if( !"Logical".equals( context ) )
		{
			physical = new PhysicalNamespaceModel( this, context, getContainingEntityPartModel() );
		}
		return( physical );
	}
}
