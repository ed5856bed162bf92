/*
 * Entity for one row of SYSTEM_CRITERION_ENTRY_, describing a single query input. The row holds
 * the input's widget type, label, widths, the field and relation it queries, and a date format.
 * For combo boxes it also holds the store, store id, display and value fields, and query mode.
 * Each row points to a parent SystemCriterion through MAIN_ID_, which is mapped twice: once as the
 * writable mainId string and once as a read-only many-to-one association. The @Where clause is
 * appended to Hibernate's SQL for this entity, so Hibernate loads only rows matching IS_DELETE_=0.
 */
package qgg.extjs.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Where;

import qgg.extjs.annotion.EditorComboboxExt;
import qgg.extjs.annotion.FieldExt;

/**
 * SystemCriterionEntry.java
 * 
 * @desc 通用查询条件项实体类，关联查询主项表
 * 
 */
@Entity
@Where(clause = "IS_DELETE_=0")
@Table(name = "SYSTEM_CRITERION_ENTRY_") 
@JsonIgnoreProperties(value = {"criterion"}) //此类转Json忽略criterion属性
public class SystemCriterionEntry extends BaseEntityD {
	
	// This field is the only writer of the foreign key. Assigning criterion alone leaves MAIN_ID_
	// unchanged in the database, because that join column is neither insertable nor updatable.
	private String mainId;	//主项表外键ID
    // Integer rather than int, so an unset sort order is stored as NULL instead of 0.
    private Integer sort;//排序值
    private String xtype;//查询条件类型
    private String fieldLabel;//查询组件标签
    private Integer labelWidth;//标签宽度
    private Integer width;//组件宽度
    private String queryRelation;//查询关系
    private String queryField;//查询字段
    private String format; // 日期型格式
    private String store; // 下拉框数据源
    private String storeId; // 下拉框数据源ID
    private String displayField; // 显示字段
    private String valueField; // 绑定值字段
    private String queryMode; // 查询模式
    
    // Listed in @JsonIgnoreProperties, so serializing an entry never emits its parent criterion.
    private SystemCriterion criterion;//关联查询条件实体
    
    public SystemCriterionEntry() {
        super();
    }
    
    @Column(name = "MAIN_ID_")  
    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }
    
    @FieldExt
    @Column(name = "SORT_")
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
    
    // The store and storeId values in this annotation are fixed literals, unlike the per-row
    // STORE_ and STORE_ID_ columns further down.
    @FieldExt
    @EditorComboboxExt(displayField = "name", store = "app.store.base.CriteriaTypeComStore", valueField = "code", queryMode = "local", storeId = "basecriteriatypecomstoreId")
    @Column(name = "XTYPE_")
    public String getXtype() {
        return xtype;
    }

    public void setXtype(String xtype) {
        this.xtype = xtype;
    }
    
    @FieldExt
    @Column(name = "FIELD_LABEL_")
    public String getFieldLabel() {
        return fieldLabel;
    }

    public void setFieldLabel(String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }
    @FieldExt
    @Column(name = "LABEL_WIDTH_")
    public Integer getLabelWidth() {
        return labelWidth;
    }

    public void setLabelWidth(Integer labelWidth) {
        this.labelWidth = labelWidth;
    }
    @FieldExt
    @Column(name = "WIDTH_")
    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
    @FieldExt
    @EditorComboboxExt(displayField = "name", store = "app.store.base.CriteriaComStore", valueField = "code", queryMode = "local", storeId = "basecriteriacomstoreId")
    @Column(name = "QUERY_RELATION_")
    public String getQueryRelation() {
        return queryRelation;
    }

    public void setQueryRelation(String queryRelation) {
        this.queryRelation = queryRelation;
    }
    @FieldExt
    @Column(name = "QUERY_FIELD_")
    public String getQueryField() {
        return queryField;
    }

    public void setQueryField(String queryField) {
        this.queryField = queryField;
    }
    @FieldExt
    @Column(name = "FORMAT_")
    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
    
    @FieldExt
    @Column(name = "STORE_")
    public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}
	
	@FieldExt
	@Column(name = "STORE_ID_")
	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	
	@FieldExt
	@Column(name = "DISPLAY_FIELD_")
	public String getDisplayField() {
		return displayField;
	}

	public void setDisplayField(String displayField) {
		this.displayField = displayField;
	}

	@FieldExt
	@Column(name = "VALUE_FIELD_")
	public String getValueField() {
		return valueField;
	}

	public void setValueField(String valueField) {
		this.valueField = valueField;
	}
	
	@FieldExt
	@Column(name = "QUERY_MODE_")
	public String getQueryMode() {
		return queryMode;
	}

	public void setQueryMode(String queryMode) {
		this.queryMode = queryMode;
	}

	// A @ManyToOne is eager by default, so loading an entry also fetches its SystemCriterion.
	// Because insertable and updatable are false, this side is read-only and mainId remains the
	// single writer of MAIN_ID_.
	@ManyToOne
	@JoinColumn(name = "MAIN_ID_", insertable = false, updatable = false)
	public SystemCriterion getCriterion() {
		return criterion;
	}

	public void setCriterion(SystemCriterion criterion) {
		this.criterion = criterion;
	}
	
}
