/*
 * Field subclass whose getType always reports "string"; both constructors forward directly to
 * Field and differ only in whether a default value is passed.
 */
package qgg.extjs.vo.ui.data.field;

public class StringField extends Field {
	
	private String type = "string";

	public StringField(String name, boolean persist) {
		
		super(name, persist);
	}

	public StringField(String name, Object defaultValue, boolean persist) {
		
		super(name, defaultValue, persist);
	}

	@Override
	public String getType() {
		
		return type;
	}

}
