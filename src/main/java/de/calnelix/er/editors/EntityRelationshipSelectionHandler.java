/*
 * Routes selection events between the graphical editor and three views: the entities tree, the
 * single-entity tree and the entity table. One shared static instance listens to editor selection
 * providers and to both tree views. startup() sets the started flag, then finds or opens each view
 * and connects it; connect and remove calls do nothing before startup. selectionChanged dispatches
 * by event source: an editor selection pushes the model into the entities tree, an entities-tree
 * selection loads a change record into the entity tree, and an entity-tree selection loads the
 * owning entity into the table view. Model-change calls refresh the active editor and reapply the
 * models of both cached tree views.
 */
package de.calnelix.er.editors;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.categories.AttributeCategoryModel;
import de.calnelix.er.models.categories.ChildAssociationCategoryModel;
import de.calnelix.er.models.categories.EntityCategoryModel;
import de.calnelix.er.models.categories.IndexCategoryModel;
import de.calnelix.er.models.categories.ParentAssociationCategoryModel;
import de.calnelix.er.models.categories.UniquenessCategoryModel;
import de.calnelix.er.models.categories.ValidationCategoryModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.models.entitymodels.ChildAssociationEndPointModel;
import de.calnelix.er.models.entitymodels.ParentAssociationEndPointModel;
import de.calnelix.er.parts.ConnectionErEditPart;
import de.calnelix.er.parts.EntityErEditPart;
import de.calnelix.er.parts.RootPanelErEditPart;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.views.tableview.EntityTableView;
import de.calnelix.er.views.treeview.EntitiesTreeView;
import de.calnelix.er.views.treeview.EntityTreeView;
import de.calnelix.er.views.treeview.ErEntitiesTreeViewer;
import de.calnelix.er.views.treeview.ErTreeViewer;
import de.calnelix.er.views.treeview.items.TreeObject;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.MultiPageSelectionProvider;

public class EntityRelationshipSelectionHandler implements ISelectionChangedListener {

	/**
	 * Created eagerly when the class loads; editors and views reach it through getInstance.
	 */
	private static EntityRelationshipSelectionHandler fInstance = new EntityRelationshipSelectionHandler();

	public static EntityRelationshipSelectionHandler getInstance() {
		return fInstance;
	}

	/**
	 * Gate for every connect and remove method; until startup sets it, those calls ignore their
	 * argument and leave the fields unchanged.
	 */
	private Boolean fStartedUp = false;

	/**
	 * Cached view references are filled by the create methods or by connect calls and cleared by
	 * remove calls, and they stay null while a view can't be found or opened, so every user checks
	 * them for null.
	 */
	private EntityTreeView fEntityTreeView = null;

	private EntitiesTreeView fEntitiesTreeView = null;

	private EntityTableView fTableView = null;

	/**
	 * Looks the view up on the active page by its id and opens it with showView if it isn't found;
	 * returns true when a view is cached afterwards. If the workbench isn't running, is closing or
	 * has no active window or page, it returns false and leaves the field unchanged; an exception,
	 * for example from showView, is logged and gives false. Only the field is set here; the
	 * listener is added in connectEntitiesTreeView.
	 */
	private boolean createEntitiesTreeView() {
		boolean created = false;
		try {
			if (fEntitiesTreeView == null) {
				if (PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench() != null
						&& !PlatformUI.getWorkbench().isClosing()
						&& PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null
						&& PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage() != null) {
					fEntitiesTreeView = (EntitiesTreeView) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getActivePage().findView("de.calnelix.er.views.treeview.EntitiesTreeView");

					if (fEntitiesTreeView == null) {
						fEntitiesTreeView = (EntitiesTreeView) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
								.getActivePage().showView("de.calnelix.er.views.treeview.EntitiesTreeView");
					}

					if (fEntitiesTreeView != null) {
						created = true;
					}
				}
			} else {
				created = true;
			}
		} catch (Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
		}

		return created;
	}

	/**
	 * Same lookup-or-open sequence as createEntitiesTreeView, for the single-entity tree view.
	 */
	private boolean createEntityTreeView() {
		boolean created = false;
		try {
			if (fEntityTreeView == null) {
				if (PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench() != null
						&& !PlatformUI.getWorkbench().isClosing()
						&& PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null
						&& PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage() != null) {
					fEntityTreeView = (EntityTreeView) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getActivePage().findView("de.calnelix.er.views.treeview.EntityTreeView");

					if (fEntityTreeView == null) {
						fEntityTreeView = (EntityTreeView) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
								.getActivePage().showView("de.calnelix.er.views.treeview.EntityTreeView");
					}

					if (fEntityTreeView != null) {
						created = true;
					}
				}
			} else {
				created = true;
			}
		} catch (Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
		}

		return created;
	}

