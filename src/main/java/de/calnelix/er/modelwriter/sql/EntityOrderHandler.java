/*
 * Orders entity parts so that an entity comes after every entity that it references as a parent
 * through its child associations. sortReferences makes repeated passes over a working list, moving
 * each entity whose parents are all placed into the IndexedMap in that pass. When a pass places
 * nothing, for example because of a reference cycle, sorting stops and the unresolved entities are
 * appended at the end, so every entity still found in the parent model appears once. Entities that
 * the parent model no longer knows by id are dropped.
 */
package de.calnelix.er.modelwriter.sql;

import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Text;

public class EntityOrderHandler {

  /**
   * Upper bound on sorting passes. A pass that makes no progress ends the loop earlier.
   */
  public final long PARANOIACOUNT = 10000;

  private ParentModel fParentModel = null;
  private List fEntities = null;

  public EntityOrderHandler(ParentModel parentModel, List entities) {
    fParentModel = parentModel;
    fEntities = entities;
  }

  /**
   * Example: A references parent B and the list is [A, B]. Pass one skips A (B not yet placed) and
   * places B. Pass two places A. The result is B, A.
   */
  public IndexedMap sortReferences() {

    long loopCount = 0;
    IndexedMap indexedMap = new IndexedMap();
    ArrayList<EntityPartModel> workingList = new ArrayList(fEntities);

    while (workingList.size() > 0 && loopCount < PARANOIACOUNT) {
      loopCount++;
      int startListSize = workingList.size();
      Iterator<EntityPartModel> iterator = workingList.iterator();
      while (iterator.hasNext()) {
        EntityPartModel baseEntityPartModel = iterator.next();
        // The entity is looked up again by id in the parent model, and that instance is what ends
        // up in the map.
        EntityPartModel entityById = fParentModel.getEntityById(baseEntityPartModel.getId());

        if (entityById != null) {
          if (allReferencingEntitiesInMap(entityById, indexedMap)) {
            // Guards against a duplicate id in the input list overwriting an entity's earlier
            // position.
            if (!indexedMap.containsKey(entityById.getId())) {
              indexedMap.put(entityById.getId(), entityById);
            }
            iterator.remove();
          }

        } else {
          iterator.remove();
        }
      }
      // With no entity removed in a pass, the next pass would see the same map and list, so
      // looping further cannot help.
      if (workingList.size() == startListSize) {
        // no entity was resolved in this pass, further
        // passes would not change anything
        break;
      }
    }

    // error handling: the max. loop count was reached.
    if (loopCount >= PARANOIACOUNT) {
      Logger.warn(this.getClass().getName(), createErrorMessage());
    }

    // add the entities, which cannot be resolved, to the
    // map to leave nothing out.
    for (EntityPartModel entityPartModel : workingList) {
      indexedMap.put(entityPartModel.getId(), entityPartModel);
    }

    return indexedMap;
  }

  /**
   * checks, if all entities, which are referenced by the table, are already in the
   * indexed map
   */
  private boolean allReferencingEntitiesInMap(EntityPartModel entity, IndexedMap indexedMap) {
    // Returns true for an entity without child associations, so such entities are placed in the
    // first pass.
    boolean result = true;
    Iterator childAssociationIterator = entity.getChildAssociationList().iterator();
    while (childAssociationIterator.hasNext()) {
      ConnectionPartModel connection = (ConnectionPartModel) childAssociationIterator.next();
      if (!indexedMap.containsKey(connection.getAssociation().getParentModel().getParentEntityPartModel().getId())) {
        result = false;
        break;
      }
    }
    return result;
  }

  /**
   * Lists every entity name from the input list, one per line with a tab prefix, separated by
   * commas.
   */
  private String createErrorMessage() {
    StringBuffer ret = new StringBuffer();
    String sep = "";

    ret.append(Text.DELIMITER + "Sorting of references failed. The max. count of loops is reached. The following entities are still unresolved:" + Text.DELIMITER);
    for (EntityPartModel entityPartModel : (List<EntityPartModel>) fEntities) {
      ret.append(sep);
      ret.append("\t");
      ret.append(entityPartModel.getEntityName());
      sep = "," + Text.DELIMITER;
    }
    return ret.toString();
  }

}
