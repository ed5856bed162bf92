/*
 * Fixed sequential identifier config for an ExtJS model; type has no setter.
 */
package qgg.extjs.vo.ui.data.identifier;

/**
 * extjs model identifier: {type: 'sequential'}
 */
public class Sequential {

	private String type = "sequential";

	public String getType() {

		return type;
	}
}