	/**
	 * Same lookup-or-open sequence, for the table view.
	 */
	private boolean createEntityTableView() {
		boolean created = false;
		try {
			if (fTableView == null) {
				if (PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench() != null
						&& !PlatformUI.getWorkbench().isClosing()
						&& PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null
						&& PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage() != null) {
					fTableView = (EntityTableView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
							.findView("de.calnelix.er.views.tableview.EntityTableView");
					if (fTableView == null) {
						fTableView = (EntityTableView) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
								.getActivePage().showView("de.calnelix.er.views.tableview.EntityTableView");
					}
					if (fTableView != null) {
						created = true;
					}
				}
			} else {
				created = true;
			}
		} catch (Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
		}

		return created;
	}

	/**
	 * The class lock makes concurrent startup calls run one after the other. The flag must be set
	 * first, because the connect calls inside createAndConnectAllViews do nothing while it is
	 * false.
	 */
	public void startup() {
		synchronized (EntityRelationshipSelectionHandler.class) {
			fStartedUp = true;
			createAndConnectAllViews();
		}
	}

	/**
	 * Events from the editor site's provider arrive with a MultiPageSelectionProvider source,
	 * which selectionChanged treats as editor selections.
	 */
	public void addEditorSelectionListener(EntityRelationshipEditor pEditor) {
		pEditor.getEditorSite().getSelectionProvider().addSelectionChangedListener(this);
	}

	public void removeEditorSelectionListener(EntityRelationshipEditor pEditor) {
		pEditor.getEditorSite().getSelectionProvider().removeSelectionChangedListener(this);
	}

	/**
	 * For each view, create caches it, then connect finds the same non-null field, detaches and
	 * clears it, stores the same view again and adds this listener. If create fails, the field is
	 * null, connect stores null and no listener is added.
	 */
	private void createAndConnectAllViews() {
		createEntitiesTreeView();
		connectEntitiesTreeView(fEntitiesTreeView);
		createEntityTreeView();
		connectEntityTreeView(fEntityTreeView);
		createEntityTableView();
		connectEntityTableView(fTableView);
	}

	/**
	 * Used by the selection handlers just before they touch a view; a view opened here is cached
	 * but not given this listener.
	 */
	private void createAllViews() {
		createEntitiesTreeView();
		createEntityTreeView();
		createEntityTableView();
	}

	/**
	 * Detaches any previous view, stores the new one and listens to it; a null argument only
	 * detaches.
	 */
	public void connectEntitiesTreeView(EntitiesTreeView pView) {
		if (fStartedUp) {
			if (fEntitiesTreeView != null) {
				removeEntitiesTreeView();
			}

			fEntitiesTreeView = pView;

			if (fEntitiesTreeView != null) {
				fEntitiesTreeView.addSelectionChangedListener(this);
			}
		}
	}

	public void connectEntityTreeView(EntityTreeView pView) {
		if (fStartedUp) {
			if (fEntityTreeView != null) {
				removeEntityTreeView();
			}

			fEntityTreeView = pView;

			if (fEntityTreeView != null) {
				fEntityTreeView.addSelectionChangedListener(this);
			}
		}
	}

	/**
	 * The table view is stored but never listened to, since selectionChanged has no branch for
	 * table selections.
	 */
	public void connectEntityTableView(EntityTableView pView) {
		if (fStartedUp) {
			if (fTableView != null) {
				removeEntityTableView();
			}
			fTableView = pView;
		}
	}

	/**
	 * Removes the listener before dropping the reference, so the old view stops sending events
	 * here.
	 */
	public void removeEntityTreeView() {
		if (fStartedUp) {
			if (fEntityTreeView != null) {
				fEntityTreeView.removeSelectionChangedListener(this);
			}
			fEntityTreeView = null;
		}
	}

	public void removeEntitiesTreeView() {
		if (fStartedUp) {
			if (fEntitiesTreeView != null) {
				fEntitiesTreeView.removeSelectionChangedListener(this);
			}
			fEntitiesTreeView = null;
		}
	}

	/**
	 * Only clears the reference, because the table view never had this listener.
	 */
	public void removeEntityTableView() {
		if (fStartedUp) {
			fTableView = null;
		}
	}

	/**
	 * Any source other than the three viewer kinds is ignored. The casts assume structured
	 * selections; any exception, including a failed cast or one thrown inside a handler, is logged
	 * and not rethrown to the sending viewer.
	 */
	@Override
	public void selectionChanged(SelectionChangedEvent pEvent) {
		try {
			Object source = pEvent.getSource();
			if (source instanceof MultiPageSelectionProvider) {
				handleEditorSelectionChange((IStructuredSelection) pEvent.getSelection());
			} else if (source instanceof ErEntitiesTreeViewer) {
				handleEntitiesTreeSelectionChange((IStructuredSelection) pEvent.getSelection());
			} else if (source instanceof ErTreeViewer) {
				handleEntityTreeSelectionChange((IStructuredSelection) pEvent.getSelection());
			}

		} catch (Exception e) {
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
	}

	/**
	 * Empty and multi-element selections are ignored. Each item's data is mapped to its owning
	 * entity (a category's parent, a member's containing entity, or an association end point's
	 * parent or child entity) and passed to applyModel, and then an update call chooses the table
	 * section. For example, selecting an attribute applies its containing entity and then calls
	 * updateAttributes with that attribute.
	 */
	private void handleEntityTreeSelectionChange(IStructuredSelection pSelection) {
		if (pSelection.size() == 1) {
			TreeObject item = (TreeObject) pSelection.getFirstElement();
			// Opens or finds the table view first, so a selection still reaches it after the view
			// was closed.
			createAllViews();

			if (fTableView != null) {
				Object itemData = item.getData();

				if (itemData instanceof EntityCategoryModel) {
					fTableView.applyModel(((EntityCategoryModel) itemData).getParent());
					fTableView.updateEntity();
				} else if (itemData instanceof BaseEntityModel) {
					fTableView.applyModel((BaseEntityModel) itemData);
					fTableView.updateEntity();
				} else if (itemData instanceof AttributeCategoryModel) {
					fTableView.applyModel(((AttributeCategoryModel) itemData).getParent());
					fTableView.updateAttributes();
				} else if (itemData instanceof BaseAttributeModel) {
					fTableView.applyModel(((BaseAttributeModel) itemData).getContainingEntityPartModel());
					fTableView.updateAttributes(((BaseAttributeModel) itemData));
				} else if (itemData instanceof UniquenessCategoryModel) {
					fTableView.applyModel(((UniquenessCategoryModel) itemData).getParent());
					fTableView.updateUniqueness();
				} else if (itemData instanceof BaseUniquenessModel) {
					fTableView.applyModel(((BaseUniquenessModel) itemData).getContainingEntityPartModel());
					fTableView.updateUniqueness(((BaseUniquenessModel) itemData));
				} else if (itemData instanceof ParentAssociationCategoryModel) {
					// Association categories reset the table before applying the model, unlike the
					// other branches.
					fTableView.resetTableView();
					fTableView.applyModel(((ParentAssociationCategoryModel) itemData).getParent());
					fTableView.updateParentAssociations();
				} else if (itemData instanceof ParentAssociationEndPointModel) {
					fTableView.applyModel(((ParentAssociationEndPointModel) itemData).getParentEntityPartModel());
					fTableView.updateEntity();
				} else if (itemData instanceof ChildAssociationCategoryModel) {
					fTableView.resetTableView();
					fTableView.applyModel(((ChildAssociationCategoryModel) itemData).getParent());
					fTableView.updateChildAssociations();
				} else if (itemData instanceof ChildAssociationEndPointModel) {
					fTableView.applyModel(((ChildAssociationEndPointModel) itemData).getChildEntityPartModel());
					fTableView.updateEntity();
				} else if (itemData instanceof ParentModel) {
					fTableView.applyModel(((ParentModel) itemData));
					fTableView.updateNamespaceModel();
				} else if (itemData instanceof ConnectionPartModel) {
					fTableView.applyModel(((ConnectionPartModel) itemData));
					fTableView.updateConnection();
				} else if (itemData instanceof IndexCategoryModel) {
					fTableView.applyModel(((IndexCategoryModel) itemData).getParent());
					fTableView.updateIndexModel();
				} else if (itemData instanceof BaseIndexModel) {
					fTableView.applyModel(((BaseIndexModel) itemData).getContainingEntityPartModel());
					fTableView.updateIndexModel((BaseIndexModel) itemData);
				} else if (itemData instanceof ValidationCategoryModel) {
					fTableView.applyModel(((ValidationCategoryModel) itemData).getParent());
					fTableView.updateValidationModel();
				} else if (itemData instanceof BaseValidationModel) {
					fTableView.applyModel(((BaseValidationModel) itemData).getContainingEntityPartModel());
					fTableView.updateValidationModel((BaseValidationModel) itemData);
				} else {
					// Data of an unlisted type leaves the table unchanged. Null data also reaches
					// this branch and throws on getClass, and selectionChanged logs that.
					Logger.error(this.getClass().getName(),
							"Unhandled model type: " + itemData.getClass().toString());
				}
			}
		}
	}

	/**
	 * A ChangeRecordModel is accepted either directly or wrapped in a TreeObject; it is loaded
	 * into the entity tree and that tree's top-level node is selected. Other elements are ignored.
	 */
	private void handleEntitiesTreeSelectionChange(IStructuredSelection pSelection) {
		if (pSelection.size() == 1) {
			Object selection = pSelection.getFirstElement();
			if (selection instanceof ChangeRecordModel) {
				createAllViews();
				if (fEntityTreeView != null) {
					fEntityTreeView.applyModel((ChangeRecordModel) selection);
					fEntityTreeView.selectTopLevelObject();
				}
			} else if (selection instanceof TreeObject) {
				Object model = ((TreeObject) selection).getData();
				if (model instanceof ChangeRecordModel) {
					createAllViews();
					if (fEntityTreeView != null) {
						fEntityTreeView.applyModel((ChangeRecordModel) model);
						fEntityTreeView.selectTopLevelObject();
					}
				}
			}
		}
	}

	/**
	 * Entity, connection and root-panel edit parts each have their model cast to
	 * ChangeRecordModel, pushed into the entities tree and selected there; other parts, such as
	 * labels, are ignored. A model that isn't a ChangeRecordModel fails the cast, and
	 * selectionChanged logs it.
	 */
	private void handleEditorSelectionChange(IStructuredSelection pSelection) {
		if (pSelection.size() == 1) {
			ChangeRecordModel model = null;
			Object selection = pSelection.getFirstElement();
			if (selection instanceof EntityErEditPart) {
				createAllViews();
				model = (ChangeRecordModel) ((EntityErEditPart) selection).getModel();
				if (fEntitiesTreeView != null) {
					fEntitiesTreeView.applyModel(model);
					fEntitiesTreeView.selectTreeObject(model);
				}
			} else if (selection instanceof ConnectionErEditPart) {
				createAllViews();
				model = (ChangeRecordModel) ((ConnectionErEditPart) selection).getModel();
				if (fEntitiesTreeView != null) {
					fEntitiesTreeView.applyModel(model);
					fEntitiesTreeView.selectTreeObject(model);
				}
			} else if (selection instanceof RootPanelErEditPart) {
				createAllViews();
				model = (ChangeRecordModel) ((RootPanelErEditPart) selection).getModel();
				if (fEntitiesTreeView != null) {
					fEntitiesTreeView.applyModel(model);
					fEntitiesTreeView.selectTreeObject(model);
				}
			}
		}

	}

	/**
	 * Only reaches the active page's active editor, and only when that editor is an
	 * EntityRelationshipEditor; otherwise nothing happens.
	 */
	public void showInEditor(ChangeRecordModel pModel) {
		if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage() != null) {
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			if (editor instanceof EntityRelationshipEditor) {
				((EntityRelationshipEditor) editor).showInEditor(pModel);
			}
		}
	}

	/**
	 * The cached tree views are reapplied even when no EntityRelationshipEditor is active; the
	 * table view is not refreshed here.
	 */
	public void propagateModelChanged() {
		if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage() != null) {
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			if (editor instanceof EntityRelationshipEditor) {
				((EntityRelationshipEditor) editor).updateCurrentEditor();
			}
		}
		updateViews();
	}

	private void updateViews() {
		if (fEntitiesTreeView != null) {
			fEntitiesTreeView.reapplyModel();
		}
		if (fEntityTreeView != null) {
			fEntityTreeView.reapplyModel();
		}
	}

	/**
	 * Unlike propagateModelChanged, this has no check for an active page, and it refreshes the
	 * tree views only when the active editor is an EntityRelationshipEditor.
	 */
	public void propagateModelChangedAndResizeEditPart(ChangeRecordModel changeModel) {
		IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (editor instanceof EntityRelationshipEditor) {
			((EntityRelationshipEditor) editor).resizeEditPartToDefault(changeModel);
			updateViews();
		}
	}
}
