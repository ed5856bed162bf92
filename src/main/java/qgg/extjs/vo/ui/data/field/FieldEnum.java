/*
 * Enumerates six field kind constants, from STRING to NULL.
 */
package qgg.extjs.vo.ui.data.field;

public enum FieldEnum {

	STRING,

	INT,

	NUMBER,

	DATE,

	BOOLEAN,

	NULL;

}
