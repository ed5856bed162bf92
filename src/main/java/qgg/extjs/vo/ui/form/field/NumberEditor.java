/*
 * Editor subclass for an xtype "numberfield" input that holds a decimal precision and a minimum
 * and maximum bound. The constructor gives the name to Editor, then sets the inherited allowBlank
 * and enableKeyEvents fields and its own values. Both spin flags start false and change only
 * through their setters.
 */
package qgg.extjs.vo.ui.form.field;

/**
 * 数值框对象属性编辑器
 *
 */
public class NumberEditor extends Editor {

	private String xtype = "numberfield";

	private int decimalPrecision;

	/**
	 * The bounds are independent doubles; neither the constructor nor the setters compare them, so
	 * their order is left to the caller.
	 */
	private double minValue;

	private double maxValue;

	private boolean spinDownEnabled = false;

	private boolean spinUpEnabled = false;

	public NumberEditor(String name, boolean allowBlank, int decimalPrecision, boolean enableKeyEvents, double minValue,
			double maxValue) {

		super(name);

		this.allowBlank = allowBlank;
		this.decimalPrecision = decimalPrecision;
	    this.enableKeyEvents = enableKeyEvents;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public String getXtype() {

		return xtype;
	}

	public void setXtype(String xtype) {

		this.xtype = xtype;
	}

	public int getDecimalPrecision() {

		return decimalPrecision;
	}

	public void setDecimalPrecision(int decimalPrecision) {

		this.decimalPrecision = decimalPrecision;
	}

	public double getMinValue() {

		return minValue;
	}

	public void setMinValue(double minValue) {

		this.minValue = minValue;
	}

	public boolean isSpinDownEnabled() {

		return spinDownEnabled;
	}

	public void setSpinDownEnabled(boolean spinDownEnabled) {

		this.spinDownEnabled = spinDownEnabled;
	}

	public boolean isSpinUpEnabled() {

		return spinUpEnabled;
	}

	public void setSpinUpEnabled(boolean spinUpEnabled) {

		this.spinUpEnabled = spinUpEnabled;
	}

	public double getMaxValue() {

		return maxValue;
	}

	public void setMaxValue(double maxValue) {

		this.maxValue = maxValue;
	}
}
