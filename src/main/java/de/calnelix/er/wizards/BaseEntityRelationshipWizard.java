package de.calnelix.er.wizards;

import org.eclipse.jface.wizard.Wizard;

/**
 * Base of the plugin's wizards. Their pages are BaseERMWizardPages, which the wizard dialogs
 * validate, read and write as the user moves between them.
 */
public abstract class BaseEntityRelationshipWizard extends Wizard
{
}
