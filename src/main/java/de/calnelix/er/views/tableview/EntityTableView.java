/*
 * Shows one category of the entity-relationship model selected in the editor as an editable SWT
 * table inside an Eclipse view. The categories are an entity, its attributes, unique groups,
 * indexes, validations, parent or child references, an association, or the namespace. applyModel
 * first records which part model is current, and then one of the update methods reads that model.
 * The update method rebuilds the columns, cell editors and row content, enables the four actions
 * according to CommandAvailabilityManager, and binds the add, delete and move command slots to
 * this category's handlers. Each action calls executeXCommand, which runs whatever CommandAction
 * is bound at that moment. Each handler that changes the model refreshes the table, marks the part
 * changed, propagates the change through the selection handler and marks the current editor dirty.
 */
package de.calnelix.er.views.tableview;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.EntityRelationshipEditor;
import de.calnelix.er.editors.EntityRelationshipSelectionHandler;
import de.calnelix.er.models.BaseModel;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.BaseNamespaceModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.models.entitymodels.ChildAssociationEndPointModel;
import de.calnelix.er.models.entitymodels.LogicalAttributeModel;
import de.calnelix.er.models.entitymodels.LogicalUniquenessModel;
import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.views.CommandAvailabilityManager;
import de.calnelix.er.views.NameSorter;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

public class EntityTableView extends ViewPart implements ERConstants {
	private ErTableViewer fViewer;
	private Action fAddAction;
	private Action fDeleteAction;
	private Action fMoveUpAction;
	private Action fMoveDownAction;
	/**
	 * applyModel keeps at most one of these three part models non-null. Each update method reads
	 * only the one it expects, so the matching applyModel call has to come first.
	 */
	private EntityPartModel fEntityPartModel = null;
	private ConnectionPartModel fConnectionPartModel = null;
	private ParentModel fParentModel = null;
	/**
	 * Command slots that the four actions delegate to. A null slot makes the action do nothing,
	 * and each update method rebinds or clears them for its category.
	 */
	private CommandAction fAddCommandAction = null;
	private CommandAction fDeleteCommandAction = null;
	private CommandAction fMoveUpCommandAction = null;
	private CommandAction fMoveDownCommandAction = null;
	/**
	 * Availability flags set by every update method from CommandAvailabilityManager. They drive
	 * both action enablement and which items fillContextMenu adds each time the menu opens.
	 */
	private boolean fShowAddRemovePopupMenu = false;
	private boolean fShowMoveUpDownPopupMenu = false;

	/**
	 * The actions have to exist before the menus and toolbar are filled, because those add the
	 * action fields directly. The view connects to the editor last, once the viewer and actions
	 * are in place.
	 */
	public void createPartControl(Composite parent) {

		// FULL_SELECTION highlights the whole row rather than one cell, and HIDE_SELECTION hides
		// the highlight while the table lacks focus.
		fViewer = new ErTableViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.HIDE_SELECTION);
		fViewer.setContentProvider(new ViewContentProvider());
		fViewer.setLabelProvider(new ViewLabelProvider());
		fViewer.setSorter(new NameSorter());
		// The workspace is only the initial input; the rows actually shown are handed to the
		// content provider later through setNewModel.
		fViewer.setInput(ResourcesPlugin.getWorkspace());
		fViewer.getTable().setHeaderVisible(true);
		fViewer.getTable().setLinesVisible(true);

