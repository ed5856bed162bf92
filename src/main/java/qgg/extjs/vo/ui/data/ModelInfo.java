/*
 * Holds a model's id property name, an eagerly created Sequential identifier and an ordered list
 * of Field objects that addField appends to.
 */
package qgg.extjs.vo.ui.data;

import java.util.LinkedList;
import java.util.List;

import qgg.extjs.vo.ui.data.field.Field;
import qgg.extjs.vo.ui.data.identifier.Sequential;

public class ModelInfo {

	private String idProperty;

	private Sequential identifier = new Sequential();

	private List<Field> fields = new LinkedList<Field>();

	public String getIdProperty() {

		return idProperty;
	}

	public void setIdProperty(String idProperty) {

		this.idProperty = idProperty;
	}

	public Sequential getIdentifier() {

		return identifier;
	}

	public List<Field> getFields() {

		return fields;
	}

	/**
	 * Null fields are dropped silently, but getFields returns the live list, so adding to it
	 * directly skips this check.
	 */
	public void addField(Field field) {

		if (field == null) {

			return;
		}

		this.fields.add(field);
	}

}
