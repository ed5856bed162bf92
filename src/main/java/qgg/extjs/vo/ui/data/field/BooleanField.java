/*
 * Field subclass whose getType always reports "boolean"; both constructors forward straight to
 * Field, with or without a default value.
 */
package qgg.extjs.vo.ui.data.field;

public class BooleanField extends Field {
	
	private String type = "boolean";

	public BooleanField(String name, boolean persist) {
		
		super(name, persist);
	}

	public BooleanField(String name, Object defaultValue, boolean persist) {
		
		super(name, defaultValue, persist);
	}

	@Override
	public String getType() {
		
		return type;
	}

}
