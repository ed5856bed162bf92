/*
 * Field subclass whose getType always reports "float"; both constructors forward directly to Field
 * and differ only in whether a default value is passed.
 */
package qgg.extjs.vo.ui.data.field;

public class NumberField extends Field {

	
	private String type = "float";
	
	public NumberField(String name, boolean persist) {
		
		super(name, persist);
	}
	
	public NumberField(String name, Object defaultValue, boolean persist) {
		
		super(name, defaultValue, persist);
	}
	
	@Override
	public String getType() {
		
		return type;
	}
	
}
