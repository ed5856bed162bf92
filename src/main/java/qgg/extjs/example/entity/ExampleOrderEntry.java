/*
 * Maps order lines that are soft-deleted. The Where clause hides rows whose IS_DELETE_ is not 0
 * when entities are loaded. The named native query repeats the same condition because Hibernate
 * does not apply that clause to native SQL. Each line points to its order only through the plain
 * mainId string.
 */
package qgg.extjs.example.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedNativeQuery;
import javax.persistence.Table;

import org.hibernate.annotations.Where;

import qgg.extjs.annotion.ClassExt;
import qgg.extjs.annotion.ColumnExt;
import qgg.extjs.annotion.EditorNumberExt;
import qgg.extjs.annotion.ExcelExt;
import qgg.extjs.annotion.FieldExt;
import qgg.extjs.entity.BaseEntityD;

/**
 * 示例：订单明细（逻辑删除），mainId 指向 ExampleOrder
 */
@ClassExt
@Entity
@Where(clause = "IS_DELETE_=0")
@Table(name = "EXAMPLE_ORDER_ENTRY_")
@NamedNativeQuery(name = "exampleOrderEntryVO", query = "select t1.ID_ as id, t1.MAIN_ID_ as mainId, t1.PRODUCT_ as product,"
		+ " t1.QUANTITY_ as quantity from EXAMPLE_ORDER_ENTRY_ t1 where t1.IS_DELETE_=0")
public class ExampleOrderEntry extends BaseEntityD {

	private String mainId; // 订单ID
	private String product; // 产品
	private Integer quantity; // 数量

	/**
	 * No JPA association backs mainId, so the order row is not loaded with the entry and the id
	 * must be set explicitly before saving.
	 */
	@FieldExt
	@Column(name = "MAIN_ID_", length = 32)
	public String getMainId() {
		return mainId;
	}

	public void setMainId(String mainId) {
		this.mainId = mainId;
	}

	@FieldExt
	@ColumnExt(sortable = true)
	@ExcelExt
	@Column(name = "PRODUCT_")
	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	@FieldExt
	@EditorNumberExt
	@ExcelExt
	@Column(name = "QUANTITY_")
	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}
}
