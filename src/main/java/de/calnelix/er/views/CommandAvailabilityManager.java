/*
 * Answers whether a popup-menu command is enabled for a given model element type, using a fixed
 * three-level lookup table built once when the class loads. The table maps a menu action string to
 * a map keyed by a model class's Class.toString() form, which in turn maps command names to
 * Boolean. Only the command "Logical" is entered, set to true for attribute, index and validation
 * models, and for uniqueness models under Add/Remove only. The other listed element types have
 * empty command maps, and any combination not in the table, including unlisted element types, is
 * reported as disabled.
 */
package de.calnelix.er.views;

import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.BaseNamespaceModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.models.entitymodels.ChildAssociationEndPointModel;
import de.calnelix.er.models.entitymodels.ParentAssociationEndPointModel;

import java.util.HashMap;
import java.util.Map;

/**
 *  static class to retrieve aux information
 *
 *  Which popup menu to show or which context helpers to show
 *
 */
// singleton
public class CommandAvailabilityManager
{
    // x1 = popup menu actions
    public static final String POPUP_ACTION_ADDREMOVE = "Add/Remove";
    /**
     * Both action constants equal the keys under which the two tables are stored, so they are the
     * values to pass as pAction to popupMenu.
     */
    public static final String POPUP_ACTION_MOVE_UPDOWN = "Move up/down";

    // action -> element class name -> command -> enabled
    private static final Map fDecision = new HashMap();


    /**
     * This eager instance's constructor fills the static fDecision map, so fDecision must stay
     * declared above it. Static fields initialize in textual order, and a later declaration would
     * still be null when the constructor runs.
     */
    private static CommandAvailabilityManager fInstance = new CommandAvailabilityManager();


    /**
     * Being private, this runs only for fInstance, once, when the class loads; each initializer
     * puts its whole table under its action key.
     */
    private CommandAvailabilityManager()
    {
        initializeAddRemove();
        initializeMoveUpDown();
    }


    @SuppressWarnings("rawtypes")
    private void initializeAddRemove()
    {
        // Keys are Class.toString() strings, so pElementType passed to popupMenu must use that
        // same form rather than getName() or a simple name.
        Map ipopupRightClick_model =  new HashMap();

        Map localIpopupRightClick_theElement =  new HashMap();

        // x2 = na list models
        ipopupRightClick_model.put(BaseAssociationModel.class.toString(), localIpopupRightClick_theElement);

        // x2 = attribute
        localIpopupRightClick_theElement =  new HashMap();
        localIpopupRightClick_theElement.put("Logical", true);
        ipopupRightClick_model.put(BaseAttributeModel.class.toString(), localIpopupRightClick_theElement);

        // An empty command map makes every command report false for this type, as for the
        // association, entity, namespace and parent end point entries.
        localIpopupRightClick_theElement =  new HashMap();
        ipopupRightClick_model.put(ChildAssociationEndPointModel.class.toString(), localIpopupRightClick_theElement);

        // x2 = generic entity
        localIpopupRightClick_theElement =  new HashMap();
        ipopupRightClick_model.put(BaseEntityModel.class.toString(), localIpopupRightClick_theElement);

        // x2 = index
        localIpopupRightClick_theElement =  new HashMap();
        localIpopupRightClick_theElement.put("Logical", true);
        ipopupRightClick_model.put(BaseIndexModel.class.toString(), localIpopupRightClick_theElement);

        // x2 = validation
        localIpopupRightClick_theElement =  new HashMap();
        localIpopupRightClick_theElement.put("Logical", true);
        ipopupRightClick_model.put(BaseValidationModel.class.toString(), localIpopupRightClick_theElement);

        // x2 = namespace
        localIpopupRightClick_theElement =  new HashMap();
        ipopupRightClick_model.put(BaseNamespaceModel.class.toString(), localIpopupRightClick_theElement);

        // x2 = parent association end point
        localIpopupRightClick_theElement =  new HashMap();
        ipopupRightClick_model.put(ParentAssociationEndPointModel.class.toString(), localIpopupRightClick_theElement);

        // x2 = uniqueness
        localIpopupRightClick_theElement = new HashMap();
        // Uniqueness is enabled for "Logical" here but has no commands in the Move up/down table.
        localIpopupRightClick_theElement.put("Logical", true);
        ipopupRightClick_model.put(BaseUniquenessModel.class.toString(), localIpopupRightClick_theElement);

        // x1 = popup menu actions
        fDecision.put("Add/Remove", ipopupRightClick_model);
    }


