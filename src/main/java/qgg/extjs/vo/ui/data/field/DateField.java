/*
 * Field subclass reporting type "date" that carries three date format strings. Both constructors
 * hand name, persist and the optional default value to Field. They then copy the single dateFormat
 * argument into dateFormat, dateWriteFormat and dateReadFormat.
 */
package qgg.extjs.vo.ui.data.field;

public class DateField extends Field {

	private String type = "date";

	private String dateFormat;

	private String dateWriteFormat;

	private String dateReadFormat;

	public DateField(String name, boolean persist, String dateFormat) {

		super(name, persist);

		// Seeding all three from one argument means that passing "X" leaves every getter returning
		// "X" until a setter changes one of them on its own.
		this.dateFormat = dateFormat;
		this.dateWriteFormat = dateFormat;
		this.dateReadFormat = dateFormat;
	}

	public DateField(String name, Object defaultValue, boolean persist, String dateFormat) {

		super(name, defaultValue, persist);

		this.dateFormat = dateFormat;
		this.dateWriteFormat = dateFormat;
		this.dateReadFormat = dateFormat;
	}

	@Override
	public String getType() {

		return type;
	}

	public String getDateFormat() {

		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {

		this.dateFormat = dateFormat;
	}

	public String getDateWriteFormat() {

		return dateWriteFormat;
	}

	public void setDateWriteFormat(String dateWriteFormat) {

		this.dateWriteFormat = dateWriteFormat;
	}

	public String getDateReadFormat() {

		return dateReadFormat;
	}

	public void setDateReadFormat(String dateReadFormat) {

		this.dateReadFormat = dateReadFormat;
	}
}
