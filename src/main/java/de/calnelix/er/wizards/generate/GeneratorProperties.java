/*
 * Holds the options and results of one script-generation run for a ParentModel. These cover which
 * tables are selected, whether to generate from scratch or against a stored snapshot, which kinds
 * of statements to emit, and the change records and text produced. A caller sets the flags and
 * selection, and isValid decides whether they are enough to proceed. The runnable in this package
 * then reads them, compares snapshots, and writes back change records and result text. The table
 * list, the names with comments and the context are not stored here; they are read from the model
 * on each call.
 */
package de.calnelix.er.wizards.generate;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.saveparticipant.SnapshotProperties;
import de.calnelix.er.utils.IndexedMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GeneratorProperties {

	private ParentModel fModel = null;
	/**
	 * Starts empty, so isValid stays false until setSelectedTables supplies at least one table.
	 */
	private List fSelectedTables = new ArrayList();

	private boolean fCreateGenerator = false;
	private boolean fAlterGenerator = false;

	private SnapshotProperties fSnapshotProperties = null;

	private boolean fGenTables = false;
	private boolean fGenTableComments = false;
	private boolean fGenIdentifying = false;
	private boolean fGenAlternate = false;
	private boolean fGenReferences = false;
	private boolean fGenCheckConstraints = false;

	private boolean fGenIndexes = false;
	private boolean fGenIndexesForceUnique = false;

	private boolean fGenColumnComments = false;

	private boolean fGenPreScripts = false;
	private boolean fGenPostScripts = false;

	private boolean fDisableCreationGenerator = false;
	
	/**
	 * Null until setChangeRecords is called; getChangeRecords hides that by returning a fresh
	 * empty map instead.
	 */
	private IndexedMap fChangeRecords = null;
	
	private String fResult = "";
	
	private String fLastError = "";
	
	public GeneratorProperties(ParentModel model) {
		fModel = model;
	}

	public void setCreateGenerator(boolean createGenerator) {
		this.fCreateGenerator = createGenerator;
	}

	public boolean getAlterGenerator() {
		return fAlterGenerator;
	}

	public void setAlterGenerator(boolean alterGenerator) {
		this.fAlterGenerator = alterGenerator;
	}

	public boolean getCreateGenerator() {
		return fCreateGenerator;
	}

	public boolean getGenColumnComments() {
		return fGenColumnComments;
	}

	public boolean getGenIndexes() {
		return fGenIndexes;
	}

	/**
	 * @return list of selected tables
	 */
	public List getSelectedTables() {
		return fSelectedTables;
	}

	public void setGenColumnComments(boolean genColumnComments) {
		this.fGenColumnComments = genColumnComments;
	}

	public void setGenIndexes(boolean genIndexes) {
		this.fGenIndexes = genIndexes;
	}

	public boolean getGenReferences() {
		return fGenReferences;
	}

	public void setGenReferences(boolean genReferences) {
		this.fGenReferences = genReferences;
	}

	public boolean getGenTableComments() {
		return fGenTableComments;
	}

	public void setGenTableComments(boolean genTableComments) {
		this.fGenTableComments = genTableComments;
	}

	public boolean getGenTables() {
		return fGenTables;
	}

	public void setGenTables(boolean genTables) {
		this.fGenTables = genTables;
	}

	public SnapshotProperties getSnapshot() {
		return fSnapshotProperties;
	}

	public void setSnapshot(SnapshotProperties snapshot) {
		this.fSnapshotProperties = snapshot;
	}

	public String[][] getTablesAndComments() {
		// Delegates to the model on every call, so the array reflects the model's entities at that
		// moment.
		return fModel.getEntityNamesAndComments();
	}

	/**
	 * @return list of all tables
	 */
	public List getTables() {
		return fModel.getEntities();
	}

	/**
	 * @param selection selected tables
	 */
	public void setSelectedTables(EntityPartModel[] selection) {
		// Arrays.asList wraps the given array as a fixed-size list backed by it, so later changes
		// to the array show through, and add or remove on the list throws
		// UnsupportedOperationException. A null selection throws NullPointerException here.
		fSelectedTables = Arrays.asList(selection);
	}
	
	/**
	 * @return true if valid
	 */
	public boolean isValid() {

		// Three checks must all pass. First, at least one table must be selected. Second, either
		// create mode is on, or alter mode is on with a snapshot to compare against. Third, at
		// least one of tables, table comments, references, indexes, column comments or check
		// constraints must be set. The alternate, identifying, force-unique and script flags alone
		// never make it valid. Example: alter on with no snapshot gives false even when every
		// output flag is set.
		boolean retValue = false;

		if (fSelectedTables.size() > 0) {

			if ((fCreateGenerator || (fAlterGenerator && fSnapshotProperties != null))) {

				if (fGenTables || fGenTableComments || fGenReferences || fGenIndexes || fGenColumnComments || fGenCheckConstraints) {

					retValue = true;

				}
			}
		}

		return retValue;

	}

	public void setLastError(String error) {
		fLastError = error;
	}
	
	public String getLastError() {
		return fLastError;
	}

	public String getResult() {
		return fResult;
	}
	
	public void setResult(String string) {
		fResult = string;
	}

	public boolean getGenCheckConstraints() {
		return fGenCheckConstraints;
	}
	
	public void setGenCheckConstraints(boolean check) {
		fGenCheckConstraints = check;
	}
	
	public boolean getGenAlternate() {
		return fGenAlternate;
	}
	
	public void setGenAlternate(boolean alternate) {
		fGenAlternate = alternate;
	}
	
	public boolean getGenIdentifying() {
		return fGenIdentifying;
	}
	
	public void setGenIdentifying(boolean identifying) {
		fGenIdentifying = identifying;
	}
	
	/**
	 * @return the change records, or an empty map if none were set
	 */
	public IndexedMap getChangeRecords() {
		if (fChangeRecords == null) {
			// A new map is returned on each call while unset, so entries put into it are not kept.
			return new IndexedMap();
		}
		return fChangeRecords;
	}
	
	/**
	 * @param changeRecords
	 */
	public void setChangeRecords(IndexedMap changeRecords) {
		fChangeRecords = changeRecords;
	}
	
	/**
	 * @return context
	 */
	public String getContext() {
		return fModel.getContext();
	}
	
	public boolean getGenPostScripts() {
		return fGenPostScripts;
	}
	
	public void setGenPostScripts(boolean postScripts) {
		fGenPostScripts = postScripts;
	}
	
	public boolean getGenPreScripts() {
		return fGenPreScripts;
	}
	
	public void setGenPreScripts(boolean preScripts) {
		fGenPreScripts = preScripts;
	}
	
	/**
	 * @return gen indexes with force unique flag
	 */
	public boolean getGenIndexesForceUnique() {
		return fGenIndexesForceUnique;
	}
	
	public void setGenIndexesForceUnique(boolean forceUnique) {
		fGenIndexesForceUnique = forceUnique;
	}
	
	/**
	 * @return if creation script generation should be disabled
	 */
	public boolean getDisableCreationGenerator() {
		return fDisableCreationGenerator;
	}
	
	public void setDisableCreationGenerator(boolean disable) {
		fDisableCreationGenerator = disable;
	}
}
