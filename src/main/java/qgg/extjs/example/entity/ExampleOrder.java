/*
 * Maps the example order header: a document with a customer and an amount, annotated to describe
 * its grid columns, editors, Excel export and business uniqueness. Its named native query selects
 * header columns aliased to property names. The trailing where 1=1 lets more conditions be
 * appended with and, without checking whether one came before.
 */
package qgg.extjs.example.entity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedNativeQuery;
import javax.persistence.Table;

import qgg.extjs.annotion.ClassExt;
import qgg.extjs.annotion.ColumnExt;
import qgg.extjs.annotion.EditorNumberExt;
import qgg.extjs.annotion.EditorTextExt;
import qgg.extjs.annotion.ExcelExt;
import qgg.extjs.annotion.FieldExt;
import qgg.extjs.annotion.RecordBusinessUniExt;
import qgg.extjs.entity.BaseEntityDoc;

/**
 * 示例：订单主表（单据），明细见 ExampleOrderEntry
 */
@ClassExt
@Entity
@Table(name = "EXAMPLE_ORDER_")
@NamedNativeQuery(name = "exampleOrderVO", query = "select t1.ID_ as id, t1.DOC_CODE_ as docCode, t1.DOC_DATE_ as docDate,"
		+ " t1.DOC_STATUS_ as docStatus, t1.CUSTOMER_ as customer, t1.AMOUNT_ as amount from EXAMPLE_ORDER_ t1 where 1=1")
public class ExampleOrder extends BaseEntityDoc {

	private String customer; // 客户
	private BigDecimal amount; // 金额

	@FieldExt
	@ColumnExt(sortable = true)
	@EditorTextExt(allowBlank = false)
	@ExcelExt
	@RecordBusinessUniExt
	@Column(name = "CUSTOMER_")
	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	/**
	 * Stored with scale 2, matching the two-decimal editor and the 0.00 column format. For
	 * example, 12.5 is shown as 12.50, and the column shows a sum across rows.
	 */
	@FieldExt
	@ColumnExt(sortable = true, numbercolumnFormat = "0.00", numbercolumnSummaryType = "sum")
	@EditorNumberExt(decimalPrecision = 2)
	@ExcelExt
	@Column(name = "AMOUNT_", precision = 18, scale = 2)
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