		makeActions();
		hookContextMenu();
		contributeToActionBars();
		connectToEditor();
	}

	/**
	 * The view registers with the selection handler only when the active editor is the ER editor.
	 * Any exception, for example from the page or editor lookup, is logged so that part creation
	 * still completes.
	 */
	private void connectToEditor() {
		try {
			if (getSite().getPage().getActiveEditor() instanceof EntityRelationshipEditor) {
				EntityRelationshipSelectionHandler.getInstance().connectEntityTableView(this);
			}
		} catch (Exception ex) {
			Logger.error(getClass().getName(), ex.toString(), ex);
		}
	}

	/**
	 * Because the menu is emptied each time it is shown, fillContextMenu rebuilds it from the
	 * current availability flags on every open. Registering it with the site lets the workbench
	 * contribute items for this viewer's selection.
	 */
	private void hookContextMenu() {
		MenuManager menuMgr = new MenuManager("#PopupMenu");
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				EntityTableView.this.fillContextMenu(manager);
			}
		});
		Menu menu = menuMgr.createContextMenu(fViewer.getControl());
		fViewer.getControl().setMenu(menu);
		getSite().registerContextMenu(menuMgr, fViewer);
	}

	/**
	 * The pull-down menu and the toolbar always hold all four actions. There, availability is
	 * shown only through enablement, whereas the context menu leaves unavailable items out.
	 */
	private void contributeToActionBars() {
		IActionBars bars = getViewSite().getActionBars();
		fillLocalPullDown(bars.getMenuManager());
		fillLocalToolBar(bars.getToolBarManager());
	}

	private void fillLocalPullDown(IMenuManager manager) {
		manager.add(fAddAction);
		manager.add(fDeleteAction);
		manager.add(new Separator());
		manager.add(fMoveUpAction);
		manager.add(fMoveDownAction);
		manager.add(new Separator("Additions"));

	}

	/**
	 * Example: with add/remove unavailable and move available, the menu holds a separator, Move
	 * up, Move down and a closing separator. With both flags false, only the closing separator
	 * remains.
	 */
	private void fillContextMenu(IMenuManager manager) {
		if (fShowAddRemovePopupMenu) {
			manager.add(fAddAction);
			manager.add(fDeleteAction);
		}
		if (fShowMoveUpDownPopupMenu) {
			manager.add(new Separator("Additions"));
			manager.add(fMoveUpAction);
			manager.add(fMoveDownAction);
		}
		manager.add(new Separator("Additions"));
	}

	private void fillLocalToolBar(IToolBarManager manager) {
		manager.add(fAddAction);
		manager.add(fDeleteAction);
		manager.add(new Separator("Additions"));
		manager.add(fMoveUpAction);
		manager.add(fMoveDownAction);
		manager.add(new Separator("Additions"));
	}

	/**
	 * Each action is created once and only forwards to its executeXCommand method. The
	 * category-specific behaviour is swapped by replacing the CommandAction fields rather than the
	 * actions themselves.
	 */
	private void makeActions() {
		fAddAction = new Action() {
			@Override
			public void run() {
				executeAddCommand();
			}
		};
		fAddAction.setText("Add");
		fAddAction.setToolTipText("Add new row");
		fAddAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_NEW_WIZARD));

		fDeleteAction = new Action() {
			@Override
			public void run() {
				executeDeleteCommand();
			}
		};
		fDeleteAction.setText("Delete");
		fDeleteAction.setToolTipText("Delete selected row");
		fDeleteAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));

		fMoveUpAction = new Action() {
			@Override
			public void run() {
				executeMoveUpCommand();
			}
		};
		fMoveUpAction.setText("Move up");
		fMoveUpAction.setToolTipText("Move selected row up");
		fMoveUpAction
				.setImageDescriptor(EntityRelationshipPlugin.getDefault().getImageDescriptor("icons/move_up.png"));

		fMoveDownAction = new Action() {
			@Override
			public void run() {
				executeMoveDownCommand();
			}
		};
		fMoveDownAction.setText("Move down");
		fMoveDownAction.setToolTipText("Move selected row down");
		fMoveDownAction.setImageDescriptor(EntityRelationshipPlugin.getDefault()
				.getImageDescriptor("icons/move_down.png"));

	}

	/**
	 * The new attribute is given its own id as a default name before being added. updateAttributes
	 * then rebuilds the table and rebinds the commands, and the last three calls publish the
	 * change.
	 */
	protected void addAttribute() {
		LogicalAttributeModel attributeModel = new LogicalAttributeModel(fEntityPartModel);
		attributeModel.setName(attributeModel.getId());
		fEntityPartModel.addAttribute(attributeModel);
		updateAttributes();

		// Notify listeners
		fEntityPartModel.setChanged();
		// Propagating through the selection handler lets the diagram resize the entity's edit part
		// to fit the changed content.
		EntityRelationshipSelectionHandler.getInstance().propagateModelChangedAndResizeEditPart(fEntityPartModel);
		EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor().setDirty();
	}

	/**
	 * This acts only when exactly one row is selected; no selection or several selected rows leave
	 * the model unchanged. The cast relies on the attribute table being shown, which holds because
	 * only updateAttributes binds this handler.
	 */
	protected void deleteAttribute() {
		TableItem[] items = fViewer.getTable().getSelection();
		if (items.length == 1) {
			LogicalAttributeModel model = (LogicalAttributeModel) items[0].getData();
			// A cloned referencing attribute is not removed here. The user gets a message box and
			// the model stays untouched.
			if (model.isClonedReferencingAttribute()) {
				MessageBox messageBox = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.OK);
				messageBox.setText("Unable to proceed");
				messageBox.setMessage("This attribute may not be deleted this way.\n" +
						"Instead delete the attribute from the unique group\n" +
						"which is referenced from this entity.");
				messageBox.open();
			} else {
				fEntityPartModel.removeAttributeWithMessageBoxCallback(model.getId());
				updateAttributes();

				// Notify listeners
				fEntityPartModel.setChanged();
				EntityRelationshipSelectionHandler.getInstance().propagateModelChangedAndResizeEditPart(fEntityPartModel);
				EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor().setDirty();
			}
		}
	}

	/**
	 * The new unique group takes its counter from the parent model's unique identifier provider,
	 * so numbering is shared across the whole diagram and not kept per entity.
	 */
	protected void addUniqueness() {
		LogicalUniquenessModel model = new LogicalUniquenessModel(fEntityPartModel.getParentModel()
				.getUniqueIdentifierProvider()
				.getUniquenessCounter(),
				fEntityPartModel);
		fEntityPartModel.addUniquenessModel(model);
		updateUniqueness();

		// Notify listeners
		fEntityPartModel.setChanged();
		EntityRelationshipSelectionHandler.getInstance().propagateModelChangedAndResizeEditPart(fEntityPartModel);
		EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor().setDirty();
	}

	/**
	 * This acts only on a single selected row, which is cast to a unique group because only
	 * updateUniqueness binds this handler.
	 */
	protected void deleteUniqueness() {
		TableItem[] items = fViewer.getTable().getSelection();
		if (items.length == 1) {
			LogicalUniquenessModel model = (LogicalUniquenessModel) items[0].getData();
			fEntityPartModel.removeUniqueness(model.getId());
			updateUniqueness();

			// Notify listeners
			fEntityPartModel.setChanged();
			EntityRelationshipSelectionHandler.getInstance().propagateModelChangedAndResizeEditPart(fEntityPartModel);
			EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor().setDirty();
		}
	}

	/**
	 * The factory creates the index for this entity, and its id doubles as its default name.
	 */
	protected void addIndex() {
		BaseIndexModel indexModel = BaseIndexModel.getNewModel(fEntityPartModel);
		indexModel.setName(indexModel.getId());
		fEntityPartModel.addIndex(indexModel);
		updateIndexModel();

		// Notify listeners
		fEntityPartModel.setChanged();
		EntityRelationshipSelectionHandler.getInstance().propagateModelChangedAndResizeEditPart(fEntityPartModel);
		EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor().setDirty();
	}

	/**
	 * This acts only on a single selected row, which is assumed to be an index because only
	 * updateIndexModel binds this handler.
	 */
	protected void deleteIndex() {
		TableItem[] items = fViewer.getTable().getSelection();
		if (items.length == 1) {
			BaseIndexModel model = (BaseIndexModel) items[0].getData();
			fEntityPartModel.removeIndex(model.getId());
			updateIndexModel();

			// Notify listeners
			fEntityPartModel.setChanged();
			EntityRelationshipSelectionHandler.getInstance().propagateModelChangedAndResizeEditPart(fEntityPartModel);
			EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor().setDirty();
		}
	}

	/**
	 * Only attribute rows can move. When the category model reports no move, no refresh or
	 * notification happens, but the row is still reselected by its id.
	 */
	protected void moveUp() {
		TableItem[] items = fViewer.getTable().getSelection();
		if (items.length == 1) {
			Object object = items[0].getData();
			if (object instanceof BaseAttributeModel) {
				String id = ((BaseAttributeModel) object).getId();
				if (fEntityPartModel.getAttributeCategoryModel().moveUp(id)) {
					fEntityPartModel.setChanged();
					updateAttributes();
					// Notify listeners
					fEntityPartModel.setChanged();
					EntityRelationshipSelectionHandler.getInstance().propagateModelChangedAndResizeEditPart(
							fEntityPartModel);
					EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor()
							.setDirty();
				}
				// The category's position for the id is used directly as the table row index,
				// which assumes the table lists attributes in category order. Example: an
				// attribute at position 2 that moves up is found at 1, and row 1 is selected. A
				// result of -1 (id not found) skips selection.
				int index = fEntityPartModel.getAttributeCategoryModel().getAttributeIndexById(id);
				if (index > -1) {
					fViewer.getTable().setSelection(index);
				}
			}
		}
	}

	/**
	 * This mirrors moveUp, using the category model's moveDown. Example: an attribute at position
	 * 0 that moves down is found at 1, and row 1 is then selected.
	 */
	protected void moveDown() {
		TableItem[] items = fViewer.getTable().getSelection();
		if (items.length == 1) {
			Object object = items[0].getData();
			if (object instanceof BaseAttributeModel) {
				String id = ((BaseAttributeModel) object).getId();
				if (fEntityPartModel.getAttributeCategoryModel().moveDown(id)) {
					fEntityPartModel.setChanged();
					updateAttributes();
					// Notify listeners
					fEntityPartModel.setChanged();
					EntityRelationshipSelectionHandler.getInstance().propagateModelChangedAndResizeEditPart(
							fEntityPartModel);
					EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor()
							.setDirty();
				}
				int index = fEntityPartModel.getAttributeCategoryModel().getAttributeIndexById(id);
				if (index > -1) {
					fViewer.getTable().setSelection(index);
				}
			}
		}
	}

	/**
	 * When no command is bound for the current category, this does nothing. Exceptions thrown by
	 * the handler are logged so they do not escape the action's run method.
	 */
	protected void executeAddCommand() {
		if (fAddCommandAction != null) {
			try {
				fAddCommandAction.execute();
			} catch (Exception ex) {
				Logger.error(getClass().getName(), ex.toString(), ex);
			}
		}
	}

	/**
	 * Same pattern as executeAddCommand, for the bound delete handler.
	 */
	protected void executeDeleteCommand() {
		if (fDeleteCommandAction != null) {
			try {
				fDeleteCommandAction.execute();
			} catch (Exception ex) {
				Logger.error(getClass().getName(), ex.toString(), ex);
			}
		}
	}

	/**
	 * Only updateAttributes binds a move-up handler; in every other category the slot is null and
	 * the call is a no-op.
	 */
	protected void executeMoveUpCommand() {
		if (fMoveUpCommandAction != null) {
			try {
				fMoveUpCommandAction.execute();
			} catch (Exception ex) {
				Logger.error(getClass().getName(), ex.toString(), ex);
			}
		}
	}

	/**
	 * Only updateAttributes binds a move-down handler; in every other category the slot is null
	 * and the call is a no-op.
	 */
	protected void executeMoveDownCommand() {
		if (fMoveDownCommandAction != null) {
			try {
				fMoveDownCommandAction.execute();
			} catch (Exception ex) {
				Logger.error(getClass().getName(), ex.toString(), ex);
			}
		}
	}

	/**
	 * The null check covers calls made before createPartControl. The focus check avoids refocusing
	 * a control that already has focus.
	 */
	public void setFocus() {
		if (fViewer != null && !fViewer.getControl().isFocusControl()) {
			fViewer.getControl().setFocus();
		}
	}

	/**
	 * The four arrays run in parallel by column, and columnLength needs at least as many entries
	 * as columnHeaders. The rows are cleared first and the old columns are disposed from last to
	 * first before the new ones are created in order.
	 */
	private void updateTableModel(String[] columnHeaders, int[] columnLength, CellEditor[] cellEditors,
			boolean[] columnModifiable) {
		Table table = fViewer.getTable();
		TableColumn[] tableColumns = table.getColumns();
		table.removeAll();
		for (int i = tableColumns.length - 1; i >= 0; i--) {
			tableColumns[i].dispose();
		}
		for (int i = 0; i < columnHeaders.length; i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT, i);
			column.setText(columnHeaders[i]);
			column.setWidth(columnLength[i]);
		}

		// With no cell editors, for example from resetTableView, the previous column properties,
		// editors and cell modifier are left as they were.
		if (cellEditors.length > 0) {
			// Header texts serve as column property names, so the cell modifier identifies columns
			// by their header text.
			fViewer.setColumnProperties(columnHeaders);
			fViewer.setCellEditors(cellEditors);
			// The entity part wins over the connection part. For the namespace view both are null,
			// and the modifier receives null as its change record.
			ChangeRecordModel changeRecordModel = null;
			if (fEntityPartModel != null) {
				changeRecordModel = fEntityPartModel;
			} else if (fConnectionPartModel != null) {
				changeRecordModel = fConnectionPartModel;
			}
			fViewer.setCellModifier(new ErCellModifier(changeRecordModel, fViewer, columnModifiable));
		}
	}

	/**
	 * applyModel(null) clears all three part models. An empty title, zero columns and an empty row
	 * array then leave a blank table.
	 */
	public void resetTableView() {
		applyModel(null);
		setPartName("");
		updateTableModel(new String[0], new int[0], new CellEditor[0], new boolean[0]);
		((ViewContentProvider) fViewer.getContentProvider()).setNewModel(new BaseModel[0]);
		((ViewLabelProvider) fViewer.getLabelProvider()).setColumnModifiable(new boolean[0]);
		fViewer.refresh();
	}

	/**
	 * Does nothing.
	 */
	public void updateView() {
	}
	
	/**
	 * This requires fEntityPartModel to be set. All command slots are cleared, so enabled actions
	 * still do nothing in this view. Availability is keyed by the model's context, a menu label,
	 * and the class's toString, which yields "class " followed by the fully qualified name.
	 */
	public void updateEntity() {
		fShowAddRemovePopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fEntityPartModel.getContext(),
				"Add/Remove", BaseEntityModel.class.toString());
		fShowMoveUpDownPopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fEntityPartModel.getContext(),
				"Move up/down", BaseEntityModel.class.toString());
		fAddCommandAction = null;
		fDeleteCommandAction = null;
		fMoveUpCommandAction = null;
		fMoveDownCommandAction = null;
		fAddAction.setEnabled(fShowAddRemovePopupMenu);
		fDeleteAction.setEnabled(fShowAddRemovePopupMenu);
		fMoveUpAction.setEnabled(fShowMoveUpDownPopupMenu);
		fMoveDownAction.setEnabled(fShowMoveUpDownPopupMenu);

		setPartName("Entity");
		updateTableModel(fEntityPartModel.getEntityColumnHeaders(),
				fEntityPartModel.getEntityColumnsWidth(),
				fEntityPartModel.getEntityCellEditors(fViewer.getTable()),
				fEntityPartModel.getEntityCategoryModel().getColumnModifiable());
		BaseEntityModel[] models = fEntityPartModel.getEntities();
		((ViewContentProvider) fViewer.getContentProvider()).setNewModel(models);
		((ViewLabelProvider) fViewer.getLabelProvider()).setColumnModifiable(fEntityPartModel
				.getEntityCategoryModel()
				.getColumnModifiable());
		fViewer.refresh();
		// All entity rows end up selected after the refresh.
		StructuredSelection selection = new StructuredSelection(models);
		fViewer.setSelection(selection);
	}

	public void updateAttributes() {
		updateAttributes(null);
	}

	/**
	 * After rebuilding, the given attribute is selected and scrolled into view when it is
	 * non-null. A null model, as from the no-argument overload, leaves the selection alone.
	 */
	public void updateAttributes(BaseAttributeModel model) {
		fShowAddRemovePopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fEntityPartModel.getContext(),
				"Add/Remove", BaseAttributeModel.class.toString());
		fShowMoveUpDownPopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fEntityPartModel.getContext(),
				"Move up/down", BaseAttributeModel.class.toString());
		// All four commands are bound here, which makes the attribute table the only category
		// where moving rows can do anything.
		fAddCommandAction = new CommandAction() {
			public void execute() {
				addAttribute();
			}
		};
		fDeleteCommandAction = new CommandAction() {
			public void execute() {
				deleteAttribute();
			}
		};
		fMoveUpCommandAction = new CommandAction() {
			public void execute() {
				moveUp();
			}
		};
		fMoveDownCommandAction = new CommandAction() {
			public void execute() {
				moveDown();
			}
		};
		fAddAction.setEnabled(fShowAddRemovePopupMenu);
		fDeleteAction.setEnabled(fShowAddRemovePopupMenu);
		fMoveUpAction.setEnabled(fShowMoveUpDownPopupMenu);
		fMoveDownAction.setEnabled(fShowMoveUpDownPopupMenu);

		setPartName("Entity attributes");
		updateTableModel(fEntityPartModel.getAttributeColumnHeaders(),
				fEntityPartModel.getAttributeColumnsWidth(),
				fEntityPartModel.getAttributeCellEditors(fViewer.getTable()),
				fEntityPartModel.getAttributeCategoryModel().getColumnModifiable());
		((ViewContentProvider) fViewer.getContentProvider()).setNewModel(fEntityPartModel.getAttributes());
		((ViewLabelProvider) fViewer.getLabelProvider()).setColumnModifiable(fEntityPartModel
				.getAttributeCategoryModel()
				.getColumnModifiable());
		fViewer.refresh();
		if (model != null) {
			StructuredSelection selection = new StructuredSelection(new BaseModel[] { model });
			fViewer.setSelection(selection, true);
		}
		// Focus returns to the table, for example after a toolbar action, so keyboard editing can
		// continue.
		setFocus();
	}

	public void updateUniqueness() {
		updateUniqueness(null);
	}

	/**
	 * Unique groups support add and delete only. The move slots are cleared even if the move
	 * actions end up enabled.
	 */
	public void updateUniqueness(BaseUniquenessModel model) {
		fShowAddRemovePopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fEntityPartModel.getContext(),
				"Add/Remove", BaseUniquenessModel.class.toString());
		fShowMoveUpDownPopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fEntityPartModel.getContext(),
				"Move up/down", BaseUniquenessModel.class.toString());
		fAddCommandAction = new CommandAction() {
			public void execute() {
				addUniqueness();
			}
		};
		fDeleteCommandAction = new CommandAction() {
			public void execute() {
				deleteUniqueness();
			}
		};
		fMoveUpCommandAction = null;
		fMoveDownCommandAction = null;
		fAddAction.setEnabled(fShowAddRemovePopupMenu);
		fDeleteAction.setEnabled(fShowAddRemovePopupMenu);
		fMoveUpAction.setEnabled(fShowMoveUpDownPopupMenu);
		fMoveDownAction.setEnabled(fShowMoveUpDownPopupMenu);

		setPartName("Unique groups");
		updateTableModel(fEntityPartModel.getUniquenessColumnHeaders(),
				fEntityPartModel.getUniquenessColumnsWidth(),
				fEntityPartModel.getUniquenessCellEditors(fViewer.getTable()),
				fEntityPartModel.getUniquenessCategoryModel().getColumnModifiable());
		((ViewContentProvider) fViewer.getContentProvider()).setNewModel(fEntityPartModel.getUniqueness());
		((ViewLabelProvider) fViewer.getLabelProvider()).setColumnModifiable(fEntityPartModel
				.getUniquenessCategoryModel()
				.getColumnModifiable());
		fViewer.refresh();
		if (model != null) {
			StructuredSelection selection = new StructuredSelection(model);
			fViewer.setSelection(selection, true);
		}
		setFocus();
	}

	/**
	 * This reads fConnectionPartModel, which applyModel also sets for an association or child end
	 * point. The columns come straight from the connection part model, and the rows are its
	 * association's associations.
	 */
	public void updateConnection() {
		fShowAddRemovePopupMenu = CommandAvailabilityManager.getInstance().popupMenu(
				fConnectionPartModel.getContext(), "Add/Remove", BaseAssociationModel.class.toString());
		fShowMoveUpDownPopupMenu = CommandAvailabilityManager.getInstance().popupMenu(
				fConnectionPartModel.getContext(), "Move up/down", BaseAssociationModel.class.toString());
		fAddCommandAction = null;
		fDeleteCommandAction = null;
		fMoveUpCommandAction = null;
		fMoveDownCommandAction = null;
		fAddAction.setEnabled(fShowAddRemovePopupMenu);
		fDeleteAction.setEnabled(fShowAddRemovePopupMenu);
		fMoveUpAction.setEnabled(fShowMoveUpDownPopupMenu);
		fMoveDownAction.setEnabled(fShowMoveUpDownPopupMenu);

		setPartName("Association");
		updateTableModel(fConnectionPartModel.getColumnHeaders(),
				fConnectionPartModel.getColumnLength(),
				fConnectionPartModel.getCellEditors(fViewer.getTable()),
				fConnectionPartModel.getColumnModifiable());
		BaseAssociationModel[] models = fConnectionPartModel.getAssociation().getAssociations();
		((ViewContentProvider) fViewer.getContentProvider()).setNewModel(models);
		((ViewLabelProvider) fViewer.getLabelProvider()).setColumnModifiable(fConnectionPartModel
				.getColumnModifiable());
		fViewer.refresh();
		setFocus();
	}

	/**
	 * This reads fParentModel. The table has exactly one row, the namespace, which is selected
	 * after the refresh.
	 */
	public void updateNamespaceModel() {
		fShowAddRemovePopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fParentModel.getContext(),
				"Add/Remove", BaseNamespaceModel.class.toString());
		fShowMoveUpDownPopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fParentModel.getContext(),
				"Move up/down", BaseNamespaceModel.class.toString());
		fAddCommandAction = null;
		fDeleteCommandAction = null;
		fMoveUpCommandAction = null;
		fMoveDownCommandAction = null;
		fAddAction.setEnabled(fShowAddRemovePopupMenu);
		fDeleteAction.setEnabled(fShowAddRemovePopupMenu);
		fMoveUpAction.setEnabled(fShowMoveUpDownPopupMenu);
		fMoveDownAction.setEnabled(fShowMoveUpDownPopupMenu);

		setPartName("Namespace");
		updateTableModel(fParentModel.getNamespaceCategoryModel().getColumnHeaders(),
				fParentModel.getNamespaceCategoryModel().getColumnLength(),
				fParentModel.getNamespaceCategoryModel().getCellEditors(fViewer.getTable()),
				fParentModel.getNamespaceCategoryModel().getColumnModifiable());
		BaseModel[] models = new BaseModel[] { fParentModel.getNamespaceCategoryModel()
				.getNamespace() };
		((ViewContentProvider) fViewer.getContentProvider()).setNewModel(models);
		((ViewLabelProvider) fViewer.getLabelProvider()).setColumnModifiable(fParentModel.getNamespaceCategoryModel()
				.getColumnModifiable());
		fViewer.refresh();
		StructuredSelection selection = new StructuredSelection(models);
		fViewer.setSelection(selection);
	}

	public void updateIndexModel() {
		updateIndexModel(null);
	}

	/**
	 * Index rows support add and delete only. When a model is given, it is selected and revealed
	 * after the table is rebuilt.
	 */
	public void updateIndexModel(BaseIndexModel model) {
		fShowAddRemovePopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fEntityPartModel.getContext(),
				"Add/Remove", BaseIndexModel.class.toString());
		fShowMoveUpDownPopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fEntityPartModel.getContext(),
				"Move up/down", BaseIndexModel.class.toString());
		fAddCommandAction = new CommandAction() {
			public void execute() {
				addIndex();
			}
		};
		fDeleteCommandAction = new CommandAction() {
			public void execute() {
				deleteIndex();
			}
		};
		fMoveUpCommandAction = null;
		fMoveDownCommandAction = null;
		fAddAction.setEnabled(fShowAddRemovePopupMenu);
		fDeleteAction.setEnabled(fShowAddRemovePopupMenu);
		fMoveUpAction.setEnabled(fShowMoveUpDownPopupMenu);
		fMoveDownAction.setEnabled(fShowMoveUpDownPopupMenu);

		setPartName("Indexes");
		updateTableModel(fEntityPartModel.getIndexCategoryModel().getColumnHeaders(),
				fEntityPartModel.getIndexCategoryModel().getColumnLength(),
				fEntityPartModel.getIndexCategoryModel().getCellEditors(fViewer.getTable()),
				fEntityPartModel.getIndexCategoryModel().getColumnModifiable());
		((ViewContentProvider) fViewer.getContentProvider()).setNewModel(fEntityPartModel.getIndexCategoryModel()
				.getIndexes());
		((ViewLabelProvider) fViewer.getLabelProvider()).setColumnModifiable(fEntityPartModel.getIndexCategoryModel()
				.getColumnModifiable());
		fViewer.refresh();
		if (model != null) {
			StructuredSelection selection = new StructuredSelection(new BaseModel[] { model });
			fViewer.setSelection(selection, true);
		}
		setFocus();
	}

	/**
	 * Parent references are listed without bound commands, and no selection or focus change is
	 * made.
	 */
	public void updateParentAssociations() {
		fShowAddRemovePopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fEntityPartModel.getContext(),
				"Add/Remove", BaseAssociationModel.class.toString());
		fShowMoveUpDownPopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fEntityPartModel.getContext(),
				"Move up/down", BaseAssociationModel.class.toString());
		fAddCommandAction = null;
		fDeleteCommandAction = null;
		fMoveUpCommandAction = null;
		fMoveDownCommandAction = null;
		fAddAction.setEnabled(fShowAddRemovePopupMenu);
		fDeleteAction.setEnabled(fShowAddRemovePopupMenu);
		fMoveUpAction.setEnabled(fShowMoveUpDownPopupMenu);
		fMoveDownAction.setEnabled(fShowMoveUpDownPopupMenu);

		setPartName("Parent references");
		updateTableModel(fEntityPartModel.getParentAssociationCategoryModel().getColumnHeaders(),
				fEntityPartModel.getParentAssociationCategoryModel().getColumnLength(),
				fEntityPartModel.getParentAssociationCategoryModel().getCellEditors(fViewer.getTable()),
				fEntityPartModel.getParentAssociationCategoryModel().getColumnModifiable());
		((ViewContentProvider) fViewer.getContentProvider()).setNewModel(fEntityPartModel
				.getParentAssociationCategoryModel()
				.getParentAssociationModels());
		((ViewLabelProvider) fViewer.getLabelProvider()).setColumnModifiable(fEntityPartModel
				.getParentAssociationCategoryModel()
				.getColumnModifiable());
		fViewer.refresh();
	}

	/**
	 * Child references are handled like parent references: no commands are bound and there is no
	 * selection or focus change.
	 */
	public void updateChildAssociations() {
		fShowAddRemovePopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fEntityPartModel.getContext(),
				"Add/Remove", BaseAssociationModel.class.toString());
		fShowMoveUpDownPopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fEntityPartModel.getContext(),
				"Move up/down", BaseAssociationModel.class.toString());
		fAddCommandAction = null;
		fDeleteCommandAction = null;
		fMoveUpCommandAction = null;
		fMoveDownCommandAction = null;
		fAddAction.setEnabled(fShowAddRemovePopupMenu);
		fDeleteAction.setEnabled(fShowAddRemovePopupMenu);
		fMoveUpAction.setEnabled(fShowMoveUpDownPopupMenu);
		fMoveDownAction.setEnabled(fShowMoveUpDownPopupMenu);

		setPartName("Child references");
		updateTableModel(fEntityPartModel.getChildAssociationCategoryModel().getColumnHeaders(),
				fEntityPartModel.getChildAssociationCategoryModel().getColumnLength(),
				fEntityPartModel.getChildAssociationCategoryModel().getCellEditors(fViewer.getTable()),
				fEntityPartModel.getChildAssociationCategoryModel().getColumnModifiable());
		((ViewContentProvider) fViewer.getContentProvider())
				.setNewModel(fEntityPartModel.getChildAssociationCategoryModel()
						.getChildAssociationModels());
		((ViewLabelProvider) fViewer.getLabelProvider()).setColumnModifiable(fEntityPartModel
				.getChildAssociationCategoryModel()
				.getColumnModifiable());
		fViewer.refresh();
	}

	/**
	 * The validation is created by its factory for this entity, named after its own id, added, and
	 * then the validation table is rebuilt before the change is published.
	 */
	protected void addValidation() {
		BaseValidationModel model = BaseValidationModel.getNewModel(fEntityPartModel);
		model.setName(model.getId());
		fEntityPartModel.addValidation(model);
		updateValidationModel();

		// Notify listeners
		fEntityPartModel.setChanged();
		EntityRelationshipSelectionHandler.getInstance().propagateModelChangedAndResizeEditPart(fEntityPartModel);
		EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor().setDirty();
	}

	/**
	 * This acts only on a single selected row, which is assumed to be a validation because only
	 * updateValidationModel binds this handler.
	 */
	protected void deleteValidation() {
		TableItem[] items = fViewer.getTable().getSelection();
		if (items.length == 1) {
			BaseValidationModel model = (BaseValidationModel) items[0].getData();
			fEntityPartModel.removeValidation(model.getId());
			updateValidationModel();

			// Notify listeners
			fEntityPartModel.setChanged();
			EntityRelationshipSelectionHandler.getInstance().propagateModelChangedAndResizeEditPart(fEntityPartModel);
			EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor().setDirty();
		}
	}


	public void updateValidationModel() {
		updateValidationModel(null);
	}

	/**
	 * Validations support add and delete only. When a model is given, it is selected and revealed
	 * after the refresh.
	 */
	public void updateValidationModel(BaseValidationModel model) {
		fShowAddRemovePopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fEntityPartModel.getContext(),
				"Add/Remove", BaseValidationModel.class.toString());
		fShowMoveUpDownPopupMenu = CommandAvailabilityManager.getInstance().popupMenu(fEntityPartModel.getContext(),
				"Move up/down", BaseValidationModel.class.toString());
		fAddCommandAction = new CommandAction() {
			public void execute() {
				addValidation();
			}
		};
		fDeleteCommandAction = new CommandAction() {
			public void execute() {
				deleteValidation();
			}
		};
		fMoveUpCommandAction = null;
		fMoveDownCommandAction = null;
		fAddAction.setEnabled(fShowAddRemovePopupMenu);
		fDeleteAction.setEnabled(fShowAddRemovePopupMenu);
		fMoveUpAction.setEnabled(fShowMoveUpDownPopupMenu);
		fMoveDownAction.setEnabled(fShowMoveUpDownPopupMenu);

		setPartName("Validations");
		updateTableModel(fEntityPartModel.getValidationCategoryModel().getColumnHeaders(),
				fEntityPartModel.getValidationCategoryModel().getColumnLength(),
				fEntityPartModel.getValidationCategoryModel().getCellEditors(fViewer.getTable()),
				fEntityPartModel.getValidationCategoryModel().getColumnModifiable());
		((ViewContentProvider) fViewer.getContentProvider()).setNewModel(fEntityPartModel
				.getValidationCategoryModel()
				.getValidations());
		((ViewLabelProvider) fViewer.getLabelProvider()).setColumnModifiable(fEntityPartModel
				.getValidationCategoryModel()
				.getColumnModifiable());
		fViewer.refresh();
		if (model != null) {
			StructuredSelection selection = new StructuredSelection(new BaseModel[] { model });
			fViewer.setSelection(selection, true);
		}
		setFocus();
	}

	/**
	 * Apply given entity model.
	 * 
	 * @param model The selected entity model.
	 */
	public void applyModel(BaseModel model) {
		// Associations and child association end points are both resolved to their owning
		// connection part model, so connection views always read through fConnectionPartModel. A
		// model of any other non-null type leaves all three fields unchanged.
		if (model instanceof EntityPartModel) {
			fEntityPartModel = (EntityPartModel) model;
			fConnectionPartModel = null;
			fParentModel = null;
		} else if (model instanceof ConnectionPartModel) {
			fEntityPartModel = null;
			fParentModel = null;
			fConnectionPartModel = (ConnectionPartModel) model;
		} else if (model instanceof BaseAssociationModel) {
			fEntityPartModel = null;
			fParentModel = null;
			fConnectionPartModel = ((BaseAssociationModel) model).getConnectionPartModel();
		} else if (model instanceof ChildAssociationEndPointModel) {
			fEntityPartModel = null;
			fParentModel = null;
			fConnectionPartModel = ((ChildAssociationEndPointModel) model).getBaseAssociationModel().getConnectionPartModel();
		} else if (model instanceof ParentModel) {
			fEntityPartModel = null;
			fConnectionPartModel = null;
			fParentModel = (ParentModel) model;
		} else if (model == null) {
			fEntityPartModel = null;
			fConnectionPartModel = null;
			fParentModel = null;
		}
	}

	@Override
	public void dispose() {
		// The superclass is disposed first. The view is then detached from the selection handler,
		// so no later update reaches the disposed table.
		super.dispose();
		EntityRelationshipSelectionHandler.getInstance().removeEntityTableView();
		// The table is disposed explicitly through fViewer, so this assumes createPartControl has
		// run.
		fViewer.getTable().dispose();
	}
}
