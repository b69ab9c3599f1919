package de.calnelix.er.components;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.datatypes.ErBaseDataType;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.ERResourceManager;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

/**
 * Draw2d figure showing one attribute as an icon with its name label, followed by a bracketed data
 * type label.
 */
public class AttributeFigure extends Figure implements ERConstants {
	/** -- MEMBERS -- **/

	/* the figure image */
	private Image				fIcon	      	= null;
	private String				fName		        = "";
	private Boolean				fIsCloned		    = false;
	private Boolean				fIsPrimaryKey   = false;
	private Boolean				fMandatory		  = false;
	private ErBaseDataType fDataType       = null;
	private Label				fNameLabel		  = null;
  private Label       fTypeLabel      = null;
  private String      fContext        = "Logical";

	/**
	 * Takes the properties of the attribute model and creates the figure <BR>
	 */
	public AttributeFigure(BaseAttributeModel pAttributeModel) {
		this.fName = pAttributeModel.getName();
		this.fMandatory = new Boolean(pAttributeModel.getMandatory().booleanValue());
		this.fIsCloned = new Boolean(pAttributeModel.isClonedReferencingAttribute().booleanValue());
    // Primary key state is taken from the uniqueness category of the containing entity part, not
    // from the attribute model itself.
    this.fIsPrimaryKey = new Boolean(pAttributeModel.getContainingEntityPartModel().getUniquenessCategoryModel().isIdentifyingAttribute(pAttributeModel.getId())); 
		this.fDataType = pAttributeModel.getDataType();
    this.fContext = pAttributeModel.getContext();
		createFigure();
	}


	/**
	 * creates a label for the name with the icon and a label for the data type
	 */
	private void createFigure() {
		// -- determine the icon to display --
		if (this.fIsCloned) {
			this.fIcon = EntityRelationshipPlugin.getDefault().getImage("icons/ch_normal_2_tv_icon_bg-white.png");
		}
		else {
			this.fIcon = EntityRelationshipPlugin.getDefault().getImage("icons/at_normal_2_tv_icon_bg-white.png");
		}
		
		// -- create the figure --
		FlowLayout tvLayout = new FlowLayout(true);
		// The spacing values set here are read back by getDefaultSize, so changing them also
		// changes the computed size.
		tvLayout.setMinorSpacing(10);
		tvLayout.setMajorSpacing(2);
		tvLayout.setMinorAlignment(0);
		this.setLayoutManager(tvLayout);

		// --- Name Label ---
		StringBuffer tsbName = new StringBuffer();
		boolean preferenceMandatory = false;
		// Reads the stored value when the preference has one and falls back to the preference
		// default otherwise.
		if (EntityRelationshipPlugin.getDefault().getPreferenceStore().contains("Show field value mandatory")) {
			preferenceMandatory = EntityRelationshipPlugin.getDefault().getPreferenceStore().getBoolean("Show field value mandatory");
		}
		else {
			preferenceMandatory = EntityRelationshipPlugin.getDefault().getPreferenceStore().getDefaultBoolean("Show field value mandatory");
		}
		if (preferenceMandatory) {
			// Prefix marks mandatory attributes with "+ " and optional ones with "-- ", and only
			// when the preference is on.
			if (java.lang.Boolean.TRUE.equals(this.fMandatory)) {
				tsbName.append("+ ");
			}
			else {
				tsbName.append("-- ");
			}
		}
		tsbName.append(this.fName);
		this.fNameLabel = new Label(tsbName.toString(), this.fIcon);
		FontData fontData = PreferenceConverter.getFontData(EntityRelationshipPlugin.getDefault().getPreferenceStore(),"Entity font");
		if (this.fIsPrimaryKey) {
			// setStyle replaces the whole style, so bold is the only style left for primary key
			// names.
			fontData.setStyle(SWT.BOLD);
		}
		this.fNameLabel.setFont(ERResourceManager.getInstance().requestFont(PlatformUI.getWorkbench().getDisplay(),fontData));
		this.add(this.fNameLabel);

		// --- Datatype Label ---
		StringBuffer tsbType = new StringBuffer();
		tsbType.append("[");
		// The data type is rendered for the current context, "Logical" unless the model says
		// otherwise.
		tsbType.append(this.fDataType.toString(fContext));
		tsbType.append("]");
		this.fTypeLabel = new Label(tsbType.toString());
		// A second, separate FontData is read, so the bold style set for the name never reaches
		// the type label.
		FontData typeFontData = PreferenceConverter.getFontData(
				EntityRelationshipPlugin.getDefault().getPreferenceStore(),
				"Entity font");
		this.fTypeLabel.setFont(ERResourceManager.getInstance()
				.requestFont(PlatformUI.getWorkbench().getDisplay(),
						typeFontData));
		this.add(this.fTypeLabel);
	}


	/**
	 * Calculates the default size of this figure. The width is the sum of the
	 * text widths of the name and type labels, the icon width, the icon text gap
	 * and the minor spacing. The height is the larger text height of both labels
	 * plus the major spacing and the insets.
	 * 
	 * @return the figure's default Dimension
	 */
	public Dimension getDefaultSize() {
		int width = 0;
		int height = 0;
		// calculate the width and height of the label
		Rectangle nameRect = this.fNameLabel.getTextBounds();
		Rectangle typeRect = this.fTypeLabel.getTextBounds();
		FlowLayout figureLayout = (FlowLayout) this.getLayoutManager();
		width = nameRect.width + typeRect.width + this.fNameLabel.getIconBounds().width + this.fNameLabel.getIconTextGap() + figureLayout.getMinorSpacing();
		// Example: text heights 15 and 13, major spacing 2, insets 0 and 0 give 15 + 2 + 0 + 0 + 3
		// = 20.
		height = Math.max(nameRect.height, typeRect.height) + (figureLayout.getMajorSpacing()) + getInsets().bottom + getInsets().top + 3; // extra padding of 3 pixels
		return new Dimension(width, height);
	}


	/**
	 * @see org.eclipse.draw2d.Figure#removeNotify()
	 */
	@Override
	public void removeNotify() {
		super.removeNotify();
	}
}
