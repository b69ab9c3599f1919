/*
 * Turns one entity part model into an Entity element. Name, description, diagram position and the
 * foreground and background colors are set directly. Child sections are then appended in a fixed
 * order: attributes, unique groups, referenced and referencing roles, check constraints,
 * pre-scripts and post-scripts, each filled by its own generator. Every section element is added
 * even when its source is empty. The scripts come from the category's default entity and are
 * written for this entity's context.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.ermtxmlSchema.Color;
import de.calnelix.ermtxmlSchema.Colors;
import de.calnelix.ermtxmlSchema.Entity;

import org.eclipse.swt.graphics.RGB;

public class EntityGenerator implements IXMLModelGenerator {
	private EntityPartModel fModel = null;
	private Entity fEntity = null;
	
	public EntityGenerator(EntityPartModel pModel, Entity pEntity)
	{
		super();
		this.fModel = pModel;
		this.fEntity = pEntity;		
	}
	
	public void generate(){
		
		fEntity.setName(fModel.getName());
		fEntity.setDescription(fModel.getDescription());
		fEntity.setX(fModel.getLocation().x);
		fEntity.setY(fModel.getLocation().y);
		
		//Colors
		Colors colors = fEntity.addNewColors();
		// SWT RGB components are ints from 0 to 255 and are copied unchanged into the Color
		// element.
		RGB fg = fModel.getForeGroundColor().getRGB();
		Color foreground = colors.addNewForeground();
		foreground.setRed(fg.red);
		foreground.setGreen(fg.green);
		foreground.setBlue(fg.blue);
		RGB bg = fModel.getBackGroundColor().getRGB();
		Color background = colors.addNewBackground();		
		background.setRed(bg.red);
		background.setGreen(bg.green);
		background.setBlue(bg.blue);		
		
		//Attributes
		new AttributesGenerator(fModel.getAttributes(), fEntity.addNewAttributes()).generate();
		
		//UniqueGroups
		new UniqueGroupGenerator(fModel.getUniqueness(), fEntity.addNewUniquegroups()).generate();
		
		//ReferencedRoles
		new ReferencedRolesGenerator(fModel.getParentAssociations(), fEntity.addNewReferencedroles()).generate();
		
		//ReferencingRoles
		new ReferencingRolesGenerator(fModel.getChildAssociations(), fEntity.addNewReferencingroles()).generate();
		
		//CheckConstraints
		new CheckConstraintGenerator(fModel.getValidations(),fEntity.addNewCheckconstraints()).generate();
		
		//PreScripts
		new PreScriptGenerator(
				fModel.getContext(),
				fModel.getEntityCategoryModel().getDefaultEntity().getPreDataAttributes(),
				fEntity.addNewPrescripts()).generate();

		//PostScripts
		new PostScriptGenerator(
				fModel.getContext(),
				fModel.getEntityCategoryModel().getDefaultEntity().getPostDataAttributes(),
				fEntity.addNewPostscripts()).generate();

		
		
	}
}