    @SuppressWarnings("rawtypes")
    private void initializeMoveUpDown()
    {
        // Same layout as the Add/Remove table; the only difference is the uniqueness entry, whose
        // command map stays empty here.
        Map ipopupRightClick_model =  new HashMap();

        Map localIpopupRightClick_theElement =  new HashMap();

        // x2 = na list models
        ipopupRightClick_model.put(BaseAssociationModel.class.toString(), localIpopupRightClick_theElement);

        // x2 = attribute
        localIpopupRightClick_theElement =  new HashMap();
        localIpopupRightClick_theElement.put("Logical", true);
        ipopupRightClick_model.put(BaseAttributeModel.class.toString(), localIpopupRightClick_theElement);

        localIpopupRightClick_theElement =  new HashMap();
        ipopupRightClick_model.put(ChildAssociationEndPointModel.class.toString(), localIpopupRightClick_theElement);

        // x2 = generic entity
        localIpopupRightClick_theElement =  new HashMap();
        ipopupRightClick_model.put(BaseEntityModel.class.toString(), localIpopupRightClick_theElement);

        // x2 = index
        localIpopupRightClick_theElement =  new HashMap();
        localIpopupRightClick_theElement.put("Logical", true);
        ipopupRightClick_model.put(BaseIndexModel.class.toString(), localIpopupRightClick_theElement);

        // x2 = validation
        localIpopupRightClick_theElement =  new HashMap();
        localIpopupRightClick_theElement.put("Logical", true);
        ipopupRightClick_model.put(BaseValidationModel.class.toString(), localIpopupRightClick_theElement);

        // x2 = namespace
        localIpopupRightClick_theElement =  new HashMap();
        ipopupRightClick_model.put(BaseNamespaceModel.class.toString(), localIpopupRightClick_theElement);

        // x2 = parent association end point
        localIpopupRightClick_theElement =  new HashMap();
        ipopupRightClick_model.put(ParentAssociationEndPointModel.class.toString(), localIpopupRightClick_theElement);

        // x2 = uniqueness
        localIpopupRightClick_theElement =  new HashMap();
        ipopupRightClick_model.put(BaseUniquenessModel.class.toString(), localIpopupRightClick_theElement);

        // x1 = popup menu actions
        fDecision.put("Move up/down", ipopupRightClick_model);
    }


    /**
     * Returns the instance created at class load; there is no lazy creation.
     */
    public static CommandAvailabilityManager getInstance()
    {
        return fInstance;
    }


    /**
     * Walks action, then element type, then command, and a miss at any level returns false without
     * error. For example, ("Logical", POPUP_ACTION_ADDREMOVE, BaseIndexModel.class.toString())
     * gives true, but the same call with BaseEntityModel gives false because its command map is
     * empty. The command comes first in the parameter list, before the action.
     */
    @SuppressWarnings("rawtypes")
    public boolean popupMenu(String pCommand, String pAction, String pElementType)
    {
        boolean result = false;

        if(fDecision.containsKey(pAction))
        {
            Map searchList1 = (Map)fDecision.get(pAction);

            if(searchList1.containsKey(pElementType))
            {
                Map searchList2 = (Map)searchList1.get(pElementType);

                if(searchList2.containsKey(pCommand))
                {
                    // Unboxes the stored Boolean; every value entered in the tables is true.
                    result = (Boolean)searchList2.get(pCommand);
                }
            }
        }
        return result;
    }
}
