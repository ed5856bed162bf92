/*
 * Field subclass whose getType always reports "int"; both constructors forward directly to Field
 * and differ only in whether a default value is passed.
 */
package qgg.extjs.vo.ui.data.field;

public class IntegerField extends Field {

	
	private String type = "int";
	
	public IntegerField(String name, boolean persist) {
		
		super(name, persist);
	}
	
	public IntegerField(String name, Object defaultValue, boolean persist) {
		
		super(name, defaultValue, persist);
	}
	
	@Override
	public String getType() {
		
		return type;
	}
	
}
